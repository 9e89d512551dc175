/*
 * Wraps a native event raised by the conversations manager and exposes its fields to Java.
 * Constructors build the native object through conversationsJNI and own it. Most getters return
 * wrappers that own their native values, but getConversation returns one that does not. One
 * constructor takes an explicit event kind, sent to native code as its integer value. Nested
 * enums, named here by their qualified names, map those integers back to constants in declaration
 * order.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class CConversationsManagerEvent {
  /**
   * Native address; 0 means no object, including after delete.
   */
  private transient long cPtr;
  /**
   * Whether delete must free the native object; it is cleared before the native free, so the
   * object is freed at most once.
   */
  protected transient boolean swigCMemOwn;
  
  protected CConversationsManagerEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }
  
  /**
   * Gives other wrappers this event's native address, or 0 for a null wrapper.
   */
  protected static long getCPtr(CConversationsManagerEvent obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  /**
   * Frees an owned native event the caller forgot to delete; repeated calls are harmless because
   * cPtr is then 0.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so the finalizer thread and a caller cannot both reach the native free.
   */
  public synchronized void delete() {
    if(cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        conversationsJNI.delete_CConversationsManagerEvent(cPtr);
      }
      // Detaches even for a non-owned event, so the wrapper never reuses that address.
      cPtr = 0;
    }
  }
  
  /**
   * Each constructor passes its arguments' native addresses, 0 for null, to its own native factory
   * and owns the new object.
   */
  public CConversationsManagerEvent(SWIGTYPE_p_IConversationsManager__Properties props) {
    this(conversationsJNI.new_CConversationsManagerEvent__SWIG_0(SWIGTYPE_p_IConversationsManager__Properties.getCPtr(props)), true);
  }
  
  public CConversationsManagerEvent(SWIGTYPE_p_IConversationsManager__SipRegistrationStatus sip) {
    this(conversationsJNI.new_CConversationsManagerEvent__SWIG_2(SWIGTYPE_p_IConversationsManager__SipRegistrationStatus.getCPtr(sip)), true);
  }
  
  public CConversationsManagerEvent(SWIGTYPE_p_IConversationsManager__Action action) {
    this(conversationsJNI.new_CConversationsManagerEvent__SWIG_1(SWIGTYPE_p_IConversationsManager__Action.getCPtr(action)), true);
  }
  
  public CConversationsManagerEvent(SWIGTYPE_p_IConversationsManager__Action action, SWIGTYPE_p_ErrorCode code) {
    this(conversationsJNI.new_CConversationsManagerEvent__SWIG_3(SWIGTYPE_p_IConversationsManager__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(code)), true);
  }
  
  /**
   * Adds a conversation to the action and error code; getConversation reads it back.
   */
  public CConversationsManagerEvent(SWIGTYPE_p_IConversationsManager__Action action, SWIGTYPE_p_ErrorCode code, SWIGTYPE_p_CRefCountPtrT_IConversation_t conv) {
    this(conversationsJNI.new_CConversationsManagerEvent__SWIG_4(SWIGTYPE_p_IConversationsManager__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(code), SWIGTYPE_p_CRefCountPtrT_IConversation_t.getCPtr(conv)), true);
  }
  
  /**
   * The event kind goes over as its swigValue integer, e.g. ConversationsCollectionChanged as 3; a
   * null whatChanged throws NullPointerException before any native call.
   */
  public CConversationsManagerEvent(CConversationsManagerEvent.EventType whatChanged, SWIGTYPE_p_IConversationsManager__ConversationCollection added, SWIGTYPE_p_IConversationsManager__ConversationCollection removed) {
    this(conversationsJNI.new_CConversationsManagerEvent__SWIG_5(whatChanged.swigValue(), SWIGTYPE_p_IConversationsManager__ConversationCollection.getCPtr(added), SWIGTYPE_p_IConversationsManager__ConversationCollection.getCPtr(removed)), true);
  }
  
  public CConversationsManagerEvent.EventType getType() {
    // Passing this with cPtr keeps the wrapper alive through the native call; codes outside 0 to 6
    // make swigToEnum throw.
    return CConversationsManagerEvent.EventType.swigToEnum(conversationsJNI.CConversationsManagerEvent_getType(cPtr, this));
  }
  
  public SWIGTYPE_p_IConversationsManager__Action getAction() {
    // Returned wrappers here and in the following getters own their native values and free them on
    // delete or finalization.
    return new SWIGTYPE_p_IConversationsManager__Action(conversationsJNI.CConversationsManagerEvent_getAction(cPtr, this), true);
  }
  
  public SWIGTYPE_p_IConversationsManager__SipRegistrationStatus getSipStatus() {
    return new SWIGTYPE_p_IConversationsManager__SipRegistrationStatus(conversationsJNI.CConversationsManagerEvent_getSipStatus(cPtr, this), true);
  }
  
  public SWIGTYPE_p_IConversationsManager__Properties getProperties() {
    return new SWIGTYPE_p_IConversationsManager__Properties(conversationsJNI.CConversationsManagerEvent_getProperties(cPtr, this), true);
  }
  
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(conversationsJNI.CConversationsManagerEvent_getErrorCode(cPtr, this), true);
  }
  
  public SWIGTYPE_p_CRefCountPtrT_IConversation_t getConversation() {
    // Unlike the other getters, the result is wrapped with ownership false, so deleting it only
    // detaches and never frees the native conversation.
    return new SWIGTYPE_p_CRefCountPtrT_IConversation_t(conversationsJNI.CConversationsManagerEvent_getConversation(cPtr, this), false);
  }
  
  /**
   * Writes into the caller's collection instead of returning one; the caller must supply it and
   * keeps owning it.
   */
  public void getAddedConversations(SWIGTYPE_p_IConversationsManager__ConversationCollection added) {
    conversationsJNI.CConversationsManagerEvent_getAddedConversations(cPtr, this, SWIGTYPE_p_IConversationsManager__ConversationCollection.getCPtr(added));
  }
  
  public void getRemovedConversations(SWIGTYPE_p_IConversationsManager__ConversationCollection removed) {
    conversationsJNI.CConversationsManagerEvent_getRemovedConversations(cPtr, this, SWIGTYPE_p_IConversationsManager__ConversationCollection.getCPtr(removed));
  }
  
/**
 * Numbered 0 to 6 in declaration order, e.g. ActiveConversationsCollectionChanged is 4,
 * SipRegistrationStatusChanged is 5 and EventTypeMax is 6.
 */
public enum EventType {
  PropertiesChanged,
  ActionCapabilityChanged,
  ActionCompletion,
  ConversationsCollectionChanged,
  ActiveConversationsCollectionChanged,
  SipRegistrationStatusChanged,
  EventTypeMax;
  public final int swigValue() {
    return swigValue;
  }

  public static CConversationsManagerEvent.EventType swigToEnum(int swigValue) {
    CConversationsManagerEvent.EventType[] swigValues = CConversationsManagerEvent.EventType.class.getEnumConstants();
    // Direct index when the code equals its position, which holds for every constant; otherwise a
    // linear scan, then IllegalArgumentException, e.g. for 9 against a length of 7.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CConversationsManagerEvent.EventType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CConversationsManagerEvent.EventType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EventType() {
    // Counter in SwigNext assigns 0, 1, 2 and so on as the constants are created, because the enum
    // constructor may not read the enum's own static fields.
    this.swigValue = SwigNext.next++;
  }
  private final int swigValue;
  private static class SwigNext {
    private static int next = 0;
  }
}

/**
 * Field identifiers: Type through ErrorCode are 0 to 3 and EventPropertiesMax is 4.
 */
public enum EventProperties {
  Type,
  Action,
  Properties,
  ErrorCode,
  EventPropertiesMax;
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Same lookup as EventType: direct index, then scan, then IllegalArgumentException for a code
   * outside 0 to 4.
   */
  public static CConversationsManagerEvent.EventProperties swigToEnum(int swigValue) {
    CConversationsManagerEvent.EventProperties[] swigValues = CConversationsManagerEvent.EventProperties.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CConversationsManagerEvent.EventProperties swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CConversationsManagerEvent.EventProperties.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EventProperties() {
    this.swigValue = SwigNext.next++;
  }
  private final int swigValue;
  private static class SwigNext {
    private static int next = 0;
  }
}

/**
 * None is 0 and Conversations is 1.
 */
public enum Collections {
  None,
  Conversations;
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes 0 and 1 hit the direct index; any other code fails both checks and throws.
   */
  public static CConversationsManagerEvent.Collections swigToEnum(int swigValue) {
    CConversationsManagerEvent.Collections[] swigValues = CConversationsManagerEvent.Collections.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CConversationsManagerEvent.Collections swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CConversationsManagerEvent.Collections.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Collections() {
    this.swigValue = SwigNext.next++;
  }
  private final int swigValue;
  private static class SwigNext {
    private static int next = 0;
  }
}

}
