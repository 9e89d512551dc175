/*
 * Wraps a native note-item event that is held as a long pointer and created through one of four
 * meetingsJNI constructors. The argument shape picks the constructor: a property, an action, an
 * action with an error code, or two command vectors (added and removed). getType() reports which
 * kind of event the native object holds. Every getter forwards nativePtr and this to meetingsJNI
 * and turns numeric results back into constants through the nested enums' swigToEnum. nativePtr
 * and swigCMemOwn are the state all methods share. delete() hands an owned native object to
 * meetingsJNI at most once per wrapper.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class CNoteItemEvent {
  /**
   * Address of the native object; 0 means none, either because it was never set or because
   * delete() cleared it.
   */
  private transient long nativePtr;
  /**
   * True when this wrapper must hand the native object to the delete call. The public constructors
   * set it to true; the protected one takes it from its caller.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native pointer without any native call. cMemoryOwn decides whether delete()
   * later passes the pointer to meetingsJNI.delete_CNoteItemEvent.
   */
  protected CNoteItemEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * Used when a wrapper is passed into native calls: null maps to 0 instead of throwing.
   */
  protected static long getCPtr(CNoteItemEvent obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Lets garbage collection reach delete(), so an owned pointer still goes to the native delete
   * call when the caller never called delete().
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so two threads cannot both see a nonzero pointer. swigCMemOwn is cleared before
   * the native delete and nativePtr is zeroed after it, so a second call, including the one from
   * finalize(), does nothing. A non-owning wrapper just forgets its pointer.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_CNoteItemEvent(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * Each constructor is tied to its own numbered native entry (_SWIG_0 to _SWIG_3). Enum arguments
   * cross as their swigValue() number, and this wrapper owns the native object that comes back.
   */
  public CNoteItemEvent(INoteItem.Properties properties) {
    this(meetingsJNI.new_CNoteItemEvent__SWIG_0(properties.swigValue()), true);
  }

  public CNoteItemEvent(INoteItem.Action action) {
    this(meetingsJNI.new_CNoteItemEvent__SWIG_1(action.swigValue()), true);
  }

  public CNoteItemEvent(INoteItem.Action action, SWIGTYPE_p_ErrorCode errorCode) {
    this(meetingsJNI.new_CNoteItemEvent__SWIG_2(action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(errorCode)), true);
  }

  /**
   * The vector wrappers are not stored in this object; only their pointers are passed.
   */
  public CNoteItemEvent(SWIGTYPE_p_std__vectorT_CString_t addedJavaScriptComands, SWIGTYPE_p_std__vectorT_CString_t removedJavaScriptComands) {
    this(meetingsJNI.new_CNoteItemEvent__SWIG_3(SWIGTYPE_p_std__vectorT_CString_t.getCPtr(addedJavaScriptComands), SWIGTYPE_p_std__vectorT_CString_t.getCPtr(removedJavaScriptComands)), true);
  }

  /**
   * The native call returns a number, which swigToEnum maps to a constant. A number with no
   * matching constant throws IllegalArgumentException.
   */
  public CNoteItemEvent.EventType getType() {
    return CNoteItemEvent.EventType.swigToEnum(meetingsJNI.CNoteItemEvent_getType(nativePtr, this));
  }

  public INoteItem.Properties getProperties() {
    return INoteItem.Properties.swigToEnum(meetingsJNI.CNoteItemEvent_getProperties(nativePtr, this));
  }

  public INoteItem.Action getAction() {
    return INoteItem.Action.swigToEnum(meetingsJNI.CNoteItemEvent_getAction(nativePtr, this));
  }

  /**
   * Builds a fresh SWIGTYPE_p_ErrorCode around the returned pointer on every call, passing true as
   * the second constructor argument.
   */
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.CNoteItemEvent_getErrorCode(nativePtr, this), true);
  }

  /**
   * Returns nothing itself. The caller supplies the vector, and only its pointer goes to the
   * native call together with this event's pointer.
   */
  public void getAddedJavaScriptComands(SWIGTYPE_p_std__vectorT_CString_t addedJavaScriptComands) {
    meetingsJNI.CNoteItemEvent_getAddedJavaScriptComands(nativePtr, this, SWIGTYPE_p_std__vectorT_CString_t.getCPtr(addedJavaScriptComands));
  }

  public void getRemovedJavaScriptComands(SWIGTYPE_p_std__vectorT_CString_t removedJavaScriptComands) {
    meetingsJNI.CNoteItemEvent_getRemovedJavaScriptComands(nativePtr, this, SWIGTYPE_p_std__vectorT_CString_t.getCPtr(removedJavaScriptComands));
  }

  /**
   * Each constant's number comes from declaration order starting at 0 (None 0, JavaScriptComands
   * 1). Reordering or inserting constants therefore changes the numbers that swigValue() and
   * swigToEnum use.
   */
  public enum Collections {
    None,
    JavaScriptComands;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Fast path: when the number is a valid index and the constant at that index carries it, that
     * constant is returned directly; 1 gives JavaScriptComands. Otherwise all constants are
     * scanned, and the method throws if none match, as for 2 or -1.
     */
    public static CNoteItemEvent.Collections swigToEnum(long swigValue) {
      CNoteItemEvent.Collections[] swigValues = CNoteItemEvent.Collections.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (CNoteItemEvent.Collections swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CNoteItemEvent.Collections.class + " with value " + swigValue);
    }

    /**
     * Takes the next number from SwigNext's counter. The counter lives in a nested class because
     * an enum constructor may not read the enum's own non-constant static fields.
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
   * EventPropertiesMax is numbered last, at 4, which equals the count of constants before it.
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

    public static CNoteItemEvent.EventProperties swigToEnum(long swigValue) {
      CNoteItemEvent.EventProperties[] swigValues = CNoteItemEvent.EventProperties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (CNoteItemEvent.EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CNoteItemEvent.EventProperties.class + " with value " + swigValue);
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
   * Numbers run in declaration order: PropertiesChanged 0, ActionCapabilityChanged 1,
   * JavaScriptCommandsCollectionChanged 2, ActionCompletion 3, EventTypeMax 4. getType() depends
   * on this mapping.
   */
  public enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    JavaScriptCommandsCollectionChanged,
    ActionCompletion,
    EventTypeMax;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * swigToEnum(3) takes the index path and returns ActionCompletion. swigToEnum(7) fails the
     * length check against 5, finds no match in the scan, and throws.
     */
    public static CNoteItemEvent.EventType swigToEnum(long swigValue) {
      CNoteItemEvent.EventType[] swigValues = CNoteItemEvent.EventType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (CNoteItemEvent.EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CNoteItemEvent.EventType.class + " with value " + swigValue);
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
