/*
 * Shows one recorded audio file as a compact player: a play/stop button, a duration label and a
 * trash button, with an embedded PlayerView for progress. decorateWith supplies the file, and only
 * an existing path is kept. Taps on play are routed through the shared MediaPlayerManager
 * singleton, which decides between resume, stop and a fresh start from its own paused/playing
 * flags. Each branch flips the button and the PlayerView between play and stop states and swaps
 * the duration label for played/max times. Deleting stops playback first, then notifies
 * deleteFileCallback.
 */
package com.valrivio.fuzeapp.ui.widget.audio

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel
import com.valrivio.fuzeapp.databinding.SmallAudioPlayerBinding
import com.valrivio.fuzeapp.ui.ngchat.view.PlayerView
import com.valrivio.fuzeapp.ui.voicemail.mediaplayer.MediaPlayerManager
import com.valrivio.fuzeapp.util.DateStringsUtil
import com.valrivio.fuzeapp.util.ExecuteUtils
import com.valrivio.fuzeapp.util.getMediaDuration
import java.io.File

class FileAudioPlayer @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    val binding : SmallAudioPlayerBinding
    var file : File? = null
    var deleteFileCallback : DeleteFileCallback? = null
    var proximitySensorListener : PlayerView.ProximitySensorListener? = null

    init {
        // With attachToRoot true the layout's views become children of this LinearLayout, so
        // binding to the result binds this view's own children.
        val layout = LayoutInflater.from(context).inflate(R.layout.small_audio_player, this, true)

        binding = SmallAudioPlayerBinding.bind(layout)

        // Starts in the compact mode, with only the duration label visible.
        showDurationText()

        binding.trashButton.setOnClickListener({ this.onTrashButtonClicked(it) })

        binding.player.audioOutputsWidget.background = null
        // Playback is routed to the speaker by default. The widget stays hidden in both display
        // modes.
        binding.player.audioOutputsWidget.setDefault(AudioOutputsViewModel.MediaSource.SPEAKER)
        binding.play.setInInitialState()
        binding.play.setOnClickListener({ onPlayButtonClicked(context, this, it) })

        binding.player.setCallback(object : PlayerView.PlayerListener {

            // Resets the button and view to the play state when playback finishes, then returns to
            // the duration label.
            override fun onComplete() {
                binding.play.setInPlayState()
                binding.player.playState()

                ExecuteUtils.execInMainThread { run { this@FileAudioPlayer.showDurationText() } }
            }

            override fun onUpdateDuration(time: String) {
                binding.durationText.text = time
            }
        })
    }

    interface DeleteFileCallback {
        fun postDeleteFile()
    }

    /**
     * Paths that do not exist are ignored and leave file unchanged. Registering the path on the
     * play button lets bus events for that path update its icon. getMediaDuration gives seconds,
     * which secondsToString formats for the label.
     */
    fun decorateWith(filename: String) {
        val file = File(filename)

        if (file.exists()) {
            this.file = file

            binding.play.setFilenameBeingPlayed(filename)

            val duration = file.getMediaDuration()

            binding.durationText.text = DateStringsUtil.secondsToString(duration)
        }
    }

    fun removeAudioFile() {
        // Stops playback before the file is deleted.
        stopPlayer()

        file?.delete()

        // Fires even when file is null or delete() returns false, because that result is not
        // checked.
        deleteFileCallback?.postDeleteFile()
    }

    fun setProximityListener(proximityListener : PlayerView.ProximitySensorListener) {
        binding.player.setProximitySensorListener(proximityListener)
    }

    /**
     * Puts the UI back to idle: play icon, PlayerView play state and the duration label instead of
     * elapsed/max times.
     */
    fun stopPlayer() {
        MediaPlayerManager.getInstance().stopPlayer(context)

        binding.play.setInPlayState()
        binding.player.playState()

        showDurationText()
    }

    private fun onTrashButtonClicked(view: View) {
        removeAudioFile()
    }

    /**
     * Shows elapsed and total time in place of the duration label. This mode and showDurationText
     * are mutually exclusive.
     */
    private fun showPlaybackTimes() {
        binding.player.audioOutputsWidget.visibility = View.GONE
        binding.player.maxTimeTextView.visibility = View.VISIBLE
        binding.player.playedTimeTextView.visibility = View.VISIBLE
        binding.durationText.visibility = View.GONE
    }

    private fun showDurationText() {
        binding.player.audioOutputsWidget.visibility = View.GONE
        binding.player.maxTimeTextView.visibility = View.GONE
        binding.player.playedTimeTextView.visibility = View.GONE
        binding.durationText.visibility = View.VISIBLE
    }

    companion object {

        /**
         * The state is read from the singleton and not tied to this widget's file. So a tap stops
         * or resumes whatever the manager currently holds before it would start this file.
         */
        private fun onPlayButtonClicked(context: Context, player: FileAudioPlayer, view: View) {
            // determine if play or stop based on internal mediaplayer state
            if (MediaPlayerManager.getInstance().isPaused) {
                MediaPlayerManager.getInstance().resume(context)

                // show different states of the progress view
                ExecuteUtils.execInMainThread { run({ showPlaybackTimesDeferred(player) }) }

                // button now (will be) in the state to stop, and if pressed, will stop.
                player.binding.play.setInStopState()
                player.binding.player.stopState()
            } else if (MediaPlayerManager.getInstance().isPlaying) {
                MediaPlayerManager.getInstance().stopPlayer(context)

                // show different states of the progress view
                ExecuteUtils.execInMainThread { run({ showDurationTextDeferred(player) }) }

                // button now (will be) in the state to play, and if pressed, will play.
                player.binding.play.setInPlayState()
                player.binding.player.playState()
            } else {
                // A null file is passed through unchanged. Playback begins in onPlayerPrepared
                // once the manager reports the player prepared.
                MediaPlayerManager.getInstance().startPlayer(context, player.file, false, { onPlayerPrepared(it) })

                // The UI switches to the stop state right away, without waiting for preparation.
                ExecuteUtils.execInMainThread { run({ onPlaybackStarted(player) }) }
            }
        }

        private fun onPlayerPrepared(player: MediaPlayer?) {
            player?.start()
        }

        private fun showPlaybackTimesDeferred(file: FileAudioPlayer) {
            file.showPlaybackTimes()
        }

        private fun showDurationTextDeferred(file: FileAudioPlayer) {
            file.showDurationText()
        }

        /**
         * Produces the same UI as the resume branch: stop icon, PlayerView stop state and playback
         * times.
         */
        private fun onPlaybackStarted(file: FileAudioPlayer) {
            file.binding.play.setInStopState()
            file.binding.player.stopState()

            file.showPlaybackTimes()
        }
    }
}
