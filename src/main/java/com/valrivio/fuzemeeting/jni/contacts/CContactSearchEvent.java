/*
 * Wraps a native contact-search event as a raw pointer plus an ownership flag, with every query
 * forwarded to contactsJNI. Four public constructors build the native event from changed
 * properties, an action, an action with an error code, or added and removed contact collections,
 * and each marks the result owned. Scalar parts come back as new wrapper objects. The added and
 * removed contacts are obtained by passing a caller-supplied collection into the native call.
 * getType() decodes the event kind through EventType.swigToEnum.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class CContactSearchEvent {
  /**
   * Native event address; delete() resets it to 0.
   */
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected CContactSearchEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * A null wrapper yields 0 rather than throwing, so null can be handed on to native code.
   */
  protected static long getCPtr(CContactSearchEvent obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Synchronized, and it clears ownership first, so only one caller ever reaches the native free
   * for a given owned pointer.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_CContactSearchEvent(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  protected void finalize() {
    // Fallback release when the collector reclaims the wrapper; an earlier explicit delete() makes
    // this a no-op because the pointer is already 0.
    delete();
  }

  public CContactSearchEvent(SWIGTYPE_p_IContactSearch__Properties ChangedProperties) {
    this(contactsJNI.new_CContactSearchEvent__SWIG_0(SWIGTYPE_p_IContactSearch__Properties.getCPtr(ChangedProperties)), true);
  }

  public CContactSearchEvent(SWIGTYPE_p_IContactSearch__Action extraParameter) {
    this(contactsJNI.new_CContactSearchEvent__SWIG_1(SWIGTYPE_p_IContactSearch__Action.getCPtr(extraParameter)), true);
  }

  public CContactSearchEvent(SWIGTYPE_p_IContactSearch__Action extraParameter, SWIGTYPE_p_ErrorCode errorCode) {
    this(contactsJNI.new_CContactSearchEvent__SWIG_2(SWIGTYPE_p_IContactSearch__Action.getCPtr(extraParameter), SWIGTYPE_p_ErrorCode.getCPtr(errorCode)), true);
  }

  public CContactSearchEvent(SWIGTYPE_p_IContactSearch__ContactCollection AddedContacts, SWIGTYPE_p_IContactSearch__ContactCollection RemovedContacts) {
    this(contactsJNI.new_CContactSearchEvent__SWIG_3(SWIGTYPE_p_IContactSearch__ContactCollection.getCPtr(AddedContacts), SWIGTYPE_p_IContactSearch__ContactCollection.getCPtr(RemovedContacts)), true);
  }

  public SWIGTYPE_p_IContactSearch__Action getAction() {
    return new SWIGTYPE_p_IContactSearch__Action(contactsJNI.CContactSearchEvent_getAction(nativePtr, this), true);
  }

  public void getAddedContacts(SWIGTYPE_p_IContactSearch__ContactCollection AddedContacts) {
    // Returns nothing itself; the result goes through the collection the caller passes in, whose
    // pointer is handed to the native call, so the caller must create that collection beforehand.
    contactsJNI.CContactSearchEvent_getAddedContacts(nativePtr, this, SWIGTYPE_p_IContactSearch__ContactCollection.getCPtr(AddedContacts));
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(contactsJNI.CContactSearchEvent_getErrorCode(nativePtr, this), true);
  }

  public SWIGTYPE_p_IContactSearch__Properties getProperties() {
    return new SWIGTYPE_p_IContactSearch__Properties(contactsJNI.CContactSearchEvent_getProperties(nativePtr, this), true);
  }

  public void getRemovedContacts(SWIGTYPE_p_IContactSearch__ContactCollection RemovedContacts) {
    contactsJNI.CContactSearchEvent_getRemovedContacts(nativePtr, this, SWIGTYPE_p_IContactSearch__ContactCollection.getCPtr(RemovedContacts));
  }

  public EventType getType() {
    return EventType.swigToEnum(contactsJNI.CContactSearchEvent_getType(nativePtr, this));
  }

  public enum Collections {
    None,
    Contacts;

    private Collections() {
      // The counter starts at 0 in the nested holder, so None is 0 and Contacts is 1.
      this.swigValue = SwigNext.nextValue++;
    }

    public final int swigValue() {
      return swigValue;
    }

    public static Collections swigToEnum(int swigValue) {
      Collections[] swigValues = Collections.class.getEnumConstants();
      // When a code equals its constant's position, the array lookup returns it directly;
      // Contacts, code 1 at index 1, takes this path.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Collections swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      // Codes outside 0 to 1 end here.
      throw new IllegalArgumentException("No enum " + Collections.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static int nextValue = 0;
    }

    private final int swigValue;
  }

  public enum EventProperties {
    Type,
    Action,
    Properties,
    ErrorCode,
    EventPropertiesMax;

    private EventProperties() {
      // Numbers Type through EventPropertiesMax from 0 to 4.
      this.swigValue = SwigNext.nextValue++;
    }

    public final int swigValue() {
      return swigValue;
    }

    public static EventProperties swigToEnum(int swigValue) {
      EventProperties[] swigValues = EventProperties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventProperties.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static int nextValue = 0;
    }

    private final int swigValue;
  }

  public enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    ActionCompletion,
    ContactsCollectionChanged,
    EventTypeMax;

    private EventType() {
      // From the shared counter, ContactsCollectionChanged gets 3 and EventTypeMax gets 4.
      this.swigValue = SwigNext.nextValue++;
    }

    public final int swigValue() {
      return swigValue;
    }

    public static EventType swigToEnum(int swigValue) {
      EventType[] swigValues = EventType.class.getEnumConstants();
      // Every code here matches its index, so valid codes 0 to 4 return from this line; the loop
      // finds nothing more, and a code such as 7 ends in the exception.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static int nextValue = 0;
    }

    private final int swigValue;
  }

}
