/*
 * Builds the fragment's lists from a custom model and keeps their label text current. Detection
 * helpers scan items for placeholder tokens, the map item and unit-choice items, and record their
 * adapter positions. Update helpers later rebuild label text from tracking data or a device
 * location and notify adapters at those positions. Detection must fill changingLabels and
 * unitItems before any update runs, and a stored position is only right if it matches the adapter
 * being notified. Search views either filter the local adapters on each keystroke or, when a
 * search URL is given, reload from it on submit. Offline favorite lists are sorted, their ids
 * recorded, and rows made draggable.
 */
package com.fenbevio.iskilibrary.custom.view;

import android.hardware.SensorEventListener;
import android.location.Location;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.ChangingLabel;
import com.fenbevio.iskilibrary.custom.model.Item;
import com.fenbevio.iskilibrary.custom.model.ItemMultiline;
import com.fenbevio.iskilibrary.custom.model.ItemText;
import com.fenbevio.iskilibrary.custom.model.NavigationBarItem;
import com.fenbevio.iskilibrary.custom.model.SkimapSearchItem;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModel;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.custom.viewmodel.MapOnTouchListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapFavoritesOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.StartDragListener;
import com.fenbevio.iskilibrary.databinding.FragmentCustomBinding;
import com.fenbevio.iskilibrary.dispatch.DialogOnClickListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.ComparatorFavorites;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.helper.UnitsModule;
import com.fenbevio.iskilibrary.model.DataFavorite;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.NavigationDispatch;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;
import com.fenbevio.iskilibrary.tracking.model.TrackingItem;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;

public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, CustomViewModelListener, MapOnTouchListener, SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener, SkimapFavoritesOnClickListener, StartDragListener, LocationSource {

    /**
     * Latest query text: set on submit when a search URL exists, otherwise on every keystroke
     * while filtering locally.
     */
    private String searchText;

    private CustomViewModel customViewModel;
    private FragmentCustomBinding fragmentCustomBinding;
    /**
     * The model's own List type, written out in full because java.util.List is imported under the
     * short name.
     */
    private com.fenbevio.iskilibrary.custom.model.List list;
    /**
     * Main list adapter, assigned only by initializeRecyclerView when noDivider is false; the
     * tracking update methods null-check it before notifying.
     */
    private ListAdapter listAdapter;
    /**
     * Adapter of the bottom slide-in panel list; its search view filters it directly.
     */
    private ListAdapter listAdapterSlideInPanelBottom;
    /**
     * Extra adapters keyed by string; local search passes every new query to all of them.
     */
    private HashMap<String, ListAdapter> listAdapters;
    private HashMap<String, String> parameters;
    /**
     * Cleared whenever the local search text changes.
     */
    private boolean onMapDrawn;

    private boolean detectUserLocationPlaceholderLabels;
    /**
     * Each entry pairs a label with its adapter position and the text it had when detected, so
     * every update rebuilds from that captured text rather than from already replaced text.
     */
    private List<ChangingLabel> changingLabels;
    /**
     * The label holding IM_TRACKING_DURATION, refreshed on its own by
     * updateTrackingPlaceholderLabelDuration.
     */
    private ChangingLabel changingLabelDuration;
    /**
     * Multiline items whose dispatch type matches use.*Units; updateUnitItems toggles their
     * checkmarks.
     */
    private List<ItemMultiline> unitItems;

    /**
     * Adapter position of the map item; if several map items exist, the last one scanned wins.
     */
    private int mapItemPosition;

    /**
     * Created only for offline lists, where it enables drag reordering.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Item ids of the offline list in their sorted order at setup time.
     */
    private List<String> favoriteIdsOnStartup;
    private boolean listOffline;
    /**
     * Stays -1 unless detectOfflineFavorites finds an image for the favorite icon.
     */
    private int navigationBarItemRightOfflineFavoriteResourceId = -1;
    private int navigationBarItemRightOfflineFavoriteColor;

    /**
     * Replaces IM_TRACKING_DURATION in the captured text with the elapsed time since timestampMs,
     * e.g. a start 3,725,000 ms ago gives 3725 s and "01:02:05". A zero timestamp means no start
     * time and shows "00:00:00". The main list and the top header adapter are both notified at the
     * same stored position.
     */
    private void updateTrackingPlaceholderLabelDuration(long timestampMs) {
        String oldText = changingLabelDuration.getText();
        String newText;

        if (timestampMs != 0) {
            // Integer division drops milliseconds, so the shown time only advances on whole
            // seconds.
            long duration = (System.currentTimeMillis() - timestampMs) / 1000;
            String durationText = createDurationText(duration);
            newText = oldText.replace("IM_TRACKING_DURATION", durationText);
        } else {
            newText = oldText.replace("IM_TRACKING_DURATION", "00:00:00");
        }
        changingLabelDuration.getLabel().setText(newText);
        if (listAdapter != null) {
            listAdapter.notifyItemChanged(changingLabelDuration.getPosition());
        }
        // Also refresh the top header
        if (fragmentCustomBinding.recyclerViewSubHeadersTop.getAdapter() != null) {
            fragmentCustomBinding.recyclerViewSubHeadersTop.getAdapter().notifyItemChanged(changingLabelDuration.getPosition());
        }
    }

    /**
     * Formats seconds as HH:MM:SS and zero-pads each part below 10. Hours are not capped: 360000 s
     * gives "100:00:00".
     */
    private String createDurationText(long duration) {
        int hours = (int) (duration / 3600);
        int minutes = (int) ((duration % 3600) / 60);
        long seconds = (duration % 3600) % 60;
        StringBuilder s = new StringBuilder();
        if (hours < 10) s.append("0");
        s.append(hours);
        s.append(":");
        if (minutes < 10) s.append("0");
        s.append(minutes);
        s.append(":");
        if (seconds < 10) s.append("0");
        s.append(seconds);
        return s.toString();
    }

    /**
     * MM:SS form with minutes uncapped, e.g. 3725 s is 62 min 5 s and gives "62:05".
     */
    private String createDurationText2(long durationSec) {
        int minutes = (int) (durationSec / 60);
        long seconds = durationSec % 60;
        StringBuilder s = new StringBuilder();
        if (minutes < 10) s.append("0");
        s.append(minutes);
        s.append(":");
        if (seconds < 10) s.append("0");
        s.append(seconds);
        return s.toString();
    }

    /**
     * Rebuilds every changing label from its captured text, replacing each tracking token with a
     * value formatted by UnitsModule (steps as a plain number). Tokens are checked one after
     * another on the progressively replaced string, so one label can hold several. Labels without
     * tracking tokens, such as IM_USER labels, are still reset to their captured text and
     * notified.
     */
    private void updateTrackingPlaceholderLabels(TrackingItem trackingItem) {

        // If no placeholder labels exist, skip
        if (changingLabels == null) return;

        // Else loop over all labels
        for (int i = 0; i < changingLabels.size(); i++) {
            ChangingLabel changingLabel = changingLabels.get(i);
            String oldText = changingLabel.getText();
            String newText = oldText;
            // No token is a substring of another, so the order of these checks does not change the
            // result.
            if (newText.contains("IM_TRACKING_DISTANCE_TOTAL")) {
                newText = newText.replace("IM_TRACKING_DISTANCE_TOTAL", UnitsModule.getInstance(context).getDistance(trackingItem.getDistanceTotal()));
            }
            if (newText.contains("IM_TRACKING_DISTANCE_UP")) {
                newText = newText.replace("IM_TRACKING_DISTANCE_UP", UnitsModule.getInstance(context).getDistance(trackingItem.getDistanceUp()));
            }
            if (newText.contains("IM_TRACKING_DISTANCE_DOWN")) {
                newText = newText.replace("IM_TRACKING_DISTANCE_DOWN", UnitsModule.getInstance(context).getDistance(trackingItem.getDistanceDown()));
            }
            if (newText.contains("IM_TRACKING_ALTITUDE_CURRENT")) {
                newText = newText.replace("IM_TRACKING_ALTITUDE_CURRENT", UnitsModule.getInstance(context).getAltitude(trackingItem.getAltitudeCurrent()));
            }
            if (newText.contains("IM_TRACKING_ALTITUDE_UP")) {
                newText = newText.replace("IM_TRACKING_ALTITUDE_UP", UnitsModule.getInstance(context).getAltitude(trackingItem.getAltitudeUp()));
            }
            if (newText.contains("IM_TRACKING_ALTITUDE_DOWN")) {
                newText = newText.replace("IM_TRACKING_ALTITUDE_DOWN", UnitsModule.getInstance(context).getAltitude(trackingItem.getAltitudeDown()));
            }
            if (newText.contains("IM_TRACKING_SPEED_CURRENT")) {
                newText = newText.replace("IM_TRACKING_SPEED_CURRENT", UnitsModule.getInstance(context).getSpeed(trackingItem.getSpeedCurrent()));
            }
            if (newText.contains("IM_TRACKING_SPEED_AVERAGE")) {
                newText = newText.replace("IM_TRACKING_SPEED_AVERAGE", UnitsModule.getInstance(context).getSpeed(trackingItem.getSpeedAverage()));
            }
            if (newText.contains("IM_TRACKING_SPEED_MAX")) {
                newText = newText.replace("IM_TRACKING_SPEED_MAX", UnitsModule.getInstance(context).getSpeed(trackingItem.getSpeedMax()));
            }
            if (newText.contains("IM_TRACKING_STEPS_TOTAL")) {
                newText = newText.replace("IM_TRACKING_STEPS_TOTAL", String.valueOf(trackingItem.getStepsTotal()));
            }
            changingLabel.getLabel().setText(newText);
            if (listAdapter != null) {
                listAdapter.notifyItemChanged(changingLabel.getPosition());
            }
            // Also refresh the top header
            if (fragmentCustomBinding.recyclerViewSubHeadersTop.getAdapter() != null) {
                fragmentCustomBinding.recyclerViewSubHeadersTop.getAdapter().notifyItemChanged(changingLabel.getPosition());
            }
        }
    }

    /**
     * Collects text items whose main label contains "IM_USER" and stores each at position i +
     * offset, which shifts the loop index into the target adapter's position range. changingLabels
     * must already be created. The type check ignores case, so "Text" also matches, and the cast
     * assumes every such item is an ItemText.
     */
    private void detectUserLocationPlaceholderLabels(List<Item> items, int offset) {

        if (items == null) return;

        for (int i = 0; i < items.size(); i++) {
            Item layoutElement = items.get(i);
            if (layoutElement.getItemType().compareToIgnoreCase("text") == 0) {
                ItemText itemText = (ItemText) layoutElement;
                Label textMain = itemText.getTextMain();
                if (textMain != null) {
                    String oldText = textMain.getText();
                    if (oldText != null) {
                        // Items with a null main label or null text are skipped rather than
                        // recorded.
                        if (oldText.contains("IM_USER")) {
                            changingLabels.add(new ChangingLabel(textMain, i + offset, oldText));
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects ItemMultiline items whose dispatch type matches the regex use.*Units.
     * String.matches needs the whole type to match, so "useSystemUnits" qualifies but
     * "useSystemUnitsX" does not. unitItems must already be created.
     */
    private void detectUnitItems(List<Item> items) {

        if (items == null) return;

        for (int i = 0; i < items.size(); i++) {
            Item layoutElement = items.get(i);
            if (layoutElement instanceof ItemMultiline) {
                NavigationDispatch navigationDispatch = layoutElement.getNavigationDispatch();
                if (navigationDispatch != null) {
                    String type = navigationDispatch.getType();
                    if (type != null) {
                        if (type.matches("use.*Units")) {
                            unitItems.add((ItemMultiline) layoutElement);
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the navigation bar item from the custom model and acts only when its dispatch is
     * addOrRemoveFromOfflineFavorites. The stored preference looked up with the dispatch's list id
     * and item id decides the icon: no stored value selects the not-favorite data, any value
     * selects the is-favorite data. If no data or image is present, the icon fields keep their
     * previous values.
     */
    private void detectOfflineFavorites() {

        NavigationBarItem navigationBarItem = HelperModule.getNavigationBarItem(customViewModel.getCustomModel(), false);
        if (navigationBarItem != null) {

            NavigationDispatch navigationDispatch = navigationBarItem.getNavigationDispatch();
            if (navigationDispatch != null) {
                if (navigationDispatch.getType().compareToIgnoreCase("addOrRemoveFromOfflineFavorites") == 0) {
                    DataFavorite dataFavorite;
                    String storedListId = SharedPreferencesModule.getString(context, navigationDispatch.getListId(), navigationDispatch.getItemId());
                    if (storedListId == null) {
                        dataFavorite = navigationDispatch.getDataNotFavorite();
                    } else {
                        dataFavorite = navigationDispatch.getDataIsFavorite();
                    }
                    if (dataFavorite != null) {
                        Image imageFavorite = dataFavorite.getImage();
                        if (imageFavorite != null) {
                            navigationBarItemRightOfflineFavoriteResourceId = imageFavorite.getResourceId();
                            navigationBarItemRightOfflineFavoriteColor = imageFavorite.getColor();
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows "-" in place of each IM_USER coordinate token before any location is known, working
     * from the captured text so later updates still find the tokens. It calls listAdapter without
     * a check, so the main list must be set up first.
     */
    private void initializeUserLocationPlaceholderLabels() {

        for (int i = 0; i < changingLabels.size(); i++) {
            ChangingLabel changingLabel = changingLabels.get(i);
            String oldText = changingLabel.getText();
            String newText = "-";
            if (oldText.contains("IM_USER_LATITUDE")) {
                oldText = oldText.replace("IM_USER_LATITUDE", newText);
            }
            if (oldText.contains("IM_USER_LONGITUDE")) {
                oldText = oldText.replace("IM_USER_LONGITUDE", newText);
            }
            if (oldText.contains("IM_USER_FORMATTED_LATITUDE")) {
                oldText = oldText.replace("IM_USER_FORMATTED_LATITUDE", newText);
            }
            if (oldText.contains("IM_USER_FORMATTED_LONGITUDE")) {
                oldText = oldText.replace("IM_USER_FORMATTED_LONGITUDE", newText);
            }
            changingLabel.getLabel().setText(oldText);
            listAdapter.notifyItemChanged(changingLabel.getPosition());
        }
    }

    /**
     * Substitutes the raw latitude and longitude as String.valueOf doubles, and the formatted
     * forms via HelperModule, into each label's captured text. Only the main adapter is notified
     * here, not the top header.
     */
    private void updateUserLocationPlaceholderLabels(Location location) {

        for (int i = 0; i < changingLabels.size(); i++) {
            ChangingLabel changingLabel = changingLabels.get(i);
            String oldText = changingLabel.getText();
            String newText = oldText;
            if (oldText.contains("IM_USER_LATITUDE")) {
                newText = oldText.replace("IM_USER_LATITUDE", String.valueOf(location.getLatitude()));
            }
            if (newText.contains("IM_USER_LONGITUDE")) {
                newText = newText.replace("IM_USER_LONGITUDE", String.valueOf(location.getLongitude()));
            }
            if (newText.contains("IM_USER_FORMATTED_LATITUDE")) {
                newText = newText.replace("IM_USER_FORMATTED_LATITUDE", HelperModule.getLatitude(location.getLatitude()));
            }
            if (newText.contains("IM_USER_FORMATTED_LONGITUDE")) {
                newText = newText.replace("IM_USER_FORMATTED_LONGITUDE", HelperModule.getLongitude(location.getLongitude()));
            }
            changingLabel.getLabel().setText(newText);
            listAdapter.notifyItemChanged(changingLabel.getPosition());
        }
    }

    /**
     * Reads the chosen unit from the general preferences, with "useSystemUnits" when none is
     * stored. Only an item whose dispatch type equals it exactly, case included, shows its
     * checkmark. No adapter is notified here.
     */
    private void updateUnitItems() {

        String unit = SharedPreferencesModule.getString(context, "sharedPreferencesGeneral", "units");
        if (unit == null) {
            unit = "useSystemUnits";
        }

        for (int i = 0; i < unitItems.size(); i++) {
            ItemMultiline unitItem = unitItems.get(i);
            String type = unitItem.getNavigationDispatch().getType();
            if (type.compareTo(unit) == 0) {
                unitItem.setCheckmarkVisibility(View.VISIBLE);
            } else {
                unitItem.setCheckmarkVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives the view a custom linear layout manager and a divider in both branches. The flag only
     * decides whether the new adapter becomes the tracked main listAdapter with pull-to-refresh,
     * or an untracked adapter.
     */
    private void initializeRecyclerView(RecyclerView recyclerView, com.fenbevio.iskilibrary.custom.model.List list, boolean noDivider) {

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManagerCustom(context));
        addDivider(recyclerView, list);
        if (!noDivider) {
            listAdapter = new ListAdapter(list, this, this);
            // Offline lists are sorted with ComparatorFavorites before the adapter is attached,
            // and their ids are recorded in that order. Every item is cast to ItemMultiline, so an
            // offline list may hold only those.
            if (listOffline) {
                Collections.sort(listAdapter.getItems(), new ComparatorFavorites());
                favoriteIdsOnStartup = new ArrayList<>();
                List<Item> items = listAdapter.getItems();
                for (int i = 0; i < items.size(); i++) {
                    ItemMultiline itemMultiline = (ItemMultiline) items.get(i);
                    favoriteIdsOnStartup.add(itemMultiline.getItemId());
                }
                // Drag starts reach this fragment through StartDragListener, and ItemMoveCallback
                // applies moves to listAdapter.
                listAdapter.setStartDragListener(this);
                ItemMoveCallback callback = new ItemMoveCallback(listAdapter);
                touchHelper = new ItemTouchHelper(callback);
                touchHelper.attachToRecyclerView(recyclerView);
            }
            recyclerView.setAdapter(listAdapter);
            fragmentCustomBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // url, parameters and method are read when a refresh fires, not when the
                    // listener is created.
                    reload(url, parameters, method);
                }
            });
        } else {
            recyclerView.setAdapter(new ListAdapter(list, this, this));
        }
    }

    /**
     * Keeps this adapter in listAdapterSlideInPanelBottom. It must run before
     * initializeSearchViewSlideInPanelBottom, whose listener uses that field.
     */
    private void initializeRecyclerViewSlideInPanelBottom(RecyclerView recyclerView, com.fenbevio.iskilibrary.custom.model.List list) {

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManagerCustom(context));
        addDivider(recyclerView, list);

        listAdapterSlideInPanelBottom = new ListAdapter(list, this, this);
        recyclerView.setAdapter(listAdapterSlideInPanelBottom);
    }

    /**
     * Same offset rule as label detection: the stored position is i + offset in the target
     * adapter.
     */
    private void detectMapItemPosition(List<Item> items, int offset) {

        if (items == null) return;

        for (int i = 0; i < items.size(); i++) {
            Item layoutElement = items.get(i);
            if (layoutElement.getItemType().compareToIgnoreCase("map") == 0) {
                mapItemPosition = i + offset;
            }
        }
    }

    /**
     * initializeSearchViewSkimapSearch casts this recycler's adapter to ListAdapterSkimapSearch,
     * so this setup must come first.
     */
    private void initializeRecyclerViewSkimapSearch(RecyclerView recyclerView, List<SkimapSearchItem> skimapSearchItems) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManagerCustom(context));
        recyclerView.setAdapter(new ListAdapterSkimapSearch(skimapSearchItems, this));
    }

    /**
     * Applies an empty query once at setup, then filters the search list on each text change. A
     * submit only clears focus.
     */
    private void initializeSearchViewSkimapSearch() {

        ((ListAdapterSkimapSearch) fragmentCustomBinding.recyclerViewSkimapSearch.getAdapter()).getFilter().filter("");
        fragmentCustomBinding.searchViewSkimapSearch.setIconifiedByDefault(false);
        fragmentCustomBinding.searchViewSkimapSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                fragmentCustomBinding.searchViewSkimapSearch.clearFocus();
                // Returning false lets the SearchView carry out its default submit handling.
                return false;
            }
            public boolean onQueryTextChange(String newText) {
                ((ListAdapterSkimapSearch) fragmentCustomBinding.recyclerViewSkimapSearch.getAdapter()).getFilter().filter(newText);
                // Returning true marks the text change as handled here.
                return true;
            }
        });
        fragmentCustomBinding.searchViewSkimapSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Works in one of two modes. With a searchUrl, typing does nothing, and a submit stores the
     * query and reloads that URL with "get" and no parameters. Without one, each keystroke stores
     * the text, clears onMapDrawn, and filters the main adapter and every keyed adapter. The hint
     * is set only when given.
     */
    private void initializeSearchView(final String searchUrl, String hint) {

        fragmentCustomBinding.searchView.setIconifiedByDefault(false);
        if (hint != null) {
            fragmentCustomBinding.searchView.setQueryHint(hint);
        }
        fragmentCustomBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                fragmentCustomBinding.searchView.clearFocus();
                if (searchUrl != null) {
                    searchText = query;
                    reload(searchUrl, null, "get");
                }
                return false;
            }
            public boolean onQueryTextChange(String newText) {
                if (searchUrl == null) {
                    searchText = newText;
                    onMapDrawn = false;
                    if (listAdapter != null) listAdapter.getFilter().filter(newText);
                    if (listAdapters != null) {
                        Collection<ListAdapter> collection = listAdapters.values();
                        // This loop variable shadows the listAdapter field, which was already
                        // filtered just above.
                        for (ListAdapter listAdapter : collection) {
                            listAdapter.getFilter().filter(newText);
                        }
                    }
                }
                return true;
            }
        });
        fragmentCustomBinding.searchView.setVisibility(View.VISIBLE);
    }

    /**
     * The change listener calls listAdapterSlideInPanelBottom without a null check, so the panel
     * list must be set up before typing starts.
     */
    private void initializeSearchViewSlideInPanelBottom() {

        fragmentCustomBinding.searchViewSlideInPanelBottom.setIconifiedByDefault(false);
        fragmentCustomBinding.searchViewSlideInPanelBottom.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                fragmentCustomBinding.searchViewSlideInPanelBottom.clearFocus();
                return false;
            }
            public boolean onQueryTextChange(String newText) {
                listAdapterSlideInPanelBottom.getFilter().filter(newText);
                return true;
            }
        });
        fragmentCustomBinding.searchViewSlideInPanelBottom.setVisibility(View.VISIBLE);
    }

}
