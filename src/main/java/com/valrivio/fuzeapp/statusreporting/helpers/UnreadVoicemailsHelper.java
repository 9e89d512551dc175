/*
 * Queries the history content provider off the main thread for voicemail rows that match
 * SELECTION_ARGS, one row per contact. Rows without a contact are skipped, and each remaining row
 * becomes an UnreadVoicemail with a formatted duration. The list goes to the callback from
 * onPostExecute on the main thread. getInstance stores the Context that the background query uses,
 * and isAllVoicemailsFromOneContact checks a result list afterwards.
 */
package com.valrivio.fuzeapp.statusreporting.helpers;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.statusreporting.models.UnreadVoicemail;
import com.valrivio.fuzeapp.util.DateStringsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to get unread voicemails.
 */
public class UnreadVoicemailsHelper {

    /**
     * Values fill the selection placeholders in order: history_info13 = "1", history_mime =
     * "voicemail", deleted_status = "0".
     */
    public static final String[] SELECTION_ARGS = {
            String.valueOf(1),
            "voicemail",
            String.valueOf(0)
    };
    /**
     * Orders rows newest first, so the callback list starts with the latest voicemail.
     */
    public static final String ORDER = "history_timestamp DESC";
    /**
     * Only getInstance sets this field. The background query dereferences it, so instances must
     * come from getInstance.
     */
    private Context context;

    /**
     * Factory method.
     * @param context Context Object
     * @return Instance of UnreadVoicemailsHelper
     */
    public static UnreadVoicemailsHelper getInstance(Context context) {
        UnreadVoicemailsHelper instance = new UnreadVoicemailsHelper();
        instance.context = context;
        return instance;
    }

    /**
     * Gets the unread voicemails asynchronously.
     * @param unreadVoicemailsHelperCallback Callback Object to return the unread voicemails
     */
    public final void getUnreadVoicemails(UnreadVoicemailsHelperCallback unreadVoicemailsHelperCallback) {
        // The anonymous task captures this helper's context and the callback. Each call creates
        // and runs a new task.
        AsyncTask<Void, Void, List<UnreadVoicemail>> asyncTask = new AsyncTask<Void, Void, List<UnreadVoicemail>>() {

            @Override
            protected List<UnreadVoicemail> doInBackground(Void... voids) {

                List<UnreadVoicemail> unreadVoicemails = new ArrayList<>();
                Cursor voicemailCursor = null;
                try {
                    // Same parenthesis trick as the missed-calls query: the selection closes the
                    // WHERE clause and groups by _id.
                    voicemailCursor = context.getContentResolver().query(FuzeContract.History.CONTENT_CONTACTS_URI,
                            null,
                            "history_info13 = ? AND history_mime = ? AND deleted_status = ? ) GROUP BY ( _id",
                            SELECTION_ARGS,
                            ORDER);

                    // A null or empty cursor yields an empty list.
                    if (voicemailCursor != null && voicemailCursor.getCount() > 0) {

                        voicemailCursor.moveToFirst();

                        while (!voicemailCursor.isAfterLast()) {

                            long contactId = voicemailCursor.getLong(voicemailCursor.getColumnIndex("rawcontact_contact_id"));
                            // The cursor must advance before continue; otherwise isAfterLast never
                            // becomes true and the loop repeats the same row.
                            if (contactId == 0) {
                                voicemailCursor.moveToNext();
                                continue;
                            }
                            String picture = voicemailCursor.getString(voicemailCursor.getColumnIndex("contact_picture"));
                            String name = voicemailCursor.getString(voicemailCursor.getColumnIndex("contact_displayname"));
                            String phoneNumber = voicemailCursor.getString(voicemailCursor.getColumnIndex("history_info1"));
                            String fuzeId = voicemailCursor.getString(voicemailCursor.getColumnIndex("contact_messaging_account"));
                            String screenName = voicemailCursor.getString(voicemailCursor.getColumnIndex("contact_messaging_ng_account"));
                            // history_info7 is read as a whole number of seconds and converted to
                            // a display string.
                            String duration = DateStringsUtil.secondsToString(voicemailCursor.getInt(voicemailCursor.getColumnIndex("history_info7")));

                            UnreadVoicemail unreadVoicemail = new UnreadVoicemail(name, "", contactId,
                                    picture, phoneNumber, fuzeId, screenName, duration);
                            unreadVoicemails.add(unreadVoicemail);
                            voicemailCursor.moveToNext();
                        }
                    }

                } finally {

                    // Closing in finally releases the cursor even if reading a column throws.
                    if (voicemailCursor != null) {
                        voicemailCursor.close();
                    }
                }

                return unreadVoicemails;
            }

            @Override
            protected void onPostExecute(List<UnreadVoicemail> unreadVoicemails) {
                super.onPostExecute(unreadVoicemails);

                // With a null callback the result is dropped.
                if (unreadVoicemailsHelperCallback != null) {
                    unreadVoicemailsHelperCallback.onResult(unreadVoicemails);
                }
            }
        };

        asyncTask.execute();
    }

    /**
     * Compares every contact id with the first. For ids 5, 5, 7 it returns false at the third; a
     * single-element list returns true.
     */
    public static boolean isAllVoicemailsFromOneContact(List<UnreadVoicemail> voicemails) {

        // The list must be non-empty; an empty list makes get(0) throw IndexOutOfBoundsException.
        long storeContactId = voicemails.get(0).getContactId();

        for (UnreadVoicemail unreadVoicemail : voicemails) {
            if (unreadVoicemail.getContactId() != storeContactId) {
                return false;
            }
        }

        return true;
    }

    /**
     * Callback for the AsyncTask.
     */
    public interface UnreadVoicemailsHelperCallback {
        /**
         * Returns the unread voicemails.
         * @param unreadVoicemails List of unread voicemails.
         */
        void onResult(List<UnreadVoicemail> unreadVoicemails);
    }
}
