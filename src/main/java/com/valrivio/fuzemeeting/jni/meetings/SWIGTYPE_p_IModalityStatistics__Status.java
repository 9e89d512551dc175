/*
 * Holds a native address in cPtr without freeing or inspecting it; getCPtr gives 0 for a null
 * object, so absent values pass to native code as zero.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_IModalityStatistics__Status {
  private transient long cPtr;

  protected SWIGTYPE_p_IModalityStatistics__Status() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_IModalityStatistics__Status(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IModalityStatistics__Status obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
