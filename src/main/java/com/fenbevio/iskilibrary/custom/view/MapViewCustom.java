package com.fenbevio.iskilibrary.custom.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenbevio.iskilibrary.custom.viewmodel.MapOnTouchListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapFavoritesOnClickListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

/**
 * A map that tells its MapOnTouchListener while it is touched (so that the list around it does
 * not scroll), and that makes the favorites button of a ski map marker's info window work: the
 * map draws info windows as pictures, so a tap on the window's button is found by position.
 */
public class MapViewCustom extends MapView {

    private MapOnTouchListener mapOnTouchListener;
    private SkimapFavoritesOnClickListener skimapFavoritesOnClickListener;
    private GoogleMap googleMap;
    private Marker marker;
    private View infoWindow;
    private List<Integer> markerOffsets;
    private int position;
    private boolean isFavorite;

    public MapViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMapOnTouchListener(MapOnTouchListener mapOnTouchListener) {
        this.mapOnTouchListener = mapOnTouchListener;
    }

    public void setSkimapFavoritesOnClickListener(SkimapFavoritesOnClickListener skimapFavoritesOnClickListener) {
        this.skimapFavoritesOnClickListener = skimapFavoritesOnClickListener;
    }

    public void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    /**
     * The marker whose info window shows, the window's view, the marker's heights per zoom
     * position, and whether the marker's object is a favorite.
     */
    public void setMarker(Marker marker, View infoWindow, List<Integer> markerOffsets, int position, boolean isFavorite) {
        this.marker = marker;
        this.infoWindow = infoWindow;
        this.markerOffsets = markerOffsets;
        this.position = position;
        this.isFavorite = isFavorite;
    }

    public void resetMarker() {
        marker = null;
        infoWindow = null;
    }

    /**
     * The zoom position, which picks the marker's height.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (mapOnTouchListener != null) {
            if (action == MotionEvent.ACTION_DOWN)
                mapOnTouchListener.onTouch(true);
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                mapOnTouchListener.onTouch(false);
        }
        if (action == MotionEvent.ACTION_UP && isOnInfoWindow(event) && skimapFavoritesOnClickListener != null) {
            skimapFavoritesOnClickListener.onClick(!isFavorite);
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The info window stands centred above the marker, the marker's height above its point.
     */
    private boolean isOnInfoWindow(MotionEvent event) {
        if (googleMap == null || marker == null || infoWindow == null || markerOffsets == null || markerOffsets.isEmpty())
            return false;
        Point point = googleMap.getProjection().toScreenLocation(marker.getPosition());
        int offset = markerOffsets.get(Math.min(position, markerOffsets.size() - 1));
        int width = infoWindow.getWidth() != 0 ? infoWindow.getWidth() : infoWindow.getMeasuredWidth();
        int height = infoWindow.getHeight() != 0 ? infoWindow.getHeight() : infoWindow.getMeasuredHeight();
        float left = point.x - width / 2f;
        float bottom = point.y - offset;
        return event.getX() >= left && event.getX() <= left + width && event.getY() >= bottom - height && event.getY() <= bottom;
    }
}
