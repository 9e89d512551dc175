/*
 * Shows a store-rating prompt as an alert dialog over an otherwise transparent activity. It stores
 * the show time and resets the consecutive-call counter in global settings, and sends prompt
 * events to Mixpanel. The positive button sets userRated and opens the Play Store listing, trying
 * the market scheme before the web URL. userRated is the only state the click and dismiss handlers
 * share. Each dialog outcome ends by calling finish().
 */
package com.valrivio.fuzeapp.ui.ratings

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import java.util.Calendar

class AppRatingActivity : Activity() {

    /**
     * Set by the positive click and read when the dialog later dismisses, so one rating does not
     * also log a dismissed event.
     */
    private var userRated = false

    /********************************************************/
    /*                     Entry point                      */
    /********************************************************/

    companion object {
        @SuppressWarnings("unused")
        @JvmStatic
        fun open(context: Context) {
            val intent = Intent(context, AppRatingActivity::class.java)
            // NEW_TASK lets open() start the activity from a Context that is not an Activity, such
            // as an application or service context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /********************************************************/
    /*                  Button actions                      */
    /********************************************************/

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        finish()
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        // This must be set before the dialog dismisses after the click, because onDismissDialog
        // reads it to choose whether to log.
        userRated = true
        openStore()
    }

    /********************************************************/
    /*                   finish cases                       */
    /********************************************************/

    private fun onCancelDialog(dialog: DialogInterface) {
        MixPanelManager.getInstance().trackAppRatingPrompt("dismissed")
        finish()
    }

    private fun onDismissDialog(dialog: DialogInterface) {
        // Mixpanel: If the user clicks on the positive option, the Dialog is dismissed.
        // To avoid sending two 'Dismissed' events, we check whether the user has rated the app.
        if (!userRated) {
            MixPanelManager.getInstance().trackAppRatingPrompt("dismissed")
        }
        finish()
    }

    /********************************************************/
    /*                  Activity lifecycle                  */
    /********************************************************/

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Touching outside the dialog finishes the activity, while the transparent background and
        // missing title leave only the dialog visible.
        setFinishOnTouchOutside(true)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        AlertDialog.Builder(this)
                .setTitle(R.string.app_store_rating_dialog_title)
                .setMessage(R.string.app_store_rating_dialog_message)
                .setNegativeButton(R.string.lkid_notification_action_no_thanks) { dialog, which -> onNegativeClick(dialog, which) }
                .setPositiveButton(R.string.lkid_ok) { dialog, which -> onPositiveClick(dialog, which) }
                .setOnCancelListener { dialog -> onCancelDialog(dialog) }
                .setOnDismissListener{ dialog -> onDismissDialog(dialog) }
                .show()

        // Save the time that we show the ratings prompt
        val settings = SettingManager.getInstance()
        // This is milliseconds since the epoch.
        settings.globalSettings.storeRatingLastShowTime = Calendar.getInstance().timeInMillis

        // Reset the number of calls
        settings.globalSettings.consecutiveCallRatings = 0

        // MixPanel: Store Rating Prompted
        MixPanelManager.getInstance().trackAppRatingPrompt(MixPanelManager.PROMPTED)
    }

    private fun openStore() {
        try {
            // The market scheme opens the store app; if no activity handles it, the web URL below
            // is opened instead.
            startActivity(buildStoreIntent("market://details", this))
        } catch (e: android.content.ActivityNotFoundException) {
            startActivity(buildStoreIntent("https://play.google.com/store/apps/details", this))
        } finally {
            // Mixpanel: Store Rating Submitted
            MixPanelManager.getInstance().trackAppRatingPrompt("submitted")
            // Because this is in finally, the submitted event and finish() run after either
            // branch, including when the web fallback throws.
            finish()
        }

    }

    private fun buildStoreIntent(url: String, context: Context): Intent {
        val uri =  Uri.parse(String.format("%s?id=%s", url, context.packageName))
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY)
        return intent
    }

}
