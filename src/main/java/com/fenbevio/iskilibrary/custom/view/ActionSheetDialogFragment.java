package com.fenbevio.iskilibrary.custom.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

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
        final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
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
        } else if (arguments.getString("message") == null || items == null) {
            builder.setMessage(arguments.getString("message"));
            builder.setItems(items, onClickListener);
        } else {
            // The dialog's own list would take the message's place, so the items stand in a list
            // of their own under the message.
            builder.setMessage(arguments.getString("message"));
            ListView listView = new ListView(getActivity());
            listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item, items));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onClickListener.onClick(getDialog(), position);
                    dismiss();
                }
            });
            builder.setView(listView);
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
