/*
 * Carries a native pointer as an opaque value. Its only method is getCPtr, which returns the
 * stored pointer, or 0 when it is passed null.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class SWIGTYPE_p_IContentSearch__ContentCollection {
  private transient long cPtr;

  protected SWIGTYPE_p_IContentSearch__ContentCollection() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IContentSearch__ContentCollection(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IContentSearch__ContentCollection obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
