/*
 * Opaque holder of a native pointer in cPtr, never freed here; getCPtr returns 0 for a null
 * holder.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_uint64_t {
  private transient long cPtr;

  protected SWIGTYPE_p_uint64_t() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_uint64_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_uint64_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
