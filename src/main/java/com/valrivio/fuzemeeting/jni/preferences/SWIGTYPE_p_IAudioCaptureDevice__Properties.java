/*
 * Wraps a native address but has no delete or finalize, so dropping it frees nothing; getCPtr
 * gives the address, or 0 for null.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IAudioCaptureDevice__Properties {
  private transient long cPtr;

  protected SWIGTYPE_p_IAudioCaptureDevice__Properties() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IAudioCaptureDevice__Properties(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IAudioCaptureDevice__Properties obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
