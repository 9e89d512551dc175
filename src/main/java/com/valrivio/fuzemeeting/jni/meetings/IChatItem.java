/*
 * Java view of a native chat message held by the long handle cPtr: each accessor passes that
 * handle plus this to meetingsJNI, then either returns the primitive result or wraps the returned
 * handle in a pointer type. delete() frees the native object only when the wrapper was built as
 * owner, and finalize() calls it as a fallback. Properties and Action map Java constants to native
 * numbers through swigValue() and back through swigToEnum().
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IChatItem {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  protected IChatItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(IChatItem obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  /**
   * Synchronized, with ownership cleared before the native delete, so the object is freed at most
   * once; the handle is zeroed even when this wrapper does not own it.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_IChatItem(cPtr);
      }
      cPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public SWIGTYPE_p_CString getFrom() {
    // Passing this along with cPtr keeps the wrapper reachable until the native call returns, so
    // finalize() cannot free the object in the middle of the call.
    return new SWIGTYPE_p_CString(meetingsJNI.IChatItem_getFrom(cPtr, this), true);
  }

  public boolean getGroupToPresenters() {
    return meetingsJNI.IChatItem_getGroupToPresenters(cPtr, this);
  }

  public SWIGTYPE_p_CString getMessage() {
    return new SWIGTYPE_p_CString(meetingsJNI.IChatItem_getMessage(cPtr, this), true);
  }

  public SWIGTYPE_p_CString getMessageId() {
    return new SWIGTYPE_p_CString(meetingsJNI.IChatItem_getMessageId(cPtr, this), true);
  }

  public SWIGTYPE_p_time_t getTimeStamp() {
    return new SWIGTYPE_p_time_t(meetingsJNI.IChatItem_getTimeStamp(cPtr, this), true);
  }

  public SWIGTYPE_p_CString getTo() {
    return new SWIGTYPE_p_CString(meetingsJNI.IChatItem_getTo(cPtr, this), true);
  }

  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode failureReason) {
    return meetingsJNI.IChatItem_isActionAvailable(cPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(failureReason));
  }

  public enum Properties {
    /**
     * Each constant is a distinct bit, but swigToEnum compares whole values, so a mask such as
     * To|From = 3 throws IllegalArgumentException.
     */
    None(0L),
    To(1L),
    From(2L),
    Message(4L),
    Timestamp(8L),
    GroupToPresenters(16L),
    MessageId(32L);

    public final long swigValue() {
      return swigValue;
    }

    public static Properties swigToEnum(long swigValue) {
      for (Properties swigEnum : values())
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Properties(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  public enum Action {
    ActionNone(0L),
    ActionMax;

    public final long swigValue() {
      return swigValue;
    }

    public static Action swigToEnum(long swigValue) {
      for (Action swigEnum : values())
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Action() {
      // Implicit values count on from the last explicit one: ActionNone(0L) leaves next at 1, so
      // ActionMax gets 1.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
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
