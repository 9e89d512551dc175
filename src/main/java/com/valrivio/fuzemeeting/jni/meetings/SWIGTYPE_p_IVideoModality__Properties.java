/*
 * Stores a raw native pointer in cPtr and exposes it through getCPtr, which returns 0 for a null
 * wrapper so calls can pass null straight through.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_IVideoModality__Properties {
  private transient long cPtr;

  protected SWIGTYPE_p_IVideoModality__Properties() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_IVideoModality__Properties(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IVideoModality__Properties obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
