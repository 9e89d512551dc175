package com.valrivio.fuzeapp.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.communication.connection.FuzeConnectionManager;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.TransientSettings;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.domain.model.presence.QuietMode;
import com.valrivio.fuzeapp.domain.model.presence.type.Reason;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.domain.type.CallUsing;
import com.valrivio.fuzeapp.ui.presence.bus.DoNotDisturbChangedEvent;
import com.vdurmont.emoji.EmojiParser;

/**
 * Utility class used across the app that concentrates some common methods related to presence of users
 * (self and contacts)
 */
public final class PresenceUtil extends TransientSettings {
    private final static LogUtils logger = LogUtils.getInstance();
    private final static String logTag = LogUtils.makeLogTag(PresenceUtil.class);

    /**
     * Only static helpers, so no instances are created.
     */
    private PresenceUtil() {
    }

    /**
     * Sets the view's content description from the status. A null status leaves the current
     * description untouched. For BUSY the text depends on the current user's stored reason, not on
     * anything passed in.
     */
    private static void setStatusContentDescription(ImageView view, Status status) {
        if (status != null) {
            String description = null;
            switch (status) {
                case QUIET:
                    description = "QuietMode";
                    break;
                case AVAILABLE:
                    description = "Available";
                    break;
                case AWAY:
                    description = "Away";
                    break;
                case OFFLINE:
                    description = "Offline";
                    break;
                case OUT_OF_OFFICE:
                    description = "OutOfOffice";
                    break;
                case BUSY:
                    Reason reason = getPresenceReason();

                    // No reason, NONE and SCREENSHARE all read as plain "Busy".
                    if (reason == null || reason == Reason.NONE || reason == Reason.SCREENSHARE) {
                        description = "Busy";
                    } else if (reason == Reason.CALL) {
                        description = "OnACall";
                    } else if (reason == Reason.MEETING) {
                        description = "InAMeeting";
                    } else {
                        // Any other reason returns before setContentDescription, so the view keeps
                        // whatever description it had.
                        return;
                    }
                    break;
                default:
                    // Statuses not listed above also keep the view's previous description.
                    return;
            }

            view.setContentDescription(description);
        }
    }

    /**
     * Get a cached version of the last valid presence that has been set as the user's presence.
     */
    public static Presence getLastValidPresence() {
        return SettingManager.getInstance().getMessagingAccountConfig().getLastValidPresence();
    }

    /**
     * Descriptions are stored with emoji as aliases (see setPresenceDescription) and are converted
     * back to unicode here. Null or empty values are returned as stored.
     */
    public static String getPresenceDescription() {
        String description = SettingManager.getInstance().getMessagingAccountConfig().getPresenceDescription();

        if (!TextUtils.isEmpty(description)) {
            description = FuzeEmojiUtils.parseToUnicode(description);
        }

        return description;
    }

    /**
     * Returned in stored alias form. Unlike getPresenceDescription, aliases are not converted back
     * to unicode.
     */
    public static String getPresenceDescriptionBeforeDriving() {
        return SettingManager.getInstance().getMessagingAccountConfig().getPresenceDescriptionBeforeDriving();
    }

    /**
     * Get a string representing a presence message.
     */
    public static String getPresenceMessage() {
        // Wraps the stored self presence so it goes through the same formatting rules as
        // getPresenceMessage(Presence).
        Presence pres = new Presence();
        pres.setDescription(PresenceUtil.getPresenceDescription());
        pres.setStatus(PresenceUtil.getPresenceStatus());
        pres.setReason(PresenceUtil.getPresenceReason());

        return PresenceUtil.getPresenceMessage(pres);
    }

    /**
     * Retrieve a string representation of the given Presence model. This method should be preferred compared
     * to {@link #getPresenceStatusHumanString(Presence)}, which fails to correctly parse non-generic presence
     * models (i.e. those composed necessarily by a description) into a string.
     */
    public static String getPresenceMessage(Presence presence) {
        // A null presence gives the "unknown" text here, whereas getPresenceStatusHumanString
        // gives "offline".
        if (presence == null) {
            return ResourceUtils.getString(R.string.kunknown);
        } else {
            // the description is ignored when the status is quiet mode
            if (presence.getStatus() == Status.QUIET || TextUtils.isEmpty(presence.getDescription())) {
                // Only MEETING and CALL have their own texts. Any other or missing reason falls
                // back to the status text.
                if (presence.getReason() != null) {
                    switch (presence.getReason()) {
                        case MEETING:
                            return ResourceUtils.getString(R.string.kinmeeting);
                        case CALL:
                            return ResourceUtils.getString(R.string.koncall);
                    }
                }

                return getPresenceStatusHumanString(presence);
            } else {
                // Outside quiet mode, a non-empty description takes precedence over both status
                // and reason.
                return presence.getDescription();
            }
        }
    }

    /**
     * Return a reference to the current user's presence reason.
     */
    public static Reason getPresenceReason() {
        return SettingManager.getInstance().getMessagingAccountConfig().getPresenceReason();
    }

    public static int getPresenceResource(Presence presence) {
        // A missing presence is drawn as offline.
        if (presence == null) {
            return R.drawable.offline_indicator;
        } else {
            return getPresenceResource(presence.getStatus());
        }
    }

    public static int getPresenceResource(Status status) {
        // A null status, OFFLINE and any unlisted status all map to the offline indicator.
        if (status == null) {
            return R.drawable.offline_indicator;
        }

        switch (status) {
            case AVAILABLE:
                return R.drawable.available_indicator;
            case BUSY:
                return R.drawable.busy_indicator;
            case AWAY:
                return R.drawable.away_indicator;
            case OFFLINE:
                return R.drawable.offline_indicator;
            case OUT_OF_OFFICE:
                return R.drawable.out_of_office_offline_indicator;
            case QUIET:
                return R.drawable.ic_quiet_presence;
            default:
                return R.drawable.offline_indicator;
        }
    }

    /**
     * Return a reference to the current user's presence status.
     */
    public static Status getPresenceStatus() {
        return SettingManager.getInstance().getMessagingAccountConfig().getPresenceStatus();
    }

    /**
     * Return a human readable string for the status of the given presence; offline when there is none.
     */
    public static String getPresenceStatusHumanString(Presence presence) {
        if (presence == null || presence.getStatus() == null) {
            return ResourceUtils.getString(R.string.koffline);
        } else {
            // OFFLINE and any status not listed leave the switch and fall through to the offline
            // text below.
            switch (presence.getStatus()) {
                case QUIET:
                    return ResourceUtils.getString(R.string.fuzeloc_presence_quiet);
                case AVAILABLE:
                    return ResourceUtils.getString(R.string.kavailable);
                case BUSY:
                    return ResourceUtils.getString(R.string.kbusy);
                case AWAY:
                    return ResourceUtils.getString(R.string.kaway);
                case OUT_OF_OFFICE:
                    return ResourceUtils.getString(R.string.fuzeloc_generic_outofoffice);
            }
        }

        return ResourceUtils.getString(R.string.koffline);
    }

    /**
     * Return a reference to the current user's Quiet Mode filters, if any.
     */
    public static QuietMode getQuietMode() {
        return SettingManager.getInstance().getMessagingAccountConfig().getQuietMode();
    }

    /**
     * Return a reference to the current user's timezone.
     */
    public static String getTimezone() {
        return SettingManager.getInstance().getMessagingAccountConfig().getTimezone();
    }

    /**
     * Check if the users is in DND mode
     *
     * @return boolean do Not disturb
     */
    public static boolean isDoNotDisturbModeActive() {
        return SettingManager.getInstance().getMessagingAccountConfig().isDoNotDisturbModeActive();
    }

    /**
     * Checks whether or not the user is driving.
     */
    public static boolean isDrivingMode() {
        return SettingManager.getInstance().getGlobalSettings().isDrivingModeEnabled();
    }

    /**
     * Only presences that carry quiet mode filters are cached. Others are ignored without notice.
     */
    public static void saveValidPresence(Presence presence) {
        if (presence != null && presence.getQuietMode() != null) {
            SettingManager.getInstance().getMessagingAccountConfig().saveValidPresence(presence);
        }
    }

    /**
     * Set the DND mode for the user and publish to all the app
     */
    public static void setDoNotDisturbMode(boolean doNotDisturbMode) {
        // When the value is unchanged, nothing is logged, posted or sent to the backend.
        if (isDoNotDisturbModeActive() == doNotDisturbMode) {
            // If it hasn't changed return early
            return;
        }

        CallLogger.info(logTag, "DND set to  " + doNotDisturbMode);

        // The new value is stored before the event is posted, so subscribers calling
        // isDoNotDisturbModeActive see it.
        SettingManager.getInstance().getMessagingAccountConfig().setDoNotDisturbMode(doNotDisturbMode);
        BusProvider.getInstance().post(new DoNotDisturbChangedEvent(doNotDisturbMode));

        // The backend state is touched only outside the WM flavor and when no call is active.
        // Turning DND on logs out of the mobile backend. Turning it off restarts the ping only
        // when a calling method is configured.
        if (!FlavorUtils.isWM() && !SipFacade.hasAtLeastOneActiveCall()) {
            GlobalSettings settings = SettingManager.getInstance().getGlobalSettings();

            if (doNotDisturbMode) {
                FuzeConnectionManager.getInstance().sendMobileBackendLogout();
            } else if (settings.getCallUsing() != CallUsing.NONE) {
                FuzeConnectionManager.getInstance().startMobileBackendPing();
            }
        }

        // Runs on every actual change, whether or not the backend was touched above.
        FuzeManager.getInstance().onDoNotDisturbChanged();
    }

    /**
     * Defines if Settings requires to enter into driving mode.
     */
    public static void setDrivingMode(boolean enabled) {
        SettingManager.getInstance().getGlobalSettings().setDrivingMode(enabled);
    }

    /**
     * Save a presence, setting the current valid presence for the rest of the app to notice the change.
     */
    public static void setPresence(Presence presence) {
        // A null presence changes nothing.
        if (presence == null) {
            return;
        }

        // Status, description and reason are overwritten even when null.
        setPresenceStatus(presence.getStatus());
        setPresenceDescription(presence.getDescription());
        setPresenceReason(presence.getReason());

        // DND is changed only when the presence carries DND info. Otherwise the current mode
        // stays.
        if (presence.hasDNDinfo()) {
            setDoNotDisturbMode(presence.isDNDactive());
        }

        // A null quiet mode or timezone keeps the stored value, because both setters skip null.
        setQuietMode(presence.getQuietMode());
        setTimezone(presence.getTimezone());
    }

    /**
     * Set the desired description as the current Presence's description for self.
     */
    public static void setPresenceDescription(String description) {
        // Emoji are stored as aliases and are converted back by getPresenceDescription. Null or
        // empty values are stored as given.
        if (!TextUtils.isEmpty(description)) {
            description = EmojiParser.parseToAliases(description);
        }

        SettingManager.getInstance().getMessagingAccountConfig().setPresenceDescription(description);
    }

    public static void setPresenceDescriptionBeforeDriving(String description) {
        if (!TextUtils.isEmpty(description)) {
            description = EmojiParser.parseToAliases(description);
        }
        SettingManager.getInstance().getMessagingAccountConfig().setPresenceDescriptionBeforeDriving(description);
    }

    /**
     * Set the corresponding icon to an Image View, to show the current presence as such.
     */
    public static void setPresenceIcon(Presence presence, ImageView... imageViews) {
        // A null presence is shown as offline.
        setPresenceIcon(presence == null ? Status.OFFLINE : presence.getStatus(), imageViews);
    }

    /**
     * Set the corresponding icon to an Image View, to show the current presence as such.
     */
    public static void setPresenceIcon(Status status, ImageView... imageViews) {
        // A null array is tolerated. Each view gets its icon and content description from the same
        // status.
        if (imageViews != null) {
            for (ImageView imageView : imageViews) {
                imageView.setImageResource(getPresenceResource(status));
                setStatusContentDescription(imageView, status);
            }
        }
    }

    public static void setPresenceReason(Reason reason) {
        SettingManager.getInstance().getMessagingAccountConfig().setPresenceReason(reason);
    }

    /**
     * Set the desired status as the current Presence's status for self.
     */
    public static void setPresenceStatus(Status status) {
        SettingManager.getInstance().getMessagingAccountConfig().setPresenceStatus(status);
    }

    /**
     * Set the desired quiet mode filters as the current Presence's status for self, if any are provided.
     */
    public static void setQuietMode(QuietMode quietMode) {
        if (quietMode != null) {
            SettingManager.getInstance().getMessagingAccountConfig().setQuietMode(quietMode);
        }
    }

    /**
     * Set timezone
     */
    public static void setTimezone(String timezone) {
        if (timezone != null) {
            SettingManager.getInstance().getMessagingAccountConfig().setTimezone(timezone);
        }
    }
}
