package com.valrivio.fuzeapp.data.bus.event;

/**
 * Send when network connection may have changed.
 */
public class NetworkChangeEvent {

}
