// Stand-in for the UVCCamera library (com.serenegiant.usb), which no registry serves: the callback
// for the camera's status events.
package com.serenegiant.usb;

import java.nio.ByteBuffer;

public interface IStatusCallback {
    void onStatus(int statusClass, int event, int selector, int statusAttribute, ByteBuffer data);
}
