/*
 * Wraps a native content-manager event held by a long address so Java code can build one, read its
 * type, action, error code, properties and content item, copy its added and removed content-item
 * collections, and free it. Every operation passes that address to a static method in
 * contentLockerJNI. delete() frees the native event only once and only when this wrapper owns it,
 * and finalize() calls delete() as a fallback. The nested enums translate between Java constants
 * and native integers; each constant's integer equals its declaration position, starting at 0.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class CContentManagerEvent {
  /**
   * Native event address; 0 marks a wrapper with no object, whether never assigned or already
   * released by delete().
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete() frees the native event; the public constructors pass true, and the
   * protected one takes the flag from its caller.
   */
  protected transient boolean swigCMemOwn;

  protected CContentManagerEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CContentManagerEvent obj) {
    // Maps null to 0, so a missing argument reaches the native side as address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native free and the address is zeroed afterwards, so repeated
   * calls, such as a manual delete() followed by finalize(), free the object once; synchronized
   * keeps two threads from freeing it together.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contentLockerJNI.delete_CContentManagerEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CContentManagerEvent(SWIGTYPE_p_IContentManager__ContentItemCollection addedContentItems, SWIGTYPE_p_IContentManager__ContentItemCollection removedContentItems) {
    // Both collections pass by address, and a null one becomes 0; the new native event is owned by
    // this wrapper.
    this(contentLockerJNI.new_CContentManagerEvent__SWIG_3(SWIGTYPE_p_IContentManager__ContentItemCollection.getCPtr(addedContentItems), SWIGTYPE_p_IContentManager__ContentItemCollection.getCPtr(removedContentItems)), true);
  }

  public CContentManagerEvent(SWIGTYPE_p_IContentManager__Action action) {
    this(contentLockerJNI.new_CContentManagerEvent__SWIG_1(SWIGTYPE_p_IContentManager__Action.getCPtr(action)), true);
  }

  public CContentManagerEvent(SWIGTYPE_p_IContentManager__Action action, SWIGTYPE_p_ErrorCode errorCode, SWIGTYPE_p_CRefCountPtrT_IContentItem_t item) {
    // Forwards the action, the error code and a wrapped item reference to one native constructor.
    this(contentLockerJNI.new_CContentManagerEvent__SWIG_2(SWIGTYPE_p_IContentManager__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(errorCode), SWIGTYPE_p_CRefCountPtrT_IContentItem_t.getCPtr(item)), true);
  }

  public CContentManagerEvent(SWIGTYPE_p_IContentManager__Properties props) {
    this(contentLockerJNI.new_CContentManagerEvent__SWIG_0(SWIGTYPE_p_IContentManager__Properties.getCPtr(props)), true);
  }

  public SWIGTYPE_p_IContentManager__Action getAction() {
    // The result wrapper is created with ownership true, so it frees its own native copy
    // separately from this event.
    return new SWIGTYPE_p_IContentManager__Action(contentLockerJNI.CContentManagerEvent_getAction(swigCPtr, this), true);
  }

  public void getAddedContentItems(SWIGTYPE_p_IContentManager__ContentItemCollection contentItems) {
    // Copies into the collection the caller supplies, through its address, rather than returning
    // one.
    contentLockerJNI.CContentManagerEvent_getAddedContentItems(swigCPtr, this, SWIGTYPE_p_IContentManager__ContentItemCollection.getCPtr(contentItems));
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(contentLockerJNI.CContentManagerEvent_getErrorCode(swigCPtr, this), true);
  }

  public SWIGTYPE_p_CRefCountPtrT_IContentItem_t getItem() {
    // Like the other getters, the returned item wrapper is marked as owning what the native call
    // returned.
    return new SWIGTYPE_p_CRefCountPtrT_IContentItem_t(contentLockerJNI.CContentManagerEvent_getItem(swigCPtr, this), true);
  }

  public SWIGTYPE_p_IContentManager__Properties getProperties() {
    return new SWIGTYPE_p_IContentManager__Properties(contentLockerJNI.CContentManagerEvent_getProperties(swigCPtr, this), true);
  }

  public void getRemovedContentItems(SWIGTYPE_p_IContentManager__ContentItemCollection contentItems) {
    contentLockerJNI.CContentManagerEvent_getRemovedContentItems(swigCPtr, this, SWIGTYPE_p_IContentManager__ContentItemCollection.getCPtr(contentItems));
  }

  public EventType getType() {
    // Throws IllegalArgumentException if the native integer is not between 0 and 4.
    return EventType.swigToEnum(contentLockerJNI.CContentManagerEvent_getType(swigCPtr, this));
  }

  public enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    ActionCompletion,
    ContentItemsCollectionChanged,
    EventTypeMax;

    public final int swigValue() {
      return swigValue;
    }

    public static CContentManagerEvent.EventType swigToEnum(int swigValue) {
      CContentManagerEvent.EventType[] swigValues = CContentManagerEvent.EventType.class.getEnumConstants();
      // Since each value equals its ordinal, an in-range value is found by index, for example 3
      // gives ContentItemsCollectionChanged; otherwise the scan finds nothing and the method
      // throws, as it does for 5 or -1.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (CContentManagerEvent.EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CContentManagerEvent.EventType.class + " with value " + swigValue);
    }

    /**
     * Declaration order fixes the values: PropertiesChanged is 0 and EventTypeMax is 4, the count
     * of constants before it.
     */
    private EventType() {
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    /**
     * A nested holder is needed because enum constructors cannot touch the enum's own non-constant
     * statics.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  public enum Collections {
    None,
    ContentItems;

    public final int swigValue() {
      return swigValue;
    }

    public static CContentManagerEvent.Collections swigToEnum(int swigValue) {
      CContentManagerEvent.Collections[] swigValues = CContentManagerEvent.Collections.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (CContentManagerEvent.Collections swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CContentManagerEvent.Collections.class + " with value " + swigValue);
    }

    /**
     * None is 0 and ContentItems is 1.
     */
    private Collections() {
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
    Item,
    EventPropertiesMax;

    public final int swigValue() {
      return swigValue;
    }

    public static CContentManagerEvent.EventProperties swigToEnum(int swigValue) {
      CContentManagerEvent.EventProperties[] swigValues = CContentManagerEvent.EventProperties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (CContentManagerEvent.EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CContentManagerEvent.EventProperties.class + " with value " + swigValue);
    }

    /**
     * Item gets 4, so EventPropertiesMax gets 5, one more than the member list of
     * CContentItemEvent.EventProperties.
     */
    private EventProperties() {
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
