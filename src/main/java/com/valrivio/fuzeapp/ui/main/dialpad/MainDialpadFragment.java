/*
 * Dialpad page for the main pager. Typed numbers are called directly with the "dialpad" source and
 * then announced on the event bus as a contact call. Tapped contact items go through CallUtil,
 * which may offer a choice.
 */
package com.valrivio.fuzeapp.ui.main.dialpad;

import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ContactActionEvent;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.util.CallUtil;

public class MainDialpadFragment extends DialpadFragment {

    @Override
    protected void handleCall(String rawNumber, ContactsItem mContactDetailsItem) {

        CallUtil.call(rawNumber, "dialpad");

        BusProvider.getInstance().post(new ContactActionEvent(ContactActionEvent.ContactAction.CALL_CONTACT));
    }

    @Override
    public final void onItemClick(ContactsItem item) {
        CallUtil.callOrShowChoice(getAppCompatActivity(), item, "dialpad");
    }
}
