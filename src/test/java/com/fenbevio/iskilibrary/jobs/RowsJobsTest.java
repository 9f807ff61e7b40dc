/*
 * Checks layout geometry on a 320dp by 800dp screen built from the rows.json test resource. It
 * checks that every expected text is present, that no two visible parts overlap, that a right
 * label stands at the right edge, and that a label and its value share a line. collect gathers the
 * visible texts and pictures, rect gives each one's box in window coordinates, and describe names
 * them in failure messages. A final tap checks that a row still follows its dispatch.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a screen (src/test/resources/content/rows.json) show each of their parts in a place
 * of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h800dp")
public class RowsJobsTest {

    @Test
    public void eachRowPlacesItsPartsApart() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            // The resource is copied into standIn.folder so that it can be opened as "/rows.json".
            Files.copy(new File("src/test/resources/content/rows.json").toPath(), new File(standIn.folder, "rows.json").toPath());
            CustomActivity activity = standIn.open("/rows.json");
            String[] texts = {"Lift map", "Webcams", "Tuesday 14 Jan", "7 of 9 lifts", "Snow depth", "120 cm", "Summit", "Morning",
                    "Afternoon", "-4 °C", "Sunny", "Cloudy", "Wind", "20 km/h", "Snow line", "1200 m", "My tracks", "2 tracks",
                    "Morning run", "9:00", "Valley", "12.3 km", "1:20 h", "850 m", "Evening run", "8.1 km", "Start", "Finish"};
            // Each expected text has to be found on screen. The found view itself is not used.
            for (String text : texts)
                StandIn.find(activity, text);

            List<View> parts = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), parts);
            // Every pair of parts is compared exactly once, j > i. The message names both parts of
            // the first overlapping pair.
            for (int i = 0; i < parts.size(); i++)
                for (int j = i + 1; j < parts.size(); j++)
                    assertFalse(describe(parts.get(i)) + " overlaps " + describe(parts.get(j)), Rect.intersects(rect(parts.get(i)), rect(parts.get(j))));

            int width = activity.getWindow().getDecorView().getWidth();
            // On a 320 pixel wide window the label's right edge must lie beyond 240 (320 * 3 / 4).
            assertTrue("the right label stands at the right", rect(StandIn.find(activity, "7 of 9 lifts")).right > width * 3 / 4);
            // The same top edge for label and value means they are laid out side by side on one
            // line.
            assertEquals("on one line", rect(StandIn.find(activity, "Snow depth")).top, rect(StandIn.find(activity, "120 cm")).top);

            StandIn.tap(activity, "Webcams");
            assertEquals(standIn.base + "/snow.json", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        }
    }

    /**
     * The visible texts and pictures.
     */
    private static void collect(View view, List<View> parts) {
        // Returning here skips the whole subtree of a view that is not VISIBLE, since its children
        // are not shown either.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Only texts with content and images with a drawable or background count. Containers are
        // excluded, since they hold their children and would always overlap them.
        if (view instanceof TextView && ((TextView) view).getText().length() != 0
                || view instanceof ImageView && (((ImageView) view).getDrawable() != null || view.getBackground() != null))
            parts.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), parts);
    }

    /**
     * Window coordinates put views from different parents on one grid, so any two boxes can be
     * compared.
     */
    private static Rect rect(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * A text is named by its content, and anything else by its class and box.
     */
    private static String describe(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : view.getClass().getSimpleName() + rect(view);
    }
}
