/*
 * Shows a contact-center agent's profile by turning an Agent into a contact bundle for
 * ProfileContactViewModel. The loaded result is handed to a child ProfileFragment found by tag.
 * The last agent passed in is saved with instance state and reloaded once the view model is
 * rebuilt in onActivityCreated.
 */
package com.valrivio.fuzeapp.ui.fuzecc.fragments

import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.databinding.AgentProfileFragmentBinding
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.ui.profile.details.ProfileFragment
import com.valrivio.fuzeapp.ui.profile.helper.ProfileContactViewModel
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact
import com.valrivio.fuzeapp.util.IntentUtils
import com.valrivio.fuzeapp.util.UiUtil

class CCAgentProfileFragment: Fragment(), ProfileContactViewModel.Listener {
    /**
     * Stays null until onActivityCreated resolves an activity; until then, loadProfile only
     * records the agent and skips the update.
     */
    private var viewModel: ProfileContactViewModel? = null
    private val agentKey = "AGENT"
    private var agent: Agent? = null
    private lateinit var binding: AgentProfileFragmentBinding

    fun loadProfile(agent: Agent) {
        // An agent with userId 42 gives the contact uri "user_42".
        val uri = "user_" + agent.userId
        val bundle = IntentUtils.buildBundleContact(
            0L,
            agent.displayName,
            null,
            uri,
            null,
            0,
            false
        )
        viewModel?.updateParams(bundle)
        // Remembered so onSaveInstanceState can persist it.
        this.agent = agent
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = UiUtil.getActivityFromContext(context)
        // If the context does not resolve to an activity, the view model is never built and every
        // later load is a no-op.
        activity ?: return
        viewModel = ProfileContactViewModel(activity).apply {
            setListener(this@CCAgentProfileFragment)
        }
        // Only restored state triggers a load here; a fresh fragment shows nothing until
        // loadProfile is called.
        val agent = savedInstanceState?.getSerializable(agentKey) as? Agent

        if (agent != null)
            loadProfile(agent)
    }

    override fun onBasicInfoUpdated() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.agent_profile_fragment, container, false)
        binding = AgentProfileFragmentBinding.bind(view)
        return view
    }

    override fun onProfileContactLoaded(profileContactData: Pair<Uri, ProfileContact>?) {
        // If no child with this tag exists, or it is not a ProfileFragment, the loaded data is
        // dropped; a null pair forwards null.
        val fragment = childFragmentManager.findFragmentByTag("profile_fragment")
        if (fragment is ProfileFragment) {
            fragment.updateDataFragment(profileContactData?.second)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Agent may be null here; the safe cast on restore then yields null and no load happens.
        outState.putSerializable(agentKey, agent)
    }
}
