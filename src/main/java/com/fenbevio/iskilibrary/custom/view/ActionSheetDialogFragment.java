package com.fenbevio.iskilibrary.custom.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.fenbevio.iskilibrary.dispatch.DialogOnClickListener;

/**
 * An action sheet or, for the target request code 1, an alert: the title, message and items of its
 * arguments. The index of the chosen item goes to the target fragment's DialogOnClickListener,
 * with the target request code saying which sheet it was.
 */
public class ActionSheetDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(arguments.getString("title"));
        CharSequence[] items = arguments.getCharSequenceArray("items");
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getTargetFragment() instanceof DialogOnClickListener)
                    ((DialogOnClickListener) getTargetFragment()).onClick(which, getTargetRequestCode());
            }
        };
        if (getTargetRequestCode() == 1) {
            // An alert: the message and up to three buttons.
            builder.setMessage(arguments.getString("message"));
            if (items != null && items.length > 0)
                builder.setPositiveButton(items[0], onClickListener(0, onClickListener));
            if (items != null && items.length > 1)
                builder.setNegativeButton(items[1], onClickListener(1, onClickListener));
            if (items != null && items.length > 2)
                builder.setNeutralButton(items[2], onClickListener(2, onClickListener));
        } else {
            builder.setItems(items, onClickListener);
        }
        return builder.create();
    }

    private static DialogInterface.OnClickListener onClickListener(final int index, final DialogInterface.OnClickListener onClickListener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickListener.onClick(dialog, index);
            }
        };
    }
}
