package com.valrivio.fuzeapp.data.bus.event.ngchat;

/**
 * This event gets triggered from the Chat section.
 * The ShowProfileFromChatRequestedEvent is posted to the EventBus
 */
public final class ShowProfileFromChatRequestedEvent {}
