package com.valrivio.fuzeapp.domain.model.pickupgroups

import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil

/**
 *
 * Pickup Group structure
 *
 * PickupGroup
 *  - id            : Pickup user entity id
 *  - type          : Type of element
 *  - attributes    : Pickup group attributes         (contains group information)
 *      - groupId           : ID of the pickup group
 *      - groupName         : Name of the group
 *      - description       : Group description
 *      - organizationCode  : Organization code
 *      - members           : The components of a group
 *          - extension     : Telephony extension
 *          - did           : Direct inward dialing (DID)
 *          - userId        : User ID
 *      - delegates         : Delegate users of the group
 *          - extension     : Telephony extension
 *          - did           : Direct inward dialing (DID)
 *          - userId        : User ID
 */

data class PickupGroup(
    val id: String,
    val type: String,
    val attributes: Attributes
) {

    /**
     * True when any delegate's userId equals NGChatUtil.getNGUserEntityIdWithoutPrefix(), so
     * stored ids must be in that unprefixed form. An empty delegates list gives false.
     */
    fun isDelegate(): Boolean {
        return this.attributes.delegates.any {
            it.userId == NGChatUtil.getNGUserEntityIdWithoutPrefix()
        }
    }

    /**
     * Same match against members only. It is checked apart from isDelegate, so a user may be both.
     */
    fun isMember(): Boolean {
        return this.attributes.members.any {
            it.userId == NGChatUtil.getNGUserEntityIdWithoutPrefix()
        }
    }

    data class Attributes(
        val groupId: Int,
        val groupName: String,
        val description: String,
        val organizationCode: String,
        val members: List<User>,
        val delegates: List<User>
    ) {
        data class User(
            val extension: String,
            val did: String,
            val userId: String
        )
    }

}
