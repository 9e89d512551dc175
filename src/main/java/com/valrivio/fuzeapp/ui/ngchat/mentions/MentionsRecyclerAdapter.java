package com.valrivio.fuzeapp.ui.ngchat.mentions;

import android.app.Activity;
import android.database.Cursor;
import android.database.MergeCursor;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.contacts.ContactsRecyclerAdapter;
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactsHeaderSectionViewHolder;
import com.valrivio.fuzeapp.util.ResourceUtils;

/**
 * Lists the people that can be mentioned. The rows of the conversation (the group entry and the
 * participants) come first, under a "Members" section header, and every other matching contact
 * follows under "Other". Section headers are drawn only when the adapter was created with
 * headers.
 */
public class MentionsRecyclerAdapter extends ContactsRecyclerAdapter
        implements StickyRecyclerHeadersAdapter<ContactsHeaderSectionViewHolder> {

    private static final String ID_COLUMN = "data_contacts__id";
    private static final long MEMBERS_SECTION = 0;
    private static final long OTHERS_SECTION = 1;

    private final boolean hasHeaders;
    /**
     * How many rows at the top come from the conversation.
     */
    private int conversationRowCount = 0;

    public MentionsRecyclerAdapter(Activity activity, boolean hasHeaders) {
        super(activity, hasHeaders);
        this.hasHeaders = hasHeaders;
    }

    /**
     * Shows the rows of one cursor, highlighting the query in them. These rows have no section.
     */
    @Override
    public void swap(Cursor cursor, String query) {
        conversationRowCount = 0;
        setSearchedString(query);
        super.swap(cursor, ID_COLUMN);
    }

    /**
     * Shows the conversation's rows followed by the looked-up contacts. Either cursor may be null.
     */
    public void swap(Cursor contactLookupCursor, Cursor conversationCursor, String query) {
        conversationRowCount = conversationCursor != null ? conversationCursor.getCount() : 0;
        setSearchedString(query);
        super.swap(new MergeCursor(new Cursor[]{conversationCursor, contactLookupCursor}), ID_COLUMN);
    }

    /**
     * Empties the list.
     */
    public void reset() {
        conversationRowCount = 0;
        setSearchedString(null);
        swapCursor(null);
    }

    @Override
    public long getHeaderId(int position) {
        if (!hasHeaders || conversationRowCount == 0) {
            return -1;
        }
        return position < conversationRowCount ? MEMBERS_SECTION : OTHERS_SECTION;
    }

    @Override
    public ContactsHeaderSectionViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return ContactsHeaderSectionViewHolder.newInstanceForMentions(parent);
    }

    @Override
    public void onBindHeaderViewHolder(ContactsHeaderSectionViewHolder holder, int position) {
        holder.sectionName.setText(ResourceUtils.getString(
                getHeaderId(position) == MEMBERS_SECTION ? R.string.lkid_members : R.string.lkid_other));
    }
}
