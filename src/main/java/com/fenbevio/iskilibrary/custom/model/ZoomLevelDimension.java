/*
 * Holds the line width and the marker width and height for one zoom level, parsed from JSON. Each
 * raw value is converted through HelperModule.getPxFromPt on first request and cached in a
 * transient field.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.helper.HelperModule;

public class ZoomLevelDimension {
    @SerializedName("lineWidth")
    private int lineWidthOriginal;
    private transient int lineWidth;
    @SerializedName("markerWidth")
    private int markerWidthOriginal;
    private transient int markerWidth;
    @SerializedName("markerHeight")
    private int markerHeightOriginal;
    private transient int markerHeight;

    public int getMarkerWidth() {
        // A raw 0 returns 0 at once; a cached 0 means not yet converted, so a value that converts
        // to 0 is recomputed on each call.
        if ( markerWidthOriginal == 0 )
            return 0;

        if ( markerWidth == 0 )
            markerWidth = HelperModule.getPxFromPt(markerWidthOriginal);

        return markerWidth;
    }

    public int getMarkerHeight() {
        if ( markerHeightOriginal == 0 )
            return 0;

        if ( markerHeight == 0 )
            markerHeight = HelperModule.getPxFromPt(markerHeightOriginal);

        return markerHeight;
    }

    /**
     * Line.getWidth scales this value by 0.35 for each zoom level.
     */
    public int getLineWidth() {
        if (lineWidthOriginal == 0)
            return 0;

        if (lineWidth == 0)
            lineWidth = HelperModule.getPxFromPt(lineWidthOriginal);

        return lineWidth;
    }
}
