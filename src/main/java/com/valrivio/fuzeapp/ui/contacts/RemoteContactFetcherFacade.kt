/*
 * Runs a remote contact search for a query and turns the results into a MatrixCursor that is
 * handed to a Callback. search picks one of two backends by a capability check. The rolodex path
 * gathers, filters and sorts contacts with RolodexResultComparator. The other path merges four
 * per-source lists and drops any contact that matches origin IDs or phone/email keys registered
 * earlier through addSourceId, so callers register items before searching and call clearIds to
 * reset that shared state. After the cursor is delivered, a timeout message may follow through
 * onTimeOutString.
 */
package com.valrivio.fuzeapp.ui.contacts

import android.database.Cursor
import android.database.MatrixCursor
import android.text.TextUtils

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.model.contact.RawContact
import com.valrivio.fuzeapp.domain.model.contact.content.Chat
import com.valrivio.fuzeapp.domain.model.contactive.SearchStatus
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexResponse
import com.valrivio.fuzeapp.domain.model.rolodex.SourceStatusInterface
import com.valrivio.fuzeapp.domain.response.ContactiveResponse
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.domain.response.UserSourcesSearchResult
import com.valrivio.fuzeapp.domain.type.RolodexContactSource
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem
import com.valrivio.fuzeapp.util.ContactsItemUtil
import com.valrivio.fuzeapp.util.FuzeGsonUtil
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils

import retrofit2.Call
import retrofit2.Callback as RetrofitCallback
import retrofit2.Response

class RemoteContactFetcherFacade {

    companion object

    /**
     * onContactsReady receives the sorted rolodex list on that path and null on the other path;
     * onTimeOutString, when called, comes after onContactsReady for the same search.
     */
    interface Callback {
        fun onContactsReady(cursor: Cursor, contacts: List<RolodexContact>?)
        fun onFetchFailed()
        fun onTimeOutString(message: String)
    }

    private val log: LogUtils = LogUtils.getInstance()
    private val logTag = RemoteContactFetcherFacade::class.java.simpleName

    /**
     * These four lists are reused across searches and cleared at the start of each non-rolodex
     * result, so they only ever hold the latest response.
     */
    private var googleContacts = arrayListOf<RawContact>()
    private var salesforceContacts = arrayListOf<RawContact>()
    private var office365Contacts = arrayListOf<RawContact>()
    private var activeDirectoryContacts = arrayListOf<RawContact>()
    /**
     * Concatenation of the four lists in the order google, salesforce, office365, activeDirectory;
     * cursor rows follow this order.
     */
    private val allRemoteContacts = arrayListOf<RawContact>()

    //salesforce ids are used to remove duplicates
    private val salesforceIds = HashSet<String>()
    //google IDs are used to remove duplicates
    private val googleIds = HashSet<String>()
    /**
     * These sets hold IDs for the other two sources; a remote contact whose originItemId is in any
     * of the four sets is skipped, whichever source it came from.
     */
    private val office365Ids = HashSet<String>()
    private val activeDirectoryIds = HashSet<String>()
    /**
     * Holds phone and email strings from registered items; a remote contact with a formatted phone
     * or email address found here gets no row on the non-rolodex path.
     */
    private val phoneAndEmailKeys = HashSet<String>()

    /**
     * Read only by the rolodex path, where it drops contacts that have no ngChatId.
     */
    private var imOnly = false

    fun setImOnly(isImOnly: Boolean) {
        imOnly = isImOnly
    }

    fun getImOnly() = imOnly

    /**
     * Salesforce and google are matched on the raw source string, while the other two are matched
     * on the value from ContactsItemUtil.getSource. An item that matches no source still
     * contributes its phone and email keys.
     */
    fun addSourceId(contactsItem: ContactsItem) {
        when {
            "salesforce" == contactsItem.source -> salesforceIds.add(contactsItem.originItemId)
            "google" == contactsItem.source -> googleIds.add(contactsItem.originItemId)
            "office365Contacts" == ContactsItemUtil.getSource(contactsItem.source) -> office365Ids.add(contactsItem.originItemId)
            "activeDirectory" == ContactsItemUtil.getSource(contactsItem.source) -> activeDirectoryIds.add(contactsItem.originItemId)
            else -> Unit
        }
        // Only one phone key is stored per item: the formatted number when present, otherwise the
        // raw number.
        if (!TextUtils.isEmpty(contactsItem.phoneNumberFormatted)) {
            phoneAndEmailKeys.add(contactsItem.phoneNumberFormatted)
        } else if (!TextUtils.isEmpty(contactsItem.phoneNumber)) {
            phoneAndEmailKeys.add(contactsItem.phoneNumber)
        }
        if (!TextUtils.isEmpty(contactsItem.email)) {
            phoneAndEmailKeys.add(contactsItem.email)
        }
    }

    /**
     * Resets only the dedup keys; the per-source contact lists and imOnly are left as they are.
     */
    fun clearIds() {
        salesforceIds.clear()
        googleIds.clear()
        office365Ids.clear()
        activeDirectoryIds.clear()
        phoneAndEmailKeys.clear()
    }

    /**
     * The result arrives asynchronously through the Retrofit callbacks. The capability is checked
     * on every call, so the backend can change between searches. Only the rolodex branch logs
     * failures.
     */
    fun search(query: String, callback: Callback) {
        if (UserCapabilities.isRolodexSearchEnabled()) {
            NetworkManager.getInstance().rolodexService.search(query,
                    object : RetrofitCallback<FuzeResponse<RolodexResponse>> {
                        override fun onFailure(call: Call<FuzeResponse<RolodexResponse>>, t: Throwable) {
                            log.error(logTag, "Fail searching for: $query", t)
                            callback.onFetchFailed()
                        }

                        override fun onResponse(call: Call<FuzeResponse<RolodexResponse>>,
                                                response: Response<FuzeResponse<RolodexResponse>>) {
                            // A successful response with no body or no data is reported as a
                            // failed fetch.
                            if (response.isSuccessful) {
                                response.body()?.data?.let { handleRolodex(it, query, callback) } ?: callback.onFetchFailed()
                            } else {
                                log.error(logTag, "Fail searching for: $query")
                                callback.onFetchFailed()
                            }
                        }
                    })
        } else {
            NetworkManager.getInstance().contactiveService.search(query, object : RetrofitCallback<ContactiveResponse<UserSourcesSearchResult>> {
                override fun onFailure(call: Call<ContactiveResponse<UserSourcesSearchResult>>, t: Throwable) {
                    callback.onFetchFailed()
                }

                override fun onResponse(call: Call<ContactiveResponse<UserSourcesSearchResult>>,
                                        response: Response<ContactiveResponse<UserSourcesSearchResult>>) {
                    // A failed HTTP status gives a null body here, which is also reported as a
                    // failed fetch.
                    val result = response.body() as ContactiveResponse<UserSourcesSearchResult>?
                    val data = result?.data as UserSourcesSearchResult?
                    if (data != null) {
                        handleContactiveResult(data, callback)
                    } else {
                        callback.onFetchFailed()
                    }
                }
            })
        }
    }

    /**
     * Rebuilds the per-source lists from the response and then emits one row per contact that
     * survives dedup and has an IM id or a phone.
     */
    private fun handleContactiveResult(result: UserSourcesSearchResult, callback: Callback) {
        val searchResult = result.results
        googleContacts.clear()
        salesforceContacts.clear()
        office365Contacts.clear()
        activeDirectoryContacts.clear()
        // A source missing from the response contributes nothing, rather than keeping the previous
        // search's entries.
        if (null != searchResult.google) {
            googleContacts.addAll(searchResult.google)
        }
        if (null != searchResult.salesforce) {
            salesforceContacts.addAll(searchResult.salesforce)
        }
        if (null != searchResult.office365Contacts) {
            office365Contacts.addAll(searchResult.office365Contacts)
        }
        if (null != searchResult.activeDirectory) {
            activeDirectoryContacts.addAll(searchResult.activeDirectory)
        }
        allRemoteContacts.clear()
        allRemoteContacts.addAll(googleContacts)
        allRemoteContacts.addAll(salesforceContacts)
        allRemoteContacts.addAll(office365Contacts)
        allRemoteContacts.addAll(activeDirectoryContacts)
        // There are 13 columns; each row array below must keep this exact order and length.
        val cursor = MatrixCursor(arrayOf(
                "contacts._id", "data_contacts__id", "history_mime", "contact_picture", "contact_group",
                "contact_messaging_account", "contact_phone", "contact_deleted", "contact_messaging_ng_account",
                "contact_has_phone", "contact_sources", "Name", "Phone"))
        // The ID check comes first, so contacts already registered by origin ID skip the phone and
        // email scan.
        for (i in allRemoteContacts.indices) {
            if (salesforceIds.contains(allRemoteContacts[i].originItemId)
                    || googleIds.contains(allRemoteContacts[i].originItemId)
                    || office365Ids.contains(allRemoteContacts[i].originItemId)
                    || activeDirectoryIds.contains(allRemoteContacts[i].originItemId)) {
                continue
            }
            val contact = allRemoteContacts[i]
            // Set when any phone or email of the contact equals a registered key; such a contact
            // is treated as a duplicate and gets no row.
            var hasIdentifierMatch = false
            if (contact.phones != null) {
                for (phone in contact.phones) {
                    if (phone != null && phoneAndEmailKeys.contains(phone.phoneNumberFormatted)) {
                        hasIdentifierMatch = true
                    }
                }
            }
            if (contact.emails != null) {
                for (email in contact.emails) {
                    if (email != null && phoneAndEmailKeys.contains(email.address)) {
                        hasIdentifierMatch = true
                    }
                }
            }

            // phone and email doesn't match with other results, see if there's something we can do
            if (!hasIdentifierMatch) {
                // Only the first chat whose originName is ngchat supplies the IM id.
                val chat: Chat? = contact.chats.firstOrNull {
                    "ngchat" == it.originName
                }

                val imId = chat?.originImId ?: ""
                // A contact with an email but no ngchat id and no phones is dropped here even when
                // it is not a duplicate.
                if (!TextUtils.isEmpty(imId) || (allRemoteContacts.get(i).phones != null && allRemoteContacts.get(i).phones.size != 0)) {
                    // contact_has_phone holds the phone count as a string, contact_sources is a
                    // one-element JSON array with the source name, and Phone is the first phone's
                    // original text.
                    val row = arrayOf(
                            "-1",
                            "-1",
                            "remote_contact",
                            "null",
                            "[]",
                            "",
                            "null",
                            "0",
                            imId,
                            "${contact.phones?.size ?: 0}",
                            "[\"${contact.originName}\"]",
                            contact.name.fullName ?: "",
                            if (contact.phones != null && contact.phones.size > 0) contact.phones[0].original else ""
                    )
                    cursor.addRow(row)
                }
            }
        }
        // No contact list accompanies this cursor, so consumers on this path work from cursor
        // columns only.
        callback.onContactsReady(cursor, null)
        val timeOutString = buildTimeOutMessage(result.sources)
        timeOutString?.let(callback::onTimeOutString)
    }

    /**
     * Orders FORGE-source contacts before all others. Within the same group, first names that
     * start with the query (ignoring case) come first, and remaining ties use case-sensitive
     * compareTo. For example, with query "al", a FORGE "Zed" precedes a non-FORGE "Alan", and
     * "Alan" precedes "alice" because 'A' sorts before 'a'.
     */
    class RolodexResultComparator(val query: String) : Comparator<RolodexContact> {

        private fun compareFirstNames(contact1FirstName: String, contact2FirstName: String): Int {
            return if (contact1FirstName.startsWith(query, ignoreCase = true) && contact2FirstName.startsWith(query, ignoreCase = true)) {
                contact1FirstName.compareTo(contact2FirstName)
            } else if (contact1FirstName.startsWith(query, ignoreCase = true)) {
                -1
            } else if (contact2FirstName.startsWith(query, ignoreCase = true)) {
                1
            } else {
                contact1FirstName.compareTo(contact2FirstName)
            }
        }

        override fun compare(contact1: RolodexContact, contact2: RolodexContact): Int {
            // A missing name becomes "", which starts with the query only when the query is empty;
            // an empty query makes every name match, so ordering falls back to compareTo.
            val contact1FirstName = contact1.name?.firstName ?: ""
            val contact2FirstName = contact2.name?.firstName ?: ""
            return if (contact1.sourceName == RolodexContactSource.FORGE.value
                    && contact2.sourceName == RolodexContactSource.FORGE.value) {
                compareFirstNames(contact1FirstName, contact2FirstName)
            } else if (contact1.sourceName == RolodexContactSource.FORGE.value) {
                -1
            } else if (contact2.sourceName == RolodexContactSource.FORGE.value) {
                1
            } else {
                compareFirstNames(contact1FirstName, contact2FirstName)
            }
        }
    }

    /**
     * Flattens source results, then result types, then contacts into one list, sorts it, and emits
     * one row for each contact that is not deleted and passes the imOnly filter.
     */
    private fun handleRolodex(data: RolodexResponse, query: String, callback: Callback) {
        val rolodexComposite = arrayListOf<RolodexContact>()
        data.sourceSearchResults?.let {
            for (results in it) {
                results.results?.let {
                    for (resultType in it) {
                        // Room entries are excluded before the validity filter.
                        resultType.results?.let { results ->
                            rolodexComposite.addAll(results.filterNot { it.contactType == "room" })
                        }
                        // This runs after each result type over the whole list, which leaves the
                        // same contacts as filtering once at the end.
                        rolodexComposite.removeAll { !it.isValid }
                    }
                }
            }
        }

        // The list given to onContactsReady still contains deleted and IM-less contacts that the
        // loop below skips, so cursor positions need not match list indices.
        rolodexComposite.sortWith(RolodexResultComparator(query))

        // There are 18 columns, in the order the row array below must follow.
        val cursor = MatrixCursor(arrayOf(
                "contacts._id", "data_contacts__id", "history_mime", "data_type_id", "contact_displayname",
                "contact_email", "contact_picture", "contact_group", "contact_messaging_account", "contact_phone",
                "contact_deleted", "contact_messaging_ng_account", "contact_has_phone", "contact_sources", "Name",
                "Phone", "contact_company", "contact_guest"))
        for (contact in rolodexComposite) {
            if (contact.deleted) {
                continue
            }
            // The imOnly filter is keyed on ngChatId, while the row's IM value comes from the chat
            // entries, so the two can differ.
            if (imOnly && contact.ngChatId == null) {
                continue
            }
            val ngChatIm = contact.chat?.firstOrNull {
                "ngchat" == it.originName
            }

            val ngImId: String = ngChatIm?.let {
                it.originImId ?: ""
            } ?: ""

            // Cells may be null or Int, which MatrixCursor accepts. contact_group is a JSON array
            // of roster names, contact_has_phone is the phone count (0 when the list is null or
            // empty), and contact_guest is 1 or 0.
            val row = arrayOf(
                    "-1",
                    "-1",
                    "remote_contact",
                    "remote_contact",
                    contact.name?.fullName,
                    contact.email?.takeIf { it.isNotEmpty() }?.get(0)?.address,
                    contact.picture?.smallUrl,
                    FuzeGsonUtil.getInstance().toJson(contact.contactRoster?.map { it.rosterName }),
                    "",
                    "null",
                    "0",
                    ngImId,
                    contact.phone?.takeIf { it.isNotEmpty() }?.size ?: 0,
                    "[\"${contact.sourceName}\"]",
                    contact.name?.fullName ?: "",
                    if (contact.phone?.isNotEmpty() == true) contact.phone?.get(0)?.original else "",
                    contact.work?.companyInfo?.name,
                    if (contact.isGuest) 1 else 0
            )
            cursor.addRow(row)
        }

        callback.onContactsReady(cursor, rolodexComposite)
        // The timeout message is sent after the cursor, built from the response's source statuses.
        buildTimeOutMessage(data.getSourcesStatus())?.let(callback::onTimeOutString)
    }

    /**
     * @param data The list of {@link SourceStatusInterface} associated with the global address
     * book search result
     * @return The message that should be displayed to the user if one or more sources time out
     */
    private fun buildTimeOutMessage(data: List<SourceStatusInterface>?): String? {
        // With no status list there is no message.
        data ?: return null
        var timedOutSourcesCount = 0
        var singleTimedOutSource: String? = null
        for (iface in data) {
            // Only the last timed-out source's name is kept; it is used only when exactly one
            // source timed out. Two timed-out sources yield the multiple-sources string, and one
            // yields the single-source string with that name proper-cased.
            if (iface.searchStatus == SearchStatus.TIMED_OUT) {
                singleTimedOutSource = iface.sourceName
                timedOutSourcesCount++
            }
        }
        return when {
            timedOutSourcesCount == 1 -> StringUtils.getFormattedStringApplayer(R.string.globaladdressbooksearch_searchfailed_singlesource, StringUtils.wordToProperCase(singleTimedOutSource))
            timedOutSourcesCount > 1 -> ResourceUtils.getString(R.string.fuzeloc_globaladdressbooksearch_searchfailed_multiplesources)
            else -> null
        }

    }
}
