/*
 * Wraps a native screen-sharing item event behind a long pointer, built through meetingsJNI from
 * either a properties pointer or an action pointer. Unlike the note events, properties and actions
 * cross as pointer wrappers rather than enum numbers. The getters return new wrappers around
 * whatever pointer the native call returns. getType() decodes the event kind through
 * EventType.swigToEnum. delete() passes an owned pointer to the native delete once and zeroes
 * nativePtr.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class CScreenSharingItemEvent {
  /**
   * Native address; 0 after delete().
   */
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  /**
   * No native allocation happens here; ownership follows cMemoryOwn.
   */
  protected CScreenSharingItemEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * A null wrapper yields 0.
   */
  protected static long getCPtr(CScreenSharingItemEvent obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized. The flag is cleared before the native delete, so a later call or finalize() does
   * not repeat it. nativePtr is zeroed whether or not the wrapper owned it.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_CScreenSharingItemEvent(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * Passes the properties wrapper's pointer, not a value. The resulting native object is owned by
   * this wrapper.
   */
  public CScreenSharingItemEvent(SWIGTYPE_p_IScreenSharingItem__Properties properties) {
    this(meetingsJNI.new_CScreenSharingItemEvent__SWIG_0(SWIGTYPE_p_IScreenSharingItem__Properties.getCPtr(properties)), true);
  }

  public CScreenSharingItemEvent(SWIGTYPE_p_IScreenSharingItem__Action action) {
    this(meetingsJNI.new_CScreenSharingItemEvent__SWIG_1(SWIGTYPE_p_IScreenSharingItem__Action.getCPtr(action)), true);
  }

  public CScreenSharingItemEvent.EventType getType() {
    return CScreenSharingItemEvent.EventType.swigToEnum(meetingsJNI.CScreenSharingItemEvent_getType(nativePtr, this));
  }

  /**
   * Returns a new wrapper on every call, built with true as the second constructor argument, so
   * two calls give two distinct Java objects.
   */
  public SWIGTYPE_p_IScreenSharingItem__Properties getProperties() {
    return new SWIGTYPE_p_IScreenSharingItem__Properties(meetingsJNI.CScreenSharingItemEvent_getProperties(nativePtr, this), true);
  }

  public SWIGTYPE_p_IScreenSharingItem__Action getAction() {
    return new SWIGTYPE_p_IScreenSharingItem__Action(meetingsJNI.CScreenSharingItemEvent_getAction(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.CScreenSharingItemEvent_getErrorCode(nativePtr, this), true);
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

    public static CScreenSharingItemEvent.EventProperties swigToEnum(long swigValue) {
      CScreenSharingItemEvent.EventProperties[] swigValues = CScreenSharingItemEvent.EventProperties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (CScreenSharingItemEvent.EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CScreenSharingItemEvent.EventProperties.class + " with value " + swigValue);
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
   * The three constants are numbered 0 to 2. EventTypeMax is 2, the count of the kinds before it.
   */
  public enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    EventTypeMax;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * For example, 1 returns ActionCapabilityChanged by index. 3 fails the length check, matches
     * nothing in the scan, and throws IllegalArgumentException.
     */
    public static CScreenSharingItemEvent.EventType swigToEnum(long swigValue) {
      CScreenSharingItemEvent.EventType[] swigValues = CScreenSharingItemEvent.EventType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (CScreenSharingItemEvent.EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CScreenSharingItemEvent.EventType.class + " with value " + swigValue);
    }

    /**
     * The counter sits in nested SwigNext because enum constructors cannot touch the enum's own
     * non-constant statics. Each enum has its own counter starting at 0.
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
