/*
 * Binds the audio-player chat row's widgets to the fields of AudioPlayerViewHolder and clears them
 * again. The constructor first lets NGViewHolder_ViewBinding bind the inherited fields, keeps the
 * holder in target, then looks each view up by id. Every lookup here is optional, so one binding
 * can serve layouts that lack some of these views, and the matching field is then left null.
 * unbind reverses this: it nulls each field, drops target so a second call fails, and only then
 * lets the parent binding clear its own fields.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.PlayerView;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;
import com.valrivio.fuzeapp.ui.widget.DownloadThenPlayButton;
import com.valrivio.fuzeapp.ui.widget.FuzeSeekBarVoicemail;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.audio.AudioOutputsForPlayerView;

public class AudioPlayerViewHolder_ViewBinding extends NGViewHolder_ViewBinding {
  /**
   * Holder being bound; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private AudioPlayerViewHolder target;

  public AudioPlayerViewHolder_ViewBinding(AudioPlayerViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookups return null instead of throwing when the id is not in this layout, so code
    // reading these holder fields has to allow for null.
    target.titleText = Utils.findOptionalViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.durationText = Utils.findOptionalViewAsType(source, R.id.duration_text, "field 'durationText'", FuzeTextView.class);
    target.transferStatusText = Utils.findOptionalViewAsType(source, R.id.chat_downloading_text, "field 'transferStatusText'", FuzeTextView.class);
    target.playStopView = Utils.findOptionalViewAsType(source, R.id.player, "field 'playStopView'", PlayerView.class);
    target.audioOutputsWidget = Utils.findOptionalViewAsType(source, R.id.voicemail_button_speaker, "field 'audioOutputsWidget'", AudioOutputsForPlayerView.class);
    target.playStopButton = Utils.findOptionalViewAsType(source, R.id.play, "field 'playStopButton'", DownloadThenPlayButton.class);
    // Plain findViewById with no type check, so titleLayout receives whatever View carries
    // R.id.title, or null when the layout has none.
    target.titleLayout = source.findViewById(R.id.title);
    target.userAvatarImageView = Utils.findOptionalViewAsType(source, R.id.chat_profile_picture, "field 'userAvatarImageView'", ImageView.class);
    target.userNameTextView = Utils.findOptionalViewAsType(source, R.id.chat_user_name, "field 'userNameTextView'", UserNameView.class);
    target.seekBarView = Utils.findOptionalViewAsType(source, R.id.voicemail_seekbar, "field 'seekBarView'", FuzeSeekBarVoicemail.class);
    target.mChatEventContainer = Utils.findOptionalViewAsType(source, R.id.chat_event_container, "field 'mChatEventContainer'", LinearLayout.class);
    target.mChatEventLeftContainer = Utils.findOptionalViewAsType(source, R.id.chat_event_left_container, "field 'mChatEventLeftContainer'", RelativeLayout.class);
    target.mChatEventLeftIcon = Utils.findOptionalViewAsType(source, R.id.chat_event_left_icon, "field 'mChatEventLeftIcon'", ImageView.class);
    target.mLineInformation = Utils.findOptionalViewAsType(source, R.id.line_information, "field 'mLineInformation'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    AudioPlayerViewHolder target = this.target;
    // A second unbind finds target already null from the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.durationText = null;
    target.transferStatusText = null;
    target.playStopView = null;
    target.audioOutputsWidget = null;
    target.playStopButton = null;
    target.titleLayout = null;
    target.userAvatarImageView = null;
    target.userNameTextView = null;
    target.seekBarView = null;
    target.mChatEventContainer = null;
    target.mChatEventLeftContainer = null;
    target.mChatEventLeftIcon = null;
    target.mLineInformation = null;

    // Parent fields are cleared last, the mirror of the constructor, where the parent binds first.
    super.unbind();
  }
}
