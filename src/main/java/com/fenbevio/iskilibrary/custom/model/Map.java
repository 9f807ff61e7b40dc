/*
 * Configures a map screen parsed from JSON: markers, lines, badges, custom tile URLs, an optional
 * tracking line, per-zoom dimensions and nested category maps keyed by name. Height and map type
 * are derived lazily from their raw JSON fields and cached in transient fields, and setters can
 * override both at runtime. The favorites flag is transient too, so it exists only once code sets
 * it.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Button;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Location;

import java.util.HashMap;

public class Map {
    private String name;
    private java.util.List<MapItem> items;
    @SerializedName("mapType")
    private String mapTypeOriginal;
    private boolean excludeFromSkimapSearch;
    private transient boolean mapTypeSet;
    private float aspectRatio;
    private boolean hideUserLocation;
    @SerializedName("height")
    private int heightOriginal;
    private transient int height;
    private java.util.List<String> customTilesUrls;
    private java.util.List<Line> lines;
    private java.util.List<Button> badges;
    private Image imageUserLocationMarker;
    private Location fakeLocation;
    private java.util.List<Item> subHeadersTop;
    private String itemType;
    private transient int mapType;
    private Line trackingLine;
    private boolean showTrackingLine;
    /**
     * Each category value is itself a Map, so categories can nest.
     */
    private HashMap<String, Map> categories;
    private java.util.List<ZoomLevelDimension> zoomLevelDimensions;

    private transient boolean favorites;

    public java.util.List<MapItem> getItems() {
        return items;
    }

    public void setItems(java.util.List<MapItem> items) {
        this.items = items;
    }

    public String getItemType() {
        return itemType;
    }

    public boolean getHideUserLocation() {
        return hideUserLocation;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getHeight() {
        // Returns 0 whenever the JSON height is 0, even after setHeight; otherwise the value is
        // converted once and reused while non-zero.
        if ( heightOriginal == 0 )
            return 0;

        if ( height == 0 )
            height = HelperModule.getPxFromPt( heightOriginal );

        return height;
    }

    /**
     * Replaces the cached height; passing 0 makes the next getHeight recompute from the JSON
     * value.
     */
    public void setHeight( int height ) {
        this.height = height;
    }

    public int getMapType() {
        // A value from setMapType wins over anything derived from JSON.
        if ( mapTypeSet )
            return mapType;

        // A missing mapType gives 4 without caching anything.
        if ( mapTypeOriginal == null )
            return 4;

        // Names starting with satellite (case-sensitive) give 2. Standard gives 1 and customTiles
        // gives 0, both ignoring case, and anything else gives 4. For example, satelliteHybrid
        // gives 2 and Standard gives 1. Because 0 also marks the cache as empty, customTiles is
        // re-derived on each call, with the same result.
        if ( mapType == 0 ) {
            if ( mapTypeOriginal.startsWith( "satellite" ) )
                mapType = 2;
            else if ( mapTypeOriginal.compareToIgnoreCase( "standard" ) == 0 )
                mapType = 1;
            else if ( mapTypeOriginal.compareToIgnoreCase( "customTiles" ) == 0 )
                mapType = 0;
            else
                mapType = 4;
        }

        return mapType;
    }

    /**
     * Fixes the type for every later getMapType call, including a value of 0.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
        mapTypeSet = true;
    }

    public java.util.List<Line> getLines() {
        return lines;
    }

    public void setLines(java.util.List<Line> lines) {
        this.lines = lines;
    }

    public boolean getShowTrackingLine() {
        return showTrackingLine;
    }

    public Line getTrackingLine() {
        return trackingLine;
    }

    public java.util.List<Button> getBadges() {
        return badges;
    }

    public Image getImageUserLocationMarker() {
        return imageUserLocationMarker;
    }

    public Location getFakeLocation() {
        return fakeLocation;
    }

    public String getName() {
        return name;
    }

    public HashMap<String, Map> getCategories() {
        return categories;
    }

    public java.util.List<String> getCustomTilesUrls() {
        return customTilesUrls;
    }

    public void setCustomTilesUrls(java.util.List<String> customTilesUrls) {
        this.customTilesUrls = customTilesUrls;
    }

    public java.util.List<Item> getSubHeadersTop() {
        return subHeadersTop;
    }

    public boolean getExcludeFromSkimapSearch() {
        return excludeFromSkimapSearch;
    }

    public java.util.List<ZoomLevelDimension> getZoomLevelDimensions() {
        return zoomLevelDimensions;
    }

    public boolean isFavorites() {
        return favorites;
    }

    public void setFavorites(boolean favorites) {
        this.favorites = favorites;
    }
}
