/*
 * Opaque handle type around a long native address that code outside the package or subclasses
 * cannot create or read.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_IChatModality__Action {
  private transient long cPtr;

  protected SWIGTYPE_p_IChatModality__Action() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_IChatModality__Action(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IChatModality__Action obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
