/*
 * Holds one organization user with its allowed and user services; both lists start empty and
 * mutable.
 */
package com.valrivio.fuzeapp.domain.model.rolodex

data class RolodexOrganizationUser(
    val userId: Long = 0,
    val organizationKey: String? = null,
    val username: String? = null,
    val allowedServices: MutableList<RolodexAllowedService> = mutableListOf(),
    val userServices: MutableList<RolodexUserService> = mutableListOf()
)
