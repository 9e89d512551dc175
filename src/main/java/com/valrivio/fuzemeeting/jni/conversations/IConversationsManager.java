/*
 * Wraps the native conversations manager with the same pattern: a long address, an ownership flag,
 * and a synchronized delete that finalize also calls. Dialing and status methods forward the
 * address and the wrapper to conversationsJNI and wrap native results in owning ErrorCode objects.
 * Count and registration getters return raw ints, and the conversation getters fill native vectors
 * the caller supplies. Of the nested enums, only Action is passed to native code here, through
 * isActionAvailable; the others just pair constants with integer codes and decode them with
 * swigToEnum.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class IConversationsManager {
  /**
   * Native manager address; it is 0 once deleted, or when the wrapper was built without one.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IConversationsManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null manager is handed to native code as address 0.
   */
  protected static long getCPtr(IConversationsManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete and the address is zeroed after it, so repeated
   * calls, including the one from finalize, free the manager only once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        conversationsJNI.delete_IConversationsManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Codes: ActionNone 0, Dial 1, DialWithUserId 2, CreateConversation 3, ActionMax 4.
   */
  public enum Action {
    ActionNone(0),
    Dial,
    DialWithUserId,
    CreateConversation,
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

    /**
     * An explicit value resets the counter to value plus one, which is how Dial gets 1 after
     * ActionNone.
     */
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
   * Numbered 0 to 4 in declaration order, from DeadMicrophone to MicWorkingAgain.
   */
  public enum NotificationType {
    DeadMicrophone,
    DeviceMalfunction,
    DualRegistration,
    SecureCall,
    MicWorkingAgain;

    public final int swigValue() {
      return swigValue;
    }

    public static NotificationType swigToEnum(int swigValue) {
      NotificationType[] swigValues = NotificationType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (NotificationType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + NotificationType.class + " with value " + swigValue);
    }

    private NotificationType() {
      this.swigValue = SwigNext.nextSwigValue++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

  /**
   * Bit flags 0, 1, 2 and 4. In swigToEnum, 4 is not below the array length of 4, so the fast path
   * is skipped and the scan finds DownloadingConversations; 3 matches no constant and throws.
   */
  public enum Properties {
    None(0x0000),
    ConversationCount(0x0001),
    ConversationsGroupCount(0x0002),
    DownloadingConversations(0x0004);

    public final int swigValue() {
      return swigValue;
    }

    public static Properties swigToEnum(int swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Properties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    private Properties(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.nextSwigValue = swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

  /**
   * Registered is 0, Register_failed 1, Deregistered 2.
   */
  public enum SipRegistrationStatus {
    Registered,
    Register_failed,
    Deregistered;

    public final int swigValue() {
      return swigValue;
    }

    public static SipRegistrationStatus swigToEnum(int swigValue) {
      SipRegistrationStatus[] swigValues = SipRegistrationStatus.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (SipRegistrationStatus swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + SipRegistrationStatus.class + " with value " + swigValue);
    }

    private SipRegistrationStatus() {
      this.swigValue = SwigNext.nextSwigValue++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

  public SWIGTYPE_p_ErrorCode applyEscalatedStatus(int condition, boolean state, boolean immediate)
  {
    // condition, state and immediate are forwarded unchanged; the result is wrapped as an owning
    // ErrorCode.
    long cPtr = conversationsJNI.IConversationsManager_applyEscalatedStatus(swigCPtr, this, condition, state, immediate);
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public void deregister(SWIGTYPE_p_CString sipServer, boolean sipEphemeralDeregister)
  {
    // Returns nothing, so this call gives the caller no error code.
    conversationsJNI.IConversationsManager_deregister(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(sipServer), sipEphemeralDeregister);
  }

  public SWIGTYPE_p_ErrorCode dial(SWIGTYPE_p_CString callerId, SWIGTYPE_p_CString callerName, SWIGTYPE_p_CString destinationNumber)
  {
    // Each dial and dialWithUserId overload calls its own native entry point; the longer forms add
    // sessionId or outboundClid.
    long cPtr = conversationsJNI.IConversationsManager_dial__SWIG_0(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(callerId), SWIGTYPE_p_CString.getCPtr(callerName), SWIGTYPE_p_CString.getCPtr(destinationNumber));
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode dial(SWIGTYPE_p_CString callerId, SWIGTYPE_p_CString callerName, SWIGTYPE_p_CString destinationNumber, SWIGTYPE_p_CString sessionId)
  {
    long cPtr = conversationsJNI.IConversationsManager_dial__SWIG_1(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(callerId), SWIGTYPE_p_CString.getCPtr(callerName), SWIGTYPE_p_CString.getCPtr(destinationNumber), SWIGTYPE_p_CString.getCPtr(sessionId));
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode dialWithUserId(SWIGTYPE_p_CString callerId, SWIGTYPE_p_CString callerName, SWIGTYPE_p_CString destinationNumber, SWIGTYPE_p_CString sessionId)
  {
    long cPtr = conversationsJNI.IConversationsManager_dialWithUserId__SWIG_0(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(callerId), SWIGTYPE_p_CString.getCPtr(callerName), SWIGTYPE_p_CString.getCPtr(destinationNumber), SWIGTYPE_p_CString.getCPtr(sessionId));
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public SWIGTYPE_p_ErrorCode dialWithUserId(SWIGTYPE_p_CString callerId, SWIGTYPE_p_CString callerName, SWIGTYPE_p_CString destinationNumber, SWIGTYPE_p_CString outboundClid, SWIGTYPE_p_CString sessionId)
  {
    long cPtr = conversationsJNI.IConversationsManager_dialWithUserId__SWIG_1(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(callerId), SWIGTYPE_p_CString.getCPtr(callerName), SWIGTYPE_p_CString.getCPtr(destinationNumber), SWIGTYPE_p_CString.getCPtr(outboundClid), SWIGTYPE_p_CString.getCPtr(sessionId));
    return new SWIGTYPE_p_ErrorCode(cPtr, true);
  }

  public int getActiveConversationCount()
  {
    return conversationsJNI.IConversationsManager_getActiveConversationCount(swigCPtr, this);
  }

  public void getActiveConversations(SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IConversation_t_t out_conversations)
  {
    // Writes the active conversations into the caller's native vector; their count comes from a
    // separate native call, getActiveConversationCount.
    conversationsJNI.IConversationsManager_getActiveConversations(swigCPtr, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IConversation_t_t.getCPtr(out_conversations));
  }

  public int getConversationCount()
  {
    return conversationsJNI.IConversationsManager_getConversationCount(swigCPtr, this);
  }

  public void getConversations(SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IConversation_t_t out_conversations)
  {
    conversationsJNI.IConversationsManager_getConversations(swigCPtr, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IConversation_t_t.getCPtr(out_conversations));
  }

  public int getSipFailReason()
  {
    return conversationsJNI.IConversationsManager_getSipFailReason(swigCPtr, this);
  }

  public int getSipRegistrationStatus()
  {
    // Returns the native int without decoding. SipRegistrationStatus.swigToEnum maps 0 to 2, and
    // nothing here rejects other values.
    return conversationsJNI.IConversationsManager_getSipRegistrationStatus(swigCPtr, this);
  }

  public boolean isActionAvailable(IConversationsManager.Action action, SWIGTYPE_p_ErrorCode errorCode)
  {
    // Sends the action's code, for example 1 for Dial; a null action throws NullPointerException
    // before any native call.
    return conversationsJNI.IConversationsManager_isActionAvailable(swigCPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(errorCode));
  }

  public boolean updateAudioConfiguration(SWIGTYPE_p_CString json)
  {
    // Passes the JSON as a native string address and returns the native boolean unchanged.
    return conversationsJNI.IConversationsManager_updateAudioConfiguration(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(json));
  }

}
