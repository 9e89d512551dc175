/*
 * Opaque holder of a native address, built only from same-package or subclass code; getCPtr
 * returns the address, or 0 for null.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class SWIGTYPE_p_IContactsManager__Action {
  private transient long cPtr;

  protected SWIGTYPE_p_IContactsManager__Action(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_IContactsManager__Action() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_IContactsManager__Action obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
