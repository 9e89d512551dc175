/*
 * Handle passed to IVideoDevice.isActionAvailable; through getCPtr, a null handle reaches native
 * code as address 0.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_ErrorCode {
  private transient long cPtr;

  protected SWIGTYPE_p_ErrorCode() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_ErrorCode(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_ErrorCode obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
