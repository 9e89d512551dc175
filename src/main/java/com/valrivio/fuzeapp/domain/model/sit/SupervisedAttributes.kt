/*
 * Carries summary counters for a supervised group (available, active, signed in, on a call,
 * completed, declined) along with the list of supervised users. Equality, hashing and toString all
 * cover the six counters and the user list.
 */
package com.valrivio.fuzeapp.domain.model.sit

import java.io.Serializable

data class SupervisedAttributes(
        val available: Int,
        val active: Int,
        val signedIn: Int,
        val onACall: Int,
        val callsCompleted: Int,
        val callsDeclined: Int,
        val users: List<SupervisedUser>
) : Serializable {
    override fun equals(other: Any?): Boolean {
        // The identity check is a shortcut; otherwise the type and then every field are compared.
        if (this === other) return true
        if (other !is SupervisedAttributes) return false

        if (available != other.available) return false
        if (active != other.active) return false
        if (signedIn != other.signedIn) return false
        if (onACall != other.onACall) return false
        if (callsCompleted != other.callsCompleted) return false
        if (callsDeclined != other.callsDeclined) return false
        // List equality is order-sensitive and uses each SupervisedUser's equals.
        if (users != other.users) return false

        return true
    }

    override fun hashCode(): Int {
        // With all counters at 0 and an empty user list, every step stays 0 until the last one
        // adds the empty list's hash of 1, so the result is 1.
        var result = available
        result = 31 * result + active
        result = 31 * result + signedIn
        result = 31 * result + onACall
        result = 31 * result + callsCompleted
        result = 31 * result + callsDeclined
        result = 31 * result + users.hashCode()
        return result
    }

    override fun toString(): String {
        return "SupervisedAttributes(available=$available, active=$active, signedIn=$signedIn, onACall=$onACall, callsCompleted=$callsCompleted, callsDeclined=$callsDeclined, users=$users)"
    }


}
