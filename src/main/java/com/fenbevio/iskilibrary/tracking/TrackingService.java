/*
 * Records one tracking session for as long as the service lives, and screens that bind to it read
 * the results through TrackingBinder. onCreate fixes the start time and date and registers a GPS
 * listener and a step-counter listener. onStartCommand takes the track type and geometry sets from
 * the intent and puts the service in the foreground. Each GPS fix goes through addLocation, which
 * updates the running totals and appends to the parallel lists locations and times.
 * getTrackingItem turns those fields into a snapshot, and onDestroy unregisters both listeners.
 */
package com.fenbevio.iskilibrary.tracking;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.fenbevio.iskilibrary.base.BaseApplication;
import com.fenbevio.iskilibrary.helper.DateModule;
import com.fenbevio.iskilibrary.tracking.model.TrackingItem;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fenbevio.iskiusa.R;

/**
 * Records a session in the foreground while it runs: every location fix (with its time), the
 * distances and altitudes up and down, the speeds and the steps. The start intent names the track
 * type and the geometry sets; the start date names the folder tracks/START_DATE where the
 * session's photos go. Bound screens read the session through TrackingBinder.
 */
public class TrackingService extends Service {

    /**
     * A bound client gets this binder and calls getTrackingService on it to reach this instance
     * directly; there is no IPC, so the client must run in the same process.
     */
    private final IBinder trackingBinder = new TrackingBinder();
    /**
     * Has the same index as times: entry i of each comes from the same fix.
     */
    private final List<LatLng> locations = new ArrayList<>();
    private final List<String> times = new ArrayList<>();
    private final StringBuilder trackingLogs = new StringBuilder();
    private LocationManager locationManager;
    private SensorManager sensorManager;
    /**
     * The latest fix, or null before the first one; addLocation measures distance, climb and
     * elapsed time against it.
     */
    private Location location;
    private long startTime;
    private String startDate;
    private String trackType;
    private String[] geometrySets;
    private float distanceTotal, distanceUp, distanceDown;
    /**
     * altitudeMax starts at the lowest float so the first fix always replaces it; getAltitudeMax
     * hides this start value by returning 0 while there are no fixes.
     */
    private float altitudeUp, altitudeDown, altitudeMax = -Float.MAX_VALUE;
    private float speedCurrent, speedMax;
    private int stepsTotal;
    /**
     * -1 means no step event yet; the first event stores the counter's reading here as the
     * baseline.
     */
    private float stepsAtStart = -1;

    public class TrackingBinder extends Binder {
        public TrackingService getTrackingService() {
            return TrackingService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set once for each service instance; getTrackingItem measures the average speed from this
        // point.
        startTime = System.currentTimeMillis();
        // The pattern keeps milliseconds and the zone offset, so two sessions started in the same
        // second still get different dates.
        startDate = DateModule.getDate(new Date(startTime), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        ((BaseApplication) getApplication()).setStartDate(startDate);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // When location permission is missing or the GPS provider can't be used, the failure is
        // only logged and the service keeps running without fixes.
        try {
            // Asks for an update about every 1000 ms, with a minimum distance of 0 so that a fix
            // arrives even when the user stands still.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, locationListener);
        } catch (SecurityException | IllegalArgumentException e) {
            log("no location updates: " + e.getMessage());
        }
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Without a step-counter sensor nothing is registered, and stepsTotal stays 0.
        Sensor stepCounter = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (stepCounter != null)
            sensorManager.registerListener(stepListener, stepCounter, SensorManager.SENSOR_DELAY_NORMAL);
        log("started " + startDate);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An extra replaces the stored value only when it is present, so a later start command
        // without extras keeps the earlier track type and geometry sets.
        if (intent != null) {
            if (intent.getStringExtra("trackType") != null)
                trackType = intent.getStringExtra("trackType");
            if (intent.getStringArrayExtra("geometrySets") != null)
                geometrySets = intent.getStringArrayExtra("geometrySets");
        }
        // The notification keeps the service in the foreground so it keeps recording while no
        // screen shows it.
        startForeground(160388, createNotification());
        // START_NOT_STICKY: if the system kills the service, it does not recreate it.
        return START_NOT_STICKY;
    }

    private android.app.Notification createNotification() {
        NotificationCompat.Builder builder;
        // Notification channels exist from API 26 on; below that the builder is made without a
        // channel id.
        if (Build.VERSION.SDK_INT < 26) {
            builder = new NotificationCompat.Builder(getApplicationContext());
        } else {
            NotificationChannel notificationChannel = new NotificationChannel("tracking",
                    getResources().getString(R.string.tracking), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(getApplicationContext(), "tracking");
        }
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(getResources().getString(R.string.appName));
        builder.setContentText(getResources().getString(R.string.trackingIsActive));
        return builder.build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return trackingBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both listeners are removed so no fix or step event arrives after the service has ended.
        if (locationManager != null)
            locationManager.removeUpdates(locationListener);
        if (sensorManager != null)
            sensorManager.unregisterListener(stepListener);
        ((BaseApplication) getApplication()).setStartDate(null);
    }

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            addLocation(newLocation);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final SensorEventListener stepListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // The step counter reports a running total since the device booted, so steps are
            // counted from the first reading. For example, a first reading of 12000 and a later
            // one of 12150 give 150 steps.
            if (stepsAtStart < 0)
                stepsAtStart = event.values[0];
            stepsTotal = (int) (event.values[0] - stepsAtStart);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * A fix extends the track: the distance from the last fix counts up or down by the change in
     * altitude, and the speed is the fix's own or, without one, distance over time.
     */
    void addLocation(Location newLocation) {
        if (location != null) {
            float distance = location.distanceTo(newLocation);
            distanceTotal += distance;
            // Fixes with no change in altitude add only to distanceTotal. For example, a 20 m move
            // from 100 m to 105 m altitude adds 5 to altitudeUp and 20 to distanceUp.
            float climb = (float) (newLocation.getAltitude() - location.getAltitude());
            if (climb > 0) {
                altitudeUp += climb;
                distanceUp += distance;
            } else if (climb < 0) {
                // climb is negative here, so subtracting it adds the drop as a positive number.
                altitudeDown -= climb;
                distanceDown += distance;
            }
            // Integer division: two fixes less than a second apart give 0 seconds, and then the
            // speed without a reported speed is 0.
            long seconds = (newLocation.getTime() - location.getTime()) / 1000;
            // The factor 3.6 turns m/s into km/h. For example, 50 m in 5 s is 10 m/s, which gives
            // 36 km/h.
            speedCurrent = newLocation.hasSpeed() ? newLocation.getSpeed() * 3.6f : seconds > 0 ? distance / seconds * 3.6f : 0;
        } else {
            speedCurrent = newLocation.hasSpeed() ? newLocation.getSpeed() * 3.6f : 0;
        }
        speedMax = Math.max(speedMax, speedCurrent);
        altitudeMax = Math.max(altitudeMax, (float) newLocation.getAltitude());
        location = newLocation;
        // locations and times grow together, one entry for each fix, so their indices stay
        // matched.
        locations.add(new LatLng(newLocation.getLatitude(), newLocation.getLongitude()));
        times.add(DateModule.getDate(new Date(newLocation.getTime()), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        log("fix " + newLocation.getLatitude() + "," + newLocation.getLongitude() + " total " + distanceTotal + " m");
    }

    private void log(String message) {
        // Each entry is one line of the form "HH:mm:ss message".
        trackingLogs.append(DateModule.getDate(new Date(), "HH:mm:ss")).append(' ').append(message).append('\n');
    }

    /**
     * The session so far; the average speed is the distance over the time since the start.
     */
    public TrackingItem getTrackingItem() {
        // Uses wall time since the start, so pauses lower the average. For example, 3000 m in 600
        // s is 5 m/s, which gives 18 km/h.
        long seconds = (System.currentTimeMillis() - startTime) / 1000;
        float speedAverage = seconds > 0 ? distanceTotal / seconds * 3.6f : 0;
        // Before the first fix the current altitude is reported as 0.
        float altitudeCurrent = location != null ? (float) location.getAltitude() : 0;
        return new TrackingItem(distanceTotal, distanceUp, distanceDown, altitudeCurrent, altitudeUp, altitudeDown,
                speedCurrent, speedAverage, speedMax, stepsTotal);
    }

    public Location getLocation() {
        return location;
    }

    public List<LatLng> getLocations() {
        // This is the service's own list, not a copy, so it keeps growing as fixes arrive.
        return locations;
    }

    public List<String> getTimes() {
        return times;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTrackType() {
        return trackType;
    }

    public String[] getGeometrySets() {
        return geometrySets;
    }

    public float getAltitudeMax() {
        return locations.isEmpty() ? 0 : altitudeMax;
    }

    public String getTrackingLogs() {
        return trackingLogs.toString();
    }
}
