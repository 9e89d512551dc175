/*
 * Models one chat message as Gson maps it from JSON: the @SerializedName keys name the wire
 * fields, and toJson and fromJson both go through the shared FuzeGsonUtil instance. The kick,
 * invite, rename, meeting, pending and call payloads sit beside the common author, time and
 * content fields. File helpers look at the upload list first and fall back to the attachments,
 * where pickAttachment chooses the largest one. Equality and hashing depend only on the content
 * text. Times are held as Date but read back as epoch milliseconds, with 0 for an absent date.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

import android.text.TextUtils;

import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Message {

    @SerializedName("id")
    private String mId;
    @SerializedName("clientMessageId")
    private String mClientMessageId;
    @SerializedName("conversationId")
    private String mConversationId;
    @SerializedName("kind")
    private MessageKind mKind;
    @SerializedName("postedAt")
    private Date mPostedAt;
    @SerializedName("editedAt")
    private Date mEditedAt;
    @SerializedName("fromApplication")
    private boolean mFromApplication;
    @SerializedName("authorId")
    private String mAuthorId;
    @SerializedName("authorName")
    private String mAuthorName;
    @SerializedName("avatarUrl")
    private String mAvatarUrl;
    @SerializedName("content")
    private String mContent;
    @SerializedName("highlightedContent")
    private String mHighlightedContent;
    @SerializedName("upload")
    private List<Upload> mUpload;
    private MediaPreview mMediaPreview;
    @SerializedName("kick")
    private Kick mKick;
    @SerializedName("invite")
    private Invite mInvite;
    @SerializedName("rename")
    private Rename mRename;
    @SerializedName("meeting")
    private Meeting mMeeting;
    @SerializedName("pending")
    private Pending mPending;
    @SerializedName("call")
    private Call mCall;
    @SerializedName("attachments")
    private List<Attachment> mAttachments;
    /**
     * Any non-empty value makes failedToSend return true, while null and "" both count as no
     * error.
     */
    @SerializedName("error")
    private String mError;
    @SerializedName("tags")
    private List<Tag> tags;
    @SerializedName("reactions")
    private List<Reaction> reactions;


    /**
     * Scans tags for one whose tag text equals LISTENED_TAG; a null tag list yields false.
     */
    public boolean isListened() {
        if (tags != null) {
            for (Tag tag : tags) {
                if (tag.getTag().equals(Message.LISTENED_TAG)) {
                    return true;
                }
            }
        }

        return false;
    }

    public String toJson() {
        return FuzeGsonUtil.getInstance().toJson(this);
    }

    /**
     * Null or empty input returns null without calling Gson, so callers must handle a null
     * message.
     */
    public static Message fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return FuzeGsonUtil.getInstance().fromJson(json, Message.class);
    }

    /**
     * Two messages are equal when their content strings match, whatever their ids and times; two
     * null contents also count as equal through TextUtils.equals.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null)
            return false;
        return TextUtils.equals(((Message) object).getContent(), getContent());
    }

    /**
     * Hashes only the content, to match equals, with 0 for null content.
     */
    @Override
    public int hashCode() {
        return getContent() != null ? getContent().hashCode() : 0;
    }

    public List<Attachment> getAttachments() {
        return mAttachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.mAttachments = attachments;
    }


    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public MediaPreview getMediaPreview() {
        return mMediaPreview;
    }

    public List<Reaction> getReactions() {
        return reactions;
    }

    public void setReactions(List<Reaction> reactions) {
        this.reactions = reactions;
    }

    public void setMediaPreview(MediaPreview mediaPreview) {
        this.mMediaPreview = mediaPreview;
    }

    /**
     * True only when there are attachments, the largest one has no preview, it has a non-empty
     * file type, and NGChatUtil.isKindMessage accepts this message's kind. A null or empty
     * attachment list returns false before pickAttachment runs.
     */
    public boolean isOfTypeFileWithNoPreview() {
        if (mAttachments != null && !mAttachments.isEmpty()) {
            Attachment attachment = pickAttachment();
            if (attachment.isPreviewAvailable) {
                return false;
            }
            return !TextUtils.isEmpty(attachment.getFileType()) && NGChatUtil.isKindMessage(mKind);
        }
        return false;
    }

    public boolean failedToSend() {
        return !TextUtils.isEmpty(mError);
    }

    public String getConversationId() {
        return mConversationId;
    }

    public void setConversationId(String mConversationId) {
        this.mConversationId = mConversationId;
    }

    public final String getId() {
        return mId;
    }

    public final void setId(String id) {
        mId = id;
    }

    public final MessageKind getKind() {
        return mKind;
    }

    public final void setKind(MessageKind kind) {
        mKind = kind;
    }

    public final String getAuthorId() {
        return mAuthorId;
    }

    public final void setAuthorId(String authorId) {
        mAuthorId = authorId;
    }

    public final String getContent() {
        return mContent;
    }

    public final void setContent(String content) {
        mContent = content;
    }

    public String getHighlightedContent() {
        return mHighlightedContent;
    }

    public void setHighlightedContent(String highlightedContent) {
        this.mHighlightedContent = highlightedContent;
    }

    public final Kick getKick() {
        return mKick;
    }

    public final void setKick(Kick kick) {
        mKick = kick;
    }

    public final Rename getRename() {
        return mRename;
    }

    public final void setRename(Rename rename) {
        mRename = rename;
    }

    public final Meeting getMeeting() {
        return mMeeting;
    }

    public final void setMeeting(Meeting meeting) {
        mMeeting = meeting;
    }

    public Pending getPending() {
        return mPending;
    }

    public final void setPending(Pending pending) {
        mPending = pending;
    }

    public final Invite getInvite() {
        return mInvite;
    }

    public final void setInvite(Invite invite) {
        mInvite = invite;
    }

    public final Call getCall() {
        return mCall;
    }

    public final void setCall(Call call) {
        mCall = call;
    }

    public final List<Upload> getUpload() {
        return mUpload;
    }

    public void setUpload(List<Upload> upload) {
        mUpload = upload;
    }

    @Override
    public String toString() {
        // Includes id, kind, both times, author id, content and the upload, kick, invite and
        // rename payloads; the other fields are left out.
        return "Message{" +
                "mId='" + mId + '\'' +
                ", mKind=" + mKind +
                ", mPostedAt=" + mPostedAt +
                ", mEditedAt=" + mEditedAt +
                ", mAuthorId='" + mAuthorId + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mUpload=" + mUpload +
                ", mKick=" + mKick +
                ", mInvite=" + mInvite +
                ", mRename=" + mRename +
                '}';
    }

    /**
     * Epoch milliseconds from Date.getTime, or 0 when the date is null.
     */
    private long getUnixDate(Date value) {
        return value != null ? value.getTime(): 0;
    }

    /**
     * setPostedAt takes a Date, but this returns milliseconds; an unset posted time reads as 0.
     */
    public final long getPostedAt() {
        return getUnixDate(mPostedAt);
    }

    public final void setPostedAt(Date postedAt) {
        mPostedAt = postedAt;
    }

    public final long getEditedAt() {
        return getUnixDate(mEditedAt);
    }

    public final void setEditedAt(Date editedAt) {
        mEditedAt = editedAt;
    }

    public final boolean isFromApplication() {
        return mFromApplication;
    }

    public final void setFromApplication(boolean fromApplication) {
        mFromApplication = fromApplication;
    }

    public final String getAuthorName() {
        return mAuthorName;
    }

    public final void setAuthorName(String authorName) {
        mAuthorName = authorName;
    }

    public final String getAvatarUrl() {
        return mAvatarUrl;
    }

    public final void setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    /**
     * Prefers the first upload's name and uses the largest attachment's file name only when there
     * are no uploads. Colons become underscores and null becomes "", so "notes:v2.txt" gives
     * "notes_v2.txt".
     */
    public String getFileNameFromUploadOrAttachment() {
        String ret = "";

        if (mUpload != null && !mUpload.isEmpty()) {
            ret = mUpload.get(0).getName();
        } else if (mAttachments != null && !mAttachments.isEmpty()) {
            ret = pickAttachment().getFileName();
        }

        return ret != null ? ret.replaceAll(":", "_") : "";
    }

    /**
     * Returns the attachment with the largest fileSize. The strict comparison keeps the earlier
     * one on a tie, so sizes 10, 30, 30 give the first 30. It expects a non-null list, and each
     * call within this class first checks that the list is non-empty; an empty list returns null.
     */
    public Attachment pickAttachment() {
        Attachment tempAttachment = null;
        for (Attachment attachment : mAttachments) {
            if (tempAttachment == null || tempAttachment.fileSize < attachment.fileSize) {
                tempAttachment = attachment;
            }
        }

        return tempAttachment;
    }

    /**
     * Uses the same upload-before-attachment order as getFileNameFromUploadOrAttachment and
     * returns "" when neither list has entries.
     */
    public String getIdFromUploadOrAttachment() {
        if (mUpload != null && !mUpload.isEmpty()) {
            return mUpload.get(0).getId();
        } else if (mAttachments != null && !mAttachments.isEmpty()) {
            return pickAttachment().getId();
        }

        return "";
    }

    public String getClientMessageId() {
        return mClientMessageId;
    }

    public void setClientMessageId(String clientMessageId) {
        mClientMessageId = clientMessageId;
    }

    /**
     * The tag text that isListened looks for.
     */
    public static final String LISTENED_TAG = "listened";
}
