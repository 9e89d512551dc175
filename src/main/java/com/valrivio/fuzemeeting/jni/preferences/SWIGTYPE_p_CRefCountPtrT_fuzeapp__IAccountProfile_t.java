/*
 * Wraps a raw native address with no methods or cleanup of its own; a handle built without
 * arguments holds 0, as does getCPtr(null).
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAccountProfile_t {
  private transient long cPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAccountProfile_t() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAccountProfile_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAccountProfile_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
