/*
 * Holds a device record. Its numeric id and creation time default to 0, while the client id and
 * device type must be supplied and cannot be null. Equality, hashing and text form are written out
 * by hand over all four fields, so two records match only when every field matches.
 */
package com.valrivio.fuzeapp.domain.model.rolodex

data class RolodexDevice(
    val deviceId: Long = 0,
    val clientId: String,
    val deviceType: String,
    val createDate: Long = 0
) {
    override fun toString(): String {
        return "RolodexDevice(deviceId=$deviceId, clientId=$clientId, deviceType=$deviceType, createDate=$createDate)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RolodexDevice) return false

        if (deviceId != other.deviceId) return false
        if (clientId != other.clientId) return false
        if (deviceType != other.deviceType) return false
        if (createDate != other.createDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + createDate.hashCode()
        return result
    }
}
