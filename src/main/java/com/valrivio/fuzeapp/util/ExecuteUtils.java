package com.valrivio.fuzeapp.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * {@code Executors} utility class.
 */
public final class ExecuteUtils {

    private ExecuteUtils() {
    }

    /**
     * @param runnable the {@link Runnable} to be executed
     * @param delay the delay in milliseconds
     * Shortcut for {@link Handler#postDelayed(Runnable, long)}
     */
    public static void exec(Runnable runnable, int delay) {
        // new Handler() binds to the calling thread's Looper, so the caller must run on a thread
        // that has one.
        new Handler().postDelayed(runnable, delay);
    }

    /**
     * @param runnable the {@link Runnable} to be executed
     * Submits a Runnable task for execution and executes it asynchronously.
     */
    public static void execInBackgroundThread(Runnable runnable) {
        // Each call creates its own single-thread executor, so tasks from separate calls run in
        // parallel with no ordering between them.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(runnable);
        executor.shutdown();
    }

    /**
     * @param runnable the {@link Runnable} to be executed in the UI Thread
     */
    public static void execInMainThread(Runnable runnable) {
        // Safe to call from any thread; the runnable always runs on the main looper.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * @param runnable the {@link Runnable} to be executed in the UI Thread
     * @param delay the delay in milliseconds
     */
    public static void execInMainThread(Runnable runnable, int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }
}
