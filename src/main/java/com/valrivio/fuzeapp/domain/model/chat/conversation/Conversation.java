/*
 * Gson-mapped chat conversation holding its kind, timestamps, participants, attachments, name,
 * flags, unread counters and preview message. It also has an isNamed flag and a local data string
 * set through setters. Date fields are read back as epoch milliseconds, with 0 for absent. equals
 * compares display-relevant state and does not compare the id. The walkie-talkie helpers treat the
 * first attachment with a WalkieTalkie payload as the conversation's walkie-talkie slot.
 */
package com.valrivio.fuzeapp.domain.model.chat.conversation;

import com.valrivio.fuzeapp.domain.model.chat.Participant;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Conversation {

    /**
     * Has no SerializedName and is set through setIsNamed; equals compares it, but toString leaves
     * it out.
     */
    private boolean isNamed;

    @SerializedName("id")
    private String mId;

    @SerializedName("kind")
    private Kind mKind;

    @SerializedName("createdAt")
    private Date mCreatedAt;

    @SerializedName("lastActiveAt")
    private Date mLastActiveAt;

    @SerializedName("readAt")
    private Date mReadAt;

    @SerializedName("participants")
    private ArrayList<Participant> mParticipants;

    @SerializedName("attachments")
    private List<Attachment> mAttachments;

    @SerializedName("name")
    private String mName;

    @SerializedName("hidden")
    private boolean mHidden;

    @SerializedName("bookmarked")
    private boolean mBookmarked;

    @SerializedName("mutedUntil")
    private Date mMutedUntil;

    @SerializedName("unread")
    private Unread mUnread;

    /**
     * The JSON key is preview, yet getLastMessage and setMessage expose it, so the preview is what
     * equals compares as the last message.
     */
    @SerializedName("preview")
    private Message mMessage;

    @SerializedName("deactivated")
    private boolean mDeactivated;

    @SerializedName("creatorId")
    private String mCreator;

    /**
     * Set only through setLocalData; equals and toString both ignore it.
     */
    private String mLocalData;


    /**
     * Null-safe conversion to epoch milliseconds that returns 0 for null, so an absent timestamp
     * reads as 0 in every long getter and in equals.
     */
    private long getUnixDate(Date date) {
        return date != null ? date.getTime() : 0;
    }

    public final List<Attachment> getAttachments() {
        return mAttachments;
    }

    public final long getCreatedAt() {
        return getUnixDate(mCreatedAt);
    }

    public final String getCreator() {
        return mCreator;
    }

    public final String getId() {
        return mId;
    }

    public final Kind getKind() {
        return mKind;
    }

    public final long getLastActiveAt() {
        return getUnixDate(mLastActiveAt);
    }

    public final Message getLastMessage() {
        return mMessage;
    }

    public String getLocalData() {
        return mLocalData;
    }

    public final long getMutedUntil() {
        return getUnixDate(mMutedUntil);
    }

    public final String getName() {
        return mName;
    }

    public final ArrayList<Participant> getParticipants() {
        return mParticipants;
    }

    public final long getReadAt() {
        return getUnixDate(mReadAt);
    }

    public final Unread getUnread() {
        return mUnread;
    }

    public final boolean isBookmarked() {
        return mBookmarked;
    }

    public final boolean isDeactivated() {
        return mDeactivated;
    }

    public final boolean isHidden() {
        return mHidden;
    }


    public final void setAttachment(List<Attachment> attachment) {
        this.mAttachments = attachment;
    }

    public final void setBookmarked(boolean bookmarked) {
        this.mBookmarked = bookmarked;
    }

    public final void setCreatedAt(Date createdAt) {
        this.mCreatedAt = createdAt;
    }

    public final void setDeactivated(boolean deactivated) {
        this.mDeactivated = deactivated;
    }

    public final void setHidden(boolean hidden) {
        this.mHidden = hidden;
    }

    public final void setId(String id) {
        this.mId = id;
    }

    public void setIsNamed(boolean isNamed) {
        this.isNamed = isNamed;
    }

    public final void setKind(Kind kind) {
        this.mKind = kind;
    }

    /**
     * Always stores a new Date, so passing 0 stores the epoch rather than null, and the getter
     * returns 0 in both cases.
     */
    public final void setLastActiveAt(long lastActiveAt) {
        this.mLastActiveAt = new Date(lastActiveAt);
    }

    public void setLocalData(String mLocalData) {
        this.mLocalData = mLocalData;
    }

    public void setMessage(Message mMessage) {
        this.mMessage = mMessage;
    }

    public final void setMutedUntil(long mutedUntil) {
        this.mMutedUntil = new Date(mutedUntil);
    }

    public final void setName(String name) {
        this.mName = name;
    }

    public final void setParticipants(ArrayList participants) {
        this.mParticipants = participants;
    }

    public final void setReadAt(long lastReadAt) {
        this.mReadAt = new Date(lastReadAt);
    }

    /**
     * Unlike the long overload, this stores the given reference, null included.
     */
    public final void setReadAt(Date lastReadAt) {
        this.mReadAt = lastReadAt;
    }

    public final void setUnread(Unread unread) {
        this.mUnread = unread;
    }

    public boolean isNamed() {
        return isNamed;
    }

    @Override
    public boolean equals(Object obj) {
        // Precondition: obj must be a non-null Conversation, because the cast and the calls below
        // have no guard.
        Conversation conversation = (Conversation) obj;
        boolean lastActiveAt = getLastActiveAt() == conversation.getLastActiveAt();
        // Unread counts match when both Unread objects are null, or when both exist with equal
        // message counts; one null and one present counts as different.
        boolean unreadMessages = getUnread() == null || conversation.getUnread() == null ? getUnread() == conversation.getUnread() : getUnread().getMessages() == conversation.getUnread().getMessages();
        boolean lastMessage = true;
        // Only obj's preview is checked: if obj has none, the flag stays true even when this
        // conversation has one.
        if (conversation.getLastMessage() != null && !conversation.getLastMessage().equals(getLastMessage())) {
            lastMessage = false;
        }
        boolean named = conversation.isNamed() == isNamed();
        boolean mutedUntil = getMutedUntil() == conversation.getMutedUntil();
        boolean bookmarked = isBookmarked() == conversation.isBookmarked();
        boolean hidden = isHidden() == conversation.isHidden();
        // Compares the name NGChatUtil resolves for this conversation with obj's raw name field,
        // not name with name.
        boolean name = NGChatUtil.getConversationName(this).equals(conversation.getName());
        boolean readAt = getReadAt() == conversation.getReadAt();
        boolean updateAttachment = false;
        // Matches only when both lists are non-null, the same size, and obj's list contains all of
        // this one's. For example, [A,B] against [B,A] matches, [A,B] against [A,C] does not, and
        // two null lists count as different.
        if (getAttachments() != null && conversation.getAttachments() != null && conversation.getAttachments().size() == getAttachments().size() && conversation.getAttachments().containsAll(getAttachments())) {
            updateAttachment = true;
        }
        boolean updateParticipants = true;
        // Fails only when both lists exist and obj's list lacks one of this list's participants,
        // judged by entity id and tenant key; a null list or extra participants in obj still pass.
        if (getParticipants() != null && conversation.getParticipants() != null && !conversation.getParticipants().containsAll(getParticipants())) {
            updateParticipants = false;
        }
        // Applies the same null rule as the unread-message check, here to mention counts.
        boolean mentions = getUnread() == null || conversation.getUnread() == null ? getUnread() == conversation.getUnread() : getUnread().getMentions() == conversation.getUnread().getMentions();
        // True only when all twelve checks pass; id, kind, creator, creation time, deactivation
        // and local data are never compared.
        return !(!lastActiveAt || !unreadMessages || !lastMessage || !name || !mutedUntil || !bookmarked || !hidden || !mentions || !updateAttachment || !named || !readAt || !updateParticipants);
    }

    @Override
    public String toString() {
        return "Conversation{" +
                "mId='" + mId + '\'' +
                ", mKind=" + mKind +
                ", mCreatedAt=" + mCreatedAt +
                ", mLastActiveAt=" + mLastActiveAt +
                ", mReadAt=" + mReadAt +
                ", mParticipants=" + mParticipants +
                ", mAttachments=" + mAttachments +
                ", mName='" + mName + '\'' +
                ", mHidden=" + mHidden +
                ", mBookmarked=" + mBookmarked +
                ", mMutedUntil=" + mMutedUntil +
                ", mUnread=" + mUnread +
                ", mMessage=" + mMessage +
                ", mDeactivated=" + mDeactivated +
                '}';
    }

    /**
     * This method updates the WalkieTalkie attachment of current conversation
     */
    public final void updateWalkieTalkieAttachment(Attachment attachment) {
        // Creates the list on demand so a conversation that arrived without attachments can still
        // take a walkie-talkie one.
        if(mAttachments == null) mAttachments = new ArrayList<>();
        // Replaces the first attachment with a WalkieTalkie payload in place and returns, or
        // appends when none exists. For example, [meeting, wt1] plus wt2 gives [meeting, wt2], and
        // [meeting] plus wt2 gives [meeting, wt2].
        for(int pos = 0; pos < mAttachments.size(); pos++){
            Attachment att = mAttachments.get(pos);
            if(att.getWalkieTalkie() != null){
                //Update attachment
                mAttachments.set(pos, attachment);
                return;
            }
        }
        //If there is no WalkieTalkie attachment add it.
        mAttachments.add(attachment);
    }

    public boolean isWalkieTalkieEnabled() {
        // A null or empty list means no walkie-talkie; otherwise any attachment with a
        // WalkieTalkie payload makes this true.
        if(mAttachments == null || mAttachments.isEmpty()) return false;

        for(Attachment attachment:mAttachments){
            if(attachment.getWalkieTalkie() != null) return true;
        }
        return false;
    }
}
