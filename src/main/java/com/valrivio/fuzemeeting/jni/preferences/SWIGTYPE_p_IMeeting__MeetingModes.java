/*
 * Carries a native address untouched; the no-argument form holds 0, and getCPtr returns 0 for a
 * null handle.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IMeeting__MeetingModes {
  private transient long cPtr;

  protected SWIGTYPE_p_IMeeting__MeetingModes() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IMeeting__MeetingModes(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IMeeting__MeetingModes obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
