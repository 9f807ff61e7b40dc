/*
 * Hosts a data-bound screen that can show a Google map, play location-triggered audio and follow a
 * tracking session, and it is the callback target for map, marker, sensor, permission, beacon,
 * search, favorites and drag events. onCreate builds the view model and a Handler; onCreateView
 * inflates the binding once, starts the MapView and asks for the map asynchronously. Two
 * ServiceConnections bind to the tracking and audio autoplay services, and once each connects it
 * posts a Runnable on that shared Handler which polls its service on a fixed interval. Both
 * polling loops read and write the same location field, so a fix stored by one loop is treated as
 * already handled by the other.
 */
package com.fenbevio.iskilibrary.custom.view;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.TileOverlay;
import com.fenbevio.iskilibrary.audioplayback.AutoplayService;
import com.fenbevio.iskilibrary.base.BaseApplication;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.ActionSheetItem;
import com.fenbevio.iskilibrary.custom.model.ChangingLabel;
import com.fenbevio.iskilibrary.custom.model.Item;
import com.fenbevio.iskilibrary.custom.model.ItemChecklistCounter;
import com.fenbevio.iskilibrary.custom.model.ItemMap;
import com.fenbevio.iskilibrary.custom.model.ItemMultiline;
import com.fenbevio.iskilibrary.custom.model.Line;
import com.fenbevio.iskilibrary.custom.model.Map;
import com.fenbevio.iskilibrary.custom.model.MapItem;
import com.fenbevio.iskilibrary.custom.model.NavigationBarItem;
import com.fenbevio.iskilibrary.custom.model.Selector;
import com.fenbevio.iskilibrary.custom.model.SkimapInfo;
import com.fenbevio.iskilibrary.custom.model.SkimapSearchItem;
import com.fenbevio.iskilibrary.custom.model.TrackType;
import com.fenbevio.iskilibrary.custom.model.UserLocationMappingItem;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModel;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.custom.viewmodel.MapOnTouchListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapFavoritesOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.StartDragListener;
import com.fenbevio.iskilibrary.databinding.FragmentCustomBinding;
import com.fenbevio.iskilibrary.dispatch.DialogOnClickListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.DataFavorite;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import com.fenbevio.iskilibrary.storage.InternalStorageModule;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;
import com.fenbevio.iskilibrary.tracking.TrackingService;
import com.fenbevio.iskilibrary.tracking.model.Track;
import com.fenbevio.iskilibrary.tracking.model.TrackingImage;
import com.fenbevio.iskilibrary.view.AnimatedCircleView;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;

/**
 * Implements many listener and callback interfaces so that the map, the view model, sensors,
 * permissions and the beacon library can all call back into this one fragment, which holds the
 * shared state below.
 */
public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener, OnMapReadyCallback,
        GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, CustomViewModelListener,
        MapOnTouchListener, SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener,
        SkimapFavoritesOnClickListener, StartDragListener, LocationSource {

    // Static
    public static Bitmap bitmapNavigationItemRightGlobal;
    public static int resourceIdNavigationItemRightGlobal;

    // Components
    private AnimatedCircleView activeAnimatedCircleViewSingleSelection;
    /**
     * The lists and maps of active views and map shapes below hold the current selection and
     * drawing state that the click and map callbacks update.
     */
    private List<AnimatedCircleView> activeAnimatedCircleViews;
    private Image activeImageSingleSelection;
    private ImageView activeImageViewSingleSelection;
    private List<ImageView> activeImageViews;
    private ItemMultiline activeItemSingleSelection;
    private List<ItemMultiline> activeItems;
    private MapItem activeMapItemSkimapSearch;
    private Marker activeMarker;
    private Marker activeMarkerSkimapSearch;
    private Polyline activePolylineSkimapSearch;
    private String activeCategory;
    private String activeTrackType;
    private int actionBarTintColor;
    private List<ActionSheetItem> actionSheetItems;
    private List<ActionSheetItem> actionSheetItemsAlert;
    private List<ActionSheetItem> audioguideItems;
    private BeaconManager beaconManager;
    private Bitmap bitmapNavigationItemRight;
    private Button buttonDownloadDelete;
    private Button buttonPlayPause;
    private Camera camera;
    private CameraPreview cameraPreview;
    private CameraUpdate cameraUpdate;
    private CameraUpdate cameraUpdateSkimapGpsCategory;
    private ChangingLabel changingLabelDuration;
    private ChangingLabel changingLabelStartDate;
    private List<ChangingLabel> changingLabels;
    /**
     * Created in onCreate and handed to the binding in onCreateView, so it must exist before the
     * view is inflated.
     */
    private CustomViewModel customViewModel;
    private Dispatch dispatch;
    private FragmentCustomBinding fragmentCustomBinding;
    /**
     * Created in onCreate; both polling Runnables and both service connections post to this one
     * instance, so it has to exist before either service connects.
     */
    private Handler handler;
    private ImageView imageViewP2pFinish;
    private ImageView imageViewP2pStart;
    private ImageView imageViewTrackTypes;
    private ItemChecklistCounter itemChecklistCounter;
    private ItemMap itemMap;
    private Label labelTrackType;
    private Label p2pTextHeadingLabel;
    private LatLngBounds latLngBounds;
    private LinearLayout linearLayoutAdvancedSearch;
    private ListAdapter listAdapter;
    private ListAdapter listAdapterScrollCollection;
    private ListAdapter listAdapterSlideInPanelBottom;
    /**
     * Last location seen by either polling loop; each loop compares a new fix against this field
     * to decide whether anything needs redrawing or playing.
     */
    private Location location;
    private Map map;
    private MapView mapFragment;
    private Track track;
    private TrackingService trackingService;
    private MarkerOptions markerOptionsUserLocation;
    private Menu menu;
    private MapItem mapItemFavorite;
    private MapView mapView;
    private Marker markerFavorite;
    private Marker markerUserLocation;
    private NavigationBarItem navigationBarItemRight;
    private Polyline polylineTracking;
    private ProgressDialogFragment progressDialogFragment;
    private SeekBar seekBarDuration;
    private Selector selector;
    private SensorManager sensorManager;
    private SkimapInfo skimapInfo;
    private TextView textViewDuration;
    private TextView textViewLabelCounter;
    private TextView textViewP2pFinish;
    private TextView textViewP2pStart;
    private TextView textViewP2pTextHeading;
    private TextView textViewTrackTypes;
    private View view;
    private Uri trackingImageUri;
    private VideoView videoView;
    private MediaControllerCompat mediaControllerCompat;
    private MediaBrowserCompat.ConnectionCallback mediaBrowserCompatConnectionCallback;
    private MediaControllerCompat.Callback mediaControllerCompatCallback;
    private MediaBrowserCompat mediaBrowserCompat;
    private AutoplayService autoplayService;

    // Collections
    private HashMap<String, HashMap<String, Line>> skimapFavoritesLinesTotal;
    /**
     * Keyed by a string id, each entry holding the circles, markers, polygons or polylines
     * currently drawn for that id.
     */
    private HashMap<String, List<Circle>> activeCircles;
    private HashMap<String, List<Marker>> activeMarkers;
    private HashMap<String, List<Polygon>> activePolygons;
    private HashMap<String, List<Polyline>> activePolylines;
    private HashMap<String, ListAdapter> listAdapters;
    private HashMap<String, String> parameters;
    private HashMap<String, String> textInputs;
    private HashMap<String, Integer> beacons;
    private List<Image> activeBorderImages;
    private List<Image> activeImages;
    private List<ItemMultiline> unitItems;
    private List<Item> pageItems;
    private List<MapItem> mapItems;
    private List<TrackingImage> trackingImages;
    private List<TrackType> trackTypes;
    private List<UserLocationMappingItem> userLocationMapping;
    private List<SkimapSearchItem> skimapSearchItems;
    private HashMap<String, Line> skimapSearchLines;
    private List<Circle> activeCirclesSkimapSearch;
    private List<Polygon> activePolygonsSkimapSearch;
    private HashMap<String, Circle> endCirclesFavorites;
    private HashMap<String, Circle> startCirclesFavorites;
    private List<String> favoriteIdsOnStartup;
    private List<Integer> secondaryIntegerSelectorValues;
    private List<TileOverlay> tileOverlays;
    private HashMap<String, List<MapItem>> skimapFavorites;
    private HashMap<String, List<Line>> skimapFavoritesLines;
    private HashMap<String, Polyline> polylinesFavorites;
    private float[] orientation;
    private float[] rotationMatrix;
    private float[] valuesAccelerometer;
    private float[] valuesMagneticField;


    // Booleans
    private boolean actionBarInitialized;
    private boolean audioguide;
    private boolean adjustSkimap;
    /**
     * Set true when the tracking service connects and false when it disconnects; the service
     * reference itself is kept in both cases.
     */
    private boolean bound;
    private boolean disableMarkerCentering;
    private boolean detectUserLocationPlaceholderLabels;
    private boolean editMode;
    private boolean hideProgressDialog;
    private boolean ignoreAudio;
    private boolean inclinometer;
    private boolean insideCoveredArea;
    private boolean isVisibleToUser;
    private boolean isServiceRunning;
    private boolean listOffline;
    private boolean mapFavoriteEnabled;
    private boolean multipleSelectionPrevious;
    private boolean maximized;
    private boolean navigationDispatchShowAllMapFavoritesActive;
    private boolean navigationDispatchShowMapLocation;
    private boolean onMapDrawn;
    private boolean optionsMenuCreated;
    private boolean p2pUserLocation;
    private boolean p2pButtonPressed;
    private boolean responseFromJavascript;
    private boolean showProgressDialog;
    private boolean skimap;
    private boolean startActivityForResult;
    private boolean stopBeaconRanging;
    private boolean timeLogs;
    private boolean trackingPhotos;
    private boolean userLocationSetAsDefaultValue;
    private boolean locationReceived;
    private boolean playAfterDownload;
    /**
     * While true, the audio loop skips its work but keeps rescheduling itself every two seconds,
     * so playback checks resume on their own once it is cleared.
     */
    private boolean audioguidePaused;
    private boolean googleMapSetUp;
    private boolean viewBound;

    // Strings
    private String beaconUuid = "94a507c8-534b-4f0a-bc0e-df3af86a3b42";
    private String bodyPrevious;
    private String mapFavoriteId;
    private String mapFavoriteListId;
    private String geolocationRequestOrigin;
    private String webViewUrl;
    private String p2pTextHeadingStart;
    private String p2pTextHeadingFinish;
    private String p2pIdStart;
    private String p2pIdFinish;
    private String p2pMarkerColorStart;
    private String p2pMarkerColorFinish;
    private String searchText;
    private String singleSelectionCategoryPrevious;

    // Integers
    private int additionalIntegersSelectorPosition;
    private int currentPageItemPosition;
    private int firstVisibleItemOffset;
    private int firstVisibleItemPosition;
    private int heightBeforeMaximizing;
    private int mapItemPosition;
    /**
     * Starts at -1 rather than the int default of 0.
     */
    private int navigationBarItemRightOfflineFavoriteResourceId = -1;
    private int navigationBarItemRightOfflineFavoriteColor;
    private int resourceIdNavigationItemRight = -1;
    private int screenOrientation;
    private int secondaryIntegerSelectorCount;
    private int skimapWidth;
    private int skimapHeight;
    private int trackingLineColor;
    private int trackingLineWidth;
    private int videoViewHeight;
    private int videoViewWidth;
    private int zoomMax;

    // Longs
    private long timeTotal;
    private long timestampOfflineFavorites;

    // Other
    private ActionBar actionBar;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private ActionSheetDialogFragment actionSheetDialogFragment;
    private com.fenbevio.iskilibrary.custom.model.List list;
    private DataFavorite mapFavoriteIsFavorite;
    private DataFavorite mapFavoriteNotFavorite;
    private double tileHeight;
    private double tileWidth;
    private float zoom;
    private float zoomMin;
    private float zoomPercentage;
    private FrameLayout buttonCamera;
    private FrameLayout buttonStartTracking;
    private FrameLayout buttonStopTracking;
    private FrameLayout frameLayoutChecklistCounter;
    private FrameLayout frameLayoutVideoView;
    private GeolocationPermissions.Callback geolocationCallback;
    private GoogleMap googleMap;
    private Image imageTrackType;
    private Image imageUserLocationMarker;
    private ItemTouchHelper touchHelper;
    private LocationSource.OnLocationChangedListener onLocationChangedListenerTracking;
    private UserLocationMappingItem coveredArea;

    /**
     * Binds to the tracking service: on connect it stores the service, marks the fragment bound,
     * starts the once-a-second updateView loop and copies the service's start time and track type
     * into the screen.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            trackingService = ((TrackingService.TrackingBinder) iBinder).getTrackingService();
            bound = true;

            // Posted rather than run inline, so the first refresh runs on the Handler's thread
            // after this callback returns; from then on updateView keeps requeueing itself.
            handler.post(updateView);

            if (changingLabelStartDate != null) {
                // Only done when a start-date label was set up for this screen; the label is
                // filled from the service's start time, not from the current time.
                updateTrackingPlaceholderLabelStartDate(trackingService.getStartTime());
            }

            // When the service already has a track type, it replaces the fragment's own
            // activeTrackType, so reconnecting restores the running session's type.
            if (trackingService.getTrackType() != null) {
                activeTrackType = trackingService.getTrackType();

                // A null result means the service's type id does not match any entry in
                // trackTypes; the views are then left unchanged.
                TrackType trackType = HelperModule.getTrackType(activeTrackType, trackTypes);
                if (trackType != null) {
                    // The image and text views are used without a null check here, unlike the
                    // optional label and image below.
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
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            bound = false;
        }
    };

    /**
     * Binds to the audio autoplay service and, once connected, starts the two-second
     * updateViewAudioguide polling loop on the shared Handler.
     */
    private ServiceConnection serviceConnectionAudioguide = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            autoplayService = ((AutoplayService.AutoplayBinder) iBinder).getAutoplayService();

            handler.post(updateViewAudioguide);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * Polls the tracking service once a second; placeholder labels and the tracking line are
     * redrawn only when the location differs from the stored one, while the duration label is
     * refreshed on every tick.
     */
    private Runnable updateView = new Runnable() {

        @Override
        public void run() {
            // This local shadows the field of the same name, so the field is written through
            // CustomFragment.this below.
            Location location = trackingService.getLocation();
            // Location.equals is object equality, so the same fix returned twice is skipped and
            // nothing is redrawn.
            if (location != null && !location.equals(CustomFragment.this.location)) {
                CustomFragment.this.location = location;

                updateTrackingPlaceholderLabels(trackingService.getTrackingItem());

                // A map embedded as a page item wins over the page-level map; the page-level map
                // is drawn only when it wants a tracking line and its frame is currently visible.
                if (itemMap != null) {

                    if (itemMap.getMap().getShowTrackingLine()) {
                        drawTrackingLine(itemMap.getMap(), trackingService.getLocations(), trackingService.getLocation());
                    }
                } else if (map != null && map.getShowTrackingLine() && fragmentCustomBinding.frameLayoutMap.getVisibility() == View.VISIBLE) {
                    // Exceptions from drawing on the page-level map are caught and printed so the
                    // polling loop still reaches its reschedule at the end.
                    try {
                        drawTrackingLine(map, trackingService.getLocations(), trackingService.getLocation());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // Runs even when the location has not changed, so an elapsed-time label keeps counting
            // every second while standing still.
            if (changingLabelDuration != null) {
                updateTrackingPlaceholderLabelDuration(trackingService.getStartTime());
            }

            // Requeues itself on the Handler, so the loop keeps running for as long as it stays
            // posted.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Polls the autoplay service every two seconds and, on a new location, plays or downloads the
     * audio of the first nearby item that shouldAudioFileBePlayed accepts.
     */
    private Runnable updateViewAudioguide = new Runnable() {

        @Override
        public void run() {
            if (audioguidePaused) {
                handler.postDelayed(this, 1000 * 2);
                return;
            }

            // Same shadowing as in updateView; the shared field is updated only when the fix
            // differs from the last one seen.
            Location location = autoplayService.getLocation();
            if (location != null && !location.equals(CustomFragment.this.location)) {
                CustomFragment.this.location = location;

                if(audioguideItems == null) {
                   // Returning here skips the postDelayed at the end, so when no audioguide items
                   // are set the loop stops after storing the location and runs again only if
                   // posted anew.
                   return;
                }

                // Only the first item whose radius contains the location is considered
                for (int i = 0; i < audioguideItems.size(); i++) {
                    ActionSheetItem actionSheetItem = audioguideItems.get(i);

                    int radius = actionSheetItem.getRadius();
                    // distanceTo gives metres and the check is inclusive, so with a radius of 50 a
                    // fix 49.6 m away or exactly 50 m away triggers the item and one 50.1 m away
                    // does not.
                    if (location.distanceTo(actionSheetItem.getLocation()) <= radius) {

                        if (shouldAudioFileBePlayed(actionSheetItem)) {
                            // A non-null result means the audio file is already stored locally and
                            // can be played directly; otherwise it is downloaded first.
                            if (InternalStorageModule.doesFileExist(context, "audio", actionSheetItem.getFileName()) != null) {
                                playAudioFile(actionSheetItem);
                            } else {
                                downloadAudioFile(actionSheetItem);
                            }
                        }

                        // The loop stops at the first item in range even when
                        // shouldAudioFileBePlayed returned false, so no later item is checked on
                        // that tick.
                        break;
                    }
                }
            }

            handler.postDelayed(this, 1000 * 2);
        }
    };

    /**
     * Reads the timeLogs developer option, records a start timestamp when it is on, and creates
     * the view model and Handler that the view and both service callbacks depend on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeLogs = SharedPreferencesModule.getBoolean(context, "sharedPreferencesDeveloperOptions", "timeLogs");
        if (timeLogs) {
            // Start of a total-time measurement; it is taken only when the timeLogs option is
            // enabled.
            timeTotal = System.currentTimeMillis();
        }

        if (!isTabContent) {
            // Screens shown as tab content do not register an options menu of their own.
            setHasOptionsMenu(true);
        }

        customViewModel = new CustomViewModel();
        // The no-argument Handler uses the looper of the calling thread, here the thread running
        // onCreate, so posted Runnables run there as well.
        handler = new Handler();
    }

    /**
     * Inflates the binding only on the first call; later calls return the same root view, so the
     * MapView and the view-model binding survive view recreation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentCustomBinding == null) {
            fragmentCustomBinding = DataBindingUtil.inflate(inflater, com.fenbevio.iskilibrary.R.layout.fragment_custom, container, false);

            mapFragment = fragmentCustomBinding.map;
            // MapView has to receive onCreate before getMapAsync; passing null means no saved map
            // state is restored.
            mapFragment.onCreate(null);
            // The map arrives later through onMapReady on this fragment, so no GoogleMap is
            // available yet when onCreateView returns.
            mapFragment.getMapAsync(this);

            // Casts the host Activity's Application to BaseApplication to get the loading icon,
            // its size and its background colour for the loading overlay.
            BaseApplication application = (BaseApplication) getActivity().getApplication();
            HelperModule.styleLoadingView((FrameLayout) fragmentCustomBinding.viewLoading.getRoot(), application.getIconLoading(),
                    application.getBackgroundColorLoading(), application.getIconLoadingWidth(), application.getIconLoadingHeight());

            // Attaches the view model created in onCreate so layout expressions can read it; this
            // only happens along with the first inflation.
            fragmentCustomBinding.setCustomViewModel(customViewModel);
        }

        return fragmentCustomBinding.getRoot();
    }
}
