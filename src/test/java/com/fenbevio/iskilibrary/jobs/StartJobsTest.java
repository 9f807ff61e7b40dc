/*
 * Checks the launcher screen's life cycle. A page that is not a screen, or an address with no
 * server, must show the error message. Tapping an item must start a new activity for the URL its
 * dispatch names, and that screen's Done must finish it. A refresh must request the screen again.
 * Activities are built with Robolectric from an Intent that carries the url extra, the way the
 * launcher starts them.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenbevio.iskiusa.R;

/**
 * The first screen from the launcher activity (stubs/content/start.json), its error message, a
 * dispatch to the next screen and back, and pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private static final String ERROR = "The data could not be loaded.";

    @Test
    public void aServerThatIsDownOrAnswersNoScreenBringsTheErrorMessage() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            // An HTML page that is no screen JSON, and a loopback address where no server is
            // expected to answer; both cases must end in the same message.
            String[] urls = {standIn.base + "/login.html", "http://127.0.0.1:9/start.json"};
            for (String url : urls) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomActivity.class).putExtra("url", url);
                CustomActivity activity = Robolectric.buildActivity(CustomActivity.class, intent).setup().get();
                // The URL is passed as the assertion message, so a failure names the case that
                // broke.
                assertTrue(url, StandIn.await(() -> StandIn.texts(activity).contains(ERROR)));
            }
        }
    }

    @Test
    public void anItemsDispatchOpensTheNextScreenAndDismissScreenClosesIt() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity start = standIn.open("/start.json");
            assertTrue(StandIn.texts(start).contains("Welcome to the ski area."));
            StandIn.tap(start, "Snow report");
            // Robolectric records started activities without launching them, so the test reads the
            // Intent and builds the next screen from it itself.
            Intent next = shadowOf(start).getNextStartedActivity();
            assertEquals(standIn.base + "/snow.json", next.getStringExtra("url"));
            CustomActivity snow = Robolectric.buildActivity(CustomActivity.class, next).setup().get();
            assertTrue(StandIn.await(() -> StandIn.texts(snow).contains("120 cm")));
            StandIn.tap(snow, "Done");
            // Done is the screen's dismiss action: it finishes this activity instead of starting
            // another.
            assertTrue(snow.isFinishing());
        }
    }

    @Test
    public void pullToRefreshLoadsTheScreenAgain() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/lifts.json");
            SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
            // The exact match counts only plain GETs of the screen; the initial load is already
            // part of before.
            int before = (int) standIn.requests.stream().filter("GET /lifts.json"::equals).count();
            // No swipe gesture is simulated, so the listener is read from SwipeRefreshLayout's
            // private mListener field and called directly, as a pull would call it.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            assertTrue(StandIn.await(() -> standIn.requests.stream().filter("GET /lifts.json"::equals).count() > before));
        }
    }
}
