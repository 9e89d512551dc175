/*
 * Carries one native address and nothing else; it frees nothing, and getCPtr reads the address,
 * giving 0 when the handle is null.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_CRefCountPtrT_IVideoDevice_t {
  private transient long cPtr;

  protected SWIGTYPE_p_CRefCountPtrT_IVideoDevice_t() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_CRefCountPtrT_IVideoDevice_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_IVideoDevice_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
