/*
 * Wraps a raw native pointer in cPtr with no behaviour of its own; getCPtr yields 0 when given
 * null, so a null argument reaches native code as zero.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_IMeetingsManager__Action {
  private transient long cPtr;

  protected SWIGTYPE_p_IMeetingsManager__Action() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_IMeetingsManager__Action(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IMeetingsManager__Action obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
