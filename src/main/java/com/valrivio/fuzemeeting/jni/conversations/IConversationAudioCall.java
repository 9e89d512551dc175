/*
 * Wraps a native audio call, keeping its native address in cPtr with an ownership flag, and
 * forwards each query or command to conversationsJNI along with that address and this. Getters
 * return primitives, enum constants mapped from native integer codes, or new string wrappers
 * around a native result. Statistics are written into holders the caller supplies. Commands return
 * a new error-code wrapper built from the native result. Action has one constant per command
 * method, from End to ConvertPcmToWav, and isActionAvailable takes one of them. delete(), called
 * directly or from finalize, frees the native call once when this wrapper owns it.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class IConversationAudioCall {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;
  
  protected IConversationAudioCall(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }
  
  /**
   * Returns 0 for a null wrapper instead of throwing.
   */
  protected static long getCPtr(IConversationAudioCall obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  /**
   * Synchronized against the finalizer's call. Ownership is dropped before the native delete so a
   * second call cannot free again, and cPtr is zeroed even for a wrapper that does not own the
   * call.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        conversationsJNI.delete_IConversationAudioCall(cPtr);
      }
      cPtr = 0;
    }
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public enum Properties {
    None(0),
    Id(1),
    Name(2),
    Number(4),
    State(8),
    DisconnectReason(16),
    EarlyMedia(32),
    IsVoipCall(64),
    MicrophoneMuted(128),
    Speaking(256),
    UserId(512),
    AutoAnswer(1024),
    ModalityStatistics(2048),
    CustomId(4096);
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * The index check only hits for None, Id and Name, whose values equal their positions. For 8,
     * index 8 holds Speaking (256) and misses, so the scan returns State at index 4. A mask with
     * two bits set, such as 3, matches nothing and throws IllegalArgumentException.
     */
    public static Properties swigToEnum(int swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }
    
    /**
     * Moves the counter past each explicit value; every constant here has one, so the counter
     * never supplies a default.
     */
    private Properties(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }
    
    private final int swigValue;
    
    // Next value handed to a constant declared without an explicit one.
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  public enum Action {
    ActionNone(0),
    End,
    Accept,
    Transfer,
    ConsultTransfer,
    Hold,
    Unhold,
    MuteMicrophone,
    UnmuteMicrophone,
    Dtmf,
    Unmerge,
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
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }
    
    /**
     * ActionNone(0) leaves the counter at 1 for the first constant without an explicit value.
     */
    private Action(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }
    
    /**
     * Each implicit constant takes the counter and advances it, in declaration order: End is 1,
     * Accept is 2, and so on through ConvertPcmToWav at 15 and ActionMax at 16.
     */
    private Action() {
      this.swigValue = SwigNext.next++;
    }
    
    private final int swigValue;
    
    // Next value handed to a constant declared without an explicit one.
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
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
    
    /**
     * With values 0 to 6 in declaration order, a valid code hits on the index check; for example,
     * 4 gives AudioStateHold. Anything else throws IllegalArgumentException.
     */
    public static AudioStates swigToEnum(int swigValue) {
      AudioStates[] swigValues = AudioStates.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + AudioStates.class + " with value " + swigValue);
    }
    
    private final int swigValue = SwigNext.next++;
    
    // Next value handed to a constant declared without an explicit one.
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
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
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + DisconnectReasons.class + " with value " + swigValue);
    }
    
    /**
     * Counted from 0, so LocalHangup is 0 and Moved is 12; getDisconnectReason maps the native
     * code through these values.
     */
    private final int swigValue = SwigNext.next++;
    
    // Next value handed to a constant declared without an explicit one.
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  /**
   * Returns a plain int id, the same type that consultTransfer takes for the other call.
   */
  public int getId() {
    return conversationsJNI.IConversationAudioCall_getId(cPtr, this);
  }

  /**
   * Wraps the native result in a new string wrapper on every call rather than caching it.
   */
  public SWIGTYPE_p_CString getName() {
    SWIGTYPE_p_CString name = new SWIGTYPE_p_CString(conversationsJNI.IConversationAudioCall_getName(cPtr, this), true);
    return name;
  }

  public SWIGTYPE_p_CString getNumber() {
    SWIGTYPE_p_CString number = new SWIGTYPE_p_CString(conversationsJNI.IConversationAudioCall_getNumber(cPtr, this), true);
    return number;
  }

  /**
   * A native state code outside 0 to 6 makes swigToEnum throw IllegalArgumentException.
   */
  public AudioStates getState() {
    AudioStates audioState = AudioStates.swigToEnum(conversationsJNI.IConversationAudioCall_getState(cPtr, this));
    return audioState;
  }

  /**
   * A native code outside 0 to 12 makes swigToEnum throw IllegalArgumentException.
   */
  public DisconnectReasons getDisconnectReason() {
    DisconnectReasons disconnectReason = DisconnectReasons.swigToEnum(conversationsJNI.IConversationAudioCall_getDisconnectReason(cPtr, this));
    return disconnectReason;
  }

  public boolean getEarlyMedia() {
    return conversationsJNI.IConversationAudioCall_getEarlyMedia(cPtr, this);
  }

  public boolean getIsVoipCall() {
    return conversationsJNI.IConversationAudioCall_getIsVoipCall(cPtr, this);
  }

  public boolean getMicrophoneMuted() {
    return conversationsJNI.IConversationAudioCall_getMicrophoneMuted(cPtr, this);
  }

  public boolean getSpeaking() {
    return conversationsJNI.IConversationAudioCall_getSpeaking(cPtr, this);
  }

  public SWIGTYPE_p_CString getUserId() {
    SWIGTYPE_p_CString userId = new SWIGTYPE_p_CString(conversationsJNI.IConversationAudioCall_getUserId(cPtr, this), true);
    return userId;
  }

  public SWIGTYPE_p_CString getSipId() {
    SWIGTYPE_p_CString sipId = new SWIGTYPE_p_CString(conversationsJNI.IConversationAudioCall_getSipId(cPtr, this), true);
    return sipId;
  }

  public SWIGTYPE_p_CString getCustomId() {
    SWIGTYPE_p_CString customId = new SWIGTYPE_p_CString(conversationsJNI.IConversationAudioCall_getCustomId(cPtr, this), true);
    return customId;
  }

  public boolean getAutoAnswer() {
    return conversationsJNI.IConversationAudioCall_getAutoAnswer(cPtr, this);
  }

  /**
   * Fills the statistics holder the caller supplies, passed by native address, and returns
   * nothing; a null holder is sent as 0.
   */
  public void getModalityStatistics(SWIGTYPE_p_CRefCountPtrT_IModalityStatistics_t stats) {
    conversationsJNI.IConversationAudioCall_getModalityStatistics(cPtr, this, SWIGTYPE_p_CRefCountPtrT_IModalityStatistics_t.getCPtr(stats));
  }
  
  /**
   * Uses the same holder pattern as getModalityStatistics, here with a vector holder passed by its
   * native address.
   */
  public void getStatistics(SWIGTYPE_p_std__vectorT_CRefCountPtrT_IAudioStatistic_t_t audioStats) {
    conversationsJNI.IConversationAudioCall_getStatistics(cPtr, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_IAudioStatistic_t_t.getCPtr(audioStats));
  }

  /**
   * The action is sent as its integer code, for example Hold as 5. A null action throws
   * NullPointerException here, and the error holder is passed by native address.
   */
  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode error) {
    return conversationsJNI.IConversationAudioCall_isActionAvailable(cPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(error));
  }
  
  /**
   * Reports its outcome through a new error-code wrapper built from the native result, as every
   * command method below does.
   */
  public SWIGTYPE_p_ErrorCode end() {
    SWIGTYPE_p_ErrorCode endErr = new SWIGTYPE_p_ErrorCode(conversationsJNI.IConversationAudioCall_end(cPtr, this), true);
    return endErr;
  }

  public SWIGTYPE_p_ErrorCode accept() {
    SWIGTYPE_p_ErrorCode acceptErr = new SWIGTYPE_p_ErrorCode(conversationsJNI.IConversationAudioCall_accept(cPtr, this), true);
    return acceptErr;
  }

  public SWIGTYPE_p_ErrorCode transfer(SWIGTYPE_p_CString target) {
    SWIGTYPE_p_ErrorCode transferErr = new SWIGTYPE_p_ErrorCode(conversationsJNI.IConversationAudioCall_transfer(cPtr, this, SWIGTYPE_p_CString.getCPtr(target)), true);
    return transferErr;
  }

  /**
   * Takes the other call's id as a plain int, so no native address is involved for that argument.
   */
  public SWIGTYPE_p_ErrorCode consultTransfer(int otherCallId) {
    SWIGTYPE_p_ErrorCode consultTransferErr = new SWIGTYPE_p_ErrorCode(conversationsJNI.IConversationAudioCall_consultTransfer(cPtr, this, otherCallId), true);
    return consultTransferErr;
  }

  public SWIGTYPE_p_ErrorCode hold() {
    SWIGTYPE_p_ErrorCode holdErr = new SWIGTYPE_p_ErrorCode(conversationsJNI.IConversationAudioCall_hold(cPtr, this), true);
    return holdErr;
  }

  public SWIGTYPE_p_ErrorCode unhold() {
    SWIGTYPE_p_ErrorCode unholdErr = new SWIGTYPE_p_ErrorCode(conversationsJNI.IConversationAudioCall_unhold(cPtr, this), true);
    return unholdErr;
  }

  public SWIGTYPE_p_ErrorCode muteMicrophone() {
    SWIGTYPE_p_ErrorCode muteMicErr = new SWIGTYPE_p_ErrorCode(conversationsJNI.IConversationAudioCall_muteMicrophone(cPtr, this), true);
    return muteMicErr;
  }

  public SWIGTYPE_p_ErrorCode unmuteMicrophone() {
    SWIGTYPE_p_ErrorCode unmuteMicErr = new SWIGTYPE_p_ErrorCode(conversationsJNI.IConversationAudioCall_unmuteMicrophone(cPtr, this), true);
    return unmuteMicErr;
  }

  /**
   * The string argument is passed by its native address through getCPtr.
   */
  public SWIGTYPE_p_ErrorCode dtmf(SWIGTYPE_p_CString dtmf) {
    SWIGTYPE_p_ErrorCode dtmfErr = new SWIGTYPE_p_ErrorCode(conversationsJNI.IConversationAudioCall_dtmf(cPtr, this, SWIGTYPE_p_CString.getCPtr(dtmf)), true);
    return dtmfErr;
  }

  public SWIGTYPE_p_ErrorCode unmerge() {
    SWIGTYPE_p_ErrorCode unmergeErr = new SWIGTYPE_p_ErrorCode(conversationsJNI.IConversationAudioCall_unmerge(cPtr, this), true);
    return unmergeErr;
  }

  /**
   * Both flags are sent as booleans after the native address of the file name.
   */
  public SWIGTYPE_p_ErrorCode startPlayingFileAsMicrophone(SWIGTYPE_p_CString fileName, boolean loop, boolean mixWithMicrophone) {
    SWIGTYPE_p_ErrorCode playingFileErr = new SWIGTYPE_p_ErrorCode(conversationsJNI.IConversationAudioCall_startPlayingFileAsMicrophone(cPtr, this, SWIGTYPE_p_CString.getCPtr(fileName), loop, mixWithMicrophone), true);
    return playingFileErr;
  }

  public SWIGTYPE_p_ErrorCode stopPlayingFileAsMicrophone() {
    SWIGTYPE_p_ErrorCode stopFileErr = new SWIGTYPE_p_ErrorCode(conversationsJNI.IConversationAudioCall_stopPlayingFileAsMicrophone(cPtr, this), true);
    return stopFileErr;
  }

  public SWIGTYPE_p_ErrorCode startRecordingPlayout(SWIGTYPE_p_CString fileName) {
    SWIGTYPE_p_ErrorCode recordingPlayoutErr = new SWIGTYPE_p_ErrorCode(conversationsJNI.IConversationAudioCall_startRecordingPlayout(cPtr, this, SWIGTYPE_p_CString.getCPtr(fileName)), true);
    return recordingPlayoutErr;
  }

  public SWIGTYPE_p_ErrorCode stopRecordingPlayout() {
    SWIGTYPE_p_ErrorCode stopRecordingErr = new SWIGTYPE_p_ErrorCode(conversationsJNI.IConversationAudioCall_stopRecordingPlayout(cPtr, this), true);
    return stopRecordingErr;
  }

  /**
   * Passes both file names by native address, pcmFile first and then wavFile, in parameter order.
   */
  public SWIGTYPE_p_ErrorCode convertPcmToWav(SWIGTYPE_p_CString pcmFile, SWIGTYPE_p_CString wavFile) {
    SWIGTYPE_p_ErrorCode convertPcmErr = new SWIGTYPE_p_ErrorCode(conversationsJNI.IConversationAudioCall_convertPcmToWav(cPtr, this, SWIGTYPE_p_CString.getCPtr(pcmFile), SWIGTYPE_p_CString.getCPtr(wavFile)), true);
    return convertPcmErr;
  }
}
