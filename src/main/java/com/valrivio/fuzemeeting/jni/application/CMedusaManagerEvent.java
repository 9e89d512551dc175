/*
 * Wraps a native Medusa-manager event, holding its native address and a flag that decides whether
 * delete() frees it. The public constructors build native events from an action plus error code, a
 * property, a string, a list of subscribed paths, or an event type with lists of added and removed
 * items. Each constructor gives the wrapper ownership of the result. The getters forward cPtr to
 * applicationJNI. Enum results are turned back into constants by the swigToEnum methods of this
 * class's enums or of IMedusaManager's enums. delete() releases the native event at most once,
 * whether it is called directly or from finalize().
 */
package com.valrivio.fuzemeeting.jni.application;

public class CMedusaManagerEvent {
  /**
   * Zero once the event has been released, or when no native object was supplied.
   */
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  protected CMedusaManagerEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, which hands a null address to native code.
   */
  protected static long getCPtr(CMedusaManagerEvent obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  /**
   * After an explicit delete() this does nothing, because delete() has already zeroed cPtr.
   */
  protected void finalize() {
    delete();
  }

  /**
   * The method is synchronized so that only one thread can reach the native free. The address is
   * cleared whether or not this wrapper owned it.
   */
  public synchronized void delete() {
    if(cPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        applicationJNI.delete_CMedusaManagerEvent(cPtr);
      }
      cPtr = 0;
    }
  }

  /**
   * None is 0 and MedusaEvents is 1, numbered by the SwigNext counter in declaration order.
   */
  public enum Collections {
    None,
    MedusaEvents;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Converts a native number to a constant: by direct index when that constant carries the same
     * value, otherwise by a full scan. If nothing matches it throws IllegalArgumentException.
     */
    public static Collections swigToEnum(long swigValue) {
      Collections[] swigValues = Collections.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (Collections swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Collections.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Collections() {
      // Each constant takes the next counter value. The counter sits in a nested class because an
      // enum constructor cannot read the enum's own non-constant static fields.
      this.swigValue = SwigNext.nextValue++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long nextValue = 0;
    }
  }

  /**
   * The order gives PropertiesChanged 0, MedusaEventsCollectionChanged 1, EventTypeMax 2 and
   * ActionCompletion 3. ActionCompletion therefore carries a value above EventTypeMax.
   */
  public enum EventType {
    PropertiesChanged,
    MedusaEventsCollectionChanged,
    EventTypeMax,
    ActionCompletion;

    public final long swigValue() {
      return swigValue;
    }

    public static EventType swigToEnum(long swigValue) {
      EventType[] swigValues = EventType.class.getEnumConstants();
      // Example: the value 3 passes the bounds test because there are four constants, so
      // swigValues[3], ActionCompletion with value 3, is returned.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private EventType() {
      this.swigValue = SwigNext.nextValue++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long nextValue = 0;
    }
  }

  /**
   * Type is 0, Properties is 1 and EventPropertiesMax is 2.
   */
  public enum EventProperties {
    Type,
    Properties,
    EventPropertiesMax;

    public final long swigValue() {
      return swigValue;
    }

    public static EventProperties swigToEnum(long swigValue) {
      EventProperties[] swigValues = EventProperties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventProperties.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private EventProperties() {
      this.swigValue = SwigNext.nextValue++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long nextValue = 0;
    }
  }

  /**
   * The action is sent as its long value, and the error code as its native address.
   */
  public CMedusaManagerEvent(IMedusaManager.Action eState, SWIGTYPE_p_ErrorCode errorCode) {
    this(applicationJNI.new_CMedusaManagerEvent__SWIG_2(eState.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(errorCode)), true);
  }

  public CMedusaManagerEvent(IMedusaManager.Properties properties) {
    this(applicationJNI.new_CMedusaManagerEvent__SWIG_1(properties.swigValue()), true);
  }

  public CMedusaManagerEvent(SWIGTYPE_p_CString pStr) {
    this(applicationJNI.new_CMedusaManagerEvent__SWIG_4(SWIGTYPE_p_CString.getCPtr(pStr)), true);
  }

  /**
   * Combines a list of subscribed paths with an action and error code in a single native event.
   */
  public CMedusaManagerEvent(SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t subscribedPaths, IMedusaManager.Action eState, SWIGTYPE_p_ErrorCode errorCode) {
    this(applicationJNI.new_CMedusaManagerEvent__SWIG_3(SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t.getCPtr(subscribedPaths), eState.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(errorCode)), true);
  }

  /**
   * The two vectors are passed by address to the native constructor.
   */
  public CMedusaManagerEvent(EventType e, SWIGTYPE_p_std__vectorT_CString_t addedEventItems, SWIGTYPE_p_std__vectorT_CString_t removedEventItems) {
    this(applicationJNI.new_CMedusaManagerEvent__SWIG_0(e.swigValue(), SWIGTYPE_p_std__vectorT_CString_t.getCPtr(addedEventItems), SWIGTYPE_p_std__vectorT_CString_t.getCPtr(removedEventItems)), true);
  }

  /**
   * The native number is converted by IMedusaManager.Action.swigToEnum, not by this class's enums.
   */
  public IMedusaManager.Action getAction() {
    return IMedusaManager.Action.swigToEnum(applicationJNI.CMedusaManagerEvent_getAction(cPtr, this));
  }

  /**
   * Writes the added items into the caller's vector. getRemovedMedusaEventItems does the same for
   * removed items.
   */
  public void getAddedMedusaEventItems(SWIGTYPE_p_std__vectorT_CString_t pItems) {
    applicationJNI.CMedusaManagerEvent_getAddedMedusaEventItems(cPtr, this, SWIGTYPE_p_std__vectorT_CString_t.getCPtr(pItems));
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(applicationJNI.CMedusaManagerEvent_getErrorCode(cPtr, this), true);
  }

  public IMedusaManager.Properties getProperties() {
    return IMedusaManager.Properties.swigToEnum(applicationJNI.CMedusaManagerEvent_getProperties(cPtr, this));
  }

  public void getRemovedMedusaEventItems(SWIGTYPE_p_std__vectorT_CString_t pItems) {
    applicationJNI.CMedusaManagerEvent_getRemovedMedusaEventItems(cPtr, this, SWIGTYPE_p_std__vectorT_CString_t.getCPtr(pItems));
  }

  /**
   * This is the only getter here that passes false as the second argument of the wrapper it
   * creates. The others pass true.
   */
  public SWIGTYPE_p_CString getSentPath() {
    return new SWIGTYPE_p_CString(applicationJNI.CMedusaManagerEvent_getSentPath(cPtr, this), false);
  }

  /**
   * Fills the caller's list instead of returning a new one.
   */
  public void getSubscribedPaths(SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t pSubscribedPaths) {
    applicationJNI.CMedusaManagerEvent_getSubscribedPaths(cPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t.getCPtr(pSubscribedPaths));
  }

  /**
   * Throws IllegalArgumentException for any native code other than 0 to 3.
   */
  public EventType getType() {
    return EventType.swigToEnum(applicationJNI.CMedusaManagerEvent_getType(cPtr, this));
  }

}
