/*
 * Wraps a native note-modality event held as a long pointer and made by one of three meetingsJNI
 * constructors: from a property, from an action, or from two vectors of note items (added and
 * removed). getType() reports the event's kind as an EventType. The other getters read the
 * property, action, error code or item lists through the same pointer. delete() is called directly
 * or from finalize(); it passes an owned pointer to the native delete once and leaves the wrapper
 * at 0. The nested enums translate between Java constants and the numbers the native calls
 * exchange.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class CNoteModalityEvent {
  /**
   * Native address. It is 0 after delete() has run, or when the wrapper was built from a 0
   * pointer.
   */
  private transient long nativePtr;
  /**
   * Ownership flag checked by delete(). Because it is protected, subclasses and same-package code
   * can read or change it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps a pointer without creating anything natively. With cMemoryOwn false, delete() only drops
   * the pointer.
   */
  protected CNoteModalityEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * Returns 0 for null, so an absent event crosses the native boundary as pointer 0.
   */
  protected static long getCPtr(CNoteModalityEvent obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Runs under the instance lock. Ownership is dropped before the native delete, so repeated
   * calls, including the one from finalize(), skip it.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_CNoteModalityEvent(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * properties.swigValue() supplies the number, and the wrapper owns whatever the native
   * constructor returns.
   */
  public CNoteModalityEvent(INoteModality.Properties properties) {
    this(meetingsJNI.new_CNoteModalityEvent__SWIG_0(properties.swigValue()), true);
  }

  public CNoteModalityEvent(INoteModality.Action action) {
    this(meetingsJNI.new_CNoteModalityEvent__SWIG_1(action.swigValue()), true);
  }

  /**
   * Both vectors are passed by pointer, and neither Java wrapper is kept.
   */
  public CNoteModalityEvent(SWIGTYPE_p_std__vectorT_CRefCountPtrT_INoteItem_t_t addedNoteItems, SWIGTYPE_p_std__vectorT_CRefCountPtrT_INoteItem_t_t removedNoteItems) {
    this(meetingsJNI.new_CNoteModalityEvent__SWIG_2(SWIGTYPE_p_std__vectorT_CRefCountPtrT_INoteItem_t_t.getCPtr(addedNoteItems), SWIGTYPE_p_std__vectorT_CRefCountPtrT_INoteItem_t_t.getCPtr(removedNoteItems)), true);
  }

  /**
   * Translates the native number through EventType.swigToEnum, which throws
   * IllegalArgumentException for a number with no constant.
   */
  public CNoteModalityEvent.EventType getType() {
    return CNoteModalityEvent.EventType.swigToEnum(meetingsJNI.CNoteModalityEvent_getType(nativePtr, this));
  }

  public INoteModality.Properties getProperties() {
    return INoteModality.Properties.swigToEnum(meetingsJNI.CNoteModalityEvent_getProperties(nativePtr, this));
  }

  public INoteModality.Action getAction() {
    return INoteModality.Action.swigToEnum(meetingsJNI.CNoteModalityEvent_getAction(nativePtr, this));
  }

  /**
   * Each call builds a new SWIGTYPE_p_ErrorCode around the returned pointer, with true as the
   * second argument.
   */
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.CNoteModalityEvent_getErrorCode(nativePtr, this), true);
  }

  /**
   * The caller's vector pointer goes to the native side, and nothing is returned in Java.
   */
  public void getAddedNoteItems(SWIGTYPE_p_std__vectorT_CRefCountPtrT_INoteItem_t_t addedNoteItems) {
    meetingsJNI.CNoteModalityEvent_getAddedNoteItems(nativePtr, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_INoteItem_t_t.getCPtr(addedNoteItems));
  }

  public void getRemovedNoteItems(SWIGTYPE_p_std__vectorT_CRefCountPtrT_INoteItem_t_t removedNoteItems) {
    meetingsJNI.CNoteModalityEvent_getRemovedNoteItems(nativePtr, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_INoteItem_t_t.getCPtr(removedNoteItems));
  }

  /**
   * None is 0 and NoteItems is 1, following declaration order.
   */
  public enum Collections {
    None,
    NoteItems;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Uses a direct array lookup when the number is in range and matches, and otherwise scans all
     * constants. For example, 0 gives None at once, while 9 is out of range, matches nothing in
     * the scan, and throws.
     */
    public static CNoteModalityEvent.Collections swigToEnum(long swigValue) {
      CNoteModalityEvent.Collections[] swigValues = CNoteModalityEvent.Collections.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (CNoteModalityEvent.Collections swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CNoteModalityEvent.Collections.class + " with value " + swigValue);
    }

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
   * Type 0, Action 1, Properties 2, ErrorCode 3, EventPropertiesMax 4.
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

    public static CNoteModalityEvent.EventProperties swigToEnum(long swigValue) {
      CNoteModalityEvent.EventProperties[] swigValues = CNoteModalityEvent.EventProperties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (CNoteModalityEvent.EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CNoteModalityEvent.EventProperties.class + " with value " + swigValue);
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
   * NoteItemsCollectionChanged is 2 and EventTypeMax is 3. Adding a constant before EventTypeMax
   * shifts its number.
   */
  public enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    NoteItemsCollectionChanged,
    EventTypeMax;

    public final long swigValue() {
      return swigValue;
    }

    public static CNoteModalityEvent.EventType swigToEnum(long swigValue) {
      CNoteModalityEvent.EventType[] swigValues = CNoteModalityEvent.EventType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (CNoteModalityEvent.EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CNoteModalityEvent.EventType.class + " with value " + swigValue);
    }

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
