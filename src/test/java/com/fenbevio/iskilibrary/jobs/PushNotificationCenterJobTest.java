/*
 * Fills the push notification store with three entries, reaches the notification center from the
 * start screen's Inbox tab, and checks its list and edits. It checks the ordering, the dropping of
 * an old entry, the unread marker, following a dispatch and deleting in edit mode. The center
 * activity is built from the intent the Inbox tap started, so it receives what the start screen
 * passes on. Storage is read back through SharedPreferencesModule to confirm that each change
 * reaches preferences and not only the screen.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;
import com.fenbevio.iskilibrary.pushnotificationcenter.PushNotificationCenterActivity;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenbevio.iskiusa.R;

/**
 * The push notification center, reached from the start screen's Inbox tab: it lists the stored
 * notifications, marks the unread ones, follows a notification's dispatch and deletes in edit
 * mode.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationCenterJobTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each notification is stored as JSON under its own message text as the key, so the message is
     * both the key and the shown text. Its dispatch is always of type "custom" with the given url.
     */
    private void store(String message, long timestamp, boolean read, String url) {
        SharedPreferencesModule.putString(context, "sharedPreferencesPushNotifications", message, "{\"message\":\"" + message
                + "\",\"timestamp\":" + timestamp + ",\"read\":" + read + ",\"dispatch\":{\"type\":\"custom\",\"url\":\"" + url + "\"}}");
    }

    @Test
    public void listsReadsAndDeletesTheNotifications() throws Exception {
        // The offsets are 1 minute, 1 hour and 40 days. The last is 40L * 24 * 3600000 =
        // 3,456,000,000 ms, more than int's 2,147,483,647, so the L keeps the product from
        // overflowing.
        long now = System.currentTimeMillis();
        try (StandIn standIn = new StandIn(0)) {
            store("Lift 3 is open", now - 60000, false, standIn.base + "/lifts.json");
            store("Powder alarm", now - 3600000, true, standIn.base + "/snow.json");
            store("Last season", now - 40L * 24 * 3600000, false, standIn.base + "/snow.json");

            CustomActivity start = standIn.open("/start.json");
            // The Inbox tap only starts the activity. The test builds it itself from the captured
            // intent.
            StandIn.tap(start, "Inbox");
            Intent inbox = shadowOf(start).getNextStartedActivity();
            PushNotificationCenterActivity activity = Robolectric.buildActivity(PushNotificationCenterActivity.class, inbox).setup().get();
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains("Powder alarm")));
            // Newest first; older than 30 days is dropped from storage.
            assertTrue(StandIn.texts(activity).indexOf("Lift 3 is open") < StandIn.texts(activity).indexOf("Powder alarm"));
            assertFalse(StandIn.texts(activity).contains("Last season"));
            assertNull(SharedPreferencesModule.getString(context, "sharedPreferencesPushNotifications", "Last season"));
            // The read icon sits in the label's direct parent row and is VISIBLE for the unread
            // notification.
            View unreadRow = (View) StandIn.find(activity, "Lift 3 is open").getParent();
            assertEquals(View.VISIBLE, unreadRow.findViewById(R.id.imageViewReadIcon).getVisibility());

            // Following the notification starts its lifts.json screen and rewrites the stored
            // entry with "read":true.
            StandIn.tap(activity, "Lift 3 is open");
            assertEquals(standIn.base + "/lifts.json", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
            assertTrue(SharedPreferencesModule.getString(context, "sharedPreferencesPushNotifications", "Lift 3 is open").contains("\"read\":true"));

            // Edit mode reveals the remove icon in each row. Clicking it drops the row from the
            // list and its entry from storage.
            assertTrue(shadowOf(activity).clickMenuItem(R.id.itemEdit));
            View readRow = (View) StandIn.find(activity, "Powder alarm").getParent();
            assertTrue(StandIn.await(() -> readRow.findViewById(R.id.imageViewRemove).getVisibility() == View.VISIBLE));
            readRow.findViewById(R.id.imageViewRemove).performClick();
            assertTrue(StandIn.await(() -> !StandIn.texts(activity).contains("Powder alarm")));
            assertNull(SharedPreferencesModule.getString(context, "sharedPreferencesPushNotifications", "Powder alarm"));
        }
    }
}
