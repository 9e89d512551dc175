/*
 * Wires the new-meeting form's views into a NewMeetingFragment, routes their clicks to it, and
 * undoes both on unbind. The constructor looks up each required view under the given root and
 * stores it in the fragment's field. For the four clickable views it also keeps its own reference,
 * so unbind can detach the listener. unbind is meant to run once after construction; a second call
 * throws.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public class NewMeetingFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks the bindings as already cleared.
     */
    private NewMeetingFragment target;
    /**
     * These four are held only so unbind can remove the click listeners; the same views also sit
     * in the fragment's fields.
     */
    private View viewNext;
    private View viewMeetingDate;
    private View viewMeetingStartTime;
    private View viewMeetingEndTime;

    public NewMeetingFragment_ViewBinding(NewMeetingFragment target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.meeting_toolbar, "field 'mToolbar'", Toolbar.class);
        // Looked up once as a plain View so the same instance can be cast into the field,
        // remembered for unbind and given the listener. A missing id fails here with the quoted
        // description in the error message.
        View view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onNext'");
        target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", FuzeButton.class);
        this.viewNext = view;
        // Each click is forwarded to the fragment's handler. The Butterknife debouncing base class
        // filters out rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNext();
            }
        });
        target.mMeetingNameEdittext = Utils.findRequiredViewAsType(source, R.id.meeting_name_edittext, "field 'mMeetingNameEdittext'", FuzeEditText.class);
        // The local view variable is reused for every clickable field, so each result is copied
        // into its own member before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.meeting_date_edittext, "field 'mMeetingDateEdittext' and method 'onDate'");
        target.mMeetingDateEdittext = Utils.castView(view, R.id.meeting_date_edittext, "field 'mMeetingDateEdittext'", FuzeEditText.class);
        this.viewMeetingDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.meeting_start_time_edittext, "field 'mMeetingStartTimeEditText' and method 'onStartTime'");
        target.mMeetingStartTimeEditText = Utils.castView(view, R.id.meeting_start_time_edittext, "field 'mMeetingStartTimeEditText'", FuzeEditText.class);
        this.viewMeetingStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.meeting_end_time_edittext, "field 'mMeetingEndTimeEdittext' and method 'onEndTime'");
        target.mMeetingEndTimeEdittext = Utils.castView(view, R.id.meeting_end_time_edittext, "field 'mMeetingEndTimeEdittext'", FuzeEditText.class);
        this.viewMeetingEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEndTime();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call fails instead of touching
        // released views.
        NewMeetingFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mToolbar = null;
            target.mNext = null;
            target.mMeetingNameEdittext = null;
            target.mMeetingDateEdittext = null;
            target.mMeetingStartTimeEditText = null;
            target.mMeetingEndTimeEdittext = null;
            // Listeners are detached before the references are dropped, so a later click on these
            // views no longer reaches the fragment's handlers.
            this.viewNext.setOnClickListener(null);
            this.viewNext = null;
            this.viewMeetingDate.setOnClickListener(null);
            this.viewMeetingDate = null;
            this.viewMeetingStartTime.setOnClickListener(null);
            this.viewMeetingStartTime = null;
            this.viewMeetingEndTime.setOnClickListener(null);
            this.viewMeetingEndTime = null;
        }
    }
}
