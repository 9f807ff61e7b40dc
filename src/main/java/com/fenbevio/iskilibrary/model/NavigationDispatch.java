/*
 * Holds the settings of one navigation action as read from JSON by Gson: type, request method, URL
 * and parameters, labels, and map and list options. Most getters return the stored value as is. A
 * few derive a value on first use and store it back, so calling them changes the object: the map
 * type and selection color are cached in transient fields, and the method, picture limit and zoom
 * percentage are rewritten in place.
 */
package com.fenbevio.iskilibrary.model;

import com.google.android.gms.maps.GoogleMap;
import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.custom.model.ActionSheetItem;
import com.fenbevio.iskilibrary.helper.HelperModule;

import java.util.HashMap;
import java.util.List;

public class NavigationDispatch{

    /**
     * Transient caches for getMapType and getColorIsSelected, skipped by Gson; 0 means not
     * computed yet.
     */
    private transient int mapType, colorIsSelected;
    private float zoomPercentageMultiplier;
    private int maxNumberOfPictures;
    private Label labelTitle, labelMessage;
    private List<ActionSheetItem> items;
    private String type;
    private String statisticType;
    private String trackType;
    private String method, url;
    private Object body;
    private String listId;
    private String itemId;
    private DataFavorite dataIsFavorite, dataNotFavorite;
    private HashMap<String, String> parameters;
    @SerializedName("colorIsSelected")
    private String colorIsSelectedOriginal;
    private Image imageIsSelected;
    private String params;
    private String title, subtitle;
    private Location location;
    private String checkpointsId;
    private String category;
    private String[] geometrySets;
    private float zoomPercentage;
    private List<String> customTilesUrls;
    @SerializedName("mapType")
    private String mapTypeOriginal;
    private String sortKey;
    private String order;
    private boolean multipleSelection;
    private String id;
    private boolean initialDispatch;
    private boolean fillScreen;

    public String getOrder() {
        return order;
    }

    public String gerSortKey() {return sortKey;}

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatisticType() {return statisticType;}

    public String getUrl() {return url;}

    public int getMapType() {
        // A value starting with satellite (matched case-sensitively) gives satellite, while
        // standard and customTiles match in any case, and customTiles shows no base map.
        // MAP_TYPE_NONE is 0, so that case is worked out again on every call, with the same
        // result.
        if(mapTypeOriginal == null)
            return GoogleMap.MAP_TYPE_HYBRID;
        if(mapType == 0) {
            if(mapTypeOriginal.startsWith("satellite"))
                mapType = GoogleMap.MAP_TYPE_SATELLITE;
            else if(mapTypeOriginal.compareToIgnoreCase("standard") == 0)
                mapType = GoogleMap.MAP_TYPE_NORMAL;
            else if(mapTypeOriginal.compareToIgnoreCase("customTiles") == 0)
                mapType = GoogleMap.MAP_TYPE_NONE;
            else
                mapType = GoogleMap.MAP_TYPE_HYBRID;
        }
        return mapType;
    }

    public Label getLabelTitle() {
        return labelTitle;
    }

    public Label getLabelMessage() {return labelMessage;}

    public List<ActionSheetItem> getItems() {return items;}

    public HashMap<String, String> getParameters() {return parameters;}

    public Object getBody() {
        return body;
    }

    /**
     * A missing method is stored as get, so callers never see null.
     */
    public String getMethod() {
        if(method == null)
            method = "get";
        return method;
    }

    public void setParameters(HashMap<String, String> parameters) {
        this.parameters = parameters;
    }

    public String getItemId() {return itemId;}

    public String getListId() {return listId;}

    public Image getImageIsSelected() {
        return imageIsSelected;
    }

    public int getColorIsSelected() {
        // Parsed once from the colorIsSelected string; a missing string gives 0.
        if(colorIsSelectedOriginal == null)
            return 0;
        if(colorIsSelected == 0)
            colorIsSelected = HelperModule.getColor(colorIsSelectedOriginal);
        return colorIsSelected;
    }

    public DataFavorite getDataIsFavorite() {
        return dataIsFavorite;
    }

    public DataFavorite getDataNotFavorite() {
        return dataNotFavorite;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTrackType() {return trackType;}

    public String getCheckpointsId() {
        return checkpointsId;
    }

    public String[] getGeometrySets() {return geometrySets;}

    public String getCategory() {
        return category;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * The multiplier is applied once and then cleared, so repeated calls do not compound: a
     * zoomPercentage of 50 with a multiplier of 1.2 returns 60 now and 60 on later calls. A
     * multiplier of 0 or below leaves the value unchanged.
     */
    public float getZoomPercentage() {
        if(zoomPercentageMultiplier > 0.0f) {
            zoomPercentage *= zoomPercentageMultiplier;
            zoomPercentageMultiplier = 0.0f;
        }
        return zoomPercentage;
    }

    public int getMaxNumberOfPictures() {
        // 0, which is also the value when the JSON omits the field, is replaced by a limit of 10.
        if(maxNumberOfPictures == 0)
            maxNumberOfPictures = 10;
        return maxNumberOfPictures;
    }

    public List<String> getCustomTilesUrls() {return customTilesUrls;}

    public boolean getMultipleSelection() {
        return multipleSelection;
    }

    public boolean getInitialDispatch() {
        return initialDispatch;
    }

    public void setInitialDispatch(boolean initialDispatch) {
        this.initialDispatch = initialDispatch;
    }

    public boolean getFillScreen() {return fillScreen;}

    public String getParams() {
        return params;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
