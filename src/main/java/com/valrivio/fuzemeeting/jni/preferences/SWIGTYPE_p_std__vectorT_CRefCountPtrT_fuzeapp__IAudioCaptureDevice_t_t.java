/*
 * Opaque holder of one native address kept in a transient field; no delete or finalize exists, so
 * dropping it frees nothing, and getCPtr maps null to 0.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IAudioCaptureDevice_t_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IAudioCaptureDevice_t_t() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IAudioCaptureDevice_t_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IAudioCaptureDevice_t_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
