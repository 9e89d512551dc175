/*
 * Shows a frameless dialog where the user edits a host PIN, prefilled from the global settings.
 * onCreateView inflates the layout and wires the toolbar. The save item runs submitPin, which
 * either shows an error and leaves this dialog open, or passes the trimmed PIN to the registered
 * callback, hides the keyboard and closes. The close icon dismisses without calling the callback,
 * and nothing here stores the PIN; that is left to whoever receives the callback.
 */
package com.valrivio.fuzeapp.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;

public class AddMeetingPinFragment extends DialogFragment {

    private Callback callback;

    /**
     * Reads the field through getView(), so this must only run while the view exists. The length
     * test alone also rejects empty input: "123" or "12345" gets the error, while " 1234 " passes
     * as "1234". Any four characters pass, not only digits.
     */
    private void submitPin() {
        AppCompatEditText numberInput = (FuzeEditText) getView().findViewById(R.id.number_input);
        String pin = numberInput.getText().toString().trim();
        if (TextUtils.isEmpty(pin) || pin.length() != 4) {
            // The error dialog's OK only closes that dialog, so the user can correct the PIN and
            // save again.
            new MaterialDialog.Builder(getActivity())
                    .content(R.string.invalid_pin_information)
                    .positiveText(R.string.lkid_ok)
                    .onPositive(AddMeetingPinFragment::dismissDialog)
                    .backgroundColor(ResourceUtils.getColor(getActivity(), R.color.pop_up_color))
                    .show();
            return;
        }
        // With no callback set the PIN is dropped, but the dialog still closes.
        if (callback != null) {
            callback.onPinNumberDoneInputted(pin);
        }
        UiUtil.hideInputMethod(numberInput);
        dismiss();
    }

    private static void dismissDialog(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    private void setupToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getActivity().getString(R.string.lkid_host_pin));
        toolbar.setNavigationIcon(R.drawable.close_button);
        toolbar.setTitleTextColor(ResourceUtils.getColor(getActivity(), R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddMeetingPinFragment.this.dismiss();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_save) {
                    submitPin();
                }
                // Returns true for every item, so any menu click counts as handled, even one that
                // is not save.
                return true;
            }
        });
        toolbar.inflateMenu(R.menu.menu_add_new_number);
    }

    public static AddMeetingPinFragment newInstance() {
        return new AddMeetingPinFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.AddNewDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.add_new_pin, container, false);
        setHasOptionsMenu(false);
        setupToolbar(ret);
        FuzeTextView tv = ret.findViewById(R.id.number_description);
        tv.setText(R.string.settings_host_pin_desc);
        FuzeEditText et = ret.findViewById(R.id.number_input);
        // Prefilling the stored PIN means saving without edits resubmits that same value.
        et.setText(SettingManager.getInstance().getGlobalSettings().getMeetingPin());
        return ret;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onPinNumberDoneInputted(String number);
    }
}
