/*
 * Holds the address of a native content modality event, built from an action, an action with an
 * error code, properties, or a pair of meeting content item or vCard collections. Every read
 * passes the address to meetingsJNI. The added and removed lists for both collection kinds come
 * back through a wrapper the caller passes in rather than as return values. Public constructors
 * own the native object, which delete frees once before zeroing the address, with finalize as a
 * fallback. Nested enums number their constants from 0 in declaration order.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class CContentModalityEvent {
  /**
   * True while delete must free the native object; it is reset first so the free happens at most
   * once.
   */
  protected transient boolean swigCMemOwn;
  private transient long nativePtr;
  
  /**
   * Wraps an existing address; the caller decides through cMemoryOwn whether delete will free it.
   */
  protected CContentModalityEvent(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.nativePtr = cPtr;
  }
  
  public CContentModalityEvent(SWIGTYPE_p_IContentModality__Action action) {
    this(meetingsJNI.new_CContentModalityEvent__SWIG_1(SWIGTYPE_p_IContentModality__Action.getCPtr(action)), true);
  }
  
  public CContentModalityEvent(SWIGTYPE_p_IContentModality__Action action, SWIGTYPE_p_ErrorCode errorCode) {
    this(meetingsJNI.new_CContentModalityEvent__SWIG_2(SWIGTYPE_p_IContentModality__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(errorCode)), true);
  }
  
  /**
   * Builds from two content item collections in argument order; like every public constructor here
   * it passes true, so this wrapper owns the result.
   */
  public CContentModalityEvent(SWIGTYPE_p_IContentModality__MeetingContentItemCollection contentItems, SWIGTYPE_p_IContentModality__MeetingContentItemCollection contentItems1) {
    this(meetingsJNI.new_CContentModalityEvent__SWIG_3(SWIGTYPE_p_IContentModality__MeetingContentItemCollection.getCPtr(contentItems), SWIGTYPE_p_IContentModality__MeetingContentItemCollection.getCPtr(contentItems1)), true);
  }
  
  public CContentModalityEvent(SWIGTYPE_p_IContentModality__Properties properties) {
    this(meetingsJNI.new_CContentModalityEvent__SWIG_0(SWIGTYPE_p_IContentModality__Properties.getCPtr(properties)), true);
  }
  
  /**
   * Same shape as the content item constructor, but for two vCard collections.
   */
  public CContentModalityEvent(SWIGTYPE_p_IContentModality__VCardCollection vCards, SWIGTYPE_p_IContentModality__VCardCollection vCards1) {
    this(meetingsJNI.new_CContentModalityEvent__SWIG_4(SWIGTYPE_p_IContentModality__VCardCollection.getCPtr(vCards), SWIGTYPE_p_IContentModality__VCardCollection.getCPtr(vCards1)), true);
  }
  
  protected static long getCPtr(CContentModalityEvent event) {
    // Null maps to a zero address so it can be handed on as a null native pointer.
    return event == null ? 0L : event.nativePtr;
  }
  
  /**
   * Synchronized and guarded by the zero check, so an explicit delete followed by finalize frees
   * only once.
   */
  public synchronized void delete() {
    if (this.nativePtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        meetingsJNI.delete_CContentModalityEvent(this.nativePtr);
      }
      this.nativePtr = 0L;
    }
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public SWIGTYPE_p_IContentModality__Action getAction() {
    // this is passed along with the address so the event stays reachable and finalize cannot free
    // it during the native call; the result wrapper is marked as owner.
    return new SWIGTYPE_p_IContentModality__Action(meetingsJNI.CContentModalityEvent_getAction(this.nativePtr, this), true);
  }
  
  public void getAddedMeetingContentItems(SWIGTYPE_p_IContentModality__MeetingContentItemCollection contentItems) {
    // Returns nothing; added content items come back through the native collection behind the
    // argument, as do the removed ones and both vCard lists below.
    meetingsJNI.CContentModalityEvent_getAddedMeetingContentItems(this.nativePtr, this, SWIGTYPE_p_IContentModality__MeetingContentItemCollection.getCPtr(contentItems));
  }
  
  public void getAddedVCards(SWIGTYPE_p_IContentModality__VCardCollection vCards) {
    meetingsJNI.CContentModalityEvent_getAddedVCards(this.nativePtr, this, SWIGTYPE_p_IContentModality__VCardCollection.getCPtr(vCards));
  }
  
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.CContentModalityEvent_getErrorCode(this.nativePtr, this), true);
  }
  
  public SWIGTYPE_p_IContentModality__Properties getProperties() {
    return new SWIGTYPE_p_IContentModality__Properties(meetingsJNI.CContentModalityEvent_getProperties(this.nativePtr, this), true);
  }
  
  public void getRemovedMeetingContentItems(SWIGTYPE_p_IContentModality__MeetingContentItemCollection contentItems) {
    meetingsJNI.CContentModalityEvent_getRemovedMeetingContentItems(this.nativePtr, this, SWIGTYPE_p_IContentModality__MeetingContentItemCollection.getCPtr(contentItems));
  }
  
  public void getRemovedVCards(SWIGTYPE_p_IContentModality__VCardCollection vCards) {
    meetingsJNI.CContentModalityEvent_getRemovedVCards(this.nativePtr, this, SWIGTYPE_p_IContentModality__VCardCollection.getCPtr(vCards));
  }
  
  public EventType getType() {
    // Codes 0 to 4 name events and 5 is EventTypeMax; other codes throw IllegalArgumentException.
    return EventType.swigToEnum(meetingsJNI.CContentModalityEvent_getType(this.nativePtr, this));
  }
  
  public static enum Collections {
    None, 
    MeetingContentItems, 
    VCards;
    
    private final long swigValue;
    
    public final long swigValue() {
      return this.swigValue;
    }
    
    /**
     * Linear scan over values(): 0 gives None, 1 gives MeetingContentItems, 2 gives VCards; any
     * other code throws IllegalArgumentException rather than returning null.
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
      // The counter sits in a nested class because an enum constructor may not read its enum's own
      // statics; each enum's counter starts at 0.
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
    ActionCompletion, 
    MeetingContentItemsCollectionChanged, 
    VCardsCollectionChanged, 
    EventTypeMax;
    
    private final long swigValue;
    
    public final long swigValue() {
      return this.swigValue;
    }
    
    /**
     * Scans on each call; for example 3 gives MeetingContentItemsCollectionChanged and 6 throws.
     */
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
