/*
 * Runs a task repeatedly on the thread whose Looper the no-argument Handler was bound to at
 * construction: each tick runs the task and then reposts itself after periodMillis, so the gap is
 * counted from the end of each run.
 */
package com.valrivio.fuzeapp.util;

import android.os.Handler;

public final class FuzeTimerExecutor
{
    private long periodMillis;
    private Runnable task;
    private Handler handler = new Handler();
    private final Runnable tickRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            task.run();
            handler.postDelayed(this, periodMillis);
        }
    };

    public FuzeTimerExecutor(Runnable task, long periodMillis)
    {
        this.task = task;
        this.periodMillis = periodMillis;
        handler.removeCallbacks(tickRunnable);
    }

    public void start()
    {
        // Removing first keeps a second start from running two tick chains at once.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    public void stop()
    {
        handler.removeCallbacks(tickRunnable);
    }


}
