/*
 * Robolectric shadows that connect MediaController calls to a MediaSession's callback binder, and
 * session metadata back to the controllers. Session records the most recently constructed session
 * in a static field. Controls and Controller forward each call through that session's mCbStub,
 * naming the app's package as the caller. Session.setMetadata pushes metadata to every Controller
 * registered at construction. A session has to be constructed before any controller call is
 * forwarded, and nothing in this file clears either static field.
 */
package com.fenbevio.iskilibrary;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.ISessionCallback;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Test stand-in for the part of the system's media session service that Robolectric leaves out:
 * what a MediaController sends (transport controls and commands) reaches the callback binder of
 * the session made last, and the metadata the session sets reaches the controllers, as the system
 * passes them on.
 */
public class SessionRouting {

    /**
     * The MediaSession constructed most recently; every forwarded call targets its callback, so
     * with several sessions only the last one receives commands.
     */
    private static MediaSession session;
    /**
     * Each shadowed MediaController in construction order; entries are only added here, never
     * removed.
     */
    private static final List<Controller> controllers = new ArrayList<>();

    /**
     * Reads the session's private mCbStub binder stub by reflection; calling it runs the session's
     * callback as a command from the system service would.
     */
    private static ISessionCallback callback() {
        return ReflectionHelpers.getField(session, "mCbStub");
    }

    /**
     * Each forwarded call names the app's own package as the calling package.
     */
    private static String caller() {
        return RuntimeEnvironment.getApplication().getPackageName();
    }

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {

        @RealObject
        private MediaSession realSession;

        @Implementation
        @Override
        protected void __constructor__(Context context, String tag) {
            // The real constructor runs first, so the session is fully set up before it becomes
            // the target of forwarded calls.
            super.__constructor__(context, tag);
            session = realSession;
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            // Each controller both stores the metadata, so its getMetadata returns it, and runs
            // its onMetadataChanged callbacks.
            for (Controller controller : controllers) {
                controller.setMetadata(metadata);
                controller.executeOnMetadataChanged(metadata);
            }
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class Controls {

        @Implementation
        protected void play() throws RemoteException {
            // Every transport call passes 0 for both pid and uid, with the app's package as
            // caller.
            callback().onPlay(caller(), 0, 0);
        }

        @Implementation
        protected void playFromUri(Uri uri, Bundle extras) throws RemoteException {
            callback().onPlayFromUri(caller(), 0, 0, uri, extras);
        }

        @Implementation
        protected void pause() throws RemoteException {
            callback().onPause(caller(), 0, 0);
        }

        @Implementation
        protected void stop() throws RemoteException {
            callback().onStop(caller(), 0, 0);
        }

        @Implementation
        protected void seekTo(long position) throws RemoteException {
            callback().onSeekTo(caller(), 0, 0, position);
        }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {

        @Implementation
        @Override
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            // Registered after the base shadow is set up, so later setMetadata calls reach it.
            controllers.add(this);
        }

        @Implementation
        protected void sendCommand(String command, Bundle args, ResultReceiver receiver) throws RemoteException {
            // The receiver is passed through unchanged, so a result the session sends for the
            // command goes straight back to the caller's receiver.
            callback().onCommand(caller(), 0, 0, command, args, receiver);
        }
    }
}
