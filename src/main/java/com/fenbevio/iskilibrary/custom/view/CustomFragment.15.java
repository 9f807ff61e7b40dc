/*
 * Runs a map screen that also drives several device services. Audio guide files play through a
 * media browser connected to a background audio service. Accelerometer and magnetic readings feed
 * an inclinometer view. Activity and permission results, keyed by integer request codes, start
 * tracking, take photos, reload or show errors. Location fixes either update placeholder labels or
 * are matched onto the map marker. Beacons are ranged for a fixed time before a post body is
 * built. The callbacks share state through fields such as the media browser, sensor arrays, beacon
 * cache and tracking flags, so many paths rely on an earlier call having set those fields.
 */
package com.fenbevio.iskilibrary.custom.view;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.widget.FrameLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.audioplayback.AutoplayService;
import com.fenbevio.iskilibrary.audioplayback.BackgroundAudioService;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.ActionSheetItem;
import com.fenbevio.iskilibrary.custom.model.Map;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModel;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.custom.viewmodel.MapOnTouchListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapFavoritesOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.StartDragListener;
import com.fenbevio.iskilibrary.databinding.FragmentCustomBinding;
import com.fenbevio.iskilibrary.dispatch.DialogOnClickListener;
import com.fenbevio.iskilibrary.dispatch.DispatchModule;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import com.fenbevio.iskilibrary.storage.InternalStorageModule;
import com.fenbevio.iskilibrary.tracking.TrackingService;
import com.fenbevio.iskilibrary.tracking.model.Track;
import com.fenbevio.iskilibrary.tracking.model.TrackingImage;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

/**
 * The fragment implements many listener interfaces so it can pass itself as the callback, for
 * example to checkPermissions, DispatchModule and beaconManager.unbind.
 */
public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, CustomViewModelListener, MapOnTouchListener, SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener, SkimapFavoritesOnClickListener, StartDragListener, LocationSource {
    // SERVICES -------------------------------------------------------------------------------------
    // audioguide
    private boolean audioguide;
    /**
     * Set by the playback-state callback: true on paused, false on playing; any other state leaves
     * it unchanged.
     */
    private boolean audioguidePaused;
    /**
     * Created on the first playAudioFile call only; while it is non-null, later calls skip
     * connecting and send play requests through the controller installed on the activity.
     */
    private MediaBrowserCompat mediaBrowserCompat;
    /**
     * Built once; its onConnected closes over the item passed on that first call, so the file it
     * starts on connection is the first item's file.
     */
    private MediaBrowserCompat.ConnectionCallback mediaBrowserCompatConnectionCallback;
    /**
     * Built in onConnected from the browser's session token and installed on the activity, where
     * the other audio methods look it up.
     */
    private MediaControllerCompat mediaControllerCompat;
    /**
     * Mirrors the service's playback state onto the play/pause button image, colour and tag.
     */
    private MediaControllerCompat.Callback mediaControllerCompatCallback;
    // inclinometer
    private float[] valuesMagneticField;
    /**
     * Null until the first accelerometer event; onSensorChanged only computes orientation once
     * this and the magnetic array are both non-null.
     */
    private float[] valuesAccelerometer;
    /**
     * SensorManager writes into this array and the next one, so they must already hold 9 or 16
     * floats and 3 floats when sensor events arrive.
     */
    private float[] rotationMatrix;
    private float[] orientation;
    // tracking
    private boolean isServiceRunning;
    private Track track;
    private TrackingService trackingService;
    /**
     * Filtered through HelperModule.getSelectedTrackingImages when the track is uploaded.
     */
    private List<TrackingImage> trackingImages;
    /**
     * File Uri of the photo target; set just before the camera is launched and read back in the
     * camera result for the media scan and the file path.
     */
    private Uri trackingImageUri;
    /**
     * When true, the camera button is shown once tracking starts.
     */
    private boolean trackingPhotos;
    private FrameLayout buttonCamera;
    private FrameLayout buttonStartTracking;
    private FrameLayout buttonStopTracking;
    /**
     * Sent to the tracking service as the "trackType" extra.
     */
    private String activeTrackType;
    // location
    private Location location;
    private Map map;
    /**
     * While true, incoming location fixes are only stored, not matched onto the map.
     */
    private boolean navigationDispatchShowMapLocation;
    // beaconScanning
    private Handler handler;
    private BeaconManager beaconManager;
    /**
     * Parsed as the region's first identifier, so ranging only reports beacons that carry this
     * identifier.
     */
    private String beaconUuid = "94a507c8-534b-4f0a-bc0e-df3af86a3b42";
    /**
     * Maps "id2;id3" to the latest RSSI seen; replaced by a new map each time the beacon service
     * connects.
     */
    private HashMap<String, Integer> beacons;
    /**
     * Once true, the range notifier discards results; nothing in this class sets it back to false.
     */
    private boolean stopBeaconRanging;
    // VIEW -----------------------------------------------------------------------------------------
    private FragmentCustomBinding fragmentCustomBinding;
    // view model
    private CustomViewModel customViewModel;
    /**
     * Guards the action bar calls in setUserVisibleHint so they run only after the bar exists.
     */
    private boolean actionBarInitialized;
    private boolean isVisibleToUser;
    private int resourceIdNavigationItemRight = -1;
    private Bitmap bitmapNavigationItemRight;
    private ActionBar actionBar;
    // dispatch
    private Dispatch dispatch;
    // web view geolocation
    private GeolocationPermissions.Callback geolocationCallback;
    private String geolocationRequestOrigin;
    // user location placeholder labels
    private boolean detectUserLocationPlaceholderLabels;
    private boolean showProgressDialog;
    private boolean hideProgressDialog;
    private boolean startActivityForResult;
    // loading map
    private boolean locationReceived;
    /**
     * Like navigationDispatchShowMapLocation, makes onLocationChanged store fixes without matching
     * them.
     */
    private boolean p2pUserLocation;
    // GLOBAL -----------------------------------------------------------------------------------------
    public static int resourceIdNavigationItemRightGlobal;
    public static Bitmap bitmapNavigationItemRightGlobal;

    /**
     * Starts the audio service if needed, connects a media browser on the first call, and then
     * plays the item's stored file. On the first call playback begins in onConnected; later calls
     * play directly through the activity's controller.
     */
    private void playAudioFile(final ActionSheetItem item) {
        // check if a file exists
        if (InternalStorageModule.doesFileExist(context, "audio", item.getFileName()) == null) {
            // A null result means the file is not stored locally, so nothing is started and no
            // session is created.
            return;
        }
        // create media session if it doesn't exist
        if (mediaBrowserCompatConnectionCallback == null) {
            // The controller callback and connection callback are created once and reused for
            // every later call.
            if (mediaControllerCompatCallback == null) {
                mediaControllerCompatCallback = new MediaControllerCompat.Callback() {
                    @Override
                    public void onPlaybackStateChanged(PlaybackStateCompat state) {
                        super.onPlaybackStateChanged(state);
                        if (state == null) {
                            return;
                        }
                        // Only playing and paused change the button; buffering, stopped and other
                        // states are ignored.
                        switch (state.getState()) {
                            case PlaybackStateCompat.STATE_PLAYING:
                                audioguidePaused = false;
                                fragmentCustomBinding.imageViewPlayPause.setImageResource(R.drawable.pause);
                                fragmentCustomBinding.imageViewPlayPause.setBackgroundColor(0xfffd0000);
                                fragmentCustomBinding.imageViewPlayPause.setTag("play");
                                break;
                            case PlaybackStateCompat.STATE_PAUSED:
                                audioguidePaused = true;
                                fragmentCustomBinding.imageViewPlayPause.setImageResource(R.drawable.play);
                                fragmentCustomBinding.imageViewPlayPause.setBackgroundColor(0xff2bd35b);
                                fragmentCustomBinding.imageViewPlayPause.setTag("pause");
                                break;
                        }
                    }

                    @Override
                    public void onMetadataChanged(MediaMetadataCompat metadata) {
                        super.onMetadataChanged(metadata);
                    }
                };
            }
            mediaBrowserCompatConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    super.onConnected();
                    try {
                        // The session token is only available once the browser is connected, which
                        // is why the controller is built here and not earlier.
                        mediaControllerCompat = new MediaControllerCompat(context, mediaBrowserCompat.getSessionToken());
                        mediaControllerCompat.registerCallback(mediaControllerCompatCallback);
                        MediaControllerCompat.setMediaController(getActivity(), mediaControllerCompat);
                        // The path is looked up again here because only the item, not the path, is
                        // captured by this callback.
                        String filePath = InternalStorageModule.doesFileExist(context, "audio", item.getFileName());
                        if (filePath == null) {
                            return;
                        }
                        Bundle extras = new Bundle();
                        extras.putString("title", item.getTitle());
                        extras.putString("artist", item.getArtist());
                        extras.putString("album", item.getAlbum());
                        extras.putString("url", item.getUrl());
                        extras.putString("fileName", item.getFileName());
                        if (item.getImageThumbnail() != null) {
                            extras.putString("thumbnailUrl", item.getImageThumbnail().getUrl());
                        }
                        // playFromUri hands over the file together with the metadata extras, and
                        // the following play() call then starts playback.
                        MediaControllerCompat.getMediaController(getActivity()).getTransportControls().playFromUri(Uri.parse(filePath), extras);
                        MediaControllerCompat.getMediaController(getActivity()).getTransportControls().play();
                        fragmentCustomBinding.textViewTitle.setText(item.getTitle());
                        fragmentCustomBinding.textViewSubtitle.setText(item.getAlbum());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        // start service if it's not running
        if (!HelperModule.isServiceRunning(context, BackgroundAudioService.class.getName(), (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE))) {
            // Started explicitly so the service runs on its own, independently of the browser
            // binding.
            context.startService(new Intent(context, BackgroundAudioService.class));
        }
        // play audio file
        if (mediaBrowserCompat == null) {
            // Connection is asynchronous; the title and playback are set in onConnected once it
            // succeeds.
            mediaBrowserCompat = new MediaBrowserCompat(context, new ComponentName(context, BackgroundAudioService.class), mediaBrowserCompatConnectionCallback, null);
            mediaBrowserCompat.connect();
        } else {
            // Same request as in onConnected, built from the item given on this call.
            String filePath = InternalStorageModule.doesFileExist(context, "audio", item.getFileName());
            if (filePath == null) {
                return;
            }
            Bundle extras = new Bundle();
            extras.putString("title", item.getTitle());
            extras.putString("artist", item.getArtist());
            extras.putString("album", item.getAlbum());
            extras.putString("url", item.getUrl());
            extras.putString("fileName", item.getFileName());
            if (item.getImageThumbnail() != null) {
                extras.putString("thumbnailUrl", item.getImageThumbnail().getUrl());
            }
            MediaControllerCompat.getMediaController(getActivity()).getTransportControls().playFromUri(Uri.parse(filePath), extras);
            MediaControllerCompat.getMediaController(getActivity()).getTransportControls().play();
            fragmentCustomBinding.textViewTitle.setText(item.getTitle());
            fragmentCustomBinding.textViewSubtitle.setText(item.getAlbum());
        }
    }

    /**
     * Returns false only when the controller's current media id equals the item's file name,
     * ignoring case; "Tour.mp3" against "tour.mp3" gives false, so the already loaded file is not
     * restarted. With no controller or no playback state, playback is always requested.
     */
    private boolean shouldAudioFileBePlayed(ActionSheetItem item) {
        if (MediaControllerCompat.getMediaController(getActivity()) == null) {
            return true;
        }
        if (MediaControllerCompat.getMediaController(getActivity()).getPlaybackState() == null) {
            return true;
        }
        String mediaId = MediaControllerCompat.getMediaController(getActivity()).getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        // the file of this item is already loaded, so it doesn't have to be played again
        if (item.getFileName().compareToIgnoreCase(mediaId) == 0) {
            return false;
        }
        return true;
    }

    public List<TrackingImage> getTrackingImages() {
        return trackingImages;
    }

    /**
     * Attaches the selected images to the track and uploads it on a pool thread. The progress
     * dialog is shown on the UI thread first; no onPostExecute is defined here.
     */
    public void trackingImagesSelected() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                showProgressDialog();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Runs off the UI thread, so the upload does not block the screen.
                track.setImages(HelperModule.getSelectedTrackingImages(trackingImages));
                uploadTrackAndStopTracking(track);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The call is made only when the value actually changes, so repeated hints with the same
        // value do nothing.
        if (this.hasOptionsMenu() != isVisibleToUser) {
            this.setHasOptionsMenu(isVisibleToUser);
        }
        if (isVisibleToUser) {
            resourceIdNavigationItemRightGlobal = resourceIdNavigationItemRight;
            bitmapNavigationItemRightGlobal = bitmapNavigationItemRight;
            // Before the action bar is initialized only the statics are updated; the item is added
            // later once the bar exists.
            if (actionBarInitialized) {
                addNavigationItemRight();
                actionBar.invalidateOptionsMenu();
            }
        }
        // Stored after the work above, so during the calls above the field still holds the
        // previous visibility.
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onLocationChanged(final Location location) {
        try {
            // detect location automatically to update placeholder labels
            if (detectUserLocationPlaceholderLabels) {
                this.lastLocation = location;
                updateUserLocationPlaceholderLabels(location);
            }
            // showing a dispatched map location or the p2p user location, so don't match the location and just store it
            else if (navigationDispatchShowMapLocation || p2pUserLocation) {
                this.lastLocation = location;
            }
            // show location on map
            else {
                locationReceived = true;
                // The fake coordinates overwrite the received Location object itself, so the later
                // matching sees only the fake position.
                if (map.getFakeLocation() != null) {
                    location.setLatitude(map.getFakeLocation().getLatitude());
                    location.setLongitude(map.getFakeLocation().getLongitude());
                }
                // validate location and update UI
                new AsyncTask<Location, Void, LatLng>() {
                    @Override
                    protected LatLng doInBackground(Location... locations) {
                        return matchUserLocation(locations[0]);
                    }

                    @Override
                    protected void onPostExecute(LatLng latLng) {
                        updateUserLocationMarker(latLng);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, location);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // get values for accelerometer
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The event values are cloned so the stored reading is a separate array from the one
            // the event holds.
            valuesAccelerometer = HelperModule.lowPass(event.values.clone(), valuesAccelerometer, 1);
        }
        // get values for magnetic field
        else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            valuesMagneticField = HelperModule.lowPass(event.values.clone(), valuesMagneticField, 1);
        }
        // update rotation matrix and orientation angles
        if (valuesAccelerometer != null && valuesMagneticField != null) {
            // rotation matrix
            SensorManager.getRotationMatrix(rotationMatrix, null, valuesAccelerometer, valuesMagneticField);
            // orientation
            SensorManager.getOrientation(rotationMatrix, orientation);
            boolean roll = false;
            // Roll is true for any positive roll angle: 0.1 rad is about 5.7 degrees, giving true,
            // while 0 gives false.
            if (Math.toDegrees(orientation[2]) > 0) {
                roll = true;
            }
            // Pitch is passed in degrees; -0.5 rad becomes about -28.6.
            fragmentCustomBinding.inclinometerView.setInclination((float) Math.toDegrees(orientation[1]), roll);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 2) {
            // START AUDIOGUIDE
            if (audioguide) {
                // location services enabled
                if (resultCode == Activity.RESULT_OK) {
                    // The autoplay service is both started and bound, and the button switches to
                    // the pause image before the service reports back.
                    intent = new Intent(context, AutoplayService.class);
                    fragmentCustomBinding.imageViewPlayPause.setImageResource(R.drawable.pause);
                    fragmentCustomBinding.imageViewPlayPause.setBackgroundColor(0xfffd0000);
                    fragmentCustomBinding.imageViewPlayPause.setTag("play");
                    context.startService(intent);
                    context.bindService(intent, serviceConnectionAudioguide, Context.BIND_AUTO_CREATE);
                }
                // location services not enabled
                else {
                    new EnableGpsDialogFragment().show(getActivity().getSupportFragmentManager(), "");
                }
            }
            // START TRACKING
            else {
                if (resultCode == Activity.RESULT_OK) {
                    // Uses the intent field as it stands, adding the active track type before the
                    // tracking service is started and bound.
                    intent.putExtra("trackType", activeTrackType);
                    context.startService(intent);
                    isServiceRunning = true;
                    context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                    buttonStartTracking.setVisibility(View.GONE);
                    buttonStopTracking.setVisibility(View.VISIBLE);
                    if (trackingPhotos) {
                        buttonCamera.setVisibility(View.VISIBLE);
                    }
                }
                // location services not enabled
                else if (resources.getBoolean(R.bool.useOldTracking) && resultCode == Activity.RESULT_CANCELED) {
                    new EnableGpsDialogFragment().show(getActivity().getSupportFragmentManager(), "");
                }
            }
        }
        // CAMERA RESULT
        else if (requestCode == 3) {
            // only process image if the photo was taken
            if (resultCode == Activity.RESULT_OK) {
                // add the photo to the android gallery
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The broadcast asks the media scanner to add the taken photo to the gallery.
                mediaScanIntent.setData(trackingImageUri);
                context.sendBroadcast(mediaScanIntent);
                // save image
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        showProgressDialog();
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        // Stored under "tracks/<service start date>/images" with the current time
                        // in milliseconds as the name, tagged with the fragment's current
                        // location.
                        HelperModule.processTrackingImage(context, trackingImageUri.getPath(), "tracks/" + trackingService.getStartDate() + "/images", String.valueOf(System.currentTimeMillis()), location.getLatitude(), location.getLongitude());
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        hideProgressDialog();
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // reload if the result asks for it
        else if (requestCode == 1) {
            // A result without data or without extras is ignored; only a "reload" extra set to
            // true triggers the reload.
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getBoolean("reload")) {
                reload(url, null, "get");
            }
        }
    }

    @Override
    public void onPermissionRequested(int requestCode, boolean permissionResult) {
        // DISPATCH
        if (requestCode == 2) {
            if (permissionResult) {
                dispatch.setPermissionGranted(true);
                // The dispatch is marked as permitted before its intent is requested again, with
                // this fragment as listener.
                DispatchModule.getInstance(context).getIntent(dispatch, this);
            }
        }
        // CAMERA
        else if (requestCode == 3) {
            // permission accepted
            if (permissionResult) {
                openCamera();
            } else {
                cameraPermissionRefused = true;
            }
        }
        // TRACKING
        else if (requestCode == 4) {
            if (permissionResult) {
                // use old tracking service
                if (resources.getBoolean(R.bool.useOldTracking)) {
                    // The GPS state is turned into a result code: -1 is Activity.RESULT_OK and 0
                    // is Activity.RESULT_CANCELED, so the old path reuses the code 2 branch of
                    // onActivityResult.
                    if (((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        onActivityResult(2, -1, null);
                    } else {
                        onActivityResult(2, 0, null);
                    }
                }
                // use new tracking service
                else {
                    // The new path records that a location settings check is needed before
                    // building the API client.
                    locationSettingsCheckRequired = true;
                    buildGoogleApiClient(true);
                }
            }
        }
        // request the storage permission next
        else if (requestCode == 5) {
            if (permissionResult) {
                // Storage is requested only after the code 5 permission is granted; its result
                // arrives as code 6.
                checkPermissions(6, Manifest.permission.WRITE_EXTERNAL_STORAGE, CustomFragment.this);
            }
        }
        // TAKE TRACKING PHOTO
        else if (requestCode == 6) {
            if (permissionResult) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // ensure that there's a camera activity to handle the intent
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    // create the file where the photo should go
                    File file = HelperModule.getTrackingImageFile();
                    if (file == null) {
                        return;
                    }
                    // continue only if the file was successfully created
                    trackingImageUri = Uri.fromFile(file);
                    // the camera app gets a content uri for the file
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
                    startActivityForResult(intent, 3);
                }
            }
        }
        // START BEACONSCANNING
        else if (requestCode == 8) {
            if (permissionResult) {
                checkBluetoothForBeaconScanning();
            } else {
                // A refused location permission shows the error view in place of scanning.
                fragmentCustomBinding.viewError.textView.setText(resources.getString(R.string.thePermissionToAccessTheDevicesLocationWasNotGranted));
                customViewModel.showError();
            }
        } else if (requestCode == 9) {
            if (permissionResult) {
                // The origin is granted or denied, and the final argument asks the web view to
                // retain the decision.
                geolocationCallback.invoke(geolocationRequestOrigin, true, true);
            } else {
                geolocationCallback.invoke(geolocationRequestOrigin, false, false);
            }
        }
    }

    // BEACONSCANNING --------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onBeaconServiceConnect() {
        // register range notifier
        beaconManager.addRangeNotifier(new RangeNotifier() {
            // Caches each ranged beacon's latest RSSI until ranging is stopped.
            @Override
            public void didRangeBeaconsInRegion(Collection<org.altbeacon.beacon.Beacon> beacons, Region region) {
                // ignore results once ranging has been stopped
                if (stopBeaconRanging) {
                    return;
                }
                // check if any beacons exist
                if (beacons != null && beacons.size() != 0) {
                    // cache beacons
                    for (org.altbeacon.beacon.Beacon beacon : beacons) {
                        // Beacon 2 with id3 7 becomes key "2;7"; a beacon seen again overwrites
                        // its earlier RSSI.
                        CustomFragment.this.beacons.put(beacon.getId2() + ";" + beacon.getId3(), beacon.getRssi());
                    }
                }
            }
        });
        // start ranging
        final Region region = new Region("beaconScanning", Identifier.parse(beaconUuid), null, null);
        // The cache is reset before ranging starts, so every scan begins empty.
        beacons = new HashMap<>();
        try {
            beaconManager.startRangingBeaconsInRegion(region);
            // stop ranging after some seconds
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // stop ranging
                        beaconManager.stopRangingBeaconsInRegion(region);
                        // Set right after stopping, so range results still in flight are
                        // discarded.
                        stopBeaconRanging = true;
                        // unbind beacon service
                        beaconManager.unbind(CustomFragment.this);
                        // create post body
                        new AsyncTask<Void, Void, Void>() {
                            // The post body is built from the cache on a pool thread, off the
                            // handler's thread.
                            @Override
                            protected Void doInBackground(Void... params) {
                                createBeaconPostBody();
                                return null;
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // A failure while stopping shows the generic error view.
                        fragmentCustomBinding.viewError.textView.setText(resources.getString(R.string.anErrorOccurred));
                        customViewModel.showError();
                    }
                }
            }, resources.getInteger(R.integer.beaconScanDuration) * 1000);
        } catch (RemoteException e) {
            e.printStackTrace();
            // If ranging cannot start, the stop runnable is never posted and the generic error is
            // shown.
            fragmentCustomBinding.viewError.textView.setText(resources.getString(R.string.anErrorOccurred));
            customViewModel.showError();
        }
    }
}
