/*
 * Binds a supervisor's list of supervised users to RecyclerView rows, one row per user, each
 * showing that user's highest-priority agent entry plus an expandable list of per-queue sub-rows
 * built by hand inside the row. A host feeds data through setUsers, setAlerts or updateAlerts and
 * setQuery, and gets touch events back through the Callback interface. onBindViewHolder reads the
 * shared usersList, agentsAlerts, queryString and expandedUsers fields to pick texts, colors,
 * timers and alert icons, then delegates queue sub-rows to bindQueuesRows and the monitor button
 * to bindMonitorClick. The private click helpers turn taps into callback calls, chat navigation or
 * changes to the expanded set that later binds read back.
 */
package com.valrivio.fuzeapp.ui.fuzecc.adapters

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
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
import com.valrivio.fuzeapp.databinding.ContactcenterAgentQueueItemBinding
import com.valrivio.fuzeapp.databinding.ContactcenterMyAgentsTableItemBinding
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.call_queues.QueueCaller
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert
import com.valrivio.fuzeapp.domain.model.sit.SupervisedAgent
import com.valrivio.fuzeapp.domain.model.sit.SupervisedUser
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.ui.fuzecc.utils.LWJUtils
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringHighlighter
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import com.valrivio.fuzeapp.util.invisible
import com.valrivio.fuzeapp.util.IntentUtils
import com.valrivio.fuzeapp.util.image.ImageLoader
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import retrofit2.Call
import retrofit2.Response

/**
 * Adapter for supervised users. actionFrom is passed to the analytics event on chat and to every
 * call-monitor options dialog; queuesDescription maps a raw queue name to display text, and each
 * lookup falls back to the raw queue name when no entry exists.
 */
class SupervisedAgentsListAdapter(
    private val callback: Callback,
    private val actionFrom: String,
    private val queuesDescription: HashMap<String, String>
) : RecyclerView.Adapter<SupervisedAgentsListAdapter.CCSupervisedAgentListHolder>() {

    /**
     * Binds the row layout once per holder, so recycled holders reuse the same binding and every
     * bind must reset whatever the previous user left visible or colored.
     */
    class CCSupervisedAgentListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ContactcenterMyAgentsTableItemBinding =
            ContactcenterMyAgentsTableItemBinding.bind(itemView)
    }

    /**
     * Implemented by the host screen; the adapter never acts on these touches itself, apart from
     * chat and monitor actions, which it handles directly.
     */
    interface Callback {
        fun onLoginTouched(user: SupervisedUser)
        fun onAgentRowTouched(user: SupervisedUser)
        fun onQueueRowTouched(agent: SupervisedAgent)
        /**
         * Receives the alert type, the trigger threshold as text and the icon view, so the host
         * can anchor a tooltip to that view.
         */
        fun onAlertTouched(type: CCAlert.CCAlertType, value: String, source: View)
        fun clearToolTip()
    }

    /**
     * Used by bindMonitorClick both for the direct-report check and as an argument to the monitor
     * options dialog.
     */
    val monitorModeManager = FuzeManager.getInstance().monitorModeManager
    /**
     * Built from the application context, so it is not tied to any single row's view context.
     */
    val imageLoader = ImageLoader(FuzeApplication.getContext())
    /**
     * Current rows in display order; getItemCount and every bind index into this list, and it is
     * replaced only through setUsers.
     */
    var usersList: List<SupervisedUser> = emptyList()
    /**
     * Nullable, but both setters store an empty list instead of null; bind code still guards with
     * safe calls and ?: emptyList().
     */
    var agentsAlerts: List<CCAlert>? = emptyList()
    /**
     * Non-empty means the list is filtered by a search, which turns on name highlighting and makes
     * setUsers skip diffing.
     */
    var queryString = ""
    /**
     * User ids whose queue list is expanded; kept here rather than in the views so the state
     * survives holder recycling and rebinds.
     */
    val expandedUsers = mutableListOf<String>()

    override fun getItemCount(): Int = usersList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            CCSupervisedAgentListHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // still passed so layout params from the XML apply.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.contactcenter_my_agents_table_item,
            parent,
            false
        )

        return CCSupervisedAgentListHolder(view)
    }

    /**
     * Rebuilds every visible part of a user row from scratch; because holders are recycled, each
     * branch below both sets and clears its views rather than relying on defaults.
     */
    override fun onBindViewHolder(holder: CCSupervisedAgentListHolder, position: Int) {
        with(holder.binding) {
            val user = usersList[position]
            // This single agent entry, chosen by SupervisedUser using the current alerts, drives
            // the name, status, colors, alert icon and timer of the main row.
            val highestPriorityAgent = user.getHighestPriorityAgent(agentsAlerts)
            // Only signed-in queue entries count toward the "signed into N queues" description;
            // logged-out entries are dropped here.
            val agents = user.agents.filter { !it.isUserLoggedOut }
            val isUserExpanded = expandedUsers.contains(user.userId)

            // Expansion is read from expandedUsers rather than from the view, since a recycled
            // holder may still show another user's expanded list.
            if (!highestPriorityAgent.isUserLoggedOut) {
                if (isUserExpanded) {
                    toggleQueues.setImageDrawable(
                        ContextCompat.getDrawable(
                            toggleQueues.context,
                            R.drawable.ic_cc_collapse
                        )
                    )
                    queuesList.show()
                } else {
                    toggleQueues.setImageDrawable(
                        ContextCompat.getDrawable(
                            toggleQueues.context,
                            R.drawable.ic_cc_expand
                        )
                    )
                    queuesList.hide()
                }
                // Sub-rows are rebuilt on every bind, even when the list is collapsed, so
                // expanding later needs no rebind.
                bindQueuesRows(
                    this,
                    user.userId,
                    user.getOrderedOnlineAgents(agentsAlerts),
                    agentsAlerts ?: emptyList()
                )
                // The listener captures this binding and user; it is reassigned on each bind so a
                // recycled row never toggles the previous user.
                toggleQueues.setOnClickListener { onToggleQueuesClicked(this@SupervisedAgentsListAdapter, this, user, it) }
            } else {
                // When the top entry is logged out, the queue list is emptied and hidden; the
                // toggle listener is not reassigned in this case.
                queuesList.removeAllViews()
                queuesList.hide()
            }

            // Keeps only alerts for this exact agent id and queue name, so an alert raised on
            // another queue of the same user does not color this row.
            var agentAlerts = agentsAlerts?.filter { it.entityIdentifiers.agentId == highestPriorityAgent.id && it.entityIdentifiers.queueName == highestPriorityAgent.attributes.queueName }
            // Idle and pause time alerts are dropped while the agent is offline, on a call or
            // ringing, because those states are not idle.
            if (highestPriorityAgent.isUserOffline || highestPriorityAgent.isOnCall || highestPriorityAgent.isRinging) {
                agentAlerts =
                    agentAlerts?.filter { it.type != CCAlert.CCAlertType.AGENT_IDLE_TIME && it.type != CCAlert.CCAlertType.AGENT_PAUSE_TIME }
            }
            // Talk-time alerts only make sense during a call; for example an agent who is paused
            // keeps idle or pause alerts but loses any AGENT_TALK_TIME alert here.
            if (!highestPriorityAgent.isOnCall) {
                agentAlerts = agentAlerts?.filter { it.type != CCAlert.CCAlertType.AGENT_TALK_TIME }
            }

            // An empty query shows the plain name; otherwise every match of the query anywhere in
            // the name is highlighted in fuchsia.
            if (queryString.isEmpty()) {
                agentName.text = highestPriorityAgent.attributes.displayName
            } else {
                val highlightColor = ResourceUtils.getColor(agentName.context, R.color.fuchsia)
                val highlightDisplayName = StringHighlighter.highlight(
                    highestPriorityAgent.attributes.displayName, queryString, highlightColor,
                    StringHighlighter.HighlightType.ANY, StringHighlighter.HighlightValidation.NAME)
                agentName.text = highlightDisplayName
            }
            // The avatar picture comes from the contacts cache keyed by the chat user key; when no
            // contact is cached, the loader receives a null picture plus the display name.
            val contactSummary = ContactsCacheManager.getInstance().getContactByKey(
                NGChatUtil.generateUserKey(user.userId)
            )
            imageLoader.loadImageViewAvatar(avatar, contactSummary?.picture,
                highestPriorityAgent.attributes.displayName, null,false)
            // Picks the description from the count of signed-in entries: 3 gives the plural
            // "signed into queues" string with 3, 1 gives the singular string, and 0 hides the
            // description and makes the toggle invisible so the row layout keeps its space.
            val strDescription = when {
                agents.size > 1 -> {
                    toggleQueues.show()
                    StringUtils.getFormattedStringApplayer(R.string.fuzecc_signed_into_queues, agents.size)
                }
                agents.size == 1 -> {
                    toggleQueues.show()
                    StringUtils.getFormattedStringApplayer(R.string.fuzecc_signed_into_queue)
                }
                else -> {
                    toggleQueues.invisible()
                    null
                }
            }
            if (strDescription != null) {
                agentDescription.text = strDescription
                agentDescription.show()
            } else {
                agentDescription.hide()
            }

            // Set only when an active call was bound to the row
            var hasAgentCall = false

            // Uses the first peer that has any active call and that peer's first call; the queue
            // label uses the top entry's queue name, mapped through queuesDescription.
            if (user.isOnCall) {
                val call = highestPriorityAgent.attributes.peers.firstOrNull { !it.calls.isNullOrEmpty() }?.calls?.firstOrNull()
                if (call != null) {
                    hasAgentCall = true
                    callerQueue.text = queuesDescription[highestPriorityAgent.attributes.queueName] ?: highestPriorityAgent.attributes.queueName
                    callerNumber.text = call.callerIdNum
                    callerName.text = call.callerIdName

                    // A connect time of 0 means the call is not yet connected, so the time of the
                    // current state is used instead.
                    val connectTime = if (call.connectTime == 0L) call.currentStateTime else call.connectTime
                    // Converts a wall-clock start into the timer's elapsed-realtime base; for
                    // example if connectTime was 90,000 ms ago, base is elapsedRealtime minus
                    // 90,000 and the timer starts at 1:30.
                    statusTime.base = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - connectTime)
                    statusTime.start()
                    statusTime.show()
                } else {
                    callerQueue.clear()
                    // User is on a call but no call object is attached: a queue call leaves the
                    // number blank, any other call shows the non-queue call label.
                    if (user.onQueueCall()) {
                        callerNumber.clear()
                    }else {
                        callerNumber.text =
                            StringUtils.getFormattedStringApplayer(R.string.fuzeloc_agents_nonqueuecall)
                    }
                    callerName.clear()
                    statusTime.stop()
                    statusTime.invisible()
                }
            } else if (user.isRinging) {
                // Ringing rows show who is calling but no running timer here; the ringing timer is
                // set later from the peer timestamp.
                val ringingCall = highestPriorityAgent.attributes.peers.firstOrNull { !it.ringingCalls.isNullOrEmpty() }?.ringingCalls?.firstOrNull()
                if (ringingCall != null) {
                    callerQueue.text = queuesDescription[highestPriorityAgent.attributes.queueName] ?: highestPriorityAgent.attributes.queueName
                    callerNumber.text = ringingCall.callerIdNum
                    callerName.text = ringingCall.callerIdName
                    statusTime.stop()
                    statusTime.invisible()
                } else {
                    callerQueue.clear()
                    if (!user.onQueueCall()) {
                        callerNumber.text =
                            StringUtils.getFormattedStringApplayer(R.string.fuzeloc_agents_nonqueuecall)
                    } else {
                        callerNumber.clear()
                    }
                    callerName.clear()
                    statusTime.stop()
                    statusTime.invisible()
                }
            } else {
                // Neither on a call nor ringing: all caller fields are cleared and the timer
                // stopped, since a recycled row may still show old values.
                callerQueue.clear()
                callerNumber.clear()
                callerName.clear()
                statusTime.stop()
                statusTime.invisible()
            }

            // Recording state is shown only with the capability and only for the first call of the
            // first peer, regardless of which peer supplied the caller info above.
            if (UserCapabilities.isCCRecordingVisibilityEnabled()) {
                val call = highestPriorityAgent.attributes.peers.firstOrNull()?.calls?.firstOrNull()
                if (call != null) {

                    // RECORDING and PAUSED get their own icon and tooltip text; any other status
                    // falls through to the "recording off" icon and text.
                    when (call.callRecordStatus){
                        QueueCaller.CallRecordStatus.RECORDING -> {
                            recordingStatus.show()
                            recordingStatusText.show()
                            recordingStatus.setImageDrawable(
                                ContextCompat.getDrawable(
                                    recordingStatus.context,
                                    R.drawable.ic_indicator_recording_on
                                )
                            )
                            recordingStatusText.text = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_agents_recording_on_tooltip)
                        }
                        QueueCaller.CallRecordStatus.PAUSED -> {
                            recordingStatus.show()
                            recordingStatusText.show()
                            recordingStatus.setImageDrawable(
                                ContextCompat.getDrawable(
                                    recordingStatus.context,
                                    R.drawable.ic_indicator_recording_paused
                                )
                            )
                            recordingStatusText.text = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_agents_recording_paused_tooltip)
                        }
                        else -> {
                            recordingStatus.show()
                            recordingStatusText.show()
                            recordingStatus.setImageDrawable(
                                ContextCompat.getDrawable(
                                    recordingStatus.context,
                                    R.drawable.ic_indicator_recording_off
                                )
                            )
                            recordingStatusText.text = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_agents_recording_off_tooltip)
                        }
                    }
                } else {
                    // No call on the first peer: icon and text are hidden and the text cleared so
                    // a recycled row shows no stale label.
                    recordingStatus.hide()
                    recordingStatusText.text = ""
                    recordingStatusText.hide()
                }
            }
            else {
                recordingStatus.hide()
                recordingStatusText.text = ""
                recordingStatusText.hide()
            }

            // Total calls taken across every queue entry of the user, including logged-out ones,
            // using each entry's first peer; for example entries with 3, 2 and no peer give "5".
            agentCalls.text = user.agents.sumOf {
                it.attributes.peers.firstOrNull()?.callsTaken ?: 0
            }.toString()

            // A ringing top entry gets the ringing drawable and white text and icons; this branch
            // skips the alert-level background below, so ringing always wins over alerts.
            if (highestPriorityAgent.isRinging) {
                agentRoot.setBackgroundResource(R.drawable.ringing_background)
                iconMonitor.backgroundTintList = ColorStateList.valueOf(
                    ResourceUtils.getColor(iconMonitor.context, R.color.black20)
                )
                iconMonitor.imageTintList = ColorStateList.valueOf(
                    ResourceUtils.getColor(iconMonitor.context, R.color.white)
                )
                iconChat.backgroundTintList = ColorStateList.valueOf(
                    ResourceUtils.getColor(iconChat.context, R.color.black20)
                )
                iconChat.imageTintList = ColorStateList.valueOf(
                    ResourceUtils.getColor(iconChat.context, R.color.white)
                )
                agentName.setTextColor(ResourceUtils.getColor(agentName.context, R.color.white))
                agentDescription.setTextColor(
                    ResourceUtils.getColor(
                        agentName.context,
                        R.color.white
                    )
                )
                agentStatus.setTextColor(ResourceUtils.getColor(agentStatus.context, R.color.white))
                agentCalls.setTextColor(ResourceUtils.getColor(agentCalls.context, R.color.white))
                textChat.setTextColor(ResourceUtils.getColor(textChat.context, R.color.white))
                textMonitor.setTextColor(ResourceUtils.getColor(textMonitor.context, R.color.white))
                callerQueue.setTextColor(ResourceUtils.getColor(callerQueue.context, R.color.white))
                callerNumber.setTextColor(ResourceUtils.getColor(callerNumber.context, R.color.white))
                callerName.setTextColor(ResourceUtils.getColor(callerName.context, R.color.white))
            } else {
                // Non-ringing rows restore the default tints and text colors, undoing any white
                // styling a recycled ringing row left behind.
                iconMonitor.backgroundTintList = ColorStateList.valueOf(
                    ResourceUtils.getColor(iconMonitor.context, R.color.fuzecc_buttons_background)
                )
                iconMonitor.imageTintList = ColorStateList.valueOf(
                    ResourceUtils.getColor(iconMonitor.context, R.color.fuzecc_agent_tint)
                )
                iconChat.backgroundTintList = ColorStateList.valueOf(
                    ResourceUtils.getColor(iconChat.context, R.color.fuzecc_buttons_background)
                )
                iconChat.imageTintList = ColorStateList.valueOf(
                    ResourceUtils.getColor(iconChat.context, R.color.fuzecc_agent_tint)
                )
                agentName.setTextColor(
                    ResourceUtils.getColor(
                        agentName.context,
                        R.color.generic_text_color
                    )
                )
                agentDescription.setTextColor(
                    ResourceUtils.getColor(
                        agentName.context,
                        R.color.generic_description_color
                    )
                )
                agentStatus.setTextColor(
                    ResourceUtils.getColor(
                        agentStatus.context,
                        R.color.generic_text_color
                    )
                )
                agentCalls.setTextColor(
                    ResourceUtils.getColor(
                        agentCalls.context,
                        R.color.generic_text_color
                    )
                )
                textChat.setTextColor(
                    ResourceUtils.getColor(
                        textChat.context,
                        R.color.fuzecc_icons_text
                    )
                )
                textMonitor.setTextColor(
                    ResourceUtils.getColor(
                        textMonitor.context,
                        R.color.fuzecc_icons_text
                    )
                )
                callerQueue.setTextColor(
                    ResourceUtils.getColor(
                        callerQueue.context,
                        R.color.generic_text_color
                    )
                )
                callerNumber.setTextColor(
                    ResourceUtils.getColor(
                        callerNumber.context,
                        R.color.generic_text_color
                    )
                )
                callerName.setTextColor(
                    ResourceUtils.getColor(
                        callerName.context,
                        R.color.generic_text_color
                    )
                )

                // Background color comes from the highest trigger level among the filtered alerts,
                // with a null level counted as 0. For example levels 1 and 3 give 3 and
                // cc_alert_background_3. With no alerts, or a highest level of 0 or above 3, the
                // color follows presence: offline when not logged in, pause when paused, otherwise
                // online.
                agentRoot.setBackgroundColor(
                    ResourceUtils.getColor(
                        agentRoot.context,
                        when (agentAlerts?.map { it.trigger.level ?: 0 }?.maxOrNull() ?: 0) {
                            1 -> R.color.cc_alert_background_1
                            2 -> R.color.cc_alert_background_2
                            3 -> R.color.cc_alert_background_3
                            else -> {
                                when {
                                    !highestPriorityAgent.isUserLoggedIn -> R.color.fuzecc_agent_background_offline
                                    highestPriorityAgent.isUserPaused -> R.color.fuzecc_agent_background_pause
                                    else -> R.color.fuzecc_agent_background_online
                                }
                            }
                        }
                    )
                )
            }

            // Logged-in entries can be chatted with, so the sign-in action is hidden and the chat
            // listener is bound to this user and entry.
            if (highestPriorityAgent.isUserLoggedIn) {
                actionSignIn.hide()

                // Chat is hidden when the generated user key is recognized by isNGUserEntityId,
                // though the listener is still set.
                if (NGChatUtil.isNGUserEntityId(NGChatUtil.generateUserKey(user.userId))) {
                    chatGroup.hide()
                } else {
                    chatGroup.show()
                }

                iconChat.setOnClickListener {
                    onChatClicked(this@SupervisedAgentsListAdapter, highestPriorityAgent, user, it)
                }
            } else {
                chatGroup.hide()
                // Sign-in is offered only for a dynamic entry that is not offline; its tap is
                // forwarded to Callback.onLoginTouched.
                if (!highestPriorityAgent.isUserOffline && highestPriorityAgent.isDynamic) {
                    actionSignIn.show()
                    actionSignIn.setOnClickListener {
                        onLoginClicked(
                            this@SupervisedAgentsListAdapter,
                            user,
                            it
                        )
                    }
                } else {
                    actionSignIn.hide()
                }
            }

            // Always called so the monitor button is shown, hidden or rebound for this user on
            // every bind.
            bindMonitorClick(user.userId, highestPriorityAgent.asAgent, iconMonitor, monitorGroup)

            // The first peer's pause reason, or empty text when there is no peer or no reason,
            // feeds the presence status lookup together with the entry's status priority.
            val pauseReason = highestPriorityAgent.attributes.peers.firstOrNull()?.pauseReason ?: ""
            val statusPair = SITHelpers.getAgentPresenceStatus(
                highestPriorityAgent.agentStatusPriority,
                pauseReason
            )

            agentStatus.text = statusPair.status
            agentStatus.setCompoundDrawablesWithIntrinsicBounds(statusPair.icon, 0, 0, 0)

            // When the status carries a reason, the reason label is shown; otherwise it is hidden
            // by the elvis branch at the end.
            statusPair.reason?.let {
                var reason = it

                with (agentReason) {
                    show()

                    // If two or more of the user's entries are paused and any of them has a
                    // different first-peer pause reason, the multi-reason label replaces the
                    // single reason. For example reasons "Lunch" and "Break" show the multi label;
                    // "Lunch" twice keeps "Lunch".
                    val pausedAgents = user.agents.filter { agent -> agent.isUserPaused }

                    if (pausedAgents.size > 1) {
                        val agentWithDifferentReason = pausedAgents.firstOrNull { agent ->
                            val agentPauseReason = agent.attributes.peers.firstOrNull()?.pauseReason

                            !TextUtils.equals(agentPauseReason, reason)
                        }

                        if (agentWithDifferentReason != null) {
                            reason = StringUtils.get(R.string.fuzeloc_callqueueglobalpausereasonmulti_buttonlabel)
                        }
                    }

                    text = reason
                }
            } ?: agentReason.hide()

            // An idle or pause alert takes precedence over a talk alert; after the filtering
            // above, at most one of the two kinds can remain for a given state.
            val agentIdleAlert = agentAlerts?.firstOrNull { it.type == CCAlert.CCAlertType.AGENT_IDLE_TIME || it.type == CCAlert.CCAlertType.AGENT_PAUSE_TIME }
            val agentTalkAlert = agentAlerts?.firstOrNull { it.type == CCAlert.CCAlertType.AGENT_TALK_TIME }
            if (agentIdleAlert != null) {
                SITHelpers.handleAlert(
                    agentTimeAlertWrapper,
                    agentTimeAlertIcon,
                    agentIdleAlert.trigger?.level ?: 0,
                    agentTimeAlertWrapper.context,
                    statusTime
                ) {
                    callback.onAlertTouched(agentIdleAlert.type, agentIdleAlert.trigger.threshold.toString(), holder.binding.agentTimeAlertIcon)
                }
                // An alert icon centers the timer wrapper; with no alert the wrapper is aligned to
                // the start.
                agentTimeAlertWrapper.gravity = Gravity.CENTER
            } else {
                if (agentTalkAlert != null) {
                    SITHelpers.handleAlert(
                        agentTimeAlertWrapper,
                        agentTimeAlertIcon,
                        agentTalkAlert.trigger?.level ?: 0,
                        agentTimeAlertWrapper.context,
                        statusTime
                    ) {
                        callback.onAlertTouched(
                            CCAlert.CCAlertType.AGENT_TALK_TIME,
                            agentTalkAlert.trigger?.threshold.toString(),
                            agentTimeAlertIcon
                        )
                    }
                    // A talk alert without a bound call hides the wrapper, so the icon does not
                    // appear next to an empty timer.
                    if (!hasAgentCall) {
                        agentTimeAlertWrapper.hide()
                    }
                    agentTimeAlertWrapper.gravity = Gravity.CENTER
                } else {
                    // No alert: level 0 and a no-op touch handler reset the icon state left by a
                    // previous bind.
                    SITHelpers.handleAlert(
                        agentTimeAlertWrapper,
                        agentTimeAlertIcon,
                        0,
                        agentTimeAlertWrapper.context,
                        statusTime
                    ) { /* no op */ }
                    agentTimeAlertWrapper.gravity = Gravity.START
                }
            }

            // Ringing time is measured from the first peer's timestamp, with the same base
            // conversion as above; without a peer the timer is hidden.
            if (highestPriorityAgent.isRinging) {
                statusTime.setTextColor(ResourceUtils.getColor(statusTime.context, R.color.white))

                with(highestPriorityAgent.attributes.peers.firstOrNull()) {
                    if (this == null) {
                        statusTime.hide()
                    } else {
                        statusTime.base = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - timestamp)
                        statusTime.start()

                        agentTimeAlertWrapper.show()
                        statusTime.show()
                    }
                }
            } else if (highestPriorityAgent.isOnCall) {
                val callEntity =
                    highestPriorityAgent.attributes.peers.firstOrNull()?.calls?.firstOrNull()

                if (callEntity != null) {
                    // The base is recomputed only when an idle or pause alert survived filtering;
                    // otherwise the timer keeps the base set in the caller section earlier in this
                    // bind.
                    if (agentIdleAlert != null) {
                        val connectTime =
                            if (callEntity.connectTime == 0L) callEntity.currentStateTime else callEntity.connectTime

                        statusTime.base = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - connectTime)
                        statusTime.start()
                    }

                    // Timer and wrapper stay visible only if the caller section actually bound a
                    // call to this row.
                    if (hasAgentCall) {
                        agentTimeAlertWrapper.show()
                        statusTime.show()
                    } else {
                        agentTimeAlertWrapper.hide()
                        statusTime.hide()
                    }
                } else {
                    statusTime.hide()
                }
            } else {
                // Paused and available entries both count time since the first peer's
                // idleStartTime; without a peer the timer is hidden.
                if (highestPriorityAgent.isUserPaused) {
                    with(highestPriorityAgent.attributes.peers.firstOrNull()) {
                        if (this == null) {
                            statusTime.hide()
                        } else {
                            statusTime.base = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - idleStartTime)
                            statusTime.start()

                            agentTimeAlertWrapper.show()
                            statusTime.show()
                        }
                    }
                } else if (highestPriorityAgent.isUserOffline) {
                    // Offline entries hide both timer and wrapper, so no alert icon stays visible.
                    statusTime.hide()
                    agentTimeAlertWrapper.hide()
                } else if (highestPriorityAgent.isUserAvailable) {
                    with(highestPriorityAgent.attributes.peers.firstOrNull()) {
                        if (this == null) {
                            statusTime.hide()
                        } else {
                            statusTime.base = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - idleStartTime)
                            statusTime.start()

                            agentTimeAlertWrapper.show()
                            statusTime.show()
                        }
                    }
                } else {
                    statusTime.hide()
                }
            }

            // Tapping anywhere on the row is forwarded to Callback.onAgentRowTouched with the
            // user.
            root.setOnClickListener {
                onAgentRowClicked(this@SupervisedAgentsListAdapter, user, it)
            }

            // The cast requires the row to be inflated with an Activity context; the calls count
            // column is hidden on small or portrait screens.
            if (UiUtil.isSmallScreenOrPortrait(root.context as Activity)) {
                agentCalls.hide()
            } else {
                agentCalls.show()
            }
        }
    }

    /**
     * Fills the row's queue container with one sub-row per given entry, mirroring the main row's
     * caller, status, alert and timer logic per queue, with separators between sub-rows.
     */
    private fun bindQueuesRows(binding: ContactcenterMyAgentsTableItemBinding,
                               userId: String, agents: List<SupervisedAgent>, alerts: List<CCAlert>) {
        // The inflater comes from the container's own context so sub-rows get the same theme as
        // the row.
        val inflater =
            binding.queuesList.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                    LayoutInflater

        with(binding.queuesList) {
            // Clears the sub-rows of a previous bind first; without this, each rebind would append
            // duplicate rows.
            removeAllViews()

            val last = agents.lastIndex

            agents.forEachIndexed { i, agent ->
                val rootView = inflater.inflate(R.layout.contactcenter_agent_queue_item, null)
                val queueBinding = ContactcenterAgentQueueItemBinding.bind(rootView)
                // Same per-queue alert filtering as the main row, by agent id and queue name,
                // dropping idle and pause alerts while offline, on a call or ringing.
                var queueAlerts = alerts.filter { it.entityIdentifiers.agentId == agent.id &&
                        it.entityIdentifiers.queueName == agent.attributes.queueName }
                if (agent.isUserOffline || agent.isOnCall || agent.isRinging) {
                    queueAlerts =
                        queueAlerts.filter { it.type != CCAlert.CCAlertType.AGENT_IDLE_TIME && it.type != CCAlert.CCAlertType.AGENT_PAUSE_TIME }
                }

                queueBinding.queueName.text =
                    queuesDescription[agent.attributes.queueName] ?: agent.attributes.queueName

                // The extension label is set only when a first peer exists; otherwise the label
                // keeps its inflated text.
                agent.attributes.peers.firstOrNull()?.let { peer ->
                    queueBinding.extension.text = SITHelpers.getAgentExtensionAndEndpoint(peer)
                }

                // hasAgentCall marks a ringing or on-call entry; hasNotCallSetup marks such an
                // entry that has no call object, and together they decide below whether caller
                // fields and timer are cleared.
                var hasAgentCall = false
                var hasNotCallSetup = false

                // An on-call entry with a call shows its caller and a running timer from the
                // connect time, with the same 0 fallback to the current state time.
                if (agent.isOnCall) {
                    hasAgentCall = true

                    val call = agent.attributes.peers.firstOrNull()?.calls?.firstOrNull()
                    if (call != null) {
                        queueBinding.callerNumber.text = call.callerIdNum
                        queueBinding.callerName.text = call.callerIdName

                        val connectTime =
                            if (call.connectTime == 0L) call.currentStateTime else call.connectTime

                        queueBinding.statusTime.base = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - connectTime)
                        queueBinding.statusTime.start()
                        queueBinding.statusTime.show()
                    } else {
                        // No call on this entry: looks across all of the user's entries for one
                        // whose first peer has a call and labels the row with that queue, or the
                        // non-queue call text when none is found.
                        val agentOnCall =
                            agents.firstOrNull { !it.attributes.peers.firstOrNull()?.calls.isNullOrEmpty() }
                        val queueName = agentOnCall?.attributes?.queueName
                        queueBinding.callerNumber.text = if (queueName.isNullOrEmpty()) {
                            StringUtils.getFormattedStringApplayer(R.string.fuzeloc_agents_nonqueuecall)
                        } else {
                            StringUtils.getFormattedStringApplayer(R.string.fuzecc_queue_call, queueName)
                        }
                        hasNotCallSetup = true
                    }
                } else if (agent.isRinging) {
                    hasAgentCall = true

                    // Ringing sub-rows show the caller of the first ringing call of the first peer
                    // that has one, with the timer stopped.
                    agent.attributes.peers.firstOrNull {
                        !it.ringingCalls.isNullOrEmpty()
                    }?.ringingCalls?.firstOrNull()?.let { call ->
                        queueBinding.callerNumber.text = call.callerIdNum
                        queueBinding.callerName.text = call.callerIdName
                        queueBinding.statusTime.stop()
                        queueBinding.statusTime.invisible()
                    } ?: run {
                        queueBinding.callerNumber.clear()
                        hasNotCallSetup = true
                    }
                } else {
                    queueBinding.callerNumber.clear()
                }

                // Idle rows and rows without call data lose caller name and timer here, so only
                // rows with a bound call keep them.
                if (!hasAgentCall || hasNotCallSetup) {
                    queueBinding.callerName.clear()
                    queueBinding.statusTime.stop()
                    queueBinding.statusTime.invisible()
                }

                // Calls taken on this queue alone, from the first peer, or "0" without a peer.
                queueBinding.queueCalls.text = agent.attributes.peers.firstOrNull()?.callsTaken?.toString() ?: "0"

                // Ringing sub-rows get the ringing background and white text; other sub-rows
                // restore default colors and use the alert-level background.
                if (agent.isRinging) {
                    queueBinding.queueRoot.setBackgroundResource(R.drawable.ringing_background)
                    queueBinding.queueName.setTextColor(
                        ResourceUtils.getColor(
                            queueBinding.queueName.context,
                            R.color.white
                        )
                    )
                    queueBinding.extension.setTextColor(
                        ResourceUtils.getColor(
                            queueBinding.queueName.context,
                            R.color.white
                        )
                    )
                    queueBinding.queueStatus.setTextColor(
                        ResourceUtils.getColor(
                            queueBinding.queueStatus.context,
                            R.color.white
                        )
                    )
                    queueBinding.queueCalls.setTextColor(
                        ResourceUtils.getColor(
                            queueBinding.queueCalls.context,
                            R.color.white
                        )
                    )
                    queueBinding.callerNumber.setTextColor(
                        ResourceUtils.getColor(
                            queueBinding.callerNumber.context,
                            R.color.white
                        )
                    )
                    queueBinding.callerName.setTextColor(
                        ResourceUtils.getColor(
                        queueBinding.callerName.context,
                        R.color.white
                        )
                    )
                    queueBinding.statusTime.setTextColor(
                        ResourceUtils.getColor(
                        queueBinding.statusTime.context,
                        R.color.white
                        )
                    )
                } else {
                    queueBinding.queueName.setTextColor(
                        ResourceUtils.getColor(
                            queueBinding.queueName.context,
                            R.color.generic_text_color
                    )
                    )
                    queueBinding.extension.setTextColor(
                        ResourceUtils.getColor(
                            queueBinding.queueName.context,
                            R.color.generic_description_color
                    )
                    )
                    queueBinding.queueStatus.setTextColor(
                        ResourceUtils.getColor(
                            queueBinding.queueStatus.context,
                            R.color.generic_text_color
                        )
                    )
                    queueBinding.queueCalls.setTextColor(
                        ResourceUtils.getColor(
                            queueBinding.queueCalls.context,
                            R.color.generic_text_color
                        )
                    )
                    queueBinding.callerNumber.setTextColor(
                        ResourceUtils.getColor(
                            queueBinding.callerNumber.context,
                            R.color.generic_text_color
                        )
                    )
                    queueBinding.callerName.setTextColor(
                        ResourceUtils.getColor(
                            queueBinding.callerName.context,
                            R.color.generic_description_color
                        )
                    )
                    queueBinding.statusTime.setTextColor(
                        ResourceUtils.getColor(
                            queueBinding.statusTime.context,
                            R.color.generic_text_color
                        )
                    )

                    // Same level-to-color rule as the main row: highest trigger level 1 to 3 picks
                    // an alert color, anything else falls back to presence colors.
                    queueBinding.queueRoot.setBackgroundColor(
                        ResourceUtils.getColor(
                            queueBinding.queueRoot.context,
                            when (queueAlerts.map { it.trigger.level ?: 0 }.maxOrNull() ?: 0) {
                                1 -> R.color.cc_alert_background_1
                                2 -> R.color.cc_alert_background_2
                                3 -> R.color.cc_alert_background_3
                                else -> {
                                    when {
                                        !agent.isUserLoggedIn -> R.color.fuzecc_agent_background_offline
                                        agent.isUserPaused -> R.color.fuzecc_agent_background_pause
                                        else -> R.color.fuzecc_agent_background_online
                                    }
                                }
                            }
                        )
                    )
                }

                val pauseReason = agent.attributes.peers.firstOrNull()?.pauseReason ?: ""
                val statusPair = SITHelpers.getAgentPresenceStatus(
                    agent.agentStatusPriority,
                    pauseReason
                )

                queueBinding.queueStatus.text = statusPair.status
                queueBinding.queueStatus.setCompoundDrawablesWithIntrinsicBounds(
                    statusPair.icon,
                    0,
                    0,
                    0
                )
                // The per-queue reason is shown as returned, without the multi-reason check used
                // on the main row.
                statusPair.reason?.run {
                    queueBinding.queueReason.show()
                    queueBinding.queueReason.text = this
                } ?: queueBinding.queueReason.hide()

                val agentIdleAlert = queueAlerts.firstOrNull { it.type == CCAlert.CCAlertType.AGENT_IDLE_TIME || it.type == CCAlert.CCAlertType.AGENT_PAUSE_TIME }
                val agentTalkAlert = queueAlerts.firstOrNull { it.type == CCAlert.CCAlertType.AGENT_TALK_TIME }

                // Idle or pause alerts win over talk alerts, and no alert resets the icon with
                // level 0 and start gravity.
                if (agentIdleAlert != null) {
                    SITHelpers.handleAlert(
                        queueBinding.queueTimeAlertWrapper,
                        queueBinding.queueTimeAlertIcon,
                        agentIdleAlert.trigger?.level ?: 0,
                        queueBinding.queueTimeAlertWrapper.context,
                        queueBinding.statusTime
                    ) {
                        callback.onAlertTouched(agentIdleAlert.type, agentIdleAlert.trigger.threshold.toString(), queueBinding.queueTimeAlertIcon)
                    }
                    queueBinding.queueTimeAlertWrapper.gravity = Gravity.CENTER
                } else {
                    if (agentTalkAlert != null) {
                        SITHelpers.handleAlert(
                            queueBinding.queueTimeAlertWrapper,
                            queueBinding.queueTimeAlertIcon,
                            agentTalkAlert.trigger?.level ?: 0,
                            queueBinding.queueTimeAlertWrapper.context,
                            queueBinding.statusTime
                        ) {
                            callback.onAlertTouched(
                                CCAlert.CCAlertType.AGENT_TALK_TIME,
                                agentTalkAlert.trigger?.threshold.toString(),
                                queueBinding.queueTimeAlertIcon
                            )
                        }
                        queueBinding.queueTimeAlertWrapper.gravity = Gravity.CENTER
                    } else {
                        SITHelpers.handleAlert(
                            queueBinding.queueTimeAlertWrapper,
                            queueBinding.queueTimeAlertIcon,
                            0,
                            queueBinding.queueTimeAlertWrapper.context,
                            queueBinding.statusTime
                        ) { /* no op */ }
                        queueBinding.queueTimeAlertWrapper.gravity = Gravity.START
                    }
                }

                // Timer rules match the main row: ringing uses the peer timestamp, on-call uses
                // connect time, paused and available use idleStartTime, offline hides it.
                if (agent.isRinging) {
                    queueBinding.statusTime.setTextColor(ResourceUtils.getColor(queueBinding.statusTime.context, R.color.white))

                    agent.attributes.peers.firstOrNull()?.run {
                        queueBinding.statusTime.base = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - timestamp)
                        queueBinding.statusTime.start()

                        queueBinding.queueTimeAlertWrapper.show()
                        queueBinding.statusTime.show()
                    } ?: queueBinding.statusTime.hide()
                } else if (agent.isOnCall) {
                    val callEntity = agent.attributes.peers.firstOrNull()?.calls?.firstOrNull()
                    if (callEntity != null) {
                        // The base is reset only when an idle or pause alert remains; otherwise
                        // the base set in the on-call branch above stays.
                        if (agentIdleAlert != null) {
                            val connectTime =
                                if (callEntity.connectTime == 0L) callEntity.currentStateTime else callEntity.connectTime
                            queueBinding.statusTime.base =
                                SystemClock.elapsedRealtime() - (System.currentTimeMillis() - connectTime)
                            queueBinding.statusTime.start()
                        }

                        if (hasAgentCall) {
                            queueBinding.queueTimeAlertWrapper.show()
                            queueBinding.statusTime.show()
                        } else {
                            queueBinding.queueTimeAlertWrapper.hide()
                            queueBinding.statusTime.hide()
                        }
                    } else {
                        queueBinding.statusTime.hide()
                    }
                } else {
                    if (agent.isUserPaused) {
                        agent.attributes.peers.firstOrNull()?.run {
                            queueBinding.statusTime.base = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - idleStartTime)
                            queueBinding.statusTime.start()

                            queueBinding.queueTimeAlertWrapper.show()
                            queueBinding.statusTime.show()
                        } ?: queueBinding.statusTime.hide()
                    } else if (agent.isUserOffline) {
                        queueBinding.statusTime.hide()
                    } else if (agent.isUserAvailable) {
                        agent.attributes.peers.firstOrNull()?.run {
                            queueBinding.statusTime.base = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - idleStartTime)
                            queueBinding.statusTime.start()

                            queueBinding.queueTimeAlertWrapper.show()
                            queueBinding.statusTime.show()
                        } ?: queueBinding.statusTime.hide()
                    } else {
                        queueBinding.statusTime.hide()
                    }
                }

                // Same Activity-context requirement as the main row; queue call counts are hidden
                // on small or portrait screens.
                if (UiUtil.isSmallScreenOrPortrait(queueBinding.queueRoot.context as Activity)) {
                    queueBinding.queueCalls.hide()
                } else {
                    queueBinding.queueCalls.show()
                }

                // Each sub-row reports its own entry through Callback.onQueueRowTouched.
                queueBinding.queueRoot.setOnClickListener {
                    onQueueRowClicked(this@SupervisedAgentsListAdapter, agent, it)
                }

                addView(rootView)
                // A separator follows every sub-row except the last; for example 3 entries give
                // rows 0, 1, 2 with separators after 0 and 1, five children in total.
                if (i < last) {
                    addView(inflater.inflate(R.layout.contaccenter_separator, null))
                }
            }
        }
    }

    /**
     * Decides whether the monitor button is shown and what its tap does. It requires an on-call
     * entry whose user key isNGUserEntityId rejects, then either uses the call already known on
     * the first peer or fetches the user's calls on tap.
     */
    private fun bindMonitorClick(userId: String, agent: Agent, actionMonitor: View, monitorGroup: View) {
        if (agent.isOnCall && !NGChatUtil.isNGUserEntityId(NGChatUtil.generateUserKey(userId))) {
            // Takes the first call of the first peer, or null when that peer has no calls.
            val call = (agent.peers[0] as Agent.Peer).calls?.takeIf { it.isNotEmpty() }?.get(0)

            // With a known call and the SIT capability, the options dialog opens directly with
            // that call id and the SIT listen, whisper and join capabilities.
            if (call != null && UserCapabilities.isSITLWJEnabled()) {
                monitorGroup.show()

                actionMonitor.setOnClickListener {
                    val context = it.context

                    LWJUtils.showCallMonitorOptions(true,
                        context, call.id, agent.displayName, monitorModeManager,
                        UserCapabilities.isSITCallListenEnabled(),
                        UserCapabilities.isSITCallWhisperEnabled(),
                        UserCapabilities.isSITCallJoinEnabled(),
                        agent, call.getOtherUserName(), agent.queueName, actionFrom)
                }
            } else if (UserCapabilities.isLWJEnabled() && monitorModeManager.isDirectReport(userId)) {
                // Without a usable call, direct reports can still be monitored: the call is
                // fetched on tap and the dialog uses the general listen, whisper and join
                // capabilities.
                monitorGroup.show()

                actionMonitor.setOnClickListener {
                    val context = it.context

                    // The request is asynchronous; the context is captured from the tapped view
                    // before the call so the callback can open the dialog later.
                    NetworkManager.getInstance().synapseService.getCalls(userId, object: retrofit2.Callback<FuzeResponse<List<Calls>>> {
                        override fun onFailure(call: Call<FuzeResponse<List<Calls>>>, t: Throwable) {
                            // A failed request is only logged; no dialog opens and nothing is
                            // shown to the user.
                            LogUtils.getInstance().error("SupervisorAgentListAdapter", "getCalls failed", t)
                        }

                        override fun onResponse(call: Call<FuzeResponse<List<Calls>>>, response: Response<FuzeResponse<List<Calls>>>) {
                            // Logs only whether any call came back; when the body or its list is
                            // empty, no dialog is opened.
                            val calls = response.body()?.data?.firstOrNull()
                            LogUtils.getInstance().info("SupervisorAgentListAdapter", "getCalls has calls: ${calls != null} ")

                            response.body()?.data?.firstOrNull()?.let {
                                LWJUtils.showCallMonitorOptions(false,
                                    context, it.id, agent.displayName, monitorModeManager,
                                    UserCapabilities.isCallListenEnabled(),
                                    UserCapabilities.isCallWhisperEnabled(),
                                    UserCapabilities.isCallJoinEnabled(),
                                    agent, it.attributes.getOtherUserName(), agent.queueName, actionFrom)
                            }
                        }
                    })
                }
            } else {
                // Neither condition holds, so the button group is hidden.
                monitorGroup.hide()
            }

        } else {
            // Not on a call, or a rejected user key: the group is hidden and the listener cleared
            // so a recycled row cannot open the dialog.
            monitorGroup.hide()
            actionMonitor.setOnClickListener(null)
        }
    }

    /**
     * Replaces the alerts without notifying; rows change only on the next bind, unlike
     * updateAlerts.
     */
    fun setAlerts(alerts: List<CCAlert>?) {
        this.agentsAlerts = alerts ?: emptyList()
    }

    /**
     * Only the change from a non-empty to an empty query redraws here, so removing a search
     * restores plain names; other changes just update the field used by later binds.
     */
    fun setQuery(query: String) {
        val shouldRefreshIfEmpty = queryString.isNotEmpty() && query.isEmpty()

        queryString = query

        if (shouldRefreshIfEmpty) {
            this.notifyDataSetChanged()
        }
    }

    /**
     * Diffs against the old list only when no search is active and the old list is non-empty; the
     * list is swapped before dispatching so rebinds read the new data. Otherwise every row is
     * redrawn.
     */
    fun setUsers(users: List<SupervisedUser>) {
        if (queryString.isEmpty() && (usersList.isNotEmpty())) {
            val diffCallback = SupervisedUserDiffCallback(usersList, users)
            val diffResult = DiffUtil.calculateDiff(diffCallback)

            usersList = users
            diffResult.dispatchUpdatesTo(this)
        } else {
            usersList = users
            this.notifyDataSetChanged()
        }
    }

    /**
     * Computes the alerts that changed, present in one list but not the other, by CCAlert
     * equality. For example old A, B and new B, C give A and C, and only rows affected by those
     * two are redrawn.
     */
    fun updateAlerts(alerts: List<CCAlert>?) {
        // Alerts that we have but not in the new alerts
        val newAlerts = ArrayList(agentsAlerts?.filter {
            alerts?.contains(it) == false })

        // New alerts that we didn't have
        newAlerts.addAll(ArrayList(alerts.orEmpty().filter {
            agentsAlerts?.contains(it) == false }))

        // A null input is stored as an empty list, matching setAlerts.
        agentsAlerts = alerts ?: emptyList()

        // A row is redrawn when any changed alert's agent id matches any of the user's entries,
        // regardless of queue name.
        usersList.forEachIndexed { index, user ->
            if (newAlerts.any { alert ->
                user.agents.any { alert.entityIdentifiers.agentId == it.id } }) {
                this.notifyItemChanged(index)
            }
        }
    }

    /**
     * Forwards a queue sub-row tap to the host with that queue's entry.
     */
    private fun onQueueRowClicked(adapter: SupervisedAgentsListAdapter, it: SupervisedAgent, view: View) {
        adapter.callback.onQueueRowTouched(it)
    }

    /**
     * Toggles expansion directly on the views without a rebind, keeping expandedUsers in step so
     * later binds restore the same state; any open tooltip is cleared first.
     */
    private fun onToggleQueuesClicked(adapter: SupervisedAgentsListAdapter, binding: ContactcenterMyAgentsTableItemBinding,
                                          user: SupervisedUser, view: View) {
        with(adapter) {
            callback.clearToolTip()
            with(binding) {
                // The current visibility decides the direction: visible collapses and removes the
                // id, hidden expands and adds it.
                if (queuesList.isVisible) {
                    toggleQueues.setImageDrawable(
                        ContextCompat.getDrawable(
                            toggleQueues.context,
                            R.drawable.ic_cc_expand
                        )
                    )
                    queuesList.hide()
                    expandedUsers.remove(user.userId)
                } else {
                    toggleQueues.setImageDrawable(
                        ContextCompat.getDrawable(
                            toggleQueues.context,
                            R.drawable.ic_cc_collapse
                        )
                    )
                    queuesList.show()
                    expandedUsers.add(user.userId)
                }
            }
        }
    }

    /**
     * Records the chat action with actionFrom, then opens a chat with the user's generated key: as
     * a bus event for an in-place pane on tablets in landscape, otherwise as a new activity.
     */
    private fun onChatClicked(adapter: SupervisedAgentsListAdapter, it: SupervisedAgent,
                              user: SupervisedUser, view: View) {
        with(adapter) {
            MixPanelManager.getInstance()
                .trackSupervisionEvent(MixPanelManager.OPEN_CHAT, actionFrom)
            // Uses the root view's context to check the layout mode; the activity path below
            // starts from the tapped view's context.
            if (UiUtil.isTabletAndInLandscape(view.rootView.context)) {
                BusProvider.getInstance().post(
                    ShowChatRequestedEvent(
                        -1L,
                        it.attributes.displayName,
                        null,
                        null,
                        NGChatUtil.generateUserKey(user.userId),
                        null,
                        false
                    )
                )
            } else {
                val intent = IntentUtils.buildIntentContactChatView(
                    -1L,
                    it.attributes.displayName,
                    null,
                    NGChatUtil.generateUserKey(user.userId),
                    null,
                    false
                )
                view.context.startActivity(intent)
            }
        }
    }

    /**
     * Forwards a sign-in tap to the host, which performs the actual sign-in.
     */
    private fun onLoginClicked(adapter: SupervisedAgentsListAdapter,
                               user: SupervisedUser, view: View) {
        with(adapter) {
            callback.onLoginTouched(user)
        }
    }

    /**
     * Forwards a tap on the user's row to the host.
     */
    private fun onAgentRowClicked(adapter: SupervisedAgentsListAdapter,
                                  user: SupervisedUser, view: View) {
        with(adapter) {
            callback.onAgentRowTouched(user)
        }
    }
}
