/*
 * Binds each contact-center agent into a table row showing its name (highlighted against a search
 * query), a cached avatar, extension, current caller, recording indicator, calls taken, presence
 * status, alert indicator and a running status timer. Each bind filters the shared agentsAlerts
 * list down to that row's agent, and setAlerts replaces that list and rebinds every row. Most taps
 * are forwarded to the Callback. The chat tap either posts a bus event or starts an activity. The
 * monitor tap opens call-monitor options, either straight away or after fetching the agent's calls
 * over the network.
 */
package com.valrivio.fuzeapp.ui.fuzecc.adapters

import android.app.Activity
import android.content.res.ColorStateList
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.ngchat.ShowChatRequestedEvent
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.databinding.ContactcenterAgentTableItemBinding
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.call_queues.QueueCaller
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.ui.fuzecc.utils.LWJUtils
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.util.IntentUtils
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringHighlighter
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.image.ImageLoader
import com.valrivio.fuzeapp.util.invisible
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import com.valrivio.fuzeapp.util.show

import retrofit2.Call
import retrofit2.Response

/**
 * Rows are read from agentsList by adapter position. An empty queryString turns highlighting off.
 * queueId is only handed on to the monitor options. Of ringingQueueCalls, only the first entry is
 * used, and only for ringing agents.
 */
class AgentListAdapter(
    private val agentsList: List<Agent>,
    private val callback: Callback,
    private val queryString: String,
    private val queueId: String?,
    private val ringingQueueCalls: List<Calls.Attributes>? = emptyList()
) : RecyclerView.Adapter<AgentListAdapter.CCAgentListHolder>() {

    /**
     * Shared by all rows and filtered per agent on every bind. setAlerts never stores null here,
     * but the property is public, so the bind code reads it with safe calls.
     */
    var agentsAlerts: List<CCAlert>? = emptyList()
    /**
     * Fetched once when the adapter is built. It is used for the direct-report check and passed
     * into every monitor-options dialog.
     */
    val monitorModeManager = FuzeManager.getInstance().monitorModeManager
    /**
     * Built with the application context rather than a row's context, so one loader serves every
     * row.
     */
    val imageLoader = ImageLoader(FuzeApplication.getContext())

    /**
     * Rows are recycled, so every view touched here is set in both directions (text, visibility,
     * colours, listeners); otherwise a previous agent's state would show through. statusTime is
     * set first in the call section and then set again in the timer section further down, so the
     * later block decides what is finally shown.
     */
    override fun onBindViewHolder(holder: CCAgentListHolder, position: Int) {
        val binding = holder.binding
        val agent = agentsList[position]
        // Keeps only alerts whose agentId matches this agent. The result is copied to a mutable
        // list so time alerts can be dropped below; it is null only when agentsAlerts is null.
        val agentAlerts = agentsAlerts?.filter { alert ->
            alert.entityIdentifiers.agentId == agent.id
        }?.toMutableList()

        // Idle and pause time alerts do not apply while the agent is offline, on a call or
        // ringing, so they are removed before they can affect the background priority or the alert
        // icon. For example, an on-call agent with both AGENT_IDLE_TIME and AGENT_TALK_TIME alerts
        // keeps only the talk alert, and the talk branch is chosen further down.
        if (agent.isUserOffline || agent.isOnCall || agent.isUserRinging) {
            agentAlerts?.removeAll {
                it.type == CCAlert.CCAlertType.AGENT_IDLE_TIME || it.type == CCAlert.CCAlertType.AGENT_PAUSE_TIME
            }
        }

        //Agent name highlight
        if (queryString.isEmpty()) {
            binding.agentName.text = agent.displayName
        } else {
            // Marks the query inside the display name in fuchsia, matching anywhere in the name
            // under the NAME validation rule.
            val highlightedText = StringHighlighter.highlight(
                agent.displayName,
                queryString,
                ResourceUtils.getColor(
                    binding.agentName.context,
                    R.color.fuchsia
                ),
                StringHighlighter.HighlightType.ANY,
                StringHighlighter.HighlightValidation.NAME
            )
            binding.agentName.text = highlightedText
        }

        //Only cached avatars are used
        val contact = ContactsCacheManager.getInstance()
            .getContactByKey((NGChatUtil.generateUserKey(agent.userId)))
        // The cache lookup uses the same user key built by NGChatUtil elsewhere in this adapter.
        // When the contact is not cached, the loader gets a null picture along with the display
        // name.
        imageLoader.loadImageViewAvatar(
            binding.avatar, contact?.picture,
            agent.displayName, null, false
        )

        //Extension number
        if (agent.peers.isNullOrEmpty()) {
            // No peers means there is no extension to show, so the view is hidden instead of being
            // left with a recycled value.
            binding.agentExtension.hide()
        } else {
            binding.agentExtension.show()
            agent.peers.firstOrNull()?.let {
                // Only the first peer's extension and endpoint are shown, even if the agent has
                // more than one peer.
                binding.agentExtension.setText(SITHelpers.getAgentExtensionAndEndpoint(it))
            }
        }
        //Calls
        if (agent.isOnCall) {
            // Caller details come only from the first call of the first peer.
            val calls = agent.peers.firstOrNull()?.calls?.firstOrNull()
            if (calls != null) {
                binding.callerNumber.text = calls.callerIdNum
                binding.callerName.text = calls.callerIdName

                // A value of zero counts as unset. The connect time wins, then the join time, then
                // the time of the current state.
                val currentTimeMillis = when {
                    calls.connectTime != 0L -> calls.connectTime
                    calls.joinTime != 0L -> calls.joinTime
                    else -> calls.currentStateTime
                }

                // Convert currentTimeMillis to elapsedUptimeMillis
                val elapsedUptimeMillis =
                    SystemClock.elapsedRealtime() - (System.currentTimeMillis() - currentTimeMillis)

                // Set the base to elapsedUptimeMillis for the chronometer
                binding.statusTime.base = elapsedUptimeMillis

                binding.statusTime.start()
                binding.statusTime.show()
            } else {
                // The agent is on a call, but the first peer lists no call, so the row shows the
                // non-queue-call label and no timer.
                binding.callerNumber.text =
                    StringUtils.getFormattedStringApplayer(R.string.fuzeloc_agents_nonqueuecall)
                binding.statusTime.stop()
                binding.callerName.clear()
                binding.statusTime.invisible()
            }
        } else if (agent.isUserRinging) {
            // This list belongs to the whole adapter, not to the agent, so every ringing row shows
            // the caller of its first entry.
            if (!ringingQueueCalls.isNullOrEmpty()) {
                val call = ringingQueueCalls.first()
                binding.callerNumber.text = call.callerIdNum

                binding.callerName.text = call.callerIdName
            } else {
                binding.callerNumber.clear()
                binding.callerName.clear()
            }
            // A ringing row has no call timer here; the timer section below may start one from the
            // peer's timestamp.
            binding.statusTime.stop()
            binding.statusTime.invisible()
        } else {
            binding.callerNumber.clear()
            binding.callerName.clear()
            binding.statusTime.stop()
            binding.statusTime.invisible()
        }

        //If recording visibility is enabled, show the recording status
        if (UserCapabilities.isCCRecordingVisibilityEnabled()) {
            val callAttributes = agent.peers.firstOrNull()?.calls?.firstOrNull()
            if (callAttributes != null) {
                // Picks the icon and tooltip text from the first call's record status. RECORDING
                // and PAUSED have their own icons, and any other status shows the "off" icon.
                when (callAttributes.callRecordStatus) {
                    QueueCaller.CallRecordStatus.RECORDING -> {
                        binding.recordingStatus.show()
                        binding.recordingStatusText.show()
                        binding.recordingStatus.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.recordingStatus.context,
                                R.drawable.ic_indicator_recording_on
                            )
                        )
                        binding.recordingStatusText.text =
                            StringUtils.getFormattedStringApplayer(R.string.fuzeloc_agents_recording_on_tooltip)
                    }
                    QueueCaller.CallRecordStatus.PAUSED -> {
                        binding.recordingStatus.show()
                        binding.recordingStatusText.show()
                        binding.recordingStatus.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.recordingStatus.context,
                                R.drawable.ic_indicator_recording_paused
                            )
                        )
                        binding.recordingStatusText.text =
                            StringUtils.getFormattedStringApplayer(R.string.fuzeloc_agents_recording_paused_tooltip)
                    }
                    else -> {
                        binding.recordingStatus.show()
                        binding.recordingStatusText.show()
                        binding.recordingStatus.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.recordingStatus.context,
                                R.drawable.ic_indicator_recording_off
                            )
                        )
                        binding.recordingStatusText.text =
                            StringUtils.getFormattedStringApplayer(R.string.fuzeloc_agents_recording_off_tooltip)
                    }
                }
                // The icon is chosen whenever the first peer has a call, but it stays visible only
                // for an agent who is on a call.
                if (!agent.isOnCall) {
                    binding.recordingStatus.hide()
                    binding.recordingStatusText.hide()
                }
            } else {
                binding.recordingStatus.hide()
                binding.recordingStatusText.hide()
                binding.recordingStatusText.text = ""
            }
        } else {
            binding.recordingStatus
                .hide()
            binding.recordingStatusText.hide()
            binding.recordingStatusText.text = ""
        }

        //Calls
        binding.agentCalls.text = agent.peers.firstOrNull()?.callsTaken?.toString() ?: "0"

        //ICONS
        if (agent.isUserRinging) {
            // A ringing row gets the ringing background and white tints and text on every element.
            // Alert priority does not colour a ringing row.
            binding.agentRoot.setBackgroundResource(R.drawable.ringing_background)
            binding.iconMonitor.backgroundTintList = ColorStateList.valueOf(
                ResourceUtils.getColor(binding.iconMonitor.context, R.color.black20)
            )
            binding.iconMonitor.imageTintList = ColorStateList.valueOf(
                ResourceUtils.getColor(binding.iconMonitor.context, R.color.white)
            )

            binding.iconChat.backgroundTintList = ColorStateList.valueOf(
                ResourceUtils.getColor(binding.iconChat.context, R.color.black20)
            )
            binding.iconChat.imageTintList = ColorStateList.valueOf(
                ResourceUtils.getColor(binding.iconChat.context, R.color.white)
            )
            binding.agentName.setTextColor(
                ResourceUtils.getColor(binding.agentName.context, R.color.white)
            )
            binding.agentExtension.setTextColor(
                ResourceUtils.getColor(binding.agentName.context, R.color.white)
            )
            binding.agentStatus.setTextColor(
                ResourceUtils.getColor(binding.agentStatus.context, R.color.white)
            )
            binding.agentCalls.setTextColor(
                ResourceUtils.getColor(binding.agentCalls.context, R.color.white)
            )
            binding.textChat.setTextColor(
                ResourceUtils.getColor(binding.textChat.context, R.color.white)
            )
            binding.textMonitor.setTextColor(
                ResourceUtils.getColor(binding.textMonitor.context, R.color.white)
            )

            binding.callerNumber.setTextColor(
                ResourceUtils.getColor(binding.callerNumber.context, R.color.white)
            )
            binding.callerName.setTextColor(
                ResourceUtils.getColor(binding.callerName.context, R.color.white)
            )
        } else {
            // Default tints and text colours for a row that is not ringing. The background is
            // chosen from alerts and status below.
            binding.iconMonitor.backgroundTintList = ColorStateList.valueOf(
                ResourceUtils.getColor(binding.iconMonitor.context, R.color.fuzecc_buttons_background)
            )
            binding.iconMonitor.imageTintList = ColorStateList.valueOf(
                ResourceUtils.getColor(binding.iconMonitor.context, R.color.fuzecc_agent_tint)
            )

            binding.iconChat.backgroundTintList = ColorStateList.valueOf(
                ResourceUtils.getColor(binding.iconChat.context, R.color.fuzecc_buttons_background)
            )
            binding.iconChat.imageTintList = ColorStateList.valueOf(
                ResourceUtils.getColor(binding.iconChat.context, R.color.fuzecc_agent_tint)
            )

            binding.agentName.setTextColor(
                ResourceUtils.getColor(binding.agentName.context, R.color.generic_text_color)
            )
            binding.agentExtension.setTextColor(
                ResourceUtils.getColor(binding.agentName.context, R.color.generic_description_color)
            )
            binding.agentStatus.setTextColor(
                ResourceUtils.getColor(binding.agentStatus.context, R.color.generic_text_color)
            )
            binding.agentCalls.setTextColor(
                ResourceUtils.getColor(binding.agentCalls.context, R.color.generic_text_color)
            )
            binding.textChat.setTextColor(
                ResourceUtils.getColor(binding.textChat.context, R.color.fuzecc_icons_text)
            )
            binding.textMonitor.setTextColor(
                ResourceUtils.getColor(binding.textMonitor.context, R.color.fuzecc_icons_text)
            )

            binding.callerNumber.setTextColor(
                ResourceUtils.getColor(binding.callerNumber.context, R.color.generic_text_color)
            )
            binding.callerName.setTextColor(
                ResourceUtils.getColor(binding.callerName.context, R.color.generic_text_color)
            )

            // The highest trigger level among the remaining alerts, where a null level counts as 0
            // and no alerts gives 0. For example, levels [1, 3] give 3 and the
            // cc_alert_background_3 colour.
            val priority = agentAlerts?.maxOfOrNull { it.trigger.level ?: 0 } ?: 0

            binding.agentRoot.setBackgroundColor(
                ResourceUtils.getColor(
                    binding.agentRoot.context,

                    when (priority) {
                        1 -> R.color.cc_alert_background_1
                        2 -> R.color.cc_alert_background_2
                        3 -> R.color.cc_alert_background_3
                        else -> {
                            // Without an alert level of 1 to 3, the background follows status:
                            // offline when logged out, otherwise pause when paused, and online in
                            // every other case.
                            if (!agent.isUserLoggedIn) {
                                R.color.fuzecc_agent_background_offline
                            } else {
                                if (agent.isUserPaused) {
                                    R.color.fuzecc_agent_background_pause
                                } else {
                                    R.color.fuzecc_agent_background_online
                                }
                            }
                        }
                    }
                )
            )
        }

        //listeners
        if (agent.isUserLoggedIn) {
            // A logged-in agent needs no sign-in action. Chat is offered only when the agent's
            // user key is not an NG user entity.
            binding.actionSignIn.hide()
            // Hide Chat element if the agent is an NG user
            if (NGChatUtil.isNGUserEntityId(NGChatUtil.generateUserKey(agent.userId))) {
                binding.chatGroup.hide()
            } else {
                binding.chatGroup.show()
            }
            // The listener is set on every bind, so a recycled row always opens chat for the agent
            // it currently shows.
            binding.iconChat.setOnClickListener {
                openChat(agent, it)
            }

        } else {
            // A logged-out agent gets the sign-in action in place of chat; the tap goes to
            // Callback.onLoginTouched.
            binding.chatGroup.hide()
            binding.actionSignIn.show()
            binding.actionSignIn.setOnClickListener {
                onLoginClicked(agent, it)
            }
        }

        // Monitor
        updateMonitorButton(
            agent = agent,
            binding.iconMonitor,
            binding.monitorGroup,
        )

        //Status
        val presenceStatus = SITHelpers.getAgentPresenceStatus(
            agent.agentStatusPriority,
            agent.peers.firstOrNull()?.pauseReason ?: ""
        )
        // The status text and icon come from the agent's status priority together with the first
        // peer's pause reason, which is empty when there is none.
        binding.agentStatus.text = presenceStatus.status

        // Puts the status icon on the left of the text and clears any drawables on the other
        // sides.
        binding.agentStatus.setCompoundDrawablesWithIntrinsicBounds(presenceStatus.icon, 0, 0, 0)

        val reason = presenceStatus.reason
        // The reason line appears only when the presence status carries a reason.
        if (reason != null) {
            binding.agentReason.show()
            binding.agentReason.text = reason
        } else {
            binding.agentReason.hide()
        }
        // Only idle and pause alerts count as time alerts. Talk-time alerts are handled in their
        // own branch.
        val isTimeAlert: (CCAlert) -> Boolean = { alert: CCAlert ->
            alert.type == CCAlert.CCAlertType.AGENT_IDLE_TIME ||
                    alert.type == CCAlert.CCAlertType.AGENT_PAUSE_TIME
        }
        //Alert Time and Talk Time
        val agentAlertTime =
            agentAlerts?.firstOrNull { alert: CCAlert -> isTimeAlert(alert) }
        val agentAlertTalk = agentAlerts?.firstOrNull { alert: CCAlert ->
            alert.type == CCAlert.CCAlertType.AGENT_TALK_TIME
        }
        // A time alert takes precedence over a talk alert. Either one centres the alert wrapper
        // and wires its tap to Callback.onAlertTouched. With neither, handleAlert runs at level 0
        // with an empty tap handler, and the wrapper is aligned to the start.
        val gravity = when {
            agentAlertTime != null -> {
                SITHelpers.handleAlert(
                    holder.binding.agentTimeAlertWrapper,
                    holder.binding.agentTimeAlertIcon,
                    agentAlertTime.trigger?.level ?: 0,
                    holder.binding.agentTimeAlertWrapper.context,
                    binding.statusTime
                ) {
                    // Passes the alert's own type, its threshold as text, and the icon as the
                    // anchor view.
                    callback.onAlertTouched(
                        agentAlertTime.type,
                        agentAlertTime.trigger.threshold.toString(),
                        binding.agentTimeAlertIcon
                    )
                }
                Gravity.CENTER
            }
            agentAlertTalk != null -> {
                SITHelpers.handleAlert(
                    holder.binding.agentTimeAlertWrapper,
                    holder.binding.agentTimeAlertIcon,
                    agentAlertTalk.trigger?.level ?: 0,
                    holder.binding.agentTimeAlertWrapper.context,
                    binding.statusTime
                ) {
                    // The talk branch always reports AGENT_TALK_TIME, together with the threshold
                    // as text.
                    callback.onAlertTouched(
                        CCAlert.CCAlertType.AGENT_TALK_TIME,
                        agentAlertTalk.trigger?.threshold.toString(),
                        binding.agentTimeAlertIcon
                    )
                }

                Gravity.CENTER
            }
            else -> {
                SITHelpers.handleAlert(
                    holder.binding.agentTimeAlertWrapper,
                    holder.binding.agentTimeAlertIcon,
                    0,
                    holder.binding.agentTimeAlertWrapper.context,
                    binding.statusTime
                ) { }
                Gravity.START
            }
        }
        // Set after handleAlert, so this alignment is the one that stays.
        binding.agentTimeAlertWrapper.gravity = gravity

        //Timers On Ring, Call, Idle, Offline
        if (agent.isUserRinging) {
            // A ringing agent's timer counts from the first peer's timestamp and is drawn in white
            // to match the ringing background. With no timestamp, the timer is hidden.
            binding.statusTime.setTextColor(
                ResourceUtils.getColor(
                    binding.statusTime.context,
                    R.color.white
                )
            )
            val startTime = agent.peers.firstOrNull()?.timestamp
            if (startTime != null) {
                val elapsedUptimeMillis =
                    SystemClock.elapsedRealtime() - (System.currentTimeMillis() - startTime)
                binding.statusTime.base = elapsedUptimeMillis
                binding.statusTime.start()
                binding.statusTime.show()
            } else {
                binding.statusTime.hide()
            }
        } else {
            if (agent.isOnCall) {
                val calls = agent.peers.firstOrNull()?.calls?.firstOrNull()
                if (calls != null) {
                    // This block runs after the call section above and sets the final base for
                    // on-call rows. A zero connectTime falls back to joinTime, then to
                    // currentStateTime.
                    val currentTimeMillis = when {
                        calls.connectTime != 0L -> calls.connectTime
                        calls.joinTime != 0L -> calls.joinTime
                        else -> calls.currentStateTime
                    }
                    val elapsedUptimeMillis =
                        SystemClock.elapsedRealtime() - (System.currentTimeMillis() - currentTimeMillis)
                    binding.statusTime.base = elapsedUptimeMillis
                    binding.statusTime.start()
                    binding.statusTime.show()
                } else {
                    binding.statusTime.hide()
                }
            } else {
                // A paused agent's timer counts from the first peer's idleStartTime.
                if (agent.isUserPaused) {
                    val pausedTime = agent.peers.firstOrNull()?.idleStartTime
                    if (pausedTime != null) {
                        val elapsedUptimeMillis =
                            SystemClock.elapsedRealtime() - (System.currentTimeMillis() - pausedTime)
                        binding.statusTime.base = elapsedUptimeMillis
                        binding.statusTime.start()
                        binding.statusTime.show()
                    } else {
                        binding.statusTime.hide()
                    }
                } else {
                    // An offline or unavailable agent shows neither a timer nor the alert wrapper.
                    // This hides a wrapper that handleAlert may just have set up.
                    if (agent.isUserOffline || !agent.isUserAvailable) {
                        binding.statusTime.hide()
                        binding.agentTimeAlertWrapper.hide()
                    } else {
                        // An available agent that is not paused counts idle time from the first
                        // peer's idleStartTime.
                        val idleTime = agent.peers.firstOrNull()?.idleStartTime
                        if (idleTime != null) {
                            val elapsedUptimeMillis =
                                SystemClock.elapsedRealtime() - (System.currentTimeMillis() - idleTime)
                            binding.statusTime.base = elapsedUptimeMillis
                            binding.statusTime.start()
                            binding.statusTime.show()
                        } else {
                            binding.statusTime.hide()
                        }
                    }
                }
            }
        }


        //LISTENERS
        holder.binding.avatar.setOnClickListener {
            // The position is captured when the row is bound. agentsList never changes inside this
            // adapter, so it still indexes the same agent when tapped.
            onAvatarClicked(position, it)
        }
        binding.agentName.setOnClickListener {
            onAgentNameClicked(position, it)
        }
        binding.root.setOnClickListener {
            onRowClicked(position, it)
        }


        // The row's context is cast to Activity, so this adapter must be attached to views
        // inflated with an Activity context.
        val activity = binding.root.context as Activity
        // The calls-taken column is hidden on small screens or in portrait and shown otherwise.
        if (UiUtil.isSmallScreenOrPortrait(activity)) {
            binding.agentCalls.hide()
        } else {
            binding.agentCalls.show()
        }
    }

    /**
     * One row for each agent; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return agentsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CCAgentListHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.contactcenter_agent_table_item, parent, false
        )
        return CCAgentListHolder(view)
    }

    /**
     * A tap on the avatar reports the agent at the tapped position through onAvatarTouched.
     */
    private fun onAvatarClicked(position: Int, view: View) {
        callback.onAvatarTouched(agentsList[position])
    }

    /**
     * A tap on the name is reported through onAvatarTouched, the same as an avatar tap.
     */
    private fun onAgentNameClicked(position: Int, view: View) {
        callback.onAvatarTouched(agentsList[position])
    }

    /**
     * A tap anywhere else on the row reports the agent through onRowTouched.
     */
    private fun onRowClicked(position: Int, view: View) {
        callback.onRowTouched(agentsList[position])
    }

    /**
     * Records the open-chat event first. On a tablet in landscape it posts a
     * ShowChatRequestedEvent on the bus; otherwise it starts the contact chat activity. Both
     * routes pass -1, the display name and the agent's generated user key.
     */
    private fun openChat(agent: Agent, view: View) {

        //Supervisor Mode
        MixPanelManager.getInstance().trackSupervisionEvent(
            MixPanelManager.OPEN_CHAT,
            MixPanelManager.FROM_QUEUEDETAIL
        )

        // Reads the screen layout from the root view's context at tap time, so a rotation after
        // binding is taken into account.
        val isTabletAndInLandscape = UiUtil.isTabletAndInLandscape(view.rootView.context)
        if (isTabletAndInLandscape) {
            BusProvider.getInstance().post(
                ShowChatRequestedEvent(
                    -1,
                    agent.displayName,
                    null,
                    null,
                    NGChatUtil.generateUserKey(agent.userId),
                    null,
                    false
                )
            )
        } else {

            view.context.startActivity(
                IntentUtils.buildIntentContactChatView(
                    -1,
                    agent.displayName,
                    null,
                    NGChatUtil.generateUserKey(agent.userId),
                    null,
                    false
                )
            )
        }
    }

    /**
     * Sign-in is not handled here; the agent is handed to the callback.
     */
    private fun onLoginClicked(agent: Agent, view: View) {
        callback.onLoginTouched(agent)
    }

    /**
     * The view binding is created once per holder and reused on every rebind of that recycled row.
     */
    class CCAgentListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ContactcenterAgentTableItemBinding =
            ContactcenterAgentTableItemBinding.bind(itemView)
    }

    /**
     * Implemented by the screen that owns the list. It receives the agent behind each row, avatar
     * or sign-in tap, and the details of each alert tap.
     */
    interface Callback {
        fun onRowTouched(agent: Agent)
        fun onAvatarTouched(agent: Agent)
        fun onDisplayNameTouched(agent: Agent)
        fun onLoginTouched(agent: Agent)
        /**
         * threshold is already text, and view is the alert icon that was tapped.
         */
        fun onAlertTouched(type: CCAlert.CCAlertType, threshold: String, view: View)
    }

    /**
     * A null list is stored as empty. notifyDataSetChanged rebinds every row so the new alerts
     * reach each agent.
     */
    fun setAlerts(agentsAlerts: List<CCAlert>?) {
        this.agentsAlerts = agentsAlerts ?: emptyList()
        notifyDataSetChanged()
    }

    /**
     * Has three outcomes: SIT monitoring of a known call, LWJ monitoring of a direct report that
     * fetches the call when tapped, or a hidden monitor group.
     */
    private fun updateMonitorButton(
        agent: Agent,
        actionMonitor: View,
        monitorGroup: Group
    ) {
        // Monitoring is only offered for agents on a call who are not NG users
        if (!agent.isOnCall || NGChatUtil.isNGUserEntityId(NGChatUtil.generateUserKey(agent.userId))
        ) {
            // Clearing the listener stops a recycled row from keeping the previous agent's monitor
            // action.
            monitorGroup.hide()
            actionMonitor.setOnClickListener(null)
            return
        }

        // Takes the first call of the first peer; it is null when that peer lists no calls.
        val call = if (agent.peers[0].calls.isNullOrEmpty()) null else agent.peers[0].calls[0]
        // With a call id already known and SIT LWJ enabled, the options open at once. The first
        // argument is true, and the SIT listen, whisper and join capabilities are passed.
        if (call != null && UserCapabilities.isSITLWJEnabled()) {
            monitorGroup.show()
            actionMonitor.setOnClickListener { view ->
                LWJUtils.showCallMonitorOptions(
                    true,
                    actionMonitor.context,
                    call.id,
                    agent.displayName,
                    monitorModeManager,
                    UserCapabilities.isSITCallListenEnabled(),
                    UserCapabilities.isSITCallWhisperEnabled(),
                    UserCapabilities.isSITCallJoinEnabled(),
                    agent,
                    call.getOtherUserName(),
                    queueId,
                    MixPanelManager.FROM_QUEUEDETAIL,
                )
            }
            // Returning here keeps the direct-report path from replacing this listener.
            return
        }

        // LWJ monitoring of direct reports
        if (UserCapabilities.isLWJEnabled() && monitorModeManager.isDirectReport(agent.userId)) {
            monitorGroup.show()
            // Here the call id is not taken from the row. Each tap asks the synapse service for
            // the agent's current calls, and the options open from the response.
            actionMonitor.setOnClickListener { view ->
                val synapseService = NetworkManager.getInstance().synapseService
                synapseService.getCalls(agent.userId, object : retrofit2.Callback<FuzeResponse<List<Calls>>> {
                    override fun onResponse(
                        call: Call<FuzeResponse<List<Calls>>>,
                        response: Response<FuzeResponse<List<Calls>>>
                    ) {
                        // This value is only used for the log line below.
                        val result = response.body()?.data?.firstOrNull()
                        LogUtils.getInstance().info("SupervisorAgentListAdapter", "getCalls has calls: ${result != null} ")

                        // When the body is missing or the list is empty, nothing opens. Otherwise
                        // the first call is used, with false as the first argument and the non-SIT
                        // listen, whisper and join capabilities.
                        response.body()?.data?.firstOrNull()?.let {
                            LWJUtils.showCallMonitorOptions(
                                false,
                                actionMonitor.context,
                                it.id,
                                agent.displayName,
                                monitorModeManager,
                                UserCapabilities.isCallListenEnabled(),
                                UserCapabilities.isCallWhisperEnabled(),
                                UserCapabilities.isCallJoinEnabled(),
                                agent,
                                it.attributes.getOtherUserName(),
                                queueId,
                                MixPanelManager.FROM_QUEUEDETAIL,
                            )
                        }
                    }

                    // A failed request is only logged; the user sees no dialog.
                    override fun onFailure(call: Call<FuzeResponse<List<Calls>>>, t: Throwable) {
                        LogUtils.getInstance().error("AgentListAdapter", "getCalls failed", t)
                    }
                })
            }
            return
        }
        // Reached when the agent is on a call but neither monitoring path applies.
        monitorGroup.hide()
    }
}
