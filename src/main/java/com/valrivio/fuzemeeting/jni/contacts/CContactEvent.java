/*
 * Wraps one native contact event behind a raw pointer and forwards each query to static methods of
 * contactsJNI. Both public constructors have the native side build the event and mark it owned.
 * delete() frees an owned event at most once, and finalize() calls delete() as a fallback.
 * getType() maps the integer the native call returns to an EventType through swigToEnum.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class CContactEvent {
  /**
   * Native event address; it is 0 after delete() or when there is no event.
   */
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected CContactEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(CContactEvent obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Synchronized, and ownership is cleared before the native free, so repeated calls or the
   * finalizer never release the same pointer twice.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_CContactEvent(nativePtr);
      }
      // Cleared even when not owned, so getCPtr returns 0 afterwards.
      nativePtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public CContactEvent(SWIGTYPE_p_IContact__Properties ChangedProperties) {
    this(contactsJNI.new_CContactEvent__SWIG_0(SWIGTYPE_p_IContact__Properties.getCPtr(ChangedProperties)), true);
  }

  public CContactEvent(SWIGTYPE_p_IContact__Action extraParameter) {
    this(contactsJNI.new_CContactEvent__SWIG_1(SWIGTYPE_p_IContact__Action.getCPtr(extraParameter)), true);
  }

  public SWIGTYPE_p_IContact__Action getAction() {
    // Passing this keeps the wrapper reachable during the native call, so it cannot be finalized
    // mid-call.
    return new SWIGTYPE_p_IContact__Action(contactsJNI.CContactEvent_getAction(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(contactsJNI.CContactEvent_getErrorCode(nativePtr, this), true);
  }

  public SWIGTYPE_p_IContact__Properties getProperties() {
    return new SWIGTYPE_p_IContact__Properties(contactsJNI.CContactEvent_getProperties(nativePtr, this), true);
  }

  public EventType getType() {
    return EventType.swigToEnum(contactsJNI.CContactEvent_getType(nativePtr, this));
  }

  public enum EventProperties {
    Type,
    Action,
    Properties,
    ErrorCode,
    EventPropertiesMax;

    private EventProperties() {
      // Enum constructors cannot read the enum's own static fields, so the counter sits in a
      // nested class and numbers the constants 0, 1, 2, ... in declaration order.
      this.swigValue = SwigNext.nextValue++;
    }

    public final int swigValue() {
      return swigValue;
    }

    public static EventProperties swigToEnum(int swigValue) {
      EventProperties[] swigValues = EventProperties.class.getEnumConstants();
      // Codes here equal positions, so an index hit such as 3 for ErrorCode returns at once; the
      // loop serves enums whose codes skip positions, and anything else, such as 5 or -1, reaches
      // the exception.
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
        EventTypeMax;

        private EventType() {
            this.swigValue = SwigNext.nextValue++;
        }

        public final int swigValue() {
            return swigValue;
        }

        public static EventType swigToEnum(int swigValue) {
            EventType[] swigValues = EventType.class.getEnumConstants();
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
