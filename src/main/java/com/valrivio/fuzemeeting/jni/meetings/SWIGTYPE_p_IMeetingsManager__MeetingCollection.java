/*
 * Carries a native pointer value in cPtr and nothing else; the static getCPtr reads it back,
 * returning 0 for a null reference so callers need no null check before crossing into native code.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_IMeetingsManager__MeetingCollection {
  private transient long cPtr;

  protected SWIGTYPE_p_IMeetingsManager__MeetingCollection() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_IMeetingsManager__MeetingCollection(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IMeetingsManager__MeetingCollection obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
