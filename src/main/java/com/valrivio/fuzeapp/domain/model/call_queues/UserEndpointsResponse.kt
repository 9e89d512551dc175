/*
 * Gson-mapped response that wraps one device endpoint under attributes. The JSON "lines" array
 * fills peers. Each Peer has a type tag that is not in the JSON constructor, so callers can set it
 * after parsing.
 */
package com.valrivio.fuzeapp.domain.model.call_queues

import com.google.gson.annotations.SerializedName

data class UserEndpointsResponse(
    val attributes: UserEndpoints
) {

    data class UserEndpoints(
        val locationId: Long,
        val locationName: String,
        val locationCode: String,
        val id: String,
        val make: String,
        val type: String,
        val description: String,
        val model: String,
        val deviceDescription: String,
        @SerializedName("lines") val peers: List<Peer>
    ) {
        data class Peer(
            val peerId: Long,
            val peerName: String,
            val deviceLineNum: Long,
            val displayName: String,
            val ucapiAddress: String,
            val extension: Long,
            val locale: String,
        ) {
            /**
             * Declared in the body, so it is left out of equals, hashCode, copy and toString. It
             * defaults to DESKTOP.
             */
            var peerType: PeerType = PeerType.DESKTOP

            /**
             * Only MOBILE's identifier matches its name: DESKTOP maps to "SP" and PHONE to
             * "OTHER".
             */
            enum class PeerType(val identifier: String) {
                MOBILE("MOBILE"),
                DESKTOP("SP"),
                PHONE("OTHER"),
            }
        }
    }
}
