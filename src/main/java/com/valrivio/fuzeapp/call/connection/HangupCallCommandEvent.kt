/*
 * Posted when Telecom disconnects a call that is past ringing.
 */
package com.valrivio.fuzeapp.call.connection

class HangupCallCommandEvent(val callId: String)
