/*
 * Collects a meeting name, a date and start and end times, and hands them to the Listener when
 * Next is tapped. The date and times live in int fields. Picker callbacks (onDateSet, onTimeSet)
 * update those fields first and then redraw the texts through updateStartTime and updateEndTime.
 * Every redraw and every name edit ends in updateNextButton, which enables Next only when all
 * checks pass. An end time earlier than the start is treated as the next day, both on screen and
 * in the millis passed to the Listener.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.NameUtils;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.LanguageUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class NewMeetingFragment extends Fragment implements TimePickerFragment.TimePickerDialogListener,
        DatePickerFragment.DatePickerDialogListener {

    private Unbinder unbinder;
    private Listener listener;

    /**
     * Picker references let each click handler skip opening a second dialog while one is still
     * showing.
     */
    private DatePickerFragment datePicker;
    private TimePickerFragment startTimePicker;
    private TimePickerFragment endTimePicker;

    /**
     * The shared meeting date; month is 1 to 12, because onDateSet adds 1 to the picker's 0-based
     * month.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Start and end share the stored date; the end is moved one day later wherever
     * isEndTimeBeforeStart holds.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    @BindView(R.id.meeting_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.meeting_name_edittext)
    FuzeEditText mMeetingNameEdittext;

    @BindView(R.id.meeting_date_edittext)
    FuzeEditText mMeetingDateEdittext;

    @BindView(R.id.meeting_start_time_edittext)
    FuzeEditText mMeetingStartTimeEditText;

    @BindView(R.id.meeting_end_time_edittext)
    FuzeEditText mMeetingEndTimeEdittext;

    @BindView(R.id.next)
    FuzeButton mNext;

    public interface Listener {

        void onNewMeetingNextClick(String meetingName, long startTimeMillis, long endTimeMillis);

    }


    /**
     * Rounds the current time up to the next quarter hour: 10:00 gives 10:15, 10:20 gives (1 + 1)
     * * 15 = 10:30, 10:44 gives 10:45, and 10:50 gives 11:00.
     */
    private DateTime getDefaultStartTime() {
        DateTime currentDateTime = new DateTime();
        int minutes = currentDateTime.getMinuteOfHour();
        DateTime startDateTime;
        int halfHourIncrements;

        // Needed because the quarter formula would give (3 + 1) * 15 = 60 here, which
        // withMinuteOfHour rejects.
        if (currentDateTime.getMinuteOfHour() >= 45) {
            // start the meeting the next hour
            startDateTime = currentDateTime.plusHours(1);
            halfHourIncrements = 0;
        } else {
            // start the meeting at the next closest 15 minutes mark
            halfHourIncrements = ((minutes / 15) + 1) * 15;
            startDateTime = currentDateTime.withTimeAtStartOfDay().withHourOfDay(new DateTime().getHourOfDay());
        }
        return startDateTime.withMinuteOfHour(halfHourIncrements);
    }

    /**
     * Compares whole hours only; minutes are ignored. A difference of up to 8 passes. When the end
     * hour is below the start hour, the end counts as the next day: start 22 with end 5 gives (5 +
     * 24) - 22 = 7, which passes.
     */
    private boolean isEndTimeValid() {
        boolean validTime;
        if (isEndTimeBeforeStart()) {
            // Equal hours with a later start minute also land here: 10:30 to 10:15 gives (10 + 24)
            // - 10 = 24, which fails.
            validTime = ((endHour + 24) - startHour) > 8 ? false : true;
        } else {
            validTime = (endHour - startHour) > 8 ? false: true;
        }
        return validTime;
    }

    /**
     * Within equal hours the minutes decide, so 10:30 to 10:15 counts as before and moves to the
     * next day.
     */
    private boolean isEndTimeBeforeStart() {
        return (endHour < startHour || (endHour == startHour && endMinute < startMinute)) ? true : false;
    }

    /**
     * Compared to the current instant, so a start earlier in the current minute already counts as
     * past; a start exactly now passes.
     */
    private boolean isStartTimeValid() {
        long currentDateTimeMillis = new DateTime().getMillis();
        long startTimeMillis = DateStringsUtil.getDateTimeAt(year, month, day, startHour, startMinute,
                0, 0).getMillis();
        return currentDateTimeMillis <= startTimeMillis;
    }

    /**
     * Prints a full month name, a two-digit day and the year in the app locale.
     */
    private void updateDateText(long dateMillis) {
        mMeetingDateEdittext.setText(DateTimeFormat.forPattern("MMMM dd, yyyy")
                .withLocale(LanguageUtils.getLocale()).print(dateMillis));
        updateNextButton();
    }

    /**
     * Prefills the name from the account's first name; the watcher re-checks Next on every edit so
     * clearing the name disables it.
     */
    private void setupNameField() {
        final String applayerName = StringUtils.getFormattedStringApplayer(R.string.lkid_meeting_with_x,
                NameUtils.getFirstName(
                        SettingManager.getInstance().getUserAccountConfig()
                                .getDisplayName()));

        mMeetingNameEdittext.setText(applayerName);

        mMeetingNameEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
    }

    /**
     * The end label depends on the stored fields as well as on the argument: isEndTimeValid and
     * isEndTimeBeforeStart read startHour, endHour and their minutes, so those must already hold
     * the shown times.
     */
    private void updateEndTime(DateTime endDateTime) {
        long startTimeMillis = DateStringsUtil.getDateTimeAt(year, month, day, startHour, startMinute,
                0, 0).getMillis();
        long endTimeMillis = endDateTime.getMillis();

        String endTime = DateStringsUtil.formatChatTimeHeader(getActivity(),
                endDateTime.getMillis());

        if (isEndTimeValid()) {

            // Start 22:00 and end 01:00 on the same date: the end moves to the next day and the
            // label shows the duration between the two instants in parentheses.
            if (isEndTimeBeforeStart()) {
                endDateTime = endDateTime.plusDays(1);
                endTimeMillis = endDateTime.getMillis();
                endTime = DateStringsUtil.formatChatTimeHeader(getActivity(),
                        endTimeMillis);
            }

            endTime += " (" + StringUtils.getDuration(getActivity(), startTimeMillis, endTimeMillis) + ")";
            mMeetingEndTimeEdittext.setText(endTime);
            mMeetingEndTimeEdittext.setTextColor(
                    ResourceUtils.getColor(getActivity(), R.color.generic_text_color));
        } else {
            mMeetingEndTimeEdittext.setText(endTime);
            mMeetingEndTimeEdittext.setTextColor(
                    ResourceUtils.getColor(getActivity(), R.color.red));
        }
        updateNextButton();
    }

    /**
     * Redrawing the start also redraws the end, since the end's validity, next-day shift and
     * duration depend on the start.
     */
    private void updateStartTime(DateTime startDateTime) {
        long startTimeMillis = startDateTime.getMillis();

        mMeetingStartTimeEditText.setText(
                DateStringsUtil.formatChatTimeHeader(getActivity(),
                        startTimeMillis));

        mMeetingStartTimeEditText.setTextColor(
                ResourceUtils.getColor(
                        getActivity(),
                        isStartTimeValid() ? R.color.generic_text_color : R.color.red));
        updateEndTime(DateStringsUtil.getDateTimeAt(year, month, day,
                endHour,
                endMinute,
                0, 0));

        updateNextButton();
    }

    public static NewMeetingFragment newInstance(){
        return new NewMeetingFragment();
    }

    /**
     * The close button opens the exit confirmation and also hides the soft keyboard.
     */
    private void setupToolbar(){
        final FuzeTextView actionBarTitle = mToolbar.findViewById(R.id.actionbar_title);
        actionBarTitle.setText(getActivity().getResources().getText(R.string.lkid_new_meeting));

        final ImageButton back = mToolbar.findViewById(R.id.closeButton);
        back.setImageResource(R.drawable.close_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
                UiUtil.hideInputMethod(v);
            }
        });
        mToolbar.setTitle("");
    }

    private void showExitDialog(){
        FuzeMaterialDialog.with(getActivity())
                .setTitle(R.string.lkid_exit_creating_meeting_warning)
                .setMessage(R.string.lkid_exit_creating_meeting_subtitle)
                .setOkText(R.string.lkid_confirm)
                .setCancelText(R.string.lkid_cancel)
                .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        getActivity().finish();
                    }
                })
                .setOnCancelListener(new OkCancelBaseDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {

                    }
                })
                .show();
    }


    /**
     * Lets the host route the system back key to the same exit confirmation.
     */
    public void onBackPressed(){
        showExitDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        final View rootView = inflater.inflate(R.layout.new_meeting_fragment, container, false );
        unbinder = ButterKnife.bind(this, rootView);

        setupToolbar();
        setupNameField();

        // default start time
        final DateTime defaultStartDateTime = getDefaultStartTime();
        year = defaultStartDateTime.getYear();
        month = defaultStartDateTime.getMonthOfYear();
        day = defaultStartDateTime.getDayOfMonth();
        startHour = defaultStartDateTime.getHourOfDay();
        startMinute = defaultStartDateTime.getMinuteOfHour();

        updateDateText(defaultStartDateTime.getMillis());
        updateStartTime(defaultStartDateTime);

        // default end time
        final DateTime defaultEndTime = defaultStartDateTime.plusMinutes(30);
        endHour = defaultEndTime.getHourOfDay();
        endMinute = defaultEndTime.getMinuteOfHour();
        updateEndTime(defaultEndTime);

        // moves the cursor to the end of the meeting name when the field gains focus
        mMeetingNameEdittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(mMeetingNameEdittext.getText().toString())) {
                    mMeetingNameEdittext.setSelection(mMeetingNameEdittext.getText().length());
                }
            }
        });

        return rootView;
    }

    @OnClick(R.id.meeting_date_edittext)
    void onDate() {
        // A new picker is opened only when there is none or its dialog is not showing, so repeated
        // taps open one dialog.
        if (datePicker == null || datePicker.getDialog() == null || !datePicker.getDialog().isShowing()) {
            datePicker = DatePickerFragment.newInstance(
                    "date.picker",
                    new DateTime().getMillis(), -1L);
            datePicker.setListener(this);
            datePicker.show(getFragmentManager(),
                    "date.picker");
        }
    }

    @Override
    public void onDateSet(String tag, DatePicker view, int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month + 1;
        this.day = dayOfMonth;

        DateTime startDateTime =
                DateStringsUtil.getDateTimeAt(year, this.month, dayOfMonth, 0, 0, 0, 0);

        updateDateText(startDateTime.getMillis());
        updateStartTime(DateStringsUtil.getDateTimeAt(this.year,
                this.month,
                this.day,
                startHour,
                startMinute,
                0, 0));

        updateEndTime(DateStringsUtil.getDateTimeAt(this.year,
                this.month,
                this.day,
                endHour,
                endMinute,
                0, 0));
    }

    @Override
    public void onDateDismissed() {
        // nothing
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @OnClick(R.id.meeting_end_time_edittext)
    void onEndTime() {
        if (endTimePicker == null || endTimePicker.getDialog() == null || !endTimePicker.getDialog().isShowing()) {
            // Type 1 marks the end picker; onTimeSet treats every other type as the start.
            endTimePicker = TimePickerFragment.newInstance(1, endHour, endMinute);
            endTimePicker.setListener(this);
            endTimePicker.show(getFragmentManager(),
                    "time.picker");
        }
    }

    @OnClick(R.id.next)
    void onNext() {
        final long startTimeMillis = DateStringsUtil.getDateTimeAt(year, month, day,
                startHour,
                startMinute,
                0, 0).getMillis();

        DateTime endDateTime = DateStringsUtil.getDateTimeAt(year, month, day,
                endHour,
                endMinute,
                0, 0);

        if (isEndTimeBeforeStart()) {
            endDateTime = endDateTime.plusDays(1);
        }

        // The name is trimmed, matching the emptiness check that enables Next.
        listener.onNewMeetingNextClick(mMeetingNameEdittext.getText().toString().trim(),
                startTimeMillis, endDateTime.getMillis());
    }

    @OnClick(R.id.meeting_start_time_edittext)
    void onStartTime() {
        if (startTimePicker == null || startTimePicker.getDialog() == null || !startTimePicker.getDialog().isShowing()) {
            startTimePicker = TimePickerFragment.newInstance(0, startHour, startMinute);
            startTimePicker.setListener(this);
            startTimePicker.show(getFragmentManager(),
                    "time.picker");
        }
    }

    @Override
    public void onTimeSet(int timePickerType, TimePicker timePicker, int hour, int minute) {
        // The picked time is placed on the stored date. The matching fields are set before the
        // redraw, because the validity checks read them.
        DateTime pickedDateTime = DateStringsUtil.getDateTimeAt(year, month,
                day,
                hour,
                minute,
                0, 0);

        switch (timePickerType) {
            case 1:
                endHour = hour;
                endMinute = minute;
                updateEndTime(pickedDateTime);
                break;

            default:
                startHour = hour;
                startMinute = minute;
                updateStartTime(pickedDateTime);
        }
    }

    /**
     * The checks run in order and the first failure picks the message; only whether a message
     * exists is used here, to set the button's enabled state.
     */
    private void updateNextButton() {
        final boolean validTitle = TextUtils.isEmpty(mMeetingNameEdittext.getText().toString().trim()) == false;

        final long currentDateStartMillis = new DateTime().withTimeAtStartOfDay().getMillis();
        final long defaultDateTimeMillis = DateStringsUtil.getDateTimeAt(year,
                month, day, 0, 0,
                0, 0).getMillis();

        // A date passes when its midnight is not before today's midnight, so today and later dates
        // pass.
        final boolean validDate = defaultDateTimeMillis >= currentDateStartMillis;

        final boolean validStartTime = isStartTimeValid();
        final boolean validEndTime = isEndTimeValid();

        String nextButtonErrorMessage = null;

        if (!validTitle) {
            nextButtonErrorMessage = getString(R.string.invalid_name);
        } else if (!validDate) {
            nextButtonErrorMessage = getString(R.string.invalid_date);
        } else if (!validStartTime) {
            nextButtonErrorMessage = getString(R.string.invalid_start_time);
        } else if (!validEndTime) {
            nextButtonErrorMessage = getString(R.string.invalid_end_time);
        }

        mNext.setEnabled(TextUtils.isEmpty(nextButtonErrorMessage));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
