/*
 * Owns one native handle value, where 0 means none: release frees it through AppLayer and zeroes
 * it, detach hands it over without freeing, and finalization posts a release to the main thread
 * for any handle still held.
 */
package com.valrivio.fuzemeeting.applayer;

import android.os.Handler;
import android.os.Looper;

public class AppLayerHandle {
    private long handle;
    private Object tag;

    public AppLayerHandle() {
        this.handle = 0L;
    }

    public AppLayerHandle(long handle) {
        this.handle = handle;
    }

    public long detach() {
        long handle = handle();
        // Zeroing means neither release nor finalize will free the handle; the caller now owns it.
        this.handle = 0L;
        return handle;
    }

    @Override
    public void finalize() throws Throwable {
        if (this.handle != 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    AppLayerHandle.this.release();
                }
            });
        }
        super.finalize();
    }

    public Object getTag() {
        return this.tag;
    }

    public long handle() {
        return this.handle;
    }

    public boolean isValid() {
        return this.handle != 0;
    }

    public void release() {
        if (isValid()) {
            AppLayer.getInstance().release(this);
        }
        this.handle = 0L;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String toString() {
        // Hex without prefix, e.g. 255 prints as ff.
        return Long.toHexString(this.handle);
    }
}
