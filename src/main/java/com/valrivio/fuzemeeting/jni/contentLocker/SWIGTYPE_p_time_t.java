/*
 * Stores a native pointer value opaquely. getCPtr returns it, or 0 for a null wrapper.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class SWIGTYPE_p_time_t {
  private transient long cPtr;

  protected SWIGTYPE_p_time_t() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_time_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_time_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
