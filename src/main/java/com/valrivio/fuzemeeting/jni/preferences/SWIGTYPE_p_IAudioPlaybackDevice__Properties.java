/*
 * Opaque wrapper around one native address with no cleanup of its own; getCPtr hands back that
 * address, or 0 when the handle is null.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IAudioPlaybackDevice__Properties {
  private transient long cPtr;

  protected SWIGTYPE_p_IAudioPlaybackDevice__Properties() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IAudioPlaybackDevice__Properties(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IAudioPlaybackDevice__Properties obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
