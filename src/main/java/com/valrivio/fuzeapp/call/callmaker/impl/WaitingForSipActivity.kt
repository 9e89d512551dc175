/*
 * Shows a progress dialog titled with a connectivity status string, then closes itself after 3000
 * ms or as soon as any SipCapabilityChangedEvent arrives on the bus, whichever comes first.
 * onCreate sets up the delayed finish runnable and the bus subscription, and onDestroy tears both
 * down.
 */
package com.valrivio.fuzeapp.call.callmaker.impl

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.sip.SipCapabilityChangedEvent
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.squareup.otto.Subscribe
import java.util.concurrent.TimeUnit

class WaitingForSipActivity : AppCompatActivity() {

    companion object {
        /**
         * Equals 3000 ms, because converting milliseconds to milliseconds leaves the value
         * unchanged.
         */
        private val timeoutMillis = TimeUnit.MILLISECONDS.toMillis(3000)
    }

    /**
     * Bound to the main looper, so the timed finish runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val finishRunnable: Runnable = Runnable { finish() }
    private var dialog: FuzeMaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = FuzeMaterialDialog.withProgress(this)
        dialog?.setTitle(getString(R.string.lkid_networkconnectivityerror_welcomescreen_status))
                ?.show()
        handler.postDelayed(finishRunnable, timeoutMillis)
        BusProvider.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog window from outliving the activity.
        this.dialog?.dismiss()
        this.dialog = null
        // Removing the pending runnable means a user who leaves before the 3000 ms expire gets no
        // late finish call on the destroyed activity.
        handler.removeCallbacks(finishRunnable)
        BusProvider.getInstance().unregister(this)
    }

    @Suppress("unused")
    @Subscribe
    fun onSipAvailable(event: SipCapabilityChangedEvent) {
        // The event's contents are not checked. Cancelling the timeout first stops the runnable
        // from calling finish a second time.
        handler.removeCallbacks(finishRunnable)
        finish()
    }
}
