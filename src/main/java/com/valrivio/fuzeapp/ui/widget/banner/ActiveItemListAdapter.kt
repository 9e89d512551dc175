/*
 * Drives a RecyclerView banner of active SIP calls and an optional meeting. Call data is pulled
 * from SipFacade with conference participants dropped, and each adapter position is mapped to a
 * meeting item, a merge-or-transfer item or a call item. Two flags decide the layout: meetingAdded
 * and hasMultipleCalls(). Together they set the item count, the meeting and merge positions, and
 * the offset from adapter position to callDataList index. The adapter registers on the event bus
 * when built and reloads on call connected or ended events, so destroy() must be called to
 * unregister.
 */
package com.valrivio.fuzeapp.ui.widget.banner

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.call.WarmCallHolder
import com.valrivio.fuzeapp.communication.sipstack.factories.VoipInteractorFactory
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.sip.CallConnectedEvent
import com.valrivio.fuzeapp.data.bus.event.sip.CallEndedEvent
import com.valrivio.fuzeapp.data.bus.event.sip.CallTransferredEvent
import com.valrivio.fuzeapp.data.layer.voip.SipFacade
import com.valrivio.fuzeapp.data.layer.voip.enums.TransferSipCallType
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.TransferSipCallInteractor
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData
import com.valrivio.fuzeapp.data.layer.voip.model.sip.SingleSipCallData
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.model.meetings.Meeting
import com.valrivio.fuzeapp.ui.calls.views.groupcall.MergeCallsDialogFragment
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.ui.widget.ProfileImageHoldAware
import com.valrivio.fuzeapp.util.CallUtil
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.ViewBinderUtil
import com.valrivio.fuzeapp.util.image.ImageLoader
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper
import com.valrivio.fuzemeeting.applayer.model.AudioModality
import com.valrivio.fuzemeeting.jni.meetings.IAudioModality
import com.valrivio.fuzeapp.util.show
import com.squareup.otto.Subscribe

/**
 * List adapter for the profile view banner as well as the top banner that reflect active calls and meetings
 * In a case of 1 call, only the call will be shown when in a case of multiple calls, merge would
 * be added.
 * Meetings would be always at the top, followed by merge button and then actual calls.
 */
class ActiveItemListAdapter(private val mHostActivity: AppCompatActivity, private val mRecyclerView: RecyclerView) : RecyclerView.Adapter<ActiveItemListAdapter.ProfileViewActiveCallViewHolder>() {

    private val imageLoader: ImageLoader
    private val logUtils: LogUtils
    private val logTag: String = ActiveItemListAdapter::class.java.simpleName
    /**
     * Maps a call id to its contact for binding call items. It must be set through
     * setCallToContactsMap before any call item is bound, since bindCallItem dereferences it with
     * !!.
     */
    private var callToContactsMap: Map<Int, ProfileContact>? = null
    /**
     * True while a meeting item occupies position 0; it changes the item count, the merge position
     * and the call offset.
     */
    private var meetingAdded: Boolean = false
    private val meetingClickListener: View.OnClickListener = View.OnClickListener { MeetingsActivity.bringMeetingsActivityToForeground(mHostActivity) }
    /**
     * Active calls without conference participants, rebuilt by loadActiveCalls. Index i is shown
     * at adapter position i + getPositionOffset().
     */
    private val callDataList: ArrayList<CallData> = ArrayList()
    /**
     * Id of the call drawn as chosen: full alpha, plus the indicator line when meeting audio
     * allows it.
     */
    private var chosenCallId: Int = 1
    /**
     * Opens a non-cancelable merge dialog with the current call list and contact map.
     */
    private val mergeClickListener: View.OnClickListener = View.OnClickListener {
        val mergeDialog: DialogFragment = MergeCallsDialogFragment.newInstance(callDataList, callToContactsMap)
        mergeDialog.setCancelable(false)
        mergeDialog.show(mHostActivity.supportFragmentManager, null)
    }

    /**
     * Attended transfer from the warm call's source call to its destination call; it does nothing
     * unless the SIP account is registered. The source call is marked transferred before the
     * interactor is posted, and the outcome arrives through one of the two callbacks.
     */
    private val transferClickListener: View.OnClickListener = View.OnClickListener {
        if (SipFacade.isSipAccountRegistered()) {
            val fromCallData: CallData = getFromCallData()
            fromCallData.setTransferred("attended")
            val destinationCallData: CallData = getToCallData()
            VoipInteractorFactory.createTransferSipCallInteractor().callId(fromCallData.getId()).setDestinationCallData(destinationCallData).setTransferSipCallType(TransferSipCallType.TOACTIVECALL).callback(object : TransferSipCallInteractor.Callback {
                override fun onTransferCallSuccess() {
                    // On success the transfer is announced on the bus for other listeners and
                    // tracked as an in-call event.
                    BusProvider.getInstance().post(CallTransferredEvent(fromCallData.getId(), Int.MIN_VALUE, fromCallData.getNumber(), destinationCallData.getNumber()))
                    MixPanelEventsHelper.trackInCall("transfer", "app")
                }

                // Failure is only logged; no event is posted and the transferred mark set above is
                // left as is.
                override fun onSipOperationFail() {
                    logUtils.error(logTag, StringBuilder().append("Failed in trying to transfer active call (").append(fromCallData.getNumber()).append(") to a new call (").append(destinationCallData.getNumber()).append(")").toString())
                }
            }).postInMain()
        }
    }

    /**
     * Calls must be loaded before updateVisibility, which hides the banner based on
     * getItemCount(). Bus registration comes last and is undone by destroy().
     */
    init {
        imageLoader = ImageLoader(mHostActivity)
        logUtils = LogUtils.getInstance()
        loadActiveCalls()
        updateVisibility()
        BusProvider.getInstance().register(this)
    }

    /**
     * True if any listed call is not yet connected; used to disable the call, merge and transfer
     * items.
     */
    private fun hasUnconnectedCall(): Boolean {
        for (callData: CallData in callDataList) {
            if (!callData.isConnected()) {
                return true
            }
        }
        return false
    }

    /**
     * Binds callDataList[position - offset]. For example, with a meeting and two calls to one
     * number the offset is 2, so positions 2 and 3 show calls 0 and 1.
     */
    private fun bindCallItem(holder: ProfileViewActiveCallViewHolder, position: Int) {
        // The arrow appears only at adapter position 1, and only while a warm call is ongoing.
        if (WarmCallHolder.getInstance().isWarmCallOngoing && position == POSITION_ARROW_TWO_CALLS) {
            holder.mArrowView.show()
        } else {
            holder.mArrowView.visibility = View.GONE
        }
        val callData: CallData = callDataList[position - getPositionOffset()]
        holder.mProfileImageContainer.setCallId(callData.getId())
        ViewBinderUtil.bindProfileImageAndNameOnCall(imageLoader,
                holder.mProfileImageContainer.getBackImg(),
                holder.mUserNameTextView, callData,
                callToContactsMap!![callData.getId()])
        // Set the "chosen" state
        holder.mDecorLineView
                .visibility = if ((chosenCallId
                                == callData.getId() && if (FuzeManager.getInstance().fuzeMeetingsManager.meetingsManager != null && MeetingUtils.isMeetingValid(FuzeManager.getInstance().fuzeMeetingsManager.meetingsManager.activeMeeting))
                            isMeetingAudioDisconnected()
                        else
                            true)) View.VISIBLE else View.INVISIBLE
        // Alpha follows chosenCallId alone. The indicator line above also requires either no valid
        // meeting or disconnected meeting audio, so while a valid meeting exists the line moves
        // between the meeting item and the chosen call.
        holder.mUserNameTextView.alpha = if (chosenCallId == callData.getId()) 1f else 0.6f
        // If there are unconnected calls, then don't allow clicking on this one
        holder.itemView.isEnabled = !hasUnconnectedCall()
        // Position is read at click time, not bind time. getOrNull yields null when the holder has
        // no position or it falls outside the call range, so such clicks do nothing.
        holder.itemView.setOnClickListener { v ->
            val pos: Int = holder.adapterPosition
            callDataList.getOrNull(pos - getPositionOffset())?.let { callData -> CallUtil.bringCallActivityToForeground(mHostActivity, callData.id) }
        }
    }

    /**
     * Meeting item uses the banner icon and the active meeting's subject, falling back to the
     * conference_meeting string when the subject is null or empty. Its indicator line shows unless
     * meeting audio is disconnected.
     */
    private fun bindMeetingItem(holder: ProfileViewActiveCallViewHolder) {
        holder.mArrowView.visibility = View.GONE
        holder.mProfileImageContainer.getBackImg().setImageResource(R.drawable.active_meeting_icon_in_banner)
        holder.mProfileImageContainer.getFrontImg().visibility = View.GONE
        var meetingSubject: String? = ""
        val activeMeeting: Meeting? = if (FuzeManager.getInstance().getFuzeMeetingsManager() == null) null else FuzeManager.getInstance().getFuzeMeetingsManager().getActiveMeeting()
        if (activeMeeting != null) {
            meetingSubject = activeMeeting.getSubject()
        }
        if (TextUtils.isEmpty(meetingSubject)) {
            meetingSubject = mHostActivity.resources.getString(R.string.conference_meeting)
        }
        holder.mUserNameTextView.text = meetingSubject
        // Set the "chosen" state
        val isMeetingAudioDisconnected: Boolean = isMeetingAudioDisconnected()
        holder.mDecorLineView.visibility = if (isMeetingAudioDisconnected) View.INVISIBLE else View.VISIBLE
        // Always allow clicking meetings
        holder.itemView.setEnabled(true)
        holder.itemView.setOnClickListener(meetingClickListener)
    }

    /**
     * Slot right after the meeting, or first without one: a transfer action while a warm call is
     * ongoing, otherwise merge. Both are disabled while any call is unconnected and never show the
     * indicator line.
     */
    private fun bindMergeOrTransferItem(holder: ProfileViewActiveCallViewHolder) {
        holder.mArrowView.visibility = View.GONE
        if (WarmCallHolder.getInstance().isWarmCallOngoing) {
            holder.mProfileImageContainer.getBackImg().setImageResource(R.drawable.transfer)
            holder.mProfileImageContainer.getFrontImg().visibility = View.GONE
            holder.mUserNameTextView.text = StringUtils.getFormattedStringApplayer(R.string.ktransfer)
            // Set the "chosen" state
            holder.mDecorLineView.visibility = View.INVISIBLE
            holder.itemView.setEnabled(!hasUnconnectedCall())
            holder.itemView.setOnClickListener(transferClickListener)
        } else {
            holder.mProfileImageContainer.getBackImg().setImageResource(R.drawable.merge_btn)
            holder.mProfileImageContainer.getFrontImg().visibility = View.GONE
            holder.mUserNameTextView.text = StringUtils.getFormattedStringApplayer(R.string.merge_title)
            // Set the "chosen" state
            holder.mDecorLineView.visibility = View.INVISIBLE
            holder.itemView.setEnabled(!hasUnconnectedCall())
            holder.itemView.setOnClickListener(mergeClickListener)
        }
    }

    /**
     * Source call of the warm call, looked up by id among SipFacade's active calls.
     */
    private fun getFromCallData(): CallData {
        return SipFacade.getActiveCallData(WarmCallHolder.getInstance().fromCallId)
    }

    /**
     * 0 with a meeting, else -1, a value no adapter position matches.
     */
    private fun getMeetingPosition(): Int {
        return if (meetingAdded) POSITION_FIRST else NO_CLICK_POSITION
    }

    /**
     * The merge/transfer item exists only with multiple calls: position 1 after a meeting, else 0;
     * otherwise -1.
     */
    private fun getTransferPosition(): Int {
        return if (hasMultipleCalls()) {
            if (meetingAdded) POSITION_MERGE_WITH_MEETING else POSITION_MERGE_NO_MEETING
        } else {
            NO_CLICK_POSITION
        }
    }

    /**
     * Count of non-call items ahead of the first call: merge plus meeting gives 2, merge only 1,
     * meeting only 1, neither 0.
     */
    private fun getPositionOffset(): Int {
        return if (hasMultipleCalls()) {
            if (meetingAdded) POSITIONS_MERGE_MEETING else POSITIONS_MEETING_CALL
        } else {
            if (meetingAdded) POSITIONS_CALL_MEETING else 0
        }
    }

    /**
     * Destination call of the warm call, looked up by id among SipFacade's active calls.
     */
    private fun getToCallData(): CallData {
        return SipFacade.getActiveCallData(WarmCallHolder.getInstance().toCallId)
    }

    /**
     * True when SingleSipCallData entries carry more than one distinct non-null incomingTo. For
     * example, two calls to different incomingTo values give 2 > 1, which removes the merge item.
     */
    private fun hasMultipleIncomingNumbers(): Boolean {
        return callDataList
                .filterIsInstance<SingleSipCallData>()
                .mapNotNull { singleSipCallData -> singleSipCallData.incomingTo }
                .toSet().size > MIN_INCOMING_NUMBERS
    }

    /**
     * Reads the audio state of a valid active meeting and releases the modality before comparing.
     * It returns false with no meeting or an invalid one. meetingsManager is dereferenced without
     * a null check, so it must be present.
     */
    private fun isMeetingAudioDisconnected(): Boolean {
        val activeMeeting: com.valrivio.fuzemeeting.applayer.model.Meeting? = FuzeManager.getInstance().fuzeMeetingsManager.meetingsManager.activeMeeting
        var isDisconnected = false
        if (activeMeeting != null && activeMeeting.isValid) {
            val audioManager: AudioModality = activeMeeting.audioModality
            val state: IAudioModality.AudioStates = audioManager.state
            audioManager.release()
            isDisconnected = state === IAudioModality.AudioStates.AudioStateDisconnected
        }
        return isDisconnected
    }

    /**
     * Rebuilds callDataList in SipFacade's order, skipping conference participants.
     */
    private fun loadActiveCalls() {
        callDataList.clear()
        val activeCallDataList: List<CallData> = SipFacade.getListOfActiveCallData()
        for (callData: CallData in activeCallDataList) {
            // We don't want to list conference calls in the list of calls.
            if (!callData.isAConferenceParticipant) {
                callDataList.add(callData)
            }
        }
    }

    /**
     * Hidden only with no meeting and fewer than two items. One call without a meeting gives count
     * 1 and hides the banner; one call with a meeting gives 2 and shows it.
     */
    private fun shouldHideBanner(): Boolean {
        return !meetingAdded && itemCount < MIN_ITEMS_TO_DISPLAY
    }

    /**
     * More than one call, all to at most one incoming number; this decides whether the
     * merge/transfer item is present.
     */
    private fun hasMultipleCalls(): Boolean {
        return callDataList.size > MIN_CALLS && !hasMultipleIncomingNumbers()
    }

    /**
     * Only init and refresh call this, so adding or removing a meeting does not change visibility
     * by itself.
     */
    private fun updateVisibility() {
        mRecyclerView.visibility = if (shouldHideBanner()) View.GONE else View.VISIBLE
    }

    /**
     * Puts the meeting at position 0 and shifts the merge item and calls down by one.
     */
    fun addCurrentMeeting() {
        meetingAdded = true
        notifyDataSetChanged()
    }

    /**
     * Balances the registration in init; until called, the adapter keeps receiving call events.
     */
    fun destroy() {
        BusProvider.getInstance().unregister(this)
    }

    /**
     * Calls plus extra items. For example, 3 calls to one number with a meeting give 3 + 2 = 5, 1
     * call with a meeting gives 2, and 2 calls to different numbers without a meeting give 2.
     */
    override fun getItemCount(): Int {
        if (hasMultipleCalls()) {
            return callDataList.size + if (meetingAdded) POSITIONS_MERGE_MEETING else POSITIONS_MEETING_CALL
        } else {
            if (meetingAdded) {
                return callDataList.size + POSITIONS_CALL_MEETING
            } else {
                return callDataList.size
            }
        }
    }

    /**
     * While a warm call is ongoing and its destination is not on hold, opens the destination call.
     * Otherwise only a single call with no meeting is opened, at index 0 - 0 = 0.
     */
    fun onBannerClick() {
        // if click is come from second warm call
        if (WarmCallHolder.getInstance().isWarmCallOngoing && !SipFacade.getActiveCallData(WarmCallHolder.getInstance().toCallId).isOnHold) {
            CallUtil.bringCallActivityToForeground(mHostActivity, WarmCallHolder.getInstance().toCallId)
            // click if only one call is in progress.
        } else if (callDataList.size == 1 && !meetingAdded) {
            val data = callDataList[POSITION_FIRST - getPositionOffset()]
            CallUtil.bringCallActivityToForeground(mHostActivity, data.id)
        }
    }

    override fun onBindViewHolder(holder: ProfileViewActiveCallViewHolder, position: Int) {
        // With no calls and no meeting nothing is bound.
        if (!callDataList.isEmpty() || meetingAdded) {
            // -1 never equals a real position, so an absent meeting or merge item falls through to
            // the call branch.
            if (position == getMeetingPosition()) {
                // Always show the meeting first
                bindMeetingItem(holder)
            } else if (position == getTransferPosition()) {
                // Always show merge second (if there is a meeting). Otherwise, first.
                bindMergeOrTransferItem(holder)
            } else {
                // Show active calls
                bindCallItem(holder, position)
            }
        }
    }

    /**
     * Both call events go through refresh(), which ignores them during a warm call.
     */
    @Subscribe
    fun onCallConnectedEvent(callEvent: CallConnectedEvent) {
        refresh()
    }

    @Subscribe
    fun onCallEndedEvent(callEvent: CallEndedEvent) {
        refresh()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewActiveCallViewHolder {
        val cView: View = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.profile_view_active_call_list_item, parent, false)
        return ProfileViewActiveCallViewHolder(cView)
    }

    /**
     * Skipped entirely during a warm call, so the list and visibility stay as they were. Otherwise
     * it reloads calls, rebinds every item and then re-evaluates visibility with the new count.
     */
    fun refresh() {
        // warm call banner is not handled here.
        if (WarmCallHolder.getInstance().isWarmCallOngoing) {
            return
        }
        loadActiveCalls()
        notifyDataSetChanged()
        updateVisibility()
    }

    fun removeCurrentMeeting() {
        meetingAdded = false
        notifyDataSetChanged()
    }

    /**
     * Rebinds all items, since every call item reads its contact from this map.
     */
    fun setCallToContactsMap(callToContactsMap: Map<Int, ProfileContact>) {
        this.callToContactsMap = callToContactsMap
        this.notifyDataSetChanged()
    }

    /**
     * Rebinds only call items, and only if the id changed. For example, with a meeting and two
     * calls to one number it updates positions 2 and 3.
     */
    fun setChosenCallId(callId: Int) {
        val shouldRefresh: Boolean = chosenCallId != callId
        chosenCallId = callId
        if (shouldRefresh) {
            // Starts at the first call item and spans as many items as there are calls.
            notifyItemRangeChanged(getPositionOffset(), callDataList.size)
        }
    }

    /**
     * ButterKnife fills the lateinit views in init, before any bind method uses them.
     */
    class ProfileViewActiveCallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.arrow)
        lateinit var mArrowView: View

        @BindView(R.id.chosen_call_indicator)
        lateinit var mDecorLineView: View

        @BindView(R.id.profile_picture)
        lateinit var mProfileImageContainer: ProfileImageHoldAware

        @BindView(R.id.profile_display_name)
        lateinit var mUserNameTextView: FuzeTextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * MIN_CALLS and MIN_INCOMING_NUMBERS are exclusive bounds (a size above 1 counts as multiple),
     * and NO_CLICK_POSITION -1 marks an absent meeting or merge item.
     */
    companion object {
        const val MIN_CALLS = 1
        const val MIN_INCOMING_NUMBERS = 1
        const val MIN_ITEMS_TO_DISPLAY = 2
        const val POSITIONS_CALL_MEETING = 1
        const val POSITIONS_MEETING_CALL = 1
        const val POSITIONS_MERGE_MEETING = 2
        const val POSITION_FIRST = 0
        const val POSITION_MERGE_NO_MEETING = 0
        const val POSITION_MERGE_WITH_MEETING = 1
        const val POSITION_ARROW_TWO_CALLS = 1
        const val NO_CLICK_POSITION = -1
    }
}
