/*
 * Shows phone contacts in a RecyclerView with sticky section headers and a fast-scroll bubble,
 * both driven by the sort type that sortClickListener reports. In ALL sort, headers and the bubble
 * use each contact's normalized first letter. In other sorts, headers use the contact's normalized
 * group, falling back to a localized phone-contacts label, and the bubble is hidden. Header ids
 * are hashes of the same text that onBindHeaderViewHolder shows, so rows with equal text share one
 * header.
 */
package com.valrivio.fuzeapp.ui.contacts;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsCursor;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactGroupViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.helper.TextFormatter;
import com.valrivio.fuzeapp.ui.widget.RecyclerFastScroller;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.ViewBinderUtil;

/**
 * Adapter for phone contacts, with section headers and a fast-scroll bubble.
 */
class PhoneContactsAdapter extends ContactsRecyclerAdapterBase<ContactGroupViewHolder>
    implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, RecyclerFastScroller.BubbleTextGetter {


  /**
   * Created once from the constructor's context and handed to ViewBinderUtil on each row bind.
   */
  private TextFormatter textFormatter;

  PhoneContactsAdapter(Context context) {
    super(context);
    textFormatter = new TextFormatter(context);
  }

  /**
   * Returns the contact's normalized group, or phoneContactsLabel when that is empty, so contacts
   * with no group gather under one label.
   */
  private String getDisplayGroup(ContactsItem contact) {

    String group =  contact.getGroupNormalized();
    if (TextUtils.isEmpty(group)) {
      group = phoneContactsLabel;
    }
    return group;
  }

  /**
   * Field initializers run before the constructor body, so this label is ready although it is
   * declared after a method that reads it. It is read from the application context, not the
   * adapter's.
   */
  private String phoneContactsLabel = FuzeApplication.getContext().getString(R.string
      .lkid_phone_contacts_label);

  private String getHeaderLetter(ContactsItem contact) {
    return contact.getFirstLetterNormalized();
  }

  private int getCursorCount(Cursor groupCursor) {
    int count = 0;
    if (groupCursor != null) {
      count = groupCursor.getCount();
    }
    return count;
  }

  @Override
  public final void onBindViewHolder(final ContactGroupViewHolder childViewHolder,
      ContactsItem contact, int position) {

    if (contact != null) {
      ViewBinderUtil.bindViewHolder(getContext(), childViewHolder, contact,
          mImageLoader, presenceCache, mPresenceFIFOCache, contact.isGroup(), textFormatter);

      // Outside ALL sort the group already appears as the header, so the row's group text is
      // hidden; with no listener the row behaves as in ALL sort.
      if (sortClickListener != null
          && sortClickListener.getContactsSortType() != ContactsSortType.ALL) {
        childViewHolder.groupTextView.setVisibility(View.GONE);
      } else {
        childViewHolder.groupTextView.setVisibility(View.VISIBLE);
        UiUtil.setDynamicTextView(childViewHolder.groupTextView, getDisplayGroup(contact));
        childViewHolder.displayGroupMessageView.setVisibility(View.VISIBLE);
        childViewHolder.displayGroupMessageView.setText(contact.getGroupsDisplay());
      }

      // Shows extra space on the last row of a section, found by comparing with the next row's
      // header id. Example: rows 3 and 4 under "A" and "B" give row 3 the space. If getItem yields
      // null for the next position, getHeaderId returns -1 and the space shows.
      int extraSpaceDisplay = View.GONE;
      if (position < getItemCount() && getHeaderId(position) != getHeaderId(position + 1)) {
        extraSpaceDisplay = View.VISIBLE;
      }
      childViewHolder.extraSpaceView.setVisibility(extraSpaceDisplay);
    }
  }

  @Override
  public final ContactGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // standard inflation
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_group_with_header,
            parent, false);
    ContactGroupViewHolder vh = new ContactGroupViewHolder(view);
    // Clicks go to this adapter, and the holder tag lets the handler map the clicked view back to
    // its row.
    view.findViewById(R.id.contact_item_container).setOnClickListener(this);
    view.findViewById(R.id.contact_item_container).setTag(vh);
    view.setTag(vh);
    return vh;
  }

  @Override
  public final long getHeaderId(int position) {
    ContactsItem contactsItem = getItem(position);
    // -1 is the id returned when no item exists at the position.
    int headerId = -1;

    if (contactsItem != null) {
      String headerText = "";
      switch (sortClickListener.getContactsSortType()) {
        case ALL:
          headerText = contactsItem.getFirstLetterNormalized();
          break;
        default:
          headerText = contactsItem.getGroupNormalized();
          headerText = TextUtils.isEmpty(headerText) ?
              phoneContactsLabel : headerText;
          break;
      }
      // Takes the absolute hash of the header text that onBindHeaderViewHolder displays; equal
      // texts give equal ids, which is how rows are grouped under one sticky header.
      headerId = Math.abs(headerText.hashCode());
    }
    return headerId;
  }

  @Override
  public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    LinearLayout llLayout = (LinearLayout) holder.itemView;
    TextView contactSortSticky = (TextView) llLayout.findViewById(R.id
        .contactSortSticky);
    ContactsItem contactsItem = getItem(position);
    if (contactsItem != null) {
      String headerText = "";
      switch (sortClickListener.getContactsSortType()) {
        case ALL:
          headerText = getHeaderLetter(contactsItem);
          break;
        default:
          headerText = getDisplayGroup(contactsItem);
          break;
      }
      contactSortSticky.setText(headerText);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    View v = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.contact_sticky_header, parent, false);
    // Uses an anonymous subclass because RecyclerView.ViewHolder is abstract; the header holder
    // keeps no state of its own.
    RecyclerView.ViewHolder vh = new RecyclerView.ViewHolder(v) {
    };

    return vh;
  }

  @Override
  public final boolean showBubble() {
    // Shows the bubble only in ALL sort or when no listener is set, matching the letter-based
    // headers.
    return sortClickListener == null ||
        sortClickListener.getContactsSortType() == ContactsSortType.ALL;
  }


  @Override
  public final String getTextToShowInBubble(int pos) {
    if (sortClickListener != null &&
        sortClickListener.getContactsSortType() != ContactsSortType.ALL) {
      // Returns the text "-1" outside ALL sort, where showBubble is false.
      return "-1";
    }
    // Reads the item before pos: pos 5 shows item 4's first letter, and pos 0 gets an empty
    // string.
    if (pos == 0) {
      return "";
    }
    ContactsItem contact = getItem(pos - 1);

    return (contact != null) ? contact.getFirstLetterNormalized() : "";
  }

  @Override
  protected final ContactsItem getSelectedContact(int itemPosition) {
    return getItem(itemPosition);
  }

  @Override
  public final void setContactsSortClickListener(ContactsSortListener contactsSortClickListener) {
    sortClickListener = contactsSortClickListener;
  }

  @Override
  public final int getItemCount() {
    // Returns the cursor's row count while the data is valid and 0 otherwise, so no row is bound
    // without a cursor.
    if (isDataValid()) {
      int count = 0;
      count += getCursorCount(getCursor());
      return count;
    }
    return 0;
  }

  @Override
  public final void swap(Cursor cursor) {
    // Wraps each new cursor in ContactsCursor before the base swap, then empties the presence FIFO
    // cache so it keeps nothing from the previous data.
    super.swapCursor(new ContactsCursor(cursor));
    mPresenceFIFOCache.clear();
  }
}
