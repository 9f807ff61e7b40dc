package com.fenbevio.iskilibrary.memoryleak;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

import java.lang.ref.WeakReference;

/**
 * Passes location updates on to a listener that it holds weakly, so that the location service
 * does not keep a closed screen alive.
 */
public class WeakLocationListener implements LocationListener {

    private final WeakReference<LocationListener> listener;

    public WeakLocationListener(LocationListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationListener locationListener = listener.get();
        if (locationListener != null)
            locationListener.onLocationChanged(location);
    }
}
