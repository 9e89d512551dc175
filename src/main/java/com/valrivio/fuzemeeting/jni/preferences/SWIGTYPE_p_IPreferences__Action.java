/*
 * Plain native address holder with no behavior; getCPtr exposes the address to package code and
 * maps null to 0.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IPreferences__Action {
  private transient long cPtr;

  protected SWIGTYPE_p_IPreferences__Action() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IPreferences__Action(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IPreferences__Action obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
