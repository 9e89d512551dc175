/*
 * Renders monitored calls as log rows. Each row shows the other party, the monitored agent, an
 * optional queue name, the monitoring modes and the update time. Data enters through
 * setCallMonitorLogs into the logs LiveData, and setItemLimit can cap the row count. Both setters
 * call notifyDataSetChanged. Names and pictures come from ContactsCacheManager when the entity id
 * is cached, falling back to the name or number carried on the call. Row taps either place a call
 * or open a profile, then post a ContactActionEvent on the bus.
 */
package com.valrivio.fuzeapp.ui.calllog.adapter.base

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.ContactActionEvent
import com.valrivio.fuzeapp.data.util.PhoneUtils
import com.valrivio.fuzeapp.domain.model.chat.message.Call
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.valrivio.fuzeapp.util.CallUtil
import com.valrivio.fuzeapp.util.ContextUtils
import com.valrivio.fuzeapp.util.DateStringsUtil
import com.valrivio.fuzeapp.util.IntentUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import com.valrivio.fuzeapp.util.image.ImageLoader
import kotlin.math.min

class CallMonitorLogRecyclerAdapter(val context: Context) :
    RecyclerView.Adapter<CallMonitorLogHolder>() {

    var logs: MutableLiveData<List<Call>> = MutableLiveData()

    /**
     * A negative value means no cap. For example, a limit of 5 shows 5 rows when there are 12 logs
     * and 3 rows when there are 3.
     */
    private var itemLimit = -1

    val mImageLoader: ImageLoader = ImageLoader(context)

    override fun getItemCount(): Int {
        return if (itemLimit < 0) {
            logs.value?.size ?: 0
        } else {
            min(logs.value?.size ?: 0, itemLimit)
        }
    }

    override fun onBindViewHolder(holder: CallMonitorLogHolder, position: Int) {
        // getItemCount is 0 while logs has no value, so this is only reached when the list is set.
        val item = logs.value!![position]

        // The monitoring participant is one end of the call, and the other party is the opposite
        // end. If the participant is not the from side, the other party is from; otherwise it is
        // to.
        val otherPartyId =
            if (item.monitoring.participant.entityId != item.from.entityId) item.from.entityId else item.to.entityId
        val otherParty = ContactsCacheManager.getInstance().getContactByKey(otherPartyId)

        // Precedence is the cached contact's display name, then its phone number. Without a cached
        // contact, the name or else the number from the call end opposite the participant is used.
        val title = if (otherParty != null) {
            if (!otherParty.displayName.isNullOrEmpty()) otherParty.displayName.toString() else otherParty.phoneNumber
        } else if (item.monitoring.participant.entityId == item.from.entityId) {
            if (item.to.name.isNullOrEmpty()) item.to.number else item.to.name
        } else {
            if (item.from.name.isNullOrEmpty()) item.from.number else item.from.name
        }

        val agent = ContactsCacheManager.getInstance().getContactByKey(item.monitoring.participant.entityId)
        // Follows the same precedence for the participant, falling back to whichever call end
        // matches the participant.
        val agentNameValue = if (agent != null) {
            if (!agent.displayName.isNullOrEmpty()) agent.displayName.toString() else agent.phoneNumber
        } else if (item.monitoring.participant.entityId != item.from.entityId) {
            if (item.to.name.isNullOrEmpty()) item.to.number else item.to.name
        } else {
            if (item.from.name.isNullOrEmpty()) item.from.number else item.from.name
        }

        holder.binding.calllogItem.titleTextview.titleTextview.text = title

        // The subtitle string is chosen by whether the participant is the call's from side.
        holder.binding.calllogItem.subtitleTextview.subtitleTextview.text = StringUtils.getFormattedStringApplayer(
            if (item.monitoring.participant.entityId == item.from.entityId) R.string.call_monitor_logs_called_by else R.string.call_monitor_logs_called,
            agentNameValue
        )
        holder.binding.calllogItem.messageIcon.hide()

        // With a queue name, the pre-subtitle is shown and the extra info line keeps a zero top
        // margin. Without one, the pre-subtitle is hidden and a -10dp top margin pulls the extra
        // info line up. Both branches set the margin so recycled rows never keep the other case's
        // value.
        if (!item.channelData?.getQueueName().isNullOrEmpty()) {
            val preTextView = holder.binding.calllogItem.preSubtitleTextview.subtitleTextview
            preTextView.text =
                StringUtils.getFormattedStringApplayer(
                    R.string.call_monitor_logs_incoming_to_queue,
                    item.channelData.getQueueName()
                )
            preTextView.show()
            val params =
                holder.binding.expandableCalllogExtraInfo.layoutParams as LinearLayout.LayoutParams
            params.topMargin = 0
        } else {
            val preTextView = holder.binding.calllogItem.preSubtitleTextview.subtitleTextview
            preTextView.hide()
            val params =
                holder.binding.expandableCalllogExtraInfo.layoutParams as LinearLayout.LayoutParams
            params.topMargin = UiUtil.convertDpToPixel(-10F, context).toInt()
        }


        // Uses the cached contact's picture when there is one and passes the row title along with
        // it.
        mImageLoader.loadImageViewAvatar(
            holder.binding.calllogItem.listImage.profilePicture,
            otherParty?.picture,
            title,
            null,
            false
        )
        holder.binding.calllogItem.listImage.presenceImageview.hide()

        holder.binding.expandableCalllogExtraInfo.show()
        holder.binding.expandableCalllogExtraInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_monitored_call,
            0,
            0,
            0
        )
        // Modes are joined with commas; for example, two modes a and b give "a, b".
        holder.binding.expandableCalllogExtraInfo.text =
            StringUtils.getFormattedStringApplayer(
                R.string.call_monitor_logs_label,
                item.monitoring.modes.joinToString(", ")
            )
        holder.binding.expandableCalllogExtraInfo.layout(
            0,
            UiUtil.convertDpToPixel(-10F, context).toInt(),
            0,
            0
        )

        holder.binding.calllogItem.bottomRightTextview.bottomRightTextview.text =
            DateStringsUtil.formatHumanTabs(ContextUtils.get(), item.updatedAtMillis)
        holder.binding.calllogItem.bottomRightTextview.bottomRightTextview.show()

        // The info button is shown and made clickable only when the cached contact's number is not
        // private.
        if (!PhoneUtils.isPrivateNumber(otherParty?.phoneNumber)) {
            holder.binding.calllogItem.infoButton.show()
            holder.binding.calllogItem.infoClickLayout.isClickable = true
        } else {
            holder.binding.calllogItem.infoButton.hide()
            holder.binding.calllogItem.infoClickLayout.isClickable = false
        }

        // The listener is set in both cases, and onOpenProfileClicked repeats the private-number
        // check.
        holder.binding.calllogItem.infoClickLayout.setOnClickListener { v ->
            onOpenProfileClicked(otherParty, this, v)
        }
        holder.itemView.setOnClickListener { v -> onCallClicked(otherParty, this, v) }

    }

    private fun onOpenProfileClicked(
        contactString: CachedContactSummary?,
        adapter: CallMonitorLogRecyclerAdapter,
        v: View?
    ) {
        if (!PhoneUtils.isPrivateNumber(contactString?.phoneNumber)) {
            // Without a cached contact, the profile intent gets contactId 0L and null details.
            adapter.context.startActivity(
                IntentUtils.buildIntentContactProfileView(
                    contactString?.contactId ?: 0L,
                    contactString?.displayName,
                    contactString?.phoneNumber,
                    contactString?.getNGAccount(),
                    contactString?.conversationId,
                    false,
                    null,
                    true
                )
            )
            BusProvider.getInstance()
                .post(ContactActionEvent(ContactActionEvent.ContactAction.VIEW_PROFILE))
        }
    }

    private fun onCallClicked(
        contactString: CachedContactSummary?,
        adapter: CallMonitorLogRecyclerAdapter,
        v: View?
    ) {
        val phoneNumber: String? = contactString?.phoneNumber

        // Acts only on a non-empty, non-private cached number. A number that is not recognized as
        // a phone number shows a dismissable dialog quoting it instead of calling. The
        // CALL_CONTACT event is posted in both cases.
        if (!TextUtils.isEmpty(phoneNumber) && !PhoneUtils.isPrivateNumber(phoneNumber)) {
            if (PhoneUtils.isPhoneNumber(phoneNumber)) {
                CallUtil.call(phoneNumber, "searchResults")
            } else {
                val dialog: FuzeMaterialDialog =
                    FuzeMaterialDialog.with(adapter.context)
                dialog.setMessage(
                    StringUtils.getFormattedStringApplayer(
                        R.string.kinvalidcallbacknumber,
                        phoneNumber
                    )
                )
                    .setOkText(adapter.context.getString(R.string.kdismiss))
                    .setOnOkListener { dismissDialog(dialog) }
                    .show()
            }
            BusProvider.getInstance()
                .post(ContactActionEvent(ContactActionEvent.ContactAction.CALL_CONTACT))
        }
    }

    private fun dismissDialog(dialog: FuzeMaterialDialog) {
        dialog.dismiss()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallMonitorLogHolder {
        val inflater = LayoutInflater.from(parent.context)
        val contactView = inflater.inflate(R.layout.expandable_calllog_item, parent, false)
        return CallMonitorLogHolder(contactView)
    }

    /**
     * Accepts null, which makes getItemCount return 0.
     */
    fun setCallMonitorLogs(logs: List<Call>?) {
        this.logs.value = logs
        notifyDataSetChanged()
    }

    /**
     * Pass a negative value to remove the cap.
     */
    fun setItemLimit(limit: Int) {
        itemLimit = limit
        notifyDataSetChanged()
    }

}
