@file:JvmName("AppRatingUtils")

package com.valrivio.fuzeapp.util

import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.preference.SettingManager
import java.util.Calendar
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * Returns whether the Play store rating dialog should be shown.
 */
fun shouldShowAppRatingDialog(): Boolean {
    // All three must hold: the capability is on, the user gave at least 3 satisfied ratings in a
    // row, and enough days have passed since the last display or sign-in.
    return UserCapabilities.enablePlayStoreRatingDialog() &&
            SettingManager.getInstance().globalSettings.consecutiveCallRatings >= 3 &&
            isRatingIntervalElapsed()
}

/**
 * Should be called when user submits a call rating from post call rating screen.
 *
 * @param callRating the rating value submitted by user.
 */
fun onCallRatingSubmitted(callRating: Int) {
    // Need to track all the events here
    // 0	No rating	            Do not reset the ConsecutiveCallRatings counter
    // 1	Very dissatisfied	    Reset ConsecutiveCallRatings counter to 0
    // 2	Dissatisfied	        Reset ConsecutiveCallRatings counter to 0
    // 3	Neutral	                Reset ConsecutiveCallRatings counter to 0
    // 4	Satisfied	            Increment ConsecutiveCallRatings counter by 1
    // 5	Very Satisfied	        Increment ConsecutiveCallRatings counter by 1
    if (callRating == 0) {
        // A rating of 0 leaves the streak untouched.
        return
    }
    val globalSettings = SettingManager.getInstance().globalSettings
    // While the capability is off, every rating resets the streak to 0.
    val consecutiveCallRatings = if (UserCapabilities.enablePlayStoreRatingDialog() && callRating >= 4)
        globalSettings.consecutiveCallRatings + 1
    else
        0
    globalSettings.consecutiveCallRatings = consecutiveCallRatings
}

/**
 * Should be called when user signs in. this is treated as rating dialog last shown time.
 */
fun onUserSignIn() {
    // Restarts the rating interval, so the dialog cannot appear until appRatingsFrequency days
    // after sign-in.
    SettingManager.getInstance().globalSettings.storeRatingLastShowTime = Calendar.getInstance().timeInMillis
}

/**
 * Returns if minimum time interval for showing next Play store rating since last dialog display has elapsed.
 *
 * @return `true` if minimum time interval is elapsed.
 */
private fun isRatingIntervalElapsed(): Boolean {
    val lastShownDate = Calendar.getInstance()
    lastShownDate.timeInMillis = SettingManager.getInstance().globalSettings.storeRatingLastShowTime
    val today = LocalDate.now()
    // Both sides are local dates, so the time of day is ignored. For example, last shown 10 days
    // ago with a frequency of 7 gives true.
    val firstDate = LocalDate.fromCalendarFields(lastShownDate)
    val days = Days.daysBetween(firstDate, today).days
    return days >= SettingManager.getInstance().citadelAccountConfig.appRatingsFrequency
}
