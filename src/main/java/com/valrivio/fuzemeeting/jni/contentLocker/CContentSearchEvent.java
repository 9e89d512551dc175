/*
 * Wraps a native content-search event held by a long address so Java code can construct one, read
 * its type, action, error code and properties, copy its added and removed content collections, and
 * release it. Each call forwards the address to a static method of contentLockerJNI. delete()
 * frees the native object at most once, and only if this wrapper owns it, with finalize() calling
 * delete() as a fallback. The nested enums map Java constants to and from native integers; each
 * integer equals the constant's position in its declaration.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class CContentSearchEvent {
  /**
   * Address of the native event, or 0 when none was set or delete() has already run.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native event; the public constructors pass true,
   * and the protected constructor takes the value from its caller.
   */
  protected transient boolean swigCMemOwn;

  protected CContentSearchEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CContentSearchEvent obj) {
    // Null yields 0, which is how absent arguments reach the native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before the native free and zeroing the address afterwards makes a second
   * call, for example from finalize(), do nothing; synchronized stops concurrent callers from
   * freeing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contentLockerJNI.delete_CContentSearchEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CContentSearchEvent(SWIGTYPE_p_IContentSearch__ContentCollection addedContents, SWIGTYPE_p_IContentSearch__ContentCollection removedContents) {
    // Passes both collections by address, with 0 for null; the created native event belongs to
    // this wrapper.
    this(contentLockerJNI.new_CContentSearchEvent__SWIG_3(SWIGTYPE_p_IContentSearch__ContentCollection.getCPtr(addedContents), SWIGTYPE_p_IContentSearch__ContentCollection.getCPtr(removedContents)), true);
  }

  public CContentSearchEvent(SWIGTYPE_p_IContentSearch__Action action) {
    this(contentLockerJNI.new_CContentSearchEvent__SWIG_1(SWIGTYPE_p_IContentSearch__Action.getCPtr(action)), true);
  }

  public CContentSearchEvent(SWIGTYPE_p_IContentSearch__Action action, SWIGTYPE_p_ErrorCode errorCode) {
    this(contentLockerJNI.new_CContentSearchEvent__SWIG_2(SWIGTYPE_p_IContentSearch__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(errorCode)), true);
  }

  public CContentSearchEvent(SWIGTYPE_p_IContentSearch__Properties props) {
    this(contentLockerJNI.new_CContentSearchEvent__SWIG_0(SWIGTYPE_p_IContentSearch__Properties.getCPtr(props)), true);
  }

  public SWIGTYPE_p_IContentSearch__Action getAction() {
    // The returned wrapper owns its result, so disposing of it does not affect this event.
    return new SWIGTYPE_p_IContentSearch__Action(contentLockerJNI.CContentSearchEvent_getAction(swigCPtr, this), true);
  }

  public void getAddedContents(SWIGTYPE_p_IContentSearch__ContentCollection contents) {
    // Writes the added contents into the caller's collection by address.
    contentLockerJNI.CContentSearchEvent_getAddedContents(swigCPtr, this, SWIGTYPE_p_IContentSearch__ContentCollection.getCPtr(contents));
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(contentLockerJNI.CContentSearchEvent_getErrorCode(swigCPtr, this), true);
  }

  public SWIGTYPE_p_IContentSearch__Properties getProperties() {
    return new SWIGTYPE_p_IContentSearch__Properties(contentLockerJNI.CContentSearchEvent_getProperties(swigCPtr, this), true);
  }

  public void getRemovedContents(SWIGTYPE_p_IContentSearch__ContentCollection contents) {
    contentLockerJNI.CContentSearchEvent_getRemovedContents(swigCPtr, this, SWIGTYPE_p_IContentSearch__ContentCollection.getCPtr(contents));
  }

  public EventType getType() {
    // Throws IllegalArgumentException if the native side reports an integer outside 0 to 4.
    return EventType.swigToEnum(contentLockerJNI.CContentSearchEvent_getType(swigCPtr, this));
  }

  public enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    ActionCompletion,
    ContentsCollectionChanged,
    EventTypeMax;

    public final int swigValue() {
      return swigValue;
    }

    public static CContentSearchEvent.EventType swigToEnum(int swigValue) {
      CContentSearchEvent.EventType[] swigValues = CContentSearchEvent.EventType.class.getEnumConstants();
      // An in-range value is looked up by index because values equal ordinals, for example 1 gives
      // ActionCapabilityChanged; 9 fails both the index check and the scan, so it throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (CContentSearchEvent.EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CContentSearchEvent.EventType.class + " with value " + swigValue);
    }

    private EventType() {
      // Assigned in declaration order, so ContentsCollectionChanged is 3 and EventTypeMax is 4.
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because an enum constructor may not read the enum's
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  public enum Collections {
    None,
    Contents;

    public final int swigValue() {
      return swigValue;
    }

    public static CContentSearchEvent.Collections swigToEnum(int swigValue) {
      CContentSearchEvent.Collections[] swigValues = CContentSearchEvent.Collections.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (CContentSearchEvent.Collections swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CContentSearchEvent.Collections.class + " with value " + swigValue);
    }

    private Collections() {
      // None receives 0 and Contents 1.
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  public enum EventProperties {
    Type,
    Action,
    Properties,
    ErrorCode,
    EventPropertiesMax;

    public final int swigValue() {
      return swigValue;
    }

    public static CContentSearchEvent.EventProperties swigToEnum(int swigValue) {
      CContentSearchEvent.EventProperties[] swigValues = CContentSearchEvent.EventProperties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (CContentSearchEvent.EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CContentSearchEvent.EventProperties.class + " with value " + swigValue);
    }

    private EventProperties() {
      // Type receives 0 and ErrorCode 3, so EventPropertiesMax is 4.
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
