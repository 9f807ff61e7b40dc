/*
 * Shows PushNotificationCenterFragment as the activity's whole content.
 */
package com.fenbevio.iskilibrary.pushnotificationcenter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts the push notification center.
 */
public class PushNotificationCenterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PushNotificationCenterFragment()).commit();
        }
    }
}
