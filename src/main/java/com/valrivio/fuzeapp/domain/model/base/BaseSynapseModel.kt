/*
 * Serializable base for API models that carry an id, a type and an optional self link.
 */
package com.valrivio.fuzeapp.domain.model.base

import java.io.Serializable

open class BaseSynapseModel(
    val id: String,
    val type: String,
    val links: Links?
) : Serializable {

    data class Links(val self: String) : Serializable
}
