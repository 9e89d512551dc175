/*
 * Typed holder for a native address, stored as a long at construction; getCPtr reads it back and
 * substitutes 0 when given null.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_IApplication__CommandsCollection {
  private transient long swigCPtr;

  protected SWIGTYPE_p_IApplication__CommandsCollection(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_IApplication__CommandsCollection() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_IApplication__CommandsCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
