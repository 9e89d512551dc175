/*
 * Image button that shows a play or stop icon and records a State. While attached to a window it
 * listens on the Otto bus. For a MediaPlayerEvent naming the same file, it matches its icon to
 * MediaPlayerManager's isPlaying flag. READ and UNREAD change only the state, not the image.
 */
package com.valrivio.fuzeapp.ui.widget.audio

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.MediaPlayerEvent
import com.valrivio.fuzeapp.ui.voicemail.mediaplayer.MediaPlayerManager
import com.squareup.otto.Subscribe

class PlayButton @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0)
    : AppCompatImageButton(context, attrs, defStyleAttr) {

    /**
     * INITIAL, READ and UNREAD all count as "not PLAY". So an event with nothing playing moves any
     * of them to PLAY.
     */
    private var state = PlayButton.State.INITIAL

    private var filenameBeingPlayed: String? = null

    enum class State {
        INITIAL,
        PLAY, //Play button
        STOP, //Stop button
        READ,
        UNREAD
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registration is paired with unregistering on detach, so only attached buttons receive
        // events.
        BusProvider.getInstance().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        BusProvider.getInstance().unregister(this)
    }

    @Subscribe
    fun onMediaPlayerEvent(event: MediaPlayerEvent) {
        // The names are compared with !=. An unset name (null) therefore matches only events whose
        // name is also null.
        if (event.filenameBeingPlayed != filenameBeingPlayed) {
            return
        }

        // The state checks skip redundant image updates when the icon already matches.
        if (MediaPlayerManager.getInstance().isPlaying) {
            if (state != State.STOP) {
                setInStopState()
            }
        } else {
            if (state != State.PLAY) {
                setInPlayState()
            }
        }
    }

    fun setFilenameBeingPlayed(filenameBeingPlayed: String) {
        this.filenameBeingPlayed = filenameBeingPlayed
    }

    fun setInInitialState() {
        setImageResource(R.drawable.play_button_circled)
        state = State.INITIAL
    }

    fun setInPlayState() {
        setImageResource(R.drawable.play_button_circled)
        state = State.PLAY
    }

    fun setInReadState() {
        state = State.READ
    }

    fun setInStopState() {
        setImageResource(R.drawable.stop_button_circled)
        state = State.STOP
    }

    fun setInUnreadState() {
        state = State.UNREAD
    }
}
