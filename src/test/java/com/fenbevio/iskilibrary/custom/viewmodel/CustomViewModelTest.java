package com.fenbevio.iskilibrary.custom.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.model.ItemListHeader;
import com.fenbevio.iskilibrary.custom.model.ItemMultiline;
import com.fenbevio.iskilibrary.custom.model.ItemText;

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
    public void loadsAScreenFromTheServerAndKeepsItForWhenTheServerIsGone() throws Exception {
        CustomViewModel customViewModel = new CustomViewModel();
        String url;
        try (StandIn standIn = new StandIn(0)) {
            url = standIn.base + "/start.json";
            customViewModel.run(context, url, listener, null, "get", null, null, false, false);
            assertTrue(StandIn.await(() -> calls.contains("onNewData")));
        }
        List<?> items = customViewModel.getCustomModel().getStructure().getList().getItems();
        assertTrue(items.get(0) instanceof ItemText);
        assertTrue(items.get(1) instanceof ItemMultiline);
        assertTrue(customViewModel.getCustomModel().getStructure().getList().getHeader().getItems().get(0) instanceof ItemListHeader);
        assertFalse(customViewModel.isFromCache());
        assertNull(customViewModel.getResponseDate());

        // The server is gone: the screen received last time is shown, with its date.
        calls.clear();
        customViewModel.run(context, url, listener, null, "get", null, null, false, false);
        assertTrue(StandIn.await(() -> calls.contains("onNewData")));
        assertTrue(customViewModel.isFromCache());
        assertNotNull(customViewModel.getResponseDate());

        // Nothing kept for this one: the error view.
        calls.clear();
        customViewModel.run(context, url.replace("start", "nothing"), listener, null, "get", null, null, false, false);
        assertTrue(StandIn.await(() -> customViewModel.errorViewVisibility.get() == View.VISIBLE));
        assertEquals(View.GONE, customViewModel.loadingViewVisibility.get());
        assertFalse(calls.contains("onNewData"));
    }

    @Test
    public void aScreenThatNeedsALoginAsksForIt() throws Exception {
        CustomViewModel customViewModel = new CustomViewModel();
        try (StandIn standIn = new StandIn(0)) {
            customViewModel.run(context, standIn.base + "/private/favorites.json", listener, null, "get", null, null, false, false);
            assertTrue(StandIn.await(() -> calls.contains("onAuthorizationFailed")));
        }
        assertFalse(calls.contains("onNewData"));
    }

    @Test
    public void detectsWhatTheScreenHasToLookFor() {
        CustomViewModel customViewModel = new CustomViewModel();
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
        assertEquals(View.VISIBLE, customViewModel.errorViewVisibility.get());
    }
}
