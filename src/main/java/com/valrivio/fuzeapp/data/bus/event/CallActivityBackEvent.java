/*
 * Empty event type; the instance itself is the signal.
 */
package com.valrivio.fuzeapp.data.bus.event;

public class CallActivityBackEvent {
}
