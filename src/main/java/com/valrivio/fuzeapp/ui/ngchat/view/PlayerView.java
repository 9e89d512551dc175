/*
 * Compound view that plays a voicemail through the player held by MediaPlayerManager, with a seek
 * bar, played and total time labels and an audio output widget. On construction and on every stop
 * it reads the current player, if there is one, shows its duration, links the seek bar to it and
 * installs this view's completion listener. play hides the view and sets the stop state; stop
 * shows it again, sets the play state and refreshes the times. Changes of audio output turn a
 * proximity sensor on or off through an optional listener, and completion is reported to an
 * optional PlayerListener.
 */
package com.valrivio.fuzeapp.ui.ngchat.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.ui.voicemail.mediaplayer.MediaPlayerManager;
import com.valrivio.fuzeapp.ui.widget.FuzeSeekBarVoicemail;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.audio.AudioOutputsForPlayerView;
import com.valrivio.fuzeapp.ui.widget.audio.AudioOutputsWidgetBase;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.UiUtil;

public class PlayerView extends RelativeLayout implements AudioOutputsWidgetBase.AudioOutputCallback
{
    @BindView(R.id.voicemail_seekbar)
    FuzeSeekBarVoicemail fuzeSeekBarVoicemail;

    @BindView(R.id.voicemail_played_time)
    public FuzeTextView playedTimeTextView;

    @BindView(R.id.voicemail_total_time)
    public FuzeTextView maxTimeTextView;

    @BindView(R.id.voicemail_button_speaker)
    public AudioOutputsForPlayerView audioOutputsWidget;


    private PlayerListener playerListener;
    private PlayerView.ProximitySensorListener proximitySensorListener;

    public PlayerView(Context context)
    {
        super(context);
        initView();

    }

    public PlayerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    /**
     * Does nothing when the manager has no player. Duration in milliseconds is divided by 1000
     * with integer division, so 65,900 ms becomes 65 seconds before formatting.
     */
    private void refreshTimes()
    {
        MediaPlayer player = MediaPlayerManager.getInstance().getPlayer();
        if (player != null)
        {
            // Replaces any completion listener already on the shared player with this view's
            // handler.
            player.setOnCompletionListener(this::onPlaybackComplete);
            String durationString = DateStringsUtil.secondsToString(player.getDuration() / 1000);
            if (playerListener != null)
            {
                // The listener receives the formatted duration before the label is updated; during
                // construction no listener is set yet, so that first duration reaches only the
                // label.
                playerListener.onUpdateDuration(durationString);
            }
            maxTimeTextView.setText(durationString);
            fuzeSeekBarVoicemail.setActiveAtPosition(player, playedTimeTextView);
        }
    }

    public PlayerView(Context context, AttributeSet attrs, int defaultStyle)
    {
        super(context, attrs, defaultStyle);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerView(Context context, AttributeSet attrs, int defaultStyle, int defaultStyleResId)
    {
        super(context, attrs, defaultStyle, defaultStyleResId);
        initView();
    }


    /**
     * Order matters: the layout must be inflated before binding, and refreshTimes uses the bound
     * views, so it has to come last.
     */
    private void initView()
    {
        inflate(getContext(), R.layout.voicemail_chat_player, this);
        ButterKnife.bind(this);
        audioOutputsWidget.setCallback(this);
        refreshTimes();
    }

    /**
     * Releases the screen through the manager before telling the listener that playback is
     * complete.
     */
    private void onPlaybackComplete(MediaPlayer mediaPlayer)
    {
        MediaPlayerManager.getInstance().releaseScreen(getContext());
        if (playerListener != null)
        {
            playerListener.onComplete();
        }
    }

    @Override
    public void onModeChanged(AudioOutputsViewModel.MediaSource mediaSource, boolean audioConnectionState)
    {
        // The sensor is enabled only when the source is EARPIECE and audioConnectionState is
        // false; every other combination disables it, and with no listener set the change is
        // ignored.
        if(proximitySensorListener != null)
        {
            proximitySensorListener.setSensorStatus(mediaSource == AudioOutputsViewModel.MediaSource.EARPIECE
                && !audioConnectionState);

        }
    }

    public final void play()
    {
        UiUtil.hideView(this);
        playState();
    }

    /**
     * Puts the controls into the state used while playing: seek bar inactive, widget in stop mode,
     * and the proximity sensor switched off if a listener is set.
     */
    public final void playState()
    {
        fuzeSeekBarVoicemail.setInactive();
        this.audioOutputsWidget.setStopMode();
        if(proximitySensorListener != null)
        {
            proximitySensorListener.setSensorStatus(false);
        }
    }

    public void setCallback(PlayerListener callback)
    {
        playerListener = callback;
    }

    public void setProximitySensorListener(ProximitySensorListener listener)
    {
        proximitySensorListener = listener;
    }

    public final void stop()
    {
        UiUtil.showView(this);
        stopState();
    }

    /**
     * Puts the widget back into play mode and re-reads the player, so the labels and seek bar
     * follow whatever player is current at that moment.
     */
    public final void stopState()
    {
        this.audioOutputsWidget.setPlayMode();
        refreshTimes();
    }

    public interface PlayerListener
    {
        public void onComplete();

        public void onUpdateDuration(String duration);
    }

    public interface ProximitySensorListener
    {
        boolean isSensorEnabled();

        void setSensorStatus(boolean isEnable);
    }

}
