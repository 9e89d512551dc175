/*
 * Answers yes/no questions about which features the signed-in user may use, each through a static
 * method that reads account, feature-flag or lab settings when called, mostly via the
 * SettingManager singleton, without caching anything. Some checks build on others: isFuzeCCEnabled
 * uses isPureGuest, isQuietModeEnabled uses isRoomAccount, isWalkieTalkieEnabled uses
 * isChatFeatureEnabled, and isEmergencyDialingDLREnabled returns isEmergencyDialingEnabled.
 * Several answers also depend on the build flavor through FlavorUtils or on whether the device is
 * a tablet. Where a config object or list may be null, the methods that check for it answer false.
 */
package com.valrivio.fuzeapp.capabilities;

import android.text.TextUtils;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.LabFlags;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.SipAccountConfig;
import com.valrivio.fuzeapp.domain.model.callmonitor.LWJType;
import com.valrivio.fuzeapp.domain.model.citadel.options.InvitePolicy;
import com.valrivio.fuzeapp.domain.model.citadel.walkietalkie.WalkieTalkieEnablement;
import com.valrivio.fuzeapp.domain.model.contactive.ContactiveUserPresenter;
import com.valrivio.fuzeapp.domain.model.contactive.capability.ServiceCapability;
import com.valrivio.fuzeapp.domain.type.capability.ServiceType;
import com.valrivio.fuzeapp.util.FlavorUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserCapabilities {

  /**
   * A frequency of zero or below turns the rating dialog off; only a positive value enables it.
   */
  public static boolean enablePlayStoreRatingDialog() {
    return SettingManager.getInstance().getCitadelAccountConfig().getAppRatingsFrequency() > 0;
  }

  /**
   * containsAll over a one-element list is the same test as contains("QUEUE_DETAILS_AGENTS").
   */
  public static boolean hasFuzeCCAgentsPermission() {
    return SettingManager.getInstance()
        .getCitadelAccountConfig()
        .getFuzeCCAvailability()
        .containsAll(Arrays.asList("QUEUE_DETAILS_AGENTS"));
  }

  public static boolean hasFuzeCCCallsPermission() {
    return SettingManager.getInstance()
        .getCitadelAccountConfig()
        .getFuzeCCAvailability()
        .contains("QUEUE_DETAILS_CALLS_ACTIONS");
  }

  /**
   * Both strings must be present, so an account holding only QUEUE_DETAILS_AGENTS passes
   * hasFuzeCCAgentsPermission but fails this check.
   */
  public static boolean hasFuzeCCDetailsPermission() {
    return SettingManager.getInstance()
        .getCitadelAccountConfig()
        .getFuzeCCAvailability()
        .containsAll(Arrays.asList("QUEUE_DETAILS_AGENTS", "QUEUE_DETAILS_CALLS"));
  }

  /**
   * A null account list or a list of exactly one account both give false; two or more give true.
   */
  public static boolean hasMultipleLines() {
    return SettingManager.getInstance().getSipAccountConfig().getSipAccounts() != null
        && SettingManager.getInstance().getSipAccountConfig().getSipAccounts().size() > 1;
  }

  public static boolean is3rdPartyMeetingJoinEnabled() {
    return SettingManager.getInstance().getCitadelAccountConfig().is3rdPartyMeetingJoinEnabled();
  }

  public static boolean isCCRecordingVisibilityEnabled() {
    return SettingManager.getInstance().getCitadelAccountConfig().isCCRecordingVisibilityEnabled();
  }

  public static boolean isCallFeatureEnabled() {
    return SettingManager.getInstance().getFeatureFlags().isCallFeatureEnabled();
  }

  /**
   * Reads the same LWJ action collection as isCallListenEnabled, isCallWhisperEnabled and
   * isLWJEnabled, so any single action present also makes isLWJEnabled true.
   */
  public static boolean isCallJoinEnabled() {
    return SettingManager.getInstance()
        .getCitadelAccountConfig()
        .getEnabledLWJActions()
        .contains(LWJType.JOIN);
  }

  public static boolean isCallListenEnabled() {
    return SettingManager.getInstance()
        .getCitadelAccountConfig()
        .getEnabledLWJActions()
        .contains(LWJType.LISTEN);
  }

  /**
   * The RW flavor turns call queues off whatever the account setting says.
   */
  public static boolean isCallQueuesEnabled() {
    return SettingManager.getInstance().getCitadelAccountConfig().isCallQueuesEnabled()
        && !FlavorUtils.isRW();
  }

  public static boolean isCallWhisperEnabled() {
    return SettingManager.getInstance()
        .getCitadelAccountConfig()
        .getEnabledLWJActions()
        .contains(LWJType.WHISPER);
  }

  /**
   * The lab flag wins over the account: with chat disabled there, a messaging-enabled account
   * still gets false, and a missing messaging config also gives false.
   */
  public static boolean isChatFeatureEnabled() {
    if (LabFlags.getInstance().isChatDisabled()) {
      return false;
    }
    if (SettingManager.getInstance().getMessagingAccountConfig() != null) {
      return SettingManager.getInstance().getMessagingAccountConfig().isMessagingEnabled();
    }
    return false;
  }

  /**
   * True as soon as any service capability's name matches any requested type, compared with ==;
   * called with no types, or with a null presenter, capabilities or service list, it returns
   * false.
   */
  public static boolean isContactiveServiceAllowed(final ServiceType... serviceTypes) {
    final ContactiveUserPresenter mContactiveUserPresenter =
        SettingManager.getInstance().getContactiveAccountConfig().getContactiveUserPresenter();
    if (mContactiveUserPresenter != null
        && mContactiveUserPresenter.getCapabilities() != null
        && mContactiveUserPresenter.getCapabilities().getServices() != null) {
      for (ServiceCapability capability : mContactiveUserPresenter.getCapabilities().getServices()) {
        for (ServiceType serviceName : serviceTypes) {
          if (capability.getServiceName() == serviceName) {
            return true;
          }
        }
      }
    }
    return false;
  }

  public static boolean isEmergencyDialingDLREnabled() {
    return isEmergencyDialingEnabled();
  }

  /**
   * Either the account setting or the lab flag alone is enough to enable emergency dialing.
   */
  public static boolean isEmergencyDialingEnabled() {
    return SettingManager.getInstance().getCitadelAccountConfig().isEmergencyDialingEnabled()
        || LabFlags.getInstance().isEmergencyDialingEnabled();
  }

  /**
   * On the account side GPS needs both emergency dialing and E911 GPS, while the lab flag alone is
   * enough, even when the account has emergency dialing off.
   */
  public static boolean isEmergencyDialingGpsEnabled() {
    return (SettingManager.getInstance().getCitadelAccountConfig().isEmergencyDialingEnabled()
            && SettingManager.getInstance().getCitadelAccountConfig().isE911GpsEnabled())
        || LabFlags.getInstance().isEmergencyDialingGpsEnabled();
  }

  public static boolean isFuzeCCEnabled() {
    boolean result =
        SettingManager.getInstance()
            .getCitadelAccountConfig()
            .getFuzeCCAvailability()
            .contains("MANAGE_QUEUES");
    // All five conditions must hold, e.g. a tablet user with MANAGE_QUEUES who is a pure guest, or
    // who runs the RW or WM flavor, gets false.
    return UiUtil.isTablet(FuzeApplication.getContext())
        && !isPureGuest()
        && (result)
        && !FlavorUtils.isRW()
        && !FlavorUtils.isWM();
  }

  public static boolean isGuestFeatureAvailable() {
    // Only InvitePolicy.ALL enables the guest feature, and never in the RW flavor.
    return SettingManager.getInstance().getCitadelAccountConfig().getInvitationPolicy()
            == InvitePolicy.ALL
        && !FlavorUtils.isRW();
  }

  /**
   * True when the account allows at least one listen, whisper or join action.
   */
  public static boolean isLWJEnabled() {
    return !SettingManager.getInstance().getCitadelAccountConfig().getEnabledLWJActions().isEmpty();
  }

  public static boolean isMeetingFeatureEnabled() {
    return SettingManager.getInstance().getFeatureFlags().isMeetingFeatureEnabled();
  }

  /** Determines whether pickup groups are enabled based on user setting and FF. */
  public static boolean isPickupGroupEnabledByUserAndFF() {
    // Both the account's pickup-groups switch and the global delegate setting must be on.
    return SettingManager.getInstance().getCitadelAccountConfig().isPickupGroupsEnabled()
        && SettingManager.getInstance().getGlobalSettings().isDelegatePGEnabled();
  }

  /** Determines whether preview URL is enabled. */
  public static boolean isPreviewUrlEnabled() {
    return SettingManager.getInstance().getCitadelAccountConfig().isPreviewUrlEnabled();
  }

  public static boolean isPureGuest() {
    // Calling equals on the literal means a null warden source gives false instead of throwing.
    return ("application_invitation".equals(
        SettingManager.getInstance().getWardenAccountConfig().getWardenSource()));
  }

  public static boolean isQuietModeEnabled() {
    // Room accounts and the RW flavor never get quiet mode, even when the account enables it.
    return SettingManager.getInstance().getCitadelAccountConfig().isQuietModeEnabled()
        && !isRoomAccount()
        && !FlavorUtils.isRW();
  }

  public static boolean isReactionsEnabled() {
    // Constant true, with no setting consulted.
    return true;
  }

  public static boolean isRolodexSearchEnabled() {
    boolean result = false;

    if (LabFlags.getInstance().hasRolodexPref()) {
      String rolodexPref = LabFlags.getInstance().getRolodexPref();
      // Both "RolodexSearch" and "RolodexFull" enable search; e.g. "RolodexSearch" gives search
      // true but isRolodexTweakEnabled false, while "RolodexFull" enables both.
      if (rolodexPref.equals("RolodexSearch") || rolodexPref.equals("RolodexFull")) {
        result = true;
      }
    }
    return result;
  }

  public static boolean isRolodexTweakEnabled() {
    if (LabFlags.getInstance().hasRolodexPref()) {
      return LabFlags.getInstance().getRolodexPref().equals("RolodexFull");
    }
    return false;
  }

  public static boolean isRoomAccount() {
    GlobalSettings globalSettings = SettingManager.getInstance().getGlobalSettings();
    // An active room simulation makes the user a room account regardless of feature flags;
    // otherwise the room feature flag decides, with null settings treated as false.
    if (globalSettings != null && SettingManager.getInstance().getGlobalSettings().isRoomSimulationActive()) {
      return true;
    }
    return SettingManager.getInstance().getFeatureFlags() != null && SettingManager.getInstance().getFeatureFlags().isRoomFeatureEnabled();
  }

  public static boolean isSITAlertSetupEnabled() {
    return SettingManager.getInstance().getCitadelAccountConfig().isFuzeCCAlertsConfigEnabled();
  }

  /**
   * The SIT variants read the separate FuzeCC LWJ action collection, so they can differ from
   * isCallJoinEnabled and its siblings for the same user.
   */
  public static boolean isSITCallJoinEnabled() {
    return SettingManager.getInstance()
        .getCitadelAccountConfig()
        .getEnabledFuzeCCLWJActions()
        .contains(LWJType.JOIN);
  }

  public static boolean isSITCallListenEnabled() {
    return SettingManager.getInstance()
        .getCitadelAccountConfig()
        .getEnabledFuzeCCLWJActions()
        .contains(LWJType.LISTEN);
  }

  public static boolean isSITCallWhisperEnabled() {
    return SettingManager.getInstance()
        .getCitadelAccountConfig()
        .getEnabledFuzeCCLWJActions()
        .contains(LWJType.WHISPER);
  }

  /**
   * True when at least one FuzeCC listen, whisper or join action is allowed.
   */
  public static boolean isSITLWJEnabled() {
    return !SettingManager.getInstance()
        .getCitadelAccountConfig()
        .getEnabledFuzeCCLWJActions()
        .isEmpty();
  }

  public static boolean isSalesforceEnabled() {
    return SettingManager.getInstance().getFeatureFlags().isSalesforceEnabled();
  }

  public static boolean isScreenshareFromChatEnabled() {
    return SettingManager.getInstance().getCitadelAccountConfig().isScreenshareFromChatEnabled();
  }

  public static boolean isSmsEnabled() {
    // A missing SIP config means SMS is off.
    if (SettingManager.getInstance().getSipAccountConfig() != null) {
      return SettingManager.getInstance().getSipAccountConfig().isSMSEnabled();
    }
    return false;
  }

  public static boolean isVideoCallEnabled() {
    return SettingManager.getInstance().getCitadelAccountConfig().isVideoCallEnabled();
  }

  public static boolean isVoicemailEnabled() {
    // Voicemail counts as enabled when at least one SIP account has a non-empty mailbox; a null
    // list or all-empty mailboxes give false.
    List<SipAccountConfig.SipAccount> accounts = SettingManager.getInstance().getSipAccountConfig().getSipAccounts();
    if (accounts != null) {
      for (SipAccountConfig.SipAccount account : accounts) {
        if (!TextUtils.isEmpty(account.getMailBox())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * this method answer if Walkie Talkie Feature enabled
   * based on LabFlag or the account's walkie-talkie enablements
   *
   * @return true if it enabled else false
   */
  public static boolean isWalkieTalkieEnabled() {
    // Tablets never get walkie-talkie, and chat must be enabled first; only then can the lab flag
    // or an alpha or MVP enablement turn it on.
    if (!UiUtil.isTablet(FuzeApplication.getContext()) && isChatFeatureEnabled()) {
      ArrayList<WalkieTalkieEnablement> walkieTalkieEnablements =
        SettingManager.getInstance().getCitadelAccountConfig().getWalkieTalkieEnablements();
      boolean isAlphaEnabled = walkieTalkieEnablements.contains(WalkieTalkieEnablement.WT_ALPHA);
      boolean isMvpEnabled = walkieTalkieEnablements.contains(WalkieTalkieEnablement.WT_MVP);
      return LabFlags.getInstance().isWalkieTalkieEnabled() || isAlphaEnabled || isMvpEnabled;
    }
    return false;
  }
}
