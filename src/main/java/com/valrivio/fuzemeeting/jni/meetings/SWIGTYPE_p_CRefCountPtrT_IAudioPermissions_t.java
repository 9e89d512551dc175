/*
 * Holds a raw native address for SWIGTYPE_p_CRefCountPtrT_IAudioPermissions_t without owning it.
 * The boolean constructor argument is unused, and a null wrapper converts to address 0.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_CRefCountPtrT_IAudioPermissions_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CRefCountPtrT_IAudioPermissions_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_CRefCountPtrT_IAudioPermissions_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_IAudioPermissions_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
