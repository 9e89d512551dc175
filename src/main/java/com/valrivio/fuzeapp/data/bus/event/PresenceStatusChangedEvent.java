package com.valrivio.fuzeapp.data.bus.event;

/**
 * Send if current presence has changed.
 */
public class PresenceStatusChangedEvent {

}
