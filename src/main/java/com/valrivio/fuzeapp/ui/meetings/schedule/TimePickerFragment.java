package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

/**
 * The type TimePickerFragment.
 * Shows a time picker dialog and reports the chosen time, together with the request code
 * it was created with, to its listener.
 **/

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private TimePickerDialogListener listener;
    private int requestCode;

    public TimePickerFragment() {

    }

    /**
     * The request code is stored with the initial time and handed back unchanged in onTimeSet, so
     * one listener can tell several pickers apart. hours is an hour of day, 0–23.
     */
    public static TimePickerFragment newInstance(int code, int hours, int minutes) {
        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt("TimePickerFragment", code);
        args.putInt("TimePickerFragment.hour", hours);
        args.putInt("TimePickerFragment.minute", minutes);
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the hour and minute passed in the arguments as the initial values for the picker
        requestCode = this.getArguments().getInt("TimePickerFragment");
        int hour = this.getArguments().getInt("TimePickerFragment.hour");
        int minute = this.getArguments().getInt("TimePickerFragment.minute");

        // The dialog shows 12- or 24-hour format to match the device setting. The hour reported
        // back is always an hour of day, 0–23.
        return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // setListener must be called before the user confirms a time, because listener is not
        // checked for null here.
        listener.onTimeSet(requestCode, view, hourOfDay, minute);
    }

    public void setListener(TimePickerDialogListener listener) {
        this.listener = listener;
    }

    public interface TimePickerDialogListener {
        void onTimeSet(int requestCode, TimePicker view, int hourOfDay, int minute);
    }
}
