/*
 * Java wrapper for a native object that it may own: the public constructor allocates natively and
 * takes ownership, delete frees it at most once, and finalize calls delete.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class VideoModalityState {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  public VideoModalityState() {
    this(meetingsJNI.new_VideoModalityState(), true);
  }

  protected VideoModalityState(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(VideoModalityState obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native delete and cPtr is zeroed afterwards, so a repeated call
   * or a later finalize never frees twice; synchronized serialises concurrent callers.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_VideoModalityState(cPtr);
      }
      cPtr = 0;
    }
  }

  public SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoManagerState_t getState() {
    long cPtr = meetingsJNI.VideoModalityState_state_get(this.cPtr, this);
    // The returned handle is built with ownership false, and a zero address becomes null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoManagerState_t(cPtr, false);
  }

  public void setState(SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoManagerState_t value) {
    meetingsJNI.VideoModalityState_state_set(cPtr, this, SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoManagerState_t.getCPtr(value));
  }

}
