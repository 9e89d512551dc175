/*
 * Shows one call queue's details in a bottom sheet and lets the user sign in, sign out, pause or
 * resume in that queue. The queue is passed in through show, saved across recreation in the
 * instance state, and replaced whenever a queues-updated bus event carries a queue with the same
 * id; bindQueueDetails then redraws everything. Binding fills the statistics and calls
 * updateQueueStatus, which picks a state helper from whether the user is logged in and paused,
 * then lets updateSignOutViews override the buttons for a non-dynamic queue. Clicks open peer,
 * pause-reason or confirmation dialogs and pass the result to the call queues manager, while a
 * transitional status such as PAUSING swaps a button's content for its loading indicator.
 */
package com.valrivio.fuzeapp.ui.queues.details

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.CallQueuesUpdatedEvent
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.databinding.QueueDetailsFragmentBinding
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.ui.queues.pause.PauseReasonsDialogFragment
import com.valrivio.fuzeapp.ui.queues.peers.PeerSelectionDialogFragment
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialogFragment
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.ellipsize
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.otto.Subscribe
import kotlin.math.roundToInt

class QueueDetailsDialogFragment : FuzeBottomSheetDialogFragment() {

    private lateinit var binding: QueueDetailsFragmentBinding
    /**
     * Read once when the fragment is constructed, so a setting change while the sheet is open is
     * not picked up until a new instance is created.
     */
    private val agentsSingleOperationsEnabled: Boolean =
        SettingManager.getInstance().citadelAccountConfig.isAgentsSingleOperationsEnabled

    /**
     * Visibility for the sign-in, sign-out, pause/resume and static-queue views: VISIBLE when
     * single operations are enabled, otherwise GONE, so those controls take no space.
     */
    private val singleOperationsVisibility: Int
        get() = if (agentsSingleOperationsEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    /**
     * Set by show before the dialog is attached, restored from the saved state in onCreate, and
     * replaced by onQueuesUpdatedEvent; every binding step reads it.
     */
    var callQueue: CallQueue? = null

    companion object {
        /**
         * The queue is assigned directly on the new instance rather than through fragment
         * arguments, so after recreation it comes back only through onSaveInstanceState and
         * onCreate.
         */
        fun show(context: FragmentActivity, callQueue: CallQueue) {
            val fragment = QueueDetailsDialogFragment()
            fragment.callQueue = callQueue
            fragment.show(context.supportFragmentManager, QueueDetailsDialogFragment::class.java.name)
        }
    }

    override fun getTheme(): Int {
        return R.style.FuzeRoundedBottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so queue updates are received for the
        // whole fragment lifetime, not only while the view exists.
        BusProvider.getInstance().register(this)

        // Restores the queue written by onSaveInstanceState under the same key; a missing key or a
        // value of another type leaves callQueue as it was.
        savedInstanceState?.let {
            if (it.containsKey("CALL_QUEUE")) {
                callQueue = it.getSerializable("CALL_QUEUE") as? CallQueue
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = QueueDetailsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        BusProvider.getInstance().unregister(this)
    }

    @Subscribe
    fun onQueuesUpdatedEvent(ev: CallQueuesUpdatedEvent) {
        // Looks the current queue up by id in the manager's fresh list; if the id is not found,
        // for example because the queue is gone, the old data stays on screen.
        val queue = FuzeManager.getInstance().callQueuesManager.callQueues.find {
            it.id == callQueue?.id
        }
        if (queue != null) {
            callQueue = queue
            bindQueueDetails()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key onCreate reads; a null queue is stored as null and restores to null.
        outState.putSerializable("CALL_QUEUE", callQueue)
    }

    override fun onStart() {
        super.onStart()
        // Posted so it runs after the dialog view is attached to its parent, whose layout params
        // hold the bottom sheet behavior that expandBottomSheet looks up.
        view?.post {
            expandBottomSheet(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindQueueDetails()
    }

    // Open the sheet fully expanded, skipping the collapsed state
    private fun expandBottomSheet(fragment: QueueDetailsDialogFragment) {
        (fragment.view?.parent as? View)?.let {
            // Only a parent laid out by a CoordinatorLayout carries a behavior; any other parent
            // leaves the sheet in its default state.
            val layoutParams = it.layoutParams
            if (layoutParams is CoordinatorLayout.LayoutParams) {
                val behavior = layoutParams.behavior
                val bottomSheetBehavior = behavior as? BottomSheetBehavior<*>
                // With skipCollapsed set and the sheet hideable, dragging down from expanded hides
                // the sheet without stopping at a collapsed height.
                bottomSheetBehavior?.skipCollapsed = true
                bottomSheetBehavior?.isHideable = true
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    // Update views for a static queue
    private fun updateSignOutViews() {
        // Hide sign in CTA button
        binding.queueSignInButton.visibility = View.GONE
        // Runs after the state helpers in updateQueueStatus, so it overrides any sign-in or
        // sign-out visibility they set whenever the queue is not dynamic.
        if (agentsSingleOperationsEnabled) {
            // Keep the sign out button's space but hide it
            binding.queueSignOutButton.visibility = View.INVISIBLE
        } else {
            // Hide sign out button
            binding.queueSignOutButton.visibility = View.GONE
        }
        // The static queue view follows the same setting as the other single-operation controls.
        binding.staticQueueView.visibility = singleOperationsVisibility
    }

    // Show the pause action button
    private fun showPauseState() {
        // Hide sign in CTA button
        binding.queueSignInButton.visibility = View.GONE

        // Show pause button
        binding.queuesActionButton.visibility = singleOperationsVisibility
        binding.queuesActionButtonLabel.text = getString(R.string.fuzeloc_generic_pause)
        binding.queuesActionButton.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.queues_pause_btn)
        // The pause and resume states share this icon view, so each one must reset the padding the
        // other set: here it goes back to zero after showResumeState's negative padding.
        binding.queuesActionButtonIcon.setPadding(0, 0, 0, 0)
        binding.queuesActionButtonIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.pause_btn_dark
            )
        )

        // Check if pause is in progress
        if (callQueue?.status == CallQueue.QueueStatus.PAUSING) {
            // While PAUSING, the icon and label give way to the loading indicator; any other
            // status shows the normal button content.
            binding.queuesActionButtonIcon.visibility = View.GONE
            binding.queuesActionButtonLoading.visibility = View.VISIBLE
            binding.queuesActionButtonLabel.visibility = View.GONE
        } else {
            binding.queuesActionButtonIcon.visibility = View.VISIBLE
            binding.queuesActionButtonLoading.visibility = View.GONE
            binding.queuesActionButtonLabel.visibility = View.VISIBLE
        }
    }

    // Update pause button as resume button
    private fun showResumeState() {
        // Hide sign in CTA button
        binding.queueSignInButton.visibility = View.GONE

        // Show resume button
        binding.queuesActionButton.visibility = singleOperationsVisibility
        binding.queuesActionButtonLabel.text = getString(R.string.resume_word)
        binding.queuesActionButton.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.queues_resume_btn)
        // Negative 10dp horizontal padding on both sides for the play icon; showPauseState clears
        // it when the state switches back.
        binding.queuesActionButtonIcon.setPadding(
            -UiUtil.convertDpToPixel(10f).toInt(),
            0,
            -UiUtil.convertDpToPixel(10f).toInt(),
            0
        )
        binding.queuesActionButtonIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.play
            )
        )

        // Check if resume is in progress
        if (callQueue?.status == CallQueue.QueueStatus.RESUMING) {
            binding.queuesActionButtonIcon.visibility = View.GONE
            binding.queuesActionButtonLoading.visibility = View.VISIBLE
            binding.queuesActionButtonLabel.visibility = View.GONE
        } else {
            binding.queuesActionButtonIcon.visibility = View.VISIBLE
            binding.queuesActionButtonLoading.visibility = View.GONE
            binding.queuesActionButtonLabel.visibility = View.VISIBLE
        }
    }

    // Update views as user signed out, offering sign in
    private fun showSignInState() {
        // Show sign in CTA button
        binding.queueSignInButton.visibility = singleOperationsVisibility
        binding.queuesActionButton.visibility = View.GONE
        binding.queueSignOutButton.visibility = View.GONE

        // Check if sign in is in progress
        if (callQueue?.status == CallQueue.QueueStatus.SIGNING_IN) {
            binding.queueSignInLoading.visibility = View.VISIBLE
            binding.queueSignInLabel.visibility = View.GONE
        } else {
            binding.queueSignInLoading.visibility = View.GONE
            binding.queueSignInLabel.visibility = View.VISIBLE
        }

        // setOnClickListener replaces the earlier listener, so binding again after each queue
        // update does not stack handlers.
        binding.queueSignInButton.setOnClickListener { onSignInClicked(this, it) }
    }

    /**
     * callQueue is read when the peer is picked, not when the button is clicked, so a queue update
     * in between makes login use the newer queue; a null queue means no login call.
     */
    private fun onSignInClicked(context: QueueDetailsDialogFragment, view: View?) {
        PeerSelectionDialogFragment.show(
            context.requireActivity(), { peerName ->
                context.callQueue?.let { queue ->
                    FuzeManager.getInstance().callQueuesManager.login(queue, peerName, true)
                }
            }, FuzeManager.getInstance().callQueuesManager.peers
        )
    }

    /**
     * The sign-out button shows a loading indicator only while the status is SIGNING_OUT,
     * mirroring the sign-in and pause buttons.
     */
    private fun showSignOutState() {
        // Show sign out CTA button
        binding.queueSignOutButton.visibility = singleOperationsVisibility

        // Check if sign out is in progress
        if (callQueue?.status == CallQueue.QueueStatus.SIGNING_OUT) {
            binding.queueSignOutLoading.visibility = View.VISIBLE
            binding.queueSignOutIcon.visibility = View.GONE
            binding.queueSignOutLabel.visibility = View.GONE
        } else {
            binding.queueSignOutLoading.visibility = View.GONE
            binding.queueSignOutIcon.visibility = View.VISIBLE
            binding.queueSignOutLabel.visibility = View.VISIBLE
        }

        binding.queueSignOutButton.setOnClickListener { onSignOutClicked(this, it) }
    }

    /**
     * Sign-out always asks for confirmation first; the title is built from the queue's display
     * name, which may be null when no queue is set.
     */
    private fun onSignOutClicked(context: QueueDetailsDialogFragment, view: View?) {
        FuzeMaterialDialog.with(context.requireContext())
            .setTitle(
                StringUtils.getFormattedStringApplayer(
                    R.string.queues_signout_single_prompt_title,
                    context.callQueue?.displayName
                )
            )
            .setMessage(context.getString(R.string.fuzeloc_queues_signout_single_prompt_description))
            .setCancelText(R.string.lkid_cancel)
            .setOkText(R.string.lkid_sign_out)
            .setOnOkListener {
                signOutPeer(context)
            }
            .show()
    }

    /**
     * Logout needs the signed-in peer and its name; if either is missing nothing is sent, but the
     * dialog is still dismissed.
     */
    private fun signOutPeer(context: QueueDetailsDialogFragment) {
        context.callQueue?.let { queue ->
            queue.getSignedInPeer()?.apply {
                peerName?.let { peer ->
                    FuzeManager.getInstance().callQueuesManager.logout(queue, peer, true)
                }
            }
        }
        context.dismiss()
    }

    /**
     * Picks exactly one of three branches (signed out, paused, signed in but not paused) and
     * builds the status text in a spannable at the same time.
     */
    private fun updateQueueStatus(callQueue: CallQueue) {
        val queueStatus = SpannableStringBuilder()
        // The signed-out branch hides the pause icon, extension and reason and removes the status
        // padding left over from a paused binding.
        if (!callQueue.isUserLoggedIn()) {
            binding.pauseIcon.hide()
            binding.queueStatus.setPadding(0, 0, 0, 0)
            binding.queueExtension.hide()
            binding.queuePauseReason.hide()
            queueStatus.append(getString(R.string.fuzeloc_generic_signedout))
            showSignInState()
        } else {
            // The paused branch pads the status text by 4dp to leave room for the pause icon it
            // shows.
            if (callQueue.isUserPaused()) {
                binding.pauseIcon.show()
                binding.queueStatus.setPadding(UiUtil.convertDpToPixel(4f).toInt(), 0, 0, 0)
                binding.queuePauseReason.show()
                binding.queueExtension.show()
                queueStatus.append(getString(R.string.fuzeloc_queues_pausedfor))
                // Bolds the leading characters of the status, as many as the generic paused string
                // has, inside the longer paused-for text.
                queueStatus.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    getString(R.string.fuzeloc_generic_paused).length,
                    0
                )
                // If the reason is null or empty, the reason view keeps whatever text it had
                // before.
                val pauseReason = callQueue.getSignedInPeer()?.pauseReason
                if (!pauseReason.isNullOrEmpty()) {
                    binding.queuePauseReason.text =
                        " " + pauseReason.ellipsize(15)
                }
                // With single operations off, the reason is not clickable (onPauseReasonClick does
                // nothing), so its drawable is cleared and it gets the paused text color.
                if (!agentsSingleOperationsEnabled) {
                    binding.queuePauseReason.setCompoundDrawables(null, null, null, null)
                    binding.queuePauseReason.setTextColor(ResourceUtils.getColor(R.color.queue_paused_text))
                }
                // Update queue extension and show resume button
                val extNum = callQueue.getUserPeerNumber().toString()
                    .take(4)
                // The peer number is cut to its first four characters and then left-padded with
                // zeros: 12 becomes x0012, and 123456 becomes x1234.
                val extension = extNum.padStart(4, '0')
                binding.queueExtension.text = callQueue.getEndpointType() + " x" + extension
                showResumeState()
            } else {
                binding.pauseIcon.hide()
                binding.queueStatus.setPadding(0, 0, 0, 0)
                binding.queueExtension.hide()
                binding.queuePauseReason.hide()
                // The signed-in label depends on whether the queue is dynamic.
                val signedInText = if (callQueue.isDynamic)
                    getString(R.string.fuzeloc_generic_signedin)
                else
                    getString(R.string.fuzeloc_queues_always_signed_in_label)
                queueStatus.append(
                    signedInText,
                    ForegroundColorSpan(
                        ResourceUtils.getColor(
                            requireContext(),
                            R.color.queue_signed_in_text
                        )
                    ),
                    0
                )
                // At this point the builder holds only the signed-in label, so bold and color
                // cover just that word and the endpoint and extension appended next stay plain.
                queueStatus.setSpan(StyleSpan(Typeface.BOLD), 0, queueStatus.length, 0)
                // Unlike the paused branch, the peer number here is shown in full, without
                // truncation or padding.
                queueStatus.append(" - " + callQueue.getEndpointType() + " x" + callQueue.getUserPeerNumber())
                showPauseState()
            }
            // Both logged-in branches also show the sign-out button.
            showSignOutState()
        }
        // The listener captures this binding's queue, so a click acts on the queue as it was at
        // the last bind.
        binding.queuesActionButton.setOnClickListener {
            onActionButtonClick(callQueue, this, it)
        }
        binding.queueStatus.text = queueStatus
        // For a static queue updateSignOutViews hides the sign-in button and hides the sign-out
        // button, keeping its space only when single operations are enabled; dynamic queues keep
        // what the state helpers chose.
        if (!callQueue.isDynamic) {
            updateSignOutViews()
        } else {
            // The static queue view is not shown for a dynamic queue
            binding.staticQueueView.visibility = View.GONE
        }
    }

    /**
     * A paused user is resumed straight away; otherwise a pause reason is asked for first and then
     * sent with the pause call. Either way nothing is sent if there is no signed-in peer with a
     * name.
     */
    private fun onActionButtonClick(callQueue: CallQueue, context: QueueDetailsDialogFragment, view: View) {
        if (callQueue.isUserPaused()) {
            callQueue.getSignedInPeer()?.apply {
                peerName?.let { peer ->
                    FuzeManager.getInstance().callQueuesManager
                        .resume(callQueue, peer, true)
                }
            }
        } else {
            PauseReasonsDialogFragment.show(
                context.requireActivity(),
                false,
                { reason ->
                    callQueue.getSignedInPeer()?.apply {
                        peerName?.let { peer ->
                            FuzeManager.getInstance().callQueuesManager
                                .pause(callQueue, peer, reason, true)
                        }
                    }
                })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindQueueDetails() {
        // Nothing is bound while callQueue is null, so the views keep their layout defaults.
        callQueue?.let { queue ->
            binding.queueName.text = queue.displayName
            updateQueueStatus(queue)
            // The same count fills the number and picks the plural form of its label.
            val activeAgents = queue.attributes.queueStats.agentsActive
            binding.agentOnline.text = activeAgents.toString()
            binding.agentOnlineLabel.text = StringUtils.getPlurals(R.plurals.queues_active_agents, activeAgents)
            binding.callsAbandoned.text = queue.attributes.queueStats.callsAbandoned.toString()
            binding.holdTime.text = SITHelpers.formatHoldTime(queue.attributes.queueStats.avgHoldTime)
            // A null service level gives a null text, which a TextView shows as empty;
            // getServiceLevel also returns null in that case.
            binding.serviceLevelThreshold.text = queue.attributes.serviceLevel?.toString()
            binding.serviceLevel.text = getServiceLevel(queue)
            // Set on every bind with this binding's queue, so the reason dialog pauses the queue
            // as it was at the last bind.
            binding.queuePauseReason.setOnClickListener { onPauseReasonClick(this, queue, it) }
        }
    }

    /**
     * Only works when single operations are enabled; otherwise the click is ignored, matching the
     * plain styling updateQueueStatus gives the reason in that mode.
     */
    private fun onPauseReasonClick(context: QueueDetailsDialogFragment, queue: CallQueue, view: View) {
        if (context.agentsSingleOperationsEnabled) {
            PauseReasonsDialogFragment.show(
                context.requireActivity(), false
            ) { reason ->
                queue.getSignedInPeer()?.apply {
                    peerName?.let { peer ->
                        FuzeManager.getInstance().callQueuesManager
                            .pause(queue, peer, reason, true)
                    }
                }
            }
        }
    }

    /**
     * Three outcomes: null when the queue has no service level, "-" when no calls have completed,
     * otherwise serviceLevelPerf rounded to an Int and formatted by getSLAPercentageText with 100,
     * so 87.6 is passed as 88.
     */
    fun getServiceLevel(callQueue: CallQueue): String? {
        if (callQueue.attributes.serviceLevel == null) {
            return null
        }
        return if (callQueue.attributes.queueStats.callsCompleted == 0) {
            "-"
        } else {
            val serviceLevel = SITHelpers.getSLAPercentageText(
                callQueue.attributes.queueStats.serviceLevelPerf.roundToInt(), 100
            )
            serviceLevel
        }
    }
}
