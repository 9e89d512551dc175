/*
 * Collects a guest's first name, last name and either an email or a phone number, then hands a new
 * GuestDetails to the host when Next is tapped. onCreateView binds the views and hides the phone
 * row when SMS is unavailable. It then installs listeners that keep email and phone mutually
 * exclusive, fills the inputs from any stored guestDetails, and marks the mandatory labels.
 * setGuestDetails replaces the stored details and refills the inputs straight away, so the views
 * must already be bound when it is given non-null details. Validation is left to
 * GuestDetails.isValid, and a rejected guest gets one of three toast messages.
 */
package com.valrivio.fuzeapp.ui.guest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.ui.guest.models.GuestDetails;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.PhoneNumberInputView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SMSUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class InviteGuestDetailsFragment
    extends BaseInviteGuestFragment
{
    /**
     * Labels of the mandatory entries; setupRequiredLabels appends an asterisk to each.
     */
    @BindView(R.id.first_name)
    FuzeTextView firstNameTextView;
    @BindView(R.id.last_name)
    FuzeTextView lastNameTextView;
    @BindView(R.id.send_invite_to)
    FuzeTextView sendInviteToTextView;
    @BindView(R.id.first_name_edittext)
    FuzeEditText mFirstNameEditText;
    @BindView(R.id.last_name_edittext)
    FuzeEditText mLastNameEditText;
    @BindView(R.id.email_edittext)
    FuzeEditText mEmailEditText;
    @BindView(R.id.phone_number_input)
    PhoneNumberInputView mPhoneNumberInputView;
    @BindView(R.id.phone_number_layout)
    View mPhoneLayout;

    /**
     * Details pushed in through setGuestDetails. While this is null, populateFields leaves the
     * inputs untouched. The listeners null its email or its phone number as soon as the other
     * field gets text.
     */
    private GuestDetails guestDetails;

    public InviteGuestDetailsFragment()
    {
    }

    /**
     * Email and phone number are mutually exclusive: typing in one disables the other.
     */
    private void setupListeners()
    {
        // Any text in email disables the phone input and drops the stored phone number. Emptying
        // email re-enables the input, but the dropped number is not put back.
        mEmailEditText.setListener(new FuzeEditText.FuzeEditTextListener()
        {
            @Override
            public void onTextChanged(String text,
                                      String oldText,
                                      int lengthBeforeChanged)
            {
                if (text.length() > 0)
                {
                    mPhoneNumberInputView.setEnabled(false);
                    mPhoneNumberInputView.setFocusable(false);

                    if (guestDetails != null)
                    {
                        guestDetails.setPhoneNumber(null);
                    }
                }
                else
                {
                    // setFocusable(false) also clears focusable-in-touch-mode, so re-enabling the
                    // field needs both calls.
                    mPhoneNumberInputView.setEnabled(true);
                    mPhoneNumberInputView.setFocusable(true);
                    mPhoneNumberInputView.setFocusableInTouchMode(true);
                }
            }

            @Override
            public void onSelectionChanged(int selectionStart,
                                           int selectionEnd)
            {

            }
        });

        // Mirrors the email listener, but watches only the inner number EditText of the phone
        // view. Any digits there disable email and drop the stored email.
        mPhoneNumberInputView.getPhoneNumberEditText().setListener(new FuzeEditText.FuzeEditTextListener()
        {
            @Override
            public void onTextChanged(String text,
                                      String oldText,
                                      int lengthBeforeChanged)
            {
                if (text.length() > 0)
                {
                    mEmailEditText.setEnabled(false);
                    mEmailEditText.setFocusable(false);

                    if (guestDetails != null)
                    {
                        guestDetails.setEmail(null);
                    }
                }
                else
                {
                    mEmailEditText.setEnabled(true);
                    mEmailEditText.setFocusable(true);
                    mEmailEditText.setFocusableInTouchMode(true);
                }
            }

            @Override
            public void onSelectionChanged(int selectionStart,
                                           int selectionEnd)
            {
            }
        });
    }

    private void setupRequiredLabels()
    {
        // The third label stands for the email-or-phone choice, which needs one of the two to be
        // filled.
        firstNameTextView.setText(ResourceUtils.getString(R.string.first_name) + " *");
        lastNameTextView.setText(ResourceUtils.getString(R.string.last_name) + " *");
        sendInviteToTextView.setText(ResourceUtils.getString(R.string.guest_invite_details_send_mandatory_field) + " *");
    }

    private void populateFields()
    {
        if (guestDetails != null)
        {
            // The phone row is hidden in onCreateView when SMS is unavailable, so a stored number
            // is discarded here rather than loaded into an invisible field.
            if (!SMSUtils.isSmsAvailable())
            {
                guestDetails.setPhoneNumber(null);
            }

            mFirstNameEditText.setText(guestDetails.getFirstName());
            mLastNameEditText.setText(guestDetails.getLastName());
            mEmailEditText.setText(guestDetails.getEmail());

            if (!TextUtils.isEmpty(guestDetails.getPhoneNumber()))
            {
                // Parsing splits the stored string so that each part goes to its own control. For
                // example, "+33 1 23 45 67 89" gives country code 33 and national number
                // 123456789.
                Phonenumber.PhoneNumber phone = PhoneUtils.getPhoneNumberObject(guestDetails.getPhoneNumber());

                if (phone != null)
                {
                    mPhoneNumberInputView.setPhoneNumber(String.valueOf(phone.getNationalNumber()));
                    mPhoneNumberInputView.setCountryCode(String.valueOf(phone.getCountryCode()));
                }
                else
                {
                    // A number that cannot be parsed goes into the number field as written, and
                    // the country code is left as it was.
                    mPhoneNumberInputView.setPhoneNumber(guestDetails.getPhoneNumber());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.guest_details_fragment, container, false);

        // Binding has to come before every call below, because each of them touches a bound view.
        ButterKnife.bind(this, view);

        setupToolbar(true);

        // The phone row is shown only when SMS is available. When the row is hidden, email is the
        // last input, so its keyboard action becomes Done instead of Next.
        UiUtil.setVisibility(SMSUtils.isSmsAvailable(), mPhoneLayout);
        mEmailEditText.setImeOptions(SMSUtils.isSmsAvailable() ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);

        setupListeners();
        populateFields();
        setupRequiredLabels();

        return view;
    }

    @OnClick(R.id.next)
    public void onNextClick()
    {
        // A fresh GuestDetails is built from the inputs on each tap; the stored guestDetails is
        // not changed here.
        final GuestDetails guest = new GuestDetails();

        guest.setFirstName(mFirstNameEditText.getText().toString());
        guest.setLastName(mLastNameEditText.getText().toString());
        guest.setEmail(mEmailEditText.getText().toString());
        // The guest gets getPhoneNumberEntered, while the error branch below tests the raw text of
        // the number EditText.
        guest.setPhoneNumber(mPhoneNumberInputView.getPhoneNumberEntered());

        if (guest.isValid())
        {
            // A guest with a phone number, on a device that can send SMS, for a user without the
            // SMS capability, must confirm in a dialog first. Only OK continues, because no cancel
            // listener is set.
            if (!TextUtils.isEmpty(guest.getPhoneNumber()) &&
                SMSUtils.isSmsAvailable() &&
                !UserCapabilities.isSmsEnabled())
            {
                FuzeMaterialDialog
                    .with(getActivity())
                    .setMessage(R.string.guest_invite_native_sms_fuze_sms_alert)
                    .setTitle(R.string.lkid_alert)
                    .setOkText(R.string.lkid_ok)
                    .setCancelText(R.string.lkid_no)
                    .setOnOkListener(new OkCancelBaseDialog.PositiveListener()
                    {
                        @Override
                        public void onPositiveClick()
                        {
                            // Passes the guest built on this tap, which is why the local is final.
                            host.onDetailsDone(guest);
                        }
                    })
                    .show();
            }
            else
            {
                host.onDetailsDone(guest);
            }
        }
        else
        {
            // Shows guest_invite_mandatory_field_error when either name fails
            // validateMandatoryFields, or when both email and the typed digits are empty.
            // Otherwise it shows did_error_invalid if email is empty, else invalid_email. For
            // example, with both names filled, email "ann@" and no phone, the first test is false
            // and email is non-empty, so invalid_email is shown.
            Toast.makeText(
                getActivity(),
                (!UiUtil.validateMandatoryFields(guest.getFirstName(), guest.getLastName()) ||
                 (TextUtils.isEmpty(guest.getEmail()) &&
                  TextUtils.isEmpty(mPhoneNumberInputView.getPhoneNumberEditText().getText().toString()))) ?
                    R.string.guest_invite_mandatory_field_error : (TextUtils.isEmpty(guest.getEmail()) ?
                                                                R.string.did_error_invalid :
                                                                R.string.invalid_email),
                Toast.LENGTH_LONG)
                    .show();
        }
    }

    @OnClick(R.id.select_from_contacts)
    public void onSelectFromContactsClick()
    {
        host.onInviteExistentContact();
    }

    public static InviteGuestDetailsFragment newInstance()
    {
        return new InviteGuestDetailsFragment();
    }

    /**
     * Package-private entry point through which the host supplies stored details; the inputs are
     * refilled immediately.
     */
    void setGuestDetails(GuestDetails details)
    {
        guestDetails = details;

        populateFields();
    }
}
