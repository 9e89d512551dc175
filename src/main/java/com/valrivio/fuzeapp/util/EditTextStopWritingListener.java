/*
 * Debounces typing in an EditText: every text change cancels the pending countdown and starts a
 * new one, and the callback runs only when a countdown finishes with no further change. The wait
 * is futureInterval milliseconds, read when each countdown is created, so setFutureInterval takes
 * effect from the next change.
 */
package com.valrivio.fuzeapp.util;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextStopWritingListener {

    /**
     * Also serves as the countdown's tick interval; ticks do nothing.
     */
    private final int defaultInterval = 1000;
    private StopWritingCallback callback;
    private int futureInterval = defaultInterval;

    public EditTextStopWritingListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            CountDownTimer mCountDownTimer = null;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restart the countdown on every change; the callback fires once typing pauses.
                if(mCountDownTimer!=null){
                    mCountDownTimer.cancel();
                }
                mCountDownTimer = new CountDownTimer(futureInterval, defaultInterval) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // The null check lets setCallback be called after construction, or the
                        // callback be cleared.
                        if(callback != null){
                            callback.onStop();
                        }
                    }
                }.start();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void setCallback(StopWritingCallback callback) {
        this.callback = callback;
    }

    public void setFutureInterval(int futureInterval) {
        this.futureInterval = futureInterval;
    }

    public interface StopWritingCallback {
        void onStop();
    }
}
