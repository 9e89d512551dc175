/*
 * Shows the incoming-call screen for a pickup group in one of two modes, chosen by an argument
 * flag. Delegate mode offers a call described by a PickupGroupEvent, and member mode handles an
 * ordinary incoming call received as a group member. The companion factories build the arguments,
 * and onCreateView reads them, styles the screen and fills in the group and dialed-party labels.
 * The answer, ignore and hangup buttons route to the base fragment's call actions. While the view
 * exists, the fragment listens on the event bus for the end of its pickup group call and treats it
 * like an ignore.
 */
package com.valrivio.fuzeapp.ui.calls.views

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.PickupGroupCallEnds
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupEvent
import com.valrivio.fuzeapp.domain.model.presence.Presence
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.util.PresenceUtil
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import com.squareup.otto.Subscribe

class CallGroupIncomingCallFragment : IncomingCallFragment() {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    var mUnbinder: Unbinder? = null
    /**
     * Only newDelegateInstance puts this into the arguments, so fragments built by
     * newMemberInstance leave it null.
     */
    var pickupGroupEvent: PickupGroupEvent? = null
    /**
     * Chooses delegate or member behaviour for answering, styling, labels and analytics; false
     * unless the argument sets it.
     */
    var isDelegate: Boolean = false

    /**
     * Hangup button row, hidden for delegates and shown for members.
     */
    @JvmField
    @BindView(R.id.hangup_container)
    var mHangupContainer: LinearLayout? = null

    @OnClick(R.id.call_answer)
    fun onAnswerButton() {
        if (isDelegate) {
            // a delegate answers the pickup group call
            acceptPickupGroupCall(pickupGroupEvent)
        } else {
            // a group member answers the incoming call
            acceptCall()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.callgroup_incoming_call_fragment, container, false)

        // Views are bound before the styling below because that code touches mHangupContainer.
        mUnbinder = ButterKnife.bind(this, view)
        setupView(view)

        isDelegate = arguments?.getBoolean("is.delegate.callgroup", false) ?: false
        // The safe cast yields null when the argument is missing or of another type.
        pickupGroupEvent = arguments?.getSerializable("com.valrivio.fuzeapp.ui.CallScreen.PICKUP_GROUP") as? PickupGroupEvent

        when (isDelegate) {
            true -> {
                mHangupContainer?.visibility = View.GONE
                view.setBackgroundColor(ResourceUtils.getColor(activity, R.color.incoming_groupcall_bg))
                UiUtil.setStatusBarColor(activity, ResourceUtils.getColor(activity, R.color.grey2))
                decorateDark()
            }
            false -> {
                mHangupContainer?.visibility = View.VISIBLE
                UiUtil.setStatusBarColor(activity, ResourceUtils.getColor(activity, R.color.blue2))
            }
        }

        // Delegates see the dialed contact's name or number in the "call for" label, while members
        // see the localized "you" string.
        val pickupGroupForName = if (isDelegate) resolveDialedDisplayName() else ResourceUtils.getString(R.string.you)

        // The group name comes from the event for delegates and from the current member's
        // attributes otherwise; a null here leaves the label empty.
        val pickupGroupName = when (isDelegate) {
            true -> pickupGroupEvent?.pickupGroupName
            false -> {
                FuzeManager.getInstance().pickupGroupsManager.getMember()?.attributes?.groupName
            }
        }

        val wrapper = view.findViewById<View>(R.id.call_recipient_wrapper)

        val pickupGroupNameStarredTextView = view.findViewById<FuzeTextView>(R.id.pickup_group_call_for)
        val presenceImageView = view.findViewById<ImageView>(R.id.recipient_presence)

        // Delegate mode uses a dedicated text colour to match its dark decoration, and members get
        // white text on the blue screen.
        val textColor = ResourceUtils.getColor(if (isDelegate) R.color.incoming_delegate_call_text_color else R.color.white)

        if (pickupGroupNameStarredTextView != null) {
            pickupGroupNameStarredTextView.visibility = View.VISIBLE
            pickupGroupNameStarredTextView.setTextColor(textColor)
            pickupGroupNameStarredTextView.text = StringUtils.getFormattedStringApplayer(R.string.pickup_group_call_for, pickupGroupForName)
        }

        if (presenceImageView != null) {
            when {
                isDelegate -> {
                    presenceImageView.show()
                    PresenceUtil.setPresenceIcon(resolveDialedPresence(), presenceImageView)
                }
                else -> {
                    presenceImageView.hide()
                }
            }
        }

        val pickupGroupNameTextView = view.findViewById<FuzeTextView>(R.id.pickup_group_name)

        if (pickupGroupNameTextView != null) {
            pickupGroupNameTextView.visibility = View.VISIBLE
            pickupGroupNameTextView.setTextColor(textColor)
            pickupGroupNameTextView.text = pickupGroupName
        }

        // The layout must contain this wrapper, because a missing view throws here.
        wrapper!!.show()

        if (isDelegate) {
            view.findViewById<FuzeTextView>(R.id.call_user_title)?.setTextColor(textColor)
            view.findViewById<FuzeTextView>(R.id.call_subtitle1)?.setTextColor(textColor)
            // In delegate mode these two views must exist in the layout, while the two above may
            // be absent.
            view.findViewById<FuzeTextView>(R.id.active_call_address)!!.setTextColor(textColor)
            view.findViewById<FuzeTextView>(R.id.incoming_call_text)!!.setTextColor(textColor)
        }
        return view
    }

    fun decorateLight() {
        profilePresenter?.decorateLight()
    }

    fun decorateDark() {
        profilePresenter?.decorateDark()
    }

    /**
     * Looks up the dialed number in the contacts cache and uses the display name if it is
     * non-empty. Otherwise it falls back to the dialed number itself, or to an empty string when
     * there is no event; for example, a number with no cached contact is shown as the bare number.
     */
    private fun resolveDialedDisplayName() = ContactsCacheManager.getInstance().getContactByKey(pickupGroupEvent?.dialedDid ?: "")?.displayName?.takeIf { !TextUtils.isEmpty(it) } ?: pickupGroupEvent?.dialedDid ?: ""

    /**
     * Presence exists only for a cached contact with a non-empty NGAccount; in every other case
     * null goes to the icon setter.
     */
    private fun resolveDialedPresence(): Presence? {
        val contactByKey = ContactsCacheManager.getInstance().getContactByKey(pickupGroupEvent?.dialedDid ?: "")
        if (contactByKey != null) {
            if (!TextUtils.isEmpty(contactByKey.NGAccount)) {
                return NGPresenceCache.getInstance().getPresence(contactByKey.NGAccount)
            }
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the bus registration from onViewCreated, so end-of-call events stop once the view
        // is gone.
        BusProvider.getInstance().unregister(this)
        mUnbinder?.unbind()
        LOGGER.info(logTag, "IncomingCallFragment onDestroyView finished")
    }

    @OnClick(R.id.hangupImageButton)
    fun onHangupButton() {
        hangupCall()
    }

    @OnClick(R.id.call_ignore)
    fun onIgnoreButton() {
        // The ignore is reported to analytics only in delegate mode.
        ignorePickupGroupCall()

        if (isDelegate) {
            MixPanelManager
                    .getInstance()
                    .trackPickupGroup(MixPanelManager.IGNORED, pickupGroupEvent)
        }
    }

    @Subscribe
    fun onPickupGroupCallEnds(event: PickupGroupCallEnds) {
        // Only the end of this same pickup group call dismisses the screen; in member mode
        // pickupGroupEvent is null, so every such event is skipped.
        if (pickupGroupEvent != null && pickupGroupEvent?.callId == event.pickupGroupEvent.callId) {
            onIgnoreButton()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with the unregister in onDestroyView.
        BusProvider.getInstance().register(this)
    }

    companion object {
        private val logTag: String? = LogUtils.makeLogTag(CallGroupIncomingCallFragment::class.java)

        /**
         * Builds the base incoming-call arguments and marks member mode; no pickup group event is
         * stored.
         */
        fun newMemberInstance(callId: Int, phoneNumberToDisplay: String?, isProfileContactReady: Boolean): CallGroupIncomingCallFragment {
            val args = IncomingCallFragment.createArguments(callId, phoneNumberToDisplay, isProfileContactReady)
            args.putBoolean("is.delegate.callgroup", false)
            val fragment = CallGroupIncomingCallFragment()
            fragment.arguments = args
            return fragment
        }

        fun newDelegateInstance(pickupGroupEvent: PickupGroupEvent): CallGroupIncomingCallFragment {
            // The event's callId is hashed into the integer call ID the base arguments use, and
            // profile-ready is always false for delegates.
            val args = IncomingCallFragment.createArguments(pickupGroupEvent.callId.hashCode(), pickupGroupEvent.callerIdNumber, false)
            args.putBoolean("is.delegate.callgroup", true)
            args.putSerializable("com.valrivio.fuzeapp.ui.CallScreen.PICKUP_GROUP", pickupGroupEvent)
            val fragment = CallGroupIncomingCallFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
