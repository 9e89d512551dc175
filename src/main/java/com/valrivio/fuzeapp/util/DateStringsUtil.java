/*
 * Static helpers that turn epoch-millisecond timestamps into display strings and compare them with
 * the current clock. Conversation labels come from formatRelativeTime, chat separators from
 * formatChatDateHeader and meeting headers from formatMeetingDateHeader. These build on getDay or
 * getDayAbs, getWeekdayName, and formatInZone, which picks a pattern and lets the platform
 * localize it. Day counts use a time zone captured once when the class loads, while formatInZone
 * and formatLongDate are given the default zone on each call. The other methods parse and print
 * fixed ISO-like strings, compute simple durations and convert units.
 */
package com.valrivio.fuzeapp.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Period;

public final class DateStringsUtil {

    private static final LogUtils logger = LogUtils.getInstance();

    /**
     * Captured once at class load, so getDay, getDayAbs and isDifferentDay keep the zone that was
     * in effect then, even if the device zone changes later.
     */
    private static final DateTimeZone timeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());

    private static final String logTag = LogUtils.makeLogTag(DateStringsUtil.class);

    private DateStringsUtil() {
    }

    // Unknown patterns fall back to "MM/dd/yy"; the chosen pattern is localized for the current locale.
    private static String formatInZone(TimeZone zone, Date date, String pattern) {
        String formatPattern;
        Locale locale = LanguageUtils.getLocale();
        if (!"HH:mm".equals(pattern)) {
            if ("dd MMMM".equals(pattern)) {
                formatPattern = "dd MMMM";
                locale = LanguageUtils.getLocale();
            } else if ("dd MMMM yyyy ".equals(pattern)) {
                formatPattern = "dd MMMM yyyy ";
                locale = LanguageUtils.getLocale();
            } else if ("hh:mm a".equals(pattern)) {
                formatPattern = "hh:mm a";
            } else if (!"MM/dd/yy".equals(pattern) && "MMMM dd, yyyy hh:mm a".equals(pattern)) {
                formatPattern = "MMMM dd, yyyy hh:mm a";
            } else {
                formatPattern = "MM/dd/yy";
            }
        } else {
            formatPattern = "HH:mm";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatPattern, locale);
        simpleDateFormat.setTimeZone(zone);
        // getBestDateTimePattern treats the chosen pattern as a skeleton and returns the locale's
        // own field order and separators. That result replaces the pattern given to the
        // constructor.
        simpleDateFormat.applyLocalizedPattern(DateFormat.getBestDateTimePattern(locale, formatPattern));
        return simpleDateFormat.format(date);
    }

    /**
     * True only for times strictly before the current clock reading; a time equal to now counts as
     * not passed.
     */
    public static boolean alreadyPassed(long time) {
        return time < System.currentTimeMillis();
    }

    /**
     * Gives a long month-name date without time, in the default zone, localized the same way as
     * formatInZone.
     */
    private static String formatLongDate(Date date) {
        Locale locale = LanguageUtils.getLocale();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd, yyyy ", locale);
        simpleDateFormat.applyLocalizedPattern(DateFormat.getBestDateTimePattern(locale, "MMMM dd, yyyy "));
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * Returns negative, zero or positive as the timestamp's year is before, equal to or after the
     * current year, both read in the default calendar.
     */
    public static int compareWithCurrentYear(long time) {
        int year = getYear(Calendar.getInstance().getTimeInMillis());
        return Integer.compare(getYear(time), year);
    }

    /**
     * Picks the coarsest label that fits the elapsed time: under 60 s gives "just now", up to and
     * including 3600 s whole minutes, and under 8 h (28,800 s) whole hours. After that come today,
     * yesterday, the weekday name under 7 days, and a date from 7 days on. isExpanded adds the
     * time, or a fuller date, to the last three. A future time gives a negative elapsed value and
     * so lands on "just now".
     */
    private static String formatRelativeTime(Context context, long time, boolean isExpanded) {
        long currentTimeMillis = System.currentTimeMillis();
        // Elapsed seconds, for example 90,000 ms becomes 90.
        long elapsedSeconds = millisToSeconds(currentTimeMillis - time);
        // Whole days since the epoch, found by plain division, so these day numbers roll over at
        // UTC midnight and not at local midnight.
        long timeDay = time / 86400000;
        long currentDay = currentTimeMillis / 86400000;
        if (elapsedSeconds < 60) {
            return context.getResources().getString(R.string.just_now);
        }
        if (elapsedSeconds <= 3600) {
            // Truncates: 3599 s gives 59 minutes, and exactly 3600 s gives 60.
            int minutes = (int) secondsToMinutes(elapsedSeconds);
            return StringUtils.getPlurals(R.plurals.minutes, minutes, minutes);
        } else if (elapsedSeconds < 28800) {
            // Truncates: for example 9000 s (2.5 h) gives 2 hours.
            int hours = (int) secondsToHours(elapsedSeconds);
            return StringUtils.getPlurals(R.plurals.hours, hours, hours);
        } else if (DateUtils.isToday(time)) {
            return context.getString(R.string.lkid_today);
        } else {
            // Reached only from 8 h on; the UTC day before today, or anything under 24 h, shows as
            // yesterday.
            if (timeDay == currentDay - 1 || elapsedSeconds < 86400) {
                String yesterday = context.getString(R.string.lkid_yesterday);
                if (!isExpanded) {
                    return yesterday;
                }
                StringBuilder builder = new StringBuilder();
                builder.append(yesterday);
                builder.append(" ");
                builder.append(formatInZone(TimeZone.getDefault(), new Date(time), "hh:mm a"));
                return builder.toString();
            } else if (elapsedSeconds >= 604800) {
                // Non-positive timestamps yield an empty string instead of a date near the epoch.
                if (time <= 0) {
                    return "";
                }
                Date date = new Date(time);
                String pattern = "MM/dd/yy";
                if (isExpanded) {
                    pattern = "MMMM dd, yyyy hh:mm a";
                }
                return formatInZone(TimeZone.getDefault(), date, pattern);
            } else {
                // What remains is 1 to under 7 days old and not yesterday, shown as the weekday
                // name in proper case.
                String weekday = StringUtils.wordToProperCase(getWeekdayName(time));
                if (!isExpanded) {
                    return weekday;
                }
                StringBuilder builder = new StringBuilder();
                builder.append(weekday);
                builder.append(" ");
                builder.append(formatInZone(TimeZone.getDefault(), new Date(time), "hh:mm a"));
                return builder.toString();
            }
        }
    }

    /**
     * Uses the day distance without its sign: 0 gives today, 1 yesterday, and 2 to 6 the weekday
     * name. Anything else gives day and month, with the year appended only when it differs from
     * the current year.
     */
    private static String formatChatDateHeader(Context context, long timestamp) {
        int dayAbs = getDayAbs(timestamp);
        int yearComparison = compareWithCurrentYear(timestamp);
        if (dayAbs == 0) {
            return context.getString(R.string.lkid_today);
        }
        if (dayAbs == 1) {
            return context.getString(R.string.lkid_yesterday);
        }
        if (dayAbs < 7) {
            return StringUtils.wordToProperCase(getWeekdayName(timestamp));
        }
        return StringUtils.capitalize(formatInZone(TimeZone.getDefault(), new Date(timestamp), yearComparison == 0 ? "dd MMMM" : "dd MMMM yyyy "));
    }

    /**
     * Uses the signed day offset. Today, yesterday and tomorrow are put before the long date with
     * a bullet separator, and days 2 to 6 ahead get the weekday name as that prefix. Everything
     * else, 7 or more days ahead or 2 or more days back, shows only the long date.
     */
    private static String formatMeetingDateHeader(Context context, long timestamp) {
        int day = getDay(timestamp);
        String longDate = formatLongDate(new Date(timestamp));
        if (day == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.lkid_today));
            sb.append(" \u2022 ");
            sb.append(longDate);
            return sb.toString();
        } else if (day == -1) {
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.lkid_yesterday));
            sb.append(" \u2022 ");
            sb.append(longDate);
            return sb.toString();
        } else if (day == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.lkid_tomorrow));
            sb.append(" \u2022 ");
            sb.append(longDate);
            return sb.toString();
        } else if (day >= 7 || day <= 1) {
            return longDate;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(StringUtils.wordToProperCase(getWeekdayName(timestamp)));
            sb.append(" \u2022 ");
            sb.append(longDate);
            return sb.toString();
        }
    }

    /**
     * DateUtils follows the device's 12- or 24-hour setting for this context.
     */
    public static String formatChatTimeHeader(Context context, long timestamp) {
        // Only the time of day is shown.
        return DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * A zero timestamp gives an empty string, and a start in the future is clamped so it shows
     * 00:00.
     */
    public static String formatDuration(long time) {
        if (time == 0) {
            return "";
        }
        long elapsedMillis = System.currentTimeMillis() - time;
        if (elapsedMillis < 0) {
            elapsedMillis = 0;
        }
        return formatDurationFromTimestamp(elapsedMillis);
    }

    /**
     * The argument is a length in milliseconds, not a point in time. Under one hour it gives
     * mm:ss, otherwise hh:mm:ss: 125,000 ms gives "02:05" and 3,725,000 ms gives "01:02:05". A
     * Period built from milliseconds splits only into hours, minutes and seconds, so hours are not
     * wrapped into days.
     */
    public static String formatDurationFromTimestamp(long timestamp) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timestamp);
        Period period = new Period(timestamp);
        long minutes = seconds / 60L;
        Locale locale = LanguageUtils.getLocale();
        if (minutes < 60L) {
            return String.format(locale, "%02d:%02d", period.getMinutes(), period.getSeconds());
        }
        return String.format(locale, "%02d:%02d:%02d", period.getHours(), period.getMinutes(), period.getSeconds());
    }

    public static String formatHumanChatDateHeader(Context context, long timestamp) {
        return formatChatDateHeader(context, timestamp);
    }

    /**
     * Expanded form: yesterday and weekday labels carry the time, and older dates get the full
     * month name and time.
     */
    public static String formatHumanConversations(Context context, long timestamp) {
        return formatRelativeTime(context, timestamp, true);
    }

    public static String formatHumanFriendlyMeetingDateHeader(Context context, long timestamp) {
        return formatMeetingDateHeader(context, timestamp);
    }

    /**
     * Compact form: labels without time, and a short numeric date from 7 days on.
     */
    public static String formatHumanTabs(Context context, long timestamp) {
        return formatRelativeTime(context, timestamp, false);
    }

    /**
     * The value goes to Date unchanged, so it is read as milliseconds; formatting uses the default
     * locale and zone.
     */
    public static String formatedDateFromUnitTimestamp(String format, long unixSeconds) {
        Date date = new Date(unixSeconds);
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String formatedTimeFromUnixTimestamp(long unixSeconds) {
        // The multiplication by 1000 is done in long arithmetic and turns seconds into
        // milliseconds: 90 becomes 90,000.
        Date date = new Date(1000 * unixSeconds);
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date);
    }

    /**
     * Parses strings like "1970-01-01T00:00:01Z" as UTC, giving 1000. The Z is matched as a
     * literal, so other offsets or fractional seconds fail, and any failure is logged and returns
     * 0.
     */
    public static Long fromTZMillis(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", LanguageUtils.getLocale());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date parsed = simpleDateFormat.parse(date);
            return Long.valueOf(parsed.getTime());
        } catch (ParseException e) {
            logger.error(logTag, "Failed to parse date: ", e);
            return Long.valueOf(0);
        }
    }

    private static String getWeekdayName(long timestamp) {
        return getDayOfWeek(timestamp, "EEEE");
    }

    /**
     * Starts from the current instant in the default zone and overwrites the fields from year down
     * to milliseconds. Month and day are 1-based as in Joda-Time, and an out-of-range value
     * throws.
     */
    public static DateTime getDateTimeAt(int year, int month, int day, int hour, int minute, int second, int millis) {
        return new DateTime().withYear(year).withMonthOfYear(month).withDayOfMonth(day).withHourOfDay(hour).withMinuteOfHour(minute).withSecondOfMinute(second).withMillisOfSecond(millis);
    }

    /**
     * Signed calendar days from today to the timestamp, both truncated to the start of the day in
     * the class's zone. Yesterday gives -1 and tomorrow 1, whatever the hour.
     */
    public static int getDay(long timestamp) {
        return Days.daysBetween(new LocalDate(System.currentTimeMillis(), timeZone).toDateTimeAtStartOfDay(), new LocalDate(timestamp, timeZone).toDateTimeAtStartOfDay()).getDays();
    }

    /**
     * The same count without direction, so yesterday and tomorrow both give 1.
     */
    public static int getDayAbs(long timestamp) {
        return Math.abs(Days.daysBetween(new LocalDate(System.currentTimeMillis(), timeZone).toDateTimeAtStartOfDay(), new LocalDate(timestamp, timeZone).toDateTimeAtStartOfDay()).getDays());
    }

    /**
     * Uses the app locale from LanguageUtils and the default zone.
     */
    public static String getDayOfWeek(long timestamp, String format) {
        return new SimpleDateFormat(format, LanguageUtils.getLocale()).format(new Date(timestamp));
    }

    /**
     * Dashes replace colons in the time part; the default locale and zone apply.
     */
    public static String getImageFileNameBasedOnDate() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        return simpleDateFormat.format(date) + ".png";
    }

    /**
     * Milliseconds from now until the next local midnight, computed in the default calendar.
     */
    public static long getLeftTimeUntilMidnight() {
        Calendar calendar = Calendar.getInstance();
        // Step one day ahead, then zero the time to reach the next local midnight.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() - System.currentTimeMillis();
    }

    public static long getOneHour() {
        // 3,600,000 ms.
        return 1 * TimeUnit.HOURS.toMillis(1) ;
    }

    /**
     * 60,000 ms.
     */
    public static long getOneMInute() {
        return 1 * TimeUnit.MINUTES.toMillis(1);
    }

    /**
     * 604,800,000 ms.
     */
    public static long getOneWeekTime() {
        return TimeUnit.DAYS.toMillis(7);
    }

    /**
     * The formatter keeps the default zone, so the trailing Z field prints that zone's offset in
     * the form +HHMM.
     */
    public static String getUTCDate(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        return sdf.format(date);
    }

    /**
     * Read in the default calendar and zone.
     */
    public static int getYear(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.YEAR);
    }

    private static long secondsToHours(long seconds) {
        return TimeUnit.SECONDS.toHours(seconds);
    }

    /**
     * Truncates toward zero and is negative when the final timestamp is earlier; 150,000 ms gives
     * 2.
     */
    public static long howManyMinutesBetween(long timestampInitial, long timestampFinal) {
        long timeInMillis = timestampFinal - timestampInitial;
        return TimeUnit.MILLISECONDS.toMinutes(timeInMillis);
    }

    public static long howManyMinutesUntil(long timestampFinal) {
        return howManyMinutesBetween(System.currentTimeMillis(), timestampFinal);
    }

    private static long secondsToMinutes(long seconds) {
        return TimeUnit.SECONDS.toMinutes(seconds);
    }

    public static boolean isDifferentDay(long timestampReference, long timestampToCheck) {
        // Compares calendar dates in the class's zone, so 23:59 and 00:01 the next day count as
        // different, though they are two minutes apart.
        return !new LocalDate(timestampReference, timeZone).equals(new LocalDate(timestampToCheck, timeZone));
    }

    public static boolean isLessFifteenMinutes(long timestampReference, long timestampToCheck) {
        return isLessThan(15, timestampReference, timestampToCheck);
    }

    /**
     * A strict check that ignores direction: with 15 minutes the limit is 900,000 ms, and a gap of
     * exactly that returns false.
     */
    public static boolean isLessThan(int minutes, long timestampTo, long timestampFrom) {
        long milliseconds = minutes * 60 * 1000;
        return Math.abs(timestampFrom - timestampTo) < milliseconds;
    }

    private static long millisToSeconds(long milliseconds) {
        return TimeUnit.MILLISECONDS.toSeconds(milliseconds);
    }

    /**
     * Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05".
     */
    public static String secondsToString(int totalSecs) {
        int minutes = totalSecs / 60;
        int seconds = totalSecs % 60;

        return String.format("%02d:%02d",  minutes, seconds);
    }

    /**
     * %2d pads single-digit minutes with a space instead of a zero, so 125 gives " 2:05".
     */
    public static String secondsToStringNoLeadingZeroInMinutes(int totalSecs) {
        int minutes = totalSecs / 60;
        int seconds = totalSecs % 60;

        return String.format("%2d:%02d",  minutes, seconds);
    }


}
