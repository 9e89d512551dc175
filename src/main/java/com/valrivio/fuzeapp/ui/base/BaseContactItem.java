/*
 * Holds the data of one list row as plain fields with getters and setters, and moves it between
 * components as a Parcelable. The Parcel constructor and writeToParcel handle the same fields in
 * the same order, so a new field goes into both at the same spot. Enums travel by name and the
 * chat message as JSON through FuzeGsonUtil. The display helpers getDisplayText,
 * getDescriptionParsedAndFormattingRemoved and getDateFormatted turn the raw fields into list
 * text.
 */
package com.valrivio.fuzeapp.ui.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallType;
import com.valrivio.fuzeapp.ui.ngchat.helper.TextFormatter;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.util.ControlSequencesUtils;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;

/**
 * Common row model of the contact, call log, inbox and history lists: who the row is about, what
 * its subtitle says and how it is coloured. Subclasses add their own fields and, when they travel
 * in a Parcel, write them after this class's fields.
 */
public class BaseContactItem implements Parcelable {

    private long contactId;
    private String displayName;
    /**
     * Set on its own and never derived from displayName here. getDisplayText looks only at
     * displayName itself.
     */
    private boolean hasName;
    private String phoneNumber;
    /**
     * getDisplayText prefers this over phoneNumber when it is non-empty.
     */
    private String phoneNumberFormatted;
    private String email;
    private String imAccount;
    private String nGAccount;
    private String picture;
    private String contactAliasId;
    private String company;
    private String description;
    private String originItemId;
    private String queueName;
    private long datetime;
    private int numPhones;
    /**
     * Zero means the row has no text icon, which is what isTextIconVisible checks.
     */
    private int textIconId;
    private int displayNameTextColor;
    private int subtitleTextColor;
    private int unreadCount;
    private int unreadCallsCount;
    private int unreadMentionsCount;
    /**
     * May be null. The Parcel code writes a null name for it and reads that back as null.
     */
    private CallType callType;
    private CallState callState;
    /**
     * Crosses the Parcel as JSON, not as a Parcelable.
     */
    private Message ngMessageModel;
    /**
     * Protected, so subclasses read it directly; this class has a setter for it but no getter.
     */
    protected boolean mIsUnlistened;

    /**
     * Every field starts at its default (null, 0 or false) until a setter changes it.
     */
    public BaseContactItem() {
    }

    /**
     * Reads the fields in the order {@link #writeToParcel} writes them.
     */
    protected BaseContactItem(Parcel in) {
        // This read order must mirror writeToParcel exactly. If one read is moved, every later
        // value is taken from the wrong slot.
        this.contactId = in.readLong();
        this.displayName = in.readString();
        // Any non-zero byte means true. writeToParcel writes 1 or 0.
        this.hasName = in.readByte() != 0;
        this.phoneNumber = in.readString();
        this.phoneNumberFormatted = in.readString();
        this.email = in.readString();
        this.imAccount = in.readString();
        this.nGAccount = in.readString();
        this.picture = in.readString();
        this.contactAliasId = in.readString();
        this.company = in.readString();
        this.description = in.readString();
        this.originItemId = in.readString();
        this.queueName = in.readString();
        this.datetime = in.readLong();
        this.numPhones = in.readInt();
        this.textIconId = in.readInt();
        this.displayNameTextColor = in.readInt();
        this.subtitleTextColor = in.readInt();
        this.unreadCount = in.readInt();
        this.unreadCallsCount = in.readInt();
        this.unreadMentionsCount = in.readInt();
        String type = in.readString();
        // A null name comes back as null. A name that is not a CallType constant makes valueOf
        // throw IllegalArgumentException.
        this.callType = type == null ? null : CallType.valueOf(type);
        String state = in.readString();
        this.callState = state == null ? null : CallState.valueOf(state);
        // If the model was null when written, the string read here is "null", and Gson parses it
        // back to null.
        this.ngMessageModel = FuzeGsonUtil.getInstance().fromJson(in.readString(), Message.class);
        // Read last because it is written last. Fields a subclass writes come after it.
        this.mIsUnlistened = in.readByte() != 0;
    }

    /**
     * A subclass calls this first and then writes its own fields, so its reading constructor must
     * call super(in) first too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.contactId);
        dest.writeString(this.displayName);
        // Written as one byte, 1 for true and 0 for false, because this code keeps booleans as a
        // byte.
        dest.writeByte((byte) (this.hasName ? 1 : 0));
        dest.writeString(this.phoneNumber);
        dest.writeString(this.phoneNumberFormatted);
        dest.writeString(this.email);
        dest.writeString(this.imAccount);
        dest.writeString(this.nGAccount);
        dest.writeString(this.picture);
        dest.writeString(this.contactAliasId);
        dest.writeString(this.company);
        dest.writeString(this.description);
        dest.writeString(this.originItemId);
        dest.writeString(this.queueName);
        dest.writeLong(this.datetime);
        dest.writeInt(this.numPhones);
        dest.writeInt(this.textIconId);
        dest.writeInt(this.displayNameTextColor);
        dest.writeInt(this.subtitleTextColor);
        dest.writeInt(this.unreadCount);
        dest.writeInt(this.unreadCallsCount);
        dest.writeInt(this.unreadMentionsCount);
        // Written by name, so the value is found again by name when read, not by position in the
        // enum.
        dest.writeString(this.callType == null ? null : this.callType.name());
        dest.writeString(this.callState == null ? null : this.callState.name());
        // Gson.toJson(null) gives the string "null", so a row with no message still writes a
        // string here.
        dest.writeString(FuzeGsonUtil.getInstance().toJson(this.ngMessageModel));
        dest.writeByte((byte) (this.mIsUnlistened ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public long getContactId() {
        return contactId;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The text a list shows for this row: the name, else the number (the private-number text for
     * a private caller, the formatted number when there is one), else the email.
     */
    public String getDisplayText() {
        // TextUtils.isEmpty treats null and "" alike, so an empty name falls through to the
        // number.
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Whether a number is private, and the text shown for it, both come from PhoneUtils.
            if (PhoneUtils.isPrivateNumber(phoneNumber)) {
                return PhoneUtils.getPrivateNumberText(phoneNumber);
            }
            // Example: phoneNumber "5551234" with phoneNumberFormatted null returns "5551234";
            // with a formatted value, that value is returned.
            return TextUtils.isEmpty(phoneNumberFormatted) ? phoneNumber : phoneNumberFormatted;
        }
        // May be null when name, number and email are all empty.
        return email;
    }

    public boolean isHasName() {
        return hasName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneNumberFormatted() {
        return phoneNumberFormatted;
    }

    public String getEmail() {
        return email;
    }

    public String getIMAccount() {
        return imAccount;
    }

    public boolean isImAccountAvailable() {
        // False for both null and an empty account.
        return !TextUtils.isEmpty(imAccount);
    }

    public String getNGAccount() {
        return nGAccount;
    }

    public boolean isNGAccountAvailable() {
        // Same check as isImAccountAvailable, applied to nGAccount.
        return !TextUtils.isEmpty(nGAccount);
    }

    public String getPicture() {
        return picture;
    }

    public String getContactAliasId() {
        return contactAliasId;
    }

    public String getCompany() {
        return company;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The description with its control sequences and emoji aliases parsed and chat formatting markers
     * removed, as shown in a one-line subtitle.
     */
    public String getDescriptionParsedAndFormattingRemoved(TextFormatter textFormatter) {
        // With no formatter, only the control sequences are parsed, and chat formatting markers
        // stay in the text.
        if (textFormatter == null) {
            return ControlSequencesUtils.parse(description);
        }
        // The control sequences are parsed first, and the formatter then strips markers from the
        // parsed text.
        return textFormatter.getMessageWithNoFormatting(ControlSequencesUtils.parse(description));
    }

    public String getOriginItemId() {
        return originItemId;
    }

    public String getQueueName() {
        return queueName;
    }

    /**
     * The row's time as a relative, human readable text (e.g. "5 minutes", "Yesterday 10:20 AM").
     */
    public String getDateFormatted() {
        // Uses the application context, so this works while no activity is attached.
        return DateStringsUtil.formatHumanConversations(FuzeApplication.getContext(), datetime);
    }

    /**
     * The row's time in epoch milliseconds.
     */
    public long getTime() {
        return datetime;
    }

    public int getNumPhones() {
        return numPhones;
    }

    public int getTextIconId() {
        return textIconId;
    }

    public boolean isTextIconVisible() {
        // Example: textIconId 0 returns false; any resource id that is not zero returns true.
        return textIconId != 0;
    }

    public int getDisplayNameTextColor() {
        return displayNameTextColor;
    }

    public int getSubtitleTextColor() {
        return subtitleTextColor;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getUnreadCallsCount() {
        return unreadCallsCount;
    }

    public int getUnreadMentionsCount() {
        return unreadMentionsCount;
    }

    public CallType getCallType() {
        return callType;
    }

    public CallState getCallState() {
        return callState;
    }

    public Message getNgMessageModel() {
        return ngMessageModel;
    }

    /**
     * A plain contact is never a group; group rows override this.
     */
    public boolean isGroup() {
        return false;
    }

    /**
     * A plain contact has no conversation; conversation rows override this.
     */
    public String getConversationId() {
        return null;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setHasName(boolean hasName) {
        this.hasName = hasName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneNumberFormatted(String phoneNumberFormatted) {
        this.phoneNumberFormatted = phoneNumberFormatted;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public void setNGAccount(String nGAccount) {
        this.nGAccount = nGAccount;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setContactAliasId(String contactAliasId) {
        this.contactAliasId = contactAliasId;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOriginItemId(String originItemId) {
        this.originItemId = originItemId;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public void setNumPhones(int numPhones) {
        this.numPhones = numPhones;
    }

    public void setTextIconId(int textIconId) {
        this.textIconId = textIconId;
    }

    public void setDisplayNameTextColor(int displayNameTextColor) {
        this.displayNameTextColor = displayNameTextColor;
    }

    public void setSubtitleTextColor(int subtitleTextColor) {
        this.subtitleTextColor = subtitleTextColor;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUnreadCallsCount(int unreadCallsCount) {
        this.unreadCallsCount = unreadCallsCount;
    }

    public void setUnreadMentionsCount(int unreadMentionsCount) {
        this.unreadMentionsCount = unreadMentionsCount;
    }

    /**
     * Null is allowed, because the Parcel code maps a null type to a null name and back.
     */
    public void setCallType(CallType callType) {
        this.callType = callType;
    }

    public void setCallState(CallState callState) {
        this.callState = callState;
    }

    /**
     * Null is allowed; the Parcel code writes it as the JSON text "null".
     */
    public void setNgMessageModel(Message ngMessageModel) {
        this.ngMessageModel = ngMessageModel;
    }

    /**
     * Read by subclasses through the protected field, and written last by writeToParcel.
     */
    public void setUnlistened(boolean unlistened) {
        this.mIsUnlistened = unlistened;
    }
}
