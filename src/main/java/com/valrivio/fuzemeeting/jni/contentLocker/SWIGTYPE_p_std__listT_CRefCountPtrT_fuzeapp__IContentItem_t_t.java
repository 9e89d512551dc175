/*
 * Wraps a native pointer value so it can pass through Java code unchanged. The default constructor
 * gives a 0 handle, and getCPtr also maps a null wrapper to 0.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContentItem_t_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContentItem_t_t() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContentItem_t_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContentItem_t_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
