/*
 * Fills one row of a meeting roster list from a MeetingAttendee and forwards touches on that row
 * to the adapter's Listener. The holder binds its views once when created, then reuses them for
 * every attendee it is handed. bind() handles the parts every row shares: role badge, name,
 * avatar, raised-hand flag and background. It then hands off either to the waiting-room buttons or
 * to the camera and microphone controls. Each branch sets visibility and click handlers both ways,
 * so a recycled row drops what the previous attendee left on it.
 */
package com.valrivio.fuzeapp.ui.meetings.roster.viewholders

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.meetings.attendees.AttendeeRole
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee
import com.valrivio.fuzeapp.ui.meetings.roster.MeetingParticipantsAdapter
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.util.image.ImageLoader

class AttendeeViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * One loader per holder, built from the row's context and reused on every bind.
     */
    private val imageLoader: ImageLoader = ImageLoader(itemView.context)

    @BindView(R.id.accept)
    lateinit var accept: View

    @BindView(R.id.deny)
    lateinit var deny: View

    @BindView(R.id.avatar_image)
    lateinit var avatarImage: ImageView

    @BindView(R.id.attendee_role_icon)
    lateinit var attendeeRoleIcon: ImageView

    @BindView(R.id.attendee_subtitle)
    lateinit var attendeeSubtitle: FuzeTextView

    @BindView(R.id.attendee_name)
    lateinit var attendeeName: FuzeTextView

    @BindView(R.id.voice)
    lateinit var voice: ImageView

    @BindView(R.id.screenshare)
    lateinit var screenshare: View

    @BindView(R.id.camera)
    lateinit var camera: ImageView

    @BindView(R.id.wrapper)
    lateinit var wrapper: View

    @BindView(R.id.dismiss_flag)
    lateinit var dismissWrapper: View

    @BindView(R.id.waiting_attendee_options_wrapper)
    lateinit var waitingAttendeesOptionsWrapper: View

    @BindView(R.id.attendee_actions_wrapper)
    lateinit var attendeeActionsWrapper: View

    init {
        // Fills every @BindView field by its view id; it must run before bind(), because reading
        // an unset lateinit field throws.
        ButterKnife.bind(this, itemView)
    }

    /**
     * Assumes the holder was created from a layout that has every bound id, including camera_label
     * and voice_label. The role flags come from the caller rather than from the attendee.
     * isModerator and isCurrentUser describe who is looking at the list and decide which actions
     * appear.
     */
    fun bind(
        attendee: MeetingAttendee,
        listener: MeetingParticipantsAdapter.Listener,
        shouldShowFlag: Boolean,
        isModerator: Boolean,
        isCurrentUser: Boolean,
        isScreenSharingInProgress: Boolean
    ) {

        // PRESENTER is checked before isHost, so an attendee who is both shows only the presenter
        // badge and the blue subtitle.
        if (attendee.role == AttendeeRole.PRESENTER) {
            attendeeRoleIcon.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_meeting_presenter
                    )
                )
                visibility = View.VISIBLE
            }

            attendeeSubtitle.apply {
                text = itemView.context.getString(R.string.lkid_presenter)
                setTextColor(ContextCompat.getColor(itemView.context, R.color.blue2))
                visibility = View.VISIBLE
            }
        } else {
            if (attendee.isHost) {
                attendeeRoleIcon.apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_meeting_host
                        )
                    )
                    visibility = View.VISIBLE
                }

                attendeeSubtitle.apply {
                    text = itemView.context.getString(R.string.lkid_host)
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.yellow2))
                    visibility = View.VISIBLE
                }
            } else {
                // Both views are hidden here so a reused row does not keep the badge of an
                // attendee bound earlier.
                attendeeRoleIcon.visibility = View.GONE
                attendeeSubtitle.visibility = View.GONE
            }
        }

        val name = attendee.name
        // For the current user the text is the name followed by the "you" string in parentheses;
        // for anyone else it is the bare name.
        attendeeName.text =
            if (isCurrentUser) "$name (${attendeeName.context.getString(R.string.you)})" else name

        // Takes the first value of the avatar map when the map has any entries and passes the name
        // along with it.
        imageLoader.loadImageViewAvatar(
            avatarImage,
            if (attendee.avatar.isNotEmpty()) attendee.avatar.values.first() else "",
            attendee.name,
            "",
            false
        )

        // A waiting attendee gets the accept and deny buttons. Anyone else gets media controls,
        // which the viewer may operate when they are a moderator or this row is their own.
        if(attendee.state == MeetingAttendee.AttendeeState.WAITING) {
            bindWaitingOptions(attendee, isModerator, listener)
        } else {
            bindMediaControls(attendee, isModerator || isCurrentUser, isScreenSharingInProgress, listener)
        }

        // All three must hold. For example, a raised flag with shouldShowFlag true still stays
        // hidden when the viewer is neither a moderator nor this attendee.
        if (attendee.flagRaised && (shouldShowFlag && (isModerator || isCurrentUser))) {
            dismissWrapper.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    listener.dismissFlag(attendee.id.toString())
                }
            }
        } else {
            dismissWrapper.visibility = View.GONE
        }

        // The active speaker's row takes the speaking background; every other row resets to the
        // roster colour.
        wrapper.apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    wrapper.context,
                    if (attendee.isActiveSpeaker) R.color.meeting_attendee_speaking_bg else R.color.meeting_roster_background
                )
            )

            // The listener is set on every bind, so even a waiting row captures the current
            // attendee. The state check makes a touch on a waiting row do nothing.
            setOnClickListener {
                if (attendee.state != MeetingAttendee.AttendeeState.WAITING) {
                    listener.openAttendeeDetails(attendee)
                }
            }
        }
    }

    private fun bindWaitingOptions(
        attendee: MeetingAttendee,
        isModerator: Boolean,
        listener: MeetingParticipantsAdapter.Listener
    ) {
        // Only moderators see accept and deny. The handlers are still set on every bind, but they
        // cannot be reached while their wrapper is hidden.
        waitingAttendeesOptionsWrapper.visibility = if (isModerator) View.VISIBLE else View.GONE
        attendeeActionsWrapper.visibility = View.GONE
        // The id is passed as a string, matching every other listener call in this holder.
        accept.setOnClickListener {
            listener.acceptWaitingToJoin(attendee.id.toString())
        }

        deny.setOnClickListener {
            listener.denyWaitingToJoin(attendee.id.toString())
        }
    }

    private fun bindMediaControls(
        attendee: MeetingAttendee,
        canControlAttendee: Boolean,
        isScreenSharingInProgress: Boolean,
        listener: MeetingParticipantsAdapter.Listener
    ) {

        // Hides the waiting-room buttons a recycled row may still show from an earlier waiting
        // attendee.
        waitingAttendeesOptionsWrapper.visibility = View.GONE
        attendeeActionsWrapper.visibility = View.VISIBLE

        // Depends on attendee.isSelf, not on the isCurrentUser flag that bind() received, so the
        // two can differ.
        val tintColorId = if (attendee.isSelf) R.color.white else R.color.grey6

        screenshare.visibility = if (isScreenSharingInProgress) View.VISIBLE else View.GONE

        // The tint leaves each control's art one plain colour: its word says what it shows, or for one
        // who may control the attendee, what a touch does.
        val unmuted = attendee.audioState == MeetingAttendee.AudioState.UNMUTED
        // The !! makes a missing label view throw a NullPointerException instead of being skipped.
        itemView.findViewById<FuzeTextView>(R.id.camera_label)!!.setText(
            if (attendee.videoState == MeetingAttendee.AttendeeVideoState.STREAMING) R.string.lkid_camera_on else R.string.lkid_camera_off
        )
        // A controlling viewer sees the action a touch will take, for example "mute" while the
        // attendee is unmuted. Any other viewer sees the current mic state.
        itemView.findViewById<FuzeTextView>(R.id.voice_label)!!.setText(
            if (canControlAttendee) (if (unmuted) R.string.lkid_mute else R.string.lkid_unmute)
            else (if (unmuted) R.string.lkid_mic_on else R.string.lkid_mic_off)
        )

        // STREAMING shows the camera-on art, OFFLINE and VIEWING share the camera-off art, and any
        // other state leaves the icon as it was.
        when (attendee.videoState) {
            MeetingAttendee.AttendeeVideoState.STREAMING -> {
                camera.apply {
                    setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_roster_video_on
                        )
                    )
                    imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(camera.context, tintColorId)
                    )
                }
            }
            MeetingAttendee.AttendeeVideoState.OFFLINE,
            MeetingAttendee.AttendeeVideoState.VIEWING -> {
                camera.apply {
                    setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_roster_video_off
                        )
                    )
                    imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(camera.context, tintColorId)
                    )
                }
            }
            else -> {
            }
        }

        when (attendee.audioState) {
            MeetingAttendee.AudioState.UNMUTED -> {
                if (attendee.isActiveSpeaker) {
                    voice.setImageDrawable(
                        ContextCompat.getDrawable(
                            voice.context,
                            R.drawable.ic_mic_speaking
                        )
                    )
                    // The tint is cleared so the speaking drawable keeps its own colours.
                    voice.imageTintList = null
                } else {
                    voice.setImageDrawable(
                        ContextCompat.getDrawable(
                            voice.context,
                            R.drawable.microphone_on
                        )
                    )
                    voice.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            voice.context,
                            if (canControlAttendee) R.color.white else R.color.grey6
                        )
                    )
                }

                // Only a controlling viewer gets a handler that asks the listener to mute this
                // attendee.
                if (canControlAttendee) {
                    voice.setOnClickListener {
                        listener.mute(attendee.id.toString())
                    }
                }
            }
            // MUTED and OFFLINE draw the same mic-off icon; a controlling viewer additionally gets
            // a handler that asks to unmute.
            MeetingAttendee.AudioState.MUTED,
            MeetingAttendee.AudioState.OFFLINE -> {
                if (canControlAttendee) {
                    voice.setImageDrawable(
                        ContextCompat.getDrawable(
                            voice.context,
                            R.drawable.ic_roster_microphone_off
                        )
                    )
                    voice.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            voice.context,
                            if (canControlAttendee) R.color.white else R.color.grey6
                        )
                    )

                    voice.setOnClickListener {
                        listener.unmute(attendee.id.toString())
                    }
                } else {
                    voice.setImageDrawable(
                        ContextCompat.getDrawable(
                            voice.context,
                            R.drawable.ic_roster_microphone_off
                        )
                    )
                    // A viewer without control always sees grey here, whatever the attendee's
                    // isSelf value.
                    voice.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(voice.context, R.color.grey6)
                    )
                }
            }
            else -> return
        }

        // Clears any mute or unmute handler a reused row kept from an earlier bind, so the mic of
        // an attendee the viewer cannot control does nothing when touched.
        if (!canControlAttendee) {
            voice.setOnClickListener(null)
        }
    }
}
