/*
 * Renders one call-queue row, with the views bound by ButterKnife when the holder is built.
 * setStatus is the single entry point and picks one of three looks. For a logged-in user it shows
 * either the paused or the signed-in status: each resets the status views, sets the text padding
 * and calls bindStatus, which builds the styled label, colors the status bar and writes the
 * extension. For a logged-out user it hides the status views and shows a sign-in control only on
 * dynamic queues.
 */
package com.valrivio.fuzeapp.ui.queues

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ProgressBar

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue.QueueStatus
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.util.ellipsize
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.UiUtil

class QueueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object

    @BindView(R.id.queue_name) lateinit var queueName: FuzeTextView
    @BindView(R.id.queue_extension) lateinit var queueExtension: FuzeTextView
    @BindView(R.id.queue_status) lateinit var queueStatus: FuzeTextView
    @BindView(R.id.sign_in_btn) lateinit var signInButton: View
    @BindView(R.id.queues_signin_loading) lateinit var signInLoading: ProgressBar
    @BindView(R.id.queues_signin_label) lateinit var signInLabel: FuzeTextView
    @BindView(R.id.agents_online) lateinit var agentsOnline: FuzeTextView
    @BindView(R.id.pause_icon) lateinit var pauseIcon: View
    @BindView(R.id.queue_status_bar) lateinit var queueStatusBar: View

    /**
     * Binding must happen here, before any method reads the lateinit views, or the first access
     * throws.
     */
    init {
        ButterKnife.bind(this, itemView)
    }


    /**
     * The padding is 4dp here, against 8dp elsewhere, to fit beside the pause icon. The reason is
     * null when getSignedInPeer returns null.
     */
    private fun showPausedStatus(queue: CallQueue) {
        resetStatusViews()
        pauseIcon.visibility = View.VISIBLE
        queueStatus.setPadding(UiUtil.convertDpToPixel(4f).toInt(), 0, 0, 0)
        val pauseReason = queue.getSignedInPeer()?.pauseReason
        bindStatus(queue, R.string.fuzeloc_queues_pausedfor,
                R.color.queue_paused_indicator,
                R.color.queue_paused_indicator,
                pauseReason)
    }

    /**
     * With no pause reason, the whole status text is bold. With a reason, only the first
     * paused.length characters are bold: a 6-character paused string bolds 6 characters. The text
     * color then spans statusText, and the reason is appended only if ellipsize returns non-null.
     */
    private fun bindStatus(queue: CallQueue,
                           @StringRes strRes: Int,
                           @ColorRes statusColor: Int,
                           @ColorRes textColor: Int,
                           pauseReason: String?) {
        val statusText = ResourceUtils.getString(strRes)
        // Pads short numbers to four digits and keeps long ones whole: 12 gives "0012",
        // 123456 gives "123456".
        val peerNumber = queue.getUserPeerNumber().toString().padStart(4, '0')
        val endpointType = queue.getEndpointType()
        val colorText = SpannableStringBuilder()

        // An empty reason takes the same path as null, so the whole status text is bold.
        if (pauseReason.isNullOrEmpty()) {
            colorText.append(statusText, StyleSpan(Typeface.BOLD), 0)

        } else {
            val paused = ResourceUtils.getString(R.string.fuzeloc_generic_paused)
            colorText.append(statusText)
            colorText.setSpan(StyleSpan(Typeface.BOLD), 0, paused.length, 0)

        }
        colorText.setSpan(ForegroundColorSpan(ResourceUtils.getColor(itemView.context, textColor)), 0,
                statusText.length, 0)
        pauseReason?.let {
            val reason = it.ellipsize(15)
            if (reason != null) {
                colorText.append(" ($reason)")
            }
        }
        queueStatus.text = colorText
        queueStatusBar.background = ColorDrawable(ResourceUtils.getColor(itemView.context, statusColor))
        // For example, peer number 12 yields the endpoint type followed by " x0012".
        queueExtension.text = "$endpointType x$peerNumber"
    }


    private fun showSignedInStatus(queue: CallQueue) {
        resetStatusViews()
        pauseIcon.visibility = View.GONE
        queueStatus.setPadding(UiUtil.convertDpToPixel(8f).toInt(), 0, 0, 0)
        // if dynamic, display signed in; otherwise, assume always-signed-in
        val queueStrRes = if (queue.isDynamic) R.string.fuzeloc_generic_signedin
        else R.string.fuzeloc_queues_always_signed_in_label
        bindStatus(queue, queueStrRes,
                R.color.queue_signed_in_indicator,
                R.color.queue_signed_in_indicator,
                null)
    }

    /**
     * Shared by the paused and signed-in paths; the pause icon and padding are left to the callers
     * because they differ.
     */
    private fun resetStatusViews() {
        signInButton.visibility = View.GONE
        queueStatus.visibility = View.VISIBLE
        queueStatusBar.visibility = View.VISIBLE
    }

    /**
     * Being paused takes precedence over being signed in. Holders are recycled, so each branch
     * sets visibility explicitly rather than keeping the previous row's state.
     */
    fun setStatus(queue: CallQueue) {
        if (queue.isUserLoggedIn()) {
            when {
                queue.isUserPaused() -> showPausedStatus(queue)
                else -> showSignedInStatus(queue)
            }
        } else {
            // user not logged in to queue
            queueStatus.setPadding(UiUtil.convertDpToPixel(8f).toInt(), 0, 0, 0)
            // Hiding the bar, status text and pause icon undoes what an earlier logged-in binding
            // of this holder showed.
            queueStatusBar.visibility = View.GONE
            queueStatus.visibility = View.GONE
            pauseIcon.visibility = View.GONE
            if (queue.isDynamic) {
                signInButton.visibility = View.VISIBLE
                // While the queue is SIGNING_IN, the spinner replaces the button label; any other
                // status restores the label.
                if (queue.status == QueueStatus.SIGNING_IN) {
                    signInLoading.visibility = View.VISIBLE
                    signInLabel.visibility = View.GONE
                } else {
                    signInLoading.visibility = View.GONE
                    signInLabel.visibility = View.VISIBLE
                }
            } else {
                signInButton.visibility = View.GONE
            }
        }
    }

    /**
     * Exposes the row's root view so the adapter can set the row-wide click listener and
     * background.
     */
    val wrapper = itemView
}
