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

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.Arrow;
import com.fenbevio.iskilibrary.custom.model.Configuration;
import com.fenbevio.iskilibrary.custom.model.InitialDispatch;
import com.fenbevio.iskilibrary.custom.model.ItemMultiline;
import com.fenbevio.iskilibrary.custom.model.Line;
import com.fenbevio.iskilibrary.custom.model.MapItem;
import com.fenbevio.iskilibrary.custom.model.SkimapSearchItem;
import com.fenbevio.iskilibrary.custom.model.SlideInPanel;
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
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;

/**
 * Implements many callback interfaces so that this one object serves as listener for map events,
 * sensors, permissions, beacons, the search and favorites lists and drag requests.
 */
public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener, OnMapReadyCallback,
        GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, CustomViewModelListener, MapOnTouchListener,
        SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener, SkimapFavoritesOnClickListener,
        StartDragListener, LocationSource {
    // Variables.
    private FragmentCustomBinding fragmentCustomBinding;
    /**
     * Supplies the custom model and the p2p user-location flag read by ApiReadyHandler.
     */
    private CustomViewModel customViewModel;

    private Dispatch dispatch;
    private com.fenbevio.iskilibrary.custom.model.List list;
    /**
     * Set to true by onRestoreInstanceState when the screen orientation differs from the one last
     * recorded.
     */
    private boolean adjustSkimap;
    /**
     * Must already be set when a search item is clicked, because onClick(SkimapSearchItem) adds
     * overlays to it without a null check.
     */
    private GoogleMap googleMap;

    /**
     * Holds the last non-empty id reported by FavoritesHandler; an empty report leaves it
     * unchanged.
     */
    private String mapFavoriteId;

    /**
     * Stored as "latitude;longitude" text and split on ';' when passed to JavaScript, so it must
     * contain exactly one separator.
     */
    private String p2pIdStart;
    private String p2pMarkerColorStart;
    private String p2pMarkerColorFinish;
    private String p2pTextHeadingFinish;
    private Label p2pTextHeadingLabel;
    private boolean p2pUserLocation;
    /**
     * Guards the one-time filling of the p2p start with the user location, so later ready messages
     * do not overwrite a start the user has chosen.
     */
    private boolean userLocationSetAsDefaultValue;

    private MapView mapFragment;
    private MapView mapView;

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

    // Skimap.
    private float zoom;
    /**
     * A value of 0 is treated by onRestoreInstanceState as "skimap not set up yet".
     */
    private float zoomMin;
    private int zoomMax;

    /**
     * Map-coordinate extent covered by the whole skimap. A pixel (x, y) becomes latitude -(y /
     * skimapHeight * tileHeight) and longitude x / skimapWidth * tileWidth. For example, with a
     * 1000x1000 skimap, tileWidth 360 and tileHeight 80, pixel (250, 500) maps to latitude -40 and
     * longitude 90.
     */
    private double tileWidth;
    private double tileHeight;
    private int skimapWidth;
    private int skimapHeight;

    /**
     * When false, FavoritesHandler ignores every message.
     */
    private boolean mapFavoriteEnabled;
    private DataFavorite mapFavoriteIsFavorite;
    private DataFavorite mapFavoriteNotFavorite;
    private String mapFavoriteListId;

    /**
     * These p2p views may be null; ApiReadyHandler checks them before use.
     */
    private ImageView imageViewP2pStart;
    private TextView textViewP2pStart;
    private TextView textViewP2pTextHeading;
    /**
     * Lines drawn for a search result, keyed by the search item's keyword.
     */
    private HashMap<String, Line> skimapSearchLines;
    private CameraUpdate cameraUpdateSkimapGpsCategory;
    /**
     * The currently drawn search overlays. They are null when nothing is drawn and are removed at
     * the start of every search click, so at most one result is shown at a time.
     */
    private MapItem activeMapItemSkimapSearch;
    private Marker activeMarkerSkimapSearch;
    private Polyline activePolylineSkimapSearch;
    private List<Circle> activeCirclesSkimapSearch;
    private List<Polygon> activePolygonsSkimapSearch;

    private MediaBrowserCompat mediaBrowserCompat;
    /**
     * When true, onDestroy stops playback, unbinds and stops the audioguide service and removes
     * the pending view-update callback.
     */
    private boolean audioguide;
    private boolean responseFromJavascript;

    private BeaconManager beaconManager;

    /**
     * Last orientation seen, compared in onRestoreInstanceState to detect rotation.
     */
    private int screenOrientation;
    private Handler handler;
    private ItemTouchHelper touchHelper;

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

    // Location.
    private Location location;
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
