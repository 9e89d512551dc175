/*
 * Wraps one native participant object, held by its address, and forwards every getter, setter and
 * action to static native calls in conversationsJNI, passing that address and the wrapper itself.
 * Strings, error codes and similar results come back as opaque address holders. Integer codes are
 * turned into the nested enums through their swigToEnum lookups. The native object is released
 * through delete, called directly or from finalize, and only if the wrapper was created as owner;
 * after that the stored address is 0. Each nested enum carries the integer the native side uses,
 * either given explicitly or assigned in declaration order.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class IParticipant {
  /**
   * Native address of the participant. It is 0 when the wrapper was built with 0 or after delete
   * has run, and getCPtr hands it to other code.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object in delete; it is cleared there so the free
   * happens at most once.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Protected, so wrappers are made by package code that already holds a native address;
   * cMemoryOwn decides whether delete frees it.
   */
  protected IParticipant(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Maps null to 0 so that a missing participant reaches native code as a zero address instead of
   * throwing.
   */
  protected static long getCPtr(IParticipant obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * The native result is wrapped as an error code with true passed as owner, although the
   * ErrorCode wrapper stores only the address. Disconnect, mute, unmute, reject and remove follow
   * the same pattern.
   */
  public SWIGTYPE_p_ErrorCode accept() {
    return new SWIGTYPE_p_ErrorCode(conversationsJNI.IParticipant_accept(swigCPtr, this), true);
  }
  
  /**
   * Synchronized so that two threads, or an explicit call racing the finalizer, cannot both see
   * the owner flag set and free twice. The flag is cleared before the native delete. The address
   * is zeroed even for non-owning wrappers, so later getCPtr calls return 0 and later methods pass
   * 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        conversationsJNI.delete_IParticipant(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public SWIGTYPE_p_ErrorCode disconnect() {
    return new SWIGTYPE_p_ErrorCode(conversationsJNI.IParticipant_disconnect(swigCPtr, this), true);
  }
  
  @Override
  protected void finalize() {
    // Lets garbage collection free an owned native object the caller never deleted; after an
    // explicit delete the address is already 0, so this does nothing.
    delete();
  }
  
  public SWIGTYPE_p_CString getAudioId() {
    return new SWIGTYPE_p_CString(conversationsJNI.IParticipant_getAudioId(swigCPtr, this), true);
  }
  
  /**
   * The native integer goes through swigToEnum, so a code with no matching constant raises
   * IllegalArgumentException rather than returning null; the other enum getters behave the same
   * way.
   */
  public ParticipantAudioStatus getAudioStatus() {
    return ParticipantAudioStatus.swigToEnum(conversationsJNI.IParticipant_getAudioStatus(swigCPtr, this));
  }
  
  public long getColor() {
    return conversationsJNI.IParticipant_getColor(swigCPtr, this);
  }
  
  public SWIGTYPE_p_CString getEmailAddress() {
    return new SWIGTYPE_p_CString(conversationsJNI.IParticipant_getEmailAddress(swigCPtr, this), true);
  }
  
  public SWIGTYPE_p_CString getEntityId() {
    return new SWIGTYPE_p_CString(conversationsJNI.IParticipant_getEntityId(swigCPtr, this), true);
  }
  
  public SWIGTYPE_p_CString getInitials() {
    return new SWIGTYPE_p_CString(conversationsJNI.IParticipant_getInitials(swigCPtr, this), true);
  }
  
  public boolean getIsSpeaking() {
    return conversationsJNI.IParticipant_getIsSpeaking(swigCPtr, this);
  }
  
  public boolean getIsWriting() {
    return conversationsJNI.IParticipant_getIsWriting(swigCPtr, this);
  }
  
  public ParticipantMuteState getMuteState() {
    return ParticipantMuteState.swigToEnum(conversationsJNI.IParticipant_getMuteState(swigCPtr, this));
  }
  
  public SWIGTYPE_p_CString getName() {
    return new SWIGTYPE_p_CString(conversationsJNI.IParticipant_getName(swigCPtr, this), true);
  }
  
  public boolean getPhoneOnly() {
    return conversationsJNI.IParticipant_getPhoneOnly(swigCPtr, this);
  }
  
  public int getSessionId() {
    return conversationsJNI.IParticipant_getSessionId(swigCPtr, this);
  }
  
  public ParticipantStatus getStatus() {
    return ParticipantStatus.swigToEnum(conversationsJNI.IParticipant_getStatus(swigCPtr, this));
  }
  
  public ParticipantType getType() {
    return ParticipantType.swigToEnum(conversationsJNI.IParticipant_getType(swigCPtr, this));
  }
  
  public SWIGTYPE_p_CString getUser() {
    return new SWIGTYPE_p_CString(conversationsJNI.IParticipant_getUser(swigCPtr, this), true);
  }
  
  public ParticipantVideoStatus getVideoStatus() {
    return ParticipantVideoStatus.swigToEnum(conversationsJNI.IParticipant_getVideoStatus(swigCPtr, this));
  }
  
  public SWIGTYPE_p_CString getWardenId() {
    return new SWIGTYPE_p_CString(conversationsJNI.IParticipant_getWardenId(swigCPtr, this), true);
  }
  
  /**
   * A null action throws NullPointerException at action.swigValue() before any native call. A null
   * errorCode becomes address 0 through getCPtr. The boolean result comes from native code.
   */
  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode errorCode) {
    return conversationsJNI.IParticipant_isActionAvailable(swigCPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(errorCode));
  }
  
  public boolean isLocal() {
    return conversationsJNI.IParticipant_isLocal(swigCPtr, this);
  }
  
  public boolean isMuted() {
    return conversationsJNI.IParticipant_isMuted(swigCPtr, this);
  }
  
  public SWIGTYPE_p_ErrorCode mute() {
    return new SWIGTYPE_p_ErrorCode(conversationsJNI.IParticipant_mute(swigCPtr, this), true);
  }
  
  public SWIGTYPE_p_ErrorCode reject() {
    return new SWIGTYPE_p_ErrorCode(conversationsJNI.IParticipant_reject(swigCPtr, this), true);
  }
  
  public SWIGTYPE_p_ErrorCode remove() {
    return new SWIGTYPE_p_ErrorCode(conversationsJNI.IParticipant_remove(swigCPtr, this), true);
  }
  
  /**
   * A null argument reaches native code as address 0 through getCPtr; setWardenId behaves the same
   * way.
   */
  public void setEntityId(SWIGTYPE_p_CString EntId) {
    conversationsJNI.IParticipant_setEntityId(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(EntId));
  }
  
  public void setIsWriting(boolean writing) {
    conversationsJNI.IParticipant_setIsWriting(swigCPtr, this, writing);
  }
  
  public void setWardenId(SWIGTYPE_p_CString WardId) {
    conversationsJNI.IParticipant_setWardenId(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(WardId));
  }
  
  public SWIGTYPE_p_ErrorCode unmute() {
    return new SWIGTYPE_p_ErrorCode(conversationsJNI.IParticipant_unmute(swigCPtr, this), true);
  }
  
  /**
   * ActionNone fixes 0 and sets the counter to 1, and each later constant takes the next value:
   * Accept 1, Reject 2, Remove 3, Mute 4, Unmute 5, Disconnect 6 and ActionMax 7.
   */
  public static enum Action {
    ActionNone(0), 
    Accept, 
    Reject, 
    Remove, 
    Mute, 
    Unmute, 
    Disconnect, 
    ActionMax;
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * The fast path uses the value as an index when the constant at that position has that value;
     * otherwise it scans all constants, and an unmatched value throws IllegalArgumentException.
     * For Action every value equals its position, so 4 returns Mute directly.
     */
    public static Action swigToEnum(int swigValue) {
      Action[] swigValues = Action.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue]; 
      for (Action swigEnum : swigValues) {
        if (swigEnum.swigValue == swigValue)
          return swigEnum; 
      } 
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }
    
    /**
     * Takes the running counter and advances it, so a constant without an explicit value follows
     * the one before it.
     */
    private Action() {
      this.swigValue = SwigNext.next++;
    }
    
    /**
     * Sets the counter to one past the explicit value, so later implicit constants continue from
     * here.
     */
    private Action(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue + 1;
    }
    
    private final int swigValue;
    
    /**
     * Enum constructors may not read non-constant static fields of their own enum, so the counter
     * lives in this nested class, which is initialized on first use by the first constant.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  /**
   * Every value except None (0) is a single power of two, and 2 is skipped: IsLocal is 1 and
   * Status is 4.
   */
  public static enum Properties {
    None(0),
    IsLocal(1),
    Status(4),
    Name(8),
    Muted(16),
    VideoStatus(32),
    AudioStatus(64),
    Speaking(128),
    AudioId(256),
    Type(512),
    Initials(1024),
    Color(2048),
    EmailAddress(4096),
    PhoneOnly(8192),
    MuteState(16384),
    User(32768),
    IsWriting(65536);
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * Values mostly differ from positions, so the fast path hits only None and IsLocal. For
     * swigToEnum(4), index 4 holds Muted (16), so the scan runs and returns Status. A combined
     * value such as 5 matches no constant and throws.
     */
    public static Properties swigToEnum(int swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue]; 
      for (Properties swigEnum : swigValues) {
        if (swigEnum.swigValue == swigValue)
          return swigEnum; 
      } 
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }
    
    private Properties(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue + 1;
    }
    
    private final int swigValue;
    
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  /**
   * Codes follow declaration order, from StatusUnknown 0 to StatusMax 8, so reordering the
   * constants changes the integers exchanged with native code.
   */
  public static enum ParticipantStatus {
    StatusUnknown, 
    StatusAttending, 
    StatusReconnected, 
    StatusDisconnected, 
    StatusAbandoned, 
    StatusAttended, 
    StatusWaiting, 
    StatusRejected, 
    StatusMax;
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * Codes equal positions, so any value from 0 to 8 takes the index path, while any other value
     * is scanned without a match and throws.
     */
    public static ParticipantStatus swigToEnum(int swigValue) {
      ParticipantStatus[] swigValues = ParticipantStatus.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue]; 
      for (ParticipantStatus swigEnum : swigValues) {
        if (swigEnum.swigValue == swigValue)
          return swigEnum; 
      } 
      throw new IllegalArgumentException("No enum " + ParticipantStatus.class + " with value " + swigValue);
    }
    
    private ParticipantStatus() {
      this.swigValue = SwigNext.next++;
    }
    
    private final int swigValue;
    
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  /**
   * Codes follow declaration order: AudioStatusDisconnected 0, AudioStatusConnected 3,
   * AudioStatusUnknown 11 and AudioStatusMax 12.
   */
  public static enum ParticipantAudioStatus {
    AudioStatusDisconnected, 
    AudioStatusDialing, 
    AudioStatusRinging, 
    AudioStatusConnected, 
    AudioStatusOnHold, 
    AudioStatusBusy, 
    AudioStatusNoEndPoint, 
    AudioStatusNoAnswer, 
    AudioStatusWithOperator, 
    AudioStatusBeingPrompted, 
    AudioStatusBeingFetched, 
    AudioStatusUnknown, 
    AudioStatusMax;
    
    public final int swigValue() {
      return swigValue;
    }
    
    public static ParticipantAudioStatus swigToEnum(int swigValue) {
      ParticipantAudioStatus[] swigValues = ParticipantAudioStatus.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue]; 
      for (ParticipantAudioStatus swigEnum : swigValues) {
        if (swigEnum.swigValue == swigValue)
          return swigEnum; 
      } 
      throw new IllegalArgumentException("No enum " + ParticipantAudioStatus.class + " with value " + swigValue);
    }
    
    private ParticipantAudioStatus() {
      this.swigValue = SwigNext.next++;
    }
    
    private final int swigValue;
    
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  /**
   * VideoStatusOffline 0, VideoStatusViewing 1, VideoStatusStreaming 2 and VideoStatusMax 3, all
   * by declaration order.
   */
  public static enum ParticipantVideoStatus {
    VideoStatusOffline, 
    VideoStatusViewing, 
    VideoStatusStreaming, 
    VideoStatusMax;
    
    public final int swigValue() {
      return swigValue;
    }
    
    public static ParticipantVideoStatus swigToEnum(int swigValue) {
      ParticipantVideoStatus[] swigValues = ParticipantVideoStatus.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue]; 
      for (ParticipantVideoStatus swigEnum : swigValues) {
        if (swigEnum.swigValue == swigValue)
          return swigEnum; 
      } 
      throw new IllegalArgumentException("No enum " + ParticipantVideoStatus.class + " with value " + swigValue);
    }
    
    private ParticipantVideoStatus() {
      this.swigValue = SwigNext.next++;
    }
    
    private final int swigValue;
    
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  /**
   * TypeInternal 0, TypeExternal 1 and TypeGuest 2; a native value of 3 or more makes swigToEnum
   * throw.
   */
  public static enum ParticipantType {
    TypeInternal, 
    TypeExternal, 
    TypeGuest;
    
    public final int swigValue() {
      return swigValue;
    }
    
    public static ParticipantType swigToEnum(int swigValue) {
      ParticipantType[] swigValues = ParticipantType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue]; 
      for (ParticipantType swigEnum : swigValues) {
        if (swigEnum.swigValue == swigValue)
          return swigEnum; 
      } 
      throw new IllegalArgumentException("No enum " + ParticipantType.class + " with value " + swigValue);
    }
    
    private ParticipantType() {
      this.swigValue = SwigNext.next++;
    }
    
    private final int swigValue;
    
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  /**
   * Codes run from MuteStateLocked 0 to MuteStateUnmuted 4 in declaration order.
   */
  public static enum ParticipantMuteState {
    MuteStateLocked, 
    MuteStateUnlockedMuted, 
    MuteStateUnlockedUnmuted, 
    MuteStateMuted, 
    MuteStateUnmuted;
    
    public final int swigValue() {
      return swigValue;
    }
    
    public static ParticipantMuteState swigToEnum(int swigValue) {
      ParticipantMuteState[] swigValues = ParticipantMuteState.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue]; 
      for (ParticipantMuteState swigEnum : swigValues) {
        if (swigEnum.swigValue == swigValue)
          return swigEnum; 
      } 
      throw new IllegalArgumentException("No enum " + ParticipantMuteState.class + " with value " + swigValue);
    }
    
    private ParticipantMuteState() {
      this.swigValue = SwigNext.next++;
    }
    
    private final int swigValue;
    
    private static class SwigNext {
      private static int next = 0;
    }
  }
}
