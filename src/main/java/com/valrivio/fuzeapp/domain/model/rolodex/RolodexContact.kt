/*
 * Models a contact and converts it to and from the app's RawContact form. Derived getters pick a
 * chat id, department, origin id and first phone number from the stored lists, and isValid uses
 * the chat id and phones to decide whether a contact is usable. convertToRawContact copies the
 * contact's content into a RawContact, wrapping single values into lists and adding an ngchat chat
 * for some deleted or guest contacts that lack one. fromRawContact goes the other way but keeps
 * only the first picture, group, work entry and address. Equality and hashing cover every
 * constructor property but not originFieldName.
 */
package com.valrivio.fuzeapp.domain.model.rolodex

import com.valrivio.fuzeapp.domain.model.contact.RawContact
import com.valrivio.fuzeapp.domain.model.contact.content.Address
import com.valrivio.fuzeapp.domain.model.contact.content.Chat
import com.valrivio.fuzeapp.domain.model.contact.content.ContactRoster
import com.valrivio.fuzeapp.domain.model.contact.content.Email
import com.valrivio.fuzeapp.domain.model.contact.content.Group
import com.valrivio.fuzeapp.domain.model.contact.content.Name
import com.valrivio.fuzeapp.domain.model.contact.content.Phone
import com.valrivio.fuzeapp.domain.model.contact.content.Picture
import com.valrivio.fuzeapp.domain.model.contact.content.crm.Opportunity
import com.valrivio.fuzeapp.domain.model.contact.content.work.Work

data class RolodexContact(
    val contactId: Long = 0,
    val userId: String? = null,
    var name: Name? = null,
    val username: String? = null,
    var sourceName: String? = null,
    var sourceItemId: String? = null,
    var contactType: String? = null,
    val phone: List<Phone>? = arrayListOf(),
    var email: List<Email>? = arrayListOf(),
    var address: Address? = null,
    val isGuest: Boolean = false,
    var work: Work? = null,
    val opportunity: List<Opportunity>? = null,
    var picture: Picture? = null,
    val chat: List<Chat>? = null,
    var contactRoster: List<ContactRoster>? = null,
    val deleted: Boolean = false
) {

    var originFieldName: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RolodexContact) return false

        if (contactId != other.contactId) return false
        if (userId != other.userId) return false
        if (name != other.name) return false
        if (username != other.username) return false
        if (sourceName != other.sourceName) return false
        if (sourceItemId != other.sourceItemId) return false
        if (contactType != other.contactType) return false
        if (phone != other.phone) return false
        if (email != other.email) return false
        if (address != other.address) return false
        if (isGuest != other.isGuest) return false
        if (work != other.work) return false
        if (opportunity != other.opportunity) return false
        if (picture != other.picture) return false
        if (chat != other.chat) return false
        if (contactRoster != other.contactRoster) return false
        if (deleted != other.deleted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contactId.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (sourceName?.hashCode() ?: 0)
        result = 31 * result + (sourceItemId?.hashCode() ?: 0)
        result = 31 * result + (contactType?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (if (isGuest) 1 else 0)
        result = 31 * result + (work?.hashCode() ?: 0)
        result = 31 * result + (opportunity?.hashCode() ?: 0)
        result = 31 * result + (picture?.hashCode() ?: 0)
        result = 31 * result + (chat?.hashCode() ?: 0)
        result = 31 * result + (contactRoster?.hashCode() ?: 0)
        result = 31 * result + (if (deleted) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "RolodexContact(contactId=$contactId, name=$name, userName='$username', sourceName='$sourceName', phone=$phone, email=$email, address=$address, work=$work, opportunity=$opportunity, picture=$picture, chat=$chat, contatRoaster=$contactRoster)"
    }

    /**
     * With no chat entries, deleted and guest contacts get an id built from userId and everyone
     * else gets null.
     */
    val ngChatId: String? get() {
        if (chat.isNullOrEmpty()) {
            if (deleted || isGuest) {
                return "user_$userId"
            }
            return null
        }
        // Otherwise the id of the first entry whose origin name is ngchat is returned, or an empty
        // string when no entry matches or its id is null, so a non-empty chat list never yields
        // null here.
        return (chat.firstOrNull {
            "ngchat" == it.getOriginName()
        })?.getOriginImId() ?: ""
    }

    val department: String get() {
        // Only the first roster entry counts; a null list, an empty list or an empty first name
        // all give an empty string.
        if (contactRoster.isNullOrEmpty() || contactRoster!![0].rosterName.isEmpty()) return ""
        return contactRoster!![0].rosterName
    }

    // Contacts with an empty chat id and no phones are not valid
    val isValid: Boolean get() {
        // For example, a contact whose chats hold no ngchat entry gets an empty id, so it is valid
        // only if it has at least one phone.
        return ngChatId.isNullOrEmpty().not() || phone.isNullOrEmpty().not()
    }

    fun getOriginId(): String? {
        // An empty or null sourceItemId falls back to userId, which may itself be null.
        return if (sourceItemId.isNullOrEmpty()) userId else sourceItemId
    }

    val phoneNumber: String? get() {
        if (phone.isNullOrEmpty()) return null
        return phone[0].getPhoneNumberFormatted()
    }

    @SuppressWarnings("squid:MethodCyclomaticComplexity")
    fun convertToRawContact(): RawContact {
        val rawContact = RawContact()
        rawContact.setName(name)
        // The origin item id falls back to -1 only when getOriginId returns null, not when it
        // returns an empty userId.
        rawContact.setOriginName(sourceName ?: "unknown")
        rawContact.setOriginItemId((getOriginId() ?: "-1"))
        rawContact.setPhones(phone)
        rawContact.setEmails(email)
        // Address, work and picture are single values here but lists on RawContact, so each is
        // wrapped in a one-item list, and its setter is skipped when the value is null.
        if (address != null) {
            rawContact.setAddresses(listOf(address!!))
        }
        if (work != null) {
            rawContact.setWorks(listOf(work!!))
        }

        rawContact.setOpportunities(opportunity)

        // A deleted contact with no chats gets an ngchat entry keyed by userId, matching the id
        // ngChatId reports for it.
        rawContact.setChats(
            if ((chat.isNullOrEmpty() && deleted)) listOf(
                com.valrivio.fuzeapp.domain.model.contact.content.Chat().apply {
                    setOriginImId("user_$userId")
                    setOriginName("ngchat")
                }
            ) else chat
        )

        // Every roster entry becomes a Group carrying only its name; a null roster still sets an
        // empty group list.
        val roster: MutableList<Group> = mutableListOf()
        contactRoster?.forEach {
            roster.add(Group().apply {
                setName(it.rosterName)
            })
        }
        rawContact.setGroups(roster)
        rawContact.setGuest(isGuest)

        if (picture != null) {
            rawContact.setPictures(listOf(picture!!))
        }

        rawContact.setContactType(contactType)
        rawContact.setDeleted(deleted)
        rawContact.setSyncStatus(2)

        // This runs after the chats were set above and replaces them: a guest whose chat list is
        // present but empty gets an ngchat entry keyed by sourceItemId rather than userId, while a
        // null list keeps whatever was set earlier.
        if (isGuest) {
            chat?.let {
                if (it.isEmpty()) {
                    rawContact.setChats(listOf(Chat().apply {
                        setOriginName("ngchat")
                        setOriginImId("user_${sourceItemId}")
                    }))
                }
            }
        }

        return rawContact
    }

    companion object {

        /**
         * contactId, userId and username stay at their defaults, so after a round trip through
         * convertToRawContact the origin id comes back as sourceItemId.
         */
        fun fromRawContact(rawContact: RawContact): RolodexContact {
            val rolodexContact = rawContact.run {
                RolodexContact(
                    name = getName(),
                    sourceName = getOriginName(),
                    sourceItemId = getOriginItemId(),
                    phone = getPhones(),
                    email = getEmails(),
                    opportunity = getOpportunities(),
                    chat = getChats(),
                    isGuest = isGuest(),
                    contactType = getContactType(),
                    deleted = isDeleted()
                ).also {
                    // Only the first picture, group name, work entry and address are kept, and an
                    // empty or null list becomes null.
                    it.picture = if (getPictures().isNullOrEmpty()) null else getPictures().first()
                    it.contactRoster = if (getGroups().isNullOrEmpty()) null else listOf(
                        ContactRoster(
                            getGroups().first().getName()
                        )
                    )
                    it.work = if (getWorks().isNullOrEmpty()) null else getWorks().first()
                    it.address = if (getAddresses().isNullOrEmpty()) null else getAddresses().first()
                }
            }
            return rolodexContact
        }
    }
}
