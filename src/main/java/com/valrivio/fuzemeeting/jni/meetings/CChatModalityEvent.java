/*
 * Holds the address of a native chat modality event, which can carry an action, properties, or one
 * or two chat item collections. Reads go through meetingsJNI with that address. Added and removed
 * chat items are not returned but come back through a collection wrapper the caller supplies.
 * Public constructors own the native object, and delete, run directly or by finalize, frees it
 * once and zeroes the address. Three nested enums map native codes to constants numbered from 0 in
 * declaration order.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class CChatModalityEvent {
  /**
   * Cleared before the native free so the object is released at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long nativePtr;
  
  /**
   * Wraps an address created elsewhere; with cMemoryOwn false the native object outlives this
   * wrapper.
   */
  protected CChatModalityEvent(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.nativePtr = cPtr;
  }
  
  public CChatModalityEvent(SWIGTYPE_p_IChatModality__Action action) {
    this(meetingsJNI.new_CChatModalityEvent__SWIG_1(SWIGTYPE_p_IChatModality__Action.getCPtr(action)), true);
  }
  
  public CChatModalityEvent(SWIGTYPE_p_IChatModality__ChatItemCollection chatItems) {
    this(meetingsJNI.new_CChatModalityEvent__SWIG_3(SWIGTYPE_p_IChatModality__ChatItemCollection.getCPtr(chatItems)), true);
  }
  
  public CChatModalityEvent(SWIGTYPE_p_IChatModality__ChatItemCollection chatItems1, SWIGTYPE_p_IChatModality__ChatItemCollection chatItems2) {
    // Both collections reach the native constructor in argument order; the wrapper owns the
    // resulting object.
    this(meetingsJNI.new_CChatModalityEvent__SWIG_2(SWIGTYPE_p_IChatModality__ChatItemCollection.getCPtr(chatItems1), SWIGTYPE_p_IChatModality__ChatItemCollection.getCPtr(chatItems2)), true);
  }
  
  public CChatModalityEvent(SWIGTYPE_p_IChatModality__Properties properties) {
    this(meetingsJNI.new_CChatModalityEvent__SWIG_0(SWIGTYPE_p_IChatModality__Properties.getCPtr(properties)), true);
  }
  
  /**
   * Zero stands for a null event.
   */
  protected static long getCPtr(CChatModalityEvent event) {
    return event == null ? 0L : event.nativePtr;
  }
  
  /**
   * After the first call the address is zero, so further calls, including the finalizer's, do
   * nothing.
   */
  public synchronized void delete() {
    if (this.nativePtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        meetingsJNI.delete_CChatModalityEvent(this.nativePtr);
      }
      this.nativePtr = 0L;
    }
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public SWIGTYPE_p_IChatModality__Action getAction() {
    // Passing this keeps the event reachable so finalize cannot free it mid-call; the result
    // wrapper owns its value.
    return new SWIGTYPE_p_IChatModality__Action(meetingsJNI.CChatModalityEvent_getAction(this.nativePtr, this), true);
  }
  
  public void getAddedChatItems(SWIGTYPE_p_IChatModality__ChatItemCollection chatItems) {
    // Returns nothing; the added items come back through the native collection behind the
    // argument.
    meetingsJNI.CChatModalityEvent_getAddedChatItems(this.nativePtr, this, SWIGTYPE_p_IChatModality__ChatItemCollection.getCPtr(chatItems));
  }
  
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.CChatModalityEvent_getErrorCode(this.nativePtr, this), true);
  }
  
  public SWIGTYPE_p_IChatModality__Properties getProperties() {
    return new SWIGTYPE_p_IChatModality__Properties(meetingsJNI.CChatModalityEvent_getProperties(this.nativePtr, this), true);
  }
  
  public void getRemovedChatItems(SWIGTYPE_p_IChatModality__ChatItemCollection chatItems) {
    // Same pattern as getAddedChatItems, for removed items.
    meetingsJNI.CChatModalityEvent_getRemovedChatItems(this.nativePtr, this, SWIGTYPE_p_IChatModality__ChatItemCollection.getCPtr(chatItems));
  }
  
  public EventType getType() {
    // Codes 0 to 3 name events and 4 is EventTypeMax; others throw IllegalArgumentException.
    return EventType.swigToEnum(meetingsJNI.CChatModalityEvent_getType(this.nativePtr, this));
  }
  
  public static enum Collections {
    None, 
    ChatItems;
    
    private final long swigValue;
    
    public final long swigValue() {
      return this.swigValue;
    }
    
    /**
     * Linear scan: 0 gives None, 1 gives ChatItems, and any other code throws
     * IllegalArgumentException.
     */
    public static Collections swigToEnum(long value) {
      Collections[] constants = values();
      for (Collections collections : constants)
      {
        if (collections.swigValue == value) {
          return collections;
        }
      }
      throw new IllegalArgumentException("No enum " + Collections.class + " with value " + value);
    }
    
    private Collections()
    {
      // Each enum here has its own nested counter, since an enum constructor cannot read the
      // enum's own statics, so every enum restarts at 0.
      this.swigValue = SwigNext.nextValue++;
    }
    
    private static class SwigNext
    {
      private static long nextValue;
    }
  }
  
  public static enum EventProperties {
    Type, 
    Action, 
    Properties, 
    ErrorCode, 
    EventPropertiesMax;
    
    private final long swigValue;
    
    public final long swigValue() {
      return this.swigValue;
    }
    
    public static EventProperties swigToEnum(long value) {
      EventProperties[] constants = values();
      for (EventProperties eventProperties : constants)
      {
        if (eventProperties.swigValue == value) {
          return eventProperties;
        }
      }
      throw new IllegalArgumentException("No enum " + EventProperties.class + " with value " + value);
    }
    
    private EventProperties()
    {
      this.swigValue = SwigNext.nextValue++;
    }
    
    private static class SwigNext
    {
      private static long nextValue;
    }
  }
  
  public static enum EventType {
    PropertiesChanged, 
    ActionCapabilityChanged, 
    ChatItemsCollectionChanged, 
    ChatFetchPageCompleted, 
    EventTypeMax;
    
    private final long swigValue;
    
    public final long swigValue() {
      return this.swigValue;
    }
    
    public static EventType swigToEnum(long value) {
      EventType[] constants = values();
      for (EventType eventType : constants)
      {
        if (eventType.swigValue == value) {
          return eventType;
        }
      }
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + value);
    }
    
    private EventType()
    {
      this.swigValue = SwigNext.nextValue++;
    }
    
    private static class SwigNext
    {
      private static long nextValue;
    }
  }
}
