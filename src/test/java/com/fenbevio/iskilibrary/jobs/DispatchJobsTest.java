/*
 * Covers actions on one screen that finish only after something else answers: a permission result
 * before sharing, a server reply naming the next screen, and a login screen's result before a
 * protected screen loads. Each test plays the answering side itself, through the permission
 * callback, WebActivity's LoginHandler or receiveResult. It then reads what was started through
 * the shadow activity.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.web.view.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import fenbevio.iskiusa.R;

/**
 * Dispatches that answer later: share, server, and a screen that needs a login
 * (stubs/content/share.json).
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchJobsTest {

    @Test
    public void shareAsksForTheWritePermissionThenSharesTextAndImage() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/share.json");
            StandIn.tap(activity, "Share the snow report");
            // The share action first asks for WRITE_EXTERNAL_STORAGE, and the request code it used
            // is read back from the shadow.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
            // The permission is also granted on the shadow application, so later permission checks
            // agree with the result array. That array holds 0, PackageManager.PERMISSION_GRANTED.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
            // The system's permission dialog is a started activity too; the chooser follows it.
            Intent[] chooser = new Intent[1];
            // The loop drains started activities until one with ACTION_CHOOSER appears. The
            // chooser is kept in a one-element array because a lambda can only capture effectively
            // final locals.
            assertTrue(StandIn.await(() -> {
                for (Intent started; chooser[0] == null && (started = shadowOf(activity).getNextStartedActivity()) != null; )
                    if (Intent.ACTION_CHOOSER.equals(started.getAction()))
                        chooser[0] = started;
                return chooser[0] != null;
            }));
            // The real SEND intent is the chooser's EXTRA_INTENT. Its text joins the prefix, a
            // newline and the url, and its image is a content Uri after "/snow.png" was fetched.
            Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("Fresh snow at \n" + standIn.base + "/snow.json", send.getStringExtra(Intent.EXTRA_TEXT));
            Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", image.getScheme());
            assertTrue(standIn.requests.contains("GET /snow.png"));
        }
    }

    @Test
    public void aServerDispatchOpensTheScreenTheServerNames() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/share.json");
            StandIn.tap(activity, "Ask the server");
            // peekNextStartedActivity waits without consuming, so getNextStartedActivity on the
            // next line still returns the same intent.
            assertTrue(StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
            assertEquals(standIn.base + "/lifts.json", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
            // The body goes as the screen gave it.
            String posted = standIn.posted().get(0);
            // The posted text is compared as a whole. The body must be the final line, after a
            // newline, and match exactly.
            assertTrue(posted, posted.startsWith("POST /next.json") && posted.endsWith("\n{\"resort\":\"Edelweiss\",\"guests\":3}"));
        }
    }

    @Test
    public void aScreenThatNeedsALoginOpensTheLoginScreenAndComesBack() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/share.json");
            StandIn.tap(activity, "My favorites");
            Intent favorites = shadowOf(activity).getNextStartedActivity();
            // The favorites intent carries showLoginScreen, which makes the screen start the login
            // for a result when it is built.
            assertTrue(favorites.getBooleanExtra("showLoginScreen", false));

            CustomActivity screen = Robolectric.buildActivity(CustomActivity.class, favorites).setup().get();
            Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(WebActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("usedAsLoginScreen", false));

            // The login page hands the login data to its JavaScript interface.
            WebActivity webActivity = Robolectric.buildActivity(WebActivity.class, login).setup().get();
            // The login page is the loginUrl string resource, loaded into the WebView that is the
            // activity's content view.
            assertEquals(webActivity.getString(R.string.loginUrl), shadowOf((WebView) shadowOf(webActivity).getContentView()).getLastLoadedUrl());
            // LoginHandler is an inner class, so it is created on this WebActivity. It receives a
            // header name and value.
            webActivity.new LoginHandler().onLogin("Authorization", "Bearer demo");
            // The result of await is ignored because the assertion on the next line checks the
            // same condition.
            StandIn.await(webActivity::isFinishing);
            assertTrue(webActivity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(webActivity).getResultCode());
            assertTrue(HelperModule.isUserLoggedIn(webActivity));

            // Delivering RESULT_OK for the login intent makes the screen start itself again with
            // the same url. The rebuilt screen then shows the signed-in content.
            shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null);
            Intent again = shadowOf(screen).getNextStartedActivity();
            assertEquals(favorites.getStringExtra("url"), again.getStringExtra("url"));
            CustomActivity signedIn = Robolectric.buildActivity(CustomActivity.class, again).setup().get();
            assertTrue(StandIn.await(() -> StandIn.texts(signedIn).contains("Only for signed-in users.")));
        }
    }
}
