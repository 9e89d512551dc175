/*
 * Maps voicemail column names to cursor positions and defines three queries: the voicemail list, a
 * manager projection read by index, and a badge query. The list reads the voicemail contacts URI.
 * The badge aggregates the history URI, filtered to the voicemail mime type and to deleted_status
 * 0. Getters use Cursor.getColumnIndex, so a missing column yields -1. getUnlistenedCountTotal
 * resolves the alias that VoicemailBadgeQuery.PROJECTION produces.
 */
package com.valrivio.fuzeapp.data.io.query;

import android.database.Cursor;
import android.net.Uri;

import com.valrivio.fuzeapp.data.provider.FuzeContract;

public final class VoicemailQueries {

    private VoicemailQueries() {}

    public static int getIdColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_id");
    }

    public static int getPhoneNumberColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_info1");
    }

    public static int getDateTimeColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_timestamp");
    }

    public static int getUnreadColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_info13");
    }

    public static int getUnlistenedColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_info10");
    }

    public static int getDurationIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_info7");
    }

    public static int getUserPhoneNumberColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_info8");
    }

    public static int getPictureColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_picture");
    }

    public static int getImAccountColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_messaging_account");
    }

    /**
     * Resolves the same column as getNGChatAccountColumnIndex, so both return the same index.
     */
    public static int getNGAccountColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_messaging_ng_account");
    }

    public static int getNGChatAccountColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_messaging_ng_account");
    }

    public static int getDisplayNameColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_displayname");
    }

    public static int getUnlistenedCountTotal(Cursor cursor){
        return cursor.getColumnIndex("unlistened_count_total");
    }

    public static int getUnreadCountTotal(Cursor cursor){
        return cursor.getColumnIndex("unread_count_total");
    }

    public static int getContactIdx(Cursor cursor) {
        return cursor.getColumnIndex("contactId");
    }

    public interface VoicemailQuery {

        String SORT = "history_timestamp DESC";

        /**
         * Has a single placeholder for deleted_status; VoicemailQuery defines no argument for it,
         * so the caller must supply one.
         */
        String SEARCH = "deleted_status" + "=?";

        Uri URI = FuzeContract.Voicemails.CONTENT_CONTACTS_URI;

        String[] PROJECTION = new String[]{
                "_id", "voicemails_contacts._id", "contactId",
                "history_id",
                "history_info1",
                "history_timestamp",
                "history_info13",
                "history_info10",
                "history_info7", "history_info5",
                "history_info6",
                "history_info8",
                "contact_displayname", "contact_picture",
                "contact_messaging_account",
                "contact_messaging_ng_account",
                "contact_phone_formatted"
        };

        /**
         * Positions in PROJECTION_MANAGER, declared out of order: 0 is _id, 1 history_id, 2
         * history_info13, 3 history_info10. Reordering that array requires changing these
         * constants.
         */
        int MANAGER_ID = 0;
        int MANAGER_VOICEMAIL_UNLISTENED = 3;
        int MANAGER_VOICEMAIL_UNREAD = 2;
        int MANAGER_VOICEMAIL_ID = 1;

        String[] PROJECTION_MANAGER = new String[]{
                "_id",
                "history_id",
                "history_info13",
                "history_info10"
        };
    }

    public interface VoicemailBadgeQuery{
        int TOKEN = 41;

        /**
         * For each row, COALESCE takes history_info10 and falls back to history_info13 only when
         * history_info10 is NULL; SUM skips rows where both are NULL. Example: rows (1, null),
         * (null, 1) and (0, 1) sum to 1 + 1 + 0 = 2, because the 0 in history_info10 wins over the
         * 1. If both columns are NULL in every row, SUM returns NULL rather than 0.
         */
        String[] PROJECTION = new String[]{"SUM(COALESCE(history_info10,history_info13)) AS unlistened_count_total"};

        Uri URI = FuzeContract.History.CONTENT_URI;

        /**
         * Filled into SEARCH_CLAUSE in order, giving history_mime = "voicemail" and deleted_status
         * = "0".
         */
        String[] SELECTION_ARGS = new String[]{"voicemail", String.valueOf(0)};

        String SEARCH_CLAUSE = "history_mime" + " =? AND " + "deleted_status" + " =? ";
    }
}
