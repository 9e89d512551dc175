/*
 * Wraps a native contacts-manager event through a raw pointer and an ownership flag, forwarding
 * all queries to contactsJNI. The public constructors build the event from changed properties,
 * from an action, or from added and removed contact collections plus either a completion flag or
 * an explicit EventType, and each marks the result owned. delete() frees an owned event once, and
 * finalize() calls delete(). getType() decodes the native integer with EventType.swigToEnum, so
 * encoding and decoding rely on the same codes.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class CContactsManagerEvent {
  /**
   * Zero once delete() has run; queries after that still pass 0 to the native calls.
   */
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native event; with cMemoryOwn false, delete() only zeroes the pointer and
   * does not free it.
   */
  protected CContactsManagerEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(CContactsManagerEvent obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * The synchronized check-and-clear means the finalizer and an explicit call cannot both free an
   * owned event.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_CContactsManagerEvent(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public CContactsManagerEvent(SWIGTYPE_p_IContactsManager__Properties ChangedProperties) {
    this(contactsJNI.new_CContactsManagerEvent__SWIG_0(SWIGTYPE_p_IContactsManager__Properties.getCPtr(ChangedProperties)), true);
  }

  public CContactsManagerEvent(SWIGTYPE_p_IContactsManager__Action extraParameter) {
    this(contactsJNI.new_CContactsManagerEvent__SWIG_1(SWIGTYPE_p_IContactsManager__Action.getCPtr(extraParameter)), true);
  }

  public CContactsManagerEvent(SWIGTYPE_p_IContactsManager__ContactCollection AddedContacts, SWIGTYPE_p_IContactsManager__ContactCollection RemovedContacts, boolean isComplete) {
    this(contactsJNI.new_CContactsManagerEvent__SWIG_2(SWIGTYPE_p_IContactsManager__ContactCollection.getCPtr(AddedContacts), SWIGTYPE_p_IContactsManager__ContactCollection.getCPtr(RemovedContacts), isComplete), true);
  }

  public CContactsManagerEvent(SWIGTYPE_p_IContactsManager__ContactCollection AddedContacts, SWIGTYPE_p_IContactsManager__ContactCollection RemovedContacts, EventType eventType) {
    // The enum is sent as its swigValue, for example RecentContactsCollectionChanged as 3; a null
    // eventType throws NullPointerException before any native call.
    this(contactsJNI.new_CContactsManagerEvent__SWIG_3(SWIGTYPE_p_IContactsManager__ContactCollection.getCPtr(AddedContacts), SWIGTYPE_p_IContactsManager__ContactCollection.getCPtr(RemovedContacts), eventType.swigValue()), true);
  }

  public SWIGTYPE_p_IContactsManager__Action getAction() {
    return new SWIGTYPE_p_IContactsManager__Action(contactsJNI.CContactsManagerEvent_getAction(nativePtr, this), true);
  }

  public void getAddedContacts(SWIGTYPE_p_IContactsManager__ContactCollection AddedContacts) {
    // Results travel through the caller's collection, whose pointer is given to the native call;
    // nothing is returned.
    contactsJNI.CContactsManagerEvent_getAddedContacts(nativePtr, this, SWIGTYPE_p_IContactsManager__ContactCollection.getCPtr(AddedContacts));
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(contactsJNI.CContactsManagerEvent_getErrorCode(nativePtr, this), true);
  }

  public SWIGTYPE_p_IContactsManager__Properties getProperties() {
    return new SWIGTYPE_p_IContactsManager__Properties(contactsJNI.CContactsManagerEvent_getProperties(nativePtr, this), true);
  }

  public void getRemovedContacts(SWIGTYPE_p_IContactsManager__ContactCollection RemovedContacts) {
    contactsJNI.CContactsManagerEvent_getRemovedContacts(nativePtr, this, SWIGTYPE_p_IContactsManager__ContactCollection.getCPtr(RemovedContacts));
  }

  public EventType getType() {
    // Throws IllegalArgumentException if the native side reports a code that no constant carries.
    return EventType.swigToEnum(contactsJNI.CContactsManagerEvent_getType(nativePtr, this));
  }

  public enum Collections {
    None,
    Contacts;

    private Collections() {
      // The nested holder counter makes None 0 and Contacts 1.
      this.swigValue = SwigNext.nextValue++;
    }

    public final int swigValue() {
      return swigValue;
    }

    public static Collections swigToEnum(int swigValue) {
      Collections[] swigValues = Collections.class.getEnumConstants();
      // The index fast path works here for both codes, since each equals its position.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Collections swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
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
      // Numbers Type 0, Action 1, Properties 2, ErrorCode 3 and EventPropertiesMax 4.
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
    ContactsCollectionChanged,
    RecentContactsCollectionChanged,
    EventTypeMax;

    private EventType() {
      // Codes follow declaration order, from PropertiesChanged 0 through EventTypeMax 4; these are
      // the values swigValue() hands to the constructor.
      this.swigValue = SwigNext.nextValue++;
    }

    public final int swigValue() {
      return swigValue;
    }

    public static EventType swigToEnum(int swigValue) {
      EventType[] swigValues = EventType.class.getEnumConstants();
      // For code 2, swigValues[2] is ContactsCollectionChanged with code 2, so it returns without
      // scanning.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      // Negative codes and codes of 5 or more fail here.
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static int nextValue = 0;
    }

    private final int swigValue;
  }

}
