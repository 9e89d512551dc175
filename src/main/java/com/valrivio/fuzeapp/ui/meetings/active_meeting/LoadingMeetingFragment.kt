/*
 * Shows a full-screen loader with an animation, a meeting id and a status message, and forwards
 * cancel taps to a listener. getInstance stores the id and message in the arguments, and
 * onViewCreated copies them into the binding. setMessage keeps the arguments and the label in
 * step. The listener lives only in a field set through setListener, so a fragment the system
 * recreates has no listener until one is set again.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valrivio.fuzeapp.databinding.LoaderAnimationBinding
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeFullScreenDialogFragment

class LoadingMeetingFragment : FuzeFullScreenDialogFragment() {

    private var listener: LoadingMeetingListener? = null
    /**
     * Assigned in onCreateView; setMessage checks isInitialized so it can run before that.
     */
    private lateinit var binding: LoaderAnimationBinding

    /**
     * With no listener set, a cancel tap does nothing, and the fragment never dismisses itself
     * here.
     */
    private fun onCancelClicked(loadingMeetingFragment: LoadingMeetingFragment, view: View) {
        if (loadingMeetingFragment.listener != null) {
            loadingMeetingFragment.listener!!.onCancel()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoaderAnimationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, both labels get null text.
        binding.meetingId.text = arguments?.getString("meetingId")
        binding.settingUpLabel.text = arguments?.getString("message")
        // The cast assumes the loader view's background is an AnimationDrawable; any other
        // drawable throws ClassCastException.
        val animationOpen = binding.loaderAnimation.background as AnimationDrawable
        animationOpen.start()

        binding.cancelLoader.setOnClickListener { onCancelClicked(this@LoadingMeetingFragment, it) }

        // Back presses and outside taps no longer dismiss the loader, so the cancel button's
        // listener or the caller has to close it.
        isCancelable = false
    }

    fun setListener(listener: LoadingMeetingListener) {
        this.listener = listener
    }

    /**
     * The message is kept in the arguments, so a recreated view shows the latest one. Before
     * onCreateView (a loader the system restored) only the arguments change.
     */
    fun setMessage(message: String) {
        // When the fragment was created without arguments, the message is not kept for a later
        // view.
        arguments?.putString("message", message)
        if (::binding.isInitialized) {
            binding.settingUpLabel.text = message
        }
    }

    interface LoadingMeetingListener {
        fun onCancel()
    }

    companion object {

        fun getInstance(meetingId: String, message: String): LoadingMeetingFragment {
            val loadingMeetingFragment = LoadingMeetingFragment()
            // These values live in the arguments bundle, so a fragment the system recreates keeps
            // them.
            val args = Bundle()
            args.putString("meetingId", meetingId)
            args.putString("message", message)
            loadingMeetingFragment.arguments = args
            return loadingMeetingFragment
        }
    }

}
