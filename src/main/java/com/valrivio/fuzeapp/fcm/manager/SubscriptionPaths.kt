/*
 * Builds the resource paths and sender identifiers used when subscribing to push events. Every
 * value is a computed getter or a function, so each read uses the current user entity id, account
 * username, room-account capability and SIP account list at that moment rather than a cached
 * value. Most paths are rooted at "/users/me" or "/tenants/mine". Event-filtered paths append
 * ";events=" followed by a comma-separated list of event names.
 */
package com.valrivio.fuzeapp.fcm.manager

import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil

/**
 * contains the subscription paths used for push subscriptions
 */
object SubscriptionPaths {

    val activeSipPushPrefixSubscriptionPath: String
        get() = "/users/me/devices"

    val activeSipPushSenderIos: String
        get() = "${NGChatUtil.getNGUserEntityId()}@fuze-ios-unified"

    /**
     * Derived from the prefix path, so changing activeSipPushPrefixSubscriptionPath also changes
     * this path.
     */
    val activeSipPushSubscriptionPath: String
        get() = "$activeSipPushPrefixSubscriptionPath/*/active"

    val announcementsSubscriptionPath: String
        get() = "/users/me/announcements"

    val chatConversationAttachedSubscriptionPath: String
        get() = "/tenants/mine/conversations/*;events=conversationAttached"

    val chatSubscriptionPath: String
        get() {
            val chatPath = "/tenants/mine/conversations/#;events=" +
                    "pushMessageAdded,pushMessageEdited,pushMessageRemoved,pushConversationRead"

            // Room accounts get the path without pushCallMessageMissed. Any other account ends
            // with "...,pushConversationRead,pushCallMessageMissed".
            return if (!UserCapabilities.isRoomAccount()) {
                chatPath + ",pushCallMessageMissed"
            } else {
                chatPath
            }
        }

    val dNDSubscriptionPath: String
        get() = "/tenants/mine/entities/" + NGChatUtil.getNGUserEntityId() + "/dnd"

    /**
     * Reads the username from the account settings on every call. clientId is inserted as given,
     * without escaping.
     */
    fun getPickupGroupCallStatusSubscription(clientId: String): String {
        return "/tenants/mine/users/${SettingManager.getInstance().userAccountConfig.username}" +
                "/clients/${clientId}/requests/*"
    }

    fun getPickupGroupSubscription(pickupGroupId: String): String {
        return "/tenants/mine/pickupGroups/${pickupGroupId};events=ringStart,ringStop"
    }

    val pushSenderAndroid: String
        get() = "${NGChatUtil.getNGUserEntityId()}@fuzeapp-android"

    fun getPushSenderSpringboard(participant: String): String {
        return "${NGChatUtil.getNGUserEntityId()}@springboard"
    }

    val pushSenderiOS: String
        get() = "${NGChatUtil.getNGUserEntityId()}@fuzeapp-ios"

    val remoteControllerPath: String
        get() = "/users/me/remote-controller"

    val storageChangedPushSubscriptionPath: String
        get() = "/users/me/storageChanged"

    val upcomingMeetingPushSubscriptionPath: String
        get() = "/users/me/eventItems;events=" +
                "event_start,event_end,event_reminder_fuze,event_reminder_non_fuze"

    val voicemailPushSubscriptionPath: String
        get() = "/users/me/voicemails/mobile"

    /**
     * Yields one invite path per configured SIP account, for example
     * "/users/me/peers/alice/invite". The list is empty when the SIP config or its account list is
     * null. Each read builds a new list, so a caller changing it does not affect later reads.
     */
    val voipPushSubscriptionPaths: MutableList<String>
        get() {
            val subscriptionList = arrayListOf<String>()
            SettingManager.getInstance().sipAccountConfig?.sipAccounts?.let { accountList ->
                accountList.forEach {
                    subscriptionList.add("/users/me/peers/${it.username}/invite")
                }
            }
            return subscriptionList
        }
}
