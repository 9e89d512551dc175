/*
 * Describes one monitored call: its id, the monitoring modes granted, two participants, the
 * direction and the call flow. Modes arrive as lowercase strings and become localized labels,
 * always in the same order. toString leaves out the call flow and the participants' names and
 * numbers.
 */
package com.valrivio.fuzeapp.domain.model.chat.message

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls
import com.valrivio.fuzeapp.util.StringUtils
import java.io.Serializable

data class Monitoring(
    val callId: String,
    val modes: List<String>,
    val participant: CallParticipant,
    val report: CallParticipant,
    val direction: Calls.Direction,
    val callFlow: CallFlow,
) : Serializable {
    data class CallParticipant(
        val entityId: String,
        val number: String,
        val name: String
    ) : Serializable {
        /**
         * Prints only the entity id, keeping number and name out of the string.
         */
        override fun toString(): String {
            return "CallParticipant(entityId='$entityId')"
        }
    }

    /**
     * Unknown modes map to an empty string, although getSortedModes only ever passes the three
     * known ones.
     */
    private fun getModesText(mode: String): String {
        return when (mode) {
            "listen" -> StringUtils.get(R.string.fuzeloc_search_listen)
            "whisper" -> StringUtils.get(R.string.fuzeloc_search_whisper)
            "join" -> StringUtils.get(R.string.fuzeloc_search_join)
            else -> ""
        }
    }

    /**
     * The order is always listen, whisper, join, whatever the order in modes, and duplicates
     * collapse to one label; for example, [join, listen, join] gives the listen label, then the
     * join label.
     */
    private fun getSortedModes(): MutableList<String> {
        val strings = mutableListOf<String>()
        if (modes.contains("listen")) strings.add(getModesText("listen"))
        if (modes.contains("whisper")) strings.add(getModesText("whisper"))
        if (modes.contains("join")) strings.add(getModesText("join"))
        return strings
    }

    /**
     * Joins the labels with ", ", giving "<listen label>, <join label>" for the example above, or
     * an empty string when no known mode is present.
     */
    fun getModesStrings(): String {
        val list: List<String> = getSortedModes()
        return list.joinToString(", ")
    }

    fun isOutgoingCall() = direction == Calls.Direction.OUTBOUND

    override fun toString(): String {
        return "Monitoring(callId='$callId', modes=$modes, participant=$participant, report=$report, direction=$direction)"
    }

}
