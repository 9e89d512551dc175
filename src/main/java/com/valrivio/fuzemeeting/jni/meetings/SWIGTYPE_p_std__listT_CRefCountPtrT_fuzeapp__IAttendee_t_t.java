/*
 * Holds the native address of a list in cPtr without owning it; getCPtr hands that address to
 * native code, returning 0 when the handle reference is null rather than failing.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IAttendee_t_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IAttendee_t_t() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IAttendee_t_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IAttendee_t_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
