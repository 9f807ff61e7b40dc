/*
 * Checks the video item and the web item of a custom screen. The video test drives a landscape and
 * then a portrait configuration change through an ActivityController and expects the same activity
 * to reshape its list and toolbar. The web tests call the page's JavaScript bridges through post
 * and check what the app does in return: sending JavaScript, starting a screen, showing the
 * favorite button and rendering a route result. A geolocation prompt from the page is answered
 * through the location permission request.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;

import fenbevio.iskiusa.R;

/**
 * Video and web items (stubs/content/video.json, webmap.json).
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @Test
    public void theVideoPlaysFullScreenInLandscape() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            // start returns the controller rather than the activity, so the test can send
            // configuration changes to it.
            ActivityController<CustomActivity> controller = standIn.start("/video.json");
            CustomActivity activity = controller.get();
            // The video's URI is the gondola.mp4 served next to the content, under standIn.base.
            assertEquals(standIn.base + "/gondola.mp4", shadowOf(findVideo(activity)).getVideoURIString());

            // The system turns the screen: a configuration change, as the manifest asks for.
            RuntimeEnvironment.setQualifiers("+land");
            // The qualifiers are switched first, then a copy of the resulting configuration is
            // delivered. assertSame shows the activity handles the change itself instead of being
            // recreated.
            controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
            assertSame(activity, controller.get());
            RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
            // In landscape the list no longer scrolls vertically and the toolbar is GONE. Turning
            // back to portrait restores both.
            assertFalse(recyclerView.getLayoutManager().canScrollVertically());
            assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
            RuntimeEnvironment.setQualifiers("+port");
            controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
            assertTrue(recyclerView.getLayoutManager().canScrollVertically());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        }
    }

    /**
     * Casts whatever find returns from the window's decor view, so a screen without a VideoView
     * gives null here.
     */
    private static android.widget.VideoView findVideo(CustomActivity activity) {
        return (android.widget.VideoView) find(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first, in child order, returning the first VideoView met or null when the subtree has
     * none.
     */
    private static View find(View view) {
        if (view instanceof android.widget.VideoView)
            return view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Looks up the object registered under the bridge name and invokes its postMessage(String) by
     * reflection, as the page's JavaScript would. Only the method name and signature are relied
     * on.
     */
    private static void post(WebView webView, String bridge, String message) throws Exception {
        Object handler = shadowOf(webView).getJavascriptInterface(bridge);
        Method postMessage = handler.getClass().getMethod("postMessage", String.class);
        postMessage.invoke(handler, message);
    }

    @Test
    public void theWebItemTalksToItsPageThroughTheBridges() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/webmap.json");
            WebView webView = activity.findViewById(R.id.webView);
            assertEquals(standIn.base + "/map.html", shadowOf(webView).getLastLoadedUrl());

            // The page is ready: the app sends the route marker colours.
            post(webView, "apiReadyHandler", "ready");
            // The shadow records a "javascript:" URL passed to loadUrl as the last loaded URL.
            // This is how the reply to "ready", a call to appApi.setP2PMarkerColors, becomes
            // visible.
            assertTrue(StandIn.await(() -> shadowOf(webView).getLastLoadedUrl().startsWith("javascript:appApi.setP2PMarkerColors(")));

            // A tap in the lightbox follows the dispatch the page sends.
            post(webView, "lightBoxHandler", "{\"dispatch\":{\"type\":\"custom\",\"url\":\"" + standIn.base + "/snow.json\"}}");
            assertEquals(standIn.base + "/snow.json", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

            // The page names the object shown: the favorite button, hidden until then, shows whether it is a favorite.
            android.widget.ImageView favorite = activity.findViewById(R.id.imageViewMapFavorite);
            // An image alpha of 0 keeps the button invisible. After the page names "lift-3" it is
            // 255, fully opaque.
            assertEquals(0, favorite.getImageAlpha());
            post(webView, "favoritesHandler", "lift-3");
            assertEquals(255, favorite.getImageAlpha());

            // A route search answers with a screen, which is shown.
            post(webView, "p2pHandler", "{\"structure\":{\"list\":{\"items\":[{\"viewType\":\"text\",\"textMain\":{\"text\":\"Route: 12 min\"}}]}}}");
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains("Route: 12 min")));
        }
    }

    @Test
    public void thePagesGeolocationRequestAsksForTheLocationPermission() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/webmap.json");
            WebView webView = activity.findViewById(R.id.webView);
            // A one-element array lets the anonymous callback write the answer back, since locals
            // it captures must be effectively final.
            boolean[] allowed = new boolean[1];
            // The chrome client's prompt is called directly with the served origin, as a page
            // asking for geolocation would trigger it.
            shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(standIn.base, new GeolocationPermissions.Callback() {
                @Override
                public void invoke(String origin, boolean allow, boolean retain) {
                    allowed[0] = allow;
                }
            });
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
            // The permission is granted and its result delivered with grant code 0,
            // PackageManager.PERMISSION_GRANTED. The app then answers the page's callback with
            // allow set to true.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
            assertTrue(allowed[0]);
        }
    }
}
