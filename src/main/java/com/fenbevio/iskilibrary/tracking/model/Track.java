package com.fenbevio.iskilibrary.tracking.model;

import java.util.List;

/**
 * A finished recording as it is uploaded, or saved as JSON under tracks/ when the upload fails.
 * Distances in km, altitudes in metres, speeds in km/h, the duration in seconds; the track is the
 * points as "longitude,latitude,0,time" joined by spaces. The images are the files of the photos
 * that go with it.
 */
public class Track {
    private float distance;
    private float distance_up;
    private float distance_down;
    private float altitude_up;
    private float altitude_down;
    private float highest_point;
    private float speed_avg;
    private float speed_max;
    private int steps_total;
    private long duration;
    private String startdate;
    private String track;
    private String type;
    private String[] geometrySets;
    private List<String> images;

    public Track(float distance, float distance_up, float distance_down, float altitude_up, float altitude_down, float highest_point, float speed_avg, float speed_max, int steps_total, long duration, String startdate, String track, String type, String[] geometrySets) {
        this.distance = distance;
        this.distance_up = distance_up;
        this.distance_down = distance_down;
        this.altitude_up = altitude_up;
        this.altitude_down = altitude_down;
        this.highest_point = highest_point;
        this.speed_avg = speed_avg;
        this.speed_max = speed_max;
        this.steps_total = steps_total;
        this.duration = duration;
        this.startdate = startdate;
        this.track = track;
        this.type = type;
        this.geometrySets = geometrySets;
    }

    public float getDistance() {
        return distance;
    }

    public float getDistance_up() {
        return distance_up;
    }

    public float getDistance_down() {
        return distance_down;
    }

    public float getAltitude_up() {
        return altitude_up;
    }

    public float getAltitude_down() {
        return altitude_down;
    }

    public float getHighest_point() {
        return highest_point;
    }

    public float getSpeed_avg() {
        return speed_avg;
    }

    public float getSpeed_max() {
        return speed_max;
    }

    public int getSteps_total() {
        return steps_total;
    }

    public long getDuration() {
        return duration;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getTrack() {
        return track;
    }

    public String getType() {
        return type;
    }

    public String[] getGeometrySets() {
        return geometrySets;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
