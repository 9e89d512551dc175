/*
 * Wraps a single native address as a long; nothing here reads or frees the target, and getCPtr
 * maps a null holder to 0.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class SWIGTYPE_p_IContactsManager__Properties {
  private transient long cPtr;

  protected SWIGTYPE_p_IContactsManager__Properties(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_IContactsManager__Properties() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_IContactsManager__Properties obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
