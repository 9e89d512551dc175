/*
 * Connects GuestMeetingEnterNameFragment to its inflated layout. The constructor looks up the join
 * button, the name field and the outer layout in the source view, assigns the first two to the
 * fragment's fields, and attaches listeners that forward to the fragment's handler methods. It
 * keeps each view and the text watcher so unbind can detach what it attached and clear the
 * fragment's fields. The fragment creates it through ButterKnife.bind and calls unbind from
 * onDestroyView.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public class GuestMeetingEnterNameFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private GuestMeetingEnterNameFragment target;

    /**
     * These views are kept only so unbind can remove the listeners set on them.
     */
    private View joinButtonView;
    private TextWatcher inputNameTextWatcher;
    private View inputNameView;
    private View layoutView;

    public GuestMeetingEnterNameFragment_ViewBinding(final GuestMeetingEnterNameFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the layout, so a
        // layout without the button fails at bind time.
        view = Utils.findRequiredView(source, R.id.guest_meeting_join_button, "field 'mJoinButton' and method 'onJoinClicked'");
        target.mJoinButton = Utils.castView(view, R.id.guest_meeting_join_button, "field 'mJoinButton'", FuzeButton.class);
        joinButtonView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not call
        // onJoinClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onJoinClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.guest_meeting_input_name, "field 'mInputName' and method 'onMeetingNameTextChanged'");
        target.mInputName = Utils.castView(view, R.id.guest_meeting_input_name, "field 'mInputName'", FuzeEditText.class);
        inputNameView = view;
        // Only afterTextChanged forwards anything; the other two callbacks are required by
        // TextWatcher and left empty.
        inputNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // castParam hands the Editable on as the CharSequence parameter that the
                // fragment's handler declares.
                target.onMeetingNameTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onMeetingNameTextChanged", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(inputNameTextWatcher);
        // The outer layout is looked up only for its click handler; no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.guest_meeting_enter_name_layout, "method 'onLayoutClicked'");
        layoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLayoutClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GuestMeetingEnterNameFragment target = this.target;
        // A second unbind throws, so the owner must call it exactly once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so the fragment no longer holds the destroyed view
        // hierarchy.
        target.mJoinButton = null;
        target.mInputName = null;

        joinButtonView.setOnClickListener(null);
        joinButtonView = null;
        ((TextView) inputNameView).removeTextChangedListener(inputNameTextWatcher);
        inputNameTextWatcher = null;
        inputNameView = null;
        layoutView.setOnClickListener(null);
        layoutView = null;
    }
}
