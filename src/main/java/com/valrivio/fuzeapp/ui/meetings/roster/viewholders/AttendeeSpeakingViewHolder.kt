/*
 * Renders one speaking attendee row in the meeting roster from a MeetingAttendee and flags
 * supplied by the caller. ButterKnife binds the views once, when the holder is constructed. Each
 * call to bind() then sets the name, the role icon and subtitle, the avatar, the mute click
 * handling and the camera or screenshare icon. A tap anywhere on the row passes the attendee to
 * the details callback. Because holders are recycled, most branches set visibility and listeners
 * explicitly rather than relying on earlier state.
 */
package com.valrivio.fuzeapp.ui.meetings.roster.viewholders

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.meetings.attendees.AttendeeRole
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee.AttendeeVideoState
import com.valrivio.fuzeapp.util.image.ImageLoader

class AttendeeSpeakingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

	@field:BindView(R.id.wrapper) lateinit var wrapper: View
	@field:BindView(R.id.avatar_image) lateinit var avatarImage: ImageView
	@field:BindView(R.id.attendee_name) lateinit var attendeeName: TextView
	@field:BindView(R.id.attendee_role_icon) lateinit var attendeeRoleIcon: ImageView
	@field:BindView(R.id.attendee_subtitle) lateinit var attendeeSubtitle: TextView
	@field:BindView(R.id.mic_speaking_icon) lateinit var muteButton: View
	@field:BindView(R.id.camera) lateinit var camera: ImageView
	@field:BindView(R.id.screenshare) lateinit var screenshare: ImageView

	/**
	 * Each holder gets its own loader, built from the item view's context when the holder is
	 * constructed.
	 */
	private val imageLoader = ImageLoader(itemView.context)

	init {
		ButterKnife.bind(this, itemView)
	}

	fun bind(
			attendee: MeetingAttendee,
			canMute: Boolean,
			isScreenSharing: Boolean,
			onMute: () -> Unit,
			onOpenDetails: (MeetingAttendee) -> Unit
	) {
		attendeeName.text = attendee.name

		// Presenter is checked first; moderators and delegates share the host icon, label and
		// yellow colour, and any other role hides both the icon and the subtitle.
		when {
			attendee.role == AttendeeRole.PRESENTER -> {
				attendeeRoleIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_meeting_presenter))
				attendeeRoleIcon.visibility = View.VISIBLE
				attendeeSubtitle.visibility = View.VISIBLE
				attendeeSubtitle.text = itemView.context.getString(R.string.lkid_presenter)
				attendeeSubtitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.blue2))
			}
			attendee.role == AttendeeRole.MODERATOR || attendee.role == AttendeeRole.DELEGATE -> {
				attendeeRoleIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_meeting_host))
				attendeeRoleIcon.visibility = View.VISIBLE
				attendeeSubtitle.visibility = View.VISIBLE
				attendeeSubtitle.text = itemView.context.getString(R.string.lkid_host)
				attendeeSubtitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.yellow2))
			}
			else -> {
				attendeeRoleIcon.visibility = View.GONE
				attendeeSubtitle.visibility = View.GONE
			}
		}

		// Takes the first value of the avatar map, or an empty string when the map is empty, and
		// passes the attendee name alongside it.
		imageLoader.loadImageViewAvatar(avatarImage, if (!attendee.avatar.isEmpty()) attendee.avatar.values.first() else "", attendee.name, "", false)

		// Clearing the listener when muting isn't allowed stops a recycled row from keeping the
		// previous attendee's mute handler.
		if (canMute) {
			muteButton.setOnClickListener {
				onMute()
			}
		} else {
			muteButton.setOnClickListener(null)
		}

		// Offline shows the grey video-off camera. Viewing or streaming shows the screenshare icon
		// instead when sharing; otherwise it shows the camera, with the video-on icon only when
		// streaming. Any other state leaves both views as an earlier bind set them.
		when (attendee.videoState) {
			AttendeeVideoState.OFFLINE -> {
				camera.visibility = View.VISIBLE
				screenshare.visibility = View.GONE
				camera.setImageDrawable(AppCompatResources.getDrawable(camera.context, R.drawable.ic_roster_video_off))
				camera.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(camera.context, R.color.grey6))
			}
			AttendeeVideoState.VIEWING, AttendeeVideoState.STREAMING -> {

				if (isScreenSharing) {
					camera.visibility = View.GONE
					screenshare.visibility = View.VISIBLE
				} else {
					camera.visibility = View.VISIBLE
					screenshare.visibility = View.GONE
					camera.setImageDrawable(AppCompatResources.getDrawable(camera.context,
							if (attendee.videoState == AttendeeVideoState.STREAMING) R.drawable.ic_roster_video_on else R.drawable.ic_roster_video_off))
					camera.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(camera.context, R.color.grey6))
				}
			}
			else -> {
			}
		}

		// The lambda captures this attendee, so every rebind replaces the listener with one for
		// the row's current attendee.
		wrapper.setOnClickListener {
			onOpenDetails(attendee)
		}
	}
}
