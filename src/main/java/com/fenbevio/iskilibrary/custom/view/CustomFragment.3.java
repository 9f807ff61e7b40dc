/*
 * Drives a screen that can show a list, a Google map, a tiled skimap and a web-based map, and
 * routes every tap on its items, menus and drawers through one onClick handler. A tap carries
 * either a Dispatch, which DispatchModule turns into an Intent that is launched or used to finish
 * the activity, or a NavigationDispatch, whose type string picks an in-place action. Those actions
 * include sorting, drawers, map types, tracking, checklist and favorite toggles, skimap category
 * selection, and javascript:appApi calls into the web map. Fields keep state between taps: the
 * selection views and items, the shapes drawn per category, the point-to-point start and finish
 * ids, the page position, the maximize state and the audioguide flags. After any
 * NavigationDispatch that does not return early, both navigation drawers are closed.
 */
package com.fenbevio.iskilibrary.custom.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.gson.Gson;
import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.ActionSheet;
import com.fenbevio.iskilibrary.custom.model.ActionSheetItem;
import com.fenbevio.iskilibrary.custom.model.Item;
import com.fenbevio.iskilibrary.custom.model.ItemChecklistCounter;
import com.fenbevio.iskilibrary.custom.model.ItemImage;
import com.fenbevio.iskilibrary.custom.model.ItemMap;
import com.fenbevio.iskilibrary.custom.model.ItemMultiline;
import com.fenbevio.iskilibrary.custom.model.ItemStackChild;
import com.fenbevio.iskilibrary.custom.model.ItemWeb;
import com.fenbevio.iskilibrary.custom.model.Line;
import com.fenbevio.iskilibrary.custom.model.Map;
import com.fenbevio.iskilibrary.custom.model.MapItem;
import com.fenbevio.iskilibrary.custom.model.P2pParameters;
import com.fenbevio.iskilibrary.custom.model.P2pStartFinishParameter;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModel;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.custom.viewmodel.MapOnTouchListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapFavoritesOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.StartDragListener;
import com.fenbevio.iskilibrary.databinding.FragmentCustomBinding;
import com.fenbevio.iskilibrary.dispatch.DialogOnClickListener;
import com.fenbevio.iskilibrary.dispatch.DispatchModule;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.helper.MapTileProvider;
import com.fenbevio.iskilibrary.helper.UnitsModule;
import com.fenbevio.iskilibrary.model.AnimatedCircle;
import com.fenbevio.iskilibrary.model.Border;
import com.fenbevio.iskilibrary.model.DataFavorite;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.NavigationDispatch;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import com.fenbevio.iskilibrary.statistic.StatisticModule;
import com.fenbevio.iskilibrary.storage.InternalStorageModule;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;
import com.fenbevio.iskilibrary.tracking.TrackingService;
import com.fenbevio.iskilibrary.tracking.model.Track;
import com.fenbevio.iskilibrary.tracking.model.TrackingImage;
import com.fenbevio.iskilibrary.tracking.view.TrackingImageDialogFragment;
import com.fenbevio.iskilibrary.view.AnimatedCircleView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;

/**
 * Acts as the listener for many sources at once: clicks, dialog results, map readiness, marker and
 * info-window taps, view-model events, sensors, permissions, beacons, skimap search and favorites
 * clicks, drag starts, and the map's location source. All of these share the fields below, so
 * state set by one callback is seen by the others.
 */
public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, CustomViewModelListener, MapOnTouchListener, SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener, SkimapFavoritesOnClickListener, StartDragListener, LocationSource {

    /**
     * Data-binding object for the fragment layout; every view that onClick touches is reached
     * through it, so it must be set before the first click arrives.
     */
    private FragmentCustomBinding fragmentCustomBinding;
    /**
     * View model whose custom model supplies the action sheet definition when an actionSheet
     * dispatch is first handled.
     */
    private CustomViewModel customViewModel;
    /**
     * Google map instance; the mapType and mapShowUserLocation actions return early while it is
     * null, and audioguideCheckpoints skips its toolbar setting in that case.
     */
    private GoogleMap googleMap;
    /**
     * Map model of the screen; the map and skimapGpsCategory actions return early while it is
     * null, and its categories hold one Map per category key.
     */
    private Map map;
    /**
     * Favorite skimap items per category key, used when a selected category is not one of the
     * map's own categories; entries tagged "deleted" are pruned from these lists when that
     * category is drawn.
     */
    private HashMap<String, List<MapItem>> skimapFavorites;
    /**
     * Favorite skimap lines per category key, pruned of "deleted" entries the same way as
     * skimapFavorites.
     */
    private HashMap<String, List<Line>> skimapFavoritesLines;
    /**
     * Picks between drawOnMap and moveCamera when the map action makes the map visible: while
     * false the map is drawn, otherwise only the camera moves.
     */
    private boolean onMapDrawn;
    /**
     * While false, the map action calls setUpGoogleMap before it draws or moves the camera.
     */
    private boolean googleMapSetUp;
    private float zoom;
    /**
     * Width in degrees of longitude that the skimap image covers; pixel x is scaled by tileWidth /
     * skimapWidth, with the image's left edge at longitude 0.
     */
    private double tileWidth;
    /**
     * Height in degrees of latitude that the skimap image covers; pixel y maps to a negative
     * latitude, so the top edge sits at 0 and the bottom at -tileHeight.
     */
    private double tileHeight;
    /**
     * Pixel width of the skimap image, used as the divisor when converting a pixel x to longitude.
     */
    private int skimapWidth;
    /**
     * Pixel height of the skimap image, used as the divisor when converting a pixel y to latitude.
     */
    private int skimapHeight;
    /**
     * Tile overlays currently added to the Google map; the mapType action removes each one and
     * starts a new list, so it must not be null when that action runs.
     */
    private List<TileOverlay> tileOverlays;
    /**
     * Only affects which message explains a missing user marker: outside the covered area versus
     * inside it but outside the localized zones.
     */
    private boolean insideCoveredArea;
    private TextView textViewP2pStart;
    private TextView textViewP2pFinish;
    private TextView textViewP2pTextHeading;
    private ImageView imageViewP2pStart;
    private ImageView imageViewP2pFinish;
    /**
     * Items the pagesNext and pagesPrevious actions step through; only ItemWeb entries are loaded
     * into the web view.
     */
    private List<Item> pageItems;
    /**
     * Index into pageItems, kept within 0 to size - 1 by the paging actions.
     */
    private int currentPageItemPosition;
    /**
     * True while the show-all-favorites image border is active; showHideSkimap clears the active
     * borders, resets this flag and hides everything in the web map before showing or hiding its
     * own objects.
     */
    private boolean navigationDispatchShowAllMapFavoritesActive;
    /**
     * Heading text shown once a start point has been chosen, prompting for the finish point.
     */
    private String p2pTextHeadingFinish;
    /**
     * Label whose start and finish flags are switched together with the heading text after each
     * point-to-point choice.
     */
    private Label p2pTextHeadingLabel;
    /**
     * Menu holding itemRight; the favorites toggle changes that item's icon when the click carries
     * no view.
     */
    private Menu menu_2;
    private boolean showProgressDialog;
    /**
     * When true, a Dispatch intent gets the isOfflineFavorite extra and is launched for a result
     * with request code 1 instead of a plain startActivity.
     */
    private boolean startActivityForResult;
    private boolean hideProgressDialog;
    /**
     * Search text copied into every Dispatch before it is turned into an intent.
     */
    private String searchText;
    /**
     * Marker for the user's position on the skimap; when it is null, the zoom-to-user action shows
     * a snackbar explaining why there is no position instead of moving the camera.
     */
    private Marker markerUserLocation;
    /**
     * Camera update most recently used by a skimap category selection, either a zoom to a pixel
     * location or a zoom-percentage change.
     */
    private CameraUpdate cameraUpdateSkimapGpsCategory;
    /**
     * Whether any location has arrived yet; when false, a missing user marker is explained as
     * positioning still in progress.
     */
    private boolean locationReceived;
    /**
     * Track type used when a track is saved; a stop-with-saving dispatch that carries no type
     * keeps the previous value.
     */
    private String activeTrackType;
    private Track track;
    private TrackingService trackingService;
    /**
     * Images found in the track's image folder during saving; when set, the image selection dialog
     * is shown after the background step instead of uploading right away.
     */
    private List<TrackingImage> trackingImages;
    /**
     * Adapter of the scroll collection whose image borders are reset; all of its items are
     * re-bound after the active borders are cleared.
     */
    private ListAdapter listAdapterScrollCollection;
    /**
     * Action sheet built on the first actionSheet tap and shown again on later taps without
     * rebuilding, so a changed action sheet definition is not picked up.
     */
    private ActionSheetDialogFragment actionSheetDialogFragment;
    /**
     * Items of the action sheet, stored alongside the dialog shown with target request code 0.
     */
    private List<ActionSheetItem> actionSheetItems;
    /**
     * Items of the latest alert, stored alongside the alert dialog shown with target request code
     * 1.
     */
    private List<ActionSheetItem> actionSheetItemsAlert;
    /**
     * Circle view that marks the single selected stack child; cleared together with
     * activeImageSingleSelection before each new category selection.
     */
    private AnimatedCircleView activeAnimatedCircleViewSingleSelection;
    private List<AnimatedCircleView> activeAnimatedCircleViews;
    /**
     * Images whose active border is switched off, and whose background drawable is cleared, when
     * the favorites display is reset.
     */
    private List<Image> activeBorderImages;
    /**
     * Circles drawn per category key; like the marker, polygon and polyline maps, a key present
     * here makes the multi-selection logic treat the category as selected.
     */
    private HashMap<String, List<Circle>> activeCircles;
    /**
     * Image model of the single selected stack child, whose animated circle is removed when the
     * selection changes.
     */
    private Image activeImageSingleSelection;
    /**
     * Right-hand image view of the single selected list row, restyled with no image when the
     * selection changes.
     */
    private ImageView activeImageViewSingleSelection;
    /**
     * Right-hand image views of rows selected in multi-selection mode; all are cleared when a
     * single-selection tap arrives.
     */
    private List<ImageView> activeImageViews;
    private List<Image> activeImages;
    /**
     * List row model of the single selection; it is non-null exactly when
     * activeImageViewSingleSelection is, because both are set and cleared together.
     */
    private ItemMultiline activeItemSingleSelection;
    private List<ItemMultiline> activeItems;
    /**
     * Markers drawn per category key; see activeCircles for how a present key is read as selected.
     */
    private HashMap<String, List<Marker>> activeMarkers;
    private HashMap<String, List<Polygon>> activePolygons;
    private HashMap<String, List<Polyline>> activePolylines;
    /**
     * Set when the audioguide play button is first pressed, before the location permission is
     * requested.
     */
    private boolean audioguide;
    /**
     * Checkpoint items of the audioguide, taken from the dispatch when the play button is first
     * pressed.
     */
    private List<ActionSheetItem> audioguideItems;
    /**
     * True after the user pauses the audioguide and false after resuming it.
     */
    private boolean audioguidePaused;
    /**
     * Pixel offset of the first visible row's top edge, saved before maximizing so the list can
     * return to the same scroll position.
     */
    private int firstVisibleItemOffset;
    /**
     * Adapter position of the first visible row, saved before maximizing.
     */
    private int firstVisibleItemPosition;
    /**
     * Map item height before maximizing, restored when the map is un-maximized.
     */
    private int heightBeforeMaximizing;
    /**
     * Counter of checked items, incremented or decremented on each checklist toggle before the
     * percentage is refreshed.
     */
    private ItemChecklistCounter itemChecklistCounter;
    /**
     * Model of the map row in the list; the maximize action changes its height, and mapType
     * mirrors the chosen type and custom tile URLs into it so a later rebind keeps them.
     */
    private ItemMap itemMap;
    /**
     * Fill-screen bounds stored when zoomMin is still 0, so they can be applied once zoom limits
     * exist instead of moving the camera now.
     */
    private LatLngBounds latLngBounds;
    private com.fenbevio.iskilibrary.custom.model.List list;
    private ListAdapter listAdapter;
    private Location location;
    /**
     * List id of the map favorites whose parameters the showAllMapFavorites action passes to the
     * web map.
     */
    private String mapFavoriteListId;
    /**
     * Adapter position of the map row, scrolled to the top when the map is maximized.
     */
    private int mapItemPosition;
    /**
     * True while the map row fills the list; each maximize dispatch flips it.
     */
    private boolean maximized;
    /**
     * Finish point of a point-to-point route: either "latitude;longitude" from the user location
     * or a dispatch id that p2pSubmit reads as "id;latitude;longitude".
     */
    private String p2pIdFinish;
    /**
     * Start point of a point-to-point route, in the same two formats as p2pIdFinish; the first
     * point chosen always fills this field before the finish.
     */
    private String p2pIdStart;
    private HashMap<String, String> parameters;
    /**
     * Category of the previous single selection; a single-selection tap on a different category,
     * or with this still null, counts as a new marker selection.
     */
    private String singleSelectionCategoryPrevious;
    /**
     * Highest zoom level, used when zooming to a skimap pixel location, to the user marker, and as
     * the top of the zoom-percentage range.
     */
    private int zoomMax;
    /**
     * Lowest zoom level; a value of 0 is treated as not yet known, so fill-screen bounds and zoom
     * percentages are stored instead of applied.
     */
    private float zoomMin;
    /**
     * Zoom percentage stored when zoomMin is still 0, to be applied once zoom limits are known.
     */
    private float zoomPercentage;

    /**
     * Handles a tap. Exactly one branch runs: a non-null dispatch is launched as an intent,
     * otherwise a non-null navigationDispatch selects an in-place action by its type string,
     * compared without regard to case except for the use…Units pattern. The view and item are the
     * tapped row or child when the action needs to restyle it; some actions cast item to
     * ItemMultiline, ItemStackChild or ItemImage and reach into the view's parent, so callers must
     * pass the matching pair.
     */
    @Override
    public void onClick(Dispatch dispatch, NavigationDispatch navigationDispatch, View view, Item item) {
        // Dispatch path: the search text and the user-placeholder text are set on the dispatch
        // before the intent is built, because DispatchModule reads the dispatch when it creates
        // the intent.
        if (dispatch != null) {
            if (searchText != null) {
                dispatch.setSearchText(searchText);
            }
            String text = dispatch.getText();
            // Only text containing IM_USER is rewritten; the replacement uses lastLocation and is
            // stored as a separate field, so the dispatch's original text is kept.
            if (text != null && text.contains("IM_USER")) {
                dispatch.setTextPlaceholderReplaced(HelperModule.replaceImUserPlaceholders(text, lastLocation));
            }
            // A null intent means nothing is launched, but the logout snackbar and the drawer
            // closing below still run.
            Intent intent = DispatchModule.getInstance(context).getIntent(dispatch, this);
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                // An intent whose extras carry dismissScreen = true is not launched; it closes the
                // hosting activity instead, and only while the fragment is attached.
                if (bundle != null && bundle.getBoolean("dismissScreen")) {
                    if (isAdded()) {
                        getActivity().finish();
                    }
                } else {
                    if (!startActivityForResult) {
                        startActivity(intent);
                    } else {
                        // In result mode the target screen is marked as opened from offline
                        // favorites, and request code 1 identifies its result.
                        intent.putExtra("isOfflineFavorite", true);
                        startActivityForResult(intent, 1);
                    }
                }
            }
            // A logout dispatch confirms the sign-out with a snackbar after the intent has been
            // handled.
            if (dispatch.getType() != null && dispatch.getType().compareToIgnoreCase("logout") == 0) {
                showSnackbar(resources.getString(R.string.youHaveSuccessfullySignedOut), 5);
            }
            if (fragmentCustomBinding.drawerLayout.isDrawerOpen(fragmentCustomBinding.recyclerViewNavigationDrawerLeft)) {
                fragmentCustomBinding.drawerLayout.closeDrawer(fragmentCustomBinding.recyclerViewNavigationDrawerLeft);
            }
            if (fragmentCustomBinding.drawerLayout.isDrawerOpen(fragmentCustomBinding.recyclerViewNavigationDrawerRight)) {
                fragmentCustomBinding.drawerLayout.closeDrawer(fragmentCustomBinding.recyclerViewNavigationDrawerRight);
            }
        } else if (navigationDispatch != null) {
            // Every navigation dispatch records a click statistic with its statistic type and URL
            // before its action runs, even when that action later returns early.
            StatisticModule.addClick(context, navigationDispatch.getStatisticType(), navigationDispatch.getUrl());
            if (navigationDispatch.getType().compareToIgnoreCase("sort") == 0) {
                // Sorting always goes with the list view, so the map frame is hidden after the
                // list is reordered.
                sortList(navigationDispatch.gerSortKey(), navigationDispatch.getOrder());
                fragmentCustomBinding.frameLayoutMap.setVisibility(View.GONE);
            } else if (navigationDispatch.getType().startsWith("sidePanel")) {
                if (navigationDispatch.getType().endsWith("Left")) {
                    if (fragmentCustomBinding.drawerLayout.isDrawerOpen(fragmentCustomBinding.recyclerViewNavigationDrawerLeft)) {
                        fragmentCustomBinding.drawerLayout.closeDrawer(fragmentCustomBinding.recyclerViewNavigationDrawerLeft);
                    } else {
                        if (fragmentCustomBinding.drawerLayout.isDrawerOpen(fragmentCustomBinding.recyclerViewNavigationDrawerRight)) {
                            fragmentCustomBinding.drawerLayout.closeDrawer(fragmentCustomBinding.recyclerViewNavigationDrawerRight);
                        }
                        fragmentCustomBinding.drawerLayout.openDrawer(fragmentCustomBinding.recyclerViewNavigationDrawerLeft);
                    }
                } else {
                    if (fragmentCustomBinding.drawerLayout.isDrawerOpen(fragmentCustomBinding.recyclerViewNavigationDrawerRight)) {
                        fragmentCustomBinding.drawerLayout.closeDrawer(fragmentCustomBinding.recyclerViewNavigationDrawerRight);
                    } else {
                        if (fragmentCustomBinding.drawerLayout.isDrawerOpen(fragmentCustomBinding.recyclerViewNavigationDrawerLeft)) {
                            fragmentCustomBinding.drawerLayout.closeDrawer(fragmentCustomBinding.recyclerViewNavigationDrawerLeft);
                        }
                        fragmentCustomBinding.drawerLayout.openDrawer(fragmentCustomBinding.recyclerViewNavigationDrawerRight);
                    }
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("actionSheet") == 0) {
                // The action sheet is built once from the view model's custom model and reused; a
                // missing sheet definition makes the tap do nothing, and the drawers stay as they
                // are because of the early return.
                if (actionSheetDialogFragment != null) {
                    actionSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "");
                    return;
                }
                ActionSheet actionSheet = HelperModule.getActionSheet(customViewModel.getCustomModel());
                if (actionSheet == null) {
                    return;
                }
                // Title and message go into the dialog arguments only when their labels exist; the
                // items are passed as a CharSequence array built from the action sheet items.
                Bundle args = new Bundle();
                Label labelTitle = actionSheet.getLabelTitle();
                if (labelTitle != null) {
                    args.putString("title", labelTitle.getText());
                }
                Label labelMessage = actionSheet.getLabelMessage();
                if (labelMessage != null) {
                    args.putString("message", labelMessage.getText());
                }
                actionSheetItems = actionSheet.getItems();
                args.putCharSequenceArray("items", HelperModule.getCharSequenceArray(actionSheetItems));
                actionSheetDialogFragment = new ActionSheetDialogFragment();
                actionSheetDialogFragment.setArguments(args);
                // Target request code 0 marks this dialog as the action sheet, while the alert
                // below uses 1, so a shared result callback can tell the two apart.
                actionSheetDialogFragment.setTargetFragment(this, 0);
                actionSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "");
                if (fragmentCustomBinding.drawerLayout.isDrawerOpen(fragmentCustomBinding.recyclerViewNavigationDrawerLeft)) {
                    fragmentCustomBinding.drawerLayout.closeDrawer(fragmentCustomBinding.recyclerViewNavigationDrawerLeft);
                }
                if (fragmentCustomBinding.drawerLayout.isDrawerOpen(fragmentCustomBinding.recyclerViewNavigationDrawerRight)) {
                    fragmentCustomBinding.drawerLayout.closeDrawer(fragmentCustomBinding.recyclerViewNavigationDrawerRight);
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("alert") == 0) {
                // Alerts are rebuilt on every tap from the dispatch itself, unlike the cached
                // action sheet, and use the local dialog variable rather than the
                // actionSheetDialogFragment field.
                Bundle args = new Bundle();
                Label labelTitle = navigationDispatch.getLabelTitle();
                if (labelTitle != null) {
                    args.putString("title", labelTitle.getText());
                }
                Label labelMessage = navigationDispatch.getLabelMessage();
                if (labelMessage != null) {
                    args.putString("message", labelMessage.getText());
                }
                actionSheetItemsAlert = navigationDispatch.getItems();
                args.putCharSequenceArray("items", HelperModule.getCharSequenceArray(actionSheetItemsAlert));
                ActionSheetDialogFragment actionSheetDialogFragment = new ActionSheetDialogFragment();
                actionSheetDialogFragment.setArguments(args);
                actionSheetDialogFragment.setTargetFragment(this, 1);
                actionSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "");
                if (fragmentCustomBinding.drawerLayout.isDrawerOpen(fragmentCustomBinding.recyclerViewNavigationDrawerLeft)) {
                    fragmentCustomBinding.drawerLayout.closeDrawer(fragmentCustomBinding.recyclerViewNavigationDrawerLeft);
                }
                if (fragmentCustomBinding.drawerLayout.isDrawerOpen(fragmentCustomBinding.recyclerViewNavigationDrawerRight)) {
                    fragmentCustomBinding.drawerLayout.closeDrawer(fragmentCustomBinding.recyclerViewNavigationDrawerRight);
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("reload") == 0
                    || navigationDispatch.getType().compareToIgnoreCase("reloadSkimap") == 0
                    || navigationDispatch.getType().compareToIgnoreCase("reloadWebSkimap") == 0
                    || navigationDispatch.getType().compareToIgnoreCase("reloadWebSlide") == 0
                    || navigationDispatch.getType().compareToIgnoreCase("reloadWebMap") == 0
                    || navigationDispatch.getType().compareToIgnoreCase("reloadP2pWebMap") == 0) {
                // All reload variants share one call; the trailing false is passed through
                // unchanged to reload together with the dispatch's URL, parameters, body and
                // method.
                reload(navigationDispatch.getUrl(), navigationDispatch.getParameters(), navigationDispatch.getBody(), navigationDispatch.getMethod(), false);
            } else if (navigationDispatch.getType().compareToIgnoreCase("mapType") == 0) {
                if (googleMap == null) {
                    return;
                }
                // Custom tile overlays are removed before the type changes, so switching away from
                // custom tiles leaves none behind.
                for (int i = 0; i < tileOverlays.size(); ++i) {
                    tileOverlays.get(i).remove();
                }
                tileOverlays = new ArrayList<>();
                googleMap.setMapType(navigationDispatch.getMapType());
                if (itemMap != null) {
                    itemMap.getMap().setMapType(navigationDispatch.getMapType());
                }
                // Map type 0 is GoogleMap.MAP_TYPE_NONE, under which only the custom tile layers
                // are visible. Each URL gets its own MapTileProvider overlay, added in list order.
                // With no URLs the action returns after the type change, without closing the
                // drawers.
                if (navigationDispatch.getMapType() == 0) {
                    List<String> customTilesUrls = navigationDispatch.getCustomTilesUrls();
                    if (customTilesUrls == null) {
                        return;
                    }
                    if (itemMap != null) {
                        itemMap.getMap().setCustomTilesUrls(customTilesUrls);
                    }
                    for (int i = 0; i < customTilesUrls.size(); i++) {
                        MapTileProvider mapTileProvider = new MapTileProvider(customTilesUrls.get(i));
                        tileOverlays.add(googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mapTileProvider)));
                    }
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("map") == 0) {
                if (map == null) {
                    return;
                }
                // Showing the map sets up and draws it lazily on first use; later taps only move
                // the camera, and the map frame is made visible in both cases.
                if (!googleMapSetUp) {
                    setUpGoogleMap(map);
                }
                if (!onMapDrawn) {
                    drawOnMap(map);
                } else {
                    moveCamera();
                }
                fragmentCustomBinding.frameLayoutMap.setVisibility(View.VISIBLE);
            } else if (navigationDispatch.getType().compareToIgnoreCase("list") == 0) {
                // The list action only hides the map frame; the list itself is left as it is.
                fragmentCustomBinding.frameLayoutMap.setVisibility(View.GONE);
            } else if (navigationDispatch.getType().compareToIgnoreCase("maximize") == 0) {
                // Maximize toggles the map row between its normal height and the full height of
                // the recycler view. Before growing, it saves the old height and the first visible
                // row with its top offset; after shrinking, it scrolls back to that row and
                // offset. For example, if row 3 was 40 px above the top, it scrolls to position 3
                // with offset -40.
                if (maximized) {
                    itemMap.getMap().setHeight(heightBeforeMaximizing);
                    listAdapter.notifyDataSetChanged();
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) fragmentCustomBinding.recyclerView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(firstVisibleItemPosition, firstVisibleItemOffset);
                } else {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) fragmentCustomBinding.recyclerView.getLayoutManager();
                    heightBeforeMaximizing = itemMap.getMap().getHeight();
                    firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    View v = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                    firstVisibleItemOffset = v.getTop();
                    itemMap.getMap().setHeight(fragmentCustomBinding.recyclerView.getHeight());
                    listAdapter.notifyDataSetChanged();
                    // The map row is scrolled to the top edge so the enlarged map fills the list.
                    linearLayoutManager.scrollToPositionWithOffset(mapItemPosition, 0);
                }
                maximized = !maximized;
            } else if (navigationDispatch.getType().compareToIgnoreCase("startTracking") == 0) {
                // The checkpoints id and geometry sets are stored as extras before the fine
                // location permission is requested with request code 4 and this fragment as the
                // listener.
                intent.putExtra("checkpointsId", navigationDispatch.getCheckpointsId());
                intent.putExtra("geometrySets", navigationDispatch.getGeometrySets());
                checkPermissions(4, "android.permission.ACCESS_FINE_LOCATION", this);
            } else if (navigationDispatch.getType().compareToIgnoreCase("stopTrackingWithSaving") == 0) {
                // A track needs at least two recorded locations to be saved; with fewer, tracking
                // stops without saving and an indefinite snackbar explains why.
                if (trackingService.getLocations().size() < 2) {
                    stopTracking();
                    Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot, resources.getString(R.string.theTrackCouldNotBeSavedBecauseItDoesntContainTheMinimumOf2GpsPoints), Snackbar.LENGTH_INDEFINITE);
                    TextView textViewSnackbar = snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
                    textViewSnackbar.setMaxLines(5);
                    // The dismiss action has an empty handler, because tapping a Snackbar action
                    // already dismisses it.
                    snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.show();
                    return;
                }
                // A missing track type keeps the earlier activeTrackType, so the last type given
                // is reused.
                String trackType = navigationDispatch.getTrackType();
                if (trackType != null) {
                    activeTrackType = trackType;
                }
                // Saving runs on the thread pool: the progress dialog appears first, the track is
                // created in the background, and then either the images are listed or the track is
                // uploaded and tracking stops.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        showProgressDialog();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        createTrack(activeTrackType);
                        // Images are looked up under tracks/<tracking start date>/images; when
                        // that folder lists no files, the upload happens straight away and
                        // trackingImages is not set by this call.
                        String[] fileNames = InternalStorageModule.listFiles(context, "tracks/" + trackingService.getStartDate() + "/images");
                        if (fileNames != null && fileNames.length != 0) {
                            trackingImages = HelperModule.getTrackingImages(InternalStorageModule.getAbsolutePath(context) + "/tracks/" + trackingService.getStartDate() + "/images", fileNames);
                        } else {
                            uploadTrackAndStopTracking(track);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        // When images exist, a dialog lets the user pick up to the dispatch's
                        // maximum number of pictures; it targets this fragment with request code
                        // 0, and the progress dialog is hidden just before it is shown.
                        if (trackingImages != null) {
                            TrackingImageDialogFragment trackingImageDialogFragment = new TrackingImageDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("maximumImageNumber", navigationDispatch.getMaxNumberOfPictures());
                            trackingImageDialogFragment.setArguments(bundle);
                            trackingImageDialogFragment.setTargetFragment(CustomFragment.this, 0);
                            hideProgressDialog();
                            trackingImageDialogFragment.show(getActivity().getSupportFragmentManager(), "");
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (navigationDispatch.getType().compareToIgnoreCase("stopTrackingWithoutSaving") == 0) {
                // Stopping without saving discards the autosaved track and ends tracking in one
                // call.
                deleteAutosaveTrackAndStopTracking();
            } else if (navigationDispatch.getType().compareToIgnoreCase("uploadOfflineTrack") == 0) {
                // The offline track upload runs off the main thread after the progress dialog
                // appears.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        showProgressDialog();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        uploadTrack(track);
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (navigationDispatch.getType().compareToIgnoreCase("deleteOfflineTrack") == 0) {
                // Deleting an offline track removes its file under tracks/, sets the activity
                // result, and then finishes the activity while the fragment is attached.
                InternalStorageModule.delete(context, "tracks/" + fileName);
                setResult();
                if (isAdded()) {
                    getActivity().finish();
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("addOrRemoveFromChecklist") == 0) {
                // The checklist entry is a toggle keyed on the item id inside the list's
                // preferences: a missing key adds the item with the selected image, while a
                // present key removes it and clears the image. The counter follows the same
                // direction, and the percentage is refreshed afterwards.
                Image image = null;
                String itemId = navigationDispatch.getItemId();
                String listId = navigationDispatch.getListId();
                if (SharedPreferencesModule.getString(context, listId, itemId) == null) {
                    SharedPreferencesModule.putString(context, listId, itemId, itemId);
                    image = navigationDispatch.getImageIsSelected();
                    itemChecklistCounter.incrementNumberOfCheckedItems();
                } else {
                    SharedPreferencesModule.removeKey(context, listId, itemId);
                    itemChecklistCounter.decrementNumberOfCheckedItems();
                }
                ((ItemMultiline) item).setImageRight(image);
                HelperModule.styleImageView((ImageView) ((FrameLayout) view.findViewById(R.id.imageViewImageRight)).getChildAt(0), image, 32, 32);
                setPercentage(true);
            } else if (navigationDispatch.getType().compareToIgnoreCase("addOrRemoveFromOfflineFavorites") == 0) {
                // Offline favorites are toggled the same way, but the stored value is a JSON
                // description of this screen built from url, the "custom" kind, statisticType and
                // the dispatch's title and subtitle. Adding also registers the list in
                // sharedPreferencesOfflineFavorites, and both adding and removing stamp the list
                // with the current time.
                DataFavorite dataFavorite = null;
                String itemId = navigationDispatch.getItemId();
                String listId = navigationDispatch.getListId();
                if (SharedPreferencesModule.getString(context, listId, itemId) == null) {
                    String json = HelperModule.convertToJson(url, "custom", statisticType, navigationDispatch.getTitle(), navigationDispatch.getSubtitle());
                    SharedPreferencesModule.putString(context, listId, itemId, json);
                    SharedPreferencesModule.putString(context, "sharedPreferencesOfflineFavorites", listId, listId);
                    SharedPreferencesModule.putLong(context, listId, "timestamp", System.currentTimeMillis());
                    dataFavorite = navigationDispatch.getDataIsFavorite();
                    // The result direction is reversed when this screen was opened from offline
                    // favorites: adding there removes the result, and removing sets it.
                    if (isOfflineFavorite) {
                        removeResult();
                    } else {
                        setResult();
                    }
                } else {
                    SharedPreferencesModule.removeKey(context, listId, itemId);
                    SharedPreferencesModule.putLong(context, listId, "timestamp", System.currentTimeMillis());
                    dataFavorite = navigationDispatch.getDataNotFavorite();
                    if (isOfflineFavorite) {
                        setResult();
                    } else {
                        removeResult();
                    }
                }
                // The icon shown afterwards comes from the dispatch's favorite or non-favorite
                // data; a resource id of -1 means there is no icon to apply.
                if (dataFavorite != null) {
                    Image image = dataFavorite.getImage();
                    if (image != null) {
                        int resourceId = image.getResourceId();
                        if (resourceId != -1) {
                            // A null view means the toggle came from the toolbar, so the right
                            // menu item's icon is replaced; a color of 0 uses the plain resource,
                            // and any other value tints it.
                            if (view == null) {
                                if (image.getColor() == 0) {
                                    menu_2.findItem(R.id.itemRight).setIcon(resourceId);
                                } else {
                                    menu_2.findItem(R.id.itemRight).setIcon(HelperModule.getColoredDrawable(resourceId, image.getColor(), resources));
                                }
                            } else if (view.getTag().toString().compareToIgnoreCase("stackChildImage") == 0) {
                                ImageView imageView = (ImageView) ((FrameLayout) ((FrameLayout) view.getParent()).getChildAt(0)).getChildAt(0);
                                int color = image.getColor();
                                if (color == 0) {
                                    imageView.clearColorFilter();
                                } else {
                                    imageView.setColorFilter(color);
                                }
                                if (resourceId != -1) {
                                    imageView.setImageResource(resourceId);
                                }
                            }
                        }
                    }
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("skimapGpsCategory") == 0) {
                if (map == null) {
                    return;
                }
                // A new marker selection is only possible in single-selection mode, and only when
                // the tapped category differs from the previous one or there was none before.
                boolean newMarkerSelection = false;
                if (!navigationDispatch.getMultipleSelection()
                        && (singleSelectionCategoryPrevious == null
                        || singleSelectionCategoryPrevious.compareToIgnoreCase(navigationDispatch.getCategory()) != 0)) {
                    newMarkerSelection = true;
                }
                if (map.getCategories() != null && map.getCategories().containsKey(navigationDispatch.getCategory())) {
                    // The local map shadows the field, so this.map is read explicitly. A category
                    // from the map's own categories is drawn as is, a favorites category is drawn
                    // from a new favorites Map, and an unknown category is drawn with an empty
                    // Map.
                    Map map = this.map.getCategories().get(navigationDispatch.getCategory());
                    drawOnSkimap(map, navigationDispatch.getCategory(), navigationDispatch.getMultipleSelection());
                } else {
                    List<MapItem> mapItemsFavorites = skimapFavorites.get(navigationDispatch.getCategory());
                    if (mapItemsFavorites != null) {
                        Map map = new Map();
                        map.setFavorites(true);
                        map.setItems(mapItemsFavorites);
                        // Items tagged "deleted" are dropped from the favorites list as it is
                        // drawn, and their tag is cleared so a later re-add starts untagged.
                        Iterator<MapItem> mapItemIterator = mapItemsFavorites.iterator();
                        while (mapItemIterator.hasNext()) {
                            MapItem mapItem = mapItemIterator.next();
                            if (mapItem.getTag() != null && mapItem.getTag().compareToIgnoreCase("deleted") == 0) {
                                mapItemIterator.remove();
                                mapItem.setTag(null);
                            }
                        }
                        List<Line> linesFavorites = skimapFavoritesLines.get(navigationDispatch.getCategory());
                        if (linesFavorites != null) {
                            map.setLines(linesFavorites);
                            Iterator<Line> lineIterator = linesFavorites.iterator();
                            while (lineIterator.hasNext()) {
                                Line line = lineIterator.next();
                                if (line.getTag() != null && line.getTag().compareToIgnoreCase("deleted") == 0) {
                                    lineIterator.remove();
                                    line.setTag(null);
                                }
                            }
                        }
                        drawOnSkimap(map, navigationDispatch.getCategory(), navigationDispatch.getMultipleSelection());
                    } else {
                        Map map = new Map();
                        drawOnSkimap(map, navigationDispatch.getCategory(), navigationDispatch.getMultipleSelection());
                    }
                }
                // A dispatch location is a skimap pixel point converted to map coordinates. For
                // example, y = 500 with skimapHeight 1000 and tileHeight 80 gives latitude -40,
                // and x = 250 with skimapWidth 1000 and tileWidth 120 gives longitude 30; the
                // camera then zooms there at zoomMax.
                if (navigationDispatch.getLocation() != null) {
                    double latitude = 0.0 - ((float) navigationDispatch.getLocation().getY()) / skimapHeight * tileHeight;
                    double longitude = 0.0 + ((float) navigationDispatch.getLocation().getX()) / skimapWidth * tileWidth;
                    cameraUpdateSkimapGpsCategory = CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(latitude, longitude), zoomMax);
                    googleMap.animateCamera(cameraUpdateSkimapGpsCategory);
                } else {
                    // Fill-screen builds bounds along one axis: when the skimap is no taller than
                    // it is wide, three points span the full height at mid longitude, otherwise
                    // they span the full width at mid latitude. For tileWidth 120 and tileHeight
                    // 80, the points are (-80, 60), (-40, 60) and (0, 60).
                    if (navigationDispatch.getFillScreen()) {
                        com.google.android.gms.maps.model.LatLngBounds.Builder builder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
                        if (tileHeight <= tileWidth) {
                            builder.include(new LatLng(-tileHeight, tileWidth / 2.0));
                            builder.include(new LatLng(-tileHeight / 2.0, tileWidth / 2.0));
                            builder.include(new LatLng(0, tileWidth / 2.0));
                        } else {
                            builder.include(new LatLng(-tileHeight / 2.0, 0));
                            builder.include(new LatLng(-tileHeight / 2.0, tileWidth / 2.0));
                            builder.include(new LatLng(-tileHeight / 2.0, tileWidth));
                        }
                        LatLngBounds latLngBounds = builder.build();
                        // The bounds are applied with 0 padding only once zoomMin is known;
                        // otherwise they are kept in latLngBounds for later.
                        if (zoomMin != 0) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
                        } else {
                            this.latLngBounds = latLngBounds;
                        }
                    } else if (navigationDispatch.getZoomPercentage() != 0f) {
                        if (zoomMin != 0) {
                            float zoomPercentage = navigationDispatch.getZoomPercentage();
                            float zoom = zoomMin + (zoomMax - zoomMin) * zoomPercentage;
                            CameraPosition cameraPosition = googleMap.getCameraPosition();
                            CameraPosition cameraPositionNew = new CameraPosition.Builder().bearing(cameraPosition.bearing).target(cameraPosition.target).tilt(cameraPosition.tilt).zoom(zoom).build();
                            cameraUpdateSkimapGpsCategory = CameraUpdateFactory.newCameraPosition(cameraPositionNew);
                            googleMap.animateCamera(cameraUpdateSkimapGpsCategory);
                        } else {
                            this.zoomPercentage = navigationDispatch.getZoomPercentage();
                        }
                    }
                }
                // Any previous single selection is cleared before the new state is applied,
                // whether the row marker or the stack child circle was the one in use.
                if (activeImageViewSingleSelection != null) {
                    activeItemSingleSelection.setImageRight(null);
                    HelperModule.styleImageView(activeImageViewSingleSelection, null, 32, 32);
                    activeImageViewSingleSelection = null;
                    activeItemSingleSelection = null;
                } else if (activeAnimatedCircleViewSingleSelection != null) {
                    activeImageSingleSelection.setAnimatedCircle(null);
                    activeAnimatedCircleViewSingleSelection.setVisibility(View.GONE);
                    activeAnimatedCircleViewSingleSelection = null;
                    activeImageSingleSelection = null;
                }
                // In multi-selection mode, the tapped category counts as selected when, after
                // drawing, any of the active marker, polyline, circle or polygon maps holds its
                // key. A selected row or child is added to the tracking lists and shows the
                // selected image or circle; otherwise it is removed from those lists and its image
                // or circle is cleared.
                if (navigationDispatch.getMultipleSelection() && item != null) {
                    Image imageIsSelected = null;
                    String category = navigationDispatch.getCategory();
                    AnimatedCircle animatedCircle = null;
                    if (activeMarkers.containsKey(category) || activePolylines.containsKey(category) || activeCircles.containsKey(category) || activePolygons.containsKey(category)) {
                        imageIsSelected = navigationDispatch.getImageIsSelected();
                        animatedCircle = new AnimatedCircle(0, 0, navigationDispatch.getColorIsSelected(), HelperModule.getPxFromDp(1));
                        // A row is recognised by its imageViewImageRight child; otherwise the tap
                        // is treated as a stack child, whose circle view sits in the tapped view's
                        // parent.
                        if (view.findViewById(R.id.imageViewImageRight) != null) {
                            activeImageViews.add((ImageView) ((FrameLayout) view.findViewById(R.id.imageViewImageRight)).getChildAt(0));
                            activeItems.add((ItemMultiline) item);
                        } else if (view.getParent() != null) {
                            activeAnimatedCircleViews.add((AnimatedCircleView) ((View) view.getParent()).findViewById(R.id.animatedCircleView));
                            activeImages.add(((ItemStackChild) item).getImageMain());
                        }
                    } else {
                        if (view.findViewById(R.id.imageViewImageRight) != null) {
                            activeImageViews.remove((ImageView) ((FrameLayout) view.findViewById(R.id.imageViewImageRight)).getChildAt(0));
                            activeItems.remove((ItemMultiline) item);
                        } else if (view.getParent() != null) {
                            activeAnimatedCircleViews.remove((AnimatedCircleView) ((View) view.getParent()).findViewById(R.id.animatedCircleView));
                            activeImages.remove(((ItemStackChild) item).getImageMain());
                        }
                    }
                    if (item instanceof ItemMultiline) {
                        ((ItemMultiline) item).setImageRight(imageIsSelected);
                        HelperModule.styleImageView((ImageView) ((FrameLayout) view.findViewById(R.id.imageViewImageRight)).getChildAt(0), imageIsSelected, 32, 32);
                    } else if (item instanceof ItemStackChild) {
                        ((ItemStackChild) item).getImageMain().setAnimatedCircle(animatedCircle);
                        View v = ((View) view.getParent()).findViewById(R.id.animatedCircleView);
                        if (v != null) {
                            AnimatedCircleView animatedCircleView = (AnimatedCircleView) v;
                            if (animatedCircle != null) {
                                // The circle takes the width and height of the sibling image
                                // view's layout params, so it overlays that image exactly.
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((View) view.getParent()).findViewById(R.id.imageView).getLayoutParams();
                                HelperModule.setViewDimensions(animatedCircleView, layoutParams.width, layoutParams.height, 0, 0);
                                animatedCircleView.initialize(animatedCircle);
                                animatedCircleView.setVisibility(View.VISIBLE);
                            } else {
                                animatedCircleView.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    Iterator<ImageView> imageViewIterator = activeImageViews.iterator();
                    while (imageViewIterator.hasNext()) {
                        HelperModule.styleImageView(imageViewIterator.next(), null, 32, 32);
                        imageViewIterator.remove();
                    }
                    for (int i = 0; i < activeItems.size(); i++) {
                        activeItems.get(i).setImageRight(null);
                    }
                    activeItems = new ArrayList<>();
                    for (int i = 0; i < activeAnimatedCircleViews.size(); i++) {
                        activeAnimatedCircleViews.get(i).setVisibility(View.GONE);
                    }
                    activeAnimatedCircleViews = new ArrayList<>();
                    for (int i = 0; i < activeImages.size(); i++) {
                        activeImages.get(i).setAnimatedCircle(null);
                    }
                    activeImages = new ArrayList<>();
                    if (item instanceof ItemMultiline) {
                        if (newMarkerSelection) {
                            Image imageIsSelected = navigationDispatch.getImageIsSelected();
                            ((ItemMultiline) item).setImageRight(imageIsSelected);
                            HelperModule.styleImageView((ImageView) ((FrameLayout) view.findViewById(R.id.imageViewImageRight)).getChildAt(0), imageIsSelected, 32, 32);
                            activeItemSingleSelection = (ItemMultiline) item;
                            activeImageViewSingleSelection = (ImageView) ((FrameLayout) view.findViewById(R.id.imageViewImageRight)).getChildAt(0);
                        }
                    } else if (item instanceof ItemStackChild) {
                        if (newMarkerSelection) {
                            AnimatedCircle animatedCircle = new AnimatedCircle(0, 0, navigationDispatch.getColorIsSelected(), HelperModule.getPxFromDp(1));
                            ((ItemStackChild) item).getImageMain().setAnimatedCircle(animatedCircle);
                            View v = ((View) view.getParent()).findViewById(R.id.animatedCircleView);
                            if (v != null) {
                                AnimatedCircleView animatedCircleView = (AnimatedCircleView) v;
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((View) view.getParent()).findViewById(R.id.imageView).getLayoutParams();
                                HelperModule.setViewDimensions(animatedCircleView, layoutParams.width, layoutParams.height, 0, 0);
                                animatedCircleView.initialize(animatedCircle);
                                animatedCircleView.setVisibility(View.VISIBLE);
                                activeImageSingleSelection = ((ItemStackChild) item).getImageMain();
                                activeAnimatedCircleViewSingleSelection = animatedCircleView;
                            }
                        }
                    }
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("skimapGpsZoomToUserLocation") == 0) {
                // With a user marker, the camera zooms to it at zoomMax. Without one, the snackbar
                // says why: no permission, no location yet, outside the covered area, or inside
                // the area but outside the localized zones.
                if (markerUserLocation != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerUserLocation.getPosition(), zoomMax));
                } else {
                    String message = "";
                    if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        if (locationReceived) {
                            if (!insideCoveredArea) {
                                message = resources.getString(R.string.youAreOutsideTheCoveredArea);
                            } else {
                                message = resources.getString(R.string.youAreWithinTheAreaButOutsideTheLocalizedZonesOfTheMap);
                            }
                        } else {
                            message = resources.getString(R.string.positioningIsStillInProgress);
                        }
                    } else {
                        message = resources.getString(R.string.thePermissionToAccessTheDevicesLocationWasNotGranted);
                    }
                    Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot, message, Snackbar.LENGTH_INDEFINITE);
                    TextView textViewSnackbar = snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
                    textViewSnackbar.setMaxLines(5);
                    snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.show();
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("pagesNext") == 0) {
                // Paging moves only within bounds; for example, with 3 pages at index 2, pagesNext
                // does nothing. Non-web pages change the index without loading anything.
                if (pageItems != null && currentPageItemPosition + 1 < pageItems.size()) {
                    ++currentPageItemPosition;
                    if (pageItems.get(currentPageItemPosition) instanceof ItemWeb) {
                        fragmentCustomBinding.webView.loadUrl(((ItemWeb) pageItems.get(currentPageItemPosition)).getUrl());
                    }
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("pagesPrevious") == 0) {
                if (pageItems != null && currentPageItemPosition - 1 >= 0) {
                    --currentPageItemPosition;
                    if (pageItems.get(currentPageItemPosition) instanceof ItemWeb) {
                        fragmentCustomBinding.webView.loadUrl(((ItemWeb) pageItems.get(currentPageItemPosition)).getUrl());
                    }
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("captureTrackingImage") == 0) {
                // A photo needs at least one recorded GPS point; with one, the camera permission
                // is requested with request code 5, otherwise a snackbar explains the rule.
                if (trackingService.getLocations().size() > 0) {
                    checkPermissions(5, "android.permission.CAMERA", this);
                } else {
                    Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot, resources.getString(R.string.photosCanOnlyBeTakenWhenAGpsPointIsAvailable), Snackbar.LENGTH_INDEFINITE);
                    TextView textViewSnackbar = snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
                    textViewSnackbar.setMaxLines(5);
                    snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.show();
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("mapShowUserLocation") == 0) {
                if (googleMap == null) {
                    return;
                }
                Location locationMap = null;
                // getMyLocation can throw, for example when the my-location layer is not enabled;
                // both a failure and a null result end the action without moving the camera.
                try {
                    locationMap = googleMap.getMyLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (locationMap == null) {
                    return;
                }
                // The zoom sits one third of the way down from the maximum; for example, limits of
                // 2 and 21 give 21 - 19 / 3, about 14.67.
                float zoom = googleMap.getMaxZoomLevel() -
                        ((googleMap.getMaxZoomLevel() - googleMap.getMinZoomLevel()) / 3.0f);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                        new com.google.android.gms.maps.model.LatLng(locationMap.getLatitude(),
                                locationMap.getLongitude()), zoom);
                googleMap.animateCamera(cameraUpdate);
            } else if (navigationDispatch.getType().matches("use.*Units")) {
                SharedPreferencesModule.putString(context, "sharedPreferencesGeneral", "units", navigationDispatch.getType());
                UnitsModule.getInstance(context).reset(context);
                updateUnitItems();
            } else if (navigationDispatch.getType().compareToIgnoreCase("goToHomeScreen") == 0) {
                // Returning home is done with a broadcast whose action is the package name plus
                // ".FINISH_ACTION", so every receiver registered for it can react.
                Intent intentFinish = new Intent();
                intentFinish.setAction(getActivity().getPackageName() + ".FINISH_ACTION");
                getActivity().sendBroadcast(intentFinish);
            } else if (navigationDispatch.getType().compareToIgnoreCase("showHideSkimap") == 0) {
                // The show-all-favorites display is turned off first: its borders are cleared, the
                // scroll collection is re-bound, and every object in the web map is hidden.
                if (navigationDispatchShowAllMapFavoritesActive) {
                    if (activeBorderImages != null) {
                        for (int i = 0; i < activeBorderImages.size(); i++) {
                            activeBorderImages.get(i).getActiveBorder().setActive(false);
                            activeBorderImages.get(i).setBackgroundDrawable(null);
                        }
                        if (listAdapterScrollCollection != null) {
                            listAdapterScrollCollection.notifyItemRangeChanged(0, listAdapterScrollCollection.getItemCount());
                        }
                    }
                    navigationDispatchShowAllMapFavoritesActive = false;
                    fragmentCustomBinding.webView.loadUrl("javascript:appApi.hideAll()");
                }
                boolean hideGhostLabels = false;
                // Tapping an image with an active border flips the border; switching it off hides
                // the objects and switching it on shows them. The cached background is cleared so
                // that getBackgroundDrawable builds one that matches the new border state.
                if (item != null && item.getItemType().compareToIgnoreCase("image") == 0) {
                    Image image = ((ItemImage) item).getImageMain();
                    if (image != null) {
                        Border activeBorder = image.getActiveBorder();
                        if (activeBorder != null) {
                            if (activeBorder.isActive()) {
                                activeBorder.setActive(false);
                                hideGhostLabels = true;
                            } else {
                                activeBorder.setActive(true);
                                hideGhostLabels = false;
                            }
                            if (view != null) {
                                View v = ((View) view.getParent()).findViewById(R.id.imageViewImage);
                                if (v != null) {
                                    ImageView imageView = v.findViewById(R.id.imageView);
                                    image.setBackgroundDrawable(null);
                                    imageView.setBackground(image.getBackgroundDrawable(context));
                                }
                            }
                        }
                    }
                }
                // Dispatch parameters are inserted verbatim inside a JavaScript array literal;
                // without parameters, the call applies to all objects.
                String params = navigationDispatch.getParams();
                if (params != null) {
                    if (hideGhostLabels) {
                        fragmentCustomBinding.webView.loadUrl("javascript:appApi.hideObjects([" + params + "])");
                    } else {
                        fragmentCustomBinding.webView.loadUrl("javascript:appApi.showObjects([" + params + "])");
                    }
                } else {
                    if (hideGhostLabels) {
                        fragmentCustomBinding.webView.loadUrl("javascript:appApi.hideObjects()");
                    } else {
                        fragmentCustomBinding.webView.loadUrl("javascript:appApi.showObjects()");
                    }
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("showAllMapFavorites") == 0) {
                // Show-all-favorites works as a toggle on the tapped image's border: turning it on
                // first clears every other active border, and turning it off hides the favorites
                // again.
                boolean hideGhostLabels = false;
                if (item != null && item.getItemType().compareToIgnoreCase("image") == 0) {
                    Image image = ((ItemImage) item).getImageMain();
                    if (image != null) {
                        Border activeBorder = image.getActiveBorder();
                        if (activeBorder != null) {
                            if (activeBorder.isActive()) {
                                activeBorder.setActive(false);
                                navigationDispatchShowAllMapFavoritesActive = false;
                                hideGhostLabels = true;
                            } else {
                                if (activeBorderImages != null) {
                                    for (int i = 0; i < activeBorderImages.size(); i++) {
                                        activeBorderImages.get(i).getActiveBorder().setActive(false);
                                        activeBorderImages.get(i).setBackgroundDrawable(null);
                                    }
                                    if (listAdapterScrollCollection != null) {
                                        listAdapterScrollCollection.notifyItemRangeChanged(0, listAdapterScrollCollection.getItemCount());
                                    }
                                }
                                navigationDispatchShowAllMapFavoritesActive = true;
                                activeBorder.setActive(true);
                                hideGhostLabels = false;
                            }
                            if (view != null) {
                                View v = ((View) view.getParent()).findViewById(R.id.imageViewImage);
                                if (v != null) {
                                    ImageView imageView = v.findViewById(R.id.imageView);
                                    image.setBackgroundDrawable(null);
                                    imageView.setBackground(image.getBackgroundDrawable(context));
                                }
                            }
                        }
                    }
                }
                // Everything is hidden before the favorites are shown or hidden, so only objects
                // from the favorites list stay visible; with no saved favorites, the map is left
                // empty.
                fragmentCustomBinding.webView.loadUrl("javascript:appApi.hideAll()");
                String params = HelperModule.getMapFavoriteParams(context, mapFavoriteListId);
                if (params != null) {
                    if (hideGhostLabels) {
                        fragmentCustomBinding.webView.loadUrl("javascript:appApi.hideObjects([" + params + "])");
                    } else {
                        fragmentCustomBinding.webView.loadUrl("javascript:appApi.showObjects([" + params + "])");
                    }
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("showMapLocation") == 0) {
                // Without a known last location nothing happens. With one, the web map centers on
                // it and an open bottom panel collapses so the position is visible.
                if (lastLocation != null) {
                    fragmentCustomBinding.webView.loadUrl("javascript:appApi.showPosition(" + lastLocation.getLatitude() + "," + lastLocation.getLongitude() + ")");
                    if (fragmentCustomBinding.coordinatorLayoutSlideInPanelBottom.getVisibility() == View.VISIBLE) {
                        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(fragmentCustomBinding.linearLayoutSlideInPanelBottom);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("showSearchItem") == 0) {
                String id = navigationDispatch.getId();
                if (id != null) {
                    // The id is wrapped in single quotes unless it already starts with one, so
                    // that it reaches JavaScript as a string literal; for example, abc becomes
                    // 'abc'.
                    if (!id.startsWith("'")) {
                        id = "'" + id + "'";
                    }
                    fragmentCustomBinding.webView.loadUrl("javascript:appApi.showSearchItem(" + id + ")");
                    if (fragmentCustomBinding.coordinatorLayoutSlideInPanelBottom.getVisibility() == View.VISIBLE) {
                        // The search field loses focus and the keyboard is hidden first; a
                        // throwaway View supplies a window token when nothing has focus.
                        if (fragmentCustomBinding.searchViewSlideInPanelBottom.getVisibility() == View.VISIBLE) {
                            fragmentCustomBinding.searchViewSlideInPanelBottom.clearFocus();
                            InputMethodManager inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
                            View currentFocus = getActivity().getCurrentFocus();
                            if (currentFocus == null) {
                                currentFocus = new View(getActivity());
                            }
                            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        }
                        // The panel collapses after a 200 ms delay, which gives the keyboard time
                        // to hide before the layout changes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(fragmentCustomBinding.linearLayoutSlideInPanelBottom);
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                        }, 200);
                    }
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("p2pId") == 0) {
                // The first chosen point fills the start, and the second fills the finish; once
                // both are set, further picks change neither. The web marker gets only the id part
                // before the first semicolon.
                if (p2pIdStart == null) {
                    p2pIdStart = navigationDispatch.getId();
                    if (textViewP2pStart != null) {
                        textViewP2pStart.setText(navigationDispatch.getTitle());
                        imageViewP2pStart.setVisibility(View.VISIBLE);
                    }
                    fragmentCustomBinding.webView.loadUrl("javascript:appApi.showP2PMarker(true, \"object\",\"" + p2pIdStart.split(";")[0] + "\")");
                } else if (p2pIdFinish == null) {
                    p2pIdFinish = navigationDispatch.getId();
                    if (textViewP2pFinish != null) {
                        textViewP2pFinish.setText(navigationDispatch.getTitle());
                        imageViewP2pFinish.setVisibility(View.VISIBLE);
                    }
                    fragmentCustomBinding.webView.loadUrl("javascript:appApi.showP2PMarker(false, \"object\",\"" + p2pIdFinish.split(";")[0] + "\")");
                }
                // After a pick, the heading asks for the finish while it is still missing, and is
                // cleared once both points exist.
                if (textViewP2pTextHeading != null) {
                    if (p2pIdFinish == null) {
                        textViewP2pTextHeading.setText(p2pTextHeadingFinish);
                        p2pTextHeadingLabel.setTextStartActive(false);
                        p2pTextHeadingLabel.setTextFinishActive(true);
                    } else {
                        textViewP2pTextHeading.setText("");
                        p2pTextHeadingLabel.setTextStartActive(false);
                        p2pTextHeadingLabel.setTextFinishActive(false);
                    }
                }
                fragmentCustomBinding.recyclerViewSlideInPanelBottom.smoothScrollToPosition(0);
            } else if (navigationDispatch.getType().compareToIgnoreCase("p2pSubmit") == 0) {
                // Submitting needs both points. A two-part id is read as "latitude;longitude" and
                // produces a location-only parameter, while any other id is read as
                // "id;latitude;longitude" and takes its name from the matching text view.
                // Malformed numbers make Double.parseDouble throw NumberFormatException.
                if (p2pIdStart != null && p2pIdFinish != null) {
                    String[] split = p2pIdStart.split(";");
                    P2pStartFinishParameter startParameter = null;
                    P2pStartFinishParameter finishParameter = null;

                    if (split.length == 2) {
                        com.fenbevio.iskilibrary.model.Location location = new com.fenbevio.iskilibrary.model.Location();
                        location.setLatitude(Double.parseDouble(split[0]));
                        location.setLongitude(Double.parseDouble(split[1]));

                        startParameter = new P2pStartFinishParameter(null, null, location);
                    } else {
                        com.fenbevio.iskilibrary.model.Location location = new com.fenbevio.iskilibrary.model.Location();
                        location.setLatitude(Double.parseDouble(split[1]));
                        location.setLongitude(Double.parseDouble(split[2]));

                        startParameter = new P2pStartFinishParameter(textViewP2pStart.getText().toString(), split[0], location);
                    }

                    split = p2pIdFinish.split(";");
                    if (split.length == 2) {
                        com.fenbevio.iskilibrary.model.Location location = new com.fenbevio.iskilibrary.model.Location();
                        location.setLatitude(Double.parseDouble(split[0]));
                        location.setLongitude(Double.parseDouble(split[1]));

                        finishParameter = new P2pStartFinishParameter(null, null, location);
                    } else {
                        com.fenbevio.iskilibrary.model.Location location = new com.fenbevio.iskilibrary.model.Location();
                        location.setLatitude(Double.parseDouble(split[1]));
                        location.setLongitude(Double.parseDouble(split[2]));

                        finishParameter = new P2pStartFinishParameter(textViewP2pFinish.getText().toString(), split[0], location);
                    }

                    // evaluateJavascript exists only from KitKat on, so on older devices the route
                    // request is not sent. The two parameters are serialized to JSON with Gson and
                    // passed as the first argument of startRouting.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        P2pParameters p2pParameters = new P2pParameters(startParameter, finishParameter);
                        Gson gson = new Gson();
                        String routeCriterions = gson.toJson(p2pParameters);
                        fragmentCustomBinding.webView.evaluateJavascript("appApi.startRouting(" + routeCriterions + ", false)", null);
                    }
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("p2pUserLocation") == 0) {
                // The user location fills the first empty slot as "latitude;longitude", built by
                // string concatenation of the two doubles, and the web map shows it as a position
                // marker.
                if (lastLocation != null) {
                    if (p2pIdStart == null) {
                        p2pIdStart = lastLocation.getLatitude() + ";" + lastLocation.getLongitude();
                        if (textViewP2pStart != null) {
                            textViewP2pStart.setText(navigationDispatch.getTitle());
                            imageViewP2pStart.setVisibility(View.VISIBLE);
                        }
                        fragmentCustomBinding.webView.loadUrl("javascript:appApi.showP2PMarker(true, \"position\",{\"latitude\":" + p2pIdStart.split(";")[0] + ",\"longitude\":" + p2pIdStart.split(";")[1] + "})");
                    } else if (p2pIdFinish == null) {
                        p2pIdFinish = lastLocation.getLatitude() + ";" + lastLocation.getLongitude();
                        if (textViewP2pFinish != null) {
                            textViewP2pFinish.setText(navigationDispatch.getTitle());
                            imageViewP2pFinish.setVisibility(View.VISIBLE);
                        }
                        fragmentCustomBinding.webView.loadUrl("javascript:appApi.showP2PMarker(true, \"position\",{\"latitude\":" + p2pIdFinish.split(";")[0] + ",\"longitude\":" + p2pIdFinish.split(";")[1] + "})");
                    }
                    if (textViewP2pTextHeading != null) {
                        if (p2pIdFinish == null) {
                            textViewP2pTextHeading.setText(p2pTextHeadingFinish);
                            p2pTextHeadingLabel.setTextStartActive(false);
                            p2pTextHeadingLabel.setTextFinishActive(true);
                        } else {
                            textViewP2pTextHeading.setText("");
                            p2pTextHeadingLabel.setTextStartActive(false);
                            p2pTextHeadingLabel.setTextFinishActive(false);
                        }
                    }
                } else {
                    // With no last location, the snackbar names the cause: positioning is still in
                    // progress when the permission was granted, otherwise the permission is
                    // missing.
                    String message = "";
                    if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        message = resources.getString(R.string.positioningIsStillInProgress);
                    } else {
                        message = resources.getString(R.string.thePermissionToAccessTheDevicesLocationWasNotGranted);
                    }
                    Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot, message, Snackbar.LENGTH_INDEFINITE);
                    TextView textViewSnackbar = snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
                    textViewSnackbar.setMaxLines(5);
                    snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.show();
                }
            } else if (navigationDispatch.getType().compareToIgnoreCase("audioguideCheckpoints") == 0) {
                // The audioguide hides the map toolbar and installs a play button whose tag tracks
                // its state. No tag means it has not started yet; "play" means it is playing, so a
                // tap pauses it; "pause" means it is paused, so a tap resumes it.
                if (googleMap != null) {
                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                }
                fragmentCustomBinding.imageViewPlayPause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView imageView = (ImageView) v;
                        // The first press hides the hint, takes the checkpoints from the dispatch,
                        // sets the audioguide flag and asks for the location permission with
                        // request code 4; the tag stays null here.
                        if (v.getTag() == null) {
                            fragmentCustomBinding.textViewAudioguideHint.setVisibility(View.GONE);
                            new Gson().toJson(navigationDispatch.getItems());
                            audioguideItems = navigationDispatch.getItems();
                            audioguide = true;
                            checkPermissions(4, "android.permission.ACCESS_FINE_LOCATION", CustomFragment.this);
                        } else {
                            if (v.getTag().toString().compareToIgnoreCase("play") == 0) {
                                audioguidePaused = true;
                                try {
                                    // The media controller is asked to pause only when it is
                                    // actually playing; a missing controller or playback state
                                    // ends up in the catch block, and the button still switches to
                                    // its play icon.
                                    if (MediaControllerCompat.getMediaController(getActivity()).getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
                                        MediaControllerCompat.getMediaController(getActivity()).getTransportControls().pause();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                imageView.setImageResource(R.drawable.play);
                                imageView.setBackgroundColor(0xff2bd35b);
                                v.setTag("pause");
                            } else {
                                audioguidePaused = false;
                                try {
                                    // The controller resumes only from the paused state, and the
                                    // button switches back to its pause icon with the tag "play".
                                    if (MediaControllerCompat.getMediaController(getActivity()).getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED) {
                                        MediaControllerCompat.getMediaController(getActivity()).getTransportControls().play();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                imageView.setImageResource(R.drawable.pause);
                                imageView.setBackgroundColor(0xfffd0000);
                                v.setTag("play");
                            }
                        }
                    }
                });
                // The audioguide bar and its hint become visible as soon as the dispatch is
                // handled, before the first press of the play button.
                fragmentCustomBinding.linearLayoutAudioguide.setVisibility(View.VISIBLE);
                fragmentCustomBinding.textViewAudioguideHint.setVisibility(View.VISIBLE);
            }
            // Every navigation action that did not return early ends with both drawers closed, so
            // a drawer item that triggers an action does not stay covering the screen.
            if (fragmentCustomBinding.drawerLayout.isDrawerOpen(fragmentCustomBinding.recyclerViewNavigationDrawerLeft)) {
                fragmentCustomBinding.drawerLayout.closeDrawer(fragmentCustomBinding.recyclerViewNavigationDrawerLeft);
            }

            if (fragmentCustomBinding.drawerLayout.isDrawerOpen(fragmentCustomBinding.recyclerViewNavigationDrawerRight)) {
                fragmentCustomBinding.drawerLayout.closeDrawer(fragmentCustomBinding.recyclerViewNavigationDrawerRight);
            }
        }
    }

}
