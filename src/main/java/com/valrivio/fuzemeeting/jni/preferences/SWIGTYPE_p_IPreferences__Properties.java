/*
 * Wraps one native address and nothing more; a handle built without arguments and getCPtr(null)
 * both yield 0.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IPreferences__Properties {
  private transient long cPtr;

  protected SWIGTYPE_p_IPreferences__Properties() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IPreferences__Properties(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IPreferences__Properties obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
