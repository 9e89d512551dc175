/*
 * Shows the call-queue home screen: a header with the signed-in count, batch sign-in, pause or
 * resume, and more buttons, above a tabbed pager of queue lists. When the view is created, and
 * again on each CallQueuesUpdatedEvent from the bus, updateHeader recomputes the header's
 * visibilities from callQueuesManager and setupViewPager installs a fresh adapter. The number of
 * tabs depends on whether any queue is signed in. The fragment registers on the bus only after
 * views are bound and unregisters in onDestroyView. As a SearchableFragment it passes its query to
 * the visible page and hides the header while searching.
 */
package com.valrivio.fuzeapp.ui.queues

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.CallQueuesUpdatedEvent
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.ui.base.activities.SearchableContainerActivity
import com.valrivio.fuzeapp.ui.base.fragments.SearchableFragment
import com.valrivio.fuzeapp.ui.queues.batchsignin.BatchSignInDialogFragment
import com.valrivio.fuzeapp.ui.queues.more.QueuesMoreDialogFragment
import com.valrivio.fuzeapp.ui.queues.pause.PauseReasonsDialogFragment
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.valrivio.fuzeapp.util.UiUtil
import com.google.android.material.tabs.TabLayout
import com.squareup.otto.Subscribe

class QueuesHomeFragment : SearchableFragment() {

    @BindView(R.id.tab_layout) lateinit var tabLayout: TabLayout
    @BindView(R.id.queues_viewpager) lateinit var viewPager: ViewPager
    @BindView(R.id.button_more) lateinit var queuesMoreButton: Button
    @BindView(R.id.queues_header) lateinit var queuesHeaderWrapper: View

    /**
     * Read once when the fragment is constructed, so later setting changes are not seen by this
     * instance; bulkOperationsVisibility turns it into VISIBLE or GONE for the batch sign-in,
     * more, pause and resume buttons.
     */
    private val bulkOperationsEnabled = SettingManager.getInstance().citadelAccountConfig.isAgentsBulkOperationsEnabled
    private val bulkOperationsVisibility: Int
        get() = if (bulkOperationsEnabled) View.VISIBLE else View.GONE

    // ---------------------
    // Batch signin
    // ---------------------

    @BindView(R.id.batch_sign_in_btn) lateinit var batchSignInBtn: Button

    @OnClick(R.id.batch_sign_in_btn)
    fun onBatchSignInClicked() {
        BatchSignInDialogFragment.show(requireActivity())
    }

    // ---------------------
    // Queues Header
    // ---------------------

    @BindView(R.id.queues_signed_in_count) lateinit var signedInCount: FuzeTextView
    @BindView(R.id.queues_pause_button) lateinit var queuesPauseButton: View
    @BindView(R.id.queues_resume_button) lateinit var queuesResumeButton: View
    @BindView(R.id.queues_pause_button_label) lateinit var queuesPauseButtonLabel: FuzeTextView
    @BindView(R.id.queues_pause_button_icon) lateinit var queuesPauseButtonIcon: View
    @BindView(R.id.queues_pause_button_loading) lateinit var queuesPauseButtonLoading: ProgressBar
    @BindView(R.id.queues_resume_button_label) lateinit var queuesResumeButtonLabel: FuzeTextView
    @BindView(R.id.queues_resume_button_icon) lateinit var queuesResumeButtonIcon: View
    @BindView(R.id.queues_resume_button_loading) lateinit var queuesResumeButtonLoading: ProgressBar
    @BindView(R.id.queues_paused_wrapper) lateinit var pausedQueuesWrapper: Group
    @BindView(R.id.queues_paused_count) lateinit var pausedCount: FuzeTextView

    // ---------------------
    // Lifecycle
    // ---------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.queues_fragment, container, false)
        ButterKnife.bind(this, view)
        // Registration follows ButterKnife.bind, so event handlers never touch unbound lateinit
        // views. It is undone in onDestroyView.
        BusProvider.getInstance().register(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateHeader()
        setupViewPager()
    }

    override fun onDestroyView() {
        // Pairs with the register in onCreateView, so onQueuesUpdated stops once the view is gone;
        // the next onCreateView registers again.
        BusProvider.getInstance().unregister(this)
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Turning to landscape leaves this screen by sending a back press to the host activity;
        // other orientations keep it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.onBackPressed()
        }
    }

    // ---------------------
    // Updates
    // ---------------------

    @Subscribe
    fun onQueuesUpdated(event: CallQueuesUpdatedEvent) {
        // Each queue update rebuilds the header and replaces the pager adapter, then asks the host
        // activity to rerun its search; if the host isn't a SearchableContainerActivity that last
        // step is skipped.
        updateHeader()
        // invalidate pager
        setupViewPager()
        val activity = (activity as? SearchableContainerActivity)
        activity?.redoSearchIfNeeded()
    }

    /**
     * Fetched once at construction; the two flags below query it on every read, so they follow the
     * current counts.
     */
    private val callQueuesManager = FuzeManager.getInstance().callQueuesManager

    private val hasPausedQueues: Boolean
        get() = callQueuesManager.pausedQueues() > 0

    private val hasSignedInQueues: Boolean
        get() = callQueuesManager.signedInQueues() > 0

    // updates the paused count, signined count, signin button, queue button states (if needed)
    @SuppressLint("SetTextI18n")
    private fun updateHeader() {
        // Shows signed-in over total queues, e.g. 2 of 5 queues signed in gives 2/5.
        signedInCount.text = "${callQueuesManager.signedInQueues()}/${callQueuesManager.callQueues.size}"

        // eg: no queues? no sign in, no queue button
        // if no signed in queues, show batch signin
        // otherwise hide and update queue ui
        if (callQueuesManager.signedInDynamicQueues() > 0) {
            batchSignInBtn.visibility = View.GONE
            queuesMoreButton.visibility = bulkOperationsVisibility

            pausedQueuesWrapper.visibility = if (callQueuesManager.pausedQueues() > 0) View.VISIBLE else View.GONE
            pausedCount.text = "${callQueuesManager.pausedQueues()}"

            updatePauseResumeButtons()
        } else {
            batchSignInBtn.visibility = bulkOperationsVisibility
            pausedQueuesWrapper.visibility = View.GONE
            queuesPauseButton.visibility = View.GONE
            // Resume becomes INVISIBLE rather than GONE so it keeps its place in the header
            // layout, while pause is removed.
            queuesResumeButton.visibility = View.INVISIBLE
            queuesMoreButton.visibility = View.GONE
        }
    }

    private fun updatePauseResumeButtons() {
        // On a landscape tablet both buttons follow the bulk flag only, and the spinner, icon and
        // label states are left as they are.
        if (UiUtil.isTabletAndInLandscape(requireContext())) {
            queuesPauseButton.visibility = bulkOperationsVisibility
            queuesResumeButton.visibility = bulkOperationsVisibility
        } else {
            val queues = callQueuesManager.callQueues

            // pause/resume exclusive, eg never show both at same time.
            if (hasPausedQueues) {
                queuesPauseButton.visibility = View.GONE
                // Any paused queue puts the header in resume mode, e.g. 1 paused queue out of 4
                // shows only Resume.
                queuesResumeButton.visibility = bulkOperationsVisibility

                // add in loading buttons and swap visibilities if currently paused or resuming and exit.
                if (queues.any { it.status === CallQueue.QueueStatus.RESUMING }) {
                    queuesResumeButtonIcon.visibility = View.GONE
                    queuesResumeButtonLoading.visibility = View.VISIBLE
                    queuesResumeButtonLabel.visibility = View.GONE
                    return
                }

                queuesResumeButtonIcon.visibility = View.VISIBLE
                queuesResumeButtonLoading.visibility = View.GONE
                queuesResumeButtonLabel.visibility = View.VISIBLE
            } else {
                queuesPauseButton.visibility = bulkOperationsVisibility
                queuesResumeButton.visibility = View.INVISIBLE

                // add in loading buttons and swap visibilities if currently paused or resuming and exit.
                if (queues.any { it.status === CallQueue.QueueStatus.PAUSING }) {
                    queuesPauseButtonIcon.visibility = View.GONE
                    queuesPauseButtonLoading.visibility = View.VISIBLE
                    queuesPauseButtonLabel.visibility = View.GONE
                    return
                }

                queuesPauseButtonIcon.visibility = View.VISIBLE
                queuesPauseButtonLoading.visibility = View.GONE
                queuesPauseButtonLabel.visibility = View.VISIBLE
            }
        }
    }

    // ---------------------
    // Buttons
    // ---------------------

    @OnClick(R.id.queues_pause_button)
    fun pauseAllQueues() {
        // The callback hands the reason picked in the dialog to pauseAll; the buttons change once
        // a later queue update runs updateHeader.
        PauseReasonsDialogFragment.show(requireActivity(), true) { reason -> callQueuesManager.pauseAll(reason) }
    }

    @OnClick(R.id.queues_resume_button)
    fun resumeAllQueues() {
        // resumeAll is only called from the OK listener; cancelling the prompt leaves the queues
        // untouched.
        FuzeMaterialDialog.with(requireContext())
                .setTitle(R.string.fuzeloc_queues_resume_all_prompt_title)
                .setMessage(getString(R.string.fuzeloc_queues_resume_all_prompt_description))
                .setOkText(R.string.fuzeloc_callqueue_resumealllabel)
                .setCancelText(R.string.lkid_cancel)
                .setOnOkListener { callQueuesManager.resumeAll() }
                .show()
    }

    @OnClick(R.id.button_more)
    fun onMoreClicked() {
        QueuesMoreDialogFragment.show(requireActivity())
    }

    // ---------------------
    // View pager
    // ---------------------

    private fun setupViewPager() {
        // A new adapter is built on every call with the current signed-in flag, e.g. no signed-in
        // queue gives one All page and a hidden tab bar, otherwise there are All and Signed in
        // tabs.
        viewPager.adapter = QueuesViewPagerAdapter(childFragmentManager, hasSignedInQueues)
        if (hasSignedInQueues) {
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.visibility = View.VISIBLE
        } else {
            tabLayout.newTab()
            tabLayout.visibility = View.GONE
        }
    }

    // ---------------------
    // Searchable Fragment
    // ---------------------

    override fun invalidate() {
        super.invalidate()
        // The pager keeps the page fragments it first added under their tags, also for a later
        // adapter, so the visible page is looked up there rather than through getItem.
        val frag = childFragmentManager.findFragmentByTag("android:switcher:${viewPager.id}:${viewPager.currentItem}")
        (frag as? SearchableFragment)?.run {
            // this@QueuesHomeFragment is needed because inside run the receiver is the page, so a
            // bare queryString would read the page's own value; the page then refreshes through
            // its own invalidate.
            setQueryString(this@QueuesHomeFragment.queryString)
            invalidate()
        }
    }

    override fun onSearchDone() {
        super.onSearchDone()
        (queuesHeaderWrapper.parent as? ViewGroup)?.run { TransitionManager.beginDelayedTransition(this) }
        // The transition started on the parent just before animates this change; if the parent
        // isn't a ViewGroup, the header simply reappears.
        queuesHeaderWrapper.visibility = View.VISIBLE
    }

    override fun onSearchMode() {
        super.onSearchMode()
        (queuesHeaderWrapper.parent as? ViewGroup)?.run { TransitionManager.beginDelayedTransition(this) }
        // Mirror of onSearchDone: the header stays hidden, animated the same way, for as long as
        // search mode lasts.
        queuesHeaderWrapper.visibility = View.GONE
    }
}
