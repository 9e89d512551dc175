/*
 * Stores a native pointer value in cPtr and exposes it only through getCPtr, which maps a null
 * reference to 0 before it crosses into native code.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_IScreenSharingItem__Action {
  private transient long cPtr;

  protected SWIGTYPE_p_IScreenSharingItem__Action() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_IScreenSharingItem__Action(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IScreenSharingItem__Action obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
