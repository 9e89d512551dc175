/*
 * Defines the URIs, MIME types, SQL sort expressions and integer status codes shared by the
 * provider under CONTENT_AUTHORITY and its callers. Each nested class groups one resource: a
 * CONTENT_URI made by appending one segment to BASE_CONTENT_URI, dir and item MIME types, builders
 * that add an id as a second path segment or as a query parameter, and getters that read it back.
 * The path getters assume the builders' layout, where segment 0 is the resource name and segment 1
 * the id, so a URI with only one segment makes get(1) throw IndexOutOfBoundsException. The final
 * classes hold codes for contact, sync, read and deletion state.
 */
package com.valrivio.fuzeapp.data.provider;

import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

public final class FuzeContract {

    public static final String QUERY_PARAMETER_DISTINCT =  "distinct";
    /**
     * SQL expression that, used as the sole projection column, gives the row count of the query.
     */
    public static final String PROJECTION_COUNT = "count(*)";



    public static final String CONTENT_AUTHORITY = "com.valrivio.fuzeapp.data";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Private so the class cannot be instantiated; it only holds constants and nested types.
     */
    private FuzeContract() {
    }

    public static class Voicemails implements FuzeHistoryType.Voicemail, BaseColumns {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.voicemail";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.fuze.voicemail";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("voicemail").build();
        public static final Uri CONTENT_CONTACTS_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("voicemail_contacts").build();

        /**
         * The no-argument form returns CONTENT_CONTACTS_URI unchanged, whereas the overload below
         * builds on CONTENT_URI, so the two overloads address different paths.
         */
        public static Uri buildVoicemailUri() {
            return CONTENT_CONTACTS_URI.buildUpon().build();
        }

        /**
         * buildVoicemailUri("42") gives .../voicemail/42, and getVoicemailId on that URI returns
         * "42".
         */
        public static Uri buildVoicemailUri(String voicemailId) {
            return CONTENT_URI.buildUpon().appendPath(voicemailId).build();
        }

        public static String getVoicemailId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }
    public static class CallLogs implements FuzeHistoryType.CallLog, BaseColumns {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.call_log";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.fuze.call_log";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("call").build();
        public static final Uri CONTENT_CONTACTS_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("call_contacts").build();
        public static final Uri CONTENT_COLLAPSED_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("collapsed_call_contacts").build();

        public static Uri buildCallLogUri(String callLogId) {
            return CONTENT_URI.buildUpon().appendPath(callLogId).build();
        }
        public static String getCallLogId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
        /**
         * Reads the same segment as getCallLogId, so both return the same string for a given URI;
         * which meaning applies depends on the URI the caller passes.
         */
        public static String getCallLogTimeStamp(Uri uri) {
            return uri.getPathSegments().get(1);
        }

    }

    public static class Messages implements FuzeHistoryType.Message, BaseColumns {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.messages";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.fuze.messages";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("message").build();
        public static final Uri CONTENT_CONTACTS_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("message_contacts").build();

        public static Uri buildMessageUri(String messageId) {
            return CONTENT_URI.buildUpon().appendPath(messageId).build();
        }

        public static String getMessageId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        /**
         * Same segment index as getMessageId; the two differ only by name.
         */
        public static String getMessageUserName(Uri uri) {
            return uri.getPathSegments().get(1);
        }

    }

    public static class History implements BaseColumns {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.history";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("history")
                .build();
        public static final Uri CONTENT_CONTACTS_URI = BASE_CONTENT_URI.buildUpon().appendPath("history_contacts")
                .build();
    }

    public static class Lookup {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.lookup";

        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.fuze.lookup";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lookup")
                .build();

        /** Alias for the phone column */
        public static final String PHONE_COLUMN_ALIAS = "Phone";

        /**
         * Returns segment 1, e.g. "abc" for .../lookup/abc.
         */
        public static String getLookupKey(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public static class ExternalSources implements BaseColumns {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.externalsource";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("external_sources").build();
    }

    public static class ExternalSourcePackages implements BaseColumns {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.packages";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("external_sources_packages").build();
    }

    public static class Contacts implements BaseColumns {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.contact";

        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.fuze.contact";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("contacts").build();
        public static final Uri CONTENT_GROUPS_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("contacts_groups").build();
        public static final Uri CONTENT_DATA_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("contacts_rawcontacts_data_contacts").build();
        /**
         * Empty group lists '[]' become '[zzz]' so they sort after keys like '[12' or '[Sales'.
         * Otherwise every ']' becomes ',', LTRIM strips leading characters in the listed set up to
         * the first one outside it (usually a comma), and the outer REPLACE deletes that
         * remainder, leaving the prefix. Tracing '[12,34]': replace gives '[12,34,', LTRIM leaves
         * ',34,', REPLACE yields '[12'. A space or quote in the first entry also ends the LTRIM,
         * shortening the key. Ties fall back to the localized display name.
         */
        public static final String DEFAULT_DEPARTMENT_SORT = "CASE WHEN contact_group= '[]' THEN '[zzz]' ELSE  REPLACE(REPLACE( contact_group , ']', ','), " +
                "LTRIM(REPLACE(contact_group, ']', ','), '1234567890qwertyuiopasdfghjklzxcvb" +
                "nmQWERTYUIOPASDFGHJKLZXCVBNM!#$%^&*()_+-=`~[]\\/{}|;:.<>?'),'') END" +
                " ASC, contact_displayname COLLATE LOCALIZED ASC";
        /**
         * Same group key as DEFAULT_DEPARTMENT_SORT, but ties are broken on the Name column, the
         * alias NamesLookup.NAME_COLUMN_ALIAS, for queries that expose that alias instead of
         * contact_displayname.
         */
        public static final String DEFAULT_GROUP_SORT_2 = "CASE WHEN contact_group= '[]' THEN '[zzz]' ELSE  REPLACE(REPLACE( contact_group , ']', ','), " +
                "LTRIM(REPLACE(contact_group, ']', ','), '1234567890qwertyuiopasdfghjklzxcvb" +
                "nmQWERTYUIOPASDFGHJKLZXCVBNM!#$%^&*()_+-=`~[]\\/{}|;:.<>?'),'') END" +
                " ASC, Name COLLATE LOCALIZED ASC";
        /**
         * The CASE gives 1 to an empty name so such rows sort after named ones; a NULL name fails
         * the equality, gets 0 and sorts among the named rows.
         */
        public static final String DISPLAY_NAME_SORT = "CASE WHEN contact_displayname = '' THEN 1 " +
                "ELSE 0 END"+  " ASC, "+
                "contact_displayname COLLATE LOCALIZED ASC";

        public static Uri buildContactUri(String contactId) {
            return CONTENT_URI.buildUpon().appendPath(contactId).build();
        }

        /**
         * Reads the same segment as getContactId; both return the id appended by buildContactUri.
         */
        public static String getContactDataId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static String getContactId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

    }

    public static class RawContacts implements BaseColumns {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.rawcontact";
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.fuze.rawcontact";
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("rawcontacts").build();
        public static final Uri CONTENT_DATA_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("rawcontacts_data_contacts").build();

        public static Uri buildRawContactUri(String rawContactId) {
            return CONTENT_URI.buildUpon().appendPath(rawContactId).build();
        }

        /**
         * Builds on CONTENT_DATA_URI, which is also a single segment, so getContactDataId still
         * finds the id at index 1.
         */
        public static Uri buildContactDataUri(String dataId) {
            return CONTENT_DATA_URI.buildUpon().appendPath(dataId).build();
        }

        public static String getContactDataId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static String getRawContactId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public static class Datas implements BaseColumns {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.data";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.fuze.data";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("data_contacts").build();

        /**
         * Table-qualified name of the _id column of the data contacts
         */
        public static final String ID_COLUMN_ALIAS = "data_contacts__id";

        /**
         * buildDataUri("7") gives .../data_contacts/7, read back by getDataId.
         */
        public static Uri buildDataUri(String dataId) {
            return CONTENT_URI.buildUpon().appendPath(dataId).build();
        }

        public static String getDataId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public static class Inbox implements BaseColumns {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.inbox";

        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.fuze.inbox";

        /**
         * Three inbox contact URIs differ only in their path segment; buildContactUri below
         * extends only CONTENT_CONTACTS_URI.
         */
        public static final Uri CONTENT_CONTACTS_URI = BASE_CONTENT_URI.buildUpon().appendPath("INBOX_contacts")
                .build();
        public static final Uri CONTENT_NG_CONTACTS_URI = BASE_CONTENT_URI.buildUpon().appendPath("NG_INBOX_contacts")
                .build();
        public static final Uri CONTENT_NG_V2_CONTACTS_URI = BASE_CONTENT_URI.buildUpon().appendPath("NG_INBOX_V2_contacts")
                .build();

        public static Uri buildContactUri(String contactId) {
            return CONTENT_CONTACTS_URI.buildUpon().appendPath(contactId).build();
        }

        /**
         * Segment 1 of a URI from buildContactUri, e.g. "9" for .../INBOX_contacts/9.
         */
        public static String getContactId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

    }

    public static class Groups implements BaseColumns {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.group";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.fuze.group";
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("groups")
                .build();

        public static final String GROUPID = "groupId";
        public static final String CLEANED_GROUPS = "cleaned_groups";


        /**
         * buildGroupUri("5") gives .../groups/5, read back by getGroupId.
         */
        public static Uri buildGroupUri(String groupId){
            return CONTENT_URI.buildUpon().appendPath(groupId).build();
        }

        public static String getGroupId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public static class MessageSync implements BaseColumns {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.messagesync";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("message_sync").build();
    }

    public static class CallRatings {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.callratings";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("call_ratings").build();

    }

    public static class DuplicateLookup
    {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.duplicatelookup";

        public static final String DEFAULT_SORT = "Name ASC";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("duplicate_lookup")
                .build();

        /**
         * Passes the entry as a query parameter rather than a path segment, so Uri.Builder encodes
         * it and it may hold '/' or spaces; getDuplicateEntry returns it decoded, or null when the
         * parameter is absent.
         */
        public static Uri buildLookupUriForDuplicate(String duplicateEntry) {
            return CONTENT_URI.buildUpon().appendQueryParameter("duplicateEntry", duplicateEntry).build();
        }

        public static String getDuplicateEntry(Uri uri) {
            return uri.getQueryParameter("duplicateEntry");
        }
    }

    public static class EmailInviteeLookup
    {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.emailinvitee";


        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("emailInvitee")
                .build();

        /**
         * The entry travels in the emailInviteeEntry query parameter; this class has no getter for
         * it.
         */
        public static Uri buildLookupUriForEmailInvitee(String emailInviteeEntry) {
            return CONTENT_URI.buildUpon().appendQueryParameter("emailInviteeEntry", emailInviteeEntry).build();
        }

    }

    public static class EmailPhoneInviteeLookup
    {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.emailphoneinvitee";


        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("emailPhoneInvitee")
                .build();

        /**
         * The entry travels in the emailPhoneInviteeEntry query parameter; this class has no
         * getter for it.
         */
        public static Uri buildLookupUriForEmailPhoneInvitee(String emailPhoneInviteeEntry) {
            return CONTENT_URI.buildUpon().appendQueryParameter("emailPhoneInviteeEntry", emailPhoneInviteeEntry).build();
        }

    }

    public static class ComposeMessageLookup
    {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.composemessagelookup";

        public static final String DEFAULT_SORT = "Name ASC";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("compose_message_lookup")
                .build();

        /**
         * getComposeMessageEntry reads back the same parameter, returning null if it is missing.
         */
        public static Uri buildLookupUriForComposeMessage(String composeMessageEntry) {
            return CONTENT_URI.buildUpon().appendQueryParameter("composeMessageEntry", composeMessageEntry).build();
        }

        public static String getComposeMessageEntry(Uri uri) {
            return uri.getQueryParameter("composeMessageEntry");
        }
    }

    public static class DialpadLookup
    {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.dialpadlookup";

        public static final String DEFAULT_SORT = "Name ASC";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("dialpad_lookup")
                .build();

        /**
         * getDialpadEntry reads back the same parameter, returning null if it is missing.
         */
        public static Uri buildLookupUriForDialpad(String dialpadEntry) {
            return CONTENT_URI.buildUpon().appendQueryParameter("dialpadEntry", dialpadEntry).build();
        }

        public static String getDialpadEntry(Uri uri) {
            return uri.getQueryParameter("dialpadEntry");
        }
    }

    public static class NamesLookup
    {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fuze.namelookup";

        /**
         * Orders by the primary normalized name, then the alternate one for equal primaries.
         */
        public static final String DEFAULT_SORT = "normalized_fullname ASC, normalized_alt_fullname ASC";
        /**
         * Surrounding spaces let this be concatenated between a column name and a sort direction
         * without extra padding.
         */
        public static final String COLLATE_NOCASE = " COLLATE NOCASE ";

        public static final String NAME_COLUMN_ALIAS = "Name";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("name_lookup")
                .build();

        /**
         * Every URI built here carries groupedByContactId=true, so isGroupedByContactId returns
         * true for it.
         */
        public static Uri buildLookupForText(String text)
        {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("text", text)
                    .appendQueryParameter("groupedByContactId", Boolean.toString(true))
                    .build();
        }

        /**
         * Reads the t9 parameter, which no builder in this class sets; it returns null unless the
         * caller added it.
         */
        public static String getT9Entry(Uri uri)
        {
            return uri.getQueryParameter("t9");
        }

        public static String getTextEntry(Uri uri)
        {
            return uri.getQueryParameter("text");
        }

        public static boolean isGroupedByContactId(Uri uri)
        {
            String groupedByContactIdStr = uri.getQueryParameter("groupedByContactId");
            // An absent or empty parameter gives false; otherwise Boolean.valueOf is true only for
            // "true" in any case, so "TRUE" gives true and "1" gives false.
            return !TextUtils.isEmpty(groupedByContactIdStr) ? Boolean.valueOf(groupedByContactIdStr) : false;
        }
    }

    public static class LookupContact implements BaseColumns
    {

        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.fuze.lookup_contacts";

        public static final Uri CONTENT_URI_BY_PHONE = BASE_CONTENT_URI.buildUpon().appendPath("lookup_contacts_phone")
                .build();

        public static final Uri CONTENT_URI_BY_JID = BASE_CONTENT_URI.buildUpon().appendPath("lookup_contacts_jid")
                .build();

        public static final Uri CONTENT_URI_CONTACT = BASE_CONTENT_URI.buildUpon().appendPath("lookup_contacts")
                .build();

        /**
         * buildIMLookupUri and buildPhoneLookupUri both put the key at segment 1, so getLookupKey
         * serves either URI.
         */
        public static Uri buildIMLookupUri(String lookupJid) {
            return CONTENT_URI_BY_JID.buildUpon().appendPath(lookupJid).build();
        }

        public static Uri buildPhoneLookupUri(String lookupKey) {
            return CONTENT_URI_BY_PHONE.buildUpon().appendPath(lookupKey).build();
        }

        public static String getLookupKey(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    /**
     * Integer codes for a contact's state: 0 normal, 1 deleted, 2 hidden.
     */
    public static final class ContactType {
        public static final int NORMAL = 0;
        public static final int DELETED = 1;
        public static final int HIDDEN = 2;
    }

    /**
     * Sync states; -1 marks rows that are never synced, and 0 to 5 cover pending through unmerge.
     */
    public static final class SyncStatus {
        public static final int NO_SYNCABLE = -1;
        public static final int PENDING_SYNC = 0;
        public static final int SYNCING = 1;
        public static final int SYNCED = 2;
        public static final int ERROR_SYNC = 3;
        public static final int MERGE = 4;
        public static final int UNMERGE = 5;
    }

    /**
     * Column names for the call ratings resource at CallRatings.CONTENT_URI.
     */
    public interface CallRatingsColumns {
        public static final String CALL_ID = "call_id";
        public static final String CALL_RATING = "call_rating";
        public static final String RATING_TIMESTAMP = "rating_timestamp";
    }

    /**
     * 0 marks an item as read, 1 as unread.
     */
    public static final class UnreadStatus {
        public static final int READ = 0;
        public static final int UNREAD = 1;
    }

    /**
     * Flag values where 1 marks a row as deleted and 0 as not deleted.
     */
    public static final class DeletedStatus {
        public static final int NOT_DELETED = 0;
        public static final int DELETED = 1;
    }
}
