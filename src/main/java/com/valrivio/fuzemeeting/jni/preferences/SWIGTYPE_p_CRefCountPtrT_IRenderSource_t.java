/*
 * Opaque handle that only carries a native address: the no-argument constructor sets 0, and
 * getCPtr turns a null handle into 0.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_CRefCountPtrT_IRenderSource_t {
  private transient long cPtr;

  protected SWIGTYPE_p_CRefCountPtrT_IRenderSource_t() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_CRefCountPtrT_IRenderSource_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_IRenderSource_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
