/*
 * Runs a search screen over a meeting's attendees, started through show with the list passed as an
 * intent extra. Each change in the search field stores the query and runs the adapter's filter,
 * and the filter's result count picks between the result rows, a default prompt and a no-results
 * prompt with a copy-link button. Otto bus events for deleted and updated attendees change the
 * adapter's full list and re-run the filter, and a screen-sharer event only redraws rows.
 * Moderator actions from rows go straight to the meetings service, and the list here changes only
 * when those bus events arrive.
 */
package com.valrivio.fuzeapp.ui.meetings.roster

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.Toolbar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.AttendeeDeletedEvent
import com.valrivio.fuzeapp.data.bus.event.AttendeeUpdatedEvent
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity
import com.valrivio.fuzeapp.ui.meetings.bus.ScreenSharerNameChanged
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils
import com.valrivio.fuzeapp.ui.widget.FuzeEditText
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import com.squareup.otto.Subscribe

class MeetingRosterSearchActivity : BaseActivity(), FuzeEditText.FuzeEditTextListener, MeetingParticipantsAdapter.Listener {

    companion object {

        /**
         * The attendees travel as a serializable extra under "ATTENDEES", the same key onCreate
         * reads back.
         */
        fun show(context: Context, attendees: ArrayList<MeetingAttendee>) {
            val intent = Intent(context, MeetingRosterSearchActivity::class.java)
            intent.putExtra("ATTENDEES", attendees)
            context.startActivity(intent)
        }
    }

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.search_view)
    lateinit var searchView: FuzeEditText

    @BindView(R.id.search_clean_button)
    lateinit var clearSearchButton: ImageButton

    @BindView(R.id.recyclerview)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.search_prompt_wrapper)
    lateinit var searchPromptWrapper: View

    @BindView(R.id.search_prompt_image)
    lateinit var searchPromptImage: ImageView

    @BindView(R.id.search_prompt_text)
    lateinit var searchPromptText: TextView

    @BindView(R.id.copy_url_btn)
    lateinit var copyUrlButton: View

    /**
     * Created with this activity as its listener, so every row action lands in the
     * MeetingParticipantsAdapter.Listener methods below.
     */
    private val searchAdapter: MeetingRosterSearchAdapter = MeetingRosterSearchAdapter(this)
    private var attendees: List<MeetingAttendee> = emptyList()
    /**
     * Stays null until the first text change, and the adapter's filter treats null like a blank
     * query, giving no rows.
     */
    private var searchQuery: String? = null

    /*
     *   Activity methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.meeting_roster_search_activity)
        ButterKnife.bind(this)

        // The list read here is the one show put in the intent.
        attendees = intent?.getSerializableExtra("ATTENDEES") as ArrayList<MeetingAttendee>
        setActionBar(toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)

        toolbar.setNavigationOnClickListener({ v -> onNavigationClick(v) })

        // init gives the adapter its own copy and starts with no rows shown. The prompts change
        // only from filter results, so until the first text change they keep the layout's initial
        // state.
        searchAdapter.init(attendees)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = searchAdapter

        searchView.setListener(this)
        UiUtil.showInputMethod(searchView)

        // Registered last, once the adapter holds its list, so bus handlers never reach an empty
        // adapter. It is unregistered in onDestroy before super.
        BusProvider.getInstance().register(this)
    }

    override fun onDestroy() {
        BusProvider.getInstance().unregister(this)
        super.onDestroy()
    }

    /**
     * The toolbar's navigation click also comes here, so both ways out hide the keyboard and bring
     * the meetings screen forward before this activity finishes.
     */
    override fun onBackPressed() {
        UiUtil.hideInputMethod(this)
        MeetingsActivity.bringMeetingsActivityToForeground(this)
        super.onBackPressed()
    }

    /*
     *   FuzeEditTextListener & Click handlers
     */

    private fun onNavigationClick(v: View) {
        onBackPressed()
    }

    /**
     * The clear button is shown only while the query is non-empty. For example, typing "a" shows
     * it, and emptying the field hides it again.
     */
    override fun onTextChanged(text: String?, previousText: String?, length: Int) {
        searchQuery = text

        applySearchFilter()
        if (searchQuery.isNullOrEmpty()) {
            clearSearchButton.hide()
        } else {
            clearSearchButton.show()
        }
    }

    override fun onSelectionChanged(start: Int, end: Int) {
        // do nothing
    }

    @OnClick(R.id.search_clean_button)
    fun clearSearch() {
        searchView.setText("")
    }

    @OnClick(R.id.copy_url_btn)
    fun copyMeetingUrl() {
        // If the clipboard service is not a ClipboardManager, nothing is copied and no toast
        // appears.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboard != null) {
            // The active meeting's access URL is read at click time, not when the screen opens.
            val clip = ClipData.newRawUri(resources.getString(R.string.lkid_meeting_url), Uri.parse(MeetingUtils.getActiveMeeting().accessUrl))
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this@MeetingRosterSearchActivity, R.string.gcloc_meetinglink_copied, Toast.LENGTH_SHORT).show()
        }
    }

    /*
     *   MeetingParticipantsAdapter.Listener
     */

    override fun acceptWaitingToJoin(attendeeId: String) {
        // Only sends the request. The rows here change when the matching AttendeeUpdatedEvent or
        // AttendeeDeletedEvent arrives.
        val service = NetworkManager.getInstance().meetingsUCService
        service.handleWaitingAttendee(attendeeId, true)
    }

    override fun acceptAllWaitingToJoin() {
        val service = NetworkManager.getInstance().meetingsUCService
        service.acceptAllAttendees()
    }

    override fun denyWaitingToJoin(attendeeId: String) {
        val service = NetworkManager.getInstance().meetingsUCService
        service.handleWaitingAttendee(attendeeId, false)
    }

    override fun mute(attendeeId: String) {
        val service = NetworkManager.getInstance().meetingsUCService
        service.muteAttendee(attendeeId, true)
    }

    override fun unmute(attendeeId: String) {
        val service = NetworkManager.getInstance().meetingsUCService
        service.muteAttendee(attendeeId, false)
    }

    override fun muteAll() {
        val service = NetworkManager.getInstance().meetingsUCService
        service.muteAll()
    }

    override fun dismissFlag(attendeeId: String) {
        val service = NetworkManager.getInstance().meetingsUCService
        service.lowerFlag(attendeeId)
    }

    override fun dismissAllRaisedFlags() {
        val service = NetworkManager.getInstance().meetingsUCService
        service.lowerAllFlags()
    }

    override fun openAttendeeDetails(attendee: MeetingAttendee) {
        // Worked out from the adapter's full list at click time, then passed to the dialog with
        // the attendee.
        val promoted = searchAdapter.isUserPromoted()
        MeetingAttendeeDialogFragment.show(attendee, promoted, supportFragmentManager, null, "roster")
    }

    @Subscribe
    fun onAttendeeDeleted(ev: AttendeeDeletedEvent) {
        // removeAttendee does not notify the view, so the filter must run again to rebuild the
        // visible rows.
        searchAdapter.removeAttendee(ev.attendeeId)
        applySearchFilter()
    }

    @Subscribe
    fun onAttendeeUpdated(ev: AttendeeUpdatedEvent) {
        // The attendee is replaced by id or appended. Re-filtering lets a newly added attendee
        // appear if its name matches the current query.
        searchAdapter.updateAttendee(ev.attendee)
        applySearchFilter()
    }

    @Subscribe
    fun onAttendeeSharingScren(ev: ScreenSharerNameChanged) {
        // Only the sharing marker changes. The filter matches on names, so it does not need to run
        // again, and the adapter redraws only when the name differs.
        searchAdapter.updateScreenSharer(ev.sharerName)
    }

    /*
     *   Helper methods
     */

    private fun applySearchFilter() {
        // The filter works off the main thread and calls back with the match count. The filter is
        // always non-null in practice, and the safe call only satisfies its nullable declared
        // type.
        searchAdapter.filter?.filter(searchQuery) { count -> onFilterResults(count) }
    }

    private fun onFilterResults(count: Int) {
        // A count of 0 comes from either a blank query, which the filter always maps to no rows,
        // or a query with no matches. For example, "" shows the default prompt, while "zz" with no
        // matching name shows the no-results prompt and the copy-link button.
        if (count == 0) {
            searchPromptWrapper.visibility = View.VISIBLE
            if (searchQuery.isNullOrBlank()) {
                showDefaultSearchPrompt()
            } else {
                showNoResultsPrompt()
            }

        } else {
            // Any match hides both the prompt and the copy-link button.
            searchPromptWrapper.visibility = View.GONE
            copyUrlButton.visibility = View.GONE
        }
    }

    private fun showDefaultSearchPrompt() {
        searchPromptText.setText(R.string.fuzeloc_search_for_participants_default_msg)
        searchPromptImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_roster_search_default))
        copyUrlButton.visibility = View.GONE
    }

    private fun showNoResultsPrompt() {
        searchPromptText.setText(R.string.fuze_recents_search_no_results_found)
        searchPromptImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_roster_search_no_results))
        copyUrlButton.visibility = View.VISIBLE
    }
}
