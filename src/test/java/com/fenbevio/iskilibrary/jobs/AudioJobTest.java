package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.widget.Button;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.audioplayback.BackgroundAudioService;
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
 * The audio item (stubs/content/audio.json): download, play, delete. The test plays the system's
 * part of running the audio service the screen connects to.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioJobTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void theAudioIsDownloadedPlayedAndDeleted() throws Exception {
        ServiceController<BackgroundAudioService> service = Robolectric.buildService(BackgroundAudioService.class).create();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, BackgroundAudioService.class),
                service.get().onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/audio.json");
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains(activity.getString(R.string.download))));
            StandIn.tap(activity, activity.getString(R.string.download));
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains(activity.getString(R.string.delete))));
            assertNotNull(InternalStorageModule.doesFileExist(activity, "audio", "gondola.mp3"));

            // Play sends the downloaded file to the audio service (Robolectric's media session
            // does not hand the controls on to the service) and the button offers Pause.
            StandIn.tap(activity, activity.getString(R.string.play));
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains(activity.getString(R.string.pause))));
            assertNotNull(MediaControllerCompat.getMediaController(activity));

            Button delete = (Button) StandIn.find(activity, activity.getString(R.string.delete));
            delete.performClick();
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains(activity.getString(R.string.download))));
            assertNull(InternalStorageModule.doesFileExist(activity, "audio", "gondola.mp3"));
        }
    }
}
