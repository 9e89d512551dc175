/*
 * Connects PlayerView's four view fields to the views with matching ids under a source view, and
 * clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails
 * when the id is absent or the view has another type, naming the field in its message. The
 * one-argument constructor uses the target view itself as the source.
 */
package com.valrivio.fuzeapp.ui.ngchat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeSeekBarVoicemail;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.audio.AudioOutputsForPlayerView;

public class PlayerView_ViewBinding implements Unbinder
{
    private PlayerView target;

    public PlayerView_ViewBinding(PlayerView target)
    {
        this(target, target);
    }

    public PlayerView_ViewBinding(PlayerView target, View source)
    {
        this.target = target;

        target.fuzeSeekBarVoicemail = Utils.findRequiredViewAsType(source, R.id.voicemail_seekbar, "field 'fuzeSeekBarVoicemail'", FuzeSeekBarVoicemail.class);
        target.playedTimeTextView = Utils.findRequiredViewAsType(source, R.id.voicemail_played_time, "field 'playedTimeTextView'", FuzeTextView.class);
        target.maxTimeTextView = Utils.findRequiredViewAsType(source, R.id.voicemail_total_time, "field 'maxTimeTextView'", FuzeTextView.class);
        target.audioOutputsWidget = Utils.findRequiredViewAsType(source, R.id.voicemail_button_speaker, "field 'audioOutputsWidget'", AudioOutputsForPlayerView.class);
    }

    @Override
    public void unbind()
    {
        PlayerView target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is set to null
        // before the fields are cleared.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fuzeSeekBarVoicemail = null;
        target.playedTimeTextView = null;
        target.maxTimeTextView = null;
        target.audioOutputsWidget = null;
    }
}
