package com.fenbevio.iskilibrary.custom.model;

/**
 * An area of real coordinates and the ski map pixel that stands for a user inside it.
 */
public class UserLocationMappingItem {
    private double minLatitude;
    private double maxLatitude;
    private double minLongitude;
    private double maxLongitude;
    private double x;
    private double y;

    public double getMinLatitude() {
        return minLatitude;
    }

    public double getMaxLatitude() {
        return maxLatitude;
    }

    public double getMinLongitude() {
        return minLongitude;
    }

    public double getMaxLongitude() {
        return maxLongitude;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
