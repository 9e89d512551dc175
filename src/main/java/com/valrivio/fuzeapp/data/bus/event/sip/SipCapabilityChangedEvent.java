package com.valrivio.fuzeapp.data.bus.event.sip;

/**
 * Posted when the sip capability changes
 * Sip capability dictates whether the call button will be visible in the hamburger navigation Drawer.
 */
public final class SipCapabilityChangedEvent {}
