/*
 * Turns the screen model held by the view model into views each time new data arrives, and
 * onNewData does all of that work. It first clears leftovers from a pull-to-refresh. It then
 * builds the main list or a page chosen by the first page item, or else a web view. After that
 * come header images, search, drawers, the bottom slide-in panel with its favorite toggle,
 * toolbars and the map. Last come location-driven labels, the draggable access key button, a
 * pop-over shown once per id, an initial dispatch, and then content or error. Fields such as list,
 * map, skimap and listAdapter are set in earlier steps and read by later ones, so the order of the
 * steps matters.
 */
package com.fenbevio.iskilibrary.custom.view;
import android.graphics.PorterDuff;
import android.hardware.SensorEventListener;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.AccessKeyView;
import com.fenbevio.iskilibrary.custom.model.ChangingLabel;
import com.fenbevio.iskilibrary.custom.model.Configuration;
import com.fenbevio.iskilibrary.custom.model.Header;
import com.fenbevio.iskilibrary.custom.model.InitialDispatch;
import com.fenbevio.iskilibrary.custom.model.Item;
import com.fenbevio.iskilibrary.custom.model.ItemImage;
import com.fenbevio.iskilibrary.custom.model.ItemInclinometer;
import com.fenbevio.iskilibrary.custom.model.ItemListOffline;
import com.fenbevio.iskilibrary.custom.model.ItemMap;
import com.fenbevio.iskilibrary.custom.model.ItemMultiline;
import com.fenbevio.iskilibrary.custom.model.ItemSkimap;
import com.fenbevio.iskilibrary.custom.model.ItemText;
import com.fenbevio.iskilibrary.custom.model.ItemTrackListOffline;
import com.fenbevio.iskilibrary.custom.model.ItemWeb;
import com.fenbevio.iskilibrary.custom.model.Map;
import com.fenbevio.iskilibrary.custom.model.MapFavorite;
import com.fenbevio.iskilibrary.custom.model.Pages;
import com.fenbevio.iskilibrary.custom.model.PopOver;
import com.fenbevio.iskilibrary.custom.model.Separator;
import com.fenbevio.iskilibrary.custom.model.SlideInPanel;
import com.fenbevio.iskilibrary.custom.model.SlideLimits;
import com.fenbevio.iskilibrary.custom.model.Structure;
import com.fenbevio.iskilibrary.custom.model.ToolBar;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModel;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.custom.viewmodel.MapOnTouchListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapFavoritesOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.StartDragListener;
import com.fenbevio.iskilibrary.databinding.FragmentCustomBinding;
import com.fenbevio.iskilibrary.databinding.ListItemImageBinding;
import com.fenbevio.iskilibrary.dispatch.DialogOnClickListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.DataFavorite;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.Login;
import com.fenbevio.iskilibrary.model.NavigationDispatch;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import com.fenbevio.iskilibrary.storage.InternalStorageModule;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;
import com.fenbevio.iskilibrary.tracking.model.Track;
import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;

/**
 * Serves as its own listener for all of these callback interfaces; onNewData passes this fragment
 * to the binding as both the click listener and the view model listener.
 */
public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, CustomViewModelListener, MapOnTouchListener, SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener, SkimapFavoritesOnClickListener, StartDragListener, LocationSource {

    /**
     * Source of the parsed screen model, the detection flags, the response date and the network
     * and parsing times that onNewData reads.
     */
    private CustomViewModel customViewModel;
    private FragmentCustomBinding fragmentCustomBinding;
    /**
     * Main list taken from the model; while it is non-null, onNewData never sets up the Google
     * map, even when a map is configured.
     */
    private com.fenbevio.iskilibrary.custom.model.List list;
    /**
     * Replaced from the model only when skimap is false, so on a skimap screen whatever value is
     * already here decides between error and content.
     */
    private Map map;
    /**
     * Set when the first page item is an ItemSkimap; onNewData never clears it.
     */
    private boolean skimap;
    /**
     * Offline track parsed from the JSON stored under tracks/ and used to fill track placeholders
     * in the list.
     */
    private Track track;
    /**
     * Last web URL loaded fresh; a new URL that matches it ignoring case takes the reload overload
     * instead of a fresh load.
     */
    private String webViewUrl;
    /**
     * Holds all page items, but only when the first page item is an ItemWeb.
     */
    private List<Item> pageItems;
    /**
     * One-shot flag: when set, the next onNewData shows the web view instead of reloading it and
     * then clears the flag.
     */
    private boolean responseFromJavascript;
    private boolean navigationDispatchShowMapLocation;
    private boolean p2pUserLocation;
    /**
     * Enables the timing breakdown shown by a floating button once content is displayed.
     */
    private boolean timeLogs;
    /**
     * Holds a start timestamp until onNewData replaces it with elapsed milliseconds; for example,
     * a start of 1000 read at 1850 becomes 850.
     */
    private long timeTotal;
    private boolean detectUserLocationPlaceholderLabels;
    /**
     * Rebuilt as a new empty list on each onNewData that requests user location placeholder
     * detection.
     */
    private List<ChangingLabel> changingLabels;
    private List<ItemMultiline> unitItems;
    /**
     * Header images marked active by the slide-in panel's initial loading parameters.
     */
    private List<Image> activeBorderImages;
    /**
     * One-shot flag consumed by the next onNewData that has a web URL, forcing the reload
     * overload.
     */
    private boolean p2pButtonPressed;
    /**
     * Read for header, item and footer lists only after the recycler setup steps, when location
     * placeholders or unit items are detected.
     */
    private ListAdapter listAdapter;
    /**
     * Value of the "timestamp" key in the preference file named by listId.
     */
    private long timestampOfflineFavorites;
    private boolean mapFavoriteEnabled;
    private String mapFavoriteListId;
    /**
     * Used as both the preference key and the stored value, so the key's presence alone marks the
     * map favorite.
     */
    private String mapFavoriteId;
    private DataFavorite mapFavoriteIsFavorite;
    private DataFavorite mapFavoriteNotFavorite;
    /**
     * Set for offline track lists and offline lists; onNewData never clears it.
     */
    private boolean startActivityForResult;
    private Dispatch dispatch;
    private View view;

    /**
     * Runs on every model delivery, including refreshes, and rebuilds the screen in a fixed order.
     * The main list and page come first. The map lookup runs only after an ItemMap page has copied
     * its map into the structure. The adapter-based detections run only after the recycler views
     * exist. The content or error state is chosen last.
     */
    @Override
    public void onNewData() {

        // Stops when the fragment is not attached, because the steps below need the context,
        // resources and activity.
        if(!isAdded())
            return;

        // Only after a pull-to-refresh: clears both search queries and removes the toolbar and
        // header views, so the steps below can rebuild them without stacking on the old ones.
        if (fragmentCustomBinding.swipeRefreshLayout.isRefreshing()) {

            fragmentCustomBinding.searchView.setQuery("", true);
            fragmentCustomBinding.searchView.setVisibility(View.GONE);
            fragmentCustomBinding.searchViewSkimapSearch.setQuery("", true);
            fragmentCustomBinding.searchViewSkimapSearch.setVisibility(View.GONE);
            fragmentCustomBinding.toolBarTop.removeAllViews();
            fragmentCustomBinding.toolBarTop.setVisibility(View.GONE);
            fragmentCustomBinding.toolBarBottom.removeAllViews();
            fragmentCustomBinding.toolBarBottom.setVisibility(View.GONE);
            fragmentCustomBinding.linearLayoutHeader.removeAllViews();
            fragmentCustomBinding.swipeRefreshLayout.setRefreshing(false);
            fragmentCustomBinding.frameLayoutLock.setVisibility(View.GONE);

        }

        // Rebound on every call so the binding always points at this fragment.
        fragmentCustomBinding.setOnClickListener(this);
        fragmentCustomBinding.setCustomViewModelListener(this);

        // Access key settings are stored and checked before any view is built.
        HelperModule.storeAccessKeyId(customViewModel.getCustomModel().getConfiguration(), context);
        HelperModule.checkAccessKeyBools(customViewModel.getCustomModel().getConfiguration(), context);

        list = HelperModule.getList(customViewModel.getCustomModel());

        if (list != null) {

            // A set fileName means an offline track screen; if the stored JSON cannot be read, the
            // error state is shown and every later step, including showContent, is skipped.
            if (fileName != null) {

                String json = InternalStorageModule.openFile(context, "tracks/" + fileName, fileName);

                if (json == null) {

                    customViewModel.showError();
                    return;

                }

                // Track placeholders in the header and the body are processed before
                // initializeRecyclerView, so the list is built from the processed items.
                track = new Gson().fromJson(json, Track.class);
                Header header = list.getHeader();
                if(header != null)
                    detectOfflineTrackPlaceholderLabels(header.getItems(), track);
                detectOfflineTrackPlaceholderLabels(list.getItems(), track);

            }

            initializeRecyclerView(fragmentCustomBinding.recyclerView, list, false);

        }

        // Only the first page item chooses the page type; the remaining items are ignored except
        // on a web page, where the whole list is kept in pageItems.
        Pages pages = HelperModule.getPages(customViewModel.getCustomModel());

        if (pages != null) {

            List<Item> items = pages.getItems();

            if (items != null && items.size() != 0) {

                Item itemPage = items.get(0);

                if (itemPage instanceof ItemTrackListOffline) {

                    startActivityForResult = true;
                    setUpOfflineTrackList((ItemTrackListOffline) itemPage);

                } else if (itemPage instanceof ItemInclinometer) {

                    setUpInclinometer();

                } else if (itemPage instanceof ItemListOffline) {

                    startActivityForResult = true;
                    setUpOfflineList((ItemListOffline) itemPage);

                } else if (itemPage instanceof ItemSkimap) {

                    skimap = true;
                    setUpSkimap((ItemSkimap) itemPage);

                } else if (itemPage instanceof ItemWeb) {

                    pageItems = items;
                    setUpWebItems(((ItemWeb) itemPage).getUrl());

                } else if (itemPage instanceof ItemText) {

                    setUpTextItem((ItemText) itemPage);

                } else if (itemPage instanceof ItemMap) {

                    // Stores the page's map in the model structure ahead of the
                    // HelperModule.getMap call further below.
                    customViewModel.getCustomModel().getStructure().setMap(((ItemMap) itemPage).getMap());

                    List<Item> subHeadersTop = ((ItemMap) itemPage).getMap().getSubHeadersTop();

                    if (subHeadersTop != null) {

                        // Top sub headers form their own list with separator style "none" and are
                        // built with true as the third argument, unlike the other lists.
                        com.fenbevio.iskilibrary.custom.model.List list = new com.fenbevio.iskilibrary.custom.model.List();
                        list.setItems(subHeadersTop);
                        Separator separator = new Separator();
                        separator.setStyle("none");
                        list.setSeparator(separator);

                        initializeRecyclerView(fragmentCustomBinding.recyclerViewSubHeadersTop, list, true);

                    }

                }

            }

        } else {

            // Without pages, a web URL picks one of four paths. A JavaScript response only reveals
            // the web view. A pressed p2p button reloads with true. A new or different URL is
            // remembered and loaded fresh. An equal URL reloads with true; for example, a stored
            // "A/b" and an incoming "a/B" count as equal.
            String webViewUrl = HelperModule.getWebViewUrl(customViewModel.getCustomModel());

            if (webViewUrl != null) {

                if (!responseFromJavascript) {

                    if (p2pButtonPressed) {

                        p2pButtonPressed = false;
                        setUpWebItems(webViewUrl, true);

                    } else {

                        if (this.webViewUrl == null || this.webViewUrl.compareToIgnoreCase(webViewUrl) != 0) {

                            this.webViewUrl = webViewUrl;
                            setUpWebItems(webViewUrl);

                        } else {

                            setUpWebItems(webViewUrl, true);

                        }

                    }

                } else {

                    responseFromJavascript = false;
                    fragmentCustomBinding.webView.setVisibility(View.VISIBLE);

                }

            }

        }

        // Only ItemImage entries of the header are inflated into the header layout, each with this
        // fragment as its click listener; other header item types are skipped here.
        Header header = HelperModule.getHeader(customViewModel.getCustomModel());

        if (header != null) {

            List<Item> items = header.getItems();

            if (items != null && items.size() != 0) {

                for (int i = 0; i < items.size(); i++) {

                    Item item = items.get(i);

                    if (item instanceof ItemImage) {

                        ListItemImageBinding listItemImageBinding = ListItemImageBinding.inflate(getActivity().getLayoutInflater());

                        listItemImageBinding.setItem(((ItemImage) item));
                        listItemImageBinding.setOnClickListener(this);

                        fragmentCustomBinding.linearLayoutHeader.addView(listItemImageBinding.getRoot());

                    }

                }

            }

        }

        // The search view is set up with the model's search URL and hint only when search is
        // enabled.
        if (HelperModule.getSearch(customViewModel.getCustomModel())) {

            initializeSearchView(
                    HelperModule.getSearchUrl(customViewModel.getCustomModel()),
                    HelperModule.getSearchHint(customViewModel.getCustomModel()));

        }

        if (customViewModel.getDetectOfflineFavorites())
            detectOfflineFavorites();

        // The action bar is built unless the model hides the navigation bar; the side panels are
        // always passed, even when absent.
        if (!HelperModule.getNavigationBarHidden(customViewModel.getCustomModel()))
            initializeActionBar();

        initializeNavigationDrawer(
                HelperModule.getSidePanelLeftList(customViewModel.getCustomModel()),
                HelperModule.getSidePanelRightList(customViewModel.getCustomModel()));

        // The bottom slide-in panel is built only when both the panel and its structure exist.
        SlideInPanel slideInPanelBottom = HelperModule.getSlideInPanelBottom(customViewModel.getCustomModel());

        if (slideInPanelBottom != null) {

            Structure structure = slideInPanelBottom.getStructure();

            if (structure != null) {

                // Initial loading parameters mark matching items as active in the panel list; only
                // the header's result is kept, in activeBorderImages.
                String[] initialLoadingParams = slideInPanelBottom.getInitialLoadingParams();

                if (initialLoadingParams != null) {

                    com.fenbevio.iskilibrary.custom.model.List list = structure.getList();

                    if (list != null) {

                        HelperModule.setActiveState(list.getItems(), initialLoadingParams);

                        Header header1 = list.getHeader();

                        if (header1 != null) {

                            activeBorderImages = HelperModule.setActiveState(header1.getItems(), initialLoadingParams);

                        }

                    }

                }

                Configuration configuration = slideInPanelBottom.getConfiguration();

                if (configuration != null) {

                    // The p2p user location item gets its single label as its only line and is
                    // appended to the panel's list header.
                    ItemMultiline p2pUserLocation = configuration.getP2pUserLocation();

                    if (p2pUserLocation != null) {

                        Label label = p2pUserLocation.getLabel();

                        java.util.List<Label> list = new ArrayList<>();
                        list.add(label);

                        p2pUserLocation.setLines(list);

                        Header header1 = structure.getList().getHeader();

                        if (header1 != null) {

                            header1.addItem(p2pUserLocation);

                        }

                    }

                    if (configuration.getSearch()) {

                        initializeSearchViewSlideInPanelBottom();

                    }

                }

                // The panel's recycler view is built after the header may have gained the p2p
                // item.
                initializeRecyclerViewSlideInPanelBottom(fragmentCustomBinding.recyclerViewSlideInPanelBottom, structure.getList());

                Configuration configuration1 = customViewModel.getCustomModel().getConfiguration();

                if (configuration1 != null) {

                    MapFavorite mapFavorite = configuration1.getMapFavorite();

                    if (mapFavorite != null) {

                        // The favorite container is shown with its image fully transparent; clicks
                        // on the image still reach the listener below.
                        fragmentCustomBinding.imageViewMapFavorite.setImageAlpha(0);
                        fragmentCustomBinding.linearLayoutMapFavorite.setVisibility(View.VISIBLE);

                        mapFavoriteEnabled = true;
                        mapFavoriteListId = mapFavorite.getListId();
                        mapFavoriteIsFavorite = mapFavorite.getDataIsFavorite();
                        mapFavoriteNotFavorite = mapFavorite.getDataNotFavorite();

                        fragmentCustomBinding.imageViewMapFavorite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Toggles the favorite in the preference file named by
                                // mapFavoriteListId: a missing key stores the id and shows the
                                // favorite image, while an existing key removes it and shows the
                                // non-favorite image, each tinted with its image's color.
                                String sharedPreferencesListId = SharedPreferencesModule.getString(context, mapFavoriteListId, mapFavoriteId);

                                if (sharedPreferencesListId == null) {

                                    SharedPreferencesModule.putString(context, mapFavoriteListId, mapFavoriteId, mapFavoriteId);

                                    fragmentCustomBinding.imageViewMapFavorite.setImageResource(mapFavoriteIsFavorite.getImage().getResourceId());
                                    fragmentCustomBinding.imageViewMapFavorite.setColorFilter(mapFavoriteIsFavorite.getImage().getColor(), PorterDuff.Mode.SRC_ATOP);

                                } else {

                                    SharedPreferencesModule.removeKey(context, mapFavoriteListId, mapFavoriteId);

                                    fragmentCustomBinding.imageViewMapFavorite.setImageResource(mapFavoriteNotFavorite.getImage().getResourceId());
                                    fragmentCustomBinding.imageViewMapFavorite.setColorFilter(mapFavoriteNotFavorite.getImage().getColor(), PorterDuff.Mode.SRC_ATOP);

                                }

                            }
                        });

                    }

                    SlideLimits slideLimits = configuration1.getSlideLimits();

                    if (slideLimits != null) {

                        // When the map favorite is shown, 36 dp converted to pixels is passed as
                        // extra height to the slide limits; otherwise 0 is passed.
                        int height = 0;

                        if (mapFavoriteEnabled)
                            height = HelperModule.getPxFromDp(16 + 20);

                        HelperModule.setSlideLimits(fragmentCustomBinding.linearLayoutSlideInPanelBottom, slideLimits.getTop(), slideLimits.getBottom(), height);

                    }

                }

                // Tapping the expand area always fully expands the bottom sheet.
                fragmentCustomBinding.frameLayoutSlideInPanelBottomExpandCollapse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(fragmentCustomBinding.linearLayoutSlideInPanelBottom);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                    }
                });
                // The panel becomes visible only on this path, so an absent panel or structure
                // leaves it hidden.
                fragmentCustomBinding.coordinatorLayoutSlideInPanelBottom.setVisibility(View.VISIBLE);

            }

        }

        ToolBar toolBarTop = HelperModule.getToolBarTop(customViewModel.getCustomModel());

        if (toolBarTop != null)
            initializeToolbar(fragmentCustomBinding.toolBarTop, toolBarTop);

        ToolBar toolBarBottom = HelperModule.getToolBarBottom(customViewModel.getCustomModel());

        if (toolBarBottom != null)
            initializeToolbar(fragmentCustomBinding.toolBarBottom, toolBarBottom);

        // A skimap screen keeps its current map; other screens read the map from the model.
        if (!skimap)
            map = HelperModule.getMap(customViewModel.getCustomModel());

        // The Google map is set up, drawn and shown only when there is no main list, a map exists
        // and the screen is not a skimap.
        if (list == null && map != null && !skimap) {

            setUpGoogleMap(map);
            drawOnMap(map);

            fragmentCustomBinding.frameLayoutMap.setVisibility(View.VISIBLE);

        }

        // Header, body and footer are scanned with the adapter position of their first row.
        // Without a header, body items start at 0 and the footer starts after them; for example, 4
        // body items put the footer at 4. With a header, body items start at the header size.
        detectUserLocationPlaceholderLabels = customViewModel.getDetectUserLocationPlaceholderLabels();

        if (detectUserLocationPlaceholderLabels) {

            changingLabels = new ArrayList<>();
            List<Item> headerItems = listAdapter.getHeaderItems();
            List<Item> items = listAdapter.getItems();
            int startPosition1 = 0;
            int startPosition2;

            if (headerItems != null) {

                startPosition2 = headerItems.size();

                detectUserLocationPlaceholderLabels(headerItems, startPosition1);
                detectUserLocationPlaceholderLabels(items, startPosition2);

            } else {

                if (items != null) {

                    startPosition2 = items.size();
                    detectUserLocationPlaceholderLabels(items, startPosition1);

                } else
                    startPosition2 = 0;

            }

            detectUserLocationPlaceholderLabels(listAdapter.getFooterItems(), startPosition2);
            initializeUserLocationPlaceholderLabels();

            // Location updates are requested so the placeholder labels can follow the user's
            // position.
            locationUpdatesRequired = true;
            buildGoogleApiClient(true);

        }

        // Unit items are collected from all three adapter sections into a fresh list and then
        // updated once.
        if (customViewModel.getDetectUnitItems()) {

            unitItems = new ArrayList<>();

            detectUnitItems(listAdapter.getHeaderItems());
            detectUnitItems(listAdapter.getItems());
            detectUnitItems(listAdapter.getFooterItems());

            updateUnitItems();

        }

        navigationDispatchShowMapLocation = customViewModel.getNavigationDispatchShowMapLocation();
        p2pUserLocation = customViewModel.getP2pUserLocation();

        // Either a navigation dispatch that shows a map location or a p2p user location also needs
        // location updates.
        if (navigationDispatchShowMapLocation || p2pUserLocation) {

            locationUpdatesRequired = true;
            buildGoogleApiClient(true);

        }

        if (listId != null)
            timestampOfflineFavorites = SharedPreferencesModule.getLong(context, listId, "timestamp");

        AccessKeyView accessKeyView = HelperModule.getAccessKeyView(customViewModel.getCustomModel());

        if (accessKeyView != null) {

            // This local dispatch shadows the field and gets a fresh Login attached before the
            // touch listener captures it.
            Dispatch dispatch = accessKeyView.getDispatch();

            if (dispatch != null)
                dispatch.setLogin(new Login());

            NavigationDispatch navigationDispatch = accessKeyView.getNavigationDispatch();

            int width = accessKeyView.getWidth();
            int height = accessKeyView.getHeight();

            // The configured size is applied only when both width and height are non-zero.
            if (width != 0 && height != 0) {

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragmentCustomBinding.imageViewAccessKey.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                fragmentCustomBinding.imageViewAccessKey.setLayoutParams(layoutParams);

            }

            float relativePosition = accessKeyView.getRelativePosition();

            // Relative position is a fraction of the display height used as the top margin; for
            // example, 0.25 on a 1920 px display gives 480 px.
            if (relativePosition != 0) {

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragmentCustomBinding.imageViewAccessKey.getLayoutParams();
                layoutParams.topMargin = (int) (relativePosition * HelperModule.getDisplayHeight());
                fragmentCustomBinding.imageViewAccessKey.setLayoutParams(layoutParams);

            }

            // Drags the access key button vertically; a short tap without movement triggers its dispatch
            fragmentCustomBinding.imageViewAccessKey.setOnTouchListener(new View.OnTouchListener() {

                // prevX is recorded only on press, while prevY follows each move; the tap test
                // therefore compares X with the press point and Y with the last move point.
                int prevX;
                int prevY;
                long timestamp;

                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();

                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:

                            timestamp = System.currentTimeMillis();
                            prevX = (int) event.getRawX();
                            prevY = (int) event.getRawY();
                            layoutParams.bottomMargin = view.getHeight() * -2;
                            view.setLayoutParams(layoutParams);

                            return true;

                        case MotionEvent.ACTION_MOVE:

                            // Moves the button by the vertical change since the last event,
                            // clamped to between 0 and the parent height minus the button height.
                            // For example, with a parent of 1000, a button of 100, a top of 880
                            // and a move of +50, the result is 930, clamped to 900.
                            layoutParams.topMargin = Math.min(Math.max((int) (layoutParams.topMargin + (int) event.getRawY() - prevY), 0), ((FrameLayout) view.getParent()).getHeight() - view.getHeight());
                            prevY = (int) event.getRawY();
                            view.setLayoutParams(layoutParams);

                            return true;

                        case MotionEvent.ACTION_UP:

                            // Counts as a tap only when it moved 2 px or less and lasted 200 ms or
                            // less, and then only if there is something to dispatch.
                            if (Math.abs(event.getRawX() - prevX) <= 2 && Math.abs(event.getRawY() - prevY) <= 2 && System.currentTimeMillis() - timestamp <= 200) {

                                if (dispatch != null || navigationDispatch != null)
                                    onClick(dispatch, navigationDispatch);

                            }

                            // The release position is applied with the same clamp as a move,
                            // whether or not the gesture was a tap.
                            layoutParams.topMargin = Math.min(Math.max((int) (layoutParams.topMargin + (int) event.getRawY() - prevY), 0), ((FrameLayout) view.getParent()).getHeight() - view.getHeight());
                            view.setLayoutParams(layoutParams);

                            return true;

                        // Other actions are not consumed, so they fall through to the default
                        // handling.
                        default:

                            return false;

                    }

                }
            });

            // The green button image marks that an access key id is already stored in the
            // community preferences.
            if (SharedPreferencesModule.getString(context, "sharedPreferencesCommunity", "accessKeyId") != null)
                fragmentCustomBinding.imageViewAccessKey.setImageResource(R.drawable.access_key_button_green);

            fragmentCustomBinding.imageViewAccessKey.setVisibility(View.VISIBLE);

        }

        // The pop-over is shown at most once per id. The id is compared, ignoring case, with the
        // id last stored and is stored when the pop-over is shown. A null id or null items means
        // it is never shown, and in the case of null items the id is not stored.
        PopOver popOver = HelperModule.getPopOver(customViewModel.getCustomModel());

        if (popOver != null) {

            String id = popOver.getId();

            if(id != null) {

                String popOverId = SharedPreferencesModule.getString(context, "sharedPreferencesGeneral", "popOverId");

                if (popOverId == null || id.compareToIgnoreCase(popOverId) != 0) {

                    java.util.List<Item> items = popOver.getItems();

                    if (items != null) {

                        com.fenbevio.iskilibrary.custom.model.List list = new com.fenbevio.iskilibrary.custom.model.List();
                        list.setItems(items);
                        initializeRecyclerView(fragmentCustomBinding.recyclerViewPopOver, list, false);

                        // The floating button only hides the pop-over; its id is already stored,
                        // so it will not return for the same id.
                        fragmentCustomBinding.floatingActionButtonPopOver.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                fragmentCustomBinding.frameLayoutPopOver.setVisibility(View.GONE);

                            }
                        });

                        SharedPreferencesModule.putString(context, "sharedPreferencesGeneral", "popOverId", id);

                        fragmentCustomBinding.frameLayoutPopOver.setVisibility(View.VISIBLE);

                    }

                }

            }

        }

        // The null Dispatch is cast so that the two-argument onClick overload is chosen; only the
        // navigation dispatch is run.
        InitialDispatch initialDispatch = HelperModule.getInitialDispatch(customViewModel.getCustomModel());

        if (initialDispatch != null)
            onClick((Dispatch) null, initialDispatch.getNavigationDispatch());

        // The view model is bound after every view above is prepared.
        fragmentCustomBinding.setCustomViewModel(customViewModel);

        // A skimap screen without a map ends in the error state; otherwise the last update date,
        // when present, is shown before content.
        if (skimap && map == null) {

            customViewModel.showError();

        } else {

            if (customViewModel.getResponseDate() != null)
                showSnackbar(resources.getString(R.string.lastUpdated) + " " + customViewModel.getResponseDate(), 5, 0, false);

            customViewModel.showContent();

            if (timeLogs) {

                // Turns the start timestamp into elapsed time; OTHER is what remains after network
                // and parsing, for example 850 total minus 300 and 200 gives 350.
                timeTotal = System.currentTimeMillis() - timeTotal;

                StringBuilder builder = new StringBuilder();

                builder.append("TOTAL: " + timeTotal + " ms\n\n");
                builder.append("NETWORK: " + customViewModel.getTimeNetwork() + " ms (");

                if (customViewModel.isFromCache())
                    builder.append("CACHE)\n");
                else
                    builder.append("INTERNET)\n");

                builder.append("PARSING: " + customViewModel.getTimeParsing() + " ms\n");
                builder.append("OTHER: " + (timeTotal - customViewModel.getTimeNetwork() - customViewModel.getTimeParsing()) + " ms");

                final String text = builder.toString();

                fragmentCustomBinding.floatingActionButtonTimeLogs.setVisibility(View.VISIBLE);
                fragmentCustomBinding.floatingActionButtonTimeLogs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // An indefinite snackbar with up to 20 lines fits the whole breakdown; the
                        // empty action still dismisses it, because clicking a Snackbar action
                        // dismisses the snackbar.
                        Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot, text, Snackbar.LENGTH_INDEFINITE);
                        TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
                        textView.setMaxLines(20);
                        snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {}
                        });
                        snackbar.show();

                    }
                });

            }

        }

    }

}
