/*
 * Java view of a native chat channel addressed by cPtr: it forwards sending, locking, paging and
 * item listing to meetingsJNI. Operations that can fail return ErrorCode wrappers, and state
 * queries return raw booleans. Lifetime follows an ownership rule: delete() frees the native
 * object once, and only when owned, with finalize() calling it as a fallback. Action numbers are
 * assigned by counting upward from ActionNone.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IChatModality {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  protected IChatModality(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(IChatModality obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  /**
   * Synchronized, and ownership is cleared before the native delete, so an explicit delete()
   * followed by finalize() never frees twice.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_IChatModality(cPtr);
      }
      cPtr = 0;
    }
  }

  public SWIGTYPE_p_ErrorCode fetchNextPage() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IChatModality_fetchNextPage(cPtr, this), true);
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void getChatItems(SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IChatItem_t_t chatItems) {
    // Returns nothing in Java; the vector argument crosses to native code only as its handle.
    meetingsJNI.IChatModality_getChatItems(cPtr, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IChatItem_t_t.getCPtr(chatItems));
  }

  public boolean getLocked() {
    return meetingsJNI.IChatModality_getLocked(cPtr, this);
  }

  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode failureReason) {
    // A null action throws NullPointerException here, before any native call; the enum travels as
    // its swigValue(), so Lock is sent as 2.
    return meetingsJNI.IChatModality_isActionAvailable(cPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(failureReason));
  }

  public SWIGTYPE_p_ErrorCode lock(boolean locked) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IChatModality_lock(cPtr, this, locked), true);
  }

  public SWIGTYPE_p_ErrorCode send(SWIGTYPE_p_CString message, SWIGTYPE_p_CString to) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IChatModality_send(cPtr, this, SWIGTYPE_p_CString.getCPtr(message), SWIGTYPE_p_CString.getCPtr(to)), true);
  }

  public enum Properties {
    None(0L),
    Locked(1L);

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
    /**
     * With ActionNone(0L) setting next to 1, the no-argument constructor numbers Send 1, Lock 2
     * and ActionMax 3; inserting a constant above ActionMax shifts every later value that native
     * code receives.
     */
    Send,
    Lock,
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
