/*
 * Reads screen parameters from the fragment's arguments, or else from the hosting activity's
 * intent, and sends users who are not logged in to a login web screen. It also drives a Google
 * Play services location flow and then calls the overridable onPrepared hook. onCreate builds the
 * location client and onStart connects it. onConnected then picks one of three paths from
 * locationUpdatesRequired and locationSettingsCheckRequired: a one-off last location cached in
 * shared preferences, continuous updates tied to onResume and onPause, or a location settings
 * check. Permission checks run through checkPermissions and onRequestPermissionsResult, which
 * either finish the location path or hand other request codes to a PermissionListener.
 */
package com.fenbevio.iskilibrary.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.licenceagreement.view.LicenceAgreementFragment;
import com.fenbevio.iskilibrary.memoryleak.WeakLocationListener;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import com.fenbevio.iskilibrary.start.view.StartFragment;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;
import com.fenbevio.iskilibrary.web.view.WebActivity;

public class BaseFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, BaseFragmentListener, BaseViewModelListener {
    protected Context context;
    protected Resources resources;
    /**
     * Set only by setLastLocation, from the fused provider's cached fix; it stays null when
     * permission is denied or no fix exists.
     */
    protected Location lastLocation;
    /**
     * Null for StartFragment, LicenceAgreementFragment and a login redirect, and reset to null
     * after the one-off last-location path or a connection failure, so onStart does not reconnect
     * afterwards.
     */
    protected GoogleApiClient googleApiClient;
    /**
     * Request code for fetching the offline list.
     */
    protected static final int REQUEST_CODE_OFFLINE_LIST = 1;
    /**
     * Request code for sharing content.
     */
    protected static final int REQUEST_CODE_SHARE = 2;
    /**
     * Request code for taking a photo.
     */
    protected static final int REQUEST_CODE_CAMERA = 3;
    /**
     * Request code for capturing an image.
     */
    protected static final int REQUEST_CODE_IMAGE_CAPTURE = 3;
    /**
     * Request code for the licence agreement.
     */
    public static final int REQUEST_CODE_LICENCE_AGREEMENT = 4;
    protected static final int REQUEST_CODE_LOCATION_UPDATES_TRACKING = 4;
    protected static final int REQUEST_CODE_CAMERA_TRACKING_1 = 5;
    protected static final int REQUEST_CODE_CAMERA_TRACKING_2 = 6;
    protected static final int REQUEST_CODE_GALLERY_WEB = 7;
    protected static final int REQUEST_CODE_LOCATION_BEACON = 8;
    protected static final int REQUEST_CODE_WEB_VIEW = 9;
    public static final int REQUEST_CODE_POP_UP_SCREEN = 5;

    protected Intent intent;
    protected Bundle extras;
    protected String url;
    protected String urlOriginal;
    protected String listId;
    protected String method;
    protected String body;
    protected String fileName;
    protected String statisticType;
    protected boolean isTabContent;
    protected boolean sendLoginData;
    protected boolean isOfflineFavorite;
    /**
     * Set by subclasses; it makes onConnected, onResume and onPause run the continuous-update path
     * and keeps onConnectionFailed from calling onPrepared.
     */
    protected boolean locationUpdatesRequired;
    /**
     * Only consulted by onConnected when locationUpdatesRequired is false.
     */
    protected boolean locationSettingsCheckRequired;
    protected boolean cameraPermissionRefused;
    /**
     * Set once a location-update permission request is denied; checkPermissions then stops asking
     * again for this fragment instance.
     */
    private boolean locationPermissionRefused;
    private WeakLocationListener weakLocationListener;
    /**
     * Stored just before a permission request so that onRequestPermissionsResult can pass the
     * answer back to the caller that asked.
     */
    private PermissionListener permissionListener;
    /**
     * These three codes label the internal location flows for checkPermissions and
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_LAST_LOCATION = 0;
    private static final int REQUEST_CODE_LOCATION_UPDATES = 1;
    public static final int REQUEST_CODE_LOCATION_SETTINGS_CHECK = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the parsed fields and the location client across
        // configuration changes, and the application context below avoids holding the activity.
        setRetainInstance(true);

        context = getActivity().getApplicationContext();
        resources = getResources();

        intent = getActivity().getIntent();
        // Arguments take precedence, so an embedded fragment ignores the activity's extras
        // whenever it has its own bundle.
        extras = getArguments();
        if (extras == null) {
            extras = intent.getExtras();
        }
        if (extras != null) {
            // A screen that requires login but has no logged-in user hands off to the login web
            // screen and skips the rest of setup, so no location client is built.
            if (extras.getBoolean("showLoginScreen") && !HelperModule.isUserLoggedIn(context)) {
                onAuthorizationFailed();
                return;
            }

            url = extras.getString("url");
            urlOriginal = extras.getString("urlOriginal");
            listId = extras.getString("listId");
            // Requests default to "get" when no method is supplied.
            method = extras.getString("method", "get");
            body = extras.getString("body");
            fileName = extras.getString("fileName");
            statisticType = extras.getString("statisticType");
            isTabContent = extras.getBoolean("isTabContent");
            sendLoginData = extras.getBoolean("sendLoginData");
            isOfflineFavorite = extras.getBoolean("isOfflineFavorite");
        }

        // These two screens skip location entirely, so they never receive onPrepared from the
        // location path.
        if (!(this instanceof StartFragment) && !(this instanceof LicenceAgreementFragment)) {
            buildGoogleApiClient(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Updates are restarted on every resume because onPause removes them; this runs only if
        // the client is still connected after onStart.
        if (locationUpdatesRequired && googleApiClient != null && googleApiClient.isConnected()) {
            checkPermissions(REQUEST_CODE_LOCATION_UPDATES);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (locationUpdatesRequired && googleApiClient != null && googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with the connect in onStart; the client object is kept, so the next onStart
        // reconnects it.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    protected void setActionBarTitle(String title) {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(title);
    }

    @Override
    public void onConnected(@Nullable Bundle arg0) {
        // With neither flag set, the one-off last-location path runs. Updates win when both flags
        // are set, and the settings check runs only on its own.
        if (!locationUpdatesRequired && !locationSettingsCheckRequired) {
            checkPermissions(REQUEST_CODE_LAST_LOCATION);
        } else if (locationUpdatesRequired) {
            checkPermissions(REQUEST_CODE_LOCATION_UPDATES);
        } else if (locationSettingsCheckRequired) {
            checkLocationSettings();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Asks the client to reconnect after a suspension, which triggers onConnected again and
        // reruns the chosen path.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // The stack trace is only logged. The client is then dropped and, unless the client was
        // built for location updates of a screen that is already prepared, onPrepared still fires,
        // so the screen continues without a location.
        new Exception("Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode()).printStackTrace();
        resetGoogleApiClient();
        if (!locationUpdatesRequired) {
            onPrepared();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // if request is cancelled, the result arrays are empty
        if (requestCode == REQUEST_CODE_LAST_LOCATION) {
            // A cancelled request yields an empty grantResults array and is treated as a denial,
            // which clears the cached location.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setLastLocation(true);
            } else {
                setLastLocation(false);
            }

            // The one-off path is done either way, so the client is released and the screen is
            // marked ready.
            resetGoogleApiClient();
            onPrepared();
        } else if (requestCode == REQUEST_CODE_LOCATION_UPDATES) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates();
            } else {
                // Remembered so checkPermissions does not ask again.
                locationPermissionRefused = true;
            }
        } else if (requestCode == REQUEST_CODE_LOCATION_SETTINGS_CHECK || requestCode == REQUEST_CODE_CAMERA || requestCode == REQUEST_CODE_LOCATION_UPDATES_TRACKING || requestCode == REQUEST_CODE_CAMERA_TRACKING_1 || requestCode == REQUEST_CODE_CAMERA_TRACKING_2 || requestCode == REQUEST_CODE_LOCATION_BEACON || requestCode == REQUEST_CODE_WEB_VIEW) {
            // Other codes go to the listener that was stored by checkPermissions before it called
            // requestPermissions.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionListener.onPermissionRequested(requestCode, true);
            } else {
                permissionListener.onPermissionRequested(requestCode, false);
            }
        }
    }

    @Override
    public void onAuthorizationFailed() {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("usedAsLoginScreen", true);
        // Request code 0 here is matched in onActivityResult; it belongs to the activity-result
        // space, separate from the permission code of the same value.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // After a successful login, the activity is relaunched with its own original
                // intent so that onCreate runs again as a logged-in user.
                startActivity(intent);
            }
            // The current activity is finished whether or not login succeeded; isAdded guards
            // against a fragment that is already detached, where getActivity would be null.
            if (isAdded()) {
                getActivity().finish();
            }
        }
    }

    /**
     * Empty hooks for subclasses; onPrepared fires once the last-location path ends, whether or
     * not a location was obtained.
     */
    public void onPrepared() {
    }

    public void onNewData() {
    }

    public void onShareIntentUpdated(Intent intent, boolean isOffline, Dispatch dispatch) {
    }

    public void onDispatchFromServerUpdated(boolean isOffline, Dispatch dispatch, boolean isOfflineMap) {
    }

    private void setLastLocation(boolean isPermissionGranted) {
        if (isPermissionGranted) {
            if (googleApiClient != null) {
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

                if (lastLocation != null) {
                    Double latitude = SharedPreferencesModule.getDouble(context, "sharedPreferencesGeneral", "latitude");
                    Double longitude = SharedPreferencesModule.getDouble(context, "sharedPreferencesGeneral", "longitude");

                    // Counts as changed unless both stored coordinates exist and match exactly.
                    // For example, stored 48.1/11.5 and new 48.1/11.6 differ in longitude, so the
                    // new pair is saved and looked up again.
                    boolean isLocationChanged = !((latitude != null && lastLocation.getLatitude() == latitude) && (longitude != null && lastLocation.getLongitude() == longitude));
                    if (isLocationChanged) {
                        SharedPreferencesModule.putDouble(context, "sharedPreferencesGeneral", "latitude", lastLocation.getLatitude());
                        SharedPreferencesModule.putDouble(context, "sharedPreferencesGeneral", "longitude", lastLocation.getLongitude());

                        // The geolocation lookup runs on the thread pool so it does not block the
                        // main thread; its string is stored only when the lookup returns non-null.
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                String geolocation = HelperModule.getGeolocation(context, lastLocation.getLatitude(), lastLocation.getLongitude());
                                if (geolocation != null) {
                                    SharedPreferencesModule.putString(context, "sharedPreferencesGeneral", "geolocation", geolocation);
                                }
                                return null;
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        } else {
            // On denial, all three cached keys are removed so that no stale position outlives the
            // withdrawn permission.
            SharedPreferencesModule.removeKey(context, "sharedPreferencesGeneral", "latitude");
            SharedPreferencesModule.removeKey(context, "sharedPreferencesGeneral", "longitude");
            SharedPreferencesModule.removeKey(context, "sharedPreferencesGeneral", "geolocation");
        }
    }

    protected void buildGoogleApiClient(boolean callConnect) {
        // Callbacks are registered on this fragment, so onConnected and onConnectionFailed drive
        // the flow; callConnect lets subclasses connect immediately instead of waiting for
        // onStart.
        googleApiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();

        if (callConnect) {
            googleApiClient.connect();
        }
    }

    private void resetGoogleApiClient() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                googleApiClient.disconnect();
            }
            googleApiClient = null;
        }
    }

    /**
     * @param permissionRequest 0 for requesting last location, 1 for starting location updates.
     */
    private void checkPermissions(int permissionRequest) {
        checkPermissions(permissionRequest, Manifest.permission.ACCESS_FINE_LOCATION, null);
    }

    protected void checkPermissions(int permissionRequest, String permission, PermissionListener permissionListener) {
        // Bails out when detached, since getActivity and requestPermissions need an attached
        // fragment.
        if (!isAdded()) return;

        int permissionState = ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), permission);

        // Granted: act at once. Rationale shown: the user denied before, so the last-location path
        // gives up quietly while the others ask again unless already refused. Otherwise, which
        // covers a first request or a denial the system will no longer prompt for, ask again.
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            if (permissionRequest == REQUEST_CODE_LAST_LOCATION) {
                setLastLocation(true);
                resetGoogleApiClient();
                onPrepared();
            } else if (permissionRequest == REQUEST_CODE_LOCATION_UPDATES) {
                startLocationUpdates();
            } else if (permissionRequest == REQUEST_CODE_LOCATION_SETTINGS_CHECK || permissionRequest == REQUEST_CODE_CAMERA || permissionRequest == REQUEST_CODE_LOCATION_UPDATES_TRACKING || permissionRequest == REQUEST_CODE_CAMERA_TRACKING_1 || permissionRequest == REQUEST_CODE_CAMERA_TRACKING_2 || permissionRequest == REQUEST_CODE_LOCATION_BEACON || permissionRequest == REQUEST_CODE_WEB_VIEW) {
                permissionListener.onPermissionRequested(permissionRequest, true);
            }
        } else if (shouldShowRequestPermissionRationale(permission)) {
            if (permissionRequest == REQUEST_CODE_LAST_LOCATION) {
                setLastLocation(false);
                resetGoogleApiClient();
                onPrepared();
            } else if (permissionRequest == REQUEST_CODE_LOCATION_UPDATES) {
                if (!locationPermissionRefused) {
                    requestPermissions(new String[]{permission}, permissionRequest);
                }
            } else if (permissionRequest == REQUEST_CODE_LOCATION_SETTINGS_CHECK || permissionRequest == REQUEST_CODE_CAMERA_TRACKING_1 || permissionRequest == REQUEST_CODE_CAMERA_TRACKING_2 || permissionRequest == REQUEST_CODE_LOCATION_BEACON || permissionRequest == REQUEST_CODE_WEB_VIEW || permissionRequest == REQUEST_CODE_LOCATION_UPDATES_TRACKING) {
                this.permissionListener = permissionListener;
                requestPermissions(new String[]{permission}, permissionRequest);
            } else if (permissionRequest == REQUEST_CODE_CAMERA) {
                if (!cameraPermissionRefused) {
                    this.permissionListener = permissionListener;
                    requestPermissions(new String[]{permission}, permissionRequest);
                }
            }
        } else {
            // Updates already refused in this instance are never asked for again, which stops
            // repeated prompts on each onResume.
            if (permissionRequest == REQUEST_CODE_LOCATION_UPDATES && locationPermissionRefused) {
                return;
            }
            this.permissionListener = permissionListener;
            requestPermissions(new String[]{permission}, permissionRequest);
        }
    }

    @SuppressWarnings("MissingPermission")
    private void startLocationUpdates() {
        LocationRequest request = new LocationRequest();
        // Asks for fixes every 2000 ms at high accuracy, and only after the device moves at least
        // 1 metre.
        request.setInterval(2000);
        request.setFastestInterval(2000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setSmallestDisplacement(1f);

        // One wrapper instance is reused so that stopLocationUpdates removes exactly the listener
        // that was registered.
        if (weakLocationListener == null) {
            weakLocationListener = new WeakLocationListener(this);
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, request, weakLocationListener);
    }

    protected void stopLocationUpdates() {
        // Nothing is removed when updates were never started.
        if (weakLocationListener == null) {
            return;
        }
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, weakLocationListener);
    }

    private void checkLocationSettings() {
        LocationRequest request = new LocationRequest();
        request.setInterval(2000);
        request.setFastestInterval(2000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(request);
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                Status status = locationSettingsResult.getStatus();
                // The resolution dialog is started on the activity, so its result reaches the
                // activity's onActivityResult with code 2.
                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        status.startResolutionForResult(getActivity(), REQUEST_CODE_LOCATION_SETTINGS_CHECK);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other status, success included, is passed straight to onActivityResult
                    // as RESULT_OK, so subclasses handle both outcomes in one place.
                    onActivityResult(REQUEST_CODE_LOCATION_SETTINGS_CHECK, Activity.RESULT_OK, null);
                }
            }
        });
    }
}
