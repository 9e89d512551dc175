/*
 * Manages the meeting participants roster, shown as a bottom sheet on phones in portrait and as an
 * end-side drawer on tablets or in landscape. rebindViews picks the view set for the current
 * layout, configureForLayout sets up the sheet or drawer, and updateAttendees rebuilds the pager
 * over the shared attendees list. Bus events then edit that list in place and refresh the header
 * count and visibility. Callers must call onConfigurationChanged after rotation so the views are
 * rebound, and onDestroy to unbind views and leave the bus.
 */
package com.valrivio.fuzeapp.ui.meetings.roster

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.doOnLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Optional
import butterknife.Unbinder
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.controller.FuzeFloppyManager
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.AttendeeDeletedEvent
import com.valrivio.fuzeapp.data.bus.event.AttendeeUpdatedEvent
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.util.LockableBottomSheetBehavior
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.SdkUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.squareup.otto.Subscribe

/**
 * Receives showAttendeeDetails calls from the pager adapter that updateAttendees creates with this
 * controller as its listener.
 */
class MeetingRosterController(
        val view: View,
        val fragmentManager: FragmentManager,
        private val tenantKey: String,
        private val instanceId: String
) : MeetingRosterPagerAdapter.OnShowAttendeeDetails {

    companion object {
        /**
         * Width in pixels that the profile panel slides: showProfile moves it by minus this value
         * and hideProfile by plus this value, so each pair cancels out.
         */
        private val profileSlideDistance = UiUtil.convertDpToPixel(369f)
    }

    @JvmField
    @BindView(R.id.meeting_participants_bottom_sheet)
    var bottomSheetContainer: ViewGroup? = null

    @JvmField
    @BindView(R.id.bottom_floating_button_layout)
    var meetingControls: View? = null

    @JvmField
    @BindView(R.id.participants_header)
    var toolbarParticipantView: View? = null

    @JvmField
    @BindView(R.id.meeting_participants_drawer_layout)
    var drawerLayout: DrawerLayout? = null

    @JvmField
    @BindView(R.id.alerts_frame)
    var alertsFrame: View? = null

    /**
     * Holds the drawer wrapper or the bottom-sheet wrapper, chosen in rebindViews by tablet or
     * landscape.
     */
    var wrapperView: View? = null
    var viewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
    var header: View? = null
    var expandButton: ImageView? = null
    var headerTitle: FuzeTextView? = null

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var unbinder: Unbinder? = null
    /**
     * When true, the slide animations of the meeting controls are skipped and the peek height
     * leaves out their height.
     */
    private var controlsOffsetIgnored = false

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        @SuppressLint("SetTextI18n")
        override fun onStateChanged(bottomSheet: View, newState: Int) {

            // Only the fully collapsed state shows the up arrow and the alerts; dragging, settling
            // and expanded all count as open here.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                expandButton?.setImageDrawable(ContextCompat.getDrawable(bottomSheet.context, R.drawable.roster_up_arrow))
                alertsFrame?.show()
            } else {
                expandButton?.setImageDrawable(ContextCompat.getDrawable(bottomSheet.context, R.drawable.roster_drop_down_arrow))
                alertsFrame?.hide()
            }

            updateHeaderText()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Closing the drawer also slides any open profile away, so the next opening starts on the
     * list.
     */
    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerClosed(drawerView: View) {
            expandButton?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.roster_left_open_arrow))
            alertsFrame?.show()
            hideProfile()
        }

        override fun onDrawerOpened(drawerView: View) {
            expandButton?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.roster_right_close_arrow))
            alertsFrame?.hide()
        }
    }

    @JvmField
    @BindView(R.id.attendee_profile_container)
    var profileContainer: ScrollView? = null

    @JvmField
    @BindView(R.id.profile_wrapper)
    var profileWrapper: View? = null
    /**
     * Guards hideProfile only; showProfile slides whatever this flag holds.
     */
    private var profileShown: Boolean = false

    var attendees = mutableListOf<MeetingAttendee>()

    /**
     * Views are bound before bus registration so that events arriving at once find the header and
     * pager in place.
     */
    init {
        rebindViews()
        BusProvider.getInstance().register(this)
    }

    /**
     * Elvis binds tighter than &&, so the self flag comes from the old entry when there is one,
     * else from the new one, and must pair with a change of role. With no old entry the left side
     * of the role check is null, so a newly added self attendee with a non-null role also triggers
     * a full sync.
     */
    private fun checkSelfRoleChange(oldAttendee: MeetingAttendee?, newAttendee: MeetingAttendee) {
        if (oldAttendee?.isSelf ?: newAttendee.isSelf && oldAttendee?.role != newAttendee.role) {
            syncAttendees()
        }
    }

    /**
     * Slides the controls up from just below their resting place: with a height of 120 px they
     * start at translationY 120, move by -120 and end pinned at 0.
     */
    private fun collapseBelow() {
        if (controlsOffsetIgnored) {
            return
        }

        meetingControls?.let { controls ->
            controls.translationY = controls.measuredHeight.toFloat()
            controls.visibility = View.VISIBLE
            controls.animate()
                    .translationYBy(-controls.measuredHeight.toFloat())
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {

                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            controls.translationY = 0f
                        }

                        override fun onAnimationStart(animation: Animator) {

                        }

                    }).start()
        }
    }

    /**
     * Slides the controls down by their height plus the 16 dp margin dimension, then makes them
     * invisible and resets the offset to 0, so a later collapseBelow starts from a known position.
     */
    private fun hideControls() {
        if (controlsOffsetIgnored) {
            return
        }

        meetingControls?.let { controls ->
            controls.animate()
                    ?.translationYBy((meetingControls?.measuredHeight?.toFloat()
                            ?: 0f) + ResourceUtils.getDimensionPixelSize(R.dimen.default_margin_16))
                    ?.setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {

                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            meetingControls?.visibility = View.INVISIBLE
                            meetingControls?.translationY = 0f
                        }

                        override fun onAnimationStart(animation: Animator) {

                        }

                    })
                    ?.start()
        }
    }

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException when the wrapper has no bottom
     * sheet behavior attached; the behavior then stays null and every later call here is skipped.
     */
    private fun setupBottomSheet() {
        wrapperView?.let {
            try {
                bottomSheetBehavior = BottomSheetBehavior.from(it)
            } catch (ignore: IllegalArgumentException) {
                // this happens in certain contexts - just ignore for now
            }
        }

        (bottomSheetBehavior as? LockableBottomSheetBehavior)?.locked = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

        // Removing before adding keeps a single copy of the callback when rebindViews runs again
        // after a rotation.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)

        // Heights are zero until measured, so the peek height waits for layout: a 56 px header
        // over 120 px controls peeks 176 px.
        header?.doOnLayout { h ->
            bottomSheetBehavior?.peekHeight = h.measuredHeight + (meetingControls?.measuredHeight
                    ?: 0)
        }

        bottomSheetBehavior?.isHideable = false

        updateHeaderText()

        header?.setOnClickListener { collapseRoster() }
    }

    /**
     * Drawer mode: the header and the toolbar participant view both route to collapseRoster, which
     * toggles the drawer here.
     */
    private fun setupDrawer() {
        drawerLayout?.removeDrawerListener(drawerListener)
        drawerLayout?.addDrawerListener(drawerListener)

        updateParticipantCount()
        toolbarParticipantView?.setOnClickListener { collapseRoster() }
        drawerLayout?.drawerElevation = 0f

        // We don't want the drawer to apply it's own scrim whenever it's drawn.
        drawerLayout?.setScrimColor(0)
        // The drawer always starts closed after setup, which is why onConfigurationChanged reopens
        // it when needed.
        drawerLayout?.closeDrawer(GravityCompat.END)
    }

    private fun configureForLayout() {
        if (UiUtil.isTablet(view.context) || UiUtil.isInLandscape(view.context)) {
            // setup meeting wrapper for landscape (drawer / container with contents below)
            bottomSheetContainer?.visibility = View.GONE
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            // setup drawer & meeting wrapper for tablets
            setupDrawer()
        } else {
            // setup meeting wrapper for portrait (bottom sheet with floating ui on top)
            bottomSheetContainer?.visibility = View.VISIBLE

            // setup bottom sheet for phones
            setupBottomSheet()
        }
    }

    /**
     * Unbinding first drops the previous ButterKnife binding before the same fields are bound to
     * the current view tree.
     */
    private fun rebindViews() {
        unbinder?.unbind()
        unbinder = ButterKnife.bind(this, view)

        // The non-null assertion makes a layout without title_layout fail here instead of later.
        val dropShadow: View = view.findViewById<View>(R.id.title_layout)!!

        if (UiUtil.isTablet(view.context) || UiUtil.isInLandscape(view.context)) {

            wrapperView = view.findViewById(R.id.meeting_roster_wrapper_drawer)
            viewPager = wrapperView?.findViewById(R.id.view_pager_drawer)
            tabLayout = wrapperView?.findViewById(R.id.tab_layout_drawer)

            headerTitle = dropShadow.findViewById(R.id.participants_header_title)
            expandButton = dropShadow.findViewById(R.id.roster_expand_button)

            toolbarParticipantView?.visibility = View.VISIBLE
            bottomSheetContainer?.visibility = View.GONE

            header = dropShadow.findViewById(R.id.participants_header)

        } else {
            // Phone portrait: the drawer is closed without animation so it does not linger on
            // screen behind the sheet.
            wrapperView = view.findViewById(R.id.meeting_roster_wrapper_bottomsheet)
            wrapperView?.show()
            drawerLayout?.closeDrawer(GravityCompat.END, false)
            viewPager = wrapperView?.findViewById(R.id.view_pager)
            tabLayout = wrapperView?.findViewById(R.id.tab_layout)

            headerTitle = wrapperView?.findViewById(R.id.participants_header_title)
            expandButton = wrapperView?.findViewById(R.id.roster_expand_button)

            toolbarParticipantView?.hide()

            if (meetingControls?.visibility != View.VISIBLE) {
                meetingControls?.show()
            }

            header = wrapperView?.findViewById(R.id.participants_header)
        }

        configureForLayout()
        // Passing the current list back in rebuilds the pager adapter and tabs against the newly
        // bound views.
        updateAttendees(attendees)
    }

    private fun refreshRoster() {
        // get the pager adapter to handle events.
        drawerLayout?.post { drawerLayout?.openDrawer(GravityCompat.END) }
        viewPager?.adapter?.notifyDataSetChanged()
    }

    /**
     * Reconciles with a fresh server list by posting bus events that this controller also
     * receives: entries absent from the new list, compared with equals, are deleted and every new
     * entry is posted as an update. filter builds a separate list first, so removals made by the
     * delete handler do not disturb that loop.
     */
    private fun syncAttendees() {
        FuzeFloppyManager.getInstance().getInitialAttendees(tenantKey, instanceId, object : FuzeFloppyManager.AttendeesLoadedCallback {
            override fun onAttendeesLoaded(newAttendees: List<MeetingAttendee>) {
                attendees.filter { !newAttendees.contains(it) }.forEach {
                    BusProvider.getInstance().post(AttendeeDeletedEvent(it.id, it))
                }

                newAttendees.forEach { BusProvider.getInstance().post(AttendeeUpdatedEvent(it.id, it)) }
            }
        })
    }

    private fun expandSheet() {
        this.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        if (!UiUtil.isInLandscape(view.context)) {
            hideControls()
        }
    }

    /**
     * Only the settled expanded and collapsed states toggle; a sheet still dragging or settling is
     * left alone.
     */
    private fun toggleSheet() {
        if (this.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            if (!UiUtil.isInLandscape(view.context)) collapseBelow()
            this.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        } else if (this.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
            expandSheet()
        }
    }

    private fun toggleDrawer() {
        if (this.drawerLayout?.isDrawerOpen(GravityCompat.END) == true) {
            this.drawerLayout?.closeDrawer(GravityCompat.END)
        } else {
            refreshRoster()
        }
    }

    /**
     * The participants fragment is closed before toggling whichever container is active.
     */
    private fun collapseRoster() {
        (viewPager?.adapter as MeetingRosterPagerAdapter).meetingParticipantsFragment.close()

        // The sheet path needs an existing behavior and a phone in portrait; every other case
        // toggles the drawer.
        if (bottomSheetBehavior != null && !UiUtil.isInLandscape(view.context) && !UiUtil.isTablet(view.context)) {
            toggleSheet()
        } else {
            toggleDrawer()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateHeaderText() {

        // Will be null if we're in a context that doesn't use bottom sheet
        if (bottomSheetContainer == null) {
            return
        }

        // Collapsed shows the title with a count, for example "(3)"; any other state shows the
        // plain title.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {

            updateParticipantCount()
        } else {
            headerTitle?.setText(R.string.lkid_participants)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateParticipantCount() {
        // Only ATTENDING entries count: 5 attendees with 3 attending gives a count of 3.
        val count = attendees.filter { it.state == MeetingAttendee.AttendeeState.ATTENDING }.size
        headerTitle?.setText(view.context.getString(R.string.lkid_participants) + " (" + count + ")")
    }

    fun close() {
        if (isExpanded()) collapseRoster()
    }

    /**
     * Case-insensitive, and the first match in list order wins when names repeat.
     */
    fun getAttendeeFromName(name: String): MeetingAttendee? =
            attendees.firstOrNull { it.name.equals(name, ignoreCase = true) }

    fun getSelfAttendee(): MeetingAttendee? = attendees.firstOrNull { it.isSelf }

    fun hide() {
        this.bottomSheetContainer?.hide()
    }

    @OnClick(R.id.profile_back)
    @Optional
    fun hideProfile() {
        if (!profileShown) return
        profileWrapper?.animate()?.translationXBy(profileSlideDistance)?.start()
        profileShown = false
    }

    /**
     * Recomputes the peek height at once from the current measured heights, e.g. 56 px alone or
     * 176 px with 120 px controls.
     */
    fun ignoreControlsOffset(ignore: Boolean) {
        controlsOffsetIgnored = ignore

        if (controlsOffsetIgnored) {
            bottomSheetBehavior?.peekHeight = header?.measuredHeight ?: 0
        } else {
            bottomSheetBehavior?.peekHeight = (header?.measuredHeight ?: 0) + (meetingControls?.measuredHeight
                    ?: 0)
        }
    }

    /**
     * True when either the sheet is fully expanded or the end drawer is open.
     */
    fun isExpanded(): Boolean {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            return true
        } else if (drawerLayout?.isDrawerOpen(GravityCompat.END) == true) {
            return true
        }

        return false
    }

    @Subscribe
    fun onAttendeeDeletedEvent(event: AttendeeDeletedEvent) {
        // Removes every entry carrying the event's id, so duplicates under one id all go.
        attendees.removeAll { it.id == event.attendeeId }

        // Losing the self entry triggers a full resync from the server list.
        if (event.attendee.isSelf) {
            syncAttendees()
        }

        updateHeaderText()
        updateParticipantCount()
    }

    @Subscribe
    fun onAttendeeEvent(event: AttendeeUpdatedEvent) {
        val index = attendees.indexOfFirst { it.id == event.attendeeId }

        // apply returns the old element while its slot is overwritten with the new one; unknown
        // ids are appended and yield null as the old value.
        val oldAttendee = if (index != -1) {
            attendees[index].apply {
                attendees[index] = event.attendee
            }
        } else {
            attendees.add(event.attendee)
            null
        }

        checkSelfRoleChange(oldAttendee, event.attendee)
        updateHeaderText()
        updateParticipantCount()
        updateVisibility()
    }

    /**
     * Returns true when back was consumed: an open profile closes first, then a second press
     * collapses the roster.
     */
    fun onBackPressed(): Boolean {
        if (isExpanded()) {
            if (profileShown) {
                hideProfile()
            } else {
                collapseRoster()
            }
            return true
        }

        return false
    }

    fun onConfigurationChanged() {
        // Read before rebinding, because setup collapses the sheet and closes the drawer.
        val shouldShow = isExpanded()
        rebindViews()
        if (shouldShow) show()
    }

    fun onDestroy() {
        unbinder?.unbind()
        BusProvider.getInstance().unregister(this)
    }

    fun show() {
        if (UiUtil.isTablet(view.context) || UiUtil.isInLandscape(view.context)) {
            refreshRoster()
        } else {
            expandSheet()
        }
    }

    /**
     * Only landscape shows the profile inside the roster; portrait, tablets included, uses a
     * dialog.
     */
    override fun showAttendeeDetails(attendee: MeetingAttendee, isPip: Boolean) {
        val videoModality = FuzeManager.getInstance()
                .fuzeMeetingsManager.meetingsManager.activeMeeting.videoModality

        // show meeting attendee fragment.
        if (UiUtil.isInLandscape(view.context)) {
            // landscape - show in roster.
            val dismissListener = object : MeetingAttendeeFragment.OnDismissListener {
                override fun onDismiss() {
                    hideProfile()
                }
            }
            val backgroundColor = ContextCompat.getColor(FuzeApplication.getContext(), R.color.fuze_grey_90)

            val attendeeFragment = MeetingAttendeeFragment.newInstance(attendee, isPip, dismissListener, backgroundColor, true, videoModality)

            // On Nougat and later commitNow attaches the fragment synchronously, before
            // showProfile starts the slide.
            fragmentManager.beginTransaction()
                    .replace(R.id.attendee_profile_frame, attendeeFragment)
                    .apply { if (SdkUtils.hasNougat()) commitNow() else commit() }

            showProfile()
        } else {
            // portrait - show in dialog.
            MeetingAttendeeDialogFragment.show(attendee, isPip, fragmentManager, videoModality, "roster")
        }
    }

    fun showProfile() {
        profileWrapper?.animate()?.translationXBy(-profileSlideDistance)?.start()
        profileShown = true
    }

    fun unhide() {
        this.bottomSheetContainer?.show()
    }

    /**
     * The given list becomes the controller's attendees, replacing the old reference, and a new
     * pager adapter is built over it.
     */
    fun updateAttendees(attendees: MutableList<MeetingAttendee>) {
        this.attendees = attendees
        viewPager?.adapter = MeetingRosterPagerAdapter(fragmentManager, attendees, this)
        tabLayout?.setupWithViewPager(viewPager)
        tabLayout?.setTabRippleColor(null)
        updateParticipantCount()
        updateVisibility()
    }

    /**
     * With no attendees the entry point for the current mode is hidden; otherwise the matching one
     * is shown and the other hidden.
     */
    fun updateVisibility() {
        val isTabletOrLandscape = UiUtil.isTablet(view.context) || UiUtil.isInLandscape(view.context)
        if (attendees.isEmpty()) {
            if (isTabletOrLandscape) {
                toolbarParticipantView?.visibility = View.GONE
            } else {
                bottomSheetContainer?.visibility = View.GONE
            }
        } else if (!isTabletOrLandscape) {
            bottomSheetContainer?.visibility = View.VISIBLE
            toolbarParticipantView?.visibility = View.GONE
        } else {
            toolbarParticipantView?.visibility = View.VISIBLE
            bottomSheetContainer?.visibility = View.GONE
        }
    }
}
