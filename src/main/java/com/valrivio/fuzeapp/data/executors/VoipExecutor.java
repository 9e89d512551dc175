package com.valrivio.fuzeapp.data.executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Provides a shared single-threaded java.util.concurrent.ExecutorService for VOIP work.
 */
public final class VoipExecutor {
  /**
   * One thread for the life of the process, so submitted VOIP tasks run one at a time in
   * submission order. It is never recreated, so shutting it down makes every later submit fail.
   */
  private static ExecutorService executor = Executors.newSingleThreadExecutor();

  private VoipExecutor() {
  }

  /**
   * Get the singleton instance for the executor.
   *
   * @return ExecutorService
   */
  public static ExecutorService getInstance() {
    return executor;
  }
}
