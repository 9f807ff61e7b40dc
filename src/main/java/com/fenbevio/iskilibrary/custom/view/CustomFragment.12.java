package com.fenbevio.iskilibrary.custom.view;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.gson.Gson;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.InitialDispatch;
import com.fenbevio.iskilibrary.custom.model.ItemText;
import com.fenbevio.iskilibrary.custom.model.Line;
import com.fenbevio.iskilibrary.custom.model.Map;
import com.fenbevio.iskilibrary.custom.model.MapItem;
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
import com.fenbevio.iskilibrary.helper.LocationModule;
import com.fenbevio.iskilibrary.helper.MapTileProvider;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import com.fenbevio.iskilibrary.tracking.TrackingService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;

public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, CustomViewModelListener, MapOnTouchListener, SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener, SkimapFavoritesOnClickListener, StartDragListener, LocationSource {

    private double tileWidth;
    private double tileHeight;

    private List<UserLocationMappingItem> userLocationMapping;
    private UserLocationMappingItem coveredArea;
    private boolean insideCoveredArea;
    private boolean onMapDrawn;

    private List<MapItem> mapItems;
    private int skimapWidth;
    private int skimapHeight;

    private Marker markerUserLocation;
    private MarkerOptions markerOptionsUserLocation;
    private Image imageUserLocationMarker;
    private Camera camera;
    private CameraPreview cameraPreview;
    private SensorManager sensorManager;

    private CameraUpdate cameraUpdate;
    private CustomViewModel customViewModel;
    private FragmentCustomBinding fragmentCustomBinding;
    private GeolocationPermissions.Callback geolocationCallback;
    private String geolocationRequestOrigin;
    private GoogleMap googleMap;
    private com.fenbevio.iskilibrary.custom.model.List list;
    private Map map;
    private MapView mapView;
    private String searchText;
    private List<TileOverlay> tileOverlays;
    private View view;

    private Polyline polylineTracking;
    private int trackingLineColor;
    private int trackingLineWidth;
    private Location location;
    private boolean isServiceRunning;
    private LocationSource.OnLocationChangedListener onLocationChangedListenerTracking;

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

                checkPermissions(9, Manifest.permission.ACCESS_FINE_LOCATION, CustomFragment.this);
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

    // Web View Interfaces (JavaScript Interface)
    public class P2pHandler {

        @JavascriptInterface
        public void postMessage(final String query) {
            if (query == null) {
                return;
            }

            if (!isAdded()) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    responseFromJavascript = true;
                    reload(url, null, null, query, responseFromJavascript);
                }
            });
        }
    }

    public class LightBoxHandler {

        @JavascriptInterface
        public void postMessage(String dataString) {
            if (dataString == null) {
                return;
            }

            try {
                InitialDispatch initialDispatch = new Gson().fromJson(dataString, InitialDispatch.class);
                onClick(initialDispatch.getDispatch(), initialDispatch.getNavigationDispatch());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
