/*
 * Shows upcoming meetings from the meetings manager, keeping only those with a nonzero id that
 * start no later than today at 23:59. The list is read when the adapter is built and replaced on
 * each refresh, which rebinds every row. Each row shows the subject and the start time. The first
 * row also gets a highlighted join button and a subtitle giving the time until the meeting starts.
 * Tapping the row or its button joins by id, or opens the meeting's calendar link in a browser
 * when the id is zero.
 */
package com.valrivio.fuzeapp.ui.meetings.adapters

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.databinding.RoomsMeetingItemBinding
import com.valrivio.fuzeapp.domain.model.meetings.Meeting
import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolder
import com.valrivio.fuzeapp.ui.meetings.MeetingObject
import com.valrivio.fuzeapp.ui.meetings.MeetingsController
import com.valrivio.fuzeapp.util.DateStringsUtil
import com.valrivio.fuzeapp.util.IntentUtils
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import java.util.Objects
import java.util.concurrent.TimeUnit
import org.joda.time.LocalTime

class RoomsMeetingListAdapter(val context: Activity) : RecyclerView.Adapter<RoomsMeetingListAdapter.RoomsMeetingHolder>() {

    /**
     * Read once at construction; only refresh replaces it.
     */
    private var meetings: List<Meeting> = filterMeetings(FuzeManager.getInstance().fuzeMeetingsManager.upcomingMeetings)
    /**
     * Gives the ongoing text once the start has passed. For a day value of 0 it counts down, in
     * whole hours when more than getOneHour remains and in whole minutes otherwise. A day value of
     * 1 gives the tomorrow text, and any other value gives an empty string.
     */
    private fun describeStartTime(meeting : Meeting) : String {
        val start = meeting.startTime.time

        return if (DateStringsUtil.alreadyPassed(start)){
            context.getString(R.string.ongoing)
        } else {
            when (DateStringsUtil.getDay(start)) {
                0 -> {
                    val duration = (start - System.currentTimeMillis())
                    val oneHour = DateStringsUtil.getOneHour().toLong()
                    if (duration > oneHour) {
                        // toHours truncates, so 5,400,000 ms left shows as 1 hour.
                        val hr = TimeUnit.MILLISECONDS.toHours(duration).toInt()
                        StringUtils.getPlurals(R.plurals.starts_in_hours, hr, hr)
                    } else {
                        val min = TimeUnit.MILLISECONDS.toMinutes(duration).toInt()
                        StringUtils.getPlurals(R.plurals.starts_in_minutes, min, min)
                    }
                }
                1 -> context.getString(R.string.lkid_tomorrow)
                else -> ""
            }
        }
    }

    /**
     * A zero id marks a meeting that cannot be joined directly.
     */
    private fun hasValidId(meetingItem: Meeting) : Boolean{
        return meetingItem.id != 0L
    }

    /**
     * A joinable meeting is started through MeetingsController. Otherwise a non-empty calendarLink
     * is opened in the browser, and with neither nothing happens.
     */
    private fun onMeetingItemClick(adapter: RoomsMeetingListAdapter, meetingItem: Meeting, viewHolder: RoomsMeetingHolder, view: View) {
        if (adapter.hasValidId(meetingItem)) {
            adapter.joinMeeting(meetingItem)
        } else if (!TextUtils.isEmpty(meetingItem.calendarLink)) {
            val context = viewHolder.itemView.context
            IntentUtils.openUrlOnBrowser(context, meetingItem.calendarLink)
        }
    }

    private fun joinMeeting(meetingItem: Meeting) {
        // The id is passed as a string, with "list" as the second build argument.
        MeetingsController.startMeeting(context, MeetingObject.build(meetingItem.id.toString(), "list"))

    }

    /**
     * Keeps input order, skips zero ids, and includes meetings that have already started because
     * only an upper bound is checked.
     */
    fun filterMeetings(meetings: List<Meeting>): List<Meeting> {

        val overflowItems = ArrayList<Meeting>()

        for (meeting in meetings) {
            if (meeting.id == 0L) {
                continue
            }
            // today at 23:59
            val cutOffTime = LocalTime.now().withHourOfDay(23).withMinuteOfHour(59).toDateTimeToday().getMillis()
            // LocalTime.now() keeps the current seconds and millis, so the cutoff lands between
            // 23:59:00 and 23:59:59.999. The comparison is inclusive.
            if (meeting.startTime.time <= cutOffTime)
                overflowItems.add(meeting)
        }
        return overflowItems
    }

    override fun getItemCount(): Int {
        return meetings.size
    }

    override fun onBindViewHolder(holder: RoomsMeetingHolder, position: Int) {
        val meetingItem = meetings[position]
        val itemView = holder.itemView
        val binding = holder.binding

        binding.nameTextview.setText(meetingItem.subject)

        val startTime = DateUtils.formatDateTime(context, meetingItem.startTime.time, DateUtils.FORMAT_SHOW_TIME)

        binding.timeTextview.text = startTime

        // The button and the whole row share one listener, so both act alike.
        val itemClickListener = View.OnClickListener { view -> onMeetingItemClick(this, meetingItem, holder, view) }

        binding.joinBtn.setOnClickListener(itemClickListener)
        itemView.setOnClickListener(itemClickListener)

        val timeTextViewParam = binding.timeTextview.layoutParams

        // Throws NullPointerException before the cast if the view has no layout params.
        Objects.requireNonNull(timeTextViewParam, "null cannot be cast to non-null type android.widget.RelativeLayout.LayoutParams")

        val layoutParams = timeTextViewParam as RelativeLayout.LayoutParams

        if (position == 0) { //first item is highlighted
            binding.joinBtn.setTextColor(Color.WHITE)
            binding.joinBtn.setBackgroundResource(R.drawable.rooms_buttonlayout_selector)
            binding.joinBtn.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(context, R.color.blue3))
            itemView.setBackgroundColor(ResourceUtils.getColor(R.color.app_bg))
            if (!TextUtils.isEmpty(describeStartTime(meetingItem))) {
                binding.subtitleTextview.show()
                binding.subtitleTextview.text = describeStartTime(meetingItem)
            }
            // Pins the time label to the top of the row, leaving room for the subtitle below it.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)

        } else {
            // Rows are recycled, so this branch undoes every change the first-row branch makes.
            binding.joinBtn.setTextColor(ResourceUtils.getColor(R.color.blue3))
            binding.joinBtn.background = null
            itemView.setBackgroundColor(ResourceUtils.getColor(R.color.app_bg))
            binding.subtitleTextview.hide()
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        }
        // Assigning the params back applies the changed rules.
        binding.timeTextview.layoutParams = layoutParams
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomsMeetingHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.rooms_meeting_item, parent, false)
        val viewHolder = RoomsMeetingHolder(rootView)
        // The holder is also stored as the root view's tag.
        rootView.tag = viewHolder
        return viewHolder
    }

    /**
     * Rereads the manager's list and redraws every row, since notifyDataSetChanged carries no
     * change details.
     */
    fun refresh() {
        meetings = filterMeetings(FuzeManager.getInstance().fuzeMeetingsManager.upcomingMeetings)
        notifyDataSetChanged()
    }

    inner class RoomsMeetingHolder(view: View) :BaseViewHolder(view) {
        /**
         * Binding is created once per inflated row and reused on every rebind.
         */
        val binding = RoomsMeetingItemBinding.bind(view)
    }
}
