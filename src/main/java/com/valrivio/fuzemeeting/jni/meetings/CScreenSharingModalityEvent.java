/*
 * Wraps a native screen-sharing modality event through a long pointer and meetingsJNI calls. Five
 * constructors cover the shapes an event takes: an event type alone, properties, an action, an
 * action with an error code, or an event type with added and removed item collections. getType()
 * decodes the kind. getAddedItems and getRemovedItems hand a caller-supplied collection's pointer
 * to the native side instead of returning one. Every method shares nativePtr and swigCMemOwn.
 * delete(), called directly or by finalize(), passes an owned pointer to the native delete once.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class CScreenSharingModalityEvent {
  /**
   * Native address; 0 once delete() has run.
   */
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing pointer with no native call; cMemoryOwn decides whether delete() later
   * releases it.
   */
  protected CScreenSharingModalityEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * Maps null to 0 so a missing event can be passed as a pointer.
   */
  protected static long getCPtr(CScreenSharingModalityEvent obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized. swigCMemOwn is cleared before the native delete and nativePtr is zeroed
   * afterwards, so a second call or finalize() finds nothing to do.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_CScreenSharingModalityEvent(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * The constructors are bound to native entries whose suffixes do not follow declaration order
   * (_SWIG_1, _SWIG_2, _SWIG_4, _SWIG_3, _SWIG_0). Each constructor must keep its own entry.
   */
  public CScreenSharingModalityEvent(SWIGTYPE_p_IScreenSharingModality__Properties properties) {
    this(meetingsJNI.new_CScreenSharingModalityEvent__SWIG_1(SWIGTYPE_p_IScreenSharingModality__Properties.getCPtr(properties)), true);
  }

  public CScreenSharingModalityEvent(SWIGTYPE_p_IScreenSharingModality__Action action) {
    this(meetingsJNI.new_CScreenSharingModalityEvent__SWIG_2(SWIGTYPE_p_IScreenSharingModality__Action.getCPtr(action)), true);
  }

  /**
   * Both the action and the error code cross as pointers taken from their wrappers' getCPtr.
   */
  public CScreenSharingModalityEvent(SWIGTYPE_p_IScreenSharingModality__Action action, SWIGTYPE_p_ErrorCode errorCode) {
    this(meetingsJNI.new_CScreenSharingModalityEvent__SWIG_4(SWIGTYPE_p_IScreenSharingModality__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(errorCode)), true);
  }

  /**
   * eventType crosses as its swigValue() number; for example, ApplicationItemsCollectionChanged
   * crosses as 3. The two collections are passed by pointer and not stored.
   */
  public CScreenSharingModalityEvent(CScreenSharingModalityEvent.EventType eventType, SWIGTYPE_p_IScreenSharingModality__ScreenSharingItemCollection addedItems, SWIGTYPE_p_IScreenSharingModality__ScreenSharingItemCollection removedItems) {
    this(meetingsJNI.new_CScreenSharingModalityEvent__SWIG_3(eventType.swigValue(), SWIGTYPE_p_IScreenSharingModality__ScreenSharingItemCollection.getCPtr(addedItems), SWIGTYPE_p_IScreenSharingModality__ScreenSharingItemCollection.getCPtr(removedItems)), true);
  }

  /**
   * Builds an event that carries only a kind, for example StartSharingRequested (5).
   */
  public CScreenSharingModalityEvent(CScreenSharingModalityEvent.EventType eventType) {
    this(meetingsJNI.new_CScreenSharingModalityEvent__SWIG_0(eventType.swigValue()), true);
  }

  /**
   * An unknown number from the native call makes swigToEnum throw IllegalArgumentException.
   */
  public CScreenSharingModalityEvent.EventType getType() {
    return CScreenSharingModalityEvent.EventType.swigToEnum(meetingsJNI.CScreenSharingModalityEvent_getType(nativePtr, this));
  }

  /**
   * Every call wraps the native result in a new object, with true as the second argument.
   */
  public SWIGTYPE_p_IScreenSharingModality__Properties getProperties() {
    return new SWIGTYPE_p_IScreenSharingModality__Properties(meetingsJNI.CScreenSharingModalityEvent_getProperties(nativePtr, this), true);
  }

  public SWIGTYPE_p_IScreenSharingModality__Action getAction() {
    return new SWIGTYPE_p_IScreenSharingModality__Action(meetingsJNI.CScreenSharingModalityEvent_getAction(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.CScreenSharingModalityEvent_getErrorCode(nativePtr, this), true);
  }

  /**
   * Returns nothing. The caller provides the collection, whose pointer is passed together with
   * this event's pointer.
   */
  public void getAddedItems(SWIGTYPE_p_IScreenSharingModality__ScreenSharingItemCollection addedItems) {
    meetingsJNI.CScreenSharingModalityEvent_getAddedItems(nativePtr, this, SWIGTYPE_p_IScreenSharingModality__ScreenSharingItemCollection.getCPtr(addedItems));
  }

  public void getRemovedItems(SWIGTYPE_p_IScreenSharingModality__ScreenSharingItemCollection removedItems) {
    meetingsJNI.CScreenSharingModalityEvent_getRemovedItems(nativePtr, this, SWIGTYPE_p_IScreenSharingModality__ScreenSharingItemCollection.getCPtr(removedItems));
  }

  /**
   * None is 0 and Items is 1.
   */
  public enum Collections {
    None,
    Items;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Tries the index fast path first, then a linear scan. For example, 1 returns Items
     * immediately, while 2 fails the length check and throws after the scan finds nothing.
     */
    public static CScreenSharingModalityEvent.Collections swigToEnum(long swigValue) {
      CScreenSharingModalityEvent.Collections[] swigValues = CScreenSharingModalityEvent.Collections.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (CScreenSharingModalityEvent.Collections swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CScreenSharingModalityEvent.Collections.class + " with value " + swigValue);
    }

    /**
     * Numbers come from the nested SwigNext counter, since an enum constructor may not read the
     * enum's own mutable statics.
     */
    @SuppressWarnings("unused")
    private Collections() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * EventPropertiesMax is 4, the count of the constants before it.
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

    public static CScreenSharingModalityEvent.EventProperties swigToEnum(long swigValue) {
      CScreenSharingModalityEvent.EventProperties[] swigValues = CScreenSharingModalityEvent.EventProperties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (CScreenSharingModalityEvent.EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CScreenSharingModalityEvent.EventProperties.class + " with value " + swigValue);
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
   * Numbered 0 to 7 in order: PropertiesChanged is 0 through StartRenderingRequested at 6, and
   * EventTypeMax is 7. The constructors and getType() both exchange these numbers with
   * meetingsJNI, so reordering changes what crosses.
   */
  public enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    MonitorItemsCollectionChanged,
    ApplicationItemsCollectionChanged,
    ActionCompletion,
    StartSharingRequested,
    StartRenderingRequested,
    EventTypeMax;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * For example, 6 returns StartRenderingRequested by index. -1 skips the index path because it
     * is negative, the scan finds nothing, and the method throws.
     */
    public static CScreenSharingModalityEvent.EventType swigToEnum(long swigValue) {
      CScreenSharingModalityEvent.EventType[] swigValues = CScreenSharingModalityEvent.EventType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (CScreenSharingModalityEvent.EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CScreenSharingModalityEvent.EventType.class + " with value " + swigValue);
    }

    /**
     * Each constant takes the next value of this enum's own counter, starting at 0.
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
