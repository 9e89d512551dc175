/*
 * Builds raw SQL over the contacts table and returns open cursors, which the caller must close.
 * Both public queries share one filtered subquery. It keeps contacts that have a phone or a
 * messaging account, drops the current NG user's entity id, rooms and deleted rows, and can match
 * by display name. get expands each contact's contact_group JSON array with json_each and counts
 * contacts per group. getChildren lists the contacts of one group.
 */
package com.valrivio.fuzeapp.data.io.manager

import android.annotation.SuppressLint
import android.database.Cursor
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import com.valrivio.fuzeapp.data.provider.FuzeDatabase
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.util.StringUtils

object RosterDBUtils {

    /**
     * The string is wrapped in parentheses so callers can use it as a FROM source. For example,
     * the filter ann ends the string with AND contact_displayname LIKE "%ann%"), while a null or
     * empty filter only closes the parenthesis.
     */
    private fun buildContactsQuery(displayNameFilter: String?): String {

        var selection =
            "( SELECT * FROM contacts where ( contact_has_phone > 0 OR contact_messaging_ng_account IS NOT NULL )" +
                (" AND ( contact_messaging_ng_account IS NULL OR contact_messaging_ng_account NOT LIKE \'"
                        + NGChatUtil.getNGUserEntityId()
                        + "\' ) AND contact_type NOT LIKE 'room' AND contact_deleted = 0")

        // Double quotes are doubled so the filter stays inside the quoted LIKE pattern
        if (displayNameFilter != null && displayNameFilter.isNotEmpty()) selection += " AND contact_displayname LIKE \"%" + displayNameFilter.replace("\"", "\"\"") + "%\")" else selection += ")"
        return selection

    }


    @SuppressLint("Recycle")
    operator fun get(displayNameFilter: String?): Cursor {
        // Digit-only input is kept as typed so it can match numbers. Other text goes through
        // StringUtils.cleanStringAccents before it is matched.
        val filter = if (displayNameFilter.isNullOrEmpty() || TextUtils.isDigitsOnly(displayNameFilter)) displayNameFilter else StringUtils.cleanStringAccents(displayNameFilter)
        // json_each yields one row per group entry, so a contact listed in two groups counts in
        // both.
        val query =
            "(SELECT _id, j.value AS contact_distinct_group FROM " + buildContactsQuery(
                filter
            ) + " JOIN json_each(contact_group) AS j)"

        val db: FuzeDatabase = FuzeDatabase.getInstance()
        // Rows are grouped and ordered by group name, and count(*) gives each group's size. For
        // example, A in ["Work","Friends"] and B in ["Work"] give Friends 1 and then Work 2. In
        // SQLite the _id of a grouped row comes from one member row.
        return db.readableDatabase.query(
            query, arrayOf("_id", "contact_distinct_group", "count(*)"),
            null, null, "contact_distinct_group", null, "contact_distinct_group"
        )

    }

    @SuppressLint("Recycle")
    fun getChildren(displayNameFilter: String?, group: String): Cursor {

        var mDisplayNameFilter = displayNameFilter
        // Turning an empty filter into null makes buildContactsQuery skip the name clause.
        if (mDisplayNameFilter == null || mDisplayNameFilter.isEmpty()) {
            mDisplayNameFilter = null
        } else if (TextUtils.isDigitsOnly(mDisplayNameFilter)) {
            // PhoneNumberUtils.stripSeparators is applied to digit-only input before it is
            // matched.
            mDisplayNameFilter = PhoneNumberUtils.stripSeparators(mDisplayNameFilter)
        } else {
            mDisplayNameFilter = StringUtils.cleanStringAccents(mDisplayNameFilter)
        }

        // The group is matched with LIKE and no added wildcards, so it must equal the whole JSON
        // value. SQLite's default LIKE ignores ASCII case, so Work also matches work.
        val query =
            ("(SELECT * FROM " + buildContactsQuery(mDisplayNameFilter)
                    + ", json_each(contact_group) WHERE value LIKE \"" + group.replace("\"", "\"\"") + "\")")

        val db: FuzeDatabase = FuzeDatabase.getInstance()
        // With a null projection, all columns are returned, including those from json_each. The
        // CASE puts contacts with an empty display name last, and the rest sort with the LOCALIZED
        // collation.
        return db.readableDatabase.query(
            query, null,
            null, null, null, null,
            "CASE WHEN contact_displayname = '' THEN 1 ELSE 0 END ASC, contact_displayname" + " COLLATE LOCALIZED ASC"
        )

    }
}
