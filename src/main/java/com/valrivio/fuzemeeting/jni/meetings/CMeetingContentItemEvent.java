/*
 * Wraps a native content-item event behind a Java object that keeps the native address in
 * nativePtr and forwards each getter to a static method of meetingsJNI together with that address.
 * Public constructors build the native event and take ownership of it, so delete, called directly
 * or from finalize, frees it at most once. getType decodes the returned number through
 * EventType.swigToEnum, and each of the three nested enums numbers its constants from zero in
 * declaration order.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class CMeetingContentItemEvent {
  /**
   * Address of the native event; it is set to zero once delete has run, and every getter passes it
   * on unchanged.
   */
  private transient long nativePtr;
  /**
   * True while this wrapper is responsible for freeing the native object; delete clears it before
   * freeing, so a later call cannot free a second time.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an address that already exists; with cMemoryOwn false, delete only forgets the address
   * and does not free it.
   */
  protected CMeetingContentItemEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a null argument reaches the native side as address zero.
   */
  protected static long getCPtr(CMeetingContentItemEvent obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Calls delete when the collector reclaims a wrapper that was never released; after an explicit
   * delete this does nothing, because nativePtr is already zero.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads, or finalize and an explicit call, cannot both see a nonzero
   * pointer and free it twice.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_CMeetingContentItemEvent(nativePtr);
      }
      // Zeroed even when the object is not owned, so later getters pass zero and not a stale
      // address.
      nativePtr = 0;
    }
  }

  /**
   * Each public constructor picks its own native constructor by argument types and wraps the
   * result with ownership true, so this wrapper must be deleted or collected to free it; this one
   * pairs the item with a properties value.
   */
  public CMeetingContentItemEvent(SWIGTYPE_p_CRefCountPtrT_IMeetingContentItem_t contentItem, SWIGTYPE_p_IMeetingContentItem__Properties properties) {
    this(meetingsJNI.new_CMeetingContentItemEvent__SWIG_0(SWIGTYPE_p_CRefCountPtrT_IMeetingContentItem_t.getCPtr(contentItem), SWIGTYPE_p_IMeetingContentItem__Properties.getCPtr(properties)), true);
  }

  public CMeetingContentItemEvent(SWIGTYPE_p_CRefCountPtrT_IMeetingContentItem_t contentItem, SWIGTYPE_p_IMeetingContentItem__Action action) {
    this(meetingsJNI.new_CMeetingContentItemEvent__SWIG_1(SWIGTYPE_p_CRefCountPtrT_IMeetingContentItem_t.getCPtr(contentItem), SWIGTYPE_p_IMeetingContentItem__Action.getCPtr(action)), true);
  }

  /**
   * The three-argument overloads differ only in their second and third parameter types: an Action
   * plus a state string here, two VCard collections in the next one.
   */
  public CMeetingContentItemEvent(SWIGTYPE_p_CRefCountPtrT_IMeetingContentItem_t contentItem, SWIGTYPE_p_IMeetingContentItem__Action action, SWIGTYPE_p_CString state) {
    this(meetingsJNI.new_CMeetingContentItemEvent__SWIG_2(SWIGTYPE_p_CRefCountPtrT_IMeetingContentItem_t.getCPtr(contentItem), SWIGTYPE_p_IMeetingContentItem__Action.getCPtr(action), SWIGTYPE_p_CString.getCPtr(state)), true);
  }

  public CMeetingContentItemEvent(SWIGTYPE_p_CRefCountPtrT_IMeetingContentItem_t contentItem, SWIGTYPE_p_IMeetingContentItem__VCardCollection addedVCards, SWIGTYPE_p_IMeetingContentItem__VCardCollection removedVCards) {
    this(meetingsJNI.new_CMeetingContentItemEvent__SWIG_3(SWIGTYPE_p_CRefCountPtrT_IMeetingContentItem_t.getCPtr(contentItem), SWIGTYPE_p_IMeetingContentItem__VCardCollection.getCPtr(addedVCards), SWIGTYPE_p_IMeetingContentItem__VCardCollection.getCPtr(removedVCards)), true);
  }

  /**
   * Decodes the native number into EventType by a linear search; any number outside 0 to 4 throws
   * IllegalArgumentException.
   */
  public CMeetingContentItemEvent.EventType getType() {
    return CMeetingContentItemEvent.EventType.swigToEnum(meetingsJNI.CMeetingContentItemEvent_getType(nativePtr, this));
  }

  /**
   * Each call creates a new wrapper around the returned address, passing true as the second
   * argument, so two calls yield two distinct Java objects.
   */
  public SWIGTYPE_p_IMeetingContentItem__Properties getProperties() {
    return new SWIGTYPE_p_IMeetingContentItem__Properties(meetingsJNI.CMeetingContentItemEvent_getProperties(nativePtr, this), true);
  }

  public SWIGTYPE_p_IMeetingContentItem__Action getAction() {
    return new SWIGTYPE_p_IMeetingContentItem__Action(meetingsJNI.CMeetingContentItemEvent_getAction(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.CMeetingContentItemEvent_getErrorCode(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getAddEditMarkupState() {
    return new SWIGTYPE_p_CString(meetingsJNI.CMeetingContentItemEvent_getAddEditMarkupState(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getDeleteMarkupState() {
    return new SWIGTYPE_p_CString(meetingsJNI.CMeetingContentItemEvent_getDeleteMarkupState(nativePtr, this), true);
  }

  /**
   * Returns nothing: the caller's collection is passed by its native address, so any result comes
   * back through that collection, and a null argument sends address zero.
   */
  public void getAddedVCards(SWIGTYPE_p_IMeetingContentItem__VCardCollection vCards) {
    meetingsJNI.CMeetingContentItemEvent_getAddedVCards(nativePtr, this, SWIGTYPE_p_IMeetingContentItem__VCardCollection.getCPtr(vCards));
  }

  public void getRemovedVCards(SWIGTYPE_p_IMeetingContentItem__VCardCollection vCards) {
    meetingsJNI.CMeetingContentItemEvent_getRemovedVCards(nativePtr, this, SWIGTYPE_p_IMeetingContentItem__VCardCollection.getCPtr(vCards));
  }

  /**
   * The caller supplies the holder, and the item comes back through it in the same way as the
   * VCard getters.
   */
  public void getMeetingContentItem(SWIGTYPE_p_CRefCountPtrT_IMeetingContentItem_t contentItem) {
    meetingsJNI.CMeetingContentItemEvent_getMeetingContentItem(nativePtr, this, SWIGTYPE_p_CRefCountPtrT_IMeetingContentItem_t.getCPtr(contentItem));
  }

  /**
   * Constants are numbered from zero in declaration order: PropertiesChanged 0,
   * ActionCapabilityChanged 1, ActionCompletion 2, VCardsCollectionChanged 3, EventTypeMax 4.
   */
  public static enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    ActionCompletion,
    VCardsCollectionChanged,
    EventTypeMax;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Scans all constants and returns the first whose number matches; for example, 3 yields
     * VCardsCollectionChanged and 7 throws IllegalArgumentException.
     */
    public static CMeetingContentItemEvent.EventType swigToEnum(long swigValue) {
      CMeetingContentItemEvent.EventType[] swigValues = CMeetingContentItemEvent.EventType.class.getEnumConstants();
      for (CMeetingContentItemEvent.EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CMeetingContentItemEvent.EventType.class + " with value " + swigValue);
    }

    /**
     * Takes the next counter value as each constant is created, once per constant in source order,
     * so inserting or moving a constant shifts every number after it.
     */
    private EventType() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    /**
     * The counter lives in a nested class because an enum constructor may not read a static field
     * of its own enum.
     */
    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * Numbered the same way, from Type 0 through DeleteMarkupState 6 to EventPropertiesMax 7; no
   * method of the outer class uses it.
   */
  public static enum EventProperties {
    Type,
    Action,
    Properties,
    ErrorCode,
    MeetingContentItem,
    AddEditMarkupState,
    DeleteMarkupState,
    EventPropertiesMax;

    public final long swigValue() {
      return swigValue;
    }

    public static CMeetingContentItemEvent.EventProperties swigToEnum(long swigValue) {
      CMeetingContentItemEvent.EventProperties[] swigValues = CMeetingContentItemEvent.EventProperties.class.getEnumConstants();
      for (CMeetingContentItemEvent.EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CMeetingContentItemEvent.EventProperties.class + " with value " + swigValue);
    }

    private EventProperties() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * None is 0 and VCards is 1; each enum keeps its own counter, so these numbers do not depend on
   * the enums above.
   */
  public static enum Collections {
    None,
    VCards;

    public final long swigValue() {
      return swigValue;
    }

    public static CMeetingContentItemEvent.Collections swigToEnum(long swigValue) {
      CMeetingContentItemEvent.Collections[] swigValues = CMeetingContentItemEvent.Collections.class.getEnumConstants();
      for (CMeetingContentItemEvent.Collections swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CMeetingContentItemEvent.Collections.class + " with value " + swigValue);
    }

    private Collections() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

}
