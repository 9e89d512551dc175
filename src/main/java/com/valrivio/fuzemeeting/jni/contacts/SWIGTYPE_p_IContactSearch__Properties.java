/*
 * Opaque wrapper around a native address; getCPtr unwraps it, returning 0 when given null rather
 * than throwing.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class SWIGTYPE_p_IContactSearch__Properties {
  private transient long cPtr;

  protected SWIGTYPE_p_IContactSearch__Properties(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_IContactSearch__Properties() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_IContactSearch__Properties obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
