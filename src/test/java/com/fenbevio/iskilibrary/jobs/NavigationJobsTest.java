/*
 * Checks the navigation dispatches that act within the lifts screen. These cover sorting the list,
 * an action sheet whose second choice reloads with a parameter, alerts with and without buttons,
 * and a side panel item that starts another screen. Each test opens lifts.json through StandIn and
 * reads the result from the on-screen texts, the latest dialog, the recorded requests or the next
 * started activity.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import fenbevio.iskiusa.R;

/**
 * The in-place navigation dispatches of a custom screen (stubs/content/lifts.json).
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest {

    @Test
    public void sortReordersTheList() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/lifts.json");
            StandIn.tap(activity, "By height");
            // Sorting by height puts Chair 2 (2400 m) ahead of Gondola (2100 m), so the highest
            // comes first.
            assertTrue(StandIn.await(() -> StandIn.texts(activity).indexOf("Chair 2") < StandIn.texts(activity).indexOf("Gondola")));
            StandIn.tap(activity, "By name");
            // Texts 3 to 8 are the three rows, each name followed by its height. Sorting by name
            // gives alphabetical order: Chair 2, Gondola, T-bar.
            assertTrue(StandIn.await(() -> StandIn.texts(activity).subList(3, 9).equals(
                    Arrays.asList("Chair 2", "2400 m", "Gondola", "2100 m", "T-bar", "1800 m"))));
        }
    }

    @Test
    public void theActionSheetWithAMessageListsItsItemsAndReloadsWithParameters() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/lifts.json");
            // The right toolbar item opens the action sheet as an AlertDialog with a message and a
            // list of choices.
            assertTrue(shadowOf(activity).clickMenuItem(R.id.itemRight));
            StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("What should the list show?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            ArrayList<View> reload = new ArrayList<>();
            // The dialog's list is reached through the "Reload" text view, whose parent is the
            // ListView holding both choices.
            dialog.getWindow().getDecorView().findViewsWithText(reload, "Reload", View.FIND_VIEWS_WITH_TEXT);
            ListView choices = (ListView) reload.get(0).getParent();
            assertEquals(2, choices.getAdapter().getCount());
            assertEquals("Reload", choices.getAdapter().getItem(1).toString());
            // Clicking position 1, "Reload", fetches the content again with area=north appended,
            // which shows up in the recorded requests.
            choices.performItemClick(null, 1, 1);
            assertTrue(StandIn.await(() -> standIn.requests.contains("GET /lifts.json?area=north")));
        }
    }

    @Test
    public void anAlertShowsItsMessageWithOrWithoutButtons() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/lifts.json");
            // The T-bar alert carries an OK button. The Chair 2 alert is only checked for its
            // message.
            StandIn.tap(activity, "T-bar");
            assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() != null));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Closed for maintenance.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            dialog.dismiss();

            StandIn.tap(activity, "Chair 2");
            // The dismissed dialog stays the latest one until a new dialog appears, so the wait
            // compares against it instead of checking for null.
            assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() != dialog));
            assertEquals("Open until 16:00.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        }
    }

    @Test
    public void theSidePanelListsItsItemsAndFollowsTheirDispatches() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/lifts.json");
            DrawerLayout drawerLayout = activity.findViewById(R.id.drawerLayout);
            // Opening without animation makes the panel's contents appear without waiting for the
            // drawer to slide in.
            drawerLayout.openDrawer(Gravity.START, false);
            RecyclerView panel = activity.findViewById(R.id.recyclerViewNavigationDrawerLeft);
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains("Side panel: Home")));
            // The panel holds exactly one item.
            assertEquals(1, panel.getAdapter().getItemCount());
            StandIn.tap(activity, "Side panel: Home");
            // The panel item's dispatch starts a new screen whose "url" extra is the start.json
            // served under standIn.base.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(standIn.base + "/start.json", next.getStringExtra("url"));
        }
    }
}
