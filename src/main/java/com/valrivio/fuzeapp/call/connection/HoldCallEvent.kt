/*
 * Handled by onHoldCallEvent: isHold true holds the call, false resumes it.
 */
package com.valrivio.fuzeapp.call.connection

class HoldCallEvent(val callId: String, val isHold: Boolean)
