/*
 * Keeps this device's Postbox push subscriptions in step with the app and publishes outgoing
 * commands through the Postbox service. subscribe() registers an FCM subscriber when the stored
 * token is new or no subscriber exists. The successful response stores subscriberId and triggers
 * applySubscriptions(), which builds the wanted subscriptions and sends only the ones not yet
 * recorded, in one batch request. The subscriptions SparseArray, keyed by hashCode, is the shared
 * record that the subscribe and unsubscribe paths read, and it is cleared whenever the subscriber
 * is recreated or all subscriptions are dropped. Network results arrive through callbacks, so
 * state changes happen after each request completes.
 */
package com.valrivio.fuzeapp.fcm.manager

import android.text.TextUtils
import android.util.SparseArray
import com.valrivio.fuzeapp.authenticator.AccountHelper
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.service.PostboxDataServiceInterface
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.data.util.UserUtils
import com.valrivio.fuzeapp.domain.model.postbox.PostboxNotification
import com.valrivio.fuzeapp.domain.model.postbox.PostboxSubscriber
import com.valrivio.fuzeapp.domain.model.postbox.PostboxSubscription
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.util.CallLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeUnit

class FuzeNotificationsManagerV2 : FuzeNotificationManager {

    companion object {
        /**
         * Version of the subscription set. applySubscriptions compares it with the stored
         * notificationEventsVersion; on a mismatch it drops every server-side subscription and
         * rebuilds them, after which the stored value is set to this one.
         */
        const val VERSION = 3

        /**
         * Identifies this device to Postbox by joining the warden id, the Android id and a fixed
         * suffix. For example, warden id 42 and Android id "a1b2" give "42-a1b2-fcm". It serves as
         * the subscriber's client id and as the owner in subscription requests.
         */
        fun getClientId() =
            SettingManager.getInstance().wardenAccountConfig.wardenId.toString() + "-" + UserUtils.getAndroidId(
                FuzeApplication.getContext()
            ) + "-fcm"
    }

    private val logger = LogUtils.getInstance()
    /**
     * Token the current subscriber was created with; subscribe() compares it with the stored token
     * to decide whether a new subscriber is needed.
     */
    private var fcmToken: String? = null
    /**
     * Set only from a successful createSubscriber response. While it is empty, applySubscriptions
     * does nothing and unsubscribe skips the server call.
     */
    private var subscriberId: String? = null
    private val logTag = "FuzeNotificationsManagerV2"
    /**
     * Copied onto the subscriber's channel before the subscriber is created.
     */
    private val senderId = "YOUR_FCM_SENDER_ID"
    /**
     * Prevents overlapping batch requests. It is set before the batch call and cleared on failure
     * or on any response, and applySubscriptions returns early while it is set.
     */
    private var batchSubscriptionInProgress = false

    /**
     * Local record of subscriptions the server has confirmed. It is keyed by hashCode so that a
     * freshly built subscription can be looked up to check whether it is already present.
     */
    private val subscriptions: SparseArray<PostboxSubscription> = SparseArray()

    // region Subscriptions

    private fun addIfAbsent(
        list: ArrayList<PostboxSubscription>,
        sub: PostboxSubscription
    ) {
        // Only subscriptions missing from the confirmed record are queued; if ten are built and
        // nine are already recorded, the batch carries one.
        if (subscriptions.get(sub.hashCode()) == null) {
            list.add(sub)
        }
    }

    private fun createSubscriber() {
        // The new subscriber starts with no subscriptions, so the record is emptied and the next
        // applySubscriptions rebuilds the full set.
        subscriptions.clear()

        // The channel type is "gcm", and the channel carries the token that subscribe() copied
        // into fcmToken just before this call.
        val sub = PostboxSubscriber(getClientId(), "gcm", token = fcmToken)
        sub.channel.senderId = senderId
        NetworkManager.getInstance().postboxService.createSubscriber(
            sub,
            object : Callback<FuzeResponse<PostboxSubscriber>> {
                // On failure only a log entry is written; subscriberId keeps its previous value
                // and no retry is scheduled.
                override fun onFailure(call: Call<FuzeResponse<PostboxSubscriber>>, t: Throwable) {
                    logger.error(logTag, "Subscriber failed", t)
                }

                override fun onResponse(
                    call: Call<FuzeResponse<PostboxSubscriber>>,
                    response: Response<FuzeResponse<PostboxSubscriber>>
                ) {
                    // Non-successful responses are ignored. On success the returned id becomes
                    // subscriberId, which is what lets applySubscriptions proceed.
                    if (response.isSuccessful) {
                        subscriberId = response.body()?.data?.id
                        applySubscriptions()
                    }
                }
            })
    }

    /**
     * The publish outcome is only logged, and onResponse logs success for any HTTP status.
     */
    private fun sendNotificationToPostbox(publish: Any) {
        NetworkManager.getInstance().postboxService.sendNotification(publish, object : Callback<FuzeResponse<Any>> {
            override fun onFailure(call: Call<FuzeResponse<Any>>, t: Throwable) {
                logger.error(logTag, "sendNotification failed: $publish")
            }

            override fun onResponse(call: Call<FuzeResponse<Any>>, response: Response<FuzeResponse<Any>>) {
                logger.info(logTag, "sendNotification succeed: $publish")
            }
        })
    }

    /**
     * Creates one subscription outside the batch flow. The service may answer with a list or with
     * a single item, and either form is added to the record.
     */
    private fun subscribePath(sender: String, path: String) {
        val subscription = PostboxSubscription(sender, path)
        NetworkManager.getInstance().postboxService.createSubscription(getClientId(),
            subscription,
            object : PostboxDataServiceInterface.PostboxSubscriptionResponse {
                override fun onFailure(t: Throwable?) {
                    logger.error(logTag, "subscription failed: $path", t)
                }

                override fun onSuccess(list: MutableList<PostboxSubscription>?) {
                    list?.let {
                        it.iterator()?.let {
                            while (it.hasNext()) {
                                val sub = it.next()
                                subscriptions.put(sub.hashCode(), sub)
                            }
                        }
                    }
                    logger.info(logTag, "Path subscribed with success:  $path")
                }

                override fun onSuccess(item: PostboxSubscription?) {
                    item?.let {
                        subscriptions.put(it.hashCode(), it)
                    }
                    logger.info(logTag, "Path subscribed with success:  $path")
                }

            })
    }

    private fun subscribeBatch(list: List<PostboxSubscription>) {
        // Set before the request, so any applySubscriptions call made while the batch is pending
        // returns without building a second batch.
        batchSubscriptionInProgress = true
        NetworkManager.getInstance().postboxService.createBatchSubscription(getClientId(),
            list,
            object : Callback<FuzeResponse<List<PostboxSubscription>>> {

                override fun onFailure(call: Call<FuzeResponse<List<PostboxSubscription>>>, t: Throwable) {
                    logger.debug(logTag, "subscription failed:...")
                    batchSubscriptionInProgress = false
                }

                override fun onResponse(
                    call: Call<FuzeResponse<List<PostboxSubscription>>>,
                    response: Response<FuzeResponse<List<PostboxSubscription>>>
                ) {
                    if (response.isSuccessful) {
                        val created = response.body()?.data!!
                        for (sub in created) {
                            // Only entries the server marks active are recorded. Inactive ones are
                            // logged as failures and stay absent from the record, so they are not
                            // treated as existing subscriptions.
                            if (sub.active) {
                                subscriptions.put(sub.hashCode(), sub)
                                logger.info(logTag, "Path subscribed with success:  ${sub.path}")
                            } else {
                                logger.error(logTag, "subscription failed: ${sub.path}")
                            }
                        }
                    }
                    // Cleared for both successful and unsuccessful responses, so a later
                    // applySubscriptions can run again.
                    batchSubscriptionInProgress = false
                }
            })
    }

    /**
     * Needs a subscriberId and a recorded entry with the same hashCode; that entry's server-side
     * subscriptionId is passed to removeSubscription. Otherwise nothing is sent.
     */
    private fun unsubscribePath(sub: PostboxSubscription) {
        subscriberId?.let {
            if (subscriptions.indexOfKey(sub.hashCode()) >= 0) {
                NetworkManager.getInstance().postboxService.run {
                    removeSubscription(it,
                        subscriptions.get(sub.hashCode()).subscriptionId,
                        object : Callback<FuzeResponse<Any>> {
                            override fun onFailure(call: Call<FuzeResponse<Any>>, t: Throwable) {
                                logger.error(logTag, "unsubscribe failed: $sub")
                            }

                            override fun onResponse(
                                call: Call<FuzeResponse<Any>>,
                                response: Response<FuzeResponse<Any>>
                            ) {
                                logger.info(logTag, "unsubscribe succeed: $sub")
                            }

                        })
                }

                // The entry leaves the record right after the request is issued, without waiting
                // for the server result.
                subscriptions.remove(sub.hashCode())
            }
        }
    }


    /**
     * Builds the complete wanted subscription set and sends the missing part in one batch. It
     * requires a subscriberId and no pending batch. When the stored events version differs from
     * VERSION, it calls unsubscribe(true) instead; that method's response handler stores VERSION
     * and calls back into this method.
     */
    fun applySubscriptions() {
        if (!TextUtils.isEmpty(subscriberId) && !batchSubscriptionInProgress) {
            if (SettingManager.getInstance().globalSettings.notificationEventsVersion == VERSION) {

                val subscribes: ArrayList<PostboxSubscription> = ArrayList()

                val paths = SubscriptionPaths


                // Chat messages use high priority and a time-to-live of one day
                // (TimeUnit.DAYS.toMillis(1) gives 86,400,000 ms).
                addIfAbsent(
                    subscribes,
                    PostboxSubscription(
                        PostboxSender.NGCHAT_V2.codeString, paths.chatSubscriptionPath,
                        ttl = TimeUnit.DAYS.toMillis(1), priority = PostboxSubscription.Fcm.Priority.HIGH
                    )
                )



                // One high-priority CORE_UC subscription is queued per VoIP path. With an empty
                // list no VoIP subscription is queued, and the case is only logged.
                val voipSubscriptionPaths = paths.voipPushSubscriptionPaths

                if (voipSubscriptionPaths.isNotEmpty()) {
                    voipSubscriptionPaths.forEach {
                        CallLogger.info(logTag, "subscribing for voip pushes: $it")
                        addIfAbsent(
                            subscribes,
                            PostboxSubscription(
                                PostboxSender.CORE_UC.codeString, it,
                                priority = PostboxSubscription.Fcm.Priority.HIGH
                            )
                        )
                    }
                } else {
                    CallLogger.info(
                        logTag,
                        "NOT subscribing for voip pushes cause no voipSubscriptionPaths available"
                    )
                }

                // Do-not-disturb changes come from the presence sender and are kept for one day.
                addIfAbsent(
                    subscribes,
                    PostboxSubscription(
                        PostboxSender.PRESENCE.codeString,
                        path = paths.dNDSubscriptionPath,
                        ttl = TimeUnit.DAYS.toMillis(1)
                    )
                )
                addIfAbsent(
                    subscribes,
                    PostboxSubscription(
                        PostboxSender.NGCHAT_V2.codeString,
                        path = paths.chatConversationAttachedSubscriptionPath,
                    )
                )

                addIfAbsent(
                    subscribes,
                    PostboxSubscription(
                        PostboxSender.POSTBOX.codeString,
                        path = paths.voicemailPushSubscriptionPath,
                    )
                )

                // Storage-change pushes use normal priority with a one-day time-to-live.
                addIfAbsent(
                    subscribes,
                    PostboxSubscription(
                        PostboxSender.CONTACTIVE.codeString,
                        path = paths.storageChangedPushSubscriptionPath,
                        ttl = TimeUnit.DAYS.toMillis(1),
                        priority = PostboxSubscription.Fcm.Priority.NORMAL
                    )
                )

                addIfAbsent(
                    subscribes,
                    PostboxSubscription(
                        PostboxSender.CONTACTIVE.codeString,
                        path = paths.upcomingMeetingPushSubscriptionPath
                    )
                )
                // The active SIP path is subscribed twice, once from the iOS sender and once from
                // the Android sender, so pushes from either sender reach this device.
                addIfAbsent(
                    subscribes,
                    PostboxSubscription(
                        paths.activeSipPushSenderIos,
                        path = paths.activeSipPushSubscriptionPath
                    )
                )
                addIfAbsent(
                    subscribes,
                    PostboxSubscription(
                        paths.pushSenderAndroid,
                        path = paths.activeSipPushSubscriptionPath
                    )
                )
                addIfAbsent(
                    subscribes,
                    PostboxSubscription(
                        PostboxSender.POSTBOX.codeString,
                        path = paths.announcementsSubscriptionPath
                    )
                )
                val fm = FuzeManager.getInstance()
                val pickupGroupsManager = fm.pickupGroupsManager
                // Pickup-group pushes are wanted only when the user is a delegate and the feature
                // is enabled. Each delegate group gets its own SYNAPSE subscription, plus one
                // call-status subscription keyed by this device's client id.
                if (pickupGroupsManager.isDelegate && UserCapabilities.isPickupGroupEnabledByUserAndFF()) {
                    for (pickupGroup in pickupGroupsManager.getDelegates()) {
                        addIfAbsent(
                            subscribes, PostboxSubscription(
                                PostboxSender.SYNAPSE.codeString,
                                path = SubscriptionPaths.getPickupGroupSubscription(
                                    pickupGroup.attributes.groupId.toString()
                                )
                            )
                        )

                    }
                    addIfAbsent(
                        subscribes, PostboxSubscription(
                            PostboxSender.SYNAPSE.codeString, path = SubscriptionPaths.getPickupGroupCallStatusSubscription(
                                getClientId()
                            )
                        )
                    )

                }
                // Nothing is sent when every wanted subscription is already recorded, so repeated
                // calls make no request once the set is complete.
                if (subscribes.isNotEmpty()) subscribeBatch(subscribes)
            } else {
                // Outdated subscriptions version: drop all subscriptions and subscribe again
                unsubscribe(true)
            }
        }
    }

    //endregion

    // region Notifications

    /**
     * Send notification marking this device as the active one
     *
     */
    override fun sendActiveDeviceChangeNotification() {
        // Publishes to "/users/<entity id>/devices/<Android id>/active" with content {"active":
        // true}, which marks this device as the active one.
        val androidId = UserUtils.getAndroidId(FuzeApplication.getContext())
        val ngEntityID: String = NGChatUtil.getNGUserEntityIdWithoutPrefix()
        //It is FCM service, just post notification with active device
        val publish = PostboxNotification<Any?>()
        publish.path = "/users/" + ngEntityID + "/devices/" + androidId + "/active"
        publish.content = hashMapOf("active" to true)
        sendNotificationToPostbox(publish)
    }

    /** Send [PostboxNotification] with remote command to specific android device
     *
     * @param action action for the command to be performed at the remote device
     * @param id optional id added to the command content
     * @param autoSendUpdates true to enable automatic sending of device state updates back
     */
    override fun sendControllerCommand(
        action: String, id: String?, autoSendUpdates: Boolean
    ) {
        val notification = PostboxNotification<Any?>()

        notification.path = "/users/me/remote-controller"
        val content = hashMapOf<String, Any?>(
            "action" to action,
            "autoSendUpdates" to autoSendUpdates
        )
        // The map is assigned before the optional id is added. Because content is the same mutable
        // HashMap object, the id still ends up in the published notification. Example: action
        // "getState" with id null gives {"action": "getState", "autoSendUpdates": true}.
        notification.content = content
        id?.let {
            content["id"] = it
        }

        sendNotificationToPostbox(notification)
    }

    /**
     * Send [PostboxNotification] with remote command to specific android device to send back current device state
     *
     */
    override fun sendControllerGetState() =
            sendControllerCommand("getState", null, true)

    /**
     * Send [PostboxNotification] with command for the sender to escalate SIP call
     *
     * @param pushSenderUnified push UnifiedPushSender
     * @param event command for escalation
     * @param participantId participant for the escalation request
     * @param data additional data needed for the escalation request
     * @param sipId Sip call id for escalation
     */
    override fun sendEscalationCommand(
        pushSenderUnified: String,
        event: String,
        participantId: String,
        data: Any,
        sipId: String
    ) {
        // The call path and the groupId both use sipId, so every command for one SIP call carries
        // the same group.
        val notification = PostboxNotification<Any?>()
        notification.path = "/users/$participantId/calls/$sipId"
        notification.sender = pushSenderUnified
        notification.groupId = sipId
        notification.content = hashMapOf(
            "event" to event,
            "data" to data
        )
        sendNotificationToPostbox(notification)
    }

    /**
     * Create the Postbox subscriber when needed, otherwise apply the subscriptions
     */
    override fun subscribe() {
        logger.info(logTag, "subscribe")

        // Without a stored FCM token nothing is subscribed, and the method returns before touching
        // subscriberId or the record.
        if (TextUtils.isEmpty(SettingManager.getInstance().postBoxAccountConfig.postBoxFCMToken)) {
            // for testing on Real device you need firebase fcm token
            return
        }

        // A new subscriber is created only for a logged-in user whose subscriber is missing or was
        // created with a different token. Every other case, including a logged-out user, falls
        // through to applySubscriptions, which does nothing while subscriberId is empty.
        if (!AccountHelper.getInstance().isNotLoggedIn() && (TextUtils.isEmpty(subscriberId) ||
            !TextUtils.equals(
                SettingManager.getInstance().postBoxAccountConfig.postBoxFCMToken,
                fcmToken
            ))
        ) {
            fcmToken = SettingManager.getInstance().postBoxAccountConfig.postBoxFCMToken
            createSubscriber()
        } else {
            applySubscriptions()
        }
    }

    override fun onDoNotDisturbChanged() {
        // nothing to do here
    }

    /**
     * Subscribe for upcoming meetings reminder pushes
     */
    override fun subscribeForMeetingReminderPush() {
        val sub = PostboxSubscription(
            PostboxSender.CONTACTIVE.codeString,
            path = SubscriptionPaths.upcomingMeetingPushSubscriptionPath
        )
        // The request is sent only when an equal subscription is not already recorded, so repeated
        // calls do not create duplicates.
        if (subscriptions.get(sub.hashCode()) == null) {
            subscribePath(sub.sender, sub.path)
        }
    }

    /**
     * Subscribe for remote control notifications from "me" and from Springboard
     *
     */
    override fun subscribeRemoteControlPush() {
        // The value from getPushSenderSpringboard is used as the sender, not as the path. Both
        // subscriptions share remoteControllerPath and differ only in sender.
        val path = SubscriptionPaths.getPushSenderSpringboard(NGChatUtil.getNGUserEntityId())

        if (subscriptions.get(PostboxSubscription(path,
                        SubscriptionPaths.remoteControllerPath).hashCode()) == null) {
            subscribePath(SubscriptionPaths.getPushSenderSpringboard(NGChatUtil.getNGUserEntityId()),
                    SubscriptionPaths.remoteControllerPath)
        }

        if (subscriptions.get(PostboxSubscription(SubscriptionPaths.pushSenderAndroid,
                        SubscriptionPaths.remoteControllerPath).hashCode()) == null) {
            subscribePath(SubscriptionPaths.pushSenderAndroid,
                    SubscriptionPaths.remoteControllerPath)
        }
    }

    /**
     * Empties the local record at once, then asks the server to remove every subscription of the
     * current subscriber. With keepSubscriber true, the subscriber id survives, and once a
     * response arrives the stored version is set to VERSION and the set is rebuilt. With false,
     * subscriberId is cleared right away, so a later subscribe() creates a new subscriber.
     */
    override fun unsubscribe(keepSubscriber: Boolean) {
        subscriptions.clear()
        //because user want to unsubscribe check if we have anything
        if (null != subscriberId) {
            NetworkManager.getInstance().postboxService.removeAllSubscriptions(
                subscriberId,
                object : Callback<FuzeResponse<Any>> {
                    override fun onFailure(call: Call<FuzeResponse<Any>>, t: Throwable) {
                        logger.error(logTag, "Failed to unsubscribe all postbox subscriptions", t)
                    }

                    override fun onResponse(
                        call: Call<FuzeResponse<Any>>,
                        response: Response<FuzeResponse<Any>>
                    ) {
                        logger.info(logTag, "All FCM notifications unsubscribed")
                        // The rebuild follows any HTTP response; only a transport failure, which
                        // reaches onFailure, skips it.
                        if (keepSubscriber) {
                            SettingManager.getInstance().globalSettings.notificationEventsVersion =
                                VERSION
                            applySubscriptions()
                        }
                    }
                })
        }

        //if we are not instructed to stay notification will be deleted
        if (!keepSubscriber) subscriberId = null
    }

    /**
     * Unsubscribe for pickupGroup notifications. It depends on the delegates assign to the current user.
     *
     */
    override fun unsubscribeForDelegatePickupGroup() {
        val fm = FuzeManager.getInstance()
        val pickupGroupsManager = fm.pickupGroupsManager
        // Uses the same condition as applySubscriptions, so only delegate groups that could have
        // been subscribed are considered. Each removal does nothing unless an equal entry is
        // recorded.
        if (pickupGroupsManager.isDelegate && UserCapabilities.isPickupGroupEnabledByUserAndFF()) {
            for (pickupGroup in pickupGroupsManager.getDelegates()) {
                unsubscribePath(
                    PostboxSubscription(
                        PostboxSender.SYNAPSE.codeString,
                        path = SubscriptionPaths.getPickupGroupSubscription(
                            pickupGroup.attributes.groupId.toString()
                        )
                    )
                )
            }
        }
    }

    /**
     * Unsubscribe from upcoming meetings reminder pushes
     *
     */
    override fun unsubscribeFromMeetingReminderPush() {
        // Removed only if the record holds an equal subscription; unsubscribePath does the lookup.
        unsubscribePath(
            PostboxSubscription(
                PostboxSender.CONTACTIVE.codeString,
                SubscriptionPaths.upcomingMeetingPushSubscriptionPath
            )
        )
    }

    /**
     * Unsubscribe from remote control notifications from "me" and from Springboard
     *
     */
    override fun unsubscribeRemoteControlPush() {
        // Removes both remote-control subscriptions that subscribeRemoteControlPush adds, the
        // Springboard one and the Android one.
        unsubscribePath(
            PostboxSubscription(
                SubscriptionPaths.getPushSenderSpringboard(NGChatUtil.getNGUserEntityId()),
                SubscriptionPaths.remoteControllerPath
            )
        )
        unsubscribePath(
            PostboxSubscription(
                SubscriptionPaths.pushSenderAndroid,
                SubscriptionPaths.remoteControllerPath
            )
        )
    }
}
