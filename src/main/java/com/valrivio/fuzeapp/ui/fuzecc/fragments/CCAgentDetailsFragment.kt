/*
 * Shows one contact-center agent in a bottom sheet and lets a supervisor act on them. The
 * companion show() gives a new instance its agent, watchlist flag, source tag and queue name.
 * onCreate restores the first three after recreation, and onViewCreated builds a per-agent view
 * model whose agent LiveData re-runs updateAgentDetails on each change. That method fills the
 * labels and decides which sign-in, sign-out, pause/resume and override-priority controls appear
 * and what they do. Queue actions go straight to the synapse service with ActionResponse, which
 * only logs the result, while watchlist changes go through the shared activity view model and
 * report back through a callback.
 */
package com.valrivio.fuzeapp.ui.fuzecc.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.databinding.ContactcenterAgentDetailsFragmentBinding
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.CCAgentDetailsViewModel
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.CCAgentDetailsViewModelFactory
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.ContactCenterViewModel
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.ui.queues.pause.PauseReasonsDialogFragment
import com.valrivio.fuzeapp.ui.queues.peers.PeerSelectionDialogFragment
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialogFragment
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import com.valrivio.fuzeapp.util.showAllowingStateLoss
import com.valrivio.fuzeapp.util.image.ImageLoader
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The agent, showWatchlist, actionFrom and queueName fields are set by show() on a fresh instance,
 * or restored in onCreate, before the view is created.
 */
class CCAgentDetailsFragment : FuzeBottomSheetDialogFragment() {

    private lateinit var binding: ContactcenterAgentDetailsFragmentBinding
    /**
     * Set to the fragment itself, so the agent observer lives for the fragment's lifecycle rather
     * than the view's.
     */
    private lateinit var owner: LifecycleOwner
    /**
     * Scoped to the hosting activity, so this sheet reads and changes the same watched-users list
     * as other screens of that activity.
     */
    val ccViewModel: ContactCenterViewModel by activityViewModels()
    val LOGGER = LogUtils.getInstance()
    val TAG = "CCAgentDetailsFragment"

    /**
     * Passed along with every analytics event so each event records where the action started.
     */
    private var actionFrom: String? = null
    private var agent: Agent? = null
    /**
     * When set, this replaces agent.queueName in the labels and in the override-priority dialog.
     * It is not written to saved state, so after recreation the labels use agent.queueName.
     */
    private var queueName: String? = null
    private var showWatchlist: Boolean = false
    /**
     * Holds the last toast so that a newer toast or a dismissal can cancel it.
     */
    private var toast: Toast? = null

    lateinit var viewModel: CCAgentDetailsViewModel

    override fun getTheme(): Int {
        return R.style.FuzeTransparentRoundedBottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        owner = this

        // The keys match onSaveInstanceState, and each one is checked first, so a missing key
        // keeps the field's default.
        savedInstanceState?.also {
            if (it.containsKey("AGENT")) {
                // The safe cast leaves agent null if the stored value is not an Agent.
                agent = it.getSerializable("AGENT") as? Agent
            }
            if (it.containsKey("TOGGLE")) {
                showWatchlist = it.getBoolean("TOGGLE")
            }
            if (it.containsKey("ACTIONFROM")) {
                actionFrom = it.getString("ACTIONFROM")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.contactcenter_agent_details_fragment, container)
        binding = ContactcenterAgentDetailsFragmentBinding.bind(view)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Agent is stored as a Serializable, and onCreate reads it back under the same key.
        outState.putSerializable("AGENT", agent)
        outState.putBoolean("TOGGLE", showWatchlist)
        outState.putString("ACTIONFROM", actionFrom)
    }

    override fun onStart() {
        super.onStart()
        // Posted so that it runs after the view is attached to the sheet container, because
        // setupBottomSheetBehavior reads view.parent.
        view?.post { setupBottomSheetBehavior() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is built only when an agent is known, and the factory gets that agent as
        // its starting value.
        agent?.also {
            viewModel = ViewModelProvider(this, CCAgentDetailsViewModelFactory(it))
                .get(CCAgentDetailsViewModel::class.java)
            // Draws the agent at once instead of waiting for the first LiveData emission.
            updateAgentDetails(it)
        }
        viewModel.agent.observe(owner) { onAgentChanged(it) }
    }

    private fun onAgentChanged(agent: Agent) {
        updateAgentDetails(agent)
    }

    private fun onDismissClick() {
        toast?.cancel()
        dismiss()
    }

    private fun setupBottomSheetBehavior() {
        // The parent is the sheet container, whose layout params carry the BottomSheetBehavior. If
        // the params or the behavior have another type, the safe casts leave behavior null and
        // nothing changes.
        val bottomSheet = view?.parent as View
        val params = (bottomSheet.layoutParams as? CoordinatorLayout.LayoutParams)
        val behavior = (params?.behavior as? BottomSheetBehavior<*>)
        // With skipCollapsed and isHideable both set, dragging down closes the sheet instead of
        // stopping at the peek height, and the sheet opens fully expanded.
        behavior?.skipCollapsed = true
        behavior?.isHideable = true
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun updateAgentDetails(agent: Agent) {
        // The contact cache is searched by a key built from userId. Only a cached contact with a
        // non-empty picture gets its photo; otherwise the default icon is shown with the agent's
        // name.
        val contact = ContactsCacheManager.getInstance().getContactByKey(NGChatUtil.generateUserKey(agent.userId))
        if (contact != null && !contact.picture.isNullOrEmpty()) {
            ImageLoader(context).loadImageViewAvatar(binding.agentAvatar.backImg, contact.picture, contact.displayName, "", R.drawable.contact_info, false)
        } else {
            ImageLoader(context).loadImageViewAvatar(binding.agentAvatar.backImg, "", agent.displayName, "", R.drawable.avatar_default_icon_active, false)
        }

        binding.agentName.text = agent.displayName
        // Per-queue figures come from the first peer only, so an agent with no peers shows 0 calls
        // completed and priority 0.
        binding.agentCallsCompleted.text = agent.peers.firstOrNull()?.callsTaken?.toString() ?: "0"
        binding.agentPriorityLevel.text = "${agent.peers.firstOrNull()?.penalty ?: 0}"
        binding.agentPriority.text = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_agentdetails_priority, queueName ?: agent.queueName)
        val presenceStatus = agent.agentStatusPriority
        // A missing first peer or pause reason passes an empty string, so the status lookup always
        // gets a non-null reason.
        var status = SITHelpers.getAgentPresenceStatus(presenceStatus, agent.peers.firstOrNull()?.pauseReason ?: "")
        var statusText: String? = status.status
        // The suffixes stack in this order: an agent who is on call and paused with status "S"
        // reads "S (endpoint) (reason)".
        if (agent.isOnCall) {
            statusText = "${statusText} (${SITHelpers.getAgentExtensionAndEndpoint(agent.peers.firstOrNull())})"
        }
        if (agent.isUserPaused) {
            statusText = "$statusText (${status.reason})"
        }

        binding.agentStatus.text = statusText
        binding.agentStatus.setCompoundDrawablesWithIntrinsicBounds(status.icon, 0, 0, 0)

        // A signed-out agent gets only the sign-in control. A signed-in agent gets pause or
        // resume, depending on the pause flag, plus sign-out.
        if (!agent.isUserLoggedIn) {
            updateSignInVisibility(agent.isDynamic)
        } else {
            if (agent.isUserPaused) {
                setupResumeButton()
            } else {
                setupPauseButton()
            }
            showSignOutButton(agent.isDynamic)
        }

        if (showWatchlist) {
            setupWatchlistButton()
            binding.agentWatchlist.show()
            binding.separator2.show()
        } else {
            binding.agentWatchlist.hide()
            binding.separator2.hide()
        }

        // Tapping the sheet's root dismisses it and also cancels any toast still showing.
        binding.root.setOnClickListener { onDismissClick() }

        // This hides the control only for non-dynamic agents, and nothing here shows it again. The
        // text and listener below are still set either way.
        if (!agent.isDynamic) {
            binding.agentOverridePriority.hide()
        }
        // Only a signed-in agent gets a clickable blue label. Otherwise the listener is cleared
        // and the text is greyed.
        if (agent.isUserLoggedIn) {
            binding.agentOverridePriority.setText(R.string.fuzeloc_agentdetails_overridepriority)
            binding.agentOverridePriority.setTextColor(ResourceUtils.getColor(R.color.blue3))
            binding.agentOverridePriority.setOnClickListener {
                showOverridePriorityDialog(agent)
            }
        } else {
            binding.agentOverridePriority.setOnClickListener(null)
            binding.agentOverridePriority.setText(R.string.fuzeloc_agent_priority_change_priority)
            binding.agentOverridePriority.setTextColor(ResourceUtils.getColor(R.color.generic_description_color))
        }
        binding.agentQueueTodayTitle.text = StringUtils.getFormattedStringApplayer(R.string.agentdetails_callstitle, queueName ?: agent.queueName)
    }

    private fun showOverridePriorityDialog(agent: Agent) {
        // The callback reads the penalty again from the same Agent object handed to the dialog, so
        // the label shows any change the dialog makes to that object.
        val fragment = CCOverridePriorityDialog.getInstance(agent, queueName ?: agent.queueName) {
            binding.agentPriorityLevel.text = "${agent.peers.firstOrNull()?.penalty ?: 0}"
        }
        fragment.show(childFragmentManager.beginTransaction(), "priorityfrag")
    }

    private fun updateSignInVisibility(isDynamic: Boolean) {
        binding.agentActionButton.hide()
        binding.agentSignOutButton.hide()
        if (isDynamic) {
            binding.agentSignInBtn.show()
        } else {
            binding.agentSignInBtn.hide()
        }

        // The listener is attached even when the button is hidden for a non-dynamic agent.
        binding.agentSignInBtn.setOnClickListener {
            onSignInClick()
        }
    }

    private fun onSignInClick() {
        // First fetches the agent's endpoints, then opens a peer picker with them. The chosen peer
        // is signed into agent.queueName, not the queueName field. The event is tracked as soon as
        // the request is sent, and the sheet stays open.
        SITHelpers.getUserEndpoints(agent!!) {
            PeerSelectionDialogFragment.show(requireActivity(), { peer ->
                val service = NetworkManager.getInstance().synapseService
                service.login(agent?.queueName!!, peer, ActionResponse())
                MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.SIGN_AGENT_IN, actionFrom)
            }, it)
        }
    }

    private fun showSignOutButton(isDynamic: Boolean) {
        binding.agentSignInBtn.hide()
        binding.agentSignOutButton.show()
        // Shown for every signed-in agent but enabled only for dynamic ones.
        binding.agentSignOutButton.isEnabled = isDynamic

        binding.agentSignOutButton.setOnClickListener {
            onSignOutClick()
        }
    }

    private fun onSignOutClick() {
        val service = NetworkManager.getInstance().synapseService
        // Signs out the first peer and closes the sheet without waiting for the reply. The outcome
        // only reaches the log through ActionResponse.
        service.logout(agent?.queueName!!, agent?.peers?.firstOrNull()?.peerName!!, ActionResponse())
        MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.SIGN_AGENT_OUT, actionFrom)
        dismiss()
    }

    private fun setupPauseButton() {
        val context = requireContext()
        binding.agentActionButtonLabel.text = getString(R.string.fuzeloc_generic_pause)
        val drawable = ContextCompat.getDrawable(context, R.drawable.pause_btn_dark)
        binding.agentActionButtonIcon.setImageDrawable(drawable)
        // The pause and resume setups each set all four padding values, because both reuse the
        // same icon view and must overwrite each other's spacing.
        binding.agentActionButtonIcon.setPadding(0, 0, UiUtil.convertDpToPixel(5F).toInt(), 0)
        binding.agentActionButton.show()

        binding.agentActionButton.setOnClickListener {
            onPauseClick()
        }
    }

    private fun onPauseClick() {
        // Only after a reason is chosen is the pause sent for the first peer. If there is no agent
        // or no first peer, nothing is sent and the sheet stays open.
        PauseReasonsDialogFragment.show(requireActivity(), false) { selectedReason ->
            agent?.let {
                val peer = it.peers?.firstOrNull()?.peerName
                if (peer != null) {
                    val service = NetworkManager.getInstance().synapseService
                    service.pause(agent?.queueName!!, peer, selectedReason, ActionResponse())
                    MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.PAUSE_AGENT, actionFrom)
                    dismiss()
                }
            }
        }
    }

    private fun setupResumeButton() {
        val context = requireContext()
        binding.agentActionButtonLabel.text = getString(R.string.fuzeloc_generic_resume)
        val drawable = ContextCompat.getDrawable(context, R.drawable.play)
        binding.agentActionButtonIcon.setImageDrawable(drawable)
        binding.agentActionButtonIcon.setPadding(0, UiUtil.convertDpToPixel(8F).toInt(), 0, UiUtil.convertDpToPixel(8F).toInt())
        binding.agentActionButton.show()

        binding.agentActionButton.setOnClickListener {
            onResumeClick()
        }
    }

    private fun onResumeClick() {
        val service = NetworkManager.getInstance().synapseService
        service.resume(agent?.queueName!!, agent?.peers?.firstOrNull()?.peerName!!, ActionResponse())
        MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.RESUME_AGENT, actionFrom)
        dismiss()
    }

    private fun setupWatchlistButton() {
        // With no agent, -1 is used as the id. The switch starts on only if the watched list
        // contains that id, so a null list leaves it off.
        val agentId = agent?.userId ?: -1
        val isWatchlisted = ccViewModel.watchedUsers.value?.any { it.userId == agentId }
        binding.agentWatchlist.setOnClickListener {
            performWatchlistClick(it)
        }
        binding.agentWatchlistSwitch.isChecked = isWatchlisted == true
        binding.agentActionWatchlistText.text = if (binding.agentWatchlistSwitch.isChecked) StringUtils.getFormattedStringApplayer(R.string.fuzeloc_watchlist_inyourwatchlist) else StringUtils.getFormattedStringApplayer(R.string.fuzeloc_watchlist_addtowatchlist)
        // Returns true only for move events, which consumes drags so the thumb cannot be slid.
        // Taps pass through to the click listener.
        binding.agentWatchlistSwitch.setOnTouchListener { v, event -> isMoveEvent(v, event) }
        binding.agentWatchlistSwitch.setOnClickListener { v ->
            onWatchlistSwitchClick(v)
        }
    }

    private fun performWatchlistClick(view: View) {
        // Routes a tap on the row through the switch, so both paths reach onWatchlistSwitchClick
        // and the switch flips the same way.
        binding.agentWatchlistSwitch.performClick()
    }

    private fun isMoveEvent(v: View, event: MotionEvent): Boolean {
        return event?.actionMasked == MotionEvent.ACTION_MOVE
    }

    private fun onWatchlistSwitchClick(v: View) {
        val agentId = agent?.userId ?: -1
        // The state is taken from the shared watched-users list rather than the switch, which has
        // already flipped by the time this runs. A null list counts as not watched, so it takes the
        // add branch.
        val isWatchlisted = ccViewModel.watchedUsers.value?.any { it.userId == agentId }
        val switch = (v as SwitchCompat)
        // The switch stays locked until the view model's callback runs, so a second request cannot
        // start while one is pending.
        switch.isClickable = false
        switch.isEnabled = false
        if (isWatchlisted != true) {
            // Agent is not in the watchlist, add it
            binding.agentActionWatchlistText.text = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_watchlist_addtowatchlist)
            agent?.also { agent ->
                ccViewModel.addToWatchList(agent.userId) { isSuccess, agentId ->
                    switch.isChecked = isSuccess
                    if (!isSuccess) {
                        LOGGER.error(TAG, ResourceUtils.getString(R.string.fuzeloc_watchlist_cantaddtowatchlist))
                        // The toast is shown only while the fragment is attached to an activity;
                        // the error is logged either way.
                        if (activity != null) {
                            showAToast(ResourceUtils.getString(R.string.fuzeloc_watchlist_cantaddtowatchlist))
                        }
                    } else {
                        binding.agentActionWatchlistText.text = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_watchlist_inyourwatchlist)
                        MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.ADD_AGENT_WATCHLIST, actionFrom)
                    }
                    switch.isClickable = true
                    switch.isEnabled = true
                }
            }
        } else {
            // Agent is in the watchlist, remove it
            binding.agentActionWatchlistText.text = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_watchlist_inyourwatchlist)
            agent?.also { agent ->
                ccViewModel.removeAgentFromWatchList(agent.userId) { isSuccess, agentId ->
                    switch.isChecked = !isSuccess
                    if (!isSuccess) {
                        LOGGER.error(TAG, ResourceUtils.getString(R.string.fuzeloc_watchlist_cantremovefromwatchlist))
                        if (activity != null) {
                            showAToast(ResourceUtils.getString(R.string.fuzeloc_watchlist_cantremovefromwatchlist))
                        }
                    } else {
                        binding.agentActionWatchlistText.text = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_watchlist_addtowatchlist)
                        MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.REMOVE_AGENT_WATCHLIST, actionFrom)
                    }
                    switch.isClickable = true
                    switch.isEnabled = true
                }
            }
        }
    }

    fun showAToast(text: String?) {
        // Cancelling first means that repeated failures show one toast at a time instead of
        // queuing them.
        toast?.cancel()
        toast = Toast.makeText(activity, text, Toast.LENGTH_LONG)
        toast?.show()
    }

    /**
     * An inner class, so it can use the fragment's LOGGER and TAG. It only logs the outcome and
     * changes no UI, so a failed pause, resume, sign-in or sign-out is visible only in the logs.
     */
    inner class ActionResponse : Callback<FuzeResponse<Any>> {
        override fun onFailure(call: Call<FuzeResponse<Any>>, t: Throwable) {
            LOGGER.error(TAG, "Agent action failed", t)
        }

        override fun onResponse(call: Call<FuzeResponse<Any>>, response: Response<FuzeResponse<Any>>) {
            // Success depends only on the HTTP status; the FuzeResponse body is not inspected.
            if (response.isSuccessful) {
                LOGGER.info(TAG, "Agent action succeeded")
            } else {
                LOGGER.error(TAG, "Agent action failed")
            }
        }
    }

    companion object {
        /**
         * The context must be a FragmentActivity, or the cast below throws. The fields are set on
         * the instance before it is shown, and queueName is the only one of them that
         * onSaveInstanceState does not keep.
         */
        fun show(context: Context, agent: Agent, actionFrom: String?, showWatchlist: Boolean = false, queueName: String?) {
            val fragment = CCAgentDetailsFragment().apply {
                this.agent = agent
                this.showWatchlist = showWatchlist
                this.actionFrom = actionFrom
                this.queueName = queueName
            }
            val fragmentManager = (context as FragmentActivity).supportFragmentManager
            // The class name is used as the fragment tag, and the show goes ahead even after the
            // activity's state has been saved.
            fragment.showAllowingStateLoss(fragmentManager, CCAgentDetailsFragment::class.java.name)
        }
    }
}
