/*
 * Describes a map line parsed from JSON: its coordinates, optional start and end circles and
 * arrow, ids, keywords, and raw width and color values. Getters convert the raw values on first
 * use and cache the results in transient fields, which Gson skips, so tag and the caches only ever
 * hold runtime state.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.helper.HelperModule;

import java.util.ArrayList;

public class Line {
    private String[] keywords;
    private String listId;
    private String itemId;
    private Circle startCircle;
    private Circle endCircle;
    private Arrow lineArrow;
    private transient String tag;
    private java.util.List<java.util.List<Double>> coordinates;
    @SerializedName("width")
    private int widthOriginal;
    @SerializedName("color")
    private String colorOriginal;
    private transient int width;
    private transient int color;
    private transient java.util.List<Integer> widths;

    public int getColor() {
        if ( colorOriginal == null )
            return 0;

        // Zero marks the cache as empty, so a color that converts to 0 is recomputed on every
        // call.
        if ( color == 0 )
            color = HelperModule.getColor( colorOriginal );

        return color;
    }

    public int getWidth() {
        if ( widthOriginal == 0 )
            return 0;

        if ( width == 0 )
            width = HelperModule.getPxFromPt(widthOriginal);

        return width;
    }

    /**
     * On the first call, builds one width per zoom level: 35 percent of each level's converted
     * line width, truncated to int, so 20 becomes 7 and 10 becomes 3. Later calls reuse that list
     * whatever list is passed, and zoom must be a valid index into it.
     */
    public int getWidth(java.util.List<ZoomLevelDimension> zoomLevelDimensions, int zoom) {
        if (widths == null) {
            widths = new ArrayList<>();

            for (int i = 0; i < zoomLevelDimensions.size(); i++) {

                int lineWidth = (int) (zoomLevelDimensions.get(i).getLineWidth() * 0.35f);
                widths.add(lineWidth);
            }
        }

        return widths.get(zoom);
    }

    public java.util.List<Integer> getWidths() {
        return widths;
    }

    public java.util.List<java.util.List<Double>> getCoordinates() {
        return coordinates;
    }

    public Circle getStartCircle() {
        return startCircle;
    }

    public Circle getEndCircle() {
        return endCircle;
    }

    public Arrow getLineArrow() {
        return lineArrow;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public String getListId() {
        return listId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
