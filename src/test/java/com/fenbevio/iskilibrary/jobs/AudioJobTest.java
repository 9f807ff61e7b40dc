/*
 * Takes one audio item through download, play, pause, seek, stop and play again, and delete. It
 * checks both the screen's widgets and the MediaControllerCompat the activity holds. One
 * BackgroundAudioService is created and registered for binding before the activity opens. Each
 * step starts from the state the previous one left, so the steps cannot be reordered.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenbevio.iskilibrary.SessionRouting;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import fenbevio.iskiusa.R;

/**
 * The audio item (stubs/content/audio.json): download, play, pause, seek, delete. The test plays
 * the system's part of running the audio service the screen connects to and passing its controls
 * on (SessionRouting).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionRouting.Session.class, SessionRouting.Controls.class, SessionRouting.Controller.class})
public class AudioJobTest {

    // This application is used to register the service binder that the activity's media browser
    // connects to.
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void theAudioIsDownloadedPlayedAndDeleted() throws Exception {
        ServiceController<BackgroundAudioService> service = Robolectric.buildService(BackgroundAudioService.class).create();
        // Binding is registered by component name, and onBind is called with the media browser
        // action so it returns the browser binder.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, BackgroundAudioService.class),
                service.get().onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/audio.json");
            // The screen loads asynchronously, so the test waits for the Download label before
            // tapping it.
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains(activity.getString(R.string.download))));
            StandIn.tap(activity, activity.getString(R.string.download));
            // Delete replacing Download marks the finished download. The file's presence is
            // checked right after.
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains(activity.getString(R.string.delete))));
            assertNotNull(InternalStorageModule.doesFileExist(activity, "audio", "gondola.mp3"));

            // Play sends the downloaded file to the audio service, which plays it, and the
            // button offers Pause; the position shows as the track plays.
            String file = InternalStorageModule.doesFileExist(activity, "audio", "gondola.mp3");
            // Media info is registered under the downloaded file's exact path, giving it 180000
            // ms. That is the length the seek bar's maximum is checked against below.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(180_000, 0));
            // As a real player, it refuses a call its state doesn't allow.
            ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
            StandIn.tap(activity, activity.getString(R.string.play));
            // This is the controller the screen set on the activity, so its state and metadata are
            // what the service reports to the screen.
            MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
            assertTrue(StandIn.await(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING));
            assertEquals("The gondola", controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE));
            SeekBar seekBar = activity.findViewById(R.id.seekBarDuration);
            TextView position = activity.findViewById(R.id.textViewDuration);
            // The seek bar's maximum is the track's length in milliseconds, 180000.
            assertEquals(180_000, seekBar.getMax());
            // Advancing the main looper 65 s moves the shadow player to 65000 ms, shown as
            // minutes:seconds "01:05".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
            assertEquals("01:05", position.getText().toString());

            StandIn.tap(activity, activity.getString(R.string.pause));
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains(activity.getString(R.string.play))));
            // After the Play label returns, the controller must also report paused, not stopped.
            assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());

            // Dragging the seek bar to 2:00 moves the paused track there.
            seekBar.setProgress(120_000);
            // The screen's own listener is called with a touch start and stop around the new
            // progress, as a drag would. Trace: 120000 ms is shown as "02:00".
            shadowOf(seekBar).getOnSeekBarChangeListener().onStartTrackingTouch(seekBar);
            shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
            assertTrue(StandIn.await(() -> "02:00".equals(position.getText().toString())));

            // Stopped by the headset's stop key, the track plays again on its play key.
            controller.getTransportControls().stop();
            controller.getTransportControls().play();
            assertTrue(StandIn.await(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING));

            // The Delete button is clicked directly, found by its label.
            Button delete = (Button) StandIn.find(activity, activity.getString(R.string.delete));
            delete.performClick();
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains(activity.getString(R.string.download))));
            assertNull(InternalStorageModule.doesFileExist(activity, "audio", "gondola.mp3"));
            // After delete, the file is gone, the screen offers Download again, and the controller
            // has no playback state left.
            assertNull(controller.getPlaybackState());
        }
    }
}
