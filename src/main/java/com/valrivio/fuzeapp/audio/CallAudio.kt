package com.valrivio.fuzeapp.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager
import android.media.ToneGenerator
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.util.ToneGeneratorHolder

/**
 * The sounds of a call: the ringtone (and vibration) of an incoming call, the beep played into an
 * active call, and the switch of the audio routing to call mode.
 */
object CallAudio {

    private val log = LogUtils.getInstance()
    private val logTag = LogUtils.makeLogTag("CallAudio")

    private const val BEEP_DURATION_MILLIS = 200

    /** Off 0 ms, on 1 s, off 1 s, repeated from the start. */
    private val VIBRATION_PATTERN = longArrayOf(0, 1000, 1000)

    private var ringtone: Ringtone? = null
    private var vibrating = false

    private val context: Context
        get() = FuzeApplication.getContext()

    /**
     * Starts ringing unless it already rings. The ringer mode decides: silent gives nothing,
     * vibrate gives only vibration, normal gives the default ringtone and vibration.
     */
    @Synchronized
    fun startRingtone() {
        if (ringtone != null || vibrating) {
            return
        }
        val audioHandler = AudioHandler.getInstance()
        if (audioHandler.isSilentMode) {
            log.info(logTag, "[CallAudio] Ringer is silent, no ringtone")
            return
        }
        startVibration()
        if (audioHandler.isVibrateMode) {
            return
        }
        val uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
            ?: Settings.System.DEFAULT_RINGTONE_URI
        val newRingtone = RingtoneManager.getRingtone(context, uri)
        if (newRingtone == null) {
            log.warn(logTag, "[CallAudio] No ringtone available")
            return
        }
        newRingtone.audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            newRingtone.isLooping = true
        }
        newRingtone.play()
        ringtone = newRingtone
        log.info(logTag, "[CallAudio] Ringtone started")
    }

    /**
     * Stops the ringtone and the vibration; does nothing when not ringing.
     */
    @Synchronized
    fun stopRingtones() {
        ringtone?.let {
            it.stop()
            log.info(logTag, "[CallAudio] Ringtone stopped")
        }
        ringtone = null
        if (vibrating) {
            vibrator()?.cancel()
            vibrating = false
        }
    }

    /**
     * Routes the audio for a call (communication mode, speaker off).
     */
    fun setAudioInCallMode() {
        AudioHandler.getInstance().setInCallModeAsync()
    }

    /**
     * A short beep on the call's audio stream.
     */
    fun beep() {
        ToneGeneratorHolder.getDialToneGenerator().startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION_MILLIS)
    }

    /**
     * Frees the tone generators; they are built again on the next use.
     */
    fun release() {
        ToneGeneratorHolder.releaseDialToneGenerator()
        ToneGeneratorHolder.releaseDigitToneGenerator()
    }

    private fun vibrator(): Vibrator? = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

    private fun startVibration() {
        val vibrator = vibrator() ?: return
        if (!vibrator.hasVibrator()) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(VIBRATION_PATTERN, 0))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(VIBRATION_PATTERN, 0)
        }
        vibrating = true
    }
}
