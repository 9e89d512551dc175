/*
 * Incoming call screen driven by a SeekBar that rests at 50: dragging it to 100 accepts the call
 * and dragging it to 0 rejects it. While the thumb is held, the accept/reject buttons and
 * direction hints are shown and the ripple is hidden. On release the buttons are hidden, the
 * ripple returns and the slider animates back to the middle. Views are bound with ButterKnife in
 * onCreateView and unbound in onDestroyView, and setup shared with other incoming screens comes
 * from IncomingCallFragment.
 */
package com.valrivio.fuzeapp.ui.calls.views

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.ui.calls.widget.CallRipple
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.UiUtil

/**
 * Incoming call screen where the call is answered or rejected with a slider.
 */
class SliderIncomingCallFragment : IncomingCallFragment(), SeekBar.OnSeekBarChangeListener {

    /**
     * ButterKnife fills these view fields in onCreateView, and unbinding clears them again, which
     * is why they are nullable and reached with null-safe calls.
     */
    @BindView(R.id.ripple_wave)
    @JvmField
    var mRippleWave: CallRipple? = null

    @BindView(R.id.incoming_call_accept_call)
    @JvmField
    var mButtonAcceptCall: ImageButton? = null

    @BindView(R.id.incoming_call_reject_call)
    @JvmField
    var mButtonRejectCall: ImageButton? = null

    @BindView(R.id.incoming_call_slider_unlock)
    @JvmField
    var mSliderUnlock: SeekBar? = null

    @BindView(R.id.incoming_move_right)
    @JvmField
    var mImageMoveRight: LinearLayout? = null

    @BindView(R.id.incoming_move_left)
    @JvmField
    var mImageMoveLeft: LinearLayout? = null

    /**
     * Kept from onCreateView so onDestroyView can release the bindings made for this view.
     */
    private var unbinder: Unbinder? = null

    private fun hideCallButtons() {
        UiUtil.hideView(mButtonAcceptCall)
        UiUtil.hideView(mButtonRejectCall)

        UiUtil.hideView(mImageMoveLeft)
        UiUtil.hideView(mImageMoveRight)
    }

    private fun showCallButtons() {
        UiUtil.showView(mButtonAcceptCall)
        UiUtil.showView(mButtonRejectCall)

        UiUtil.showView(mImageMoveLeft)
        UiUtil.showView(mImageMoveRight)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.slider_incoming_call_fragment, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        if (mSliderUnlock != null) {
            mSliderUnlock!!.setOnSeekBarChangeListener(this)
        }

        setupView(rootView)
        // The status bar is recolored each time the view is created, not once per fragment.
        UiUtil.setStatusBarColor(activity, ResourceUtils.getColor(activity, R.color.blue2))
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        LOGGER.info(TAG, "SliderIncomingCallFragment onDestroyView finished")
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress events that arrive after the fragment is detached are ignored, so accept or
        // hangup is never called without an activity.
        if (activity == null) return
        // Sliding fully to one end answers (100) or rejects (0) the call
        if (progress == 0 || progress == 100) {
            mRippleWave?.stopRippleAnimation()
            if (progress == 100) {
                // For example, progress 100 accepts, 0 rejects, and any value in between (say 70
                // when released) triggers nothing and is pulled back to 50.
                acceptCall()
            } else {
                hangupCall()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // View changes are skipped while the fragment is being removed or has no view, but the
        // ripple visibility is still updated below.
        if (!isRemoving && view != null) {
            showCallButtons()
        }
        mRippleWave?.visibility = View.INVISIBLE
    }

    override fun onStop() {
        // Stops the ripple before the superclass stops so the animation does not run while the
        // fragment is not visible.
        mRippleWave?.stopRippleAnimation()
        super.onStop()
    }

    /**
     * ObjectAnimator sets "progress" through the SeekBar's setter by reflection, which lint cannot
     * check, hence the suppression.
     */
    @SuppressLint("ObjectAnimatorBinding")
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (!isRemoving && view != null) {
            hideCallButtons()
            // Animates from the current value to 50 over 300 ms with deceleration; 50 lies halfway
            // between the reject (0) and accept (100) ends, so resting there fires neither.
            val progressAnimation = ObjectAnimator.ofInt(mSliderUnlock, "progress", 50)
            progressAnimation.duration = 300
            progressAnimation.interpolator = DecelerateInterpolator()
            progressAnimation.start()
        }
        mRippleWave?.visibility = View.VISIBLE
    }

    companion object {

        private val TAG = LogUtils.makeLogTag(SliderIncomingCallFragment::class.java)

        /**
         * Returns a new slider incoming call fragment for the given call.
         *
         * @param callId id of the incoming call
         */
        @JvmStatic
        fun newInstance(callId: Int, phoneNumberToDisplay: String?, isProfileContactReady: Boolean): SliderIncomingCallFragment {
            // The argument bundle is built by the base class so every incoming-call screen reads
            // the same keys.
            val bundle = IncomingCallFragment.createArguments(callId, phoneNumberToDisplay, isProfileContactReady)

            val fragment = SliderIncomingCallFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
