/*
 * Opaque carrier of a native address; since it defines no delete or finalize, dropping it frees
 * nothing, and getCPtr maps null to 0.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IPreferences__VideoDeviceCollection {
  private transient long cPtr;

  protected SWIGTYPE_p_IPreferences__VideoDeviceCollection() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IPreferences__VideoDeviceCollection(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IPreferences__VideoDeviceCollection obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
