/*
 * Groups the string values used for tracking into two sets of constants: categories prefixed
 * EVENT_, and event names below them. The values are plain camelCase strings, and callers read
 * them statically without creating an object.
 */
package com.valrivio.fuzeapp.util.mixpanels;

/**
 * The class is final and declares only constants, so it cannot be extended.
 */
public final class MixPanelEvents {
    /**
     * The private constructor blocks instantiation.
     */
    private MixPanelEvents() {
    }

    ////categories for tracking
    public static final String EVENT_CALL = "call";
    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_MEETING = "meeting";
    public static final String EVENT_QUIET_MODE = "quietMode";
    public static final String EVENT_CONTACT = "contact";
    public static final String EVENT_CONVERSATION = "conversation";
    public static final String EVENT_VOICEMAIL = "voicemail";
    public static final String EVENT_NAVIGATION = "navigation";
    /**
     * The constant is named in the plural, but the string sent is the singular "setting".
     */
    public static final String EVENT_SETTINGS = "setting";
    public static final String EVENT_PRESENCE = "presence";
    public static final String EVENT_FTUE = "ftue";
    public static final String EVENT_IN_MEETING = "inMeeting";
    public static final String EVENT_IN_CALL = "inCall";
    public static final String EVENT_MEETING_JOIN = "meetingJoin";
    public static final String EVENT_SIGN_IN = "signIn";
    public static final String EVENT_SIGN_OUT = "signOut";

    ////events
    public static final String APP_RATING = "appRating";
    /**
     * Event names carry no EVENT_ prefix, which sets them apart from the category constants.
     */
    public static final String CALL_RATING = "callRating";
    public static final String MEETING_RATING = "meetingRating";
    public static final String SEARCH = "search";
    public static final String PUSH_TO_TALK = "pushToTalk";
    /**
     * The string differs from the constant name, and the string is what gets recorded.
     */
    public static final String PICKUPGROUP = "pickupNotification";
    /**
     * The recorded value is "supervision", not the constant name.
     */
    public static final String SUPERVISOR_CALL = "supervision";
    public static final String MEETING_LIST = "meetingList";
    public static final String LINE_APPEARANCE = "lineAppearance";
    public static final String QUEUE = "queue";
    public static final String REACTION = "reaction";
    public static final String NOTES = "notes";
    public static final String CHAT_SEARCH = "chatSearch";
}
