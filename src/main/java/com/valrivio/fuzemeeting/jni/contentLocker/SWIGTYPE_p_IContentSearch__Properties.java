/*
 * Opaque holder for a native pointer value. The class only stores and returns the value and never
 * frees the memory it points to.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class SWIGTYPE_p_IContentSearch__Properties {
  private transient long cPtr;

  protected SWIGTYPE_p_IContentSearch__Properties() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IContentSearch__Properties(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IContentSearch__Properties obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
