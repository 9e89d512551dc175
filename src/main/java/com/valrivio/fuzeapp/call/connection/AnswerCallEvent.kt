/*
 * Bus event that onAnswerEvent uses to activate the matching connection.
 */
package com.valrivio.fuzeapp.call.connection

class AnswerCallEvent(val callId: String)
