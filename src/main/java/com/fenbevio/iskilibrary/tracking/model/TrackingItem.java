/*
 * Holds one snapshot of a recording's running values, in the units named above, for a screen to
 * show. TrackingService builds a new one from its fields each time getTrackingItem is called. The
 * class has no setters, so a snapshot keeps the values it was built with.
 */
package com.fenbevio.iskilibrary.tracking.model;

/**
 * The current values of a recording: distances in metres, altitudes in metres, speeds in km/h,
 * and steps.
 */
public class TrackingItem {
    /**
     * The no-argument constructor leaves all these fields at their Java default of 0.
     */
    private float distanceTotal;
    private float distanceUp;
    private float distanceDown;
    private float altitudeCurrent;
    private float altitudeUp;
    private float altitudeDown;
    /**
     * speedCurrent comes from the latest fix, speedAverage from the whole elapsed time since the
     * start, and speedMax from the highest speedCurrent so far.
     */
    private float speedCurrent;
    private float speedAverage;
    private float speedMax;
    private int stepsTotal;

    /**
     * All zero: the values before the first fix.
     */
    public TrackingItem() {
    }

    /**
     * The arguments come in the same order as the fields.
     */
    public TrackingItem(float distanceTotal, float distanceUp, float distanceDown, float altitudeCurrent, float altitudeUp,
                        float altitudeDown, float speedCurrent, float speedAverage, float speedMax, int stepsTotal) {
        this.distanceTotal = distanceTotal;
        this.distanceUp = distanceUp;
        this.distanceDown = distanceDown;
        this.altitudeCurrent = altitudeCurrent;
        this.altitudeUp = altitudeUp;
        this.altitudeDown = altitudeDown;
        this.speedCurrent = speedCurrent;
        this.speedAverage = speedAverage;
        this.speedMax = speedMax;
        this.stepsTotal = stepsTotal;
    }

    public float getDistanceTotal() {
        return distanceTotal;
    }

    public float getDistanceUp() {
        return distanceUp;
    }

    public float getDistanceDown() {
        return distanceDown;
    }

    public float getAltitudeCurrent() {
        return altitudeCurrent;
    }

    public float getAltitudeUp() {
        return altitudeUp;
    }

    public float getAltitudeDown() {
        return altitudeDown;
    }

    public float getSpeedCurrent() {
        return speedCurrent;
    }

    public float getSpeedAverage() {
        return speedAverage;
    }

    public float getSpeedMax() {
        return speedMax;
    }

    public int getStepsTotal() {
        return stepsTotal;
    }
}
