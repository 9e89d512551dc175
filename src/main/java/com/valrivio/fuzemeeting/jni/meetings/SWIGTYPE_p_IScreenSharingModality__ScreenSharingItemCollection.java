/*
 * Opaque carrier for a native pointer stored in cPtr; it offers no methods on the pointed-to data,
 * and getCPtr returns 0 for null so a missing value reaches native code as a zero pointer.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_IScreenSharingModality__ScreenSharingItemCollection {
  private transient long cPtr;

  protected SWIGTYPE_p_IScreenSharingModality__ScreenSharingItemCollection() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_IScreenSharingModality__ScreenSharingItemCollection(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IScreenSharingModality__ScreenSharingItemCollection obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
