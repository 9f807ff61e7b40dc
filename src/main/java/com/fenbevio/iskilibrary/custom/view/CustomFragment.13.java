/*
 * Draws a ski map's items and lines as Google Map overlays and resets the screen before each new
 * load. drawOnSkimap turns pixel positions on the ski map image into LatLng values inside a
 * tileWidth by tileHeight extent. It adds markers, polylines, end circles and arrow polygons and
 * files them by category in the active* maps, so a later selection can remove exactly those
 * overlays. reload clears that bookkeeping together with the map, search, toolbar and service
 * state, rebuilds the URL and request body, then hands control to onPrepared or to the view model.
 * moveCamera applies a stored camera update and closes the open info window.
 */
package com.fenbevio.iskilibrary.custom.view;

import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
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
import com.fenbevio.iskilibrary.custom.model.ChangingLabel;
import com.fenbevio.iskilibrary.custom.model.ItemMap;
import com.fenbevio.iskilibrary.custom.model.Line;
import com.fenbevio.iskilibrary.custom.model.Map;
import com.fenbevio.iskilibrary.custom.model.MapItem;
import com.fenbevio.iskilibrary.custom.model.PostBody;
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
import com.fenbevio.iskilibrary.helper.PicassoModule;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;

/**
 * Besides the drawing and reload logic here, the class is the callback target for map, marker,
 * sensor, permission, beacon, search, favorites and drag events, so all of them share the fields
 * below.
 */
public class CustomFragment
        extends BaseFragment
        implements OnClickListener,
        DialogOnClickListener,
        OnMapReadyCallback,
        GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMarkerClickListener,
        CustomViewModelListener,
        MapOnTouchListener,
        SensorEventListener,
        PermissionListener,
        BeaconConsumer,
        SkimapSearchOnClickListener,
        SkimapFavoritesOnClickListener,
        StartDragListener,
        LocationSource {
    private MarkerOptions markerOptionsUserLocation;
    private Marker markerUserLocation;
    /**
     * Items of the map drawn last; the number after the semicolon in a marker tag is an index into
     * this list.
     */
    private List<MapItem> mapItems;
    private Marker activeMarker;
    /**
     * Category of the current drawOnSkimap call; it is the key under which new overlays are filed
     * in the active* maps.
     */
    private String activeCategory;

    private MapItem activeMapItemSkimapSearch;
    private Marker activeMarkerSkimapSearch;
    private List<Polygon> activePolygonsSkimapSearch;
    private Polyline activePolylineSkimapSearch;
    /**
     * Category name to the polylines drawn for it; reload sets this and its sibling maps to null
     * and drawOnSkimap replaces them with empty maps when it clears everything.
     */
    private HashMap<String, List<Polyline>> activePolylines;
    private List<Circle> activeCirclesSkimapSearch;

    private HashMap<String, List<Polygon>> activePolygons;
    /**
     * Last category drawn in single-selection mode; drawing the same category again, ignoring
     * case, toggles it off and resets this to null.
     */
    private String singleSelectionCategoryPrevious;
    /**
     * Whether the previous draw used multiple selection; overlays stack per category only when
     * both this and the current call are true.
     */
    private boolean multipleSelectionPrevious;
    private HashMap<String, List<Marker>> activeMarkers;
    private HashMap<String, List<Circle>> activeCircles;
    private Handler handler;
    private boolean userLocationSetAsDefaultValue;
    private Polyline polylineTracking;
    private com.fenbevio.iskilibrary.custom.model.List list;
    private String searchText;
    private boolean viewBound;
    private boolean timeLogs;
    private long timeTotal;
    private List<ChangingLabel> changingLabels;
    private ChangingLabel changingLabelDuration;
    private ChangingLabel changingLabelStartDate;
    private String p2pIdStart;
    private String p2pIdFinish;
    /**
     * Pending camera move; moveCamera does nothing while it is null.
     */
    private CameraUpdate cameraUpdate;
    private FragmentCustomBinding fragmentCustomBinding;
    private Map map;
    private ItemMap itemMap;
    /**
     * Extent in degrees that the full ski map image spans; pixel coordinates are scaled into it.
     */
    private double tileWidth, tileHeight;
    /**
     * Values that are posted as a PostBody when a request body contains the IM_TEXT_INPUTS token;
     * reload always sets it to null afterwards.
     */
    private HashMap<String, String> textInputs;
    /**
     * Keyed by listId;itemId, for example 12;34, and filled only when the map is a favorites map.
     */
    private HashMap<String, Circle> startCirclesFavorites;
    private HashMap<String, Circle> endCirclesFavorites;
    /**
     * Body that reload reuses when it is called without a new body; it is cleared on every reload.
     */
    private String bodyPrevious;
    /**
     * True while serviceConnection is bound; reload unbinds it and drops the queued updateView
     * runnable.
     */
    private boolean bound;
    private CustomViewModel customViewModel;
    private GoogleMap googleMap;
    private boolean googleMapSetUp;
    private boolean isServiceRunning;
    private HashMap<String, ListAdapter> listAdapters;
    private boolean listOffline;
    private Location location;
    private boolean onMapDrawn;
    private HashMap<String, String> parameters;
    private HashMap<String, Polyline> polylinesFavorites;
    /**
     * Pixel size of the ski map image; it is the divisor when coordinates are converted, so it
     * must be non-zero before drawing.
     */
    private int skimapHeight;
    private int skimapWidth;
    private boolean stopBeaconRanging;
    private String webViewUrl;
    /**
     * Current camera zoom, read when drawing to choose icon sizes and to hide circles below 11 and
     * arrows below 12.
     */
    private float zoom;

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
}
