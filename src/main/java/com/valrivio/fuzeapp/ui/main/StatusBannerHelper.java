/*
 * Keeps one status banner at the top of an activity in step with network, call-device,
 * emergency-location and presence state. The constructor creates a single snackbar and registers
 * this helper on the event bus. Presence, DND, network and SIP-active events each re-run checkAll,
 * which tries the banners in a fixed priority order and stops at the first one it shows. Both show
 * paths hide whatever banner is up and then record the new banner type on the snackbar, so
 * hideBannerOfType only removes a banner of the matching type. The chat-error banner is checked
 * separately through checkChatError, and destroy must be called to unregister from the bus.
 */
package com.valrivio.fuzeapp.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.core.location.LocationManagerCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.EmergencyLocationTracker;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.communication.connection.FuzeCentralServiceProxy;
import com.valrivio.fuzeapp.communication.connection.FuzeConnectionManager;
import com.valrivio.fuzeapp.communication.presence.PresenceManager;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.bus.QueryConversationStartEvent;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.NetworkChangeEvent;
import com.valrivio.fuzeapp.data.bus.event.PresenceStatusChangedEvent;
import com.valrivio.fuzeapp.data.bus.event.TipActivityDoneEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.SipActiveFlagEvent;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.PermissionsManager;
import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.ui.presence.bus.DoNotDisturbChangedEvent;
import com.valrivio.fuzeapp.ui.settings.dualpane.DualPaneSettingsActivity;
import com.valrivio.fuzeapp.ui.welcome.TipActivity;
import com.valrivio.fuzeapp.ui.widget.banner.FuzeSimpleSnackbar;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.QuietModeUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.squareup.otto.Subscribe;

import java.util.List;

public class StatusBannerHelper {

    // Banner types stored on the snackbar to know which banner is currently shown
    private static final int BANNER_TYPE_NONE = 0;
    /**
     * Distinct type codes are only compared for equality against snackbar.getType(); NONE marks
     * that no banner of this helper is recorded as current.
     */
    private static final int BANNER_TYPE_LOCATION = 1;
    private static final int BANNER_TYPE_OUT_OF_OFFICE = 2;
    private static final int BANNER_TYPE_DEVICE_INACTIVE = 3;
    private static final int BANNER_TYPE_DND = 4;
    private static final int BANNER_TYPE_CHAT_ERROR = 5;
    private static final int BANNER_TYPE_OFFLINE = 6;
    private static final int BANNER_TYPE_QUIET_MODE = 7;

    /**
     * Used for system services, starting intents and dialogs, and for the MainActivity check that
     * gates the quiet-mode banner.
     */
    private final Activity activity;
    /**
     * One snackbar serves every banner type, so at most one banner is visible and showing a new
     * one replaces the old.
     */
    private final FuzeSimpleSnackbar snackbar;

    public StatusBannerHelper(Activity activity, ViewGroup parentViewGroup) {
        this.activity = activity;
        snackbar = FuzeSimpleSnackbar.make(activity, parentViewGroup);
        BusProvider.getInstance().register(this);
        // Runs after registration so the activity starts with the right banner instead of waiting
        // for the first bus event.
        checkAll();
    }

    /**
     * Priority is offline, active on another device, location, out of office, quiet mode, then
     * DND. An early return skips the hide calls of lower-priority checks, but each show path hides
     * any visible banner first. For example, going offline while the DND banner is up replaces DND
     * with the offline banner.
     */
    public void checkAll() {
        if (showOfflineBanner()) {
            return;
        }
        if (showActiveOnAnotherDeviceBanner()) {
            return;
        }
        if (showLocationBanner()) {
            return;
        }
        if (showOutOfOfficeBanner()) {
            return;
        }
        // showQuietModeBanner returns true whenever quiet status is set, even outside MainActivity
        // where it shows nothing, so DND is then not checked.
        if (showQuietModeBanner()) {
            return;
        }
        showDoNotDisturbBanner();
    }


    public void checkChatError() {
        // Not part of checkAll, so a later checkAll leaves this banner up unless a higher-priority
        // banner replaces it.
        if (!FuzeManager.getInstance().getMedusaManager().isConnected()) {
            // No drawable (0), no auto-hide and no tip image; the "try again" action calls
            // retryConnection.
            showBanner(ResourceUtils.getString(R.string.fuzeloc_connection_issues), ResourceUtils.getString(R.string.fuzeloc_generic_tryagain), 0, BANNER_TYPE_CHAT_ERROR, false,
                    View.GONE, this::retryConnection);

        } else {
            hideBannerOfType(BANNER_TYPE_CHAT_ERROR);
        }
    }

    /**
     * Without this the bus keeps delivering events to this helper, which holds the activity.
     */
    public void destroy() {
        BusProvider.getInstance().unregister(this);
    }


    public boolean isOffBannerBeingDisplayed() {
        // Reads the recorded type only; the helper resets it to NONE whenever it hides a banner
        // itself.
        return snackbar.getType() == BANNER_TYPE_OFFLINE;
    }


    /**
     * Last in checkAll, so its return value is not used there.
     */
    private boolean showDoNotDisturbBanner() {
        boolean isDndSet = PresenceUtil.isDoNotDisturbModeActive();
        if (isDndSet) {
            // Auto-hides, and its action turns DND off through disableDoNotDisturb.
            showBanner(ResourceUtils.getString(R.string.status_banner_dnd_title),
                    ResourceUtils.getString(R.string.status_banner_dnd_action),
                    R.drawable.icon_mute,
                    BANNER_TYPE_DND,
                    true,
                    View.GONE,
                    StatusBannerHelper::disableDoNotDisturb);
        } else {
            hideBannerOfType(BANNER_TYPE_DND);
        }
        return isDndSet;
    }

    private boolean showOutOfOfficeBanner() {
        // Out-of-office is a presence status, unlike DND, which is a separate flag; the action
        // returns the user to available.
        boolean isOOOSet = PresenceUtil.getPresenceStatus() == Status.OUT_OF_OFFICE;
        if (isOOOSet) {
            showBanner(ResourceUtils.getString(R.string.presence_banner_ooo_title),
                    ResourceUtils.getString(R.string.presence_banner_ooo_action),
                    0,
                    BANNER_TYPE_OUT_OF_OFFICE,
                    true,
                    View.GONE,
                    StatusBannerHelper::setPresenceAvailable);
        } else {
            hideBannerOfType(BANNER_TYPE_OUT_OF_OFFICE);
        }
        return isOOOSet;
    }


    private boolean showOfflineBanner() {
        // A fresh facade is built for each check.
        NetworkInfoFacade networkInfoFacade = new NetworkInfoFacade();
        boolean isOffline = !networkInfoFacade.isConnected();

        if (isOffline) {
            // No button, no callback and no auto-hide, so it stays until a network change event
            // runs checkAll while connected.
            showBanner(ResourceUtils.getString(R.string.status_banner_offline_title), null, 0, BANNER_TYPE_OFFLINE, false,
                    View.GONE, null);
        } else {
            hideBannerOfType(BANNER_TYPE_OFFLINE);
        }
        return isOffline;
    }

    private boolean showQuietModeBanner() {
        boolean isQuietModeSet = (PresenceUtil.getPresenceStatus() == Status.QUIET);
        // Hides and resets the type before calling showExtendedBanner, which would also do so when
        // the snackbar is displayed.
        if (isQuietModeSet && activity instanceof MainActivity) {
            snackbar.hide();
            snackbar.setType(BANNER_TYPE_NONE);
            // The message is the quiet-until text; the first button changes the schedule, the
            // second turns quiet mode off, and the label joins them with the word "or" surrounded
            // by spaces.
            showExtendedBanner(
                    QuietModeUtils.getQuietModeUntil(activity),
                    ResourceUtils.getString(R.string.fuzeloc_quietmode_top_banner_changeschedule),
                    ResourceUtils.getString(R.string.status_banner_dnd_action), " " + ResourceUtils.getString(R.string.fuzeloc_generic_or) + " ",
                    BANNER_TYPE_QUIET_MODE,
                    new FuzeSimpleSnackbar.ExtendedCallback() {
                        @Override
                        public void onPrimaryActionButtonClick() {

                            Intent intent = new Intent(activity, DualPaneSettingsActivity.class);
                            // Extras tell the settings screen which setting to open and where the
                            // request came from.
                            intent.putExtra("OPEN_SETTING", "quiet_mode");
                            intent.putExtra("ORIGIN", "selfBanner");
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onSecondaryActionButtonClick() {
                            // Only the DND flag is set on this Presence before it is sent as the
                            // preference.
                            Presence presence = new Presence();
                            presence.setDoNotDisturb(false);
                            PresenceManager presenceManager = PresenceManager.getInstance(FuzeApplication.getContext());
                            presenceManager.setPreference(presence);

                            // This helper also subscribes to this event, so the banners are
                            // re-evaluated after the change.
                            BusProvider.getInstance().post(new PresenceStatusChangedEvent());
                            // track usage of this action
                            MixPanelEventsHelper.trackQuietMode("turnOff", "selfBanner");
                        }
                    },
                    R.drawable.ic_quietmode_moon,
                    R.drawable.icon_mute);
        } else {
            hideBannerOfType(BANNER_TYPE_QUIET_MODE);
        }

        return isQuietModeSet;
    }


    private boolean showLocationBanner() {
        // The location banner is only considered when the emergency dialing capability is on;
        // otherwise the method falls to the hide below.
        if (UserCapabilities.isEmergencyDialingDLREnabled()) {
            final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            boolean isLocationSettingOn = LocationManagerCompat.isLocationEnabled(manager);
            final boolean fuzeHasLocationPermissions = EmergencyLocationTracker.INSTANCE.hasPermissions();
            // Shown if either the device location setting is off or the app lacks location
            // permission.
            if (!isLocationSettingOn || !fuzeHasLocationPermissions) {

                // With permission held, the setting must be off, so the text asks to enable
                // location; without permission it asks to allow it. The button text follows the
                // same choice.
                final String infoMsg = fuzeHasLocationPermissions ? ResourceUtils.getString(R.string.enable_location_for_fuze_warning) :
                        ResourceUtils.getString(R.string.allow_location_for_fuze_warning);
                final String dismiss = ResourceUtils.getString(R.string.lkid_notification_action_dismiss);
                final String mainButton = fuzeHasLocationPermissions ? ResourceUtils.getString(R.string.lkid_enable) :
                        ResourceUtils.getString(R.string.welcome_connector_allow);

                // Once dismissed, the flag persists, and the method falls through to hide and
                // return false so lower-priority banners are checked.
                if (!GlobalSettings.getInstance().isE911BannerDismissed()) {
                    // The dismiss text goes in the primary button slot and the enable/allow text
                    // in the secondary slot, so the primary callback handles dismissal.
                    showExtendedBanner(infoMsg, dismiss, mainButton, null, BANNER_TYPE_LOCATION, new FuzeSimpleSnackbar.ExtendedCallback() {
                                @Override
                                public void onPrimaryActionButtonClick() {
                                    // Dismissal needs confirmation; only OK runs dismissBanner.
                                    FuzeMaterialDialog.with(activity)
                                            .setTitle(R.string.location_services)
                                            .setMessage(R.string.e911_dismiss_banner_dialog)
                                            .setOkText(R.string.lkid_ok)
                                            .setCancelText(R.string.lkid_cancel)
                                            .setOnOkListener(this::dismissBanner)
                                            .show();
                                }

                                @Override
                                public void onSecondaryActionButtonClick() {
                                    // Uses the permission state captured when the banner was
                                    // built, not the current state.
                                    if (!fuzeHasLocationPermissions) { // request permissions
                                        final PermissionsManager permissionsManager = new PermissionsManager();
                                        permissionsManager.onRegisterPermissionListener(new PermissionsManager.PermissionsManagerListener() {
                                            @Override
                                            public void onSinglePermissionGranted(PermissionGrantedResponse response) {
                                                MixPanelManager.trackDLR();
                                                // Re-running checkAll either removes the banner or,
                                                // if the location setting is still off, rebuilds it
                                                // with the enable text.
                                                checkAll();
                                            }

                                            @Override
                                            public void onMultiplePermissionsGranted(List<PermissionGrantedResponse> response) {

                                            }

                                            @Override
                                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                                // Only a permanent denial leads to the settings
                                                // dialog; an ordinary denial leaves the banner as it
                                                // is.
                                                if (permissionsManager.isPermanentlyDenied(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                                    EmergencyLocationTracker.INSTANCE.display911DialogSettings(activity);
                                                }
                                            }
                                        });
                                        permissionsManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                                    } else {
                                        // Permission is already held here, so the setting must be
                                        // off; this opens the system location settings.
                                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                    }
                                }

                                private void dismissBanner() {
                                    hideBannerOfType(BANNER_TYPE_LOCATION);
                                    // Persisting the flag makes every later checkAll skip this
                                    // banner.
                                    GlobalSettings.getInstance().setE911BannerDismissed(true);
                                    MixPanelManager.trackDLR();
                                }
                            }
                    );
                    return true;
                }
            }
        }
        // Reached when the capability is off, location is fully available, or the banner was
        // dismissed.
        hideBannerOfType(BANNER_TYPE_LOCATION);
        return false;
    }

    private void hideBannerOfType(int bannerType) {
        // Requires both visibility and a matching type, so one check cannot remove another check's
        // banner; for example, coming online hides only an offline banner and leaves a DND banner.
        if (snackbar.isBeingDisplayed() && snackbar.getType() == bannerType) {
            snackbar.hide();
            snackbar.setType(BANNER_TYPE_NONE);
        }
    }

    private boolean showActiveOnAnotherDeviceBanner() {
        GlobalSettings globalSettings = SettingManager.getInstance().getGlobalSettings();
        boolean isActivatedOnThisDevice = globalSettings.isActiveDeviceForCalls();

        if (!isActivatedOnThisDevice) {
            // Shown with the tip image visible; tapping it opens the dual-call tip, whose
            // completion makes this device active.
            showBanner(ResourceUtils.getString(R.string.lkid_active_on_another_device_msg),
                    null,
                    0,
                    BANNER_TYPE_DEVICE_INACTIVE,
                    false,
                    View.VISIBLE, this::showDualCallTip);
        } else {
            hideBannerOfType(BANNER_TYPE_DEVICE_INACTIVE);
        }

        return !isActivatedOnThisDevice;
    }


    private void retryConnection() {
        // Also posts a conversation query and hides the banner whatever the outcome;
        // checkChatError must run again to show it if the connection still fails.
        FuzeManager.getInstance().reconnect();
        BusProvider.getInstance().post(new QueryConversationStartEvent());
        hideBannerOfType(BANNER_TYPE_CHAT_ERROR);
    }

    /**
     * Static because it only touches shared managers and the bus; the posted event makes this
     * helper re-run checkAll.
     */
    private static void disableDoNotDisturb() {
        // Update DND mode to false
        PresenceManager presenceManager = PresenceManager.getInstance(FuzeApplication.getContext());
        presenceManager.setDoNotDisturbMode(false);

        BusProvider.getInstance().post(new PresenceStatusChangedEvent());
    }

    private static void setPresenceAvailable() {
        // Set back to available
        PresenceUtil.setPresenceStatus(Status.AVAILABLE);
        // Disable DND as well
        PresenceUtil.setDoNotDisturbMode(false);
        Presence presence = new Presence();
        presence.setStatus(PresenceUtil.getPresenceStatus());
        presence.setDescription(PresenceUtil.getPresenceDescription());
        presence.setDoNotDisturb(PresenceUtil.isDoNotDisturbModeActive());

        PresenceManager presenceManager = PresenceManager.getInstance(FuzeApplication.getContext());
        presenceManager.setPreference(presence);

        BusProvider.getInstance().post(new PresenceStatusChangedEvent());
    }

    private void showDualCallTip() {
        // The tip type string must match the one checked in onTipActivityDoneEvent.
        TipActivity.showTipActivity(activity, R.layout.dual_call_tip_activity, R.string.lkid_receive_calls, "Dual.Call.Tip");
    }


    @Subscribe
    public final void onPresenceStatusChangedEvent(PresenceStatusChangedEvent e) {
        checkAll();
    }

    @Subscribe
    public void onTipActivityDoneEvent(TipActivityDoneEvent e) {
        String tipType = e.getTipType();
        // Other tip types are ignored.
        if ("Dual.Call.Tip".equals(tipType)) {
            GlobalSettings globalSettings = SettingManager.getInstance().getGlobalSettings();
            // Marks this device active, then notifies and posts SipActiveFlagEvent, whose handler
            // here runs checkAll and removes the inactive-device banner.
            globalSettings.setAsActiveDeviceForCalls(true);
            FuzeManager.getInstance().getNotificationsManager().sendActiveDeviceChangeNotification();
            BusProvider.getInstance().post(new SipActiveFlagEvent(true));
            // Connecting and refreshing the network notification run on the main thread.
            ExecuteUtils.execInMainThread(StatusBannerHelper::connectAndRefreshNetwork);
        }
    }

    private static void connectAndRefreshNetwork() {
        FuzeConnectionManager.getInstance().connect();
        FuzeCentralServiceProxy.getInstance().refreshNetworkNotification();
    }

    @Subscribe
    public void onSipActiveFlagEvent(SipActiveFlagEvent e) {
        checkAll();
    }


    @Subscribe
    public void onNetworkChangedEvent(final NetworkChangeEvent event) {
        checkAll();
    }

    @Subscribe
    public void onDoNotDisturbChangedEvent(final DoNotDisturbChangedEvent event) {
        checkAll();
    }

    /**
     * The drawables are varargs; the location banner passes none, so it ends up with no icons
     * after the clear below.
     */
    private void showExtendedBanner(String message, String firstButton, String secondButton, String buttonLabel, int bannerType, FuzeSimpleSnackbar.ExtendedCallback callback, @DrawableRes int... resIds) {
        if (snackbar.isBeingDisplayed()) {
            snackbar.hide();
            snackbar.setType(BANNER_TYPE_NONE);
        }

        // Extended banners never auto-hide; they stay until an action or a check hides them.
        snackbar.extended(true).text(message).setAutoHide(false).extendedCallback(callback);

        // Null texts are passed through so an earlier banner's buttons and label are cleared
        // rather than kept.
        if (firstButton != null) {
            snackbar.actionButtonText(new SpannableString(firstButton), false);
        } else {
            snackbar.actionButtonText(null, false);
        }

        if (secondButton != null) {
            snackbar.secondaryActionButtonText(new SpannableString(secondButton));
        } else {
            snackbar.secondaryActionButtonText(null);
        }

        if (buttonLabel != null) {
            snackbar.buttonLabel(new SpannableString(buttonLabel));
        } else {
            snackbar.buttonLabel(null);
        }

        // Only location and quiet mode set colors here; any other type keeps the snackbar's
        // current colors.
        if (BANNER_TYPE_LOCATION == bannerType) {
            snackbar.backgroundColor(ResourceUtils.getColor(R.color.red)).textColor(ResourceUtils.getColor(R.color.white));
            snackbar.secondaryActionBackground(R.drawable.rounded_bg_btn_alert_white);
            snackbar.spacingBetweenButtons(100);
        } else if (BANNER_TYPE_QUIET_MODE == bannerType) {
            snackbar.backgroundColor(ResourceUtils.getColor(R.color.banner4_bg)).textColor(ResourceUtils.getColor(R.color.generic_text_color));
        }

        // Cleared first so icons from an earlier banner do not build up across calls.
        snackbar.clearDrawables();
        for (@DrawableRes int resId : resIds) {
            snackbar.drawable(resId);
        }

        // The type is recorded before showing; showDown is skipped when the snackbar still reports
        // itself displayed.
        snackbar.setType(bannerType);
        if (!snackbar.isBeingDisplayed()) {
            snackbar.showDown();
        }
    }

    /**
     * tipImageVisibility takes a View visibility constant; drawable 0 is passed by the banners
     * without an icon.
     */
    private void showBanner(String message, String buttonTitle, @DrawableRes int drawable, int bannerType, boolean setAutoHide,
                           int tipImageVisibility, FuzeSimpleSnackbar.Callback callback) {
        if (snackbar.isBeingDisplayed()) {
            snackbar.hide();
            snackbar.setType(BANNER_TYPE_NONE);
        }

        SpannableString buttonTitleSpannable = null;
        // A null or empty title leaves the button text null; otherwise the underline spans the
        // whole title, so "Retry" gets a span from 0 to 5.
        if (!TextUtils.isEmpty(buttonTitle)) {
            buttonTitleSpannable = new SpannableString(buttonTitle);
            buttonTitleSpannable.setSpan(new UnderlineSpan(), 0, buttonTitleSpannable.length(), 0);
        }

        snackbar.extended(false).text(message).actionButtonText(buttonTitleSpannable, false).setAutoHide(setAutoHide).drawable(drawable).bannerTipImageVisibility(tipImageVisibility).callback(callback);


        // These two types set only the background and keep the current text and icon colors; every
        // other type resets all three to the default banner colors.
        if (BANNER_TYPE_DEVICE_INACTIVE == bannerType) {
            snackbar.backgroundColor(ResourceUtils.getColor(R.color.banner3_bg));
        } else if (BANNER_TYPE_OUT_OF_OFFICE == bannerType) {
            snackbar.backgroundColor(ResourceUtils.getColor(R.color.out_of_office_banner_bg));
        } else {
            // default banner colors
            snackbar.backgroundColor(ResourceUtils.getColor(R.color.banner1_bg))
                    .textColor(ResourceUtils.getColor(R.color.banner1_text))
                    .iconColor(ResourceUtils.getColor(R.color.banner1_icon));
        }

        snackbar.setType(bannerType);
        if (!snackbar.isBeingDisplayed()) {
            snackbar.showDown();
        }
    }
}
