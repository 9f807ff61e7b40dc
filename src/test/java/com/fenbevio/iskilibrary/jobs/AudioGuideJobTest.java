package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.audioplayback.AutoplayService;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;
import com.fenbevio.iskilibrary.storage.InternalStorageModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import fenbevio.iskiusa.R;

/**
 * The audio guide (stubs/content/audioguide.json): once started, a location fix within a
 * checkpoint's radius fetches its audio to play it. The autoplay service keeps the fixes;
 * Robolectric's location manager stands in for the GPS.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioGuideJobTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void aFixWithinACheckpointsRadiusFetchesItsAudio() throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ServiceController<AutoplayService> service = Robolectric.buildService(AutoplayService.class).create();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, AutoplayService.class), service.get().onBind(null));
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/audioguide.json");
            StandIn.tap(activity, "Start the audio guide");
            assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutAudioguide).getVisibility());
            activity.findViewById(R.id.imageViewPlayPause).performClick();
            Intent started = shadowOf(application).getNextStartedService();
            assertEquals(AutoplayService.class.getName(), started.getComponent().getClassName());
            service.withIntent(started).startCommand(0, 1);

            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(47.0003);
            fix.setLongitude(11.0);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(fix);
            assertTrue(StandIn.await(() -> standIn.requests.contains("GET /gondola.mp3")));
            assertTrue(StandIn.await(() -> InternalStorageModule.doesFileExist(application, "audio", "gondola.mp3") != null));
        }
    }
}
