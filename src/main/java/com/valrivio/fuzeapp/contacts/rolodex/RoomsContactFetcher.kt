/*
 * Fetches contacts matching a query from the remote rolodex service and hands back only the room
 * entries as a ContactsCursor over an in-memory MatrixCursor. Both the response and the failure
 * path call the callback, the failure path with a cursor that has no rows. Rows are filtered,
 * ranked against the query and mapped column by column in buildCursor.
 */
package com.valrivio.fuzeapp.contacts.rolodex

import android.database.MatrixCursor
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.ui.contacts.RemoteContactFetcherFacade
import com.valrivio.fuzeapp.ui.contacts.model.ContactsCursor
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem
import com.valrivio.fuzeapp.util.FuzeGsonUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object RoomsContactFetcher {

    interface RoomContactsCallback {
        fun onRoomsLoaded(cursor: ContactsCursor)
    }

    @JvmStatic
    fun fetchRoomContacts(query: String?, callback: RoomContactsCallback) {
        NetworkManager.getInstance().rolodexService.get(query, object : Callback<FuzeResponse<List<RolodexContact>>> {
            override fun onResponse(call: Call<FuzeResponse<List<RolodexContact>>>, response: Response<FuzeResponse<List<RolodexContact>>>) {
                // An HTTP error response has a null body, which also yields an empty cursor.
                callback.onRoomsLoaded(buildCursor(query, response.body()?.data ?: emptyList()))
            }

            override fun onFailure(call: Call<FuzeResponse<List<RolodexContact>>>, t: Throwable) {
                callback.onRoomsLoaded(buildCursor(query, emptyList()))
            }
        })
    }

    private fun buildCursor(query: String?, rolodexContacts: List<RolodexContact>): ContactsCursor {
        val items = arrayListOf<ContactsItem>()
        val header = ContactsItem()
        items.add(header)

        // Eighteen columns; each row below must supply its values in exactly this order, so adding
        // or moving a column means changing the row array as well.
        val columns = arrayOf(
            "contacts._id",
            "data_contacts__id",
            "history_mime",
            "data_type_id",
            "contact_displayname",
            "contact_email",
            "contact_picture",
            "contact_group",
            "contact_messaging_account",
            "contact_phone",
            "contact_deleted",
            "contact_messaging_ng_account",
            "contact_has_phone",
            "contact_sources",
            "Name",
            "Phone",
            "contact_company",
            "contact_guest")

        val cursor = MatrixCursor(columns)

        // Only show room contacts
        val sorted = rolodexContacts.filter { rolodexContact -> rolodexContact.contactType == "room" && rolodexContact.isValid }
                .sortedWith(RemoteContactFetcherFacade.RolodexResultComparator(query ?: ""))
        sorted.forEach {
            // The remote messaging id is the originImId of the first chat entry from "ngchat", or
            // empty when there is none.
            val originName = it.chat?.find { c ->
                c.originName == "ngchat"
            }?.originImId ?: ""
            // Only the first phone's original text is shown.
            val phoneNumber = if (it.phone.isNullOrEmpty()) "" else it.phone!![0].original
            // Both id columns hold the fixed value "-1" in every row; sources are written as a
            // one-element JSON-style array, so sourceName x gives ["x"], and the guest flag is 1
            // or 0.
            cursor.addRow(arrayOf(
                    "-1", // contactId
                    "-1",   // contactQbId
                    // history related
                    "remote_contact",  // mimeType
                    "remote_contact",
                    it.name?.fullName,
                    it.email?.getOrNull(0)?.address,  // email
                    it.picture?.smallUrl,  // imageUrl
                    FuzeGsonUtil.getInstance().toJson(it.contactRoster?.map { cr -> cr.rosterName }), // group
                    "", // localMessagingId
                    "null",
                    "0",
                    originName, // remoteMessagingId
                    "1",
                    "[\"${it.sourceName}\"]",
                    it.name?.fullName ?: "",
                    phoneNumber,
                    it.work?.companyInfo?.name, // company
                    if(it.isGuest) 1 else 0
            ))
        }

        return ContactsCursor(cursor)
    }
}
