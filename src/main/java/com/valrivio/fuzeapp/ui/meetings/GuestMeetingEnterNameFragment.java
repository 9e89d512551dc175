/*
 * Collects a guest's display name before a meeting and passes it to the host activity through
 * GuestMeetingEnterNameFragmentListener. ButterKnife binds the join button and name field in
 * onCreateView, which wires the button click, the after-text-changed callback and a click on the
 * background layout. The binding is released in onDestroyView. The join button is enabled only
 * while the trimmed name is non-empty, and a name can be submitted with either the button or the
 * keyboard action. The host must implement the listener and be a GuestMeetingActivity, which also
 * supplies any name to prefill.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.welcome.FtueUiUtils;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.util.UiUtil;

public class GuestMeetingEnterNameFragment extends Fragment {

    /**
     * Implemented by the host activity, which receives the name the guest joins with.
     */
    public interface GuestMeetingEnterNameFragmentListener {
        void onJoinClicked(String name);
    }

    /**
     * Package-private rather than private so the binding class in this package can assign it.
     */
    @BindView(R.id.guest_meeting_join_button)
    FuzeButton mJoinButton;
    @BindView(R.id.guest_meeting_input_name)
    FuzeEditText mInputName;

    private GuestMeetingEnterNameFragmentListener listener;

    private Unbinder unbinder;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at attach time with a message naming the host, rather than later at the first
        // join.
        try {
            listener = (GuestMeetingEnterNameFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement "
                    + GuestMeetingEnterNameFragmentListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.guest_meeting_enter_name, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Assumes the host is a GuestMeetingActivity; any other host throws ClassCastException
        // here. Binding has already happened, so setText on a prefilled name fires the text
        // watcher and sets the button state.
        prefillName(((GuestMeetingActivity) getActivity()).getGuestName());
        mInputName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a non-empty trimmed name is submitted and the action consumed; returning
                // false for blank input leaves the action to the editor's default handling.
                String name = mInputName.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    listener.onJoinClicked(name);
                    return true;
                }

                return false;
            }
        });

        mJoinButton.setText(R.string.lkid_join_meeting);
        // Sets the initial button state explicitly, because when no name is prefilled no text
        // change occurs and the watcher never runs.
        onMeetingNameTextChanged(mInputName.getText().toString());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        UiUtil.hideInputMethod(mInputName);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The views exist only after onCreateView, so focus is requested only once the fragment is
        // resumed; a hint arriving earlier does not move focus.
        if (isVisibleToUser && isResumed()) {
            mInputName.requestFocus();
        }
    }

    private void updateJoinButton(String name) {
        if (TextUtils.isEmpty(name)) {
            FtueUiUtils.setNextButtonDisabled(mJoinButton);
        } else {
            FtueUiUtils.setNextButtonEnabled(mJoinButton);
        }
    }

    private void prefillName(String name) {
        if (!TextUtils.isEmpty(name)) {
            mInputName.setText(name);
        }
    }

    /**
     * Hides the keyboard first, then passes the field's text as is; the button is clickable only
     * while the trimmed text is non-empty.
     */
    @OnClick(R.id.guest_meeting_join_button)
    public final void onJoinClicked(View v) {
        UiUtil.hideInputMethod(mInputName);
        listener.onJoinClicked(mInputName.getText().toString());
    }

    /**
     * Trims before checking so a name of only spaces keeps the button disabled, e.g. "  " becomes
     * "" and disables it.
     */
    @OnTextChanged(value = R.id.guest_meeting_input_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public final void onMeetingNameTextChanged(CharSequence text) {
        updateJoinButton(text.toString().trim());
    }

    @OnClick(R.id.guest_meeting_enter_name_layout)
    public final void onLayoutClicked(View v) {
        UiUtil.hideInputMethod(mInputName);
    }

}
