/*
 * Shows a dialog where the user searches supervised users and adds them to a watch list. Each edit
 * of the search field calls updateAgentsList, which reads the users from the activity-scoped view
 * model, sorts them, filters them by the trimmed query and passes them to the adapter. If nothing
 * is left, a message shows in place of the list. When the adapter reports a pick, addToWatchList
 * runs, and its callback updates that row and then either logs and toasts the failure or tracks an
 * analytics event. On dismiss the soft keyboard is hidden and any open toast is cancelled.
 */
package com.valrivio.fuzeapp.ui.fuzecc.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.databinding.ContactcenterAgentWatchListPickerFragmentBinding
import com.valrivio.fuzeapp.domain.model.sit.SupervisedUser
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator
import com.valrivio.fuzeapp.ui.fuzecc.adapters.WatchlistPickerAdapter
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.ContactCenterViewModel
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import com.valrivio.fuzeapp.util.show

class CCWatchListPickerFragment :
    DialogFragment(),
    WatchlistPickerAdapter.Callback {
    companion object {
        fun getInstance(): CCWatchListPickerFragment {
            return CCWatchListPickerFragment()
        }
    }

    private var lifecycleOwner: LifecycleOwner? = null
    private lateinit var binding: ContactcenterAgentWatchListPickerFragmentBinding
    val viewModel by activityViewModels<ContactCenterViewModel>()

    private var adapter: WatchlistPickerAdapter? = null

    /**
     * Strips double quotes from the text. A null input falls back to the adapter's current query
     * and then to an empty string, so for example `"ab"` becomes `ab`.
     */
    private fun removeQuotesFromQuery(queryString: String?): String {
        return queryString?.replace("\"", "") ?: adapter?.queryString ?: ""
    }

    /**
     * Cancels the previous toast first, so repeated failures replace one message instead of
     * queueing several.
     */
    private fun showAToast(s: String) {
        toast?.cancel()
        toast = Toast.makeText(activity, s, Toast.LENGTH_LONG)
        toast?.show()
    }

    /**
     * Setting empty text fires the TextWatcher, which refreshes the list and hides the clear
     * button.
     */
    private fun clearSearch(view: View) {
        binding.watchlistPickerSearch.setText("")
    }

    private var toast: Toast? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so fields such as toast
        // outlive a recreated view.
        retainInstance = true
        lifecycleOwner = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.contactcenter_agent_watch_list_picker_fragment, container)
        binding = ContactcenterAgentWatchListPickerFragmentBinding.bind(v)
        return v
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The input mode and keyboard are set before super.onDismiss, while the activity is still
        // reachable through requireActivity.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        UiUtil.hideInputMethod(requireActivity())
        toast?.cancel()
        super.onDismiss(dialog)
    }

    override fun onUserAdded(user: SupervisedUser) {
        // The callback gets whether the add worked and the agent id, and the adapter row is
        // updated in both cases.
        viewModel.addToWatchList(user.userId) { added, agentId ->
            adapter?.updateUser(agentId, added)
            if (!added) {
                LOGGER.error(TAG, ResourceUtils.getString(R.string.fuzeloc_watchlist_cantaddtowatchlist))
                showAToast(ResourceUtils.getString(R.string.fuzeloc_watchlist_cantaddtowatchlist))
            } else {
                MixPanelManager.getInstance().trackSupervisionEvent(
                    MixPanelManager.ADD_AGENT_WATCHLIST,
                    MixPanelManager.FROM_WATCHLIST,
                )
            }
        }
    }

    val TAG = "CCWatchListPickerFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.watchlistPickerSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Skips a refresh when the quote-stripped text equals the query last given to the
                // adapter. For example, typing `"` after `ab` gives `ab`, which matches, so the
                // list stays as it is.
                if (removeQuotesFromQuery(s.toString()) == adapter?.queryString) {
                    return
                }
                updateAgentsList()
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    binding.searchCleanButton.hide()
                } else {
                    binding.searchCleanButton.show()
                }
            }
        })
        binding.searchCleanButton.setOnClickListener { clearSearch(it) }

        val agentsListDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.fuze_divider_list)
        // Adds the divider only when the list has no decoration yet, so it is not added twice.
        if (binding.agentsList.itemDecorationCount == 0) {
            binding.agentsList.addItemDecoration(object : FuzeItemDecorator(agentsListDrawable) {
                override fun shouldIgnore(position: Int): Boolean {
                    return false
                }
            })
        }

        // A new adapter is built each time the view is created, and its callback is this fragment.
        adapter = WatchlistPickerAdapter(this)
        binding.agentsList.adapter = adapter

        // Fills the list at once, whether or not the search field already holds text.
        updateAgentsList()
    }

    val LOGGER = LogUtils.getInstance()
    fun updateAgentsList() {
        val queryString: String = binding.watchlistPickerSearch.text.toString().trim()
        adapter?.setQuery(queryString)
        var users: List<SupervisedUser> = emptyList()
        // Sorting uses the highest-priority agent's display name, but the filter below matches the
        // user's own displayName without regard to case. A null LiveData value ends up as an empty
        // list.
        var sortedUsers = viewModel.supervisedUsers.value?.sortedBy { it.getHighestPriorityAgent().attributes.displayName }
        if (queryString.isEmpty()) {
            users = sortedUsers ?: emptyList()
        } else {
            sortedUsers = sortedUsers?.filter {
                it.displayName?.contains(queryString, true) ?: false
            }
            users = sortedUsers ?: emptyList()
        }

        if (users.isEmpty()) {
            binding.agentsEmpty.text = if (queryString.isEmpty()) {
                getString(R.string.fuzeloc_agents_norecords)
            } else {
                // The query is wrapped in quotes, so `ab` is shown as "ab" in the no-match
                // message.
                StringUtils.getFormattedStringApplayer(R.string.no_matching_agents, "\"$queryString\"")
            }
            binding.agentsEmpty.show()
            binding.agentsList.hide()
        } else {
            binding.agentsEmpty.hide()
            binding.agentsList.show()
        }
        // Called even when the list is empty, so rows from an earlier query are cleared.
        adapter?.setUsers(users)
    }
}
