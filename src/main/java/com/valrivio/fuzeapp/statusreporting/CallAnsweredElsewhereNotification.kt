/*
 * Shows an ongoing, maximum-priority call notification for a pickup group call, using a custom
 * layout that holds the caller's avatar. execute() looks up the cached contact by caller id
 * number. If the contact has a picture, it is loaded asynchronously and the notification is posted
 * from the load callback. Otherwise, or if the load fails, a default icon is used and the
 * notification is posted. Each post uses id 14 and registers that id with DismissFallbackHelper.
 * OnRingingNotification also uses id 14, so posting either replaces the other, and either clear()
 * cancels whichever is shown.
 */
package com.valrivio.fuzeapp.statusreporting

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupEvent
import com.valrivio.fuzeapp.statusreporting.helpers.DismissFallbackHelper
import com.valrivio.fuzeapp.util.image.ImageLoader
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class CallAnsweredElsewhereNotification(private val pickupGroup: PickupGroupEvent?,
                                        private val callId: Int = -1) : BaseCallNotification(ID, callId) {

    private val imageLoader: ImageLoader = ImageLoader(context)

    init {
        // The same RemoteViews serves as both the normal and the big content view, so the avatar
        // bitmap set later appears in both.
        remoteViews = RemoteViews(context.packageName, R.layout.call_answered_elsewhere_notification)

        normalNotificationBuilder = NotificationUtil.createBackgroundNotificationBuilder()
        normalNotificationBuilder.setSmallIcon(R.drawable.notification_call)

        normalNotificationBuilder.setTicker(context.getString(R.string.fuze_recents_call_status_incoming_call))
        normalNotificationBuilder.setAutoCancel(false)
        normalNotificationBuilder.setCategory(NotificationCompat.CATEGORY_CALL)
        normalNotificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)

        normalNotificationBuilder.setCustomContentView(remoteViews)
        normalNotificationBuilder.setCustomBigContentView(remoteViews)
        // Being ongoing with auto-cancel off, the notification stays until clear() cancels id 14.
        normalNotificationBuilder.setOngoing(true)
    }

    private fun loadContactAvatarAndNotify() {
        // A null pickup group or caller id number only logs and returns, so nothing is posted.
        if (pickupGroup?.callerIdNumber == null) {
            logger.error(TAG, "Pickup group call of: ${pickupGroup?.callId} has no callerId number")
            return
        }
        // After the null check above, pickupGroup and its callerIdNumber are smart-cast to
        // non-null.
        val cachedContact = ContactsCacheManager.getInstance().getContactByKey(pickupGroup.callerIdNumber)
        if (cachedContact != null && !TextUtils.isEmpty(cachedContact.picture)) {
            // The load is asynchronous, so execute() returns before the notification is posted on
            // this path.
            imageLoader.loadNotificationAvatarBitmap(cachedContact.picture, object : CustomTarget<Bitmap>() {
                // Nothing to undo here because the bitmap has already been copied into the
                // RemoteViews.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    remoteViews.setImageViewBitmap(R.id.profile_icon, BitmapFactory.decodeResource(context.resources, R.drawable.notification_contact_icon_bg))
                    postNotification()
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    remoteViews.setImageViewBitmap(R.id.profile_icon, resource)
                    postNotification()
                }
            })
        } else {
            // With no cached contact or an empty picture, the default icon is set and the
            // notification is posted synchronously.
            remoteViews.setImageViewBitmap(R.id.profile_icon, BitmapFactory.decodeResource(context.resources, R.drawable.notification_contact_icon_bg))
            postNotification()
        }
    }

    private fun postNotification() {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        notificationManager.notify(ID, normalNotificationBuilder.build())
        // The id is registered only after the notification has been posted.
        DismissFallbackHelper.getInstance().add(ID)
    }


    override fun execute() {
        loadContactAvatarAndNotify()
    }

    /**
     * Returns -1 for instances created through with(), which passes no call id.
     */
    fun getCallId(): Int {
        return callId
    }

    companion object {
        private val TAG = CallAnsweredElsewhereNotification::class.simpleName
        private const val ID = 14

        private val logger = LogUtils.getInstance()

        @JvmStatic
        fun clear() {
            BaseNotification.cancel(ID)
        }

        @JvmStatic
        fun with(pickupGroup: PickupGroupEvent):CallAnsweredElsewhereNotification {
            return CallAnsweredElsewhereNotification(pickupGroup)
        }
    }
}
