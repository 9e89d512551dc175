/*
 * Lets the user pick a contact to add to an existing call. The arguments carry the current call's
 * id and phone number, and onViewCreated reads them back into fields. onActivityCreated starts the
 * contact loader, and onViewCreated sends row clicks to onItemClick. A clicked contact goes
 * through CallOrShowChoiceUseCase to settle on one number. That number is then reported to the
 * target fragment and passed to AddToACall together with the stored call id and number.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.AddToACall;
import com.valrivio.fuzeapp.ui.base.rvadapters.ListAdapterListener;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.util.CallOrShowChoiceUseCase;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

public class AddToCallPickerFragment extends CallPickerFragment implements ListAdapterListener<ContactsItem> {

    /**
     * Integer.MIN_VALUE when the arguments lack a call id; it stays 0 if there is no arguments
     * bundle at all.
     */
    private int callId;
    private String phoneNumber;

    /**
     * The keys must match the ones onViewCreated reads, or the fields fall back to their defaults.
     */
    public static AddToCallPickerFragment newInstance(int callId, String phoneNumber) {
        Bundle args = new Bundle();
        args.putInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", callId);
        args.putString("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER", phoneNumber);
        AddToCallPickerFragment fragment = new AddToCallPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader with id 0, this fragment as its callbacks
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fields are only filled here, so a click handled before the view exists would use the
        // defaults.
        Bundle callBundle = getArguments();
        if (callBundle != null) {
            callId = callBundle.getInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", Integer.MIN_VALUE);
            phoneNumber = callBundle.getString("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER");
        }
        // Makes row clicks reach onItemClick and, through it, addContactToCall.
        mComposeMessageAdapter.setListAdapterListener(this);
        mComposeMessageAdapter.setActionButtonResource(R.drawable.call_btn_small);
        getDialogTitle().setText(StringUtils.getFormattedStringApplayer(R.string.add_to_current_call));
        // Focus comes first so that the keyboard shown next types into the search field.
        getSearchField().requestFocus();
        UiUtil.showInputMethod(getSearchField());
    }

    @Override
    public void onItemClick(ContactsItem item) {
        addContactToCall(item);
    }

    private void addContactToCall(ContactsItem item) {
        new CallOrShowChoiceUseCase() {
            @Override
            protected void onPhoneNumberChosen(String phoneNumber) {
                // The target fragment gets RESULT_OK with the activity's own intent before the add
                // starts; with no target this step is skipped.
                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent());
                }
                // The qualified field is the current call's number, which the parameter of the
                // same name would otherwise hide.
                new AddToACall(phoneNumber, callId, AddToCallPickerFragment.this.phoneNumber).execute();
            }
        }.execute(getAppCompatActivity(), item);
    }
}
