/*
 * Stateless helpers for the contact-center supervision screens. They turn an agent peer's status
 * into a priority code and that code into a label and indicator icon, and format extensions, hold
 * times and percentages. They also style banners and rows by alert level, map alert types to
 * strings, check that alert thresholds ascend, and fetch a user's endpoints. getPeerPriority
 * produces the codes (0, 1, 2, 4, 6, 8) that getAgentPresenceStatus reads. The object holds no
 * state, and getUserEndpoints is asynchronous: its callback runs only when the response has a body
 * with data, while a failure is only logged.
 */
package com.valrivio.fuzeapp.ui.fuzecc.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeCallQueuesManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.call_queues.UserEndpointsResponse
import com.valrivio.fuzeapp.domain.model.call_queues.UserEndpointsResponse.UserEndpoints
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert.CCAlertType
import com.valrivio.fuzeapp.domain.model.sit.SupervisedPeer
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils.getFormattedStringApplayer
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show

import java.io.IOException
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.math.roundToInt

import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SITHelpers {

    /**
     * Result of getAgentPresenceStatus; reason is set only for the paused code 4, where it carries
     * the caller's pause reason, and icon is a drawable resource id.
     */
    data class AgentPresenceStatus(val status: String, val reason: String? = null, val icon: Int)

    // Presence codes are the priorities produced by getPeerPriority
    fun getAgentPresenceStatus(presence: Int, pauseReason: String): AgentPresenceStatus {
        /**
         * Code 2 (available) and any unmatched value fall to the else branch, so an unknown code
         * shows as available; for example 6 gives the disconnected label with the disconnected
         * indicator.
         */
        return when (presence) {
            0 -> {
                AgentPresenceStatus(ResourceUtils.getString(R.string.fuzeloc_queues_oncall), icon = R.drawable.busy_indicator)
            }
            1 -> {
                AgentPresenceStatus(ResourceUtils.getString(R.string.fuze_recents_active_call_status_ringing), icon = R.drawable.busy_indicator)
            }
            4 -> {
                AgentPresenceStatus(ResourceUtils.getString(R.string.fuzeloc_generic_paused), pauseReason, R.drawable.away_indicator)
            }
            6 -> {
                AgentPresenceStatus(
                    ResourceUtils.getString(R.string.fuzeloc_agents_disconnected), icon = R.drawable.disconnected_indicator)
            }
            8 -> {
                AgentPresenceStatus(
                    ResourceUtils.getString(R.string.fuzeloc_generic_signedout), icon = R.drawable.offline_indicator)
            }
            else -> {
                AgentPresenceStatus(
                    ResourceUtils.getString(R.string.kavailable), icon = R.drawable.available_indicator)
            }
        }
    }

    /**
     * Builds "prefix plus extension - type label". A mobile peer with extension "12" gives "m0012
     * - " followed by the mobile label. Endpoint types other than MOBILE, SP and HS get an empty
     * label, which leaves a trailing " - ", and a null endpoint returns "".
     */
    fun getAgentExtensionAndEndpoint(endpoint: Agent.Peer?): String {
        var endpointText = ""
        endpoint?.also {
            val prefix = if (it.endpointType == Agent.Peer.EndpointType.MOBILE) "m" else "x"
            // padStart only pads, so an extension longer than four characters is kept whole rather
            // than cut.
            val ext = prefix + it.extension.padStart(4, '0')
            val endpointTypeText = when (it.endpointType) {
                Agent.Peer.EndpointType.MOBILE -> {
                    ResourceUtils.getString(R.string.fuzeloc_agents_mobile)
                }
                Agent.Peer.EndpointType.SP -> {
                    ResourceUtils.getString(R.string.fuzeloc_agents_sp)
                }
                Agent.Peer.EndpointType.HS -> {
                    ResourceUtils.getString(R.string.fuzeloc_agents_hs)
                }
                else -> ""
            }
            endpointText = "$ext - $endpointTypeText"
        }
        return endpointText
    }

    /**
     * Same formatting as the Agent.Peer overload, using the same Agent.Peer.EndpointType values,
     * so a change to one should be mirrored in the other.
     */
    fun getAgentExtensionAndEndpoint(endpoint: SupervisedPeer?): String {
        var endpointText = ""
        endpoint?.also {
            val prefix = if (it.endpointType == Agent.Peer.EndpointType.MOBILE) "m" else "x"
            val ext = prefix + it.extension.padStart(4, '0')
            val endpointTypeText = when (it.endpointType) {
                Agent.Peer.EndpointType.MOBILE -> {
                    ResourceUtils.getString(R.string.fuzeloc_agents_mobile)
                }
                Agent.Peer.EndpointType.SP -> {
                    ResourceUtils.getString(R.string.fuzeloc_agents_sp)
                }
                Agent.Peer.EndpointType.HS -> {
                    ResourceUtils.getString(R.string.fuzeloc_agents_hs)
                }
                else -> ""
            }
            endpointText = "$ext - $endpointTypeText"
        }
        return endpointText
    }

    /**
     * The pattern needs a hyphen, then word characters ending in a digit, then another hyphen or
     * the end of the name. On a match only the digits are kept: "abc-x1234-def" matches "-x1234-"
     * and gives "1234", and "-a1b2-" gives "12". Without a match the numeric extension is
     * zero-padded to four digits.
     */
    @Throws(IOException::class)
    fun getPeerExtensionNumber(peer: UserEndpoints.Peer): String {
        val regex = "-(\\w{1})+(\\d)(-|\$)"
        val pattern: Pattern = Pattern.compile(regex)
        // find() takes the first match scanning from the left, so with several hyphenated segments
        // only the first one that fits is used.
        val matcher: Matcher = pattern.matcher(peer.peerName)
        return if (matcher.find()) {
            // Found match
            matcher.group().filter{it.isDigit()}
        } else {
            // no match so return extension
            peer.extension.toString().padStart(4, '0')
        }
    }

    /**
     * Uses the same pattern as getPeerExtensionNumber but keeps the letters and drops only the
     * hyphens, so "-x1234-" becomes "x1234". Without a match, the prefix comes from peerType:
     * MOBILE gives "m", and DESKTOP and PHONE give "x".
     */
    fun getPeerExtensionText(peer: UserEndpoints.Peer): String {
        val regex = "-(\\w{1})+(\\d)(-|\$)"
        val pattern: Pattern = Pattern.compile(regex)
        val matcher: Matcher = pattern.matcher(peer.peerName)
        return if (matcher.find()) {
            // Found match
            matcher.group().replace("-", "")
        } else {
            val prefix = if (peer.peerType == UserEndpoints.Peer.PeerType.MOBILE) "m" else "x"
            prefix + peer.extension.toString().padStart(4, '0')
        }
    }

    /**
     * The branches are checked in order, so a disconnected status (INVALID or UNAVAILABLED) wins
     * over paused, and paused wins over in-use or ringing. A null peer gives 8, which
     * getAgentPresenceStatus shows as signed out.
     */
    fun getPeerPriority(peer: SupervisedPeer?): Int {
        return when {
            peer == null -> 8
            peer.status == Agent.Peer.Status.INVALID || peer.status == Agent.Peer.Status.UNAVAILABLED -> {
                // disconnected
                6
            }
            // A peer that is paused while in use reports 4, not 0, because this check comes before
            // the busy one.
            peer.paused -> {
                // paused
                4
            }
            peer.status == Agent.Peer.Status.INUSE || peer.status == Agent.Peer.Status.RINGINUSE -> {
                // Busy
                0
            }
            peer.status == Agent.Peer.Status.RINGING -> {
                // Ringing
                1
            }
            else -> {
                // Available
                2
            }
        }
    }

    /**
     * Rounds to whole seconds, adds them to midnight and prints minutes and seconds; 75.6 becomes
     * 76 and then "01:16". Hours are not printed, so 3725 seconds shows as "02:05".
     */
    fun formatHoldTime(holdTime: Double): String {
        val intValue = holdTime.roundToInt()
        val localTime = LocalTime(0,0).plusSeconds(intValue)
        val formatter = DateTimeFormat.forPattern("mm:ss")
        return formatter.print(localTime)
    }

    /**
     * Levels 1 to 3 tint the wrapper with that level's color, make it run action when clicked, set
     * the matching icon and turn all given texts white. Any other level clears the tint to
     * transparent, removes the click handling, restores the generic text colors and hides the
     * icon.
     */
    fun handleAlert(wrapperView: LinearLayout, iconView: ImageView,
                            alertLevel: Int, context: Context,
                            textView: TextView, secondaryTextView: TextView? = null,
                            tertiaryTextView: TextView? = null,
                            action: () -> Unit) {
        when (alertLevel) {
            3 -> {
                wrapperView.setBackgroundTintList(ColorStateList.valueOf(ResourceUtils.getColor(context, R.color.cc_alert_3)))
                wrapperView.setOnClickListener { action() }
                iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_cc_alert_3))
                textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                secondaryTextView?.setTextColor(ContextCompat.getColor(context, R.color.white))
                tertiaryTextView?.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            2 -> {
                wrapperView.setBackgroundTintList(ColorStateList.valueOf(ResourceUtils.getColor(context, R.color.cc_alert_2)))
                wrapperView.setOnClickListener { action() }
                iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_cc_alert_2))
                textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                secondaryTextView?.setTextColor(ContextCompat.getColor(context, R.color.white))
                tertiaryTextView?.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            1 -> {
                wrapperView.setBackgroundTintList(ColorStateList.valueOf(ResourceUtils.getColor(context, R.color.cc_alert_1)))
                wrapperView.setOnClickListener { action() }
                iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_cc_alert_1))
                textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                secondaryTextView?.setTextColor(ContextCompat.getColor(context, R.color.white))
                tertiaryTextView?.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            else -> {
                wrapperView.setBackgroundTintList(ColorStateList.valueOf(ResourceUtils.getColor(context, R.color.transparent)))
                // Setting a listener makes a view clickable, and passing null does not undo that,
                // so clickability is cleared explicitly on the next line.
                wrapperView.setOnClickListener(null)
                wrapperView.isClickable = false
                textView.setTextColor(ContextCompat.getColor(context, R.color.generic_text_color))
                secondaryTextView?.setTextColor(ContextCompat.getColor(context, R.color.generic_description_color))
                tertiaryTextView?.setTextColor(ContextCompat.getColor(context, R.color.generic_description_color))
                iconView.hide()
                // This early return skips the iconView.show() below, so the icon stays hidden for
                // non-alert levels.
                return
            }
        }
        // Reached only for levels 1 to 3; it shows the icon again in case an earlier call with
        // another level hid it on the same view.
        iconView.show()
    }

    /**
     * fallbackColor is a color resource id resolved through ResourceUtils, like the alert colors,
     * not a color int. Each call replaces the view's whole background with a new ColorDrawable.
     */
    fun setRowBackgroundColor(view: View, alertLevel: Int, context: Context, fallbackColor: Int) {
        view.background = when (alertLevel) {
            3 -> {
                ColorDrawable(ResourceUtils.getColor(context, R.color.cc_alert_background_3))
            }
            2 -> {
                ColorDrawable(ResourceUtils.getColor(context, R.color.cc_alert_background_2))
            }
            1 -> {
                ColorDrawable(ResourceUtils.getColor(context, R.color.cc_alert_background_1))
            }
            else -> {
                ColorDrawable(ResourceUtils.getColor(context, fallbackColor))
            }
        }
    }

    /**
     * CALL_WAIT_TIME and LONGEST_CALL_WAIT_TIME share one label. The when has no else, so a new
     * CCAlertType value will not compile until every mapping here handles it.
     */
    fun getAlertString(alertType: CCAlertType): String {
        return getFormattedStringApplayer(when(alertType) {
            CCAlertType.CALL_WAIT_TIME -> R.string.fuzeloc_alerts_callwaittime
            CCAlertType.LONGEST_CALL_WAIT_TIME -> R.string.fuzeloc_alerts_callwaittime
            CCAlertType.AGENT_TALK_TIME -> R.string.fuzeloc_alerts_agenttalktime
            CCAlertType.AGENT_IDLE_TIME -> R.string.fuzeloc_alerts_agentidletime
            CCAlertType.AGENT_PAUSE_TIME -> R.string.fuzeloc_alerts_agentpausetime
            CCAlertType.ABANDONED_CALLS -> R.string.fuzeloc_alerts_abandonedcalls
            CCAlertType.ACTIVE_AGENTS -> R.string.fuzeloc_alerts_activeagents
            CCAlertType.AVERAGE_CALL_WAIT -> R.string.fuzeloc_alerts_currentaveragewait
            CCAlertType.CALLS_WAITING -> R.string.fuzeloc_alerts_callswaiting
            CCAlertType.SERVICE_LEVEL -> R.string.fuzeloc_alerts_servicelevel
        })
    }

    /**
     * Fixed camelCase keys, one per alert type, which do not change with the locale, unlike the
     * labels from getAlertString.
     */
    fun getAlertName(alertType: CCAlertType): String {
        return when(alertType) {
            CCAlertType.CALL_WAIT_TIME -> "callWaitTime"
            CCAlertType.LONGEST_CALL_WAIT_TIME -> "longestCallWaitTime"
            CCAlertType.AGENT_TALK_TIME -> "agentTalkTime"
            CCAlertType.AGENT_IDLE_TIME -> "agentIdleTime"
            CCAlertType.AGENT_PAUSE_TIME -> "agentPauseTime"
            CCAlertType.ABANDONED_CALLS -> "abandonedCalls"
            CCAlertType.ACTIVE_AGENTS -> "activeAgents"
            CCAlertType.AVERAGE_CALL_WAIT -> "averageCallWait"
            CCAlertType.CALLS_WAITING -> "callsWaiting"
            CCAlertType.SERVICE_LEVEL -> "serviceLevel"
        }
    }

    /**
     * Time-based types use seconds, ABANDONED_CALLS and SERVICE_LEVEL use percentage,
     * ACTIVE_AGENTS uses agents and CALLS_WAITING uses calls.
     */
    fun getAlertUnitDescription(alertType: CCAlertType): String {
        return getFormattedStringApplayer(when(alertType) {
            CCAlertType.CALL_WAIT_TIME -> R.string.fuzecc_alert_setup_units_seconds
            CCAlertType.LONGEST_CALL_WAIT_TIME -> R.string.fuzecc_alert_setup_units_seconds
            CCAlertType.AGENT_TALK_TIME -> R.string.fuzecc_alert_setup_units_seconds
            CCAlertType.AGENT_IDLE_TIME -> R.string.fuzecc_alert_setup_units_seconds
            CCAlertType.AGENT_PAUSE_TIME -> R.string.fuzecc_alert_setup_units_seconds
            CCAlertType.ABANDONED_CALLS -> R.string.fuzecc_alert_setup_units_percentage
            CCAlertType.ACTIVE_AGENTS -> R.string.fuzecc_alert_setup_units_agents
            CCAlertType.AVERAGE_CALL_WAIT -> R.string.fuzecc_alert_setup_units_seconds
            CCAlertType.CALLS_WAITING -> R.string.fuzecc_alert_setup_units_calls
            CCAlertType.SERVICE_LEVEL -> R.string.fuzecc_alert_setup_units_percentage
        })
    }

    /**
     * Only ACTIVE_AGENTS and SERVICE_LEVEL get the lower-values suffix; getAlertMeasureInfoString
     * below splits the types the same way.
     */
    fun getAlertMeasureString(alertType: CCAlertType): String {
        return getFormattedStringApplayer(when(alertType) {
            CCAlertType.ACTIVE_AGENTS,
            CCAlertType.SERVICE_LEVEL -> R.string.fuzecc_alert_setup_threshold_description_suffix_lower_values
            else -> R.string.fuzecc_alert_setup_threshold_description_suffix
        })
    }

    fun getAlertMeasureInfoString(alertType: CCAlertType): String {
        return getFormattedStringApplayer(when(alertType) {
            CCAlertType.ACTIVE_AGENTS,
            CCAlertType.SERVICE_LEVEL -> R.string.fuzecc_alert_setup_threshold_instructional_primary_lower_values
            else -> R.string.fuzecc_alert_setup_threshold_instructional_primary
        })
    }

    /**
     * With all three values present they must strictly ascend: 10, 20, 30 is true and 10, 20, 20
     * is false. With two present only that pair is compared, without a sign check, so -5, 3, null
     * is true. A single value must be above zero, and no values give false.
     */
    fun validateThresholds(threshold1: Int?, threshold2: Int?, threshold3: Int?): Boolean {
        return if (threshold1 != null && threshold2 != null && threshold3 != null) {
            !(threshold1 >= threshold2 || threshold2 >= threshold3)
        } else if (threshold1 != null && threshold2 != null) {
            threshold1 < threshold2
        } else if (threshold2 != null && threshold3 != null) {
            threshold2 < threshold3
        } else if (threshold1 != null && threshold3 != null) {
            threshold1 < threshold3
        } else if (threshold1 != null) {
            threshold1 > 0
        } else if (threshold2 != null) {
            threshold2 > 0
        } else if (threshold3 != null) {
            threshold3 > 0
        } else false
    }

    /**
     * value is inserted as given. For ACTIVE_AGENTS and CALLS_WAITING only the exact string "1"
     * picks the singular text, which omits the value, so "01" or "1.0" get the plural.
     * CALL_WAIT_TIME and AVERAGE_CALL_WAIT share the wait-time-average text.
     */
    fun getTooltipText(alertType: CCAlertType, value: String): String {
        return when(alertType) {
            CCAlertType.CALL_WAIT_TIME -> getFormattedStringApplayer(R.string.fuzecc_alertpopup_waittimeaverage, value)
            CCAlertType.AGENT_TALK_TIME -> getFormattedStringApplayer(R.string.fuzecc_alertpopup_talktime, value)
            CCAlertType.AGENT_IDLE_TIME -> getFormattedStringApplayer(R.string.fuzecc_alertpopup_idletime, value)
            CCAlertType.AGENT_PAUSE_TIME -> getFormattedStringApplayer(R.string.fuzecc_alertpopup_pausetime, value)
            CCAlertType.ABANDONED_CALLS -> getFormattedStringApplayer(R.string.fuzecc_alertpopup_abandonedcalls, value)
            CCAlertType.ACTIVE_AGENTS -> {
                if (value == "1") {
                    getFormattedStringApplayer(R.string.fuzecc_alertpopup_activeagents_single)
                } else {
                    getFormattedStringApplayer(R.string.fuzecc_alertpopup_activeagents_plural, value)
                }
            }
            CCAlertType.AVERAGE_CALL_WAIT -> getFormattedStringApplayer(R.string.fuzecc_alertpopup_waittimeaverage, value)
            CCAlertType.CALLS_WAITING -> {
                if (value == "1") {
                    getFormattedStringApplayer(R.string.fuzecc_alertpopup_waitingcalls_single)
                } else {
                    getFormattedStringApplayer(R.string.fuzecc_alertpopup_waitingcalls_plural, value)
                }
            }
            CCAlertType.LONGEST_CALL_WAIT_TIME -> getFormattedStringApplayer(R.string.fuzecc_alertpopup_longestwaittime, value)
            CCAlertType.SERVICE_LEVEL -> getFormattedStringApplayer(R.string.fuzecc_alertpopup_servicelevel, value)
        }
    }

    /**
     * A zero value or a zero total gives "-", so a real 0% also shows as "-". Otherwise 1 of 300
     * is 0.33%, which rounds to 0 and shows "<1%", while 2 of 3 gives 66.67 and then "67%". The
     * result is not capped when value exceeds total.
     */
    fun getPercentageText(value: Int, total: Int): String {
        return if (total != 0 && value != 0) {
            val percentage = (value.toDouble().div(total)).times(100).roundToInt()
            if (percentage < 1) {
                "<1%"
            } else {
                "${percentage}%"
            }
        } else {
            "-"
        }
    }

    /**
     * Unlike getPercentageText, a zero value with a non-zero total gives "0%"; only a zero value
     * with a zero total gives "-".
     */
    fun getSLAPercentageText(value: Int, total: Int): String {
        return if (total == 0 && value == 0) {
            "-"
        } else if (total != 0 && value == 0) {
            "0%"
        } else {
            val percentage = (value.toDouble().div(total)).times(100).roundToInt()
            if (percentage < 1) {
                "<1%"
            } else {
                "${percentage}%"
            }
        }
    }

    /**
     * Requests endpoints for agent.userId from the synapse service. Each response entry's
     * attributes.type is matched against the MOBILE and DESKTOP identifiers, with anything else
     * counted as PHONE. That type is then written onto all of the entry's peers, which are
     * collected in response order. The callback is not called on failure or when the body or its
     * data is null.
     */
    fun getUserEndpoints(agent: Agent, callback: (endpoints: ArrayList<UserEndpoints.Peer>) -> Unit) {
        val synapseService = NetworkManager.getInstance().synapseService
        synapseService.getUserEndpoints(agent.userId,
            object : Callback<FuzeResponse<ArrayList<UserEndpointsResponse>>> {
                override fun onFailure(call: Call<FuzeResponse<ArrayList<UserEndpointsResponse>>>, t: Throwable) {
                    FuzeCallQueuesManager.LOGGER.error(FuzeCallQueuesManager.TAG, "failed to fetch endpoints for user")
                }

                override fun onResponse(call: Call<FuzeResponse<ArrayList<UserEndpointsResponse>>>,
                                        response: Response<FuzeResponse<ArrayList<UserEndpointsResponse>>>
                ) {
                    // Retrofit gives a null body for unsuccessful HTTP responses, so error
                    // statuses also end here without calling the callback.
                    response.body()?.let { loginInfo ->
                        loginInfo.data?.let { userEndpoints ->
                            val peersList: ArrayList<UserEndpoints.Peer> = ArrayList()
                            userEndpoints.forEach { userEndpoint ->
                                val userType = when(userEndpoint.attributes.type) {
                                    UserEndpoints.Peer.PeerType.MOBILE.identifier -> UserEndpoints.Peer.PeerType.MOBILE
                                    UserEndpoints.Peer.PeerType.DESKTOP.identifier -> UserEndpoints.Peer.PeerType.DESKTOP
                                    else -> UserEndpoints.Peer.PeerType.PHONE
                                }
                                // Sets peerType on the response's own peer objects, which
                                // getPeerExtensionText later reads for its m or x prefix.
                                userEndpoint.attributes.peers.forEach { it.peerType = userType }
                                peersList.addAll(userEndpoint.attributes.peers)
                            }
                            // The copy holds every collected peer, and nothing is filtered out
                            // before it reaches the callback.
                            val shortenedList = ArrayList<UserEndpoints.Peer>(peersList)
                            callback(shortenedList)
                        }
                    }
                }
            })
    }

}
