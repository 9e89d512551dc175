/*
 * An indicator shown while an audio message is recording: an elapsed-time chronometer beside an
 * animated wave bar. show resets the timer to zero and starts a new looping wave drawable. hide
 * stops both and removes the loop callback so the animation does not restart. The two are expected
 * to be called in pairs.
 */
package com.valrivio.fuzeapp.ui.ngchat.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.databinding.RecordingAudioMessageBinding

class RecordingAudioView : LinearLayout {

    lateinit var binding: RecordingAudioMessageBinding

    /**
     * A new drawable is created on every show. Only hide stops it, and the field keeps the last
     * one.
     */
    private var waveDrawable: AnimatedVectorDrawableCompat? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle) {
        initView()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    private fun initView() {
        binding = RecordingAudioMessageBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.recording_audio_message,
                this,
                true
            )
        )

    }

    /**
     * Callbacks are cleared before stop, so the restart callback is gone if stopping ends the
     * animation.
     */
    fun hide() {
        visibility = View.GONE
        binding.recordingTime.stop()
        waveDrawable?.clearAnimationCallbacks()
        waveDrawable?.stop()
    }

    fun show() {
        visibility = View.VISIBLE
        // Setting the base to now makes the chronometer count from 00:00 on each show.
        binding.recordingTime.base = SystemClock.elapsedRealtime()
        // The start is posted to the view's message queue, so it runs after show returns.
        binding.recordingTime.post {
            binding.recordingTime.start()
        }
        waveDrawable = AnimatedVectorDrawableCompat.create(
            context,
            R.drawable.animatedwavebar
        )
        // restart the wave animation each time it ends
        waveDrawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                super.onAnimationEnd(drawable)
                // Restarting at each end makes the wave loop for as long as the callback stays
                // registered.
                waveDrawable?.start()
            }
        })
        binding.recordingWavebar.setImageDrawable(waveDrawable)
        waveDrawable?.start()

    }
}
