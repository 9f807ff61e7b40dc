/*
 * Tests offline favorites kept in the "favorites" preferences file, one JSON entry per key with a
 * title and a position. The right menu item toggles the current screen in and out of the list, and
 * the favorites screen lists the entries. In edit mode rows can be moved, and the new order is
 * written when the screen stops, even if a search was filtering the list at the time. Two tests
 * seed entries with HelperModule.convertToJson, at positions 0 and 1, before the screen opens.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.model.Item;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;
import com.fenbevio.iskilibrary.custom.view.ListAdapter;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import fenbevio.iskiusa.R;

/**
 * Offline favorites: a screen is added to and removed from a list, and the list is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobsTest {

    /**
     * The application context whose "favorites" preferences the screens read and write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aScreenIsAddedAndRemovedAndTheListShowsIt() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity snow = standIn.open("/snow.json");
            // The first click on the snow screen stores it under the key "snow". The second click
            // on the same screen removes that key again.
            assertTrue(shadowOf(snow).clickMenuItem(R.id.itemRight));
            String stored = SharedPreferencesModule.getString(context, "favorites", "snow");
            assertNotNull(stored);
            assertTrue(stored.contains("\"title\":\"Snow report\""));

            CustomActivity favorites = standIn.open("/favorites.json");
            assertTrue(StandIn.texts(favorites).contains("Snow report"));

            assertTrue(shadowOf(snow).clickMenuItem(R.id.itemRight));
            assertNull(SharedPreferencesModule.getString(context, "favorites", "snow"));
        }
    }

    @Test
    public void inEditModeTheListIsReorderedAndTheOrderIsKeptWhenTheScreenStops() throws Exception {
        // "Lifts" at position 0 and "Snow" at 1 make the list show Lifts first.
        SharedPreferencesModule.putString(context, "favorites", "a", HelperModule.convertToJson("http://SERVER/lifts.json", "custom", null, "Lifts", null, 0));
        SharedPreferencesModule.putString(context, "favorites", "b", HelperModule.convertToJson("http://SERVER/snow.json", "custom", null, "Snow", null, 1));
        try (StandIn standIn = new StandIn(0)) {
            ActivityController<CustomActivity> controller = standIn.start("/favorites.json");
            CustomActivity favorites = controller.get();
            assertTrue(StandIn.texts(favorites).indexOf("Lifts") < StandIn.texts(favorites).indexOf("Snow"));
            // On the favorites screen the right menu item turns on edit mode, and the remove icons
            // appear.
            assertTrue(shadowOf(favorites).clickMenuItem(R.id.itemRight));
            assertTrue(StandIn.await(() -> favorites.findViewById(R.id.imageViewRemove).getVisibility() == View.VISIBLE));

            RecyclerView recyclerView = favorites.findViewById(R.id.recyclerView);
            ((ListAdapter) recyclerView.getAdapter()).onRowMoved(1, 0);
            controller.pause().stop();
            assertTrue(SharedPreferencesModule.getString(context, "favorites", "b").contains("\"position\":0"));
            assertTrue(SharedPreferencesModule.getString(context, "favorites", "a").contains("\"position\":1"));
        }
    }

    @Test
    public void aRowDraggedWhileSearchingKeepsItsPlaceWhenTheSearchIsCleared() throws Exception {
        SharedPreferencesModule.putString(context, "favorites", "a", HelperModule.convertToJson("http://SERVER/lifts.json", "custom", null, "Lifts", null, 0));
        SharedPreferencesModule.putString(context, "favorites", "b", HelperModule.convertToJson("http://SERVER/snow.json", "custom", null, "Snow", null, 1));
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity favorites = standIn.open("/favorites.json");
            SearchView searchView = favorites.findViewById(R.id.searchView);
            ListAdapter adapter = (ListAdapter) ((RecyclerView) favorites.findViewById(R.id.recyclerView)).getAdapter();
            // The unfiltered list is kept so the wait below can tell, by object identity, when the
            // search has replaced it.
            List<Item> all = adapter.getItems();
            searchView.setQuery("s", false);
            assertTrue(StandIn.await(() -> adapter.getItems() != all));
            assertTrue(shadowOf(favorites).clickMenuItem(R.id.itemRight));
            // The move is made on the filtered list. Clearing the search must carry it over,
            // leaving Snow before Lifts in the full list.
            adapter.onRowMoved(1, 0);
            List<Item> found = adapter.getItems();
            searchView.setQuery("", false);
            assertTrue(StandIn.await(() -> adapter.getItems() != found));
            assertTrue(StandIn.await(() -> StandIn.texts(favorites).indexOf("Snow") >= 0));
            assertTrue(StandIn.texts(favorites).indexOf("Snow") < StandIn.texts(favorites).indexOf("Lifts"));
        }
    }
}
