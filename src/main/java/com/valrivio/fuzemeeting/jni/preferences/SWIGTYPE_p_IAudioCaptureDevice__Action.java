/*
 * Opaque native address holder: dropping it frees nothing, and getCPtr yields the stored address,
 * or 0 for a null handle.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IAudioCaptureDevice__Action {
  private transient long cPtr;

  protected SWIGTYPE_p_IAudioCaptureDevice__Action() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IAudioCaptureDevice__Action(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IAudioCaptureDevice__Action obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
