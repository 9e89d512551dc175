/*
 * Holds one contact record from a single origin: name, phones, emails, addresses, chats, work,
 * notes and other details, plus ids, flags and sync values. Identity rests only on originName,
 * originItemId and originAccount; equals and hashCode ignore every other field, and
 * ContactRelationsCached keys its origin index on that hashCode. Most JSON keys are singular
 * (phone, email, address) and map onto list fields through SerializedName, while transient fields
 * stay out of both Java serialization and Gson.
 */
package com.valrivio.fuzeapp.domain.model.contact;

import com.valrivio.fuzeapp.domain.model.contact.content.Address;
import com.valrivio.fuzeapp.domain.model.contact.content.Chat;
import com.valrivio.fuzeapp.domain.model.contact.content.Email;
import com.valrivio.fuzeapp.domain.model.contact.content.Group;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.domain.model.contact.content.Picture;
import com.valrivio.fuzeapp.domain.model.contact.content.Source;
import com.valrivio.fuzeapp.domain.model.contact.content.business.BusinessInfo;
import com.valrivio.fuzeapp.domain.model.contact.content.crm.Note;
import com.valrivio.fuzeapp.domain.model.contact.content.crm.Opportunity;
import com.valrivio.fuzeapp.domain.model.contact.content.rating.Rating;
import com.valrivio.fuzeapp.domain.model.contact.content.work.Work;
import com.valrivio.fuzeapp.domain.model.externalsource.Weight;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import com.google.common.base.Objects;

public class RawContact implements Serializable {
    public static final String ACTIVE_DIRECTORY = "activeDirectory";
    public static final String FORGE_SOURCE = "forge";
    public static final String FUZE_SOURCE = "fuze";
    public static final String GOOGLE = "google";
    public static final String OFFICE_365_CONTACTS = "office365Contacts";
    public static final String ROOM = "room";
    public static final String SALESFORCE = "salesforce";
    public static final String TPN_SOURCE = "tpn";
    public static final String YELP = "yelp";
    @SerializedName("address")
    private List<Address> addresses;
    private BusinessInfo businessInfo;
    private boolean cached;

    @SerializedName("chat")
    private List<Chat> chats;
    private int confidence;
    private String contactType;
    private long created;
    private boolean deleted;
    private boolean disabled;

    @SerializedName("email")
    private List<Email> emails;

    private long groupId;

    @SerializedName("group")
    private List<Group> groups;

    /**
     * JSON key isGuest maps here; the getter, also named isGuest, reads it.
     */
    @SerializedName("isGuest")
    private boolean guest;
    private long id;
    /**
     * Starts at -1; ContactRelationsCached indexes by item id only when the value is above zero,
     * so a contact never given an item id stays out of that index.
     */
    private long itemId = -1;
    /**
     * Transient, so Java deserialization leaves it at 0, not -1, because field initializers do not
     * run when a Serializable object is read back; Gson skips transient fields but builds the
     * object through the default constructor, so it keeps -1.
     */
    private transient long localId = -1;
    private long modified;
    private transient boolean muted;
    private Name name;

    @SerializedName("note")
    private List<Note> notes;

    @SerializedName("opportunity")
    private List<Opportunity> opportunities;
    private String originAccount;
    private String originItemId;
    private String originItemUrl;
    private String originName;
    private String originVersion;

    @SerializedName("phone")
    private List<Phone> phones;

    @SerializedName("picture")
    private List<Picture> pictures;

    @SerializedName("rating")
    private List<Rating> ratings;
    /**
     * Defaults to true; Gson keeps that value when the JSON lacks the key, since it builds the
     * object through the default constructor, which runs this initializer.
     */
    private boolean resolvedFromContactive = true;
    private long revision;
    private Source[] sources;
    /**
     * sync1 to sync4, syncStatus, muted and weight are transient with no initializer, so they come
     * back as null, 0 or false after either kind of deserialization.
     */
    private transient String sync1;
    private transient String sync2;
    private transient String sync3;
    private transient String sync4;
    private transient int syncStatus;

    @SerializedName("url")
    private List<String> urls;
    private transient Weight weight;

    @SerializedName("work")
    private List<Work> works;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Equality uses only the three origin fields through Guava's null-safe Objects.equal, so
        // two contacts whose originName, originItemId and originAccount are all null are equal.
        // The getClass check makes a subclass instance unequal to a plain RawContact even when
        // those fields match.
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RawContact rawContact = (RawContact) obj;
        if (!Objects.equal(this.originName, rawContact.originName) || !Objects.equal(this.originItemId, rawContact.originItemId) || !Objects.equal(this.originAccount, rawContact.originAccount)) {
            return false;
        }
        return true;
    }

    /**
     * List getters return the stored list itself, not a copy, so edits by callers change this
     * contact; any of them may be null if never set or absent from the JSON.
     */
    public final List<Address> getAddresses() {
        return this.addresses;
    }

    public final BusinessInfo getBusinessInfo() {
        return this.businessInfo;
    }

    public final List<Chat> getChats() {
        return this.chats;
    }

    public final int getConfidence() {
        return this.confidence;
    }

    public final String getContactType() {
        return this.contactType;
    }

    public final long getCreated() {
        return this.created;
    }

    public final List<Email> getEmails() {
        return this.emails;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final List<Group> getGroups() {
        return this.groups;
    }

    public final long getId() {
        return this.id;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final long getModified() {
        return this.modified;
    }

    public String getNGChatId() {
        // Scans chats in list order and returns the originImId of the first chat whose originName
        // is exactly "ngchat"; putting the constant first tolerates a null origin name. Example:
        // chats with origin names other then ngchat (id x1) yields x1. Returns null when chats is
        // null or nothing matches.
        List<Chat> list = this.chats;
        if (list != null) {
            for (Chat chat : list) {
                if ("ngchat".equals(chat.getOriginName())) {
                    return chat.getOriginImId();
                }
            }
        }
        return null;
    }

    public final Name getName() {
        return this.name;
    }

    public final List<Note> getNotes() {
        return this.notes;
    }

    public final List<Opportunity> getOpportunities() {
        return this.opportunities;
    }

    public final String getOriginAccount() {
        return this.originAccount;
    }

    public final String getOriginItemId() {
        return this.originItemId;
    }

    public final String getOriginItemUrl() {
        return this.originItemUrl;
    }

    public final String getOriginName() {
        return this.originName;
    }

    public final String getOriginVersion() {
        return this.originVersion;
    }

    public final List<Phone> getPhones() {
        return this.phones;
    }

    public final List<Picture> getPictures() {
        return this.pictures;
    }

    public final List<Rating> getRatings() {
        return this.ratings;
    }

    public final long getRevision() {
        return this.revision;
    }

    /**
     * The array has no SerializedName, so its JSON key is sources.
     */
    public final Source[] getSources() {
        return this.sources;
    }

    public final String getSync1() {
        return this.sync1;
    }

    public final String getSync2() {
        return this.sync2;
    }

    public final String getSync3() {
        return this.sync3;
    }

    public final String getSync4() {
        return this.sync4;
    }

    public final int getSyncStatus() {
        return this.syncStatus;
    }

    public final List<String> getUrls() {
        return this.urls;
    }

    public final Weight getWeight() {
        return this.weight;
    }

    public final List<Work> getWorks() {
        return this.works;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Guava's Objects.hashCode hashes the same three fields that equals compares, so equal
        // contacts share a hash code, and changing any of those fields changes the hash.
        return Objects.hashCode(this.originName, this.originItemId, this.originAccount);
    }

    public final boolean isCached() {
        return this.cached;
    }

    public final boolean isDeleted() {
        return this.deleted;
    }

    public final boolean isDisabled() {
        return this.disabled;
    }

    public final boolean isGuest() {
        return this.guest;
    }

    public final boolean isMuted() {
        return this.muted;
    }

    public boolean isResolvedFromContactive() {
        return this.resolvedFromContactive;
    }

    /**
     * List setters store the caller's list as is, so later changes to that list show in this
     * contact.
     */
    public final void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public final void setBusinessInfo(BusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    public final void setCached(boolean cached) {
        this.cached = cached;
    }

    public final void setChats(List<Chat> chats) {
        this.chats = chats;
    }

    public final void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public final void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public final void setCreated(long created) {
        this.created = created;
    }

    /**
     * When a contact marked deleted is passed to addRawContact, ContactRelationsCached removes it
     * from all its indexes.
     */
    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public final void setEmails(List<Email> emails) {
        this.emails = emails;
    }

    /**
     * ContactRelationsCached finds a contact's old group through the instance it already stores,
     * so to move a cached contact to another group, pass a new instance rather than calling this
     * on the stored one.
     */
    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public final void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public final void setGuest(boolean guest) {
        this.guest = guest;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setModified(long modified) {
        this.modified = modified;
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
    }

    public final void setName(Name name) {
        this.name = name;
    }

    public final void setNotes(List<Note> notes) {
        this.notes = notes;
    }

    public final void setOpportunities(List<Opportunity> opportunities) {
        this.opportunities = opportunities;
    }

    /**
     * Changing an origin field changes hashCode and equals, so a contact already stored in a
     * hash-keyed collection or in ContactRelationsCached stays filed under its old key.
     */
    public final void setOriginAccount(String originAccount) {
        this.originAccount = originAccount;
    }

    public final void setOriginItemId(String originItemId) {
        this.originItemId = originItemId;
    }

    public final void setOriginItemUrl(String originItemUrl) {
        this.originItemUrl = originItemUrl;
    }

    public final void setOriginName(String originName) {
        this.originName = originName;
    }

    public final void setOriginVersion(String originVersion) {
        this.originVersion = originVersion;
    }

    public final void setPhones(List<Phone> phones) {
        this.phones = phones;
    }

    public final void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public final void setRatings(List<Rating> ratings) {
        this.ratings = ratings;
    }

    public void setResolvedFromContactive(boolean resolvedFromContactive) {
        this.resolvedFromContactive = resolvedFromContactive;
    }

    public final void setRevision(long revision) {
        this.revision = revision;
    }

    public final void setSources(Source[] sources) {
        this.sources = sources;
    }

    public final void setSync1(String sync1) {
        this.sync1 = sync1;
    }

    public final void setSync2(String sync2) {
        this.sync2 = sync2;
    }

    public final void setSync3(String sync3) {
        this.sync3 = sync3;
    }

    public final void setSync4(String sync4) {
        this.sync4 = sync4;
    }

    public final void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public final void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public final void setWeight(Weight weight) {
        this.weight = weight;
    }

    public final void setWorks(List<Work> works) {
        this.works = works;
    }
}
