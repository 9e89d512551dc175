/*
 * Holds a single native address for package code to pass on; without arguments it holds 0, and
 * getCPtr(null) also returns 0.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IAudioPlaybackDevice__Action {
  private transient long cPtr;

  protected SWIGTYPE_p_IAudioPlaybackDevice__Action() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IAudioPlaybackDevice__Action(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IAudioPlaybackDevice__Action obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
