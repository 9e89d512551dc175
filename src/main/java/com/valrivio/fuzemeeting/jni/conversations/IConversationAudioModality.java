/*
 * Wraps a native audio-modality object, held as a long address, and forwards each call-control and
 * query method to static entry points on conversationsJNI, passing both that address and the
 * wrapper itself. Call-control methods each return a new ErrorCode wrapper built from the native
 * result. Queries return primitives, or enums decoded from native ints. The methods taking out
 * objects fill native containers that the caller supplies. The nested enums pair each constant
 * with an integer code, and swigToEnum turns a code back into a constant.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class IConversationAudioModality {
  /**
   * Address of the native object; 0 means there is none, either because the wrapper was built with
   * 0 or because delete has already run.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object; delete clears it before
   * freeing, so the native delete runs at most once.
   */
  protected transient boolean swigCMemOwn;

  protected IConversationAudioModality(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers hand this object to native code; a null wrapper becomes address 0.
   */
  protected static long getCPtr(IConversationAudioModality obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector finalizes the wrapper, so an owned native object is
   * freed even if the caller never calls delete.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that finalize and an explicit call cannot both free the object; a second call
   * sees swigCPtr 0 and does nothing. A non-owning wrapper only forgets the address and frees
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        conversationsJNI.delete_IConversationAudioModality(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Bit-flag codes: apart from None, each is a distinct power of two, so several can share one
   * int, but swigToEnum decodes only single flags.
   */
  public enum Properties {
    None(0x0000),
    State(0x0001),
    MicrophoneMuted(0x0002),
    IsVoipCall(0x0004),
    ModalityStatistics(0x0008),
    Id(0x0010),
    DisconnectReason(0x0020),
    EarlyMedia(0x0040),
    Conference(0x0080);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the constant at index swigValue first and falls back to a linear scan. Here 0, 1 and 2
     * hit the fast path. For 4, index 4 holds ModalityStatistics (8), so the check misses and the
     * scan returns IsVoipCall. A combined value such as 3 (State plus MicrophoneMuted) matches no
     * constant and throws IllegalArgumentException.
     */
    public static Properties swigToEnum(int swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Properties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    /**
     * Stores the explicit value and sets the shared counter to that value plus one, so a later
     * constant without an explicit value would continue from there.
     */
    private Properties(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.nextSwigValue = swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

  /**
   * Codes follow declaration order from 0, so LocalHangup is 0 and Moved is 12. Reordering or
   * inserting constants changes the codes exchanged with native code.
   */
  public enum DisconnectReasons {
    LocalHangup,
    RemoteHangup,
    RemoteCancel,
    CallAnsweredElsewhere,
    CallTimeout,
    TransportFailure,
    InternalError,
    MicFailure,
    SpeakerFailure,
    CodecMismatch,
    ConferenceEnded,
    MaxCallingLimit,
    Moved;

    public final int swigValue() {
      return swigValue;
    }

    public static DisconnectReasons swigToEnum(int swigValue) {
      DisconnectReasons[] swigValues = DisconnectReasons.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (DisconnectReasons swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + DisconnectReasons.class + " with value " + swigValue);
    }

    /**
     * Takes the next counter value and advances the counter, so each constant's code equals its
     * ordinal and swigToEnum hits the fast path for 0 through 12.
     */
    private DisconnectReasons() {
      this.swigValue = SwigNext.nextSwigValue++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

  /**
   * Numbered 0 to 6 in declaration order, with AudioStateMax (6) closing the range.
   */
  public enum AudioStates {
    AudioStateDisconnected,
    AudioStateRinging,
    AudioStateConnecting,
    AudioStateConnected,
    AudioStateHold,
    AudioStateDisconnecting,
    AudioStateMax;

    public final int swigValue() {
      return swigValue;
    }

    public static AudioStates swigToEnum(int swigValue) {
      AudioStates[] swigValues = AudioStates.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (AudioStates swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + AudioStates.class + " with value " + swigValue);
    }

    private AudioStates() {
      this.swigValue = SwigNext.nextSwigValue++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

  /**
   * ActionNone is pinned to 0 and the rest count up from it, so Call is 1, Hold is 7 and ActionMax
   * is 18. These are the numbers that isActionAvailable sends to native code.
   */
  public enum Action {
    ActionNone(0),
    Call,
    CallWithUserId,
    End,
    Accept,
    Transfer,
    ConsultTransfer,
    Hold,
    Unhold,
    MuteMicrophone,
    UnmuteMicrophone,
    Dtmf,
    Merge,
    StartPlayingFileAsMicrophone,
    StopPlayingFileAsMicrophone,
    StartRecordingPlayout,
    StopRecordingPlayout,
    ConvertPcmToWav,
    ActionMax;

    public final int swigValue() {
      return swigValue;
    }

    public static Action swigToEnum(int swigValue) {
      Action[] swigValues = Action.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Action swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    private Action() {
      this.swigValue = SwigNext.nextSwigValue++;
    }

    private Action(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.nextSwigValue = swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

  /**
   * Passing this alongside swigCPtr keeps the wrapper reachable, so it cannot be finalized and
   * deleted while the native call runs. The result address is wrapped with true as its ownership
   * flag, the same convention as cMemoryOwn here, so each call yields a new ErrorCode wrapper.
   */
  public SWIGTYPE_p_ErrorCode accept()
  {
    long cPtr = conversationsJNI.IConversationAudioModality_accept(swigCPtr, this);
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode call(SWIGTYPE_p_CString number, SWIGTYPE_p_CString callerId)
  {
    // Each string argument goes across as the native address held by its wrapper, not as Java
    // text.
    long cPtr = conversationsJNI.IConversationAudioModality_call(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(number), SWIGTYPE_p_CString.getCPtr(callerId));
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode callWithUserId(SWIGTYPE_p_CString number, SWIGTYPE_p_CString callerId, SWIGTYPE_p_CString userId)
  {
    // The three- and four-argument overloads call separate native entry points; only the
    // four-argument one forwards sessionId.
    long cPtr = conversationsJNI.IConversationAudioModality_callWithUserId__SWIG_0(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(number), SWIGTYPE_p_CString.getCPtr(callerId), SWIGTYPE_p_CString.getCPtr(userId));
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode callWithUserId(SWIGTYPE_p_CString number, SWIGTYPE_p_CString callerId, SWIGTYPE_p_CString userId, SWIGTYPE_p_CString sessionId)
  {
    long cPtr = conversationsJNI.IConversationAudioModality_callWithUserId__SWIG_1(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(number), SWIGTYPE_p_CString.getCPtr(callerId), SWIGTYPE_p_CString.getCPtr(userId), SWIGTYPE_p_CString.getCPtr(sessionId));
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode consultTransfer(int callId)
  {
    long cPtr = conversationsJNI.IConversationAudioModality_consultTransfer(swigCPtr, this, callId);
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode convertPcmToWav(SWIGTYPE_p_CString sourceFileReference, SWIGTYPE_p_CString destinationFileReference)
  {
    long cPtr = conversationsJNI.IConversationAudioModality_convertPcmToWav(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(sourceFileReference), SWIGTYPE_p_CString.getCPtr(destinationFileReference));
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode dtmf(SWIGTYPE_p_CString digit)
  {
    long cPtr = conversationsJNI.IConversationAudioModality_dtmf(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(digit));
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode end()
  {
    long cPtr = conversationsJNI.IConversationAudioModality_end(swigCPtr, this);
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  /**
   * Fills the native list the caller supplies instead of returning one, so out_callModalities must
   * exist before the call.
   */
  public void getCalls(SWIGTYPE_p_std__listT_CRefCountPtrT_IConversationAudioCall_t_t out_callModalities)
  {
    conversationsJNI.IConversationAudioModality_getCalls(swigCPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_IConversationAudioCall_t_t.getCPtr(out_callModalities));
  }

  public boolean getConference()
  {
    return conversationsJNI.IConversationAudioModality_getConference(swigCPtr, this);
  }

  public IConversationAudioModality.DisconnectReasons getDisconnectReason()
  {
    // Decodes the native int with DisconnectReasons.swigToEnum, which throws
    // IllegalArgumentException for any value outside 0 to 12.
    return IConversationAudioModality.DisconnectReasons.swigToEnum(conversationsJNI.IConversationAudioModality_getDisconnectReason(swigCPtr, this));
  }

  public boolean getEarlyMedia()
  {
    return conversationsJNI.IConversationAudioModality_getEarlyMedia(swigCPtr, this);
  }

  public int getId()
  {
    return conversationsJNI.IConversationAudioModality_getId(swigCPtr, this);
  }

  public boolean getIsAutoAnswer()
  {
    return conversationsJNI.IConversationAudioModality_getIsAutoAnswer(swigCPtr, this);
  }

  public boolean getIsVoipCall()
  {
    return conversationsJNI.IConversationAudioModality_getIsVoipCall(swigCPtr, this);
  }

  public boolean getMicrophoneMuted()
  {
    return conversationsJNI.IConversationAudioModality_getMicrophoneMuted(swigCPtr, this);
  }

  public void getModalityStatistics(SWIGTYPE_p_CRefCountPtrT_IModalityStatistics_t out_modalityStatistics)
  {
    // Out-parameter: the native side writes into the reference holder the caller passed in.
    conversationsJNI.IConversationAudioModality_getModalityStatistics(swigCPtr, this, SWIGTYPE_p_CRefCountPtrT_IModalityStatistics_t.getCPtr(out_modalityStatistics));
  }

  public IConversationAudioModality.AudioStates getState()
  {
    // Decodes through AudioStates.swigToEnum; a native value outside 0 to 6 throws instead of
    // returning a state.
    return IConversationAudioModality.AudioStates.swigToEnum(conversationsJNI.IConversationAudioModality_getState(swigCPtr, this));
  }

  public void getStatistics(SWIGTYPE_p_std__vectorT_CRefCountPtrT_IAudioStatistic_t_t out_callStatistics)
  {
    // Writes the statistics into the caller's native vector instead of returning them.
    conversationsJNI.IConversationAudioModality_getStatistics(swigCPtr, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_IAudioStatistic_t_t.getCPtr(out_callStatistics));
  }

  public SWIGTYPE_p_ErrorCode hold()
  {
    long cPtr = conversationsJNI.IConversationAudioModality_hold(swigCPtr, this);
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public boolean isActionAvailable(IConversationAudioModality.Action action, SWIGTYPE_p_ErrorCode errorCode)
  {
    // Sends the action's code, for example 9 for MuteMicrophone, and passes errorCode by address
    // rather than returning it. A null action throws NullPointerException before any native call.
    return conversationsJNI.IConversationAudioModality_isActionAvailable(swigCPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(errorCode));
  }

  public SWIGTYPE_p_ErrorCode merge(int callId)
  {
    long cPtr = conversationsJNI.IConversationAudioModality_merge(swigCPtr, this, callId);
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode muteMicrophone()
  {
    long cPtr = conversationsJNI.IConversationAudioModality_muteMicrophone(swigCPtr, this);
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode startPlayingFileAsMicrophone(SWIGTYPE_p_CString path, boolean loop, boolean mixWithMicrophone)
  {
    // loop and mixWithMicrophone are forwarded unchanged as JNI booleans.
    long cPtr = conversationsJNI.IConversationAudioModality_startPlayingFileAsMicrophone(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(path), loop, mixWithMicrophone);
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode startRecordingPlayout(SWIGTYPE_p_CString path)
  {
    long cPtr = conversationsJNI.IConversationAudioModality_startRecordingPlayout(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(path));
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode stopPlayingFileAsMicrophone()
  {
    long cPtr = conversationsJNI.IConversationAudioModality_stopPlayingFileAsMicrophone(swigCPtr, this);
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode stopRecordingPlayout()
  {
    long cPtr = conversationsJNI.IConversationAudioModality_stopRecordingPlayout(swigCPtr, this);
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode transfer(SWIGTYPE_p_CString number)
  {
    long cPtr = conversationsJNI.IConversationAudioModality_transfer(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(number));
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode unhold()
  {
    long cPtr = conversationsJNI.IConversationAudioModality_unhold(swigCPtr, this);
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode unmuteMicrophone()
  {
    long cPtr = conversationsJNI.IConversationAudioModality_unmuteMicrophone(swigCPtr, this);
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

}
