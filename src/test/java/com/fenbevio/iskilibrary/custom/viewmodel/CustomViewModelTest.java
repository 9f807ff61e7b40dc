/*
 * Drives CustomViewModel through run and onHttpResponse with a listener proxy that records method
 * names. One test loads a screen from the content server that StandIn runs, stops the server, and
 * loads the same url again to see it served from cache with a response date. The other feeds JSON
 * straight to onHttpResponse and checks the flags the view model derives from the screen, and that
 * unreadable JSON shows the error view.
 */
package com.fenbevio.iskilibrary.custom.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.fenbevio.iskilibrary.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomViewModelTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private final CustomViewModelListener listener = (CustomViewModelListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{CustomViewModelListener.class}, (proxy, method, args) -> {
                calls.add(method.getName());
                return null;
            });

    @Test
    public void aScreenReceivedBeforeIsShownWithItsDateWhenTheServerIsGone() throws Exception {
        CustomViewModel customViewModel = new CustomViewModel();
        String url;
        // Port 0 lets the server pick a free port; base carries the port it reports.
        try (StandIn standIn = new StandIn(0)) {
            url = standIn.base + "/start.json";
            customViewModel.run(context, url, listener, null, "get", null, null, false, false);
            assertTrue(StandIn.await(() -> calls.contains("onNewData")));
        }
        // Checked after the server closed: the first run's data came over the network.
        assertFalse(customViewModel.isFromCache());

        calls.clear();
        // Same url with the server stopped; onNewData still arrives, so the data has to come from
        // what the first run kept.
        customViewModel.run(context, url, listener, null, "get", null, null, false, false);
        assertTrue(StandIn.await(() -> calls.contains("onNewData")));
        assertTrue(customViewModel.isFromCache());
        assertNotNull(customViewModel.getResponseDate());
    }

    @Test
    public void detectsWhatTheScreenHasToLookFor() {
        CustomViewModel customViewModel = new CustomViewModel();
        // The JSON holds a placeholder text, a useImperialUnits dispatch, a p2pUserLocation entry
        // and showTrackingLine; the four flags asserted true follow from these, and the two
        // asserted false have nothing here to set them.
        customViewModel.onHttpResponse("{\"configuration\":{\"p2pUserLocation\":{}},\"structure\":{\"list\":{\"items\":["
                + "{\"viewType\":\"text\",\"textMain\":{\"text\":\"At IM_USER_LATITUDE\"}},"
                + "{\"viewType\":\"multiline\",\"navigationDispatch\":{\"type\":\"useImperialUnits\"}}]},"
                + "\"map\":{\"showTrackingLine\": true}}}", true, null);
        assertTrue(customViewModel.getDetectUserLocationPlaceholderLabels());
        assertTrue(customViewModel.getDetectUnitItems());
        assertTrue(customViewModel.getP2pUserLocation());
        assertTrue(customViewModel.getDrawTrackingLineOnly());
        assertFalse(customViewModel.getDetectOfflineFavorites());
        assertFalse(customViewModel.getNavigationDispatchShowMapLocation());

        // Data that can't be read is an error.
        customViewModel.onHttpResponse("{\"structure\": [", true, null);
        // A parse failure shows as the error view's visibility rather than as an exception out of
        // onHttpResponse.
        assertEquals(View.VISIBLE, customViewModel.errorViewVisibility.get());
    }
}
