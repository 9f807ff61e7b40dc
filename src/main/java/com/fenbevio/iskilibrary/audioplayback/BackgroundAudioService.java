/*
 * Keeps one MediaPlayer behind a MediaSessionCompat, and every control arrives through the session
 * callback, which creates, drives and releases the player. The player must be loaded through
 * playFromUri first, because play, pause, seek and stop do nothing while no player exists. A
 * main-thread Handler runs a once-a-second loop that copies the playback position into the session
 * metadata. Once started, the loop keeps reposting itself and is stopped only by onStop or
 * onDestroy, while positionUpdates and the null checks decide whether a given tick writes
 * anything.
 */
package com.fenbevio.iskilibrary.audioplayback;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a downloaded audio file in the background; the screens drive it through a
 * MediaControllerCompat. playFromUri takes the file and, as extras, the title, artist, album, the
 * remote URL and the thumbnail URL. The metadata name the file as media id and the remote URL as
 * media URI, and carry the duration and, every second while playing, the current position
 * ("currentPosition"). Custom commands: "onStartTrackingTouch" holds the position updates while
 * the user drags the seek bar (seekTo resumes them), "onDeleteClick" forgets the file and the
 * playback state; the metadata stay, as the screens' metadata callbacks expect a value.
 */
public class BackgroundAudioService extends MediaBrowserServiceCompat {

    /**
     * Created in onCreate and released in onDestroy, so it is non-null for the whole life of the
     * service.
     */
    private MediaSessionCompat mediaSession;
    /**
     * Null before the first file, after a failed prepare and after a delete; each callback checks
     * it first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Kept so the position loop can rebuild the full metadata with only currentPosition changed.
     * Null after a delete, which stops position writes.
     */
    private MediaMetadataCompat.Builder metadataBuilder;
    /**
     * Built during service construction on the main thread, so the loop and the session callbacks
     * share that thread and touch the player from one thread only.
     */
    private final Handler handler = new Handler();
    /**
     * Cleared while the seek bar is dragged, so the loop does not move the bar under the user's
     * finger. Cleared by onCommand and set again by onPlay or onSeekTo.
     */
    private boolean positionUpdates;

    private final Runnable updatePosition = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && metadataBuilder != null && positionUpdates) {
                metadataBuilder.putLong("currentPosition", mediaPlayer.getCurrentPosition());
                mediaSession.setMetadata(metadataBuilder.build());
            }
            // Reposts itself even when nothing was written, so a paused or gated loop keeps
            // ticking until removeCallbacks stops it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSessionCompat(this, "BackgroundAudioService");
        mediaSession.setCallback(callback);
        setSessionToken(mediaSession.getSessionToken());
    }

    @Override
    public void onDestroy() {
        // Stops the loop before the player and session are released.
        handler.removeCallbacks(updatePosition);
        releasePlayer();
        mediaSession.release();
        super.onDestroy();
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Every client is accepted, but browsing yields an empty list, so clients control playback
        // only through the session.
        return new BrowserRoot("root", null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
    }

    private void setState(int state) {
        // Position 0 when no player exists, for example in the STATE_ERROR sent after a failed
        // prepare.
        long position = mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_PLAY_FROM_URI)
                .setState(state, position, 1f)
                .build());
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private final MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            // Frees any previous track before a new one is loaded, so only one player exists at a
            // time.
            releasePlayer();
            mediaPlayer = new MediaPlayer();
            try {
                // Only the URI's path is used, so the URI must name a local file.
                mediaPlayer.setDataSource(uri.getPath());
                // A synchronous prepare, so getDuration below already returns a valid length.
                mediaPlayer.prepare();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                releasePlayer();
                setState(PlaybackStateCompat.STATE_ERROR);
                return;
            }
            // On completion the state changes to STOPPED, but the player and the loop stay, so
            // play can start the track again.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    setState(PlaybackStateCompat.STATE_STOPPED);
                }
            });
            // Missing extras give null strings in the metadata instead of a crash.
            Bundle details = extras != null ? extras : new Bundle();
            metadataBuilder = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, uri.getLastPathSegment())
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, details.getString("url"))
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, details.getString("title"))
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, details.getString("artist"))
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, details.getString("album"))
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, details.getString("thumbnailUrl"))
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, mediaPlayer.getDuration())
                    .putLong("currentPosition", 0);
            mediaSession.setMetadata(metadataBuilder.build());
            mediaSession.setActive(true);
            onPlay();
        }

        @Override
        public void onPlay() {
            if (mediaPlayer == null)
                return;
            mediaPlayer.start();
            positionUpdates = true;
            // Removes any pending tick before posting a new one, so repeated plays never run two
            // loops and updates stay at one per second.
            handler.removeCallbacks(updatePosition);
            handler.post(updatePosition);
            setState(PlaybackStateCompat.STATE_PLAYING);
        }

        @Override
        public void onPause() {
            if (mediaPlayer == null)
                return;
            mediaPlayer.pause();
            setState(PlaybackStateCompat.STATE_PAUSED);
        }

        @Override
        public void onSeekTo(long position) {
            if (mediaPlayer == null)
                return;
            // The long position is narrowed to int, so values above Integer.MAX_VALUE milliseconds
            // wrap.
            mediaPlayer.seekTo((int) position);
            positionUpdates = true;
            // Reports PLAYING or PAUSED according to the player, since a seek does not change
            // whether it is running.
            setState(mediaPlayer.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED);
        }

        @Override
        public void onStop() {
            if (mediaPlayer == null)
                return;
            mediaPlayer.stop();
            // A stopped MediaPlayer must be prepared again before it can start, so this is what
            // lets play work after stop. If the prepare fails, the player is dropped.
            try {
                mediaPlayer.prepare();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                releasePlayer();
            }
            // The loop stops here, and onPlay starts it again.
            handler.removeCallbacks(updatePosition);
            setState(PlaybackStateCompat.STATE_STOPPED);
        }

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver resultReceiver) {
            if ("onStartTrackingTouch".equals(command)) {
                positionUpdates = false;
            } else if ("onDeleteClick".equals(command)) {
                // Forgets the file and publishes a null playback state. Clearing the builder keeps
                // any running loop from writing stale metadata.
                releasePlayer();
                metadataBuilder = null;
                mediaSession.setPlaybackState(null);
            }
        }
    };
}
