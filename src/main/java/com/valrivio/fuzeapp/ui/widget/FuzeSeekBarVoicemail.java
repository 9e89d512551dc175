/*
 * Seek bar that follows playback of the player held by the MediaPlayerManager singleton, with
 * progress measured in the player's milliseconds. setActiveAtPosition sets the range and starts
 * progressUpdater, which every 100 ms copies the player position to the bar and the elapsed-time
 * text, then reposts itself while the player plays and the bar is active. Dragging stops polling
 * in onStartTrackingTouch and seeks on each user progress change. onStopTrackingTouch seeks to the
 * final value and restarts polling.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.valrivio.fuzeapp.ui.voicemail.mediaplayer.MediaPlayerManager;
import com.valrivio.fuzeapp.util.DateStringsUtil;

/**
 * Custom seek bar for animation of voicemail playback progression
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class FuzeSeekBarVoicemail extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    // Set by setActiveAtPosition and cleared by setInactive; progressUpdater stops rescheduling
    // once it is false.
    private boolean active = false;
    // True between onStartTrackingTouch and onStopTrackingTouch.
    private boolean tracking = false;
    private FuzeTextView timeText;
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (MediaPlayerManager.getInstance().isPlaying() && active) {
                MediaPlayer player = MediaPlayerManager.getInstance().getPlayer();
                setProgress(player.getCurrentPosition());
                updateElapseTimeBridge(FuzeSeekBarVoicemail.this, player);
                // Once playback stops or the bar goes inactive the loop ends; only activation or a
                // seek posts it again.
                postDelayed(this, 100);
            }
        }
    };

    public FuzeSeekBarVoicemail(Context context) {
        super(context);
        setOnSeekBarChangeListener(this);
    }

    public FuzeSeekBarVoicemail(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public FuzeSeekBarVoicemail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnSeekBarChangeListener(this);
    }

    private void setElapseTime(MediaPlayer player) {
        if (timeText == null) {
            return;
        }

        // Converts milliseconds to whole seconds: a position of 61500 becomes 61.5, truncated to
        // 61.
        double elapseTime = (double)player.getCurrentPosition() / 1000;
        String elapse = DateStringsUtil.secondsToString((int)elapseTime);
        timeText.setText(elapse);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Without a time text view, user changes neither update the text nor seek here; the
        // release in onStopTrackingTouch still seeks.
        if (timeText == null) {
            return;
        }
        if (fromUser) {
            String elapse = DateStringsUtil.secondsToString(progress / 1000);
            timeText.setText(elapse);
            MediaPlayerManager.getInstance().seekPlayerTo(getContext(), progress);
            // Polling resumes shortly after a user seek, unless a drag is in progress, so the bar follows the new position.
            removeCallbacks(progressUpdater);
            if (!tracking) {
                postDelayed(progressUpdater, 50);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
        removeCallbacks(progressUpdater);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        removeCallbacks(progressUpdater);
        MediaPlayerManager.getInstance().seekPlayerTo(getContext(), getProgress());
        postDelayed(progressUpdater, 100);
    }

    /**
     * Used to set the seek bar as the active item being played.
     *
     * @param player media player being played
     */
    public final void setActiveAtPosition(MediaPlayer player, FuzeTextView timeText) {
        this.timeText = timeText;
        // timeText is kept even when the player is null, while the rest of the state stays as it
        // was.
        if (player == null) {
            return;
        }
        active = true;
        // Removing pending posts first keeps a second activation from running two polling loops.
        removeCallbacks(progressUpdater);
        setMax(player.getDuration());
        setProgress(player.getCurrentPosition());
        setVisibility(VISIBLE);
        postDelayed(progressUpdater, 100);
    }

    /**
     * Used to set the seek bar as no longer being played.
     */
    public final void setInactive() {
        if (active) {
            active = false;
            removeCallbacks(progressUpdater);
            // Only an active bar is reset, so repeated calls do nothing.
            setProgress(0);
            setVisibility(VISIBLE);
        }
    }

    /**
     * Bridge method to access private setElapseTime from an inner class
     */
    static void updateElapseTimeBridge(FuzeSeekBarVoicemail seekBar, MediaPlayer player) {
        seekBar.setElapseTime(player);
    }
}
