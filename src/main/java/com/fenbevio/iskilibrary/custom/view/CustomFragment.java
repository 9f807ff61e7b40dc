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

/*
 * Takes bind callbacks for special list items and keeps what they need in fragment fields: the
 * checklist counter, the advanced search parameters, the tracking header buttons and the map. Each
 * callback stores the views it receives, then scans the adapter's header, item and footer lists
 * with running position offsets. The tracking header is wired only once, guarded by viewBound, and
 * the touch and click handlers it installs later read buttonStopTracking. The parameters map is
 * built once and handed to the search button's dispatch, and the map view is started by hand and
 * reports back to this fragment asynchronously.
 */

/*
 * Binds interactive items of a custom content screen: a search field, a looping-muted video, a
 * downloadable audio track and the start/finish controls of a point-to-point route on a web map.
 * The audio part starts BackgroundAudioService, connects a MediaBrowserCompat to it and, once
 * connected, installs a MediaControllerCompat on the activity. The play, seek and download/delete
 * handlers then go through that controller. Shared fields carry state between the callbacks: the
 * button tag records play/pause, ignoreAudio silences UI updates while another track owns the
 * session, and playAfterDownload chains a download into playback.
 */

/*
 * Drives a configurable list screen whose recycler view shows items of several types (multiline,
 * text, stack, map), and hosts map views, a video view, the camera and a phone sensor. The
 * lifecycle callbacks forward resume and pause to the map views, register and release the sensor
 * and camera, bind and unbind a service, and on stop write a reordered offline favorites list to
 * shared preferences. Scan methods walk the item models once and record every tracking placeholder
 * label together with its adapter position. The update methods later rebuild the text from the
 * stored template and notify the adapters at those positions.
 */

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

/*
 * Configures this screen's chrome from the custom model held by customViewModel. It sets up the
 * action bar (title image or label, colors, left and right navigation items, drawer toggle), locks
 * navigation drawer sides that have no item list, and builds a bottom toolbar of tab layouts from
 * ToolBar items. The methods share fragmentCustomBinding, customViewModel, actionBar and handler,
 * so the binding and view model must exist before any of them runs. Taps on titles, navigation
 * items and toolbar tabs are all sent to onClick(Dispatch, NavigationDispatch).
 */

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

/*
 * Turns a Google Map into a viewer for a custom skimap whose tiles are read from the app assets,
 * with size, maximum zoom and location mapping loaded from the skimap's skimap_info.json through
 * Gson. setUpSkimap wires everything once googleMap exists. It installs an info window adapter
 * that resolves a marker's tag back to its MapItem and shows its favorite state, fits the camera
 * to a rectangle shaped by the skimap's aspect ratio, and adds a camera idle listener. That
 * listener swaps marker icons and line widths per integer zoom level, toggles circles and
 * polygons, shifts the camera by a correction offset and clamps the zoom. It then builds a keyword
 * search index and the favorites maps from the map's categories and SharedPreferences; the
 * listeners read these shared fields later, so they rely on setUpSkimap having run to the end.
 */



/*
 * Draws a ski map's items and lines as Google Map overlays and resets the screen before each new
 * load. drawOnSkimap turns pixel positions on the ski map image into LatLng values inside a
 * tileWidth by tileHeight extent. It adds markers, polylines, end circles and arrow polygons and
 * files them by category in the active* maps, so a later selection can remove exactly those
 * overlays. reload clears that bookkeeping together with the map, search, toolbar and service
 * state, rebuilds the URL and request body, then hands control to onPrepared or to the view model.
 * moveCamera applies a stored camera update and closes the open info window.
 */

/*
 * Records a tracking session from a bound TrackingService, turns it into a Track, and sends it as
 * a multipart POST to a URL read from the app settings preferences. If building or sending the
 * upload fails, the track is saved as JSON under tracks/<startdate> instead. The progress dialog
 * is shown before work starts and hidden in every outcome. When showing or dismissing it throws, a
 * flag is set instead. The file also sets up AltBeacon scanning, builds a JSON post body from seen
 * beacons, and downloads audio files before playing them.
 */

/*
 * Runs a map screen that also drives several device services. Audio guide files play through a
 * media browser connected to a background audio service. Accelerometer and magnetic readings feed
 * an inclinometer view. Activity and permission results, keyed by integer request codes, start
 * tracking, take photos, reload or show errors. Location fixes either update placeholder labels or
 * are matched onto the map marker. Beacons are ranged for a fixed time before a post body is
 * built. The callbacks share state through fields such as the media browser, sensor arrays, beacon
 * cache and tracking flags, so many paths rely on an earlier call having set those fields.
 */

/*
 * Drives a ski-map screen that combines a web view, a Google map and several services. Bridge
 * classes receive messages from JavaScript, hop onto the UI thread where needed, and update
 * point-to-point (p2p) start and finish state, the favorite icon, or dispatch actions. Picking a
 * search result first removes the previous search overlays. It then converts skimap pixel
 * coordinates to map coordinates using the tile and skimap sizes, and draws a marker, polyline,
 * end circles and arrow polygons. The fragment also feeds a stored location to the map as its
 * location source. onDestroy releases the map views, the media browser, the beacon binding and the
 * audioguide service.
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
import android.graphics.PorterDuff;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.view.MotionEvent;
import com.google.gson.Gson;
import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.custom.model.AccessKeyView;
import com.fenbevio.iskilibrary.custom.model.Configuration;
import com.fenbevio.iskilibrary.custom.model.Header;
import com.fenbevio.iskilibrary.custom.model.InitialDispatch;
import com.fenbevio.iskilibrary.custom.model.ItemImage;
import com.fenbevio.iskilibrary.custom.model.ItemInclinometer;
import com.fenbevio.iskilibrary.custom.model.ItemListOffline;
import com.fenbevio.iskilibrary.custom.model.ItemSkimap;
import com.fenbevio.iskilibrary.custom.model.ItemText;
import com.fenbevio.iskilibrary.custom.model.ItemTrackListOffline;
import com.fenbevio.iskilibrary.custom.model.ItemWeb;
import com.fenbevio.iskilibrary.custom.model.MapFavorite;
import com.fenbevio.iskilibrary.custom.model.Pages;
import com.fenbevio.iskilibrary.custom.model.PopOver;
import com.fenbevio.iskilibrary.custom.model.Separator;
import com.fenbevio.iskilibrary.custom.model.SlideInPanel;
import com.fenbevio.iskilibrary.custom.model.SlideLimits;
import com.fenbevio.iskilibrary.custom.model.Structure;
import com.fenbevio.iskilibrary.custom.model.ToolBar;
import com.fenbevio.iskilibrary.databinding.ListItemImageBinding;
import com.fenbevio.iskilibrary.model.Login;
import com.fenbevio.iskilibrary.model.NavigationDispatch;
import java.util.ArrayList;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.inputmethod.InputMethodManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.fenbevio.iskilibrary.custom.model.ActionSheet;
import com.fenbevio.iskilibrary.custom.model.ItemStackChild;
import com.fenbevio.iskilibrary.custom.model.P2pParameters;
import com.fenbevio.iskilibrary.custom.model.P2pStartFinishParameter;
import com.fenbevio.iskilibrary.dispatch.DispatchModule;
import com.fenbevio.iskilibrary.helper.MapTileProvider;
import com.fenbevio.iskilibrary.helper.UnitsModule;
import com.fenbevio.iskilibrary.model.AnimatedCircle;
import com.fenbevio.iskilibrary.model.Border;
import com.fenbevio.iskilibrary.statistic.StatisticModule;
import com.fenbevio.iskilibrary.tracking.view.TrackingImageDialogFragment;
import java.util.Iterator;
import android.Manifest;
import android.graphics.Color;
import android.support.design.widget.BaseTransientBottomBar;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import com.fenbevio.iskilibrary.databinding.FrameLayoutSelectorBinding;
import com.fenbevio.iskilibrary.helper.DateModule;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import com.fenbevio.iskilibrary.custom.model.ItemAdvancedSearch;
import com.fenbevio.iskilibrary.tracking.model.TrackingItem;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v7.widget.SearchView;
import android.widget.MediaController;
import com.fenbevio.iskilibrary.audioplayback.BackgroundAudioService;
import com.fenbevio.iskilibrary.custom.model.ItemAudioPlayer;
import com.fenbevio.iskilibrary.custom.model.ItemVideoPlayer;
import com.fenbevio.iskilibrary.helper.MediaControllerCustom;
import com.fenbevio.iskilibrary.network.HttpModule;
import com.fenbevio.iskilibrary.network.HttpModuleListener;
import android.os.Build;
import com.fenbevio.iskilibrary.custom.model.ItemStack;
import android.support.v4.widget.SwipeRefreshLayout;
import com.fenbevio.iskilibrary.helper.ComparatorFavorites;
import java.util.Collection;
import java.util.Collections;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import com.fenbevio.iskilibrary.custom.model.ToolBarItem;
import com.fenbevio.iskilibrary.databinding.ActionBarCustomViewBinding;
import com.fenbevio.iskilibrary.developeroptions.DeveloperOptionsActivity;
import com.google.gson.JsonSyntaxException;
import com.fenbevio.iskilibrary.custom.model.OfflineFavorite;
import com.fenbevio.iskilibrary.databinding.ActionView2Binding;
import com.fenbevio.iskilibrary.helper.Comparator;
import com.fenbevio.iskilibrary.helper.LocationModule;
import com.fenbevio.iskilibrary.recyclerview.DividerItemDecoration;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.gson.GsonBuilder;
import com.fenbevio.iskilibrary.helper.SkimapTileProvider;
import android.hardware.Sensor;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.SphericalUtil;
import com.fenbevio.iskilibrary.custom.model.Arrow;
import com.fenbevio.iskilibrary.custom.model.PostBody;
import com.fenbevio.iskilibrary.helper.PicassoModule;
import com.fenbevio.iskilibrary.custom.model.Beacon;
import java.util.Date;
import org.altbeacon.beacon.BeaconParser;
import android.hardware.SensorEvent;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import java.io.File;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener, OnMapReadyCallback,
        GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, CustomViewModelListener,
        MapOnTouchListener, SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener,
        SkimapFavoritesOnClickListener, StartDragListener, LocationSource {
    /**
     * The lists and maps of active views and map shapes below hold the current selection and
     * drawing state that the click and map callbacks update.
     */
    private List<AnimatedCircleView> activeAnimatedCircleViews;
    private List<ItemMultiline> activeItems;
    private Marker activeMarker;
    private Marker activeMarkerSkimapSearch;
    private Polyline activePolylineSkimapSearch;
    private Button buttonDownloadDelete;
    private Button buttonPlayPause;
    private CameraPreview cameraPreview;
    /**
     * Created in onCreate; both polling Runnables and both service connections post to this one
     * instance, so it has to exist before either service connects.
     */
    private Handler handler;
    private ImageView imageViewP2pFinish;
    private ImageView imageViewTrackTypes;
    /**
     * Last location seen by either polling loop; each loop compares a new fix against this field
     * to decide whether anything needs redrawing or playing.
     */
    private Location location;
    private TrackingService trackingService;
    private MarkerOptions markerOptionsUserLocation;
    private Menu menu;
    private Marker markerFavorite;
    private ProgressDialogFragment progressDialogFragment;
    private SeekBar seekBarDuration;
    private SensorManager sensorManager;
    private SkimapInfo skimapInfo;
    private TextView textViewDuration;
    private TextView textViewP2pFinish;
    private TextView textViewP2pStart;
    private TextView textViewP2pTextHeading;
    private AutoplayService autoplayService;
    private List<Image> activeImages;
    private List<TrackType> trackTypes;
    private List<SkimapSearchItem> skimapSearchItems;
    private List<Polygon> activePolygonsSkimapSearch;
    private HashMap<String, Circle> endCirclesFavorites;
    private List<Integer> secondaryIntegerSelectorValues;
    private boolean disableMarkerCentering;
    private boolean editMode;
    /**
     * While true, the audio loop skips its work but keeps rescheduling itself every two seconds,
     * so playback checks resume on their own once it is cleared.
     */
    private boolean audioguidePaused;
    private String geolocationRequestOrigin;
    private String p2pTextHeadingStart;
    private String p2pMarkerColorFinish;
    private int trackingLineColor;
    private int trackingLineWidth;
    private int videoViewHeight;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private DataFavorite mapFavoriteIsFavorite;
    private DataFavorite mapFavoriteNotFavorite;
    private FrameLayout frameLayoutVideoView;
    private Image imageUserLocationMarker;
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

    /**
     * Source of the parsed screen model, the detection flags, the response date and the network
     * and parsing times that onNewData reads.
     */
    private CustomViewModel customViewModel;
    /**
     * Main list taken from the model; while it is non-null, onNewData never sets up the Google
     * map, even when a map is configured.
     */
    private com.fenbevio.iskilibrary.custom.model.List list;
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
     * One-shot flag: when set, the next onNewData shows the web view instead of reloading it and
     * then clears the flag.
     */
    private boolean responseFromJavascript;
    /**
     * Enables the timing breakdown shown by a floating button once content is displayed.
     */
    private boolean timeLogs;
    /**
     * Holds a start timestamp until onNewData replaces it with elapsed milliseconds; for example,
     * a start of 1000 read at 1850 becomes 850.
     */
    private long timeTotal;
    /**
     * One-shot flag consumed by the next onNewData that has a web URL, forcing the reload
     * overload.
     */
    private boolean p2pButtonPressed;
    /**
     * Used as both the preference key and the stored value, so the key's presence alone marks the
     * map favorite.
     */
    private String mapFavoriteId;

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
                            layoutParams.topMargin = Math.min(Math.max(layoutParams.topMargin + (int) event.getRawY() - prevY, 0), ((FrameLayout) view.getParent()).getHeight() - view.getHeight());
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
                            layoutParams.topMargin = Math.min(Math.max(layoutParams.topMargin + (int) event.getRawY() - prevY, 0), ((FrameLayout) view.getParent()).getHeight() - view.getHeight());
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

    /**
     * Data-binding object for the fragment layout; every view that onClick touches is reached
     * through it, so it must be set before the first click arrives.
     */
    private FragmentCustomBinding fragmentCustomBinding;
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
     * Picks between drawOnMap and moveCamera when the map action makes the map visible: while
     * false the map is drawn, otherwise only the camera moves.
     */
    private boolean onMapDrawn;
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
     * Menu holding itemRight; the favorites toggle changes that item's icon when the click carries
     * no view.
     */
    private Menu menu_2;
    /**
     * When true, a Dispatch intent gets the isOfflineFavorite extra and is launched for a result
     * with request code 1 instead of a plain startActivity.
     */
    private boolean startActivityForResult;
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
    /**
     * List row model of the single selection; it is non-null exactly when
     * activeImageViewSingleSelection is, because both are set and cleared together.
     */
    private ItemMultiline activeItemSingleSelection;
    /**
     * Checkpoint items of the audioguide, taken from the dispatch when the play button is first
     * pressed.
     */
    private List<ActionSheetItem> audioguideItems;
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
    /**
     * List id of the map favorites whose parameters the showAllMapFavorites action passes to the
     * web map.
     */
    private String mapFavoriteListId;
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
    /**
     * Category of the previous single selection; a single-selection tap on a different category,
     * or with this still null, counts as a new marker selection.
     */
    private String singleSelectionCategoryPrevious;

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
                        startActivityForResult(intent, REQUEST_CODE_OFFLINE_LIST);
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
                checkPermissions(REQUEST_CODE_LOCATION_UPDATES_TRACKING, "android.permission.ACCESS_FINE_LOCATION", this);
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
                                    menu.findItem(R.id.itemRight).setIcon(resourceId);
                                } else {
                                    menu.findItem(R.id.itemRight).setIcon(HelperModule.getColoredDrawable(resourceId, image.getColor(), resources));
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
                    checkPermissions(REQUEST_CODE_CAMERA_TRACKING_1, "android.permission.CAMERA", this);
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
                            audioguideItems = navigationDispatch.getItems();
                            audioguide = true;
                            checkPermissions(REQUEST_CODE_LOCATION_UPDATES_TRACKING, "android.permission.ACCESS_FINE_LOCATION", CustomFragment.this);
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

    /**
     * Request parameters passed to customViewModel.run; selector callbacks add, replace or remove
     * entries keyed by each selector's parameter name.
     */
    private HashMap<String, String> parameters;
    /**
     * Holds the request body while the beacon permission check runs, instead of running the view
     * model straight away.
     */
    private String bodyPrevious;
    /**
     * Lines of favorites that have been added, grouped by list id; each item id gets at most one
     * entry because lines are only appended when the item is new.
     */
    private HashMap<String, List<Line>> skimapFavoritesLines;

    private TextView textViewTrackTypes;

    /**
     * Calendar selector and its button, saved by the calendar click so the date-picker callback
     * knows which parameter and button to update.
     */
    private Selector selector;
    /**
     * Map objects drawn for each category; removals in addOrRemoveSkimapFavorite take them out of
     * the entry for activeCategory.
     */
    private HashMap<String, List<Marker>> activeMarkers;
    /**
     * Favorite polylines and start/end circles keyed as listId + ";" + itemId, the same key built
     * when a favorite is removed.
     */
    private HashMap<String, Polyline> polylinesFavorites;
    /**
     * Layout size of frameLayoutVideoView saved on entering landscape and restored on returning to
     * portrait.
     */
    private int videoViewWidth;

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
            checkPermissions(REQUEST_CODE_SHARE, Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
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
                mapItem = map.getCategories().get(textParts[0]).getItems().get(Integer.parseInt(textParts[1]));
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

	/**
	 * Label currently showing the active track type; kept so a later bind can carry its text over
	 * to a new label object.
	 */
	private Label labelTrackType;

	/**
	 * Image whose resource id is shown; when set, a new header bind copies its resource id into
	 * the new Image.
	 */
	private Image imageTrackType;

	/**
	 * Stores the counter views and item, saves the list id under its own key, then scans header,
	 * item and footer lists for checked items with each list's start position.
	 */
	@Override
	public void onBindItemChecklistCounter(FrameLayout frameLayoutChecklistCounter, ItemChecklistCounter itemChecklistCounter)
	{
		this.frameLayoutChecklistCounter = frameLayoutChecklistCounter;
		this.textViewLabelCounter = (TextView) frameLayoutChecklistCounter.findViewById(R.id.textViewLabelCounter);
		this.itemChecklistCounter = itemChecklistCounter;
		// The list id is used both as key and as value in the "sharedPreferencesChecklist" store.
		SharedPreferencesModule.putString(context, "sharedPreferencesChecklist", itemChecklistCounter.getListId(), itemChecklistCounter.getListId());

		List<Item> itemsHeaderTop = listAdapter.getHeaderItems();
		List<Item> items = listAdapter.getItems();
		int headerItemsPosition = 0;
		int itemsPosition = 0;
		// With header items, body items are scanned from the header count, so with 3 headers the
		// first body item is at position 3; without headers the body starts at 0.
		if (itemsHeaderTop != null)
		{
			headerItemsPosition = itemsHeaderTop.size();
			detectCheckedItems(itemsHeaderTop, 0);
			detectCheckedItems(items, headerItemsPosition);
		}
		else if (items != null)
		{
			itemsPosition = items.size();
			detectCheckedItems(items, 0);
		}
		detectCheckedItems(listAdapter.getFooterItems(), headerItemsPosition + itemsPosition);
	}

	/**
	 * Fills parameters with the start value of each selector, keyed by its parameter name, and
	 * gives the map to the search button.
	 */
	@Override
	public void onBindItemAdvancedSearch(LinearLayout linearLayoutAdvancedSearch, ItemAdvancedSearch itemAdvancedSearch)
	{
		if (parameters != null)
		{
			return;
		}
		this.linearLayoutAdvancedSearch = linearLayoutAdvancedSearch;
		parameters = new HashMap<>();
		List<Selector> selectors = itemAdvancedSearch.getItems();
		// The search button gets the same map instance that selectors after it keep filling.
		for (int i = 0; i < selectors.size(); i++)
		{
			Selector selector = selectors.get(i);
			String type = selector.getType();
			// compareToIgnoreCase returning 0 means the type matches regardless of letter case.
			if (type.compareToIgnoreCase("integerSelector") == 0)
			{
				// The default value wins; without one the minimum is used, so a minimum of 1 puts
				// "1".
				Object obj = selector.getDefaultValue();
				if (obj != null)
				{
					parameters.put(selector.getParameterName(), String.valueOf(obj));
				}
				else
				{
					parameters.put(selector.getParameterName(), String.valueOf(selector.getMinimumValue()));
				}
			}
			else if (type.compareToIgnoreCase("additionalIntegersSelector") == 0)
			{
				// Puts no parameter; only remembers where the selector sits and starts an empty
				// list of values.
				additionalIntegersSelectorPosition = i;
				secondaryIntegerSelectorValues = new ArrayList<>();
			}
			else if (type.compareToIgnoreCase("stringSelector") == 0)
			{
				Object obj = selector.getDefaultValue();
				if (obj != null)
				{
					parameters.put(selector.getParameterName(), String.valueOf(obj));
				}
				else
				{
					// Without a default, the label title text is matched against the spinner items
					// and the key at the same index is stored: if the title equals items[1],
					// keys[1] is put. If nothing matches, no entry is put. Keys must line up with
					// spinner items.
					if (selector.getLabelTitle() != null && selector.getLabelTitle().getText() != null)
					{
						// A color of 0 is treated as unset and leaves the foreground color alone.
						if (selector.getLabelTitle().getColor() != 0)
						{
							selector.setForegroundColor(selector.getLabelTitle().getColor());
						}
						String spinnerSelector = selector.getLabelTitle().getText();
						String[] items = selector.getSpinnerItems();
						for (int j = 0; j < items.length; j++)
						{
							if (spinnerSelector.compareTo(items[j]) == 0)
							{
								parameters.put(selector.getParameterName(), selector.getKeys()[j]);
								break;
							}
						}
					}
					else
					{
						// With no usable title the first key is the start value, so keys must not
						// be empty.
						parameters.put(selector.getParameterName(), selector.getKeys()[0]);
					}
				}
				// Runs for every stringSelector, default or not, after the title has been used.
				selector.setLabelTitle(null);
			}
			else if (type.compareToIgnoreCase("calendarSelector") == 0)
			{
				Object obj = selector.getDefaultValue();
				if (obj != null)
				{
					parameters.put(selector.getParameterName(), String.valueOf(obj));
				}
				else
				{
					// Without a default, today's date from DateModule is the start value.
					parameters.put(selector.getParameterName(), DateModule.getCurrentDate());
				}
			}
			else if (type.compareToIgnoreCase("boolSelector") == 0)
			{
				Object obj = selector.getDefaultValue();
				if (obj != null)
				{
					String value = String.valueOf(obj);
					parameters.put(selector.getParameterName(), value);
					// The state is set only when the value parses as true, which
					// Boolean.parseBoolean does for "true" in any case; a missing default is
					// stored as "false".
					if (Boolean.parseBoolean(value))
					{
						selector.setState(true);
					}
				}
				else
				{
					parameters.put(selector.getParameterName(), String.valueOf(false));
				}
			}
			else if (type.compareToIgnoreCase("searchButton") == 0)
			{
				// The map goes to the plain dispatch if there is one, otherwise to the navigation
				// dispatch.
				com.fenbevio.iskilibrary.model.Button button = selector.getButton();
				Dispatch dispatch = button.getDispatch();
				if (dispatch != null)
				{
					dispatch.setParameters(parameters);
				}
				else
				{
					button.getNavigationDispatch().setParameters(parameters);
				}
			}
		}
	}

	/**
	 * Wires the tracking header once: the track type picker, start, stop and camera buttons,
	 * placeholder labels for live tracking values, and the tracking service binding if it already
	 * runs.
	 */
	@Override
	public void onBindItemTrackingButtonsHeader
		(
			LinearLayout linearLayoutTrackingButtonsHeader,
			boolean trackingPhotos,
			final List<TrackType> trackTypes,
			Label label,
			Image image,
			boolean firstUsage
		)
	{
		if (viewBound)
		{
			return;
		}
		if (trackTypes != null && trackTypes.size() != 0)
		{
			// An image remembered for the last track type replaces the resource id of the passed
			// image.
			Image lastImage = HelperModule.getLastImageTrackType(context, trackTypes, firstUsage);
			if (lastImage != null)
			{
				image.setResourceId(lastImage.getResourceId());
			}
			this.trackTypes = trackTypes;
			textViewTrackTypes = (TextView) linearLayoutTrackingButtonsHeader.findViewById(R.id.textViewTrackTypes);
			imageViewTrackTypes = (ImageView) ((FrameLayout) linearLayoutTrackingButtonsHeader.findViewById(R.id.imageViewTrackTypes)).getChildAt(0);
			// First bind: the active type, label text and image come from the last track type.
			// Otherwise the previous label text and image resource are carried over to the new
			// objects.
			if (activeTrackType == null)
			{
				activeTrackType = HelperModule.getLastTrackType(context, trackTypes, firstUsage).getTrackType();
				if (label != null)
				{
					this.labelTrackType = label;
					label.setText(HelperModule.getLastTrackType(context, trackTypes, firstUsage).getLabel().getText());
					textViewTrackTypes.setText(label.getText());
				}
				this.imageTrackType = image;
				imageViewTrackTypes.setImageResource(image.getResourceId());
			}
			else
			{
				if (label != null)
				{
					String text = this.labelTrackType != null ? this.labelTrackType.getText() : HelperModule.getLastTrackType(context, trackTypes, firstUsage).getLabel().getText();
					this.labelTrackType = label;
					label.setText(text);
					textViewTrackTypes.setText(label.getText());
				}
				if (this.imageTrackType != null)
				{
					image.setResourceId(this.imageTrackType.getResourceId());
				}
				this.imageTrackType = image;
				imageViewTrackTypes.setImageResource(image.getResourceId());
			}

			final FrameLayout frameLayoutTrackTypes = (FrameLayout) linearLayoutTrackingButtonsHeader.findViewById(R.id.frameLayoutTrackTypes);
			// On ACTION_DOWN the picker is made unclickable while the stop button is visible, so
			// no click follows during tracking; returning false lets the event reach the click
			// handling.
			frameLayoutTrackTypes.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent)
				{
					if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
					{
						if (buttonStopTracking.getVisibility() == View.VISIBLE)
						{
							frameLayoutTrackTypes.setClickable(false);
						}
						else
						{
							frameLayoutTrackTypes.setClickable(true);
						}
					}
					return false;
				}
			});

			frameLayoutTrackTypes.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// Also checked here, so the action sheet never opens while tracking is
					// running.
					if (buttonStopTracking.getVisibility() == View.VISIBLE)
					{
						return;
					}
					Bundle bundle = new Bundle();
					// Labels are taken in the order of trackTypes.
					CharSequence[] items = new CharSequence[trackTypes.size()];
					for (int i = 0; i < trackTypes.size(); i++)
					{
						items[i] = trackTypes.get(i).getLabel().getText();
					}
					bundle.putCharSequenceArray("items", items);

					ActionSheetDialogFragment actionSheetDialogFragment = new ActionSheetDialogFragment();
					actionSheetDialogFragment.setArguments(bundle);
					// Request code 2 marks results coming from this action sheet.
					actionSheetDialogFragment.setTargetFragment(CustomFragment.this, 2);
					actionSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "");
				}
			});
		}
		else
		{
			// Without track types the whole top row with the picker is hidden.
			View linearLayoutTop = linearLayoutTrackingButtonsHeader.findViewById(R.id.linearLayoutTop);
			linearLayoutTop.setVisibility(View.GONE);
		}

		this.trackingPhotos = trackingPhotos;
		// The buttons are looked up in both cases, since the touch and click handlers above and
		// the visibility code below need them.
		this.buttonStartTracking = (FrameLayout) linearLayoutTrackingButtonsHeader.findViewById(R.id.buttonStartTracking);
		this.buttonStopTracking = (FrameLayout) linearLayoutTrackingButtonsHeader.findViewById(R.id.buttonStopTracking);
		this.buttonCamera = (FrameLayout) linearLayoutTrackingButtonsHeader.findViewById(R.id.buttonCamera);

		changingLabels = new ArrayList<>();
		if (listAdapter != null)
		{
			List<Item> itemsHeaderTop = listAdapter.getHeaderItems();
			List<Item> items = listAdapter.getItems();
			int headerItemsPosition = 0;
			int itemsPosition = 0;
			if (itemsHeaderTop != null)
			{
				headerItemsPosition = itemsHeaderTop.size();
				detectTrackingPlaceholderLabels(itemsHeaderTop, 0);
				detectTrackingPlaceholderLabels(items, headerItemsPosition);
			}
			else if (items != null)
			{
				itemsPosition = items.size();
				detectTrackingPlaceholderLabels(items, 0);
			}
			detectTrackingPlaceholderLabels(listAdapter.getFooterItems(), headerItemsPosition + itemsPosition);
		}
		// The sub-header list has its own adapter, so its items are scanned from position 0.
		if (fragmentCustomBinding.recyclerViewSubHeadersTop.getAdapter() != null)
		{
			detectTrackingPlaceholderLabels(((ListAdapter) fragmentCustomBinding.recyclerViewSubHeadersTop.getAdapter()).getItems(), 0);
		}

		RecyclerView.ItemAnimator itemAnimator = fragmentCustomBinding.recyclerView.getItemAnimator();
		// A zero change duration makes item changes, such as label refreshes, appear without a
		// change animation.
		itemAnimator.setChangeDuration(0);
		// An empty TrackingItem and zero times put start values into the placeholders before any
		// service data arrives.
		updateTrackingPlaceholderLabels(new TrackingItem());
		if (changingLabelStartDate != null)
		{
			updateTrackingPlaceholderLabelStartDate(0);
		}
		if (changingLabelDuration != null)
		{
			updateTrackingPlaceholderLabelDuration(0);
		}

		// The same intent, carrying the url extra, is used to bind to the service.
		intent = new Intent(context, TrackingService.class);
		intent.putExtra("url", url);

		// Asks ActivityManager whether TrackingService runs; only then is it bound here.
		isServiceRunning = HelperModule.isServiceRunning(context, TrackingService.class.getName(), (ActivityManager) getActivity().getSystemService(Service.ACTIVITY_SERVICE));
		if (isServiceRunning)
		{
			// While tracking runs, only stop is shown, and camera too when trackingPhotos is true.
			context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
			buttonStartTracking.setVisibility(View.GONE);
			buttonStopTracking.setVisibility(View.VISIBLE);
			if (trackingPhotos)
			{
				buttonCamera.setVisibility(View.VISIBLE);
			}

			// If the service is already connected, show its current values.
			if (trackingService != null && changingLabelStartDate != null)
			{
				updateTrackingPlaceholderLabelStartDate(trackingService.getStartTime());
				updateTrackingPlaceholderLabels(trackingService.getTrackingItem());
			}
		}
		else
		{
			// When no tracking runs, only the start button is visible.
			buttonStopTracking.setVisibility(View.GONE);
			buttonCamera.setVisibility(View.GONE);
			buttonStartTracking.setVisibility(View.VISIBLE);
		}
		// Set only after all wiring, so every step above runs on the first call.
		viewBound = true;

		// If enabled in the developer options, we display the tracking logs.
		if (SharedPreferencesModule.getBoolean(context, "sharedPreferencesDeveloperOptions", "trackingLogs"))
		{
			fragmentCustomBinding.floatingActionButtonTrackingLogs.setVisibility(View.VISIBLE);
			fragmentCustomBinding.floatingActionButtonTrackingLogs.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					String trackingLogs = null;
					if (trackingService != null)
					{
						trackingLogs = trackingService.getTrackingLogs().toString();
					}
					// Shown until dismissed, with up to 20 lines of log text; the empty action
					// listener still gives a dismiss button, since a Snackbar closes on action
					// click.
					Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot, trackingLogs, Snackbar.LENGTH_INDEFINITE);
					TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
					textView.setMaxLines(20);
					snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{

						}
					});
					snackbar.show();
				}
			});
		}
	}

	/**
	 * On a later bind it saves the current camera so the new map can keep it; on the first bind it
	 * looks for the map item's position in the header and item lists.
	 */
	@Override
	public void onBindItemMap(MapView mapView, ItemMap itemMap)
	{
		if (this.itemMap != null)
		{
			// Needs googleMap to have been delivered by an earlier onMapReady.
			cameraUpdate = CameraUpdateFactory.newCameraPosition(googleMap.getCameraPosition());
		}
		else if (listAdapter != null)
		{
			List<Item> itemsHeaderTop = listAdapter.getHeaderItems();
			List<Item> items = listAdapter.getItems();
			// Footer items are not searched for the map item.
			if (itemsHeaderTop != null)
			{
				int headerItemsPosition = itemsHeaderTop.size();
				detectMapItemPosition(itemsHeaderTop, 0);
				detectMapItemPosition(items, headerItemsPosition);
			}
			else if (items != null)
			{
				detectMapItemPosition(items, 0);
			}
		}
		this.itemMap = itemMap;
		this.mapView = mapView;
		((MapViewCustom) mapView).setMapOnTouchListener(this);
		// The map view lifecycle is driven by hand: created without saved state, resumed, and then
		// asked for the map, which arrives later through onMapReady.
		mapView.onCreate(null);
		mapView.onResume();
		mapView.getMapAsync(this);
	}
    /**
     * Created once and registered on every new controller, so playback and metadata events update
     * the audio views bound last.
     */
    private MediaControllerCompat.Callback mediaControllerCompatCallback;
    /**
     * Set when the session already holds a different track; while true the media callbacks and
     * seek bar leave the UI and the service alone, and the next play click starts this item from
     * scratch.
     */
    private boolean ignoreAudio;
    /**
     * Set when play is pressed before the file exists; the download handler then presses play once
     * the save succeeds, and always clears the flag afterwards.
     */
    private boolean playAfterDownload;
    /**
     * Label whose start/finish active flags are switched by the image clicks; the heading texts
     * below come from this label when it is bound.
     */
    private Label p2pTextHeadingLabel;
    /**
     * Hex colours passed in with the start and finish images and stored for each end of the route.
     */
    private String p2pMarkerColorStart;

    private View view;

    /**
     * Stores the initial text under the id, then keeps the map in step with each query change;
     * inputs without an id are still wired, but nothing is recorded for them.
     */
    @Override
    public void onBindItemTextInput(SearchView searchView, String id, String text) {
        if (id != null) {
            if (textInputs == null) {
                textInputs = new HashMap<>();
            }
            // A null initial text leaves no entry, so a field that has not been edited yet is
            // absent from the map rather than mapped to null.
            if (text != null) {
                textInputs.put(id, text);
            }
        }
        //set listener
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Returning false leaves the submit to the SearchView's default handling after
                // focus is dropped.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (id != null) {
                    // The map is never null here, because a non-null id already created it during
                    // the bind.
                    textInputs.put(id, newText);
                }
                // Returning true marks the change as handled; every keystroke overwrites the
                // stored value for the id.
                return true;
            }
        });
    }

    @Override
    public void onBindItemVideoPlayer(VideoView videoView, ItemVideoPlayer item) {
        // The parent frame is kept so the prepared callback can hide its progress bar.
        frameLayoutVideoView = (FrameLayout) videoView.getParent();
        this.videoView = videoView;
        // Without a URL the view is stored but no source, controller or listener is attached.
        if (item.getUrl() == null) {
            return;
        }
        videoView.setVideoURI(Uri.parse(item.getUrl()));
        MediaController mediaController = new MediaControllerCustom(getActivity());
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                frameLayoutVideoView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                // Volume 0 on both channels mutes the clip, so it starts playing without sound as
                // soon as it is prepared.
                mediaPlayer.setVolume(0, 0);//mute
                videoView.start();
            }
        });
        // Only when isTabContent is false and the fragment is attached does the activity's
        // orientation lock get released.
        if (!isTabContent && isAdded()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onBindItemAudioPlayer(LinearLayout linearLayout, final ItemAudioPlayer item) {
        // Views are looked up in the bound layout and stored in fields, because the media
        // callbacks and click handlers created below read them later.
        buttonPlayPause = (Button) linearLayout.findViewById(R.id.buttonPlayPause);
        // The tag, not the text, drives the click branch: "paused" means the next click plays, any
        // other value means it pauses.
        buttonPlayPause.setTag("paused");
        seekBarDuration = (SeekBar) linearLayout.findViewById(R.id.seekBarDuration);
        textViewDuration = (TextView) linearLayout.findViewById(R.id.textViewDuration);
        buttonDownloadDelete = (Button) linearLayout.findViewById(R.id.buttonDownloadDelete);
        // The callbacks are only built once; later binds reuse them, together with a new browser
        // connection.
        if (mediaBrowserCompatConnectionCallback == null) {
            if (mediaControllerCompatCallback == null) {
                mediaControllerCompatCallback = new MediaControllerCompat.Callback() {
                    @Override
                    public void onPlaybackStateChanged(PlaybackStateCompat state) {
                        super.onPlaybackStateChanged(state);
                        // When another track is active, its state changes must not flip this
                        // item's button.
                        if (ignoreAudio) {
                            return;
                        }
                        if (state == null) {
                            return;
                        }
                        // Any state other than playing, paused or stopped leaves the button as it
                        // is.
                        switch (state.getState()) {
                            case PlaybackStateCompat.STATE_PLAYING:
                                buttonPlayPause.setTag("playing");
                                buttonPlayPause.setText(resources.getString(R.string.pause));
                                break;
                            case PlaybackStateCompat.STATE_PAUSED:
                                buttonPlayPause.setTag("paused");
                                buttonPlayPause.setText(resources.getString(R.string.play));
                                break;
                            case PlaybackStateCompat.STATE_STOPPED:
                                buttonPlayPause.setTag("paused");
                                buttonPlayPause.setText(resources.getString(R.string.play));
                                // A stop also resets the position display and the seek bar to the
                                // start.
                                textViewDuration.setText("00:00");
                                seekBarDuration.setProgress(0);
                                break;
                        }
                    }

                    @Override
                    public void onMetadataChanged(MediaMetadataCompat metadata) {
                        super.onMetadataChanged(metadata);
                        if (ignoreAudio) {
                            return;
                        }
                        // A duration of 0 means the metadata carries no length, so nothing is
                        // updated.
                        long duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
                        if (duration == 0) {
                            return;
                        }
                        // The first metadata with a new duration only sets the seek bar max, in
                        // milliseconds; later updates with the same duration move the bar. For
                        // example, with a duration of 180000 the first event sets max 180000, and
                        // a later event with currentPosition 65000 passes 65 seconds to
                        // createDurationText2 and sets progress 65000.
                        if (seekBarDuration.getMax() == duration) {
                            long currentPosition = metadata.getLong("currentPosition");
                            textViewDuration.setText(createDurationText2(currentPosition / 1000));
                            seekBarDuration.setProgress((int) currentPosition);
                        } else {
                            seekBarDuration.setMax((int) duration);
                        }
                    }
                };
            }
            // On connection the fragment builds a controller from the session token, then either
            // starts this item or adopts the state of a track that is already loaded.
            mediaBrowserCompatConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    super.onConnected();
                    try {
                        //get mediacontroller
                        mediaControllerCompat = new MediaControllerCompat(context, mediaBrowserCompat.getSessionToken());
                        //register callback to controller
                        mediaControllerCompat.registerCallback(mediaControllerCompatCallback);
                        // Installing the controller on the activity is what makes
                        // getMediaController(getActivity()) work in the click and seek handlers,
                        // so those rely on this connection having completed.
                        MediaControllerCompat.setMediaController(getActivity(), mediaControllerCompat);
                        //check if we are already playing a previous file
                        if (MediaControllerCompat.getMediaController(getActivity()).getPlaybackState() == null) {
                            //no audio playing / prepared / ... -> play
                            //get file path
                            String media = InternalStorageModule.doesFileExist(context, "audio", item.getFileName());
                            // If the audio file has not been downloaded, nothing starts; the
                            // controller stays registered for a later play click.
                            if (media == null) {
                                return;
                            }
                            // Track details go to the service as extras of playFromUri; the local
                            // file path is the URI, and the remote URL travels as "url".
                            Bundle bundle = new Bundle();
                            bundle.putString("title", item.getTitle());
                            bundle.putString("artist", item.getArtist());
                            bundle.putString("album", item.getAlbum());
                            bundle.putString("url", item.getUrl());
                            if (item.getImageThumbnail() != null) {
                                bundle.putString("thumbnailUrl", item.getImageThumbnail().getUrl());
                            }
                            MediaControllerCompat.getMediaController(getActivity()).getTransportControls().playFromUri(Uri.parse(media), bundle);
                        } else { // playback state is not null
                            //check if it is same audio
                            MediaMetadataCompat mediaMetadata = MediaControllerCompat.getMediaController(getActivity()).getMetadata();
                            String uri = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
                            // The session's media URI is compared, ignoring case, with the item's
                            // URL to decide whether the loaded track is this item.
                            if (uri.compareToIgnoreCase(item.getUrl()) == 0) {
                                //check if it is playing
                                if (MediaControllerCompat.getMediaController(getActivity()).getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
                                    //update button
                                    buttonPlayPause.setTag("playing");
                                    buttonPlayPause.setText(resources.getString(R.string.pause));
                                }
                                long duration = mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
                                seekBarDuration.setMax((int) duration);
                                long currentPosition = mediaMetadata.getLong("currentPosition");
                                textViewDuration.setText(createDurationText2(currentPosition / 1000));
                                seekBarDuration.setProgress((int) currentPosition);
                            } else {
                                // A different track is loaded, so this item's views are detached
                                // from its events until the user presses play here.
                                ignoreAudio = true;
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        //start audio background service
        if (!HelperModule.isServiceRunning(context, BackgroundAudioService.class.getName(), (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE))) {
            // The service is started explicitly, and only if HelperModule does not find it running
            // already, before the browser binds to it.
            context.startService(new Intent(context, BackgroundAudioService.class));
        }
        // A fresh browser per bind reuses the stored connection callback; connect() is
        // asynchronous, so the controller becomes available only in onConnected.
        mediaBrowserCompat = new MediaBrowserCompat(context, new ComponentName(context, BackgroundAudioService.class), mediaBrowserCompatConnectionCallback, null);
        //connect to get callback (onConnected)
        mediaBrowserCompat.connect();

        // Play/pause handler. When the file is missing it first triggers a download, and when the
        // session is empty or owned by another track it restarts playback from the local file.
        buttonPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comparison ignores case, so only a tag reading "paused" in any case leads to
                // playback.
                if (view.getTag().toString().compareToIgnoreCase("paused") == 0) { //currently no audio playing
                    //check if file exists
                    String media = InternalStorageModule.doesFileExist(context, "audio", item.getFileName());
                    // Missing file: mark the intent to play and reuse the download handler, which
                    // calls this click again after a successful save.
                    if (media == null) {
                        playAfterDownload = true;
                        buttonDownloadDelete.callOnClick();
                        return;
                    }
                    //check if ignore audio
                    if (ignoreAudio || MediaControllerCompat.getMediaController(getActivity()).getPlaybackState() == null) {
                        //play audio from scratch
                        ignoreAudio = false;
                        Bundle bundle = new Bundle();
                        bundle.putString("title", item.getTitle());
                        bundle.putString("artist", item.getArtist());
                        bundle.putString("album", item.getAlbum());
                        bundle.putString("url", item.getUrl());
                        if (item.getImageThumbnail() != null) {
                            bundle.putString("thumbnailUrl", item.getImageThumbnail().getUrl());
                        }
                        MediaControllerCompat.getMediaController(getActivity()).getTransportControls().playFromUri(Uri.parse(media), bundle);
                        // The button text is set directly on this path, and ignoreAudio is cleared
                        // first so the following state events update the views again.
                        MediaControllerCompat.getMediaController(getActivity()).getTransportControls().play();
                        //update button
                        view.setTag("playing");
                        ((Button) view).setText(resources.getString(R.string.pause));
                        return;
                    }
                    //no problem -> perform action
                    MediaControllerCompat.getMediaController(getActivity()).getTransportControls().play();
                    //update button
                    view.setTag("playing");
                } else {
                    //playing -> check if you can pause
                    if (MediaControllerCompat.getMediaController(getActivity()).getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
                        // Pause is only sent when the session reports playing, but the tag is
                        // switched to "paused" in either case; the text follows through the state
                        // callback.
                        MediaControllerCompat.getMediaController(getActivity()).getTransportControls().pause();
                    }
                    //update button
                    view.setTag("paused");
                }
            }
        });

        // Seeking is split between touch start, which notifies the service with a custom command,
        // and touch end, which seeks to the bar position in milliseconds.
        seekBarDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (ignoreAudio) {
                    return;
                }
                // Both seek events are dropped while another track owns the session, so dragging
                // this bar cannot move that track.
                MediaControllerCompat.getMediaController(getActivity()).sendCommand("onStartTrackingTouch", null, null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (ignoreAudio) {
                    return;
                }
                MediaControllerCompat.getMediaController(getActivity()).getTransportControls().seekTo(seekBar.getProgress());
            }
        });

        //set download/delete button text
        if (InternalStorageModule.doesFileExist(context, "audio", item.getFileName()) != null) {
            // A file that is already stored turns the button into a delete button; otherwise the
            // layout's default text stays.
            buttonDownloadDelete.setText(resources.getString(R.string.delete));
        }
        //set listener
        buttonDownloadDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The same button toggles on file presence, downloading when the file is absent
                // and deleting it when it exists.
                if ((InternalStorageModule.doesFileExist(context, "audio", item.getFileName())) == null) {
                    //check if file exists
                    //no -> load from internet
                    showProgressDialog();
                    //show please wait dialog
                    HttpModule.getInstance(context).performByteArrayRequest(item.getUrl(), new HttpModuleListener() {
                        @Override
                        public void onHttpResponse(byte[] bytes, boolean success) {
                            // The progress dialog is hidden before any result handling, so it
                            // closes on success, save failure and network failure alike.
                            hideProgressDialog();
                            if (success) {
                                //save file
                                if (InternalStorageModule.saveFile(context, "audio", item.getFileName(), bytes) != null) { //successful
                                    //change button text to delete
                                    buttonDownloadDelete.setText(resources.getString(R.string.delete));
                                    // Only a download started from the play button goes on to
                                    // play; a direct download just relabels the button.
                                    if (playAfterDownload) {
                                        buttonPlayPause.callOnClick();
                                    }
                                } else { // not successful
                                    // An indefinite snackbar with an empty dismiss action stays
                                    // until tapped, and five text lines let longer messages wrap.
                                    Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot, resources.getString(R.string.anErrorOccurred), Snackbar.LENGTH_INDEFINITE);
                                    TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
                                    textView.setMaxLines(5);
                                    snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                    snackbar.show();
                                }
                            } else { //download not successful
                                Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot, resources.getString(R.string.dataCouldNotBeLoaded), Snackbar.LENGTH_INDEFINITE);
                                TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
                                textView.setMaxLines(5);
                                snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackbar.show();
                            }
                            // Reset after every outcome, so a failed download does not start
                            // playback after a later manual download.
                            playAfterDownload = false;
                        }

                        @Override
                        public void onHttpResponse(String string, boolean gzip, String sessionId) {

                        }

                        @Override
                        public void onAuthorizationFailed() {

                        }

                        @Override
                        public void onHttpResponse(Bitmap bitmap, boolean gzip) {

                        }
                    });
                } else {
                    //yes -> delete
                    //perform delete
                    //stop audio if playing
                    if (MediaControllerCompat.getMediaController(getActivity()).getPlaybackState() != null) {
                        // Metadata may be absent even with a playback state, so the URI check is
                        // skipped then.
                        MediaMetadataCompat mediaMetadata = MediaControllerCompat.getMediaController(getActivity()).getMetadata();
                        if (mediaMetadata != null) {
                            String uri = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
                            // Only when the session holds this item is it stopped and the service
                            // told of the delete with a custom command; other tracks keep playing.
                            if (uri.compareToIgnoreCase(item.getUrl()) == 0) {
                                //stop audio
                                MediaControllerCompat.getMediaController(getActivity()).getTransportControls().stop();
                                //notify the service about the delete
                                MediaControllerCompat.getMediaController(getActivity()).sendCommand("onDeleteClick", null, null);
                            }
                        }
                    }
                    // The path here joins the directory and file name with "/", while the
                    // existence checks pass them as two arguments.
                    InternalStorageModule.delete(context, "audio" + "/" + item.getFileName());
                    //update button
                    ((Button) view).setText(resources.getString(R.string.download));
                }
            }
        });
    }

    @Override
    public void onBindItemP2pTextHeading(TextView p2pTextHeading, Label item) {
        // Stores the heading view, both texts and the label so that the start and finish image
        // clicks can switch the heading between modes.
        textViewP2pTextHeading = p2pTextHeading;
        p2pTextHeadingStart = item.getTextStart();
        p2pTextHeadingFinish = item.getTextFinish();
        p2pTextHeadingLabel = item;
    }

    @Override
    public void onBindItemP2pStartFinishContainerText(TextView startFinish, String string) {
        //check if it is start or finish
        if (string.compareToIgnoreCase("start") == 0) {
            // Any value other than "start", in any case, is treated as the finish side.
            textViewP2pStart = startFinish;
        } else {
            textViewP2pFinish = startFinish;
        }
    }

    @Override
    public void onBindItemP2pStartFinishContainerImage(ImageView image, String hexColor, String string) {
        //check if it is start or finish
        if (string.compareToIgnoreCase("start") == 0) {
            // The start image clears the start point: it empties the id, shows the start heading,
            // marks start active, clears the start text, hides itself and removes the start marker
            // on the map.
            imageViewP2pStart = image;
            //set listener
            imageViewP2pStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //set p2pid to null
                    p2pIdStart = null;
                    //update top -> showmode
                    if (textViewP2pTextHeading != null) {
                        // This block assumes the heading label and the start text view were bound
                        // before the click; only the heading view is checked.
                        textViewP2pTextHeading.setText(p2pTextHeadingStart);
                        p2pTextHeadingLabel.setTextStartActive(true);
                        p2pTextHeadingLabel.setTextFinishActive(false);
                        textViewP2pStart.setText("");
                        imageViewP2pStart.setVisibility(View.INVISIBLE);
                    }
                    // The marker is removed even when no heading is bound; true selects the start
                    // marker and false the finish marker.
                    fragmentCustomBinding.webView.loadUrl("javascript:appApi.removeP2PMarker(true)");
                }
            });
            // The colour is stored after the listener is set up, once per bind of the start image.
            p2pMarkerColorStart = hexColor;
        } else {
            // Finish mirrors start with the finish fields, the finish heading text and the false
            // flag.
            imageViewP2pFinish = image;
            imageViewP2pFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //set p2pid to null
                    p2pIdFinish = null;
                    //update top -> showmode
                    if (textViewP2pTextHeading != null) {
                        // Switching to finish mode makes the finish text active and start
                        // inactive, the reverse of the start click.
                        textViewP2pTextHeading.setText(p2pTextHeadingFinish);
                        p2pTextHeadingLabel.setTextStartActive(false);
                        p2pTextHeadingLabel.setTextFinishActive(true);
                        textViewP2pFinish.setText("");
                        imageViewP2pFinish.setVisibility(View.INVISIBLE);
                    }
                    //remove the finish marker
                    fragmentCustomBinding.webView.loadUrl("javascript:appApi.removeP2PMarker(false)");
                }
            });
            // Stored for the finish side, just as the start colour is stored above.
            p2pMarkerColorFinish = hexColor;
        }
    }
    /**
     * Mirrors the checklist percentage, written only when setPercentage is called with true.
     */
    private TextView textViewLabelCounter;
    /**
     * One slot per kind: if several labels contain START_DATE or DURATION, the one scanned last
     * overwrites the earlier ones.
     */
    private ChangingLabel changingLabelStartDate;

    /**
     * Either map view may be null, and each one that exists receives the resume and pause calls.
     */
    private MapView mapView;

    /**
     * Paused on stop below API 24 and stopped on every onStop.
     */
    private VideoView videoView;
    /**
     * activeItems and activeImageViews are filled at the same index by displayImageIsSelected, so
     * entry n of one belongs to entry n of the other.
     */
    private Dispatch dispatch;
    /**
     * Compared in onResume with the timestamp stored for listId; a mismatch reloads the list.
     */
    private long timestampOfflineFavorites;

    private Camera camera;

    /**
     * Container whose background colour setPercentage switches to show that the checklist is
     * complete.
     */
    private FrameLayout frameLayoutChecklistCounter;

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

                int colorString = navigationDispatch.getColorIsSelected();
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
                checkPermissions(REQUEST_CODE_CAMERA, Manifest.permission.CAMERA, this);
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

    /**
     * Latest query text: set on submit when a search URL exists, otherwise on every keystroke
     * while filtering locally.
     */
    private String searchText;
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
    /**
     * Stays -1 unless detectOfflineFavorites finds an image for the favorite icon.
     */
    private int navigationBarItemRightOfflineFavoriteResourceId = -1;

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

    /**
     * Installs the binding's toolbar as the support action bar, so the hosting activity must be an
     * AppCompatActivity. It then fills the bar from the model: title image before label, colors,
     * left item, right item. It also sets actionBarInitialized before calling
     * addNavigationItemRight.
     */
    private void initializeActionBar() {

        ((AppCompatActivity)(getActivity())).setSupportActionBar(fragmentCustomBinding.toolbar);
        actionBar = ((AppCompatActivity)(getActivity())).getSupportActionBar();

        // Tab content only records the right item's resource id and bitmap here. The static
        // globals are overwritten only while this fragment is visible, so they follow whichever
        // tab the user sees. Other screens get an up arrow instead.
        if (isTabContent) {
            NavigationBarItem navigationBarItemRight = HelperModule.getNavigationBarItem(customViewModel.getCustomModel(), false /* isLeft */);
            if (navigationBarItemRight != null) {
                Image imageNavigationBarItemRight = navigationBarItemRight.getImage();
                if (imageNavigationBarItemRight != null) {
                    resourceIdNavigationItemRight = imageNavigationBarItemRight.getResourceId();
                    bitmapNavigationItemRight = customViewModel.getBitmapNavigationItemRight();

                    if (isVisibleToUser) {
                        resourceIdNavigationItemRightGlobal = resourceIdNavigationItemRight;
                        bitmapNavigationItemRightGlobal = bitmapNavigationItemRight;
                    }
                }
            }
        } else {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        BaseApplication baseApplication = (BaseApplication)(getActivity().getApplication());

        Label label = HelperModule.getNavigationBarLabelScreenTitle(customViewModel.getCustomModel());
        Image image = HelperModule.getNavigationBarImageScreenTitle(customViewModel.getCustomModel());
        // A title image takes precedence: when one exists, the label is never read for the title.
        if (image != null) {
            // Without overflow, the image is inflated into a custom view that fills the action bar
            // itself.
            if (!image.getNavigationBarOverflow()) {
                ActionBarCustomViewBinding actionBarCustomViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.action_bar_custom_view, null, false);
                actionBarCustomViewBinding.setImage(image);

                final Dispatch dispatch = image.getDispatch();
                final NavigationDispatch navigationDispatch = image.getNavigationDispatch();
                // A click listener is attached only when at least one dispatch exists; the other
                // of the pair may be passed on as null.
                if (dispatch != null || navigationDispatch != null) {
                    actionBarCustomViewBinding.getRoot().findViewById(R.id.imageViewScreenTitle).setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            CustomFragment.this.onClick(dispatch, navigationDispatch);
                        }
                    });
                }

                {
                    ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                            ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.MATCH_PARENT
                    );
                    // setDisplayOptions with a single flag replaces the whole option set, so
                    // DISPLAY_SHOW_CUSTOM becomes the only display option here.
                    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                    actionBar.setDisplayShowCustomEnabled(true);
                    actionBar.setCustomView(actionBarCustomViewBinding.getRoot(), layoutParams);
                }
            }

            else {
                // With overflow, the image is shown in frameLayoutImageScreenTitle over the bar
                // instead, and the text title is cleared so nothing shows beside it.
                actionBar.setTitle("");

                // Shadow is expressed as a fixed 4 dp elevation on the overflow frame.
                if (image.getShadow()) {
                    fragmentCustomBinding.frameLayoutImageScreenTitle.setElevation(HelperModule.getPxFromDp(4));
                }

                fragmentCustomBinding.frameLayoutImageScreenTitle.setVisibility(View.VISIBLE);
                fragmentCustomBinding.imageViewScreenTitle.setImage(image);

                final Dispatch dispatch = image.getDispatch();
                final NavigationDispatch navigationDispatch = image.getNavigationDispatch();
                if (dispatch != null || navigationDispatch != null) {
                    fragmentCustomBinding.frameLayoutImageScreenTitle.findViewById(R.id.imageViewScreenTitle).setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            CustomFragment.this.onClick(dispatch, navigationDispatch);
                        }
                    });
                }
            }
        }

        else
        if (label != null) {
            String labelText = label.getText();
            if (labelText != null) {
                // The color is stored in the application even when it is 0. A color of 0 means
                // none, so the plain text is used; otherwise one span covers the whole text, e.g.
                // "Lifts" gets the span from 0 to 5.
                int color = label.getColor();
                baseApplication.setActionBarTextColor(color);
                if (color != 0) {
                    Spannable foreC = new SpannableString(labelText);
                    foreC.setSpan(new ForegroundColorSpan(color), 0, labelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    actionBar.setTitle(foreC);
                } else {
                    actionBar.setTitle(labelText);
                }
            } else {
                // A label without text still clears the title, so no earlier or default title
                // remains.
                actionBar.setTitle("");
            }
        } else {
            actionBar.setTitle("");
        }

        int actionBarBackgroundColor = HelperModule.getNavigationBarBackgroundColor(customViewModel.getCustomModel());
        baseApplication.setActionBarBackgroundColor(actionBarBackgroundColor);
        // A background color of 0 means unset, so the bar keeps its current background.
        if (actionBarBackgroundColor != 0) {
            actionBar.setBackgroundDrawable(new ColorDrawable(actionBarBackgroundColor));
        }

        actionBarTintColor = HelperModule.getNavigationBarTintColor(customViewModel.getCustomModel());
        baseApplication.setActionBarTintColor(actionBarTintColor);
        // Only the first ImageButton child of the toolbar is tinted, with SRC_ATOP; the loop stops
        // after it.
        if (actionBarTintColor != 0) {
            for (int i = 0; i < fragmentCustomBinding.toolbar.getChildCount(); i++) {
                View view = fragmentCustomBinding.toolbar.getChildAt(i);
                if (view instanceof ImageButton) {
                    ((ImageButton)view).getDrawable().setColorFilter(actionBarTintColor, PorterDuff.Mode.SRC_ATOP);
                    break;
                }
            }
        }

        // With no left item, the navigation button closes the activity; otherwise it runs that
        // item's dispatches.
        final NavigationBarItem navigationBarItemLeft = HelperModule.getNavigationBarItem(customViewModel.getCustomModel(), true /* isLeft */);
        fragmentCustomBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationBarItemLeft == null) {
                    getActivity().finish();
                } else {
                    CustomFragment.this.onClick(navigationBarItemLeft.getDispatch(), navigationBarItemLeft.getNavigationDispatch());
                }
            }
        });

        // Set before addNavigationItemRight is called.
        actionBarInitialized = true;

        addNavigationItemRight();

        // Ten taps on the toolbar open the developer options
        fragmentCustomBinding.toolbar.setOnClickListener(new View.OnClickListener() {
            // The counter lives in this listener instance and has no time limit, so any ten taps
            // count; it resets to 0 after opening, so each further ten taps open the screen again.
            int count = 0;
            @Override
            public void onClick(View view) {
                count++;
                if (count >= 10) {
                    count = 0;
                    startActivity(new Intent(context, DeveloperOptionsActivity.class));
                }
            }
        });

        // The toolbar is shown only after title, colors and listeners are in place.
        fragmentCustomBinding.toolbar.setVisibility(View.VISIBLE);

        // Without a left item, the custom icon and the drawer toggle below are skipped.
        if (navigationBarItemLeft == null) {
            return;
        }

        // Tab content gets the home button only when a left item exists, since the tab branch
        // above did not enable it.
        if (isTabContent) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        Image imageNavigationBarItemLeft = navigationBarItemLeft.getImage();
        // A resource id of -1 means the item has no image; that case, like a missing image, gets
        // the drawer toggle instead.
        if (imageNavigationBarItemLeft != null && imageNavigationBarItemLeft.getResourceId() != -1) {
            // Any overlay image or a non-zero background color makes this a composed icon, which
            // cannot be a single resource.
            if (imageNavigationBarItemLeft.getImageTopLeft() != null || imageNavigationBarItemLeft.getImageTopRight() != null || imageNavigationBarItemLeft.getImageBottomLeft() != null || imageNavigationBarItemLeft.getImageBottomRight() != null || imageNavigationBarItemLeft.getImageCenter() != null || imageNavigationBarItemLeft.getBackgroundColor() != 0) {
                    // Render the composed left item into a bitmap and use it as the navigation icon
                    ViewTreeObserver viewTreeObserver = fragmentCustomBinding.imageViewNavigationBarItemLeft.getRoot().getViewTreeObserver();
                    // onDraw runs on every draw pass. Each pass snapshots
                    // frameLayoutNavigationBarItemLeft through its drawing cache and sets the
                    // result as the navigation icon. Removal is posted 100 ms later through
                    // handler, because the framework does not allow removing an OnDrawListener
                    // from inside onDraw. Draws during that delay refresh the icon again.
                    viewTreeObserver.addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                        @Override
                        public void onDraw() {
                            fragmentCustomBinding.frameLayoutNavigationBarItemLeft.setDrawingCacheEnabled(true);
                            fragmentCustomBinding.frameLayoutNavigationBarItemLeft.buildDrawingCache();
                            Bitmap bitmap = Bitmap.createBitmap(fragmentCustomBinding.frameLayoutNavigationBarItemLeft.getDrawingCache());
                            Drawable d = new BitmapDrawable(resources, bitmap);
                            fragmentCustomBinding.toolbar.setNavigationIcon(d);

                            ViewTreeObserver.OnDrawListener onDrawListener = this;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    viewTreeObserver.removeOnDrawListener(onDrawListener);
                                }
                            }, 100);
                        } // onDraw
                    }); // addOnDrawListener

                // The listener is registered first, so draws of the frame showing this image are
                // captured. Wrap-content sizing lets the frame measure to the composed image.
                fragmentCustomBinding.imageViewNavigationBarItemLeft.setImage(imageNavigationBarItemLeft);
                fragmentCustomBinding.imageViewNavigationBarItemLeft.setDefaultWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                fragmentCustomBinding.imageViewNavigationBarItemLeft.setDefaultHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            else {
                // A color of 0 uses the resource as is; any other color has HelperModule build a
                // tinted drawable.
                if (imageNavigationBarItemLeft.getColor() == 0) {
                    fragmentCustomBinding.toolbar.setNavigationIcon(imageNavigationBarItemLeft.getResourceId());
                } else {
                    fragmentCustomBinding.toolbar.setNavigationIcon(HelperModule.getColoredDrawable(imageNavigationBarItemLeft.getResourceId(), imageNavigationBarItemLeft.getColor(), resources));
                }
            }
        }

        else {
            // The toggle ties the navigation button to drawerLayout, with appName as both the open
            // and the close description. Its arrow takes the item image's color when one is set.
            actionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), fragmentCustomBinding.drawerLayout, R.string.appName, R.string.appName);
            if (imageNavigationBarItemLeft != null && imageNavigationBarItemLeft.getColor() != 0) {
                actionBarDrawerToggle.getDrawerArrowDrawable().setColor(imageNavigationBarItemLeft.getColor());
            }
            // syncState is posted so it runs after drawerLayout has been laid out, matching the
            // icon to the drawer's current state. The drawer listener then keeps the icon in step
            // while the drawer slides.
            fragmentCustomBinding.drawerLayout.post(new Runnable() {
                @Override
                public void run() {
                    actionBarDrawerToggle.syncState();
                }
            });
            fragmentCustomBinding.drawerLayout.addDrawerListener(actionBarDrawerToggle);
        }
    }

    /**
     * With no lists, the whole drawer is locked closed. With one list, only the side without a
     * list is locked, with its RecyclerView identifying that side. With two lists, both sides stay
     * unlocked.
     */
    private void initializeNavigationDrawer(com.fenbevio.iskilibrary.custom.model.List navigationBarItemListLeft, com.fenbevio.iskilibrary.custom.model.List navigationBarItemListRight) {
        if (navigationBarItemListLeft == null && navigationBarItemListRight == null) {
            fragmentCustomBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        else {
            if (navigationBarItemListLeft != null) {
                initializeRecyclerView(fragmentCustomBinding.recyclerViewNavigationDrawerLeft, navigationBarItemListLeft, true);
                if (navigationBarItemListRight == null) {
                    fragmentCustomBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, fragmentCustomBinding.recyclerViewNavigationDrawerRight);
                }
            }
            if (navigationBarItemListRight != null) {
                initializeRecyclerView(fragmentCustomBinding.recyclerViewNavigationDrawerRight, navigationBarItemListRight, true);
                if (navigationBarItemListLeft == null) {
                    fragmentCustomBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, fragmentCustomBinding.recyclerViewNavigationDrawerLeft);
                }
            }
        }
    }

    /**
     * Any color of 0 in the ToolBar model falls back to a color resource, so the stored values are
     * never used as transparent. Items are added left to right in list order.
     */
    private void initializeToolbar(LinearLayout toolbar, ToolBar toolBar) {
        int backgroundColor = toolBar.getBackgroundColor();
        if (backgroundColor == 0) {
            backgroundColor = ContextCompat.getColor(toolbar.getContext(), R.color.toolBarBackgroundColor);
        }
        toolbar.setBackgroundColor(backgroundColor);

        int foregroundColor = toolBar.getForegroundColor();
        if (foregroundColor == 0) {
            foregroundColor = ContextCompat.getColor(toolbar.getContext(), R.color.toolBarForegroundColor);
        }

        int selectedColor = toolBar.getSelectedColor();
        if (selectedColor == 0) {
            selectedColor = ContextCompat.getColor(toolbar.getContext(), R.color.toolBarSelectedColor);
        }

        List<ToolBarItem> toolBarItems = toolBar.getItems();

        for (int i = 0; i < toolBarItems.size(); i++) {
            ToolBarItem toolBarItem = toolBarItems.get(i);

            Object object = toolBarItem.getFlexibleSpace();
            // A flexible space is an empty frame with weight 1, so together these frames take up
            // the width left over by the tab layouts.
            if (object != null) {
                FrameLayout frameLayout = new FrameLayout(toolbar.getContext());
                frameLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1));
                toolbar.addView(frameLayout);
            }

            else {
                List<com.fenbevio.iskilibrary.model.Button> segmentedControlButtons = toolBarItem.getSegmentedControl();
                List<com.fenbevio.iskilibrary.model.Button> buttons = toolBarItem.getButtons();

                // Buttons win when an item has both lists; the tag stored on each tab records
                // which kind it is, for onTabReselected.
                if (segmentedControlButtons != null || buttons != null) {

                    TabLayout tabLayout = new TabLayout(toolbar.getContext());
                    tabLayout.setTabTextColors(foregroundColor, foregroundColor);

                    final List<com.fenbevio.iskilibrary.model.Button> segmentedControlOrButtons;
                    String tag;

                    if (buttons != null) {
                        // Plain buttons get no indicator, so a selected button looks like the
                        // others; a segmented control shows the selected color instead.
                        tabLayout.setSelectedTabIndicatorHeight(0);
                        segmentedControlOrButtons = buttons;
                        tag = "buttons";
                    } else {
                        tabLayout.setSelectedTabIndicatorColor(selectedColor);
                        segmentedControlOrButtons = segmentedControlButtons;
                        tag = "segmentedControl";
                    }

                    toolbar.addView(tabLayout);

                    // Holds the widest label in pixels, rounded up.
                    int maxWidth = 0;

                    for (int j = 0; j < segmentedControlOrButtons.size(); j++) {
                        com.fenbevio.iskilibrary.model.Button button = segmentedControlOrButtons.get(j);
                        TabLayout.Tab tab = tabLayout.newTab();
                        tab.setTag(tag);
                        tab.setCustomView(R.layout.tab_tool_bar_custom_view);
                        LinearLayout.LayoutParams linearLayoutTabParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );

                        linearLayoutTabParams.setMargins(0, 0, 0, 0);

                        // The custom view's parent is the tab's own view; its margins and padding
                        // are cleared so the content fills the tab.
                        LinearLayout linearLayout = (LinearLayout)tab.getCustomView().getParent();
                        linearLayout.setLayoutParams(linearLayoutTabParams);
                        linearLayout.setPadding(0, 0, 0, 0);

                        Label label = button.getLabel();
                        TextView textView = tab.getCustomView().findViewById(R.id.textView);
                        if (label != null) {
                            String text = label.getText();
                            if (text != null) {
                                textView.setTextColor(foregroundColor);
                                textView.setText(text);

                                Paint paint = new Paint(textView.getPaint());
                                // A copy of the TextView's paint measures the text. For labels
                                // measuring 40.2 and 55.7 px, maxWidth becomes 41 and then 56.
                                maxWidth = (int)Math.ceil(Math.max(maxWidth, paint.measureText(text)));
                            }
                            else {
                                textView.setVisibility(View.GONE);
                            }
                        }
                        else {
                            textView.setVisibility(View.GONE);
                        }

                        // Icon
                        Image image = button.getImage();
                        ImageView imageView =  tab.getCustomView().findViewById(R.id.imageView);
                        if (image != null) {
                            int drawableResId = image.getResourceId();
                            // A resource id of -1 means no icon, so the ImageView is hidden.
                            // Otherwise the icon is tinted with the foreground color and also set
                            // on the tab.
                            if (drawableResId != -1) {
                                imageView.setColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP);
                                imageView.setImageResource(drawableResId);

                                tab.setIcon(drawableResId);
                            }
                            else {
                                imageView.setVisibility(View.GONE);
                            }
                        }
                        else {
                            imageView.setVisibility(View.GONE);
                        }

                        // Tabs marked selected become the selected tab as they are added. The
                        // listener is attached only afterwards, so this initial selection sends no
                        // dispatch.
                        tabLayout.addTab(tab, button.isSelected());
                    }

                    // The minimum width gives every tab the widest label plus 5 dp of padding on
                    // each side, times the item's size. With maxWidth 56, getPxFromDp(5) returning
                    // 10 and size 3: (56 + 20) * 3 = 228 px. Without any label text, the width is
                    // left as is.
                    if (maxWidth != 0) {
                        tabLayout.setMinimumWidth((maxWidth + HelperModule.getPxFromDp(5) * 2) * toolBarItem.getSize());
                    }

                    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Tabs were added in list order, so the tab position indexes the same
                            // button.
                            com.fenbevio.iskilibrary.model.Button button = segmentedControlOrButtons.get(tab.getPosition());
                            onClick(button.getDispatch(), button.getNavigationDispatch());
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                            // Only plain buttons act again when tapped while already selected; a
                            // segmented control ignores a repeated tap on its current segment.
                            if (tab.getTag().toString().compareToIgnoreCase("buttons") == 0) {
                                com.fenbevio.iskilibrary.model.Button button = segmentedControlOrButtons.get(tab.getPosition());
                                onClick(button.getDispatch(), button.getNavigationDispatch());
                            }
                        }
                    });
                }
            }
        }

        // The toolbar is shown only once all items are in place.
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Assigned in initializeActionBar and used throughout that method.
     */
    private ActionBar actionBar;

    /**
     * Set to true only at the end of action bar setup, before the right navigation item is added.
     */
    private boolean actionBarInitialized;
    /**
     * -1 means no right item image; it stays so unless the tab-content branch finds an image.
     */
    private int resourceIdNavigationItemRight = -1;
    /**
     * Static, so shared by every instance; written only by a fragment that is tab content and
     * visible to the user.
     */
    public static Bitmap bitmapNavigationItemRightGlobal;
    /**
     * 0 means no tint; otherwise the first toolbar ImageButton is tinted with it.
     */
    private int actionBarTintColor;

    /**
     * Decides whether this fragment's right item values are copied into the static globals.
     */
    private boolean isVisibleToUser;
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

    /** The inclinometer. */
    private boolean inclinometer;

    /** Whether the options menu was created. */
    private boolean optionsMenuCreated;

    /** The navigation bar item right offline favorite color. */
    private int navigationBarItemRightOfflineFavoriteColor;

    /** The bitmap navigation item right. */
    private Bitmap bitmapNavigationItemRight;

    /** The inclinometer orientation. */
    private float[] orientation;

    /** The navigation bar item right. */
    private NavigationBarItem navigationBarItemRight;

    /**
     * Add navigation item right.
     */
    private void addNavigationItemRight() {
        // The menu and the action bar must both exist before the right item can be changed, so the
        // method does nothing until both flags are true.
        if (!optionsMenuCreated || !actionBarInitialized)
            return;

        navigationBarItemRight = HelperModule.getNavigationBarItem(customViewModel.getCustomModel(), false);

        // With no configured item, ordinary lists drop the right menu item entirely, while an
        // offline favorites list keeps it and shows the favorites-edit icon tinted with
        // actionBarTintColor.
        if (navigationBarItemRight == null) {
            if (!listOffline)
                menu.removeItem(R.id.itemRight);
            else {
                MenuItem menuItemRight = menu.findItem(R.id.itemRight);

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
                MenuItem menuItemRight = menu.findItem(R.id.itemRight);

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

                MenuItem menuItemRight = menu.findItem(R.id.itemRight);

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
                menu.findItem(R.id.itemRight).setIcon(navigationBarItemRightOfflineFavoriteResourceId);
            else {
                Drawable newIcon = HelperModule.getColoredDrawable(navigationBarItemRightOfflineFavoriteResourceId, navigationBarItemRightOfflineFavoriteColor, resources);

                menu.findItem(R.id.itemRight).setIcon(newIcon);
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
        checkPermissions(REQUEST_CODE_CAMERA, Manifest.permission.CAMERA, this);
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
	/**
	 * Only the ratio of skimapWidth to skimapHeight is used, to shape the bounds; zoomMax is the
	 * upper zoom clamp and is also handed to the tile provider.
	 */
	private int skimapWidth, skimapHeight, zoomMax, screenOrientation;
	/**
	 * Span of the skimap in degrees: the longer side keeps 1.40625 and the shorter side is scaled
	 * by the aspect ratio in setUpSkimap.
	 */
	private double tileWidth, tileHeight;
	/**
	 * zoom is the camera zoom cached at the last idle event and compared with the next one;
	 * zoomMin is the zoom that fits the whole skimap; a non-zero zoomPercentage is consumed once
	 * in the layout callback to restore a relative zoom between zoomMin and zoomMax.
	 */
	private float zoom, zoomMin, zoomPercentage;
	/**
	 * Every line that has both a listId and an itemId, keyed by listId and then itemId; a later
	 * line with the same pair replaces the earlier one.
	 */
	private HashMap<String, HashMap<String, Line>> skimapFavoritesLinesTotal;
	/**
	 * State of the single search result (its circles, marker, polyline and MapItem), which the
	 * camera idle listener refreshes like the category overlays.
	 */
	private List<Circle> activeCirclesSkimapSearch;
	/**
	 * mapItemFavorite is set by the info window adapter whenever it builds a window for an item
	 * with both a list id and an item id.
	 */
	private MapItem activeMapItemSkimapSearch, mapItemFavorite;

	/**
	 * Does nothing without a googleMap. An early return because skimap_info.json is missing or
	 * malformed leaves the info window adapter installed but skips everything else, including
	 * making frameLayoutMap visible.
	 */
	private void setUpSkimap(ItemSkimap skimap) {
		// Setup Google Map
		if (googleMap == null) {
			return;
		}
		fragmentCustomBinding.map.setSkimapFavoritesOnClickListener(this);
		fragmentCustomBinding.map.setGoogleMap(googleMap);
		// Only getInfoWindow builds a view; because getInfoContents also returns null, the map
		// shows its default window for markers where getInfoWindow returns null, that is, markers
		// with neither a title nor a snippet.
		googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
			@Override
			public View getInfoWindow(Marker marker) {
				if (marker.getTitle() != null || marker.getSnippet() != null) {
					// View initialization
					View view = getLayoutInflater().inflate(R.layout.marker_info_window, null);

					// Initial setup
					String tag = marker.getTag().toString();
					MapItem mapItem = null;
					boolean isSkimapFavorites = false;
					// Cleared at the start of every window build, so only the marker of the
					// current window can end up recorded as the favorite marker.
					markerFavorite = null; // Reset

					// Tag forms: a plain number such as "5" indexes mapItems; "skimapSearch" in
					// any case is the search result; anything else is "key;index", so "A;3" picks
					// item 3 of category A, or of favorites list A when no category has that key.
					if (tag.charAt(0) >= '0' && tag.charAt(0) <= '9' && !tag.contains(";")) {
						mapItem = mapItems.get(Integer.parseInt(tag));
					} else if (tag.compareToIgnoreCase("skimapSearch") == 0) {
						mapItem = activeMapItemSkimapSearch;
					} else {
						// Get the map item
						String[] tagComponents = tag.split(";");
						if (map.getCategories().containsKey(tagComponents[0])) {
							Map mapCategory = map.getCategories().get(tagComponents[0]);
							mapItem = mapCategory.getItems().get(Integer.parseInt(tagComponents[1]));
						} else {
							isSkimapFavorites = true;
							List<MapItem> mapItems = skimapFavorites.get(tagComponents[0]);
							mapItem = mapItems.get(Integer.parseInt(tagComponents[1]));
						}
					}
					String listId = mapItem.getListId(), itemId = mapItem.getItemId();
					Label label = mapItem.getLabelAddon();
					String addon = null;
					if (label != null) {
						addon = label.getText();
					}

					// Check if the item is already in the favorites
					if (listId != null && itemId != null) {
						List<MapItem> mapItemsFavorites = skimapFavorites.get(listId);
						boolean isFavorite = false;

						// Remembered for the favorites click handling whether or not the item is
						// currently a favorite.
						mapItemFavorite = mapItem;
						// The matching favorite entry, or the item itself when there is none
						MapItem mapItemMatch = mapItem;
						if (mapItemsFavorites != null) {
							for (int i = 0; i < mapItemsFavorites.size(); i++) {
								MapItem mapItemCandidate = mapItemsFavorites.get(i);
								if (mapItem.getItemId().compareToIgnoreCase(mapItemCandidate.getItemId()) == 0) {
									mapItemMatch = mapItemCandidate;
									isFavorite = true;
									break;
								}
							}
						}
						// An item counts as a favorite only when an entry with the same itemId
						// exists and that entry's tag is not "deleted" in any case; a deleted
						// entry is treated as not a favorite.
						if (mapItemsFavorites == null || !isFavorite ||
								(mapItemMatch.getTag() != null && mapItemMatch.getTag().compareToIgnoreCase("deleted") == 0)) {
							isFavorite = false;
						} else {
							isFavorite = true;
							// markerFavorite is set only for markers resolved through
							// skimapFavorites, never for category or search markers.
							if (isSkimapFavorites) {
								markerFavorite = marker;
							}
						}

						// The image is taken from the matched favorite entry when there is one, so
						// that entry's favorite or non-favorite data decides the icon.
						Image image = isFavorite ? mapItemMatch.getDataIsFavorite().getImage() : mapItemMatch.getDataNotFavorite().getImage();

						// Set the info window
						HelperModule.styleInfoWindow(view, true, marker.getTitle(), marker.getSnippet(),
								addon, image.getResourceId(), image.getColor());

						// Get the marker offsets for the current zoom level
						int position = (int) Math.min(4, Math.max(0, Math.floor(zoom) - 8));
						Image imageMarker = mapItemMatch.getImageMarker();
						label = mapItemMatch.getLabelMarker();
						List<Integer> listOffsets = null;
						if (imageMarker != null) {
							// Called for the current position before the offsets are read.
							imageMarker.getMarkerIcon(null, null, position);
							listOffsets = imageMarker.getMarkerOffsets();
						} else if (label != null) {
							label.getMarkerIcon(null, null, position);
							listOffsets = label.getMarkerOffsets();
						}
						// When there is no image or label, or no offsets come back, a single
						// default offset of 39 dp is passed.
						if (listOffsets == null) {
							listOffsets = new ArrayList<>();
							listOffsets.add(HelperModule.getPxFromDp(39));
						}
						fragmentCustomBinding.map.setMarker(marker, view, listOffsets, position, isFavorite);

						return view;
					}
					// Set the info window
					HelperModule.styleInfoWindow(view, false, marker.getTitle(), marker.getSnippet(),
							addon, 0, 0);

					// Reset the marker
					fragmentCustomBinding.map.resetMarker();

					return view;
				}
				return null;
			}

			@Override
			public View getInfoContents(Marker marker) {
				return null;
			}
		});

		// Get skimap info
		String fileContent = HelperModule.getFileContent(skimap.getMap().getName() + "/skimap_info.json", context);
		if (fileContent == null) {
			return;
		}
		Gson gson;
		try {
			gson = new GsonBuilder().create();
			// Malformed JSON prints the trace and ends setup; skimapInfo then keeps whatever value
			// it held before.
			skimapInfo = gson.fromJson(fileContent, SkimapInfo.class);

		} catch (JsonSyntaxException jsonSyntaxException) {
			jsonSyntaxException.printStackTrace();
			return;
		}

		// Setup
		activeImageViews = new ArrayList<>();
		activeItems = new ArrayList<>();
		activeAnimatedCircleViews = new ArrayList<>();
		activeImages = new ArrayList<>();
		activeMarkers = new HashMap<>();
		activePolylines = new HashMap<>();
		activeCircles = new HashMap<>();
		activePolygons = new HashMap<>();
		disableMarkerCentering = true;
		skimapWidth = skimapInfo.getGeneralInfo().getWidth();
		skimapHeight = skimapInfo.getGeneralInfo().getHeight();
		zoomMax = skimapInfo.getGeneralInfo().getZoomMax();
		coveredArea = skimapInfo.getGeneralInfo().getCoveredArea();

		// Setup the zoom controls
		googleMap.getUiSettings().setZoomControlsEnabled(false); // Do not show the zoom control
		googleMap.getUiSettings().setRotateGesturesEnabled(false); // Disable the rotation
		// MAP_TYPE_NONE draws no base map, so only the skimap tile overlay added below is visible.
		googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);

		// Set the info window click listener
		googleMap.setOnInfoWindowClickListener(this);

		// Set the marker click listener
		googleMap.setOnMarkerClickListener(this);

		// Setup the skimap
		TileProvider tileProvider = new SkimapTileProvider(context.getAssets(), skimap.getMap().getName(), zoomMax);

		googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));

		// Define the skimap bounds
		tileWidth = tileHeight = 1.40625;
		// The longer side keeps the full span. A 2000 by 1000 skimap keeps tileWidth 1.40625 and
		// gets tileHeight 0.703125; a square skimap keeps both at 1.40625.
		if (skimapWidth > skimapHeight) {
			tileHeight = tileHeight * ((float) skimapHeight / skimapWidth);
		} else if (skimapHeight > skimapWidth) {
			tileWidth = tileWidth * ((float) skimapWidth / skimapHeight);
		}
		// The skimap occupies the rectangle from (-tileHeight, 0) to (0, tileWidth), south of the
		// equator and east of the prime meridian; the idle listener measures its correction
		// against these bounds.
		final LatLngBounds bounds = new LatLngBounds(new LatLng(-tileHeight, 0), new LatLng(0, tileWidth));
		double distanceNorthSouth = bounds.northeast.latitude - bounds.southwest.latitude;
		double distanceWestEast = bounds.northeast.longitude - bounds.southwest.longitude;

		// We need to check if the map is loaded and sized
		final View mapView = fragmentCustomBinding.map;
		// newLatLngBounds without an explicit size needs a laid-out map view, so an unsized view
		// defers the fit to the first global layout.
		if (mapView.getWidth() == 0 || mapView.getHeight() == 0) {
			if (mapView.getViewTreeObserver().isAlive()) {
				mapView.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								// Check the orientation
								if (!isTabContent && isAdded()) {
									screenOrientation = resources.getConfiguration().orientation;
									getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
								}

								// Remove listener
								mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
								// Once the map layout is loaded, the width and height are known
								googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
								// The zoom at which the whole skimap fits, which the idle listener
								// uses as the lower clamp.
								zoomMin = googleMap.getCameraPosition().zoom;

								// Zoom
								if (latLngBounds != null) {
									// Zoom into the previous bounds
									googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
									latLngBounds = null;
								} else if (zoomPercentage != 0) {
									// Zoom to the previous position
									float zoomNew = zoomMin + (zoomMax - zoomMin) * zoomPercentage;
									zoomPercentage = 0;
									CameraPosition cameraPosition = googleMap.getCameraPosition();
									cameraPosition = CameraPosition.builder().bearing(cameraPosition.bearing).target(cameraPosition.target).tilt(cameraPosition.tilt)
											.zoom(zoomNew).build();
									cameraUpdateSkimapGpsCategory = CameraUpdateFactory.newCameraPosition(cameraPosition);
								}

								// Move to the pending camera update
								if (cameraUpdateSkimapGpsCategory != null) {
									googleMap.animateCamera(cameraUpdateSkimapGpsCategory); // Animate
								}
							}
						}
				);
			}
		} else {
			// Check the orientation
			if (!isTabContent && isAdded()) {
				screenOrientation = resources.getConfiguration().orientation;
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
			googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
			zoomMin = googleMap.getCameraPosition().zoom;
		}

		// Runs after each camera movement ends; the animations it starts end in another idle
		// event, which runs it again.
		googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
			@Override
			public void onCameraIdle() {
				// Get the new zoom level
				CameraPosition cameraPosition = googleMap.getCameraPosition();
				// Icons and widths change only when the integer zoom level changes; zoom still
				// holds the previous value here, so 12.4 to 12.9 skips the block and 12.9 to 13.1
				// enters it.
				if (Math.floor(zoom) != Math.floor(cameraPosition.zoom)) {
					int position = (int) Math.min(4, Math.max(0, Math.floor(cameraPosition.zoom) - 8));
					fragmentCustomBinding.map.setPosition(position);

					// Update the markers
					Bitmap bitmapImage, bitmapLabel;
					for (java.util.Map.Entry<String, List<Marker>> entry : activeMarkers.entrySet()) {
						List<Marker> markers = entry.getValue();
						for (int i = 0; i < markers.size(); i++) {
							Marker marker = markers.get(i);
							// Every tracked marker tag must have the form "key;index"; the key is
							// looked up among the categories first and then among the favorites
							// lists.
							String[] tagComponents = marker.getTag().toString().split(";");
							MapItem mapItem;
							if (map.getCategories().containsKey(tagComponents[0])) {
								Map mapCategory = map.getCategories().get(tagComponents[0]);
								mapItem = mapCategory.getItems().get(Integer.parseInt(tagComponents[1]));
							} else {
								List<MapItem> mapItems = skimapFavorites.get(tagComponents[0]);
								mapItem = mapItems.get(Integer.parseInt(tagComponents[1]));
							}
							Image image = mapItem.getImageMarker();
							Label label = mapItem.getLabelMarker();
							Bitmap bitmap = null;
							if (image != null) {
								bitmap = image.getMarkerIcon(null, null, position);
							} else if (label != null) {
								bitmap = label.getMarkerIcon(null, null, position);
							}
							// Markers whose item has no image or label, or whose icon comes back
							// null, keep their current icon.
							if (bitmap != null) {
								marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
							}
						}
					}

					// Update the line width
					for (java.util.Map.Entry<String, List<Polyline>> entry : activePolylines.entrySet()) {
						List<Polyline> polylines = entry.getValue();
						for (int i = 0; i < polylines.size(); i++) {
							Polyline polyline = polylines.get(i);
							polyline.setWidth((Integer) ((List) polyline.getTag()).get(position));
						}
					}

					// Skimap search marker
					if (activeMarkerSkimapSearch != null) {
						Image image = activeMapItemSkimapSearch.getImageMarker();
						Label label = activeMapItemSkimapSearch.getLabelMarker();
						bitmapImage = bitmapLabel = null;
						if (image != null) {
							bitmapImage = image.getMarkerIcon(null, null, position);
						} else if (label != null) {
							bitmapLabel = label.getMarkerIcon(null, null, position);
						}
						if (bitmapImage != null) {
							activeMarkerSkimapSearch.setIcon(BitmapDescriptorFactory.fromBitmap(bitmapImage));
						} else if (bitmapLabel != null) {
							activeMarkerSkimapSearch.setIcon(BitmapDescriptorFactory.fromBitmap(bitmapLabel));
						}
					}

					// Skimap search polyline
					if (activePolylineSkimapSearch != null) {
						activePolylineSkimapSearch.setWidth((Integer) ((List) activePolylineSkimapSearch.getTag()).get(position));
					}
				}

				// Cache the zoom
				zoom = cameraPosition.zoom;

				// Thresholds: below 11, circles and polygons are hidden; from 11, circles are
				// shown; polygons appear only from 12. At zoom 11.5, circles show and polygons
				// stay hidden.
				if (zoom >= 11) {
					if (activePolygons != null) {
						if (zoom >= 12) {
							for (java.util.Map.Entry<String, List<Polygon>> entry : activePolygons.entrySet()) {
								List<Polygon> polygons = entry.getValue();
								for (int i = 0; i < polygons.size(); i++) {
									polygons.get(i).setVisible(true);
								}
							}
						} else {
							for (java.util.Map.Entry<String, List<Polygon>> entry : activePolygons.entrySet()) {
								List<Polygon> polygons = entry.getValue();
								for (int i = 0; i < polygons.size(); i++) {
									polygons.get(i).setVisible(false);
								}
							}
						}
					}
					if (activeCircles != null) {
						for (java.util.Map.Entry<String, List<Circle>> entry : activeCircles.entrySet()) {
							List<Circle> circles = entry.getValue();
							for (int i = 0; i < circles.size(); i++) {
								circles.get(i).setVisible(true);
							}
						}
					}
					if (activeCirclesSkimapSearch != null) {
						for (int i = 0; i < activeCirclesSkimapSearch.size(); i++) {
							activeCirclesSkimapSearch.get(i).setVisible(true);
						}
					}
				} else {
					if (activePolygons != null) {
						for (java.util.Map.Entry<String, List<Polygon>> entry : activePolygons.entrySet()) {
							List<Polygon> polygons = entry.getValue();
							for (int i = 0; i < polygons.size(); i++) {
								polygons.get(i).setVisible(false);
							}
						}
					}
					if (activeCircles != null) {
						for (java.util.Map.Entry<String, List<Circle>> entry : activeCircles.entrySet()) {
							List<Circle> circles = entry.getValue();
							for (int i = 0; i < circles.size(); i++) {
								circles.get(i).setVisible(false);
							}
						}
					}
					if (activeCirclesSkimapSearch != null) {
						for (int i = 0; i < activeCirclesSkimapSearch.size(); i++) {
							activeCirclesSkimapSearch.get(i).setVisible(false);
						}
					}
				}

				// Get the offset correction
				VisibleRegion visibleRegion = googleMap.getProjection().getVisibleRegion();
				// A non-zero offset from getLatLngCorrection shifts the camera target by that
				// amount and keeps the zoom, tilt and bearing.
				LatLng latLngOffset = HelperModule.getLatLngCorrection(bounds, tileWidth, tileHeight, visibleRegion.latLngBounds);
				if (latLngOffset.latitude != 0 || latLngOffset.longitude != 0) {
					// Add the correction offset
					latLngOffset = new LatLng(cameraPosition.target.latitude + latLngOffset.latitude, cameraPosition.target.longitude + latLngOffset.longitude);
					CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLngOffset,
							cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing));
					googleMap.animateCamera(cameraUpdate); // Animate
				}

				// Limit the bounds
				if (cameraPosition.zoom > zoomMax) {
					googleMap.animateCamera(CameraUpdateFactory.zoomTo(zoomMax)); // Animate
				} else if (cameraPosition.zoom < zoomMin) {
					googleMap.animateCamera(CameraUpdateFactory.zoomTo(zoomMin)); // Animate
				}
			}
		});

		// Set up the user location
		map = skimap.getMap();
		// Location tracking is set up only when the map does not hide the user location; the
		// location mapping and marker image are stored before buildGoogleApiClient is called.
		if (!skimap.getMap().getHideUserLocation()) {
			userLocationMapping = skimapInfo.getUserLocationMapping();
			imageUserLocationMarker = skimap.getMap().getImageUserLocationMarker();
			locationUpdatesRequired = true;
			buildGoogleApiClient(true);
		}

		// Simulate fake location (if needed)
		if (skimap.getMap().getFakeLocation() != null) {
			Location location = new Location("");
			onLocationChanged(location);
		}

		// Setup skimap search
		if (HelperModule.getSkimapSearch(customViewModel.getCustomModel())) {
			if (map.getCategories() != null) {
				skimapSearchItems = new ArrayList<>();
				skimapSearchLines = new HashMap<>();
				for (java.util.Map.Entry<String, Map> entry : map.getCategories().entrySet()) {
					Map mapCategory = entry.getValue();
					// Categories without items are skipped completely, including their lines
					if (mapCategory.getExcludeFromSkimapSearch() || mapCategory.getItems() == null) {
						continue;
					}
					List<MapItem> mapItems = mapCategory.getItems();
					for (int j = 0; j < mapItems.size(); j++) {
						MapItem mapItem = mapItems.get(j);
						// Items without keywords are left out of search; each keyword adds its own
						// SkimapSearchItem, so an item with three keywords appears three times.
						String[] keywords = mapItem.getKeywords();
						if (keywords != null) {
							// Check the item type
							String itemType = mapItem.getItemType();
							// An item without its own type inherits the category type; when
							// neither has one, the item is left out of search.
							if (itemType == null) {
								itemType = mapCategory.getItemType();
								if (itemType != null) {
									mapItem.setItemType(itemType);
								} else {
									continue;
								}
							}

							// Setup the bitmap
							Image image = mapItem.getImageMarker();
							if (image != null) {
								// Renders the icon at position 0 with the context and the
								// category's zoom level dimensions; the later calls in this class
								// pass null for both and only a position.
								image.getMarkerIcon(context, mapCategory.getZoomLevelDimensions(), 0);
							} else {
								Label label = mapItem.getLabelMarker();
								if (label != null) {
									label.getMarkerIcon(context, mapCategory.getZoomLevelDimensions(), 0);
								}
							}

							for (int k = 0; k < keywords.length; k++) {
								skimapSearchItems.add(new SkimapSearchItem(keywords[k], mapItem));
							}
						}
					}
					if (mapCategory.getLines() != null) {
						List<Line> lines = mapCategory.getLines();
						for (int j = 0; j < lines.size(); j++) {
							Line line = lines.get(j);
							String[] keywords = line.getKeywords();
							if (keywords != null) {
								// Setup the line width
								line.getWidth(mapCategory.getZoomLevelDimensions(), 0);

								for (int k = 0; k < keywords.length; k++) {
									skimapSearchLines.put(keywords[k], line);
								}
							}
						}
					}
				}

				// The recycler view and search view are set up only after the whole index is
				// built.
				initializeRecyclerViewSkimapSearch(fragmentCustomBinding.recyclerViewSkimapSearch, skimapSearchItems);
				initializeSearchViewSkimapSearch();
			}
		}

		// Setup skimap favorites
		if (map.getCategories() != null) {
			skimapFavorites = new HashMap<>();
			skimapFavoritesLines = new HashMap<>();
			skimapFavoritesLinesTotal = new HashMap<>();
			for (java.util.Map.Entry<String, Map> entry : map.getCategories().entrySet()) {
				Map mapCategory = entry.getValue();
				if (mapCategory.getItems() != null) {
					List<MapItem> mapItems = mapCategory.getItems();
					for (int j = 0; j < mapItems.size(); j++) {
						MapItem mapItem = mapItems.get(j);
						String listId = mapItem.getListId();
						String itemId = mapItem.getItemId();
						if (listId != null && itemId != null) {
							// A non-null saved value under listId and itemId marks a favorite; the
							// same value becomes the item type when the item has none.
							String savedValue = SharedPreferencesModule.getString(context, listId, itemId);
							if (savedValue != null) {
								// Check if the item is already included
								List<MapItem> favorites = skimapFavorites.get(listId);

								boolean isFavorite = false;
								if (favorites == null) {
									favorites = new ArrayList<>();
									skimapFavorites.put(listId, favorites);
								} else {
									// Duplicates are detected by itemId ignoring case, so the
									// first item with a given id in a list wins.
									for (int i = 0; i < favorites.size(); i++) {
										MapItem mapItemFavorite = favorites.get(i);
										if (mapItem.getItemId().compareToIgnoreCase(mapItemFavorite.getItemId()) == 0) {
											isFavorite = true;
											break;
										}
									}
								}
								if (!isFavorite) {
									// Setup the bitmap
									if (mapItem.getItemType() == null) {
										// Set the item type
										mapItem.setItemType(savedValue);
									}
									Image image = mapItem.getImageMarker();
									if (image != null) {
										image.getMarkerIcon(context, mapCategory.getZoomLevelDimensions(), 0);
									} else {
										Label label = mapItem.getLabelMarker();
										if (label != null) {
											label.getMarkerIcon(context, mapCategory.getZoomLevelDimensions(), 0);
										}
									}

									favorites.add(mapItem);
								}
							}
						}
					}
				}
				// Lines are scanned for every category, including categories whose item list is
				// null.
				if (mapCategory.getLines() != null) {
					List<Line> lines = mapCategory.getLines();
					for (int j = 0; j < lines.size(); j++) {
						Line line = lines.get(j);
						String listId = line.getListId();
						String itemId = line.getItemId();
						if (listId != null && itemId != null) {
							// Setup the line width
							line.getWidth(mapCategory.getZoomLevelDimensions(), 0);
							// Every line with both ids is recorded here, saved or not, so it can
							// later be found by listId and itemId.
							HashMap<String, Line> linesMap = skimapFavoritesLinesTotal.get(listId);
							if (linesMap == null) {
								linesMap = new HashMap<>();
								skimapFavoritesLinesTotal.put(listId, linesMap);
							}
							linesMap.put(itemId, line);

							// Check for the key
							String savedValue = SharedPreferencesModule.getString(context, listId, itemId);
							if (savedValue != null) {
								// Check if the item is already included
								List<Line> favorites = skimapFavoritesLines.get(listId);

								boolean isFavorite = false;
								if (favorites == null) {
									favorites = new ArrayList<>();
									skimapFavoritesLines.put(listId, favorites);
								} else {
									for (int i = 0; i < favorites.size(); i++) {
										Line lineFavorite = favorites.get(i);
										if (line.getItemId().compareToIgnoreCase(lineFavorite.getItemId()) == 0) {
											isFavorite = true;
											break;
										}
									}
								}
								if (!isFavorite) {
									favorites.add(line);
								}
							}
						}
					}
				}
			}
		}

		// Reached only when every step above has completed, so the map container becomes visible
		// last.
		fragmentCustomBinding.frameLayoutMap.setVisibility(View.VISIBLE);
	}

    private List<UserLocationMappingItem> userLocationMapping;

    private Polyline polylineTracking;

    private void setUpWebItems(String url) {
        setUpWebItems(url, false);
    }

    private void setUpWebItems(String url, boolean responseFromJavascript) {
        final HashMap<String, String> headers = new HashMap<>();

        final WebSettings settings = fragmentCustomBinding.webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(fragmentCustomBinding.webView, true);
        }
        HelperModule.addHeaders(context, headers);

        fragmentCustomBinding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url, headers);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                fragmentCustomBinding.webView.setVisibility(View.VISIBLE);
            }
        });
        fragmentCustomBinding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                geolocationRequestOrigin = origin;
                geolocationCallback = callback;

                checkPermissions(REQUEST_CODE_WEB_VIEW, Manifest.permission.ACCESS_FINE_LOCATION, CustomFragment.this);
            }
        });
        fragmentCustomBinding.webView.addJavascriptInterface(new LightBoxHandler(), "lightBoxHandler");
        fragmentCustomBinding.webView.addJavascriptInterface(new FavoritesHandler(), "favoritesHandler");
        fragmentCustomBinding.webView.addJavascriptInterface(new P2pHandler(), "p2pHandler");
        fragmentCustomBinding.webView.addJavascriptInterface(new ApiReadyHandler(), "apiReadyHandler");
        if (!responseFromJavascript) {
            fragmentCustomBinding.webView.loadUrl(url, headers);
            fragmentCustomBinding.webView.setVisibility(View.VISIBLE);
        } else {
            fragmentCustomBinding.webView.reload();
        }
    }

    private void setUpTextItem(ItemText itemText) {
        fragmentCustomBinding.listItemText.setItem(itemText);
        fragmentCustomBinding.listItemText.setOnClickListener(this);
        fragmentCustomBinding.frameLayoutTextItem.setVisibility(View.VISIBLE);
    }

    private LatLng matchUserLocation(Location location) {
        LatLng userLocationLatLng = null;

        insideCoveredArea = false;
        if (coveredArea != null) {
            if (!(location.getLatitude() <= coveredArea.getMaxLatitude())
                    || !(location.getLatitude() >= coveredArea.getMinLatitude())) {
                return userLocationLatLng;
            }
            if (!(location.getLongitude() <= coveredArea.getMaxLongitude())
                    || !(location.getLongitude() >= coveredArea.getMinLongitude())) {
                return userLocationLatLng;
            }

            insideCoveredArea = true;
        }
        for (int i = 0; i < userLocationMapping.size(); i++) {
            UserLocationMappingItem userLocationMappingItem = userLocationMapping.get(i);
            if (!(location.getLatitude() <= userLocationMappingItem.getMaxLatitude())
                    || !(location.getLatitude() >= userLocationMappingItem.getMinLatitude())) {
                continue;
            }
            if (!(location.getLongitude() <= userLocationMappingItem.getMaxLongitude())
                    || !(location.getLongitude() >= userLocationMappingItem.getMinLongitude())) {
                continue;
            }

            // map the skimap pixel position onto the tile coordinate space
            double userLocationLatitude = 0.0 - (float) userLocationMappingItem.getY() / skimapHeight * tileHeight;
            double userLocationLongitude = (float) userLocationMappingItem.getX() / skimapWidth * tileWidth + 0.0;
            userLocationLatLng = new LatLng(userLocationLatitude, userLocationLongitude);
            break;
        }

        return userLocationLatLng;
    }

    private void updateUserLocationMarker(LatLng userLocationLatLng) {
        if (userLocationLatLng != null) {
            if (markerUserLocation != null) {
                markerUserLocation.setPosition(userLocationLatLng);
                return;
            }

            if (markerOptionsUserLocation == null) {
                markerOptionsUserLocation = new MarkerOptions();
                markerOptionsUserLocation.zIndex(2f);
                if (imageUserLocationMarker != null) {
                    Bitmap markerIcon = imageUserLocationMarker.getMarkerIcon(context);
                    if (markerIcon != null) {
                        markerOptionsUserLocation.icon(BitmapDescriptorFactory.fromBitmap(markerIcon));
                        markerOptionsUserLocation.anchor(0.5f, 0.5f);
                    }
                }
            }
            markerOptionsUserLocation.position(userLocationLatLng);

            markerUserLocation = googleMap.addMarker(markerOptionsUserLocation);
        } else {
            if (markerUserLocation != null) {
                markerUserLocation.remove();
                markerUserLocation = null;
            }
        }
    }

    private void openCamera() {
        try {
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (camera == null) {
            return;
        }

        if (cameraPreview == null) {
            cameraPreview = new CameraPreview(context, camera);
        }
        if (fragmentCustomBinding.frameLayoutCameraPreview.getChildCount() == 0) {
            fragmentCustomBinding.frameLayoutCameraPreview.addView(cameraPreview);
            fragmentCustomBinding.frameLayoutCameraPreview.setVisibility(View.VISIBLE);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (fragmentCustomBinding.frameLayoutCameraPreview.getChildCount() == 1) {
            fragmentCustomBinding.frameLayoutCameraPreview.removeView(cameraPreview);
        }
        cameraPreview = null;
    }

    private void registerSensorEventListener() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        }

        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void unregisterSensorEventListener() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    private void drawOnMap(Map map) {
        if (googleMap == null) {
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean moveCamera = false;
        googleMap.clear();
        tileOverlays = new ArrayList<>();

        // map type 0 uses custom tiles
        if (map.getMapType() == 0) {
            List<String> customTilesUrls = map.getCustomTilesUrls();
            if (customTilesUrls == null) {
                return;
            }
            for (int i = 0; i < customTilesUrls.size(); i++) {
                MapTileProvider mapTileProvider = new MapTileProvider(customTilesUrls.get(i));
                tileOverlays.add(googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mapTileProvider)));
            }
        }

        mapItems = map.getItems();
        if (mapItems != null) {
            String globalItemType = map.getItemType();
            String itemType;
            for (int i = 0; i < mapItems.size(); i++) {
                MarkerOptions markerOptions = null;

                MapItem mapItem = mapItems.get(i);
                itemType = mapItem.getItemType();
                if (itemType == null) {
                    if (globalItemType == null) {
                        continue;
                    }
                    itemType = globalItemType;
                }
                if (itemType.compareToIgnoreCase("default") == 0) {
                    boolean addMapItemToMap = false;
                    if (searchText == null || searchText.length() == 0) {
                        addMapItemToMap = true;
                    } else {
                        String[] itemKeywords = mapItem.getKeywords();
                        if (itemKeywords != null) {
                            for (int j = 0; j < itemKeywords.length; j++) {
                                String itemKeyword = itemKeywords[j];
                                if (itemKeyword.toLowerCase().contains(searchText.toString().toLowerCase())) {
                                    addMapItemToMap = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (addMapItemToMap) {
                        com.fenbevio.iskilibrary.model.Location location = mapItem.getLocation();
                        if (location == null) {
                            continue;
                        }
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                        markerOptions = new MarkerOptions();
                        markerOptions.position(latLng);
                        Label labelTitle = mapItem.getLabelTitle();
                        if (labelTitle != null) {
                            markerOptions.title(labelTitle.getText());
                        }
                        Label labelSubtitle = mapItem.getLabelSubtitle();
                        if (labelSubtitle != null) {
                            markerOptions.snippet(labelSubtitle.getText());
                        }
                        Image imageMarker = mapItem.getImageMarker();
                        if (imageMarker != null) {
                            Bitmap markerIcon = imageMarker.getMarkerIcon(context);
                            if (markerIcon != null) {
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerIcon));
                                markerOptions.anchor(0.5f, 0.5f);
                                if (imageMarker.getColorHasAlpha()) {
                                    markerOptions.alpha(0f);
                                }
                            }
                        }
                        builder.include(latLng);
                        moveCamera = true;
                    }
                }
                if (markerOptions != null) {
                    googleMap.addMarker(markerOptions).setTag(String.valueOf(i));
                    moveCamera = true;
                }
            }
        }

        List<Line> lines = map.getLines();
        if (lines != null) {
            for (int i = 0; i < lines.size(); i++) {
                Line line = lines.get(i);
                List<List<Double>> coordinates = line.getCoordinates();
                if (coordinates != null) {
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.color(line.getColor());
                    polylineOptions.width(line.getWidth());
                    polylineOptions.zIndex(0.1f);

                    for (int j = 0; j < coordinates.size(); j++) {
                        List<Double> coordinate = coordinates.get(j);
                        LatLng latLng = new LatLng(coordinate.get(1), coordinate.get(0));
                        polylineOptions.add(latLng);
                        builder.include(latLng);
                    }
                    googleMap.addPolyline(polylineOptions);
                    moveCamera = true;
                }
            }
        }

        if (polylineTracking != null) {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.color(trackingLineColor);
            polylineOptions.width(trackingLineWidth);
            polylineOptions.addAll(polylineTracking.getPoints());
            polylineTracking = googleMap.addPolyline(polylineOptions);
        }

        if (moveCamera || cameraUpdate != null) {
            if (cameraUpdate == null) {
                try {
                    cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), HelperModule.getPxFromDp(48));
                } catch (Exception e) {
                    cameraUpdate = CameraUpdateFactory.zoomBy(0f);
                    e.printStackTrace();
                }
            }
            View view = mapView;
            if (view == null) {
                view = fragmentCustomBinding.map;
            }
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                if (view.getViewTreeObserver().isAlive()) {
                    final View layoutView = view;
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            layoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            googleMap.moveCamera(cameraUpdate);
                        }
                    });
                }
            } else {
                googleMap.moveCamera(cameraUpdate);
            }
        }

        if (customViewModel.getDrawTrackingLineOnly()) {
            isServiceRunning = HelperModule.isServiceRunning(context, TrackingService.class.getName(), (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE));
            if (isServiceRunning) {
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }

        onMapDrawn = true;
    }

    private void drawTrackingLine(Map map, List<LatLng> points, Location location) {
        if (googleMap == null) {
            return;
        }

        if (polylineTracking != null) {
            if (onLocationChangedListenerTracking != null) {
                onLocationChangedListenerTracking.onLocationChanged(location);
            } else {
                googleMap.setLocationSource(this);
            }

            polylineTracking.setPoints(points);
        } else {
            googleMap.setLocationSource(this);

            Line trackingLine = map.getTrackingLine();
            trackingLineColor = trackingLine.getColor();
            trackingLineWidth = trackingLine.getWidth();
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.color(trackingLineColor);
            polylineOptions.width(trackingLineWidth);
            polylineOptions.zIndex(0.1f);
            polylineOptions.addAll(points);
            polylineTracking = googleMap.addPolyline(polylineOptions);

            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(LocationModule.calculateBounds(points.get(points.size() - 1), 100), 0));
        }
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public class P2pHandler {
        // Null messages are ignored. Otherwise the raw message is handed to reload together with
        // the current url, on the UI thread.
        @JavascriptInterface
        public void postMessage(final String message) {
            if (message == null)
                return;
            if (!isAdded())
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reload.
                    responseFromJavascript = true;
                    // The flag is raised before reload so the reload can tell that it was
                    // triggered by a JavaScript response.
                    reload(url, null, null, message, responseFromJavascript);
                }
            });
        }
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public class LightBoxHandler {
        @JavascriptInterface
        public void postMessage(String message) {
            if (message == null)
                return;
            try {
                InitialDispatch initialDispatch = new Gson().fromJson(message, InitialDispatch.class);
                onClick(initialDispatch.getDispatch(), initialDispatch.getNavigationDispatch());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Items of the map drawn last; the number after the semicolon in a marker tag is an index into
     * this list.
     */
    private List<MapItem> mapItems;
    /**
     * Category of the current drawOnSkimap call; it is the key under which new overlays are filed
     * in the active* maps.
     */
    private String activeCategory;
    /**
     * Category name to the polylines drawn for it; reload sets this and its sibling maps to null
     * and drawOnSkimap replaces them with empty maps when it clears everything.
     */
    private HashMap<String, List<Polyline>> activePolylines;

    private HashMap<String, List<Polygon>> activePolygons;
    /**
     * Whether the previous draw used multiple selection; overlays stack per category only when
     * both this and the current call are true.
     */
    private boolean multipleSelectionPrevious;
    /**
     * Pending camera move; moveCamera does nothing while it is null.
     */
    private CameraUpdate cameraUpdate;
    /**
     * Values that are posted as a PostBody when a request body contains the IM_TEXT_INPUTS token;
     * reload always sets it to null afterwards.
     */
    private HashMap<String, String> textInputs;
    /**
     * Keyed by listId;itemId, for example 12;34, and filled only when the map is a favorites map.
     */
    private HashMap<String, Circle> startCirclesFavorites;

    /**
     * Draws one category of the given map, first removing old overlays according to the selection
     * mode. In multiple mode a category that is not yet shown is stacked on top of the others, and
     * one that is already shown is removed and nothing is drawn. In single mode everything is
     * removed, and the category is drawn unless it equals the previous single selection.
     */
    private void drawOnSkimap(
            Map map,
            String category,
            boolean multipleSelection) {
        // With no map ready yet, nothing is drawn and no selection state changes.
        if (googleMap == null) {
            return;
        }
        activeCategory = category;
        // Both this call and the previous one must be multiple-selection calls for stacking to
        // apply; a switch from single to multiple clears everything first.
        if (multipleSelection
                && multipleSelectionPrevious) {
            if (!(activeMarkers.containsKey(activeCategory)
                    || activePolylines.containsKey(activeCategory)
                    || activeCircles.containsKey(activeCategory)
                    || activePolygons.containsKey(activeCategory))) {
                // Do not remove and replace markers but put new markers on top of existing markers
            }
            else {
                // The category is already shown, so this call works as a toggle: each of its
                // overlay kinds is removed from the map and from its map of lists.
                if (activeMarkers.containsKey(activeCategory)) {
                    List<Marker> markersTemp = activeMarkers.get(activeCategory);
                    for (int i = 0; i < markersTemp.size(); i++) {
                        markersTemp.get(i).remove();
                    }
                    activeMarkers.remove(activeCategory);
                }
                if (activePolylines.containsKey(activeCategory)) {
                    List<Polyline> polylinesTemp = activePolylines.get(activeCategory);
                    for (int i = 0; i < polylinesTemp.size(); i++) {
                        polylinesTemp.get(i).remove();
                    }
                    activePolylines.remove(activeCategory);
                }
                if (activeCircles.containsKey(activeCategory)) {
                    List<Circle> circlesTemp = activeCircles.get(activeCategory);
                    for (int i = 0; i < circlesTemp.size(); i++) {
                        circlesTemp.get(i).remove();
                    }
                    activeCircles.remove(activeCategory);
                }
                if (activePolygons.containsKey(activeCategory)) {
                    List<Polygon> polygonsTemp = activePolygons.get(activeCategory);
                    for (int i = 0; i < polygonsTemp.size(); i++) {
                        polygonsTemp.get(i).remove();
                    }
                    activePolygons.remove(activeCategory);
                }
                // The early return skips drawing, so the deselected category is not redrawn.
                multipleSelectionPrevious = multipleSelection;
                return;
            }
        }
        else {
            // Remove all markers and polylines
            for (java.util.Map.Entry<String, List<Marker>> entry : activeMarkers.entrySet()) {
                List<Marker> markersTemp = entry.getValue();
                for (int i = 0; i < markersTemp.size(); i++) {
                    markersTemp.get(i).remove();
                }
            }
            for (java.util.Map.Entry<String, List<Polyline>> entry : activePolylines.entrySet()) {
                List<Polyline> polylinesTemp = entry.getValue();
                for (int i = 0; i < polylinesTemp.size(); i++) {
                    polylinesTemp.get(i).remove();
                }
            }
            for (java.util.Map.Entry<String, List<Circle>> entry : activeCircles.entrySet()) {
                List<Circle> circlesTemp = entry.getValue();
                for (int i = 0; i < circlesTemp.size(); i++) {
                    circlesTemp.get(i).remove();
                }
            }
            for (java.util.Map.Entry<String, List<Polygon>> entry : activePolygons.entrySet()) {
                List<Polygon> polygonsTemp = entry.getValue();
                for (int i = 0; i < polygonsTemp.size(); i++) {
                    polygonsTemp.get(i).remove();
                }
            }
            // Fresh maps drop the keys of the overlays just removed, so the containsKey checks in
            // multiple mode start from nothing.
            activeMarkers = new HashMap<>();
            activePolylines = new HashMap<>();
            activeCircles = new HashMap<>();
            activePolygons = new HashMap<>();

            // Selecting the same category again deselects it
            if (singleSelectionCategoryPrevious != null
                    && singleSelectionCategoryPrevious.compareToIgnoreCase(activeCategory) == 0) {
                // The category was deselected: overlays are gone, the previous single selection is
                // forgotten and nothing is drawn.
                singleSelectionCategoryPrevious = null;
                return;
            }
            singleSelectionCategoryPrevious = activeCategory;
        }
        // Remember category in case of multiple selections
        multipleSelectionPrevious = multipleSelection;
        // The builder gathers every marker and line point. For the index computed next, zoom 10.7
        // gives 10 minus 8 = 2, zoom 7 gives 0 and zoom 15 gives 4.
        LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
        // Zoom level index, clamped to 0..4
        int imageDimensions = (int) Math.min(4.0, Math.max(0.0, Math.floor(zoom) - 8.0));
        mapItems = map.getItems();
        if (mapItems != null) {
            String itemTypeOfMap = map.getItemType();
            List<Marker> markers = new ArrayList<>();
            for (int i = 0; i < mapItems.size(); i++) {

                MarkerOptions markerOptions = null;

                MapItem mapItem = mapItems.get(i);
                String itemTypeOfMapItem = mapItem.getItemType();
                // An item without its own type takes the map's type, which is also written back
                // into the item; if neither is set, the item is skipped.
                if (itemTypeOfMapItem == null) {
                    if (itemTypeOfMap == null) {
                        continue;
                    }
                    // Fall back to the item type of the map
                    mapItem.setItemType(itemTypeOfMap);
                    itemTypeOfMapItem = itemTypeOfMap;
                }
                // Only items of type default, ignoring case, become markers; every other type
                // leaves markerOptions null and adds nothing.
                if (itemTypeOfMapItem.compareToIgnoreCase("default") == 0) {
                    com.fenbevio.iskilibrary.model.Location location = mapItem.getLocation();
                    if (location == null) {
                        continue;
                    }
                    // Pixel y grows downwards, so latitude is negative: with y 500, skimapHeight
                    // 2000 and tileHeight 10 the latitude is -2.5, and with x 1000, skimapWidth
                    // 4000 and tileWidth 20 the longitude is 5.0.
                    double latitude = 0.0 - ((float) location.getY() / skimapHeight) * tileHeight;
                    double longitude = 0.0 + ((float) location.getX() / skimapWidth) * tileWidth;
                    LatLng latLng = new LatLng(latitude, longitude);
                    markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    markerOptions.zIndex(1);
                    // Title
                    Label labelTitle = mapItem.getLabelTitle();
                    if (labelTitle != null) {
                        markerOptions.title(labelTitle.getText());
                    }
                    // Subtitle (shown if marker is clicked)
                    Label labelSubtitle = mapItem.getLabelSubtitle();
                    if (labelSubtitle != null) {
                        markerOptions.snippet(labelSubtitle.getText());
                    }
                    // Marker icon
                    Image imageMarker = mapItem.getImageMarker();
                    Label labelMarker = mapItem.getLabelMarker();
                    Bitmap markerIcon = null;
                    // An image marker takes priority over a label marker; both are sized with the
                    // map's zoom-level dimensions and the zoom index above.
                    if (imageMarker != null) {
                        markerIcon = imageMarker.getMarkerIcon(context,
                                map.getZoomLevelDimensions(), imageDimensions);
                    }
                    else if (labelMarker != null) {
                        markerIcon = labelMarker.getMarkerIcon(context,
                                map.getZoomLevelDimensions(), imageDimensions);
                    }
                    if (markerIcon != null) {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerIcon));
                        // A custom icon is centred on the point; without an icon the default pin
                        // and its default anchor are used.
                        markerOptions.anchor(0.5f, 0.5f);
                    }
                    latLngBoundsBuilder.include(latLng);
                }
                if (markerOptions != null) {
                    markers.add(googleMap.addMarker(markerOptions));
                    // The tag is category;itemIndex, for example lifts;3, using the index in
                    // mapItems, so it stays correct even when earlier items were skipped.
                    markers.get(markers.size() - 1).setTag(activeCategory + ";" + i);
                }
            }
            // The list is stored even when it is empty, so a category with items but no markers
            // still counts as shown in multiple mode.
            activeMarkers.put(activeCategory, markers);
        }
        // The favorites lookups are rebuilt on every draw and then hold only the lines of the
        // category drawn now.
        polylinesFavorites = new HashMap<>();
        startCirclesFavorites = new HashMap<>();
        endCirclesFavorites = new HashMap<>();
        List<Line> lines = map.getLines();
        if (lines != null) {
            List<Circle> circles = new ArrayList<>();
            List<Polygon> polygons = new ArrayList<>();
            List<Polyline> polylines = new ArrayList<>();
            for (int j = 0; j < lines.size(); j++) {
                Line mapLine = lines.get(j);
                List<List<Double>> coordinates = mapLine.getCoordinates();
                if (coordinates != null) {
                    PolylineOptions polylineOptions = new PolylineOptions();
                    // Line width depends on the zoom index, just as the icon size does.
                    polylineOptions.color(mapLine.getColor());
                    polylineOptions.width(mapLine.getWidth(map.getZoomLevelDimensions(),
                            imageDimensions));
                    polylineOptions.zIndex(1);
                    Arrow arrow = mapLine.getLineArrow();
                    LatLng latLngPoint1 = null;
                    // Each point is converted with the same pixel-to-degree rule as markers, with
                    // point.get(0) as x and point.get(1) as y.
                    for (int k = 0; k < coordinates.size(); k++) {
                        List<Double> point = coordinates.get(k);
                        double latitude = 0.0 - (point.get(1) / skimapHeight) * tileHeight;
                        double longitude = 0.0 + (point.get(0) / skimapWidth) * tileWidth;
                        LatLng latLngPoint2 = new LatLng(latitude, longitude);
                        polylineOptions.add(latLngPoint2);
                        latLngBoundsBuilder.include(latLngPoint2);
                        // Start circles go on the first point; because of the else, a line with a
                        // single point gets a start circle but no end circle.
                        if (k == 0) {
                            com.fenbevio.iskilibrary.custom.model.Circle startCircle = mapLine.getStartCircle();
                            if (startCircle != null) {
                                int startCircleMetersM = 4;
                                int iWidth = 1;
                                CircleOptions circleOptions = new CircleOptions();
                                circleOptions.fillColor(startCircle.getFillColor());
                                circleOptions.strokeColor(startCircle.getStrokeColor());
                                circleOptions.strokeWidth(HelperModule.getPxFromDp(iWidth));
                                // CircleOptions radius is in metres; it is ten times the line
                                // width that getWidth returns for null dimensions and index 4.
                                circleOptions.radius(mapLine.getWidth(null, startCircleMetersM)
                                        * 10);
                                circleOptions.center(latLngPoint2);
                                circleOptions.zIndex(2);
                                circles.add(googleMap.addCircle(circleOptions));
                                // The favorites entry lets a list or item id be matched back to
                                // its drawn circle.
                                if (map.isFavorites() && mapLine.getListId() != null && mapLine.getItemId() != null) {
                                    startCirclesFavorites.put(
                                            mapLine.getListId() + ";" + mapLine.getItemId(),
                                            circles.get(circles.size() - 1));
                                }
                                // Circles are created hidden below zoom 11 rather than skipped, so
                                // they can be shown later without being drawn again.
                                if (zoom < 11) {
                                    circles.get(circles.size() - 1).setVisible(false);
                                }
                            }
                        }
                        else if (k == coordinates.size() - 1) {
                            // End circles use the same radius and stroke rule as start circles,
                            // only on the last point.
                            com.fenbevio.iskilibrary.custom.model.Circle endCircle = mapLine.getEndCircle();
                            if (endCircle != null) {
                                int endCircleMetersM = 4;
                                int iWidth = 1;
                                CircleOptions circleOptions = new CircleOptions();
                                circleOptions.fillColor(endCircle.getFillColor());
                                circleOptions.strokeColor(endCircle.getStrokeColor());
                                circleOptions.strokeWidth(HelperModule.getPxFromDp(iWidth));
                                circleOptions.radius(mapLine.getWidth(null, endCircleMetersM) * 10);
                                circleOptions.center(latLngPoint2);
                                circleOptions.zIndex(2);
                                circles.add(googleMap.addCircle(circleOptions));
                                if (map.isFavorites() && mapLine.getListId() != null && mapLine.getItemId() != null) {
                                    endCirclesFavorites.put(
                                            mapLine.getListId() + ";" + mapLine.getItemId(),
                                            circles.get(circles.size() - 1));
                                }
                                if (zoom < 11) {
                                    circles.get(circles.size() - 1).setVisible(false);
                                }
                            }
                        }
                        // An arrow is drawn on every point whose index is a multiple of the
                        // frequency, leaving out the first point because it has no predecessor;
                        // with frequency 3, arrows sit on points 3, 6, 9 and so on.
                        if (arrow != null
                                && k % arrow.getFrequency() == 0
                                && latLngPoint1 != null) {
                            PolygonOptions polygonOptions = new PolygonOptions();
                            polygonOptions.fillColor(arrow.getFillColor());
                            polygonOptions.strokeColor(arrow.getStrokeColor());
                            polygonOptions.zIndex(2);
                            // Arrow head: tip at the current point, two corners behind it, closed at the first corner
                            double heading = SphericalUtil.computeHeading(latLngPoint1, latLngPoint2);
                            // The heading runs from the previous point to the current one, so the
                            // tip points in the direction of travel, and the two corners lie 450 m
                            // back, 12 degrees to each side of the reverse direction.
                            double headingLeft = heading + 168.0;
                            polygonOptions.add(SphericalUtil.computeOffset(latLngPoint2, 450.0,
                                    headingLeft));
                            polygonOptions.add(latLngPoint2);
                            polygonOptions.add(SphericalUtil.computeOffset(latLngPoint2, 450.0,
                                    heading - 168.0));
                            // Repeating the first corner closes the outline of the triangle.
                            polygonOptions.add(SphericalUtil.computeOffset(latLngPoint2, 450.0,
                                    headingLeft));
                            polygons.add(googleMap.addPolygon(polygonOptions));
                            if (zoom < 12) {
                                polygons.get(polygons.size() - 1).setVisible(false);
                            }
                        }
                        latLngPoint1 = latLngPoint2;
                    }
                    // The polyline is added only after all points and their circles and arrows, so
                    // it holds every coordinate.
                    polylines.add(googleMap.addPolyline(polylineOptions));
                    // The line's widths are kept on the polyline tag so they can be read back from
                    // the drawn polyline.
                    polylines.get(polylines.size() - 1).setTag(mapLine.getWidths());
                    if (map.isFavorites() && mapLine.getListId() != null && mapLine.getItemId() != null) {
                        polylinesFavorites.put(
                                mapLine.getListId() + ";" + mapLine.getItemId(),
                                polylines.get(polylines.size() - 1));
                    }
                }
            }
            // Circles, polygons and polylines are filed under the category only when the map has
            // lines; with no lines these keys stay unset.
            activeCircles.put(activeCategory, circles);
            activePolygons.put(activeCategory, polygons);
            activePolylines.put(activeCategory, polylines);
        }
    }

    /**
     * Moves the camera at once without animating, then hides the info window of the active marker
     * so no stale popup stays after the move.
     */
    private void moveCamera() {
        if (cameraUpdate == null) {
            return;
        }
        googleMap.moveCamera(cameraUpdate);
        // Remove infoWindow from previous marker if it exists
        if (activeMarker == null) {
            return;
        }
        // hideInfoWindow is called only when the window is shown.
        if (activeMarker.isInfoWindowShown()) {
            activeMarker.hideInfoWindow();
        }
    }

    /**
     * Reloads with no new body and with wasUrlLoad false, so the previous body is reused and
     * onPrepared runs at the end.
     */
    private void reload(String endPoint,
                         HashMap<String, String> parameters,
                         String method) {
        reload(endPoint, parameters, null, method, false);
    }

    /**
     * Resets all screen state and starts a new load. GET and DELETE put the parameters into the
     * URL, while POST keeps them in this.parameters. wasUrlLoad keeps the current method and,
     * instead of onPrepared, passes the result straight to customViewModel. Steps are ordered so
     * the body is built from textInputs and bodyPrevious before both are cleared.
     */
    private void reload(String endPoint,
                        HashMap<String, String> parameters,
                        Object newBody, String newMethod, boolean wasUrlLoad) {
        // With timeLogs on, the start time is kept in timeTotal so the full load can be timed.
        if (timeLogs) {
            timeTotal = System.currentTimeMillis();
        }
        // A pull-to-refresh already shows its own spinner, so only the lock overlay is shown; any
        // other load shows the loading view and hides the title image.
        if (!fragmentCustomBinding.swipeRefreshLayout.isRefreshing()) {
            customViewModel.showLoading();
            fragmentCustomBinding.frameLayoutImageScreenTitle
                    .setVisibility(View.GONE);
        }
        else {
            fragmentCustomBinding.frameLayoutLock.setVisibility(View.VISIBLE);
        }
        // Location updates are stopped here, and the flag is cleared further down, so the new
        // screen has to ask for them again.
        if (locationUpdatesRequired) {
            stopLocationUpdates();
        }
        // Method names are matched ignoring case; any other method, for example put, leaves the
        // endpoint and the parameters field as they are.
        if (newMethod.compareToIgnoreCase("get") == 0
                || newMethod.compareToIgnoreCase("delete") == 0) {
            endPoint = HelperModule.adaptUrl(
                    context, endPoint, parameters, searchText, null);
        }
        else if (newMethod.compareToIgnoreCase("post") == 0) {
            // For POST the search text is still added to the URL, but the parameters go into
            // this.parameters instead of the query.
            endPoint = HelperModule.adaptUrl(
                    context, endPoint, null, searchText, null);
            this.parameters = parameters;
        }
        // url is set whatever the method, but method is kept on a URL load so the screen keeps its
        // original verb.
        this.url = endPoint;
        if (!wasUrlLoad) {
            this.method = newMethod;
        }
        // Reset some fields
        listAdapters = null;
        onMapDrawn = false;
        googleMapSetUp = false;
        viewBound = false;
        listOffline = false;
        stopBeaconRanging = false;
        // Body
        if (newBody == null) {
            // With no new body the previous body is reused, but bodyPrevious is cleared right
            // after, so this works for one reload only.
            body = bodyPrevious;
        }
        else if (newBody instanceof String) {
            // A string body only matters when it holds the IM_TEXT_INPUTS token; otherwise body
            // keeps its current value.
            if (((String) newBody).contains("IM_TEXT_INPUTS")) {
                // An empty input map is turned into null before it is serialised into the
                // PostBody.
                if (textInputs.isEmpty()) {
                    textInputs = null;
                }
                body = (new Gson()).toJson(new PostBody(textInputs));
            }
        }
        else if (newBody instanceof String[]) {
            for (int i = 0; i < ((String[]) newBody).length; i++) {
                if (((String[]) newBody)[i].contains("IM_TEXT_INPUTS")) {
                    if (textInputs.isEmpty()) {
                        textInputs = null;
                    }
                    body = (new Gson()).toJson(new PostBody(textInputs));
                }
            }
        }
        // These two are cleared only after the body has been built from them.
        bodyPrevious = null;
        textInputs = null;
        // Clearing the image cache makes the new screen load its images again rather than use
        // cached ones.
        PicassoModule.getInstance(context).clearCache();
        // Search views, toolbars and the header are cleared only for a full load; a
        // pull-to-refresh keeps them as they are.
        if (!fragmentCustomBinding.swipeRefreshLayout.isRefreshing()) {
            fragmentCustomBinding.searchView.setQuery("", true);
            fragmentCustomBinding.searchView.setVisibility(View.GONE);
            fragmentCustomBinding.searchViewSkimapSearch.setQuery("", true);
            fragmentCustomBinding.searchViewSkimapSearch.setVisibility(View.GONE);
            fragmentCustomBinding.searchViewSlideInPanelBottom.setQuery("", true);
            fragmentCustomBinding.searchViewSlideInPanelBottom.setVisibility(View.GONE);
            // Remove items from toolBars
            fragmentCustomBinding.toolBarTop.removeAllViews();
            fragmentCustomBinding.toolBarTop.setVisibility(View.GONE);
            fragmentCustomBinding.toolBarBottom.removeAllViews();
            fragmentCustomBinding.toolBarBottom.setVisibility(View.GONE);
            // Remove views from header
            fragmentCustomBinding.linearLayoutHeader.removeAllViews();
        }
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
            // Removing the queued updateView runnable stops it from running once the service is
            // unbound.
            handler.removeCallbacks(updateView);
        }
        // Fields that should be initialized when changing screens
        changingLabels = null;
        changingLabelDuration = null;
        changingLabelStartDate = null;
        isServiceRunning = false;
        location = null;
        itemMap = null;
        map = null;
        polylineTracking = null;
        locationUpdatesRequired = false;
        // Skimap search
        activeMapItemSkimapSearch = null;
        activeMarkerSkimapSearch = null;
        activePolygonsSkimapSearch = null;
        activePolylineSkimapSearch = null;
        activeCirclesSkimapSearch = null;
        // Remove all markers and polylines
        activeMarkers = null;
        activePolygons = null;
        activePolylines = null;
        activeCircles = null;
        activeMarker = null;
        activeCategory = null;
        // Remove userLocation marker
        markerOptionsUserLocation = null;
        markerUserLocation = null;
        // googleMap.clear removes every overlay from the map, which matches nulling all the
        // marker, polyline, circle and polygon references above.
        if (googleMap != null) {
            googleMap.clear();
        }
        userLocationSetAsDefaultValue = false;
        // Reset start and finish ids
        p2pIdStart = null;
        p2pIdFinish = null;
        fragmentCustomBinding.webView.setVisibility(View.GONE);
        // A normal load goes through onPrepared; a URL load collapses the bottom panel, drops the
        // web view URL and calls onHttpResponse directly with the new method and true.
        if (!wasUrlLoad) {
            onPrepared();
        }
        else {
            // Collapse bottom panel
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(
                    fragmentCustomBinding.linearLayoutSlideInPanelBottom);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            webViewUrl = null;
            customViewModel.onHttpResponse(newMethod, true, null);
        }
    }
	private FrameLayout buttonStartTracking, buttonCamera, buttonStopTracking;
	/**
	 * bound records whether serviceConnection is bound, so stopTracking unbinds only once.
	 * showProgressDialog and hideProgressDialog are set when showing or dismissing the dialog
	 * threw IllegalStateException, marking that action as not done.
	 */
	private boolean bound, isServiceRunning, showProgressDialog, hideProgressDialog;

	/**
	 * Reads the service's start time, samples and totals, so the service must still be bound when
	 * this runs. That means it must be called before stopTracking.
	 */
	private void createTrack(String type) {
		long endTime = System.currentTimeMillis();
		long startTime = trackingService.getStartTime();
		// Integer division gives whole seconds, e.g. start 1000 ms and end 126500 ms give 125500 /
		// 1000 = 125.
		long duration = (endTime - startTime) / 1000;
		String startdate = DateModule.getDate(new Date(startTime), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		List<String> times = trackingService.getTimes();
		List<LatLng> locations = trackingService.getLocations();
		StringBuilder stringBuilder = new StringBuilder();

		// Each point becomes "longitude,latitude,0,time" and points are joined by single spaces
		// with none after the last. Two points give "lon1,lat1,0,t1 lon2,lat2,0,t2". times is read
		// by the same index, so it needs at least as many entries as locations.
		for (int i = 0; i < locations.size(); i++) {
			LatLng latLng = locations.get(i);
			stringBuilder.append(latLng.longitude);
			stringBuilder.append(",");
			stringBuilder.append(latLng.latitude);
			stringBuilder.append(",");
			stringBuilder.append(0);
			stringBuilder.append(",");
			stringBuilder.append(times.get(i));
			if (i < (locations.size() - 1)) {
				stringBuilder.append(" ");
			}
		}

		TrackingItem trackingItem = trackingService.getTrackingItem();
		// Distances are divided by 1000 as floats, so 2500 becomes 2.5. Altitudes, speeds and
		// steps pass through unchanged.
		track = new Track(trackingItem.getDistanceTotal() / 1000f, trackingItem.getDistanceUp() / 1000f,
				trackingItem.getDistanceDown() / 1000f, trackingItem.getAltitudeUp(), trackingItem.getAltitudeDown(),
				trackingService.getAltitudeMax(), trackingItem.getSpeedAverage(), trackingItem.getSpeedMax(),
				trackingItem.getStepsTotal(), duration, startdate, stringBuilder.toString(), type,
				trackingService.getGeometrySets());
	}

	/**
	 * Tracking stops in every outcome except a failed local save. A successful upload deletes the
	 * autosaved copy. A null body, a failed response or an authorization failure all fall back to
	 * saveTrackAndStopTracking with a matching message.
	 */
	private void uploadTrackAndStopTracking(Track track) {
		HashMap<String, String> multipartParams = new HashMap<>();
		multipartParams.put("track[distance]", String.valueOf(track.getDistance()));
		multipartParams.put("track[distance_up]", String.valueOf(track.getDistance_up()));
		multipartParams.put("track[distance_down]", String.valueOf(track.getDistance_down()));
		multipartParams.put("track[altitude_up]", String.valueOf(track.getAltitude_up()));
		multipartParams.put("track[altitude_down]", String.valueOf(track.getAltitude_down()));
		multipartParams.put("track[speed_avg]", String.valueOf(track.getSpeed_avg()));
		multipartParams.put("track[speed_max]", String.valueOf(track.getSpeed_max()));
		multipartParams.put("track[duration]", String.valueOf(track.getDuration()));
		multipartParams.put("track[startdate]", track.getStartdate());
		multipartParams.put("track[track]", track.getTrack());
		multipartParams.put("track[highest_point]", String.valueOf(track.getHighest_point()));
		// steps_total is sent only when non-zero, and type only when non-null. Geometry sets
		// become indexed keys such as track[geometry_sets][0] and track[geometry_sets][1].
		if (track.getSteps_total() != 0)
			multipartParams.put("track[steps_total]", String.valueOf(track.getSteps_total()));
		if (track.getType() != null)
			multipartParams.put("track[type]", track.getType());
		String[] geometrySets = track.getGeometrySets();
		if (geometrySets != null)
			for (int i = 0; i < geometrySets.length; i++)
				multipartParams.put("track[geometry_sets][" + i + "]", geometrySets[i]);
		// A null body means the multipart data could not be built, so nothing is posted and the
		// track is kept locally.
		byte[] multipartBody = HelperModule.getMultipartBody(multipartParams, track.getImages());
		if (multipartBody == null) {
			saveTrackAndStopTracking(track, resources.getString(R.string.anErrorOccurredYourTrackHasBeenSavedLocallyUnderMenuItemUnsentTracks));
			return;
		}
		String submitTracksUrl = SharedPreferencesModule.getString(context, "sharedPreferencesAppSettings",
				"submitTracksUrl");
		HttpModuleListener httpModuleListener = new HttpModuleListener() {
			@Override
			public void onHttpResponse(String contentString, boolean success, String contentType) {
				if (success) {
					deleteAutosaveTrackAndStopTracking();
					hideProgressDialog();
					showSnackbar(resources.getString(R.string.trackWasSuccessfullySaved), 5);
				} else
					saveTrackAndStopTracking(track, resources
							.getString(R.string.aConnectionErrorOccurredYourTrackHasBeenSavedLocallyUnderMenuItemUnsentTracks));
			}

			@Override
			public void onAuthorizationFailed() {
				saveTrackAndStopTracking(track, resources
						.getString(R.string.youAreNotSignedInAtTheMomentYourTrackHasBeenSavedLocallyUnderMenuItemUnsentTracksOnceYouSignedInYouCanUploadYourTrack));
			}

			@Override
			public void onHttpResponse(Bitmap bitmap, boolean success) {

			}

			@Override
			public void onHttpResponse(byte[] byteArray, boolean success) {

			}
		};
		HttpModule httpModule = HttpModule.getInstance(context);
		httpModule.performHttpPost(submitTracksUrl, multipartBody, false, httpModuleListener, true);
	}

	/**
	 * Uploads an already-stored track using the same form fields as uploadTrackAndStopTracking. It
	 * does not touch the tracking service. On success it deletes the stored file and finishes the
	 * activity. Otherwise it shows an error and leaves the file in place.
	 */
	private void uploadTrack(Track track) {
		HashMap<String, String> multipartParams = new HashMap<>();
		multipartParams.put("track[distance]", String.valueOf(track.getDistance()));
		multipartParams.put("track[distance_up]", String.valueOf(track.getDistance_up()));
		multipartParams.put("track[distance_down]", String.valueOf(track.getDistance_down()));
		multipartParams.put("track[altitude_up]", String.valueOf(track.getAltitude_up()));
		multipartParams.put("track[altitude_down]", String.valueOf(track.getAltitude_down()));
		multipartParams.put("track[speed_avg]", String.valueOf(track.getSpeed_avg()));
		multipartParams.put("track[speed_max]", String.valueOf(track.getSpeed_max()));
		multipartParams.put("track[duration]", String.valueOf(track.getDuration()));
		multipartParams.put("track[startdate]", track.getStartdate());
		multipartParams.put("track[track]", track.getTrack());
		multipartParams.put("track[highest_point]", String.valueOf(track.getHighest_point()));
		if (track.getSteps_total() != 0)
			multipartParams.put("track[steps_total]", String.valueOf(track.getSteps_total()));
		if (track.getType() != null)
			multipartParams.put("track[type]", track.getType());
		String[] geometrySets = track.getGeometrySets();
		if (geometrySets != null)
			for (int i = 0; i < geometrySets.length; i++)
				multipartParams.put("track[geometry_sets][" + i + "]", geometrySets[i]);
		byte[] multipartBody = HelperModule.getMultipartBody(multipartParams, track.getImages());
		if (multipartBody == null) {
			hideProgressDialog();
			Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot,
					resources.getString(R.string.anErrorOccurred), Snackbar.LENGTH_INDEFINITE);
			// The Snackbar text view's line limit is raised to 5 so longer error text is not cut
			// short. The action listener is empty because tapping a Snackbar action already
			// dismisses it.
			TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
			textView.setMaxLines(5);
			snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			snackbar.show();
			return;
		}
		String submitTracksUrl = SharedPreferencesModule.getString(context, "sharedPreferencesAppSettings",
				"submitTracksUrl");
		HttpModuleListener httpModuleListener = new HttpModuleListener() {
			@Override
			public void onHttpResponse(String contentString, boolean success, String contentType) {
				if (success) {
					// Removes the stored copy named by fileName so the same track is not listed or
					// sent again.
					InternalStorageModule.delete(context, "tracks/" + fileName);
					hideProgressDialog();
					setResult();
					// The response can arrive after the fragment is detached, when getActivity()
					// would return null.
					if (isAdded()) {
						getActivity().finish();
					}
				} else {
					hideProgressDialog();
					Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot,
							resources.getString(R.string.anErrorOccurred), Snackbar.LENGTH_INDEFINITE);
					TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
					textView.setMaxLines(5);
					snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener() {
						@Override
						public void onClick(View view) {
						}
					});
					snackbar.show();

				}
			}

			@Override
			public void onAuthorizationFailed() {
				hideProgressDialog();
				// Qualified with CustomFragment.this so the fragment's own handler runs, not this
				// anonymous listener's method of the same name.
				CustomFragment.this.onAuthorizationFailed();
			}

			@Override
			public void onHttpResponse(Bitmap bitmap, boolean success) {

			}

			@Override
			public void onHttpResponse(byte[] byteArray, boolean success) {

			}
		};
		HttpModule httpModule = HttpModule.getInstance(context);
		httpModule.performHttpPost(submitTracksUrl, multipartBody, false, httpModuleListener, true);
	}

	/**
	 * Writes the track as JSON under tracks/<startdate> with file name startdate. A non-null
	 * return means the write succeeded. Tracking is stopped only after a successful write. If the
	 * write fails, the service keeps running and only an error is shown.
	 */
	private void saveTrackAndStopTracking(Track track, String message) {
		if (InternalStorageModule.saveFile(context, "tracks/" + track.getStartdate(), track.getStartdate(),
				new Gson().toJson(track)) != null) {
			stopTracking();
			hideProgressDialog();
			showSnackbar(message, 20);
		} else {
			hideProgressDialog();
			Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot,
					resources.getString(R.string.anErrorOccurred), Snackbar.LENGTH_INDEFINITE);
			TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
			textView.setMaxLines(5);
			snackbar.setAction(resources.getString(R.string.dismiss), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			snackbar.show();
		}
	}

	private void stopTracking() {
		// Unbinding a connection that is not bound throws on Android, hence the check and the
		// reset of bound.
		if (bound) {
			context.unbindService(serviceConnection);
			bound = false;
		}
		context.stopService(intent);
		isServiceRunning = false;
		googleApiClient = null;
		locationSettingsCheckRequired = false;
		// Stops the periodic updateView callback, then restores the idle button state: start
		// visible, stop and camera hidden.
		handler.removeCallbacks(updateView);
		buttonStopTracking.setVisibility(View.GONE);
		buttonCamera.setVisibility(View.GONE);
		buttonStartTracking.setVisibility(View.VISIBLE);
		// Detaches this fragment as the map's LocationSource so the map no longer takes positions
		// from it.
		if (googleMap != null)
			googleMap.setLocationSource(null);
	}

	private void deleteAutosaveTrackAndStopTracking() {
		// The start date is computed before stopTracking, which unbinds the service. It uses the
		// same format as createTrack, so the path matches the tracks/<startdate> entry written by
		// saveTrackAndStopTracking.
		long startTime = trackingService.getStartTime();
		String startdate = DateModule.getDate(new Date(startTime), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		stopTracking();
		InternalStorageModule.delete(context, "tracks/" + startdate);
	}

	/**
	 * Not cancelable, so the user cannot dismiss it while an upload or save is running. Request
	 * code 2 ties its result back to this fragment.
	 */
	private void showProgressDialog() {
		progressDialogFragment = new ProgressDialogFragment();
		progressDialogFragment.setTargetFragment(this, 2);
		progressDialogFragment.setCancelable(false);
		try {
			// show throws IllegalStateException after the activity has saved its state. The dialog
			// is then not shown and the flag records it.
			progressDialogFragment.show(getActivity().getSupportFragmentManager(), "");
		} catch (IllegalStateException e) {
			showProgressDialog = true;
			e.printStackTrace();
		}
	}

	private void hideProgressDialog() {
		try {
			progressDialogFragment.dismiss();
		} catch (IllegalStateException e) {
			hideProgressDialog = true;
			e.printStackTrace();
		}
	}

	/**
	 * Marks the activity result with reload=true for the caller.
	 */
	private void setResult() {
		Intent intent = new Intent();
		intent.putExtra("reload", true);
		getActivity().setResult(Activity.RESULT_OK, intent);
	}

	/**
	 * Sets RESULT_OK without the reload extra.
	 */
	private void removeResult() {
		getActivity().setResult(Activity.RESULT_OK);
	}

	// Beacon
	private void checkPermissionForBeaconScanning() {
		// Request code 8 identifies this check. The outcome arrives through this fragment's
		// PermissionListener callbacks.
		checkPermissions(REQUEST_CODE_LOCATION_BEACON, Manifest.permission.ACCESS_COARSE_LOCATION, this);
	}

	/**
	 * checkAvailability returns false when Bluetooth is off, which shows the turn-on message. It
	 * throws when the device lacks Bluetooth LE support, and any exception shows the not-supported
	 * message instead.
	 */
	private void checkBluetoothForBeaconScanning() {
		try {
			// Setup the Beacon Manager
			beaconManager = BeaconManager.getInstanceForApplication(context);
			if (beaconManager.checkAvailability())
				bindBeaconManager();
			else {
				fragmentCustomBinding.viewError.textView.setText(resources.getString(R.string.pleaseTurnOnBluetooth));
				customViewModel.showError();
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragmentCustomBinding.viewError.textView
					.setText(resources.getString(R.string.theBeaconTechnologyIsNotSupportedByYourDevice));
			customViewModel.showError();
		}
	}

	/**
	 * The parser is registered before bind so the scan service decodes packets with this layout.
	 * bind then reports back through this fragment's BeaconConsumer callback.
	 */
	private void bindBeaconManager() {
		beaconManager.getBeaconParsers()
				.add(new BeaconParser()
						.setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
		beaconManager.bind(this);
	}

	/**
	 * Each key is split on ";" and both parts are parsed as ints, so a key of "12;7" with value 3
	 * becomes Beacon(beaconUuid, 12, 7, 3). A non-numeric part throws NumberFormatException. The
	 * JSON is stored in body before onPrepared runs.
	 */
	private void createBeaconPostBody() {
		List<Beacon> beaconList = new ArrayList<>();
		for (java.util.Map.Entry<String, Integer> entry : beacons.entrySet())
			beaconList.add(new Beacon(beaconUuid, Integer.parseInt(entry.getKey().split(";")[0]), Integer
					.parseInt(entry.getKey().split(";")[1]), entry.getValue()));
		PostBody postBody = new PostBody(beaconList);
		body = new Gson().toJson(postBody);
		onPrepared();
	}

	/**
	 * Only the byte-array callback is used. The file is written to the audio directory under the
	 * item's file name, and playback starts only after a successful download and save. Failures
	 * are silently ignored.
	 */
	private void downloadAudioFile(ActionSheetItem item) {
		HttpModuleListener httpModuleListener = new HttpModuleListener() {
			@Override
			public void onHttpResponse(byte[] byteArray, boolean success) {
				if (success)
					if (InternalStorageModule.saveFile(context, "audio", item.getFileName(), byteArray) != null)
						playAudioFile(item);
			}

			@Override
			public void onAuthorizationFailed() {

			}

			@Override
			public void onHttpResponse(String contentString, boolean success, String contentType) {

			}

			@Override
			public void onHttpResponse(Bitmap bitmap, boolean success) {

			}
		};
		HttpModule httpModule = HttpModule.getInstance(context);
		httpModule.performByteArrayRequest(item.getUrl(), httpModuleListener);
	}
    /**
     * Created on the first playAudioFile call only; while it is non-null, later calls skip
     * connecting and send play requests through the controller installed on the activity.
     */
    private MediaBrowserCompat mediaBrowserCompat;
    /**
     * Built once; its onConnected closes over the item passed on that first call, so the file it
     * starts on connection is the first item's file.
     */
    private MediaBrowserCompat.ConnectionCallback mediaBrowserCompatConnectionCallback;
    /**
     * Built in onConnected from the browser's session token and installed on the activity, where
     * the other audio methods look it up.
     */
    private MediaControllerCompat mediaControllerCompat;
    // inclinometer
    private float[] valuesMagneticField;
    /**
     * Null until the first accelerometer event; onSensorChanged only computes orientation once
     * this and the magnetic array are both non-null.
     */
    private float[] valuesAccelerometer;
    /**
     * SensorManager writes into this array and the next one, so they must already hold 9 or 16
     * floats and 3 floats when sensor events arrive.
     */
    private float[] rotationMatrix;
    /**
     * File Uri of the photo target; set just before the camera is launched and read back in the
     * camera result for the media scan and the file path.
     */
    private Uri trackingImageUri;
    /**
     * When true, the camera button is shown once tracking starts.
     */
    private boolean trackingPhotos;
    /**
     * While true, incoming location fixes are only stored, not matched onto the map.
     */
    private boolean navigationDispatchShowMapLocation;
    /**
     * Parsed as the region's first identifier, so ranging only reports beacons that carry this
     * identifier.
     */
    private String beaconUuid = "94a507c8-534b-4f0a-bc0e-df3af86a3b42";
    /**
     * Maps "id2;id3" to the latest RSSI seen; replaced by a new map each time the beacon service
     * connects.
     */
    private HashMap<String, Integer> beacons;
    /**
     * Once true, the range notifier discards results; nothing in this class sets it back to false.
     */
    private boolean stopBeaconRanging;
    // web view geolocation
    private GeolocationPermissions.Callback geolocationCallback;
    // user location placeholder labels
    private boolean detectUserLocationPlaceholderLabels;
    /**
     * Like navigationDispatchShowMapLocation, makes onLocationChanged store fixes without matching
     * them.
     */
    private boolean p2pUserLocation;
    // GLOBAL -----------------------------------------------------------------------------------------
    public static int resourceIdNavigationItemRightGlobal;

    /**
     * Starts the audio service if needed, connects a media browser on the first call, and then
     * plays the item's stored file. On the first call playback begins in onConnected; later calls
     * play directly through the activity's controller.
     */
    private void playAudioFile(final ActionSheetItem item) {
        // check if a file exists
        if (InternalStorageModule.doesFileExist(context, "audio", item.getFileName()) == null) {
            // A null result means the file is not stored locally, so nothing is started and no
            // session is created.
            return;
        }
        // create media session if it doesn't exist
        if (mediaBrowserCompatConnectionCallback == null) {
            // The controller callback and connection callback are created once and reused for
            // every later call.
            if (mediaControllerCompatCallback == null) {
                mediaControllerCompatCallback = new MediaControllerCompat.Callback() {
                    @Override
                    public void onPlaybackStateChanged(PlaybackStateCompat state) {
                        super.onPlaybackStateChanged(state);
                        if (state == null) {
                            return;
                        }
                        // Only playing and paused change the button; buffering, stopped and other
                        // states are ignored.
                        switch (state.getState()) {
                            case PlaybackStateCompat.STATE_PLAYING:
                                audioguidePaused = false;
                                fragmentCustomBinding.imageViewPlayPause.setImageResource(R.drawable.pause);
                                fragmentCustomBinding.imageViewPlayPause.setBackgroundColor(0xfffd0000);
                                fragmentCustomBinding.imageViewPlayPause.setTag("play");
                                break;
                            case PlaybackStateCompat.STATE_PAUSED:
                                audioguidePaused = true;
                                fragmentCustomBinding.imageViewPlayPause.setImageResource(R.drawable.play);
                                fragmentCustomBinding.imageViewPlayPause.setBackgroundColor(0xff2bd35b);
                                fragmentCustomBinding.imageViewPlayPause.setTag("pause");
                                break;
                        }
                    }

                    @Override
                    public void onMetadataChanged(MediaMetadataCompat metadata) {
                        super.onMetadataChanged(metadata);
                    }
                };
            }
            mediaBrowserCompatConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    super.onConnected();
                    try {
                        // The session token is only available once the browser is connected, which
                        // is why the controller is built here and not earlier.
                        mediaControllerCompat = new MediaControllerCompat(context, mediaBrowserCompat.getSessionToken());
                        mediaControllerCompat.registerCallback(mediaControllerCompatCallback);
                        MediaControllerCompat.setMediaController(getActivity(), mediaControllerCompat);
                        // The path is looked up again here because only the item, not the path, is
                        // captured by this callback.
                        String filePath = InternalStorageModule.doesFileExist(context, "audio", item.getFileName());
                        if (filePath == null) {
                            return;
                        }
                        Bundle extras = new Bundle();
                        extras.putString("title", item.getTitle());
                        extras.putString("artist", item.getArtist());
                        extras.putString("album", item.getAlbum());
                        extras.putString("url", item.getUrl());
                        extras.putString("fileName", item.getFileName());
                        if (item.getImageThumbnail() != null) {
                            extras.putString("thumbnailUrl", item.getImageThumbnail().getUrl());
                        }
                        // playFromUri hands over the file together with the metadata extras, and
                        // the following play() call then starts playback.
                        MediaControllerCompat.getMediaController(getActivity()).getTransportControls().playFromUri(Uri.parse(filePath), extras);
                        MediaControllerCompat.getMediaController(getActivity()).getTransportControls().play();
                        fragmentCustomBinding.textViewTitle.setText(item.getTitle());
                        fragmentCustomBinding.textViewSubtitle.setText(item.getAlbum());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        // start service if it's not running
        if (!HelperModule.isServiceRunning(context, BackgroundAudioService.class.getName(), (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE))) {
            // Started explicitly so the service runs on its own, independently of the browser
            // binding.
            context.startService(new Intent(context, BackgroundAudioService.class));
        }
        // play audio file
        if (mediaBrowserCompat == null) {
            // Connection is asynchronous; the title and playback are set in onConnected once it
            // succeeds.
            mediaBrowserCompat = new MediaBrowserCompat(context, new ComponentName(context, BackgroundAudioService.class), mediaBrowserCompatConnectionCallback, null);
            mediaBrowserCompat.connect();
        } else {
            // Same request as in onConnected, built from the item given on this call.
            String filePath = InternalStorageModule.doesFileExist(context, "audio", item.getFileName());
            if (filePath == null) {
                return;
            }
            Bundle extras = new Bundle();
            extras.putString("title", item.getTitle());
            extras.putString("artist", item.getArtist());
            extras.putString("album", item.getAlbum());
            extras.putString("url", item.getUrl());
            extras.putString("fileName", item.getFileName());
            if (item.getImageThumbnail() != null) {
                extras.putString("thumbnailUrl", item.getImageThumbnail().getUrl());
            }
            MediaControllerCompat.getMediaController(getActivity()).getTransportControls().playFromUri(Uri.parse(filePath), extras);
            MediaControllerCompat.getMediaController(getActivity()).getTransportControls().play();
            fragmentCustomBinding.textViewTitle.setText(item.getTitle());
            fragmentCustomBinding.textViewSubtitle.setText(item.getAlbum());
        }
    }

    /**
     * Returns false only when the controller's current media id equals the item's file name,
     * ignoring case; "Tour.mp3" against "tour.mp3" gives false, so the already loaded file is not
     * restarted. With no controller or no playback state, playback is always requested.
     */
    private boolean shouldAudioFileBePlayed(ActionSheetItem item) {
        if (MediaControllerCompat.getMediaController(getActivity()) == null) {
            return true;
        }
        if (MediaControllerCompat.getMediaController(getActivity()).getPlaybackState() == null) {
            return true;
        }
        String mediaId = MediaControllerCompat.getMediaController(getActivity()).getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        // the file of this item is already loaded, so it doesn't have to be played again
        if (item.getFileName().compareToIgnoreCase(mediaId) == 0) {
            return false;
        }
        return true;
    }

    public List<TrackingImage> getTrackingImages() {
        return trackingImages;
    }

    /**
     * Attaches the selected images to the track and uploads it on a pool thread. The progress
     * dialog is shown on the UI thread first; no onPostExecute is defined here.
     */
    public void trackingImagesSelected() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                showProgressDialog();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Runs off the UI thread, so the upload does not block the screen.
                track.setImages(HelperModule.getSelectedTrackingImages(trackingImages));
                uploadTrackAndStopTracking(track);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The call is made only when the value actually changes, so repeated hints with the same
        // value do nothing.
        if (this.hasOptionsMenu() != isVisibleToUser) {
            this.setHasOptionsMenu(isVisibleToUser);
        }
        if (isVisibleToUser) {
            resourceIdNavigationItemRightGlobal = resourceIdNavigationItemRight;
            bitmapNavigationItemRightGlobal = bitmapNavigationItemRight;
            // Before the action bar is initialized only the statics are updated; the item is added
            // later once the bar exists.
            if (actionBarInitialized) {
                addNavigationItemRight();
                actionBar.invalidateOptionsMenu();
            }
        }
        // Stored after the work above, so during the calls above the field still holds the
        // previous visibility.
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onLocationChanged(final Location location) {
        try {
            // detect location automatically to update placeholder labels
            if (detectUserLocationPlaceholderLabels) {
                this.lastLocation = location;
                updateUserLocationPlaceholderLabels(location);
            }
            // showing a dispatched map location or the p2p user location, so don't match the location and just store it
            else if (navigationDispatchShowMapLocation || p2pUserLocation) {
                this.lastLocation = location;
            }
            // show location on map
            else {
                locationReceived = true;
                // The fake coordinates overwrite the received Location object itself, so the later
                // matching sees only the fake position.
                if (map.getFakeLocation() != null) {
                    location.setLatitude(map.getFakeLocation().getLatitude());
                    location.setLongitude(map.getFakeLocation().getLongitude());
                }
                // validate location and update UI
                new AsyncTask<Location, Void, LatLng>() {
                    @Override
                    protected LatLng doInBackground(Location... locations) {
                        return matchUserLocation(locations[0]);
                    }

                    @Override
                    protected void onPostExecute(LatLng latLng) {
                        updateUserLocationMarker(latLng);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, location);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // get values for accelerometer
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The event values are cloned so the stored reading is a separate array from the one
            // the event holds.
            valuesAccelerometer = HelperModule.lowPass(event.values.clone(), valuesAccelerometer, 1);
        }
        // get values for magnetic field
        else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            valuesMagneticField = HelperModule.lowPass(event.values.clone(), valuesMagneticField, 1);
        }
        // update rotation matrix and orientation angles
        if (valuesAccelerometer != null && valuesMagneticField != null) {
            // rotation matrix
            SensorManager.getRotationMatrix(rotationMatrix, null, valuesAccelerometer, valuesMagneticField);
            // orientation
            SensorManager.getOrientation(rotationMatrix, orientation);
            boolean roll = false;
            // Roll is true for any positive roll angle: 0.1 rad is about 5.7 degrees, giving true,
            // while 0 gives false.
            if (Math.toDegrees(orientation[2]) > 0) {
                roll = true;
            }
            // Pitch is passed in degrees; -0.5 rad becomes about -28.6.
            fragmentCustomBinding.inclinometerView.setInclination((float) Math.toDegrees(orientation[1]), roll);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CODE_LOCATION_SETTINGS_CHECK) {
            // START AUDIOGUIDE
            if (audioguide) {
                // location services enabled
                if (resultCode == Activity.RESULT_OK) {
                    // The autoplay service is both started and bound, and the button switches to
                    // the pause image before the service reports back.
                    intent = new Intent(context, AutoplayService.class);
                    fragmentCustomBinding.imageViewPlayPause.setImageResource(R.drawable.pause);
                    fragmentCustomBinding.imageViewPlayPause.setBackgroundColor(0xfffd0000);
                    fragmentCustomBinding.imageViewPlayPause.setTag("play");
                    context.startService(intent);
                    context.bindService(intent, serviceConnectionAudioguide, Context.BIND_AUTO_CREATE);
                }
                // location services not enabled
                else {
                    new EnableGpsDialogFragment().show(getActivity().getSupportFragmentManager(), "");
                }
            }
            // START TRACKING
            else {
                if (resultCode == Activity.RESULT_OK) {
                    // Uses the intent field as it stands, adding the active track type before the
                    // tracking service is started and bound.
                    intent.putExtra("trackType", activeTrackType);
                    context.startService(intent);
                    isServiceRunning = true;
                    context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                    buttonStartTracking.setVisibility(View.GONE);
                    buttonStopTracking.setVisibility(View.VISIBLE);
                    if (trackingPhotos) {
                        buttonCamera.setVisibility(View.VISIBLE);
                    }
                }
                // location services not enabled
                else if (resources.getBoolean(R.bool.useOldTracking) && resultCode == Activity.RESULT_CANCELED) {
                    new EnableGpsDialogFragment().show(getActivity().getSupportFragmentManager(), "");
                }
            }
        }
        // CAMERA RESULT
        else if (requestCode == REQUEST_CODE_IMAGE_CAPTURE) {
            // only process image if the photo was taken
            if (resultCode == Activity.RESULT_OK) {
                // add the photo to the android gallery
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The broadcast asks the media scanner to add the taken photo to the gallery.
                mediaScanIntent.setData(trackingImageUri);
                context.sendBroadcast(mediaScanIntent);
                // save image
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        showProgressDialog();
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        // Stored under "tracks/<service start date>/images" with the current time
                        // in milliseconds as the name, tagged with the fragment's current
                        // location.
                        HelperModule.processTrackingImage(context, trackingImageUri.getPath(), "tracks/" + trackingService.getStartDate() + "/images", String.valueOf(System.currentTimeMillis()), location.getLatitude(), location.getLongitude());
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        hideProgressDialog();
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // reload if the result asks for it
        else if (requestCode == REQUEST_CODE_OFFLINE_LIST) {
            // A result without data or without extras is ignored; only a "reload" extra set to
            // true triggers the reload.
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getBoolean("reload")) {
                reload(url, null, "get");
            }
        }
    }

    @Override
    public void onPermissionRequested(int requestCode, boolean permissionResult) {
        // DISPATCH
        if (requestCode == REQUEST_CODE_SHARE) {
            if (permissionResult) {
                dispatch.setPermissionGranted(true);
                // The dispatch is marked as permitted before its intent is requested again, with
                // this fragment as listener.
                DispatchModule.getInstance(context).getIntent(dispatch, this);
            }
        }
        // CAMERA
        else if (requestCode == REQUEST_CODE_CAMERA) {
            // permission accepted
            if (permissionResult) {
                openCamera();
            } else {
                cameraPermissionRefused = true;
            }
        }
        // TRACKING
        else if (requestCode == REQUEST_CODE_LOCATION_UPDATES_TRACKING) {
            if (permissionResult) {
                // use old tracking service
                if (resources.getBoolean(R.bool.useOldTracking)) {
                    // The GPS state is turned into a result code: -1 is Activity.RESULT_OK and 0
                    // is Activity.RESULT_CANCELED, so the old path reuses the code 2 branch of
                    // onActivityResult.
                    if (((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        onActivityResult(REQUEST_CODE_LOCATION_SETTINGS_CHECK, Activity.RESULT_OK, null);
                    } else {
                        onActivityResult(REQUEST_CODE_LOCATION_SETTINGS_CHECK, Activity.RESULT_CANCELED, null);
                    }
                }
                // use new tracking service
                else {
                    // The new path records that a location settings check is needed before
                    // building the API client.
                    locationSettingsCheckRequired = true;
                    buildGoogleApiClient(true);
                }
            }
        }
        // request the storage permission next
        else if (requestCode == REQUEST_CODE_CAMERA_TRACKING_1) {
            if (permissionResult) {
                // Storage is requested only after the code 5 permission is granted; its result
                // arrives as code 6.
                checkPermissions(REQUEST_CODE_CAMERA_TRACKING_2, Manifest.permission.WRITE_EXTERNAL_STORAGE, CustomFragment.this);
            }
        }
        // TAKE TRACKING PHOTO
        else if (requestCode == REQUEST_CODE_CAMERA_TRACKING_2) {
            if (permissionResult) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // ensure that there's a camera activity to handle the intent
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    // create the file where the photo should go
                    File file = HelperModule.getTrackingImageFile();
                    if (file == null) {
                        return;
                    }
                    // continue only if the file was successfully created
                    trackingImageUri = Uri.fromFile(file);
                    // the camera app gets a content uri for the file
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
                    startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
                }
            }
        }
        // START BEACONSCANNING
        else if (requestCode == REQUEST_CODE_LOCATION_BEACON) {
            if (permissionResult) {
                checkBluetoothForBeaconScanning();
            } else {
                // A refused location permission shows the error view in place of scanning.
                fragmentCustomBinding.viewError.textView.setText(resources.getString(R.string.thePermissionToAccessTheDevicesLocationWasNotGranted));
                customViewModel.showError();
            }
        } else if (requestCode == REQUEST_CODE_WEB_VIEW) {
            if (permissionResult) {
                // The origin is granted or denied, and the final argument asks the web view to
                // retain the decision.
                geolocationCallback.invoke(geolocationRequestOrigin, true, true);
            } else {
                geolocationCallback.invoke(geolocationRequestOrigin, false, false);
            }
        }
    }

    // BEACONSCANNING --------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onBeaconServiceConnect() {
        // register range notifier
        beaconManager.addRangeNotifier(new RangeNotifier() {
            // Caches each ranged beacon's latest RSSI until ranging is stopped.
            @Override
            public void didRangeBeaconsInRegion(Collection<org.altbeacon.beacon.Beacon> beacons, Region region) {
                // ignore results once ranging has been stopped
                if (stopBeaconRanging) {
                    return;
                }
                // check if any beacons exist
                if (beacons != null && beacons.size() != 0) {
                    // cache beacons
                    for (org.altbeacon.beacon.Beacon beacon : beacons) {
                        // Beacon 2 with id3 7 becomes key "2;7"; a beacon seen again overwrites
                        // its earlier RSSI.
                        CustomFragment.this.beacons.put(beacon.getId2() + ";" + beacon.getId3(), beacon.getRssi());
                    }
                }
            }
        });
        // start ranging
        final Region region = new Region("beaconScanning", Identifier.parse(beaconUuid), null, null);
        // The cache is reset before ranging starts, so every scan begins empty.
        beacons = new HashMap<>();
        try {
            beaconManager.startRangingBeaconsInRegion(region);
            // stop ranging after some seconds
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // stop ranging
                        beaconManager.stopRangingBeaconsInRegion(region);
                        // Set right after stopping, so range results still in flight are
                        // discarded.
                        stopBeaconRanging = true;
                        // unbind beacon service
                        beaconManager.unbind(CustomFragment.this);
                        // create post body
                        new AsyncTask<Void, Void, Void>() {
                            // The post body is built from the cache on a pool thread, off the
                            // handler's thread.
                            @Override
                            protected Void doInBackground(Void... params) {
                                createBeaconPostBody();
                                return null;
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // A failure while stopping shows the generic error view.
                        fragmentCustomBinding.viewError.textView.setText(resources.getString(R.string.anErrorOccurred));
                        customViewModel.showError();
                    }
                }
            }, resources.getInteger(R.integer.beaconScanDuration) * 1000);
        } catch (RemoteException e) {
            e.printStackTrace();
            // If ranging cannot start, the stop runnable is never posted and the generic error is
            // shown.
            fragmentCustomBinding.viewError.textView.setText(resources.getString(R.string.anErrorOccurred));
            customViewModel.showError();
        }
    }
    /**
     * Set to true by onRestoreInstanceState when the screen orientation differs from the one last
     * recorded.
     */
    private boolean adjustSkimap;
    /**
     * Guards the one-time filling of the p2p start with the user location, so later ready messages
     * do not overwrite a start the user has chosen.
     */
    private boolean userLocationSetAsDefaultValue;

    private MapView mapFragment;

    @SuppressWarnings({"WeakerAccess", "unused"})
    public class ApiReadyHandler {
        @JavascriptInterface
        public void postMessage(String message) {
            if (!isAdded())
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Set p2p marker colors.
                    fragmentCustomBinding.webView.loadUrl("javascript:appApi.setP2PMarkerColors(\"" + p2pMarkerColorStart + "\",\"" + p2pMarkerColorFinish + "\")");
                    // Set user location as default value.
                    if (customViewModel.getP2pUserLocation() && lastLocation != null && !userLocationSetAsDefaultValue) {
                        // The flag is set before any view work, so a second ready message cannot
                        // repeat this block even if a later step fails.
                        userLocationSetAsDefaultValue = true;
                        // For a last location at 47.1, 13.2 this produces "47.1;13.2".
                        p2pIdStart = lastLocation.getLatitude() + ";" + lastLocation.getLongitude();
                        if (textViewP2pStart != null) {
                            SlideInPanel slideInPanel = HelperModule.getSlideInPanelBottom(customViewModel.getCustomModel());
                            if (slideInPanel != null) {
                                Configuration configuration = slideInPanel.getConfiguration();
                                if (configuration != null) {
                                    ItemMultiline p2pUserLocation = configuration.getP2pUserLocation();
                                    if (p2pUserLocation != null)
                                        textViewP2pStart.setText(p2pUserLocation.getLabel().getText());
                                }
                            }
                            // The start icon is shown only when the start text view exists, even
                            // if no p2p user-location label is configured.
                            imageViewP2pStart.setVisibility(View.VISIBLE);
                        }
                        if (textViewP2pTextHeading != null) {
                            // Switches the heading to the finish prompt and marks the label as
                            // expecting the finish rather than the start.
                            textViewP2pTextHeading.setText(p2pTextHeadingFinish);
                            p2pTextHeadingLabel.setTextStartActive(false);
                            p2pTextHeadingLabel.setTextFinishActive(true);
                        }
                        // With p2pIdStart "47.1;13.2" this runs appApi.showP2PMarker(true,
                        // "position",{"latitude":47.1,"longitude":13.2}).
                        fragmentCustomBinding.webView.loadUrl("javascript:appApi.showP2PMarker(true, \"position\",{\"latitude\":" + p2pIdStart.split(";")[0] + ",\"longitude\":" + p2pIdStart.split(";")[1] + "})");
                    }
                }
            });
        }
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public class FavoritesHandler {
        @JavascriptInterface
        public void postMessage(String value) {
            if (value == null)
                return;
            if (mapFavoriteEnabled) {
                // Hiding is done with alpha 0 rather than visibility, so the view keeps its place
                // in the layout.
                if (value.compareToIgnoreCase("") == 0) {
                    fragmentCustomBinding.imageViewMapFavorite.setImageAlpha(0);
                } else {
                    // A null lookup result means the id is not stored in the favorites list, so
                    // the not-favorite image and color are used.
                    if (SharedPreferencesModule.getString(context, mapFavoriteListId, value) == null) {
                        fragmentCustomBinding.imageViewMapFavorite.setImageResource(mapFavoriteNotFavorite.getImage().getResourceId());
                        fragmentCustomBinding.imageViewMapFavorite.setColorFilter(mapFavoriteNotFavorite.getImage().getColor(), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        fragmentCustomBinding.imageViewMapFavorite.setImageResource(mapFavoriteIsFavorite.getImage().getResourceId());
                        fragmentCustomBinding.imageViewMapFavorite.setColorFilter(mapFavoriteIsFavorite.getImage().getColor(), PorterDuff.Mode.SRC_ATOP);
                    }
                    // Restores full opacity in case an earlier empty id had hidden the icon.
                    fragmentCustomBinding.imageViewMapFavorite.setImageAlpha(255);
                    mapFavoriteId = value;
                }
            }
        }
    }

    /**
     * When false, FavoritesHandler ignores every message.
     */
    private boolean mapFavoriteEnabled;

    /**
     * These p2p views may be null; ApiReadyHandler checks them before use.
     */
    private ImageView imageViewP2pStart;
    /**
     * Lines drawn for a search result, keyed by the search item's keyword.
     */
    private HashMap<String, Line> skimapSearchLines;
    /**
     * When true, onDestroy stops playback, unbinds and stops the audioguide service and removes
     * the pending view-update callback.
     */
    private boolean audioguide;

    private BeaconManager beaconManager;

    /**
     * Returns early until zoomMin has been set. A rotation only records the new orientation and
     * raises adjustSkimap; the actual readjustment is left to whoever reads that flag.
     */
    public void onRestoreInstanceState() {
        if (zoomMin == 0)
            return;
        int currentOrientation = resources.getConfiguration().orientation;
        if (currentOrientation != screenOrientation) {
            screenOrientation = currentOrientation;
            adjustSkimap = true;
        }
    }

    @Override
    public Context getApplicationContext() {
        if (isAdded())
            return getActivity().getApplicationContext();
        return null;
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {
        if (isAdded())
            getActivity().unbindService(serviceConnection);
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int flags) {
        if (isAdded())
            return getActivity().bindService(intent, serviceConnection, flags);
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy Google Map.
        if (googleMap != null) {
            googleMap.clear();
            // mapView is destroyed only when googleMap is set; otherwise it is left untouched
            // here.
            if (mapView != null) {
                mapView.onDestroy();
                mapView = null;
            }
        }
        // Destroy Google Map Fragment.
        if (mapFragment != null) {
            mapFragment.onDestroy();
            mapFragment = null;
        }
        // Disconnect media browser.
        if (mediaBrowserCompat != null && mediaBrowserCompat.isConnected())
            mediaBrowserCompat.disconnect();
        // Destroy beaconManager.
        if (beaconManager != null && beaconManager.isBound(this))
            beaconManager.unbind(this);
        // Unbind from service.
        if (audioguide) {
            // Exceptions from stopping playback are swallowed so that unbinding and stopping the
            // service still run.
            try {
                MediaControllerCompat.getMediaController(getActivity()).getTransportControls().stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.unbindService(serviceConnectionAudioguide);
            context.stopService(intent);
            // Remove callback.
            handler.removeCallbacks(updateViewAudioguide);
        }
    }

    @Override
    public void onClick(SkimapSearchItem item) {
        // Memorize item.
        MapItem mapItem = item.getMapItem();
        // Hide keyboard.
        fragmentCustomBinding.searchViewSkimapSearch.setQuery("", true);
        // Clearing the query and focus before hiding the keyboard keeps the search view from
        // reopening it.
        fragmentCustomBinding.searchViewSkimapSearch.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getCurrentFocus();
        if (v == null)
            v = new View(getActivity());
        // When nothing has focus, a fresh View is used as the source of the window token passed to
        // hideSoftInputFromWindow.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Remove old marker, polyline, circles and polygons.
        if (activeMarkerSkimapSearch != null) {
            activeMarkerSkimapSearch.remove();
            activeMarkerSkimapSearch = null;
        }
        if (activePolylineSkimapSearch != null) {
            activePolylineSkimapSearch.remove();
            activePolylineSkimapSearch = null;
        }
        if (activeCirclesSkimapSearch != null) {
            for (int i = 0; i < activeCirclesSkimapSearch.size(); i++)
                activeCirclesSkimapSearch.get(i).remove();
            activeCirclesSkimapSearch = null;
        }
        if (activePolygonsSkimapSearch != null) {
            for (int i = 0; i < activePolygonsSkimapSearch.size(); i++)
                activePolygonsSkimapSearch.get(i).remove();
            activePolygonsSkimapSearch = null;
        }
        // Parameters.
        String itemType = mapItem.getItemType();
        // Treating a null type as "default" gives it a marker. Any other type leaves markerOptions
        // null, so nothing new is drawn although the old overlays are already gone.
        if (itemType == null)
            itemType = "default";
        // Check zoom.
        int currentZoom = (int) Math.min(4, Math.max(0, Math.floor(zoom) - 8));
        // Add marker.
        LatLng latLng = null;
        // currentZoom is floor(zoom) - 8 clamped to 0..4. For example, zoom 10.7 gives 2, zoom 14
        // gives 4 and zoom 7 gives 0. It selects marker icon and line width sizes.
        MarkerOptions markerOptions = null;
        if (itemType.compareToIgnoreCase("default") == 0) {
            com.fenbevio.iskilibrary.model.Location location = mapItem.getLocation();
            // An item without a location returns here, leaving the map with no search overlays at
            // all.
            if (location == null)
                return;
            double latitude = 0 - (float) location.getY() / skimapHeight * tileHeight;
            double longitude = 0 + (float) location.getX() / skimapWidth * tileWidth;
            latLng = new LatLng(latitude, longitude);
            markerOptions = new MarkerOptions();
            // Location.
            markerOptions.position(latLng);
            // zIndex 1 keeps the marker on the same level as the polyline, below the circles and
            // arrows at 2.
            markerOptions.zIndex(1);
            // Title.
            Label labelTitle = mapItem.getLabelTitle();
            if (labelTitle != null)
                markerOptions.title(labelTitle.getText());
            // Snippet.
            Label labelSubtitle = mapItem.getLabelSubtitle();
            if (labelSubtitle != null)
                markerOptions.snippet(labelSubtitle.getText());
            // Icon.
            Image imageMarker = mapItem.getImageMarker();
            Label labelMarker = mapItem.getLabelMarker();
            Bitmap bitmap = null;
            // An image marker takes precedence over a label marker. The bitmap is centered on the
            // position; without either, the default marker is used.
            if (imageMarker != null)
                bitmap = imageMarker.getMarkerIcon(null, null, currentZoom);
            else if (labelMarker != null)
                bitmap = labelMarker.getMarkerIcon(null, null, currentZoom);
            if (bitmap != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                markerOptions.anchor(0.5f, 0.5f);
            }
        }
        if (markerOptions != null) {
            // Save parameter.
            activeMapItemSkimapSearch = mapItem;
            // Add marker and show info bubble.
            activeMarkerSkimapSearch = googleMap.addMarker(markerOptions);
            // The tag identifies this marker as the search result among other map markers. The
            // camera update is centered on it at zoomMax and is animated only after all overlays
            // are added.
            activeMarkerSkimapSearch.setTag("skimapSearch");
            activeMarkerSkimapSearch.showInfoWindow();
            // Camera update.
            cameraUpdateSkimapGpsCategory = CameraUpdateFactory.newLatLngZoom(latLng, zoomMax);
            // Add polyline, circles and arrows.
            Line line = skimapSearchLines.get(item.getKeyword());
            // An item whose keyword has no line gets only the marker.
            if (line != null) {
                List<List<Double>> lineCoordinates = line.getCoordinates();
                if (lineCoordinates != null) {
                    // Fresh lists are created so that the next click can remove exactly the
                    // circles and arrows added here.
                    activeCirclesSkimapSearch = new ArrayList<>();
                    activePolygonsSkimapSearch = new ArrayList<>();
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.color(line.getColor());
                    polylineOptions.width(line.getWidth(null, currentZoom));
                    polylineOptions.zIndex(1);
                    // Holds the previous point. Arrows need a direction, so none can be drawn at
                    // the first point.
                    LatLng polygonLast = null;
                    Arrow lineArrow = line.getLineArrow();
                    for (int i = 0; i < lineCoordinates.size(); i++) {
                        // Parameters.
                        List<Double> coordinate = lineCoordinates.get(i);
                        double latitude = 0.0 - coordinate.get(1) / skimapHeight * tileHeight;
                        double longitude = 0.0 + coordinate.get(0) / skimapWidth * tileWidth;
                        LatLng coordinateLatLng = new LatLng(latitude, longitude);
                        // Polyline.
                        polylineOptions.add(coordinateLatLng);
                        // The first point gets the start circle and the last point the end circle.
                        // A one-point line takes only the i == 0 branch, so it never gets an end
                        // circle.
                        if (i == 0) {
                            // Start circle.
                            com.fenbevio.iskilibrary.custom.model.Circle startCircle = line.getStartCircle();
                            if (startCircle != null) {
                                CircleOptions circle = new CircleOptions();
                                circle.fillColor(startCircle.getFillColor());
                                circle.strokeColor(startCircle.getStrokeColor());
                                circle.strokeWidth(HelperModule.getPxFromDp(1));
                                // The radius is in meters: ten times the line width at zoom level
                                // 4. For example, a width of 5 gives a 50 m circle.
                                circle.radius(line.getWidth(null, 4) * 10);
                                circle.center(coordinateLatLng);
                                circle.zIndex(2);
                                // Circles are added even at low zoom and simply hidden below zoom
                                // 11, so they stay in the list for later removal.
                                activeCirclesSkimapSearch.add(googleMap.addCircle(circle));
                                // Adjust draw by zoom.
                                if (zoom < 11)
                                    activeCirclesSkimapSearch.get(activeCirclesSkimapSearch.size() - 1).setVisible(false);
                            }
                        } else if (i == lineCoordinates.size() - 1) {
                            // End circle.
                            com.fenbevio.iskilibrary.custom.model.Circle endCircle = line.getEndCircle();
                            if (endCircle != null) {
                                CircleOptions circle = new CircleOptions();
                                circle.fillColor(endCircle.getFillColor());
                                circle.strokeColor(endCircle.getStrokeColor());
                                circle.strokeWidth(HelperModule.getPxFromDp(1));
                                circle.radius(line.getWidth(null, 4) * 10);
                                circle.center(coordinateLatLng);
                                circle.zIndex(2);
                                activeCirclesSkimapSearch.add(googleMap.addCircle(circle));
                                // Adjust draw by zoom.
                                if (zoom < 11)
                                    activeCirclesSkimapSearch.get(activeCirclesSkimapSearch.size() - 1).setVisible(false);
                            }
                        }
                        // Polygon (arrow).
                        if (lineArrow != null && (i % lineArrow.getFrequency()) == 0 && polygonLast != null) {
                            // An arrow is drawn at every point whose index is a multiple of the
                            // frequency, except index 0. For example, a frequency of 3 gives
                            // arrows at points 3, 6, 9 and so on.
                            PolygonOptions polygonOptions = new PolygonOptions();
                            polygonOptions.fillColor(lineArrow.getFillColor());
                            polygonOptions.strokeColor(lineArrow.getStrokeColor());
                            polygonOptions.zIndex(2);
                            double heading1 = SphericalUtil.computeHeading(polygonLast, coordinateLatLng);
                            // The two back corners lie 450 m from the tip, 12 degrees either side
                            // of the reverse heading. For a heading of 90 they are at 258 and -78.
                            // The fourth point repeats the first to close the triangle.
                            double heading2 = heading1 + 180 - 12;
                            double heading3 = heading1 - 180 + 12;
                            polygonOptions.add(SphericalUtil.computeOffset(coordinateLatLng, 450, heading2));
                            polygonOptions.add(coordinateLatLng);
                            polygonOptions.add(SphericalUtil.computeOffset(coordinateLatLng, 450, heading3));
                            polygonOptions.add(SphericalUtil.computeOffset(coordinateLatLng, 450, heading2));
                            // Arrows are hidden below zoom 12, one level higher than the circles.
                            activePolygonsSkimapSearch.add(googleMap.addPolygon(polygonOptions));
                            // Adjust draw by zoom.
                            if (zoom < 12)
                                activePolygonsSkimapSearch.get(activePolygonsSkimapSearch.size() - 1).setVisible(false);
                        }
                        // Memorize LatLng.
                        polygonLast = coordinateLatLng;
                    }
                    activePolylineSkimapSearch = googleMap.addPolyline(polylineOptions);
                    // Attaches the line's widths to the polyline as its tag, alongside the width
                    // already chosen for currentZoom.
                    activePolylineSkimapSearch.setTag(line.getWidths());
                }
            }
            // Animate camera.
            googleMap.animateCamera(cameraUpdateSkimapGpsCategory);
        }
    }

    @Override
    public void onClick(boolean add) {
        addOrRemoveSkimapFavorite(add);
    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        if (touchHelper != null)
            touchHelper.startDrag(viewHolder);
    }
    /**
     * Held only between activate and deactivate; set to null while the map does not use this
     * fragment as its location source.
     */
    private OnLocationChangedListener onLocationChangedListenerTracking;

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        onLocationChangedListenerTracking = onLocationChangedListener;
        onLocationChangedListenerTracking.onLocationChanged(location);
    }

    @Override
    public void deactivate() {
        onLocationChangedListenerTracking = null;
    }

    /**
     * Shorthand for an indefinite snackbar with a dismiss button, so the message stays until the
     * user closes it.
     */
    private void showSnackbar(String message, int maxLines) {
        showSnackbar(message, maxLines, Snackbar.LENGTH_INDEFINITE, true);
    }

    /**
     * Limits the snackbar text to maxLines. The dismiss action has an empty listener because
     * tapping a Snackbar action already dismisses it.
     */
    private void showSnackbar(String message, int maxLines, int duration, boolean visibleDismissButton) {
        Snackbar snackbar = Snackbar.make(fragmentCustomBinding.frameLayoutRoot, message, duration);
        TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        textView.setMaxLines(maxLines);
        if (visibleDismissButton) {
            snackbar.setAction(resources.getString(com.fenbevio.iskilibrary.R.string.dismiss), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        snackbar.show();
    }

    /**
     * Sensor accuracy changes are ignored; only sensor readings are handled.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
