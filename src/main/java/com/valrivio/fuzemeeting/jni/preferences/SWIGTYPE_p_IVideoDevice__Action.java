/*
 * Holds a native address and nothing else; package code reads it through getCPtr, which gives 0
 * for a null handle.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IVideoDevice__Action {
  private transient long cPtr;

  protected SWIGTYPE_p_IVideoDevice__Action() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IVideoDevice__Action(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IVideoDevice__Action obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
