/*
 * Shows a bottom sheet of bulk queue actions for one supervised user: sign in, resume, pause, sign
 * out, and a watchlist toggle. The companion show() seeds the user, their highest-priority agent
 * and the action source. onSaveInstanceState and onCreate carry these across recreation, and
 * onViewCreated binds the selected agent's header. Each button is shown or hidden from the user's
 * queue lists at bind time. It then acts on the entries that have a peer name, records an
 * analytics event and dismisses. The watchlist switch is disabled while its view-model request is
 * pending.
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
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.databinding.ContactcenterAgentOptionsFragmentBinding
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.sit.SupervisedAgent
import com.valrivio.fuzeapp.domain.model.sit.SupervisedUser
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.ContactCenterViewModel
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.ui.queues.pause.PauseReasonsDialogFragment
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialogFragment
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import com.valrivio.fuzeapp.util.showAllowingStateLoss
import com.valrivio.fuzeapp.util.image.ImageLoader
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CCAgentOptionsFragment : FuzeBottomSheetDialogFragment() {

    /**
     * Scoped to the hosting activity, so resume, logout and watchlist calls share one
     * ContactCenterViewModel with the activity.
     */
    private val viewModelDelegate by activityViewModels<ContactCenterViewModel>()
    val viewModel: ContactCenterViewModel get() = viewModelDelegate

    /**
     * The agent shown in the header. It is set by show() and restored from the "AGENT" key. When
     * it is null, onViewCreated binds nothing, and no button visibility or listener is set up.
     */
    private var selectedAgent: SupervisedAgent? = null
    /**
     * Source for the header counts and for every button's visibility. actionFrom is passed
     * unchanged to each analytics event.
     */
    var user: SupervisedUser? = null
    var actionFrom: String? = null

    /**
     * Held so that a later toast, or dismissing the sheet, cancels the one still on screen.
     */
    private var toast: Toast? = null
    private var owner: LifecycleOwner? = null

    val LOGGER: LogUtils = LogUtils.getInstance()
    val TAG = "CCAgentOptionsFragment"

    override fun getTheme() = R.style.FuzeTransparentRoundedBottomSheetDialog

    companion object {
        /**
         * Fields are assigned directly on the new instance rather than through arguments. They
         * survive recreation only through onSaveInstanceState. The context must be a
         * FragmentActivity, or the cast throws ClassCastException.
         */
        fun show(context: Context, user: SupervisedUser, actionFrom: String?) {
            val fragment = CCAgentOptionsFragment()
            fragment.user = user
            fragment.selectedAgent = user.getHighestPriorityAgent()
            fragment.actionFrom = actionFrom
            fragment.showAllowingStateLoss(
                (context as FragmentActivity).supportFragmentManager,
                CCAgentOptionsFragment::class.java.name
            )
        }
    }

    lateinit var binding: ContactcenterAgentOptionsFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        owner = this
        // These keys must match those written in onSaveInstanceState. The as? casts leave a field
        // null if the stored value has another type.
        if (savedInstanceState?.containsKey("AGENT") == true) {
            selectedAgent = savedInstanceState.getSerializable("AGENT") as? SupervisedAgent
        }
        if (savedInstanceState?.containsKey("USER") == true) {
            user = savedInstanceState.getSerializable("USER") as? SupervisedUser
        }
        if (savedInstanceState?.containsKey("ACTIONFROM") == true) {
            actionFrom = savedInstanceState.getString("ACTIONFROM")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.contactcenter_agent_options_fragment, container, false)
        // binding is lateinit, so any access before onCreateView throws.
        binding = ContactcenterAgentOptionsFragmentBinding.bind(view)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("AGENT", selectedAgent)
        outState.putSerializable("USER", user)
        outState.putString("ACTIONFROM", actionFrom)
    }

    override fun onStart() {
        super.onStart()
        // Posting defers expansion until the view is attached, because expandBottomSheet reads the
        // layout params of view.parent.
        view?.post { expandBottomSheet() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Button states are also configured inside bindAgent, so without a selected agent the
        // layout keeps its default visibility.
        selectedAgent?.let { bindAgent(it.asAgent) }
    }

    private fun bindAgent(agent: Agent) {
        with(binding) {
            val contactCacheManager = ContactsCacheManager.getInstance()
            val contact = contactCacheManager.getContactByKey(NGChatUtil.generateUserKey(agent.userId))
            // Uses the cached contact's picture when present. Otherwise it loads an avatar from
            // the agent's display name with the default drawable.
            if (contact != null && contact.picture.isNullOrEmpty().not()) {
                ImageLoader(context).loadImageViewAvatar(
                    agentAvatar.backImg, contact.picture, contact.displayName, "", R.drawable.contact_info, false
                )
            } else {
                ImageLoader(context).loadImageViewAvatar(
                    agentAvatar.backImg, "", agent.displayName, "", R.drawable.avatar_default_icon_active, false
                )
            }

            agentName.text = agent.displayName
            // Sums callsTaken from the first peer of each queue entry, and entries with no peer
            // add 0. For example, entries with 3, 5 and no peer give "8".
            val callsCompleted = user?.agents?.sumOf { it.attributes.peers.firstOrNull()?.callsTaken ?: 0 }
            agentCallsCompleted.text = callsCompleted.toString()

            val signedIntoQueues = user?.getOrderedOnlineAgents()?.size
            // Exactly one online queue selects the singular string. Zero, several or a missing
            // user fall through to the plural format.
            agentQueuesSignedIn.text =
                if (signedIntoQueues == 1)
                    (getString(R.string.fuzecc_signed_into_queue))
                else
                    (StringUtils.getFormattedStringApplayer(R.string.fuzecc_signed_into_queues, signedIntoQueues))

            // Maps the status priority and the first peer's pause reason (empty when there is no
            // peer) to a status text, reason and icon.
            val pair = SITHelpers.getAgentPresenceStatus(
                agent.agentStatusPriority,
                agent.peers.firstOrNull()?.pauseReason ?: ""
            )
            var status = pair.status
            // Both suffixes can apply. A paused agent on a call reads "status (extension/endpoint)
            // (reason)".
            if (agent.isOnCall) {
                status += " (${SITHelpers.getAgentExtensionAndEndpoint(agent.peers.firstOrNull())})"
            }
            if (agent.isUserPaused) {
                status += " (${pair.reason})"
            }
            agentStatus.text = status
            agentStatus.setCompoundDrawablesWithIntrinsicBounds(pair.icon, 0, 0, 0)

            updateSignInButton()
            // Resume and pause visibility are updated only when pausedQueues is non-null;
            // otherwise they keep their layout state.
            user?.pausedQueues?.let { agents ->
                updateResumeButton(agents)
                updatePauseButton(agents)
            }
            updateSignOutButton()
            setupWatchlist()

            // A tap on the root dismisses the sheet and cancels any visible toast.
            root.setOnClickListener { onDismissClick(it) }
        }
    }

    private fun onDismissClick(view: View) {
        toast?.cancel()
        dismiss()
    }

    private fun expandBottomSheet() {
        // The cast assumes the view has a parent when the posted runnable runs. Behavior setup is
        // skipped if the params are not CoordinatorLayout params or carry no BottomSheetBehavior.
        val bottomSheet = (view?.parent) as View
        val layoutParams = bottomSheet.layoutParams as? CoordinatorLayout.LayoutParams
        (layoutParams?.behavior as? BottomSheetBehavior<*>)?.apply {
            // skipCollapsed together with isHideable makes a downward drag go straight from
            // expanded to hidden.
            skipCollapsed = true
            isHideable = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun updatePauseButton(pausedQueues: List<SupervisedAgent>) {
        val offlineAgents = user?.agents?.count { it.isUserLoggedOut || it.isUserOffline } ?: 0
        val pausedCount = pausedQueues.size
        // Pause-all is hidden only when paused plus offline entries equal the entry count. With 4
        // entries, 1 paused and 2 offline, 3 ≠ 4, so it is shown; 2 paused and 2 offline hides it.
        // A null user compares against null, which shows it.
        val showPauseAll = pausedCount + offlineAgents != user?.agents?.size
        with(binding) {
            if (showPauseAll) {
                separator3.show()
                agentPause.show()
                agentPause.setOnClickListener { onPauseClick(it) }
            } else {
                separator3.hide()
                agentPause.hide()
            }
        }
    }

    private fun onPauseClick(view: View) {
        // The reason callback sends a pause request for every entry of the user directly through
        // the service; responses and failures are ignored. dismiss() below runs as soon as the
        // reason dialog is shown, not after a reason is picked.
        PauseReasonsDialogFragment.show(requireActivity(), false) { reason ->
            user?.agents?.let { agents ->
                agents.forEach { agent ->
                    val params = agent.attributes
                    // Entries without a first peer or a peer name are skipped silently.
                    val peer = params.peers.firstOrNull() ?: return@forEach
                    val peerName = peer.peerName ?: return@forEach
                    NetworkManager.getInstance().getSynapseService().pause(params.queueName, peerName, reason,
                        object : Callback<FuzeResponse<Any>> {
                            override fun onResponse(call: Call<FuzeResponse<Any>>, response: Response<FuzeResponse<Any>>) {}
                            override fun onFailure(call: Call<FuzeResponse<Any>>, t: Throwable) {}
                        }
                    )
                }
                // Tracked once after the loop whenever agents is non-null, even if no request was
                // sent.
                MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.PAUSE_ALL, actionFrom)
            }
        }
        dismiss()
    }

    private fun updateResumeButton(pausedQueues: List<SupervisedAgent>) {
        // Null when the user or their agents are null. The != true check below treats that as "not
        // all offline", so visibility then depends only on pausedQueues.
        val allOfflineAgents = user?.agents?.all { it.isUserLoggedOut || it.isUserOffline }
        with(binding) {
            if (pausedQueues.isNotEmpty() && allOfflineAgents != true) {
                separator2.show()
                agentResume.show()
                // The listener captures the list as it was at bind time, and later changes to
                // user.pausedQueues are not seen.
                agentResume.setOnClickListener {
                    onResumeAllClick(pausedQueues, it)
                }
            } else {
                separator2.hide()
                agentResume.hide()
            }
        }
    }

    /**
     * Resumes each paused entry through the view model, skipping entries without a peer name, then
     * tracks one event and closes.
     */
    private fun onResumeAllClick(pausedQueues: List<SupervisedAgent>, view: View) {
        pausedQueues.forEach { agents ->
            val params = agents.attributes
            val peer = params.peers.firstOrNull() ?: return@forEach
            val peerName = peer.peerName ?: return@forEach
            viewModel.resumeQueue(params.queueName, peerName)
        }
        MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.RESUME_ALL, actionFrom)
        dismiss()
    }

    private fun updateSignInButton() {
        with(binding) {
            // Shown only when the user has at least one logged-out queue. A null user or list
            // hides it.
            if (user?.loggedOutQueues?.isNotEmpty() == true) {
                separator.show()
                agentSignin.show()
                agentSignin.setOnClickListener { onSignInClick(it) }
            } else {
                separator.hide()
                agentSignin.hide()
            }
        }
    }

    /**
     * The event is tracked only when a user exists; the sheet dismisses either way.
     */
    private fun onSignInClick(view: View) {
        user?.let { user ->
            AgentSignInDialogFragment(user).show(requireActivity())
            MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.SIGN_IN_ALL, actionFrom)
        }
        dismiss()
    }

    private fun updateSignOutButton() {
        // Only online entries flagged isDynamic are offered for sign-out, and the button hides
        // when that filtered list is null or empty.
        val agentsToSignOut = user?.getOrderedOnlineAgents()?.filter { it.isDynamic }
        with(binding) {
            if (agentsToSignOut.isNullOrEmpty()) {
                separator4.hide()
                agentSignout.hide()
            } else {
                separator4.show()
                agentSignout.show()
                agentSignout.setOnClickListener { onSignOutAllClick(agentsToSignOut, it) }
            }
        }
    }

    private fun onSignOutAllClick(agentsToSignOut: List<SupervisedAgent>, view: View) {
        agentsToSignOut.forEach { agent ->
            val params = agent.attributes
            val peer = params.peers.firstOrNull() ?: return@forEach
            val peerName = peer.peerName ?: return@forEach
            // One logout request per entry that has a peer name.
            viewModel.logout(params.queueName, peerName)
        }
        MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.SIGN_OUT_ALL, actionFrom)
        dismiss()
    }

    private fun setupWatchlist() {
        with(binding) {
            agentWatchlist.setOnClickListener { onWatchlistRowClick(it) }
            agentWatchlistSwitch.isChecked = user?.inWatchList == true
            agentActionWatchlistText.text = if (agentWatchlistSwitch.isChecked) {
                StringUtils.getFormattedStringApplayer(R.string.fuzeloc_watchlist_inyourwatchlist)
            } else {
                StringUtils.getFormattedStringApplayer(R.string.fuzeloc_watchlist_addtowatchlist)
            }
            // Returning true on ACTION_MOVE consumes drags, leaving the click listener as the only
            // path that toggles the switch.
            agentWatchlistSwitch.setOnTouchListener { view, motionEvent ->
                onWatchlistSwitchTouch(view, motionEvent)
            }
            agentWatchlistSwitch.setOnClickListener { onWatchlistSwitchClick(it) }
        }
    }

    private fun onWatchlistRowClick(view: View) {
        // Row taps go through performClick, so they run the same handler and disabling logic as a
        // direct tap.
        binding.agentWatchlistSwitch.performClick()
    }

    // Consumes drag gestures so the switch is only toggled by a click
    private fun onWatchlistSwitchTouch(view: View, motionEvent: MotionEvent): Boolean {
        return motionEvent.actionMasked == MotionEvent.ACTION_MOVE
    }

    private fun onWatchlistSwitchClick(it: View) {
        // Disabled so a second tap cannot start another request while one is pending; each
        // callback below re-enables it.
        val switch = it as SwitchCompat
        switch.isClickable = false
        switch.isEnabled = false
        val usr = user

        // The branch is chosen from the user's stored inWatchList flag, not from the switch's
        // checked state after the click.
        if (usr != null && usr.inWatchList.not()) {
            binding.agentActionWatchlistText.text = getString(R.string.fuzeloc_watchlist_addtowatchlist)
            viewModel.addToWatchList(usr.userId) { result, _ ->
                switch.isChecked = result
                if (!result) {
                    LOGGER.error(TAG, ResourceUtils.getString(R.string.fuzeloc_watchlist_cantaddtowatchlist))
                    // Checking activity avoids creating a toast once the fragment is detached.
                    if (activity != null) {
                        showAToast(ResourceUtils.getString(R.string.fuzeloc_watchlist_cantaddtowatchlist))
                    }
                } else {
                    binding.agentActionWatchlistText.text =
                        StringUtils.getFormattedStringApplayer(R.string.fuzeloc_watchlist_inyourwatchlist)
                    MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.ADD_AGENT_WATCHLIST, actionFrom)
                }
                switch.isClickable = true
                switch.isEnabled = true
            }
        } else {
            binding.agentActionWatchlistText.text =
                StringUtils.getFormattedStringApplayer(R.string.fuzeloc_watchlist_inyourwatchlist)
            if (usr != null) {
                viewModel.removeAgentFromWatchList(usr.userId) { result, _ ->
                    switch.isChecked = result.not()
                    if (!result) {
                        LOGGER.error(TAG, ResourceUtils.getString(R.string.fuzeloc_watchlist_cantremovefromwatchlist))
                        if (activity != null) {
                            showAToast(ResourceUtils.getString(R.string.fuzeloc_watchlist_cantremovefromwatchlist))
                        }
                    } else {
                        binding.agentActionWatchlistText.text =
                            StringUtils.getFormattedStringApplayer(R.string.fuzeloc_watchlist_addtowatchlist)
                        MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.REMOVE_AGENT_WATCHLIST, actionFrom)
                    }
                    switch.isClickable = true
                    switch.isEnabled = true
                }
            }
        }
    }

    /**
     * Cancelling the previous toast first keeps repeated failures from queueing up several long
     * toasts.
     */
    fun showAToast(message: String) {
        toast?.cancel()
        toast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
        toast?.show()
    }
}
