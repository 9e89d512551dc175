/*
 * Maps inbox column names to cursor positions and holds the sort and projection for the
 * conversation list. Every getter looks its column up by name through Cursor.getColumnIndex and
 * returns -1 when the column is absent, except getId, which reads column 0 directly. Generic
 * history_infoN columns get inbox-specific getter names here, and two getters share
 * "history_info5". Only the positional getId depends on PROJECTION_FOR_LIST_OF_CHATS order.
 */
package com.valrivio.fuzeapp.data.io.query;

import android.database.Cursor;
import android.net.Uri;

import com.valrivio.fuzeapp.data.provider.FuzeContract;

public final class InboxQueries {

    private InboxQueries() {}

    public static int getConversationIdx(Cursor cursor) {
        return cursor.getColumnIndex("history_id");
    }

    public static int getPhoneNumberIdx(Cursor cursor) {
        return cursor.getColumnIndex("history_info1");
    }

    public static int getMessageBodyIdx(Cursor cursor) {
        return cursor.getColumnIndex("history_info5");
    }

    public static int getMessageTimestampIdx(Cursor cursor) {
        return cursor.getColumnIndex("history_timestamp");
    }

    public static int getMimeTypeIdx(Cursor cursor) {
        return cursor.getColumnIndex("history_mime");
    }

    public static int getVoicemailUnreadIdx(Cursor cursor) {
        return cursor.getColumnIndex("history_info13");
    }

    public static int getContactIDIdx(Cursor cursor) {
        return cursor.getColumnIndex("contactId");
    }

    public static int getContactDisplayNameIdx(Cursor cursor) {
        return cursor.getColumnIndex("contact_displayname");
    }

    public static int getContactPictureIdx(Cursor cursor){
        return cursor.getColumnIndex("contact_picture");
    }

    public static int getMessageUserNameIdx(Cursor cursor) {
        return cursor.getColumnIndex("contact_messaging_account");
    }

    public static int getMessageNGChatIdx(Cursor cursor) {
        return cursor.getColumnIndex("contact_messaging_ng_account");
    }

    /**
     * "unread_count_total" is not in PROJECTION_FOR_LIST_OF_CHATS, so this index is found only on
     * a cursor whose projection supplies that column.
     */
    public static int getUnreadCountTotal(Cursor cursor){
        return cursor.getColumnIndex("unread_count_total");
    }

    public static int getContactAliasIDIdx(Cursor cursor){
        return cursor.getColumnIndex("contact_lookup");
    }

    /**
     * Reads position 0 as a long without any name lookup. With PROJECTION_FOR_LIST_OF_CHATS,
     * position 0 is "contactId", not "history_id", so the value depends entirely on which column
     * the projection lists first.
     */
    public static long getId(Cursor cursor){
        return cursor.getLong(0);
    }

    public static int getParticipantNames(Cursor cursor) {
        return cursor.getColumnIndex("history_info11");
    }

    public static int getConversationBookmarked(Cursor cursor) {
        return cursor.getColumnIndex("history_info9");
    }

    public static int getConversationMuted(Cursor cursor) {
        return cursor.getColumnIndex("history_info10");
    }

    /**
     * Resolves "history_info5", the same column as getMessageBodyIdx, so both return the same
     * index.
     */
    public static int getConversationLastMessage(Cursor cursor) {
        return cursor.getColumnIndex("history_info5");
    }

    public static int getConversationKind(Cursor cursor) {
        return cursor.getColumnIndex("history_info6");
    }

    /**
     * "history_info16" is not listed in PROJECTION_FOR_LIST_OF_CHATS.
     */
    public static int getConversationLocalDataIdx(Cursor cursor){
        return cursor.getColumnIndex("history_info16");
    }

    public static int getUnreadMentonsCount(Cursor cursor){
        return cursor.getColumnIndex("history_info15");
    }

    public static int getUnreadCallsCountTotal(Cursor cursor){
        return cursor.getColumnIndex("history_info20");
    }

    public interface InboxQuery {
        int TOKEN = 1000;

        /**
         * Puts the most recent conversation first by history_timestamp.
         */
        String SORT = "history_timestamp DESC";

        /**
         * Moving "contactId" from the first position changes what getId returns. The other entries
         * may be reordered freely, since their getters find them by name.
         */
        String[] PROJECTION_FOR_LIST_OF_CHATS = {
                "contactId",
                "history_timestamp",
                "history_id",
                "history_mime",
                "history_info1",
                "history_info2",
                "history_info3",
                "history_info4",
                "history_info5",
                "history_info6",
                "history_info7",
                "history_info8",
                "history_info9", //Bookmarked
                "history_info10", //Muted
                "history_info11", //Names
                "history_info12",
                "history_info13", //Unread
                "history_info14",
                "history_info15", //Mention count
                "history_info20", //UnreadCalls count
                "contact_displayname",
                "contact_messaging_account",
                "contact_messaging_ng_account",
                "contact_picture"
        };

        Uri URI_NG_V2 = FuzeContract.Inbox.CONTENT_NG_V2_CONTACTS_URI;
    }
}
