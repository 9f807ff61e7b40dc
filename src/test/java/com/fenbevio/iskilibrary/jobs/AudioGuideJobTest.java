/*
 * Runs the audio guide from start to playback. Both services are created and registered for
 * binding before the screen opens. The guide is then started from the screen, and the intent it
 * starts is handed to the autoplay service. Only after that is one GPS fix sent, and the test
 * waits until the checkpoint's audio is requested, stored on disk and reported as playing. The
 * order matters: the fix goes to a service that has already been started with the recorded intent.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.PendingIntent;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.view.View;
import android.widget.TextView;

import com.fenbevio.iskilibrary.SessionRouting;
import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.audioplayback.AutoplayService;
import com.fenbevio.iskilibrary.audioplayback.BackgroundAudioService;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;
import com.fenbevio.iskilibrary.storage.InternalStorageModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import fenbevio.iskiusa.R;

/**
 * The audio guide (stubs/content/audioguide.json): once started, a location fix within a
 * checkpoint's radius fetches its audio and plays it. The autoplay service keeps the fixes;
 * Robolectric's location manager stands in for the GPS, SessionRouting for the system's media
 * sessions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionRouting.Session.class, SessionRouting.Controls.class, SessionRouting.Controller.class})
public class AudioGuideJobTest {

    // This application is the one whose shadow records permissions, bound services and started
    // services for the whole test.
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void aFixWithinACheckpointsRadiusFetchesAndPlaysItsAudio() throws Exception {
        // The permission is granted and the GPS provider enabled up front. That way the shadow
        // LocationManager can hand simulated fixes to whatever listens once the service runs.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ServiceController<AutoplayService> service = Robolectric.buildService(AutoplayService.class).create();
        // Robolectric binds to nothing by itself. Registering the binder returned by the created
        // service's onBind makes bindService for this component connect to that instance.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, AutoplayService.class), service.get().onBind(null));
        ServiceController<BackgroundAudioService> player = Robolectric.buildService(BackgroundAudioService.class).create();
        ComponentName playerName = new ComponentName(application, BackgroundAudioService.class);
        Intent browse = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(playerName);
        // The player is registered for the exact browse intent, because a media browser connects
        // with the SERVICE_INTERFACE action. onBind is called with that same intent, so it returns
        // the binder a browser client expects.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(browse, playerName, player.get().onBind(browse));
        // Every data source reports a duration of 180000 ms (3 minutes) and no preparation delay,
        // so any file path the player is given can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(file -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/audioguide.json");
            StandIn.tap(activity, "Start the audio guide");
            assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutAudioguide).getVisibility());
            activity.findViewById(R.id.imageViewPlayPause).performClick();
            // getNextStartedService only records the intent. The test delivers it itself through
            // startCommand with flags 0 and start id 1.
            Intent started = shadowOf(application).getNextStartedService();
            assertEquals(AutoplayService.class.getName(), started.getComponent().getClassName());
            service.withIntent(started).startCommand(0, 1);
            // A tap on the service's notification opens the app.
            PendingIntent tap = shadowOf(service.get()).getLastForegroundNotification().contentIntent;
            assertEquals(CustomActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());

            // The fix lies 0.0003 degrees of latitude, about 33 m, north of 47°N 11°E.
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(47.0003);
            fix.setLongitude(11.0);
            fix.setTime(System.currentTimeMillis());
            // Both the wall-clock time and the time since boot are set to now, so the fix carries
            // current timestamps on both clocks.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(fix);
            // StandIn.await polls until its condition holds. The three waits follow the chain in
            // order: audio requested, then saved under "audio", then the bar's play/pause tag
            // changes.
            assertTrue(StandIn.await(() -> standIn.requests.contains("GET /gondola.mp3")));
            assertTrue(StandIn.await(() -> InternalStorageModule.doesFileExist(application, "audio", "gondola.mp3") != null));
            // The audio service plays it: the bar shows its title and offers pause.
            assertTrue(StandIn.await(() -> "play".equals(activity.findViewById(R.id.imageViewPlayPause).getTag())));
            assertEquals("The gondola", ((TextView) activity.findViewById(R.id.textViewTitle)).getText().toString());
        }
    }
}
