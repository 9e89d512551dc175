/*
 * Builds the contents of a meeting roster dialog for one attendee. bind must run first because it
 * sets the lateinit binding. After that, prepareAttendeeInfo fills in the avatar, name and role
 * badge, and prepareActions decides which action rows are shown and wires their clicks. Mute, role
 * and remove clicks send requests through NetworkManager's meetings service, while video pod
 * clicks call the VideoModality and then the supplied dismiss callback. Which rows appear depends
 * on shouldShowPromotedActions, whether the attendee is self or host, the audio state, and what
 * the video modality reports as allowed.
 */
package com.valrivio.fuzeapp.ui.meetings.roster

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.databinding.MeetingAttendeeDialogBinding
import com.valrivio.fuzeapp.domain.model.meetings.attendees.AttendeeRole
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.setAllOnClickListener
import com.valrivio.fuzeapp.util.show
import com.valrivio.fuzeapp.util.image.ImageLoader
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper
import com.valrivio.fuzemeeting.applayer.model.VideoModality
import com.valrivio.fuzemeeting.jni.meetings.IVideoModality

/**
 * The constructor properties are read when prepareActions runs. The click lambdas read attendee
 * through this when they fire, so reassigning attendee changes which id or name a click targets.
 */
class MeetingAttendeeDialog(
    var attendee: MeetingAttendee,
    var shouldShowPromotedActions: Boolean,
    var videoModality: VideoModality?,
    val promotionSource: String?
) {
    /**
     * Accessing binding before bind throws UninitializedPropertyAccessException, so both prepare
     * methods depend on bind having been called.
     */
    lateinit var binding: MeetingAttendeeDialogBinding

    fun bind(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false, so the caller attaches the returned view itself.
        val view = inflater.inflate(R.layout.meeting_attendee_dialog, container, false)

        binding = MeetingAttendeeDialogBinding.bind(view)

        return view
    }

    /**
     * These lines set a baseline first: mute, pod and pin rows are hidden and are only shown by
     * the steps below. Without that reset, a row could stay visible whose handler was never set in
     * this call.
     */
    fun prepareActions(context: Context, dismiss: () -> Unit) {
        binding.demoteBtn.show()
        binding.removeWrapper.show()
        binding.muteWrapper.hide()
        binding.podActionWrapper.hide()
        binding.podPinWrapper.hide()

        // When not promoted, the demote and remove rows are always hidden. When promoted,
        // preparePromotedActions decides per attendee and also adds the mute row for anyone.
        if (shouldShowPromotedActions) preparePromotedActions(context) else hideDemoteAndRemoveWrappers()

        // Self always gets a mute row unless audio is OFFLINE. When promoted, prepareMuteAction
        // runs twice for self, and the second run applies the same state again.
        if (attendee.isSelf) {
            prepareMuteAction(context)
            binding.chatWrapper.hide()
        } else {
            binding.chatWrapper.show()
        }

        // If videoModality is null, the pod and pin rows stay hidden from the baseline.
        videoModality?.let { vm ->
            // Maximize/minimize is offered only in automatic layout mode or on non-tablet devices
            val possibleVideoLayoutMode = vm.videoLayoutMode == IVideoModality.SceneManagerVideoLayoutMode.SceneManagerVideoLayoutModeAuto || !UiUtil.isTablet(context)

            // At most one pod action is offered, in the order maximize, then minimize, then show
            // video; only the first two are gated by layout mode. Example: on a tablet outside
            // auto mode, possibleVideoLayoutMode is false, so a pod that could be maximized skips
            // to show video if canShowVideoInPod is true, and otherwise no pod row appears.
            when {
                vm.canMaximizeVideoPod(attendee.name) && possibleVideoLayoutMode -> {
                    binding.podActionLbl.setText(R.string.lkid_maximize_video)
                    binding.podActionBtn.setImageResource(R.drawable.ic_maximize)
                    binding.podActionWrapper.setAllOnClickListener {
                        vm.maximizeVideoPod(attendee.name)
                        dismiss()
                    }
                    binding.podActionWrapper.show()
                }
                vm.canMinimizeVideoPod(attendee.name) && possibleVideoLayoutMode -> {
                    binding.podActionLbl.setText(R.string.lkid_minimize_video)
                    binding.podActionBtn.setImageResource(R.drawable.ic_minimize)
                    binding.podActionWrapper.setAllOnClickListener {
                        vm.minimizeVideoPod(attendee.name)
                        dismiss()
                    }
                    binding.podActionWrapper.show()
                }
                vm.canShowVideoInPod(attendee.name) -> {
                    binding.podActionLbl.setText(R.string.lkid_attendeepod_show_video)
                    binding.podActionBtn.setImageResource(R.drawable.ic_show_video)
                    binding.podActionWrapper.setAllOnClickListener {
                        vm.showVideoInPod(attendee.name)
                        dismiss()
                    }
                    binding.podActionWrapper.show()
                }
            }

            when {
                // The pin row is chosen independently of the pod action, with pin checked before
                // unpin. Both use the same drawable, tinted white for pin and yellow for unpin.
                vm.canPinVideoPod(attendee.name) -> {
                    binding.podPinLbl.setText(R.string.lkid_attendeepod_pin_video)
                    binding.podPinBtn.setImageResource(R.drawable.pin_pod)
                    binding.podPinBtn.setColorFilter(Color.WHITE)
                    binding.podPinWrapper.setAllOnClickListener {
                        vm.pinVideoPod(attendee.name)
                        dismiss()
                    }
                    binding.podPinWrapper.show()
                }
                vm.canUnpinVideoPod(attendee.name) -> {
                    binding.podPinLbl.setText(R.string.lkid_attendeepod_unpin_video)
                    binding.podPinBtn.setImageResource(R.drawable.pin_pod)
                    binding.podPinBtn.setColorFilter(Color.YELLOW)
                    binding.podPinWrapper.setAllOnClickListener {
                        vm.unpinVideoPod(attendee.name)
                        dismiss()
                    }
                    binding.podPinWrapper.show()
                }
            }
        }

        // The divider is hidden when every action row ended up non-visible. Nothing in this method
        // shows it again.
        if (!(binding.muteWrapper.visibility == View.VISIBLE
                        || binding.demoteWrapper.visibility == View.VISIBLE
                        || binding.removeWrapper.visibility == View.VISIBLE
                        || binding.podActionWrapper.visibility == View.VISIBLE
                        || binding.podPinWrapper.visibility == View.VISIBLE
                        || binding.chatWrapper.visibility == View.VISIBLE))
            binding.bottomDivider.hide()
    }

    /**
     * The avatar is the first value of the avatar map, or an empty string when the map is empty.
     * The host check comes before the role check, so a host with the PRESENTER role gets the host
     * icon and the yellow2 subtitle.
     */
    fun prepareAttendeeInfo(context: Context) {
        val imageLoader = ImageLoader(context)
        imageLoader.loadImageViewAvatar(binding.avatarImage, if (attendee.avatar.isNotEmpty()) attendee.avatar.values.first() else "", attendee.name, "", false)

        if (attendee.isHost) {
            binding.attendeeRoleIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_meeting_host))
            binding.attendeeRoleIcon.show()
            binding.attendeeSubtitle.show()
            binding.attendeeSubtitle.text = context.getString(R.string.lkid_host)
            binding.attendeeSubtitle.setTextColor(ContextCompat.getColor(context, R.color.yellow2))
        } else if (attendee.role == AttendeeRole.PRESENTER) {
            binding.attendeeRoleIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_meeting_presenter))
            binding.attendeeRoleIcon.show()
            binding.attendeeSubtitle.show()
            binding.attendeeSubtitle.text = context.getString(R.string.lkid_presenter)
            binding.attendeeSubtitle.setTextColor(ContextCompat.getColor(context, R.color.blue2))
        } else {
            binding.attendeeRoleIcon.hide()
            binding.attendeeSubtitle.hide()
        }

        binding.attendeeName.text = attendee.name
    }

    private fun hideDemoteAndRemoveWrappers() {
        binding.demoteWrapper.hide()
        binding.removeWrapper.hide()
    }

    /**
     * The row offers the opposite of the current state. For example, MUTED shows microphone_on
     * with an unmute label, and its click calls muteAttendee(id, false). These clicks do not call
     * dismiss. Any state other than the three listed leaves the row shown without setting an icon,
     * label or handler here.
     */
    private fun prepareMuteAction(context: Context) {
        binding.muteWrapper.show()

        when (this.attendee.audioState) {
            MeetingAttendee.AudioState.MUTED -> {
                binding.muteBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.microphone_on))
                binding.muteLbl.setText(R.string.lkid_unmute)
                binding.muteWrapper.setAllOnClickListener {
                    NetworkManager.getInstance().meetingsUCService.muteAttendee(attendee.id.toString(), false)
                }
            }

            MeetingAttendee.AudioState.UNMUTED -> {
                binding.muteBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.microphone_off))
                binding.muteLbl.setText(R.string.lkid_mute)
                binding.muteWrapper.setAllOnClickListener {
                    NetworkManager.getInstance().meetingsUCService.muteAttendee(attendee.id.toString(), true)
                }
            }

            // OFFLINE hides the row that the first line of this method just showed.
            MeetingAttendee.AudioState.OFFLINE -> binding.muteWrapper.hide()

            else -> {
            }
        }
    }

    private fun preparePromotedActions(context: Context) {
        prepareMuteAction(context)

        // The active meeting is read once here and captured by the click lambdas. If it is null,
        // tenantKey is passed as null to tracking.
        val meeting = FuzeManager.getInstance().fuzeMeetingsManager.activeApplayerMeeting

        // Self and host never get demote or remove rows, even for a promoted viewer.
        if (attendee.isSelf || attendee.isHost) {
            binding.demoteWrapper.hide()
            binding.removeWrapper.hide()
        } else {
            binding.demoteWrapper.show()
            binding.removeWrapper.show()

            // The kick request is sent without dismissing the dialog.
            binding.removeWrapper.setAllOnClickListener { NetworkManager.getInstance().meetingsUCService.kickAttendee(attendee.id.toString()) }

            // The role toggles both ways: a PRESENTER is offered demotion to ATTENDEE, and any
            // other role is offered promotion to PRESENTER. Each click is tracked with
            // promotionSource, or "roster" when it is null.
            if (attendee.role == AttendeeRole.PRESENTER) {
                binding.demoteBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_demote))
                binding.demoteLbl.setText(R.string.lkid_demote)
                binding.demoteSubtitle.text = StringUtils.getFormattedStringApplayer(R.string.demote_to_attendee, attendee.name)
                binding.demoteWrapper.setAllOnClickListener {
                    NetworkManager.getInstance().meetingsUCService.setRole(attendee.id.toString(), AttendeeRole.ATTENDEE)
                    MixPanelEventsHelper.trackInMeeting("demote", null, null, null, null, meeting?.tenantKey, promotionSource
                            ?: "roster", null)
                }
            } else {
                binding.demoteBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_promote))
                binding.demoteLbl.setText(R.string.lkid_promote)
                binding.demoteSubtitle.text = StringUtils.getFormattedStringApplayer(R.string.promote_to_presenter, attendee.name)
                binding.demoteWrapper.setAllOnClickListener {
                    NetworkManager.getInstance().meetingsUCService.setRole(attendee.id.toString(), AttendeeRole.PRESENTER)
                    MixPanelEventsHelper.trackInMeeting("promote", null, null, null, null, meeting?.tenantKey, promotionSource
                            ?: "roster", null)
                }
            }
        }
    }
}
