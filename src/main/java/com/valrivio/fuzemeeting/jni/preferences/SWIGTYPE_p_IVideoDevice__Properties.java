/*
 * Plain wrapper of one native address with no cleanup; getCPtr returns the address, or 0 if the
 * handle is null.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IVideoDevice__Properties {
  private transient long cPtr;

  protected SWIGTYPE_p_IVideoDevice__Properties() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IVideoDevice__Properties(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IVideoDevice__Properties obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
