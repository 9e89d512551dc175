/*
 * Keeps one native pointer value as a long so it can travel between JNI calls; a null wrapper
 * reads as 0.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_IApplication__Properties {
  private transient long swigCPtr;

  protected SWIGTYPE_p_IApplication__Properties(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_IApplication__Properties() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_IApplication__Properties obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
