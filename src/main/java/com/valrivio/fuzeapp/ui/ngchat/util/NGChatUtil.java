/*
 * Static helpers for the chat screens. They build and parse prefixed entity keys (user_, phone_,
 * ext_, jid_), tell the signed-in user apart from other participants, derive conversation titles
 * and display names from ContactsCacheManager, sort message and conversation kinds into
 * categories, and create placeholder chat items shown while a message or voice recording is still
 * being sent. Every check for the current user goes through getNGUserEntityId, which rebuilds the
 * user's key from SettingManager on each call, so results follow the current account
 * configuration. Some name lookups fall back to the key itself or a localized placeholder when a
 * contact is not cached.
 */
package com.valrivio.fuzeapp.ui.ngchat.util;

import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.UriUtils;
import com.valrivio.fuzeapp.domain.model.chat.Participant;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Kind;
import com.valrivio.fuzeapp.domain.model.chat.message.Attachment;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.MessageKind;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

import com.google.common.base.Joiner;

public final class NGChatUtil {

    public static final String ORIGIN_SFB = "sfb";
    public static final String GROUP = "group";
    public static final String MESSAGE = "message";
    public static final String UPLOAD = "upload";

    /**
     * Upper bound on how many non-user participant ids getListOfParticipants collects, and so on
     * how many first names a generated conversation name lists before the trailing you entry.
     */
    public static final int MAX_ELEMENTS = 11;

    private NGChatUtil() { }

    /**
     * Builds a placeholder item marked with fakeState. The arguments are placed crosswise: the
     * item id comes from author, the author from authorName, the fake-message field from id, and
     * the type from type.
     */
    private static NGChatItem createFakeItem(String id, String author, long tstamp, String authorName, String type, NGChatItem.FakeState fakeState) {
        NGChatItem sending = new NGChatItem();
        sending.setType(type);
        sending.setAuthor(authorName);
        sending.setId(author);
        sending.setFakeMessage(id);
        sending.setFakeState(fakeState);
        sending.setTimestamp(tstamp);
        return sending;
    }

    /**
     * Removes every occurrence of prefix, not only a leading one: removePrefix("user_",
     * "user_a_user_b") returns "a_b". key must be non-null.
     */
    private static String removePrefix(String prefix, String key) {
        return key.replace(prefix, "");
    }

    /**
     * True when any participant's entity id equals the current user's key. The loop does not stop
     * early, so every participant is checked. With no account configuration the key is empty, and
     * only a participant with an empty id matches.
     */
    public static boolean containsUser(FuzeConversation conversation) {
        if (conversation == null || conversation.getConversation() == null) {
            return false;
        }

        List<Participant> participantList = conversation.getParticipants();
        boolean contains = false;
        for (Participant participant : participantList) {
            if (participant.getEntityId().equals(NGChatUtil.getNGUserEntityId())) {
                contains = true;
            }
        }
        return contains;
    }

    /** Creates a temporary chat item to represent a voice recording to be sent
     *
     * @param id                 The id of the temporary item and of its message
     * @param tstamp             The time stamp of the recording
     * @param participants       The author id of the recording
     * @param type               The chat item type
     * @param fakeState          Temporary states to manipulate state of item when displaying
     * @return  NGChatItem representing a voice message to be sent.  */
    public static NGChatItem createTempAudioItem(String id, long tstamp, String participants, String type, NGChatItem.FakeState fakeState) {
        NGChatItem item = new NGChatItem();
        item.setType(type);
        item.setId(id);
        Message message = new Message();
        message.setKind(MessageKind.UPLOAD);
        message.setId(id);
        message.setAuthorId(participants);
        // The same timestamp is stored twice: as the message's posted date and as the item's own
        // timestamp.
        Date date = new Date();
        date.setTime(tstamp);
        message.setPostedAt(date);
        Attachment attachment = new Attachment();
        // isAudioMessage looks for this file name prefix, so the placeholder is recognized as a
        // voice message before the upload finishes.
        attachment.setFileName("fuzeaudiomessage_");
        message.setAttachments(Arrays.asList(attachment));
        item.setMessage(message);
        item.setFakeState(fakeState);
        item.setTimestamp(tstamp);
        return item;
    }

    /**
     * Passes the current user's key where createFakeItem expects authorName, and authorName where
     * it expects type. After the mapping in createFakeItem, the item's author is the user's key,
     * its id is author, its type is authorName and its fake message is id, in the sending state.
     */
    public static NGChatItem createTempSendingItem(String id, String author, long tstamp, String authorName) {
        return createFakeItem(id, author, tstamp, NGChatUtil.getNGUserEntityId(), authorName, NGChatItem.FakeState.sending);
    }

    /**
     * Strips every "jid_" occurrence, reversing generateFederationKey: "jid_alice@host" becomes
     * "alice@host".
     */
    public static String extractFederationKey(String key) {
        return removePrefix("jid_", key);
    }

    /**
     * Strips "ext_" first, then "phone_", so the prefix from either generatePhoneKey or
     * generateExtKey is removed: "phone_123" becomes "123". The character substitutions made by
     * generateExtKey are not undone.
     */
    public static String extractPhoneKey(String key) {
        String phoneKey = removePrefix("ext_", key);
        return removePrefix("phone_", phoneKey);
    }

    /** Warning this method might return null!
     */
    public static String extractUserKey(String key) {
        if (key == null) {
            return null;
        }
        String retVal = key;
        // Cuts at the first '@' only when it is past index 0. So "user_42@host" becomes "user_42"
        // and then "42", while "@host" keeps its '@'.
        int pos = key.indexOf('@');
        if (pos > 0) {
            retVal = key.substring(0, pos);
        }
        return removePrefix("user_", retVal);
    }

    public static String generateChatPrefix(String uuid){
        return "ngchat:" + uuid;
    }

    public static String generateExtKey(String key) {
        // Replaces every '.' with '&' and every '#' with '%' before adding the prefix: "1.2#3"
        // becomes "ext_1&2%3".
        return "ext_" + key.replace(".", "&").replace("#", "%");
    }

    public static String generateFederationKey(String key) {
        return "jid_" + key;
    }

    public static String generatePhoneKey(String key) {
        return "phone_" + key;
    }

    /**
     * Uses the same "user_" prefix that getNGUserEntityId puts on the account id, so the key
     * generated from that id equals the current user's key.
     */
    public static String generateUserKey(String key) {
        return "user_" + key;
    }

    /**
     * Returns one summary per input id, in input order. Phone and extension keys are stripped
     * before the cache lookup, and the stripped number doubles as the fallback name. Any other key
     * is looked up unchanged and falls back to the localized unknown label. A missing contact gets
     * a new summary holding only that name, so the result has no null entries.
     */
    public static List<CachedContactSummary> getContactsListOfParticipants(List<String> participantIds) {
        List<CachedContactSummary> cachedContactSummaries = new ArrayList<>();
        for (String entityId : participantIds) {
            String displayName;
            if (NGChatUtil.isPhoneKey(entityId)) {
                entityId = NGChatUtil.extractPhoneKey(entityId);
                displayName = entityId;
            } else {
                displayName = ResourceUtils.getString(R.string.lkid_unknown);
            }
            CachedContactSummary cachedContactSummary = ContactsCacheManager.getInstance().getContactByKey(entityId);
            if (cachedContactSummary == null) {
                cachedContactSummary = new CachedContactSummary();
                cachedContactSummary.setDisplayName(displayName);
            }

            cachedContactSummaries.add(cachedContactSummary);
        }
        return cachedContactSummaries;
    }

    public static String getConversationName(Conversation conversation) {
        // Without a stored name, a title is built from at most MAX_ELEMENTS non-user participants.
        // It takes the first word of each non-empty display name, sorts them ignoring case, and
        // appends the localized you string last. Names "Zoe Smith" and "adam Lee" give "adam, Zoe"
        // followed by the you string.
        if (TextUtils.isEmpty(conversation.getName())) {
            List<String> participantsList = NGChatUtil.getListOfParticipants(conversation.getParticipants());
            List<CachedContactSummary> cachedContactSummaries = NGChatUtil.getContactsListOfParticipants(participantsList);

            List<String> splitContactsNames = new ArrayList<>();
            for (CachedContactSummary ccs : cachedContactSummaries) {
                if (!TextUtils.isEmpty(ccs.getDisplayName())) {
                    String[] contactNameSplit = ccs.getDisplayName().split(" ", 2);
                    splitContactsNames.add(contactNameSplit[0]);
                }
            }

            Collections.sort(splitContactsNames, String.CASE_INSENSITIVE_ORDER);
            // Appended after sorting so the you entry ends the list instead of being sorted among
            // the names.
            splitContactsNames.add(FuzeApplication.getContext().getString(R.string.you));

            return Joiner.on(", ").skipNulls().join(splitContactsNames);
        } else {
            return conversation.getName();
        }
    }

    /**
     * Get a group chat title
     *
     * @param generateOnly If true, the current user is not added to a generated title
     * @param conversation The conversation to get the title for
     * @return The conversation name, or the sorted first names of the participants
     */
    public static String getGroupTitle(boolean generateOnly, FuzeConversation conversation) {
        if (conversation != null && !TextUtils.isEmpty(conversation.getName())) {
            return conversation.getName();
        }
        else {
            List<String> participantsList = new ArrayList<String>();
            // Ids are not filtered here, and each is looked up in the cached summary map by its
            // hashCode. Any failure, such as a missing entry, only prints the stack trace and
            // leaves that participant out of the title.
            for (String key : conversation.getParticipantsIds()) {
                try {
                    participantsList.add(StringUtils.getFirstWord(ContactsCacheManager.getInstance()
                            .fetchContactsSummaryCached().get(key.hashCode()).getDisplayName()));
                } catch (Exception e) {
                    // ignore and continue
                    e.printStackTrace();
                }
            }
            Collections.sort(participantsList, String.CASE_INSENSITIVE_ORDER);
            // With generateOnly true the you entry is left off, so the result lists only the
            // sorted first names.
            if (!generateOnly) {
                participantsList.add(ResourceUtils.getString(R.string.you));
            }
            return Joiner.on(", ").skipNulls().join(participantsList);
        }
    }

    public static String getHumanStringForOrigin(String origin) {
        // origin must be non-null, since a switch on a null String throws NullPointerException.
        // Any origin other than "sfb" maps to an empty string.
        switch (origin) {
            case NGChatUtil.ORIGIN_SFB:
                return ResourceUtils.getString(R.string.sfb);
            default:
                return "";
        }
    }

    /**
     * Collects non-empty ids other than the current user's, keeping their order. It stops as soon
     * as MAX_ELEMENTS ids are gathered, so the remaining participants are never read.
     */
    public static List<String> getListOfParticipants(ArrayList<Participant> participants) {
        List<String> participantIds = new ArrayList<>();
        for (Participant participant : participants) {
            String entityId = participant.getEntityId();
            if (!TextUtils.isEmpty(participant.getEntityId()) && !isNGUserEntityId(participant.getEntityId())) {
                participantIds.add(entityId);
            }

            if (participantIds.size() == MAX_ELEMENTS) {
                break;
            }
        }
        return participantIds;
    }

    /**
     * Rebuilds the key from settings on every call. With no account configuration it returns an
     * empty string, which makes isNGUserEntityId true only for an empty id.
     */
    public static String getNGUserEntityId() {
        if (SettingManager.getInstance().getWardenAccountConfig() != null) {
            return "user_" + SettingManager.getInstance().getWardenAccountConfig().getWardenId();
        }
        else {
            return "";
        }
    }

    //Removing from the entity id the "user_"
    public static String getNGUserEntityIdWithoutPrefix() {
        // Unlike getNGUserEntityId, this has no fallback, so the account configuration must be
        // present.
        return String.valueOf(SettingManager.getInstance().getWardenAccountConfig().getWardenId());
    }

    /**
     * Both the author and the author name must match. TextUtils.equals treats two nulls as equal,
     * so two items with neither field set count as the same author.
     */
    public static Boolean isSameAuthor(NGChatItem item1, NGChatItem item2) {
        return TextUtils.equals(item1.getAuthor(), item2.getAuthor())
                && TextUtils.equals(item1.getAuthorName(), item2.getAuthorName());
    }

    /** Returns the contact summary of the one participant that is not the user.
     * Should be used only for one to one conversation. */
    public static CachedContactSummary getParticipantSummary(FuzeConversation fuzeConversation) {
        // The loop does not stop at the first match, so with several other participants the last
        // one wins. A key missing from the map sets ret to null, while a lookup that throws leaves
        // the earlier value in place. With no other participant the result is null.
        CachedContactSummary ret = null;
        for (String key : fuzeConversation.getParticipantsIds()) {
            if (!NGChatUtil.getNGUserEntityId().equals(key)) {
                try {
                    ret = ContactsCacheManager.getInstance().fetchContactsSummaryCached().get(key.hashCode());
                } catch (Exception e) {
                    // ignore and continue
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    public static String getUserDisplayName(String entityId) {
        // The user's own key maps to the localized you string. Other ids use the cached display
        // name, or the id itself when the contact is not cached.
        if (isNGUserEntityId(entityId)) {
            return ResourceUtils.getString(R.string.you);
        }

        CachedContactSummary cachedContactSummary = ContactsCacheManager.getInstance().getContactByKey(entityId);
        return cachedContactSummary != null ? cachedContactSummary.getDisplayName() : entityId;
    }

    public static boolean isAnyUserIdGuest(List<String> participantIds) {
        // Ids with no cached contact are skipped, and the loop ends at the first guest. So the
        // result is true exactly when some cached participant is a guest.
        boolean result = false;
        for (String id : participantIds) {
            CachedContactSummary cachedContactSummary = ContactsCacheManager.getInstance().getContactByKey(id);
            if (cachedContactSummary != null) {
                result = cachedContactSummary.isGuest();
                if (result) {
                    break;
                }
            }
        }
        return result;
    }

    public static boolean isAudioMessage(Message message) {
        if (message == null) {
            return false;
        }

        // Matches the file name prefix set by createTempAudioItem. An empty or missing name counts
        // as not audio.
        String fileName = message.getFileNameFromUploadOrAttachment();
        return !TextUtils.isEmpty(fileName) && fileName.startsWith("fuzeaudiomessage_");
    }

    public static boolean isCallComplete(NGChatItem ngChatItem) {
        // Missing item, message or call data counts as complete. Only a call whose state, as seen
        // by the message author, is something other than completed yields false.
        return ngChatItem == null || ngChatItem.getMessage() == null || ngChatItem.getMessage().getCall() == null
                || ngChatItem.getMessage().getCall().getCallState(ngChatItem.getMessage().getAuthorId()) == CallState.completed;
    }

    public static boolean isChatKey(String userKey) {
        return UriUtils.isChatKey(userKey);
    }

    public static boolean isChatNotificationKind(MessageKind kind) {
        // Pending, invite, rename and kick messages are the kinds treated as chat notifications.
        return (kind == MessageKind.PENDING || kind == MessageKind.INVITE || kind == MessageKind.RENAME || kind == MessageKind.KICK);
    }

    public static boolean isFederationKey(String entityId) {
        return UriUtils.isFederationKey(entityId);
    }

    public static boolean isGroupConversation(String type) {
        // Case-insensitive match against "group", so "Group" also counts. A null type gives false.
        return GROUP.equalsIgnoreCase(type);
    }

    public static boolean isOneToOneConversation(String type) {
        // Case-insensitive match against "1-1". A null type gives false.
        return "1-1".equalsIgnoreCase(type);
    }

    public static boolean isGroupConversation(Kind kind) {
        return kind == Kind.GROUP;
    }

    public static boolean isGuest(NGChatItem item) {
        // Voicemail items always count as guest content. Any other item counts as guest when its
        // author is not the current user.
        if (item.getType().equals("voicemail"))
            return true;

        return !isNGUserEntityId(item.getAuthor());
    }

    public static boolean isKindCall(MessageKind kind) {
        return MessageKind.CALL == kind;
    }

    public static boolean isKindCall(String type) {
        return "call".equalsIgnoreCase(type);
    }

    public static boolean isGuestConversation(FuzeConversation conversation) {
        return (conversation != null && conversation.getConversation() != null && conversation.getGuestsCount() > 0);
    }

    public static boolean isKindConversationSupported(Kind kind) {
        // Only group and one-to-one kinds are supported. Null or any other kind gives false.
        if (kind == null) {
            return false;
        } else if (isGroupConversation(kind) || isOneToOneConversation(kind)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isKindConversationSupported(String type) {
        // String form of the same rule: only "1-1" and "group", in any letter case, are supported.
        if (type == null) {
            return false;
        } else if (isOneToOneConversation(type) || isGroupConversation(type)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isKindInvite(MessageKind kind) {
        return MessageKind.INVITE == kind;
    }

    public static boolean isKindKick(MessageKind kind) {
        return MessageKind.KICK == kind;
    }

    public static boolean isKindMeeting(MessageKind kind) {
        return MessageKind.MEETING == kind;
    }

    public static boolean isKindMessage(MessageKind kind) {
        return MessageKind.MESSAGE == kind;
    }

    public static boolean isKindMessageSupported(MessageKind kind) {
        return MessageKind.contains(kind);
    }

    public static boolean isKindPending(MessageKind kind) {
        return MessageKind.PENDING == kind;
    }

    public static boolean isKindRename(MessageKind kind) {
        return MessageKind.RENAME == kind;
    }

    public static boolean isKindUpload(MessageKind kind) {
        return MessageKind.UPLOAD == kind;
    }

    public static boolean isNGUserEntityId(String entityId) {
        // Compares ignoring case. A null entityId gives false.
        return getNGUserEntityId().equalsIgnoreCase(entityId);
    }

    public static boolean isOneToOneConversation(Kind kind) {
        return Kind.SINGLE == kind;
    }

    public static boolean isPartOfAGroupConversation(NGChatItem item) {
        // Looks up the item's conversation in the shared conversations manager. An unknown
        // conversation id counts as not a group.
        FuzeConversation conversation = FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(item.getConversationId());

        return conversation != null && conversation.isGroup();
    }

    public static boolean isPhoneConversation(FuzeConversation conversation) {
        // Groups never count. A one-to-one conversation is a phone conversation when any
        // participant holds a phone or extension key.
        if (conversation == null || conversation.isGroup()) return false;
        List<Participant> participants = conversation.getParticipants();
        for (Participant participant : participants) {
            if (NGChatUtil.isPhoneKey(participant.getEntityId())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPhoneKey(String entityId) {
        // Keys from generateExtKey count as phone keys too, matching the prefixes that
        // extractPhoneKey strips.
        return !TextUtils.isEmpty(entityId) && (entityId.startsWith("phone_") || entityId.startsWith("ext_"));
    }

    public static boolean isRemoteOriginSupported(String origin) {
        // Exact, case-sensitive lookup in SUPPORTED_ORIGINS, which holds only ORIGIN_SFB.
        return SUPPORTED_ORIGINS.contains(origin);

    }

    public static boolean isUserKey(String userKey) {
        return UriUtils.isUserKey(userKey);
    }

    /**
     * Fixed-size list from Arrays.asList: it can be read but not grown at run time.
     */
    private static final List<String> SUPPORTED_ORIGINS = Arrays.asList(
            ORIGIN_SFB
    );
}
