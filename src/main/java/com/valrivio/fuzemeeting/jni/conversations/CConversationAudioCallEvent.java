/*
 * Java proxy for a native audio-call event. The constructors ask conversationsJNI to build the
 * native object and keep its address as owned. The getters pass that address back to read the
 * action, call, conversation, error code, properties or type. delete, or finalize, frees the
 * native object at most once. Three nested enums mirror native enumerations: each numbers its
 * constants from 0 in declaration order and converts incoming ints with swigToEnum.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class CConversationAudioCallEvent {
  /**
   * True while this wrapper is responsible for freeing the native object. delete clears it before
   * freeing, so the native delete runs at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long cPtr;

  /**
   * cMemoryOwn decides whether delete will free the native object. The public constructors pass
   * true.
   */
  protected CConversationAudioCallEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(CConversationAudioCallEvent obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  /**
   * Runs delete when the garbage collector reclaims the wrapper, so an owned native object that
   * was never deleted explicitly is freed then. The collector decides the timing.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * synchronized so that a delete from user code and one from finalize cannot both pass the checks
   * and free the object twice. cPtr becomes 0 even when the wrapper did not own the object.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        conversationsJNI.delete_CConversationAudioCallEvent(cPtr);
      }
      cPtr = 0;
    }
  }

  public CConversationAudioCallEvent(SWIGTYPE_p_IConversationAudioCall__Properties p, SWIGTYPE_p_CRefCountPtrT_IConversationAudioCall_t _call, SWIGTYPE_p_CRefCountPtrT_IConversation_t conversation) {
    this(conversationsJNI.new_CConversationAudioCallEvent__SWIG_0(SWIGTYPE_p_IConversationAudioCall__Properties.getCPtr(p), SWIGTYPE_p_CRefCountPtrT_IConversationAudioCall_t.getCPtr(_call), SWIGTYPE_p_CRefCountPtrT_IConversation_t.getCPtr(conversation)), true);
  }

  public CConversationAudioCallEvent(SWIGTYPE_p_IConversationAudioCall__Action _action, SWIGTYPE_p_CRefCountPtrT_IConversationAudioCall_t _call, SWIGTYPE_p_CRefCountPtrT_IConversation_t conversation) {
    this(conversationsJNI.new_CConversationAudioCallEvent__SWIG_1(SWIGTYPE_p_IConversationAudioCall__Action.getCPtr(_action), SWIGTYPE_p_CRefCountPtrT_IConversationAudioCall_t.getCPtr(_call), SWIGTYPE_p_CRefCountPtrT_IConversation_t.getCPtr(conversation)), true);
  }

  public CConversationAudioCallEvent(SWIGTYPE_p_IConversationAudioCall__Action _action, SWIGTYPE_p_ErrorCode errorCode, SWIGTYPE_p_CRefCountPtrT_IConversationAudioCall_t _call, SWIGTYPE_p_CRefCountPtrT_IConversation_t conversation) {
    this(conversationsJNI.new_CConversationAudioCallEvent__SWIG_2(SWIGTYPE_p_IConversationAudioCall__Action.getCPtr(_action), SWIGTYPE_p_ErrorCode.getCPtr(errorCode), SWIGTYPE_p_CRefCountPtrT_IConversationAudioCall_t.getCPtr(_call), SWIGTYPE_p_CRefCountPtrT_IConversation_t.getCPtr(conversation)), true);
  }

  /**
   * Each getter passes this wrapper along with cPtr and wraps the returned address in a new handle
   * flagged true. Nothing is cached, so each call returns a distinct Java object.
   */
  public SWIGTYPE_p_IConversationAudioCall__Action getAction() {
    return new SWIGTYPE_p_IConversationAudioCall__Action(conversationsJNI.CConversationAudioCallEvent_getAction(cPtr, this), true);
  }

  public SWIGTYPE_p_CRefCountPtrT_IConversationAudioCall_t getCall() {
    return new SWIGTYPE_p_CRefCountPtrT_IConversationAudioCall_t(conversationsJNI.CConversationAudioCallEvent_getCall(cPtr, this), true);
  }

  public SWIGTYPE_p_CRefCountPtrT_IConversation_t getConversation() {
    return new SWIGTYPE_p_CRefCountPtrT_IConversation_t(conversationsJNI.CConversationAudioCallEvent_getConversation(cPtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(conversationsJNI.CConversationAudioCallEvent_getErrorCode(cPtr, this), true);
  }

  public SWIGTYPE_p_IConversationAudioCall__Properties getProperties() {
    return new SWIGTYPE_p_IConversationAudioCall__Properties(conversationsJNI.CConversationAudioCallEvent_getProperties(cPtr, this), true);
  }

  /**
   * Converts the native int with swigToEnum, which throws IllegalArgumentException if the native
   * side reports a value that matches no constant.
   */
  public CConversationAudioCallEvent.EventType getType() {
    return CConversationAudioCallEvent.EventType.swigToEnum(conversationsJNI.CConversationAudioCallEvent_getType(cPtr, this));
  }

  public enum Collections {
    None;

    /**
     * SwigNext.next++ assigns each constant its number as it initializes, so the numbers follow
     * declaration order from 0; None gets 0.
     */
    private final int swigValue = SwigNext.next++;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * First tries the value as an array index and accepts it only if that constant has the same
     * number. Otherwise it scans all constants and throws if none matches. For example, 0 returns
     * None, while 1 fails the index check and the scan, so it throws.
     */
    public static Collections swigToEnum(int swigValue) {
      Collections[] swigValues = Collections.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Collections.class + " with value " + swigValue);
    }

    /**
     * A holder class is needed because an enum's instance initializers may not read the enum's own
     * non-constant static fields. next starts at 0 when this class is first initialized.
     */
    private static class SwigNext {
      private static int next;
    }
  }


  public enum EventProperties {
    Type,
    Action,
    Properties,
    ErrorCode,
    Conversation,
    /**
     * EventPropertiesMax is numbered 5, which equals the count of constants before it.
     */
    EventPropertiesMax;

    private final int swigValue = SwigNext.next++;

    public final int swigValue() {
      return swigValue;
    }

    public static EventProperties swigToEnum(int swigValue) {
      EventProperties[] swigValues = EventProperties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + EventProperties.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static int next;
    }
  }

  public enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    ActionCompletion,
    EventTypeMax;

    private final int swigValue = SwigNext.next++;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Example: 2 passes the bounds check, and swigValues[2] is ActionCompletion with swigValue 2,
     * so it is returned at once. 4 fails the bounds check, matches nothing in the loop, and
     * throws.
     */
    public static EventType swigToEnum(int swigValue) {
      EventType[] swigValues = EventType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static int next;
    }
  }

}
