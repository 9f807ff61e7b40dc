/*
 * Gson-bound data for one action sheet entry: a label with its dispatches, plus fields for fences
 * and trigger messages, audio and media playback. Most getters return the parsed value as is; the
 * location getter converts on demand and the radius getter supplies a default.
 */
package com.fenbevio.iskilibrary.custom.model;

import android.location.Location;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

public class ActionSheetItem {
    //	generic:
    private NavigationDispatch navigationDispatch;
    public NavigationDispatch getNavigationDispatch() {
        return navigationDispatch;
    }
    private Dispatch dispatch;
    public Dispatch getDispatch() {
        return dispatch;
    }
    private Label label;
    public Label getLabel() {
        return label;
    }

//	triggerMessage, fence:

    @SerializedName("location")
    private com.fenbevio.iskilibrary.model.Location locationOriginal;
    private transient Location location;
    /**
     * Converts the parsed library location into an android.location.Location with an empty
     * provider on first call and caches it in a transient field that Gson skips; returns null
     * while no location was parsed.
     */
    public Location getLocation(){
        if (locationOriginal==null) return null;
        if (location==null){
            location = new Location("");
            location.setLatitude(locationOriginal.getLatitude());
            location.setLongitude(locationOriginal.getLongitude());
        }
        return location;
    }

    private int radius;
    /**
     * Treats 0, whether absent or given explicitly, as unset and writes back 100 instead.
     */
    public int getRadius() {
        if (radius==0){
            radius = 100;
        }
        return radius;
    }

    //	audio
    private String fileName;
    public String getFileName() {
        return fileName;
    }

    private String url;
    public String getUrl() {
        return url;
    }

//	media
    private String title;
    public String getTitle() {
        return title;
    }

    private String album;
    public String getAlbum() {
        return album;
    }

    private String artist;
    public String getArtist() {
        return artist;
    }

    private Image imageThumbnail;
    public Image getImageThumbnail() {
        return imageThumbnail;
    }

}
