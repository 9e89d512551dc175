/*
 * Shows a dialog over the current activity after a pickup-group call attempt, either to retry
 * answering it or to open a problem-report screen. createDialog builds the shared layout: by
 * default the confirm button answers the event through the pickup groups manager, and cancel posts
 * PickupGroupCallEnds on the bus; both buttons dismiss. The two public entry points bind the same
 * root view again, relabel the confirm button and replace its listener before showing. Nothing is
 * shown if there is no current activity, or if it lacks window focus or is finishing.
 */
package com.valrivio.fuzeapp.ui.calls.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.PickupGroupCallEnds
import com.valrivio.fuzeapp.databinding.DialogPickupgroupRetryBinding
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupEvent
import com.valrivio.fuzeapp.ui.support.ReportProblemActivity
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.image.ImageLoader

object PickupGroupRetryDialog {

    /**
     * Tells bus subscribers that the user gave up on this pickup-group call.
     */
    private fun postCallEnds(pickupGroupEvent: PickupGroupEvent) {
        BusProvider.getInstance().post(PickupGroupCallEnds(pickupGroupEvent))
    }

    private fun createDialog(activity: Activity, pickupGroupEvent: PickupGroupEvent, profileImagePath: String?): FuzeMaterialDialog {
        val dialog = FuzeMaterialDialog.with(activity, R.layout.dialog_pickupgroup_retry)
        val dialogLayout = DialogPickupgroupRetryBinding.bind(dialog.rootView)
        dialogLayout.tryAgain.setOnClickListener {
            answerPickupGroup(pickupGroupEvent)
            dialog.dismiss()
        }
        dialogLayout.cancel.setOnClickListener {
            postCallEnds(pickupGroupEvent)
            dialog.dismiss()
        }
        // Without a path the avatar view keeps whatever the layout defines.
        if (profileImagePath != null) {
            ImageLoader(activity).loadImageViewAvatar(dialogLayout.avatar, profileImagePath, null, null, false)
        }
        // Back press and outside taps are disabled so the dialog can only close through a button,
        // and the cancel button always posts the end event.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    private fun openReportProblem() {
        val activity = ActivityLifecycleMonitor.getInstance().currentActivity
        val intent = Intent(activity, ReportProblemActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("redirect.meeting", true)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    private fun showIfFocused(dialog: FuzeMaterialDialog, activity: Activity) {
        // A dialog that fails this check is dropped, not queued, so the prompt is lost for an
        // unfocused or finishing activity.
        if (activity.hasWindowFocus() && !activity.isFinishing) {
            dialog.show()
        }
    }

    private fun answerPickupGroup(pickupGroupEvent: PickupGroupEvent) {
        FuzeManager.getInstance().pickupGroupsManager.answer(pickupGroupEvent)
    }

    fun reportAProblem(pickupGroupEvent: PickupGroupEvent, profileImagePath: String?, onReportAProblem: () -> Unit) {
        ActivityLifecycleMonitor.getInstance().currentActivity?.also {
            val dialog = createDialog(it, pickupGroupEvent, profileImagePath)
            // Binding the same root view again reaches the views created in createDialog, so the
            // text and listener set below apply to the dialog that is shown.
            val dialogLayout = DialogPickupgroupRetryBinding.bind(dialog.rootView)
            dialogLayout.tryAgain.text = ResourceUtils.getString(R.string.lkid_help_menu_send_feedback)
            // Replaces the default answer listener, so in this variant confirm never answers the
            // call. The callback runs after the report screen is started and before dismissal.
            dialogLayout.tryAgain.setOnClickListener {
                openReportProblem()
                onReportAProblem.invoke()
                dialog.dismiss()
            }
            showIfFocused(dialog,it)
        }
    }

    fun tryAgain(pickupGroupEvent: PickupGroupEvent, profileImagePath: String?) {
        ActivityLifecycleMonitor.getInstance().currentActivity?.also {
            val dialog = createDialog(it,pickupGroupEvent,profileImagePath)
            val dialogLayout = DialogPickupgroupRetryBinding.bind(dialog.rootView)
            dialogLayout.tryAgain.text = ResourceUtils.getString(R.string.fuzeloc_generic_tryagain)
            // Sets the same answer-then-dismiss behaviour as the default, with the try-again
            // label.
            dialogLayout.tryAgain.setOnClickListener{
                answerPickupGroup(pickupGroupEvent)
                dialog.dismiss()
            }
            showIfFocused(dialog,it)
        }
    }
}
