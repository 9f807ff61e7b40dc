/*
 * Runs a server-driven screen that can show lists, selectors, a Google map with markers, lines and
 * circles, a video and action sheets, and turns user taps into Dispatch handling through the
 * two-argument onClick. Content comes from CustomViewModel.run, which reports back through
 * callbacks that show or hide the progress dialog, start share intents, or follow a dispatch
 * returned by the server. Date and integer selectors write into the shared parameters map, which
 * is passed to the view model on the next run. Map favorites live in per-list maps, are marked
 * with a "deleted" tag rather than dropped, and are mirrored to SharedPreferences. Some callbacks
 * rely on state stored by an earlier one: the date picker result needs the view and selector saved
 * by the calendar click.
 */
package com.fenbevio.iskilibrary.custom.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;
import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.ActionSheetItem;
import com.fenbevio.iskilibrary.custom.model.Item;
import com.fenbevio.iskilibrary.custom.model.ItemMap;
import com.fenbevio.iskilibrary.custom.model.ItemMultiline;
import com.fenbevio.iskilibrary.custom.model.Line;
import com.fenbevio.iskilibrary.custom.model.Map;
import com.fenbevio.iskilibrary.custom.model.MapItem;
import com.fenbevio.iskilibrary.custom.model.NavigationBarItem;
import com.fenbevio.iskilibrary.custom.model.Selector;
import com.fenbevio.iskilibrary.custom.model.TrackType;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModel;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.custom.viewmodel.MapOnTouchListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapFavoritesOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.StartDragListener;
import com.fenbevio.iskilibrary.databinding.FragmentCustomBinding;
import com.fenbevio.iskilibrary.databinding.FrameLayoutSelectorBinding;
import com.fenbevio.iskilibrary.dispatch.DialogOnClickListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.DateModule;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.NavigationDispatch;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;

public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, CustomViewModelListener, MapOnTouchListener, SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener, SkimapFavoritesOnClickListener, StartDragListener, LocationSource {

    /**
     * Request parameters passed to customViewModel.run; selector callbacks add, replace or remove
     * entries keyed by each selector's parameter name.
     */
    private HashMap<String, String> parameters;

    private boolean showProgressDialog;
    private boolean hideProgressDialog;

    private boolean timeLogs;
    /**
     * Holds the request body while the beacon permission check runs, instead of running the view
     * model straight away.
     */
    private String bodyPrevious;
    private String activeCategory;
    private String activeTrackType;
    private List<ActionSheetItem> actionSheetItems;
    private List<ActionSheetItem> actionSheetItemsAlert;
    private List<MapItem> mapItems;
    /**
     * Favorite lines per list id, then per item id; addOrRemoveSkimapFavorite looks up the line of
     * the current favorite here.
     */
    private HashMap<String, HashMap<String, Line>> skimapFavoritesLinesTotal;
    /**
     * Lines of favorites that have been added, grouped by list id; each item id gets at most one
     * entry because lines are only appended when the item is new.
     */
    private HashMap<String, List<Line>> skimapFavoritesLines;
    /**
     * Favorite map items grouped by list id; removal only tags an entry "deleted" and leaves it in
     * the list, so an add can restore it by clearing the tag.
     */
    private HashMap<String, List<MapItem>> skimapFavorites;
    private MapItem activeMapItemSkimapSearch;

    private ItemMap itemMap;
    private List<TrackType> trackTypes;

    private TextView textViewTrackTypes;
    private ImageView imageViewTrackTypes;
    private Label labelTrackType;
    private Image imageTrackType;

    /**
     * Calendar selector and its button, saved by the calendar click so the date-picker callback
     * knows which parameter and button to update.
     */
    private Selector selector;
    private View view;

    private GoogleMap googleMap;
    private boolean disableMarkerCentering;
    private Marker activeMarker;
    /**
     * Map objects drawn for each category; removals in addOrRemoveSkimapFavorite take them out of
     * the entry for activeCategory.
     */
    private HashMap<String, List<Marker>> activeMarkers;
    private HashMap<String, List<Polyline>> activePolylines;
    private HashMap<String, List<Circle>> activeCircles;

    private com.fenbevio.iskilibrary.custom.model.List list;
    private ListAdapter listAdapter;
    private boolean p2pButtonPressed;

    private int actionBarTintColor;
    private ActionBarDrawerToggle actionBarDrawerToggle;

    private MapItem mapItemFavorite;
    private Marker markerFavorite;
    /**
     * Favorite polylines and start/end circles keyed as listId + ";" + itemId, the same key built
     * when a favorite is removed.
     */
    private HashMap<String, Polyline> polylinesFavorites;
    private HashMap<String, Circle> startCirclesFavorites;
    private HashMap<String, Circle> endCirclesFavorites;

    private CustomViewModel customViewModel;
    private FragmentCustomBinding fragmentCustomBinding;
    private boolean editMode;
    private Menu menu;

    private NavigationBarItem navigationBarItemRight;

    private Map map;

    private VideoView videoView;
    private FrameLayout frameLayoutVideoView;
    /**
     * Layout size of frameLayoutVideoView saved on entering landscape and restored on returning to
     * portrait.
     */
    private int videoViewWidth;
    private int videoViewHeight;

    private Dispatch dispatch;
    private boolean optionsMenuCreated;

    /**
     * True for a list that is available offline; the right menu item then toggles editMode instead
     * of following its dispatch.
     */
    private boolean listOffline;

    private LinearLayout linearLayoutAdvancedSearch;
    /**
     * Child index of the additional-integers selector inside linearLayoutAdvancedSearch; secondary
     * selectors are inserted right after it.
     */
    private int additionalIntegersSelectorPosition;
    /**
     * Number of secondary integer selectors currently in the layout; it always equals the size of
     * secondaryIntegerSelectorValues.
     */
    private int secondaryIntegerSelectorCount;
    private List<Integer> secondaryIntegerSelectorValues;

    @Override
    public void onClick(Dispatch dispatch, NavigationDispatch navigationDispatch) {
        // Shortcut for the four-argument overload with null for both extra arguments.
        onClick(dispatch, navigationDispatch, null, null);
    }

    @Override
    public void onClick(View view, Selector selector) {
        // click on CalendarSelector
        if (selector.getType().compareToIgnoreCase("calendarSelector") == 0) {
            // Stored for onClick(int, int, int), which runs later when the picker reports a date
            // and then writes to this view and selector.
            this.view = view;
            this.selector = selector;

            // The picker opens on the date currently held in parameters; indexes 0, 1 and 2 of the
            // returned array are passed on as year, month and day.
            int[] dateArray = DateModule.getYearMonthDay(parameters.get(selector.getParameterName()));

            DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("year", dateArray[0]);
            arguments.putInt("month", dateArray[1]);
            arguments.putInt("day", dateArray[2]);
            datePickerDialogFragment.setArguments(arguments);
            // This fragment becomes the picker's target, so the chosen date comes back through the
            // callback methods here.
            datePickerDialogFragment.setTargetFragment(this, 3);
            datePickerDialogFragment.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onClick(Item item) {
        // p2p button visible -> reload
        if (item instanceof ItemMultiline && ((ItemMultiline) item).getP2pButtonVisibility().get() == View.VISIBLE) {
            // Flag set before the reload so the request can be told apart from an ordinary
            // refresh.
            p2pButtonPressed = true;
            reload(url, null, method);
        } else {
            // The item's position in the model list is used as its adapter position; removeAt
            // returns how many items remain.
            int index = list.getItems().indexOf(item);
            int size = listAdapter.removeAt(index);

            // remove data from shared preferences
            SharedPreferencesModule.removeKey(context, ((ItemMultiline) item).getListId(), ((ItemMultiline) item).getItemId());
            // Records when the stored list last changed.
            SharedPreferencesModule.putLong(context, ((ItemMultiline) item).getListId(), "timestamp", System.currentTimeMillis());

            if (size == 0) {
                // With no items left, the right menu item is removed.
                menu.removeItem(R.id.itemRight);
            }
        }
    }

    @Override
    public void onClick(int viewId, int position) {
        // is it ActionSheetItem?
        if (position < 2) {
            ActionSheetItem actionSheetItem;
            if (position == 0) {
                actionSheetItem = actionSheetItems.get(viewId);
            } else {
                actionSheetItem = actionSheetItemsAlert.get(viewId);
            }

            onClick(actionSheetItem.getDispatch(), actionSheetItem.getNavigationDispatch());
        } else { // it is track type
            TrackType trackType = trackTypes.get(viewId);

            // store current value of activeTrackType
            HelperModule.storeTrackType(context, trackType);
            // Kept in memory as well as in storage, and mirrored to the track-type button and, if
            // bound, the shared label and image models.
            activeTrackType = trackType.getTrackType();

            imageViewTrackTypes.setImageResource(trackType.getIcon().getResourceId());
            textViewTrackTypes.setText(trackType.getLabel().getText());

            if (labelTrackType != null) {
                labelTrackType.setText(trackType.getLabel().getText());
            }
            if (imageTrackType != null) {
                imageTrackType.setResourceId(trackType.getIcon().getResourceId());
            }
        }
    }

    @Override
    public void onClick(int year, int month, int day) {
        // Depends on selector and view having been set by the calendar-selector click; without
        // that both are still null.
        String date = DateModule.getDate(year, month, day);

        // store date
        parameters.put(selector.getParameterName(), date);

        // The stored value keeps the format produced by DateModule.getDate(year, month, day),
        // while the button and binding get the value reformatted from "yyyy-MM-dd".
        date = DateModule.getDate(date, "yyyy-MM-dd", 3);

        // update selector (binding) set date
        selector.setDate(date);
        // update button text
        ((Button) view).setText(date);
    }


    @Override
    public void onPrepared() {
        // A body containing the IM_DETECTED_BEACONS placeholder cannot be sent yet, so the body is
        // kept and the run waits for the beacon permission check; any other body runs at once.
        if (body != null && body.contains("IM_DETECTED_BEACONS")) {
            bodyPrevious = body;

            checkPermissionForBeaconScanning();
        } else {
            customViewModel.run(context, url, this, lastLocation, method, body, parameters, sendLoginData, timeLogs);
        }
    }

    @Override
    public void onShareIntentUpdated(Intent shareIntent, boolean showProgressDialog, Dispatch dispatch) {
        // Three exclusive cases, in this order: a pending request only shows the progress dialog;
        // a dispatch first needs the write-storage permission and is stored for the permission
        // callback; otherwise loading is done and the intent, if any, is started.
        if (showProgressDialog) {
            showProgressDialog();
        } else if (dispatch != null) {
            this.dispatch = dispatch;
            checkPermissions(2, Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
        } else {
            hideProgressDialog();

            if (shareIntent != null) {
                startActivity(shareIntent);
            }
        }
    }

    @Override
    public void onDispatchFromServerUpdated(boolean showProgressDialog, Dispatch newDispatch, boolean authorizationFailed) {
        // While the server call is pending only the progress dialog is shown; after it, a new
        // dispatch is followed, a failed authorization goes to onAuthorizationFailed, and any
        // other failure shows an error snackbar.
        if (showProgressDialog) {
            showProgressDialog();
        } else {
            hideProgressDialog();

            if (newDispatch != null) {
                onClick(newDispatch, null);
            } else if (!authorizationFailed) {
                // LENGTH_INDEFINITE keeps the message up until the user dismisses it; the action
                // listener is empty because tapping a Snackbar action already dismisses it.
                Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot, resources.getString(R.string.dataCouldNotBeLoaded), BaseTransientBottomBar.LENGTH_INDEFINITE);
                TextView snackbarTextView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
                // Allows up to five lines so a long error message is not cut off.
                snackbarTextView.setMaxLines(5);
                snackbar.setAction(resources.getString(R.string.dismiss), new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.show();
            } else {
                onAuthorizationFailed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (actionBarDrawerToggle != null) {
            actionBarDrawerToggle.onConfigurationChanged(newConfig);
        }

        // The layout is only changed when a video is present: landscape shows the video full
        // screen, portrait undoes each change.
        if (videoView != null) {
            if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                //Hide the status bar.
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // if the toolbar is visible, set the visibility to hidden and store the fact that it was visible before
                if (fragmentCustomBinding.toolbar.getVisibility() == View.VISIBLE) {
                    fragmentCustomBinding.toolbar.setVisibility(View.GONE);
                    // The tag records that the toolbar was visible, so portrait mode only shows it
                    // again if it was hidden here.
                    fragmentCustomBinding.toolbar.setTag("showInPortraitMode");
                }

                // get the dimensions of the frameLayoutVideoView
                ViewGroup.LayoutParams layoutParams = frameLayoutVideoView.getLayoutParams();
                // store the dimensions to set them again later
                videoViewWidth = layoutParams.width;
                // Saved before the MATCH_PARENT values below overwrite them; portrait mode
                // restores these numbers.
                videoViewHeight = layoutParams.height;

                // resize frameLayoutVideoView to full screen
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                frameLayoutVideoView.requestLayout();

                // scroll to the top of the list
                fragmentCustomBinding.recyclerView.scrollToPosition(0);

                // Centered in landscape so the video sits in the middle of the black full-screen
                // frame; portrait puts it back at the top.
                FrameLayout.LayoutParams layoutParamsVideoView = (android.widget.FrameLayout.LayoutParams) videoView.getLayoutParams();
                layoutParamsVideoView.gravity = Gravity.CENTER;
                videoView.setLayoutParams(layoutParamsVideoView);

                frameLayoutVideoView.setBackgroundColor(Color.BLACK);
                // disable scrolling of the video view
                ((LinearLayoutManagerCustom) fragmentCustomBinding.recyclerView.getLayoutManager()).setFullScreenVideo(true);
                // disable pull to refresh to allow video view scrolling
                fragmentCustomBinding.swipeRefreshLayout.setEnabled(false);
            } else if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                //Show the status bar.
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Reverses the landscape flags so the status bar shows again.
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                // show toolbar if it was visible before
                if (fragmentCustomBinding.toolbar.getTag() != null && fragmentCustomBinding.toolbar.getTag().toString().compareToIgnoreCase("showInPortraitMode") == 0) {
                    fragmentCustomBinding.toolbar.setVisibility(View.VISIBLE);
                }

                // set the dimensions back to the original state
                ViewGroup.LayoutParams layoutParams = frameLayoutVideoView.getLayoutParams();
                layoutParams.width = videoViewWidth;
                layoutParams.height = videoViewHeight;
                frameLayoutVideoView.requestLayout();

                FrameLayout.LayoutParams layoutParamsVideoView = (android.widget.FrameLayout.LayoutParams) videoView.getLayoutParams();
                layoutParamsVideoView.gravity = Gravity.TOP;
                videoView.setLayoutParams(layoutParamsVideoView);

                // 0 is a fully transparent color, which removes the black background set for
                // landscape.
                frameLayoutVideoView.setBackgroundColor(0);
                // enable scrolling of the video view
                ((LinearLayoutManagerCustom) fragmentCustomBinding.recyclerView.getLayoutManager()).setFullScreenVideo(false);
                // enable pull to refresh again
                fragmentCustomBinding.swipeRefreshLayout.setEnabled(true);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.custom_menu, menu);

        // Kept so onClick(Item) can remove the right item once the list becomes empty;
        // optionsMenuCreated records that the menu now exists.
        this.menu = menu;
        optionsMenuCreated = true;

        // create navigationBarItemRight, if available
        addNavigationItemRight();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.itemRight) {
            // not a list or list which is not offline available
            if (!listOffline) {
                // Non-offline lists, and screens that are not lists, just follow the right item's
                // dispatch.
                onClick(navigationBarItemRight.getDispatch(), navigationBarItemRight.getNavigationDispatch());
            } else {
                // this is list which is offline-available
                editMode = !editMode;

                // Every item must be an ItemMultiline; each one updates its error-button
                // visibility after editMode flips.
                List items = list.getItems();
                for (int i = 0; i < items.size(); i++) {
                    ((ItemMultiline) items.get(i)).setErrorButtonVisibility();
                }

                if (editMode) {
                    // The icon shows the next action: "done" while editing, "edit" otherwise, both
                    // tinted with actionBarTintColor.
                    menuItem.setIcon(HelperModule.getColoredDrawable(R.drawable.favorites_done, actionBarTintColor, resources));
                } else {
                    menuItem.setIcon(HelperModule.getColoredDrawable(R.drawable.favorites_edit, actionBarTintColor, resources));
                }
            }

            // Returning true marks the tap as handled so the superclass does not process it as
            // well.
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // Drawing needs both the map and the loaded itemMap; if itemMap is still null here,
        // nothing is drawn. The map is set up before anything is drawn on it.
        if (itemMap != null) {
            setUpGoogleMap(itemMap.getMap());
            drawOnMap(itemMap.getMap());
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // With centering disabled, a tap toggles the info window: the same marker again hides it
        // and clears activeMarker, a different marker shows its window. Returning true stops the
        // Google Maps default of moving the camera to the marker.
        if (disableMarkerCentering) {
            if (marker.equals(activeMarker)) {
                marker.hideInfoWindow();
                activeMarker = null;
            } else {
                marker.showInfoWindow();
                activeMarker = marker;
            }

            return true;
        } else {
            // Returning false keeps the Google Maps default, so the camera moves to the marker and
            // its info window opens.
            activeMarker = marker;
        }

        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        MapItem mapItem;

        // The marker tag sets where the item comes from: a plain number indexes mapItems,
        // "skimapSearch" means the active search result, and "key;index" points into a map
        // category or a favorites list. For example, "7" gives mapItems.get(7), and "lifts;2"
        // gives item 2 of category "lifts" if map has that category, otherwise
        // skimapFavorites.get("lifts").get(2).
        String itemNumber = marker.getTag().toString();
        char firstChar = itemNumber.charAt(0);

        // 48 to 57 are the ASCII codes of '0' to '9'; a tag that starts with a digit but contains
        // ';' still takes the favorite branch.
        if (firstChar >= 48 && firstChar <= 57 && !itemNumber.contains(";")) {
            mapItem = mapItems.get(Integer.parseInt(itemNumber));
        } else if (itemNumber.compareToIgnoreCase("skimapSearch") == 0) { // skimap search
            mapItem = activeMapItemSkimapSearch;
        } else { // favorite
            String[] textParts = itemNumber.split(";");
            if (map.getCategories().containsKey(textParts[0])) {
                mapItem = (MapItem) ((Map) map.getCategories().get(textParts[0])).getItems().get(Integer.parseInt(textParts[1]));
            } else {
                mapItem = skimapFavorites.get(textParts[0]).get(Integer.parseInt(textParts[1]));
            }
        }

        onClick(mapItem.getDispatch(), mapItem.getNavigationDispatch());
    }

    /**
     * Works on mapItemFavorite and markerFavorite, which must be set before the call. Deletion is
     * soft: the item, its copy in skimapFavorites and its line are tagged "deleted", so adding the
     * same item again only clears the tags. Map objects, however, are removed from the map for
     * good.
     */
    public void addOrRemoveSkimapFavorite(boolean add) {
        Line line = null;

        // The line for this favorite is looked up by list id, then item id; it may be missing, and
        // every later step that uses the line checks for null.
        HashMap<String, Line> linesTotal = skimapFavoritesLinesTotal.get(mapItemFavorite.getListId());
        if (linesTotal != null) {
            line = linesTotal.get(mapItemFavorite.getItemId());
        }

        if (add) { // add favorite to data structures and to shared preferences
            // set tag to null to cancel deletion of Item
            mapItemFavorite.setTag(null);
            if (line != null) {
                line.setTag(null);
            }

            boolean existsAlready = false;

            // skimapFavorites
            List<MapItem> favorites = skimapFavorites.get(mapItemFavorite.getListId());
            if (favorites == null) {
                favorites = new ArrayList<>();
                skimapFavorites.put(mapItemFavorite.getListId(), favorites);
            }

            // Item ids are compared case-insensitively, so an id differing only in case counts as
            // already stored and is not added again.
            for (int i = 0; i < favorites.size(); i++) {
                if (favorites.get(i).getItemId().compareToIgnoreCase(mapItemFavorite.getItemId()) == 0) {
                    existsAlready = true;
                    // set tag to null to cancel deletion of Item
                    favorites.get(i).setTag(null);
                    break;
                }
            }

            if (!existsAlready) {
                favorites.add(mapItemFavorite);

                // skimapFavoritesLines
                if (line != null) {
                    List<Line> lines = skimapFavoritesLines.get(mapItemFavorite.getListId());
                    if (lines == null) {
                        lines = new ArrayList<>();
                        skimapFavoritesLines.put(mapItemFavorite.getListId(), lines);
                    }

                    lines.add(line);
                }
            }

            // Stored under the list id, with the item id as key and the item type as value; the
            // removal branch deletes the same key.
            SharedPreferencesModule.putString(context, mapItemFavorite.getListId(), mapItemFavorite.getItemId(), mapItemFavorite.getItemType());
        } else { // remove favorite from data structures and from shared preferences
            mapItemFavorite.setTag("deleted");

            List<MapItem> favorites = skimapFavorites.get(mapItemFavorite.getListId());
            if (favorites != null) {
                for (int i = 0; i < favorites.size(); i++) {
                    if (mapItemFavorite.getItemId().compareToIgnoreCase(favorites.get(i).getItemId()) == 0) {
                        favorites.get(i).setTag("deleted");
                        break;
                    }
                }
            }

            if (line != null) {
                line.setTag("deleted");
            }

            // Only a favorite that has a marker on the map is removed from the map; the marker is
            // taken out of activeCategory's list as well, so that entry must exist.
            if (markerFavorite != null) {
                markerFavorite.remove();
                activeMarkers.get(activeCategory).remove(markerFavorite);

                if (line != null) {
                    if (polylinesFavorites != null) {
                        // The polyline and the start and end circles share the key listId + ";" +
                        // itemId and are each removed only if they exist.
                        Polyline polyline = polylinesFavorites.get(mapItemFavorite.getListId() + ";" + mapItemFavorite.getItemId());
                        if (polyline != null) {
                            polyline.remove();
                            activePolylines.get(activeCategory).remove(polyline);
                        }
                    }

                    if (startCirclesFavorites != null) {
                        Circle circle = startCirclesFavorites.get(mapItemFavorite.getListId() + ";" + mapItemFavorite.getItemId());
                        if (circle != null) {
                            circle.remove();
                            activeCircles.get(activeCategory).remove(circle);
                        }
                    }

                    if (endCirclesFavorites != null) {
                        Circle circle = endCirclesFavorites.get(mapItemFavorite.getListId() + ";" + mapItemFavorite.getItemId());
                        if (circle != null) {
                            circle.remove();
                            activeCircles.get(activeCategory).remove(circle);
                        }
                    }
                }
            }

            // The item leaves storage at once, even though the in-memory entries are only tagged
            // "deleted".
            SharedPreferencesModule.removeKey(context, mapItemFavorite.getListId(), mapItemFavorite.getItemId());
        }
    }

    @Override
    public void onParameterChanged(String parameterKey, String newValue) {
        parameters.put(parameterKey, newValue);
    }

    @Override
    public void onParameterChanged(String parameterKey, String newValue, Selector additionalIntegersSelector) {
        // Handles two selector types: an additional-integers selector sets how many secondary
        // selectors exist, and a secondary selector changes one value. The parameter always holds
        // every current secondary value, or is absent when there are none.
        String selectorType = additionalIntegersSelector.getType();

        // AdditionalIntegersSelector
        if (selectorType.compareToIgnoreCase("additionalIntegersSelector") == 0) {
            // get difference between old and new number of secondaryIntegerSelectors after the selection of a new value for additionalIntegersSelector
            int difference = Integer.parseInt(newValue) - secondaryIntegerSelectorCount;
            if (difference > 0) {
                // inflate new secondaryIntegerSelectors in layout
                for (int i = 0; i < difference; i++) {
                    FrameLayoutSelectorBinding frameLayoutSelectorBinding = FrameLayoutSelectorBinding.inflate(getActivity().getLayoutInflater());
                    frameLayoutSelectorBinding.setCustomViewModelListener(this);
                    frameLayoutSelectorBinding.setOnClickListener(this);

                    // The template selector goes through a Gson round trip so each secondary
                    // selector is its own copy, and changing one does not change the template or
                    // the others.
                    Gson gson = new Gson();
                    String json = gson.toJson(additionalIntegersSelector.getAdditionalIntegersSelector());
                    Selector secondaryIntegerSelector = gson.fromJson(json, Selector.class);
                    secondaryIntegerSelector.setType("secondaryIntegerSelector");
                    secondaryIntegerSelector.setParameterName(additionalIntegersSelector.getParameterName());
                    // Its position is the count before the increment, so positions run 0, 1, 2 and
                    // match the indexes in secondaryIntegerSelectorValues.
                    secondaryIntegerSelector.setSecondaryIntegerSelectorPosition(secondaryIntegerSelectorCount);

                    frameLayoutSelectorBinding.setSelector(secondaryIntegerSelector);

                    // Secondary selectors sit right after the additional-integers selector in
                    // order, so the new one goes after the last existing one.
                    linearLayoutAdvancedSearch.addView(frameLayoutSelectorBinding.getRoot(), additionalIntegersSelectorPosition + 1 + secondaryIntegerSelectorCount);
                    secondaryIntegerSelectorCount++;
                    // The default value is read as a Double and truncated to int for the starting
                    // value.
                    secondaryIntegerSelectorValues.add(((Double) secondaryIntegerSelector.getDefaultValue()).intValue());
                }
            } else if (difference < 0) { // remove secondaryIntegerSelectors
                for (int i = 0; i < Math.abs(difference); i++) {
                    // position + count is the child index of the last secondary selector, so
                    // removal works from the end, together with the last value.
                    linearLayoutAdvancedSearch.removeViewAt(additionalIntegersSelectorPosition + secondaryIntegerSelectorCount);
                    secondaryIntegerSelectorCount--;
                    secondaryIntegerSelectorValues.remove(secondaryIntegerSelectorValues.size() - 1);
                }
            }

            // any secondaryIntegerSelectors are visible now
            if (secondaryIntegerSelectorValues.size() != 0) {
                // store all current values of secondaryIntegerSelectors in the parameters hashMap
                parameters.put(parameterKey, HelperModule.getCommaSeparatedString(secondaryIntegerSelectorValues));
            } else { // no secondaryIntegerSelector is visible -> remove parameter from parameters hashMap
                // With no secondary selectors left, the key is dropped so the request does not
                // send an empty value.
                if (parameters.containsKey(parameterKey)) {
                    parameters.remove(parameterKey);
                }
            }
            // SecondaryIntegerSelector
        } else if (selectorType.compareToIgnoreCase("secondaryIntegerSelector") == 0) {
            // modification of the value of an already existing secondaryIntegerSelector
            // store current value of secondaryIntegerSelector in the secondaryIntegerSelector values list
            secondaryIntegerSelectorValues.set(additionalIntegersSelector.getSecondaryIntegerSelectorPosition(), Integer.parseInt(newValue));
            // store all current values of secondaryIntegerSelectors in the parameters hashMap
            parameters.put(parameterKey, HelperModule.getCommaSeparatedString(secondaryIntegerSelectorValues));
        }
    }
}
