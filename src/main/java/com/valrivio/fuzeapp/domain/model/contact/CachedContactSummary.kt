/*
 * Caches a contact's name, number, chat account, conversation, picture, company, group and flags,
 * and serves them through the ChatProfileData interface. Each interface getter and its paired
 * property read and write the same private field, so a value set through either one is seen by
 * both. Instances come from the companion factories, which copy fields from a ProfileContact or a
 * RolodexContact. setGroup and setDisplayNameAsCnamIfNecessary can adjust the group and name
 * afterwards, and isGroup always reports false.
 */
package com.valrivio.fuzeapp.domain.model.contact

import android.text.TextUtils
import com.valrivio.fuzeapp.domain.model.messaging.ChatProfileData
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact
import com.valrivio.fuzeapp.ui.calllog.model.CNamCache
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact
import com.valrivio.fuzeapp.util.FuzeGsonUtil

class CachedContactSummary : ChatProfileData {
    var username: String? = null
    private var mName: String? = null
    var picture: String? = null
    var company: String? = null
    // Raw stored value; read through getGroup(), which strips list brackets
    private var group: String? = null
    var conversationParticipantId: String? = null
    var deleted: Boolean = false
    var mContactId: Long = 0
    private var mPhoneNumber: String? = null
    private var mNGAccount: String? = null
    private var mConversationId: String? = null
    var isGuest: Boolean = false
    override fun getContactId(): Long = mContactId
    /**
     * Without the JVM rename, this getter would compile to getContactId(), the same signature as
     * the override above; each renamed getter below avoids the same clash.
     */
    @get:JvmName("contactIdValue")
    var contactId: Long
    get() {
        return mContactId
    }
    set(value) {
        mContactId = value
    }
    override fun getConversationId(): String? = mConversationId
    @get:JvmName("conversationIdValue")
    var conversationId: String?
    get() {
        return mConversationId
    }
    set(value) {
        mConversationId = value
    }
    override fun getDisplayName(): String? = mName
    @get:JvmName("displayNameValue")
    var displayName: String?
    get() {
        return mName
    }
    set(value) {
        mName = value
    }
    override fun getPhoneNumber(): String? = mPhoneNumber
    @get:JvmName("phoneNumberValue")
    var phoneNumber: String?
    get() {
        return mPhoneNumber
    }
    set(value) {
        mPhoneNumber = value
    }
    override fun getNGAccount(): String? = mNGAccount
    @get:JvmName("NGAccountValue")
    var NGAccount: String?
    get() {
        return mNGAccount
    }
    set(value) {
        mNGAccount = value
    }

    /**
     * Removes every '[' and ']' wherever they occur, so a raw value such as "[Sales]" reads as
     * "Sales"; null stays null.
     */
    fun getGroup(): String? {
        return group?.replace("[", "")?.replace("]", "")
    }

    /**
     * Stores the first entry of the given JSON string list, or an empty string otherwise.
     */
    fun setGroup(value: String?) {
        value?.let {
            val strings =
                FuzeGsonUtil.getInstance().fromJsonList(it, String::class.java)
            // A null input, or one that parses to a null or empty list, falls through to the empty
            // string, so getGroup then returns "" rather than null; for ["Sales","Ops"] only
            // "Sales" is kept.
            if (!strings.isNullOrEmpty()) {
                group = strings[0]
                return
            }
        }
        group = ""
    }

    override fun isGroup(): Boolean = false

    /**
     * Set this contact displayName to the cnam one if value was not present.
     *
     * @return true only if value was updated
     */
    fun setDisplayNameAsCnamIfNecessary(): Boolean {
        // True only when the name is empty, a number exists and the cnam lookup gives a name back.
        var result = false
        // These local copies read the current fields once, and the name copy is replaced only when
        // the lookup finds a value.
        val phoneNumber = phoneNumber

        var displayName = displayName
        if (TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(phoneNumber)) {
            // The !! cannot fail here because the empty check above has already excluded a null
            // number.
            val cnam = CNamCache.cnamFor(phoneNumber!!)
            if (!TextUtils.isEmpty(cnam)) {
                displayName = cnam
                result = true
            }
        }
        // The name is written back in every case, so when nothing matched, the field is set to its
        // existing value.
        this.displayName = displayName

        return result
    }

    companion object {
        /**
         * Create a CachedContactSummary from an existing ProfileContact
         * @param profileContact The source contact
         * @return CachedContactSummary inflated with the simple details from a profile contact
         */
        fun fromProfileContact(profileContact: ProfileContact): CachedContactSummary {
            val contact = CachedContactSummary()

            if (profileContact.doesNameExist()) {
                // Only the first name entry's full name is copied, and the existence check guards
                // the get(0).
                contact.displayName = profileContact.getNames().get(0).fullName
            }

            // Only the first phone's formatted number is used, so any other numbers are dropped.
            if (profileContact.getPhones() != null && profileContact.getPhones().size > 0) {
                contact.phoneNumber = profileContact.getPhones().get(0).phoneNumberFormatted
            }

            if (profileContact.isFuzeContact) {
                contact.NGAccount = profileContact.getNGAccount()
            }

            if (profileContact.isFuzeContact) {
                contact.NGAccount = profileContact.getNGAccount()
            }

            if (profileContact.doesAvatarExist()) {
                contact.picture = profileContact.getPictures().get(0).largeUrl
            }

            return contact
        }

        fun fromRolodexContact(rolodexContact: RolodexContact): CachedContactSummary {
            val contact = CachedContactSummary()

            // Fields are written directly and setGroup is bypassed, so the department is stored as
            // is and getGroup later only strips brackets from it; a missing name, picture or work
            // object leaves its field null.
            contact.mName = rolodexContact.name?.fullName
            contact.picture = rolodexContact.picture?.largeUrl
            contact.NGAccount = rolodexContact.ngChatId
            contact.mContactId = rolodexContact.contactId
            contact.mPhoneNumber = rolodexContact.phoneNumber
            contact.group = rolodexContact.department
            contact.isGuest = rolodexContact.isGuest
            contact.company = rolodexContact.work?.company
            contact.deleted = rolodexContact.deleted

            return contact
        }
    }
}
