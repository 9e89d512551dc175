/*
 * Opaque wrapper for a native pointer; the long stays private and reaches native code only through
 * getCPtr, which maps null to 0.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_IApplication__Action {
  private transient long swigCPtr;

  protected SWIGTYPE_p_IApplication__Action(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_IApplication__Action() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_IApplication__Action obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
