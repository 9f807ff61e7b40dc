/*
 * Holds edge insets in points from deserialized data and converts them once into a cached pixel
 * array ordered left, top, right, bottom.
 */
package com.fenbevio.iskilibrary.model;

import com.fenbevio.iskilibrary.helper.HelperModule;

public class Insets {

    private int left;
    private int top;
    private int right;
    private int bottom;

    private transient int[] paddings;

    public int[] getPaddings() {
        if (paddings == null) {
            paddings = new int[4];
            paddings[0] = HelperModule.getPxFromPt(left);
            paddings[1] = HelperModule.getPxFromPt(top);
            paddings[2] = HelperModule.getPxFromPt(right);
            paddings[3] = HelperModule.getPxFromPt(bottom);
        }
        return paddings;
    }

    /**
     * Clamps the cached array in place, left to at least 0 and right to at least 2, so later
     * getPaddings calls see these values.
     */
    public void adaptPaddings() {
        paddings = getPaddings();
        paddings[0] = Math.max(0, paddings[0]);
        paddings[2] = Math.max(2, paddings[2]);
    }
}
