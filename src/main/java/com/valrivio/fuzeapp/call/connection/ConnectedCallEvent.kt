/*
 * Bus event prompting onConnectedCallEvent to activate the matching connection.
 */
package com.valrivio.fuzeapp.call.connection

class ConnectedCallEvent(val callId: String)
