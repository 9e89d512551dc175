/*
 * Defines and maintains the app's local SQLite schema through requery's SQLiteOpenHelper: contact
 * tables (contacts, raw contacts, data rows, lookup and name lookup), a history table, a few
 * auxiliary tables, and a stack of views that join history to contacts. The nested interfaces hold
 * table and view names plus reusable SQL fragments, some with %s placeholders to be filled by
 * String.format before querying. onCreate builds tables, then views in the order each reads the
 * one before, then indexes; onUpgrade walks a fall-through switch from the stored version to the
 * current one. Constructing the helper also publishes it as a static singleton, and the rebuild
 * paths reset sync markers held in SettingManager.
 */
package com.valrivio.fuzeapp.data.provider;

import android.content.Context;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.preference.CitadelAccountConfig;
import com.valrivio.fuzeapp.data.preference.ContactiveAccountConfig;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;

import io.requery.android.database.sqlite.SQLiteDatabase;
import io.requery.android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the fuze.db file at schema version 21; each constructor call overwrites the static
 * sInstance, so getInstance returns the most recently built helper, or null before any is built.
 */
@SuppressWarnings(value = {"WeakerAccess", "SqlNoDataSourceInspection", "SqlNoDataSourceInspection", "SqlDialectInspection", "SqlNoDataSourceInspection", "unused"})
public class FuzeDatabase extends SQLiteOpenHelper {

    // Used only to record the version transition in onUpgrade.
    private static final LogUtils logger = LogUtils.getInstance();

    // Public and mutable; within this class it is written only through setInstance from the
    // constructor.
    public static FuzeDatabase sInstance;

    // Shared by the helper constructor and deleteDatabase, so both act on the same file.
    public static final String DATABASE_NAME = "fuze.db";

    // Mixes real table and view names, the one-letter aliases used by the invitee fragments, and
    // ready-made FROM-clause fragments; fragments are concatenated raw into SQL, so their column
    // names must match the CREATE statements below.
    public interface Tables {
        String CONTACTS = "contacts";
        String RAWCONTACTS = "rawcontacts";
        String DATA_CONTACTS = "data_contacts";
        String EXTERNAL_SOURCES = "external_sources";
        String EXTERNAL_SOURCES_PACKAGES = "external_sources_packages";
        String LOOKUP = "lookup";
        String NAME_LOOKUP = "name_lookup";
        String HISTORY = "history";
        String MESSAGE_SYNC = "message_sync";
        String DIALPAD_LOOKUP = "dialpad_lookup";
        String COMPOSE_MESSAGE_LOOKUP = "compose_message_lookup";
        String EMAIL = "email";
        String PHONE = "phone";
        String EMAIL_INVITEE = "emailInvitee";
        String EMAIL_PHONE_INVITEE = "emailPhoneInvitee";
        /**
         * JOINED_NAME matches the derived table aliased x inside EMAIL_INVITEE_ENTRY and
         * EMAIL_PHONE_INVITEE_ENTRY.
         */
        String CONTACT_NAME = "c";
        String RAWCONTACTS_NAME = "r";
        String DATACONTACTS_NAME = "d";
        String JOINED_NAME = "x";
        String DUPLICATED_LOOKUP = "duplicate_lookup";
        String INBOX_CONTACTS_VIEW = "inbox_contacts";
        String NG_INBOX_CONTACTS_VIEW_V2 = "ng_inbox_contacts_v2";
        String HISTORY_CONTACTS_VIEW = "history_contacts";
        String CALL_LOGS_CONTACTS_VIEW = "calllogs_contacts";
        String VOICEMAILS_CONTACTS_VIEW = "voicemails_contacts";
        String NG_CONVERSATIONS_CONTACTS_VIEW = "ng_conversations_contacts";
        String CONVERSATIONS_CONTACTS_VIEW = "conversations_contacts";
        /**
         * Yields one call_log row; with a bare MAX aggregate SQLite fills the other columns from
         * the row holding the greatest history_timestamp.
         */
        String CALL_LOGS_LATEST = "(SELECT *, MAX(history_timestamp) AS max_calllog from history where history_mime='call_log')";
        /**
         * Attaches each history row to a contact through lookup: a row whose mime is 'message', or
         * any jid lookup, matches when history_info4 equals lookup_key_1; rows other than
         * 'message' and 'conversation_im' match phone lookups on the info3/info2 pair against
         * key_1/key_2, or info3 against key_3. contact_lookup falls back from the contact id to
         * history_info3, then history_info4, so unmatched rows still get a grouping key; an
         * unknown caller with history_info3 '555' groups under '555'.
         */
        String HISTORY_CONTACTS = " SELECT history._id AS _id,contacts._id AS contactId, COALESCE(contacts._id, history_info3, history_info4 ) AS contact_lookup, *  " +
                "FROM history " +
                "LEFT OUTER JOIN lookup ON ((history_mime = 'message' OR lookup_type == 'jid' ) AND history_info4 = lookup_key_1 ) OR (history_mime != 'message' AND history_mime != 'conversation_im' AND " +
                "lookup_type == 'phone' AND ((history_info3 = lookup_key_1 AND history_info2=lookup_key_2) OR ( lookup_key_3 = history_info3 )))" +
                " LEFT OUTER JOIN rawcontacts ON rawcontacts._id = rawcontact_id" +
                " LEFT OUTER JOIN contacts ON contacts._id = rawcontacts.rawcontact_contact_id";
        String GROUPS = "groups";
        String CALL_RATINGS = "call_ratings";
        /**
         * Yields one row per contact, raw contact and data row combination; a contact with no raw
         * contacts still appears once with NULL raw and data columns.
         */
        String CONTACTS_DATA = CONTACTS + " LEFT OUTER JOIN " + RAWCONTACTS + " ON contacts._id = rawcontact_contact_id" +
                " LEFT OUTER JOIN " + DATA_CONTACTS + " ON rawcontacts._id = data_rawcontact_id";
        /**
         * Takes two %s arguments, both LIKE patterns placed outside quotes, so each must already
         * be a quoted SQL pattern: the first is matched against keypad_fullname, the second
         * against lookup_key_2. Hits from both sources are unioned, joined up to their contact and
         * grouped by rawcontact_contact_id, giving one row per contact. Name and Phone prefer the
         * matched data row (data1 for a 'name' row, data2 for a 'phone' row) and otherwise fall
         * back to the contact's display name and phone.
         */
        String DIALPAD_LOOKUP_JOIN_CONTACTS_ENTRY = "(SELECT" +
                " (CASE WHEN data_type_id = 'name' THEN data1 ELSE contact_displayname END) AS Name," +
                " (CASE WHEN data_type_id = 'phone' THEN data2 ELSE contact_phone END) AS Phone," +
                " contacts._id, data_contacts._id AS data_contacts__id, data_type_id, contact_displayname, contact_picture, contact_group, " +
                "contact_phone, contact_messaging_account, contact_messaging_ng_account, contact_has_phone, contact_deleted " +
                "FROM (SELECT name_lookup_raw_contact_id AS rawcontactId, name_lookup_data_id AS dataId from name_lookup WHERE keypad_fullname LIKE %s " +
                "UNION SELECT rawcontact_id AS rawcontactId, data_id AS dataId FROM lookup WHERE lookup_key_2 LIKE %s ) AS lookup_mixed " +
                "LEFT OUTER JOIN data_contacts ON lookup_mixed.dataId = data_contacts._id " +
                "LEFT OUTER JOIN rawcontacts ON lookup_mixed.rawcontactId = rawcontacts._id " +
                "LEFT OUTER JOIN contacts ON rawcontact_contact_id = contacts._id "+
                "GROUP BY rawcontact_contact_id" +
                ")";
        /**
         * Exposes contacts under the same Name and Phone aliases as the dialpad and compose
         * fragments; contact_phone appears both as Phone and under its own name.
         */
        String CONTACTS_GROUPED = "( SELECT contacts._id,contact_displayname AS Name, contact_phone AS Phone, contact_picture," +
                "contact_group,contact_phone,contact_messaging_account,contact_messaging_ng_account,contact_has_phone,contact_deleted,contact_type" +
                " FROM " + CONTACTS + " )";

        /**
         * Same shape as the dialpad fragment with two unquoted %s LIKE arguments, but the name
         * side matches normalized_fullname instead of keypad text, and it also exposes guest,
         * type, company, sources and rawcontact_origin_item_id.
         */
        String COMPOSE_MESSAGE_JOIN_CONTACTS_ENTRY = "( SELECT " +
                " contacts._id, data_contacts._id AS data_contacts__id,data_type_id," +
                "contact_picture,contact_guest,contact_type,contact_company,contact_group,contact_phone,contact_messaging_account,contact_messaging_ng_account,contact_has_phone,contact_deleted," +
                "contact_sources, rawcontact_origin_item_id, " +
                "( CASE WHEN data_type_id = 'name' THEN data1 ELSE contact_displayname END) AS Name," +
                " (CASE WHEN data_type_id = 'phone' THEN data2 ELSE contact_phone END) AS Phone" +
                " FROM (" +
                "( SELECT name_lookup.name_lookup_raw_contact_id AS rawcontactId, " +
                "name_lookup.name_lookup_data_id AS dataId FROM name_lookup WHERE normalized_fullname LIKE %s " +
                "UNION SELECT lookup.rawcontact_id AS rawcontactId, lookup.data_id AS dataId FROM lookup WHERE lookup_key_2 LIKE %s ) AS lookup_mixed " +
                "LEFT OUTER JOIN data_contacts ON lookup_mixed.dataId = data_contacts._id " +
                "LEFT OUTER JOIN rawcontacts ON lookup_mixed.rawcontactId = rawcontacts._id " +
                "LEFT OUTER JOIN contacts ON rawcontacts.rawcontact_contact_id = contacts._id) GROUP BY rawcontact_contact_id )";

        /**
         * Keeps only 'jid' lookup rows, each joined to its raw contact and contact; a lookup whose
         * raw contact or contact has no match keeps NULL contact columns.
         */
        String CONTACTS_LOOKUP = "(SELECT * FROM " + LOOKUP + " WHERE lookup_type = 'jid') " +
                "LEFT OUTER JOIN " + RAWCONTACTS + " ON rawcontact_id = rawcontacts._id " +
                "LEFT OUTER JOIN " + CONTACTS + " ON rawcontact_contact_id = contacts._id";

        /**
         * The single %s sits inside quotes, so String.format receives the bare value and it
         * becomes a SQL string literal compared with lookup_key_1.
         */
        String CONTACTS_LOOKUP_BY_IM = "(SELECT * FROM " + LOOKUP + " WHERE lookup_type = 'jid' AND lookup_key_1 = '%s') " +
                "LEFT OUTER JOIN " + RAWCONTACTS + " ON rawcontact_id = rawcontacts._id " +
                "LEFT OUTER JOIN " + CONTACTS + " ON rawcontact_contact_id = contacts._id";

        /**
         * Three quoted %s slots in order: lookup_key_1, lookup_key_2, lookup_key_3. A row matches
         * on the key_1/key_2 pair or on key_3 alone, mirroring the phone branch of
         * HISTORY_CONTACTS.
         */
        String CONTACTS_LOOKUP_BY_PHONE = "(SELECT * FROM " + LOOKUP + " WHERE lookup_type = 'phone' AND (( lookup_key_1 = '%s' AND lookup_key_2 = '%s' ) OR ( lookup_key_3 = '%s' )))   " +
                "LEFT OUTER JOIN " + RAWCONTACTS + " ON rawcontact_id = rawcontacts._id " +
                "LEFT OUTER JOIN " + CONTACTS + " ON rawcontact_contact_id = contacts._id";

        /**
         * Builds '[' || id || ']' for each group and matches it against the contact_group text
         * with LIKE; with no wildcard in the pattern, group 7 matches a contact_group stored as
         * [7]. Contacts without a match keep a NULL group_title.
         */
        String CONTACTS_JOIN_GROUPS_LOOKUP = CONTACTS + " LEFT JOIN ( SELECT \"[\" || groups._id || \"]\" AS groupId, group_title " +
                "FROM " + GROUPS + ") AS cleaned_groups ON contact_group LIKE cleaned_groups.groupId";

        String RAWCONTACTS_JOIN_DATA = RAWCONTACTS + " LEFT OUTER JOIN " + DATA_CONTACTS + " ON rawcontacts._id = data_rawcontact_id";

        String NAME_LOOKUP_JOIN_CONTACTS =
                NAME_LOOKUP + " LEFT OUTER join " + DATA_CONTACTS + " ON name_lookup_data_id = data_contacts._id" +
                        " LEFT OUTER JOIN rawcontacts ON name_lookup_raw_contact_id = rawcontacts._id" +
                        " LEFT OUTER JOIN contacts on rawcontact_contact_id = contacts._id";

        /**
         * Column list for EMAIL_INVITEE_ENTRY; the c and x prefixes resolve only against that
         * fragment's aliases. x._id is the r._id selected inside the derived table, and x.data1 is
         * surfaced as contact_email.
         */
        String[] EMAIL_INVITEE_PROJECTION = {
                "c._id AS _id",
                "x._id AS data_contacts__id",
                "x.data_type_id AS data_type_id",
                "x.data1 AS contact_email",
                "c.contact_picture AS contact_picture",
                "c.contact_group AS contact_group",
                "c.contact_phone AS contact_phone",
                "c.contact_messaging_account AS contact_messaging_account",
                "c.contact_messaging_ng_account AS contact_messaging_ng_account",
                "c.contact_has_phone AS contact_has_phone",
                "c.contact_deleted AS contact_deleted",
                "c.contact_guest AS contact_guest",
                "contact_type",
                "c.contact_displayname AS Name",
                "c.contact_phone AS Phone"};

        /**
         * The inner joins require at least one email data row, so contacts without email drop out
         * and a contact with two emails yields two rows.
         */
        String EMAIL_INVITEE_ENTRY =
                CONTACTS + " c " +
                        "INNER JOIN " +
                        "( " +
                        "SELECT r._id, r.rawcontact_contact_id, d.data_type_id, d.data1 " +
                        "FROM " + DATA_CONTACTS + " d INNER JOIN " + RAWCONTACTS + " r ON d.data_rawcontact_id = r._id " +
                        "WHERE d.data_type_id = \"email\") x " +
                        "on x.rawcontact_contact_id = c._id";

        /**
         * Keeps both 'email' and 'phone' data rows, so one contact can yield a row per email and
         * per phone.
         */
        String EMAIL_PHONE_INVITEE_ENTRY =
                CONTACTS + " c " +
                        "INNER JOIN " +
                        "( " +
                        "SELECT r._id, r.rawcontact_contact_id, d.data_type_id, d.data1 " +
                        "FROM " + DATA_CONTACTS + " d INNER JOIN " + RAWCONTACTS + " r ON d.data_rawcontact_id = r._id " +
                        "WHERE (d.data_type_id = \"email\" OR d.data_type_id = \"phone\" )) x " +
                        "on x.rawcontact_contact_id = c._id";
    }

    // Aliases spliced into the view SQL; SQLite stores a view's text at creation, so a rename here
    // only reaches existing databases when onUpgrade recreates those views.
    public interface Alias {
        String CONTACT_ID = "contactId";
        String CONTACT_LOOKUP = "contact_lookup";
        String UNREAD_COUNT = "unread_count";
        String UNREAD_COUNT_TOTAL = "unread_count_total";
        String UNLISTENED_COUNT_TOTAL = "unlistened_count_total";
        String OUTBOUND_CALLS = "outbound_calls";

    }

    // Column-constraint fragments appended after an INTEGER column type in the CREATE TABLE
    // statements to name the referenced table and column.
    public interface References {
        String CONTACT_ID = "REFERENCES " + Tables.CONTACTS + "(_id)";
        String RAWCONTACT_ID = "REFERENCES " + Tables.RAWCONTACTS + "(_id)";
        String DATA_ID = "REFERENCES " + Tables.DATA_CONTACTS + "(_id)";

    }

    // Static, so it works without an open helper; Context.deleteDatabase removes the file together
    // with its journal files.
    public static void deleteDatabase(Context context) {
        context.deleteDatabase(DATABASE_NAME);
    }

    // Returns whatever the last constructor stored, or null if no FuzeDatabase has been built yet
    // in this process.
    public static FuzeDatabase getInstance() {
        return sInstance;
    }

    // Version 21 is the target: opening an older file runs onUpgrade and a missing file runs
    // onCreate, both on the first getWritableDatabase or getReadableDatabase call.
    public FuzeDatabase(Context context) {
        super(context, DATABASE_NAME, null, 21);
        setInstance(this);
    }

    private static void setInstance(FuzeDatabase instance) {
        sInstance = instance;
    }

    // Base tables come first, then views, then indexes. Views follow their dependencies:
    // history_contacts before the call log, voicemail and ng conversation views that select from
    // it, and those before ng_inbox_contacts_v2, which reads ng conversations and voicemails.
    @Override
    public final void onCreate(SQLiteDatabase db) {
        createContactsTable(db);
        createRawContactsTable(db);
        createDataContactsTable(db);
        createLookupTable(db);
        createNameLookupTable(db);
        createHistoryTable(db);
        createExternalSourcesTable(db);
        createExternalSourcesPackagesTable(db);
        createMessageSyncTable(db);
        createCallRatingsTable(db);
        createHistoryContactsView(db);
        createCallLogsContactsView(db);
        createVoicemailsContactsView(db);
        createNgConversationsContactsView(db);
        createNgInboxContactsView(db);
        createGroupsView(db);
        createContactIndexes(db);
        createHistoryIndexes(db);
    }

    // Opens the writable database itself, which may first trigger onCreate or onUpgrade.
    public final void recreateSyncTables() {
        recreateSyncTables(this.getWritableDatabase());
    }

    // Drops the contact-side tables from the most dependent (name_lookup, lookup) to the most
    // referenced (contacts), then recreates each one empty. Dropping a table also drops its
    // indexes, so createContactIndexes must run again; every index it creates sits on one of these
    // tables, so its plain CREATE INDEX statements meet no existing index. History and the other
    // tables are left untouched.
    public final void recreateSyncTables(SQLiteDatabase db) {

        dropTable(db, Tables.NAME_LOOKUP);
        createNameLookupTable(db);

        dropTable(db, Tables.LOOKUP);
        createLookupTable(db);

        dropTable(db, Tables.DATA_CONTACTS);
        createDataContactsTable(db);

        dropTable(db, Tables.RAWCONTACTS);
        createRawContactsTable(db);

        dropTable(db, Tables.CONTACTS);
        createContactsTable(db);

        createContactIndexes(db);

    }

    // Logs the transition, then enters the switch at the stored version and falls through every
    // later case to case 20. Example: from 16 it adds contact_type, adds history_info20 and
    // rebuilds the ng inbox, adds contact_city, then runs updateToRequerySqlite and breaks.
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.info("FuzeDatabase", "onUpgrade() from " + oldVersion + " to " + newVersion);
        switch (oldVersion) {
            // NO BREAK STATEMENTS!
            // This is on purpose! Listing the assorted version upgrades beneath each other as fall
            // thru is not only easier to read but also results in an possible to follow incremental
            // upgrade process while still honoring intermediate revisions for updates directly from
            // the the lower boundary version.

            // initial version is 1

            case 1:
                // drop the calllogs view to create the updated one
                dropView(db, Tables.CALL_LOGS_CONTACTS_VIEW);
                createCallLogsContactsView(db);
                // drop the inbox as well
                dropView(db, Tables.INBOX_CONTACTS_VIEW);
                // update the default value of the unread field
                db.execSQL("UPDATE " + Tables.HISTORY + " SET history_info13 = 0 WHERE history_mime='call'");
            case 2:
                // add the ng messaging account column
                db.execSQL("ALTER TABLE " + Tables.CONTACTS + " ADD COLUMN contact_messaging_ng_account TEXT");
                // drop the inbox as well
                dropView(db, Tables.INBOX_CONTACTS_VIEW);
            case 3:
                // create the ng conversations view and re-create the history view
                createNgConversationsContactsView(db);
                // Recreated so the view picks up the current HISTORY_CONTACTS text; an existing
                // SQLite view keeps the SQL it was created with.
                dropView(db, Tables.HISTORY_CONTACTS_VIEW);
                createHistoryContactsView(db);
            case 4:
                // replace the old inbox views with the ng inbox
                dropView(db, Tables.INBOX_CONTACTS_VIEW);
                dropView(db, Tables.CONVERSATIONS_CONTACTS_VIEW);
                createNgInboxContactsView(db);
            case 6:
                // re-create ng inbox
                db.execSQL("ALTER TABLE " + Tables.HISTORY + " ADD COLUMN history_info14 TEXT DEFAULT " + String.valueOf(0));
                dropView(db, Tables.NG_INBOX_CONTACTS_VIEW_V2);
                createNgInboxContactsView(db);
            case 7:
                db.execSQL("ALTER TABLE " + Tables.HISTORY + " ADD COLUMN history_info15 TEXT DEFAULT " + String.valueOf(0));
                dropView(db, Tables.NG_INBOX_CONTACTS_VIEW_V2);
                createNgInboxContactsView(db);
            case 8:
                // ADD COLUMN with a DEFAULT gives every existing contact and raw contact 0 in the
                // new guest flag.
                db.execSQL("ALTER TABLE " + Tables.CONTACTS + " ADD COLUMN contact_guest INTEGER DEFAULT " + String.valueOf(0));
                db.execSQL("ALTER TABLE " + Tables.RAWCONTACTS + " ADD COLUMN rawcontact_guest INTEGER DEFAULT " + String.valueOf(0));
            case 9:
                db.execSQL("ALTER TABLE " + Tables.HISTORY + " ADD COLUMN history_info16 TEXT ");
                db.execSQL("ALTER TABLE " + Tables.HISTORY + " ADD COLUMN history_info17 TEXT ");
                dropView(db, Tables.NG_INBOX_CONTACTS_VIEW_V2);
                createNgInboxContactsView(db);
            // Databases at version 10 or lower have no call_ratings table, so it is created
            // outright rather than altered.
            case 10:
                // call quality
                createCallRatingsTable(db);
            case 11:
                // add the company column
                db.execSQL("ALTER TABLE " + Tables.CONTACTS + " ADD COLUMN contact_company TEXT ");
            // Versions 12 and 13 share one step: history is dropped with all its rows and rebuilt
            // with the current full column set, history_info14 through history_info20 included.
            case 12:
            case 13:
                // drop and re-create the history
                dropTable(db, Tables.HISTORY);
                // createNgInboxContactsView uses plain CREATE VIEW, so the old view must be
                // dropped before it is rebuilt over the new history table.
                dropView(db, Tables.NG_INBOX_CONTACTS_VIEW_V2);

                createHistoryTable(db); // recreate everything with new structure
                createNgInboxContactsView(db);

                // force a new voicemail sync
                SettingManager.getInstance().getCitadelAccountConfig().resetVoicemailRevision();
            // Rebuilt so the call log view's SQL is created afresh against the current
            // history_contacts view.
            case 14:
                // re-create the call log view
                dropView(db, Tables.CALL_LOGS_CONTACTS_VIEW);
                createCallLogsContactsView(db);

            case 15:
                // Skips the ALTER when the upgrade began at 13 or lower, because case 13 already
                // recreated history with history_info19 and adding an existing column fails.
                // Example: from 10, 10 > 13 is false and nothing here runs; from 14, the column is
                // added and the inbox rebuilt.
                if (oldVersion > 13) {
                    db.execSQL("ALTER TABLE history ADD COLUMN history_info19 TEXT ");
                    dropView(db, Tables.NG_INBOX_CONTACTS_VIEW_V2);
                    createNgInboxContactsView(db);
                }
            // Existing contacts get 'single', matching the default in createContactsTable.
            case 16:
                db.execSQL("ALTER TABLE contacts ADD COLUMN contact_type TEXT DEFAULT 'single'");
            case 17:
                // Same guard as case 15 for history_info20, but the inbox view below is rebuilt
                // whatever the starting version.
                if (oldVersion > 13) {
                    db.execSQL("ALTER TABLE history ADD COLUMN history_info20 TEXT DEFAULT " + String.valueOf(0));
                }
                dropView(db, Tables.NG_INBOX_CONTACTS_VIEW_V2);
                createNgInboxContactsView(db);
            case 18:
                db.execSQL("ALTER TABLE contacts ADD COLUMN contact_city TEXT ");

            // Every case above falls through to here, so those upgrades end by rebuilding contact
            // and history data in updateToRequerySqlite.
            case 20:
                // requery update
                updateToRequerySqlite(db);
                break;
        }
    }

    // Opens the writable database itself before rebuilding.
    public void updateToRequerySqlite() {
        updateToRequerySqlite(getWritableDatabase());
    }

    // Clears the sync markers in SettingManager, then empties contact and history data by dropping
    // and recreating their tables, with the history_contacts and ng inbox views dropped and
    // recreated alongside. History comes back with the full current column set and no rows.
    public void updateToRequerySqlite(SQLiteDatabase db) {
        ContactiveAccountConfig contactiveAccountConfig = SettingManager.getInstance().getContactiveAccountConfig();
        GlobalSettings globalSettings = SettingManager.getInstance().getGlobalSettings();
        CitadelAccountConfig citadelAccountConfig = SettingManager.getInstance().getCitadelAccountConfig();
        // make sure the settings are loaded
        if (contactiveAccountConfig == null || globalSettings == null || citadelAccountConfig == null) {
            // Runs when any one of the three objects is missing, because the setters below
            // dereference all three.
            SettingManager.getInstance().init(FuzeApplication.getContext());
        }
        // reset the sync state so everything is synced again
        SettingManager.getInstance().getContactiveAccountConfig().setContactiveCloudRevision(-1L);
        SettingManager.getInstance().getGlobalSettings().setFirstSyncCompleted(false);
        SettingManager.getInstance().getGlobalSettings().setConversationsDeltaTimestamp(0L);
        SettingManager.getInstance().getCitadelAccountConfig().resetVoicemailRevision();
        // Uses the db argument rather than getWritableDatabase, which would recurse when this runs
        // from inside onUpgrade.
        recreateSyncTables(db);
        // Both views use plain CREATE VIEW when rebuilt, so they are dropped here first to avoid a
        // collision.
        dropTable(db, Tables.HISTORY);
        dropView(db, Tables.NG_INBOX_CONTACTS_VIEW_V2);
        dropView(db, Tables.HISTORY_CONTACTS_VIEW);
        createHistoryContactsView(db);
        createHistoryTable(db);
        createNgInboxContactsView(db);
    }

    // _id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, and UNIQUE (_id) ON CONFLICT
    // REPLACE turns an insert with an existing _id into deleting the old row and storing the new
    // one. SQLite has no json type, so the contact_group declaration only sets column affinity;
    // CONTACTS_JOIN_GROUPS_LOOKUP reads it as text.
    private void createContactsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.CONTACTS + " (" +
                "_id INTEGER PRIMARY KEY," +
                "contact_local_id INTEGER DEFAULT -1," +
                "contact_deleted INTEGER DEFAULT 0," +
                "contact_displayname TEXT, " +
                "contact_displayname_alternative TEXT, " +
                "contact_phone TEXT, " +
                "contact_phone_formatted TEXT, " +
                "contact_has_phone INTEGER DEFAULT 0," +
                "contact_messaging_account TEXT, " +
                "contact_messaging_ng_account TEXT, " +
                "contact_picture TEXT, " +
                "contact_city TEXT, " +
                "contact_sources TEXT, " +
                "contact_type TEXT DEFAULT 'single', " +
                "contact_confidence_set INTEGER DEFAULT 1," +
                "contact_guest INTEGER DEFAULT 0," +
                "contact_starred INTEGER DEFAULT 0," +
                "contact_group json," +
                "contact_company TEXT," +
                "UNIQUE (_id) ON CONFLICT REPLACE)");
    }

    // rawcontact_contact_id points at contacts; several raw contacts can share one contact, which
    // the grouped fragments collapse with GROUP BY rawcontact_contact_id. rawcontact_devices
    // defaults to the text '[]'.
    private void createRawContactsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.RAWCONTACTS + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "sync_status INTEGER DEFAULT 0," +
                "rawcontact_contact_id INTEGER " + FuzeDatabase.References.CONTACT_ID + "," +
                "rawcontact_item_id INTEGER DEFAULT -1," +
                "rawcontact_revision INTEGER DEFAULT 0," +
                "rawcontact_origin_name TEXT, " +
                "rawcontact_origin_account TEXT, " +
                "rawcontact_origin_item_id TEXT, " +
                "rawcontact_origin_version TEXT, " +
                "rawcontact_origin_item_url TEXT, " +
                "rawcontact_local_id INTEGER DEFAULT -1, " +
                "rawcontact_devices TEXT DEFAULT '[]', " +
                "rawcontact_created INTEGER DEFAULT 0, " +
                "rawcontact_uploaded INTEGER DEFAULT 0, " +
                "rawcontact_modified INTEGER DEFAULT 0, " +
                "rawcontact_deleted INTEGER DEFAULT 0," +
                "rawcontact_guest INTEGER DEFAULT 0," +
                "sync1 TEXT, " +
                "sync2 TEXT, " +
                "sync3 TEXT, " +
                "sync4 TEXT, " +
                "rawcontact_muted INTEGER DEFAULT 0, " +
                "rawcontact_confidence INTEGER DEFAULT 0, " +
                "rawcontact_type TEXT, " +
                "rawcontact_has_relations INTEGER DEFAULT 0, " +
                "UNIQUE (_id) ON CONFLICT REPLACE)");
    }

    // data_type_id is required and decides how data1..data15 are read: the fragments and groups
    // view read a 'name' row's name from data1, a 'phone' row's number from data2, an 'email'
    // row's address from data1, and a 'group' row's title from data1 and id from data2.
    private void createDataContactsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.DATA_CONTACTS + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "data_rawcontact_id INTEGER " + FuzeDatabase.References.RAWCONTACT_ID + " ," +
                "data_type_id TEXT NOT NULL, " +
                "data1 TEXT, " +
                "data2 TEXT, " +
                "data3 TEXT, " +
                "data4 TEXT, " +
                "data5 TEXT, " +
                "data6 TEXT, " +
                "data7 TEXT, " +
                "data8 TEXT, " +
                "data9 TEXT, " +
                "data10 TEXT, " +
                "data11 TEXT, " +
                "data12 TEXT, " +
                "data13 TEXT, " +
                "data14 TEXT, " +
                "data15 TEXT, " +
                "data_deleted INTEGER DEFAULT 0," +
                "data_pintime INTEGER DEFAULT -1," +
                "UNIQUE (_id) ON CONFLICT REPLACE)");
    }

    // Keyed by a text id; every flag and weight defaults to 0, and a re-insert of the same id
    // overwrites the row.
    private void createExternalSourcesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.EXTERNAL_SOURCES + " (" +
                "_id TEXT PRIMARY KEY," +
                "external_source_syncable INTEGER DEFAULT 0," +
                "external_source_global INTEGER DEFAULT 0," +
                "external_source_universal INTEGER DEFAULT 0," +
                "external_source_visible INTEGER DEFAULT 0," +
                "external_source_about_weight INTEGER DEFAULT 0," +
                "external_source_address_weight INTEGER DEFAULT 0," +
                "external_source_event_weight INTEGER DEFAULT 0," +
                "external_source_education_weight INTEGER DEFAULT 0," +
                "external_source_email_weight INTEGER DEFAULT 0," +
                "external_source_name_weight INTEGER DEFAULT 0," +
                "external_source_phone_weight INTEGER DEFAULT 0," +
                "external_source_picture_weight INTEGER DEFAULT 0," +
                "external_source_status_weight INTEGER DEFAULT 0," +
                "external_source_url_weight INTEGER DEFAULT 0," +
                "external_source_work_weight INTEGER DEFAULT 0," +
                "external_source_primary TEXT, " +
                "UNIQUE (_id) ON CONFLICT REPLACE)");
    }

    // Maps a text _id to an external_source_id; a repeated _id replaces the earlier mapping.
    private void createExternalSourcesPackagesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.EXTERNAL_SOURCES_PACKAGES + " (" +
                "_id TEXT PRIMARY KEY," +
                "external_source_id TEXT, " +
                "UNIQUE (_id) ON CONFLICT REPLACE)");
    }

    // Has no primary key, so one data row can own many lookup rows. lookup_type separates kinds:
    // 'jid' rows are matched on lookup_key_1, 'phone' rows on the key_1/key_2 pair or on key_3,
    // and the dialpad and compose fragments also match lookup_key_2 with LIKE.
    private void createLookupTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.LOOKUP + " (" +
                "data_id INTEGER " + FuzeDatabase.References.DATA_ID + " ," +
                "rawcontact_id INTEGER " + FuzeDatabase.References.RAWCONTACT_ID + " ,"+
                "lookup_type TEXT NOT NULL," +
                "lookup_key_1 TEXT NOT NULL," +
                "lookup_key_2 TEXT, " +
                "lookup_key_3 TEXT);");
    }

    // Every row needs a raw contact id; the four name columns default to empty text when not
    // supplied. keypad_fullname serves the dialpad fragment and normalized_fullname the compose
    // fragment.
    private void createNameLookupTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.NAME_LOOKUP + " (" +
                "name_lookup_data_id INTEGER " + FuzeDatabase.References.DATA_ID + " ," +
                "name_lookup_raw_contact_id INTEGER " + FuzeDatabase.References.RAWCONTACT_ID +" NOT NULL," +
                "normalized_fullname TEXT DEFAULT ''," +
                "normalized_alt_fullname TEXT DEFAULT ''," +
                "keypad_fullname TEXT DEFAULT ''," +
                "keypad_alt_fullname TEXT DEFAULT '');");
    }

    // Plain CREATE INDEX fails if the index already exists, so this runs only where the tables are
    // new: in onCreate and after recreateSyncTables. The (lookup_key_1, lookup_key_2) and
    // lookup_key_3 indexes line up with the two phone-matching branches, and (lookup_type,
    // lookup_key_1) with the jid match.
    private void createContactIndexes(SQLiteDatabase db) {
        db.execSQL("CREATE INDEX data_type_index ON " + Tables.DATA_CONTACTS + " (data_type_id);");
        db.execSQL("CREATE INDEX data_rawContact_index ON " + Tables.DATA_CONTACTS + " (data_rawcontact_id);");
        db.execSQL("CREATE INDEX lookup_type_index ON " + Tables.LOOKUP + " (lookup_type);");
        db.execSQL("CREATE INDEX rawcontacts_rawcontact_origin_name_idx ON " + Tables.RAWCONTACTS + "(rawcontact_origin_name,rawcontact_deleted);");

        // lookup indices
        db.execSQL("CREATE INDEX phone_lookup_index ON " + Tables.LOOKUP + " (lookup_key_1,lookup_key_2);");
        db.execSQL("CREATE INDEX phone_lookup_extension_index ON " + Tables.LOOKUP + " (lookup_key_3);");
        db.execSQL("CREATE INDEX jid_lookup_username_index ON " + Tables.LOOKUP + " (lookup_type,lookup_key_1);");
        db.execSQL("CREATE INDEX full_name_lookup_index ON " + Tables.NAME_LOOKUP + " (normalized_fullname);");
        db.execSQL("CREATE INDEX full_alt_name_lookup_index ON " + Tables.NAME_LOOKUP + " (normalized_alt_fullname);");
        db.execSQL("CREATE INDEX full_keypad_lookup_index ON " + Tables.NAME_LOOKUP + " (keypad_fullname);");
        db.execSQL("CREATE INDEX full_alt_keypad_lookup_index ON " + Tables.NAME_LOOKUP + " (keypad_alt_fullname);");
    }

    // UNIQUE (history_id) ON CONFLICT REPLACE makes inserting an existing history_id delete the
    // old row and add the new one with a fresh AUTOINCREMENT _id. New rows default to sync_status
    // 2 and deleted_status 0; the voicemail and conversation views keep only deleted_status 0, and
    // history_info13 is summed as the unread count.
    private void createHistoryTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.HISTORY + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "history_timestamp INTEGER DEFAULT 0, " +
                "history_mime INTEGER DEFAULT 0, " +
                "history_id TEXT , " +
                "history_revision INTEGER DEFAULT 0, " +
                "history_origin_name TEXT, " +
                "history_origin_itemid INTEGER DEFAULT 0, " +
                "history_info1 TEXT, " +
                "history_info2 TEXT, " +
                "history_info3 TEXT, " +
                "history_info4 TEXT, " +
                "history_info5 TEXT, " +
                "history_info6 TEXT, " +
                "history_info7 TEXT, " +
                "history_info8 TEXT, " +
                "history_info9 TEXT, " +
                "history_info10 TEXT, " +
                "history_info11 TEXT, " +
                "history_info12 TEXT, " +
                "history_info13 TEXT, " +
                "history_info14 TEXT, " +
                "history_info15 TEXT, " +
                "history_info16 TEXT, " +
                "history_info17 TEXT, " +
                "history_info18 TEXT, " +
                "history_info19 TEXT, " +
                "history_info20 TEXT, " +
                "sync_status INTEGER NOT NULL DEFAULT 2, " +
                "deleted_status INTEGER NOT NULL DEFAULT 0, " +
                "UNIQUE (history_id) ON CONFLICT REPLACE)");
    }

    // Covers the columns the views and lookups filter and sort on: mime, history_id and timestamp.
    private void createHistoryIndexes(SQLiteDatabase db) {
        db.execSQL("CREATE INDEX history_mime_index ON " + Tables.HISTORY + " (history_mime);");
        db.execSQL("CREATE INDEX history_type_id_index ON " + Tables.HISTORY + " (history_id);");
        db.execSQL("CREATE INDEX history_timestamp_index ON " + Tables.HISTORY + " (history_timestamp);");
    }

    // The key column is spelled messsage_sync_jid, and queries must use that exact name; a
    // repeated jid replaces the existing row.
    private void createMessageSyncTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.MESSAGE_SYNC + " (" +
                "messsage_sync_jid TEXT PRIMARY KEY," +
                "message_sync_timestamp INTEGER DEFAULT 0, " +
                "sync_status INTEGER DEFAULT 0," +
                "UNIQUE (messsage_sync_jid) ON CONFLICT REPLACE)");
    }

    // One rating per call_id: a second insert for the same call leaves only the newer rating and
    // timestamp.
    private void createCallRatingsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.CALL_RATINGS + " (" +
                "call_id TEXT PRIMARY KEY," +
                "call_rating INTEGER DEFAULT 0, " +
                "rating_timestamp INTEGER DEFAULT 0, " +
                "UNIQUE (call_id) ON CONFLICT REPLACE)");
    }

    // GROUP BY history._id folds the extra rows produced when one history entry matches several
    // lookup rows back to one row per entry.
    private void createHistoryContactsView(SQLiteDatabase db) {
        db.execSQL("CREATE VIEW " + Tables.HISTORY_CONTACTS_VIEW + " AS " + Tables.HISTORY_CONTACTS + " GROUP BY history._id");
    }

    // Keeps only 'call' rows from history_contacts, newest first.
    private void createCallLogsContactsView(SQLiteDatabase db) {
        db.execSQL("CREATE VIEW " + Tables.CALL_LOGS_CONTACTS_VIEW + " AS " +
                "SELECT * FROM " + Tables.HISTORY_CONTACTS_VIEW + " WHERE history_mime = 'call' ORDER BY history_timestamp DESC");
    }

    // deleted_status is an INTEGER column, so the text '0' takes numeric affinity before comparing
    // and matches rows holding 0.
    private void createVoicemailsContactsView(SQLiteDatabase db) {
        db.execSQL("CREATE VIEW " + Tables.VOICEMAILS_CONTACTS_VIEW + " AS " +
                "SELECT * FROM " + Tables.HISTORY_CONTACTS_VIEW + " WHERE history_mime = 'voicemail' AND deleted_status = '0'");
    }

    // Unions per-contact conversation summaries with individual voicemail rows, where a
    // voicemail's unread_count is its history_info13, then groups by contact_lookup. SUM yields
    // unread_count_total across both, and the bare MAX(history_timestamp) makes SQLite take the
    // other columns from each group's newest row. Example: a conversation summary with unread 2
    // plus voicemails with 1 and 0 give one row with unread_count_total 3. calllog_types is always
    // empty text.
    private void createNgInboxContactsView(SQLiteDatabase db) {
        db.execSQL("CREATE VIEW " + Tables.NG_INBOX_CONTACTS_VIEW_V2 + " AS " +
                "SELECT " + Alias.CONTACT_ID + ", history_timestamp, history_id, history_mime, " +
                "history_info1, history_info2, history_info3, history_info4, " +
                "history_info5, history_info6, history_info7, history_info8, " +
                "history_info9, history_info10, history_info11, history_info12, " +
                "history_info13, history_info14, history_info15, history_info16, " +
                "history_info17, history_info18, history_info19, history_info20, " +
                "calllog_types, " +
                "contact_displayname, contact_messaging_account, contact_messaging_ng_account, contact_picture, " +
                Alias.CONTACT_LOOKUP + ", " + Alias.UNREAD_COUNT + ", " +
                "SUM(" + Alias.UNREAD_COUNT + ") AS " + Alias.UNREAD_COUNT_TOTAL +
                ", MAX(history_timestamp) " +
                "FROM (" +
                "SELECT _id," + Alias.CONTACT_ID + ",history_timestamp, history_mime, history_id, " +
                "history_info1, history_info2, history_info3, history_info4, " +
                "history_info5, history_info6, history_info7, history_info8, " +
                "history_info9, history_info10, history_info11, history_info12, " +
                "history_info13, history_info14, history_info15, history_info16, " +
                "history_info17, history_info18, history_info19, history_info20, " +
                "contact_displayname, contact_messaging_account, contact_messaging_ng_account," +
                "contact_picture, " +
                Alias.CONTACT_ID + "," +
                Alias.CONTACT_LOOKUP + "," +
                Alias.UNREAD_COUNT + ", " +
                "'' AS calllog_types " +
                "FROM  " +
                Tables.NG_CONVERSATIONS_CONTACTS_VIEW +
                " UNION " +
                "SELECT _id," + Alias.CONTACT_ID + ",history_timestamp, history_mime, history_id, " +
                "history_info1, history_info2, history_info3, history_info4, " +
                "history_info5, history_info6, history_info7, history_info8, " +
                "history_info9, history_info10, history_info11, history_info12, " +
                "history_info13, history_info14, history_info15, history_info16, " +
                "history_info17, history_info18, history_info19, history_info20, " +
                "contact_displayname, contact_messaging_account, contact_messaging_ng_account," +
                "contact_picture, " +
                Alias.CONTACT_ID + "," +
                Alias.CONTACT_LOOKUP + "," +
                " history_info13 AS " + Alias.UNREAD_COUNT + ", " +
                "'' AS calllog_types " +
                "FROM " +
                Tables.VOICEMAILS_CONTACTS_VIEW +
                " ORDER BY history_timestamp DESC " +
                ")" +
                " GROUP BY " + Alias.CONTACT_LOOKUP);
    }

    // One row per contact_lookup over undeleted conversation_im and conversation_sms entries;
    // unread_count sums history_info13, and the bare MAX makes the remaining columns come from the
    // latest entry.
    private void createNgConversationsContactsView(SQLiteDatabase db) {
        db.execSQL("CREATE VIEW " + Tables.NG_CONVERSATIONS_CONTACTS_VIEW + " AS " +
                "SELECT *" +
                ", SUM(history_info13) AS " + Alias.UNREAD_COUNT +
                ", MAX(history_timestamp) " +
                "FROM " + Tables.HISTORY_CONTACTS_VIEW + " " +
                "WHERE (history_mime = \'conversation_im\'" +
                " OR " +
                "history_mime = \'conversation_sms\')" +
                " AND " +
                "deleted_status = \'0\'" +
                " GROUP BY " + Alias.CONTACT_LOOKUP +
                " ORDER BY history_timestamp DESC");
    }

    // DISTINCT collapses a group that appears on many contacts' data rows into a single view row.
    private void createGroupsView(SQLiteDatabase db) {
        // the group id is stored in data2 and the group title in data1
        db.execSQL("CREATE VIEW " + Tables.GROUPS + " AS SELECT DISTINCT data2 AS _id, data1 AS group_title FROM " + Tables.DATA_CONTACTS + " WHERE data_type_id='group'");
    }

    // IF EXISTS turns dropping an absent table into a no-op, so rebuild paths can run whether or
    // not the table exists.
    private void dropTable(SQLiteDatabase db, String table) {
        db.execSQL("DROP TABLE IF EXISTS " + table);
    }

    // Upgrade steps drop views that a given old database may never have had, such as
    // inbox_contacts; IF EXISTS keeps those drops from failing.
    private void dropView(SQLiteDatabase db, String view) {
        db.execSQL("DROP VIEW IF EXISTS " + view);
    }
}
