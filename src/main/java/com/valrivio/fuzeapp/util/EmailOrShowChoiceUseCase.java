/*
 * Loads a contact's profile through a loader, then lets the user pick one of its e-mail addresses
 * and hands the result to the subclass's onEmailChosen. execute builds a profile URI from the
 * ContactsItem and starts loader id 0. ProfileLoadCallback tears that loader down on completion or
 * error before the choice is shown. With several addresses a dialog lists them, with exactly one
 * it is passed on directly, and with none nothing happens. The context must be an Activity, since
 * the callback casts it to reach the loader manager.
 */
package com.valrivio.fuzeapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.domain.model.contact.content.Email;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.profile.helper.ProfileEmailListAdapter;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContactLoaderDelegate;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContactLoaderListener;

import java.util.ArrayList;
import java.util.List;

public abstract class EmailOrShowChoiceUseCase {

    /**
     * Called with the profile's first full name, or an empty string when there is none, and the
     * chosen address.
     */
    protected abstract void onEmailChosen(String contactName, String email);

    private class ProfileLoadCallback implements ProfileContactLoaderListener {

        private Context context;
        private int loaderId;

        ProfileLoadCallback(Context context, int loaderId) {
            this.context = context;
            this.loaderId = loaderId;
        }

        @Override
        public void onShowProgress(int operationToShowProgress) {
            //NOP
        }

        @Override
        public void onContactLoadComplete(Pair<Uri, ProfileContact> contactSyncState) {
            // A null contact is ignored; otherwise the loader is destroyed first, which stops
            // further callbacks, and then the choice is shown.
            if (contactSyncState.second != null) {

                ((Activity) context).getLoaderManager().destroyLoader(loaderId);

                showEmailChoiceDialog(context, contactSyncState.second);
            }
        }

        @Override
        public void onRefreshedComplete(Pair<Uri, ProfileContact> contactSyncState) {
            //NOP
        }

        @Override
        public void onErrorLoading(Pair<Uri, ProfileContact> contactSyncState) {
            ((Activity) context).getLoaderManager().destroyLoader(loaderId);
        }
    }

    public void execute(Activity context, ContactsItem contactsItem) {
        ProfileContactLoaderDelegate loader = buildProfileLoader(context, contactsItem);
        // Id 0 must match the loader id passed to ProfileLoadCallback; restartLoader replaces a
        // loader with the same id left from an earlier item.
        context.getLoaderManager().restartLoader(0, null, loader);
    }

    private ProfileContactLoaderDelegate buildProfileLoader(Activity context, ContactsItem contactsItem) {
        // The intent is built only for its data URI, which the loader delegate queries.
        Intent intent = IntentUtils.buildIntentContactProfileView(contactsItem.getContactId(),
                contactsItem.getDisplayName(),
                contactsItem.getPhoneNumber(), contactsItem.getNGAccount(),
                contactsItem.getConversationId(), false);

        Uri queryData = intent.getData();
        return new ProfileContactLoaderDelegate(context, queryData, null,
                new ProfileLoadCallback(context, 0));
    }

    // Shows a picker when the contact has several e-mails, otherwise reports the single address directly.
    private void showEmailChoiceDialog(Context context, ProfileContact contact) {
        List<String> items = new ArrayList<>();
        if (contact != null) {
            String title = "";
            String profileName = "";

            // Without names, the title and the name passed to onEmailChosen stay empty.
            if (contact.getNames() != null && !contact.getNames().isEmpty()) {
                profileName = contact.getNames().get(0).getFullName();
                title = StringUtils.getFormattedStringApplayer(R.string.profile_email_list_title,
                        profileName);
            }

            if (contact.getEmails().size() > 1) {
                for (Email email : contact.getEmails()) {
                    items.add(email.getAddress());
                }

                String chatAccountId = "";
                if (contact.getChats() != null) {
                    chatAccountId = contact.getChats().getChatAccountID();
                }
                ProfileEmailListAdapter profileEmailListAdapter = new ProfileEmailListAdapter(context,
                        contact.getEmails(), chatAccountId);


                // profileName is reassigned above, so the lambda needs this final copy.
                String finalProfileName = profileName;
                new MaterialDialog.Builder(context)
                        .title(title)
                        .titleColor(ResourceUtils.getColor(context, R.color.generic_text_color))
                        .adapter(profileEmailListAdapter, (dialog, itemView, which, text) -> {
                            onEmailItemClicked(contact, finalProfileName, profileEmailListAdapter, dialog, itemView, which, text);
                        })
                        .backgroundColor(ResourceUtils.getColor(context, R.color.pop_up_color))
                        .cancelListener(dialog -> profileEmailListAdapter.unRegisterBus())
                        .show();

            } else {
                List<Email> emailList = contact.getEmails();
                if (emailList != null && emailList.size() > 0) {
                    onEmailChosen(profileName, emailList.get(0).getAddress());
                }
            }

        }
    }

    private void onEmailItemClicked(ProfileContact contact,
                                    String finalProfileName,
                                    ProfileEmailListAdapter profileEmailListAdapter,
                                    MaterialDialog dialog, View itemView, int which, CharSequence text) {

        List<Email> emails = contact.getEmails();
        // which indexes contact.getEmails(), the same list the adapter was built from, so
        // positions match.
        Email emailItem = emails.get(which);
        String mEmailAddress = emailItem.getAddress();

        onEmailChosen(finalProfileName, mEmailAddress);

        // The adapter's bus registration is released here after a choice, or on cancel without one.
        profileEmailListAdapter.unRegisterBus();

        dialog.dismiss();
    }


}
