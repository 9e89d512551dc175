package com.valrivio.fuzeapp.ui.meetings.instant_meeting

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity
import com.valrivio.fuzeapp.ui.meetings.InviteContact
import com.valrivio.fuzeapp.ui.meetings.schedule.MeetingInviteFragment
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPagerAdapter

/**
 * Meet now: a two-page pager, the instant meeting the first page creates (its id, name and link,
 * join) and the invite page, moved between by InstantMeetingPresenter as ScheduleMeetingActivity
 * moves its wizard. Invitees chosen on the invite page are sent to the meeting by the first page.
 */
class InstantMeetingActivity: BaseActivity(), InstantMeetingPresenter.Listener, InstantMeetingScheduledFragment.Listener,
        MeetingInviteFragment.Listener, FuzeViewPagerAdapter.Listener {

    private lateinit var viewPager: FuzeViewPager
    private lateinit var presenter: InstantMeetingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_instant_meeting_activity)
        viewPager = findViewById<FuzeViewPager>(R.id.meeting_viewpager)!!
        presenter = InstantMeetingPresenter(this, viewPager)
        val pagerAdapter = InstantMeetingPagerAdapter(supportFragmentManager)
        pagerAdapter.setListener(this)
        viewPager.init(pagerAdapter)
        presenter.setListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The native contacts picker was opened by the invite page.
        presenter.meetingInviteFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back from the invite page returns to the meeting; from the meeting it closes.
     */
    override fun onBackPressed() {
        if (viewPager.currentItem == InstantMeetingPresenter.MEETING_INVITE) {
            presenter.showInstantMeetingScheduledFragment()
        } else {
            super.onBackPressed()
        }
    }

    override fun onFragmentInstantiated(fragment: Fragment) {
        if (fragment is InstantMeetingScheduledFragment) {
            fragment.setListener(this)
        } else if (fragment is MeetingInviteFragment) {
            fragment.setListener(this)
        }
    }

    override fun onInviteClick() {
        presenter.showMeetingInviteFragment()
    }

    override fun onMeetingInviteClick(contacts: Array<InviteContact>) {
        presenter.instantMeetingScheduledFragment?.sendInvites(contacts)
        presenter.showInstantMeetingScheduledFragment()
    }

    override fun onPageSelected(pageIndex: Int) {
    }

    /**
     * Positions match the presenter's page constants.
     */
    inner class InstantMeetingPagerAdapter(fragmentManager: FragmentManager) : FuzeViewPagerAdapter(fragmentManager) {
        override fun getCount(): Int = 2

        override fun getItem(position: Int): Fragment {
            return if (position == InstantMeetingPresenter.MEETING_INVITE) {
                MeetingInviteFragment.newInstance(MeetingInviteFragment.MeetingType.INSTANT)
                        .apply { setListener(this@InstantMeetingActivity) }
            } else {
                InstantMeetingScheduledFragment.newInstance().apply { setListener(this@InstantMeetingActivity) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun openActivity(context: Context) {
            context.startActivity(Intent(context, InstantMeetingActivity::class.java))
        }
    }
}
