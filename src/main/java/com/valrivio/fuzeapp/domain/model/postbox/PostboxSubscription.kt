/*
 * Describes a subscription to a sender and path that is serialized with Gson. The ttl and priority
 * arguments are not written directly; at construction they are copied into the nested
 * notifications object, which is serialized as timeToLive and fcm.settings.priority.
 */
package com.valrivio.fuzeapp.domain.model.postbox

import com.google.gson.annotations.SerializedName

data class PostboxSubscription(
    val sender: String,
    val path: String,
    val subscriptionId: String = "",
    // Excluded from serialization; carried in notifications instead
    @Transient val ttl: Long = 0L,
    @Transient val priority: Fcm.Priority = Fcm.Priority.HIGH,
) {
    /**
     * Declared in the body, so copy() resets it to false and rebuilds notifications from ttl and
     * priority.
     */
    var active = false
    var notifications: Notifications? = Notifications(
        timeToLive = ttl,
        fcm = Fcm(
            settings = Fcm.Settings(
                priority = priority
            )
        )
    )

    data class Notifications(
        val timeToLive: Long,
        val fcm: Fcm? = null
    )

    data class Fcm(
        val settings: Settings
    ) {
        enum class Priority {
            @SerializedName(value = "normal")
            NORMAL,
            @SerializedName(value =  "high")
            HIGH
        }

        data class Settings(
            val priority: Priority
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostboxSubscription) return false

        if (sender != other.sender) return false
        if (path != other.path) return false
        if (subscriptionId != other.subscriptionId) return false
        if (ttl != other.ttl) return false
        if (priority != other.priority) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses only sender and path, which equals also compares, so equal subscriptions still hash
        // alike.
        return sender.hashCode() + path.hashCode()
    }
}
