/*
 * Holds one contact or conversation row for the contacts UI and can move between Android
 * components as a Parcelable. Cursor code fills it through its setters, and writeToParcel and the
 * private Parcel constructor carry every field in one fixed order after the base class's own data.
 * The call flow and monitoring objects cross the parcel as JSON strings through the app's Gson
 * helper. localData is kept as a raw string and parsed only when getLocalData is called.
 */
package com.valrivio.fuzeapp.ui.contacts.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valrivio.fuzeapp.controller.models.ConversationLocalData;
import com.valrivio.fuzeapp.domain.model.chat.message.CallFlow;
import com.valrivio.fuzeapp.domain.model.chat.message.Monitoring;
import com.valrivio.fuzeapp.domain.model.messaging.ChatProfileData;
import com.valrivio.fuzeapp.ui.base.BaseContactItem;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactsItem extends BaseContactItem implements ChatProfileData {

    /**
     * The public constructor starts this as an empty list, but setGroup can replace it with any
     * list, including null.
     */
    private List<String> groups;
    private String groupNormalized;

    private String source;

    private String originName;
    private CallFlow pickupGroupCallFlow;

    private String firstLetterNormalized;
    private boolean group = false;
    private boolean guest = false;
    private boolean bookmarked;
    private String conversationId;

    /**
     * Starts as the empty string rather than null.
     */
    private String mimeType = "";
    private int callId;
    private long mutedUntil;

    /**
     * Raw serialized conversation data, parsed on each call to getLocalData.
     */
    private String localData;
    private Monitoring monitoring;
    private String originItemId;
    private String city;
    private String userPhoneNumber;
    private long durationValue;

    public ContactsItem() {
        this.groups = new ArrayList<>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read.
     */
    private ContactsItem(Parcel in) {
        super(in);
        this.groups = in.createStringArrayList();
        this.mimeType = in.readString();
        this.firstLetterNormalized = in.readString();
        this.groupNormalized = in.readString();
        // Each boolean travels as one byte, where any nonzero value reads back as true.
        this.group = in.readByte() != 0;
        this.guest = in.readByte() != 0;
        this.bookmarked = in.readByte() != 0;
        this.conversationId = in.readString();
        this.callId = in.readInt();
        this.mutedUntil = in.readLong();
        this.originName = in.readString();
        this.source = in.readString();
        this.localData = in.readString();
        this.originItemId = in.readString();
        this.city = in.readString();
        this.userPhoneNumber = in.readString();
        this.durationValue = in.readLong();
        // Both objects come back from the JSON strings that writeToParcel produced.
        this.pickupGroupCallFlow = FuzeGsonUtil.getInstance().fromJson(in.readString(), CallFlow.class);
        this.monitoring = FuzeGsonUtil.getInstance().fromJson(in.readString(), Monitoring.class);
    }

    @Override
    public final boolean isGroup() {
        return group;
    }

    @Override
    public final String getConversationId() {
        return conversationId;
    }

    @Override
    public String getOriginItemId() {
        return originItemId;
    }

    @Override
    public void setOriginItemId(String originItemId) {
        this.originItemId = originItemId;
    }

    public final boolean isGuest() {
        return guest;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final String getFirstLetterNormalized() {
        return firstLetterNormalized;
    }

    public final String getGroupNormalized() {
        return groupNormalized;
    }

    public final List<String> getGroups() {
        return groups;
    }

    /**
     * Joins group names with a comma and a space, so ["Sales", "Support"] gives "Sales, Support".
     * A null or empty list gives "".
     */
    public final String getGroupsDisplay() {
        return (getGroups() == null || getGroups().isEmpty()) ? "" : TextUtils.join(", ", getGroups());
    }

    public final int getCallId() {
        return callId;
    }

    public long getMutedUntil() {
        return mutedUntil;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public String getOriginName() {
        return originName;
    }

    public String getSource() {
        return source;
    }

    public ConversationLocalData getLocalData() {
        // Null, empty, or the literal "0" all mean no local data and return null without parsing.
        if (TextUtils.isEmpty(localData) || TextUtils.equals(localData, "0")) {
            return null;
        }

        // No parsed copy is cached, so each call parses the string again.
        return ConversationLocalData.getFromJson(localData);
    }

    public Monitoring getMonitoring() {
        return monitoring;
    }

    public String getCity() {
        return city;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public long getDuration() {
        return durationValue;
    }

    public final void setIsGuest(boolean isGuest) {
        this.guest = isGuest;
    }

    public final void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public final void setIsGroup(boolean isGroup) {
        this.group = isGroup;
    }

    /**
     * Stores the given list reference as is, without copying it.
     */
    public final void setGroup(List<String> group) {
        this.groups = group;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public void setDuration(long duration) {
        this.durationValue = duration;
    }

    @SuppressWarnings("WeakerAccess")
    public final void setFirstLetterNormalized(String firstLetterNormalized) {
        this.firstLetterNormalized = firstLetterNormalized;
    }

    public final void setGroupNormalized(String groupNormalized) {
        this.groupNormalized = groupNormalized;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final void setCallId(int callId) {
        this.callId = callId;
    }

    public void setMutedUntil(long mutedUntil) {
        this.mutedUntil = mutedUntil;
    }

    public void setIsBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLocalData(String localData) {
        this.localData = localData;
    }

    public void setMonitoring(Monitoring monitoring) {
        this.monitoring = monitoring;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public CallFlow getPickupGroupCallFlow() {
        return pickupGroupCallFlow;
    }

    public void setPickupGroupCallFlow(CallFlow pickupGroupCallFlow) {
        this.pickupGroupCallFlow = pickupGroupCallFlow;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, matching the super(in) call that reads first.
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.groups);
        dest.writeString(this.mimeType);
        dest.writeString(this.firstLetterNormalized);
        dest.writeString(this.groupNormalized);
        dest.writeByte((byte) (this.group ? 1 : 0));
        dest.writeByte((byte) (this.guest ? 1 : 0));
        dest.writeByte((byte) (this.bookmarked ? 1 : 0));
        dest.writeString(this.conversationId);
        dest.writeInt(this.callId);
        dest.writeLong(this.mutedUntil);
        dest.writeString(this.originName);
        dest.writeString(this.source);
        dest.writeString(this.localData);
        dest.writeString(this.originItemId);
        dest.writeString(this.city);
        dest.writeString(this.userPhoneNumber);
        dest.writeLong(this.durationValue);
        // Object fields are written as JSON strings so the private constructor can rebuild them
        // with the same helper.
        dest.writeString(FuzeGsonUtil.getInstance().toJson(this.pickupGroupCallFlow));
        dest.writeString(FuzeGsonUtil.getInstance().toJson(this.monitoring));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are set.
        return 0;
    }

    /**
     * Android uses this creator to rebuild items from a Parcel through the private constructor.
     */
    public static final Parcelable.Creator<ContactsItem> CREATOR = new Parcelable.Creator<ContactsItem>() {
        @Override
        public ContactsItem createFromParcel(Parcel source) {
            return new ContactsItem(source);
        }

        @Override
        public ContactsItem[] newArray(int size) {
            return new ContactsItem[size];
        }
    };
}
