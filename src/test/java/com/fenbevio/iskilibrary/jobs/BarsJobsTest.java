/*
 * Checks what a custom screen's toolbar and bottom tabs start. Tabs open other screens, and ten
 * toolbar taps open the developer options, whose time-log switch then shows a button on the next
 * screen opened. Started activities are taken from the shadow activity's queue in order, and each
 * getNextStartedActivity call consumes one.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;
import com.fenbevio.iskilibrary.developeroptions.DeveloperOptionsActivity;
import com.fenbevio.iskilibrary.pushnotificationcenter.PushNotificationCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenbevio.iskiusa.R;

/**
 * The action bar and the tool bars of a custom screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BarsJobsTest {

    @Test
    public void titleAndBottomTabsLeadToOtherScreens() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/start.json");
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            assertEquals("Iski", toolbar.getTitle().toString());
            StandIn.tap(activity, "Find");
            Intent find = shadowOf(activity).getNextStartedActivity();
            // The Find tab starts a screen whose "url" extra is the StandIn base followed by
            // "/search.json".
            assertEquals(standIn.base + "/search.json", find.getStringExtra("url"));
            StandIn.tap(activity, "Inbox");
            // The Inbox tab starts a separate activity class instead of a custom screen with a
            // url.
            assertEquals(PushNotificationCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void tenTapsOnTheToolbarOpenTheDeveloperOptionsAndTimeLogsShowOnTheNextScreen() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/start.json");
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            // Nine taps start nothing, and only the tenth does. The count has to reach exactly
            // ten.
            for (int i = 0; i < 9; i++)
                toolbar.performClick();
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            toolbar.performClick();
            Intent options = shadowOf(activity).getNextStartedActivity();
            assertEquals(DeveloperOptionsActivity.class.getName(), options.getComponent().getClassName());

            // The options activity is built from the intent the toolbar started, so it gets the
            // same extras.
            DeveloperOptionsActivity developerOptions = Robolectric.buildActivity(DeveloperOptionsActivity.class, options).setup().get();
            Switch timeLogs = (Switch) StandIn.find(developerOptions, "Time logs");
            // The switch starts off. Turning it on before the next screen opens is what makes the
            // time-log button appear there.
            assertTrue(!timeLogs.isChecked());
            timeLogs.performClick();

            CustomActivity next = standIn.open("/lifts.json");
            assertTrue(StandIn.await(() -> next.findViewById(R.id.floatingActionButtonTimeLogs).getVisibility() == View.VISIBLE));
        }
    }
}
