/*
 * Wraps a native application event behind a Java object that holds the event's native address and
 * a flag saying whether this wrapper must free it. Each public constructor asks the native side to
 * build a new event and then takes ownership of it. The getters and setters forward cPtr, together
 * with this object, to the matching applicationJNI call. Enum values travel across the boundary as
 * longs that are assigned in declaration order, and swigToEnum maps them back to enum constants.
 * Native memory is released by delete(), which is called either explicitly or from finalize().
 */
package com.valrivio.fuzemeeting.jni.application;

public class CApplicationEvent {
  /**
   * Native address of the event. A value of 0 means there is no native object, or that it has
   * already been released by delete().
   */
  private transient long cPtr;
  /**
   * When this is true, delete() frees the native event. When it is false, delete() only forgets
   * the address.
   */
  protected transient boolean swigCMemOwn;

  protected CApplicationEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, so native calls receive a null pointer instead of Java
   * throwing NullPointerException.
   */
  protected static long getCPtr(CApplicationEvent obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  /**
   * Runs when the garbage collector reclaims the wrapper. If delete() was already called, cPtr is
   * 0 and this call does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * The method is synchronized so that an explicit call and the finalizer cannot both pass the
   * cPtr check and free the same event. The ownership flag is cleared before the native free. cPtr
   * is zeroed even when the wrapper does not own the event, so a second call returns at once.
   */
  public synchronized void delete() {
    if(cPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        applicationJNI.delete_CApplicationEvent(cPtr);
      }
      cPtr = 0;
    }
  }

  /**
   * Values come from the shared counter in declaration order: None is 0, SpacesCommands is 1 and
   * MeetingSurveyCommands is 2. Inserting or reordering constants changes the numbers sent to
   * native code.
   */
  public enum Collections {
    None,
    SpacesCommands,
    MeetingSurveyCommands;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * The fast path treats the value as an index and checks it against that constant. The loop
     * handles any constant whose value differs from its position. For example, 2 gives
     * swigValues[2], MeetingSurveyCommands, whose value is 2, so it is returned. The value 5 fails
     * the bounds test, matches nothing in the loop, and throws IllegalArgumentException.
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
      // An enum constructor may not read the enum's own non-constant static fields, so the counter
      // lives in the nested SwigNext class. It starts at 0 and increases by one for each constant.
      this.swigValue = SwigNext.nextValue++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long nextValue = 0;
    }
  }

  /**
   * PropertiesChanged is 0 and the values rise by one per constant up to Heartbeat at 7 and
   * EventTypeMax at 8.
   */
  public enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    ActionCompletion,
    SpacesCommandsCollectionChanged,
    MeetingSurveyCommandsCollectionChanged,
    SpacesOverlayUrlsCollectionChanged,
    MonitorsChanged,
    Heartbeat,
    EventTypeMax;

    public final long swigValue() {
      return swigValue;
    }

    public static EventType swigToEnum(long swigValue) {
      EventType[] swigValues = EventType.class.getEnumConstants();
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
   * Type is 0 and EventPropertiesMax is 5.
   */
  public enum EventProperties {
    Type,
    Action,
    Properties,
    ErrorCode,
    CheckForUpgradeState,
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
   * Every public constructor passes true, so the wrapper owns the new native event and frees it on
   * delete().
   */
  public CApplicationEvent(EventType e) {
    this(applicationJNI.new_CApplicationEvent__SWIG_4(e.swigValue()), true);
  }

  public CApplicationEvent(SWIGTYPE_p_IApplication__Action pAction) {
    this(applicationJNI.new_CApplicationEvent__SWIG_1(SWIGTYPE_p_IApplication__Action.getCPtr(pAction)), true);
  }

  public CApplicationEvent(SWIGTYPE_p_IApplication__Action pAction, SWIGTYPE_p_ErrorCode errorCode) {
    this(applicationJNI.new_CApplicationEvent__SWIG_2(SWIGTYPE_p_IApplication__Action.getCPtr(pAction), SWIGTYPE_p_ErrorCode.getCPtr(errorCode)), true);
  }

  /**
   * The same constructor serves both collection-change kinds. The caller supplies the EventType
   * that says which one it is.
   */
  public CApplicationEvent(SWIGTYPE_p_IApplication__CommandsCollection collection, SWIGTYPE_p_IApplication__CommandsCollection eventCollection, EventType eventType) {
    this(applicationJNI.new_CApplicationEvent__SWIG_3(SWIGTYPE_p_IApplication__CommandsCollection.getCPtr(collection), SWIGTYPE_p_IApplication__CommandsCollection.getCPtr(eventCollection), eventType.swigValue()), true);
  }

  public CApplicationEvent(SWIGTYPE_p_IApplication__Properties pProperties) {
    this(applicationJNI.new_CApplicationEvent__SWIG_0(SWIGTYPE_p_IApplication__Properties.getCPtr(pProperties)), true);
  }

  public SWIGTYPE_p_IApplication__Action getAction() {
    return new SWIGTYPE_p_IApplication__Action(applicationJNI.CApplicationEvent_getAction(cPtr, this), true);
  }

  /**
   * Fills the caller's collection instead of returning one. The four added and removed command
   * methods all work this way.
   */
  public void getAddedMeetingSurveyCommands(SWIGTYPE_p_IApplication__CommandsCollection pCollection) {
    applicationJNI.CApplicationEvent_getAddedMeetingSurveyCommands(cPtr, this, SWIGTYPE_p_IApplication__CommandsCollection.getCPtr(pCollection));
  }

  public void getAddedSpacesCommands(SWIGTYPE_p_IApplication__CommandsCollection pCollection) {
    applicationJNI.CApplicationEvent_getAddedSpacesCommands(cPtr, this, SWIGTYPE_p_IApplication__CommandsCollection.getCPtr(pCollection));
  }

  public SWIGTYPE_p_CString getCheckForUpgradeState() {
    return new SWIGTYPE_p_CString(applicationJNI.CApplicationEvent_getCheckForUpgradeState(cPtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(applicationJNI.CApplicationEvent_getErrorCode(cPtr, this), true);
  }

  public SWIGTYPE_p_IApplication__Properties getProperties() {
    return new SWIGTYPE_p_IApplication__Properties(applicationJNI.CApplicationEvent_getProperties(cPtr, this), true);
  }

  public void getRemovedMeetingSurveyCommands(SWIGTYPE_p_IApplication__CommandsCollection pCollection) {
    applicationJNI.CApplicationEvent_getRemovedMeetingSurveyCommands(cPtr, this, SWIGTYPE_p_IApplication__CommandsCollection.getCPtr(pCollection));
  }

  public void getRemovedSpacesCommands(SWIGTYPE_p_IApplication__CommandsCollection pCollection) {
    applicationJNI.CApplicationEvent_getRemovedSpacesCommands(cPtr, this, SWIGTYPE_p_IApplication__CommandsCollection.getCPtr(pCollection));
  }

  /**
   * Throws IllegalArgumentException if the native type code is outside 0 to 8.
   */
  public EventType getType() {
    return EventType.swigToEnum(applicationJNI.CApplicationEvent_getType(cPtr, this));
  }

  public void setCheckForUpgradeState(SWIGTYPE_p_CString state) {
    applicationJNI.CApplicationEvent_setCheckForUpgradeState(cPtr, this, SWIGTYPE_p_CString.getCPtr(state));
  }

}
