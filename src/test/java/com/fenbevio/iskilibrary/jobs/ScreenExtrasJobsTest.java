/*
 * Checks what the welcome screen does on its own once loaded. It shows the pop-over until
 * dismissed and not again for the same id. It stores an access key and shows the green access key
 * button, whose tap opens the checklist with the login flag. It runs an initial dispatch that
 * shows an alert. The first test opens the screen twice through one StandIn, so the second screen
 * reads the state the first one stored.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fenbevio.iskiusa.R;

/**
 * What a screen shows by itself (stubs/content/welcome.json): the pop-over once per id, the
 * access key button, and the initial dispatch.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenExtrasJobsTest {

    @Test
    public void thePopOverShowsOncePerId() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity first = standIn.open("/welcome.json");
            assertEquals(View.VISIBLE, first.findViewById(R.id.frameLayoutPopOver).getVisibility());
            assertTrue(StandIn.texts(first).contains("New: night skiing on Fridays"));
            // The floating action button dismisses the pop-over, hiding it with GONE.
            first.findViewById(R.id.floatingActionButtonPopOver).performClick();
            assertEquals(View.GONE, first.findViewById(R.id.frameLayoutPopOver).getVisibility());

            CustomActivity second = standIn.open("/welcome.json");
            // The second screen finds the pop-over's id already seen, so it starts hidden.
            assertEquals(View.GONE, second.findViewById(R.id.frameLayoutPopOver).getVisibility());
        }
    }

    @Test
    public void theAccessKeyButtonIsGreenOnceAKeyIsStoredAndATapFollowsItsDispatch() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/welcome.json");
            // Loading the screen stores "community-42" as the access key id in the community
            // preferences.
            assertEquals("community-42", SharedPreferencesModule.getString(activity, "sharedPreferencesCommunity", "accessKeyId"));
            View accessKey = activity.findViewById(R.id.imageViewAccessKey);
            assertEquals(View.VISIBLE, accessKey.getVisibility());
            // The green button is identified by the drawable resource it was created from.
            assertEquals(R.drawable.access_key_button_green, shadowOf(((android.widget.ImageView) accessKey).getDrawable()).getCreatedFromResId());
            long now = SystemClock.uptimeMillis();
            // A down followed 50 ms later by an up at the same point forms a tap. The started
            // screen gets the checklist url and showLoginScreen set to true.
            accessKey.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            accessKey.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(standIn.base + "/checklist.json", next.getStringExtra("url"));
            assertTrue(next.getBooleanExtra("showLoginScreen", false));
        }
    }

    @Test
    public void theInitialDispatchRunsOnceTheScreenIsLoaded() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            standIn.open("/welcome.json");
            // The alert appears only after loading, hence the wait instead of an immediate check.
            assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() != null));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Have a good day on the slopes.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
    }
}
