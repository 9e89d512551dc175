/*
 * Stores a native address and offers no operations, so Java code reaches the address only through
 * getCPtr, which returns 0 for null.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IAccountProfile__Properties {
  private transient long cPtr;

  protected SWIGTYPE_p_IAccountProfile__Properties() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IAccountProfile__Properties(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IAccountProfile__Properties obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
