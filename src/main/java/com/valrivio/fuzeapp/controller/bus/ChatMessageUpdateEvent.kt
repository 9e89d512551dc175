/*
 * Bus event with no payload, signalling that chat messages changed.
 */
package com.valrivio.fuzeapp.controller.bus

class ChatMessageUpdateEvent()
