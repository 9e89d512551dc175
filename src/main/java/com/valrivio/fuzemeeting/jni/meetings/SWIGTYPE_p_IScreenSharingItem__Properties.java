/*
 * Opaque wrapper around a native address in cPtr; it never releases that memory, and getCPtr
 * returns 0 for null so native calls see a zero pointer.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_IScreenSharingItem__Properties {
  private transient long cPtr;

  protected SWIGTYPE_p_IScreenSharingItem__Properties() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_IScreenSharingItem__Properties(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IScreenSharingItem__Properties obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
