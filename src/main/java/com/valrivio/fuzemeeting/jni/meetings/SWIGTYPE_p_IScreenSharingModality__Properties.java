/*
 * Handle holding a native address in cPtr, default 0 when built without one; getCPtr unwraps it,
 * treating a null handle as address 0 for native calls.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_IScreenSharingModality__Properties {
  private transient long cPtr;

  protected SWIGTYPE_p_IScreenSharingModality__Properties() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_IScreenSharingModality__Properties(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IScreenSharingModality__Properties obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
