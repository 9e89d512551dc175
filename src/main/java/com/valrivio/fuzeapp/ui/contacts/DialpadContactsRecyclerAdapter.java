/*
 * Dialpad contact list: cursor rows of matching contacts, followed by one or two extra rows that
 * act on the typed number. The extra rows are a send-SMS row and an add-to-contacts row. Which of
 * them appear depends on whether SMS is enabled and whether the query is an emergency number, and
 * getItemCount and getItemViewType must agree on that layout. Tapping the SMS row opens a chat, or
 * for an emergency number an SMS-or-call dialog. Tapping the add row opens ManageContactActivity
 * prefilled with the query, and contact rows click through the base adapter's onClick.
 */
package com.valrivio.fuzeapp.ui.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsCursor;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder;
import com.valrivio.fuzeapp.ui.profile.details.ManageContactActivity;
import com.valrivio.fuzeapp.ui.widget.RecyclerFastScroller;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SMSUtils;
import com.valrivio.fuzeapp.util.UiUtil;

public class DialpadContactsRecyclerAdapter extends SearchableContactsRecyclerAdapter<ContactSubtitleViewHolder> implements
        RecyclerFastScroller.BubbleTextGetter {

    /**
     * View types; the two extra kinds sit directly after the last cursor row.
     */
    private static final int INVITE_ITEM = 0;
    private static final int SPECIAL_ITEM = 1;
    private static final int ORDINARY_ITEM = 2;

    /**
     * The typed dialpad text. It decides which extra rows show and is the number used for SMS,
     * calls and the new contact.
     */
    private String queryString;
    private boolean showCallButton = false;
    private Context context;

    public DialpadContactsRecyclerAdapter(Context context, boolean hasHeaders, String query) {
        super(context, hasHeaders);
        this.context = context;
        queryString = query;
    }

    /**
     * There is always at least one extra row. There are two, the send-SMS row plus the add-contact
     * row, when the query is not an emergency number and SMS is enabled.
     */
    private int getExtraItemCount() {
        int count = 1;

        if (!CallUtil.isEmergencyNumber(queryString) && UserCapabilities.isSmsEnabled()) {
            count = 2;
        }

        return count;
    }

    private int getCursorCount(Cursor cursor) {
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
        }

        return count;
    }

    @Override
    public final int getItemCount() {
        Cursor cursor = getCursor();
        int count = getCursorCount(cursor);

        // Example: 5 matching contacts, SMS enabled and an ordinary number give 5 + 2 = 7 rows.
        // With no valid rows but a non-empty query, only the extra rows show, starting at position
        // 0. An empty query with no rows shows nothing.
        if (isDataValid() && count > 0) {
            return count + getExtraItemCount();
        } else if (!TextUtils.isEmpty(queryString)) {
            return getExtraItemCount();
        }

        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        Cursor cursor = getCursor();
        int count = getCursorCount(cursor);

        // The first row past the cursor is the add-contact row when SMS is off and the number is
        // not an emergency one; otherwise it is the send-SMS row, which also handles emergency
        // numbers. Example with 5 rows: with SMS on, position 5 is SMS and 6 is add-contact; with
        // SMS off, position 5 is add-contact.
        if (position == count) {
            if (!UserCapabilities.isSmsEnabled() && !CallUtil.isEmergencyNumber(queryString)) {
                return INVITE_ITEM;
            }

            return SPECIAL_ITEM;
        }

        // Within getItemCount's range, this position exists only when two extra rows are shown.
        if (position == count + 1 && UserCapabilities.isSmsEnabled()) {
            return INVITE_ITEM;
        }

        return ORDINARY_ITEM;
    }

    @Override
    public ContactSubtitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactEnhancedView;
        ContactSubtitleViewHolder viewHolder;

        // Extra rows get their own layouts and click handlers. Contact rows use the adapter as
        // click listener so the base onClick can resolve the contact.
        switch (viewType) {
            case INVITE_ITEM: {
                contactEnhancedView = LayoutInflater
                        .from(parent.getContext()).inflate(
                                R.layout.add_to_contacts_item_material,
                                parent, false);
                viewHolder = new ContactSubtitleViewHolder(
                        contactEnhancedView);
                contactEnhancedView.setTag(viewHolder);
                contactEnhancedView.setOnClickListener(v -> onAddContactClick(v));
                break;
            }

            case SPECIAL_ITEM: {
                contactEnhancedView = LayoutInflater
                        .from(parent.getContext()).inflate(
                                R.layout.send_sms_item_material,
                                parent, false);
                viewHolder = new ContactSubtitleViewHolder(
                        contactEnhancedView);
                contactEnhancedView.setTag(viewHolder);
                contactEnhancedView.setOnClickListener(v -> onSendSmsClick(v));
                break;
            }

            default:
            case ORDINARY_ITEM: {
                contactEnhancedView = LayoutInflater
                        .from(parent.getContext()).inflate(
                                R.layout.contact_item, parent, false);

                viewHolder = new ContactSubtitleViewHolder(
                        contactEnhancedView);
                contactEnhancedView.setTag(viewHolder);
                contactEnhancedView.setOnClickListener(this);

                break;
            }
        }

        return viewHolder;
    }

    private void onAddContactClick(View v) {
        openManageContact();
    }

    private void onSendSmsClick(View v) {
        // The trimmed text is checked so surrounding spaces do not hide an emergency number. With
        // SMS disabled and a non-emergency number, the tap does nothing.
        if (CallUtil.isEmergencyNumber(queryString.trim())) {
            showEmergencyDialog();
        } else if (UserCapabilities.isSmsEnabled()){
            startChatView();
        }
    }

    @Override
    protected final ContactsItem getSelectedContact(int position) {
        return getItem(position);
    }

    @Override
    public final void onBindViewHolder(ContactSubtitleViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Extra rows have no cursor item, so they are bound with null and skip bindViewHolders.
        // Contact rows go through the cursor-based binding in the superclass.
        if (type == INVITE_ITEM || type == SPECIAL_ITEM) {
            onBindViewHolder(holder, null, position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public final void onBindViewHolder(ContactSubtitleViewHolder holder, ContactsItem item, int position) {
        if (item != null) {
            bindViewHolders(holder, item);
        }
        // In call-button mode, the call button replaces the group view on rows whose layout has a
        // call button.
        if (showCallButton && holder.callButton != null) {
            holder.callButton.setVisibility(View.VISIBLE);
            holder.groupView.setVisibility(View.GONE);
        }
    }

    private static void onDismissClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }

    private void onSendSmsConfirm(MaterialDialog materialDialog, DialogAction dialogAction) {
        SMSUtils.smsIntent(context, queryString.trim(), "");
    }

    private void onCallConfirm(MaterialDialog materialDialog, DialogAction dialogAction) {
        CallUtil.call(queryString.trim());
        materialDialog.dismiss();
    }

    private void startChatView() {
        // Opens a chat addressed to the trimmed query and labelled with the lkid_unknown string.
        Intent chatIntent = IntentUtils.buildIntentContactChatView(-1,
                context.getString(R.string.lkid_unknown),
                queryString.trim(),
                "",
                null,
                false
        );

        context.startActivity(chatIntent);
    }

    private void showEmergencyDialog() {
        // Cancel only dismisses the dialog and Call is always offered. The send-SMS action and its
        // matching description are added only when the device can send native SMS.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(R.string.fuzeloc_emergencydisclaimer_title)
                .backgroundColor(ResourceUtils.getColor(R.color.app_bg))
                .neutralText(R.string.lkid_cancel)
                .neutralColor(ResourceUtils.getColor(R.color.generic_description_color))
                .onNeutral((materialDialog, dialogAction) -> onDismissClick(materialDialog, dialogAction));

        if (SMSUtils.isNativeSmsAvailable(context)) {
            builder.content(R.string.e911_sms_description_with_sim);
            builder.negativeText(R.string.e911_send_sms)
                    .negativeColor(ResourceUtils.getColor(R.color.blue))
                    .onNegative((materialDialog, dialogAction) -> onSendSmsConfirm(materialDialog, dialogAction))
                    ;
        } else {
            builder.content(R.string.e911_sms_description_without_sim);
        }

        builder.positiveText(R.string.lkid_call)
                .positiveColor(ResourceUtils.getColor(R.color.blue))
                .onPositive((materialDialog, dialogAction) -> onCallConfirm(materialDialog, dialogAction))
                .show();
    }

    /**
     * Open add new contact screen
     */
    private void openManageContact() {
        // Precondition: context must be an Activity, because the result is requested with
        // startActivityForResult and comes back under DIALPAD_ADD_CONTACT.
        Intent addContactIntent = new Intent(context, ManageContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ManageContactActivity.PhoneNumberQuery", this.queryString);
        bundle.putBoolean("ManageContactActivity.IsEditableContact", true);
        bundle.putString("ManageContactActivity.Source", "dialpad");
        addContactIntent.putExtras(bundle);
        ((Activity) context).startActivityForResult(addContactIntent,
                ManageContactActivity.DIALPAD_ADD_CONTACT);
    }

    public void setQueryString(String query) {
        queryString = query;
    }

    public void setShowCallButton(boolean show) {
        showCallButton = show;
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        ContactsItem item = getItem(pos);

        // The fast-scroll bubble shows the item's normalized first letter, or an empty string when
        // getItem returns null.
        return (item != null) ? item.getFirstLetterNormalized() : "";
    }

    @Override
    public boolean showBubble() {
        // The bubble is shown only in landscape.
        return UiUtil.isInLandscape(context);
    }
    /**
     * Swap in a new Cursor wrapped as a {@link ContactsCursor} and clear the presence cache.
     *
     * @param newCursor The new cursor to be used.
     */
    public final void swap(Cursor newCursor) {
        // Same effect as the base swap, redeclared final so subclasses cannot change it.
        super.swapCursor(new ContactsCursor(newCursor));
        mPresenceFIFOCache.clear();
    }
}
