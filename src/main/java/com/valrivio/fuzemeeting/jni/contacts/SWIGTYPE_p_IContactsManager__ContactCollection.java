/*
 * Carries one native address and no behaviour of its own; its constructors either store a given
 * address, dropping the flag, or store 0.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class SWIGTYPE_p_IContactsManager__ContactCollection {
  private transient long cPtr;

  protected SWIGTYPE_p_IContactsManager__ContactCollection(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_IContactsManager__ContactCollection() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_IContactsManager__ContactCollection obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
