/*
 * Shows the user's mobile number as a preference row and lets a click replace it through
 * AddNewNumberDialogFragment. The number comes from setNumber or from the dialog callback and is
 * shown formatted by PhoneNumberUtils. When the dialog reports a number, the change listener is
 * notified and the central service proxy is stopped and started again. setContext must supply the
 * host fragment before a click, because the dialog is shown through that fragment's manager.
 * setBackgroundColor tints the row on the next bind.
 */
package com.valrivio.fuzeapp.ui.settings;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.communication.connection.FuzeCentralServiceProxy;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;

public class MobileNumberPreference extends Preference implements AddNewNumberDialogFragment.Callback {

    private FuzeTextView titleView, summaryView, numberView;
    private String number;
    private Fragment fragment;

    private Integer backgroundColor = null;

    public MobileNumberPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.mp_preference_number_row);
    }

    static void openNumberDialog(MobileNumberPreference prefs) {
        prefs.showNumberDialog();
    }

    private void showNumberDialog() {
        FragmentTransaction ft =
                fragment
                        .requireFragmentManager()
                        .beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // Drop any dialog still attached under the same tag
        Fragment prev = fragment.requireFragmentManager().findFragmentByTag("dialogfrag");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        final AddNewNumberDialogFragment f = AddNewNumberDialogFragment.newInstance();
        f.setCallback(this);
        f.show(ft, "dialogfrag");
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        titleView = holder.itemView.findViewById(R.id.number_preference_title);
        summaryView = holder.itemView.findViewById(R.id.number_preference_summary);
        numberView = holder.itemView.findViewById(R.id.number_preference_number);

        titleView.setText(R.string.fuzeloc_settings_redesign_callnetwork_mobilenumber);
        summaryView.setText(R.string.fuzeloc_settings_redesign_callnetwork_mobilenumber_description);
        // A null or empty number shows an empty string rather than being passed to formatNumber.
        numberView.setText(TextUtils.isEmpty(number) ? "" : PhoneNumberUtils.formatNumber(number));

        setOnPreferenceClickListener(new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (preference == MobileNumberPreference.this) {
                    openNumberDialog(MobileNumberPreference.this);
                    return true;
                }
                return false;
            }
        });
        // With no colour set, the row keeps its default background and summary colour. Once a
        // colour is set, the summary text also switches to the description colour.
        if (backgroundColor != null) {
            holder.itemView.setBackgroundColor(backgroundColor);
            summaryView.setTextColor(ResourceUtils.getColor(getContext(), R.color.generic_description_color));
        }
        holder.setDividerAllowedAbove(true);
        holder.setDividerAllowedBelow(true);
    }

    @Override
    public void onPhoneNumberDoneInputted(String number) {
        this.number = number;
        numberView.setText(TextUtils.isEmpty(number) ? "" : PhoneNumberUtils.formatNumber(this.number));
        // The listener receives the raw number, not the formatted text shown in the row.
        getOnPreferenceChangeListener().onPreferenceChange(this, this.number);

        // Restart the central service connection after a short delay
        FuzeCentralServiceProxy.getInstance().stop();
        ExecuteUtils.exec(new Runnable() {
            @Override
            public void run() {
                FuzeCentralServiceProxy.getInstance().start();
            }
        }, 2000);
    }

    public void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
        // notifyChanged rebinds the row so the new colour is applied.
        notifyChanged();
    }

    public void setContext(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setNumber(String number) {
        // Only stores the value, which appears on the next bind of the row.
        this.number = number;
    }
}
