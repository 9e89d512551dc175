/*
 * Posted on Telecom hold (hold true) or unhold (hold false).
 */
package com.valrivio.fuzeapp.call.connection

class HoldCallCommandEvent(val callId: String, val hold: Boolean)
