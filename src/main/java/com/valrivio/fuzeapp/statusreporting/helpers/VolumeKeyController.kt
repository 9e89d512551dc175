/*
 * Captures volume key presses with a media session whose volume is handled remotely, so a key
 * press reaches the callback instead of changing a stream volume. setActive builds the session on
 * its first call and toggles it on later calls; destroy releases it.
 */
package com.valrivio.fuzeapp.statusreporting.helpers

import android.content.Context
import android.media.AudioManager
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.VolumeProviderCompat

/**
 * Uses a media session with a remote volume provider so that volume key presses are reported to the callback.
 */
class VolumeKeyController(private val mContext: Context, val callback: Callback) {

    interface Callback {

        fun onVolumeKeyClicked()

    }

    private var mediaSession: MediaSessionCompat? = null

    private fun initMediaSession() {
        mediaSession = MediaSessionCompat(mContext, "VolumeKeyController").apply {
            setFlags(
                    MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
            )
            // The session reports that it is playing so the system picks it to receive the volume
            // keys.
            setPlaybackState(PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_PLAYING, 0, 0f)
                    .build())
            setPlaybackToRemote(createVolumeProvider())
            isActive = true
        }
    }

    private fun createVolumeProvider(): VolumeProviderCompat {
        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        // With relative control the system calls onAdjustVolume for each key press. The starting
        // and maximum values are read from the music stream once, and the provider's volume is
        // never changed.
        return object : VolumeProviderCompat(VolumeProviderCompat.VOLUME_CONTROL_RELATIVE, maxVolume, currentVolume) {

            // The direction is ignored, so the up and down keys give the same click.
            override fun onAdjustVolume(direction: Int) {
                callback.onVolumeKeyClicked()
            }
        }
    }

    fun destroy() {
        mediaSession?.release()
    }

    fun setActive(isActive: Boolean) {
        if (mediaSession == null) {
            initMediaSession()
        } else {
            mediaSession?.isActive = isActive
        }
    }
}
