/*
 * Finds the phone number to call for a contact list item and hands it to the subclass through
 * onPhoneNumberChosen. A phone-type item or one with a single number is passed on at once;
 * otherwise the full contact is loaded through the activity's loader manager, and when it arrives
 * the listener either passes its only number on or shows a dialog listing all numbers for the user
 * to pick. The dialog's adapter is unregistered from its bus both when a number is picked and when
 * the dialog is cancelled.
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
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.profile.helper.ProfilePhoneListAdapter;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContactLoaderDelegate;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContactLoaderListener;

public abstract class CallOrShowChoiceUseCase {
  //region useful methods
  private void onPhoneItemChosen(ProfileContact contact, ProfilePhoneListAdapter adapter, MaterialDialog dialog,
                                 View itemView, int which, CharSequence itemText) {
    // phone number chosen by the user
    String phoneNumber = contact.getPhones().get(which).getOriginal();

    // notify the implementation class
    onPhoneNumberChosen(phoneNumber);

    // stop the adapter listening to the bus and close the dialog
    adapter.unRegisterBus();
    dialog.dismiss();
  }

  /**
   * Receives the single chosen number; it is called either directly from execute() or later from
   * the loader or dialog callbacks of this same instance.
   */
  protected abstract void onPhoneNumberChosen(String phoneNumber);

  private void showPhoneChoice(Context context, ProfileContact contact) {
    // Nothing is reported when the contact is null or has no phones, so the subclass never hears
    // back in that case.
    if (contact != null && contact.getPhones() != null && !contact.getPhones().isEmpty()) {
      if (contact.getPhones().size() > 1) {
        // The title stays empty when the contact has no names; otherwise it is built from the
        // first name's full name.
        String title = "";
        if (contact.getNames() != null && !contact.getNames().isEmpty()) {
          title = StringUtils.getFormattedStringApplayer(R.string.profile_pgone_list_title,
                  contact.getNames().get(0).getFullName());
        }
        String chatAccount = (contact.getChats() != null) ?  contact.getChats().getChatAccountID() : "";
        // The adapter shows this same phone list in the same order, so the dialog position picked
        // maps straight to contact.getPhones() in onPhoneItemChosen.
        ProfilePhoneListAdapter adapter = new ProfilePhoneListAdapter(context, contact.getPhones(), chatAccount);

        new MaterialDialog.Builder(context)
                .title(title)
                .titleColor(ResourceUtils.getColor(context, R.color.generic_text_color))
                .adapter(adapter, (materialDialog, view, i, charSequence) -> onPhoneItemChosen(contact, adapter, materialDialog, view, i, charSequence))
                .backgroundColor(ResourceUtils.getColor(context, R.color.pop_up_color))
                .cancelListener(dialog -> adapter.unRegisterBus())
                .show();
      } else {
        onPhoneNumberChosen(contact.getPhones().get(0).getOriginal());
      }
    }
  }
  //endregion

  //region public interface methods
  public void execute(Activity activity, ContactsItem item){
    // The mime type check ignores case; both direct cases use the item's own phone number without
    // loading the contact.
    if ("phone".equalsIgnoreCase(item.getMimeType()) ||
            item.getNumPhones() == 1) {
      onPhoneNumberChosen(item.getPhoneNumber());
    } else {
      Intent callIntent = IntentUtils.buildIntentContactProfileView(item.getContactId(), item.getDisplayName(), item.getPhoneNumber(), item.getNGAccount(), item.getConversationId(), false);
      Uri uriContact = callIntent.getData();
      // Loader id 0 is also handed to the listener, so it destroys this same loader. A loader
      // with id 0 left from an earlier item is replaced, so this item's contact is loaded.
      ProfileContactLoaderDelegate contactLoaderDelegate = new ProfileContactLoaderDelegate(activity, uriContact, "Recent_Calls", new ContactLoadListener(activity, 0));
      activity.getLoaderManager().restartLoader(0, null, contactLoaderDelegate);
    }
  }
  //endregion

  //region inner classes
  private class ContactLoadListener implements ProfileContactLoaderListener {
    private final Context context;
    private final int loaderId;

    ContactLoadListener(Context context, int loaderId) {
      this.context = context;
      this.loaderId = loaderId;
    }

    @Override
    public void onContactLoadComplete(Pair<Uri, ProfileContact> data) {
      // A load with no contact leaves the loader in place and shows nothing; otherwise the loader
      // is destroyed first so it delivers no further results while the choice is shown.
      if (data.second != null) {
        ((Activity) context).getLoaderManager().destroyLoader(loaderId);
        showPhoneChoice(context, data.second);
      }
    }

    @Override
    public void onErrorLoading(Pair<Uri, ProfileContact> data) {
      // finish processing contacts and clean up
      ((Activity) context).getLoaderManager().destroyLoader(loaderId);
    }

    @Override
    public void onRefreshedComplete(Pair<Uri, ProfileContact> profileContactPair) {

    }

    @Override
    public void onShowProgress(int loadingStep) {
      // no need to report progress
    }
  }
  //endregion
}
