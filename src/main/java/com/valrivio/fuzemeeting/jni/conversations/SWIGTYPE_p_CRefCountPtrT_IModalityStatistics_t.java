/*
 * Opaque wrapper for the IModalityStatistics reference: only the native address is stored, and
 * getCPtr lets callers pass null as 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_CRefCountPtrT_IModalityStatistics_t {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_CRefCountPtrT_IModalityStatistics_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_CRefCountPtrT_IModalityStatistics_t() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_IModalityStatistics_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
