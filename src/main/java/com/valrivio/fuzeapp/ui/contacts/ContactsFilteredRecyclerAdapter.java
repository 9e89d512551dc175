package com.valrivio.fuzeapp.ui.contacts;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsCursor;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder;
import com.valrivio.fuzeapp.util.ResourceUtils;

/**
 * Search results for a typed query: the rows of the search cursor, followed by the rows of the
 * remote (directory) search added with {@link #addRemoteResults(Cursor)}, unless those are the
 * search cursor itself. The searched text is highlighted in the names. The local rows share one sticky header, and the remote rows get a
 * header per origin.
 */
public class ContactsFilteredRecyclerAdapter extends SearchableContactsRecyclerAdapter<ContactSubtitleViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private ContactsCursor remoteCursor;

    public ContactsFilteredRecyclerAdapter(Context context) {
        super(context, true);
    }

    /**
     * Appends the rows of a remote search after the local rows.
     */
    public void addRemoteResults(Cursor cursor) {
        remoteCursor = cursor == null ? null : new ContactsCursor(cursor);
        notifyDataSetChanged();
    }

    /**
     * Drops the rows of the last remote search.
     */
    public void resetRemoteResults() {
        if (remoteCursor != null) {
            remoteCursor = null;
            notifyDataSetChanged();
        }
    }

    private int getRemoteCount() {
        // Remote rows swapped in as the list's own rows (rolodex search) are not appended again.
        return remoteCursor == null || remoteCursor.isClosed()
                || getCursor() != null && getCursor().getWrappedCursor() == remoteCursor.getWrappedCursor() ? 0 : remoteCursor.getCount();
    }

    /**
     * The contact shown at this position, local or remote; null when out of range.
     */
    public ContactsItem getContactAt(int position) {
        int localCount = getItemCountFromCursor();
        if (position < 0) {
            return null;
        }
        if (position < localCount) {
            return getItem(position);
        }
        int remotePosition = position - localCount;
        if (remotePosition < getRemoteCount() && remoteCursor.moveToPosition(remotePosition)) {
            return remoteCursor.peek();
        }
        return null;
    }

    protected final boolean isRemotePosition(int position) {
        return position >= getItemCountFromCursor();
    }

    @Override
    public int getItemCount() {
        return getItemCountFromCursor() + getRemoteCount();
    }

    @Override
    protected ContactsItem getSelectedContact(int position) {
        return getContactAt(position);
    }

    @Override
    public ContactSubtitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item, parent, false);
        view.setOnClickListener(this);
        ContactSubtitleViewHolder viewHolder = new ContactSubtitleViewHolder(view);
        // The base onClick reads this tag to find the adapter position.
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ContactSubtitleViewHolder holder, int position) {
        ContactsItem item = getContactAt(position);
        if (item != null) {
            onBindViewHolder(holder, item, position);
        }
    }

    @Override
    public void onBindViewHolder(ContactSubtitleViewHolder holder, ContactsItem item, int position) {
        if (holder != null && item != null) {
            bindViewHolders(holder, item);
        }
    }

    private String getHeaderText(int position) {
        if (!isRemotePosition(position)) {
            return ResourceUtils.getString(R.string.kcontacts);
        }
        ContactsItem item = getContactAt(position);
        if (item != null && !TextUtils.isEmpty(item.getOriginName())) {
            return item.getOriginName();
        }
        return ResourceUtils.getString(R.string.kcontacts);
    }

    /**
     * Rows with the same header text share one header; -1 when there is no row.
     */
    @Override
    public long getHeaderId(int position) {
        if (position < 0 || position >= getItemCount()) {
            return -1;
        }
        return Math.abs(getHeaderText(position).hashCode());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_sticky_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView header = holder.itemView.findViewById(R.id.contactSortSticky);
        if (header != null) {
            header.setText(getHeaderText(position));
        }
    }
}
