/*
 * Holds a native string's address only; IParticipant passes true as owner, but this class keeps no
 * flag and has no release method.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_CString {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_CString(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_CString() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_CString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
