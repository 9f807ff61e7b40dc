/*
 * Turns Dispatch JSON into intents through DispatchModule.getInstance(context).getIntent. It
 * checks the target activity and extras, the dispatches that act without giving an intent, and a
 * server dispatch that reports back to the listener. The BaseFragmentListener is a proxy that
 * records each method name with its arguments, so the test can wait for calls and inspect them.
 */
package com.fenbevio.iskilibrary.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.base.BaseFragmentListener;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.pushnotificationcenter.PushNotificationCenterActivity;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;
import com.fenbevio.iskilibrary.web.view.WebActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DispatchModuleTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object[]> calls = new ArrayList<>();
    private final BaseFragmentListener listener = (BaseFragmentListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{BaseFragmentListener.class}, (proxy, method, args) -> {
                calls.add(new Object[]{method.getName(), args});
                return null;
            });

    private Intent intent(String json) {
        // Each dispatch is parsed with plain Gson and handed to the shared module instance along
        // with the recording listener.
        return DispatchModule.getInstance(context).getIntent(new Gson().fromJson(json, Dispatch.class), listener);
    }

    @Test
    public void screenDispatchesOpenTheirScreens() {
        // A custom dispatch carries each field into an extra, with body passed on as its JSON text
        // and the login object turning into showLoginScreen.
        Intent custom = intent("{\"type\":\"custom\",\"url\":\"http://127.0.0.1/lifts.json\",\"method\":\"post\","
                + "\"body\":{\"lift\":3},\"listId\":\"favorites\",\"statisticType\":\"lifts\",\"sendLoginData\":true,"
                + "\"parameters\":{\"day\":\"2024-03-09\"},\"login\":{}}");
        assertEquals(CustomActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals("http://127.0.0.1/lifts.json", custom.getStringExtra("urlOriginal"));
        // url gains the parameters and an empty ids parameter in its query, while urlOriginal
        // keeps the dispatch's url unchanged.
        assertEquals("http://127.0.0.1/lifts.json?day=2024-03-09&ids=", custom.getStringExtra("url"));
        assertEquals("post", custom.getStringExtra("method"));
        assertEquals("{\"lift\":3}", custom.getStringExtra("body"));
        assertEquals("favorites", custom.getStringExtra("listId"));
        assertEquals("lifts", custom.getStringExtra("statisticType"));
        assertTrue(custom.getBooleanExtra("sendLoginData", false));
        assertTrue(custom.getBooleanExtra("showLoginScreen", false));

        Intent web = intent("{\"type\":\"web\",\"url\":\"http://127.0.0.1/page.html\"}");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page.html", web.getStringExtra("url"));
        assertEquals(PushNotificationCenterActivity.class.getName(),
                intent("{\"type\":\"pushNotificationCenter\"}").getComponent().getClassName());
        // dismissScreen gives an intent with the dismissScreen extra set, not null.
        assertTrue(intent("{\"type\":\"dismissScreen\"}").getBooleanExtra("dismissScreen", false));
        // An unknown type gives null.
        assertNull(intent("{\"type\":\"unknown\"}"));
    }

    @Test
    public void logoutForgetsTheLoginData() {
        // An Authorization value in the login preferences is what makes the user count as logged
        // in.
        SharedPreferencesModule.putString(context, "sharedPreferencesLogin", "Authorization", "Bearer 1");
        assertTrue(HelperModule.isUserLoggedIn(context));
        // Logout returns no intent but clears that login data.
        assertNull(intent("{\"type\":\"logout\"}"));
        assertFalse(HelperModule.isUserLoggedIn(context));
    }

    @Test
    public void aServerDispatchThatNeedsALoginSaysSo() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            intent("{\"type\":\"server\",\"url\":\"" + standIn.base + "/private/next.json\"}");
            // The server dispatch reports back later through the listener, so the test runs the
            // looper until two calls are recorded.
            assertTrue(StandIn.await(() -> calls.size() == 2));
            // The second call's third argument is TRUE for this url under /private, the listener's
            // sign that a login is needed.
            assertEquals(Boolean.TRUE, ((Object[]) calls.get(1)[1])[2]);
        }
    }
}
