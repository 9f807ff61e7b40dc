/*
 * Checks the labels of the checklist screen that change at run time: the percentage counter
 * follows the stored and checked runs, a unit item writes the units setting and moves its
 * checkmark, and position placeholders fill in once a location arrives. Each test opens the screen
 * through a StandIn built with 0 inside try-with-resources, so it is closed when the test ends.
 * Changes are polled with StandIn.await rather than asserted at once.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.view.View;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;
import com.fenbevio.iskilibrary.custom.view.CustomFragment;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenbevio.iskiusa.R;

/**
 * Labels that change: the checklist counter, the unit items and the user's position
 * (stubs/content/checklist.json).
 */
@RunWith(RobolectricTestRunner.class)
public class LabelsJobsTest {

    @Test
    public void theCounterShowsTheStoredItemsAndCheckingItemsRaisesIt() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            // Storing "black" in the "runs" preferences before the screen opens makes the counter
            // start at 50 %, so a single further check is enough to reach 100 %.
            SharedPreferencesModule.putString(org.robolectric.RuntimeEnvironment.getApplication(), "runs", "black", "black");
            CustomActivity activity = standIn.open("/checklist.json");
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains("50 %")));
            StandIn.tap(activity, "Blue run");
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains("100 %")));
            // Checking a run stores it under its own key in "runs". The second tap on the same
            // label unchecks it, and the counter falls back to 50 %.
            assertNotNull(SharedPreferencesModule.getString(activity, "runs", "blue"));
            StandIn.tap(activity, "Blue run");
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains("50 %")));
        }
    }

    @Test
    public void aUnitItemSwitchesTheUnitsAndShowsItsCheckmark() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/checklist.json");
            StandIn.tap(activity, "Imperial units");
            // The tap writes "useImperialUnits" under "units" in the general preferences before
            // this line runs, so no await is needed.
            assertEquals("useImperialUnits", SharedPreferencesModule.getString(activity, "sharedPreferencesGeneral", "units"));
            // The checkmark sits in the row two levels above the label, hence the two getParent
            // calls. The metric row is reached the same way, and its checkmark must be GONE, not
            // merely INVISIBLE.
            View imperialRow = (View) StandIn.find(activity, "Imperial units").getParent().getParent();
            assertTrue(StandIn.await(() -> imperialRow.findViewById(R.id.imageViewCheckmark).getVisibility() == View.VISIBLE));
            View metricRow = (View) StandIn.find(activity, "Metric units").getParent().getParent();
            assertEquals(View.GONE, metricRow.findViewById(R.id.imageViewCheckmark).getVisibility());
        }
    }

    @Test
    public void positionPlaceholdersShowTheUsersLocation() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/checklist.json");
            // Until a location is known, both latitude and longitude show as "-".
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains("You are at -, -")));
            Location location = new Location("gps");
            location.setLatitude(47.25);
            location.setLongitude(11.5);
            ((CustomFragment) activity.getSupportFragmentManager().getFragments().get(0)).onLocationChanged(location);
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains("You are at 47.25, 11.5")));
        }
    }
}
