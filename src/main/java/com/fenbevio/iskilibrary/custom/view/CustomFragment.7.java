/*
 * Drives a configurable list screen whose recycler view shows items of several types (multiline,
 * text, stack, map), and hosts map views, a video view, the camera and a phone sensor. The
 * lifecycle callbacks forward resume and pause to the map views, register and release the sensor
 * and camera, bind and unbind a service, and on stop write a reordered offline favorites list to
 * shared preferences. Scan methods walk the item models once and record every tracking placeholder
 * label together with its adapter position. The update methods later rebuild the text from the
 * stored template and notify the adapters at those positions.
 */
package com.fenbevio.iskilibrary.custom.view;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.ChangingLabel;
import com.fenbevio.iskilibrary.custom.model.Item;
import com.fenbevio.iskilibrary.custom.model.ItemChecklistCounter;
import com.fenbevio.iskilibrary.custom.model.ItemMultiline;
import com.fenbevio.iskilibrary.custom.model.ItemStack;
import com.fenbevio.iskilibrary.custom.model.ItemStackChild;
import com.fenbevio.iskilibrary.custom.model.ItemText;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.custom.viewmodel.MapOnTouchListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapFavoritesOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.StartDragListener;
import com.fenbevio.iskilibrary.databinding.FragmentCustomBinding;
import com.fenbevio.iskilibrary.dispatch.DialogOnClickListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.DateModule;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.helper.UnitsModule;
import com.fenbevio.iskilibrary.model.AnimatedCircle;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.NavigationDispatch;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;
import com.fenbevio.iskilibrary.tracking.model.Track;
import com.fenbevio.iskilibrary.view.AnimatedCircleView;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;

public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener,
        CustomViewModelListener, MapOnTouchListener, SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener, SkimapFavoritesOnClickListener,
        StartDragListener, LocationSource {
    /**
     * Binding that gives access to the recycler views and the access key image used below.
     */
    private FragmentCustomBinding fragmentCustomBinding;
    /**
     * Mirrors the checklist percentage, written only when setPercentage is called with true.
     */
    private TextView textViewLabelCounter;
    /**
     * onStop removes the updateView callbacks from this handler when the service is bound.
     */
    private Handler handler;
    /**
     * Tracking labels other than start date and duration, appended by the scan methods; nothing in
     * this class clears the list.
     */
    private List<ChangingLabel> changingLabels;
    /**
     * One slot per kind: if several labels contain START_DATE or DURATION, the one scanned last
     * overwrites the earlier ones.
     */
    private ChangingLabel changingLabelStartDate;
    private ChangingLabel changingLabelDuration;
    /**
     * isServiceRunning makes onStart bind the service; bound makes onStop unbind it and then
     * resets to false.
     */
    private boolean isServiceRunning;
    private boolean bound;

    /**
     * Either map view may be null, and each one that exists receives the resume and pause calls.
     */
    private MapView mapView;
    private MapView mapFragment;
    private GoogleMap googleMap;
    /**
     * Requests deferred to the next onResume; if both are set, showing wins and the hide flag is
     * kept for a later resume.
     */
    private boolean showProgressDialog;
    private boolean hideProgressDialog;
    /**
     * One-shot flag that onResume clears before it nudges the map camera.
     */
    private boolean adjustSkimap;

    /**
     * Paused on stop below API 24 and stopped on every onStop.
     */
    private VideoView videoView;

    //! API
    private HashMap<String, String> parameters;
    /**
     * activeItems and activeImageViews are filled at the same index by displayImageIsSelected, so
     * entry n of one belongs to entry n of the other.
     */
    private Dispatch dispatch;
    private List<ItemMultiline> activeItems;
    private List<ImageView> activeImageViews;
    /**
     * Filled in pairs by displayColorIsSelected, like the two lists above.
     */
    private List<AnimatedCircleView> activeAnimatedCircleViews;
    private List<Image> activeImages;
    private com.fenbevio.iskilibrary.custom.model.List list;
	private String searchText;
	private ListAdapter listAdapter;
    private ListAdapter listAdapterScrollCollection;
	/**
	 * When true, onStop compares the adapter items with favoriteIdsOnStartup and rewrites the
	 * stored favorites if the order or count differs.
	 */
	private boolean listOffline;
    private List<String> favoriteIdsOnStartup;
    /**
     * Compared in onResume with the timestamp stored for listId; a mismatch reloads the list.
     */
    private long timestampOfflineFavorites;

    //! Phone sensor
    private boolean inclinometer;

    private Camera camera;

    /**
     * Container whose background colour setPercentage switches to show that the checklist is
     * complete.
     */
    private FrameLayout frameLayoutChecklistCounter;
	private ItemChecklistCounter itemChecklistCounter;

    //! Tracking
    private int mapItemPosition;

    @Override
    public void onScrollCollectionListAdapterSet(ListAdapter listAdapterScrollCollection) {
        this.listAdapterScrollCollection = listAdapterScrollCollection;
    }

    @Override
    public void displayImageIsSelected(ImageView imageView, ItemMultiline item) {
        // A Handler created here posts to the looper of the calling thread, and a delay of 0 runs
        // the body on a later pass, after the current callback has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NavigationDispatch navigationDispatch = item.getNavigationDispatch();
                // Marks the dispatch as no longer initial before the selected image is applied.
                navigationDispatch.setInitialDispatch(false);

                final Image imageIsSelected = navigationDispatch.getImageIsSelected();

                // The view and the item are added together so the two active lists stay aligned by
                // index.
                activeImageViews.add(imageView);
                activeItems.add(item);
                // Keeping the selected image on the model makes a later rebind of this row show
                // the selected state too.
                item.setImageRight(imageIsSelected);
                // The selected image is styled at 32 by 32.
                HelperModule.styleImageView(imageView, imageIsSelected, 32, 32);
            }
        }, 0);
    }

    @Override
    public void displayColorIsSelected(AnimatedCircleView animatedCircleView, Image image) {
        // Deferred to a later looper pass in the same way as displayImageIsSelected.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NavigationDispatch navigationDispatch = image.getNavigationDispatch();
                navigationDispatch.setInitialDispatch(false);

                String colorString = navigationDispatch.getColorIsSelected();
                // A 1 dp stroke converted to pixels for the circle outline.
                int strokeWidth = HelperModule.getPxFromDp(1);

                final AnimatedCircle animatedCircle = new AnimatedCircle(0, 0, colorString, strokeWidth);

                // The circle view and its image are recorded together, so the two lists stay
                // aligned by index.
                activeAnimatedCircleViews.add(animatedCircleView);
                activeImages.add(image);

                image.setAnimatedCircle(animatedCircle);

                //! Size the circle like the image view next to it
                View parent = (View) animatedCircleView.getParent();
                // Needs a sibling with the imageView id whose layout params are
                // FrameLayout.LayoutParams; otherwise the lookup or the cast fails.
                View imageView = parent.findViewById(com.fenbevio.iskilibrary.R.id.imageView);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();

                // Copies the width and height of the sibling image so the circle covers exactly
                // the same area.
                HelperModule.setViewDimensions(animatedCircleView, layoutParams.width, layoutParams.height, 0, 0);

                // The circle is initialised before the view is made visible, so it never appears
                // without its data.
                animatedCircleView.initialize(animatedCircle);
                animatedCircleView.setVisibility(View.VISIBLE);
            }
        }, 0);
    }

    @Override
    public void onTouch(boolean mapTouched) {
        // The recycler view must use LinearLayoutManagerCustom or this cast throws; the touch flag
        // is passed on unchanged.
        LinearLayoutManagerCustom linearLayoutManagerCustom = (LinearLayoutManagerCustom) fragmentCustomBinding.recyclerView.getLayoutManager();
        linearLayoutManagerCustom.setMapTouched(mapTouched);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Binds only when the service is flagged running; the matching unbind in onStop depends on
        // bound.
        if(isServiceRunning) {
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // MapView needs its lifecycle forwarded by hand; both views are handled because either may
        // be in use.
        if(mapView != null) {
            mapView.onResume();
        }

        if (mapFragment != null) {
            mapFragment.onResume();
        }

        if(inclinometer) {
            // Each resume requests camera permission again with request code 3 while no camera is
            // held, and onPause releases the camera so this runs again.
            if(camera == null) {
                checkPermissions(3, Manifest.permission.CAMERA, this);
            }

            // Registered on every resume and unregistered on every pause, so registrations stay
            // paired.
            registerSensorEventListener();
        }

        if(adjustSkimap) {
            // Cleared first so the nudge happens once per request, even when no map exists yet.
            adjustSkimap = false;

            if (googleMap != null) {
                //! Force skimap update
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(googleMap.getCameraPosition()));
            }
        }

        // onStop stores a fresh timestamp whenever it rewrites the favorites, so the next onResume
        // sees a value different from timestampOfflineFavorites and rebuilds the URL and reloads,
        // as long as that field still holds the old value.
        if (listId != null && SharedPreferencesModule.getLong(context, listId, "timestamp") != timestampOfflineFavorites) {
            url = HelperModule.adaptUrl(context, urlOriginal, parameters, searchText, listId);
            reload(url, parameters, method);
        }

        // else-if: the two flags are handled at most one per resume.
        if(showProgressDialog) {
            showProgressDialog = false;
            showProgressDialog();
        } else if(hideProgressDialog) {
            hideProgressDialog = false;
            hideProgressDialog();
        }

        // The access key icon shows red when no accessKeyId is stored and green otherwise; a
        // hidden icon is left alone.
        if (fragmentCustomBinding.imageViewAccessKey.getVisibility() == View.VISIBLE) {
            String accessKeyId = SharedPreferencesModule.getString(context, "sharedPreferencesCommunity", "accessKeyId");

            if (accessKeyId == null) {
                fragmentCustomBinding.imageViewAccessKey.setImageResource(com.fenbevio.iskilibrary.R.drawable.access_key_button_red);
            } else {
                fragmentCustomBinding.imageViewAccessKey.setImageResource(com.fenbevio.iskilibrary.R.drawable.access_key_button_green);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(mapView != null) {
            mapView.onPause();
        }

        if (mapFragment != null) {
            mapFragment.onPause();
        }

        // Releases the camera and the sensor listener that onResume took, so neither stays held
        // while paused.
        if(inclinometer) {
            if (camera != null) {
                releaseCamera();
            }

            unregisterSensorEventListener();
        }

        // On API 24 and higher the video is not paused here; onStop stops playback on all
        // versions.
        if(Build.VERSION.SDK_INT < 24 && videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unbinding also stops the scheduled view updates, because their data comes from the bound
        // service.
        if(bound) {
            context.unbindService(serviceConnection);

            bound = false;

            handler.removeCallbacks(updateView);
        }

        if(videoView != null) {
            videoView.stopPlayback();
        }

        if (listOffline) {
            List<Item> items = listAdapter.getItems();
            // Assumed changed unless the sizes match and every position matches.
            boolean listChanged = true;

            if (items.size() == favoriteIdsOnStartup.size()) {
                listChanged = false;

                //! The items are compared position by position with the ids at startup
                for (int i = 0; i < items.size(); i++) {
                    ItemMultiline item = (ItemMultiline) items.get(i);

                    if (item.getItemId().compareToIgnoreCase(favoriteIdsOnStartup.get(i)) != 0) {
                        listChanged = true;

                        break;
                    }
                }
            }

            if (listChanged) {
                // Each item is stored again with its current index i, so the stored JSON keeps the
                // new order; entries for items no longer in the list are left untouched by this
                // loop.
                for (int i = 0; i < items.size(); i++) {
                    ItemMultiline item = (ItemMultiline) items.get(i);
                    Dispatch dispatch = item.getDispatch();
                    // An item without dispatch is still stored, with null id, type and statistic
                    // type.
                    String id = null;
                    String type = null;
                    String statisticType = null;

                    if (dispatch != null) {
                        id = dispatch.getUrl();
                        type = dispatch.getType();
                        statisticType = dispatch.getStatisticType();
                    }

                    List<Label> labels = item.getLines();
                    String labelName = null;
                    String labelDetail = null;

                    if (labels != null) {
                        // The first line becomes the name and the second, if present, the detail.
                        labelName = labels.get(0).getText();

                        if (labels.size() >= 2)
                            labelDetail = labels.get(1).getText();
                    }

                    String json = HelperModule.convertToJson(id, type, statisticType, labelName, labelDetail, i);

                    // Stored under the item's list id, keyed by its item id.
                    SharedPreferencesModule.putString(context, item.getListId(), item.getItemId(), json);
                }

                // The timestamp is written under the first item's list id, so an empty list
                // records no new timestamp.
                if (items.size() > 0) {
                    ItemMultiline item = (ItemMultiline) items.get(0);

                    SharedPreferencesModule.putLong(context, item.getListId(), "timestamp", System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * positionOffset converts an index in items to the adapter position, e.g. a header row before
     * the items gives an offset of 1.
     */
    private void detectCheckedItems(List<Item> items, int positionOffset) {
        if(items == null) {
            return;
        }

        for(int i = 0; i < items.size(); i++) {
            Item item = items.get(i);

            if(item.getItemType().compareToIgnoreCase("multiline") == 0) {
                ItemMultiline itemMultiline = (ItemMultiline) item;
                NavigationDispatch navigationDispatch = itemMultiline.getNavigationDispatch();

                if(navigationDispatch != null) {
                    String type = navigationDispatch.getType();

                    // Only items whose dispatch toggles checklist membership count toward the
                    // checklist.
                    if(type.compareToIgnoreCase("addOrRemoveFromChecklist") == 0) {
                        // A stored entry for this list id and item id means the item is checked.
                        String itemDetails = SharedPreferencesModule.getString(context, navigationDispatch.getListId(), navigationDispatch.getItemId());

                        if(itemDetails != null) {
                            itemMultiline.setImageRight(navigationDispatch.getImageIsSelected());

                            // Counts accumulate across calls; nothing here resets the counter
                            // first.
                            itemChecklistCounter.incrementNumberOfCheckedItems();
                            listAdapter.notifyItemChanged(i + positionOffset);
                        }
                    }
                }
            }
        }

        // Updates the counter label without touching the list header.
        setPercentage(false);
    }

    private void setPercentage(boolean showLabelInListHeader) {
        int numberOfCheckedItems = itemChecklistCounter.getNumberOfCheckedItems();
        int totalNumberOfItems = itemChecklistCounter.getTotalNumberOfItems();
        // Float division before rounding: 3 of 8 gives 37.5, which rounds to 38. With 0 of 0 the
        // result is NaN, Math.round gives 0, and the two counts are equal, so the complete colour
        // is applied.
        int percentage = Math.round((float) numberOfCheckedItems / (float) totalNumberOfItems * 100);

        itemChecklistCounter.getLabelCounter().setText(percentage + " %");

        // The complete colour is set only here; without the header flag, a count that drops below
        // the total keeps its old background.
        if(numberOfCheckedItems == totalNumberOfItems) {
            frameLayoutChecklistCounter.setBackgroundColor(itemChecklistCounter.getBackgroundColorComplete());
        }

        // In header mode the normal colour is restored whenever the checklist is not complete, and
        // the percentage text is copied to the header counter.
        if(showLabelInListHeader) {
            if(numberOfCheckedItems != totalNumberOfItems) {
                frameLayoutChecklistCounter.setBackgroundColor(itemChecklistCounter.getBackgroundColor());
            }

            textViewLabelCounter.setText(itemChecklistCounter.getLabelCounter().getText());
        }
    }

    /**
     * Replaces the offline track tokens in the label text itself, so a later call finds no tokens
     * left. The adapter is not notified here.
     */
    private void detectOfflineTrackPlaceholderLabels(List<Item> items, Track track) {
        if(items == null) {
            return;
        }

        for(int i = 0; i < items.size(); i++) {
            Item item = items.get(i);

            if(item.getItemType().compareToIgnoreCase("multiline") == 0) {
                ItemMultiline itemMultiline = (ItemMultiline) item;

                List<Label> lines = itemMultiline.getLines();

                if(lines != null) {
                    for(int j = 0; j < lines.size(); j++) {
                        Label label = lines.get(j);

                        if(label != null) {
                            String text = label.getText();

                            // Every token check runs on the text as already replaced, so one label
                            // may hold several tokens.
                            if(text != null && text.contains("IM_OFFLINE_TRACK")) {
                                if(text.contains("START_DATE")) {
                                    // The start date is parsed with the given ISO-style pattern
                                    // and formatted through DateModule.
                                    text = text.replace("IM_OFFLINE_TRACK_START_DATE", DateModule.getDateTime(track.getStartdate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", 2));
                                }

                                if(text.contains("DURATION")) {
                                    text = text.replace("IM_OFFLINE_TRACK_DURATION", createDurationText(track.getDuration()));
                                }

                                if(text.contains("DISTANCE_TOTAL")) {
                                    // Each distance is multiplied by 1000 before UnitsModule
                                    // formats it; altitudes and speeds are passed unscaled.
                                    text = text.replace("IM_OFFLINE_TRACK_DISTANCE_TOTAL", UnitsModule.getInstance(context).getDistance(track.getDistance() * 1000));
                                }

                                if(text.contains("DISTANCE_UP")) {
                                    text = text.replace("IM_OFFLINE_TRACK_DISTANCE_UP", UnitsModule.getInstance(context).getDistance(track.getDistance_up() * 1000));
                                }

                                if(text.contains("DISTANCE_DOWN")) {
                                    text = text.replace("IM_OFFLINE_TRACK_DISTANCE_DOWN", UnitsModule.getInstance(context).getDistance(track.getDistance_down() * 1000));
                                }

                                if(text.contains("ALTITUDE_UP")) {
                                    text = text.replace("IM_OFFLINE_TRACK_ALTITUDE_UP", UnitsModule.getInstance(context).getAltitude(track.getAltitude_up()));
                                }

                                if(text.contains("ALTITUDE_DOWN")) {
                                    text = text.replace("IM_OFFLINE_TRACK_ALTITUDE_DOWN", UnitsModule.getInstance(context).getAltitude(track.getAltitude_down()));
                                }

                                if (text.contains("ALTITUDE_MAX")) {
                                    text = text.replace("IM_OFFLINE_TRACK_ALTITUDE_MAX", UnitsModule.getInstance(context).getAltitude(track.getHighest_point()));
                                }

                                if (text.contains("SPEED_AVERAGE")) {
                                    text = text.replace("IM_OFFLINE_TRACK_SPEED_AVERAGE", UnitsModule.getInstance(context).getSpeed(track.getSpeed_avg()));
                                }

                                if (text.contains("SPEED_MAX")) {
                                    text = text.replace("IM_OFFLINE_TRACK_SPEED_MAX", UnitsModule.getInstance(context).getSpeed(track.getSpeed_max()));
                                }

                                if (text.contains("STEPS_TOTAL")) {
                                    // Step counts are written as a plain number without unit
                                    // formatting.
                                    text = text.replace("IM_OFFLINE_TRACK_STEPS_TOTAL", String.valueOf(track.getSteps_total()));
                                }

                                label.setText(text);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Unlike the offline scan, this method keeps the original text as a template in ChangingLabel,
     * together with the adapter position, so updates can be applied again and again.
     */
    private void detectTrackingPlaceholderLabels(List<Item> items, int positionOffset) {
        if(items == null) {
            return;
        }

        for(int i = 0; i < items.size(); i++) {
            Item item = items.get(i);

            if(item.getItemType().compareToIgnoreCase("multiline") == 0) {
                ItemMultiline itemMultiline = (ItemMultiline) item;

                List<Label> lines = itemMultiline.getLines();

                if(lines != null) {
                    for(int j = 0; j < lines.size(); j++) {
                        Label label = lines.get(j);

                        if (label != null) {
                            String text = label.getText();

                            if (text != null && text.contains("IM_TRACKING")) {
                                // A text holding both START_DATE and DURATION is stored only in
                                // the start date slot.
                                if (text.contains("START_DATE") || text.contains("DURATION")) {
                                    if (text.contains("START_DATE")) {
                                        changingLabelStartDate = new ChangingLabel(label, i + positionOffset, text);
                                    } else if(text.contains("DURATION")) {
                                        changingLabelDuration = new ChangingLabel(label, i + positionOffset, text);
                                    }
                                } else {
                                    // All other tracking labels are collected in a list, because
                                    // there may be any number of them.
                                    changingLabels.add(new ChangingLabel(label, i + positionOffset, text));
                                }
                            }
                        }
                    }
                }
            } else if(item.getItemType().compareToIgnoreCase("text") == 0) {
                ItemText itemText = (ItemText) item;
                Label textMain = itemText.getTextMain();

                if(textMain != null) {
                    String text = textMain.getText();

                    if (text != null && text.contains("IM_TRACKING")) {
                        if (text.contains("START_DATE") || text.contains("DURATION")) {
                            if (text.contains("START_DATE")) {
                                changingLabelStartDate = new ChangingLabel(textMain, i + positionOffset, text);
                            } else if(text.contains("DURATION")) {
                                changingLabelDuration = new ChangingLabel(textMain, i + positionOffset, text);
                            }
                        } else {
                            changingLabels.add(new ChangingLabel(textMain, i + positionOffset, text));
                        }
                    }
                }
            } else if(item.getItemType().compareToIgnoreCase("stack") == 0) {
                ItemStack itemStack = (ItemStack) item;
                List<ItemStackChild> itemStackChildren = itemStack.getItems();

                if(itemStackChildren != null) {
                    // Every nested child is recorded at the stack's own adapter position, because
                    // the whole stack is one row.
                    detectNestedTrackingPlaceholderLabels(itemStackChildren, i + positionOffset);
                }
            } else if(item.getItemType().compareToIgnoreCase("map") == 0) {
                // The map row is only recorded; it carries no placeholder.
                mapItemPosition = i + positionOffset;
            }
        }
    }

    /**
     * Recursive walk that passes the same row position down through every level of nesting; a null
     * child list ends the branch.
     */
    private void detectNestedTrackingPlaceholderLabels(List<ItemStackChild> itemStackChildren, int positionLine) {
        if(itemStackChildren == null) {
            return;
        }

        for(int i = 0; i < itemStackChildren.size(); i++) {
            ItemStackChild itemStackChild = itemStackChildren.get(i);

            // Image children may hold tracking text both in their bottom label and in any of their
            // top labels.
            if(itemStackChild.getItemType().compareToIgnoreCase("image") == 0) {
                Image image = itemStackChild.getImageMain();

                if(image != null) {
                    Label labelBottom = image.getLabelBottom();

                    if (labelBottom != null) {
                        String text = labelBottom.getText();

                        if (text != null && text.contains("IM_TRACKING")) {
                            if (text.contains("START_DATE") || text.contains("DURATION")) {
                                if (text.contains("START_DATE")) {
                                    changingLabelStartDate = new ChangingLabel(labelBottom, positionLine, text);
                                } else if(text.contains("DURATION")) {
                                    changingLabelDuration = new ChangingLabel(labelBottom, positionLine, text);
                                }
                            } else {
                                changingLabels.add(new ChangingLabel(labelBottom, positionLine, text));
                            }
                        }
                    }

                    List<Label> labelsTop = image.getLabelsTop();

                    if(labelsTop != null) {
                        for(int j = 0; j < labelsTop.size(); j++) {
                            Label labelTop = labelsTop.get(j);

                            if (labelTop != null) {
                                String text = labelTop.getText();

                                if (text != null && text.contains("IM_TRACKING")) {
                                    if (text.contains("START_DATE") || text.contains("DURATION")) {
                                        if (text.contains("START_DATE")) {
                                            changingLabelStartDate = new ChangingLabel(labelTop, positionLine, text);
                                        } else if(text.contains("DURATION")) {
                                            changingLabelDuration = new ChangingLabel(labelTop, positionLine, text);
                                        }
                                    } else {
                                        changingLabels.add(new ChangingLabel(labelTop, positionLine, text));
                                    }
                                }
                            }
                        }
                    }
                }
            } else if(itemStackChild.getItemType().compareToIgnoreCase("text") == 0) {
                Label textMain = itemStackChild.getTextMain();

                if(textMain != null) {
                    String text = textMain.getText();

                    if (text != null && text.contains("IM_TRACKING")) {
                        if (text.contains("START_DATE") || text.contains("DURATION")) {
                            if (text.contains("START_DATE")) {
                                changingLabelStartDate = new ChangingLabel(textMain, positionLine, text);
                            } else if(text.contains("DURATION")) {
                                changingLabelDuration = new ChangingLabel(textMain, positionLine, text);
                            }
                        } else {
                            changingLabels.add(new ChangingLabel(textMain, positionLine, text));
                        }
                    }
                }
            } else if(itemStackChild.getItemType().compareToIgnoreCase("stack") == 0) {
                // A nested stack may return null here, which the null check at the start of the
                // method handles.
                List<ItemStackChild> children = itemStackChild.getItems();

                detectNestedTrackingPlaceholderLabels(children, positionLine);
            }
        }
    }

    /**
     * Starts from the stored template rather than the label's current text, so the token is still
     * there on every update; changingLabelStartDate must already have been set by a scan.
     */
    private void updateTrackingPlaceholderLabelStartDate(long startDate) {
        String updatedText = changingLabelStartDate.getText();

        // A start date of 0 removes the token, leaving the rest of the template.
        if(startDate != 0) {
            updatedText = updatedText.replace("IM_TRACKING_START_DATE", DateModule.getDateTime(startDate, 2));
        } else {
            updatedText = updatedText.replace("IM_TRACKING_START_DATE", "");
        }

        changingLabelStartDate.getLabel().setText(updatedText);

        if(listAdapter != null) {
            // Both the main adapter and the top subheader adapter are notified at the same stored
            // position.
            listAdapter.notifyItemChanged(changingLabelStartDate.getPosition());
        }

        if(fragmentCustomBinding.recyclerViewSubHeadersTop.getAdapter() != null) {
            fragmentCustomBinding.recyclerViewSubHeadersTop.getAdapter().notifyItemChanged(changingLabelStartDate.getPosition());
        }
    }

}
