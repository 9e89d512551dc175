/*
 * Collects the user's mobile number in a frameless dialog, prefilled from stored settings or the
 * device, and checks it with the Citadel service before saving it. The toolbar save item and the
 * keyboard's done action both run submitNumber, which refuses a number that matches a SIP
 * account's display name, or invalid non-empty input, and otherwise starts NumberVerifyTask. The
 * task authenticates the device with the entered number off the main thread, keeps the returned
 * device in a field, then refreshes options to detect a number already in use. On success it
 * stores the number and device data in settings and either notifies the callback or restarts the
 * central service proxy, then closes.
 */
package com.valrivio.fuzeapp.ui.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.communication.connection.FuzeCentralServiceProxy;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.SipAccountConfig;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.citadel.user.Device;
import com.valrivio.fuzeapp.sync.RemoteCitadelDataFetcher;
import com.valrivio.fuzeapp.ui.logout.LogoutManager;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.PhoneNumberInputView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.util.BackendErrorHandler;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class AddNewNumberDialogFragment extends DialogFragment implements PhoneNumberInputView.Callback {

    private static final LogUtils logger =
            LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("AddNewNumberDialogFragment");

    /**
     * Both bound views are set in onCreateView and set back to null by the unbinder in
     * onDestroyView.
     */
    @BindView(R.id.phone_number_input)
    PhoneNumberInputView mPhoneNumberInputView;

    @BindView(R.id.new_number_toolbar)
    Toolbar mToolbar;

    private Unbinder unbinder;
    private Callback callback;
    /**
     * Created on first show and then reused; it is closed in onDestroyView so it does not outlive
     * the view.
     */
    private ProgressDialog progressDialog;
    /**
     * Device returned by the last successful auth. It is written on the background thread and read
     * in onPostExecute for the stored device id and phone number.
     */
    private Device device;

    /**
     * Runs on the task's background thread. It sets the entered number on the Citadel config's
     * device, with empty input sent as null, and returns true only when auth returns a non-null
     * device. Any throwable is logged and handed to BackendErrorHandler, and false is returned.
     */
    private boolean authenticateWithCitadel(String numberEntered) {
        boolean status = false;
        try {
            Device device = SettingManager.getInstance().getCitadelAccountConfig().getDevice();

            // we send the user's inputted number here as the phone number in the device object
            device.setPhoneNumber(numberEntered.isEmpty() ? null : numberEntered);
            this.device = (Device) NetworkManager.getInstance().getCitadelService().auth(device).getData();

            if (this.device != null) {
                status = true;
            }
        } catch (Throwable e) {
            logger.error(logTag, "Error Citadel auth");
            BackendErrorHandler.handleThrowable(getActivity(), e);
        }
        return status;
    }

    /**
     * Changes both the menu item and its view on the toolbar, so the item stops responding and is
     * also drawn at half opacity.
     */
    private void disableSaveAction() {
        MenuItem saveAction = mToolbar.getMenu().findItem(R.id.action_save);
        saveAction.setEnabled(false);
        mToolbar.findViewById(R.id.action_save).setAlpha(0.5F);
    }

    private void enableSaveAction() {
        MenuItem saveAction = mToolbar.getMenu().findItem(R.id.action_save);
        saveAction.setEnabled(true);
        mToolbar.findViewById(R.id.action_save).setAlpha(1.0F);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Number parsed during prefill, or null when there was none to parse; onPhoneNumberChanged
     * compares new entries with its rewritten raw input.
     */
    private Phonenumber.PhoneNumber phoneNumber;

    public static AddNewNumberDialogFragment newInstance() {
        return new AddNewNumberDialogFragment();
    }

    /**
     * Inner task, so it reads and writes the fragment's device, callback and bound views directly.
     */
    private class NumberVerifyTask extends AsyncTask<Void, Void, Boolean> {
        Context context;

        NumberVerifyTask(Context context) {
            this.context = context;
        }

        /**
         * Set in doInBackground and read, then reset, in onPostExecute.
         */
        boolean numberInUse;

        /**
         * Read when the task starts, so doInBackground and onPostExecute can use it after the
         * dialog was closed and its views unbound.
         */
        String numberEntered;

        @Override
        protected final void onPreExecute() {
            numberEntered = mPhoneNumberInputView.getPhoneNumberEntered();
            showProgressDialog();
        }

        @Override
        protected final Boolean doInBackground(Void... params) {
            RemoteCitadelDataFetcher dataFetcher = new RemoteCitadelDataFetcher(context);
            if (authenticateWithCitadel(numberEntered)) {
                // A PRECONDITION_FAILED result is taken as the number being in use. The task still
                // returns true in that case, which is why onPostExecute checks numberInUse before
                // isValid.
                numberInUse = dataFetcher.refreshOptions() == RemoteCitadelDataFetcher.PRECONDITION_FAILED;
                return true;
            }
            logger.error(logTag, "Error authenticate citadel with warden");
            return false;
        }

        @Override
        protected final void onPostExecute(Boolean isValid) {
            dismissProgressDialog();
            if (numberInUse) {
                FuzeMaterialDialog.with(context)
                        .setTitle(R.string.kinvalidmobilenumber)
                        .setMessage(R.string.kinvalidmobilenumberentered)
                        .setOkText(R.string.kdismiss)
                        .show();
                dismissProgressDialog();
                numberInUse = false;
                return;
            }

            // After a failed auth the only choice is OK, and it logs the user out directly.
            if (!isValid) {
                new MaterialDialog.Builder(context)
                        .content(R.string.lkid_e_invalidstate)
                        .positiveText(R.string.lkid_ok)
                        .onPositive((dialog, action) -> logoutAndExit(dialog, action))
                        .backgroundColor(ResourceUtils.getColor(context, R.color.pop_up_color))
                        .show();
                return;
            }

            // Number and auth result are saved before anyone is notified, so the callback already
            // sees the updated settings.
            SettingManager.getInstance().getUserAccountConfig().setMobilePhoneNumber(numberEntered);
            SettingManager.getInstance().getGlobalSettings().setShouldAskForMobilePhone(true);
            SettingManager.getInstance().getCitadelAccountConfig().setCitadelDeviceId(device.getDeviceId());
            SettingManager.getInstance().getCitadelAccountConfig().setCitadelDevicePhoneNumber(device.getPhoneNumber());
            if (callback != null) {
                callback.onPhoneNumberDoneInputted(numberEntered);
            } else {
                SettingManager.getInstance().getUserAccountConfig().setMobilePhoneNumber(numberEntered);
                SettingManager.getInstance().getGlobalSettings().setShouldAskForMobilePhone(true);
                FuzeCentralServiceProxy.getInstance().stop();
                ExecuteUtils.exec(new Runnable() {
                    @Override
                    public void run() {
                        FuzeCentralServiceProxy.getInstance().start();
                    }
                }, 2 * 1000);
            }

            UiUtil.hideInputMethod(mPhoneNumberInputView);
            // The answer can come after the app went to the background and its state was saved.
            dismissAllowingStateLoss();
        }

        private void logoutAndExit(MaterialDialog dialog, DialogAction action) {
            LogoutManager.getInstance().directLogout(context);
        }

    }

    /**
     * Both sides go through formatPhoneNumber before equals, so the entry and each SIP account
     * display name are compared in the same form.
     */
    private void submitNumber() {
        String phoneNumberEntered = PhoneUtils.formatPhoneNumber(mPhoneNumberInputView.getPhoneNumberEntered());

        // make sure we are not using the number from an existing phone
        for (SipAccountConfig.SipAccount sipAccount: SettingManager.getInstance().getSipAccountConfig().getSipAccounts()) {
            String formattedNumberEntered = PhoneUtils.formatPhoneNumber(sipAccount.getDisplayName());
            if (formattedNumberEntered.equals(phoneNumberEntered)) {
                FuzeMaterialDialog.with(requireContext())
                        .setTitle(R.string.kinvalidmobilenumber)
                        .setMessage(R.string.kinvalidmobilenumberentered)
                        .setOkText(R.string.kdismiss)
                        .show();
                dismissProgressDialog();
                return;
            }
        }

        // An empty entry skips this check and reaches the task, where authenticateWithCitadel
        // sends a null phone number.
        if (!mPhoneNumberInputView.isNumberValid() && !mPhoneNumberInputView.getPhoneNumberEntered().isEmpty()) {
            FuzeMaterialDialog.with(requireContext())
                    .setTitle(R.string.kinvalidmobilenumber)
                    .setMessage(R.string.did_error_invalid)
                    .setOkText(R.string.kdismiss)
                    .show();
            dismissProgressDialog();
            return;
        }

        // The activity becomes the task's context for its data fetcher, its dialogs and the
        // logout.
        new NumberVerifyTask(getActivity()).execute(new Void[]{});
    }

    public interface Callback {
        void onPhoneNumberDoneInputted(String number);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.AddNewDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.add_new_number, container, false);
        unbinder = ButterKnife.bind(this, root);
        setHasOptionsMenu(false);
        setupToolbar(root);
        mPhoneNumberInputView.setCallback(this);
        prefillPhoneNumber(mPhoneNumberInputView);
        // Save starts enabled when nothing was prefilled and disabled when a number was, until
        // onPhoneNumberChanged sees a different entry.
        if (phoneNumber == null) {
            enableSaveAction();
        } else {
            disableSaveAction();
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any visible progress dialog before the bound views are cleared.
        dismissProgressDialog();
        unbinder.unbind();
    }

    @Override
    public void onImeActionsDone() {
        submitNumber();
    }

    @Override
    public void onPhoneNumberChanged(boolean isNumberValid) {
        String newNumber = mPhoneNumberInputView.getPhoneNumberEntered();
        String oldNumber = phoneNumber == null ? "" : phoneNumber.getRawInput();
        if (newNumber.equals(oldNumber) && !newNumber.isEmpty()) {
            disableSaveAction();
        } else {
            enableSaveAction();
        }
    }

    private void closeDialog(View view) {
        dismiss();
    }

    private boolean onToolbarMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            submitNumber();
        }
        return true;
    }

    private void prefillPhoneNumber(PhoneNumberInputView phoneNumberInputView) {
        String mobileNumber =
                SettingManager.getInstance().getUserAccountConfig().getMobilePhoneNumber();

        // The device is read only when no number is stored and the ask-for-mobile flag is false;
        // otherwise the stored value is used, even if it is empty.
        String phoneNumberEntered = TextUtils.isEmpty(mobileNumber) &&
                !SettingManager.getInstance().getGlobalSettings().shouldAskForMobilePhone() ?
                PhoneUtils.readMobileNumberFromDevice(getActivity()) : mobileNumber;
        phoneNumber = PhoneUtils.getPhoneNumberObject(phoneNumberEntered);
        if (phoneNumber != null) {
            // Raw input becomes "+", then the country code, then the national number: country 44
            // and national 2071234567 give "+442071234567". The input view then receives the two
            // parts separately.
            phoneNumber.setRawInput("+" + phoneNumber.getCountryCode() + phoneNumber.getNationalNumber());
            phoneNumberInputView.setPhoneNumber(String.valueOf(phoneNumber.getNationalNumber()));
            phoneNumberInputView.setCountryCode(String.valueOf(phoneNumber.getCountryCode()));
        }
    }

    private void setupToolbar(View view) {
        ((FuzeTextView)mToolbar.findViewById(R.id.actionbar_title))
                .setText(getActivity().getString(R.string.lkid_add_new_number));
        ImageButton backButton = mToolbar.findViewById(R.id.backButton);
        backButton.setImageResource(R.drawable.close_button);
        backButton.setOnClickListener(this::closeDialog);
        mToolbar.setTitle("");
        // The settings toolbar height is set as both the minimum height and the layout height.
        mToolbar.setMinimumHeight((int)getResources().getDimension(R.dimen.settings_toolbar_height));
        ViewGroup.LayoutParams params = mToolbar.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.settings_toolbar_height);
        mToolbar.setLayoutParams(params);
        mToolbar.setTitleTextColor(ResourceUtils.getColor(getActivity(), R.color.app_bg));
        mToolbar.setOnMenuItemClickListener(this::onToolbarMenuItemClick);
        mToolbar.inflateMenu(R.menu.menu_add_new_number);
    }

    /**
     * Creates the dialog once, using the activity, and shows it only when it is not already
     * showing, so repeated calls do not stack dialogs.
     */
    final void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog =
                    new ProgressDialog(getActivity(), R.style.FuzeProgressDialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getActivity()
                    .getString(R.string.lkid_loading));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
