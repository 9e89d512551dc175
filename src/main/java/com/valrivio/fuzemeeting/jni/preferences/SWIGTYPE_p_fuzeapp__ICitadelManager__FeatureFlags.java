/*
 * Opaque handle whose only state is a transient native address; it frees nothing, and getCPtr
 * returns that address or 0 for null.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_fuzeapp__ICitadelManager__FeatureFlags {
  private transient long cPtr;

  protected SWIGTYPE_p_fuzeapp__ICitadelManager__FeatureFlags() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_fuzeapp__ICitadelManager__FeatureFlags(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_fuzeapp__ICitadelManager__FeatureFlags obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
