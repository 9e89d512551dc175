/*
 * Names the columns and mime-type strings for history rows: conversations, voicemails, call log
 * entries, messages and NGMessage chat items. Every group shares history_id and history_timestamp
 * but gives the generic history_infoN slots its own meaning. For example, history_info1 is a phone
 * number for calls, voicemails, messages and conversations, but the edited timestamp for
 * NGMessage. A row's mime-type decides which interface's constants apply. Constants declared in an
 * interface are implicitly public, static and final.
 */
package com.valrivio.fuzeapp.data.provider;

/**
 * Columns and mime-types used for history rows.
 */
public class FuzeHistoryType {

    /**
     * Both the SMS and IM conversation mime-types share this one column layout, which uses
     * history_info1 to history_info20 with no gaps.
     */
    public interface Conversation {
        public static final String MIME_TYPE_SMS = "conversation_sms";
        public static final String MIME_TYPE_IM = "conversation_im";
        public static final String CONVERSATION_ID = "history_id";
        public static final String CONVERSATION_PHONENUMBER = "history_info1";
        public static final String CONVERSATION_PHONENUMBER_NORMALIZED = "history_info2";
        public static final String CONVERSATION_PHONENUMBER_MIN_MATCH = "history_info3";
        public static final String CONVERSATION_USERNAME = "history_info4";
        public static final String CONVERSATION_LATEST = "history_info5";
        public static final String CONVERSATION_KIND = "history_info6";
        public static final String CONVERSATION_PARTICIPANTS = "history_info7";
        public static final String CONVERSATION_PEOPLE = "history_info8";
        public static final String CONVERSATION_BOOKMARK = "history_info9";
        public static final String CONVERSATION_MUTED_UNTIL = "history_info10";
        public static final String CONVERSATION_PARTICIPANTS_NAME = "history_info11";
        public static final String CONVERSATION_PARTICIPANTS_PICTURE = "history_info12";
        public static final String CONVERSATION_UNREAD = "history_info13";
        public static final String CONVERSATION_HIDDEN = "history_info14";
        public static final String CONVERSATION_UNREAD_MENTIONS = "history_info15";
        public static final String CONVERSATION_LOCAL_DATA = "history_info16";
        public static final String CONVERSATION_ATTACHMENTS = "history_info17";
        public static final String CONVERSATION_NAMED = "history_info18";
        public static final String CONVERSATION_READ_TIMESTAMP = "history_info19";
        public static final String CONVERSATION_UNREAD_CALLS = "history_info20";
        /**
         * sync_status and the three history_ columns below are named columns outside the numbered
         * slots; Message also uses sync_status.
         */
        public static final String CONVERSATION_SYNC_STATUS = "sync_status";
        public static final String CONVERSATION_TIMESTAMP = "history_timestamp";
        public static final String CONVERSATION_ORIGIN_NAME = "history_origin_name";
        public static final String CONVERSATION_ORIGIN_ID = "history_origin_itemid";
    }

    /**
     * The phone trio in history_info1 to history_info3 and the unread flag in history_info13 match
     * the slots Conversation, CallLog and Message use. history_info4, 9, 11 and 12 are not named
     * here.
     */
    public interface Voicemail {
        public static final String MIME_TYPE = "voicemail";
        public static final String VOICEMAIL_ID = "history_id";
        public static final String VOICEMAIL_PHONENUMBER = "history_info1";
        public static final String VOICEMAIL_PHONENUMBER_NORMALIZED = "history_info2";
        public static final String VOICEMAIL_PHONENUMBER_MIN_MATCH = "history_info3";
        /**
         * The URL prefix is history_info6 and the file suffix history_info5, declared out of slot
         * order, so read slots by value, not by position in the list.
         */
        public static final String VOICEMAIL_URLPREFIX = "history_info6";
        public static final String VOICEMAIL_FILESUFFIX = "history_info5";
        public static final String VOICEMAIL_DURATION = "history_info7";
        public static final String VOICEMAIL_USER_PHONENUMBER = "history_info8";
        public static final String VOICEMAIL_UNREAD = "history_info13";
        public static final String VOICEMAIL_UNLISTENED = "history_info10";
        public static final String VOICEMAIL_TIMESTAMP = "history_timestamp";
    }

    /**
     * Call log rows leave history_info12, 18 and 19 unnamed. history_info20 holds the
     * missed-unread flag, the same slot Conversation uses for unread calls.
     */
    public interface CallLog {
        public static final String MIME_TYPE = "call";
        public static final String CALLLOG_ID = "history_id";
        public static final String CALLLOG_PHONENUMBER = "history_info1";
        public static final String CALLLOG_PHONENUMBER_NORMALIZED = "history_info2";
        public static final String CALLLOG_PHONENUMBER_MIN_MATCH = "history_info3";
        public static final String CALLLOG_CALLTYPE = "history_info4";
        public static final String CALLLOG_CALLSTATE = "history_info5";
        public static final String CALLLOG_DURATION = "history_info7";
        public static final String CALLLOG_GROUP_ID = "history_info6";
        public static final String CALLLOG_USER_PHONE_NUMBER = "history_info11";
        public static final String CALLLOG_TRANSFERRED_NAME = "history_info8";
        public static final String CALLLOG_TRANSFERRED_PICTURE = "history_info9";
        public static final String CALLLOG_TRANSFERRED_PHONENUMBER = "history_info10";
        public static final String CALLLOG_QUEUE_NAME = "history_info16";
        public static final String CALLLOG_PICKUP_GROUP = "history_info15";
        public static final String CALLLOG_MISSED_UNREAD = "history_info20";
        public static final String CALLLOG_MONITORING = "history_info17";
        public static final String CALLLOG_TIMESTAMP = "history_timestamp";
        /**
         * Unlike the other call log columns, this value has no history_ prefix.
         */
        public static final String CALLLOG_TYPES = "calllog_types";
        public static final String CALLLOG_CNAM = "history_info14";
        public static final String CALLLOG_UNREAD = "history_info13";
    }

    // Message types
    public interface Message {
        public static final String MIME_TYPE_IM = "message";
        public static final String MIME_TYPE_SMS = "im_sms";
        /**
         * The row's own id is history_id, even though the constant's name differs from the other
         * groups' ID names.
         */
        public static final String MESSAGE_XMPPID = "history_id";
        public static final String MESSAGE_PHONENUMBER = "history_info1";
        public static final String MESSAGE_PHONENUMBER_NORMALIZED = "history_info2";
        public static final String MESSAGE_PHONENUMBER_MIN_MATCH = "history_info3";
        public static final String MESSAGE_USERNAME = "history_info4";
        public static final String MESSAGE_BODY = "history_info5";
        public static final String MESSAGE_MEDIA_URL = "history_info6";
        public static final String MESSAGE_MEDIA_NAME = "history_info7";
        public static final String MESSAGE_MEDIA_TYPE = "history_info8";
        public static final String MESSAGE_MEDIA_SIZE = "history_info9";
        public static final String MESSAGE_IS_GUEST = "history_info10";
        public static final String MESSAGE_TYPE = "history_info11";
        public static final String MESSAGE_STATUS = "history_info12";
        public static final String MESSAGE_UNREAD = "history_info13";
        /**
         * A message stores its conversation reference in history_info14, while a Conversation
         * row's own CONVERSATION_ID is history_id.
         */
        public static final String CONVERSATION_ID = "history_info14";
        public static final String MESSAGE_SYNC_STATUS = "sync_status";
        public static final String MESSAGE_TIMESTAMP = "history_timestamp";
        /**
         * deleted_status is a named column outside the numbered history_infoN slots, alongside
         * sync_status and the timestamp.
         */
        public static final String MESSAGE_DELETED = "deleted_status";
    }

    /**
     * Here MIME_TYPE holds "history_mime" and the mime value itself, "ngchat", is in
     * NGMESSAGE_MIME_TYPE. This differs from the other groups, whose MIME_TYPE constant is the
     * value.
     */
    public interface NGMessage {
        public static final String MIME_TYPE = "history_mime";
        public static final String NGMESSAGE_MIME_TYPE = "ngchat";
        public static final String ID = "history_id";
        public static final String TIMESTAMP_EDITED = "history_info1";
        public static final String AUTHOR = "history_info2";
        public static final String CONTENT = "history_info3";
        public static final String CALL_STATE = "history_info4";
        public static final String PAYLOAD = "history_info5";
        public static final String CONVERSATION_ID = "history_info6";
        public static final String KIND = "history_info7";
        public static final String MEDIA_PREVIEW = "history_info8";
        public static final String CLIENT_MESSAGE_ID = "history_info9";
        public static final String ATTACHMENTS = "history_info10";
        public static final String TAGS = "history_info11";
        /**
         * Reactions skip to history_info17; history_info12 to 14, 19 and 20 are not named in this
         * group.
         */
        public static final String REACTIONS = "history_info17";
        public static final String AUTHOR_NAME = "history_info15";
        public static final String AVATAR_URL = "history_info16";
        public static final String ISAPP = "history_info18";
        public static final String TIMESTAMP = "history_timestamp";
    }
}
