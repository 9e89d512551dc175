/*
 * Builds the Intents and PendingIntents the app uses to open contact chat and profile screens,
 * place voice and video calls, compose messages, join meetings, clear notifications, open the
 * settings page and open web links. Every contact and call builder first goes through
 * buildActionIntent, which makes a selection URI from UriUtils.buildSelectUri and picks launch
 * flags. putContactExtras then copies the same contact data into a Bundle under "profile.*" keys.
 * The object keeps no state of its own. Flag choice does read ActivityLifecycleMonitor, so the
 * same arguments can give different flags while a call or meeting is running.
 */
package com.valrivio.fuzeapp.util

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor
import com.valrivio.fuzeapp.data.util.UriUtils
import com.valrivio.fuzeapp.statusreporting.NotificationsBroadcastReceiver
import com.valrivio.fuzeapp.ui.base.BaseContactItem
import com.valrivio.fuzeapp.ui.compose.ComposeActivity
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem
import com.valrivio.fuzeapp.ui.main.FuzeWebviewActivity
import com.valrivio.fuzeapp.ui.main.MainActivity
import com.valrivio.fuzeapp.ui.main.intents.IntentHandlerActivity
import com.valrivio.fuzeapp.ui.meetings.MeetingObject
import com.valrivio.fuzeapp.ui.profile.helper.ProfileCallViewModel

import java.util.ArrayList

object IntentUtils {
    @JvmField
    val CONVERSATIONS_TAB = "conversations"

    @JvmField
    val CALLS_TAB = "calls"
    /**
     * Shared core of the call, video-call, chat-view and profile-view builders. The contact data
     * becomes the intent's data URI, and the action decides the launch flags.
     */
    private fun buildActionIntent(
        action: String,
        contactItemId: Long,
        phoneNumber: String?,
        ngAccount: String?,
        conversationId: String?,
        keepTop: Boolean
    ): Intent {
        val uri = UriUtils.buildSelectUri(contactItemId, conversationId, ngAccount, phoneNumber)
        val intent = Intent(action, uri)
        // ACTION_CALL gets SINGLE_TOP|CLEAR_TOP, which reuses an existing target instance and
        // finishes activities above it. Every other action, including ACTION_VIEW and the custom
        // video action, takes the else branch and always gets NEW_TASK.
        val flags = if (Intent.ACTION_CALL == action) {
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        } else {
            // CLEAR_TOP is added only when the caller does not ask to keep the top and no call or
            // meeting is active. With keepTop=true, or during a call, the flags are NEW_TASK
            // alone, so activities above the target, such as a call screen, are not finished.
            if (!keepTop && !ActivityLifecycleMonitor.getInstance().isOnCallOrMeeting) {
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            } else {
                Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        // Assigning replaces all flags. Callers that need more, such as buildContactIntent, must
        // add them afterwards with addFlags.
        intent.flags = flags
        return intent
    }

    /**
     * Creates a pending intent to bring the activity to foreground.
     * cls is the class of the activity you want to bring to the foreground.
     *
     * @return the PendingIntent ready to be bound to a Notification.
     */
    @JvmStatic
    fun bringActivityToTheFront(context: Context?, cls: Class<*>?, notificationId: Int): PendingIntent {
        val resultIntent = Intent(context, cls)
        // REORDER_TO_FRONT brings an existing instance of cls to the front instead of stacking a
        // new one.
        resultIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // The request code is notificationId, so each notification gets its own PendingIntent.
        // With FLAG_UPDATE_CURRENT, a second call with the same id reuses the existing
        // PendingIntent and replaces its extras.
        return PendingIntent.getActivity(
            context,
            notificationId,
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Creates a bundle with the key extras accepted by a new call, contact chat view, or
     * profile view.
     */
    @JvmStatic
    fun buildBundleContact(
        contactItemId: Long,
        displayName: String, phoneNumber: String?,
        ngAccount: String?, conversationId: String?,
        profileTabActive: Int, isGroup: Boolean
    ): Bundle {
        // Builds the same URI that buildActionIntent would, but no Intent is made. The URI only
        // reaches the bundle, as "profile.uri".
        val uri = UriUtils.buildSelectUri(
            contactItemId,
            conversationId,
            ngAccount,
            phoneNumber
        )
        val extras = Bundle()
        // origin is "", inCall is false and no selected call is attached. The caller chooses the
        // tab and the group flag.
        putContactExtras(
            extras, uri, displayName, phoneNumber,
            ngAccount, conversationId, "", profileTabActive, isGroup, false, null
        )
        return extras
    }

    /**
     * Creates an intent to start the ComposeActivity
     */
    @JvmStatic
    @JvmOverloads
    fun buildIntentComposeMessageView(
        context: Context?,
        participants: ArrayList<String?>? = null
    ): Intent {
        val uri = UriUtils.buildComposeMessageUri()
        val intent = Intent(Intent.ACTION_SEND, uri, context, ComposeActivity::class.java)
        // Uses the same "active.tab" key that putContactExtras writes. Participants are added only
        // when the list is non-null.
        intent.putExtra("active.tab", 2)
        if (participants != null) {
            intent.putStringArrayListExtra("participants", participants)
        }
        return intent
    }

    @JvmStatic
    fun buildIntentContactCall(
        contactItemId: Long,
        displayName: String, phoneNumber: String?,
        ngAccount: String? = null, conversationId: String?
    ): Intent {
        // A call intent carries no FLAG_ACTIVITY_NEW_TASK. On Android, starting it from a
        // non-activity Context fails.
        val intent = buildActionIntent(
            Intent.ACTION_CALL, contactItemId,
            phoneNumber, ngAccount, conversationId, false
        )
        val extras = Bundle()
        // The extras repeat intent.data as "profile.uri". The tab is 0, and the call is never a
        // group or in-call one.
        putContactExtras(
            extras, intent.data,
            displayName, phoneNumber, ngAccount, conversationId, "", 0, false, false, null
        )
        intent.putExtras(extras)
        return intent
    }

    /**
     * Creates a contact view intent with the first tab active
     */
    @JvmStatic
    fun buildIntentContactChatView(
        contactItemId: Long = -1,
        displayName: String? = null,
        phoneNumber: String? = null,
        ngAccount: String? = null,
        conversationId: String? = null,
        isGroup: Boolean
    ): Intent {
        // Chat view uses tab 0. inCall and keepTop are both false, so CLEAR_TOP applies unless a
        // call or meeting is running.
        return buildContactIntent(
            contactItemId, displayName, phoneNumber, ngAccount,
            conversationId, 0, isGroup, false, false
        )
    }

    /**
     * Creates a contact view intent with the profile tab active
     */
    @JvmStatic
    fun buildIntentContactProfileView(
        contactItemId: Long, displayName: String?,
        phoneNumber: String?, ngAccount: String?,
        conversationId: String?, inCall: Boolean
    ): Intent {
        // Profile view uses tab 1 and is never a group. keepTop is false.
        return buildContactIntent(
            contactItemId, displayName, phoneNumber, ngAccount,
            conversationId, 1, false, inCall, false
        )
    }

    @JvmStatic
    fun buildIntentContactProfileView(
        contactItemId: Long, displayName: String?,
        phoneNumber: String?, ngAccount: String?,
        conversationId: String?, inCall: Boolean,
        selectedCall: BaseContactItem?, isCallLogFragment: Boolean
    ): Intent {
        // Unlike the other overloads, this one goes through buildContactProfileIntent. That
        // attaches the selected call and leaves "profile.origin" null instead of "".
        val intent = buildContactProfileIntent(
            contactItemId, displayName, phoneNumber, ngAccount, conversationId, inCall,
            selectedCall
        )
        // The back-press extra comes straight from isCallLogFragment.
        intent.putExtra("finishOnBackPressed", isCallLogFragment)
        return intent
    }

    /**
     * Creates a contact view intent with the profile tab active
     */
    @JvmStatic
    fun buildIntentContactProfileView(
        contactItemId: Long, displayName: String?,
        phoneNumber: String?, ngAccount: String?,
        conversationId: String?, inCall: Boolean,
        finishOnBack: Boolean, keepTop: Boolean
    ): Intent {
        // keepTop is forwarded to buildActionIntent. When true, the intent gets NEW_TASK without
        // CLEAR_TOP.
        val intent = buildContactIntent(
            contactItemId, displayName, phoneNumber, ngAccount,
            conversationId, 1, false, inCall, keepTop
        )
        intent.putExtra("finishOnBackPressed", finishOnBack)
        return intent
    }

    @JvmStatic
    fun buildIntentContactVideoCall(ngAccount: String, conversationId: String): Intent {
        // The custom action is not ACTION_CALL, so it gets the NEW_TASK flags. The contact id is
        // -1 and there is no phone number, so the URI comes from only ngAccount and
        // conversationId.
        val intent = buildActionIntent(
            "android.intent.action.VIDEO", -1, null, ngAccount,
            conversationId, false
        )
        val extras = Bundle()
        // displayName is "" and the tab is 0.
        putContactExtras(
            extras, intent.data, "", null, ngAccount,
            conversationId, "", 0, false, false, null
        )
        intent.putExtras(extras)
        return intent
    }

    @JvmStatic
    fun buildIntentFromMeetingLink(context: Context?, meetingLink: String?): Intent {
        // An explicit intent to IntentHandlerActivity that carries the meeting link as its data
        // URI.
        val intent = Intent(context, IntentHandlerActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(meetingLink)
        // "joinedBy"="notification" matches buildIntentFromMeetingObject, so both meeting entry
        // points tag their source the same way.
        intent.putExtra("joinedBy", "notification")
        return intent
    }

    /**
     * Creates and intent that is used to clear a notification
     */
    @JvmStatic
    fun buildIntentToClearNotification(context: Context?, notificationId: Int): Intent {
        // An explicit broadcast to NotificationsBroadcastReceiver with ACTION_DELETE. The id to
        // clear travels under "notification.id.to.clear".
        val deleteIntent = Intent(context, NotificationsBroadcastReceiver::class.java)
        deleteIntent.action = Intent.ACTION_DELETE
        deleteIntent.putExtra("notification.id.to.clear", notificationId)
        return deleteIntent
    }

    /**
     * Used by the chat and profile views. Its tab, group and keepTop values come from the public
     * overloads, and it never attaches a selected call.
     */
    private fun buildContactIntent(
        contactItemId: Long,
        displayName: String?,
        phoneNumber: String?,
        ngAccount: String?,
        conversationId: String?,
        activeTab: Int,
        isGroupChat: Boolean,
        inCall: Boolean,
        keepTop: Boolean
    ): Intent {
        val intent = buildActionIntent(
            Intent.ACTION_VIEW, contactItemId, phoneNumber, ngAccount,
            conversationId, keepTop
        )
        val extras = Bundle()
        putContactExtras(
            extras, intent.data,
            displayName, phoneNumber, ngAccount, conversationId, "", activeTab,
            isGroupChat, inCall, null
        )
        intent.putExtras(extras)
        // addFlags ORs onto the flags set in buildActionIntent instead of replacing them. The
        // receiving activity gets read access to the intent's data URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    /**
     * Profile variant that can carry a selected call. It always passes keepTop=false and tab 1.
     */
    private fun buildContactProfileIntent(
        contactItemId: Long, displayName: String?,
        phoneNumber: String?, ngAccount: String?,
        conversationId: String?, inCall: Boolean,
        callToSelect: BaseContactItem?
    ): Intent {
        val intent = buildActionIntent(
            Intent.ACTION_VIEW, contactItemId, phoneNumber, ngAccount,
            conversationId, false
        )
        val extras = Bundle()
        // origin is null here, while the other builders pass "".
        putContactExtras(
            extras, intent.data,
            displayName, phoneNumber, ngAccount, conversationId, null, 1,
            false, inCall, callToSelect
        )
        intent.putExtras(extras)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    /**
     * Writes one fixed set of keys that every contact builder uses. "profile.uri" is written from
     * uri.toString(), so it is the string form of the given URI.
     */
    private fun putContactExtras(
        extras: Bundle,
        uri: Uri?,
        displayName: String?,
        phoneNumber: String?,
        ngAccount: String?,
        conversationId: String?,
        origin: String?,
        activeTab: Int,
        isGroupChat: Boolean,
        inCall: Boolean,
        callToSelect: BaseContactItem?
    ) {
        extras.putString("profile.uri", uri.toString())
        extras.putString("profile.phoneNumber", phoneNumber)
        extras.putString("profile.name", displayName)
        // Group chats store no ngAccount under "profile.firebaseIM". Other chats store it as
        // given.
        extras.putString(
            "profile.firebaseIM",
            if (isGroupChat) null else ngAccount
        )
        extras.putString("profile.conversation", conversationId)
        extras.putString("profile.origin", origin)
        extras.putBoolean("profile.conversation.group", isGroupChat)
        extras.putInt("active.tab", activeTab)
        // Writes "inCall" when inCall is true, otherwise an empty string.
        extras.putString(
            "ManageContactActivity.Source",
            if (inCall) "inCall" else ""
        )
        // Only a ContactsItem is turned into a selected-call parcel. Any other BaseContactItem, or
        // null, adds nothing.
        if (callToSelect is ContactsItem) {
            val callToSelectItem = callToSelect
            // The first argument is the contact's phoneNumber passed to this method. The second is
            // the item's own userPhoneNumber.
            val profileCall = ProfileCallViewModel(
                phoneNumber, callToSelectItem.userPhoneNumber,
                callToSelectItem.duration, callToSelectItem.dateFormatted,
                callToSelectItem.callType, callToSelectItem.callState, callToSelectItem.time
            )
            extras.putParcelable("profile.selected.call", profileCall)
        }
    }

    @JvmStatic
    fun openAppInTab(context: Context?, tab: String?, requestId: Int): PendingIntent {
        // Targets MainActivity and reorders an existing instance to the front.
        val resultIntent = Intent(context, MainActivity::class.java)
        resultIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // The tab string itself is the extra key, with value true. For example, CONVERSATIONS_TAB
        // gives the extra "conversations"=true.
        resultIntent.putExtra(tab, true)
        // PendingIntent matching ignores extras. FLAG_CANCEL_CURRENT drops any earlier
        // PendingIntent with this requestId, so the new tab extra takes effect.
        return PendingIntent.getActivity(
            context, requestId, resultIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    @JvmStatic
    fun openSettingsActivity(activity: Activity) {
        // Opens the system app-details settings page for this app's own package.
        val intent = Intent(
            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + activity.packageName)
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // NEW_TASK starts the settings screen in its own task, and assigning it replaces the
        // flags.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    /**
     * Open an Url in a webview or use any webview app installed, depending on the
     * device's configuration
     *
     * @param context Application's context.
     * @param url     Web URL to be opened in a webview
     */
    @JvmStatic
    fun openUrlOnBrowser(context: Context, url: String?) {
        val launchBrowser = Intent(Intent.ACTION_VIEW)
        // A null url does nothing: no activity is started.
        if (url != null) {
            launchBrowser.data = Uri.parse(url)
            // resolveActivity returns null when no installed app handles the VIEW intent for this
            // URI.
            val activities = launchBrowser.resolveActivity(context.packageManager)
            if (activities != null) {
                context.startActivity(launchBrowser)
            } else {
                // If the phone doesn't have an app to open the browser, we show our internal webview
                FuzeWebviewActivity.open(context, url)
            }
        }
    }

    /**
     * Same target, action and "joinedBy" tag as buildIntentFromMeetingLink. The meeting travels as
     * the "meetingObject" extra instead of a data URI.
     */
    fun buildIntentFromMeetingObject(context: Context?, meetingObject: MeetingObject?): Intent {
        val intent = Intent(context, IntentHandlerActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("meetingObject", meetingObject)
        intent.putExtra("joinedBy", "notification")
        return intent
    }

    fun openUrlOnBrowserWithChoice(context: Context, url: String?) {
        val launchBrowser = Intent(Intent.ACTION_VIEW)
        launchBrowser.data = Uri.parse(url)
        // A chooser is shown every time, even when a default browser is set.
        context.startActivity(
            Intent.createChooser(
                launchBrowser,
                context.getString(R.string.lkid_pick_browser)
            )
        )
    }
}
