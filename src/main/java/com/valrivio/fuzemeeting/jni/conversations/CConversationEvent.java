/*
 * Wraps a native conversation event for Java. Constructors create the native object through
 * conversationsJNI and own it, getters read its fields, and delete or finalize frees it once.
 * Besides its event data the object carries an integer response code that can be changed after
 * construction. The nested enums turn native integer codes into constants using the same numbering
 * and lookup as the audio-modality event.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class CConversationEvent {
  /**
   * Native address of the event; 0 once delete has run or if nothing was attached.
   */
  private transient long cPtr;
  /**
   * Owner flag: only while true does delete free the native event, and it is cleared before
   * freeing so the free happens at most once.
   */
  protected transient boolean swigCMemOwn;
  
  protected CConversationEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(CConversationEvent obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  /**
   * Backstop for events the caller never deleted; harmless after an explicit delete because cPtr
   * is then 0.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so the finalizer and an explicit call cannot free the native event twice.
   */
  public synchronized void delete() {
    if(cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        conversationsJNI.delete_CConversationEvent(cPtr);
      }
      // Reset whether or not the event was owned, so later delete calls do nothing.
      cPtr = 0;
    }
  }
  
  /**
   * Every constructor hands its arguments' native addresses (0 for null) to a separate native
   * factory and owns the object it returns.
   */
  public CConversationEvent(SWIGTYPE_p_IConversation__Properties props, SWIGTYPE_p_CRefCountPtrT_IConversation_t conv) {
    this(conversationsJNI.new_CConversationEvent__SWIG_0(SWIGTYPE_p_IConversation__Properties.getCPtr(props), SWIGTYPE_p_CRefCountPtrT_IConversation_t.getCPtr(conv)), true);
  }
  
  public CConversationEvent(SWIGTYPE_p_IConversation__Action action, SWIGTYPE_p_CRefCountPtrT_IConversation_t conv) {
    this(conversationsJNI.new_CConversationEvent__SWIG_1(SWIGTYPE_p_IConversation__Action.getCPtr(action), SWIGTYPE_p_CRefCountPtrT_IConversation_t.getCPtr(conv)), true);
  }
  
  public CConversationEvent(SWIGTYPE_p_IConversation__Action action, SWIGTYPE_p_ErrorCode code, SWIGTYPE_p_CRefCountPtrT_IConversation_t conv) {
    this(conversationsJNI.new_CConversationEvent__SWIG_2(SWIGTYPE_p_IConversation__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(code), SWIGTYPE_p_CRefCountPtrT_IConversation_t.getCPtr(conv)), true);
  }
  
  /**
   * Builds the participant-change form from two collections, read back through
   * getAddedParticipants and getRemovedParticipants.
   */
  public CConversationEvent(SWIGTYPE_p_IConversation__ParticipantCollection added, SWIGTYPE_p_IConversation__ParticipantCollection removed, SWIGTYPE_p_CRefCountPtrT_IConversation_t conv) {
    this(conversationsJNI.new_CConversationEvent__SWIG_3(SWIGTYPE_p_IConversation__ParticipantCollection.getCPtr(added), SWIGTYPE_p_IConversation__ParticipantCollection.getCPtr(removed), SWIGTYPE_p_CRefCountPtrT_IConversation_t.getCPtr(conv)), true);
  }
  
  /**
   * Reads and writes the response code on the native object, so a change is seen by any other
   * holder of the same native event.
   */
  public int getResponseCode() {
    return conversationsJNI.CConversationEvent_getResponseCode(cPtr, this);
  }
  
  public void setResponseCode(int responseCode) {
    conversationsJNI.CConversationEvent_setResponseCode(cPtr, this, responseCode);
  }
  
  public EventType getType() {
    // The native int is decoded by EventType.swigToEnum, which throws IllegalArgumentException for
    // a code outside 0 to 4.
    return EventType.swigToEnum(conversationsJNI.CConversationEvent_getType(cPtr, this));
  }
  
  public SWIGTYPE_p_IConversation__Action getAction() {
    // Returned wrappers own their native values, and so do those from the getters below.
    return new SWIGTYPE_p_IConversation__Action(conversationsJNI.CConversationEvent_getAction(cPtr, this), true);
  }
  
  public SWIGTYPE_p_IConversation__Properties getProperties() {
    return new SWIGTYPE_p_IConversation__Properties(conversationsJNI.CConversationEvent_getProperties(cPtr, this), true);
  }
  
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(conversationsJNI.CConversationEvent_getErrorCode(cPtr, this), true);
  }
  
  public SWIGTYPE_p_CRefCountPtrT_IConversation_t getConversation() {
    return new SWIGTYPE_p_CRefCountPtrT_IConversation_t(conversationsJNI.CConversationEvent_getConversation(cPtr, this), true);
  }
  
  /**
   * Fills the caller-supplied collection rather than returning one; the caller creates and keeps
   * owning it.
   */
  public void getAddedParticipants(SWIGTYPE_p_IConversation__ParticipantCollection added) {
    conversationsJNI.CConversationEvent_getAddedParticipants(cPtr, this, SWIGTYPE_p_IConversation__ParticipantCollection.getCPtr(added));
  }
  
  public void getRemovedParticipants(SWIGTYPE_p_IConversation__ParticipantCollection removed) {
    conversationsJNI.CConversationEvent_getRemovedParticipants(cPtr, this, SWIGTYPE_p_IConversation__ParticipantCollection.getCPtr(removed));
  }
  
/**
 * Numbered by declaration order: ParticipantsCollectionChanged is 3 and EventTypeMax is 4.
 */
public enum EventType {
  PropertiesChanged,
  ActionCapabilityChanged,
  ActionCompletion,
  ParticipantsCollectionChanged,
  EventTypeMax;
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Direct index when the code equals its position, else a linear scan, else
   * IllegalArgumentException; e.g. -1 fails the bounds check and the scan.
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

  @SuppressWarnings("unused")
  private EventType() {
    // The SwigNext counter gives 0, 1, 2 and so on in declaration order, since the enum
    // constructor cannot touch the enum's own static fields.
    this.swigValue = SwigNext.next++;
  }
  private final int swigValue;
  private static class SwigNext {
    private static int next = 0;
  }
}

/**
 * Field identifiers 0 to 6, e.g. MessageId is 5.
 */
public enum EventProperties {
  Type,
  Action,
  Properties,
  ErrorCode,
  Conversation,
  MessageId,
  EventPropertiesMax;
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
 * None is 0 and Participants is 1.
 */
public enum Collections {
  None,
  Participants;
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
