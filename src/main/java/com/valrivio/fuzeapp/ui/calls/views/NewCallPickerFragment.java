/*
 * Contact picker for starting a new call. It loads contacts through loader 0, gives each row a
 * call button, and focuses the search field with the keyboard shown. Clicking a contact runs
 * CallOrShowChoiceUseCase. Once a number is chosen, it reports RESULT_OK to any target fragment,
 * places the call and posts a CALL_CONTACT event on the bus.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ContactActionEvent;
import com.valrivio.fuzeapp.ui.base.rvadapters.ListAdapterListener;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.util.CallOrShowChoiceUseCase;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

public class NewCallPickerFragment extends CallPickerFragment implements ListAdapterListener<ContactsItem> {

	public static NewCallPickerFragment newInstance() {

		return new NewCallPickerFragment();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Starts loader id 0 with no arguments and this fragment as its callbacks.
		getLoaderManager().initLoader(0, null, this);
	}

	/**
	 * Show the keyboard when the search field gets focus.
	 *
	 * @param v
	 *            the EditText view
	 * @param hasFocus
	 *            whether the field got/lost focus
	 */
	private void onSearchFocusChanged(View v, boolean hasFocus) {
		if (hasFocus) {
			UiUtil.showInputMethod(getSearchField());
		}
	}

	@Override
	public void onItemClick(ContactsItem item) {
		callContact(item);
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Row clicks come back to onItemClick, which starts the call flow.
		mComposeMessageAdapter.setListAdapterListener(this);
		mComposeMessageAdapter.setActionButtonResource(R.drawable.call_btn_small);

		getDialogTitle().setText(StringUtils.getFormattedStringApplayer(R.string.new_call));

		getSearchField().setOnFocusChangeListener(
				(v, hasFocus) -> {
					onSearchFocusChanged(v, hasFocus);
				});

		// Requested after the focus listener is set, so gaining focus here can already open the
		// keyboard.
		getSearchField().requestFocus();
	}

	private void callContact(final ContactsItem contactsItem) {
		new CallOrShowChoiceUseCase() {
			@Override
			protected void onPhoneNumberChosen(String phoneNumber) {
				// Only when a target fragment was set; it gets the activity's own intent as result
				// data.
				if (getTargetFragment() != null) {
					getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
							getActivity().getIntent());
				}

				// The call is placed whether or not a target fragment exists.
				CallUtil.call(phoneNumber, "inCall");
				BusProvider.getInstance().post(new ContactActionEvent(ContactActionEvent.ContactAction.CALL_CONTACT));
			}
		}.execute(getAppCompatActivity(), contactsItem);

	}
}
