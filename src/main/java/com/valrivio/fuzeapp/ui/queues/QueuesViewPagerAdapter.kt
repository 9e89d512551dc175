/*
 * Supplies the queue home pager with one or two CallQueueListFragment pages: position 0 lists all
 * queues, and position 1 lists the signed-in ones. Position 1 exists only when the flag passed in
 * is true, and the titles follow the same mapping.
 */
package com.valrivio.fuzeapp.ui.queues

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils

class QueuesViewPagerAdapter(fm: FragmentManager, isUserSignedInToAnyQueue: Boolean) : FragmentPagerAdapter(fm, 1) {

    companion object {
        const val ALL_QUEUES = 0
        const val SIGNED_IN = 1
    }

    private val hasSignedInQueue = isUserSignedInToAnyQueue
    /**
     * Both pages are built with each new adapter, even when getCount is 1.
     */
    private val signedInFragment = CallQueueListFragment.newInstance(true)
    private val allQueuesFragment = CallQueueListFragment.newInstance(false)

    override fun getCount(): Int {
        return if (hasSignedInQueue)
            2
        else
            1
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            1 -> signedInFragment
            else -> allQueuesFragment
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            1 -> ResourceUtils.getString(R.string.fuzeloc_generic_signedin)
            else -> ResourceUtils.getString(R.string.lkid_all)
        }
    }
}
