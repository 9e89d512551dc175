/*
 * Holds a service's type and name, both nullable, with equality, hashing and text form written out
 * by hand over just those two fields.
 */
package com.valrivio.fuzeapp.domain.model.rolodex

data class RolodexAllowedService(
    val serviceType: String? = null,
    var serviceName: String? = null
) {
    override fun toString(): String {
        return "RolodexAllowedService(serviceType=$serviceType, serviceName=$serviceName)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RolodexAllowedService) return false

        if (serviceType != other.serviceType) return false
        if (serviceName != other.serviceName) return false

        return true
    }

    /**
     * A null field hashes as 0, so two instances with both fields null are equal and hash alike.
     */
    override fun hashCode(): Int {
        var result = serviceType?.hashCode() ?: 0
        result = 31 * result + (serviceName?.hashCode() ?: 0)
        return result
    }

}
