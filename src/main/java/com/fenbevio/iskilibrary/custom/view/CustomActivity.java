package com.fenbevio.iskilibrary.custom.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import fenbevio.iskiusa.R;

/**
 * A custom screen: hosts a CustomFragment, which reads the screen's URL and the rest from this
 * activity's extras. Started without a URL (as the launcher), it shows the app's start screen,
 * whose URL is the startUrl setting. Every screen but the first closes when a screen sends the
 * go-to-home-screen broadcast.
 */
public class CustomActivity extends AppCompatActivity {

    private BroadcastReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.getStringExtra("url") == null) {
            String startUrl = getString(R.string.startUrl);
            intent.putExtra("url", startUrl).putExtra("urlOriginal", startUrl);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CustomFragment()).commit();
        }
        if (!isTaskRoot()) {
            finishReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    finish();
                }
            };
            registerReceiver(finishReceiver, new IntentFilter(getPackageName() + ".FINISH_ACTION"));
        }
    }

    @Override
    protected void onDestroy() {
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        super.onDestroy();
    }
}
