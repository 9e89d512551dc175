/*
 * Holds the native address of the statistics vector type named by the class, with no Java access
 * to its elements; null and the default constructor both give 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_std__vectorT_CRefCountPtrT_IAudioStatistic_t_t {
  private transient long nativePtr;

  protected SWIGTYPE_p_std__vectorT_CRefCountPtrT_IAudioStatistic_t_t() {
    this.nativePtr = 0L;
  }

  protected SWIGTYPE_p_std__vectorT_CRefCountPtrT_IAudioStatistic_t_t(long cPtr,
      boolean cMemoryOwn) {
    this.nativePtr = cPtr;
  }

  protected static long getCPtr(
      SWIGTYPE_p_std__vectorT_CRefCountPtrT_IAudioStatistic_t_t obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }
}
