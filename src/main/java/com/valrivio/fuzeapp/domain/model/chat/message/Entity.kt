/*
 * Pairs an entity id with its tenant key; data class equality compares both fields.
 */
package com.valrivio.fuzeapp.domain.model.chat.message

data class Entity(
    val entityId: String,
    val tenantKey: String
)
