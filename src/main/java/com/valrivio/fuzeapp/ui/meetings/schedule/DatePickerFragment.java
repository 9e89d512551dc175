/*
 * Shows a date picker dialog that starts on today's date and can be limited by optional earliest
 * and latest dates in epoch milliseconds. It reports the chosen date, or any dismissal, to a
 * listener, along with the tag it was created with. newInstance stores the tag and limits as
 * arguments. onCreate reads them back from the arguments, or from saved state if there are none.
 * onCreateDialog applies the limits, and onSaveInstanceState writes them out again. setListener
 * must be called before the user picks or dismisses, because both callbacks call the listener
 * directly.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener
{
    private DatePickerDialogListener listener;
    private String tag;
    private long minDate;
    private long maxDate;
    public DatePickerFragment()
    {

    }

    public static DatePickerFragment newInstance(String tag, long minDate, long maxDate)
    {
        DatePickerFragment fragment = new DatePickerFragment();

        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putLong("min.date", minDate);
        args.putLong("max.date", maxDate);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the listener given to setListener
        // is still set after a rotation.
        setRetainInstance(true);

        Bundle args;
        if (getArguments() != null)
        {
            args = getArguments();
        }
        else if (savedInstanceState != null)
        {
            args = savedInstanceState;
        }
        else
        {
            // With neither bundle, the fields keep their defaults: a null tag and limits of zero.
            return;
        }

        tag = args.getString("tag");
        minDate = args.getLong("min.date");
        maxDate = args.getLong("max.date");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);

        // A negative limit such as -1 means no bound. Zero or more is applied as a millisecond
        // timestamp.
        if (minDate > -1)
        {
            pickerDialog.getDatePicker().setMinDate(minDate);
        }

        if (maxDate > -1)
        {
            pickerDialog.getDatePicker().setMaxDate(maxDate);
        }

        return pickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day)
    {
        // The month is zero-based, as in Calendar, so 0 means January.
        listener.onDateSet(tag, view, year, month, day);
    }

    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Runs for every dismissal, so the listener can get this after onDateSet as well as on
        // cancel.
        listener.onDateDismissed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("tag", tag);
        outState.putLong("min.date", minDate);
        outState.putLong("max.date", maxDate);
    }

    public void setListener(DatePickerDialogListener listener)
    {
        this.listener = listener;
    }

    public interface DatePickerDialogListener
    {
        void onDateSet(String tag, DatePicker view, int year, int month, int day);

        void onDateDismissed();
    }
}
