/*
 * Checks screens that depend on device hardware. The inclinometer screen, fed one magnetic and one
 * accelerometer event, must draw its slope in degrees above a camera preview. The beacon screen
 * must post the ranged beacons as JSON and show the server's answer. Sensors, permissions, the
 * Bluetooth LE feature and the adapter are set through Robolectric shadows before the activity
 * opens, so they are in place when the screen asks for them.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.FrameLayout;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.view.CameraPreview;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;
import com.fenbevio.iskilibrary.custom.view.InclinometerView;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.Arrays;

import fenbevio.iskiusa.R;

/**
 * Jobs that read the device: the inclinometer (sensors and camera) and the beacon scan.
 * Robolectric's sensors, camera and Bluetooth stand in for the device's.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /**
     * The application context used to reach the sensor service, the package manager and the
     * BeaconManager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theInclinometerShowsTheSlopeOverTheCameraPicture() throws Exception {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magneticField = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors are added to the shadow SensorManager so the screen can register listeners
        // for them.
        shadowOf(sensorManager).addSensor(accelerometer);
        shadowOf(sensorManager).addSensor(magneticField);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/inclinometer.json");
            InclinometerView inclinometerView = activity.findViewById(R.id.inclinometerView);
            assertEquals(View.VISIBLE, inclinometerView.getVisibility());
            FrameLayout cameraPreview = activity.findViewById(R.id.frameLayoutCameraPreview);
            // The wait passes once the frame holds exactly one child and that child is a
            // CameraPreview.
            assertTrue(StandIn.await(() -> cameraPreview.getChildCount() == 1 && cameraPreview.getChildAt(0) instanceof CameraPreview));

            // The device lies tilted by 30 degrees about its short axis.
            float g = 9.81f;
            // Gravity is split for a -30° pitch: y = -sin(-30°) × 9.81 = 4.905, and z = cos(-30°)
            // × 9.81 = 8.496. The view should read 30° back from these.
            double pitch = Math.toRadians(-30);
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magneticField)
                    .setValues(new float[]{0f, 22f, -40f}).build());
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{0f, (float) (-Math.sin(pitch) * g), (float) (Math.cos(pitch) * g)}).build());
            // On each poll the view is drawn onto a new 100×100 bitmap, and only the last text
            // drawn is compared. It must be "30°".
            assertTrue(StandIn.await(() -> {
                android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888));
                inclinometerView.draw(canvas);
                int drawn = shadowOf(canvas).getTextHistoryCount();
                return drawn > 0 && "30°".equals(shadowOf(canvas).getDrawnTextEvent(drawn - 1).text);
            }));
        }
    }

    @Test
    public void rangedBeaconsBecomeThePostBodyAndTheScreenLoadsWithThem() throws Exception {
        // The Bluetooth LE feature, an enabled adapter and coarse location are all set before the
        // screen opens.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        try (StandIn standIn = new StandIn(0)) {
            // The screen is asked to POST with the body "IM_DETECTED_BEACONS". The expected body
            // below shows it replaced by the ranged beacons as JSON.
            Intent intent = new Intent(context, CustomActivity.class).putExtra("url", standIn.base + "/nearby.json")
                    .putExtra("method", "post").putExtra("body", "IM_DETECTED_BEACONS");
            CustomActivity activity = Robolectric.buildActivity(CustomActivity.class, intent).setup().get();
            BeaconManager beaconManager = BeaconManager.getInstanceForApplication(context);
            // The test waits until the screen has registered a ranging notifier, then calls each
            // notifier directly with one beacon.
            assertTrue(StandIn.await(() -> !beaconManager.getRangingNotifiers().isEmpty()));
            // Trace: id2 "12" becomes "major":12, id3 "7" becomes "minor":7, and the rssi -60
            // becomes "value":-60.
            Beacon beacon = new Beacon.Builder().setId1("94a507c8-534b-4f0a-bc0e-df3af86a3b42").setId2("12").setId3("7").setRssi(-60).build();
            for (RangeNotifier notifier : beaconManager.getRangingNotifiers())
                notifier.didRangeBeaconsInRegion(Arrays.asList(beacon), null);
            // The main looper is advanced six seconds before the posted body is looked for.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
            assertTrue(StandIn.await(() -> {
                try {
                    return standIn.posted().stream().anyMatch(posted -> posted.startsWith("POST /nearby.json")
                            && posted.endsWith("{\"beacons\":[{\"uuid\":\"94a507c8-534b-4f0a-bc0e-df3af86a3b42\",\"major\":12,\"minor\":7,\"value\":-60}]}"));
                } catch (java.io.IOException e) {
                    // posted() throws a checked IOException, which the lambda cannot throw, so it
                    // is rethrown as an AssertionError.
                    throw new AssertionError(e);
                }
            }));
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains("Points of interest near the beacons around you")));
        }
    }
}
