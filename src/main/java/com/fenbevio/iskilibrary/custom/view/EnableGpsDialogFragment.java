/*
 * Builds a two-button alert: the positive button opens the system location source settings screen,
 * started from this fragment, and the negative button only closes the dialog.
 */
package com.fenbevio.iskilibrary.custom.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import fenbevio.iskiusa.R;

/**
 * Asks the user to turn on location, and opens the location settings.
 */
public class EnableGpsDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.pleaseTurnOnLocation)
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing waits for a result, so whether the user turns location on is not
                        // reported back here.
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.dismiss, null)
                .create();
    }
}
