/*
 * Holds channel attributes that Gson reads from dotted keys, keeping the queue and ring-group
 * names base64-encoded until they are asked for.
 */
package com.valrivio.fuzeapp.domain.model.chat.message

import com.valrivio.fuzeapp.util.StringUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ChannelData(
    @SerializedName("fuze.numeric.userid")
    var userId: String? = null,
    @SerializedName("fuze.queue.name.base64")
    var queueName64: String? = null,
    @SerializedName("fuze.ringgroup.name.base64")
    var ringGroupName64: String? = null
) : Serializable {

    /**
     * Prefers the queue name, falls back to the ring-group name, and returns an empty string when
     * both are null; the name is decoded again on every call.
     */
    fun getQueueName(): String {
        if (queueName64 != null) return StringUtils.decodeBase64(queueName64!!)
        if (ringGroupName64 == null) return ""
        return StringUtils.decodeBase64(ringGroupName64!!)
    }

}
