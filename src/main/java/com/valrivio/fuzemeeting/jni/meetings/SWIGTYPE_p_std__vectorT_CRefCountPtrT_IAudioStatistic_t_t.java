/*
 * Holds a native vector address in cPtr with no Java-side element access or cleanup; getCPtr
 * unwraps it for native calls and turns a null wrapper into 0.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_std__vectorT_CRefCountPtrT_IAudioStatistic_t_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__vectorT_CRefCountPtrT_IAudioStatistic_t_t() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_std__vectorT_CRefCountPtrT_IAudioStatistic_t_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_CRefCountPtrT_IAudioStatistic_t_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
