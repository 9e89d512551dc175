/*
 * Wraps a raw native pointer as an opaque handle. The protected constructors set it to 0 or to a
 * given value and ignore the boolean flag.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class SWIGTYPE_p_IContentSearch__Action {
  private transient long cPtr;

  protected SWIGTYPE_p_IContentSearch__Action() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IContentSearch__Action(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IContentSearch__Action obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
