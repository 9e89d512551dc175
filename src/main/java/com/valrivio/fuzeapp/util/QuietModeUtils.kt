/*
 * Builds the quiet-mode banner text and answers quiet-mode queries from the presence quiet-mode
 * settings. Weekdays are keyed by Joda day-of-week constants mapped to lowercase English names,
 * and dayName, keyToDayOfWeek and the quiet-day matching all share that map. getQuietModeUntil
 * combines quiet hours and quiet days into an end time and, where one applies, the name of the
 * next non-quiet day, then picks one of three banner strings from which of the two it found.
 * updateTimezoneIfNeeded sends the device time zone to the presence manager when the stored one
 * differs.
 */
@file:JvmName("QuietModeUtils")

package com.valrivio.fuzeapp.util

import android.content.Context
import android.text.TextUtils
import android.text.format.DateFormat
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.communication.presence.PresenceManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.domain.model.presence.QuietMode
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import java.util.Locale
import java.util.TimeZone

private val weekdayNames = mapOf(
    DateTimeConstants.MONDAY to "monday",
    DateTimeConstants.TUESDAY to "tuesday",
    DateTimeConstants.WEDNESDAY to "wednesday",
    DateTimeConstants.THURSDAY to "thursday",
    DateTimeConstants.FRIDAY to "friday",
    DateTimeConstants.SATURDAY to "saturday",
    DateTimeConstants.SUNDAY to "sunday"
)

/**
 * Unknown day numbers yield an empty string, which matches no quiet day.
 */
private fun dayName(dayOfWeek: Int): String = weekdayNames[dayOfWeek] ?: ""

/**
 * Returns null when no day or every day is quiet, or when the day after the current date is not
 * quiet. Otherwise it scans seven days starting two days ahead and returns the localized name of
 * the first non-quiet one. Example: with quiet days saturday and sunday and tomorrow a Saturday,
 * Sunday is skipped and Monday's name is returned.
 */
private fun getNextQuietDate(quietDays: List<String>): String? {
    if (quietDays.isEmpty() || quietDays.size >= 7) return null
    val today = DateTime.now().plusDays(1)
    val todayName = dayName(today.dayOfWeek)
    if (quietDays.none { it.equals(todayName, ignoreCase = true) }) return null
    for (date in Interval(today.plusDays(1), today.plusDays(1).plusWeeks(1)).toLocalDates()) {
        val next = dayName(date.dayOfWeek)
        if (quietDays.none { it.equals(next, ignoreCase = true) }) {
            return date.dayOfWeek().getAsText(Locale.getDefault())
        }
    }
    return null
}

/**
 * Needs quiet days enabled, and compares with contains, so stored names must be the same lowercase
 * English names that dayName produces.
 */
private fun isTodayQuietDay(quietMode: QuietMode?): Boolean {
    val quietDays = quietMode?.quietDays ?: return false
    if (quietMode.quietDaysEnabled != true) return false
    val today = dayName(DateTime.now().dayOfWeek)
    return quietDays.contains(today)
}

/**
 * Walks the interval day by day, from its start up to (but excluding) its end.
 */
private fun Interval.toLocalDates(): Sequence<LocalDate> =
    generateSequence(start) { d ->
        val next = d.plusDays(1)
        // The strict less-than keeps the end out, so a one-week interval yields exactly seven
        // dates.
        if (next < end) next else null
    }.map(DateTime::toLocalDate)

@JvmOverloads
fun getQuietModeDefaultMessage(userName: String? = null): String {
    // A null name falls back to the signed-in account's display name.
    val user = userName ?: SettingManager.getInstance().userAccountConfig.displayName
    return StringUtils.getFormattedStringApplayer(R.string.quietmode_banner_title, user)
}

fun getQuietModeUntil(context: Context): String {
    val quietMode = PresenceUtil.getQuietMode()
    val quietHours = quietMode?.quietHours
    val quietDays = quietMode?.quietDays

    var until: String? = null
    var nextQuietDate: String? = null
    var quietEnded = false

    val is24Hourformat = DateFormat.is24HourFormat(context)

    // Quiet hours only drive the end time on a day that is not itself a quiet day.
    if (quietMode != null && quietHours != null && quietMode.quietHoursEnabled == true &&
        !isTodayQuietDay(quietMode)
    ) {
        val quietTo = LocalTime.parse(quietHours.to)
        // Quiet hours count as ended once their end time has already passed today: an end of 18:00
        // checked at 19:30 gives true.
        quietEnded =
            quietTo.hourOfDay < 24 && quietTo.isBefore(LocalTime.now())
        until = quietTo.toString(if (is24Hourformat) "HH:mm" else "hh:mm a")
    } else {
        // On a quiet day with no next non-quiet day found, the end shown is midnight. Either way
        // this branch marks the quiet period as ended, so the day lookup below is skipped.
        if (quietMode != null && quietDays != null && isTodayQuietDay(quietMode) &&
            getNextQuietDate(quietDays) == null
        ) {
            until = LocalTime(0, 0).toString(if (is24Hourformat) "HH:mm" else "hh:mm a")
        }
        quietEnded = true
    }
    // While quiet hours are still running and quiet days are enabled, the day name is added; the
    // time is dropped when all seven days are quiet.
    if (!quietEnded && quietMode != null && quietDays != null && quietMode.quietDaysEnabled == true) {
        until = if (quietDays.size < 7) until else null
        nextQuietDate = getNextQuietDate(quietDays)
    }
    // Both parts give the time-and-day banner, neither gives the plain quiet label, and exactly
    // one gives the time-only banner with whichever part is set. Example: quiet hours ending 18:00
    // checked at 15:00 on a 24-hour clock, with quiet days saturday and sunday and tomorrow a
    // Saturday, give 18:00 and Monday's name.
    return when {
        until != null && nextQuietDate != null -> StringUtils.getFormattedStringApplayer(
            R.string.fuzeloc_quietmode_top_banner_title_timeanddate, until, nextQuietDate
        )
        until == null && nextQuietDate == null -> context.getString(R.string.fuzeloc_presence_quiet)
        else -> StringUtils.getFormattedStringApplayer(
            R.string.fuzeloc_quietmode_top_banner_title_timeonly, until ?: nextQuietDate)
    }
}


fun isQuietModeEnabled(): Boolean {
    val quietModeSetting = PresenceUtil.getQuietMode() ?: return false

    return quietModeSetting.quietDaysEnabled == true ||
            quietModeSetting.quietHoursEnabled == true
}

/**
 * Returns the Joda day constant for a case-insensitive day name, or -1 when the name is not one of
 * the seven.
 */
fun keyToDayOfWeek(key: String): Int {
    return weekdayNames.entries.firstOrNull { it.value.equals(key, ignoreCase = true) }?.key
        ?: -1 }

fun updateTimezoneIfNeeded(context: Context) {
    val currentTimezoneStored = PresenceUtil.getTimezone()
    val currentTimezone = TimeZone.getDefault().id
    // A missing stored value also triggers the update.
    if (currentTimezoneStored == null || !TextUtils.equals(currentTimezoneStored, currentTimezone))
        PresenceManager.getInstance(context).setTimezone(currentTimezone)
}
