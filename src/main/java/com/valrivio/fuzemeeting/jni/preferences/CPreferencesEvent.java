/*
 * Wraps a native preferences event that is held only by its address and reads its type, action,
 * properties, error code and added or removed device collections through static calls on
 * preferencesJNI. Each public constructor builds the native event from the native addresses of its
 * arguments and marks the wrapper as owner. The getters pass the stored address to the matching
 * native call and either convert the returned int to an enum or wrap the returned address. delete
 * frees the native event at most once, whether it is called directly or from finalize.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class CPreferencesEvent {
  /**
   * Address of the native event; 0 means it was never set or delete has already run. Every getter
   * passes it to the native calls as it stands.
   */
  private transient long nativePtr;
  /**
   * True when this wrapper must free the native event; the public constructors always pass true.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Takes an existing native address; with ownPtr false, delete drops the address without freeing
   * it.
   */
  protected CPreferencesEvent(long ptr, boolean ownPtr) {
    swigCMemOwn = ownPtr;
    nativePtr = ptr;
  }

  /**
   * Returns 0 for a null wrapper, so a native call receives a null address.
   */
  protected static long getCPtr(CPreferencesEvent obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Frees the native event on garbage collection if delete was never called.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and then zeroes the address, so a second call or a
   * later finalize does nothing. Being synchronized, two threads cannot both free the same event.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        preferencesJNI.delete_CPreferencesEvent(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * Values follow declaration order: PropertiesChanged is 0, ActionCompletion is 2,
   * VideoDevicesCollectionChanged is 5 and EventTypeMax is 6.
   */
  public enum EventType {
    PropertiesChanged, ActionCapabilityChanged, ActionCompletion, AudioCaptureDevicesCollectionChanged, AudioPlaybackDevicesCollectionChanged, VideoDevicesCollectionChanged, EventTypeMax;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * First tries the value as an array index and checks that the constant there carries that
     * value, for example 2 gives ActionCompletion straight away. Because values match positions
     * here, the linear scan only runs for out-of-range input, which then fails: 7 or -1 throws
     * IllegalArgumentException.
     */
    public static EventType swigToEnum(int swigValue) {
      EventType[] swigValues = EventType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
    }

    /**
     * Each constant takes the next counter value as the enum initializes. The counter lives in a
     * nested holder class because Java does not let an enum constructor read the enum's own
     * non-constant static fields.
     */
    private EventType() {
      this.swigValue = SwigNext.nextSwigValue++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

  /**
   * Type is 0 through ErrorCode at 3, and EventPropertiesMax is 4, each with its own counter
   * starting at 0.
   */
  public enum EventProperties {
    Type, Action, Properties, ErrorCode, EventPropertiesMax;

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

    private EventProperties() {
      this.swigValue = SwigNext.nextSwigValue++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

  /**
   * None is 0 and VideoDevices is 3.
   */
  public enum Collections {
    None, AudioCaptureDevices, AudioPlaybackDevices, VideoDevices;

    public final int swigValue() {
      return swigValue;
    }

    public static Collections swigToEnum(int swigValue) {
      Collections[] swigValues = Collections.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Collections swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Collections.class + " with value " + swigValue);
    }

    private Collections() {
      this.swigValue = SwigNext.nextSwigValue++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

  /**
   * Each overload calls a different native constructor with the native addresses of its arguments
   * and owns the result.
   */
  public CPreferencesEvent(SWIGTYPE_p_IPreferences__Properties properties) {
    this(preferencesJNI.new_CPreferencesEvent__SWIG_0(SWIGTYPE_p_IPreferences__Properties.getCPtr(properties)), true);
  }

  public CPreferencesEvent(SWIGTYPE_p_IPreferences__Action action) {
    this(preferencesJNI.new_CPreferencesEvent__SWIG_1(SWIGTYPE_p_IPreferences__Action.getCPtr(action)), true);
  }

  public CPreferencesEvent(SWIGTYPE_p_IPreferences__Action action, SWIGTYPE_p_ErrorCode error) {
    this(preferencesJNI.new_CPreferencesEvent__SWIG_2(SWIGTYPE_p_IPreferences__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(error)), true);
  }

  public CPreferencesEvent(SWIGTYPE_p_IPreferences__AudioCaptureDeviceCollection audioInputDevicesAdded, SWIGTYPE_p_IPreferences__AudioCaptureDeviceCollection audioInputDevicesRemoved) {
    this(preferencesJNI.new_CPreferencesEvent__SWIG_3(SWIGTYPE_p_IPreferences__AudioCaptureDeviceCollection.getCPtr(audioInputDevicesAdded), SWIGTYPE_p_IPreferences__AudioCaptureDeviceCollection.getCPtr(audioInputDevicesRemoved)), true);
  }

  public CPreferencesEvent(SWIGTYPE_p_IPreferences__AudioPlaybackDeviceCollection audioOutputDevicesAdded, SWIGTYPE_p_IPreferences__AudioPlaybackDeviceCollection audioOutputDevicesRemoved) {
    this(preferencesJNI.new_CPreferencesEvent__SWIG_4(SWIGTYPE_p_IPreferences__AudioPlaybackDeviceCollection.getCPtr(audioOutputDevicesAdded), SWIGTYPE_p_IPreferences__AudioPlaybackDeviceCollection.getCPtr(audioOutputDevicesRemoved)), true);
  }

  public CPreferencesEvent(SWIGTYPE_p_IPreferences__VideoDeviceCollection videoDevicesAdded, SWIGTYPE_p_IPreferences__VideoDeviceCollection videoDevicesRemoved) {
    this(preferencesJNI.new_CPreferencesEvent__SWIG_5(SWIGTYPE_p_IPreferences__VideoDeviceCollection.getCPtr(videoDevicesAdded), SWIGTYPE_p_IPreferences__VideoDeviceCollection.getCPtr(videoDevicesRemoved)), true);
  }

  /**
   * Throws IllegalArgumentException if the native side returns a number with no matching constant.
   */
  public EventType getType() {
    return EventType.swigToEnum(preferencesJNI.CPreferencesEvent_getType(nativePtr, this));
  }

  /**
   * Wraps the returned address with ownership true, so the new wrapper, not this event, frees it.
   */
  public SWIGTYPE_p_IPreferences__Action getAction() {
    return new SWIGTYPE_p_IPreferences__Action(preferencesJNI.CPreferencesEvent_getAction(nativePtr, this), true);
  }

  public SWIGTYPE_p_IPreferences__Properties getProperties() {
    return new SWIGTYPE_p_IPreferences__Properties(preferencesJNI.CPreferencesEvent_getProperties(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(preferencesJNI.CPreferencesEvent_getErrorCode(nativePtr, this), true);
  }

  /**
   * Returns nothing; the caller supplies the collection, and its native address goes to the native
   * call along with this event's address.
   */
  public void getAddedAudioCaptureDevices(SWIGTYPE_p_IPreferences__AudioCaptureDeviceCollection audioCaptureDeviceCollection) {
    preferencesJNI.CPreferencesEvent_getAddedAudioCaptureDevices(nativePtr, this, SWIGTYPE_p_IPreferences__AudioCaptureDeviceCollection.getCPtr(audioCaptureDeviceCollection));
  }

  public void getRemovedAudioCaptureDevices(SWIGTYPE_p_IPreferences__AudioCaptureDeviceCollection audioCaptureDeviceCollection) {
    preferencesJNI.CPreferencesEvent_getRemovedAudioCaptureDevices(nativePtr, this, SWIGTYPE_p_IPreferences__AudioCaptureDeviceCollection.getCPtr(audioCaptureDeviceCollection));
  }

  public void getAddedAudioPlaybackDevices(SWIGTYPE_p_IPreferences__AudioPlaybackDeviceCollection playbackDeviceCollection) {
    preferencesJNI.CPreferencesEvent_getAddedAudioPlaybackDevices(nativePtr, this, SWIGTYPE_p_IPreferences__AudioPlaybackDeviceCollection.getCPtr(playbackDeviceCollection));
  }

  public void getRemovedAudioPlaybackDevices(SWIGTYPE_p_IPreferences__AudioPlaybackDeviceCollection playbackDeviceCollection) {
    preferencesJNI.CPreferencesEvent_getRemovedAudioPlaybackDevices(nativePtr, this, SWIGTYPE_p_IPreferences__AudioPlaybackDeviceCollection.getCPtr(playbackDeviceCollection));
  }

  public void getAddedVideoDevices(SWIGTYPE_p_IPreferences__VideoDeviceCollection videoDeviceCollection) {
    preferencesJNI.CPreferencesEvent_getAddedVideoDevices(nativePtr, this, SWIGTYPE_p_IPreferences__VideoDeviceCollection.getCPtr(videoDeviceCollection));
  }

  public void getRemovedVideoDevices(SWIGTYPE_p_IPreferences__VideoDeviceCollection videoDeviceCollection) {
    preferencesJNI.CPreferencesEvent_getRemovedVideoDevices(nativePtr, this, SWIGTYPE_p_IPreferences__VideoDeviceCollection.getCPtr(videoDeviceCollection));
  }

}
