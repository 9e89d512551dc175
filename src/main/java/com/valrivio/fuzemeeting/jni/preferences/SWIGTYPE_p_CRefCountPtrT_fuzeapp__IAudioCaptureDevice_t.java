/*
 * Opaque carrier for a native address that other classes in this package can hand back to native
 * calls; getCPtr returns 0 when given null.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioCaptureDevice_t {
  private transient long cPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioCaptureDevice_t() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioCaptureDevice_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioCaptureDevice_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
