package com.valrivio.fuzeapp.ui.contacts;

import android.content.Context;
import android.view.View;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder;
import com.valrivio.fuzeapp.util.ResourceUtils;

/**
 * Contact results of the compose, call and invite pickers. On top of the search results it can
 * show, as its first row, the typed number or address that matched no contact (the "unknown
 * contact" row, which the caller puts first in the cursor), and an action button on each row
 * that acts like a click on the row.
 */
public class ComposeMessageContactsRecyclerAdapter extends ContactsFilteredRecyclerAdapter {

    public enum AdapterType {
        COMPOSE,
        INVITE
    }

    /**
     * True while the first cursor row is the synthetic row for {@link #setUnknownContactText}.
     */
    public boolean isUnknownContact;

    private AdapterType adapterType = AdapterType.COMPOSE;
    private String unknownContactText;
    private boolean shouldDisplayNumber;
    private boolean shouldDisplayUnknownContact = true;
    private boolean shouldDisplayNGAccount = true;
    private boolean showActionButton;
    private int actionButtonResource;

    public ComposeMessageContactsRecyclerAdapter(Context context) {
        super(context);
    }

    public AdapterType getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(AdapterType adapterType) {
        this.adapterType = adapterType;
    }

    /**
     * Whether the typed phone number may be offered as a row of its own.
     */
    public void setShouldDisplayNumber(boolean shouldDisplayNumber) {
        this.shouldDisplayNumber = shouldDisplayNumber;
    }

    public boolean shouldDisplayNumber() {
        return shouldDisplayNumber;
    }

    public boolean shouldDisplayUnknownContact() {
        return shouldDisplayUnknownContact;
    }

    public void setShouldDisplayUnknownContact(boolean shouldDisplayUnknownContact) {
        this.shouldDisplayUnknownContact = shouldDisplayUnknownContact;
    }

    /**
     * Whether rows show the contacts' chat presence.
     */
    public void setShouldDisplayNGAccount(boolean shouldDisplayNGAccount) {
        this.shouldDisplayNGAccount = shouldDisplayNGAccount;
    }

    /**
     * The typed text the unknown contact row shows.
     */
    public void setUnknownContactText(String text) {
        this.unknownContactText = text;
    }

    public void setShowActionButton(boolean showActionButton) {
        this.showActionButton = showActionButton;
    }

    public void setActionButtonResource(int actionButtonResource) {
        this.actionButtonResource = actionButtonResource;
    }

    @Override
    public void onBindViewHolder(final ContactSubtitleViewHolder holder, ContactsItem item, int position) {
        super.onBindViewHolder(holder, item, position);
        if (holder == null || item == null) {
            return;
        }

        if (isUnknownContact && position == 0) {
            // The typed number or address, marked as matching no contact.
            if (holder.displayNameView != null) {
                holder.displayNameView.setText(unknownContactText);
            }
            if (holder.subtitleView != null) {
                holder.subtitleView.setText(ResourceUtils.getString(R.string.kunknown));
            }
        }

        if (!shouldDisplayNGAccount && holder.presenceView != null) {
            holder.presenceView.setVisibility(View.INVISIBLE);
        }

        if (holder.callButton != null) {
            if (showActionButton) {
                holder.callButton.setVisibility(View.VISIBLE);
                if (actionButtonResource != 0) {
                    holder.callButton.setImageResource(actionButtonResource);
                }
                // The button acts on the row, like a click on the row itself.
                holder.callButton.setOnClickListener(v -> onClick(holder.itemView));
            } else {
                holder.callButton.setVisibility(View.GONE);
                holder.callButton.setOnClickListener(null);
            }
        }
    }
}
