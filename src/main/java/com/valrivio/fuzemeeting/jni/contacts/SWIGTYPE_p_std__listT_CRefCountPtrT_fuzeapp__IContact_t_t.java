/*
 * Opaque holder for the native list address that IContactsManager and IContactSearch pass to their
 * getContacts calls; getCPtr gives 0 for null, and nothing here frees the list.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContact_t_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContact_t_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContact_t_t() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContact_t_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
