/*
 * Immutable pair of a SyncStage and an int progress value, both fixed at construction and exposed
 * through final getters; progress is not range-checked.
 */
package com.valrivio.fuzeapp.data.bus.event.synchronization;

import com.valrivio.fuzeapp.domain.type.synchronization.SyncStage;

public class SyncProgressEvent {
  private final SyncStage syncStage;
  private final int progress;

  public SyncProgressEvent(SyncStage syncStage, int progress) {
    this.syncStage = syncStage;
    this.progress = progress;
  }

  public final int getProgress() {
    return progress;
  }

  public final SyncStage getSyncStage() {
    return syncStage;
  }
}
