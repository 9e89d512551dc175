/*
 * Keeps a native address in a transient field, so Java serialization skips it; getCPtr returns the
 * address, or 0 for a null handle.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioPlaybackDevice_t {
  private transient long cPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioPlaybackDevice_t() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioPlaybackDevice_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioPlaybackDevice_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
