/*
 * Debounces a runnable on the main thread: after setRunnable, each addToDispacher call cancels the
 * pending run and reschedules it after the fixed delay, so only the last call of a burst runs.
 * With 300 ms, calls at 0 and 200 ms give one run at 500 ms.
 */
package com.valrivio.fuzeapp.util;

import android.os.Handler;
import android.os.Looper;

public class FuzeDispatcher
{
    private Handler handler = null;
    private Runnable runnable = null;
    private int delayMillis = 0;

    public FuzeDispatcher(int delayMillis)
    {
        handler = new Handler(Looper.getMainLooper());
        this.delayMillis = delayMillis;
    }

    public void addToDispacher()
    {
        if (runnable == null)
        {
            try
            {
                throw new Exception("setRunnable first");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delayMillis);
    }

    public void clear()
    {
        handler.removeCallbacksAndMessages(null);
    }

    public void setRunnable(Runnable runnable)
    {
        this.runnable = runnable;
    }
}
