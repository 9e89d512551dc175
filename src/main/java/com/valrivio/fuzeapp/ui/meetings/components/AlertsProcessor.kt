/*
 * Keeps a stack of alert banners in step with the native alerts manager, and shows short-lived
 * custom banners. The constructor subscribes a sink to alerts manager events and then reloads the
 * current alerts. Collection-changed events add banners for new alerts and remove banners for
 * removed ones, while launch-url events open a browser chooser. Each banner is an inflated
 * AlertViewBinding root, tagged with its Alert (or with a String for custom banners), tracked in
 * alertLayouts and placed in the alerts_frame found inside alertView. stop() undoes the
 * subscription.
 */
package com.valrivio.fuzeapp.ui.meetings.components

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.databinding.AlertViewBinding
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs
import com.valrivio.fuzeapp.util.ExecuteUtils
import com.valrivio.fuzeapp.util.IntentUtils
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import com.valrivio.fuzemeeting.applayer.AppLayer
import com.valrivio.fuzemeeting.applayer.model.Alert
import com.valrivio.fuzemeeting.applayer.model.AlertsManagerEvent
import com.valrivio.fuzemeeting.applayer.model.Application
import com.valrivio.fuzemeeting.dispatch.EventSink
import com.valrivio.fuzemeeting.jni.alerts.CAlertsManagerEvent
import com.valrivio.fuzemeeting.jni.alerts.IAlert
import com.valrivio.fuzemeeting.util.Utils

class AlertsProcessor(val context: Context) {
    /**
     * Set only by showAlert, to the AlertMessage of the latest banner it built, and never cleared
     * here.
     */
    var currentNotification: AlertMessage? = null
    /**
     * Root view holding alerts_frame; while it is null, showAlert and showCustomAlert build
     * nothing, and frame removals do nothing.
     */
    var alertView: View? = null
    /**
     * Each native event arrives as a raw handle, which is wrapped in AlertsManagerEvent to read
     * the added and removed alerts or the URL.
     */
    private val alertManagerSink = object: EventSink() {
        override fun onEvent(
            handle: Long,
            eventType: Int,
            paramSize1: Long,
            paramSize2: Int,
            paramExtras: Long,
            userData: Any?
        ) {
            Utils.logEventMsg(
                "AlertsProcessor",
                "onAlertsManagerEvent",
                handle,
                eventType,
                paramSize1,
                paramSize2,
                paramExtras
            )
            // Event types other than the two handled here are ignored.
            when (CAlertsManagerEvent.EventType.swigToEnum(eventType)) {
                CAlertsManagerEvent.EventType.AlertsCollectionChanged -> {
                    val event = AlertsManagerEvent(handle)
                    // Adding runs before removing, so an alert listed as both added and removed in
                    // one event ends with no banner.
                    showAlerts(event.addedAlerts)
                    removeAlerts(event.removedAlerts)
                }

                CAlertsManagerEvent.EventType.LaunchUrl -> {
                    val event = AlertsManagerEvent(handle)
                    IntentUtils.openUrlOnBrowserWithChoice(context, event.url)
                }

                else -> {}
            }
        }
    }
    /**
     * Banner roots currently shown for manager alerts plus custom ones; containsAlertLayout reads
     * it to skip duplicates.
     */
    private val alertLayouts = ArrayList<RelativeLayout>()
    /**
     * A String tag, so the `as? Alert` casts yield null and custom banners never match a manager
     * alert.
     */
    private val customAlertTag = "custom"

    /**
     * The subscription is made before the reload, so changes that arrive after the initial read
     * still reach the sink.
     */
    init {
        Application().alertsManager_.subscribeForEvents(alertManagerSink)
        reloadAlerts()
    }

    private fun containsAlertLayout(alert: Alert): Boolean {
        // Every tracked layout is compared. The match is on uniqueId, ignoring case.
        // Custom alerts carry a String tag, so the cast yields null and they never match.
        for (layout in alertLayouts) {
            val doc = layout.tag as? Alert
            if (doc?.uniqueId?.compareTo(alert.uniqueId, ignoreCase = true) == 0) return true
        }
        return false
    }

    /**
     * Only detaches the view from alerts_frame; the caller must also drop it from alertLayouts.
     */
    private fun removeAlertLayout(layout: RelativeLayout) {
        alertView?.let { alertsFrame ->
            val v = alertsFrame.findViewById<ViewGroup>(R.id.alerts_frame)
            v?.let {
                it.removeView(layout)
            }
        }
    }

    /**
     * Detaches and forgets every tracked banner, then rebuilds from the manager's current list and
     * releases the manager handle afterwards.
     */
    private fun reloadAlerts() {
        alertLayouts.forEach {
            removeAlertLayout(it)
        }
        alertLayouts.clear()

        val alertsManager = Application().alertsManager_
        val alerts = alertsManager.alerts
        showAlerts(alerts)
        alertsManager.release()
    }

    /**
     * An alert is shown only if AlertMessage has a notification for its id and no tracked banner
     * has the same uniqueId; if the same uniqueId arrives twice, the second is skipped.
     */
    private fun showAlerts(addedAlerts: Array<Alert>) {
        addedAlerts.forEach {
            val notification = AlertMessage.getNotificationOfType(it.id)
            if (!containsAlertLayout(it) && notification != null) {
                showAlert(it, notification)
            }
        }
    }

    /**
     * Matches are gathered into a separate list and removed after the loops, so alertLayouts is
     * not changed while it is being iterated; uniqueId is compared ignoring case.
     */
    private fun removeAlerts(removedAlerts: Array<Alert>) {
        val alertsToRemove = ArrayList<RelativeLayout>()
        removedAlerts.forEach { alert ->
            alertLayouts.forEach {
                val taggedAlert = it.tag as? Alert
                if (taggedAlert?.uniqueId?.compareTo(alert.uniqueId, ignoreCase = true) == 0) {
                    removeAlertLayout(it)
                    alertsToRemove.add(it)
                }
            }
        }
        alertLayouts.removeAll(alertsToRemove)
    }

    /**
     * Applies the notification's action to every current alert of the same type as the clicked
     * one, e.g. action 2 calls doAction2 on all three alerts of that type; any other action value
     * does nothing, and no view is removed here.
     */
    private fun performGroupAction(alert: Alert, notification: AlertMessage, v: View) {
        val alertsManager = Application().alertsManager_
        val alertsCollection = alertsManager.alerts

        alertsCollection.forEach {
            if (it.type == alert.type) {
                when (notification.action) {
                    1 -> {
                        it.doAction1()
                    }
                    2 -> {
                        it.doAction2()
                    }
                }
            }
        }
        // The fetched array and the manager handle are both released once the loop is done.
        AppLayer.releaseArray(alertsCollection)
        alertsManager.release()
    }

    /**
     * Detaches the banner first, then tells the alert it was dismissed; the layout stays in
     * alertLayouts.
     */
    private fun dismissAlert(alertsFrame: ViewGroup?, binding: AlertViewBinding, alert: Alert, v: View) {
        alertsFrame?.let {
            it.removeView(binding.root)
        }
        alert.dismiss()
    }

    /**
     * Runs the alert's first action, then detaches its banner from the frame.
     */
    private fun onPrimaryButtonClick(alert: Alert, alertsFrame: ViewGroup?, binding: AlertViewBinding, v: View) {
        alert.doAction1()
        alertsFrame?.let {
            it.removeView(binding.root)
        }
    }

    /**
     * Same as the primary click but runs the second action.
     */
    private fun onSecondaryButtonClick(alert: Alert, alertsFrame: ViewGroup?, binding: AlertViewBinding, v: View) {
        alert.doAction2()
        alertsFrame?.let {
            it.removeView(binding.root)
        }
    }

    /**
     * Custom banners have no Alert behind them, so closing only detaches the view.
     */
    private fun onCustomCloseClick(alertsFrame: ViewGroup?, binding: AlertViewBinding, v: View) {
        alertsFrame?.let {
            it.removeView(binding.root)
        }
    }

    private fun removeCustomAlertLayout(alertsFrame: ViewGroup?, binding: AlertViewBinding) {
        alertsFrame?.let {
            it.removeView(binding.root)
        }
    }

    /**
     * Empties the whole frame, including any child views not tracked here, and clears the list
     * even when alertView is null.
     */
    fun clearAllAlerts() {
        alertView?.let {
            val alertsFrame: ViewGroup? = it.findViewById(R.id.alerts_frame)
            alertsFrame?.let { frame ->
                frame.removeAllViews()
            }
        }
        alertLayouts.clear()
    }

    /**
     * The end-meeting confirmation alert goes to a dialog instead of a banner and is not tracked.
     */
    fun showAlert(alert: Alert, alertMessage: AlertMessage) {
        if (alert.id == IAlert.AlertId.AlertIDMeetingEndConfirmation) {
            MeetingDialogs.showEndMeetingConfirmation(context as Activity, alert)
            return
        }
        alertView?.let { alertsView ->
            currentNotification = alertMessage

            val alertsFrame: ViewGroup? = alertsView.findViewById(R.id.alerts_frame)
            val binding: AlertViewBinding =
                AlertViewBinding.inflate((context as Activity).layoutInflater)
            // The Alert tag is what containsAlertLayout and removeAlerts match on.
            binding.root.tag = alert
            alertLayouts.add(binding.root)

            binding.alertViewMessageText.apply {
                text = alertMessage.getAlertMessage(alert)
                setTextColor(ResourceUtils.getColor(context, alertMessage.color))
            }
            binding.alertViewIcon.setImageResource(alertMessage.image)
            binding.alertViewCloseButton.setOnClickListener {
                dismissAlert(alertsFrame, binding, alert, it)
            }

            // The close button is hidden when the alert offers any action button
            var hideClose = true
            // Close-button rule: with button1 "Join" and no group action, hasActionButton is true
            // and close stays hidden; with no buttons and no group action, close is shown; a
            // visible group action alone also keeps close hidden.
            var hasActionButton = false
            binding.alertViewButton1.apply {
                if (alertMessage.button1.isNotEmpty()) {
                    text = alertMessage.button1
                    show()
                    setOnClickListener {
                        onPrimaryButtonClick(alert, alertsFrame, binding, it)
                    }
                    hasActionButton = true
                } else {
                    hide()
                }
            }

            binding.alertViewButton2.apply {
                if (alertMessage.button2.isNotEmpty()) {
                    text = alertMessage.button2
                    show()
                    setOnClickListener {
                        onSecondaryButtonClick(alert, alertsFrame, binding, it)
                    }
                    hasActionButton = true
                } else {
                    hide()
                }
            }

            // Counts the current alerts sharing this alert's type; e.g. three of that type give
            // alertsCount 3, enough for the group button, while one alone hides it.
            val alertsManager = Application().alertsManager_
            val alertsCollection = alertsManager.alerts
            var alertsCount = 0
            alertsCollection.forEach {
                if (it.type == alert.type) {
                    alertsCount++
                }
            }
            AppLayer.releaseArray(alertsCollection)
            alertsManager.release()

            if (alertMessage.buttonGroupAction.isNotEmpty() && alertsCount > 1) {
                binding.alertViewGroupActionButton.apply {
                    text = alertMessage.buttonGroupAction
                    show()
                    setOnClickListener {
                        performGroupAction(alert, alertMessage, it)
                    }
                }
            } else {
                binding.alertViewGroupActionButton.hide()
                if (!hasActionButton) {
                    hideClose = false
                }
            }

            if (hideClose) {
                binding.alertViewCloseButton.hide()
            }

            alertsFrame?.addView(binding.root)
        }
    }

    /**
     * Clears every banner first, so the custom banner shows alone, then schedules its removal
     * after the delay.
     */
    fun showCustomAlert(title: String, description: String, icon: Int) {
        val customNotification = AlertMessage(
            title = title,
            description = description,
            image = icon,
            color = R.color.grey1b
        )
        // Passed to ExecuteUtils.execInMainThread as the wait before the banner is detached.
        val delay = 3000
        clearAllAlerts()

        alertView?.let { alertsView ->
            val alertsFrame: ViewGroup? = alertsView.findViewById(R.id.alerts_frame)
            val binding: AlertViewBinding = AlertViewBinding.inflate((context as Activity).layoutInflater)
            // Tagged with a String, so removeAlerts and containsAlertLayout never treat it as an
            // Alert.
            binding.root.tag = customAlertTag
            alertLayouts.add(binding.root)

            binding.alertViewMessageText.apply {
                text = customNotification.title
                setTextColor(ResourceUtils.getColor(context, customNotification.color))
            }
            binding.alertViewDescriptionText.apply {
                if (customNotification.description.isNotEmpty()) {
                    text = customNotification.description
                    show()
                } else {
                    hide()
                }
            }
            binding.alertViewIcon.setImageResource(customNotification.image)
            binding.alertViewCloseButton.setOnClickListener {
                onCustomCloseClick(alertsFrame, binding, it)
            }

            // Custom banners offer only the close button; all action buttons are hidden.
            binding.alertViewButton1.hide()
            binding.alertViewButton2.hide()
            binding.alertViewGroupActionButton.hide()

            alertsFrame?.addView(binding.root)
            // The scheduled task only detaches the view from the frame; the entry stays in
            // alertLayouts until a reload or clearAllAlerts.
            ExecuteUtils.execInMainThread({
                removeCustomAlertLayout(alertsFrame, binding)
            }, delay)
        }
    }

    /**
     * Unsubscribes the sink and releases the manager handle fetched here; no banners are removed.
     */
    fun stop() {
        Application().alertsManager_.apply {
            unsubscribeForEvents(alertManagerSink)
            release()
        }
    }
}
