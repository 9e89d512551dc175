/*
 * Bus event that makes onRejectEvent disconnect the call with cause REJECTED.
 */
package com.valrivio.fuzeapp.call.connection

class RejectCallEvent(val callId: String)
