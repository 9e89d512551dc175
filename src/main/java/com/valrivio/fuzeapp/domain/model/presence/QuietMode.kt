/*
 * Holds quiet-mode settings that Gson reads and writes, with days and hours stored under shorter
 * JSON names. QuietModeHours keeps times as "HH:mm" strings and converts to and from integer
 * parts.
 */
package com.valrivio.fuzeapp.domain.model.presence

import com.google.gson.annotations.SerializedName

data class QuietMode(
    val messageEnabled: Boolean? = null,
    val message: String? = null,
    @SerializedName("daysEnabled")
    val quietDaysEnabled: Boolean? = null,
    @SerializedName("days")
    val quietDays: List<String>? = null,
    @SerializedName("hoursEnabled")
    val quietHoursEnabled: Boolean? = null,
    @SerializedName("hours")
    val quietHours: QuietModeHours? = null,
) {

    data class QuietModeHours(
        val from: String,
        val to: String
    ) {
        // Times are stored as zero-padded "HH:mm" strings
        constructor(
            fromHour: Int,
            fromMinute: Int,
            toHour: Int,
            toMinute: Int,
        ) : this(
            from = "${fromHour.toString().padStart(2, '0')}:${fromMinute.toString().padStart(2, '0')}",
            to = "${toHour.toString().padStart(2, '0')}:${toMinute.toString().padStart(2, '0')}"
        )

        /**
         * Rebuilds from integer parts, defaulting each to the value parsed from the current
         * strings, so copy(toHour = 9) on 22:00-07:30 gives 22:00-09:30.
         */
        fun copy(
            fromHour: Int = getFromHour(),
            fromMinute: Int = getFromMinute(),
            toHour: Int = getToHour(),
            toMinute: Int = getToMinute(),
        ) = QuietModeHours(fromHour, fromMinute, toHour, toMinute)

        /**
         * Splits on the colon; toInt throws NumberFormatException if a part is not a number.
         */
        fun getFromHour() = from.split(":").first().toInt()
        fun getFromMinute() = from.split(":").last().toInt()
        fun getToHour() = to.split(":").first().toInt()
        fun getToMinute() = to.split(":").last().toInt()
    }

    fun selectDefaultDaysIfEmpty(): QuietMode {
        // Null and empty lists both get the weekend default; otherwise the same instance is
        // returned.
        return if (quietDays.isNullOrEmpty()) {
            return copy(quietDays = DEFAULT_QUIET_DAYS)
        } else {
            this
        }
    }

    companion object {
        val DEFAULT_QUIET_DAYS: List<String> = listOf("saturday", "sunday")
    }
}
