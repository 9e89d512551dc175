/*
 * Serializable pair of a type string and its SupervisedAttributes payload.
 */
package com.valrivio.fuzeapp.domain.model.sit

import java.io.Serializable

data class SupervisedStats(
    val type: String,
    val attributes: SupervisedAttributes
) : Serializable
