/*
 * Maps call-log column names to cursor positions and holds the URIs, sort order and projections
 * for querying call history. Each static getter passes a fixed name to Cursor.getColumnIndex, so
 * it returns -1 when the cursor was built without that column, and callers must check before
 * reading. CallLogQuery supplies a newest-first sort and the collapsed projection whose names most
 * getters look up. OutboundCallLogQuery counts today's outgoing calls into an outbound_calls
 * column, which getOutboundCallCountIdx resolves.
 */
package com.valrivio.fuzeapp.data.io.query;

import android.database.Cursor;
import android.net.Uri;

import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallType;

import org.joda.time.DateTime;

public final class CallLogQueries {

    private CallLogQueries() {}

    /**
     * Looks up "history_id", a name that COLLAPSED_CALLLOG_PROJECTION does not list, so on a
     * cursor without that column getColumnIndex gives -1.
     */
    public static int getIdColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_id");
    }

    public static int getPhoneNumberColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_info1");
    }

    public static int getDateTimeColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_timestamp");
    }

    public static int getCallLogStateColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_info5");
    }

    /**
     * "calllog_types" is also absent from COLLAPSED_CALLLOG_PROJECTION, and it is a different
     * column from the "history_info5" that getCallLogStateColumnIndex resolves.
     */
    public static int getCallLogStatesIndex(Cursor cursor) {
        return cursor.getColumnIndex("calllog_types");
    }

    public static int getCallLogTypeColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_info4");
    }

    public static int getUnreadCountIdx(Cursor cursor) {
        return cursor.getColumnIndex("history_info13");
    }

    public static int getCnamColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_info14");
    }

    public static int getPictureColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_picture");
    }

    public static int getImAccountColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_messaging_account");
    }

    public static int getNGChatAccountColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_messaging_ng_account");
    }

    public static int getDisplayNameColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_displayname");
    }

    public static int getGroupIdIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_info6");
    }

    public static int getDurationColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_info7");
    }

    public static int getTransferredDisplayNameColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_info8");
    }

    public static int getTransferredPictureColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_info9");
    }

    public static int getTransferredPhoneNumberColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_info10");
    }

    public static int getCallLogUserPhoneColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("history_info11");
    }

    public static int getOriginItemId(Cursor cursor){
        return cursor.getColumnIndex("history_origin_itemid");
    }

    public static int getContactIdx(Cursor cursor) {
        return cursor.getColumnIndex("contactId");
    }

    public static int getContactAliasLookupIdx(Cursor cursor){
        return cursor.getColumnIndex("contact_lookup");
    }

    public static int getPickupGroupIdx(Cursor cursor){
        return cursor.getColumnIndex("history_info15");
    }

    public static int getCallQueueNameIdx(Cursor cursor){
        return cursor.getColumnIndex("history_info16");
    }

    public static int getCallMonitoringIdx(Cursor cursor){
        return cursor.getColumnIndex("history_info17");
    }

    /**
     * Resolves the alias that OutboundCallLogQuery.PROJECTION gives its COUNT(*) result, so it
     * only finds a column on cursors from that query.
     */
    public static int getOutboundCallCountIdx(Cursor cursor){
        return cursor.getColumnIndex("outbound_calls");
    }

    /**
     * Same column name, "history_info20", as InboxQueries.getUnreadCallsCountTotal uses.
     */
    public static int getUnreadCallsCountIdx(Cursor cursor){
        return cursor.getColumnIndex("history_info20");
    }

    public interface CallLogQuery {
        int TOKEN = 11;

        /**
         * Orders rows newest first by history_timestamp, the same column that OutboundCallLogQuery
         * compares against a millisecond bound.
         */
        String SORT = "history_timestamp DESC";

        Uri URI = FuzeContract.CallLogs.CONTENT_CONTACTS_URI;

        Uri COLLAPSED_URI = FuzeContract.CallLogs.CONTENT_COLLAPSED_URI;

        /**
         * Order here sets each column's position, but the getters find columns by name. Reordering
         * entries therefore breaks none of them, while dropping a name makes its getter return -1.
         */
        String[] COLLAPSED_CALLLOG_PROJECTION = new String[]{
                "_id", "contactId", "contact_lookup", "calllogs_contacts._id",
                "history_info1", "history_timestamp", "history_info5",
                "history_info4", "history_info13", "history_info20",
                "contact_displayname", "contact_picture",
                "contact_messaging_account", "contact_messaging_ng_account",
                "history_info6", "history_origin_itemid", "history_info11",
                "history_info7", "history_info14", "history_info16",
                "history_info15", "history_info17"
        };
    }

    /**
     * Counts today's outgoing calls. selectionArgs() takes the start of the current day each time
     * it is called, so a query made after midnight counts only that day's calls.
     */
    public interface OutboundCallLogQuery{
        /**
         * Both placeholders are filled in order by selectionArgs(): first the call type name, then
         * the start-of-day millis. The timestamp must be strictly greater than that bound, so a
         * call stamped exactly at midnight is left out.
         */
        String SELECTION = "history_info4=?" + " AND "
                + "history_timestamp >?";


        Uri URI = FuzeContract.CallLogs.CONTENT_COLLAPSED_URI;

        // Outgoing calls since the start of the current day
        static String[] selectionArgs() {
            // Example: at 14:30 local time, withTimeAtStartOfDay() gives 00:00 of the same day in
            // the default zone, and its epoch millis become the lower bound. The type is matched
            // by the enum constant's name, the text "outgoing".
            return new String[]{CallType.outgoing.name(), String.valueOf(DateTime.now().withTimeAtStartOfDay().getMillis())};
        }

        /**
         * Names the COUNT(*) result outbound_calls so that getOutboundCallCountIdx can find it by
         * name.
         */
        String[] PROJECTION = new String[]{
                "COUNT(*)" + " AS outbound_calls"
        };
    }
}
