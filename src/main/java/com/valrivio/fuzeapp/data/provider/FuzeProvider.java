/*
 * Serves the app's local SQLite tables and views for contacts, raw contacts, contact data, lookup
 * keys, name search, history (messages, calls, voicemail), groups, external sources, message sync
 * and call ratings through numbered URI patterns. A static UriMatcher turns each URI into a code.
 * query builds its SelectionBuilder with buildSelectionForMatch, while update and delete use
 * buildSelection, so one code can map to different SQL on the read and write paths. All access
 * goes through one database helper that onCreate creates and only resetDatabase replaces.
 * applyBatch, delete, insert, query and update are synchronized on the provider instance, and
 * update and delete notify observers of the URI they were given.
 */
package com.valrivio.fuzeapp.data.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.data.util.SelectionBuilder;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState;
import com.valrivio.fuzeapp.util.AppUtils;

import io.requery.android.database.sqlite.SQLiteDatabase;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The framework calls onCreate before any other method, so the database field is set before the
 * synchronized methods first reach it. Those methods then serialize every use of the helper,
 * including its replacement in resetDatabase.
 */
public class FuzeProvider extends ContentProvider
{

    /**
     * Shared logger. Verbose output in insert, query and update is written only when logEnabled is
     * true, but a query error is logged whether or not logging is on.
     */
    private static final LogUtils logger = LogUtils.getInstance();
    /**
     * Tag passed with every log line from this provider.
     */
    private static final String logTag = LogUtils.makeLogTag("FuzeProvider");
    /**
     * Built once when the class loads, so the pattern table is fixed for the process and shared by
     * every method that resolves a code.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    /**
     * Static, so setLogger affects every provider instance. It is read when each SelectionBuilder
     * is created and before each verbose log line.
     */
    private static boolean logEnabled = false;
    /**
     * Set in onCreate and swapped only by resetDatabase. Every other use happens inside a
     * synchronized method.
     */
    private FuzeDatabase database;

    /**
     * Registers each path under the same authority with a numeric code. The codes are the only
     * link between a URI and the switch cases in buildSelection, buildSelectionForMatch, getType
     * and insert, so a code changed here must change in all of them.
     */
    private static UriMatcher buildUriMatcher()
    {
        // NO_MATCH makes an unregistered URI resolve to -1. Every switch sends -1 to its default
        // branch or, in getType, to the throw after the switch.
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        // The authority text must stay equal to the authority in the contract's URIs, or no
        // pattern matches.
        matcher.addURI("com.valrivio.fuzeapp.data", "contacts", 100);
        // A bare contacts path is code 100. One trailing segment is code 101, a single contact.
        matcher.addURI("com.valrivio.fuzeapp.data", "contacts/*", 101);

        // Two and three trailing segments also map to 101, so getContactId receives URIs of all
        // three depths and must pick the id out of each.
        matcher.addURI("com.valrivio.fuzeapp.data", "contacts/*/*", 101);
        matcher.addURI("com.valrivio.fuzeapp.data", "contacts/*/*/*", 101);

        //groups joined to contacts so we can get contact info
        matcher.addURI("com.valrivio.fuzeapp.data", "contacts_groups", 1800);

        //contacts, rawcontacts, and datacontacts left joined
        matcher.addURI("com.valrivio.fuzeapp.data", "contacts_rawcontacts_data_contacts/*", 102);

        //rawcontacts
        matcher.addURI("com.valrivio.fuzeapp.data", "rawcontacts", 200);
        // Code 201 names one raw contact by its _id.
        matcher.addURI("com.valrivio.fuzeapp.data", "rawcontacts/*", 201);

        // Code 202 takes no id. The 203 pattern below adds one segment that the builders compare
        // with rawcontact_contact_id, a contact id.
        matcher.addURI("com.valrivio.fuzeapp.data", "rawcontacts_data_contacts", 202);

        //data contacts
        matcher.addURI("com.valrivio.fuzeapp.data", "rawcontacts_data_contacts/*", 203);

        // Codes 300 and 301 are the data_contacts table and one of its rows.
        matcher.addURI("com.valrivio.fuzeapp.data", "data_contacts", 300);
        matcher.addURI("com.valrivio.fuzeapp.data", "data_contacts/*", 301);

        // Code 400 is the lookup table itself and is the only lookup code that insert accepts.
        matcher.addURI("com.valrivio.fuzeapp.data", "lookup", 400);

        // Codes 402 and 403 resolve one lookup key, by phone number or by jid. Codes 1500 and 1501
        // below do the same but join the contact rows.
        matcher.addURI("com.valrivio.fuzeapp.data", "lookup_phone/*", 402);
        matcher.addURI("com.valrivio.fuzeapp.data", "lookup_jid/*", 403);

        // Code 401 lists every jid lookup row with its raw contact and contact.
        matcher.addURI("com.valrivio.fuzeapp.data", "lookup_contacts", 401);

        matcher.addURI("com.valrivio.fuzeapp.data", "lookup_contacts_phone/*", 1500);
        matcher.addURI("com.valrivio.fuzeapp.data", "lookup_contacts_jid/*", 1501);

        // UriMatcher compares path segments only and ignores the query string. A search URI such
        // as name_lookup with query parameters therefore matches this bare path, and its search
        // text is read from the parameters later.
        matcher.addURI("com.valrivio.fuzeapp.data", "name_lookup", 1300);
        matcher.addURI("com.valrivio.fuzeapp.data", "name_lookup?*", 1300);

        // Code 1400 is the dialpad search. Only the read path builds SQL for it.
        matcher.addURI("com.valrivio.fuzeapp.data", "dialpad_lookup", 1400);
        matcher.addURI("com.valrivio.fuzeapp.data", "dialpad_lookup?*", 1400);

        // Code 1700 is the compose-message recipient search. Only the read path builds SQL for it.
        matcher.addURI("com.valrivio.fuzeapp.data", "compose_message_lookup", 1700);
        matcher.addURI("com.valrivio.fuzeapp.data", "compose_message_lookup?*", 1700);

        // Codes 1900, 2000 and 2100 are read-only views. insert returns their content URI without
        // writing, and update or delete on them throws.
        matcher.addURI("com.valrivio.fuzeapp.data", "duplicate_lookup", 1900);

        matcher.addURI("com.valrivio.fuzeapp.data", "emailInvitee", 2000);

        matcher.addURI("com.valrivio.fuzeapp.data", "emailPhoneInvitee", 2100);

        // Code 500 covers messages. The history table also holds calls and voicemail under other
        // codes.
        matcher.addURI("com.valrivio.fuzeapp.data", "message", 500);
        // The # child is registered before *, and UriMatcher takes the first child that matches. A
        // numeric segment such as message/42 therefore resolves to 501, and any other text such as
        // message/abc resolves to 502.
        matcher.addURI("com.valrivio.fuzeapp.data", "message/#", 501);
        matcher.addURI("com.valrivio.fuzeapp.data", "message/*", 502);
        // Code 503 reads the conversations_contacts view.
        matcher.addURI("com.valrivio.fuzeapp.data", "message_contacts", 503);

        // Code 800 is the raw history table with no mime filter. insert also uses it for history
        // rows of any kind.
        matcher.addURI("com.valrivio.fuzeapp.data", "history", 800);

        // Code 801 is history joined to contacts through the lookup table. Both builders define it
        // as an inline subquery.
        matcher.addURI("com.valrivio.fuzeapp.data", "history_contacts", 801);

        // Codes 802 and 804 read two inbox views, inbox_contacts and ng_inbox_contacts_v2.
        matcher.addURI("com.valrivio.fuzeapp.data", "INBOX_contacts", 802);
        matcher.addURI("com.valrivio.fuzeapp.data", "NG_INBOX_V2_contacts", 804);


        // Code 805 narrows history_contacts to one contact_lookup value taken from the trailing
        // segment.
        matcher.addURI("com.valrivio.fuzeapp.data", "INBOX_contacts/*", 805);

        // Codes 600 and 601 are history rows with mime call, as a set and as one row.
        matcher.addURI("com.valrivio.fuzeapp.data", "call", 600);
        matcher.addURI("com.valrivio.fuzeapp.data", "call/*", 601);

        // Code 603 gives the latest call_log history row as a single-row aggregate.
        matcher.addURI("com.valrivio.fuzeapp.data", "call_latest", 603);

        // Code 604 counts missed calls after a timestamp carried in the trailing segment.
        matcher.addURI("com.valrivio.fuzeapp.data", "call_count/*", 604);

        // Code 602 reads the calllogs_contacts view. insert on 800 notifies the collapsed call-log
        // URI so that observers of this view are told.
        matcher.addURI("com.valrivio.fuzeapp.data", "collapsed_call_contacts", 602);

        // Codes 700 and 701 are history rows with mime voicemail. Code 702 reads the
        // voicemails_contacts view.
        matcher.addURI("com.valrivio.fuzeapp.data", "voicemail", 700);
        matcher.addURI("com.valrivio.fuzeapp.data", "voicemail/*", 701);

        matcher.addURI("com.valrivio.fuzeapp.data", "voicemail_contacts", 702);

        // Codes 900 and 901 are the groups table and one group by _id.
        matcher.addURI("com.valrivio.fuzeapp.data", "groups", 900);
        matcher.addURI("com.valrivio.fuzeapp.data", "groups/*", 901);

        // Codes 1000 and 1100 are the external source tables. insert replaces conflicting rows in
        // them without notifying observers.
        matcher.addURI("com.valrivio.fuzeapp.data", "external_sources", 1000);
        matcher.addURI("com.valrivio.fuzeapp.data", "external_sources_packages", 1100);

        // Codes 1600 and 2200 map straight to the message_sync and call_ratings tables.
        matcher.addURI("com.valrivio.fuzeapp.data", "message_sync", 1600);

        matcher.addURI("com.valrivio.fuzeapp.data", "call_ratings", 2200);

        return matcher;
    }

    /**
     * Closes the current helper, deletes the database through the helper class, then opens a fresh
     * helper. The close comes first so the old helper holds no open connection when the file is
     * removed. Its only caller is delete, which already holds the instance lock, so no other
     * provider call can use the old helper in between.
     */
    private synchronized void resetDatabase()
    {
        database.close();
        FuzeDatabase.deleteDatabase(getContext());
        database = new FuzeDatabase(getContext());
    }

    /**
     * A null observer excludes no one, so every observer registered for the URI or its descendants
     * is told, including the caller's own.
     */
    private void notifyChange(final Uri uri)
    {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * Maps a URI to a SelectionBuilder for update and delete. It has no case for 1400, 1700, 1900,
     * 2000 or 2100, so writes through those codes throw. It gives 1300 the bare name_lookup table
     * instead of the joined search. For 500 it adds no deleted_status condition, so a write
     * through 500 reaches message rows that a query through 500 hides.
     */
    private SelectionBuilder buildSelection(Uri uri)
    {
        // Each builder takes the logEnabled value current at its creation.
        final SelectionBuilder builder = new SelectionBuilder(logEnabled);
        final int match = uriMatcher.match(uri);

        switch (match)
        {
            case 100:
            {
                return builder.table("contacts");
            }
            case 101:
            {
                // The id parsed from the URI is passed as a bound argument, not spliced into the
                // SQL text.
                String contactId = FuzeContract.Contacts.getContactId(uri);

                return builder.table("contacts").where("_id=?", contactId);
            }
            case 102:
            {
                String contactId = FuzeContract.Contacts.getContactDataId(uri);
                // The left joins keep a contact that has no raw contact or data rows, with NULL in
                // the joined columns. A contact with several data rows appears once for each.
                String table = "contacts LEFT OUTER JOIN rawcontacts ON contacts._id = rawcontact_contact_id"
                        + " LEFT OUTER JOIN data_contacts ON rawcontacts._id = data_rawcontact_id";

                return builder.table(table).where("contacts._id=?", contactId);
            }
            case 200:
            {
                return builder.table("rawcontacts");
            }
            case 201:
            {
                String rawcontactId = FuzeContract.RawContacts.getRawContactId(uri);

                return builder.table("rawcontacts").where("_id=?", rawcontactId);
            }
            case 202:
            {
                // Every raw contact is listed once per data row, or once with NULL data columns
                // when it has none.
                String table = "rawcontacts LEFT OUTER JOIN data_contacts ON rawcontacts._id = data_rawcontact_id";
                return builder.table(table);
            }
            case 203:
            {
                // The value is compared with rawcontact_contact_id, so the segment selects every
                // raw contact of one contact together with their data rows.
                String rawcontactId = FuzeContract.RawContacts.getContactDataId(uri);

                String table = "rawcontacts LEFT OUTER JOIN data_contacts ON rawcontacts._id = data_rawcontact_id";
                return builder.table(table).where("rawcontact_contact_id=?", rawcontactId);
            }
            case 300:
            {
                return builder.table("data_contacts");
            }
            case 301:
            {
                String dataId = FuzeContract.Datas.getDataId(uri);
                return builder.table("data_contacts").where("_id=?", dataId);
            }
            case 400:
            {
                return builder.table("lookup");
            }
            case 401:
            {
                // Only jid lookup rows take part. Each is joined to its raw contact and that raw
                // contact's contact, and rows without a match are kept.
                String table = "(SELECT * FROM lookup WHERE lookup_type = 'jid')"
                        + " LEFT OUTER JOIN rawcontacts ON rawcontact_id = rawcontacts._id"
                        + " LEFT OUTER JOIN contacts ON rawcontact_contact_id = contacts._id";
                return builder.table(table);
            }
            case 402:
            {
                // The number is normalized first so it has the same form as the stored keys.
                // lookup_key_1 must equal the caller-ID minimum-match form from PhoneNumberUtils,
                // and lookup_key_2 the full normalized number; both must match.
                String key = PhoneUtils.normalizeNumber(FuzeContract.Lookup.getLookupKey(uri));
                String key1 = PhoneNumberUtils.toCallerIDMinMatch(key);
                String key2 = key;
                return builder.table("lookup").where("lookup_type=? AND lookup_key_1 =? AND lookup_key_2 = ? ", "phone", key1, key2);
            }
            case 403:
            {
                // The jid is used as given, with no normalization, and must equal lookup_key_1
                // exactly.
                String jid = FuzeContract.Lookup.getLookupKey(uri);
                return builder.table("lookup").where("lookup_type=? AND lookup_key_1 =?", "jid", jid);
            }
            case 1500:
            {
                // Unlike 402, a phone row also matches when lookup_key_3 equals the minimum-match
                // key alone, so a number stored only in that short form is still found.
                String keyPhone = PhoneUtils.normalizeNumber(FuzeContract.LookupContact.getLookupKey(uri));
                String key1 = PhoneNumberUtils.toCallerIDMinMatch(keyPhone);
                String key2 = keyPhone;
                // The keys sit inside the table text rather than the where clause, so each is
                // quoted with sqlEscapeString. String.valueOf turns a null key into the text null,
                // which is then quoted as an ordinary literal.
                String table = "(SELECT * FROM lookup WHERE lookup_type = 'phone'"
                        + " AND (( lookup_key_1 = " + DatabaseUtils.sqlEscapeString(String.valueOf(key1))
                        + " AND lookup_key_2 = " + DatabaseUtils.sqlEscapeString(String.valueOf(key2)) + " )"
                        + " OR ( lookup_key_3 = " + DatabaseUtils.sqlEscapeString(String.valueOf(key1)) + " )"
                        + "))   "
                        + "LEFT OUTER JOIN rawcontacts ON rawcontact_id = rawcontacts._id "
                        + "LEFT OUTER JOIN contacts ON rawcontact_contact_id = contacts._id";
                return builder.table(table);
            }
            case 1501:
            {
                String keyJID = FuzeContract.LookupContact.getLookupKey(uri);
                // The jid is spliced into the subquery as a quoted literal, in the same way as the
                // phone keys of 1500.
                String table = "(SELECT * FROM lookup WHERE lookup_type = 'jid'"
                        + " AND lookup_key_1 = " + DatabaseUtils.sqlEscapeString(String.valueOf(keyJID))
                        + ") "
                        + "LEFT OUTER JOIN rawcontacts ON rawcontact_id = rawcontacts._id "
                        + "LEFT OUTER JOIN contacts ON rawcontact_contact_id = contacts._id";
                return builder.table(table);
            }
            case 1300:
            {
                // Writes through 1300 reach the name_lookup table alone, without the joins the
                // read path uses.
                return builder.table("name_lookup");
            }
            case 500:
            {
                // Both message and im_sms rows count as messages here, whatever their
                // deleted_status.
                String where = "history_mime= ? OR history_mime= ?";
                return builder.table("history").where(where, "message", "im_sms");
            }
            case 501:
            {
                // The id is bound against history._id with no mime condition, so a write through
                // 501 reaches whatever history row has that id.
                String messageId = FuzeContract.Messages.getMessageId(uri);
                return builder.table("history").where("_id=?", messageId);
            }
            case 502:
            {
                // Selects every history row whose history_info4 equals the segment, of any mime
                // type.
                String userName = FuzeContract.Messages.getMessageUserName(uri);
                return builder.table("history").where("history_info4=?", userName);
            }
            case 805:
            {
                // LIKE is used with no added wildcards. Plain text matches the whole
                // contact_lookup value, ignoring ASCII case, while any % or _ in the segment acts
                // as a wildcard.
                String contactId = FuzeContract.Inbox.getContactId(uri);
                return builder.table("history_contacts").where("contact_lookup LIKE ?", contactId);
            }
            case 600:
            {
                // Writes through 600 reach every call row in history.
                String where = "history_mime=?";
                return builder.table("history").where(where, "call");
            }
            case 601:
            {
                String calllogId = FuzeContract.CallLogs.getCallLogId(uri);
                // The mime condition stops the id from reaching a history row that is not a call.
                String where = "_id=? AND history_mime= ?";
                return builder.table("history").where(where, calllogId, "call");
            }
            case 602:
            {
                return builder.table("calllogs_contacts");
            }
            case 603:
            {
                // With SELECT * beside MAX, SQLite fills the other columns from the call_log row
                // holding the greatest timestamp. With no call_log rows the aggregate still
                // returns one row of NULLs. This code filters the call_log mime, while 600 uses
                // call.
                String table = "(SELECT *, MAX(history_timestamp) AS max_calllog from history where history_mime='call_log')";
                return builder.table(table);
            }
            case 604:
            {
                // The timestamp from the URI is a bound argument compared with history_timestamp.
                // CallState.missed passes through String.valueOf, and grouping by contact_lookup
                // returns one row per caller with missed calls after that time.
                String timestamp = FuzeContract.CallLogs.getCallLogTimeStamp(uri);
                String where = "history_mime = ? AND history_timestamp > ? AND history_info5 = ?";
                return builder.table("history_contacts").where(where, "call", timestamp, String.valueOf(CallState.missed)).groupBy("contact_lookup");
            }
            case 700:
            {
                // Writes through 700 reach every voicemail row in history.
                String where = "history_mime=?";
                return builder.table("history").where(where, "voicemail");
            }
            case 701:
            {
                // Like 501, only _id is checked, so the row need not be a voicemail.
                String calllogId = FuzeContract.Voicemails.getVoicemailId(uri);
                return builder.table("history").where("_id=?", calllogId);
            }
            case 800:
            {
                return builder.table("history");
            }
            case 900:
            {
                return builder.table("groups");
            }
            case 901:
            {
                // The group id from the URI is bound against groups._id.
                String groupId = FuzeContract.Groups.getGroupId(uri);
                return builder.table("groups").where("_id=?", groupId);
            }
            case 1000:
            {
                return builder.table("external_sources");
            }
            case 1100:
            {
                return builder.table("external_sources_packages");
            }
            case 702:
            {
                return builder.table("voicemails_contacts");
            }
            case 801:
            {
                // Links each history row to a contact through lookup. Message rows, and any row
                // paired with a jid lookup, compare history_info4 with lookup_key_1. Other rows,
                // except conversation_im, use phone lookups matching both keys or lookup_key_3
                // alone. contact_lookup falls back from the contact id to history_info3 and then
                // to history_info4, so unmatched rows still get a key. A history row matching
                // several lookup rows appears once for each.
                return builder.table("( SELECT history._id AS _id,contacts._id AS contactId, COALESCE(contacts._id, history_info3, history_info4 ) AS contact_lookup, *  FROM history LEFT OUTER JOIN lookup ON ((history_mime = 'message' OR lookup_type == 'jid' ) AND history_info4 = lookup_key_1 ) OR (history_mime != 'message' AND history_mime != 'conversation_im' AND lookup_type == 'phone' AND ((history_info3 = lookup_key_1 AND history_info2=lookup_key_2) OR ( lookup_key_3 = history_info3 ))) LEFT OUTER JOIN rawcontacts ON rawcontacts._id = rawcontact_id LEFT OUTER JOIN contacts ON contacts._id = rawcontacts.rawcontact_contact_id)");
            }
            case 802:
            {
                return builder.table("inbox_contacts");
            }
            case 804:
            {
                return builder.table("ng_inbox_contacts_v2");
            }
            case 503:
            {
                return builder.table("conversations_contacts");
            }
            case 1600:
            {
                return builder.table("message_sync");
            }
            case 1800:
            {
                // Each group id is wrapped in brackets, so id 7 becomes [7], and a contact joins
                // that group when contact_group is LIKE the text. With no wildcards this is an
                // exact match ignoring ASCII case; a contact with no matching group keeps NULL
                // group columns.
                return builder.table("contacts LEFT JOIN ( SELECT \"[\" || groups._id || \"]\" AS groupId, group_title FROM groups) AS cleaned_groups ON contact_group LIKE cleaned_groups.groupId");
            }
            case 2200:
            {
                return builder.table("call_ratings");
            }
            default:
            {
                // Unmatched URIs (-1) and the read-only search codes end here, so update or delete
                // on them throws UnsupportedOperationException.
                throw new UnsupportedOperationException("Unknown uri for " + match + ": " + uri);
            }
        }
    }

    /**
     * Read-side counterpart of buildSelection. It takes the code that query has already matched
     * instead of matching again. It adds the search views 1300, 1400, 1700, 1900, 2000 and 2100,
     * filters 500 to deleted_status 0, and otherwise mirrors the write-side SQL.
     */
    private SelectionBuilder buildSelectionForMatch(Uri uri, int match)
    {
        final SelectionBuilder builder = new SelectionBuilder(logEnabled);

        switch (match)
        {
            case 100:
            {
                return builder.table("contacts");
            }
            case 101:
            {
                // Same single-contact filter as the write path, with the id bound as an argument.
                String contactId = FuzeContract.Contacts.getContactId(uri);
                return builder.table("contacts").where("_id=?", contactId);
            }
            case 102:
            {
                String contactId = FuzeContract.Contacts.getContactDataId(uri);
                String table = "contacts LEFT OUTER JOIN rawcontacts ON contacts._id = rawcontact_contact_id"
                        + " LEFT OUTER JOIN data_contacts ON rawcontacts._id = data_rawcontact_id";

                return builder.table(table).where("contacts._id=?", contactId);
            }
            case 503:
            {
                // Code 503 is read from the conversations_contacts view unchanged.
                return builder.table("conversations_contacts");
            }
            case 200:
            {
                return builder.table("rawcontacts");
            }
            case 201:
            {
                String rawcontactId = FuzeContract.RawContacts.getRawContactId(uri);
                return builder.table("rawcontacts").where("_id=?", rawcontactId);
            }
            case 202:
            {
                String table = "rawcontacts LEFT OUTER JOIN data_contacts ON rawcontacts._id = data_rawcontact_id";
                return builder.table(table);
            }
            case 203:
            {
                // As on the write path, the segment is a contact id matched against
                // rawcontact_contact_id.
                String rawcontactId = FuzeContract.RawContacts.getContactDataId(uri);
                String table = "rawcontacts LEFT OUTER JOIN data_contacts ON rawcontacts._id = data_rawcontact_id";

                return builder.table(table).where("rawcontact_contact_id=?", rawcontactId);
            }
            case 300:
            {
                return builder.table("data_contacts");
            }
            case 301:
            {
                String dataId = FuzeContract.Datas.getDataId(uri);
                return builder.table("data_contacts").where("_id=?", dataId);
            }
            case 400:
            {
                return builder.table("lookup");
            }
            case 401:
            {
                // Lists all jid lookup rows with their raw contact and contact, keeping rows that
                // have no match.
                String table = "(SELECT * FROM lookup WHERE lookup_type = 'jid')"
                        + " LEFT OUTER JOIN rawcontacts ON rawcontact_id = rawcontacts._id"
                        + " LEFT OUTER JOIN contacts ON rawcontact_contact_id = contacts._id";
                return builder.table(table);
            }
            case 402:
            {
                // Same two-key phone match as the write path. The full normalized number is bound
                // directly as the lookup_key_2 argument.
                String keyPhone = PhoneUtils.normalizeNumber(FuzeContract.Lookup.getLookupKey(uri));
                String key1 = PhoneNumberUtils.toCallerIDMinMatch(keyPhone);
                return builder.table("lookup").where("lookup_type=? AND lookup_key_1 =? AND lookup_key_2 = ? ", "phone", key1, keyPhone);
            }
            case 403:
            {
                String keyJID = FuzeContract.Lookup.getLookupKey(uri);
                return builder.table("lookup").where("lookup_type=? AND lookup_key_1 =?", "jid", keyJID);
            }
            case 1500:
            {
                // Same quoted subquery as the write path, including the lookup_key_3 fallback on
                // the minimum-match key.
                String keyPhone = PhoneUtils.normalizeNumber(FuzeContract.LookupContact.getLookupKey(uri));
                String key1 = PhoneNumberUtils.toCallerIDMinMatch(keyPhone);
                String key2 = keyPhone;
                String table = "(SELECT * FROM lookup WHERE lookup_type = 'phone'"
                        + " AND (( lookup_key_1 = " + DatabaseUtils.sqlEscapeString(String.valueOf(key1))
                        + " AND lookup_key_2 = " + DatabaseUtils.sqlEscapeString(String.valueOf(key2)) + " )"
                        + " OR ( lookup_key_3 = " + DatabaseUtils.sqlEscapeString(String.valueOf(key1)) + " )"
                        + "))   "
                        + "LEFT OUTER JOIN rawcontacts ON rawcontact_id = rawcontacts._id "
                        + "LEFT OUTER JOIN contacts ON rawcontact_contact_id = contacts._id";

                return builder.table(table);
            }
            case 1501:
            {
                String keyJID = FuzeContract.LookupContact.getLookupKey(uri);
                String table = "(SELECT * FROM lookup WHERE lookup_type = 'jid'"
                        + " AND lookup_key_1 = " + DatabaseUtils.sqlEscapeString(String.valueOf(keyJID))
                        + ") "
                        + "LEFT OUTER JOIN rawcontacts ON rawcontact_id = rawcontacts._id "
                        + "LEFT OUTER JOIN contacts ON rawcontact_contact_id = contacts._id";

                return builder.table(table);
            }
            case 1300:
            {

                // The grouping flag and both entries are read from the URI by the contract's
                // NamesLookup helpers.
                boolean isByContactId = FuzeContract.NamesLookup.isGroupedByContactId(uri);
                // The T9 entry takes priority. The text entry is read only when the T9 entry is
                // null or empty.
                String entry = FuzeContract.NamesLookup.getT9Entry(uri);

                if (!TextUtils.isEmpty(entry))
                {

                    // Prefix match: a T9 entry of 72 becomes 72%, so keypad_fullname must start
                    // with those digits.
                    String pattern = entry + "%";

                    SelectionBuilder result;
                    // Each name_lookup row brings its data row, raw contact and contact. Unmatched
                    // joins leave NULL columns instead of dropping the row.
                    result = builder.table("name_lookup"
                            + " LEFT OUTER join data_contacts ON name_lookup_data_id = data_contacts._id"
                            + " LEFT OUTER JOIN rawcontacts ON name_lookup_raw_contact_id = rawcontacts._id"
                            + " LEFT OUTER JOIN contacts on rawcontact_contact_id = contacts._id"
                    )
                            .where("keypad_fullname LIKE ?", pattern);

                    if (!isByContactId)
                    {
                        return result;
                    }

                    // Grouping by rawcontact_contact_id folds the matches of one contact into a
                    // single row. The other columns of that row come from one of the grouped rows.
                    return result.groupBy("rawcontact_contact_id");
                }

                entry = FuzeContract.NamesLookup.getTextEntry(uri);

                if (!TextUtils.isEmpty(entry))
                {

                    // Substring match: a text entry of ber becomes %ber% and matches
                    // normalized_fullname anywhere in it, ignoring ASCII case.
                    String pattern = "%" + entry + "%";

                    SelectionBuilder result;
                    result = builder.table("name_lookup"
                            + " LEFT OUTER join data_contacts ON name_lookup_data_id = data_contacts._id"
                            + " LEFT OUTER JOIN rawcontacts ON name_lookup_raw_contact_id = rawcontacts._id"
                            + " LEFT OUTER JOIN contacts on rawcontact_contact_id = contacts._id"
                    )
                            .where("normalized_fullname LIKE ?", pattern);

                    if (!isByContactId)
                    {
                        return result;
                    }

                    return result.groupBy("rawcontact_contact_id");
                }

                // With neither entry, every name_lookup row is returned joined but unfiltered, and
                // ungrouped even when grouping was requested.
                return builder.table("name_lookup"
                        + " LEFT OUTER join data_contacts ON name_lookup_data_id = data_contacts._id"
                        + " LEFT OUTER JOIN rawcontacts ON name_lookup_raw_contact_id = rawcontacts._id"
                        + " LEFT OUTER JOIN contacts on rawcontact_contact_id = contacts._id"
                );

            }
            case 500:
            {
                // Reads hide rows whose deleted_status is not 0. The 0 is passed as a bound string
                // argument.
                String where = "(history_mime= ? OR history_mime= ?) AND deleted_status= ?";
                return builder.table("history").where(where, "message", "im_sms", String.valueOf(0));
            }
            case 501:
            {
                String messageId = FuzeContract.Messages.getMessageId(uri);
                // Single history row by _id, with no mime or deleted_status check on reads either.
                return builder.table("history").where("_id=?", messageId);
            }
            case 502:
            {
                String userName = FuzeContract.Messages.getMessageUserName(uri);
                return builder.table("history").where("history_info4=?", userName);
            }
            case 800:
            {
                return builder.table("history");
            }
            case 805:
            {
                String contactLookup = FuzeContract.Inbox.getContactId(uri);
                // Same unwrapped LIKE on contact_lookup as the write path.
                return builder.table("history_contacts").where("contact_lookup LIKE ?", contactLookup);
            }
            case 801:
            {
                // Same history-to-contact subquery as the write path's 801.
                return builder.table("( SELECT history._id AS _id,contacts._id AS contactId, COALESCE(contacts._id, history_info3, history_info4 ) AS contact_lookup, *  FROM history LEFT OUTER JOIN lookup ON ((history_mime = 'message' OR lookup_type == 'jid' ) AND history_info4 = lookup_key_1 ) OR (history_mime != 'message' AND history_mime != 'conversation_im' AND lookup_type == 'phone' AND ((history_info3 = lookup_key_1 AND history_info2=lookup_key_2) OR ( lookup_key_3 = history_info3 ))) LEFT OUTER JOIN rawcontacts ON rawcontacts._id = rawcontact_id LEFT OUTER JOIN contacts ON contacts._id = rawcontacts.rawcontact_contact_id)");
            }
            case 600:
            {
                String where = "history_mime= ?";
                return builder.table("history").where(where, "call");
            }
            case 601:
            {
                String calllogId = FuzeContract.CallLogs.getCallLogId(uri);
                String where = "_id=? AND history_mime= ?";
                return builder.table("history").where(where, calllogId, "call");
            }
            case 602:
            {
                return builder.table("calllogs_contacts");
            }
            case 603:
            {
                // Same single-row MAX aggregate over call_log rows as the write path.
                String table = "(SELECT *, MAX(history_timestamp) AS max_calllog from history where history_mime='call_log')";
                return builder.table(table);
            }
            case 604:
            {
                String timestamp = FuzeContract.CallLogs.getCallLogTimeStamp(uri);
                String where = "history_mime = ? AND history_timestamp > ? AND history_info5 = ?";
                // Missed calls after the timestamp, one row per contact_lookup, as on the write
                // path.
                return builder.table("history_contacts").where(where, "call", timestamp, String.valueOf(CallState.missed)).groupBy("contact_lookup");
            }
            case 700:
            {
                String where = "history_mime=? ";
                return builder.table("history").where(where, "voicemail");
            }
            case 701:
            {
                String voicemailId = FuzeContract.Voicemails.getVoicemailId(uri);
                return builder.table("history").where("_id=?", voicemailId);
            }
            case 702:
            {
                return builder.table("voicemails_contacts");
            }
            case 900:
            {
                return builder.table("groups");
            }
            case 901:
            {
                String groupId = FuzeContract.Groups.getGroupId(uri);
                return builder.table("groups").where("_id=?", groupId);
            }
            case 1000:
            {
                return builder.table("external_sources");
            }
            case 1100:
            {
                return builder.table("external_sources_packages");
            }
            case 802:
            {
                return builder.table("inbox_contacts");
            }
            case 804:
            {
                return builder.table("ng_inbox_contacts_v2");
            }
            case 1800:
            {
                // Same bracketed group join as the write path, read-only here in practice.
                return builder.table("contacts LEFT JOIN ( SELECT \"[\" || groups._id || \"]\" AS groupId, group_title FROM groups) AS cleaned_groups ON contact_group LIKE cleaned_groups.groupId");
            }
            case 1400:
            {
                // The dialpad entry is wrapped as %entry% for the name side. That wrapped text is
                // then normalized and wrapped again for the number side, so both sides are
                // substring matches. The wildcards go into the format arguments rather than the
                // template, because a literal % in the format string would be read as a format
                // specifier.
                String dialpadEntry = "%" + FuzeContract.DialpadLookup.getDialpadEntry(uri) + "%";
                String dialpadEntryNormalized = "%" + PhoneUtils.normalizeNumber(dialpadEntry) + "%";
                // The UNION merges raw-contact and data id pairs found by keypad name and by
                // stored number, and drops exact duplicate pairs. The joins fetch each contact,
                // and GROUP BY rawcontact_contact_id keeps one row per contact. Name and Phone
                // take the matched data value when its type is name or phone, and otherwise the
                // contact's display name or phone.
                String unionNamePhone_Select = String.format(
                        "(SELECT "
                                + "(CASE WHEN data_type_id = 'name' THEN data1 ELSE contact_displayname END) AS Name, "
                                + "(CASE WHEN data_type_id = 'phone' THEN data2 ELSE contact_phone END) AS Phone, "
                                + "contacts._id, data_contacts._id AS data_contacts__id, data_type_id, contact_displayname, contact_picture, "
                                + "contact_group, contact_phone, contact_messaging_account, "
                                + "contact_messaging_ng_account, contact_has_phone, contact_deleted "
                                + "FROM ("
                                + "SELECT name_lookup_raw_contact_id AS rawcontactId, "
                                + "name_lookup_data_id AS dataId "
                                + "from name_lookup "
                                + "WHERE keypad_fullname LIKE %s "
                                + "UNION "
                                + "SELECT rawcontact_id AS rawcontactId, "
                                + "data_id AS dataId "
                                + "FROM lookup "
                                + "WHERE lookup_key_2 LIKE %s "
                                + ") AS lookup_mixed "
                                + "LEFT OUTER JOIN data_contacts ON lookup_mixed.dataId = data_contacts._id "
                                + "LEFT OUTER JOIN rawcontacts ON lookup_mixed.rawcontactId = rawcontacts._id "
                                + "LEFT OUTER JOIN contacts ON rawcontact_contact_id = contacts._id GROUP BY rawcontact_contact_id)",
                        DatabaseUtils.sqlEscapeString(dialpadEntry),
                        DatabaseUtils.sqlEscapeString(dialpadEntryNormalized)
                );

                return builder.table(unionNamePhone_Select);
            }

            case 1700:
            {

                // An empty or missing entry skips the search and lists every contact.
                String entry = FuzeContract.ComposeMessageLookup.getComposeMessageEntry(uri);

                if (!TextUtils.isEmpty(entry))
                {

                    // The entry is wrapped for a substring match and the same pattern is applied
                    // to both normalized_fullname and lookup_key_2. Both copies are escaped
                    // because String.format splices them into the SQL text.
                    entry = "%" + entry + "%";
                    String unionNamePhone_Select = String.format(
                            "( SELECT  "
                                    + "contacts._id, data_contacts._id AS data_contacts__id,"
                                    + "data_type_id,contact_picture,contact_guest,contact_type,contact_company,contact_group,"
                                    + "contact_phone,contact_messaging_account,contact_messaging_ng_account,contact_has_phone,"
                                    + "contact_deleted,contact_sources, rawcontact_origin_item_id, "
                                    + "( CASE WHEN data_type_id = 'name' THEN data1 ELSE contact_displayname END) AS Name, "
                                    + "(CASE WHEN data_type_id = 'phone' THEN data2 ELSE contact_phone END) AS Phone "
                                    + "FROM (( "
                                    + "SELECT name_lookup.name_lookup_raw_contact_id AS rawcontactId, "
                                    + "name_lookup.name_lookup_data_id AS dataId "
                                    + "FROM name_lookup "
                                    + "WHERE normalized_fullname LIKE %s "
                                    + "UNION "
                                    + "SELECT lookup.rawcontact_id AS rawcontactId, "
                                    + "lookup.data_id AS dataId "
                                    + "FROM lookup "
                                    + "WHERE lookup_key_2 LIKE %s "
                                    + ") AS lookup_mixed "
                                    + "LEFT OUTER JOIN data_contacts ON lookup_mixed.dataId = data_contacts._id "
                                    + "LEFT OUTER JOIN rawcontacts ON lookup_mixed.rawcontactId = rawcontacts._id "
                                    + "LEFT OUTER JOIN contacts ON rawcontacts.rawcontact_contact_id = contacts._id"
                                    + ") GROUP BY rawcontact_contact_id "
                                    + ")",
                            DatabaseUtils.sqlEscapeString(entry),
                            DatabaseUtils.sqlEscapeString(entry));

                    return builder.table(unionNamePhone_Select);
                }

                // Without an entry, contact_displayname and contact_phone are exposed as Name and
                // Phone, the column names the search branch produces. Code reading those columns
                // works for both branches, though this branch carries fewer other columns.
                String contactSelect = "( SELECT "
                        + "contacts._id,"
                        + "contact_displayname AS Name, "
                        + "contact_phone AS Phone, "
                        + "contact_picture,"
                        + "contact_group,"
                        + "contact_phone,"
                        + "contact_messaging_account,"
                        + "contact_messaging_ng_account,"
                        + "contact_has_phone,"
                        + "contact_deleted,"
                        + "contact_type"
                        + " FROM "
                        + "contacts"
                        + " )";
                return builder.table(contactSelect);
            }

            case 1900:
            {

                // Unlike 1700, the entry is not wrapped in %, so it matches names or stored keys
                // equal to it, ignoring ASCII case, unless it holds wildcards of its own.
                String entry = FuzeContract.DuplicateLookup.getDuplicateEntry(uri);

                if (!TextUtils.isEmpty(entry))
                {

                    String unionNamePhone_Select = String.format(
                            "( SELECT  "
                                    + "contacts._id, data_contacts._id AS data_contacts__id,"
                                    + "data_type_id,contact_picture,contact_guest,contact_type,contact_company,contact_group,"
                                    + "contact_phone,contact_messaging_account,contact_messaging_ng_account,contact_has_phone,"
                                    + "contact_deleted,contact_sources, rawcontact_origin_item_id, "
                                    + "( CASE WHEN data_type_id = 'name' THEN data1 ELSE contact_displayname END) AS Name, "
                                    + "(CASE WHEN data_type_id = 'phone' THEN data2 ELSE contact_phone END) AS Phone "
                                    + "FROM (( "
                                    + "SELECT name_lookup.name_lookup_raw_contact_id AS rawcontactId, "
                                    + "name_lookup.name_lookup_data_id AS dataId "
                                    + "FROM name_lookup "
                                    + "WHERE normalized_fullname LIKE %s "
                                    + "UNION "
                                    + "SELECT lookup.rawcontact_id AS rawcontactId, "
                                    + "lookup.data_id AS dataId "
                                    + "FROM lookup "
                                    + "WHERE lookup_key_2 LIKE %s "
                                    + ") AS lookup_mixed "
                                    + "LEFT OUTER JOIN data_contacts ON lookup_mixed.dataId = data_contacts._id "
                                    + "LEFT OUTER JOIN rawcontacts ON lookup_mixed.rawcontactId = rawcontacts._id "
                                    + "LEFT OUTER JOIN contacts ON rawcontacts.rawcontact_contact_id = contacts._id"
                                    + ") GROUP BY rawcontact_contact_id "
                                    + ")",
                            DatabaseUtils.sqlEscapeString(entry),
                            DatabaseUtils.sqlEscapeString(entry)
                    );

                    return builder.table(unionNamePhone_Select);
                }

                // With no duplicate entry, every contact is listed under the same Name and Phone
                // aliases as the 1700 fallback.
                String contactSelect = "( SELECT "
                        + "contacts._id,"
                        + "contact_displayname AS Name, "
                        + "contact_phone AS Phone, "
                        + "contact_picture,"
                        + "contact_group,"
                        + "contact_phone,"
                        + "contact_messaging_account,"
                        + "contact_messaging_ng_account,"
                        + "contact_has_phone,"
                        + "contact_deleted,"
                        + "contact_type"
                        + " FROM "
                        + "contacts"
                        + " )";
                return builder.table(contactSelect);
            }

            case 2000:
            {
                // The c alias names the contacts table in the join condition built below.
                String whereRawContacts = ""
                        + "contacts"
                        + " c"
                        + " ";

                // The subquery x pairs each email data row with its raw contact. Its _id column is
                // the raw contact id, not a contact or data id.
                String whereDataContacts = ""
                        + "( SELECT "
                        + "r._id, "
                        + "r.rawcontact_contact_id, "
                        + "d.data_type_id, "
                        + "d.data1 "
                        + "FROM " + "data_contacts" + " d "
                        + "INNER JOIN " + "rawcontacts" + " r "
                        + "ON " + "d.data_rawcontact_id" + " = r._id "
                        + "WHERE " + "d.data_type_id" + ""
                        + " = \"email\"" + ") x";

                // An inner join, so contacts without an email are dropped, and a contact with two
                // emails appears twice.
                String whereClause = whereRawContacts
                        + "INNER JOIN "
                        + whereDataContacts
                        + " "
                        + "on "
                        + "x.rawcontact_contact_id"
                        + " = "
                        + "c"
                        + "._id";

                return builder.table(whereClause);
            }
            case 2100:
            {
                String whereRawContacts = ""
                        + "contacts"
                        + " c"
                        + " ";

                // Same as 2000, but data rows of type phone qualify as well, so a contact appears
                // once per email or phone entry.
                String whereDataContacts = ""
                        + "( SELECT "
                        + "r._id, "
                        + "r.rawcontact_contact_id, "
                        + "d.data_type_id, "
                        + "d.data1 "
                        + "FROM " + "data_contacts" + " d "
                        + "INNER JOIN " + "rawcontacts" + " r "
                        + "ON " + "d.data_rawcontact_id" + " = r._id "
                        + "WHERE (" + "d.data_type_id" + ""
                        + " = \"email\"" + " OR "
                        + "d.data_type_id" + ""
                        + " = \"phone\" " + ")) x";

                String whereClause = whereRawContacts
                        + "INNER JOIN "
                        + whereDataContacts
                        + " "
                        + "on "
                        + "x.rawcontact_contact_id"
                        + " = "
                        + "c"
                        + "._id";

                return builder.table(whereClause);
            }

            case 1600:
            {
                // Read path for message_sync with no filter beyond the caller's selection.
                return builder.table("message_sync");
            }
            case 2200:
            {
                return builder.table("call_ratings");
            }
            default:
            {
                throw new UnsupportedOperationException("Unknown uri for " + match + " : " + uri);
            }
        }
    }

    /**
     * Static switch shared by every provider instance. It takes effect for builders created and
     * log lines written after the call.
     */
    public static void setLogger(boolean isLoggingEnabled)
    {
        logEnabled = isLoggingEnabled;
    }

    /**
     * Runs every operation in one transaction on the writable database. Each operation receives
     * the results so far, so it can use back references to rows created earlier in the batch. If
     * any operation throws, setTransactionSuccessful is skipped and endTransaction rolls the whole
     * batch back before the exception reaches the caller. The operations call this provider's
     * synchronized insert, update and delete, and Java monitors are reentrant, so the lock held
     * here does not block them. Their change notifications go out before the transaction commits.
     */
    @Override
    public final synchronized ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException
    {
        SQLiteDatabase db = database.getWritableDatabase();
        final int numOperations = operations.size();
        // One result slot per operation, filled in order, so results[i] is set only after
        // operation i succeeds.
        final ContentProviderResult[] results = new ContentProviderResult[numOperations];
        db.beginTransaction();
        try
        {
            for (int i = 0; i < numOperations; i++)
            {
                results[i] = operations.get(i).apply(this, results, i);
            }
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }

        return results;
    }

    /**
     * Deletes the rows chosen by buildSelection plus the caller's selection and returns the count
     * from the builder. Codes with no write-side case throw before any row is touched.
     */
    @Override
    public final synchronized int delete(Uri uri, String selection, String[] selectionArgs)
    {
        // The bare base URI wipes the whole database and returns 1 whatever the row count was. It
        // sends no change notification.
        if (uri.equals(FuzeContract.BASE_CONTENT_URI))
        {
            resetDatabase();
            return 1;
        }

        SQLiteDatabase db = database.getWritableDatabase();
        SelectionBuilder builder = buildSelection(uri);
        // The caller's selection and arguments are added to the builder after the URI's own
        // condition.
        int deleted = builder.where(selection, selectionArgs).delete(db);

        // Observers are told even when nothing was deleted.
        notifyChange(uri);

        return deleted;
    }

    /**
     * Each code maps to a dir or item MIME type. Codes with no case, including unmatched URIs,
     * fall out of the switch to the throw below. The method is not synchronized because it reads
     * only the static matcher.
     */
    @Override
    public final String getType(Uri uri)
    {
        int match = uriMatcher.match(uri);

        switch (match)
        {
            case 100:
            {
                return "vnd.android.cursor.dir/vnd.fuze.contact";
            }
            case 101:
            {
                return "vnd.android.cursor.item/vnd.fuze.contact";
            }
            case 102:
            {
                return "vnd.android.cursor.item/vnd.fuze.contact";
            }
            case 200:
            {
                return "vnd.android.cursor.dir/vnd.fuze.rawcontact";
            }
            case 201:
            {
                return "vnd.android.cursor.item/vnd.fuze.rawcontact";
            }
            case 202:
            {
                return "vnd.android.cursor.dir/vnd.fuze.rawcontact";
            }
            case 203:
            {
                return "vnd.android.cursor.item/vnd.fuze.rawcontact";
            }
            case 300:
            {
                return "vnd.android.cursor.dir/vnd.fuze.data";
            }
            case 301:
            {
                return "vnd.android.cursor.item/vnd.fuze.data";
            }
            // Codes that share a type fall through to one return.
            case 400:
            case 401:
            {
                return "vnd.android.cursor.dir/vnd.fuze.lookup";
            }
            case 402:
            case 403:
            {
                return "vnd.android.cursor.item/vnd.fuze.lookup";
            }
            case 500:
            {
                return "vnd.android.cursor.dir/vnd.fuze.messages";
            }
            case 501:
            {
                return "vnd.android.cursor.item/vnd.fuze.messages";
            }
            case 502:
            case 503:
            {
                return "vnd.android.cursor.dir/vnd.fuze.messages";
            }
            case 802:
            {
                return "vnd.android.cursor.dir/vnd.fuze.inbox";
            }
            case 804:
            {
                return "vnd.android.cursor.dir/vnd.fuze.inbox";
            }
            case 805:
            {
                return "vnd.android.cursor.item/vnd.fuze.inbox";
            }
            case 600:
            {
                return "vnd.android.cursor.dir/vnd.fuze.call_log";
            }
            case 601:
            {
                return "vnd.android.cursor.item/vnd.fuze.call_log";
            }
            case 602:
            {
                return "vnd.android.cursor.dir/vnd.fuze.call_log";
            }
            case 603:
            {
                return "vnd.android.cursor.item/vnd.fuze.call_log";
            }
            case 604:
            {
                return "vnd.android.cursor.dir/vnd.fuze.call_log";
            }
            case 700:
            {
                return "vnd.android.cursor.dir/vnd.fuze.voicemail";
            }
            case 701:
            {
                return "vnd.android.cursor.item/vnd.fuze.voicemail";
            }
            case 702:
            {
                return "vnd.android.cursor.dir/vnd.fuze.voicemail";
            }
            case 800:
            {
                return "vnd.android.cursor.dir/vnd.fuze.history";
            }
            case 801:
            {
                return "vnd.android.cursor.dir/vnd.fuze.history";
            }
            case 1800:
            {
                return "vnd.android.cursor.dir/vnd.fuze.contact";
            }
            case 900:
            {
                return "vnd.android.cursor.dir/vnd.fuze.group";
            }
            case 901:
            {
                return "vnd.android.cursor.item/vnd.fuze.group";
            }
            case 1000:
            {
                return "vnd.android.cursor.dir/vnd.fuze.externalsource";
            }
            case 1100:
            {
                return "vnd.android.cursor.dir/vnd.fuze.packages";
            }
            case 1300:
            {
                return "vnd.android.cursor.dir/vnd.fuze.namelookup";
            }
            case 1400:
            {
                return "vnd.android.cursor.dir/vnd.fuze.dialpadlookup";
            }
            case 1501:
            case 1500:
            {
                return "vnd.android.cursor.item/vnd.fuze.lookup_contacts";
            }
            case 1600:
            {
                return "vnd.android.cursor.dir/vnd.fuze.messagesync";
            }
            case 1700:
            {
                return "vnd.android.cursor.dir/vnd.fuze.composemessagelookup";
            }
            case 1900:
            {
                return "vnd.android.cursor.dir/vnd.fuze.duplicatelookup";
            }
            case 2000:
            {
                return "vnd.android.cursor.dir/vnd.fuze.emailinvitee";
            }
            case 2100:
            {
                return "vnd.android.cursor.dir/vnd.fuze.emailphoneinvitee";
            }
            case 2200:
            {
                return "vnd.android.cursor.dir/vnd.fuze.callratings";
            }
        }

        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    /**
     * Inserts according to the code and returns a URI for the result. Codes 100, 200, 300, 500,
     * 600, 700, 800 and 900 return a row URI built from the new row id. The others return a fixed
     * content URI, and 1400, 1700, 1900, 2000 and 2100 write nothing at all. Only 100, 200, 300,
     * 400, 500, 700, 800, 900 and 1300 notify observers.
     */
    @Override
    public final synchronized Uri insert(Uri uri, ContentValues values)
    {
        if (logEnabled)
        {
            // values.toString runs only when logging is on, so a null values argument reaches this
            // line only then.
            logger.verbose(logTag, "insert(uri=" + uri + ", values=" + values.toString() + ")");
        }

        final SQLiteDatabase db = database.getWritableDatabase();
        int match = uriMatcher.match(uri);
        long rowId;
        switch (match)
        {
            case 100:
            {
                // CONFLICT_REPLACE deletes any row that clashes on a unique or primary key before
                // inserting, so re-inserting a known contact replaces it and yields the new row
                // id.
                rowId = db.insertWithOnConflict("contacts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                Uri contactUri = FuzeContract.Contacts.buildContactUri(String.valueOf(rowId));
                notifyChange(uri);
                return contactUri;
            }
            case 300:
            {
                // insertOrThrow raises a SQLException instead of returning -1, so a failed data
                // insert reaches the caller.
                rowId = db.insertOrThrow("data_contacts", null, values);
                Uri datacontactUri = FuzeContract.Datas.buildDataUri(String.valueOf(rowId));
                notifyChange(uri);
                return datacontactUri;
            }
            case 200:
            {
                rowId = db.insertOrThrow("rawcontacts", null, values);
                Uri rawcontactUri = FuzeContract.RawContacts.buildRawContactUri(String.valueOf(rowId));
                notifyChange(uri);
                return rawcontactUri;
            }
            case 400:
            {
                // The new lookup row id is discarded and the lookup collection URI is returned
                // instead.
                db.insertOrThrow("lookup", null, values);
                notifyChange(uri);
                return FuzeContract.Lookup.CONTENT_URI;
            }
            case 900:
            {
                rowId = db.insertOrThrow("groups", null, values);
                Uri groupsUri = FuzeContract.Groups.buildGroupUri(String.valueOf(rowId));
                notifyChange(uri);
                return groupsUri;
            }
            case 1300:
            {
                // The row id is kept in rowId but not used; the caller gets the collection URI.
                rowId = db.insertOrThrow("name_lookup", null, values);
                Uri namelookupUri = FuzeContract.NamesLookup.CONTENT_URI;
                notifyChange(uri);
                return namelookupUri;
            }
            case 1400:
            {
                // Nothing is written for dialpad searches; the content URI is returned as is.
                return FuzeContract.DialpadLookup.CONTENT_URI;
            }
            case 1000:
            {
                // Replaces a conflicting row, and no observer is notified for this code.
                rowId = db.insertWithOnConflict("external_sources", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                return FuzeContract.ExternalSources.CONTENT_URI;
            }
            case 1100:
            {
                rowId = db.insertWithOnConflict("external_sources_packages", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                return FuzeContract.ExternalSourcePackages.CONTENT_URI;
            }
            case 500:
            {
                String historyMime;
                // history_info4 must be present, because getAsString returns null for a missing
                // key and endsWith would then throw. A value with the given suffix is stored with
                // mime im_sms and anything else as message, overwriting any history_mime the
                // caller set.
                if (values.getAsString("history_info4").endsWith("sms.messaging.example"))
                {
                    historyMime = "im_sms";
                }
                else
                {
                    historyMime = "message";
                }

                values.put("history_mime", historyMime);

                boolean hasSqlConflict = false;
                // The flag is a control value, not data, so it is read and then removed from
                // values before the insert. Only a true value selects the ignore path.
                if (values.containsKey("__sql_conflict_ignore__"))
                {
                    hasSqlConflict = values.getAsBoolean("__sql_conflict_ignore__");
                    values.remove("__sql_conflict_ignore__");
                }

                if (hasSqlConflict)
                {
                    // CONFLICT_IGNORE keeps the existing conflicting row and returns -1 for it, so
                    // the returned URI then ends in -1.
                    rowId = db.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                }
                else
                {
                    // Without the flag, a conflicting message row is replaced by the new values.
                    rowId = db.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }

                Uri messagesUri = FuzeContract.Messages.buildMessageUri(String.valueOf(rowId));
                notifyChange(uri);
                return messagesUri;
            }
            case 800:
            {
                // Any history row can be written here, since no mime is forced, yet the returned
                // URI is a call-log URI.
                rowId = db.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                Uri callsLogUri = FuzeContract.CallLogs.buildCallLogUri(String.valueOf(rowId));
                notifyChange(uri);
                // The calls boards read these rows through the collapsed view, a sibling URI.
                notifyChange(FuzeContract.CallLogs.CONTENT_COLLAPSED_URI);
                return callsLogUri;
            }
            case 600:
            {
                // Forces the call mime. An ignored conflict returns -1 in the URI, and no change
                // notification is sent for this code.
                values.put("history_mime", "call");
                rowId = db.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                return FuzeContract.CallLogs.buildCallLogUri(String.valueOf(rowId));
            }
            case 700:
            {
                // Forces the voicemail mime and replaces a conflicting row before notifying the
                // voicemail URI.
                values.put("history_mime", "voicemail");
                rowId = db.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                Uri vmUri = FuzeContract.Voicemails.buildVoicemailUri(String.valueOf(rowId));
                notifyChange(uri);
                return vmUri;
            }
            case 1600:
            {
                // Replaces a conflicting sync row. The fixed collection URI is returned and no
                // observer is notified.
                rowId = db.insertWithOnConflict("message_sync", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                return FuzeContract.MessageSync.CONTENT_URI;
            }
            case 1700:
            {
                return FuzeContract.ComposeMessageLookup.CONTENT_URI;
            }
            case 1900:
            {
                return FuzeContract.DuplicateLookup.CONTENT_URI;
            }
            case 2000:
            {
                return FuzeContract.EmailInviteeLookup.CONTENT_URI;
            }
            case 2100:
            {
                return FuzeContract.EmailPhoneInviteeLookup.CONTENT_URI;
            }
            case 2200:
            {
                // Call ratings replace conflicting rows and send no change notification.
                rowId = db.insertWithOnConflict("call_ratings", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                return FuzeContract.CallRatings.CONTENT_URI;
            }
            default:
            {
                // Every code without an insert case, including all the single-row codes, ends
                // here.
                throw new UnsupportedOperationException("Unknown insert uri: " + uri);
            }
        }
    }

    /**
     * Creates the helper only and reports success. The synchronized methods rely on this running
     * first.
     */
    @Override
    public final boolean onCreate()
    {
        final Context context = getContext();
        database = new FuzeDatabase(context);
        return true;
    }

    /**
     * The match result is unused and every URI throws, so no file can be opened through this
     * provider.
     */
    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
    {
        uriMatcher.match(uri);

        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    /**
     * Builds the read-side selection, adds the caller's selection and returns a cursor registered
     * for change notification. Any SQLiteException is logged and null is returned. When the error
     * message mentions PHONE_NUMBERS_EQUAL, updateToRequerySqlite is called on the helper's shared
     * instance and AppUtils.exit runs before null is returned.
     */
    @Override
    public final synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // Queries use getReadableDatabase, while all writes use getWritableDatabase.
        final SQLiteDatabase db = database.getReadableDatabase();
        final int match = uriMatcher.match(uri);
        // Without logging the clock is not read and startTime stays 0.
        long startTime = logEnabled ? System.currentTimeMillis() : 0;

        // Built outside the try block, so an unknown code throws UnsupportedOperationException to
        // the caller instead of returning null.
        final SelectionBuilder builder = buildSelectionForMatch(uri, match);
        final String distinct = uri.getQueryParameter("distinct");
        // Any non-empty distinct parameter, such as distinct=1 or distinct=false, turns on SELECT
        // DISTINCT.
        final boolean isDistinct = !TextUtils.isEmpty(distinct);

        Cursor cursor;
        try
        {
            // The caller's selection and arguments are added to the builder before the statement
            // runs.
            cursor = builder.where(selection, selectionArgs).query(db, isDistinct, projection, sortOrder, null);

            if (logEnabled)
            {
                // Forces the query to run so the logged time covers it
                cursor.getCount();
                logger.verbose(logTag, " time=" + (System.currentTimeMillis() - startTime) + " uri=" + uri + " match=" + match + " proj=" + Arrays.toString(projection) + " selection=" + selection + " args=" + Arrays.toString(selectionArgs) + ")");
            }

            final Context context = getContext();
            if (context != null)
            {
                // The cursor is registered for change notification on its URI.
                cursor.setNotificationUri(context.getContentResolver(), uri);
            }
        }
        catch (SQLiteException e)
        {
            logger.error(logTag, "query error for uri=" + uri, e);
            // Only an error whose message names PHONE_NUMBERS_EQUAL takes this path. The null
            // check covers exceptions that carry no message.
            if (e.getMessage() != null && e.getMessage().contains("PHONE_NUMBERS_EQUAL"))
            {
                FuzeDatabase.getInstance().updateToRequerySqlite();
                AppUtils.exit();
                return null;
            }
            else
            {
                // For any other SQLite error the caller gets null instead of a cursor.
                return null;
            }
        }

        return cursor;
    }

    /**
     * Updates the rows chosen by buildSelection plus the caller's selection and returns the count
     * from the builder. Codes with no write-side case throw before anything changes. Observers are
     * notified even when no row changed, and values.toString runs only when logging is on.
     */
    @Override
    public final synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        if (logEnabled)
        {
            logger.verbose(logTag, "update(uri=" + uri + ", values=" + values.toString() + ")");
        }

        SQLiteDatabase db = database.getWritableDatabase();
        final SelectionBuilder builder = buildSelection(uri);
        int updated = builder.where(selection, selectionArgs).update(db, values);

        notifyChange(uri);

        return updated;
    }
}
