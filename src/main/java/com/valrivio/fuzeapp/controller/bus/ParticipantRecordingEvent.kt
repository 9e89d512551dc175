/*
 * Bus event carrying a conversation id and its recording participants.
 */
package com.valrivio.fuzeapp.controller.bus

import com.valrivio.fuzeapp.domain.model.chat.Participant

class ParticipantRecordingEvent(val conversationId:String,val participants:List<Participant>)
