/*
 * Keeps a native pointer in cPtr for passing back to native code; getCPtr returns that value, or 0
 * when the wrapper reference itself is null.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_IScreenSharingModality__Action {
  private transient long cPtr;

  protected SWIGTYPE_p_IScreenSharingModality__Action() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_IScreenSharingModality__Action(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IScreenSharingModality__Action obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
