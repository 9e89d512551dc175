/*
 * Bus event that makes onHangUpEvent disconnect the call with cause LOCAL.
 */
package com.valrivio.fuzeapp.call.connection

class HangupCallEvent(val callId: String)
