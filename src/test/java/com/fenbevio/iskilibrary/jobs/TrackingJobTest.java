/*
 * Runs whole tracking sessions under Robolectric. start() grants location, enables GPS, sets the
 * upload URL and metric units, taps Start, then feeds the running TrackingService two fixes;
 * stop() taps Stop and waits for the service to be stopped. The test builds and binds the service
 * itself and keeps it and the screen in fields, so start() must run before stop() and before any
 * test reads service. The tests check the multipart upload, the saved and listed file when the
 * upload fails, the remembered track type, and a photo sent along with the track.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;
import com.fenbevio.iskilibrary.helper.DateModule;
import com.fenbevio.iskilibrary.storage.InternalStorageModule;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;
import com.fenbevio.iskilibrary.tracking.TrackingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import fenbevio.iskiusa.R;

/**
 * Tracking (stubs/content/tracking.json): start, the labels follow the recording, stop uploads
 * the track. Robolectric's location manager stands in for the GPS; the test plays the system's
 * part of starting the service the app starts and binds.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingJobTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Builds a GPS-provider fix at the given position, altitude and wall-clock time, stamped with
     * the current elapsed realtime of Robolectric's clock.
     */
    private static Location fix(double latitude, double longitude, double altitude, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(altitude);
        location.setTime(time);
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void aRecordingIsShownWhileItRunsAndUploadedWhenItStops() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            record(standIn, standIn.base + "/tracks");
            assertTrue(StandIn.await(() -> {
                try {
                    // The upload is multipart form data: a blank line (CRLF CRLF) ends a part's
                    // headers, so this match means the value of track[type] is hike.
                    return standIn.posted().stream().anyMatch(posted -> posted.startsWith("POST /tracks")
                            && posted.contains("name=\"track[distance]\"") && posted.contains("name=\"track[type]\"\r\n\r\nhike"));
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }));
        }
    }

    @Test
    public void aTrackThatCantBeUploadedIsSavedAndListed() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            // A URL under /private/, where the upload is expected to fail, so the track must be
            // kept on the device instead.
            record(standIn, standIn.base + "/private/tracks");
            assertTrue(StandIn.await(() -> {
                // The poll waits until exactly one track is listed under tracks and its file can
                // be read.
                String[] tracks = InternalStorageModule.listFiles(application, "tracks");
                return tracks != null && tracks.length == 1 && InternalStorageModule.openFile(application, "tracks/" + tracks[0], tracks[0]) != null;
            }));
            // The file name is the track's start date, which the list screen shows in formatted
            // form.
            String startdate = InternalStorageModule.listFiles(application, "tracks")[0];
            assertTrue(InternalStorageModule.openFile(application, "tracks/" + startdate, startdate).contains("\"type\":\"hike\""));
            CustomActivity unsent = standIn.open("/tracks.json");
            // The expected label is built with the same DateModule call on that start date, so the
            // test does not depend on the time zone or locale.
            assertTrue(StandIn.texts(unsent).contains(DateModule.getDateTime(startdate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", 2)));
        }
    }

    @Test
    public void aPickedTrackTypeIsShownAgainOnTheNextTrackingScreen() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity tracking = standIn.open("/tracking.json");
            StandIn.tap(tracking, "Hike");
            assertTrue(StandIn.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
            ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
            assertTrue(StandIn.await(() -> StandIn.texts(tracking).contains("Snowshoe hike")));

            // A fresh tracking screen must show the earlier pick, so the choice outlives the
            // screen that made it.
            CustomActivity next = standIn.open("/tracking.json");
            assertTrue(StandIn.await(() -> StandIn.texts(next).contains("Snowshoe hike")));
        }
    }

    /**
     * Starts a recording on the tracking screen, lets it record 1.1 km, and stops it.
     */
    private void record(StandIn standIn, String submitTracksUrl) throws Exception {
        stop(start(standIn, submitTracksUrl));
    }

    /**
     * Set by start() and read by stop() and the photo test; both fields hold only the latest
     * session.
     */
    private ServiceController<TrackingService> service;
    private CustomActivity activity;

    private CustomActivity start(StandIn standIn, String submitTracksUrl) throws Exception {
        // Without the permission and an enabled GPS provider, the screen would have no location to
        // record.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        {
            // The upload target is read from settings, which lets each test choose between a URL
            // that accepts the track and one that does not.
            SharedPreferencesModule.putString(application, "sharedPreferencesAppSettings", "submitTracksUrl", submitTracksUrl);
            // Metric units make the labels read km and m, as asserted below.
            SharedPreferencesModule.putString(application, "sharedPreferencesGeneral", "units", "useMetricUnits");
            activity = standIn.open("/tracking.json");
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains("Start")));
            // The system has the service ready for the screen to start and bind.
            service = Robolectric.buildService(TrackingService.class).create();
            shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, TrackingService.class), service.get().onBind(null));
            StandIn.tap(activity, "Start");
            // The app's startService is only recorded, so the test checks the intent and delivers
            // it with startCommand, as the system would.
            Intent started = shadowOf(application).getNextStartedService();
            assertEquals(TrackingService.class.getName(), started.getComponent().getClassName());
            // No type was picked, so the default hike is sent.
            assertEquals("hike", started.getStringExtra("trackType"));
            service.withIntent(started).startCommand(0, 1);
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains("Stop")));

            // Two GPS fixes 1.1 km apart, the second 50 m higher.
            LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
            long now = System.currentTimeMillis();
            // Latitude 47.0 to 47.01 is 0.01 degree, about 1.11 km at any longitude, shown as 1.1
            // km; altitude rises from 1000 to 1050, shown as Climbed: 50 m.
            shadowOf(locationManager).simulateLocation(fix(47.0, 11.0, 1000, now));
            // The main looper advances 60 s, matching the minute between the two fixes' times.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
            shadowOf(locationManager).simulateLocation(fix(47.01, 11.0, 1050, now + 60000));
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains("Distance: 1.1 km")));
            assertTrue(StandIn.texts(activity).contains("Climbed: 50 m"));

        }
        return activity;
    }

    private void stop(CustomActivity activity) throws Exception {
        // Stopping leads to the upload or the save, then to stopService, which Robolectric only
        // records.
        StandIn.tap(activity, "Stop");
        // The screen stops the service once the track is sent or saved; the system ends it.
        assertTrue(StandIn.await(() -> shadowOf(application).getNextStoppedService() != null));
        // The test ends the service itself, as the system would after stopService.
        service.destroy();
    }

    @Test
    public void aPhotoTakenWhileTrackingGoesWithTheTrack() throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // A resolver entry for ACTION_IMAGE_CAPTURE means a query for a camera app finds one.
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // As on a device, the public pictures folder lies in external storage.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = start(standIn, standIn.base + "/tracks");
            StandIn.tap(activity, "Photo");
            // The capture intent is only recorded; the test plays the camera's part from here on.
            org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
            // The camera app writes the photo into the file it was handed.
            java.io.File photo = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).listFiles()[0];
            // A 64×48 bitmap saved as JPEG gives the file real image content.
            android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            // RESULT_OK tells the screen the photo was taken.
            shadowOf(activity).receiveResult(capture.intent, android.app.Activity.RESULT_OK, null);
            // Photos are kept under the track's folder, which is named after the service's start
            // date.
            String images = "tracks/" + service.get().getStartDate() + "/images";
            assertTrue(StandIn.await(() -> InternalStorageModule.listFiles(application, images) != null));

            StandIn.tap(activity, "Stop");
            assertTrue(StandIn.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
            android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // The photo list sits as the first child of the dialog's custom frame.
            android.support.v7.widget.RecyclerView photos = (android.support.v7.widget.RecyclerView) ((android.view.ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
            // RecyclerView creates its item views only on layout, so the test measures it and lays
            // it out at 300×300 before it clicks the first photo to select it.
            photos.measure(0, 0);
            photos.layout(0, 0, 300, 300);
            photos.getChildAt(0).performClick();
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(StandIn.await(() -> {
                try {
                    // track[images][0] is present only if the selected photo went into the upload.
                    return standIn.posted().stream().anyMatch(posted -> posted.startsWith("POST /tracks") && posted.contains("name=\"track[images][0]\""));
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }));
        }
    }
}
