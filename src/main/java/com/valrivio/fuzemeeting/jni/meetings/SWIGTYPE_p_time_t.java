/*
 * Keeps a native pointer in cPtr; getCPtr returns it, using 0 for a null reference passed to
 * native calls.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_time_t {
  private transient long cPtr;

  protected SWIGTYPE_p_time_t() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_time_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_time_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
