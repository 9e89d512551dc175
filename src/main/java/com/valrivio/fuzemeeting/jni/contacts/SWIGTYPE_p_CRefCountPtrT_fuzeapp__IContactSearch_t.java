/*
 * Opaque holder for a native address used by IContactsManager.createSearch; getCPtr yields 0 for
 * null, and the constructor's boolean argument is never stored.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContactSearch_t {
  private transient long cPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContactSearch_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContactSearch_t() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContactSearch_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
