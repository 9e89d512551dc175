/*
 * Bus event posted by CallConnection.onAnswer with the answered call's id.
 */
package com.valrivio.fuzeapp.call.connection

class AnswerCallCommandEvent(val callId: String)
