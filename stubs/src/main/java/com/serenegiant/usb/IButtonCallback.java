// Stand-in for the UVCCamera library (com.serenegiant.usb), which no registry serves: the callback
// for the camera's hardware button.
package com.serenegiant.usb;

public interface IButtonCallback {
    void onButton(int button, int state);
}
