/*
 * Base model for list and layout items parsed by Gson, which subclasses extend with their own
 * content. It keeps dispatches, position, sort keys, location, distance, keywords and sizing, and
 * converts raw values lazily: point sizes to pixels and colour strings to ints, cached in
 * transient fields Gson ignores. Subclasses override the dispatch getters to fall back on nested
 * content and replaceImDistance to fill a distance placeholder; the base version does nothing.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Location;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

import java.util.HashMap;

public class Item {

    //	a dispatch without a type is discarded
    protected NavigationDispatch navigationDispatch;
    public NavigationDispatch getNavigationDispatch() {
        if (navigationDispatch!=null&&navigationDispatch.getType()==null) navigationDispatch = null;
        return navigationDispatch;
    }
    public void setNavigationDispatch(NavigationDispatch aND) {
        navigationDispatch = aND;
    }

    private Dispatch dispatch;
    public Dispatch getDispatch() {
        if (dispatch!=null&&dispatch.getType()==null) dispatch = null;
        return dispatch;
    }
    public void setDispatch(Dispatch aD) {
        dispatch = aD;
    }

    private transient int position;
    public int getPosition() {
        return position;
    }
    public void setPosition(int aPosition) {
        position = aPosition;
    }


    private HashMap <String, Object> sortKeys;

    @SerializedName(value="viewType", alternate = "itemType")
    private String itemType;
    /**
     * Resolution order: the viewType or itemType key, then subtype, then the class name with its
     * first four characters dropped and its first letter lowercased, e.g. ItemMultiline gives
     * "Multiline" then "multiline"; the result is cached in itemType.
     */
    public String getItemType(){
        if (itemType==null) {
            if (subtype==null) {
                String type = this.getClass().getSimpleName().substring(4);
                String firstLetter = type.substring(0,1);
                itemType = type.replaceFirst(firstLetter, firstLetter.toLowerCase());
            } else
                itemType = subtype;
        }
        return itemType;
    }

    public void setItemType(String anItemType) {
        itemType = anItemType;
    }

    private Location location;
    public Location getLocation(){return location;}

    private double distance;
    public double getDistance(){return distance;}
    public void setDistance(double aDistance){
        distance = aDistance;
    }

    private String[] keywords;

    public String[] getKeywords(){return keywords;}
    /**
     * The key "distance" in any case reads the distance field, with 0 reported as null so an unset
     * distance sorts as missing; any other key looks up sortKeys, giving null when the map is
     * absent.
     */
    public Object getSortValue(String key){
        if (key.compareToIgnoreCase("distance")==0) {
            if (distance==0) return null;
            return distance;
        }
        if (sortKeys==null) return null;
        return sortKeys.get(key);
    }

    private float aspectRatio;
    public float getAspectRatio(){return aspectRatio;}

    private String subtype;

    @SerializedName("height")
    private int heightOriginal;
    private transient int height;
    /**
     * Returns 0 when no height was given or preferAspectRatio is set, leaving size to the aspect
     * ratio; otherwise converts points to pixels once and caches the result.
     */
    public int getHeight(){
        if (heightOriginal==0) return 0;
        if (preferAspectRatio) return 0;
        if (height==0) height = HelperModule.getPxFromPt(heightOriginal);
        return height;
    }
    @SerializedName("width")
    private int widthOriginal;
    public int getWidth() {
        if (widthOriginal == 0) return 0;
        if (preferAspectRatio) return 0;
        if (width == 0) width = HelperModule.getPxFromPt(widthOriginal);
        return width;
    }
    /**
     * Overrides the cached pixel width, but getWidth still returns 0 while widthOriginal is 0 or
     * preferAspectRatio is set.
     */
    public void setWidth(int aPixels) {
        width = (aPixels);
    }
    private transient int width;
    @SerializedName("backgroundColor")
    private String backgroundColorOriginal;
    private transient int backgroundColor;
    public int getBackgroundColor(){
        if (backgroundColorOriginal==null) return 0;
        if (backgroundColor==0) backgroundColor = HelperModule.getColor(backgroundColorOriginal);
        return backgroundColor;
    }
    private String distribution;        //  "flex" / "alignLeft" / "alignRight" / "spaceAround"
    public String getDistribution(){
        return distribution;
    }

    public void replaceImDistance(String aDistance) {
        return;
    }

    private boolean preferAspectRatio;
}
