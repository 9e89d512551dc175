/*
 * Holds an integer penalty paired with a peer name, as plain data.
 */
package com.valrivio.fuzeapp.domain.model.fuzecc

data class PriorityParams(
        val penalty: Int,
        val peerName: String
)
