package com.valrivio.fuzeapp.data.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.valrivio.fuzeapp.data.io.query.InboxQueries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactsAndConversationsProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void contactsMessagesAndConversationsAreStoredAndReadBack() {
        // A contact inserted again with the same _id replaces the first row.
        ContentValues ann = new ContentValues();
        ann.put("_id", 7);
        ann.put("contact_displayname", "Ann");
        resolver.insert(FuzeContract.Contacts.CONTENT_URI, ann);
        ann.put("contact_displayname", "Anne");
        assertEquals(FuzeContract.Contacts.buildContactUri("7"), resolver.insert(FuzeContract.Contacts.CONTENT_URI, ann));
        try (Cursor c = resolver.query(FuzeContract.Contacts.buildContactUri("7"),
                new String[]{"contact_displayname"}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Anne", c.getString(0));
        }

        // A message from the sms domain is stored as im_sms, any other as message.
        insert(FuzeContract.Messages.CONTENT_URI, "m1", "history_info4", "15550001@sms.messaging.example");
        insert(FuzeContract.Messages.CONTENT_URI, "m2", "history_info4", "bob@chat.example");
        try (Cursor c = resolver.query(FuzeContract.Messages.CONTENT_URI,
                new String[]{"history_id", "history_mime"}, null, null, "history_id")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("im_sms", c.getString(1));
            c.moveToNext();
            assertEquals("message", c.getString(1));
        }

        // The inbox shows one row per conversation partner: the newest item, with the unread counts summed.
        insert(FuzeContract.History.CONTENT_URI, "conv-1", "history_info5", "old", "history_timestamp", "100", "history_info13", "2");
        insert(FuzeContract.History.CONTENT_URI, "conv-2", "history_info5", "new", "history_timestamp", "200", "history_info13", "3");
        try (Cursor c = resolver.query(InboxQueries.InboxQuery.URI_NG_V2, new String[]{"history_info5", "unread_count_total"},
                null, null, InboxQueries.InboxQuery.SORT)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("new", c.getString(InboxQueries.getConversationLastMessage(c)));
            assertEquals(5, c.getInt(InboxQueries.getUnreadCountTotal(c)));
        }
    }

    /** A history row with the given id; conversations go in as conversation_im rows with the team-a partner. */
    private void insert(android.net.Uri uri, String id, String... columns) {
        ContentValues values = new ContentValues();
        values.put("history_id", id);
        if (uri.equals(FuzeContract.History.CONTENT_URI)) {
            values.put("history_mime", "conversation_im");
            values.put("history_info4", "team-a");
        }
        for (int i = 0; i < columns.length; i += 2) {
            values.put(columns[i], columns[i + 1]);
        }
        resolver.insert(uri, values);
    }
}
