/*
 * Describes how each in-meeting alert is shown and builds its text. The companion factory maps an
 * alert id to an AlertMessage carrying button labels, an icon drawable id and a color resource id,
 * or to null when the id has no entry. The caller then passes the matching Alert to
 * getAlertMessage, which looks up a string resource named after the id and fills its placeholders
 * with the alert's three parameters. The companion's resource-id variables are shared by every
 * instance and supply the default icon and color when an instance is built.
 */
package com.valrivio.fuzeapp.ui.meetings.components

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzemeeting.applayer.model.Alert
import com.valrivio.fuzemeeting.jni.alerts.IAlert
import com.valrivio.fuzemeeting.jni.alerts.IAlert.AlertId
import com.valrivio.fuzemeeting.log.FuzeLogger
import java.text.MessageFormat
import java.util.Locale

/**
 * Each field has a default (empty labels, action 0, the info icon, the default color), so each
 * factory case names only what differs. The image and color fields hold resource ids, not loaded
 * drawables or colors.
 */
data class AlertMessage( val id:IAlert.AlertId? = null,
                         val buttonGroupAction: String="",
                         val button1:String = "",
                         val button2:String ="",
                         val title:String = "",
                         val description:String = "",
                         val action: Int = 0,
                         val image: Int = info,
                         val color: Int = defaultColor) {


    /**
     * Builds the text template for this alert's id and returns an empty string rather than
     * throwing when the resource cannot be found, so getAlertMessage still produces a result.
     */
    private fun getMessageFormat(): String {
        // For example, AlertIDLocalMute gives "lkid_notification_alertidlocalmute". A null id is
        // interpolated as the text "null", which gives "lkid_notification_null". Lowercasing uses
        // the root locale.
        val resourceName = "lkid_notification_${id?.name}".lowercase(Locale.ROOT)

        // The lookup returns an integer id, and any value below 1 is treated as unresolved.
        val resourceId = ResourceUtils.getStringIdentifier(resourceName)
        if(resourceId < 1) {
            // The log records both the id name and the returned value, which shows which
            // notification key is missing from the string resources.
            FuzeLogger.error("Failed to resolve the Alert Id (${id?.name}) to a string resource $resourceId")
            // An empty template makes getAlertMessage return an empty string.
            return ""
        }

        // The template may contain MessageFormat placeholders {0} to {2}, which getAlertMessage
        // fills.
        return ResourceUtils.getString(resourceId)
    }

    /**
     * Fills the template in order: param1 goes to {0}, param2 to {1} and param3 to {2}. For
     * example, the template "{0} joined" with param1 "Guest" gives "Guest joined". Parameters the
     * template does not use are ignored, and a placeholder above {2} stays as literal text.
     */
    fun getAlertMessage(alert: Alert): String {
        // MessageFormat treats a single quote as an escape, so an apostrophe in the resource text
        // must be doubled to appear. Unbalanced braces make format throw IllegalArgumentException.
        return MessageFormat.format(
            getMessageFormat(),
            alert.param1,alert.param2, alert.param3)
    }

    /**
     * These are vars shared by all instances. Reassigning info or defaultColor changes the
     * defaults of instances built afterwards, and reassigning any of them changes what the factory
     * assigns.
     */
    companion object {

        var participants = R.drawable.gfx_participants_notification
        var confirm = R.drawable.gfx_confirm_notification
        var confirmColor = R.color.blue1
        var content = R.drawable.gfx_content_notification
        var defaultColor  = R.color.white
        /**
         * errorColor and defaultColor point at the same color resource, so error alerts differ
         * from default ones only by their icon.
         */
        var errorColor = R.color.white
        var errors  = R.drawable.gfx_error_notification
        var flag = R.drawable.btn_flag_on_up
        var info = R.drawable.gfx_info_notification
        var meet = R.drawable.gfx_accept_notification
        var recording  = R.drawable.recording


        /**
         * Returns null for any id not listed in a branch, so callers must handle null. Button
         * labels are read through ResourceUtils on every call, so each call builds a new instance
         * with the current resource text.
         */
        fun getNotificationOfType(alertId: IAlert.AlertId): AlertMessage? {
            // Each branch groups the ids that share one configuration. A new id must be added to a
            // branch or it falls through to else and yields null.
            return when(alertId) {

                // *** Alerts with default buttons, image and color *****

            AlertId.AlertIDLocalUnmute,
            AlertId.AlertIDLocalMute,
            AlertId.AlertIDLocalAttendeeRemoved,
            AlertId.AlertIDLocalRoleAttendee,
            AlertId.AlertIDLocalRolePresenter,
            AlertId.AlertIDMeetingEndConfirmation,
            AlertId.AlertIDMeetingEnded,
            AlertId.AlertIDMeetingJoinRejected,
            AlertId.AlertIDMeetingScheduled,
            AlertId.AlertIDMeetingUpdated,
            AlertId.AlertIDFileUploadTooLarge,
            AlertId.AlertIDFileUploadSuccess,
            AlertId.AlertIDCrashReportRequestSucceeded,
            AlertId.AlertIDRecordingDeleteFailed,
            AlertId.AlertIDApplicationUpToDate,
            AlertId.AlertIDHostRejectJoinRequest,
            AlertId.AlertIDApplicationNeedsUpdate,
            AlertId.AlertIDMeetingLocked,
            AlertId.AlertIDMeetingUnlocked,
            AlertId.AlertIDFeedbackRequestSucceeded,
            AlertId.AlertIDParticipantJoinedMeeting,
            AlertId.AlertIDVideoSenderCleared,
            AlertId.AlertIDCannotRemoveItemInRecording,
            AlertId.AlertIDCannotRemoveItemInMeeting,
            AlertId.AlertIDRemoteControlRequestDeclined,
            AlertId.AlertIDRemoteControlRequestGranted,
            AlertId.AlertIDRecordingNotAvailable,
            AlertId.AlertIDProfilePhotoUpdated,
            AlertId.AlertIDParticipantExitedMeeting,
            AlertId.AlertIDCameraTurnedOff,
            ->  AlertMessage(alertId)


            // *** Error alerts *****

            AlertId.AlertIDMeetingJoinFailed,
            AlertId.AlertIDMeetingHostCannotRecord,
            AlertId.AlertIDMeetingStartRecordingFailed,
            AlertId.AlertIDMeetingStopRecordingFailed,
            AlertId.AlertIDMeetingMuteAllFailed,
            AlertId.AlertIDFeedbackRequestFailed,
            AlertId.AlertIDCrashReportRequestFailed,
            AlertId.AlertIDVideoConferenceJoinFailed,
            AlertId.AlertIDAudioConferenceJoinFailed,
            AlertId.AlertIDScreenSharingJoinFailed,
            AlertId.AlertIDScreenSharingStartFailed,
            AlertId.AlertIDRenameRecordingFailed,
            AlertId.AlertIDVideoReceiverLocalCongested,
            AlertId.AlertIDVideoReceiverRemoteCongested,
            AlertId.AlertIDVideoSenderCongested,
            AlertId.AlertIDVideoSenderPaused,
            AlertId.AlertIDFileUploadFailed,
            AlertId.AlertIDFileUploadFailedUnsupportedFileType,
            AlertId.AlertIDVideoStreamingFailed,
            AlertId.AlertIDVideoStreamingFailedNotInFullScreen,
            AlertId.AlertIDVideoStreamingFailedMaxAttendees,
            AlertId.AlertIDBadNetworkConditions,
            AlertId.AlertIDRemoteControlRequestFailed,
            AlertId.AlertIDGrantRemoteControlRequestFailed,
            AlertId.AlertIDDenyRemoteControlRequestFailed,
            AlertId.AlertIDRevokeRemoteControlFailed,
            AlertId.AlertIDMeetingContentItemLimitReached,
            AlertId.AlertIDAddContentToMeetingFailed,
            AlertId.AlertIDMeetingJoinFailedMaxNumberOfParticipants,
            AlertId.AlertIDExportInProgress,
            AlertId.AlertIDExportFailed,
            AlertId.AlertIDExportQuotaReached,
            AlertId.AlertIDMeetingExternalDelete,
            AlertId.AlertIDMeetingInUseDelete,
            AlertId.AlertIDMeetingIDInvalid,
            AlertId.AlertIDDeviceMalfunction,
              ->  AlertMessage(alertId,
                                               image = errors,
                                               color = errorColor)

                // Shows the confirm icon and confirm color with no buttons, unlike the failure ids
                // in the group above.
                AlertId.AlertIDMeetingDeleted
              ->  AlertMessage(alertId,
                                                image =confirm,
                                                color = confirmColor)

                // *** Alerts that present an option to do something or nothing *****

            AlertId.AlertIDActiveMeetingRejoin,
            AlertId.AlertIDRoomSystemInvite,
            AlertId.AlertIDExitMeetingShare,
            AlertId.AlertIDPoorAudioStopVideo,
            ->  AlertMessage(alertId,
                                                button1   = ResourceUtils.getString(R.string.yes),
                                                button2  = ResourceUtils.getString(R.string.no),
                                                image = confirm,
                                                color = confirmColor)

            // The only case that sets a title, and it reuses the join label for both the title and
            // button1. The color stays at the default.
            AlertId.AlertIDMeetingJoinWhileInMeeting,
            ->  AlertMessage(alertId,
                                       button1   = ResourceUtils.getString(R.string.lkid_join),
                                       button2  = ResourceUtils.getString(R.string.lkid_cancel),
                                       title  = ResourceUtils.getString(R.string.lkid_join),
                                       image = meet)

            // Offers an upgrade or a decline, keeping the default icon and color.
            AlertId.AlertIDMeetingUpgradeForRecording,
            AlertId.AlertIDOptionalUpdate,
            ->  AlertMessage(alertId,
                                       button1  = ResourceUtils.getString(R.string.lkid_upgrade),
                                       button2  = ResourceUtils.getString(R.string.lkid_notification_action_no_thanks))

                // *** Alerts with other actions *****

            AlertId.AlertIDParticipantEnterMeetingRequest,
               -> AlertMessage(alertId,
                                              buttonGroupAction = ResourceUtils.getString(R.string.lkid_notification_action_accept_all),
                                              button1   = ResourceUtils.getString(R.string.lkid_notification_action_accept),
                                              button2   = ResourceUtils.getString(R.string.kdecline),
                                              image = participants)


            // Leaves button1 empty and pairs a dismiss-all group action with a single dismiss.
            AlertId.AlertIDParticipantRaisedFlag
               -> AlertMessage(alertId,
                                             buttonGroupAction = ResourceUtils.getString(R.string.lkid_notification_action_dismiss_all),
                                             button2   = ResourceUtils.getString(R.string.lkid_notification_action_dismiss),
                                             image     = flag)
            // Uses the same yes/no labels as the confirmation group above, but with the meet icon
            // and the default color.
            AlertId.AlertIDParticipantRemove
            -> AlertMessage(alertId,
                                             button1   = ResourceUtils.getString(R.string.yes),
                                             button2   = ResourceUtils.getString(R.string.no),
                                             image     = meet)
            // Rename plus stop while recording runs. The stopped case below keeps rename but
            // replaces stop with dismiss.
            AlertId.AlertIDMeetingRecordingStarted
            -> AlertMessage(alertId,
                                             button1   =  ResourceUtils.getString(R.string.lkid_notification_action_rename),
                                             button2   =  ResourceUtils.getString(R.string.lkid_notification_action_stop),
                                             image     =  recording)
            AlertId.AlertIDMeetingRecordingStopped
            -> AlertMessage(alertId,
                                             button1  = ResourceUtils.getString(R.string.lkid_notification_action_rename),
                                             button2   = ResourceUtils.getString(R.string.lkid_notification_action_dismiss),
                                             image     = recording)
            // Both ids only inform. They use the recording icon and set no buttons.
            AlertId.AlertIDMeetingRecordingInfoStarted,
            AlertId.AlertIDMeetingRecordingInfoStopped
              ->  AlertMessage(alertId,
                                               image     = recording)
            // No buttons, only the content icon.
            AlertId.AlertIDContentShareNow
            -> AlertMessage(alertId,
                                               image = content)
            // A single cancel button with the default icon and color.
            AlertId.AlertIDSilentUpgradeStarting
            -> AlertMessage(alertId,
                                               button1   = ResourceUtils.getString(R.string.lkid_notification_action_cancel))
            // Offers to unmute or dismiss.
            AlertId.AlertIDSpeakerIsMuted
            -> AlertMessage(alertId,
                                               button1   = ResourceUtils.getString(R.string.lkid_notification_action_unmute),
                                               button2   = ResourceUtils.getString(R.string.lkid_notification_action_dismiss))
            // Uses the error icon but keeps the default color, unlike the error group, which also
            // sets errorColor.
            AlertId.AlertIDRoomSystemJoin
            -> AlertMessage(alertId,
                                               button1   = ResourceUtils.getString(R.string.lkid_join),
                                               button2   = ResourceUtils.getString(R.string.no),
                                               image     = errors)
            // Offers to connect or dismiss.
            AlertId.AlertIDNeedProxyCredentials
            -> AlertMessage(alertId,
                                               button1   = ResourceUtils.getString(R.string.lkid_notification_action_connect),
                                               button2   = ResourceUtils.getString(R.string.lkid_notification_action_dismiss))
            // The only branch that sets action to a non-zero value; every other branch leaves it
            // at 0.
            AlertId.AlertIDRemoteControlRequested
            -> AlertMessage(alertId,
                                               button1   = ResourceUtils.getString(R.string.lkid_notification_action_accept),
                                               button2   = ResourceUtils.getString(R.string.lkid_notification_action_decline),
                                               action = 2)

            // These two ids share the view and dismiss labels.
            AlertId.AlertIDSpacesNotify,
            AlertId.AlertIDReceivedChatMessage -> {
                // The trailing comma after button2 is allowed in Kotlin argument lists.
                AlertMessage(
                    alertId,
                    button1 = ResourceUtils.getString(R.string.lkid_notification_action_view),
                    button2 = ResourceUtils.getString(R.string.lkid_notification_action_dismiss),
                )
            }
            // Only a dismiss button, in the button2 slot.
            AlertId.AlertIDReconnectingToFuze ->
                AlertMessage(
                    alertId,
                    button2 = ResourceUtils.getString(R.string.lkid_notification_action_dismiss)
                )

            // A single stop button in the button1 slot.
            AlertId.AlertIDActiveCall -> AlertMessage(
                alertId,
                button1 = ResourceUtils.getString(R.string.lkid_notification_action_stop),
            )
            // Same accept and decline labels as the remote control request, but action stays 0.
            AlertId.AlertIDIncomingCall -> AlertMessage(
                alertId,
                button1 = ResourceUtils.getString(R.string.lkid_notification_action_accept),
                button2 = ResourceUtils.getString(R.string.lkid_notification_action_decline)
            )
            // Listed on its own, but it takes the same icon and color as the error group and adds
            // a dismiss button.
            AlertId.AlertIDScreenSharingCaptureError -> AlertMessage(
                alertId,
                button2 = ResourceUtils.getString(R.string.lkid_notification_action_dismiss),
                image = errors,
                color = errorColor
            )

            else -> null
            }
        }
    }
}
