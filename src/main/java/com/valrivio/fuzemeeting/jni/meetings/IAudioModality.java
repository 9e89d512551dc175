/*
 * Wraps a native audio session object by pointer and forwards each call to meetingsJNI with that
 * pointer and the wrapper. Joining (by VoIP, phone callback or dial-in), leaving, hold, playing a
 * file as microphone input, recording playout and converting PCM to WAV each return a newly owned
 * ErrorCode wrapper. State and mode come back as nested enums. delete or finalize frees the native
 * memory at most once, and only when this wrapper owns it.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IAudioModality {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected IAudioModality(long audioPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = audioPtr;
  }

  protected static long getCPtr(IAudioModality audioModality) {
    return (audioModality == null) ? 0 : audioModality.nativePtr;
  }

  /**
   * Both paths are passed as native pointers; a null CString becomes 0.
   */
  public SWIGTYPE_p_ErrorCode convertPcmToWav(SWIGTYPE_p_CString input_path,
      SWIGTYPE_p_CString output_path) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAudioModality_convertPcmToWav(nativePtr, this,
        SWIGTYPE_p_CString.getCPtr(input_path), SWIGTYPE_p_CString.getCPtr(output_path)), true);
  }

  /**
   * The ownership flag is cleared before the free, so repeat calls free nothing, and nativePtr
   * always ends at 0.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_IAudioModality(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public boolean getIsVoipCall() {
    return meetingsJNI.IAudioModality_getIsVoipCall(nativePtr, this);
  }

  /**
   * Returns nothing to Java. Besides the object pointer, the only thing handed over is statsRef's
   * pointer, or 0 when statsRef is null.
   */
  public void getModalityStatistics(SWIGTYPE_p_CRefCountPtrT_IModalityStatistics_t statsRef) {
    meetingsJNI.IAudioModality_getModalityStatistics(nativePtr, this,
        SWIGTYPE_p_CRefCountPtrT_IModalityStatistics_t.getCPtr(statsRef));
  }

  public AudioModes getMode() {
    return AudioModes.swigToEnum(meetingsJNI.IAudioModality_getMode(nativePtr, this));
  }

  /**
   * The session id comes back as a plain int.
   */
  public int getSessionId() {
    return meetingsJNI.IAudioModality_getSessionId(nativePtr, this);
  }

  public boolean getSpeakerMuted() {
    return meetingsJNI.IAudioModality_getSpeakerMuted(nativePtr, this);
  }

  public AudioStates getState() {
    return AudioStates.swigToEnum(meetingsJNI.IAudioModality_getState(nativePtr, this));
  }

  /**
   * Like getModalityStatistics, it passes the caller's vector holder by pointer and returns
   * nothing.
   */
  public void getStatistics(SWIGTYPE_p_std__vectorT_CRefCountPtrT_IAudioStatistic_t_t statsVec) {
    meetingsJNI.IAudioModality_getStatistics(nativePtr, this,
        SWIGTYPE_p_std__vectorT_CRefCountPtrT_IAudioStatistic_t_t.getCPtr(statsVec));
  }

  public SWIGTYPE_p_ErrorCode hold() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAudioModality_hold(nativePtr, this), true);
  }

  /**
   * The action travels as its number (Hold is 5), along with action_error's pointer or 0.
   */
  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode action_error) {
    return meetingsJNI.IAudioModality_isActionAvailable(nativePtr, this, action.swigValue(),
        SWIGTYPE_p_ErrorCode.getCPtr(action_error));
  }

  /**
   * Both flags are passed unchanged to the native join.
   */
  public SWIGTYPE_p_ErrorCode join(boolean isVoIP, boolean autoTestAudio) {
    return new SWIGTYPE_p_ErrorCode(
        meetingsJNI.IAudioModality_join(nativePtr, this, isVoIP, autoTestAudio), true);
  }

  public SWIGTYPE_p_ErrorCode joinByDialIn() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAudioModality_joinByDialIn(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode joinByPhone(SWIGTYPE_p_CString phone) {
    return new SWIGTYPE_p_ErrorCode(
        meetingsJNI.IAudioModality_joinByPhone(nativePtr, this, SWIGTYPE_p_CString.getCPtr(phone)),
        true);
  }

  public SWIGTYPE_p_ErrorCode leave() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAudioModality_leave(nativePtr, this), true);
  }

  /**
   * Two separate flags choose local and remote playback, and the file path is passed by pointer.
   */
  public SWIGTYPE_p_ErrorCode startPlayingFileAsMicrophone(SWIGTYPE_p_CString fileString,
      boolean isPlayingOnLocalDevice, boolean playingOnRemoteDevice) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAudioModality_startPlayingFileAsMicrophone(nativePtr, this,
        SWIGTYPE_p_CString.getCPtr(fileString), isPlayingOnLocalDevice, playingOnRemoteDevice),
        true);
  }

  public SWIGTYPE_p_ErrorCode startRecordingPlayout(SWIGTYPE_p_CString fileString) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAudioModality_startRecordingPlayout(nativePtr, this,
        SWIGTYPE_p_CString.getCPtr(fileString)), true);
  }

  public SWIGTYPE_p_ErrorCode stopPlayingFileAsMicrophone() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAudioModality_stopPlayingFileAsMicrophone(nativePtr, this),
        true);
  }

  public SWIGTYPE_p_ErrorCode stopRecordingPlayout() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAudioModality_stopRecordingPlayout(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode unhold() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAudioModality_unhold(nativePtr, this), true);
  }

  /**
   * ActionNone is pinned at 0 and later constants count up: Join 1, Leave 4, Hold 5,
   * ConvertPcmToWav 11, ActionMax 12.
   */
  public enum Action {
    ActionNone(0L),
    Join,
    JoinByPhone,
    JoinByDialIn,
    Leave,
    Hold,
    Unhold,
    StartPlayingFileAsMicrophone,
    StopPlayingFileAsMicrophone,
    StartRecordingPlayout,
    StopRecordingPlayout,
    ConvertPcmToWav,
    ActionMax;

    private final long swigValue;

    Action() {
      this.swigValue = SwigNext.next++;
    }

    Action(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue + 1L;
    }

    public final long swigValue() {
      return swigValue;
    }

    /**
     * A value with no matching constant throws IllegalArgumentException.
     */
    public static Action swigToEnum(long swigValue) {
      for (Action action : values())
        if (action.swigValue == swigValue)
          return action;
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    /**
     * A holder class lets the enum constructors share a counter, which starts at 0 on first use.
     */
    private static class SwigNext {
      private static long next;
    }
  }

  /**
   * Bit values meant for a mask. State | SessionId = 1 | 32 = 33, which swigToEnum would reject
   * because only single values match.
   */
  public enum Properties {
    None(0L),
    State(1L),
    MicrophoneMuted(2L),
    SpeakerMuted(4L),
    IsVoipCall(8L),
    ModalityStatistics(16L),
    SessionId(32L),
    RxState(64L),
    TxState(128L);

    private final long swigValue;

    Properties(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue + 1L;
    }

    public final long swigValue() {
      return swigValue;
    }

    public static Properties swigToEnum(long swigValue) {
      for (Properties properties : values())
        if (properties.swigValue == swigValue)
          return properties;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static long next;
    }
  }

  /**
   * AudioModeNone 0, AudioModeVoip 1, AudioModeCallMe 2, AudioModeDialIn 3, AudioModeMax 4.
   */
  public enum AudioModes {
    AudioModeNone,
    AudioModeVoip,
    AudioModeCallMe,
    AudioModeDialIn,
    AudioModeMax;

    private final long swigValue = SwigNext.next++;

    public final long swigValue() {
      return swigValue;
    }

    public static AudioModes swigToEnum(long swigValue) {
      for (AudioModes modes : values())
        if (modes.swigValue == swigValue)
          return modes;
      throw new IllegalArgumentException("No enum " + AudioModes.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static long next;
    }
  }

  /**
   * AudioStateDisconnected 0 through AudioStateMax 5. getState throws if the native side returns
   * any other number.
   */
  public enum AudioStates {
    AudioStateDisconnected,
    AudioStateConnecting,
    AudioStateConnected,
    AudioStateHold,
    AudioStateDisconnecting,
    AudioStateMax;

    private final long swigValue = SwigNext.next++;

    public final long swigValue() {
      return swigValue;
    }

    public static AudioStates swigToEnum(long swigValue) {
      for (AudioStates states : values())
        if (states.swigValue == swigValue)
          return states;
      throw new IllegalArgumentException("No enum " + AudioStates.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static long next;
    }
  }

}
