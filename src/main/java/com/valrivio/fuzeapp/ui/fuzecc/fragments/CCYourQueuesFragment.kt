/*
 * Hosts one child screen in the cc_frag container and picks it from the supervised queues in the
 * activity-shared view model. A supervisor with exactly one queue and the details permission gets
 * that queue's details; everyone else gets the queue list. The first choice is made when the view
 * is created with an empty container. Later it is made again on resume if the permission has
 * changed since it was last read. Search clearing and shown events go to the callback set through
 * getInstance, and the fragment stays registered on the bus from onCreate until onDestroy.
 */
package com.valrivio.fuzeapp.ui.fuzecc.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.databinding.ContactcenterYourQueuesFragmentBinding
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.ui.base.fragments.SearchableFragment
import com.valrivio.fuzeapp.ui.fuzecc.ContactCenterFragmentCallback
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.ContactCenterViewModel
import com.valrivio.fuzeapp.ui.main.calling.CallingMainFragment
import com.valrivio.fuzeapp.util.hasOnlyOneElement
import com.valrivio.fuzeapp.util.observeOnce
import com.valrivio.fuzeapp.util.UiUtil

class CCYourQueuesFragment : SearchableFragment(), ContactCenterFragmentCallback {
    val viewModel: ContactCenterViewModel by activityViewModels()

    private lateinit var binding: ContactcenterYourQueuesFragmentBinding
    private lateinit var owner: LifecycleOwner

    var callback: ContactCenterFragmentCallback? = null
    var updateAppBarListener: CallingMainFragment.UpdateAppBarListener? = null

    /**
     * Both the details and the list child are added under this tag, so lookups by tag find
     * whichever one is current.
     */
    private val queuesTag = "main_queues"

    /**
     * Permission as last read; onResume compares it against the live value to notice a grant or
     * revoke.
     */
    private var hasDetailsPermission = UserCapabilities.hasFuzeCCDetailsPermission()

    private fun showQueueDetails(queue: CallQueue) {
        val fragment = CCQueueDetailsFragment.getInstance(this)
        fragment.queue = queue
        // Only alerts whose queueName matches this queue are passed on; with [A, B, A] and queue A
        // the details get two alerts, and with no alerts loaded yet they get an empty list.
        fragment.queueAlerts = viewModel.alerts.value?.filterTo(ArrayList()) { it.entityIdentifiers.queueName == queue.attributes.queueName } ?: arrayListOf()
        fragment.isOnlyQueue = true

        childFragmentManager.beginTransaction()
                .replace(R.id.cc_frag, fragment, queuesTag)
                .addToBackStack(null)
                .commit()
    }

    private fun showQueueList() {
        childFragmentManager.beginTransaction()
                .replace(R.id.cc_frag, CCQueueFragment.getInstance(this), queuesTag)
                .addToBackStack(null)
                .commit()
    }

    private fun showQueues(queues: List<CallQueue>?) {
        // Null, empty or multi-queue input falls to the list: [Q1] with permission shows Q1's
        // details, while [Q1, Q2] shows the list.
        if (queues != null && queues.hasOnlyOneElement() && UserCapabilities.hasFuzeCCDetailsPermission()) {
            showQueueDetails(queues[0])
        } else {
            showQueueList()
        }
    }

    override fun clearSearch() {
        // Resets the query inherited from SearchableFragment before forwarding.
        mQueryString = ""
        callback?.clearSearch()
    }

    override fun onFragmentShowed() {
        callback?.onFragmentShowed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Re-run the queue list's resume logic after a configuration change
        val queuesFragment = childFragmentManager.findFragmentByTag(queuesTag)
        // Only the list child is re-run; a details child is left as it is.
        if (queuesFragment is CCQueueFragment) {
            queuesFragment.onResume()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusProvider.getInstance().register(this)
        // The retained instance keeps callback and updateAppBarListener across activity
        // recreation, because getInstance sets them as plain fields.
        setRetainInstance(true);
        owner = this;
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.contactcenter_your_queues_fragment, container, false)
        binding = ContactcenterYourQueuesFragmentBinding.bind(rootView)

        // A child that already sits in the container, for example on a retained instance, is kept;
        // this avoids adding a second replace transaction.
        if (childFragmentManager.findFragmentById(R.id.cc_frag) == null) {
            viewModel.supervisedQueues.observeOnce(owner, {
                showQueues(it)
            })
        }

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()

        BusProvider.getInstance().unregister(this);
    }

    override fun onPause() {
        super.onPause()

        UiUtil.hideInputMethod(requireActivity())
    }

    override fun onResume() {
        super.onResume()

        // Uses the cached queue value, which may be null and then yields the list, and stores the
        // new permission afterwards so the rebuild runs once per change.
        if (hasDetailsPermission != UserCapabilities.hasFuzeCCDetailsPermission()) {
            showQueues(viewModel.supervisedQueues.value)
            hasDetailsPermission = UserCapabilities.hasFuzeCCDetailsPermission()
        }

        val queuesFragment = childFragmentManager.findFragmentByTag(queuesTag)
        if (queuesFragment is CCQueueFragment) {
            // Only a list child is refreshed on each resume.
            queuesFragment.refresh()
        }
    }

    companion object {

        fun getInstance(callback: ContactCenterFragmentCallback): CCYourQueuesFragment {
            val instance = CCYourQueuesFragment()
            instance.callback = callback

            return instance
        }
    }
}
