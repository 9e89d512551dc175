/*
 * Wraps a native video-modality event through a long pointer. Each constructor takes a
 * localVideoActive flag plus one of: a properties pointer, an action pointer, an action with an
 * error code, or an EventType. Getters read the kind, properties, action, error code and flag back
 * through meetingsJNI. A video-modality state object can be read and replaced after construction
 * through getVideoModalityState and setVideoModalityState. delete(), called directly or via
 * finalize(), passes an owned pointer to the native delete once and zeroes nativePtr, which every
 * other method passes to the native side.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class CVideoModalityEvent {
  /**
   * Native address; 0 after delete().
   */
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  /**
   * Adopts a pointer without a native call; cMemoryOwn governs delete().
   */
  protected CVideoModalityEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * Returns 0 for null.
   */
  protected static long getCPtr(CVideoModalityEvent obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized. Ownership is cleared before the native delete, so repeated calls, including the
   * one from finalize(), do not repeat it.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_CVideoModalityEvent(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * In every constructor, localVideoActive crosses as a plain boolean, and the new native object
   * is owned by this wrapper.
   */
  public CVideoModalityEvent(SWIGTYPE_p_IVideoModality__Properties properties, boolean localVideoActive) {
    this(meetingsJNI.new_CVideoModalityEvent__SWIG_0(SWIGTYPE_p_IVideoModality__Properties.getCPtr(properties), localVideoActive), true);
  }

  public CVideoModalityEvent(SWIGTYPE_p_IVideoModality__Action action, boolean localVideoActive) {
    this(meetingsJNI.new_CVideoModalityEvent__SWIG_1(SWIGTYPE_p_IVideoModality__Action.getCPtr(action), localVideoActive), true);
  }

  public CVideoModalityEvent(SWIGTYPE_p_IVideoModality__Action action, SWIGTYPE_p_ErrorCode errorCode, boolean localVideoActive) {
    this(meetingsJNI.new_CVideoModalityEvent__SWIG_2(SWIGTYPE_p_IVideoModality__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(errorCode), localVideoActive), true);
  }

  /**
   * eventType goes across as its number; for example, JoinVideoFailed goes as 12.
   */
  public CVideoModalityEvent(CVideoModalityEvent.EventType eventType, boolean localVideoActive) {
    this(meetingsJNI.new_CVideoModalityEvent__SWIG_3(eventType.swigValue(), localVideoActive), true);
  }

  public CVideoModalityEvent.EventType getType() {
    return CVideoModalityEvent.EventType.swigToEnum(meetingsJNI.CVideoModalityEvent_getType(nativePtr, this));
  }

  public SWIGTYPE_p_IVideoModality__Properties getProperties() {
    return new SWIGTYPE_p_IVideoModality__Properties(meetingsJNI.CVideoModalityEvent_getProperties(nativePtr, this), true);
  }

  public SWIGTYPE_p_IVideoModality__Action getAction() {
    return new SWIGTYPE_p_IVideoModality__Action(meetingsJNI.CVideoModalityEvent_getAction(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.CVideoModalityEvent_getErrorCode(nativePtr, this), true);
  }

  /**
   * Read from the native object on each call; it is not cached in Java.
   */
  public boolean localVideoActive() {
    return meetingsJNI.CVideoModalityEvent_localVideoActive(nativePtr, this);
  }

  /**
   * Unlike the other getters, this one builds its wrapper with false as the second argument. A new
   * wrapper is still made on each call.
   */
  public SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoModalityState_t getVideoModalityState() {
    return new SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoModalityState_t(meetingsJNI.CVideoModalityEvent_getVideoModalityState(nativePtr, this), false);
  }

  /**
   * Passes only the state wrapper's pointer; the Java wrapper is not kept.
   */
  public void setVideoModalityState(SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoModalityState_t state) {
    meetingsJNI.CVideoModalityEvent_setVideoModalityState(nativePtr, this, SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoModalityState_t.getCPtr(state));
  }

  /**
   * EventPropertiesMax is numbered 4.
   */
  public enum EventProperties {
    Type,
    Action,
    Properties,
    ErrorCode,
    EventPropertiesMax;

    public final long swigValue() {
      return swigValue;
    }

    public static CVideoModalityEvent.EventProperties swigToEnum(long swigValue) {
      CVideoModalityEvent.EventProperties[] swigValues = CVideoModalityEvent.EventProperties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (CVideoModalityEvent.EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CVideoModalityEvent.EventProperties.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private EventProperties() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * Seventeen constants numbered 0 to 16 by declaration order; for example, ConnectedToHub is 11
   * and EventTypeMax is 16. Adding a constant before EventTypeMax renumbers every constant after
   * it.
   */
  public enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    ActionCompletion,
    VideoChannelLostHubCrash,
    VideoChannelLostReachabilityCheck,
    VideoChannelLostFromClient,
    VideoChannelLostFromClientTimeout,
    VideoChannelLostFromClientSdpViolation,
    VideoChannelLostFromClientTransportError,
    VideoChannelLostFromClientMediaChannelLost,
    VideoChannelLostFromHub,
    ConnectedToHub,
    JoinVideoFailed,
    StartStreamingSuccessful,
    StartStreamingFailed,
    StartStreamingRequested,
    EventTypeMax;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * For example, 16 returns EventTypeMax by index. 17 fails the length check against 17 and
     * throws after an unsuccessful scan.
     */
    public static CVideoModalityEvent.EventType swigToEnum(long swigValue) {
      CVideoModalityEvent.EventType[] swigValues = CVideoModalityEvent.EventType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (CVideoModalityEvent.EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CVideoModalityEvent.EventType.class + " with value " + swigValue);
    }

    /**
     * Uses the nested counter because an enum constructor cannot use the enum's own non-constant
     * statics.
     */
    @SuppressWarnings("unused")
    private EventType() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

}
