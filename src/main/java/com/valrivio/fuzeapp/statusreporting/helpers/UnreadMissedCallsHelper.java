/*
 * Queries the history content provider off the main thread for missed calls logged after the last
 * call-log sync. Each row becomes an UnreadMessage, and the list goes to the callback from
 * onPostExecute on the main thread. getInstance returns a new object each time and the helper
 * holds no state, so each getUnreadMissedCalls call starts its own independent task.
 */
package com.valrivio.fuzeapp.statusreporting.helpers;

import android.database.Cursor;
import android.os.AsyncTask;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState;
import com.valrivio.fuzeapp.statusreporting.models.UnreadMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to obtain the unread missed calls from the DB.
 */
public class UnreadMissedCallsHelper {

    public static UnreadMissedCallsHelper getInstance() {
        // Returns a fresh helper on every call rather than a shared one.
        return new UnreadMissedCallsHelper();
    }

    /**
     * Gets the unread missed calls asynchronously.
     * @param unreadMissedCallsHelperCallback Callback Object to return the unread missed calls
     */
    public final void getUnreadMissedCalls(UnreadMissedHelperCallback unreadMissedCallsHelperCallback) {
        UnreadMissedCallsTask unreadCallsTask = new UnreadMissedCallsTask(unreadMissedCallsHelperCallback);
        // AsyncTask.execute must be called from the main thread, and by default it runs tasks one
        // after another on a serial executor.
        unreadCallsTask.execute();
    }


    /**
     * Callback for the AsyncTask.
     */
    public interface UnreadMissedHelperCallback {
        /**
         * Returns the unread missed calls.
         * @param missedCalls List of unread missed calls
         */
        void onResult(List<UnreadMessage> missedCalls);
    }

    private static class UnreadMissedCallsTask extends AsyncTask<Void, Void, List<UnreadMessage>> {

        private UnreadMissedHelperCallback callback;

        public UnreadMissedCallsTask(UnreadMissedHelperCallback callback) {
            this.callback = callback;
        }

        @Override
        protected List<UnreadMessage> doInBackground(Void... voids) {
            Cursor missedCallsCursor = null;

            List<UnreadMessage> unreadMissedCalls = new ArrayList<>();
            // The unbalanced parentheses in the selection rely on the provider wrapping it in
            // parentheses, so the text closes the WHERE clause and appends GROUP BY _id. The
            // arguments fill the placeholders in order: mime "call", info5 equal to the missed
            // state, and a timestamp strictly after the last sync. Results come newest first.
            try {
                // missed calls newer than the last call log sync, one row per contact
                missedCallsCursor = FuzeApplication.getContext().getContentResolver().query(FuzeContract.History.CONTENT_CONTACTS_URI,
                        null,
                        "history_mime = ? AND history_info5=? AND history_timestamp>? ) GROUP BY (_id",
                        new String[]{"call", String.valueOf(CallState.missed),
                                String.valueOf(SettingManager.getInstance().getGlobalSettings().getCallLogsTimestampLastSynced())},
                        "history_timestamp DESC");

                // A null or empty cursor yields an empty list, never null.
                if (missedCallsCursor != null && missedCallsCursor.getCount() > 0) {

                    missedCallsCursor.moveToFirst();

                    while (!missedCallsCursor.isAfterLast()) {

                        // Rows whose contact id is 0 are kept here, unlike in the voicemail
                        // helper.
                        long contactId = missedCallsCursor.getLong(missedCallsCursor.getColumnIndex("rawcontact_contact_id"));
                        String picture = missedCallsCursor.getString(missedCallsCursor.getColumnIndex("contact_picture"));
                        String name = missedCallsCursor.getString(missedCallsCursor.getColumnIndex("contact_displayname"));
                        String phoneNumber = missedCallsCursor.getString(missedCallsCursor.getColumnIndex("history_info1"));
                        String fuzeId = missedCallsCursor.getString(missedCallsCursor.getColumnIndex("contact_messaging_account"));
                        String screenName = missedCallsCursor.getString(missedCallsCursor.getColumnIndex("contact_messaging_ng_account"));

                        UnreadMessage unreadMessage = new UnreadMessage(name, "", contactId, picture, phoneNumber, fuzeId, screenName);

                        unreadMissedCalls.add(unreadMessage);
                        missedCallsCursor.moveToNext();
                    }
                }

            } finally {

                // The cursor is closed even when the query or a read throws; the exception still
                // leaves doInBackground.
                if (missedCallsCursor != null) {
                    missedCallsCursor.close();
                }
            }

            return unreadMissedCalls;
        }

        @Override
        protected void onPostExecute(List<UnreadMessage> unreadMissedCallsList) {
            super.onPostExecute(unreadMissedCallsList);

            // With a null callback the result is dropped.
            if (callback != null) {
                callback.onResult(unreadMissedCallsList);
            }
        }
    }
}
