/*
 * Describes one service linked to a user; firstName, serviceUserId and email stay reassignable,
 * the other fields are fixed.
 */
package com.valrivio.fuzeapp.domain.model.rolodex

data class RolodexUserService(
    val serviceId: Long = 0,
    val serviceName: String? = null,
    var firstName: String? = null,
    val lastName: String? = null,
    var serviceUserId: String? = null,
    var email: String? = null,
    val active: Boolean = false,
    val created: Long = 0
)
