/*
 * Opaque native-pointer handle: cPtr stores the address passed in, the no-argument constructor
 * leaves it 0, and getCPtr returns 0 for a null handle.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_IMeetingsManager__Properties {
  private transient long cPtr;

  protected SWIGTYPE_p_IMeetingsManager__Properties() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_IMeetingsManager__Properties(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IMeetingsManager__Properties obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
