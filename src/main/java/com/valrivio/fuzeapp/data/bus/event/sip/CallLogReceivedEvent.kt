package com.valrivio.fuzeapp.data.bus.event.sip

import com.valrivio.fuzeapp.domain.model.chat.message.Call

/**
 * This event is used to notify subscribers that a callLog for the provided call object has been received
 */
data class CallLogReceivedEvent(val call: Call)
