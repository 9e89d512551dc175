/*
 * Shows the agents the user watches by reusing CCYourAgentsFragment with the watched-users data
 * from the view model. Adding agents opens the watch list picker as a child dialog; if every agent
 * is already watched, a toast says so instead. After each screen update the add button is shown,
 * and it is dimmed to half opacity while nothing is left to add.
 */
package com.valrivio.fuzeapp.ui.fuzecc.fragments

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.sit.SupervisedUser
import com.valrivio.fuzeapp.ui.fuzecc.ContactCenterFragmentCallback
import com.valrivio.fuzeapp.util.show
import com.valrivio.fuzeapp.util.StringUtils

class CCWatchListFragment : CCYourAgentsFragment() {

    /**
     * A getter, so the data is taken from the view model each time the base class reads it.
     */
    override val userLiveData get() = viewModel.watchedUsers

    private fun onAddAgentClicked(view: View) {
        if (viewModel.allAgentsAreWatched()) {
            Toast.makeText(context, StringUtils.getFormattedStringApplayer(R.string.fuzecc_all_agents_added), Toast.LENGTH_SHORT).show()
        } else {
            // The picker is added under the child fragment manager with the tag
            // watchlistPickerFrag.
            CCWatchListPickerFragment.getInstance().show(childFragmentManager.beginTransaction(), "watchlistPickerFrag")
        }
    }

    override fun getEmptyScreen(): View {
        return binding.emptyScreenWatchlist.root
    }

    /**
     * Unlike the toolbar button, this path opens the picker without checking whether all agents
     * are already watched.
     */
    private fun onEmptyAddAgentsClicked(view: View) {
        CCWatchListPickerFragment.getInstance().show(childFragmentManager.beginTransaction(), "watchlistPickerFrag")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionAddAgent.setOnClickListener { onAddAgentClicked(it) }
        binding.emptyScreenWatchlist.addAgentsButton.setOnClickListener { onEmptyAddAgentsClicked(it) }
    }

    override fun updateScreen(userUpdate: Boolean) {
        super.updateScreen(userUpdate)
        binding.actionAddAgent.show()
        // The button stays visible and clickable when dimmed; a click then only shows the toast.
        binding.actionAddAgent.alpha = if (viewModel.allAgentsAreWatched()) 0.5f else 1f
    }

    companion object {
        fun getInstance(callback: ContactCenterFragmentCallback): CCWatchListFragment {
            val fragment = CCWatchListFragment()
            // The callback is set directly on the instance and is not stored in the fragment
            // arguments.
            fragment.callback = callback
            return fragment
        }
    }
}
