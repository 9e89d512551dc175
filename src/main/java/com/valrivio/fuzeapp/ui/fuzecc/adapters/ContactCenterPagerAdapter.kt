/*
 * Supplies ViewPager2 with the contact center tab pages, each built by its fragment's getInstance
 * with the shared callback.
 */
package com.valrivio.fuzeapp.ui.fuzecc.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valrivio.fuzeapp.ui.fuzecc.ContactCenterFragmentCallback
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCWatchListFragment
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCYourAgentsFragment
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCYourQueuesFragment

/**
 * itemsCount alone sets how many pages exist; any position from 2 upward falls to the watch list,
 * so a count above 3 repeats that page.
 */
class ContactCenterPagerAdapter(val itemsCount: Int, fragment: Fragment, val callback: ContactCenterFragmentCallback) : FragmentStateAdapter(fragment) {

    companion object {
        /**
         * Tab positions read by createFragment: 0 is queues, 1 is agents, 2 is the watch list.
         */
        const val QUEUES: Int = 0
        const val AGENTS: Int = 1
        const val WATCH_LIST: Int = 2
    }

    private fun createYourQueuesFragment(): Fragment {
        return CCYourQueuesFragment.getInstance(callback)
    }

    private fun createYourAgentsFragment(): Fragment {
        return CCYourAgentsFragment.getInstance(callback)
    }

    private fun createWatchListFragment(): Fragment {
        return CCWatchListFragment.getInstance(callback)
    }

    /**
     * With itemsCount 2, only the queues and agents pages are ever created.
     */
    override fun createFragment(position: Int): Fragment {
        return when(position) {

            QUEUES -> createYourQueuesFragment()
            AGENTS -> createYourAgentsFragment()
            else -> createWatchListFragment()
        }
    }

    override fun getItemCount(): Int {
        return itemsCount
    }
}
