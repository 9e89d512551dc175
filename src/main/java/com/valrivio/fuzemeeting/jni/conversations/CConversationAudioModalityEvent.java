/*
 * Wraps a native audio-modality event object so Java code can build and read it. Each public
 * constructor creates the native object through conversationsJNI and marks this wrapper as its
 * owner. The getters read fields back through the stored address, and delete or finalize releases
 * the object once. The nested enums turn the native integer codes for event kinds, event fields
 * and collection kinds into Java constants, numbered by declaration order.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class CConversationAudioModalityEvent {
  /**
   * Address of the native object; 0 means nothing is attached, either from the start or after
   * delete has run.
   */
  private transient long cPtr;
  /**
   * True while this wrapper must free the native object; delete clears it before the native free,
   * so a second delete or a later finalize frees nothing.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Adopts an existing native address; with cMemoryOwn false, delete only detaches and leaves
   * freeing to whoever else holds the object.
   */
  protected CConversationAudioModalityEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }
  
  /**
   * Lets other wrappers pass this object into native calls; a null wrapper becomes address 0.
   */
  protected static long getCPtr(CConversationAudioModalityEvent obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  /**
   * Frees an owned native object the caller never deleted, once the wrapper is collected; this
   * relies on delete being harmless when run twice.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that an explicit delete and the finalizer cannot both free the same native
   * object.
   */
  public synchronized void delete() {
    if(cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        conversationsJNI.delete_CConversationAudioModalityEvent(cPtr);
      }
      // Detaches even when the object was not owned, so this wrapper stops pointing at memory it
      // does not control.
      cPtr = 0;
    }
  }
  
  /**
   * Each constructor passes its arguments' native addresses to its own native factory and takes
   * ownership of the new object; a null argument is sent as address 0.
   */
  public CConversationAudioModalityEvent(SWIGTYPE_p_IConversationAudioModality__Properties props, SWIGTYPE_p_CRefCountPtrT_IConversation_t conv, SWIGTYPE_p_CRefCountPtrT_IConversationAudioModality_t modality) {
    this(conversationsJNI.new_CConversationAudioModalityEvent__SWIG_0(SWIGTYPE_p_IConversationAudioModality__Properties.getCPtr(props), SWIGTYPE_p_CRefCountPtrT_IConversation_t.getCPtr(conv), SWIGTYPE_p_CRefCountPtrT_IConversationAudioModality_t.getCPtr(modality)), true);
  }
  
  public CConversationAudioModalityEvent(SWIGTYPE_p_IConversationAudioModality__Action action, SWIGTYPE_p_CRefCountPtrT_IConversation_t conv, SWIGTYPE_p_CRefCountPtrT_IConversationAudioModality_t modality) {
    this(conversationsJNI.new_CConversationAudioModalityEvent__SWIG_1(SWIGTYPE_p_IConversationAudioModality__Action.getCPtr(action), SWIGTYPE_p_CRefCountPtrT_IConversation_t.getCPtr(conv), SWIGTYPE_p_CRefCountPtrT_IConversationAudioModality_t.getCPtr(modality)), true);
  }
  
  /**
   * Same arguments as the action constructor plus an error code, which getErrorCode reads back
   * later.
   */
  public CConversationAudioModalityEvent(SWIGTYPE_p_IConversationAudioModality__Action action, SWIGTYPE_p_ErrorCode code, SWIGTYPE_p_CRefCountPtrT_IConversation_t conv, SWIGTYPE_p_CRefCountPtrT_IConversationAudioModality_t modality) {
    this(conversationsJNI.new_CConversationAudioModalityEvent__SWIG_2(SWIGTYPE_p_IConversationAudioModality__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(code), SWIGTYPE_p_CRefCountPtrT_IConversation_t.getCPtr(conv), SWIGTYPE_p_CRefCountPtrT_IConversationAudioModality_t.getCPtr(modality)), true);
  }
  
  /**
   * Takes the added and removed calls as two collections, read back later through getAddedCalls
   * and getRemovedCalls.
   */
  public CConversationAudioModalityEvent(SWIGTYPE_p_IConversationAudioModality__CallCollection added, SWIGTYPE_p_IConversationAudioModality__CallCollection removed, SWIGTYPE_p_CRefCountPtrT_IConversation_t conv) {
    this(conversationsJNI.new_CConversationAudioModalityEvent__SWIG_3(SWIGTYPE_p_IConversationAudioModality__CallCollection.getCPtr(added), SWIGTYPE_p_IConversationAudioModality__CallCollection.getCPtr(removed), SWIGTYPE_p_CRefCountPtrT_IConversation_t.getCPtr(conv)), true);
  }
  
  public EventType getType() {
    // Passing this along with cPtr keeps the wrapper reachable until the native call returns, so
    // the finalizer cannot free the object mid-call; an unknown code makes swigToEnum throw.
    return EventType.swigToEnum(conversationsJNI.CConversationAudioModalityEvent_getType(cPtr, this));
  }
  
  public SWIGTYPE_p_IConversationAudioModality__Action getAction() {
    // Wraps the returned native value with ownership true, as do the getters below, so the
    // returned wrapper frees that value on delete or finalization.
    return new SWIGTYPE_p_IConversationAudioModality__Action(conversationsJNI.CConversationAudioModalityEvent_getAction(cPtr, this), true);
  }
  
  public SWIGTYPE_p_IConversationAudioModality__Properties getProperties() {
    return new SWIGTYPE_p_IConversationAudioModality__Properties(conversationsJNI.CConversationAudioModalityEvent_getProperties(cPtr, this), true);
  }
  
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(conversationsJNI.CConversationAudioModalityEvent_getErrorCode(cPtr, this), true);
  }
  
  public SWIGTYPE_p_CRefCountPtrT_IConversation_t getConversation() {
    return new SWIGTYPE_p_CRefCountPtrT_IConversation_t(conversationsJNI.CConversationAudioModalityEvent_getConversation(cPtr, this), true);
  }
  
  public SWIGTYPE_p_CRefCountPtrT_IConversationAudioModality_t getAudioModality() {
    return new SWIGTYPE_p_CRefCountPtrT_IConversationAudioModality_t(conversationsJNI.CConversationAudioModalityEvent_getAudioModality(cPtr, this), true);
  }
  
  /**
   * Returns nothing: the native side writes into the caller's collection, so the caller must
   * create added beforehand and stays its owner.
   */
  public void getAddedCalls(SWIGTYPE_p_IConversationAudioModality__CallCollection added) {
    conversationsJNI.CConversationAudioModalityEvent_getAddedCalls(cPtr, this, SWIGTYPE_p_IConversationAudioModality__CallCollection.getCPtr(added));
  }
  
  public void getRemovedCalls(SWIGTYPE_p_IConversationAudioModality__CallCollection removed) {
    conversationsJNI.CConversationAudioModalityEvent_getRemovedCalls(cPtr, this, SWIGTYPE_p_IConversationAudioModality__CallCollection.getCPtr(removed));
  }
  
/**
 * Event kinds numbered 0 to 4 in declaration order, so CallsCollectionChanged is 3 and
 * EventTypeMax is 4.
 */
public enum EventType {
  PropertiesChanged,
  ActionCapabilityChanged,
  ActionCompletion,
  CallsCollectionChanged,
  EventTypeMax;
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Indexes the constants array directly when the code equals its position, which holds for every
   * constant here; otherwise it scans all constants and throws if none matches, e.g. 7 fails the
   * bounds check against length 5 and then the scan.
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
    // Numbers each constant from a counter held in SwigNext, because an enum constructor may not
    // read the enum's own static fields; the counter starts at 0 and rises once per constant.
    this.swigValue = SwigNext.next++;
  }
  private final int swigValue;
  private static class SwigNext {
    private static int next = 0;
  }
}

/**
 * Field identifiers numbered 0 to 6 in order, e.g. Conversation is 4 and AudioModality is 5.
 */
public enum EventProperties {
  Type,
  Action,
  Properties,
  ErrorCode,
  Conversation,
  AudioModality,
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
 * Collection kinds: None is 0 and Calls is 1.
 */
public enum Collections {
  None,
  Calls;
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
