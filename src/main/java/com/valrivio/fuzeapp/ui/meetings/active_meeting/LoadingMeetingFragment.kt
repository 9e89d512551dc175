package com.valrivio.fuzeapp.ui.meetings.active_meeting

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valrivio.fuzeapp.databinding.LoaderAnimationBinding
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeFullScreenDialogFragment

/**
 * Full-screen loader that shows a meeting id and a message. Its cancel button is the only exit,
 * and it works only through the listener.
 */
class LoadingMeetingFragment : FuzeFullScreenDialogFragment() {

    private var meetingId: String? = null
    private var listener: LoadingMeetingListener? = null
    private lateinit var binding: LoaderAnimationBinding
    private var message: String? = null

    private fun onCancelClicked(loadingMeetingFragment: LoadingMeetingFragment, view: View) {
        if (loadingMeetingFragment.listener != null) {
            // With no listener set, tapping cancel does nothing.
            loadingMeetingFragment.listener!!.onCancel()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoaderAnimationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.meetingId.text = meetingId
        binding.settingUpLabel.text = message
        // The layout's loader background must be an AnimationDrawable, or this cast throws.
        val animationOpen = binding.loaderAnimation.background as AnimationDrawable
        animationOpen.start()

        binding.cancelLoader.setOnClickListener { onCancelClicked(this@LoadingMeetingFragment, it) }

        // Back presses and outside taps do not dismiss the loader.
        isCancelable = false
    }

    fun setListener(listener: LoadingMeetingListener) {
        this.listener = listener
    }

    /**
     * This writes to binding directly, so calling it before onCreateView throws. It does not
     * update the message field, so a recreated view shows the initial message again.
     */
    fun setMessage(message: String) {
        binding.settingUpLabel.text = message
    }

    interface LoadingMeetingListener {
        fun onCancel()
    }

    companion object {

        fun getInstance(meetingId: String, message: String): LoadingMeetingFragment {
            val loadingMeetingFragment = LoadingMeetingFragment()
            // These values live in plain fields, not the arguments bundle, so a fragment the
            // system recreates starts with them null.
            loadingMeetingFragment.meetingId = meetingId
            loadingMeetingFragment.message = message
            return loadingMeetingFragment
        }
    }

}
