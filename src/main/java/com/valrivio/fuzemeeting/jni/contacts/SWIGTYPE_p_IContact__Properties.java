/*
 * Opaque long address with no accessor besides getCPtr; the flag argument is not stored, and the
 * default constructor gives address 0.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class SWIGTYPE_p_IContact__Properties {
  private transient long cPtr;

  protected SWIGTYPE_p_IContact__Properties(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_IContact__Properties() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_IContact__Properties obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
