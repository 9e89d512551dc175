/*
 * Holds the warden tenant key, source, options, id, cache-until time and session authentication id
 * in shared preferences. String values and the options object are cached in fields and reloaded
 * only while the cache is empty or null, with options kept as Gson JSON. The two long values are
 * read from preferences on every call, with 0 as the default. Setters write through with apply and
 * update any cache, and clear removes all six keys and nulls all four caches together.
 */
package com.valrivio.fuzeapp.data.preference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valrivio.fuzeapp.domain.model.warden.WardenOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

public class WardenAccountConfig extends TransientSettings {

  private static final String WARDEN_TENANT_SETTING     = "warden.tenant";
  private static final String WARDEN_SOURCE_SETTING     = "warden.source";
  private static final String WARDEN_CACHE_UNTIL        = "warden.cacheuntil";
  private static final String WARDEN_ID                 = "warden.id";
  private static final String WARDEN_OPTIONS            = "warden.options";
  private static final String SESSION_AUTHENTICATION_ID = "authSessionId";

  private static final Gson          gson           = new Gson();

  private String wardenTenantKey;
  private String wardenSource;
  private WardenOptions wardenOptions;
  private String sessionAuthId;

  public WardenAccountConfig(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public void clear() {
    clear(WARDEN_OPTIONS, WARDEN_CACHE_UNTIL, WARDEN_ID, WARDEN_TENANT_SETTING, WARDEN_SOURCE_SETTING,
        SESSION_AUTHENTICATION_ID);
    // Nulling the caches after removal keeps getters from returning values that are no longer
    // stored.
    wardenTenantKey = null;
    wardenSource = null;
    wardenOptions = null;
    sessionAuthId = null;
  }

  public final String getSessionAuthId() {
    if (TextUtils.isEmpty(sessionAuthId)) {
      sessionAuthId = preferences.getString(SESSION_AUTHENTICATION_ID, null);
    }
    return sessionAuthId;
  }

  public final long getWardenCacheUntil() {
    // Not cached; 0 is returned when nothing was stored, so a stored 0 cannot be told apart from
    // an absent value.
    return preferences.getLong(WARDEN_CACHE_UNTIL, 0L);
  }

  public final long getWardenId() {
    return preferences.getLong(WARDEN_ID, 0L);
  }

  public final WardenOptions getWardenOptions() {
    // With no stored JSON the cache stays null, so each call re-reads the key until options are
    // set.
    if (wardenOptions == null) {
      String optionsJson = preferences.getString(WARDEN_OPTIONS, null);
      if (!TextUtils.isEmpty(optionsJson)) {
        // Parsing happens once while it yields a non-null object; later calls return the same
        // cached instance.
        wardenOptions = gson.fromJson(optionsJson, WardenOptions.class);
      }
    }
    return wardenOptions;
  }

  public final String getWardenSource() {
    if (TextUtils.isEmpty(wardenSource)) {
      wardenSource = preferences.getString(WARDEN_SOURCE_SETTING, null);
    }
    return wardenSource;
  }

  public final String getWardenTenantKey() {
    if (TextUtils.isEmpty(wardenTenantKey)) {
      wardenTenantKey = preferences.getString(WARDEN_TENANT_SETTING, null);
    }
    return wardenTenantKey;
  }

  public final boolean setSessionAuthId(String sessionAuthId) {
    SharedPreferences.Editor editor = preferences.edit();
    // Empty ids return false and keep the previous id; clear removes it.
    if (!TextUtils.isEmpty(sessionAuthId)) {
      if (editor != null) {
        editor.putString(SESSION_AUTHENTICATION_ID, sessionAuthId);
        editor.apply();
        this.sessionAuthId = sessionAuthId;
        return true;
      }
    }
    return false;
  }

  /**
   * Stored as given, with no check on the value; getWardenCacheUntil returns it unchanged.
   */
  public final boolean setWardenCacheUntil(long cacheUntil) {
    SharedPreferences.Editor editor = preferences.edit();
    if (editor != null) {
      editor.putLong(WARDEN_CACHE_UNTIL, cacheUntil);
      editor.apply();
      return true;
    }
    return false;
  }

  public final boolean setWardenId(long wardenId) {
    SharedPreferences.Editor editor = preferences.edit();
    if (editor != null) {
      editor.putLong(WARDEN_ID, wardenId);
      editor.apply();
      return true;
    } else {
      FirebaseCrashlytics.getInstance().setUserId("user_" + wardenId);
    }
    return false;
  }

  public final boolean setWardenOptions(WardenOptions options) {
    SharedPreferences.Editor editor = preferences.edit();
    if (editor != null) {

      // Null removes the stored JSON, and the null cache makes getWardenOptions re-read the
      // now-missing key, which yields null.
      if (options == null) {
        editor.remove(WARDEN_OPTIONS);
      } else {
        editor.putString(WARDEN_OPTIONS, gson.toJson(options));
      }
      editor.apply();

      this.wardenOptions = options;

      return true;
    }
    return false;
  }

  public final boolean setWardenSource(String source) {
    SharedPreferences.Editor editor = preferences.edit();
    // Empty sources return false, leaving the stored and cached values unchanged.
    if (!TextUtils.isEmpty(source)) {
      if (editor != null) {
        editor.putString(WARDEN_SOURCE_SETTING, source);
        editor.apply();
        this.wardenSource = source;
        return true;
      }
    }
    return false;

  }

  public final boolean setWardenTenantKey(String tenant) {
    SharedPreferences.Editor editor = preferences.edit();
    // Tenants follow the same rule: empty input is rejected with false.
    if (!TextUtils.isEmpty(tenant)) {
      if (editor != null) {
        editor.putString(WARDEN_TENANT_SETTING, tenant);
        editor.apply();
        this.wardenTenantKey = tenant;
        return true;
      }
    }
    return false;
  }

}
