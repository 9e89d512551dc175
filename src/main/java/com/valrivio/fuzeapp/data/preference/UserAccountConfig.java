/*
 * Caches the signed-in user's profile fields, backed by shared preferences. Each getter reloads
 * its field from preferences only while the cached value is null or empty. Setters write through,
 * mostly with apply, refresh any matching cache field and return false when no editor is
 * available. Setters differ on empty input: some reject it, some store an empty string, and
 * setServerURL removes the key. Phone numbers pass through PhoneUtils E.164 formatting with the
 * global settings country code both when stored and when reloaded, and the user contact is kept as
 * Gson JSON.
 */
package com.valrivio.fuzeapp.data.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;

public class UserAccountConfig extends TransientSettings {

  /**
   * Public key, unlike the others; reset removes it but clear does not.
   */
  public static final String MOBILE_NUMBER_SETTING     = "mobileNumber";

  private final static String DISPLAY_NAME_SETTING     = "displayName";
  private final static String EXTENSION_NUMBER_SETTING = "extension";
  private final static String TEMP_USERNAME_SETTING    = "tempUsername";
  private final static String USERNAME_SETTING         = "username";
  private final static String PHONE_NUMBER_SETTING     = "phoneNumber";
  private final static String PICTURE_URI_SETTING      = "pictureUri";
  private final static String SERVER_URL_SETTING       = "url";
  private final static String COMPANY_SETTING          = "company";
  private final static String GROUP_SETTING            = "group";
  private final static String EMAIL_SETTING            = "email";
  private final static String POSITION_SETTING         = "position";
  private final static String USER_SETTING_SETTING     = "userRawContact";

  private final Context       context;

  /**
   * Cache fields treat null or empty as not yet read, so a stored empty string makes every get
   * re-read preferences.
   */
  private String mobilePhoneNumber;
  private String extensionPhoneNumber;
  private String displayName;
  private String tempUsername;
  private String email;
  private String username;
  private String phoneNumber;
  private String pictureUriString;
  private String serverUrl;
  private String company;
  private String group;
  private String position;

  public UserAccountConfig(Context context, SharedPreferences preferences) {
    this.context = context;
    this.preferences = preferences;
  }

  /**
   * Removes this key list with a synchronous commit but leaves the cache fields set, so getters
   * keep returning their cached values until those are emptied. mobileNumber and tempUsername are
   * not in this list.
   */
  public void clear() {
    clear(EXTENSION_NUMBER_SETTING, USERNAME_SETTING, SERVER_URL_SETTING, PHONE_NUMBER_SETTING,
        PICTURE_URI_SETTING, DISPLAY_NAME_SETTING, POSITION_SETTING, COMPANY_SETTING, GROUP_SETTING, EMAIL_SETTING,
        USER_SETTING_SETTING);
  }

  public final String getCompany() {
    // Example: after setCompany(null) the cache holds "", so this check passes on each call and
    // re-reads the stored "".
    if (TextUtils.isEmpty(company)) {
      company = preferences.getString(COMPANY_SETTING, null);
    }
    return company;
  }

  public final String getDisplayName() {
    if (TextUtils.isEmpty(displayName)) {
      displayName = preferences.getString(DISPLAY_NAME_SETTING, null);
    }
    return displayName;
  }

  public final String getEmail() {
    if (TextUtils.isEmpty(email)) {
      email = preferences.getString(EMAIL_SETTING, null);
    }
    return email;
  }

  public final String getExtensionPhoneNumber() {
    if (TextUtils.isEmpty(extensionPhoneNumber)) {
      String extension = preferences.getString(EXTENSION_NUMBER_SETTING, null);
      // Only a non-empty stored extension is normalized to dialable characters; null or empty is
      // cached as read, so the next call reads again.
      extensionPhoneNumber =
          !TextUtils.isEmpty(extension) ? PhoneUtils.normalizeDialableCharsOnly(extension) : extension;
    }
    return extensionPhoneNumber;
  }

  public final String getGroup() {
    if (TextUtils.isEmpty(group)) {
      group = preferences.getString(GROUP_SETTING, null);
    }
    return group;
  }

  public final String getMobilePhoneNumber() {
    if (TextUtils.isEmpty(mobilePhoneNumber)) {
      final String mobileNumber = preferences.getString(MOBILE_NUMBER_SETTING, null);
      // Reformatted on each reload with the current global country code, although
      // setMobilePhoneNumber already stores it formatted.
      mobilePhoneNumber =
          PhoneUtils.formatPhoneNumberToE164(mobileNumber, SettingManager.getInstance().getGlobalSettings().getCountryCode());
    }
    return mobilePhoneNumber;
  }

  public final String getPhoneNumber() {
    if (TextUtils.isEmpty(phoneNumber)) {
      String number = preferences.getString(PHONE_NUMBER_SETTING, null);
      phoneNumber = PhoneUtils.formatPhoneNumberToE164(number, SettingManager.getInstance().getGlobalSettings().getCountryCode());
    }
    return phoneNumber;
  }

  public final String getPictureUriString() {
    if (TextUtils.isEmpty(pictureUriString)) {
      pictureUriString = preferences.getString(PICTURE_URI_SETTING, null);
    }
    return pictureUriString;
  }

  public final String getPosition() {
    if (TextUtils.isEmpty(position)) {
      position = preferences.getString(POSITION_SETTING, null);
    }
    return position;
  }

  public final String getTempUsername() {
    if (TextUtils.isEmpty(tempUsername)) {
      tempUsername = preferences.getString(TEMP_USERNAME_SETTING, null);
    }
    return tempUsername;
  }

  public RawContact getUserRawContact() {
    // Not cached: every call parses the stored JSON again and returns a new RawContact, and absent
    // or empty JSON gives null.
    String userRawContactString = preferences.getString(USER_SETTING_SETTING, null);
    if (!TextUtils.isEmpty(userRawContactString)) {
      return FuzeGsonUtil.getInstance().fromJson(userRawContactString, RawContact.class);
    }
    return null;
  }

  public final String getUsername() {
    if (TextUtils.isEmpty(username)) {
      username = preferences.getString(USERNAME_SETTING, null);
    }
    return username;
  }

  public final boolean hasMobilePhoneNumber() {
    // True only when the formatted mobile number is non-empty; the call may trigger a preference
    // read and a reformat.
    return !TextUtils.isEmpty(getMobilePhoneNumber());
  }

  public final boolean reset() {
    // Removes five keys and nulls their caches so the next getters re-read them. Unlike clear, it
    // also drops the mobile number, while other keys and caches are kept.
    SharedPreferences.Editor editor = preferences.edit();
    if (editor != null) {
      editor.remove(USERNAME_SETTING);
      editor.remove(MOBILE_NUMBER_SETTING);
      editor.remove(EXTENSION_NUMBER_SETTING);
      editor.remove(PICTURE_URI_SETTING);
      editor.remove(DISPLAY_NAME_SETTING);
      editor.apply();

      username = null;
      mobilePhoneNumber = null;
      extensionPhoneNumber = null;
      pictureUriString = null;
      displayName = null;

      return true;
    }
    return false;
  }

  public final boolean setCompany(String company) {
    SharedPreferences.Editor editor = preferences.edit();
    // Empty or null input is stored as "", so the key exists and the cache holds "" (see
    // getCompany).
    if (TextUtils.isEmpty(company)) {
      company = "";
    }
    if (editor != null) {
      editor.putString(COMPANY_SETTING, company);
      editor.apply();
      this.company = company;
      return true;
    }
    return false;
  }

  public final boolean setDisplayName(String displayName) {
    SharedPreferences.Editor editor = preferences.edit();
    // Empty names are rejected with false and leave the stored name in place.
    if (!TextUtils.isEmpty(displayName)) {
      if (editor != null) {
        editor.putString(DISPLAY_NAME_SETTING, displayName);
        editor.apply();
        this.displayName = displayName;
        return true;
      }
    }
    return false;
  }

  public final boolean setEmail(String email) {
    SharedPreferences.Editor editor = preferences.edit();
    if (TextUtils.isEmpty(email)) {
      email = "";
    }
    if (editor != null) {
      editor.putString(EMAIL_SETTING, email);
      editor.apply();
      this.email = email;
      return true;
    }
    return false;
  }

  public final boolean setExtensionPhoneNumber(String number) {
    SharedPreferences.Editor editor = preferences.edit();
    if (!TextUtils.isEmpty(number)) {
      if (editor != null) {
        editor.putString(EXTENSION_NUMBER_SETTING, number);
        editor.apply();
        // Caches the number as passed; normalization to dialable characters happens only when
        // getExtensionPhoneNumber reloads from preferences.
        extensionPhoneNumber = number;
        return true;
      }
    }
    return false;
  }

  public final boolean setGroup(String group) {
    SharedPreferences.Editor editor = preferences.edit();
    if (TextUtils.isEmpty(group)) {
      group = "";
    }
    if (editor != null) {
      editor.putString(GROUP_SETTING, group);
      editor.apply();
      this.group = group;
      return true;
    }
    return false;
  }

  public final boolean setMobilePhoneNumber(String number) {
    SharedPreferences.Editor editor = preferences.edit();
    if (editor != null) {
      // Stored already formatted to E.164 with the global country code, and the cache gets the
      // same formatted string.
      final String phoneNumber = PhoneUtils.formatPhoneNumberToE164(number, SettingManager.getInstance().getGlobalSettings().getCountryCode());
      editor.putString(MOBILE_NUMBER_SETTING, phoneNumber);
      editor.apply();
      mobilePhoneNumber = phoneNumber;

      return true;
    }
    return false;
  }

  public final boolean setPhoneNumber(String number) {
    SharedPreferences.Editor editor = preferences.edit();
    if (editor != null) {
      // Formatted like the mobile number before storing, with the same global country code.
      final String phoneNumber = PhoneUtils.formatPhoneNumberToE164(number, SettingManager.getInstance().getGlobalSettings().getCountryCode());
      editor.putString(PHONE_NUMBER_SETTING, phoneNumber);
      editor.apply();
      this.phoneNumber = phoneNumber;
      return true;
    }
    return false;
  }

  public final boolean setPictureUriString(String pictureUri) {
    SharedPreferences.Editor editor = preferences.edit();
    // Empty URIs return false without changing the stored picture.
    if (!TextUtils.isEmpty(pictureUri)) {
      if (editor != null) {
        editor.putString(PICTURE_URI_SETTING, pictureUri);
        editor.apply();
        pictureUriString = pictureUri;
        return true;
      }
    }
    return false;
  }

  public final boolean setPosition(String position) {
    SharedPreferences.Editor editor = preferences.edit();
    if (TextUtils.isEmpty(position)) {
      position = "";
    }
    if (editor != null) {
      editor.putString(POSITION_SETTING, position);
      editor.apply();
      this.position = position;
      return true;
    }
    return false;
  }

  public final boolean setServerURL(String url) {
    SharedPreferences.Editor editor = preferences.edit();
    if (editor != null) {
      // An empty URL removes the key rather than storing ""; the cache takes the argument either
      // way, including null.
      if (!TextUtils.isEmpty(url)) {
        editor.putString(SERVER_URL_SETTING, url);
      } else {
        editor.remove(SERVER_URL_SETTING);
      }
      editor.apply();
      this.serverUrl = url;
      return true;
    }
    return false;
  }

  public final boolean setTempUsername(String username) {
    SharedPreferences.Editor editor = preferences.edit();
    if (!TextUtils.isEmpty(username)) {
      if (editor != null) {
        editor.putString(TEMP_USERNAME_SETTING, username);
        // Uses a synchronous commit, unlike the other setters here, so the value is written to
        // disk before the method returns.
        editor.commit();
        tempUsername = username;
        return true;
      }
    }
    return false;
  }

  public void setUserRawContact(RawContact user) {
    // A null user is ignored and the stored contact stays; nothing is cached, so getUserRawContact
    // re-reads the JSON.
    if (user != null) {
      SharedPreferences.Editor editor = preferences.edit();
      if (editor != null) {
        String userString = FuzeGsonUtil.getInstance().toJson(user);
        editor.putString(USER_SETTING_SETTING, userString);
        editor.apply();
      }
    }
  }

  public final boolean setUsername(String username) {
    SharedPreferences.Editor editor = preferences.edit();
    // Rejects empty usernames; the key is removed only through clear or reset.
    if (!TextUtils.isEmpty(username)) {
      if (editor != null) {
        editor.putString(USERNAME_SETTING, username);
        editor.apply();
        this.username = username;
        return true;
      }
    }
    return false;
  }
}
