/*
 * Drives a Material bottom navigation bar. On construction it rebuilds the menu and drops tabs the
 * user's capabilities don't allow. It then attaches a badge view to every remaining item and, for
 * the RW flavor, sets labels and content descriptions. Each selection runs through
 * onNavigationItemSelected, which retints, crossfades the bar background, recolors labels,
 * notifies the registered callback with the tab and its menu position, records analytics and sets
 * the status bar color. Badge counts live in fields, so the calls badge can show the sum of call
 * and voicemail counts whichever setter runs last.
 */
package com.valrivio.fuzeapp.ui.main.nav

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.TransitionDrawable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor
import com.valrivio.fuzeapp.ui.base.BottomNavBehavior
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.util.FlavorUtils
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.SdkUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode.LABEL_VISIBILITY_LABELED

/**
 * The controller registers itself as the view's selection listener during init, so constructing it
 * wires the bar. setCallback may come later: callback is nullable, and selections before it is set
 * notify nobody.
 */
class FuzeBottomNavigationController(private val activity: Activity, private val navigationView: BottomNavigationView) : BottomNavigationView.OnNavigationItemSelectedListener {

    private var callback: NavigationItemCallback? = null
    /**
     * Last count passed for CALLS, kept so setVoicemailBadgeCount can add it to the voicemail
     * count.
     */
    private var callingCount = 0
    private var ccCount = 0
    /**
     * Last voicemail count, summed with callingCount into the single calls badge.
     */
    private var voicemailCount = 0
    /**
     * Drawable currently shown as the bar background, used as the start layer of the next
     * crossfade. It starts as the default, so the crossfade requested at the end of
     * setupNavigation changes nothing.
     */
    private var backgroundResId = R.drawable.bottom_bar_background

    enum class Tab {
        RECENT, CALLS, MEETING, DIALER, FUZECC
    }

    /**
     * menuIndex is the item's position in the menu after unsupported items were removed, so it
     * need not match the Tab ordinal.
     */
    interface NavigationItemCallback {
        fun onNavigationItemSelected(tab: Tab?, menuIndex: Int)
    }

    /**
     * Each badge is assigned in setupNavigation only if its tab survived removeUnsupportedItems.
     */
    private lateinit var recentBadge: TextView
    private lateinit var callingBadge: TextView
    private lateinit var ccBadge: TextView

    init {
        setupNavigation()
    }

    /**
     * Turning off calling removes both the calls and dialer tabs, while the contact center tab is
     * removed on its own flag. This runs before the badge loop so menu positions line up with the
     * menu view's children.
     */
    private fun removeUnsupportedItems() {
        val menu = navigationView.menu
        if (!UserCapabilities.isCallFeatureEnabled()) {
            menu.removeItem(R.id.navigation_calls)
            menu.removeItem(R.id.navigation_dialer)
        }
        if (!UserCapabilities.isFuzeCCEnabled()) {
            menu.removeItem(R.id.navigation_cc)
        }
    }

    /**
     * Linear scan of the current menu. An id that is not found yields 0, which cannot be told
     * apart from the first item.
     */
    private fun findMenuItemIndex(selectedId: Int): Int {
        val menu = navigationView.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.itemId == selectedId) {
                return i
            }
        }
        return 0
    }

    /**
     * Builds a two-layer TransitionDrawable from the old to the new background and fades over 300
     * ms. A repeat request for the same resource is skipped, so switching between tabs that share
     * a background starts no animation.
     */
    private fun applyBackgroundTransition(newResId: Int) {
        if (newResId != backgroundResId) {
            val drawables = arrayOf(
                    ResourceUtils.getDrawable(backgroundResId),
                    ResourceUtils.getDrawable(newResId))
            val transition = TransitionDrawable(drawables)
            navigationView.background = transition
            transition.startTransition(300)
            backgroundResId = newResId
        }
    }

    private fun applyIconTint(selectedId: Int) {
        // A negative attribute means "not checked", so unchecked items get the inactive color and
        // checked items the active one. The view picks per item from its checked state, so one
        // list serves every selection.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val colors = intArrayOf(
                ResourceUtils.getColor(R.color.bottom_bar_inactive),
                ResourceUtils.getColor(R.color.bottom_bar_active)
        )
        val colorList = ColorStateList(states, colors)
        navigationView.itemIconTintList = colorList
    }

    private fun applyTextColor(colorRes: Int) {
        // One color for all states, so selected and unselected labels share it. Only the dialer
        // tab picks a different color.
        navigationView.itemTextColor = ColorStateList.valueOf(ResourceUtils.getColor(colorRes))
    }

    @SuppressLint("RestrictedApi")
    private fun setupNavigation() {
        // inflateMenu adds to whatever the menu already holds, so clearing first prevents
        // duplicate items.
        navigationView.menu.clear()
        navigationView.inflateMenu(R.menu.navigation)
        removeUnsupportedItems()

        // The menu view is the navigation view's first child, and its child i belongs to menu item
        // i. Reaching these library internals is what the RestrictedApi suppression covers.
        val menuView = navigationView.getChildAt(0) as BottomNavigationMenuView
        if (FlavorUtils.isRW()) {
            menuView.labelVisibilityMode = LABEL_VISIBILITY_LABELED
        }

        for (i in 0 until navigationView.menu.size()) {
            val iconView = menuView.getChildAt(i) as BottomNavigationItemView
            val item = navigationView.menu.getItem(i)

            // With attachToRoot true, inflate returns the item view itself, so findViewById below
            // searches that item for the newly added badge.
            val view = LayoutInflater.from(activity).inflate(R.layout.notification_badge, iconView, true)

            when (item.itemId) {
                R.id.navigation_recent -> recentBadge = view.findViewById<View>(R.id.notifications_badge) as FuzeTextView
                R.id.navigation_calls -> callingBadge = view.findViewById<View>(R.id.notifications_badge) as FuzeTextView
                R.id.navigation_cc -> ccBadge = view.findViewById<View>(R.id.notifications_badge) as FuzeTextView
            }

            if (FlavorUtils.isRW()) {
                // Before Oreo the RW flavor still gets badges but skips the content description
                // for the item.
                if (!SdkUtils.hasOreo()) {
                    continue
                }
                // Items not listed hit else -> continue and get no content description.
                val title = when (item.itemId) {
                    R.id.navigation_recent -> ResourceUtils.getString(R.string.krecents)
                    R.id.navigation_calls -> ResourceUtils.getString(R.string.lkid_feedback_subject_calling)
                    R.id.navigation_dialer -> ResourceUtils.getString(R.string.main_tab_dialer)
                    R.id.navigation_cc -> ResourceUtils.getString(R.string.lkid_contact_center)
                    R.id.navigation_meetings -> ResourceUtils.getString(R.string.lkid_meetings)
                    else -> continue
                }

                // The description is the fixed prefix followed by the localized tab title.
                item.contentDescription = buildString {
                    append("hf_no_number|hf_use_description|")
                    append(title)
                }
            }
        }

        navigationView.setOnNavigationItemSelectedListener(this)
        applyBackgroundTransition(R.drawable.bottom_bar_background)
        // Setting up the listener and tint does not fire a selection, so no callback or analytics
        // run at construction.
        applyIconTint(navigationView.selectedItemId)
    }

    /**
     * Acts only when the bar sits in a CoordinatorLayout whose behavior is a BottomNavBehavior;
     * otherwise nothing happens. The same holds for expand.
     */
    fun collapse() {
        (navigationView.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
            (it as? BottomNavBehavior)?.collapse(navigationView)
        }
    }

    fun expand() {
        (navigationView.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
            (it as? BottomNavBehavior)?.expand(navigationView)
        }
    }

    var currentId: Int
        get() = navigationView.selectedItemId
        set(viewId) {
            // Setting the selection through the view makes it call the selection listener, so
            // onNavigationItemSelected runs with all its side effects.
            navigationView.selectedItemId = viewId
        }

    /**
     * Any id not listed, including none selected, maps to RECENT.
     */
    val selectedTab: Tab
        get() = when (currentId) {
            R.id.navigation_recent -> Tab.RECENT
            R.id.navigation_calls -> Tab.CALLS
            R.id.navigation_dialer -> Tab.DIALER
            R.id.navigation_meetings -> Tab.MEETING
            R.id.navigation_cc -> Tab.FUZECC
            else -> Tab.RECENT
        }

    fun hide() {
        navigationView.visibility = View.GONE
    }

    /**
     * Steps run in order: tint, background, label color, callback, analytics, status bar. Only the
     * contact center also logs a supervision event. Every path returns true, which lets the view
     * mark the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        applyIconTint(item.itemId)

        when (item.itemId) {
            R.id.navigation_recent -> {
                applyBackgroundTransition(R.drawable.bottom_bar_background)
                applyTextColor(R.color.bottom_bar_active)
                callback?.onNavigationItemSelected(Tab.RECENT, findMenuItemIndex(item.itemId))
                MixPanelManager.getInstance().trackNavigation("recent")
                setStatusBarColor(R.color.statusbar_bg)
            }
            R.id.navigation_calls -> {
                applyBackgroundTransition(R.drawable.bottom_bar_background)
                applyTextColor(R.color.bottom_bar_active)
                callback?.onNavigationItemSelected(Tab.CALLS, findMenuItemIndex(item.itemId))
                MixPanelManager.getInstance().trackNavigation("calls")
                setStatusBarColor(R.color.statusbar_bg)
            }
            R.id.navigation_dialer -> {
                applyBackgroundTransition(R.drawable.bottom_bar_dialer_background)
                applyTextColor(R.color.bottom_bar_dialer_active)
                callback?.onNavigationItemSelected(Tab.DIALER, findMenuItemIndex(item.itemId))
                MixPanelManager.getInstance().trackNavigation("dialpad")
                setStatusBarColor(R.color.dialer_statusbar_bg)
            }
            R.id.navigation_cc -> {
                applyBackgroundTransition(R.drawable.bottom_bar_background)
                applyTextColor(R.color.bottom_bar_active)
                callback?.onNavigationItemSelected(Tab.FUZECC, findMenuItemIndex(item.itemId))
                MixPanelManager.getInstance().trackNavigation("contactCenter")
                MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.OPEN_MANAGE_QUEUES, null)
                setStatusBarColor(R.color.statusbar_bg)
            }
            R.id.navigation_meetings -> {
                applyBackgroundTransition(R.drawable.bottom_bar_background)
                applyTextColor(R.color.bottom_bar_active)
                callback?.onNavigationItemSelected(Tab.MEETING, findMenuItemIndex(item.itemId))
                MixPanelManager.getInstance().trackNavigation("meetings")
                setStatusBarColor(R.color.statusbar_bg)
            }
            else -> return true
        }
        return true
    }

    /**
     * A count of 0 hides a badge, but its text is still updated. For example, CALLS with 2 while
     * voicemailCount is 3 shows "5" on the calls badge. FUZECC shows its own count only, and
     * MEETING and DIALER have no badge.
     */
    fun setBadgeCount(tab: Tab, count: Int) {
        when (tab) {
            Tab.RECENT -> {
                // recentBadge is read without an initialization check, unlike the calls and
                // contact center badges.
                recentBadge.visibility = if (count != 0) View.VISIBLE else View.GONE
                recentBadge.text = count.toString()
            }
            Tab.CALLS -> {
                callingCount = count
                // The badge only exists when the calls tab is in the menu
                if (this::callingBadge.isInitialized) {
                    callingBadge.visibility = if (voicemailCount + callingCount != 0) View.VISIBLE else View.GONE
                    callingBadge.text = (voicemailCount + callingCount).toString()
                }
            }
            Tab.FUZECC -> {
                ccCount = count
                // The badge only exists when the contact center tab is in the menu
                if (this::ccBadge.isInitialized) {
                    ccBadge.visibility = if (count != 0) View.VISIBLE else View.GONE
                    ccBadge.text = count.toString()
                }
            }
            Tab.MEETING -> return
            Tab.DIALER -> return
        }
    }

    fun setCallback(callback: NavigationItemCallback) {
        this.callback = callback
    }

    /**
     * An out-of-range index is ignored. A valid one selects through the view, which fires the
     * listener just as a tap would.
     */
    fun setPosition(index: Int) {
        if (index >= 0 && index < navigationView.menu.size()) {
            val item = navigationView.menu.getItem(index)
            if (item != null) {
                navigationView.selectedItemId = item.itemId
            }
        }
    }

    fun setStatusBarColor(colorRes: Int) {
        // While a call or meeting is active the status bar is left as is. Otherwise the color
        // resource is resolved against the activity.
        if (!ActivityLifecycleMonitor.getInstance().isOnCallOrMeeting) {
            UiUtil.setStatusBarColor(activity, ResourceUtils.getColor(activity, colorRes))
        }
    }

    /**
     * Stores the voicemail count and refreshes the calls badge with the sum, mirroring the CALLS
     * branch of setBadgeCount.
     */
    fun setVoicemailBadgeCount(count: Int) {
        voicemailCount = count
        if (this::callingBadge.isInitialized) {
            callingBadge.visibility = if (voicemailCount + callingCount == 0) View.GONE else View.VISIBLE
            callingBadge.text = (voicemailCount + callingCount).toString()
        }
    }

    fun show() {
        navigationView.visibility = View.VISIBLE
    }
}
