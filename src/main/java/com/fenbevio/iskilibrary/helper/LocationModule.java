package com.fenbevio.iskilibrary.helper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;

/**
 * Geometry on the map.
 */
public class LocationModule {

    /**
     * The square around the centre whose sides are the radius (in metres) away from it.
     */
    public static LatLngBounds calculateBounds(LatLng center, int radius) {
        double distanceToCorner = radius * Math.sqrt(2.0);
        LatLng southwest = SphericalUtil.computeOffset(center, distanceToCorner, 225.0);
        LatLng northeast = SphericalUtil.computeOffset(center, distanceToCorner, 45.0);
        return new LatLngBounds(southwest, northeast);
    }
}
