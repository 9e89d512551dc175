// Stand-in for the UVCCamera library (com.serenegiant.usb), which no registry serves: the callback
// that receives each preview frame.
package com.serenegiant.usb;

import java.nio.ByteBuffer;

public interface IFrameCallback {
    void onFrame(ByteBuffer frame);
}
