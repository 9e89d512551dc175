/*
 * Keeps the app's per-user settings in the SharedPreferences held in the preferences field from
 * TransientSettings, and offers a typed getter and setter for each one. A typical setter gets an
 * Editor, writes one key, calls apply() and returns true. addRecenRoom, addRecentSearch,
 * clearRecentSearches, erasedRawEventItemHashCode and setEnvironment use the synchronous commit()
 * instead. Lists, maps and objects are stored as JSON through the shared Gson instance. Some
 * values are cached in fields after the first read: client ID, user agent, country code and parsed
 * call rules. Call rules reach preferences through setOptionsProperties, which calls
 * setOptionProperty and then setRules, and getRules parses them lazily through RuleHelper.
 */
package com.valrivio.fuzeapp.data.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.helper.RuleHelper;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.SystemUtils;
import com.valrivio.fuzeapp.data.util.UserUtils;
import com.valrivio.fuzeapp.domain.model.citadel.options.BaseUrls;
import com.valrivio.fuzeapp.domain.model.citadel.options.CallRule;
import com.valrivio.fuzeapp.domain.model.citadel.options.FeatureFlags;
import com.valrivio.fuzeapp.domain.model.meetings.User;
import com.valrivio.fuzeapp.domain.model.messaging.NGMessageQueue;
import com.valrivio.fuzeapp.domain.type.CallUsing;
import com.valrivio.fuzeapp.domain.type.DialerIntegration;
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode;
import com.valrivio.fuzeapp.domain.type.ThemesChooser;
import com.valrivio.fuzeapp.domain.type.VideoQualityMode;
import com.valrivio.fuzeapp.domain.type.synchronization.SyncStage;
import com.valrivio.fuzeapp.ui.ngchat.mentions.ChatSearchRecentModel;
import com.valrivio.fuzeapp.ui.ngchat.reactions.models.ReactionEmoji;
import com.valrivio.fuzeapp.ui.rooms.models.Room;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * This class contains the user global settings for the app that should be persisted
 */
public final class GlobalSettings extends TransientSettings {
  /**
   * Stored by constant name under "environment" by setEnvironment and read back by getEnvironment,
   * which uses LIVE when nothing is stored.
   */
  public enum Environment {
    STAGE, LIVE, DEV
  }

  /**
   * Public key names for callers outside this class. The methods here spell the same keys as
   * literals: CALL_USING is the "callUsing" key of getCallUsing, and MOBILE_NUMBER is the
   * "mobileNumber" key read by getCountryCode. Changing a constant's value without changing the
   * matching literal makes the two point at different entries.
   */
  public static final String CALL_USING = "callUsing";
  public static final String CARRIER_ONLY = "carrierOnly";
  public static final String GOOGLE_CALENDAR_BUSY = "googleCalendarBusy";
  public static final String GOOGLE_DRIVE = "googleDrive";
  public static final String IMPORT_GOOGLE_CONTACTS = "importGoogleContacts";
  public static final String IMPORT_OFFICE365_CONTACTS = "importOffice365Contacts";
  public static final String IMPORT_PHONE_CONTACTS = "importPhoneContacts";
  public static final String IMPORT_SALESFORCE_CONTACTS = "importSalesforceContacts";
  public static final String MEETING_PIN = "meetingPin";
  public static final String MOBILE_NUMBER = "mobileNumber";
  public static final String OFFICE365_CALENDAR_BUSY = "office365CalendarBusy";
  public static final String OFFICE365_ONEDRIVE = "office365OneDrive";
  public static final String RECOMMEND_CARRIER_CALL = "recomend_carrier_call";
  public static final String SHOULD_SEND_CHAT_ACTIVITY = "sendChatActivity";
  public static final String VOICEMAIL_ON_CARRIER = "voicemailOnCarrier";
  public static final String VOIP_AND_CARRIER = "voipAndCarrier";
  public static final String VOIP_ONLY = "voipOnly";
  public static final String VOIP_ON_CARRIER = "voipOnCarrier";

  /** The logger tag. */
  private static final String logTag = LogUtils.makeLogTag(GlobalSettings.class);

  /** The logger. */
  private static final LogUtils logger = LogUtils.getInstance();

  /** The JSON parser. */
  private static final Gson gson = new Gson();

  /**
   * Cached in memory only by getClientId, which asks UserUtils again for as long as this field is
   * empty.
   */
  private String clientId;
  /**
   * Built once by getUserAgent and then reused, so a locale change after the first call does not
   * show up in the string.
   */
  private String userAgent;
  /**
   * Filled lazily by getCountryCode. Once it is non-empty it is returned without asking the
   * telephony service or the phone number again.
   */
  private String countryCode;
  /**
   * Parsed call-rule cache for getRules. getRules, setRules and setOptionsProperties are all
   * synchronized, so they share this instance's lock.
   */
  private List<CallRule> rules;
  /**
   * Held in memory only, like prevCalledTime. Neither is written to preferences, so both are lost
   * when this object is recreated.
   */
  private String prevCalledNumber;
  private long prevCalledTime;
  /**
   * Used to reach the telephony service, the unique client ID and the application name.
   */
  private final Context context;

  /**
   * The preferences argument becomes the store that every getter and setter below reads or edits.
   */
  public GlobalSettings(Context context, SharedPreferences preferences) {
    this.context = context;
    this.preferences = preferences;
  }

  /**
   * Supplies the default region for phone-number parsing and the last fallback of getCountryCode.
   * Example: a default locale of en_US gives "US". A locale with only a language gives "ZZ".
   */
  private String getLocaleCountry() {
    String localeCountryCode = Locale.getDefault().getCountry();

    if (TextUtils.isEmpty(localeCountryCode)) { // Fallback when the locale has no country
      localeCountryCode = "ZZ";
    }
    return localeCountryCode;
  }


  /**
   * Only the "rules" name is handled. Any other name, and a null or empty one, is ignored without
   * error.
   */
  private void setOptionProperty(String name, String value) {
    if (!TextUtils.isEmpty(name)) {
      switch (name) {
        case "rules":
          setRules(value);
          break;
      }
    }
  }

  /**
   * Get the global instance of the settings from {@link SettingManager}.
   */
  public static GlobalSettings getInstance() {
    // Returns whatever object SettingManager holds; this class keeps no static instance of its
    // own.
    return SettingManager.getInstance().getGlobalSettings();
  }

  /**
   * Appends with no duplicate check and no size limit, so the stored JSON array grows with every
   * call until erasedRawEventItemHashCode removes the key.
   */
  public void addRawEventItemHashCode(int rawEventItemHashCode) {
    List<Integer> rawEventItemHashCodes = getRawEventItemHashCode();
    if (rawEventItemHashCodes == null) {
      // An absent or empty stored value gives null from the getter, so a fresh list is started
      // here.
      rawEventItemHashCodes = new ArrayList<>();
    }
    rawEventItemHashCodes.add(rawEventItemHashCode);
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putString("rawEventItemsHashCode", gson.toJson(rawEventItemHashCodes));
      // apply() updates the in-memory preferences at once and writes to disk in the background, so
      // an immediate getRawEventItemHashCode already sees the new code.
      editor.apply();
    }
  }


  /**
   * Keeps at most 3 rooms, most recent first. Example: [A, B, C] plus B moves B to the front,
   * giving [B, A, C];
   * [A, B, C] plus D gives [D, A, B]. Returns true after commit() without checking commit()'s
   * result.
   */
  public boolean addRecenRoom(Room currentSelectedRoom) {
    Editor editor = preferences.edit();
    if (editor != null) {
      List<Room> recentSelectedRoom = getRecentRooms();
      // Only reached when 4 entries are stored. It cuts the list back to 3 before the normal cap
      // below.
      if (recentSelectedRoom.size() == 4) {
        recentSelectedRoom.remove(recentSelectedRoom.size() - 1);
      }
      // Removing the equal entry before the insert at index 0 keeps each room in the list at most
      // once.
      if (recentSelectedRoom.contains(currentSelectedRoom)) {
        recentSelectedRoom.remove(currentSelectedRoom);
      } else {
        if (recentSelectedRoom.size() == 3) {
          recentSelectedRoom.remove(recentSelectedRoom.size() - 1);
        }
      }

      recentSelectedRoom.add(0, currentSelectedRoom);
      editor.putString("recentSelectedRoom", gson.toJson(recentSelectedRoom));
      // commit() writes synchronously on the calling thread, unlike the apply() used by most
      // setters here.
      editor.commit();
      return true;
    }

    return false;
  }

  /**
   * Uses the same most-recent-first scheme as addRecenRoom, capped at 10 under
   * "messagesRecentSearchv2". Example: with S1..S10 stored, adding a new S11 drops S10 and gives
   * [S11, S1..S9]. Adding the existing S5 instead moves it to the front, giving [S5, S1..S4,
   * S6..S10]. Writes with commit().
   */
  public boolean addRecentSearch(ChatSearchRecentModel currentRecentItem) {
    Editor editor = preferences.edit();
    if (editor != null) {
      List<ChatSearchRecentModel> recentSearch = getRecentSearches();
      // Trims an 11-entry list to 10 before the normal cap below is applied.
      if (recentSearch.size() == 11) {
        recentSearch.remove(recentSearch.size() - 1);
      }
      if (recentSearch.contains(currentRecentItem)) {
        recentSearch.remove(currentRecentItem);
      } else {
        if (recentSearch.size() == 10) {
          recentSearch.remove(recentSearch.size() - 1);
        }
      }
      recentSearch.add(0, currentRecentItem);
      editor.putString("messagesRecentSearchv2", gson.toJson(recentSearch));
      editor.commit();
      return true;
    }
    return false;
  }


  /**
   * Reads the stored enum name, with ENABLED as the default for a missing key. A stored string
   * that names no constant makes valueOf throw, and the catch maps that case to ENABLED as well.
   */
  DialerIntegration getNativeDialerIntegration() {
    DialerIntegration value;
    try {
      value = DialerIntegration.valueOf(preferences.getString("nativeDialerIntegration", String.valueOf(DialerIntegration.ENABLED)));
    } catch (Exception e) {
      value = DialerIntegration.ENABLED;
    }
    return value;
  }

  @Override
  public void clear() {
    // Removes each named key through the inherited clear(String...). Keys not named here keep
    // their values; examples are "theme", "environment", "referral_checked", "recentSelectedRoom"
    // and "ftue911Number".
    clear(
      "debug",
      "voicemailOnCarrier",
      "nativeDialerIntegration",
      "mobileNumber",
      "meetingPin",
      "rawEventItemsHashCode",
      "meetingsReminder",
      "voipOnly",
      "carrierOnly",
      "voipAndCarrier",
      "sendChatActivity",
      "importPhoneContacts",
      "importGoogleContacts",
      "googleCalendarBusy",
      "googleDrive",
      "office365CalendarBusy",
      "importOffice365Contacts",
      "office365OneDrive",
      "importSalesforceContacts",
      "rules",
      "dialerOptionRemembered",
      "externalSourcesTimestamp",
      "externalSourcesRevision",
      "suggestionContactSearch",
      "FirstSyncCompleted",
      "LastSyncStage",
      "shouldshowsyncbanner",
      "SyncedLocalDataTimestampV2",
      "AvatarUploadToContactivePending",
      "AvatarUploadToXMPPPending",
      "CallLogsTimestamp",
      "HideConversationDialog",
      "languagePreference",
      "signInEventSent",
      "signInEventSentV2",
      "sipActive",
      "ftuePhoneNumber",
      "messageQueue",
      "JoinAudioOption",
      "JoinAudioAutoJoinOption",
      "recomend_carrier_call",
      "video_quality_mode",
      "user_meeting_preferences",
      "disable_chat_and_meeting_surveys",
      "conversations_delta_timestamp",
      "notification_events_version",
      "messagesRecentSearch",
      "messagesRecentSearchv2",
      "drivingMode",
      "hideTextFormatGuide",
      "base_urls_preferences",
      "meeting_auth_status",
      "default_iso_code",
      "consecutive_call_ratings",
      "store_rating_last_show_time",
      "pref_room_account",
      "call_queue_selected_sign_in",
      "reccently_used_reactions",
      "labs_feature_flags_override",
      "last_whats_new_revision_seen",
      "enable_delegate_pg",
      "sipActiveNotified",
      "e911BannerDismissed",
      "conversation_id_with_walkie_talkie"
    );
  }

  /**
   * Stores an empty JSON array rather than removing the key, and getRecentSearches parses that
   * back to an empty list. Writes with commit().
   */
  public boolean clearRecentSearches() {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putString("messagesRecentSearchv2", gson.toJson(new ArrayList<ChatSearchRecentModel>()));
      editor.commit();
      return true;
    }
    return false;
  }

  public final String conversationInWalkieTalkie() {
    // Returns null when no conversation ID is stored, including after
    // setConversationInWalkieTalkie(null).
    return preferences.getString("conversation_id_with_walkie_talkie", null);
  }

  /**
   * Removes the key with a synchronous commit(). After this, getRawEventItemHashCode returns null
   * until a code is added again.
   */
  public void erasedRawEventItemHashCode() {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.remove("rawEventItemsHashCode");
      editor.commit();
    }
  }

  public int getAppVersionCode() {
    return SystemUtils.getVersionCode();
  }

  /**
   * Returns null until setBaseUrl has stored a value. Otherwise Gson rebuilds a BaseUrls object
   * from the stored JSON.
   */
  public BaseUrls getBaseUrls() {
    String baseUrlJson = preferences.getString("base_urls_preferences", null);
    if (baseUrlJson != null) {
      return gson.fromJson(baseUrlJson, BaseUrls.class);
    }
    return null;
  }

  /**
   * When nothing is stored, the default is the current time at the moment of the call, so two
   * reads before the first write can return different values.
   */
  public long getCallLogsTimestampLastSynced() {
    return preferences.getLong("CallLogsTimestamp", System.currentTimeMillis());
  }

  /**
   * Missing and unreadable values both become VOIP_OR_CARRIER. The string default covers a missing
   * key. The catch covers a stored name with no matching constant, including the "null" that
   * setCallUsing(null) writes.
   */
  public CallUsing getCallUsing() {
    CallUsing callUsing;
    try {
      callUsing = CallUsing.valueOf(preferences.getString("callUsing", String.valueOf(CallUsing.VOIP_OR_CARRIER)));
    } catch (Exception e) {
      callUsing = CallUsing.VOIP_OR_CARRIER;
    }

    return callUsing;
  }

  /**
   * The ID comes from UserUtils.getUniqueID and is kept only in the field, so a new instance asks
   * for it again.
   */
  public String getClientId() {
    if (TextUtils.isEmpty(clientId)) {
      clientId = UserUtils.getUniqueID(context);
    }
    return clientId;
  }

  public int getConsecutiveCallRatings() {
    return preferences.getInt("consecutive_call_ratings", 0);
  }

  public long getConversationsDeltaTimestamp() {
    return preferences.getLong("conversations_delta_timestamp", 0L);
  }

  /**
   * Tries each source in turn and stops at the first non-empty one: network country ISO, SIM
   * country ISO, region of the stored mobile number, then the locale country. Example: with no
   * network ISO and a SIM ISO of "de", the result is "DE". The result is cached in countryCode.
   */
  public String getCountryCode() {
    if (TextUtils.isEmpty(countryCode)) {
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

      if (telephonyManager != null && telephonyManager.getNetworkCountryIso() != null) {
        // Upper-cased with the default locale, so "us" becomes "US".
        countryCode = telephonyManager.getNetworkCountryIso().toUpperCase(Locale.getDefault());
      }

      if (TextUtils.isEmpty(countryCode) && telephonyManager != null && telephonyManager.getSimCountryIso() != null) {
        countryCode = telephonyManager.getSimCountryIso().toUpperCase(Locale.getDefault());
      }

      if (TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(preferences.getString("mobileNumber", null))) { // Check if it is possible to extract country code from the phone number
        try {
          PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

          // The locale country serves as the default region for numbers without an international
          // prefix. getRegionCodeForNumber returns null for a number it cannot place, which leaves
          // the locale fallback below to fill the value.
          countryCode = phoneUtil.getRegionCodeForNumber(phoneUtil.parse(preferences.getString("mobileNumber", null), getLocaleCountry()));
        } catch (Exception e) {
          // A parse failure is logged, and the method falls through to the locale fallback.
          logger.error(logTag, "Error getting Country Code: Parse phone number", e);
        }
      }

      if (TextUtils.isEmpty(countryCode)) { // Country code is based on localization
        countryCode = getLocaleCountry();
      }
    }
    return countryCode;
  }

  public String getDefaultIsoCode() {
    return preferences.getString("default_iso_code", null);
  }

  /**
   * Returns a boxed preference value, which is false when nothing is stored.
   */
  public final Boolean getDontShowLogoutWarningAnymore() {
    return preferences.getBoolean("dont_show_logout_dialog", false);
  }

  /**
   * There is no catch here. A stored string that names no Environment constant makes valueOf throw
   * IllegalArgumentException to the caller.
   */
  public Environment getEnvironment() {
    return Environment.valueOf(preferences.getString("environment", Environment.LIVE.name()));
  }

  public int getExternalSourcesRevision() {
    return preferences.getInt("externalSourcesRevision", 0);
  }

  public long getExternalSourcesTimestampLastSynced() {
    return preferences.getLong("externalSourcesTimestamp", 0);
  }

  /**
   * As with getEnvironment, an unknown stored name throws; a missing key gives VOIP.
   */
  public MeetingAudioMode getJoinAudioOption() {
    return MeetingAudioMode.valueOf(preferences.getString("JoinAudioOption", MeetingAudioMode.VOIP.name()));
  }

  /**
   * Returns null both when nothing is stored and when the stored JSON is "null".
   * setLabsFeatureFlagsOverride(null) writes "null", because Gson serializes null that way.
   */
  public final FeatureFlags getLabsFeatureFlagsOverride() {
    final String flagsJson = preferences.getString("labs_feature_flags_override", null);

    if (TextUtils.isEmpty(flagsJson)) {
      return null;
    }

    return gson.fromJson(flagsJson, FeatureFlags.class);
  }

  public String getLanguage() {
    return preferences.getString("languagePreference", null);
  }

  public long getLastSuccessfulLocalDataSyncTimestamp() {
    return preferences.getLong("SyncedLocalDataTimestampV2", 0);
  }

  /**
   * The "" default names no constant, so a missing key also throws IllegalArgumentException and
   * ends up as IMPORTING_CONTACTS.
   */
  public SyncStage getLastSyncStage() {
    try {
      return SyncStage.valueOf(preferences.getString("LastSyncStage", ""));
    } catch (IllegalArgumentException e) {
      return SyncStage.IMPORTING_CONTACTS;
    }
  }

  /**
   * Returns an empty string, not null, when no PIN is stored.
   */
  public String getMeetingPin() {
    return preferences.getString("meetingPin", "");
  }

  /**
   * Returns null when nothing was ever stored, so callers must handle null as well as an empty
   * map.
   */
  public LinkedHashMap<String, NGMessageQueue> getMessageQueue() {
    String queue = preferences.getString("messageQueue", null);

    if (queue == null) {
      return null;
    }

    // The anonymous TypeToken subclass keeps the generic key and value types that erasure would
    // drop. Entries therefore come back as NGMessageQueue objects in a LinkedHashMap, which keeps
    // the stored order.
    Type TYPE = new com.google.gson.reflect.TypeToken<LinkedHashMap<String, NGMessageQueue>>() {
    }.getType();

    return new Gson().fromJson(queue, TYPE);
  }

  public int getNotificationEventsVersion() {
    return preferences.getInt("notification_events_version", 0);
  }

  public String getPrevCalledNumber() {
    return prevCalledNumber;
  }

  public long getPrevCalledTime() {
    return prevCalledTime;
  }

  /**
   * Returns null, not an empty list, when the key is absent or empty. addRawEventItemHashCode
   * handles that case by starting a new list.
   */
  public List<Integer> getRawEventItemHashCode() {
    final String stringRawEventItemsHashCode = preferences.getString("rawEventItemsHashCode", null);
    List<Integer> rawEventItemsHashCode = null;
    if (!TextUtils.isEmpty(stringRawEventItemsHashCode)) {
      rawEventItemsHashCode = gson.fromJson(stringRawEventItemsHashCode, new com.google.gson.reflect.TypeToken<List<Integer>>() {
      }.getType());
    }
    return rawEventItemsHashCode;
  }

  /**
   * Returns an empty list when nothing is stored. Gson builds an ArrayList for a List target, and
   * addRecenRoom removes and inserts entries on the result.
   */
  public List<Room> getRecentRooms() {
    String stringRecentSelectedRoom = preferences.getString("recentSelectedRoom", "");
    if (TextUtils.isEmpty(stringRecentSelectedRoom)) {
      return new ArrayList<>();
    } else {
      return gson.fromJson(stringRecentSelectedRoom, new com.google.gson.reflect.TypeToken<List<Room>>() {
      }.getType());
    }
  }

  public List<ChatSearchRecentModel> getRecentSearches() {
    String messagesRecentSearch = preferences.getString("messagesRecentSearchv2", "");
    if (TextUtils.isEmpty(messagesRecentSearch)) {
      return new ArrayList<>();
    } else {
      try {
        return gson.fromJson(messagesRecentSearch, new com.google.gson.reflect.TypeToken<List<ChatSearchRecentModel>>() {
        }.getType());
      } catch (Exception e) {
        // A malformed stored value is logged and treated as an empty history, so the caller does
        // not fail.
        logger.error(logTag, "error parsing JSON", e);
        return new ArrayList<>();
      }
    }
  }

  public final ArrayList<ReactionEmoji> getRecentlyUsedReactions() {
    String recentReactionsJson = preferences.getString("reccently_used_reactions", "");
    // Gson returns null for the empty default string. A missing key therefore reaches the null
    // check below and yields a new empty list.
    ArrayList<ReactionEmoji> recentReactions = gson.fromJson(recentReactionsJson, (new com.google.gson.reflect.TypeToken<ArrayList<ReactionEmoji>>() {
    }).getType());
    return recentReactions != null ? recentReactions : new ArrayList<>();
  }

  /**
   * Entries are stored oldest first, because setRecentsContactSearch appends new names at the end.
   */
  public List<String> getRecentsContactsSearch() {
    String stringContacts = preferences.getString("suggestionContactSearch", "");
    if (TextUtils.isEmpty(stringContacts)) {
      return new ArrayList<>();
    } else {
      return gson.fromJson(stringContacts, new com.google.gson.reflect.TypeToken<List<String>>() {
      }.getType());
    }
  }

  public final boolean getReferralChecked() {
    return preferences.getBoolean("referral_checked", false);
  }

  /**
   * @return the call rules, parsed from the stored 'rules' option when not cached yet
   */
  public synchronized List<CallRule> getRules() {
    // The cache is refilled only while it is null or empty. Once a non-empty list is held, later
    // calls return it without reading preferences.
    if (rules == null || rules.isEmpty()) {
      String ruleStr = preferences.getString("rules", null);
      if (!TextUtils.isEmpty(ruleStr)) {
        try {
          rules = RuleHelper.parseRules(ruleStr);
        } catch (Exception ex) {
          // Any parse failure leaves the cache null. The caller gets null, and the next call tries
          // parsing again.
          rules = null;
        }
      }
    }
    return rules;
  }

  /**
   * With nothing stored, Gson receives "" and returns null, so this can return null; there is no
   * empty-list fallback here.
   */
  public final List<String> getSelectedCallQueuesForSignIn() {
    String stringQueues = preferences.getString("call_queue_selected_sign_in", "");
    return gson.fromJson(stringQueues, new com.google.gson.reflect.TypeToken<List<String>>() {
    }.getType());
  }

  public long getStoreRatingLastShowTime() {
    return preferences.getLong("store_rating_last_show_time", 0);
  }

  public final ThemesChooser getTheme() {
    final String savedTheme = preferences.getString("theme", null);
    // A missing key gives SYSTEM_DEFAULT. A stored name with no ThemesChooser constant makes
    // valueOf throw.
    return savedTheme != null ? ThemesChooser.valueOf(savedTheme) : ThemesChooser.SYSTEM_DEFAULT;
  }

  /**
   * Builds "<app name>/<version with code> (Linux; U; Android <release>;<language
   * tag>;<manufacturer>;<model>)". Example: language "en" with country "US" gives "en-US", "en"
   * alone gives "en", and an empty language gives "undefined".
   */
  public String getUserAgent() {
    if (TextUtils.isEmpty(userAgent)) {
      // The 20 is only the builder's starting capacity; it grows as the parts are appended.
      StringBuilder sbuilder = new StringBuilder(20);
      sbuilder.append(SystemUtils.getApplicationName(context));
      sbuilder.append('/');
      sbuilder.append(SystemUtils.getVersionNameWithCode());
      sbuilder.append(" (Linux; U; Android ").append(Build.VERSION.RELEASE).append(';');
      Locale locale = Locale.getDefault();
      String language = locale.getLanguage();
      if (!TextUtils.isEmpty(language)) {
        String country = locale.getCountry();
        if (TextUtils.isEmpty(country)) {
          sbuilder.append(language);
        } else {
          sbuilder.append(language).append('-').append(country);
        }
      } else {
        sbuilder.append("undefined");
      }
      sbuilder.append(';').append(Build.MANUFACTURER);
      sbuilder.append(';').append(Build.MODEL);
      sbuilder.append(')');
      userAgent = sbuilder.toString();
    }
    return userAgent;
  }

  /**
   * Returns null when nothing is stored, otherwise the User that Gson parses from the stored JSON.
   */
  public User getUserMeetingPreferences() {
    String userJson = preferences.getString("user_meeting_preferences", null);

    if (userJson == null) {
      return null;
    }

    return gson.fromJson(userJson, User.class);
  }

  public VideoQualityMode getVideoQualityMode() {
    // The mode is stored as its integer value rather than its name. The default is HIGH's value,
    // and VideoQualityMode.get turns the number back into a mode.
    int value = preferences.getInt("video_quality_mode", VideoQualityMode.HIGH.getValue());
    return VideoQualityMode.get(value);
  }

  public boolean hideTextFormatGuide() {
    return preferences.getBoolean("hideTextFormatGuide", false);
  }

  /**
   * Reads "ftue911Number", the key that set911FTUEDone writes.
   */
  public boolean is911FTUEDone() {
    return preferences.getBoolean("ftue911Number", false);
  }

  /**
   * Defaults to true, so the device counts as active for calls until
   * setAsActiveDeviceForCalls(false) is stored.
   */
  public boolean isActiveDeviceForCalls() {
    return preferences.getBoolean("sipActive", true);
  }

  public boolean isActiveDeviceForCallsNotified() {
    return preferences.getBoolean("sipActiveNotified", false);
  }

  public boolean isAvatarUploadToContactivePending() {
    return preferences.getBoolean("AvatarUploadToContactivePending", false);
  }

  /**
   * isCallUsingCarrier, isCallUsingVOIP and isCallUsingVOIPOrCarrier all compare against
   * getCallUsing. An unreadable stored value therefore counts as VOIP_OR_CARRIER, and only
   * isCallUsingVOIPOrCarrier is true for it.
   */
  public boolean isCallUsingCarrier() {
    return getCallUsing().equals(CallUsing.CARRIER_ONLY);
  }

  public boolean isCallUsingVOIP() {
    return getCallUsing().equals(CallUsing.VOIP_ONLY);
  }

  public boolean isCallUsingVOIPOrCarrier() {
    return getCallUsing().equals(CallUsing.VOIP_OR_CARRIER);
  }

  public boolean isDebugMode() {
    return preferences.getBoolean("debug", false);
  }

  public boolean isDelegatePGEnabled() {
    return preferences.getBoolean("enable_delegate_pg", false);
  }

  public boolean isDrivingModeEnabled() {
    return preferences.getBoolean("drivingMode", false);
  }

  public boolean isE911BannerDismissed() {
    return preferences.getBoolean("e911BannerDismissed", false);
  }

  public boolean isFirstSyncCompleted() {
    return preferences.getBoolean("FirstSyncCompleted", false);
  }

  public boolean isImportPhoneContacts() {
    return preferences.getBoolean("importPhoneContacts", false);
  }

  public boolean isMeetingAutoJoinEnabled() {
    return preferences.getBoolean("JoinAudioAutoJoinOption", false);
  }

  public boolean isMeetingsApiAuthenticated() {
    return preferences.getBoolean("meeting_auth_status", false);
  }

  /**
   * Defaults to true, so reminders are on until setIsMeetingsReminderEnabled(false) is stored.
   */
  public boolean isMeetingsReminderEnabled() {
    return preferences.getBoolean("meetingsReminder", true);
  }

  public boolean isNativeDialerIntegrationFourDigit() {
    // Goes through getNativeDialerIntegration, so missing or unreadable values count as ENABLED
    // and make this false.
    return getNativeDialerIntegration().equals(DialerIntegration.FOUR_DIGIT);
  }

  public boolean isPhoneNumberFTUEDone() {
    return preferences.getBoolean("ftuePhoneNumber", false);
  }

  public boolean isQuietModeIntroductionShown() {
    return preferences.getBoolean("quietModeIntroShown", false);
  }

  public boolean isRecommentCarrierCallEnabled() {
    return preferences.getBoolean("recomend_carrier_call", true);
  }

  /**
   * Reads "pref_room_account"; no setter in this class writes that key.
   */
  public boolean isRoomSimulationActive() {
    return preferences.getBoolean("pref_room_account", false);
  }

  public boolean isSendChatActivityEnabled() {
    return preferences.getBoolean("sendChatActivity", true);
  }

  public boolean isSignInEventSent() {
    // Falls back to the older "signInEventSent" key. If "signInEventSentV2" was never written, the
    // result is true whenever the older key exists, whatever its value. setSignInEventSent writes
    // only the V2 key.
    return preferences.getBoolean("signInEventSentV2", preferences.contains("signInEventSent"));
  }

  public boolean isVoicemailOnCarrier() {
    return preferences.getBoolean("voicemailOnCarrier", false);
  }

  public boolean isVoipOnCarrier() {
    // When the call feature is enabled and the account is a room account, this returns true
    // without reading the stored flag. Otherwise it returns the stored "voipOnCarrier" flag, which
    // defaults to true.
    return ((UserCapabilities.isCallFeatureEnabled() && UserCapabilities.isRoomAccount()) ? true : preferences.getBoolean("voipOnCarrier", true));
  }

  public final int lastWhatsNewRevisionSeen() {
    return preferences.getInt("last_whats_new_revision_seen", 0);
  }

  /**
   * All four removals go through one Editor and a single apply(), so they take effect together.
   * Other keys, callUsing included, keep their values. True only means an editor was obtained.
   */
  public boolean reset() {
    boolean result = false;
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.remove("sip.u")
        .remove("sip.p.v3")
        .remove("sip.d")
        .remove("rules");
      editor.apply();
      result = true;
    }
    return result;
  }

  public boolean set911FTUEDone(boolean value) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("ftue911Number", value);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setAsActiveDeviceForCalls(boolean value) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("sipActive", value);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setAsActiveDeviceForCallsNotified(boolean value) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("sipActiveNotified", value);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setAvatarUploadToContactivePending(boolean value) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("AvatarUploadToContactivePending", value);
      editor.apply();
      return true;
    }
    return false;
  }

  public void setBaseUrl(final BaseUrls baseUrls) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putString("base_urls_preferences", gson.toJson(baseUrls));
      editor.apply();
    }
  }

  public boolean setCallLogsTimestampLastSynced(long callLogsTimestamp) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putLong("CallLogsTimestamp", callLogsTimestamp);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setCallUsing(CallUsing callUsing) {
    Editor editor = preferences.edit();
    if (editor != null) {
      // String.valueOf turns a null argument into "null", and getCallUsing reads that back as
      // VOIP_OR_CARRIER.
      editor.putString("callUsing", String.valueOf(callUsing));
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setConsecutiveCallRatings(int value) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putInt("consecutive_call_ratings", value);
      editor.apply();
      return true;
    }
    return false;
  }

  public final void setConversationInWalkieTalkie(String conversationId) {
    Editor editor = preferences.edit();
    if (editor != null) {
      // Passing null to putString is the same as removing the key, so conversationInWalkieTalkie
      // then returns null.
      editor.putString("conversation_id_with_walkie_talkie", conversationId);
      editor.apply();
    }
  }

  public void setConversationsDeltaTimestamp(long value) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putLong("conversations_delta_timestamp", value);
      editor.apply();
    }
  }

  public boolean setDebugMode(boolean flag) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("debug", flag);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setDefaultIsoCode(final String defaultIso) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putString("default_iso_code", defaultIso);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setDelegatePGEnabled(boolean enabled) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("enable_delegate_pg", enabled);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setDisplayHideConversationWarning(boolean isConfirmed) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("HideConversationDialog", isConfirmed);
      editor.apply();
      return true;
    }
    return false;
  }

  public final void setDontShowLogoutWarningAnymore(final Boolean dontShowLogoutWarningAnymore) {
    Editor editor = preferences.edit();

    if (editor != null) {
      // Unboxing a null argument for putBoolean throws NullPointerException, so callers must pass
      // a non-null value.
      editor.putBoolean("dont_show_logout_dialog", dontShowLogoutWarningAnymore);

      editor.apply();
    }
  }

  public boolean setDrivingMode(boolean flag) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("drivingMode", flag);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setE911BannerDismissed(boolean flag) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("e911BannerDismissed", flag);
      editor.apply();
      return true;
    }
    return false;
  }

  public void setEnvironment(Environment env) {
    Editor editor = preferences.edit();
    if (editor != null) {
      // env must be non-null, because name() is called on it. commit() below persists the change
      // before returning.
      editor.putString("environment", env.name());
      editor.commit();
    }
  }

  public boolean setExternalSourcesRevision(int value) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putInt("externalSourcesRevision", value);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setExternalSourcesTimestampLastSynced(long externalSourcesTimestamp) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putLong("externalSourcesTimestamp", externalSourcesTimestamp);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setFirstSyncCompleted(boolean value) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("FirstSyncCompleted", value);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setHideTextFormatGuide(boolean hide) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("hideTextFormatGuide", hide);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setImportNativeContacts(boolean checkboxUsePhoneContact) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("importPhoneContacts", checkboxUsePhoneContact);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setIsMeetingsReminderEnabled(boolean areMeetingRemindersEnabled) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("meetingsReminder", areMeetingRemindersEnabled);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setIsQuietModeIntroductionShown(boolean isQuietModeIntroScreenShown) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("quietModeIntroShown", isQuietModeIntroScreenShown);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setJoinAudioOption(MeetingAudioMode option) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putString("JoinAudioOption", option.name());
      editor.apply();
      return true;
    }
    return false;
  }

  public final boolean setLabsFeatureFlagsOverride(FeatureFlags featureFlags) {
    // Stores the whole object as JSON, replacing any earlier override rather than merging with it.
    final String flagsJson = gson.toJson(featureFlags);
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putString("labs_feature_flags_override", flagsJson);
      editor.apply();
      return true;
    }
    return false;
  }

  /**
   * Stores the argument as it is under "languagePreference" for getLanguage. The cached
   * countryCode field is left unchanged.
   */
  public void setLanguage(String countryCode) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putString("languagePreference", countryCode);
      editor.apply();
    }
  }

  public boolean setLastStage(SyncStage syncStage) {
    Editor editor = preferences.edit();
    if (editor != null) {
      // name() needs a non-null stage. The stored name is the string that getLastSyncStage parses.
      editor.putString("LastSyncStage", syncStage.name());
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setLastSuccessfulLocalDataSyncTimestamp(long timestamp) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putLong("SyncedLocalDataTimestampV2", timestamp);
      editor.apply();
      return true;
    }
    return false;
  }

  public final void setLastWhatsNewRevisionSeen(final int revision) {
    final Editor editor = preferences.edit();

    if (editor != null) {
      editor.putInt("last_whats_new_revision_seen", revision);
      editor.apply();
    }
  }

  public boolean setMeetingAutoJoinEnabled(boolean isEnabled) {
    Editor editor = preferences.edit();

    if (editor != null) {
      editor.putBoolean("JoinAudioAutoJoinOption", isEnabled);
      editor.apply();
      return true;
    }

    return false;
  }

  public void setMeetingPin(String pin) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putString("meetingPin", pin);
      editor.apply();
    }
  }

  public boolean setMeetingsAuthStatus(boolean meetingsAuthStatus) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("meeting_auth_status", meetingsAuthStatus);
      editor.apply();
      return true;
    }
    return false;
  }

  public void setMessageQueue(LinkedHashMap<String, NGMessageQueue> messageQueue) {
    Editor editor = preferences.edit();
    if (editor != null) {
      // Serialized as a JSON object keyed by the map's keys, which getMessageQueue reads back into
      // a LinkedHashMap.
      editor.putString("messageQueue", gson.toJson(messageQueue));
      editor.apply();
    }
  }

  public boolean setNativeDialerIntegration(DialerIntegration nativeDialerIntegration) {
    Editor editor = preferences.edit();
    if (editor != null) {
      // A null argument is stored as "null", which getNativeDialerIntegration maps to ENABLED.
      editor.putString("nativeDialerIntegration", String.valueOf(nativeDialerIntegration));
      editor.apply();
      return true;
    }
    return false;
  }

  public void setNotificationEventsVersion(int notificationEventsVersionToUpdate) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putInt("notification_events_version", notificationEventsVersionToUpdate);
      editor.apply();
    }
  }

  /**
   * Returns true for any non-empty map, even one with no "rules" entry. A null or empty map
   * returns false and changes nothing.
   */
  public synchronized boolean setOptionsProperties(Map<String, String> properties) {
    boolean result = false;
    if (properties != null && properties.size() != 0) {
      Set<Map.Entry<String, String>> entries = properties.entrySet();
      for (Map.Entry<String, String> property : entries)
        setOptionProperty(property.getKey(), property.getValue());
      result = true;
    }
    return result;
  }

  public boolean setPhoneNumberFTUEDone(boolean complete) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("ftuePhoneNumber", complete);
      editor.apply();
      return true;
    }
    return false;
  }

  public void setPrevCalledNumber(String prevCalledNumber) {
    // Only sets the field; nothing is written to preferences.
    this.prevCalledNumber = prevCalledNumber;
  }

  public void setPrevCalledTime(long prevCalledTime) {
    this.prevCalledTime = prevCalledTime;
  }

  public final boolean setRecentlyUsedReactions(ArrayList<ReactionEmoji> recentReactions) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putString("reccently_used_reactions", gson.toJson(recentReactions));
      editor.apply();
      return true;
    }
    return false;
  }

  /**
   * Keeps the list free of duplicates, capped at 10, with new names appended at the end. Example:
   * with [c1..c10] stored, adding c11 drops c10 and gives [c1..c9, c11]. Adding the existing c5 to
   * that full list drops c10 and adds nothing, leaving nine entries.
   */
  public boolean setRecentsContactSearch(String currentContact) {
    Editor editor = preferences.edit();
    if (editor != null) {
      List<String> recentSearch = getRecentsContactsSearch();
      // This removal runs before the duplicate check, so it happens even when currentContact is
      // already in the list.
      if (recentSearch.size() == 10) {
        recentSearch.remove(recentSearch.size() - 1);
      }
      if (!recentSearch.contains(currentContact)) {
        recentSearch.add(currentContact);
      }
      editor.putString("suggestionContactSearch", gson.toJson(recentSearch));
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setRecommentCarrierCall(boolean value) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("recomend_carrier_call", value);
      editor.apply();
      return true;
    }
    return false;
  }

  public final void setReferralChecked(final boolean referer) {
    Editor editor = preferences.edit();

    if (editor != null) {
      editor.putBoolean("referral_checked", referer);
      editor.apply();
    }
  }

  public synchronized boolean setRules(String ruleStr) {
    Editor editor = preferences.edit();
    boolean result = false;
    if (editor != null) {
      // A null or empty string removes the key instead of storing an empty value. Only the stored
      // string changes here; the parsed list that getRules holds in memory stays as it is.
      if (TextUtils.isEmpty(ruleStr)) {
        editor.remove("rules");
      } else {
        editor.putString("rules", ruleStr);
      }
      editor.apply();
      result = true;
    }
    return result;
  }

  public final boolean setSelectedCallQueuesForSignIn(List<String> selectedQueues) {
    Editor editor = preferences.edit();
    if (editor != null) {
      // A null list is stored as "null", which getSelectedCallQueuesForSignIn reads back as null.
      editor.putString("call_queue_selected_sign_in", gson.toJson(selectedQueues));
      editor.apply();
      return true;
    }
    return false;
  }

  public final boolean setShouldAskForMobilePhone(boolean value) {
    Editor editor = preferences.edit();
    if (editor != null) {
      // Writes "mobilePhonePresent", the key that shouldAskForMobilePhone reads with a default of
      // true.
      editor.putBoolean("mobilePhonePresent", value);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setShouldDisableCallAndMeetingSurveys(boolean value) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("disable_chat_and_meeting_surveys", value);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setShouldShowSyncBanner(boolean shouldShowBanner) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("shouldshowsyncbanner", shouldShowBanner);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setSignInEventSent(boolean signInEventSent) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("signInEventSentV2", signInEventSent);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setSkipVoipOverDataFTUE(boolean skip) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("skip_voip_over_data_ftue", skip);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setStoreRatingLastShowTime(long timestamp) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putLong("store_rating_last_show_time", timestamp);
      editor.apply();
      return true;
    }
    return false;
  }

  public final void setTheme(final ThemesChooser theme) {
    Editor editor = preferences.edit();
    if (editor != null) {
      // name() needs a non-null theme. getTheme parses the stored name back into a ThemesChooser.
      editor.putString("theme", theme.name());
      editor.apply();
    }
  }

  public void setUserMeetingPreferences(User user) {
    Editor editor = preferences.edit();

    if (editor != null) {
      // A null user is stored as the JSON "null", which getUserMeetingPreferences parses back to
      // null.
      editor.putString("user_meeting_preferences", gson.toJson(user));
      editor.apply();
    }
  }

  public boolean setVideoQualityMode(VideoQualityMode videoQuality) {
    Editor editor = preferences.edit();
    if (editor != null) {
      // Stores getValue() as an int, which getVideoQualityMode maps back to a mode.
      editor.putInt("video_quality_mode", videoQuality.getValue());
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setVoicemailOnCarrier(boolean value) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("voicemailOnCarrier", value);
      editor.apply();
      return true;
    }
    return false;
  }

  public boolean setVoipOnCarrier(boolean value) {
    Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("voipOnCarrier", value);
      editor.apply();
      return true;
    }
    return false;
  }

  public final boolean shouldAskForMobilePhone() {
    // Defaults to true, so this keeps asking until setShouldAskForMobilePhone(false) is stored.
    return preferences.getBoolean("mobilePhonePresent", true);
  }

  public boolean shouldDisableCallAndMeetingSurveys() {
    return preferences.getBoolean("disable_chat_and_meeting_surveys", false);
  }

  public boolean shouldDisplayHideConversationWarning() {
    // Defaults to true. setDisplayHideConversationWarning writes the same "HideConversationDialog"
    // key.
    return preferences.getBoolean("HideConversationDialog", true);
  }

  public boolean shouldShowSyncBanner() {
    // Defaults to true until setShouldShowSyncBanner(false) is stored.
    return preferences.getBoolean("shouldshowsyncbanner", true);
  }

  public boolean skipVoipOverDataFTUE() {
    // Reads the key that setSkipVoipOverDataFTUE writes; the default is false.
    return preferences.getBoolean("skip_voip_over_data_ftue", false);
  }
}
