/*
 * Shared base for cursor-backed contact adapters; it owns the image loader, a presence cache, and
 * the click and sort listeners. Subclasses inflate rows with the adapter as click listener and
 * store the holder as the view tag. onClick reads that tag, maps the holder's position through
 * getSelectedContact, and forwards the contact to the ListAdapterListener. Each swap wraps the
 * incoming cursor and empties the presence cache, so entries from the previous data set do not
 * survive into visibleListContainsPresence.
 */
package com.valrivio.fuzeapp.ui.contacts;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.data.util.PresenceFIFOCache;
import com.valrivio.fuzeapp.ui.base.rvadapters.CursorRecyclerAdapter;
import com.valrivio.fuzeapp.ui.base.rvadapters.ListAdapterListener;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseContactViewHolder;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsCursor;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.main.search.model.SearchContactsCursor;
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache;
import com.valrivio.fuzeapp.util.image.ImageLoader;

/**
 * Base of the cursor backed contacts adapters.
 */
public abstract class ContactsRecyclerAdapterBase<T extends BaseContactViewHolder>
        extends CursorRecyclerAdapter<ContactsItem, T> implements View.OnClickListener {

    private Context context;

    protected ImageLoader mImageLoader;
    protected ListAdapterListener<ContactsItem> mListener;
    public PresenceFIFOCache mPresenceFIFOCache;
    ContactsSortListener sortClickListener;
    NGPresenceCache presenceCache;

    ContactsRecyclerAdapterBase(Context context) {
        // Stable ids let RecyclerView match items across data changes; getItemId supplies the
        // position as that id.
        this.setHasStableIds(true);
        this.context = context;
        presenceCache = NGPresenceCache.getInstance();
        mImageLoader = new ImageLoader(this.context);
        // Initialize the presence fifo cache
        mPresenceFIFOCache = new PresenceFIFOCache(20);
    }

    private void clearPresenceCache() {
        mPresenceFIFOCache.clear();
    }

    protected final Context getContext() {
        return this.context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected abstract ContactsItem getSelectedContact(int position);

    @Override
    public void onClick(View v) {
        // Precondition: the clicked view's tag must be the ViewHolder set when the row was
        // created, otherwise the cast fails.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        int pos = holder.getAdapterPosition();
        ContactsItem contact = getSelectedContact(pos);

        // Nothing happens if no contact is found at the position or no listener has been set.
        if (contact != null && mListener != null) {
            mListener.onItemClick(contact);
        }
    }

    public void setContactsSortClickListener(ContactsSortListener sortClickListener) {
        this.sortClickListener = sortClickListener;
    }

    public final void setListAdapterListener(ListAdapterListener<ContactsItem> listener) {
        mListener = listener;
    }

    /**
     * Swap in a new Cursor wrapped as a {@link ContactsCursor} and clear the presence cache.
     *
     * @param newCursor The new cursor to be used.
     */
    public void swap(Cursor newCursor) {
        super.swapCursor(new ContactsCursor(newCursor));
        clearPresenceCache();
    }

    protected void swap(Cursor newCursor, String columnForStringContact) {
        // The column index is looked up on the raw cursor before it is wrapped;
        // Cursor.getColumnIndex yields -1 when the column is absent.
        super.swapCursor(new SearchContactsCursor(newCursor), newCursor.getColumnIndex(columnForStringContact));
        clearPresenceCache();
    }

    /**
     * Checks if the presence fifo cache contains a userkey
     */
    public final boolean visibleListContainsPresence(String userKey){
        return mPresenceFIFOCache.contains(userKey);
    }

    interface ContactsSortListener{
        ContactsSortType getContactsSortType();
    }
}
