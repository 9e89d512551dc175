/*
 * Wraps a native conversation in a Java handle that keeps its native address in cPtr with an
 * ownership flag, and each instance method forwards that address to conversationsJNI. The only
 * constructor is protected, so instances come from this package or from subclasses that already
 * hold a native pointer. Three nested enums translate between Java constants and native integer
 * codes. Properties uses single-bit values, while the other two count up from an explicit 0.
 * Results reach callers either as return values or through holder objects passed by native
 * address.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class IConversation {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;
  
  protected IConversation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(IConversation obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  /**
   * Clears ownership before the native delete and zeroes cPtr in every case, so repeated or
   * concurrent calls free the conversation at most once.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        conversationsJNI.delete_IConversation(cPtr);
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
    State(2),
    LocalParticipant(4),
    Timestamp(8);
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * Values are single bits, so index and value part ways after 2. For 4, the check at index 4
     * finds Timestamp (8) and misses, and the scan then returns LocalParticipant at index 3. A
     * combination such as 3 matches no constant and throws IllegalArgumentException.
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
     * Records swigValue + 1 as the next value, which matters only to a constant declared without
     * one; every constant here has an explicit value.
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
     * After ActionNone(0) this sets the counter to 1, which the no-argument constructor then gives
     * to ActionMax.
     */
    private Action(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }
    
    private Action() {
      this.swigValue = SwigNext.next++;
    }
    
    private final int swigValue;
    
    // Next value handed to a constant declared without an explicit one.
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  public enum ConversationStates {
    ConversationStateDisconnected(0),
    ConversationStateConnected;
    
    public final int swigValue() {
      return swigValue;
    }
    
    public static ConversationStates swigToEnum(int swigValue) {
      ConversationStates[] swigValues = ConversationStates.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ConversationStates.class + " with value " + swigValue);
    }
    
    private ConversationStates(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }
    
    /**
     * Takes the counter left by ConversationStateDisconnected(0), so ConversationStateConnected is
     * 1.
     */
    private ConversationStates() {
      this.swigValue = SwigNext.next++;
    }
    
    private final int swigValue;
    
    // Next value handed to a constant declared without an explicit one.
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  public SWIGTYPE_p_CString getId() {
    SWIGTYPE_p_CString id = new SWIGTYPE_p_CString(conversationsJNI.IConversation_getId(cPtr, this), true);
    return id;
  }
  
  /**
   * Fills the list holder the caller supplies, passed by native address, instead of returning a
   * list; a null holder is sent as 0.
   */
  public void getParticipants(SWIGTYPE_p_std__listT_CRefCountPtrT_IParticipant_t_t participants) {
    conversationsJNI.IConversation_getParticipants(cPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_IParticipant_t_t.getCPtr(participants));
  }
  
  public void getAudioModality(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IConversationAudioModality_t iMod) {
    conversationsJNI.IConversation_getAudioModality(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IConversationAudioModality_t.getCPtr(iMod));
  }
  
  /**
   * Passing this with cPtr keeps the wrapper reachable during the native call; an unknown state
   * code makes swigToEnum throw IllegalArgumentException.
   */
  public ConversationStates getState() {
    return ConversationStates.swigToEnum(conversationsJNI.IConversation_getState(cPtr, this));
  }

  public void setId(SWIGTYPE_p_CString id) {
    conversationsJNI.IConversation_setId(cPtr, this, SWIGTYPE_p_CString.getCPtr(id));
  }

  /**
   * Sends the action as its integer code, so a null action throws NullPointerException before the
   * native call. The error holder is passed by native address, or 0 if it is null.
   */
  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode error) {
    return conversationsJNI.IConversation_isActionAvailable(cPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(error));
  }

}
