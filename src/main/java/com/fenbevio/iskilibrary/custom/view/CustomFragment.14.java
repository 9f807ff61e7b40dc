/*
 * Records a tracking session from a bound TrackingService, turns it into a Track, and sends it as
 * a multipart POST to a URL read from the app settings preferences. If building or sending the
 * upload fails, the track is saved as JSON under tracks/<startdate> instead. The progress dialog
 * is shown before work starts and hidden in every outcome. When showing or dismissing it throws, a
 * flag is set instead. The file also sets up AltBeacon scanning, builds a JSON post body from seen
 * beacons, and downloads audio files before playing them.
 */
package com.fenbevio.iskilibrary.custom.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.ActionSheetItem;
import com.fenbevio.iskilibrary.custom.model.Beacon;
import com.fenbevio.iskilibrary.custom.model.PostBody;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModel;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.custom.viewmodel.MapOnTouchListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapFavoritesOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.StartDragListener;
import com.fenbevio.iskilibrary.databinding.FragmentCustomBinding;
import com.fenbevio.iskilibrary.dispatch.DialogOnClickListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.DateModule;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.network.HttpModule;
import com.fenbevio.iskilibrary.network.HttpModuleListener;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import com.fenbevio.iskilibrary.storage.InternalStorageModule;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;
import com.fenbevio.iskilibrary.tracking.TrackingService;
import com.fenbevio.iskilibrary.tracking.model.Track;
import com.fenbevio.iskilibrary.tracking.model.TrackingItem;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;

public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener,
		OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, CustomViewModelListener,
		MapOnTouchListener, SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener,
		SkimapFavoritesOnClickListener, StartDragListener, LocationSource {
	private CustomViewModel customViewModel;
	private FragmentCustomBinding fragmentCustomBinding;
	private FrameLayout buttonStartTracking, buttonCamera, buttonStopTracking;
	private GoogleMap googleMap;
	private ProgressDialogFragment progressDialogFragment;
	/**
	 * bound records whether serviceConnection is bound, so stopTracking unbinds only once.
	 * showProgressDialog and hideProgressDialog are set when showing or dismissing the dialog
	 * threw IllegalStateException, marking that action as not done.
	 */
	private boolean bound, isServiceRunning, showProgressDialog, hideProgressDialog;
	private TrackingService trackingService;
	private Handler handler;
	/**
	 * Holds the last Track built by createTrack.
	 */
	private Track track;
	private BeaconManager beaconManager;
	private com.fenbevio.iskilibrary.custom.model.List list;
	/**
	 * Used as the UUID of every Beacon in the post body built by createBeaconPostBody.
	 */
	private String beaconUuid = "94a507c8-534b-4f0a-bc0e-df3af86a3b42";

	/**
	 * Reads the service's start time, samples and totals, so the service must still be bound when
	 * this runs. That means it must be called before stopTracking.
	 */
	private void createTrack(String type) {
		long endTime = System.currentTimeMillis();
		long startTime = trackingService.getStartTime();
		// Integer division gives whole seconds, e.g. start 1000 ms and end 126500 ms give 125500 /
		// 1000 = 125.
		long duration = (endTime - startTime) / 1000;
		String startdate = DateModule.getDate(new Date(startTime), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		List<String> times = trackingService.getTimes();
		List<LatLng> locations = trackingService.getLocations();
		StringBuilder stringBuilder = new StringBuilder();

		// Each point becomes "longitude,latitude,0,time" and points are joined by single spaces
		// with none after the last. Two points give "lon1,lat1,0,t1 lon2,lat2,0,t2". times is read
		// by the same index, so it needs at least as many entries as locations.
		for (int i = 0; i < locations.size(); i++) {
			LatLng latLng = locations.get(i);
			stringBuilder.append(latLng.longitude);
			stringBuilder.append(",");
			stringBuilder.append(latLng.latitude);
			stringBuilder.append(",");
			stringBuilder.append(0);
			stringBuilder.append(",");
			stringBuilder.append(times.get(i));
			if (i < (locations.size() - 1)) {
				stringBuilder.append(" ");
			}
		}

		TrackingItem trackingItem = trackingService.getTrackingItem();
		// Distances are divided by 1000 as floats, so 2500 becomes 2.5. Altitudes, speeds and
		// steps pass through unchanged.
		track = new Track(trackingItem.getDistanceTotal() / 1000f, trackingItem.getDistanceUp() / 1000f,
				trackingItem.getDistanceDown() / 1000f, trackingItem.getAltitudeUp(), trackingItem.getAltitudeDown(),
				trackingService.getAltitudeMax(), trackingItem.getSpeedAverage(), trackingItem.getSpeedMax(),
				trackingItem.getStepsTotal(), duration, startdate, stringBuilder.toString(), type,
				trackingService.getGeometrySets());
	}

	/**
	 * Tracking stops in every outcome except a failed local save. A successful upload deletes the
	 * autosaved copy. A null body, a failed response or an authorization failure all fall back to
	 * saveTrackAndStopTracking with a matching message.
	 */
	private void uploadTrackAndStopTracking(Track track) {
		HashMap<String, String> multipartParams = new HashMap<>();
		multipartParams.put("track[distance]", String.valueOf(track.getDistance()));
		multipartParams.put("track[distance_up]", String.valueOf(track.getDistance_up()));
		multipartParams.put("track[distance_down]", String.valueOf(track.getDistance_down()));
		multipartParams.put("track[altitude_up]", String.valueOf(track.getAltitude_up()));
		multipartParams.put("track[altitude_down]", String.valueOf(track.getAltitude_down()));
		multipartParams.put("track[speed_avg]", String.valueOf(track.getSpeed_avg()));
		multipartParams.put("track[speed_max]", String.valueOf(track.getSpeed_max()));
		multipartParams.put("track[duration]", String.valueOf(track.getDuration()));
		multipartParams.put("track[startdate]", track.getStartdate());
		multipartParams.put("track[track]", track.getTrack());
		multipartParams.put("track[highest_point]", String.valueOf(track.getHighest_point()));
		// steps_total is sent only when non-zero, and type only when non-null. Geometry sets
		// become indexed keys such as track[geometry_sets][0] and track[geometry_sets][1].
		if (track.getSteps_total() != 0)
			multipartParams.put("track[steps_total]", String.valueOf(track.getSteps_total()));
		if (track.getType() != null)
			multipartParams.put("track[type]", track.getType());
		String[] geometrySets = track.getGeometrySets();
		if (geometrySets != null)
			for (int i = 0; i < geometrySets.length; i++)
				multipartParams.put("track[geometry_sets][" + i + "]", geometrySets[i]);
		// A null body means the multipart data could not be built, so nothing is posted and the
		// track is kept locally.
		byte[] multipartBody = HelperModule.getMultipartBody(multipartParams, track.getImages());
		if (multipartBody == null) {
			saveTrackAndStopTracking(track, resources.getString(R.string.anErrorOccurredYourTrackHasBeenSavedLocallyUnderMenuItemUnsentTracks));
			return;
		}
		String submitTracksUrl = SharedPreferencesModule.getString(context, "sharedPreferencesAppSettings",
				"submitTracksUrl");
		HttpModuleListener httpModuleListener = new HttpModuleListener() {
			@Override
			public void onHttpResponse(String contentString, boolean success, String contentType) {
				if (success) {
					deleteAutosaveTrackAndStopTracking();
					hideProgressDialog();
					showSnackbar(resources.getString(R.string.trackWasSuccessfullySaved), 5);
				} else
					saveTrackAndStopTracking(track, resources
							.getString(R.string.aConnectionErrorOccurredYourTrackHasBeenSavedLocallyUnderMenuItemUnsentTracks));
			}

			@Override
			public void onAuthorizationFailed() {
				saveTrackAndStopTracking(track, resources
						.getString(R.string.youAreNotSignedInAtTheMomentYourTrackHasBeenSavedLocallyUnderMenuItemUnsentTracksOnceYouSignedInYouCanUploadYourTrack));
			}

			@Override
			public void onHttpResponse(Bitmap bitmap, boolean success) {

			}

			@Override
			public void onHttpResponse(byte[] byteArray, boolean success) {

			}
		};
		HttpModule httpModule = HttpModule.getInstance(context);
		httpModule.performHttpPost(submitTracksUrl, multipartBody, false, httpModuleListener, true);
	}

	/**
	 * Uploads an already-stored track using the same form fields as uploadTrackAndStopTracking. It
	 * does not touch the tracking service. On success it deletes the stored file and finishes the
	 * activity. Otherwise it shows an error and leaves the file in place.
	 */
	private void uploadTrack(Track track) {
		HashMap<String, String> multipartParams = new HashMap<>();
		multipartParams.put("track[distance]", String.valueOf(track.getDistance()));
		multipartParams.put("track[distance_up]", String.valueOf(track.getDistance_up()));
		multipartParams.put("track[distance_down]", String.valueOf(track.getDistance_down()));
		multipartParams.put("track[altitude_up]", String.valueOf(track.getAltitude_up()));
		multipartParams.put("track[altitude_down]", String.valueOf(track.getAltitude_down()));
		multipartParams.put("track[speed_avg]", String.valueOf(track.getSpeed_avg()));
		multipartParams.put("track[speed_max]", String.valueOf(track.getSpeed_max()));
		multipartParams.put("track[duration]", String.valueOf(track.getDuration()));
		multipartParams.put("track[startdate]", track.getStartdate());
		multipartParams.put("track[track]", track.getTrack());
		multipartParams.put("track[highest_point]", String.valueOf(track.getHighest_point()));
		if (track.getSteps_total() != 0)
			multipartParams.put("track[steps_total]", String.valueOf(track.getSteps_total()));
		if (track.getType() != null)
			multipartParams.put("track[type]", track.getType());
		String[] geometrySets = track.getGeometrySets();
		if (geometrySets != null)
			for (int i = 0; i < geometrySets.length; i++)
				multipartParams.put("track[geometry_sets][" + i + "]", geometrySets[i]);
		byte[] multipartBody = HelperModule.getMultipartBody(multipartParams, track.getImages());
		if (multipartBody == null) {
			hideProgressDialog();
			Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot,
					resources.getString(R.string.anErrorOccurred), Snackbar.LENGTH_INDEFINITE);
			// The Snackbar text view's line limit is raised to 5 so longer error text is not cut
			// short. The action listener is empty because tapping a Snackbar action already
			// dismisses it.
			TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
			textView.setMaxLines(5);
			snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			snackbar.show();
			return;
		}
		String submitTracksUrl = SharedPreferencesModule.getString(context, "sharedPreferencesAppSettings",
				"submitTracksUrl");
		HttpModuleListener httpModuleListener = new HttpModuleListener() {
			@Override
			public void onHttpResponse(String contentString, boolean success, String contentType) {
				if (success) {
					// Removes the stored copy named by fileName so the same track is not listed or
					// sent again.
					InternalStorageModule.delete(context, "tracks/" + fileName);
					hideProgressDialog();
					setResult();
					// The response can arrive after the fragment is detached, when getActivity()
					// would return null.
					if (isAdded()) {
						getActivity().finish();
					}
				} else {
					hideProgressDialog();
					Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot,
							resources.getString(R.string.anErrorOccurred), Snackbar.LENGTH_INDEFINITE);
					TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
					textView.setMaxLines(5);
					snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener() {
						@Override
						public void onClick(View view) {
						}
					});
					snackbar.show();

				}
			}

			@Override
			public void onAuthorizationFailed() {
				hideProgressDialog();
				// Qualified with CustomFragment.this so the fragment's own handler runs, not this
				// anonymous listener's method of the same name.
				CustomFragment.this.onAuthorizationFailed();
			}

			@Override
			public void onHttpResponse(Bitmap bitmap, boolean success) {

			}

			@Override
			public void onHttpResponse(byte[] byteArray, boolean success) {

			}
		};
		HttpModule httpModule = HttpModule.getInstance(context);
		httpModule.performHttpPost(submitTracksUrl, multipartBody, false, httpModuleListener, true);
	}

	/**
	 * Writes the track as JSON under tracks/<startdate> with file name startdate. A non-null
	 * return means the write succeeded. Tracking is stopped only after a successful write. If the
	 * write fails, the service keeps running and only an error is shown.
	 */
	private void saveTrackAndStopTracking(Track track, String message) {
		if (InternalStorageModule.saveFile(context, "tracks/" + track.getStartdate(), track.getStartdate(),
				new Gson().toJson(track)) != null) {
			stopTracking();
			hideProgressDialog();
			showSnackbar(message, 20);
		} else {
			hideProgressDialog();
			Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot,
					resources.getString(R.string.anErrorOccurred), Snackbar.LENGTH_INDEFINITE);
			TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
			textView.setMaxLines(5);
			snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			snackbar.show();
		}
	}

	private void stopTracking() {
		// Unbinding a connection that is not bound throws on Android, hence the check and the
		// reset of bound.
		if (bound) {
			context.unbindService(serviceConnection);
			bound = false;
		}
		context.stopService(intent);
		isServiceRunning = false;
		googleApiClient = null;
		locationSettingsCheckRequired = false;
		// Stops the periodic updateView callback, then restores the idle button state: start
		// visible, stop and camera hidden.
		handler.removeCallbacks(updateView);
		buttonStopTracking.setVisibility(View.GONE);
		buttonCamera.setVisibility(View.GONE);
		buttonStartTracking.setVisibility(View.VISIBLE);
		// Detaches this fragment as the map's LocationSource so the map no longer takes positions
		// from it.
		if (googleMap != null)
			googleMap.setLocationSource(null);
	}

	private void deleteAutosaveTrackAndStopTracking() {
		// The start date is computed before stopTracking, which unbinds the service. It uses the
		// same format as createTrack, so the path matches the tracks/<startdate> entry written by
		// saveTrackAndStopTracking.
		long startTime = trackingService.getStartTime();
		String startdate = DateModule.getDate(new Date(startTime), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		stopTracking();
		InternalStorageModule.delete(context, "tracks/" + startdate);
	}

	/**
	 * Not cancelable, so the user cannot dismiss it while an upload or save is running. Request
	 * code 2 ties its result back to this fragment.
	 */
	private void showProgressDialog() {
		progressDialogFragment = new ProgressDialogFragment();
		progressDialogFragment.setTargetFragment(this, 2);
		progressDialogFragment.setCancelable(false);
		try {
			// show throws IllegalStateException after the activity has saved its state. The dialog
			// is then not shown and the flag records it.
			progressDialogFragment.show(getActivity().getSupportFragmentManager(), "");
		} catch (IllegalStateException e) {
			showProgressDialog = true;
			e.printStackTrace();
		}
	}

	private void hideProgressDialog() {
		try {
			progressDialogFragment.dismiss();
		} catch (IllegalStateException e) {
			hideProgressDialog = true;
			e.printStackTrace();
		}
	}

	/**
	 * Marks the activity result with reload=true for the caller.
	 */
	private void setResult() {
		Intent intent = new Intent();
		intent.putExtra("reload", true);
		getActivity().setResult(Activity.RESULT_OK, intent);
	}

	/**
	 * Sets RESULT_OK without the reload extra.
	 */
	private void removeResult() {
		getActivity().setResult(Activity.RESULT_OK);
	}

	// Beacon
	private void checkPermissionForBeaconScanning() {
		// Request code 8 identifies this check. The outcome arrives through this fragment's
		// PermissionListener callbacks.
		checkPermissions(8, Manifest.permission.ACCESS_COARSE_LOCATION, this);
	}

	/**
	 * checkAvailability returns false when Bluetooth is off, which shows the turn-on message. It
	 * throws when the device lacks Bluetooth LE support, and any exception shows the not-supported
	 * message instead.
	 */
	private void checkBluetoothForBeaconScanning() {
		try {
			// Setup the Beacon Manager
			beaconManager = BeaconManager.getInstanceForApplication(context);
			if (beaconManager.checkAvailability())
				bindBeaconManager();
			else {
				fragmentCustomBinding.viewError.textView.setText(resources.getString(R.string.pleaseTurnOnBluetooth));
				customViewModel.showError();
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragmentCustomBinding.viewError.textView
					.setText(resources.getString(R.string.theBeaconTechnologyIsNotSupportedByYourDevice));
			customViewModel.showError();
		}
	}

	/**
	 * The parser is registered before bind so the scan service decodes packets with this layout.
	 * bind then reports back through this fragment's BeaconConsumer callback.
	 */
	private void bindBeaconManager() {
		beaconManager.getBeaconParsers()
				.add(new BeaconParser()
						.setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
		beaconManager.bind(this);
	}

	/**
	 * Maps a "first;second" key of two integers to a count or reading per beacon.
	 */
	private HashMap<String, Integer> beacons;

	/**
	 * Each key is split on ";" and both parts are parsed as ints, so a key of "12;7" with value 3
	 * becomes Beacon(beaconUuid, 12, 7, 3). A non-numeric part throws NumberFormatException. The
	 * JSON is stored in body before onPrepared runs.
	 */
	private void createBeaconPostBody() {
		List<Beacon> beaconList = new ArrayList<>();
		for (java.util.Map.Entry<String, Integer> entry : beacons.entrySet())
			beaconList.add(new Beacon(beaconUuid, Integer.parseInt(entry.getKey().split(";")[0]), Integer
					.parseInt(entry.getKey().split(";")[1]), entry.getValue()));
		PostBody postBody = new PostBody(beaconList);
		body = new Gson().toJson(postBody);
		onPrepared();
	}

	/**
	 * Only the byte-array callback is used. The file is written to the audio directory under the
	 * item's file name, and playback starts only after a successful download and save. Failures
	 * are silently ignored.
	 */
	private void downloadAudioFile(ActionSheetItem item) {
		HttpModuleListener httpModuleListener = new HttpModuleListener() {
			@Override
			public void onHttpResponse(byte[] byteArray, boolean success) {
				if (success)
					if (InternalStorageModule.saveFile(context, "audio", item.getFileName(), byteArray) != null)
						playAudioFile(item);
			}

			@Override
			public void onAuthorizationFailed() {

			}

			@Override
			public void onHttpResponse(String contentString, boolean success, String contentType) {

			}

			@Override
			public void onHttpResponse(Bitmap bitmap, boolean success) {

			}
		};
		HttpModule httpModule = HttpModule.getInstance(context);
		httpModule.performByteArrayRequest(item.getUrl(), httpModuleListener);
	}
}
