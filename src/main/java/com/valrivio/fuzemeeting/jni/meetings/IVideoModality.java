/*
 * Wraps one native video-modality object for Java callers. swigCPtr holds its address, and each
 * public method forwards to a static meetingsJNI native, passing that address, this wrapper and
 * any converted arguments. Enum arguments cross as their swigValue longs and come back through
 * swigToEnum. String and error-code results come back as longs wrapped in new SWIGTYPE_p_*
 * objects, and pointer arguments are unwrapped with their getCPtr. The native object is released
 * only by delete, which finalize also calls, and only while swigCMemOwn is set; the nested enums
 * fix the numeric codes shared with the native side.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IVideoModality {
  /**
   * Address of the native object; 0 means this wrapper has none or has already released it.
   * transient keeps the address out of Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object in delete; false when the wrapper only
   * borrows an address owned elsewhere.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Protected, so only this package and subclasses can bind a wrapper to an existing native
   * address and decide whether it owns it.
   */
  protected IVideoModality(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets callers pass a possibly null wrapper into a native call: null becomes address 0 instead
   * of throwing.
   */
  protected static long getCPtr(IVideoModality obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Passing this alongside swigCPtr keeps the wrapper reachable while the native call runs, so
   * finalize cannot release the object mid-call; the methods below do the same.
   */
  public boolean atLeastOneAttendeeHadVideo() {
    return meetingsJNI.IVideoModality_atLeastOneAttendeeHadVideo(swigCPtr, this);
  }

  /**
   * The pod wrapper is unwrapped to its raw address, and a null pod is sent as 0; the other pod
   * methods pass their argument the same way.
   */
  public boolean canMaximizeVideoPod(SWIGTYPE_p_CString pod) {
    return meetingsJNI.IVideoModality_canMaximizeVideoPod(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(pod));
  }

  public boolean canMinimizeVideoPod(SWIGTYPE_p_CString pod) {
    return meetingsJNI.IVideoModality_canMinimizeVideoPod(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(pod));
  }

  public boolean canPinVideoPod(SWIGTYPE_p_CString pod) {
    return meetingsJNI.IVideoModality_canPinVideoPod(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(pod));
  }

  public boolean canShowVideoInPod(SWIGTYPE_p_CString pod) {
    return meetingsJNI.IVideoModality_canShowVideoInPod(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(pod));
  }

  public boolean canUnpinVideoPod(SWIGTYPE_p_CString pod) {
    return meetingsJNI.IVideoModality_canUnpinVideoPod(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(pod));
  }

  /**
   * Idempotent release. On an owning wrapper, the first call clears the ownership flag before the
   * native delete and then zeroes the address, so a later call from finalize or another thread
   * finds swigCPtr at 0 and does nothing. synchronized stops two threads from both passing the
   * checks and freeing twice. A non-owning wrapper only forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_IVideoModality(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each operation returning SWIGTYPE_p_ErrorCode wraps the native result long in a new wrapper
   * built with true; callers inspect that object for the outcome.
   */
  public SWIGTYPE_p_ErrorCode disableVideo() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IVideoModality_disableVideo(swigCPtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode disableVideoAndSS() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IVideoModality_disableVideoAndSS(swigCPtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode enableVideo() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IVideoModality_enableVideo(swigCPtr, this), true);
  }

  /**
   * state is passed straight through as a JNI boolean.
   */
  public SWIGTYPE_p_ErrorCode expandOverflow(boolean state) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IVideoModality_expandOverflow(swigCPtr, this, state), true);
  }

  /**
   * Covers wrappers that were never explicitly deleted: owned native memory is released when the
   * garbage collector finalizes this object. An earlier explicit delete makes this call a no-op.
   */
  @Override
  protected void finalize() {
    delete();
  }

  public SWIGTYPE_p_CString getConferenceId() {
    return new SWIGTYPE_p_CString(meetingsJNI.IVideoModality_getConferenceId(swigCPtr, this), true);
  }

  /**
   * The native code comes back as a long and swigToEnum maps it. A code with no matching constant
   * throws IllegalArgumentException rather than returning null.
   */
  public VideoDisplayMode getCurrentSharingVideoDisplayMode() {
    return VideoDisplayMode.swigToEnum(meetingsJNI.IVideoModality_getCurrentSharingVideoDisplayMode(swigCPtr, this));
  }

  public VideoDisplayMode getCurrentStandardVideoDisplayMode() {
    return VideoDisplayMode.swigToEnum(meetingsJNI.IVideoModality_getCurrentStandardVideoDisplayMode(swigCPtr, this));
  }

  public SWIGTYPE_p_CString getDataCenterName() {
    return new SWIGTYPE_p_CString(meetingsJNI.IVideoModality_getDataCenterName(swigCPtr, this), true);
  }

  public VideoDisplayMode getDefaultSharingVideoDisplayMode() {
    return VideoDisplayMode.swigToEnum(meetingsJNI.IVideoModality_getDefaultSharingVideoDisplayMode(swigCPtr, this));
  }

  public VideoDisplayMode getDefaultStandardVideoDisplayMode() {
    return VideoDisplayMode.swigToEnum(meetingsJNI.IVideoModality_getDefaultStandardVideoDisplayMode(swigCPtr, this));
  }

  public SWIGTYPE_p_CString getHost() {
    return new SWIGTYPE_p_CString(meetingsJNI.IVideoModality_getHost(swigCPtr, this), true);
  }

  public int getImmersivePodsHeight() {
    return meetingsJNI.IVideoModality_getImmersivePodsHeight(swigCPtr, this);
  }

  public int getImmersivePodsWidth() {
    return meetingsJNI.IVideoModality_getImmersivePodsWidth(swigCPtr, this);
  }

  public boolean getIsAudioOnlyMode() {
    return meetingsJNI.IVideoModality_getIsAudioOnlyMode(swigCPtr, this);
  }

  public boolean getIsImmersiveMode() {
    return meetingsJNI.IVideoModality_getIsImmersiveMode(swigCPtr, this);
  }

  public boolean getIsInCarMode() {
    return meetingsJNI.IVideoModality_getIsInCarMode(swigCPtr, this);
  }

  public boolean getIsResolutionBelowThreshold() {
    return meetingsJNI.IVideoModality_getIsResolutionBelowThreshold(swigCPtr, this);
  }

  public boolean getIsStreaming() {
    return meetingsJNI.IVideoModality_getIsStreaming(swigCPtr, this);
  }

  public SceneManagerVideoLayoutMode getLastUndockedVideoLayoutMode() {
    return SceneManagerVideoLayoutMode.swigToEnum(meetingsJNI.IVideoModality_getLastUndockedVideoLayoutMode(swigCPtr, this));
  }

  public int getMaxActiveRemoteVideoStreams() {
    return meetingsJNI.IVideoModality_getMaxActiveRemoteVideoStreams(swigCPtr, this);
  }

  /**
   * Out parameter: the native side fills the vector the caller supplies and nothing is returned.
   * getModalityStatistics and getRenderSource work the same way with their pointer wrappers.
   */
  public void getMilestoneEventNames(SWIGTYPE_p_std__vectorT_CString_t outEventNames) {
    meetingsJNI.IVideoModality_getMilestoneEventNames(swigCPtr, this, SWIGTYPE_p_std__vectorT_CString_t.getCPtr(outEventNames));
  }

  public void getModalityStatistics(SWIGTYPE_p_CRefCountPtrT_IModalityStatistics_t statistics) {
    meetingsJNI.IVideoModality_getModalityStatistics(swigCPtr, this, SWIGTYPE_p_CRefCountPtrT_IModalityStatistics_t.getCPtr(statistics));
  }

  public SceneManagerMode getMode() {
    return SceneManagerMode.swigToEnum(meetingsJNI.IVideoModality_getMode(swigCPtr, this));
  }

  public int getOverflowSize() {
    return meetingsJNI.IVideoModality_getOverflowSize(swigCPtr, this);
  }

  public SWIGTYPE_p_CString getParticipantId() {
    return new SWIGTYPE_p_CString(meetingsJNI.IVideoModality_getParticipantId(swigCPtr, this), true);
  }

  public int getPort() {
    return meetingsJNI.IVideoModality_getPort(swigCPtr, this);
  }

  public int getPotentialOverflowSize() {
    return meetingsJNI.IVideoModality_getPotentialOverflowSize(swigCPtr, this);
  }

  public VideoDisplayMode getPreviousSharingVideoDisplayMode() {
    return VideoDisplayMode.swigToEnum(meetingsJNI.IVideoModality_getPreviousSharingVideoDisplayMode(swigCPtr, this));
  }

  public VideoDisplayMode getPreviousStandardVideoDisplayMode() {
    return VideoDisplayMode.swigToEnum(meetingsJNI.IVideoModality_getPreviousStandardVideoDisplayMode(swigCPtr, this));
  }

  public void getRenderSource(SWIGTYPE_p_CRefCountPtrT_IRenderSource_t source) {
    meetingsJNI.IVideoModality_getRenderSource(swigCPtr, this, SWIGTYPE_p_CRefCountPtrT_IRenderSource_t.getCPtr(source));
  }

  public boolean getRequiresUndock() {
    return meetingsJNI.IVideoModality_getRequiresUndock(swigCPtr, this);
  }

  public int getSlotsAvailable() {
    return meetingsJNI.IVideoModality_getSlotsAvailable(swigCPtr, this);
  }

  public SWIGTYPE_p_CString getSslHost() {
    return new SWIGTYPE_p_CString(meetingsJNI.IVideoModality_getSslHost(swigCPtr, this), true);
  }

  public int getSslPort() {
    return meetingsJNI.IVideoModality_getSslPort(swigCPtr, this);
  }

  public VideoStates getState() {
    return VideoStates.swigToEnum(meetingsJNI.IVideoModality_getState(swigCPtr, this));
  }

  public boolean getUserSelectedLastVideoDisplayMode() {
    return meetingsJNI.IVideoModality_getUserSelectedLastVideoDisplayMode(swigCPtr, this);
  }

  public SceneManagerVideoLayoutMode getVideoLayoutMode() {
    return SceneManagerVideoLayoutMode.swigToEnum(meetingsJNI.IVideoModality_getVideoLayoutMode(swigCPtr, this));
  }

  /**
   * action is converted with swigValue, so a null action throws NullPointerException before any
   * native call. errorCode is passed as an address, or 0 if null.
   */
  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode errorCode) {
    return meetingsJNI.IVideoModality_isActionAvailable(swigCPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(errorCode));
  }

  public boolean isVideoDisplayModeAvailable(VideoDisplayMode displayMode, boolean forSharing) {
    return meetingsJNI.IVideoModality_isVideoDisplayModeAvailable(swigCPtr, this, displayMode.swigValue(), forSharing);
  }

  public SWIGTYPE_p_ErrorCode join() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IVideoModality_join(swigCPtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode leave() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IVideoModality_leave(swigCPtr, this), true);
  }

  public void maximizeVideoPod(SWIGTYPE_p_CString pod) {
    meetingsJNI.IVideoModality_maximizeVideoPod(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(pod));
  }

  public void minimizeVideoPod(SWIGTYPE_p_CString pod) {
    meetingsJNI.IVideoModality_minimizeVideoPod(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(pod));
  }

  public void pinVideoPod(SWIGTYPE_p_CString pod) {
    meetingsJNI.IVideoModality_pinVideoPod(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(pod));
  }

  public void showVideoInPod(SWIGTYPE_p_CString pod) {
    meetingsJNI.IVideoModality_showVideoInPod(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(pod));
  }

  public SWIGTYPE_p_ErrorCode startStreaming() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IVideoModality_startStreaming(swigCPtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode stopStreaming() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IVideoModality_stopStreaming(swigCPtr, this), true);
  }

  public void unpinVideoPod(SWIGTYPE_p_CString pod) {
    meetingsJNI.IVideoModality_unpinVideoPod(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(pod));
  }

  /**
   * Sizes go over as doubles, while getImmersivePodsWidth and getImmersivePodsHeight return ints.
   */
  public SWIGTYPE_p_ErrorCode updateImmersivePodsMaximumSize(double maximumWidth, double maximumHeight) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IVideoModality_updateImmersivePodsMaximumSize(swigCPtr, this, maximumWidth, maximumHeight), true);
  }

  public void updateLastUndockedVideoLayoutMode() {
    meetingsJNI.IVideoModality_updateLastUndockedVideoLayoutMode(swigCPtr, this);
  }

  public SWIGTYPE_p_ErrorCode updateMode(SceneManagerMode mode) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IVideoModality_updateMode(swigCPtr, this, mode.swigValue()), true);
  }

  /**
   * Both booleans are forwarded unchanged alongside the mode's code; a null displayMode throws
   * NullPointerException.
   */
  public SWIGTYPE_p_ErrorCode updateVideoDisplayMode(VideoDisplayMode displayMode, boolean forSharing, boolean triggeredByUser) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IVideoModality_updateVideoDisplayMode(swigCPtr, this, displayMode.swigValue(), forSharing, triggeredByUser), true);
  }

  public SWIGTYPE_p_ErrorCode updateVideoLayoutMode(SceneManagerVideoLayoutMode videoLayoutMode) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IVideoModality_updateVideoLayoutMode(swigCPtr, this, videoLayoutMode.swigValue()), true);
  }

  public SWIGTYPE_p_ErrorCode useSmallVideoOnly(boolean _bUseSmallVideoOnly) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IVideoModality_useSmallVideoOnly(swigCPtr, this, _bUseSmallVideoOnly), true);
  }

  /**
   * Codes are assigned in declaration order through SwigNext, starting at 0, so
   * VideoDisplayModeUnknown is 0, VideoDisplayModeGrid 1 and VideoDisplayModeHidden 6. Reordering
   * or inserting constants changes the numbers sent to native code.
   */
  public enum VideoDisplayMode {
    VideoDisplayModeUnknown,
    VideoDisplayModeGrid,
    VideoDisplayModeSide,
    VideoDisplayModeSideSpeaker,
    VideoDisplayModeTop,
    VideoDisplayModeUndocked,
    VideoDisplayModeHidden;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Fast path: when the code is a valid index and the constant at that index carries the same
     * code, that constant is returned directly; for example, 3 gives VideoDisplayModeSideSpeaker.
     * Otherwise a linear scan looks for a matching code, and if none matches, as for 7 or -1, an
     * IllegalArgumentException is thrown.
     */
    public static VideoDisplayMode swigToEnum(long swigValue) {
      VideoDisplayMode[] swigValues = VideoDisplayMode.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (VideoDisplayMode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + VideoDisplayMode.class + " with value " + swigValue);
    }

    /**
     * The counter lives in the nested SwigNext class because an enum constructor may not touch the
     * enum's own non-constant static fields. The nested class's static starts at 0 and is
     * incremented once per constant.
     */
    private VideoDisplayMode() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * Sequential codes as above: SceneManagerVideoLayoutModeUnknown is 0 through
   * SceneManagerVideoLayoutModeSpeakerBased at 3.
   */
  public enum SceneManagerVideoLayoutMode {
    SceneManagerVideoLayoutModeUnknown,
    SceneManagerVideoLayoutModeAuto,
    SceneManagerVideoLayoutModeManual,
    SceneManagerVideoLayoutModeSpeakerBased;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Same lookup as VideoDisplayMode.swigToEnum; because the codes are sequential, the fast path
     * matches every valid code from 0 to 3.
     */
    public static SceneManagerVideoLayoutMode swigToEnum(long swigValue) {
      SceneManagerVideoLayoutMode[] swigValues = SceneManagerVideoLayoutMode.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (SceneManagerVideoLayoutMode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + SceneManagerVideoLayoutMode.class + " with value " + swigValue);
    }

    private SceneManagerVideoLayoutMode() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * Twelve constants numbered 0 to 11 in declaration order, so SceneManagerModeImmersive is 4 and
   * SceneManagerModeLandscapeCarMode 11.
   */
  public enum SceneManagerMode {
    SceneManagerModeFull,
    SceneManagerModeFullUndocked,
    SceneManagerModeFilmstrip,
    SceneManagerModeSharingFilmstrip,
    SceneManagerModeImmersive,
    SceneManagerModePhonePortraitFull,
    SceneManagerModePhonePortraitMinimal,
    SceneManagerModePhoneLandscapeFull,
    SceneManagerModePhoneLandscapeMinimal,
    SceneManagerModeHidden,
    SceneManagerModePortraitCarMode,
    SceneManagerModeLandscapeCarMode;

    public final long swigValue() {
      return swigValue;
    }

    public static SceneManagerMode swigToEnum(long swigValue) {
      SceneManagerMode[] swigValues = SceneManagerMode.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (SceneManagerMode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + SceneManagerMode.class + " with value " + swigValue);
    }

    private SceneManagerMode() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * Numbered 0 to 7: VideoStateConnected is 4 and VideoStateMax, at 7, is the last code.
   */
  public enum VideoStates {
    VideoStateIdle,
    VideoStateInitializing,
    VideoStateDisconnected,
    VideoStateConnecting,
    VideoStateConnected,
    VideoStateDisconnecting,
    VideoStateReconnecting,
    VideoStateMax;

    public final long swigValue() {
      return swigValue;
    }

    public static VideoStates swigToEnum(long swigValue) {
      VideoStates[] swigValues = VideoStates.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (VideoStates swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + VideoStates.class + " with value " + swigValue);
    }

    private VideoStates() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * Bit-flag codes set explicitly: None is 0 and every other constant is a distinct power of two
   * from 0x1 to 0x100000, so each occupies its own bit.
   */
  public enum Properties {
    None(0), 
    ConferenceId(0x1), 
    SlotsAvailable(0x2), 
    State(0x4), 
    Host(0x8), 
    Port(0x10), 
    SslHost(0x20), 
    SslPort(0x40), 
    ParticipantId(0x80), 
    Connectivity(0x100), 
    IsStreaming(0x200), 
    RenderSource(0x400), 
    OverflowSize(0x800), 
    ModalityStatistics(0x1000), 
    RequiresUndock(0x2000), 
    SceneMode(0x4000), 
    PotentialOverflowSize(0x8000), 
    SceneVideoLayoutMode(0x10000), 
    IsResolutionBelowThreshold(0x20000), 
    IsAudioOnlyMode(0x40000), 
    ImmersivePodsSize(0x80000), 
    DisplayMode(0x100000);

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Because the codes are not consecutive, the index fast path hits only for 0, 1 and 2. For
     * example, 0x4 finds Host (0x8) at index 4, fails the check, and the scan returns State. A
     * combined mask such as 0x3 matches no constant and throws IllegalArgumentException, so only
     * single flags or None convert.
     */
    public static Properties swigToEnum(long swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (Properties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    /**
     * Each constant stores the explicit code given in its declaration.
     */
    private Properties(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * ActionNone is fixed at 0 and the rest take consecutive codes from the counter: Join 1, Leave
   * 2, StopStreaming 5, EnableVideo 12 and ActionMax 14.
   */
  public enum Action {
    ActionNone(0),
    Join,
    Leave,
    StartStreaming,
    ReserveOutgoingStream,
    StopStreaming,
    UpdateMode,
    UpdateVideoLayoutMode,
    CarModeViewSwipeDown,
    CarModeAudioButtonTap,
    ExpandOverflow,
    DisableVideo,
    EnableVideo,
    SceneManagerRelayout,
    ActionMax;

    public final long swigValue() {
      return swigValue;
    }

    public static Action swigToEnum(long swigValue) {
      Action[] swigValues = Action.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (Action swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    /**
     * Implicit-code constructor: takes the counter's current value and then advances it.
     */
    private Action() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Explicit-code constructor: also moves the counter to the code plus one, so constants
     * declared after it continue from there; ActionNone(0) leaves it at 1 for Join.
     */
    private Action(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

}
