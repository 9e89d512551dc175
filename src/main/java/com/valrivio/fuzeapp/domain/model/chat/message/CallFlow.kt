/*
 * Describes how a call was routed: a kind, an optional name and an id, plus target fields that are
 * set after construction. getTarget prefers callTarget and falls back to toEntity. For
 * pickup-group calls, the display name comes from the app-wide FuzeManager, looked up by id,
 * rather than from name.
 */
package com.valrivio.fuzeapp.domain.model.chat.message

import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroup
import com.google.gson.annotations.SerializedName

class CallFlow(
    val kind: Kind = Kind.DIRECT,
    val name: String?,
    val id: String
) {
    enum class Kind {
        @SerializedName("direct")
        DIRECT,

        @SerializedName("transfer")
        TRANSFER,

        @SerializedName("queue")
        QUEUE,

        @SerializedName("ringGroup")
        RING_GROUP,

        @SerializedName("pickupGroup")
        PICKUP_GROUP
    }

    var toEntity: String? = null
    var answeredByEntity: String? = null
    var callTarget: String? = null

    /**
     * Returns null only when both callTarget and toEntity are null.
     */
    fun getTarget(): String? = callTarget ?: toEntity

    fun isQueueCall(): Boolean {
        return kind == Kind.QUEUE
    }

    fun getQueueName(): String? {
        // Every other kind yields an empty string, not null, so null comes back only for a queue
        // call that has no name.
        return if (kind == Kind.QUEUE) name else ""
    }

    fun getPickupGroupName(): String? {
        return if (kind == Kind.PICKUP_GROUP) {
            // Null when no group matches id, or when the match has no attributes or no group name.
            FuzeManager.getInstance().pickupGroupsManager.getPickupGroupFromId(id)?.attributes?.groupName
        } else {
            null
        }
    }

    override fun toString(): String {
        // The printed name is the looked-up pickup group name, so it is null for every other kind,
        // and each call queries the manager.
        return "CallFlow(kind=$kind, name='${getPickupGroupName()}', id='$id')"
    }

}
