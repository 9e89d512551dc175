/*
 * Opaque handle storing one native address in a transient field; it frees nothing itself, and
 * getCPtr returns the address, or 0 for null.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IPreferences__AudioCaptureDeviceCollection {
  private transient long cPtr;

  protected SWIGTYPE_p_IPreferences__AudioCaptureDeviceCollection() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IPreferences__AudioCaptureDeviceCollection(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IPreferences__AudioCaptureDeviceCollection obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
