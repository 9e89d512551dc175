/*
 * Reads phone-bearing device contacts changed since the last successful local sync and turns each
 * into a RolodexContact. getContacts runs one query over the contacts table, then calls loadPhones
 * once per row for a second query over that contact's phone rows, so the number of queries grows
 * with the number of changed contacts. Each phone is parsed against the configured country code
 * when possible and otherwise reduced to bare digits, and contacts left without a usable phone are
 * dropped.
 */
package com.valrivio.fuzeapp.contacts.rolodex

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.domain.model.contact.content.Name
import com.valrivio.fuzeapp.domain.model.contact.content.Phone
import com.valrivio.fuzeapp.domain.model.contact.content.Picture
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

class LocalContactsFetcher(val context: Context) {

    private val phoneNumberUtil = PhoneNumberUtil.getInstance()
    private val contentResolver = context.contentResolver

    /**
     * Returns an empty list when the query gives no cursor or no rows. Both selection arguments
     * are bound as strings, "1" for the has-phone flag and the stored sync timestamp, so only
     * contacts updated at or after that moment are read.
     */
    fun getContacts(): List<RolodexContact> {
        val list = arrayListOf<RolodexContact>()

        val cur = contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI, 
                null,
                ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=? "
                        + " AND " + ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + ">=?",
                arrayOf("1", SettingManager.getInstance().globalSettings.lastSuccessfulLocalDataSyncTimestamp.toString()),
                null)
        if (cur != null) try {
            if (cur.count > 0) {
                while (cur.moveToNext()) {
                    val contact = RolodexContact()
                    val contactId = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                    val photoUri = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.PHOTO_URI))
                    // Save photo if it exists
                    if (photoUri != null) {
                        // The device photo URI is stored as the large URL only; no small URL is
                        // set here.
                        contact.picture = Picture().apply {
                            largeUrl = photoUri
                        }
                    }

                    val hasPhone = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).toInt()

                    // The whole display name goes into firstName without being split.
                    contact.name = Name().apply {
                        firstName = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    }

                    if (hasPhone > 0) {
                        loadPhones(contact, contactId)
                    }

                    // A contact whose phone rows were all skipped in loadPhones is not returned.
                    if (!contact.phone.isNullOrEmpty()) {
                        list.add(contact)
                    }
                }
            }
        } finally {
            cur.close()
        }
        return list
    }

    /**
     * Appends each phone row of the given contact id to contact.phone, skipping rows whose number
     * is null or cannot be reduced to a Long.
     */
    private fun loadPhones(contact: RolodexContact, contactId: String) {
        val phoneCur = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                arrayOf(contactId), 
                null)

        if (phoneCur != null) try {
            if (phoneCur.count > 0) {
                while (phoneCur.moveToNext()) {
                    val phoneNumber = phoneCur.getString(
                            phoneCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) ?: continue
                    val phone = Phone()
                    phone.original = phoneNumber
                    val countryCode = SettingManager.getInstance().globalSettings.countryCode
                    var valid = false
                    // Parsing is tried only when the number is possible for the configured region;
                    // a successful parse stores the numeric country calling code and the national
                    // number without it.
                    if (phoneNumberUtil.isPossibleNumber(phone.original, countryCode)) {
                        try {
                            val number = phoneNumberUtil
                                    .parse(phone.original, countryCode)
                            phone.countryCode = number.countryCode.toLong()
                            phone.normalized = number.nationalNumber

                            valid = true
                        } catch (e: NumberParseException) {
                            // Unable to parse number
                        }
                    }

                    // Fallback for impossible or unparseable numbers: every non-digit is stripped,
                    // so "(0)12-34" becomes "01234" and then the Long 1234, and the country code
                    // is set to 0. With no digits, or more than a Long holds, toLongOrNull gives
                    // null and the row is skipped.
                    if (!valid) {
                        phone.normalized = PhoneNumberUtil.normalizeDigitsOnly(phone.original).toLongOrNull() ?: continue
                        phone.countryCode = 0
                    }
                    (contact.phone as ArrayList<Phone>).add(phone)
                }
            }
        } finally {
            phoneCur.close()
        }
    }
}
