/*
 * Builds an alert whose only content is a spinning, indeterminate progress bar, with no text or
 * buttons.
 */
package com.fenbevio.iskilibrary.custom.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;

/**
 * Shows that something is in progress.
 */
public class ProgressDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressBar progressBar = new ProgressBar(getActivity());
        progressBar.setIndeterminate(true);
        // This is 24 dp of padding in pixels, for example 48 px at density 2, so the spinner keeps
        // clear of the dialog edges.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        return new AlertDialog.Builder(getActivity()).setView(progressBar).create();
    }
}
