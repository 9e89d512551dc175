package com.valrivio.fuzeapp.ui.guest;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.domain.model.contact.content.Email;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.guest.models.GuestDetails;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.listdialog.MoreOptionsListItem;
import com.valrivio.fuzeapp.ui.widget.listdialog.MoreOptionsMaterialDialogListAdapter;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SMSUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds email/phone options for a guest invite. The user is asked only when there is more than
 * one option; otherwise the callback gets the details at once. choices is shared between calls and
 * cleared at the start of each check.
 */
public class GuestContactPickerUtilDialog {

    List<Pair<String, String>> choices = new ArrayList<>();

    private Context context;

    private GuestContactPickerCallback callback;

    public GuestContactPickerUtilDialog(Context context, GuestContactPickerCallback callback){
        this.callback = callback;
        this.context=context;
    }

    private void onOptionChosen(MoreOptionsMaterialDialogListAdapter adapter, GuestDetails guestDetails, MaterialDialog dialog,
                                View view, int which, CharSequence text)
    {
        // If the item is disabled, the details go to the callback unchanged. The callback and
        // dismiss run in every case.
        final MoreOptionsListItem item = (MoreOptionsListItem) adapter.getItem(which);
        if (item.isEnabled()) {
            // Must match the "email" tag used by the check methods. Any other tag is treated as a
            // phone number.
            boolean isEmail = "email".equals(((Pair) item.getChoice()).first);
            String contactvalue = (String) ((Pair) item.getChoice()).second;
            if (isEmail) {
                guestDetails.setEmail(contactvalue);
                guestDetails.setPhoneNumber(null);
            } else {
                guestDetails.setPhoneNumber(contactvalue);
                guestDetails.setEmail(null);
            }
        }
        callback.onGuestPicked(guestDetails);
        dialog.dismiss();
    }


    /**
     * which is not used, so any action just dismisses. The callback is not called on this path.
     */
    private static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    private void showChoiceDialog(List<Pair<String, String>> choices, final  GuestDetails guestDetails){
        // Capitalization is off so addresses and numbers appear as written. Each item is titled
        // with the raw value.
        MoreOptionsMaterialDialogListAdapter<Pair<String, String>> adapter = new MoreOptionsMaterialDialogListAdapter(context).capitalize(false);
        for (Pair<String, String> choice : choices) {
            adapter.add(new MoreOptionsListItem<Pair<String, String>>().setChoice(choice).setTitle(choice.second));
        }
        new MaterialDialog.Builder(context)
                .title(R.string.guest_invite_select_where_to_send_title)
                .titleColor(ResourceUtils.getColor(context,R.color.generic_text_color))
                .adapter(adapter, (dialog, view, which, text) -> onOptionChosen(adapter, guestDetails, dialog, view, which, text))
                .negativeText(R.string.lkid_cancel)
                .onNegative((dialog, which) -> dismissDialog(dialog, which))
                .backgroundColor(ResourceUtils.getColor(context, R.color.pop_up_color))
                .show();
    }

    /**
     * If needed it shows an alert dialog to allow the user to choose between the option to send an invitation using email or SMS
     * @param contactItem ContactItem informaton from which we can capture the following fields, in order, and depending on their
     *                    availability or the lack of it:
     *                       1. Email
     *                       2. Phone number
     */

    public void check(ContactsItem contactItem){
        // Adds at most one email and one phone, so the dialog appears only when both are
        // non-empty. contactItem is not null-checked.
        choices.clear();
        final GuestDetails details = GuestDetails.fromContactItem(contactItem);
        if (!TextUtils.isEmpty(contactItem.getEmail())) {
            choices.add(new Pair("email", contactItem.getEmail()));
        }
        if (!TextUtils.isEmpty(contactItem.getPhoneNumber())) {
            choices.add(new Pair("phone", contactItem.getPhoneNumber()));
        }

        if (choices.size() > 1) {
            showChoiceDialog(choices, details);
        } else {
            // With one option or none, the details from fromContactItem are passed on without
            // change.
            callback.onGuestPicked(details);
        }
    }

    /**
     * If needed it shows an alert dialog to allow the user to choose between the option to send an invitation using email or SMS
     * @param contact ProfileContact information from which we can capture the following fields, in order, and depending on their
     *                availability or the lack of it:
     *                  1. Email
     *                  2. Phone number
     */
    public void check(ProfileContact contact){
        choices.clear();
        // A null contact does nothing, and the callback is not called.
        if (contact != null) {
            final GuestDetails guestDetails = GuestDetails.fromProfileContact(contact);

            for (Email email : contact.getEmails()) {
                choices.add(new Pair<>("email", email.getAddress()));
            }

            // Phones are offered only when SMS is available. With SMS off, one email plus two
            // phones gives a single option and no dialog.
            if (SMSUtils.isSmsAvailable()) {
                for (Phone phone : contact.getPhones()) {
                    choices.add(new Pair<>("phone", phone.getPhoneNumberFormatted()));
                }
            }

            if (choices.size() > 1) {
                showChoiceDialog(choices, guestDetails);
            } else {
                callback.onGuestPicked(guestDetails);
            }
        }
    }

    /**
     * If needed it shows an alert dialog to allow the user to choose between the option to send an invitation using email or SMS
     * Emails or phone numbers can be added by adding Strings within their corresponding list of values. The logic to filter or decide
     * which value wins and sent the invitation to is not implemented in this method.
     * @param emails list of emails (Strings)
     * @param phoneNumbers list of phones (Strings)
     */
    public void check(List<String> emails, List<String> phoneNumbers){

        choices.clear();
        // Starts empty. Fields are set only in the single-option branch or by onOptionChosen.
        final GuestDetails guestDetails = new GuestDetails();
        for (String emailString: emails) {
            choices.add(new Pair<>("email", emailString));
        }

        if (SMSUtils.isSmsAvailable()) {
            for (String  phoneNumberString : phoneNumbers) {
                choices.add(new Pair<>("phone", phoneNumberString));
            }
        }


        if (choices.size() > 1) {
            showChoiceDialog(choices, guestDetails);
        } else {
            // Email takes priority. Phones are used here even when SMS is off: emails [] and
            // phones [p1, p2] with SMS off give zero options, and p1 is set.
            if(!emails.isEmpty()){
                guestDetails.setEmail(emails.get(0));
            } else if(!phoneNumbers.isEmpty()){
                guestDetails.setPhoneNumber(phoneNumbers.get(0));
            }
            callback.onGuestPicked(guestDetails);
        }
    }

    /**
     * Receives details on every path except a null ProfileContact or a cancelled choice dialog.
     */
    public interface GuestContactPickerCallback {

        void onGuestPicked(GuestDetails guestDetails);

    }

}
