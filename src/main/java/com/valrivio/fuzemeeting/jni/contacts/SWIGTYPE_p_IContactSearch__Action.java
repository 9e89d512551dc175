/*
 * Keeps a native address as an opaque long; only same-package code or subclasses can construct it,
 * and getCPtr returns 0 for null.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class SWIGTYPE_p_IContactSearch__Action {
  private transient long cPtr;

  protected SWIGTYPE_p_IContactSearch__Action(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_IContactSearch__Action() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_IContactSearch__Action obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
