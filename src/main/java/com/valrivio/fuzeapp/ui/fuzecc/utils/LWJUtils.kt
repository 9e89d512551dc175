/*
 * Shows the monitoring choices for a call and starts the chosen mode. The options appear only when
 * this device is the active device for calls. The call's current monitor state is looked up
 * through FuzeManager's monitor manager. If the current user is already monitoring this call, the
 * call screen is brought forward instead. If another supervisor is monitoring it, or the user is
 * monitoring some other call, a toast explains why nothing happens. Listen-only permission starts
 * listening at once. Otherwise a bottom sheet lists the enabled modes, and tapping one calls
 * startMonitoring on the passed monitorManager with the matching CallMonitorStatus.
 */
package com.valrivio.fuzeapp.ui.fuzecc.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.controller.MonitorModeManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitorStatus
import com.valrivio.fuzeapp.ui.base.bottomsheets.BottomSheetIconAdapter
import com.valrivio.fuzeapp.ui.base.bottomsheets.BottomSheetIconAdapter.BottomSheetIconItem
import com.valrivio.fuzeapp.ui.base.bottomsheets.BottomSheetIconAdapter.ClickListener
import com.valrivio.fuzeapp.ui.calls.views.CallActivity
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog
import com.valrivio.fuzeapp.util.show
import com.valrivio.fuzeapp.util.StringUtils

object LWJUtils {

    /**
     * JvmStatic lets Java callers invoke this on LWJUtils directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun showCallMonitorOptions(
        isQueueCall: Boolean,
        context: Context,
        callId: String,
        name: String,
        monitorManager: MonitorModeManager,
        isListenEnabled: Boolean,
        isWhisperEnabled: Boolean,
        isJoinEnabled: Boolean,
        agent: Agent?,
        queueName: String?,
        callerName: String?,
        callerNumber: String?
    ) {
        var isCallMonitored = false
        if (SettingManager.getInstance().globalSettings.isActiveDeviceForCalls) {
            val callData = FuzeManager.getInstance().monitorModeManager.getCallByCallMonitorId(callId)

            // Any one of the three monitor attributes marks the call as monitored; a null callData
            // leaves every safe call null, so the flag stays false.
            if (callData?.attributes?.monitorStatus != null || callData?.attributes?.monitoringUserId != null
                    || callData?.attributes?.monitoringUsername != null) {
                isCallMonitored = true

                // The monitoring user id is a String, so wardenId is converted before comparing; a
                // match means the current user is the monitor.
                if(callData?.attributes?.monitoringUserId == SettingManager.getInstance().wardenAccountConfig.wardenId.toString()) {
                    CallActivity.bringCallActivityToForeground(context)
                    return
                }
            }

            // The first message covers another supervisor on this call; the second covers the user
            // already monitoring a call, per monitorManager.
            if (isCallMonitored || monitorManager.isUserMonitoringCall()) {
                Toast.makeText(context, context.getString(if (isCallMonitored) R.string.fuzeloc_agents_othersupmonitor else
                    R.string.call_monitor_already_monitoring_one_call), Toast.LENGTH_LONG).show()
                return
            }

            // With listen true and the other two false, no sheet is shown; with listen and whisper
            // both true, the sheet offers two rows.
            if (isListenEnabled && !isWhisperEnabled && !isJoinEnabled) {
                monitorManager.startMonitoring(
                    isQueueCall, agent, callId, CallMonitorStatus.LISTENING,
                    callerName, callerNumber
                )
                return
            }

            val bottomSheetDialog = FuzeBottomSheetDialog(context)
            // With all three flags false, the sheet opens with an empty list.
            val menuList: ArrayList<BottomSheetIconItem> = arrayListOf()

            if (isListenEnabled) {
                // Item ids 1, 2 and 3 must match the branches in the click listener below.
                val listenItem = BottomSheetIconItem(R.drawable.ic_call_listen, context.getString(R.string.fuzeloc_chat_lwjlisten), 1)
                menuList.add(listenItem)
            }

            if (isWhisperEnabled) {
                // The whisper label is formatted with the name passed in.
                val whisperItem = BottomSheetIconItem(R.drawable.ic_call_whisper, StringUtils.getFormattedStringApplayer(R.string.call_lwj_whisper_to, name), 2)
                menuList.add(whisperItem)
            }

            if (isJoinEnabled) {
                val joinItem = BottomSheetIconItem(R.drawable.ic_call_join, context.getString(R.string.fuzeloc_chat_lwjjoin), 3)
                menuList.add(joinItem)
            }
            val clickListener = object : ClickListener {
                override fun onItemClicked(item: BottomSheetIconItem) {
                    when (item.id) {
                        1 -> monitorManager.startMonitoring(
                            isQueueCall, agent, callId, CallMonitorStatus.LISTENING,
                            callerName, callerNumber
                        )
                        2 -> monitorManager.startMonitoring(
                            isQueueCall, agent, callId, CallMonitorStatus.WHISPERING,
                            callerName, callerNumber
                        )
                        3 -> monitorManager.startMonitoring(
                            isQueueCall, agent, callId, CallMonitorStatus.JOINED,
                            callerName, callerNumber
                        )
                    }
                    // Runs after any click, including an id that matches no branch.
                    bottomSheetDialog.dismiss()
                }
            }
            val bottomSheetIconAdapter = BottomSheetIconAdapter(menuList, clickListener, false)
            // The cast needs an Activity context; any other Context throws ClassCastException
            // here.
            val view = (context as Activity).layoutInflater.inflate(R.layout.bottom_sheet_main, null)
            val rvActionlist = view.findViewById<View>(R.id.recyclerView) as RecyclerView
            rvActionlist.setHasFixedSize(true)
            rvActionlist.layoutManager = LinearLayoutManager(context)
            rvActionlist.adapter = bottomSheetIconAdapter

            // The header is filled and shown only when both name and queueName are non-empty.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(queueName)) {
                val llHeader = view.findViewById<View>(R.id.header) as LinearLayout
                val tvHeaderText = view.findViewById<View>(R.id.header_text) as FuzeTextView
                val headerString = StringUtils.getFormattedStringApplayer(
                    R.string.lwj_monitor_mode_picker_title, name,
                    queueName
                )
                tvHeaderText.text = headerString
                llHeader.show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
        } else {
            // Reached when this device is not the active device for calls, so no monitoring option
            // is offered.
            Toast.makeText(context, context.getString(R.string.lkid_active_on_another_device_msg), Toast.LENGTH_LONG).show()
        }
    }
}
