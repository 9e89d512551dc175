/*
 * Shows the two parties of a supervised call, the connected user and the direct report, each with
 * a name and an avatar, inside an inflated supervisor layout. Call data arrives on one of two
 * paths. setProfileInfo looks the call up by its monitor id when no queue name was given, while
 * setProfileInfoForQueue takes the call and both contacts from the caller. Either path stores them
 * in fields and then redraws both halves, and the same fields decide what a tap on either avatar
 * opens.
 */
package com.valrivio.fuzeapp.ui.calls.views.profileview

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary
import com.valrivio.fuzeapp.ui.calls.views.base.ProfileViewInCall
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.ui.widget.ProfileImageCallAware
import com.valrivio.fuzeapp.util.IntentUtils
import com.valrivio.fuzeapp.util.image.ImageLoader
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper

class ProfileViewInCallMonitor(context: Context, listener: ProfileViewInCall.ProfileViewInCallListener, arguments: Bundle?, val queueName: String?) : ProfileViewInCall(context, listener) {

    /**
     * Bound by ButterKnife in init and null until then, hence the safe calls wherever these views
     * are used.
     */
    @JvmField
    @BindView(R.id.user_title)
    var mUserNameTextView: FuzeTextView? = null
    @JvmField
    @BindView(R.id.direct_report_title)
    var mDirectReportNameTextView: FuzeTextView? = null
    @JvmField
    @BindView(R.id.user_avatar)
    var mUserAvatar: ProfileImageCallAware? = null
    @JvmField
    @BindView(R.id.direct_report_avatar)
    var mDirectReportAvatar: ProfileImageCallAware? = null

    private val context: Context
    private var imageLoader: ImageLoader? = null
    private var callDisplay: String? = null
    private var phoneNumber: String? = null
    /**
     * Integer.MIN_VALUE when the bundle carries no call id.
     */
    private var callId: Int = 0
    private var ready = true
    /**
     * Key for the monitor mode manager lookup; stays empty when the arguments lack a monitor call
     * id.
     */
    private var monitorCallId = ""
    /**
     * These three fields are filled together and read by both update methods and by
     * openContactProfile; a null contact makes its half fall back to names taken from call.
     */
    private var directReportContact: CachedContactSummary? = null
    private var connectedUserContact: CachedContactSummary? = null
    private var call: Calls.Attributes? = null

    init {

        // Inflating must come before the bind, since ButterKnife looks the annotated ids up among
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.supervisor_call_details, this, true)
        ButterKnife.bind(this, this)
        this.context = context
        this.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        this.isBaselineAligned = true
        this.orientation = LinearLayout.VERTICAL
        this.gravity = Gravity.CENTER
        imageLoader = ImageLoader(context)

        if (arguments != null) {
            callId = arguments.getInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", Integer.MIN_VALUE)
            phoneNumber = arguments.getString("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER")
            callDisplay = arguments.getString("call.display")
        }
    }

    /**
     * The user's label is the contact's display name, else its phone number. Its fallback flag is
     * the inverse of updateDirectReportView's, so the halves show opposite ends of the call. On an
     * outbound call the user gets the destination and the direct report gets the caller id. The
     * sides swap for any other direction, and with no call both names come back null.
     */
    private fun updateUserView() {
        val user: CachedContactSummary? = connectedUserContact

        val displayName: String? = if (user != null) {
            if (!user.displayName.isNullOrEmpty()) user.displayName else user.phoneNumber
        } else {
            getFallbackName(call?.direction != Calls.Direction.OUTBOUND)
        }
        mUserNameTextView?.text = displayName
        // Without a picture the avatar gets an empty image address, the display name and the
        // default avatar drawable instead of the contact placeholder.
        if (user != null && !user.picture.isNullOrEmpty()) {
            imageLoader?.loadImageViewAvatar(mUserAvatar?.backImg, user.picture, user.displayName, "", R.drawable.contact_info, false)
        } else {
            imageLoader?.loadImageViewAvatar(mUserAvatar?.backImg, "", displayName, "", R.drawable.avatar_default_icon_active, false)
        }
    }

    private fun updateDirectReportView() {
        val directReport: CachedContactSummary? = directReportContact

        val displayName = if (directReport != null) {
            if (directReport.displayName.isNullOrEmpty()) directReport.phoneNumber else directReport.displayName
        } else {
            getFallbackName(call?.direction == Calls.Direction.OUTBOUND)
        }
        mDirectReportNameTextView?.text = displayName
        if (directReport != null && !directReport.picture.isNullOrEmpty()) {
            imageLoader?.loadImageViewAvatar(mDirectReportAvatar?.backImg, directReport.picture, directReport.displayName, "", R.drawable.contact_info, false)
        } else {
            imageLoader?.loadImageViewAvatar(mDirectReportAvatar?.backImg, "", displayName, "", R.drawable.avatar_default_icon_active, false)
        }
    }

    override fun bindFromProfileContact(callId: Int, contact: ProfileContact?) {

    }

    /**
     * This view offers no duration text view, so callers get null.
     */
    override fun getCallDurationTextView(): TextView? {
        return null
    }

    /**
     * When outbound is true it returns the caller id name, or the caller id number when that name
     * is null or empty. Otherwise it returns the destination name or else the destination
     * extension. It returns null while no call is stored.
     */
    fun getFallbackName(outbound: Boolean): String? {
        return if (outbound) {
            if (!call?.callerIdName.isNullOrEmpty()) call?.callerIdName else call?.callerIdNumber
        } else {
            if (!call?.destinationName.isNullOrEmpty()) call?.destinationName else call?.destinationExtension
        }
    }

    @OnClick(R.id.direct_report_avatar_layout)
    fun onDirectReportsClicked() {
        openContactProfile(true)
    }

    @OnClick(R.id.user_avatar_layout)
    fun onUserClicked() {
        openContactProfile(false)
    }

    /**
     * A side with no cached contact, shown only by fallback name, opens nothing and tracks no
     * event.
     */
    private fun openContactProfile(isDirectReport: Boolean) {
        val contactSummary: CachedContactSummary? =
                if (isDirectReport) {
                    directReportContact
                } else {
                    connectedUserContact
                }
        if (contactSummary != null) {
            MixPanelEventsHelper.trackInCall("profile", "app")
            context.startActivity(IntentUtils.buildIntentContactProfileView(
                    contactSummary.contactId,
                    contactSummary.displayName,
                    contactSummary.phoneNumber,
                    contactSummary.ngAccount,
                    contactSummary.conversationId,
                    true))
        }
    }

    override fun setProfileInfo(arguments: Bundle, view: View) {

        callId = arguments.getInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", Integer.MIN_VALUE)
        monitorCallId = arguments.getString("com.valrivio.fuzeapp.ui.CallScreen.MONITOR_CALL_ID", "")
        phoneNumber = arguments.getString("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER")
        callDisplay = arguments.getString("call.display")


        if (arguments.getBoolean("profile.create") && listener != null) {
            val profileContact = listener.getProfileContactByCallId(callId)
            bindFromProfileContact(callId, profileContact)
        }

        // With a queue name set nothing is looked up or redrawn here; the data must come through
        // setProfileInfoForQueue.
        if (queueName.isNullOrEmpty()) {
            // An unknown monitor id leaves call and both contacts null, so both halves get null
            // names and default avatars.
            val callByCallMonitorId = FuzeManager.getInstance().monitorModeManager.getCallByCallMonitorId(monitorCallId)
            call = callByCallMonitorId?.attributes

            connectedUserContact = call?.getConnectedUserContact()
            directReportContact = call?.getDirectReportContact()

            updateDirectReportView()
            updateUserView()
        }
    }

    /**
     * All three fields are stored before redrawing because both update methods read the fields,
     * not these parameters.
     */
    fun setProfileInfoForQueue(call: Calls.Attributes, directReportContact: CachedContactSummary?, connectedUserContact: CachedContactSummary?) {
        this.call = call
        this.directReportContact = directReportContact
        this.connectedUserContact = connectedUserContact
        updateUserView()
        updateDirectReportView()
    }
}
