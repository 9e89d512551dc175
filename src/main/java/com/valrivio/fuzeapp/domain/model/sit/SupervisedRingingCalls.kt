/*
 * Serializable record of a ringing call's id, caller ID name and number, and start times.
 */
package com.valrivio.fuzeapp.domain.model.sit

import java.io.Serializable

data class SupervisedRingingCalls(
    val id: String,
    val callerIdName: String,
    val callerIdNum: String,
    val startTime: Long,
    val ringStartTime: Long
) : Serializable
