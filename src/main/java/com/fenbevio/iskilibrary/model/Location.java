package com.fenbevio.iskilibrary.model;

/**
 * A place: latitude and longitude, or on a ski map the pixel position x and y.
 */
public class Location {
    private double latitude;
    private double longitude;
    private double x;
    private double y;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
