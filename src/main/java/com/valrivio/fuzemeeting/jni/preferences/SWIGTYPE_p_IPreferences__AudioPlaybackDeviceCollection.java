/*
 * Holds a native address without any methods to use or free it; getCPtr lets package code read it,
 * returning 0 when passed null.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IPreferences__AudioPlaybackDeviceCollection {
  private transient long cPtr;

  protected SWIGTYPE_p_IPreferences__AudioPlaybackDeviceCollection() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IPreferences__AudioPlaybackDeviceCollection(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IPreferences__AudioPlaybackDeviceCollection obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
