/*
 * Fieldless object whose type alone is its whole content.
 */
package com.valrivio.fuzeapp.data.bus.event.synchronization;

public class SyncEntitiesDoneEvent {
  public SyncEntitiesDoneEvent() {
  }
}
