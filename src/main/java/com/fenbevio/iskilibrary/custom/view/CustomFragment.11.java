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
package com.fenbevio.iskilibrary.custom.view;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.ItemMultiline;
import com.fenbevio.iskilibrary.custom.model.ItemSkimap;
import com.fenbevio.iskilibrary.custom.model.Line;
import com.fenbevio.iskilibrary.custom.model.Map;
import com.fenbevio.iskilibrary.custom.model.MapItem;
import com.fenbevio.iskilibrary.custom.model.SkimapInfo;
import com.fenbevio.iskilibrary.custom.model.SkimapSearchItem;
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
import com.fenbevio.iskilibrary.helper.SkimapTileProvider;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;
import com.fenbevio.iskilibrary.view.AnimatedCircleView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;

/**
 * Registered inside setUpSkimap as the map's info window click and marker click listener and as
 * the map view's favorites click listener, so those callbacks reach this instance.
 */
public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener,
		CustomViewModelListener, MapOnTouchListener, SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener, SkimapFavoritesOnClickListener,
		StartDragListener, LocationSource {

	private FragmentCustomBinding fragmentCustomBinding;
	private GoogleMap googleMap;
	private CustomViewModel customViewModel;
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
	private List<ImageView> activeImageViews;
	private List<ItemMultiline> activeItems;
	/**
	 * Saved favorites per listId, filled from SharedPreferences; info window tags whose first
	 * component is not a category key index into these lists.
	 */
	private HashMap<String, List<MapItem>> skimapFavorites;
	/**
	 * Saved favorite lines per listId, with no two entries sharing an itemId when compared
	 * ignoring case.
	 */
	private HashMap<String, List<Line>> skimapFavoritesLines;
	/**
	 * Every line that has both a listId and an itemId, keyed by listId and then itemId; a later
	 * line with the same pair replaces the earlier one.
	 */
	private HashMap<String, HashMap<String, Line>> skimapFavoritesLinesTotal;
	/**
	 * Search keyword to line; when two lines share a keyword, the one put last wins.
	 */
	private HashMap<String, Line> skimapSearchLines;
	private List<SkimapSearchItem> skimapSearchItems;
	private List<AnimatedCircleView> activeAnimatedCircleViews;
	private List<Image> activeImages;
	private UserLocationMappingItem coveredArea;
	private Image imageUserLocationMarker;
	private List<UserLocationMappingItem> userLocationMapping;
	private com.fenbevio.iskilibrary.custom.model.List list;
	/**
	 * Pending camera update, animated in the layout callback after the whole-skimap fit.
	 */
	private CameraUpdate cameraUpdateSkimapGpsCategory;
	private List<MapItem> mapItems;
	/**
	 * Markers per key; their tags are "key;index" strings that the camera idle listener splits to
	 * find the MapItem again.
	 */
	private HashMap<String, List<Marker>> activeMarkers;
	/**
	 * Each polyline tag holds a list of widths indexed by the zoom position 0 to 4.
	 */
	private HashMap<String, List<Polyline>> activePolylines;
	private HashMap<String, List<Circle>> activeCircles;
	private HashMap<String, List<Polygon>> activePolygons;
	/**
	 * State of the single search result (its circles, marker, polyline and MapItem), which the
	 * camera idle listener refreshes like the category overlays.
	 */
	private List<Circle> activeCirclesSkimapSearch;
	private Marker activeMarkerSkimapSearch;
	private Polyline activePolylineSkimapSearch;
	/**
	 * mapItemFavorite is set by the info window adapter whenever it builds a window for an item
	 * with both a list id and an item id.
	 */
	private MapItem activeMapItemSkimapSearch, mapItemFavorite;
	private Marker markerFavorite;
	private Map map;
	private boolean disableMarkerCentering;
	private View view;
	/**
	 * Bounds to restore after layout; they take precedence over zoomPercentage and are cleared
	 * once used.
	 */
	private LatLngBounds latLngBounds;
	private float[] orientation;
	private SkimapInfo skimapInfo;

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
}
