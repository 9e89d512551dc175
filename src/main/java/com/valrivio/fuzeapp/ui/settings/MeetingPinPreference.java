/*
 * Shows and edits the meeting host PIN as a preference row. While attached it listens on the event
 * bus, and a user-preferences load triggers a rebind, which re-reads the PIN. A click opens
 * AddMeetingPinFragment. Its callback passes a changed PIN to updateMeetingsUser, stores it in
 * global settings and notifies the change listener. setContext must supply the host fragment
 * before any click, because the dialog is shown through that fragment's manager.
 */
package com.valrivio.fuzeapp.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.meetings.User;
import com.valrivio.fuzeapp.ui.meetings.bus.UserPreferencesLoadedEvent;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class MeetingPinPreference extends Preference implements AddMeetingPinFragment.Callback {

    private AddMeetingPinFragment pinDialog;
    private FuzeTextView titleView, summaryView, pinView;
    private String pin;
    private Fragment fragment;

    public MeetingPinPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.mp_preference_number_row);
        // The TypedArray must be recycled after use, which happens once the title has been set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MeetingPinPreference);
        // First styleable attribute holds an optional custom title
        final String titleExtra =
                a.getString(0) != null
                        ? a.getString(0)
                        : context.getString(R.string.lkid_host_pin);
        setTitle(titleExtra);
        a.recycle();
    }

    // Registered on the event bus while attached, so that a user-preferences load redraws this row.
    @Override
    public void onAttached() {
        super.onAttached();
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDetached() {
        BusProvider.getInstance().unregister(this);
        super.onDetached();
    }

    /**
     * Only a click on this same preference opens the dialog, and returning true marks the click as
     * handled.
     */
    private boolean onPreferenceClicked(Preference preference) {
        if (preference == this) {
            showPinDialog();
            return true;
        }
        return false;
    }

    /**
     * When the user and its audio context exist, their PIN replaces the field and is saved to
     * global settings. If the resulting PIN is null or empty, the saved setting is shown instead:
     * a user PIN of "" with "1234" stored shows "1234".
     */
    private void refreshPin() {
        User user = FuzeManager.getInstance().getFuzeMeetingsManager().getUserPreferences();
        if (user != null && user.getAudioContext() != null) {
            pin = user.getAudioContext().getPin();
            SettingManager.getInstance().getGlobalSettings().setMeetingPin(pin);
        }
        setPin(TextUtils.isEmpty(pin) ? SettingManager.getInstance().getGlobalSettings().getMeetingPin() : pin);
    }

    private void showPinDialog() {
        if (pinDialog == null) {
            pinDialog = AddMeetingPinFragment.newInstance();
        }

        FragmentTransaction ft =
                fragment
                        .requireFragmentManager()
                        .beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(null);
        pinDialog.setCallback(this);
        pinDialog.show(ft, "dialogfrag");
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        titleView = holder.itemView.findViewById(R.id.number_preference_title);
        summaryView = holder.itemView.findViewById(R.id.number_preference_summary);
        pinView = holder.itemView.findViewById(R.id.number_preference_number);

        titleView.setText(getTitle());
        summaryView.setText(R.string.fuzeloc_settingsmeetings_hostpindetails);
        // refreshPin writes to pinView, so it must come after the view lookups above.
        refreshPin();

        setOnPreferenceClickListener(this::onPreferenceClicked);
        holder.setDividerAllowedAbove(true);
        holder.setDividerAllowedBelow(true);
    }

    @Override
    public void onPinNumberDoneInputted(String number) {
        // The comparison ignores case and treats a null pin field as different, so a first entry
        // is always sent. An unchanged PIN skips the update but still reaches the change listener
        // below.
        if (!number.equalsIgnoreCase(pin)) {
            Map<String, Object> updateUserRequestMap = new HashMap<>();
            updateUserRequestMap.put("audio_context.host_audio_pin", number);
            FuzeManager.getInstance().getFuzeMeetingsManager().updateMeetingsUser(updateUserRequestMap);

            pin = number;
            pinView.setText(TextUtils.isEmpty(number) ? "" : pin);
            SettingManager.getInstance().getGlobalSettings().setMeetingPin(pin);
        }
        getOnPreferenceChangeListener().onPreferenceChange(this, pin);
    }


    @Subscribe
    public void onUserPreferencesLoaded(UserPreferencesLoadedEvent event) {
        // notifyChanged rebinds the row, and onBindViewHolder then runs refreshPin against the
        // newly loaded user.
        notifyChanged();
    }

    public void setContext(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setPin(String number) {
        // pinView is set only in onBindViewHolder, so this must not run before the row is first
        // bound.
        pinView.setText(number);
    }
}
