/*
 * Wraps a native address in cPtr with no cleanup; getCPtr unwraps it and returns 0 when handed a
 * null reference instead of throwing.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_IVideoModality__Action {
  private transient long cPtr;

  protected SWIGTYPE_p_IVideoModality__Action() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_IVideoModality__Action(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IVideoModality__Action obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
