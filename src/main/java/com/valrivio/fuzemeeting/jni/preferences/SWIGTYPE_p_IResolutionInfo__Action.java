/*
 * Stores one native address for package code; getCPtr returns that address, or 0 for a null
 * handle.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IResolutionInfo__Action {
  private transient long cPtr;

  protected SWIGTYPE_p_IResolutionInfo__Action() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IResolutionInfo__Action(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IResolutionInfo__Action obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
