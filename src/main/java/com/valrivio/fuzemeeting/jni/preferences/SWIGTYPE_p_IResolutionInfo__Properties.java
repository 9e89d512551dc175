/*
 * Opaque native address holder; the no-argument constructor leaves 0, and getCPtr also returns 0
 * when passed null.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IResolutionInfo__Properties {
  private transient long cPtr;

  protected SWIGTYPE_p_IResolutionInfo__Properties() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IResolutionInfo__Properties(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IResolutionInfo__Properties obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
