/*
 * Wraps one chat row: either a server Message or a locally built fake entry with its own author,
 * id, timestamp and text, plus a list of payload objects such as voicemails. Most getters read
 * from the Message when one is set and fall back to the local fields otherwise. Content and raw
 * content are derived from the message once, cached, and recomputed when the message's edit time
 * changes. getType and getNGChatType turn the item into an integer row type, and equality and
 * hashing use getId alone.
 */
package com.valrivio.fuzeapp.ui.ngchat.model;

import android.text.TextUtils;

import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.MessageKind;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.ngchat.utils.ControlSequencesString;
import com.valrivio.fuzeapp.util.ControlSequencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.common.base.Objects;

/**
 * Chat item wrapping a {@link Message} or a locally created fake message, with optional
 * payload items.
 */
public final class NGChatItem<T> {

    /**
     * A public, non-final static field; Arrays.asList gives a fixed-size list holding the MESSAGE
     * and UPLOAD kinds.
     */
    public static List<MessageKind> MESSAGE_KINDS_FOR_FOREGROUND_NOTIFICATIONS =
            Arrays.asList(MessageKind.MESSAGE, MessageKind.UPLOAD);
    private String mType;
    private String mAuthor;
    private long mTimestamp;
    private String mId;
    private String mRawContent;
    /**
     * Starts as "", so getContent on a fake item returns an empty string until text is set.
     */
    private String mFakeMessage = "";
    /**
     * A non-null value marks the item as fake; see isFake.
     */
    private FakeState mFakeState;
    private Message mMessage;
    private List<T> mPayload = new ArrayList<>();
    private String mContent;
    /**
     * The message's edit time when mContent was last parsed; comparing it with the current edit
     * time detects edits.
     */
    private long mEditedAt;
    /**
     * Same as mEditedAt, but for the mRawContent cache.
     */
    private long mRawEditedAt;
    private ControlSequencesString mMentionString;

    public void addPayload(T payload) {
        mPayload.add(payload);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NGChatItem<?> item = (NGChatItem<?>) o;

        // Two items are equal when their getId values match, so a fake item and a server message
        // with the same id count as one row; hashCode uses the same id.
        return Objects.equal(getId(), item.getId());

    }

    public String getAuthor() {
        return mMessage != null ? mMessage.getAuthorId() : mAuthor;
    }

    public String getAuthorName() {
        return mMessage != null ? mMessage.getAuthorName() : null;
    }

    /**
     * Returns CallId for CALL_LOG message
     */
    public String getCallId() {
        // Expects the message to carry a call, which holds only for call log messages.
        return mMessage != null ? mMessage.getCall().getId() : null;
    }

    public String getClientMessageId() {
        return mMessage != null ? mMessage.getClientMessageId() : null;
    }

    /**
     * Parses the message text lazily. It reparses when the cache is empty or the message's edit
     * time differs from the cached one. For example, a cached mEditedAt of 1000 and a getEditedAt
     * of 1500 cause a reparse, while a getEditedAt of 0 never forces one. Mentions found in the
     * text are kept in mMentionString, and their text replaces the raw content before parsing.
     */
    public String getContent() {
        if (mMessage != null) {
            if (TextUtils.isEmpty(mContent) ||
                    (mMessage.getEditedAt() > 0 && mMessage.getEditedAt() != mEditedAt)) {
                mMentionString = ControlSequencesUtils.
                        getControlSequencesFromText(mMessage.getContent());

                mContent = ControlSequencesUtils
                        .parse(mMentionString != null && mMentionString.hasMentions() ?
                                mMentionString.getText() : mMessage.getContent());
                mEditedAt = mMessage.getEditedAt();
            }
            return mContent;


        } else if (isFake()) {
            return mFakeMessage;
        } else {
            return "";
        }
    }

    public String getConversationId() {
        return mMessage != null ? mMessage.getConversationId() : null;
    }

    public DownloadState getDownloadState() {
        return DownloadState.DownloadStateComplete;
    }

    public FailedReason getFailedReason() {
        return FailedReason.NONE;
    }

    /**
     * Returns the parsed form of the fake text; getRawFakeMessage returns it unparsed.
     */
    public String getFakeMessage() {
        return ControlSequencesUtils.parse(mFakeMessage);
    }

    public FakeState getFakeState() {
        return mFakeState;
    }

    public String getHighlightContent() {
        if (mMessage != null && !TextUtils.isEmpty(mMessage.getHighlightedContent())) {
            return ControlSequencesUtils.decodeSpecialCharacters(mMessage.getHighlightedContent());
        } else {
            return null;
        }
    }

    /**
     * Picks the id in this order: the message id, then the id of a voicemail payload when that
     * payload is the last item, then the locally set id.
     */
    public String getId() {
        return mMessage != null ? mMessage.getId() : getLastPayloadItem() instanceof NGVoicemailPayload
                ? ((NGPayloadInterface) getLastPayloadItem()).getId() : mId;
    }

    /**
     * Requires a message. Returns null when there is no invite or no entity array; otherwise
     * returns a fixed-size list over that array.
     */
    public List<String> getInvitedUsers() {
        List<String> list = null;

        if (mMessage.getInvite() != null && mMessage.getInvite().getEntities() != null) {
            list = Arrays.asList(mMessage.getInvite().getEntities());
        }

        return list;
    }

    /**
     * Same as getInvitedUsers, but reads the kick entities.
     */
    public List<String> getKickedUsers() {
        List<String> list = null;

        if (mMessage.getKick() != null && mMessage.getKick().getEntities() != null) {
            list = Arrays.asList(mMessage.getKick().getEntities());
        }

        return list;
    }

    public T getLastPayloadItem() {
        return mPayload != null && mPayload.size() != 0 ? mPayload.get(mPayload.size()-1) : null;
    }

    public ControlSequencesString getMentionString() {
        return mMentionString;
    }

    public Message getMessage() {
        return mMessage;
    }

    /**
     * Returns the kind of the message, or null when there is no message
     */
    public MessageKind getMessageKind() {
        return mMessage != null ? mMessage.getKind() : null;
    }

    public MessageState getMessageState() {
        return MessageState.downloaded;
    }

    /**
     * Maps the {@link MimeType} of this item and the kind of its message to a chat row type
     */
    public int getNGChatType() {
        // Row types are plain integer codes. It returns 0 when no branch matches, for example for
        // a call that is neither transferred, incoming nor outgoing.
        Message message = getMessage();

        switch (getType()) {
            case MimeType.CALLLOG:
                if (CallState.transferred.equals(message.getCall().getCallState(message.getAuthorId()))) {
                    // messages of this kind are neither incoming nor outgoing so we use their own
                    return 9;
                }

                switch (message.getCall().getCallType(message.getAuthorId())) {
                    case incoming:
                        return 7;
                    case outgoing:
                        return 8;
                }
                break;

            case MimeType.VOICEMAIL:
                return 6;

            case MimeType.MESSAGE:
                // Order matters here: this block fully decides any message-kind item, so the
                // upload, invite and rename checks below apply only to other kinds.
                if (message != null && NGChatUtil.isKindMessage(message.getKind())) {
                    // Because && binds tighter than ||, this reads as (fake, still sending, and
                    // the fake text is a meeting link) or (the message content is a meeting link).
                    if (isFake() && MeetingUtils.isMeetingLink(getFakeMessage()) && getFakeState() ==
                            FakeState.sending
                            || MeetingUtils.isMeetingLink(message.getContent())) {
                        return 10;
                    } else if (message.isOfTypeFileWithNoPreview()) {
                        return 12;
                    } else if (message.getAttachments() != null || message.getMediaPreview() != null
                            || MeetingUtils.containsMeetingLink(message.getContent())) {
                        return 17;
                    } else {
                        return 1;
                    }
                }

                // Uploads, and other files with no preview, are split by file name: a name
                // starting with "fuzeaudiomessage_" gives 18, and any other name gives 12.
                if (message != null && (NGChatUtil
                        .isKindUpload(message.getKind()) || message
                        .isOfTypeFileWithNoPreview())) {

                    String fileName = message.getFileNameFromUploadOrAttachment();

                    if (!TextUtils.isEmpty(fileName) && fileName.startsWith(
                            "fuzeaudiomessage_")) {
                        return 18;
                    } else {
                        return 12;
                    }
                }

                if ((message != null && NGChatUtil.isKindInvite(message.getKind()))
                        || (message != null && NGChatUtil.isKindKick(message.getKind()))) {
                    return 13;
                }

                if (message != null && NGChatUtil.isKindRename(message.getKind())) {
                    return 14;
                }

                if (message != null && NGChatUtil.isKindMeeting(message.getKind())) {
                    return 11;
                }

                if (message != null && NGChatUtil.isKindPending(message.getKind())) {
                    return 16;
                }

                // A MESSAGE item with no message, or with a kind not matched above, falls back to
                // 1.
                return 1;
        }
        return 0;
    }

    public List<T> getPayload() {
        return mPayload;
    }

    /**
     * Requires a message; returns the pending names list, or null when it is absent.
     */
    public List<String> getPendingUsers() {
        List<String> list = null;

        if (mMessage.getPending() != null && mMessage.getPending().getNames() != null) {
            list = mMessage.getPending().getNames();
        }

        return list;
    }

    /**
     * Returns the text with special characters decoded but control sequences kept. It is cached
     * and refreshed on edit like getContent, using mRawEditedAt. Fake items return their fake text
     * unchanged.
     */
    public String getRawContent() {
        if (mMessage != null) {
            if (TextUtils.isEmpty(mRawContent) ||
                    (mMessage.getEditedAt() > 0 && mMessage.getEditedAt() != mRawEditedAt)) {

                mRawContent = ControlSequencesUtils.decodeSpecialCharacters(mMessage.getContent());
                mRawEditedAt = mMessage.getEditedAt();
            }
            return mRawContent;

        } else if (isFake()) {
            return mFakeMessage;
        } else {
            return mRawContent;
        }
    }

    public String getRawFakeMessage() {
        return mFakeMessage;
    }

    public long getTimestamp() {
        return mMessage != null ? mMessage.getPostedAt() : mTimestamp;
    }

    /**
     * Returns the type set on this item or, if none, {@link NGChatItem.MimeType#CALLLOG} for call
     * messages and {@link NGChatItem.MimeType#MESSAGE} otherwise.
     */
    public String getType() {
        // Sets the type on the first call from the message kind: CALL becomes CALLLOG and every
        // other kind becomes MESSAGE. A message is needed when no type was set. The result is
        // stored, so a later message change does not alter it.
        if (mType == null) {
            mType = MimeType.MESSAGE;

            switch (mMessage.getKind()) {
                case CALL:
                    mType = MimeType.CALLLOG;
                    break;
            }
        }
        return mType;
    }

    public boolean hasMentions() {
        return mMentionString != null && mMentionString.hasMentions();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    /**
     * Depends only on mFakeState; the fake text may be empty.
     */
    public boolean isFake() {
        return mFakeState != null;
    }

    public boolean isPartial() {
        return false;
    }

    // reactions are limited to 20 per message
    public boolean isReactionLimitReached() {
        return mMessage != null && mMessage.getReactions() != null && mMessage.getReactions()
                .size() >= 20;
    }

    public boolean isRedeemed() {
        return false;
    }

    public boolean messageDeliveryFailed() {
        return mMessage != null ? mMessage.failedToSend() : false;
    }

    /**
     * Empties only the fake text; mFakeState is kept, so isFake still answers from it.
     */
    public void setAsNotFake() {
        setFakeMessage("");
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public void setFakeMessage(String fakeMessage) {
        mFakeMessage = fakeMessage;
    }

    public void setFakeState(FakeState fakeState) {
        mFakeState = fakeState;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setMessage(Message message) {
        mMessage = message;
    }

    public void setPayload(List<T> payload) {
        mPayload = payload;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    public void setType(String type) {
        mType = type;
    }

    public interface MimeType {

        String MESSAGE = "message";
        String CALLLOG = "calllog";
        String VOICEMAIL = "voicemail";
    }

    public enum FailedReason {

        NOT_FEDERATED,
        UNDELIVERED,
        NONE;

        /**
         * Matches the constant names exactly and case-sensitively; null or any other string gives
         * NONE.
         */
        public static FailedReason parse(String status) {

            if (NOT_FEDERATED.name().equals(status)) {
                return NOT_FEDERATED;
            }

            if (UNDELIVERED.name().equals(status)) {
                return UNDELIVERED;
            }

            return NONE;
        }
    }

    public enum FakeState {
        sending,
        failed,
        complete
    }

    public enum MessageState {
        downloaded,
        downloading,
        failed
    }

    public enum DownloadState {
        DownloadStateTransferring,
        DownloadStateComplete,
        DownloadStateFailed,
        DownloadStateCanceled
    }
}
