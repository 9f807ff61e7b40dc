/*
 * Tracks the device location and, once started, runs as a foreground service with a notification
 * that opens the app's launch activity. onCreate registers one listener with the GPS and network
 * providers, and that listener stores each fix in location. Bound clients get the instance from
 * the binder and read the latest fix through getLocation. When location permission is missing, a
 * Handler reposts the same request after an interval set in resources, and keeps doing so until it
 * succeeds. onDestroy unregisters the listener and drops any pending retry.
 */
package com.fenbevio.iskilibrary.audioplayback;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.fenbevio.iskilibrary.R;

public class AutoplayService extends Service {

    private IBinder autoplayBinder = new AutoplayBinder();
    private Runnable requestLocationUpdates;
    private Handler handler;
    /**
     * Makes the notification and foreground setup run only on the first start; later start
     * requests go straight to super.
     */
    private boolean onStartCommand;
    private LocationManager locationManager;
    private Location location;

    public class AutoplayBinder extends Binder {

        public AutoplayService getAutoplayService() {
            return AutoplayService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The location manager must be assigned first, because the request dereferences it.
        requestLocationUpdates();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (! onStartCommand) {
            onStartCommand = true;
            initializeService();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return autoplayBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            // Unregisters the one listener from both providers at once.
            locationManager.removeUpdates(locationListener);
        }
        if (handler != null) {
            // Cancels a pending retry, which would otherwise register the listener again after the
            // service is gone.
            handler.removeCallbacks(requestLocationUpdates);
        }
    }

    private void initializeService() {
        NotificationCompat.Builder builder;
        // Channels exist only from API 26 on; there "audio" is created, and creating an existing
        // channel again does nothing.
        if (Build.VERSION.SDK_INT < 26) {
            builder = new NotificationCompat.Builder(getApplicationContext());
        } else {
            NotificationChannel notificationChannel = new NotificationChannel("audio",
                    getResources().getString(R.string.audioPlayback), NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(getApplicationContext(), "audio");
        }
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(getResources().getString(R.string.appName));
        builder.setContentText(getResources().getString(R.string.audioguideIsActive));
        Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Request code 2 with FLAG_UPDATE_CURRENT makes later calls update the same PendingIntent
        // instead of adding a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 2, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        startForeground(160387, builder.build());
        // a retry may already have created the handler with pending callbacks
        if (handler == null) {
            handler = new Handler();
        }
    }

    private void requestLocationUpdates() {
        try {
            // Each provider reports at most every 2000 ms and only after 10 m of movement; if the
            // GPS call throws, the network call is skipped too.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000L, 10f, locationListener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000L, 10f, locationListener);
        } catch (SecurityException e) {
            // location permission missing: retry after the configured interval
            if (requestLocationUpdates == null) {
                requestLocationUpdates = new Runnable() {
                    @Override
                    public void run() {
                        requestLocationUpdates();
                    }
                };
            }
            if (handler == null) {
                handler = new Handler();
            }
            // The resource is in seconds, so a value of 30 gives a 30000 ms delay; the same
            // Runnable object is reused, so onDestroy's removeCallbacks reaches it.
            handler.postDelayed(requestLocationUpdates, getResources().getInteger(R.integer.trackingLocationRequestRetryInterval) * 1000);
            e.printStackTrace();
        }
    }

    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location loc) {
            // Both providers write here, so location holds whichever fix arrived last, not the
            // more precise one.
            location = loc;
        }

        @Override
        public void onProviderDisabled(String arg0) {

        }

        @Override
        public void onProviderEnabled(String arg0) {

        }

        @Override
        public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

        }
    };

    /**
     * Returns null until the first fix arrives.
     */
    public Location getLocation() {
        return location;
    }
}
