/*
 * Holds app-wide constant strings and limits: help and support endpoints, feature keywords, text
 * length caps and chat paging sizes.
 */
package com.valrivio.fuzeapp.util;

@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection", "UnusedDeclaration"})
public final class FuzeConstants
{
    public static final String URL_FUZE_NUMBERS = "https://www.vendor.example/numbers";
    // Relative paths whose %1$s slot is filled, through String.format, with an access token.
    public static final String URL_FORGOT_PASSWORD = "forgotPassword?accessToken=%1$s";
    public static final String URL_FORGOT_USERNAME = "forgotUsername?accessToken=%1$s";
    public static final String URL_FUZE_SUPPORT = "https://help.vendor.example/";

    public static final String URL_YELP = "https://www.yelp.com/biz/";

    public static final String SUPPORT_SEND_FEEDBACK = "androidfeedback@vendor.example";

    public static final int GROUP_NAME_MAX_CHARACTERS = 25;
    public static final int CUSTOM_MESSAGE_MAX_CHARACTERS = 30;
    public static final int MIN_CONFIDENCE = 9;
    public static final String WHISPER = "whisper";
    public static final String LISTEN = "listen";
    public static final String JOIN = "join";
    public static final String QS_RECENT_CALLS = "Recent_Calls";
    public static final int SIT_PAGE_SIZE = 15;

    // Chat paging limits
    public static final int CHAT_MESSAGE_PAGING_LIMIT = 30;
    // Derived from the regular page size: 30 * 3 = 90 messages on the first load.
    public static final int CHAT_MESSAGE_INITIAL_PAGING_LIMIT = CHAT_MESSAGE_PAGING_LIMIT * 3;
    public static final int CHAT_CONVERSATION_LIMIT = 100;
    // One below the conversation limit: 100 - 1 = 99.
    public static final int CHAT_REACTION_LIMIT = CHAT_CONVERSATION_LIMIT - 1;
    public static final int CHAT_MESSAGE_REACTIONS_LIMIT = 20;

    // The private constructor keeps the class a holder of static fields only.
    private FuzeConstants()
    {
        //prevent instantiation
    }
}
