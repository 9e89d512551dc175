/*
 * Keeps the user's SIP accounts in shared preferences as a Gson JSON list and tracks which one is
 * selected by its complete username. The constructor loads the stored list once.
 * getSelectedSipAccount then lazily resolves the selection, falling back to the first account, and
 * each per-account getter calls it before reading the cached selectedSipAccount field.
 * storeSipAccounts replaces the list from server settings, hands each password to AccountHelper
 * rather than setting it on the account, re-resolves the selection and persists the JSON. A
 * TLS-disabled flag is cached separately and read once from its own key.
 */
package com.valrivio.fuzeapp.data.preference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.domain.model.citadel.options.SipAccountSettings;
import com.valrivio.fuzeapp.domain.type.SipTransportType;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SipAccountConfig extends TransientSettings {
  public static final String SIP_DOMAIN_SETTING     = "sip.d";
  public static final String SIP_USERNAME_SETTING   = "sip.u";
  public static final String SIP_PASSWORD_SETTING   = "sip.p.v3";

  private static final String SIP_ACCUNTS_SETTING         = "sipAAccounts";
  /**
   * Holds the complete username of the chosen account, matched against the list on restore.
   */
  private static final String SIP_ACCUNT_SELECTED_SETTING = "sipAccountSelected";


  private static final SipTransportType transportType   = SipTransportType.TLS;

  private static final Gson gson           = new Gson();

  private SipAccount selectedSipAccount;
  /**
   * Becomes null when no JSON is stored, since Gson returns null for null input. loadSipAccounts
   * then leaves it null until storeSipAccounts assigns a new list.
   */
  private List<SipAccount> sipAccounts;

  /**
   * Serialized by Gson field by field; its package-private setters are filled by storeSipAccounts.
   */
  public static class SipAccount{

    private String username;
    /**
     * storeSipAccounts leaves this unset and sends passwords to AccountHelper keyed by username
     * instead.
     */
    private String password;
    private String completeUsername;
    private String sipDomain;
    private String mailBox;
    private String displayName;
    private String countryCode;
    private boolean enableSRTP;
    private boolean smsEnabled;
    private boolean dynamicLocationRoutingEnabled;

    /**
     * Gives Gson a no-argument constructor when reading the stored list.
     */
    @SuppressWarnings("unused")
    public SipAccount() {
    }

    public boolean isEnableSRTP() {
      return enableSRTP;
    }

    void setEnableSRTP(boolean enableSRTP) {
      this.enableSRTP = enableSRTP;
    }

    public String getMailBox() {
      return mailBox;
    }

    void setMailBox(String mailBox) {
      this.mailBox = mailBox;
    }

    public String getSipDomain() {
      return sipDomain;
    }

    void setSipDomain(String sipDomain) {
      this.sipDomain = sipDomain;
    }

    public String getUsername() {
      return username;
    }

    public void setUsername(String username) {
      this.username = username;
    }

    public String getPassword() {
      return password;
    }

    public void setPassword(String password) {
      this.password = password;
    }

    public String getDisplayName() {
      return displayName;
    }

    public void setDisplayName(String displayName) {
      this.displayName = displayName;
    }

    public String getCompleteUsername() {
      return completeUsername;
    }

    void setCompleteUsername(String completeUsername) {
      this.completeUsername = completeUsername;
    }

    public String getCountryCode() {
      return countryCode;
    }

    public void setCountryCode(String countryCode) {
      this.countryCode = countryCode;
    }

    public boolean isSmsEnabled() {
      return smsEnabled;
    }

    void setSmsEnabled(boolean smsEnabled) {
      this.smsEnabled = smsEnabled;
    }

    public boolean isDynamicLocationRoutingEnabled() {
      return dynamicLocationRoutingEnabled;
    }

    public void setDynamicLocationRoutingEnabled(boolean dynamicLocationRoutingEnabled) {
      this.dynamicLocationRoutingEnabled = dynamicLocationRoutingEnabled;
    }
  }

  /**
   * Boxed so that null means disable_tls has not been read yet.
   */
  private Boolean tlsDisabled;

  public SipAccountConfig(SharedPreferences preferences) {
    // Set before loadSipAccounts reads from it; the empty list passes that method's
    // non-null-and-empty guard.
    this.preferences = preferences;
    sipAccounts = new ArrayList<>();
    loadSipAccounts();
  }

  private void loadSipAccounts() {
    if (sipAccounts != null && sipAccounts.isEmpty()) {
      String llamadasFolder = preferences.getString(SIP_ACCUNTS_SETTING, null);
      // The anonymous TypeToken subclass keeps the generic List<SipAccount> type that erasure
      // would otherwise drop.
      final Type listType = new com.google.gson.reflect.TypeToken<List<SipAccount>>() {
      }.getType();
      sipAccounts = gson.fromJson(llamadasFolder, listType);
    }
  }

  private void restoreSelectedSipAccount() {
    if (sipAccounts != null && !sipAccounts.isEmpty()) {
      String selectedAccountId = preferences.getString(SIP_ACCUNT_SELECTED_SETTING, "");
      selectedSipAccount = sipAccounts.get(0);
      if (!TextUtils.isEmpty(selectedAccountId)) {
        for (SipAccount account : sipAccounts) {
          if (selectedAccountId.equals(account.getCompleteUsername())) {
            selectedSipAccount = account;
          }
        }
      }
    }
  }

  /**
   * Commits the removal synchronously and also covers transportMode and disable_tls; the in-memory
   * list, selection and TLS flag stay as they are.
   */
  public void clear() {
    clear(SIP_DOMAIN_SETTING, SIP_USERNAME_SETTING, SIP_PASSWORD_SETTING, SIP_ACCUNTS_SETTING, SIP_ACCUNT_SELECTED_SETTING,
        "transportMode", "disable_tls");
  }

  public final String getDisplayName() {
    // getSelectedSipAccount fills selectedSipAccount as a side effect, so each getter below reads
    // the field directly afterward.
    if (getSelectedSipAccount() != null) {
      return selectedSipAccount.getDisplayName();
    }
    return "";
  }

  public final int getKeepAlive() {
    return 25;
  }

  public final String getKeepAliveMethod() {
    return "OPTIONS";
  }

  public SipAccount getSelectedSipAccount() {
    if (selectedSipAccount != null) {
      return selectedSipAccount;
    }
    if (sipAccounts == null || (sipAccounts != null && sipAccounts.isEmpty())) {
      loadSipAccounts();
    }
    restoreSelectedSipAccount();
    return selectedSipAccount;
  }

  public List<SipAccount> getSipAccounts() {
    return sipAccounts;
  }

  public final String getSipCompleteUserName() {
    if (getSelectedSipAccount() != null) {
      return selectedSipAccount.getCompleteUsername();
    }
    return null;
  }

  public final String getSipDomain() {
    if (getSelectedSipAccount() != null) {
      return selectedSipAccount.getSipDomain();
    }
    return null;
  }

  public final String getSipPassword() {
    if (getSelectedSipAccount() != null) {
      String username = selectedSipAccount.getUsername();
      // Looked up by plain username, the same key that storeSipAccounts saves it under.
      return AccountHelper.getInstance().getSipPassword(username);
    }
    return "";
  }

  public final String getSipUsername() {
    if (getSelectedSipAccount() != null) {
      return selectedSipAccount.getUsername();
    }
    return "";
  }

  public final int getSubscriptionExpiration() {
    return 3600;
  }

  public final boolean isDynamicLocationRoutingEnabled() {
    return getSelectedSipAccount() != null && selectedSipAccount.isDynamicLocationRoutingEnabled();
  }

  public final boolean isSMSEnabled() {
    return getSelectedSipAccount() != null && selectedSipAccount.isSmsEnabled();
  }

  public boolean isTLSDisabled() {
    if (tlsDisabled == null) {
      tlsDisabled = preferences.getBoolean("disable_tls", false);
    }
    return tlsDisabled;
  }

  public void setDisableTls(boolean disabled) {
    // The cache is updated first, so this object sees the new value before apply finishes.
    tlsDisabled = disabled;
    SharedPreferences.Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("disable_tls", disabled);
      editor.apply();
    }
  }

  /**
   * The argument must be non-null, because its complete username becomes the persisted selection
   * id.
   */
  public void setSelectedSipAccount(SipAccount selectedSipAccount) {
    this.selectedSipAccount = selectedSipAccount;
    preferences.edit().putString(SIP_ACCUNT_SELECTED_SETTING, selectedSipAccount.getCompleteUsername()).apply();
  }

  public void storeSipAccounts(List<SipAccountSettings> sipAccounts) {
    // Null or empty input leaves the stored accounts, the selection and the passwords untouched.
    if (sipAccounts != null && !sipAccounts.isEmpty()) {
      this.sipAccounts = new ArrayList<>();
      for (SipAccountSettings sipAccountSettings : sipAccounts) {
        SipAccount account = new SipAccount();
        account.setDisplayName(sipAccountSettings.getDisplayName());
        account.setEnableSRTP(sipAccountSettings.isEnableSRTP());
        account.setMailBox(sipAccountSettings.getMailbox());
        account.setSipDomain(sipAccountSettings.getSipDomain());
        account.setUsername(sipAccountSettings.getUsername());
        account.setSmsEnabled(sipAccountSettings.isSmsEnabled());
        account.setDynamicLocationRoutingEnabled(sipAccountSettings.isDynamicLocationRoutingEnabled());
        account.setCompleteUsername(sipAccountSettings.getUsername() + "@" + sipAccountSettings.getSipDomain());
        account.setCountryCode(sipAccountSettings.getCountryCode());
        this.sipAccounts.add(account);
        AccountHelper.getInstance().setSipPassword(sipAccountSettings.getUsername(), sipAccountSettings.getPassword());
      }

      // Re-resolves the selection among the new objects so the saved id keeps its account, or
      // falls back to the first account if the id is gone.
      restoreSelectedSipAccount();

      SharedPreferences.Editor editor = preferences.edit();
      if (editor != null) {
        editor.putString(SIP_ACCUNTS_SETTING, gson.toJson(this.sipAccounts));
        editor.apply();
      }
    }
  }
}
