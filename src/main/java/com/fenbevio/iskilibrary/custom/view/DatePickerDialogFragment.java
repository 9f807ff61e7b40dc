package com.fenbevio.iskilibrary.custom.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.fenbevio.iskilibrary.dispatch.DialogOnClickListener;

/**
 * Picks a date, starting on the year, month (from 0) and day of its arguments; the date picked
 * goes to the target fragment's DialogOnClickListener.
 */
public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        return new DatePickerDialog(getActivity(), this, arguments.getInt("year"), arguments.getInt("month"), arguments.getInt("day"));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (getTargetFragment() instanceof DialogOnClickListener)
            ((DialogOnClickListener) getTargetFragment()).onClick(year, month, day);
    }
}
