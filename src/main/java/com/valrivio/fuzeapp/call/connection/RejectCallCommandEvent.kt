/*
 * Posted on Telecom reject, or on disconnect while new or ringing.
 */
package com.valrivio.fuzeapp.call.connection

class RejectCallCommandEvent(val callId: String)
