/*
 * Inserts rows through the app's content provider and reads them back with the app's own call-log
 * and voicemail queries, to show how a repeated id is handled. A repeated call id leaves the first
 * row as it was, while a repeated voicemail id replaces the stored row. The insert helper fills
 * the same id, number and timestamp columns for every row and sets one extra column per call.
 */
package com.valrivio.fuzeapp.data.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.valrivio.fuzeapp.data.io.query.CallLogQueries;
import com.valrivio.fuzeapp.data.io.query.VoicemailQueries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallLogAndVoicemailProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void callsKeepTheFirstCopyAndVoicemailsTheLast() {
        // A call that arrives again keeps its stored copy; calls list newest first.
        insert(FuzeContract.CallLogs.CONTENT_URI, "call-1", "100", "history_info5", "missed");
        // The same id call-1 arrives again with state "answered"; the reads below show it was
        // dropped.
        insert(FuzeContract.CallLogs.CONTENT_URI, "call-1", "100", "history_info5", "answered");
        // Timestamp 200 makes call-2 newer than call-1 at 100.
        insert(FuzeContract.CallLogs.CONTENT_URI, "call-2", "200", "history_info5", "answered");
        try (Cursor c = resolver.query(CallLogQueries.CallLogQuery.COLLAPSED_URI,
                CallLogQueries.CallLogQuery.COLLAPSED_CALLLOG_PROJECTION, null, null, CallLogQueries.CallLogQuery.SORT)) {
            // Two rows, not three, because the repeated call-1 added none.
            assertEquals(2, c.getCount());
            // Rows are newest first, so the last row is call-1 at 100, which still holds the first
            // copy's state, "missed".
            c.moveToLast();
            assertEquals(100, c.getLong(CallLogQueries.getDateTimeColumnIndex(c)));
            assertEquals("missed", c.getString(CallLogQueries.getCallLogStateColumnIndex(c)));
        }

        // A voicemail that arrives again replaces the stored one; deleted ones are not listed.
        insert(FuzeContract.Voicemails.CONTENT_URI, "vm-1", "300", "history_info13", "1");
        // The Uri is kept so the test can read this replacing row back directly.
        Uri stored = insert(FuzeContract.Voicemails.CONTENT_URI, "vm-1", "300", "history_info13", "0");
        insert(FuzeContract.Voicemails.CONTENT_URI, "vm-2", "400", "deleted_status", "1");
        try (Cursor c = resolver.query(VoicemailQueries.VoicemailQuery.URI, VoicemailQueries.VoicemailQuery.PROJECTION,
                VoicemailQueries.VoicemailQuery.SEARCH, new String[]{"0"}, VoicemailQueries.VoicemailQuery.SORT)) {
            // Of vm-1 and vm-2 only vm-1 comes back; vm-2 carries deleted_status "1".
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("vm-1", c.getString(VoicemailQueries.getIdColumnIndex(c)));
            // Unread is 0, the value from the second vm-1 insert, not 1 from the first.
            assertEquals(0, c.getInt(VoicemailQueries.getUnreadColumnIndex(c)));
        }
        // The URI the insert gives back reads that voicemail.
        try (Cursor c = resolver.query(stored, new String[]{"history_id"}, null, null, null)) {
            // The projection holds only history_id, so column 0 is the id.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("vm-1", c.getString(0));
        }
    }

    /**
     * Every row gets the same number; the column and value pair sets the call state, the unread
     * flag or the deleted flag, and the timestamp goes in as a string.
     */
    private Uri insert(Uri uri, String id, String timestamp, String column, String value) {
        ContentValues values = new ContentValues();
        values.put("history_id", id);
        values.put("history_info1", "+15550001");
        values.put("history_timestamp", timestamp);
        values.put(column, value);
        return resolver.insert(uri, values);
    }
}
