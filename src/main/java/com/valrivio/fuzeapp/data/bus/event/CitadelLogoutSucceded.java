package com.valrivio.fuzeapp.data.bus.event;

/**
 * Send when user has logged out from citadel.
 */
public class CitadelLogoutSucceded {

}
