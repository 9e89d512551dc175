/*
 * Reads contact summaries from the app's contact content provider. A single lookup either builds a
 * lookup URI from a chat or phone key or takes a ready URI, queries it for non-deleted rows, and
 * maps the first row to a CachedContactSummary. The bulk read maps every contact that has a
 * messaging account into a SparseArray keyed by that account's hash. Both paths share one
 * projection and one row mapper, and both log any exception and return null or whatever array was
 * built so far.
 */
package com.valrivio.fuzeapp.contacts

import android.database.Cursor
import android.net.Uri
import android.util.SparseArray
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.data.provider.FuzeContract
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil

object ContactDBUtils {

    private val logger = LogUtils.getInstance()

    private val TAG = "ContactDBUtils"

    /**
     * readSummary reads each column by name, so this list and the names used there must stay in
     * step.
     */
    val projection = arrayOf(
            "contact_displayname",
            "contact_picture",
            "contact_messaging_ng_account",
            "contacts._id",
            "contact_phone",
            "contact_group",
            "contact_guest",
            "contact_company",
            "contact_deleted")

    private fun fetchContactSummary(key: String? = null, uri: String? = null): CachedContactSummary? {
        // When both inputs are null or empty, the method returns null without touching the
        // provider.
        if (key.isNullOrEmpty() && uri.isNullOrEmpty()) {
            return null
        }

        val contentResolver = FuzeApplication.getContext().contentResolver

        var ret: CachedContactSummary? = null
        var cursor: Cursor? = null

        try {
            val fuzeUri: Uri

            // A non-empty uri wins over key; key is used to build a URI only when uri is absent.
            if (uri.isNullOrEmpty()) {
                // Chat keys go to the IM lookup. Any other key is treated as a phone key and
                // reduced with extractPhoneKey before the phone lookup.
                fuzeUri = if (NGChatUtil.isChatKey(key)) {
                    FuzeContract.LookupContact.buildIMLookupUri(key)
                } else {
                    FuzeContract.LookupContact.buildPhoneLookupUri(NGChatUtil.extractPhoneKey(key))
                }
            } else {
                fuzeUri = Uri.parse(uri)
            }

            // The selection keeps only rows whose contact_deleted is 0, so a summary returned from
            // here has deleted false.
            cursor = contentResolver.query(
                    fuzeUri,
                    projection,
                    "contact_deleted=? ", arrayOf("0"), null)

            // Only the first matching row is mapped; further matches are ignored, and no match
            // leaves ret null.
            if (cursor != null && cursor.moveToFirst()) {
                ret = readSummary(cursor)
            }
        } catch (e: Exception) {
            logger.error(TAG, "Exception in trying to fetch contact by phone number", e)
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }

        return ret
    }

    private fun readSummary(cursor: Cursor): CachedContactSummary {
        val contact = CachedContactSummary()
        contact.displayName = cursor.getString(cursor.getColumnIndex("contact_displayname"))
        contact.picture = cursor.getString(cursor.getColumnIndex("contact_picture"))
        contact.NGAccount = cursor.getString(cursor.getColumnIndex("contact_messaging_ng_account"))
        // The projection names this column contacts._id, so the plain name is checked first. When
        // the lookup gives -1, contactId keeps its default instead of the read failing.
        if (cursor.getColumnIndex("_id") != -1) {
            contact.contactId = cursor.getLong(cursor.getColumnIndex("_id"))
        }
        contact.phoneNumber = cursor.getString(cursor.getColumnIndex("contact_phone"))
        contact.setGroup(cursor.getString(cursor.getColumnIndex("contact_group")))
        // Guest and deleted flags are stored as integers, and only exactly 1 counts as true.
        contact.isGuest = cursor.getInt(cursor.getColumnIndex("contact_guest")) == 1
        contact.company = cursor.getString(cursor.getColumnIndex("contact_company"))
        contact.deleted = cursor.getInt(cursor.getColumnIndex("contact_deleted")) == 1
        return contact
    }

    @JvmStatic
    fun getContactById(key: String): CachedContactSummary? {
        return fetchContactSummary(key = key)
    }

    @JvmStatic
    fun getContactByUri(uri: String): CachedContactSummary? {
        return fetchContactSummary(uri = uri)
    }

    @JvmStatic
    fun readCachedContacts(): SparseArray<CachedContactSummary> {
        val ret = SparseArray<CachedContactSummary>()
        val contentResolver = FuzeApplication.getContext().contentResolver

        var cursor: Cursor? = null
        try {
            // Unlike fetchContactSummary there is no contact_deleted filter, so deleted contacts
            // are included with deleted set to true. Only rows that have a messaging account are
            // returned.
            cursor = contentResolver.query(
                    FuzeContract.Contacts.CONTENT_URI,
                    projection,
                    "contact_messaging_ng_account IS NOT NULL",
                    null,
                    null)

            if (cursor != null) {
                // On an empty cursor moveToFirst leaves it after the last row, so the loop does
                // not run and an empty array comes back.
                cursor.moveToFirst()
                while (!cursor.isAfterLast()) {
                    val contact = readSummary(cursor)

                    val chatKey = cursor.getString(cursor.getColumnIndex("contact_messaging_ng_account"))
                    ret.put(chatKey.hashCode(), contact)
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            logger.error(TAG, "Exception in trying to fetch contact by key", e)
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }

        return ret
    }
}
