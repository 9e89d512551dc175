/*
 * Holds a native address and offers nothing to read or free its target; the no-argument
 * constructor sets 0, and getCPtr maps null to 0.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContact_t {
  private transient long cPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContact_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContact_t() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContact_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
