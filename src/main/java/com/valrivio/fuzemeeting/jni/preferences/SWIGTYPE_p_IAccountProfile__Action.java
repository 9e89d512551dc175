/*
 * Opaque holder of one native address; the no-argument constructor gives 0, and getCPtr maps null
 * to 0 as well.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_IAccountProfile__Action {
  private transient long cPtr;

  protected SWIGTYPE_p_IAccountProfile__Action() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IAccountProfile__Action(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IAccountProfile__Action obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
