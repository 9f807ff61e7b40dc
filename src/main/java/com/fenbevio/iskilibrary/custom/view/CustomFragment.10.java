/*
 * Builds a screen that can show a Google map, an inclinometer view and sortable, searchable lists,
 * including lists made from locally stored tracks and offline favorites. addNavigationItemRight
 * configures the action bar's right item from the view model's navigation bar item, or from an
 * offline favorite icon override. setUpGoogleMap fits the camera around the last known location.
 * setUpOfflineTrackList and setUpOfflineList store a freshly built list in the list field and pass
 * it to initializeRecyclerView. sortList later sorts a copy of that same list's items and caches
 * one adapter per key and order. listOffline, set while building offline favorites, changes how
 * the right menu item is drawn.
 */
package com.fenbevio.iskilibrary.custom.view;
import android.Manifest;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.base.BaseApplication;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.Header;
import com.fenbevio.iskilibrary.custom.model.Item;
import com.fenbevio.iskilibrary.custom.model.ItemListOffline;
import com.fenbevio.iskilibrary.custom.model.ItemMultiline;
import com.fenbevio.iskilibrary.custom.model.ItemTrackListOffline;
import com.fenbevio.iskilibrary.custom.model.Map;
import com.fenbevio.iskilibrary.custom.model.NavigationBarItem;
import com.fenbevio.iskilibrary.custom.model.OfflineFavorite;
import com.fenbevio.iskilibrary.custom.model.Separator;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModel;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.custom.viewmodel.MapOnTouchListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapFavoritesOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.StartDragListener;
import com.fenbevio.iskilibrary.databinding.ActionView2Binding;
import com.fenbevio.iskilibrary.databinding.FragmentCustomBinding;
import com.fenbevio.iskilibrary.dispatch.DialogOnClickListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.Comparator;
import com.fenbevio.iskilibrary.helper.DateModule;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.helper.LocationModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import com.fenbevio.iskilibrary.recyclerview.DividerItemDecoration;
import com.fenbevio.iskilibrary.storage.InternalStorageModule;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;

public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, CustomViewModelListener, MapOnTouchListener, SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener, SkimapFavoritesOnClickListener, StartDragListener, LocationSource {
    private CustomViewModel customViewModel;
    private FragmentCustomBinding fragmentCustomBinding;
    private Dispatch dispatch;
    private GoogleMap googleMap;
    /**
     * Read only by setUpGoogleMap here: when true, or when the view model draws the tracking line
     * only, the camera is moved to the user location.
     */
    private boolean viewBound;
    /**
     * Set to true at the end of setUpGoogleMap, even if the user location step was skipped, but
     * not when googleMap was still null.
     */
    private boolean googleMapSetUp;

    /** The camera update used to center the map on the user location. */
    private CameraUpdate cameraUpdate;

    /** The inclinometer. */
    private boolean inclinometer;

    /** The list adapter. */
    private ListAdapter listAdapter;

    /** The list adapters by sort key and order. */
    private HashMap<String, ListAdapter> listAdapters;

    /** Whether the options menu was created. */
    private boolean optionsMenuCreated;

    /** Whether the action bar was initialized. */
    private boolean actionBarInitialized;

    /** The menu. */
    private Menu menu_2;

    /** Whether the list shows offline favorites. */
    private boolean listOffline;

    /** The action bar tint color. */
    private int actionBarTintColor;

    /** The navigation bar item right offline favorite resource id. */
    private int navigationBarItemRightOfflineFavoriteResourceId = -1;

    /** The navigation bar item right offline favorite color. */
    private int navigationBarItemRightOfflineFavoriteColor;

    /** The bitmap navigation item right. */
    private Bitmap bitmapNavigationItemRight;

    /** The bitmap navigation item right global. */
    public static Bitmap bitmapNavigationItemRightGlobal;

    /** The resource id navigation item right global. */
    public static int resourceIdNavigationItemRightGlobal;

    /** The inclinometer rotation matrix. */
    private float[] rotationMatrix;

    /** The inclinometer orientation. */
    private float[] orientation;

    /** The map. */
    private Map map;

    /** The list. */
    private com.fenbevio.iskilibrary.custom.model.List list;

    /** The handler. */
    private Handler handler;

    /** The navigation bar item right. */
    private NavigationBarItem navigationBarItemRight;

    /**
     * Add navigation item right.
     */
    private void addNavigationItemRight() {
        // menu_2 and the action bar must both exist before the right item can be changed, so the
        // method does nothing until both flags are true.
        if (!optionsMenuCreated || !actionBarInitialized)
            return;

        navigationBarItemRight = HelperModule.getNavigationBarItem(customViewModel.getCustomModel(), false);

        // With no configured item, ordinary lists drop the right menu item entirely, while an
        // offline favorites list keeps it and shows the favorites-edit icon tinted with
        // actionBarTintColor.
        if (navigationBarItemRight == null) {
            if (!listOffline)
                menu_2.removeItem(R.id.itemRight);
            else {
                MenuItem menuItemRight = menu_2.findItem(R.id.itemRight);

                if (menuItemRight == null)
                    return;

                menuItemRight.setIcon(HelperModule.getColoredDrawable(R.drawable.favorites_edit, actionBarTintColor, resources));
            }

            return;
        }

        // -1, the field's initial value, means no offline favorite icon override is set, so the
        // item's own image decides the look; otherwise the override branch further down is used.
        if (navigationBarItemRightOfflineFavoriteResourceId == -1) {
            final Image image = navigationBarItemRight.getImage();

            if (image == null)
                return;

            // Tab content uses the static resourceIdNavigationItemRightGlobal, which is shared by
            // all instances, instead of the image's own resource id.
            final int resourceId = (!isTabContent) ? image.getResourceId() : resourceIdNavigationItemRightGlobal;

            // A resource id of -1 means the image has no drawable resource, so the bitmap branch
            // below is used instead.
            if (resourceId != -1) {
                MenuItem menuItemRight = menu_2.findItem(R.id.itemRight);

                if (menuItemRight == null)
                    return;

                // Only items with a dispatch or a navigation dispatch get a clickable action view;
                // the else branch shows a plain action view without a click listener.
                if (navigationBarItemRight.getDispatch() != null || navigationBarItemRight.getNavigationDispatch() != null) {
                    // A plain icon is enough when the image has no corner or center sub-images and
                    // no background color; an image color of 0 means the icon stays untinted.
                    if (image.getImageTopLeft() == null && image.getImageTopRight() == null && image.getImageBottomLeft() == null && image.getImageBottomRight() == null && image.getImageCenter() == null && image.getBackgroundColor() == 0) {
                        if (image.getColor() == 0)
                            menuItemRight.setIcon(resourceId);
                        else
                            menuItemRight.setIcon(HelperModule.getColoredDrawable(resourceId, image.getColor(), resources));
                    } else {
                        // Render the composed image into a bitmap once it is drawn and use it as action view
                        final ViewTreeObserver viewTreeObserver = fragmentCustomBinding.imageViewNavigationBarItemRight.getRoot().getViewTreeObserver();
                        // The composed image is drawn by the hidden
                        // imageViewNavigationBarItemRight binding, and each draw pass snapshots
                        // frameLayoutNavigationBarItemRight into a bitmap for the menu item.
                        final ViewTreeObserver.OnDrawListener onDrawListener = new ViewTreeObserver.OnDrawListener() {
                            @Override
                            public void onDraw() {
                                try {
                                    fragmentCustomBinding.frameLayoutNavigationBarItemRight.setDrawingCacheEnabled(true);
                                    fragmentCustomBinding.frameLayoutNavigationBarItemRight.buildDrawingCache();

                                    // createBitmap copies the drawing cache, so the icon keeps its
                                    // pixels even when the cache is rebuilt later.
                                    final Bitmap bitmap = Bitmap.createBitmap(fragmentCustomBinding.frameLayoutNavigationBarItemRight.getDrawingCache());

                                    // A new action view is inflated on each draw and wired to this
                                    // fragment's onClick with both dispatches of the navigation
                                    // bar item.
                                    ActionView2Binding actionView2Binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.action_view_2, null, false);
                                    actionView2Binding.setOnClickListener(CustomFragment.this);
                                    actionView2Binding.setDispatch(navigationBarItemRight.getDispatch());
                                    actionView2Binding.setNavigationDispatch(navigationBarItemRight.getNavigationDispatch());

                                    menuItemRight.setActionView(actionView2Binding.getRoot());
                                    ((ImageView) menuItemRight.getActionView()).setImageBitmap(bitmap);

                                    // ViewTreeObserver does not allow an OnDrawListener to be
                                    // removed from inside onDraw, so the removal is posted 100 ms
                                    // later; draws in that window take the snapshot again.
                                    final ViewTreeObserver.OnDrawListener onDrawListener = this;
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            try {
                                                viewTreeObserver.removeOnDrawListener(onDrawListener);
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 100);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };

                        // The listener is registered before the image is set, so the draw caused
                        // by setImage below is captured.
                        viewTreeObserver.addOnDrawListener(onDrawListener);

                        // Giving the hidden view its image and wrap-content size makes it lay out
                        // and draw, which fires the listener above.
                        fragmentCustomBinding.imageViewNavigationBarItemRight.setImage(image);
                        fragmentCustomBinding.imageViewNavigationBarItemRight.setDefaultWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                        fragmentCustomBinding.imageViewNavigationBarItemRight.setDefaultHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                } else {
                    // Without any dispatch the item only shows the resource, tinted with SRC_ATOP
                    // when the image has a color.
                    menuItemRight.setActionView(R.layout.action_view);
                    ((ImageView) menuItemRight.getActionView()).setImageResource(resourceId);

                    if (image.getColor() != 0)
                        ((ImageView) menuItemRight.getActionView()).setColorFilter(image.getColor(), PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                // Bitmap path for images without a resource id; tab content again takes the shared
                // static bitmap instead of the view model's one.
                Bitmap bitmapPng = (!isTabContent) ? customViewModel.getBitmapNavigationItemRight() : bitmapNavigationItemRightGlobal;

                if (bitmapPng == null)
                    return;

                MenuItem menuItemRight = menu_2.findItem(R.id.itemRight);

                if (menuItemRight == null)
                    return;

                menuItemRight.setActionView(R.layout.action_view);
                ((ImageView) menuItemRight.getActionView()).setImageBitmap(bitmapPng);

                if (image.getColor() != 0)
                    ((ImageView) menuItemRight.getActionView()).setColorFilter(image.getColor(), PorterDuff.Mode.SRC_ATOP);

                // Clicks go to the same onClick(dispatch, navigationDispatch) that the inflated
                // action view uses in the composed-image path.
                if (navigationBarItemRight.getDispatch() != null || navigationBarItemRight.getNavigationDispatch() != null) {
                    menuItemRight.getActionView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomFragment.this.onClick(navigationBarItemRight.getDispatch(), navigationBarItemRight.getNavigationDispatch());
                        }
                    });
                }
            }
        } else {
            // The offline favorite override icon is used as is when its color is 0, and tinted
            // through getColoredDrawable otherwise.
            if (navigationBarItemRightOfflineFavoriteColor == 0)
                menu_2.findItem(R.id.itemRight).setIcon(navigationBarItemRightOfflineFavoriteResourceId);
            else {
                Drawable newIcon = HelperModule.getColoredDrawable(navigationBarItemRightOfflineFavoriteResourceId, navigationBarItemRightOfflineFavoriteColor, resources);

                menu_2.findItem(R.id.itemRight).setIcon(newIcon);
            }
        }
    }

    /**
     * Sets the up inclinometer.
     */
    private void setUpInclinometer() {
        // The flag and the two buffers are set before the sensor listener is registered, so they
        // already exist when sensor events arrive.
        inclinometer = true;
        rotationMatrix = new float[16];
        orientation = new float[3];
        // The landscape lock needs the activity, so it is skipped when the fragment is not
        // attached; the view, the permission request and the sensor listener are still set up.
        if (isAdded())
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        fragmentCustomBinding.inclinometerView.setVisibility(View.VISIBLE);
        // Request code 3 identifies the camera permission request; this fragment receives the
        // result as the PermissionListener.
        checkPermissions(3, Manifest.permission.CAMERA, this);
        registerSensorEventListener();
    }

    /**
     * Adds the divider.
     *
     * @param recyclerView the recycler view
     * @param list         the list
     */
    private void addDivider(RecyclerView recyclerView, com.fenbevio.iskilibrary.custom.model.List list) {
        Separator separator = list.getSeparator();

        // A separator style of "none", compared ignoring case, disables dividers and returns
        // before old decorations are removed.
        if (separator != null && separator.getStyle() != null && separator.getStyle().compareToIgnoreCase("none") == 0) {
            return;
        }

        Header header = list.getHeader();

        // Counts the decoration needs, each 0 when missing; for example a header with 2 items, 10
        // list items and a separator of size 1 gives DividerItemDecoration(context, divider, 2,
        // 10, 1).
        int headerItemSize = 0;
        if (header != null) {
            List<Item> items = header.getItems();

            if (items != null)
                headerItemSize = items.size();
        }

        int listItemSize = 0;
        List<Item> items = list.getItems();

        if (items != null)
            listItemSize = items.size();

        int separatorSize = 0;
        if (separator != null)
            separatorSize = separator.getSize();

        // All previous decorations are removed first, so calling this again for a new list does
        // not stack dividers.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        recyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.divider, headerItemSize, listItemSize, separatorSize));
    }

    /**
     * Sort list.
     *
     * @param key   the key
     * @param order the order
     */
    private void sortList(String key, String order) {
        // Adapters are cached under the plain concatenation of key and order, for example "name"
        // and "asc" give "nameasc"; a cached adapter is reattached as is, without filtering it
        // again.
        if (listAdapters != null) {
            ListAdapter currentListAdapter = listAdapters.get(key + order);

            if (currentListAdapter != null) {
                fragmentCustomBinding.recyclerView.setAdapter(currentListAdapter);
                return;
            }
        } else
            listAdapters = new HashMap<>();

        // With no items there is nothing to sort, so no adapter is built or cached and the current
        // adapter stays.
        if (list.getItems() == null)
            return;

        // Sorts a copy, so the order of the list model's own items is not changed by sorting.
        ArrayList<Item> items = new ArrayList<>(list.getItems());

        Collections.sort(items, new Comparator(key, order));

        listAdapter = new ListAdapter(list, this, this, items);

        // A new adapter starts unfiltered, so the current search query is applied to it to keep
        // the visible rows matching the search.
        CharSequence query = fragmentCustomBinding.searchView.getQuery();

        if (query.length() != 0) {
            listAdapter.getFilter().filter(query);
        }

        listAdapters.put(key + order, listAdapter);
        fragmentCustomBinding.recyclerView.setAdapter(listAdapter);
    }

    /**
     * Sets the up Google map.
     *
     * @param map the map
     */
    private void setUpGoogleMap(Map map) {
        // If the map is not ready yet, nothing is configured and googleMapSetUp stays false.
        if (googleMap == null)
            return;

        googleMap.setMapType(map.getMapType());
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.setOnMarkerClickListener(this);
        // The built-in my-location button is hidden; centering on the user is done by the camera
        // update below.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        // The user location layer is turned on only when the map does not hide it and a last
        // location is known.
        if (!map.getHideUserLocation() && lastLocation != null) {
            googleMap.setMyLocationEnabled(true);

            if (viewBound || customViewModel.getDrawTrackingLineOnly()) {
                LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                // Bounds around the user's position, using 100 as the radius argument of
                // LocationModule.calculateBounds.
                LatLngBounds userLocationBounds = LocationModule.calculateBounds(latLng, 100);

                // Padding 0 fits the bounds exactly to the map view; the update is kept in a field
                // so the layout listener below can use it.
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(userLocationBounds, 0);

                // A bounds-based camera update needs the map view to have a size; the listener
                // removes itself on the first layout, so the retry runs only once.
                try {
                    googleMap.animateCamera(cameraUpdate);
                } catch (Exception e) {
                    // Map not laid out yet: retry once the layout is done
                    fragmentCustomBinding.map.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    fragmentCustomBinding.map.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    googleMap.animateCamera(cameraUpdate);
                                }
                            }
                    );

                    e.printStackTrace();
                }
            }
        }

        googleMapSetUp = true;
    }

    /**
     * Sets the up offline track list.
     *
     * @param itemTrackList the item track list
     */
    private void setUpOfflineTrackList(ItemTrackListOffline itemTrackList) {
        List<Item> items = new ArrayList<>();
        // Each file in the internal "tracks" directory stands for one recorded track and gets one
        // row.
        String files[] = InternalStorageModule.listFiles(context, "tracks");

        // The application object is needed below, so a detached fragment returns before any list
        // is built.
        if (!isAdded())
            return;

        BaseApplication baseApplication = ((BaseApplication) getActivity().getApplication());
        String startDate = baseApplication.getStartDate();

        if (files != null) {
            // Walks the file names in reverse order of the listing, so the last listed file
            // becomes the first row.
            for (int i = files.length - 1; i >= 0; i--) {
                // A file whose name equals the application's start date, ignoring case, is left
                // out; with no start date every file is listed.
                if (startDate == null || startDate.compareToIgnoreCase(files[i]) != 0) {
                    // The file name is parsed with this date-time pattern and formatted with style
                    // 2 for the row's single line.
                    String dateTime = DateModule.getDateTime(files[i], "yyyy-MM-dd'T'HH:mm:ss.SSSZ", 2);

                    Label label = new Label();
                    label.setText(dateTime);

                    List<Label> labels = new ArrayList<>();
                    labels.add(label);

                    Dispatch dispatch = new Dispatch();
                    dispatch.setType(itemTrackList.getTrackDetailType());
                    dispatch.setUrl(itemTrackList.getTrackDetailUrl());
                    // The file name goes into the dispatch so the detail screen opened by a tap
                    // receives the matching track.
                    dispatch.setFileName(files[i]);

                    ItemMultiline item = new ItemMultiline();
                    item.setItemType("multiline");
                    item.setDispatch(dispatch);
                    item.setLines(labels);

                    items.add(item);
                }
            }
        }

        // The new list replaces the list field, so sortList works on these rows; it has no header
        // or separator.
        list = new com.fenbevio.iskilibrary.custom.model.List();
        list.setItems(items);

        initializeRecyclerView(fragmentCustomBinding.recyclerView, list, false);
    }

    /**
     * Sets the up offline list.
     *
     * @param itemList the item list
     */
    private void setUpOfflineList(ItemListOffline itemList) {
        List<Item> items = new ArrayList<>();
        // Every entry in the preference store named by the list id is one favorite, keyed by its
        // item id.
        java.util.Map<String, ?> preferencesMap = SharedPreferencesModule.getAll(context, itemList.getListId());

        if (preferencesMap != null && !preferencesMap.isEmpty()) {
            for (java.util.Map.Entry<String, ?> entry : preferencesMap.entrySet()) {
                String offlineFavoriteString = entry.getValue().toString();

                // Only values containing "{" go on to parsing; all other values are skipped.
                if (!offlineFavoriteString.contains("{"))
                    continue;

                String url;
                String type;
                String offlineFavoriteTitle;
                String offlineFavoriteSubtitle = null;
                String offlineFavoriteStatisticType = null;
                int position;

                try {
                    // The JSON form supplies title, subtitle, type, url, statistic type and
                    // position.
                    OfflineFavorite offlineFavorite = new Gson().fromJson(offlineFavoriteString, OfflineFavorite.class);

                    offlineFavoriteTitle = offlineFavorite.getTitle();
                    offlineFavoriteSubtitle = offlineFavorite.getSubtitle();
                    type = offlineFavorite.getType();
                    url = offlineFavorite.getUrl();
                    offlineFavoriteStatisticType = offlineFavorite.getStatisticType();
                    position = offlineFavorite.getPosition();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();

                    // Fallback for the semicolon separated format: url;type;title[;subtitle]
                    String[] attributes = offlineFavoriteString.split(";");

                    // The text-form fallback keeps position 0 and sets no statistic type; a
                    // subtitle is read only when there are exactly four parts.
                    offlineFavoriteTitle = attributes[2];

                    if (attributes.length == 4)
                        offlineFavoriteSubtitle = attributes[3];

                    type = attributes[1];
                    url = attributes[0];
                    position = 0;
                }

                String[] attributes = entry.getValue().toString().split(";");

                Label label = new Label();
                label.setText(offlineFavoriteTitle);

                List<Label> lines = new ArrayList<>();
                lines.add(label);

                // The subtitle becomes a second line only when it is present and not empty, so
                // rows have one or two lines.
                if (offlineFavoriteSubtitle != null && offlineFavoriteSubtitle.length() != 0) {
                    label = new Label();
                    label.setText(offlineFavoriteSubtitle);

                    lines.add(label);
                }

                Dispatch dispatch = new Dispatch();
                dispatch.setType(type);
                dispatch.setUrl(url);

                // The statistic type is set only when the JSON form supplied one.
                if (offlineFavoriteStatisticType != null)
                    dispatch.setStatisticType(offlineFavoriteStatisticType);

                ItemMultiline item = new ItemMultiline();
                item.setItemType("multiline");
                item.setDispatch(dispatch);
                item.setLines(lines);
                // The preference key and list id are stored on the item so it can be found again
                // in its preference store.
                item.setItemId(entry.getKey());
                item.setListId(itemList.getListId());
                item.setPosition(position);

                items.add(item);
            }
        }

        // listOffline is only ever set to true, and only when at least one favorite was found;
        // addNavigationItemRight then keeps the favorites-edit item.
        if (items.size() > 0)
            listOffline = true;

        // The favorites replace the list field in preference map order; nothing is sorted by
        // position here.
        list = new com.fenbevio.iskilibrary.custom.model.List();
        list.setItems(items);

        initializeRecyclerView(fragmentCustomBinding.recyclerView, list, false);
    }

}
