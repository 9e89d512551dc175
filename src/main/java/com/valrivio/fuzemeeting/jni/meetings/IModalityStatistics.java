/*
 * Exposes a native modality-statistics object to Java through a native address and an ownership
 * flag. Every getter passes that address to meetingsJNI and converts the reply. Integer codes
 * become nested enum constants through swigToEnum, and returned addresses are wrapped in
 * SWIGTYPE_p_CString objects. delete frees the native object at most once and then zeroes the
 * address, so it must be the last call made on an instance. The nested enums map Java constants to
 * the integer codes that cross the native boundary, counting upward where no explicit value is
 * given.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IModalityStatistics {
  /**
   * Address of the native object; 0 means there is none or it has already been released, and
   * delete checks it before doing anything.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object; delete clears it before the native
   * free, so a second call, explicit or from finalize, cannot free again.
   */
  protected transient boolean swigCMemOwn;

  protected IModalityStatistics(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0 instead of throwing.
   */
  protected static long getCPtr(IModalityStatistics obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the collector reclaims the wrapper, so an owned native object that was not
   * deleted explicitly can still be freed.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer thread see consistent fields; the address
   * is zeroed even for non-owned wrappers, and any getter called afterwards passes 0 to
   * meetingsJNI.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_IModalityStatistics(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SWIGTYPE_p_CString getDataCenter() {
    // The new SWIGTYPE_p_CString wrapper receives true as its ownership flag; getAnchor, getRxMos
    // and getTxMos below do the same.
    return new SWIGTYPE_p_CString(meetingsJNI.IModalityStatistics_getDataCenter(swigCPtr, this), true);
  }

  public SWIGTYPE_p_CString getAnchor() {
    return new SWIGTYPE_p_CString(meetingsJNI.IModalityStatistics_getAnchor(swigCPtr, this), true);
  }

  public IModalityStatistics.Transports getTransport() {
    // The native code goes through swigToEnum; a value outside 0 to 7 throws
    // IllegalArgumentException.
    return IModalityStatistics.Transports.swigToEnum(meetingsJNI.IModalityStatistics_getTransport(swigCPtr, this));
  }

  public IModalityStatistics.Codecs getCodec() {
    // Codec codes run from 0 to 6; anything else throws IllegalArgumentException.
    return IModalityStatistics.Codecs.swigToEnum(meetingsJNI.IModalityStatistics_getCodec(swigCPtr, this));
  }

  public boolean getSecure() {
    return meetingsJNI.IModalityStatistics_getSecure(swigCPtr, this);
  }

  public IModalityStatistics.Status getOverallStatus() {
    // Every Status getter accepts only codes 0 to 5; any other value throws
    // IllegalArgumentException.
    return IModalityStatistics.Status.swigToEnum(meetingsJNI.IModalityStatistics_getOverallStatus(swigCPtr, this));
  }

  public long getRoundTripTime() {
    return meetingsJNI.IModalityStatistics_getRoundTripTime(swigCPtr, this);
  }

  public IModalityStatistics.Status getRoundTripTimeStatus() {
    return IModalityStatistics.Status.swigToEnum(meetingsJNI.IModalityStatistics_getRoundTripTimeStatus(swigCPtr, this));
  }

  public long getRxPacketLoss() {
    return meetingsJNI.IModalityStatistics_getRxPacketLoss(swigCPtr, this);
  }

  public IModalityStatistics.Status getRxPacketLossStatus() {
    return IModalityStatistics.Status.swigToEnum(meetingsJNI.IModalityStatistics_getRxPacketLossStatus(swigCPtr, this));
  }

  public long getTxPacketLoss() {
    return meetingsJNI.IModalityStatistics_getTxPacketLoss(swigCPtr, this);
  }

  public IModalityStatistics.Status getTxPacketLossStatus() {
    return IModalityStatistics.Status.swigToEnum(meetingsJNI.IModalityStatistics_getTxPacketLossStatus(swigCPtr, this));
  }

  public long getRxJitter() {
    return meetingsJNI.IModalityStatistics_getRxJitter(swigCPtr, this);
  }

  public IModalityStatistics.Status getRxJitterStatus() {
    return IModalityStatistics.Status.swigToEnum(meetingsJNI.IModalityStatistics_getRxJitterStatus(swigCPtr, this));
  }

  public long getTxJitter() {
    return meetingsJNI.IModalityStatistics_getTxJitter(swigCPtr, this);
  }

  public IModalityStatistics.Status getTxJitterStatus() {
    return IModalityStatistics.Status.swigToEnum(meetingsJNI.IModalityStatistics_getTxJitterStatus(swigCPtr, this));
  }

  public IModalityStatistics.Status getNetworkStatus() {
    return IModalityStatistics.Status.swigToEnum(meetingsJNI.IModalityStatistics_getNetworkStatus(swigCPtr, this));
  }

  public SWIGTYPE_p_CString getRxMos() {
    return new SWIGTYPE_p_CString(meetingsJNI.IModalityStatistics_getRxMos(swigCPtr, this), true);
  }

  public SWIGTYPE_p_CString getTxMos() {
    return new SWIGTYPE_p_CString(meetingsJNI.IModalityStatistics_getTxMos(swigCPtr, this), true);
  }

  public long getRxRate() {
    return meetingsJNI.IModalityStatistics_getRxRate(swigCPtr, this);
  }

  public long getTxRate() {
    return meetingsJNI.IModalityStatistics_getTxRate(swigCPtr, this);
  }

  public boolean isActionAvailable(IModalityStatistics.Action action, SWIGTYPE_p_ErrorCode code) {
    // The action is sent as its swigValue, so a null action throws NullPointerException before the
    // native call is made.
    return meetingsJNI.IModalityStatistics_isActionAvailable(swigCPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(code));
  }

  /**
   * ActionNone is fixed at 0, and ActionMax takes the next counter value, 1.
   */
  public enum Action {
    ActionNone(0L),
    ActionMax;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Linear scan over all constants for an exact code match; an unmatched code throws instead of
     * returning null.
     */
    public static IModalityStatistics.Action swigToEnum(long swigValue) {
      for (Action value : values())
        if (value.swigValue == swigValue)
          return value;
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    /**
     * A constant without an explicit value takes the current counter value and advances the
     * counter by one.
     */
    Action() {
      swigValue = SwigNext.next++;
    }

    Action(long swigEnumValue) {
      swigValue = swigEnumValue;
      // Resets the counter to one past the explicit value, so the next implicit constant continues
      // from it.
      SwigNext.next = swigEnumValue + 1L;
    }

    private final long swigValue;

    /**
     * Java forbids enum constructors from reading the enum's own non-constant static fields, so
     * the counter lives in this nested class and starts at 0.
     */
    private static class SwigNext {
      private static long next;
    }
  }

  /**
   * Each value is a distinct power of two, one bit per statistic (RxRate is 524288, bit 19).
   * swigToEnum matches single values only, so a combined mask such as DataCenter with Anchor (3)
   * throws.
   */
  public enum Properties {
    None(0L),
    DataCenter(1L),
    Anchor(2L),
    Transport(4L),
    Codec(8L),
    Secure(16L),
    OverallStatus(32L),
    RoundTripTime(64L),
    RoundTripTimeStatus(128L),
    RxJitter(256L),
    RxJitterStatus(512L),
    TxJitter(1024L),
    TxJitterStatus(2048L),
    RxPacketLoss(4096L),
    RxPacketLossStatus(8192L),
    TxPacketLoss(16384L),
    TxPacketLossStatus(32768L),
    NetworkStatus(65536L),
    RxMos(131072L),
    TxMos(262144L),
    RxRate(524288L),
    TxRate(1048576L);

    public final long swigValue() {
      return swigValue;
    }

    public static IModalityStatistics.Properties swigToEnum(long swigValue) {
      for (Properties value : values())
        if (value.swigValue == swigValue)
          return value;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    Properties(long swigEnumValue) {
      swigValue = swigEnumValue;
      SwigNext.next = swigEnumValue + 1L;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next;
    }
  }

  public enum Codecs {
    Unknown,
    G711,
    G722,
    Opus,
    iLBC,
    SVC,
    H264;

    public final long swigValue() {
      return swigValue;
    }

    public static IModalityStatistics.Codecs swigToEnum(long swigValue) {
      for (Codecs value : values())
        if (value.swigValue == swigValue)
          return value;
      throw new IllegalArgumentException("No enum " + Codecs.class + " with value " + swigValue);
    }

    /**
     * The initializer draws from the counter in declaration order, so Unknown is 0, G711 is 1 and
     * so on up to H264 at 6.
     */
    private final long swigValue = SwigNext.next++;

    private static class SwigNext {
      private static long next;
    }
  }

  public enum Transports {
    UNKNOWN_TYPE,
    UDP,
    TCP,
    TLS,
    HTTPC_TCP,
    HTTPC_TLS,
    LONG_POLL,
    MUX;

    public final long swigValue() {
      return swigValue;
    }

    public static IModalityStatistics.Transports swigToEnum(long swigValue) {
      for (Transports value : values())
        if (value.swigValue == swigValue)
          return value;
      throw new IllegalArgumentException("No enum " + Transports.class + " with value " + swigValue);
    }

    /**
     * Codes follow declaration order from UNKNOWN_TYPE at 0 to MUX at 7.
     */
    private final long swigValue = SwigNext.next++;

    private static class SwigNext {
      private static long next;
    }
  }

  public enum Status {
    UnknownStatus,
    Bad,
    Poor,
    Fair,
    Good,
    Best;

    public final long swigValue() {
      return swigValue;
    }

    public static IModalityStatistics.Status swigToEnum(long swigValue) {
      for (Status value : values())
        if (value.swigValue == swigValue)
          return value;
      throw new IllegalArgumentException("No enum " + Status.class + " with value " + swigValue);
    }

    /**
     * Codes follow declaration order from UnknownStatus at 0 to Best at 5.
     */
    private final long swigValue = SwigNext.next++;

    private static class SwigNext {
      private static long next;
    }
  }

}
