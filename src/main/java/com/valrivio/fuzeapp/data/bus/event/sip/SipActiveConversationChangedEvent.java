package com.valrivio.fuzeapp.data.bus.event.sip;

/**
 * Posted when the sip active conversation changes.
 */
public class SipActiveConversationChangedEvent {}
