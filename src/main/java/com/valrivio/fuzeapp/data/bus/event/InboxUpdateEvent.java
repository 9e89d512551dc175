/*
 * Carries no data; an instance only signals an inbox update.
 */
package com.valrivio.fuzeapp.data.bus.event;

public class InboxUpdateEvent<T> {
}
