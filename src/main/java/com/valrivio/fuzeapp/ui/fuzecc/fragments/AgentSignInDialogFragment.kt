/*
 * Shows a bottom sheet where a supervisor picks call queues to sign a supervised user into as an
 * agent. The user travels in the fragment arguments, and the queue list lives in
 * AgentSignInQueuesAdapter, whose selection callback re-evaluates the sign-in button. A sign-in
 * click first fetches endpoints for the agent tied to the first selected queue, then opens a peer
 * picker. Once a peer is chosen, every non-empty selected queue is logged in through the
 * activity-scoped ContactCenterViewModel and the sheet closes.
 */
package com.valrivio.fuzeapp.ui.fuzecc.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.databinding.AgentSignInFragmentBinding
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.sit.SupervisedUser
import com.valrivio.fuzeapp.ui.fuzecc.adapters.AgentSignInQueuesAdapter
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.ContactCenterViewModel
import com.valrivio.fuzeapp.ui.queues.peers.PeerSelectionDialogFragment
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialogFragment
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.ThemeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

class AgentSignInDialogFragment() : FuzeBottomSheetDialogFragment() {

    /**
     * Kept in the arguments, so a sheet the system restores (after rotation or in a new process)
     * still has its user.
     */
    val user: SupervisedUser
        get() = requireArguments().getSerializable("USER") as SupervisedUser

    /**
     * Writes the user under the same "USER" key the getter reads, and the no-arg constructor stays
     * for the framework to re-create the fragment.
     */
    constructor(user: SupervisedUser) : this() {
        arguments = Bundle().apply { putSerializable("USER", user) }
    }

    /**
     * Scoped to the host activity, so the login calls go to a model that outlives this sheet after
     * it dismisses itself.
     */
    val viewModel: ContactCenterViewModel by activityViewModels()
    private lateinit var binding: AgentSignInFragmentBinding
    /**
     * Assigned in onViewCreated; updateSignInButton and both click handlers depend on it being set
     * by then.
     */
    lateinit var adapter: AgentSignInQueuesAdapter

    /**
     * Keeps the sign-in button disabled and dimmed to half opacity while nothing is selected, so
     * the click path, which calls first() on the selection, is reached only with at least one
     * queue.
     */
    private fun updateSignInButton() {
        if (adapter.selectedQueues.isNotEmpty()) {
            binding.signInBtn.isEnabled = true
            binding.signInBtn.alpha = 1f
        } else {
            binding.signInBtn.isEnabled = false
            binding.signInBtn.alpha = 0.5f
        }
    }

    override fun getTheme(): Int {
        return R.style.FuzeRoundedBottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.agent_sign_in_fragment, container, false)
        binding = AgentSignInFragmentBinding.bind(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Posted so it runs after the view has been attached inside the dialog's sheet container,
        // whose layout params carry the BottomSheetBehavior.
        view?.post {
            configureBottomSheet()
        }
    }

    private fun configureBottomSheet() {
        val parent = view?.parent as View
        val params = parent.layoutParams as? CoordinatorLayout.LayoutParams
        (params?.behavior as? BottomSheetBehavior<*>)?.apply {
            skipCollapsed = true
            isHideable = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerview.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // Dividers are added only in light mode.
        if (!ThemeUtils.isNightMode(requireContext())) {
            binding.recyclerview.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        // The trailing lambda fires on selection changes, keeping the button in step with the
        // adapter's selectedQueues.
        adapter = AgentSignInQueuesAdapter(user, binding.recyclerview) {
            updateSignInButton()
        }

        // Sets the starting state, disabled, before the user has selected anything.
        updateSignInButton()

        binding.recyclerview.adapter = adapter

        binding.title.text = StringUtils.getFormattedStringApplayer(
            R.string.fuzecc_signin_agent_queue,
            user.displayName
        )

        binding.signInBtn.setOnClickListener { onSignInClicked(it) }
        binding.selectAllBtn.setOnClickListener { onSelectAllClicked(it) }
    }

    private fun onSignInClicked(view: View) {
        // Only the first selected queue decides the agent, and the endpoints fetched for that
        // agent serve the login of every selected queue.
        val agent: Agent = user.getAgentFromQueue(adapter.selectedQueues.first())
        val title = StringUtils.getFormattedStringApplayer(
            R.string.fuzecc_signin_agent_peer,
            user.displayName
        )
        // The endpoint lookup answers through a callback, and the peer picker opens only once
        // peers arrive; the same chosen peer is passed to each login before dismissal.
        SITHelpers.getUserEndpoints(agent) { peers ->
            PeerSelectionDialogFragment.show(requireActivity(), { peer ->
                adapter.selectedQueues.forEach {
                    if (it.isNotEmpty()) {
                        viewModel.login(it, peer)
                    }
                }
                this.dismiss()
            }, peers, title)
        }

    }

    private fun onSelectAllClicked(view: View) {
        adapter.selectAll()
    }

    /**
     * Uses the class name as the fragment tag.
     */
    fun show(context: FragmentActivity) {
        show(context.supportFragmentManager, AgentSignInDialogFragment::class.java.name)
    }
}
