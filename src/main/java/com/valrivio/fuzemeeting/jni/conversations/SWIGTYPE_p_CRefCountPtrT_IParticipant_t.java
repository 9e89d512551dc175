/*
 * Holds a participant reference's native address for passing to native calls; it has no release
 * method, and the default address is 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_CRefCountPtrT_IParticipant_t {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_CRefCountPtrT_IParticipant_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_CRefCountPtrT_IParticipant_t() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_IParticipant_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
