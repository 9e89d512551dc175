/*
 * Maps contact column names to cursor positions and defines the projection for the contact list
 * plus a query counting contacts not marked deleted. Every getter is a name lookup through
 * Cursor.getColumnIndex, which returns -1 when the cursor lacks the column. Some getters target
 * contact_* columns listed in ContactsQuery.PROJECTION. Others target the generic data1, data2,
 * data3, data5 and data_type_id columns and "Name", which that projection does not list, so they
 * serve cursors built from other projections.
 */
package com.valrivio.fuzeapp.data.io.query;

import android.database.Cursor;
import android.net.Uri;

import com.valrivio.fuzeapp.data.provider.FuzeContract;

public final class ContactsQueries {

    private ContactsQueries() {}

    public static int getNameColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_displayname");
    }

    public static int getPhoneContactColumIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_phone");
    }

    public static int getPhoneContactFormattedColumIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_phone_formatted");
    }

    public static int getNumPhonesColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_has_phone");
    }

    /**
     * Neither "contact_email" nor "contact_company" (used by the next getter) appears in
     * ContactsQuery.PROJECTION.
     */
    public static int getEmailColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_email");
    }

    public static int getCompanyColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_company");
    }

    public static int getCityColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_city");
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

    public static int getGroupColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_group");
    }

    public static int getContactGuestIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_guest");
    }

    /**
     * Uses the same "Name" column that SearchQueries.getNameColumnIndex resolves.
     */
    public static int getNameAliasColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("Name");
    }

    /**
     * Both this getter and getContentTypeIndex resolve "data_type_id", so they always return the
     * same index.
     */
    public static int getMimeTypeColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("data_type_id");
    }

    public static int getContentTypeIndex(Cursor cursor) {
        return cursor.getColumnIndex("data_type_id");
    }

    public static int getChatAccountIndex(Cursor cursor) {
        return cursor.getColumnIndex("data3");
    }

    public static int getPhoneNomalizedIndex(Cursor cursor) {
        return cursor.getColumnIndex("data1");
    }

    /**
     * Both this getter and getOriginNameIndex resolve "data2", so they read one and the same
     * value.
     */
    public static int getPhoneOriginalIndex(Cursor cursor) {
        return cursor.getColumnIndex("data2");
    }

    public static int getPhoneTypeIndex(Cursor cursor) {
        return cursor.getColumnIndex("data5");
    }

    public static int getOriginNameIndex(Cursor cursor) {
        return cursor.getColumnIndex("data2");
    }

    /**
     * Resolves a raw-contact column rather than one of the contact_* columns.
     */
    public static int getOriginItemId(Cursor cursor) {
        return cursor.getColumnIndex("rawcontact_origin_item_id");
    }

    public static int getSourcesIndex(Cursor cursor) {
        return cursor.getColumnIndex("contact_sources");
    }

    public interface ContactsQuery {
        int TOKEN = 4000;

        /**
         * The getters look entries up by name, so position matters only to code that reads by
         * index. "contacts._id" is table-qualified, and no getter here resolves it.
         */
        String[] PROJECTION = {

                "contacts._id",
                "contact_local_id",
                "contact_displayname",
                "contact_displayname_alternative",
                "contact_has_phone",
                "contact_phone",
                "contact_phone_formatted",
                "contact_messaging_account",
                "contact_messaging_ng_account",
                "contact_picture",
                "contact_sources",
                "contact_starred",
                "contact_deleted",
                "contact_confidence_set",
                "contact_group",
                "contact_guest",
                "contact_city"
        };

        /**
         * Contact rows are read through the data URI, while ContactsCountQuery counts against
         * CONTENT_URI.
         */
        Uri URI = FuzeContract.Contacts.CONTENT_DATA_URI;
    }

    public interface ContactsCountQuery{

        /**
         * Has a single placeholder, filled from VALUES with "0", so only rows whose
         * contact_deleted equals 0 are counted.
         */
        String SEARCH = "contact_deleted" + "=?";

        String[] VALUES = new String[]{String.valueOf(0)};

        Uri URI = FuzeContract.Contacts.CONTENT_URI;

        /**
         * The count has no alias, so it can only be read by position 0, not by name.
         */
        String[] PROJECTION = new String[]{
                "COUNT(*)"
        };
    }
}
