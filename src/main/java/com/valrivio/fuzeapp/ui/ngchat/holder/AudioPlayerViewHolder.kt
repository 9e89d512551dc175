/*
 * Base view holder for chat audio rows: it keeps the row view and context, and binds its title,
 * playback, progress, sender and event widgets with ButterKnife when constructed. Subclasses such
 * as the audio message holder read these nullable fields directly. The @JvmField fields are plain
 * public fields, which ButterKnife's binder assigns directly. Callers should null-check each
 * widget before use.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.ngchat.view.PlayerView
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView
import com.valrivio.fuzeapp.ui.widget.DownloadThenPlayButton
import com.valrivio.fuzeapp.ui.widget.FuzeSeekBarVoicemail
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.ui.widget.audio.AudioOutputsForPlayerView

/**
 * mItemVew is the same view passed to NGViewHolder, kept as a field so getItemView can return it.
 */
open class AudioPlayerViewHolder(@JvmField var mItemVew: View, @JvmField var mContext: Context) : NGViewHolder(mItemVew) {

    @JvmField
    @BindView(R.id.title)
    var titleLayout: View? = null

    @JvmField
    @BindView(R.id.title_text)
    var titleText: TextView? = null

    /**
     * Subclasses set its isListened flag to show whether the audio has been heard.
     */
    @JvmField
    @BindView(R.id.play)
    var playStopButton: DownloadThenPlayButton? = null

    @JvmField
    @BindView(R.id.player)
    var playStopView: PlayerView? = null

    @JvmField
    @BindView(R.id.voicemail_seekbar)
    var seekBarView: FuzeSeekBarVoicemail? = null

    @JvmField
    @BindView(R.id.duration_text)
    var durationText: FuzeTextView? = null

    @JvmField
    @BindView(R.id.voicemail_button_speaker)
    var audioOutputsWidget: AudioOutputsForPlayerView? = null

    @JvmField
    @BindView(R.id.chat_profile_picture)
    var userAvatarImageView: ImageView? = null

    @JvmField
    @BindView(R.id.chat_user_name)
    var userNameTextView: UserNameView? = null

    @JvmField
    @BindView(R.id.chat_downloading_text)
    var transferStatusText: FuzeTextView? = null

    @JvmField
    @BindView(R.id.chat_event_container)
    var mChatEventContainer: LinearLayout? = null

    @JvmField
    @BindView(R.id.chat_event_left_container)
    var mChatEventLeftContainer: RelativeLayout? = null

    @JvmField
    @BindView(R.id.chat_event_left_icon)
    var mChatEventLeftIcon: ImageView? = null

    @JvmField
    @BindView(R.id.line_information)
    var mLineInformation: FuzeTextView? = null

    /**
     * Binding in init fills the annotated fields before any subclass constructor body runs, so
     * subclasses can use them from their own init.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    fun getItemView(): View {
        return mItemVew
    }
}
