/*
 * Builds a padded vertical list in code with two switches, each tied to one boolean in the
 * sharedPreferencesDeveloperOptions preferences. A switch starts on the stored value and writes
 * every toggle back under its own key with apply, so the change is saved without blocking and is
 * read the next time anything asks for that key.
 */
package com.fenbevio.iskilibrary.developeroptions;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;

import fenbevio.iskiusa.R;

/**
 * Switches the developer options in sharedPreferencesDeveloperOptions: timeLogs (how long a
 * screen took to load) and trackingLogs (the tracking service's log).
 */
public class DeveloperOptionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; on a screen density of 2.0 the padding is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        linearLayout.setPadding(padding, padding, padding, padding);
        linearLayout.addView(createSwitch(R.string.timeLogs, "timeLogs"));
        linearLayout.addView(createSwitch(R.string.trackingLogs, "trackingLogs"));
        setContentView(linearLayout);
    }

    private Switch createSwitch(int text, final String key) {
        Switch option = new Switch(this);
        option.setText(text);
        // The stored state is set before the listener is attached, so loading it writes nothing
        // back.
        option.setChecked(SharedPreferencesModule.getBoolean(this, "sharedPreferencesDeveloperOptions", key));
        option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes directly to the same preferences file and key that
                // SharedPreferencesModule read from above.
                getSharedPreferences("sharedPreferencesDeveloperOptions", MODE_PRIVATE).edit().putBoolean(key, isChecked).apply();
            }
        });
        return option;
    }
}
