/*
 * Wraps a native manager object held as a raw address in swigCPtr, and forwards each call to a
 * static applicationJNI method along with that address and the wrapper itself. Subscription calls
 * turn Sender constants into long codes with swigValue. getState maps the returned long back
 * through MedusaManagerState.swigToEnum. The native object is freed only when swigCMemOwn is set,
 * by an explicit delete or by finalize, and the address is zeroed afterwards. In each nested enum,
 * a constant without an explicit value takes the previous constant's value plus one from a private
 * counter.
 */
package com.valrivio.fuzemeeting.jni.application;

public class IMedusaManager {
  /**
   * Native address sent as the first argument of every native call; 0 means there is no object or
   * it was already deleted.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; delete clears it before freeing so the
   * free happens once.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * cMemoryOwn decides whether delete and finalize will release the native object at cPtr.
   */
  protected IMedusaManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Static so callers can unwrap a possibly null wrapper; null maps to address 0 instead of
   * throwing.
   */
  protected static long getCPtr(IMedusaManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Builds a fresh wrapper on every call, passing false as its second argument.
   */
  public static SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMedusaManager_t getInstance() { return new SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMedusaManager_t(applicationJNI.IMedusaManager_getInstance(), false); }

  public void addPatchOnlyPath(SWIGTYPE_p_CString path) {
    // Passing this with the address keeps the wrapper reachable until the native call returns, so
    // finalize cannot free the object mid-call.
    applicationJNI.IMedusaManager_addPatchOnlyPath(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(path));
  }

  /**
   * The list travels by native address, a null wrapper becoming 0, and the boolean is returned as
   * the native side gives it.
   */
  public boolean batchSubscribe(SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t notifications) {
    return applicationJNI.IMedusaManager_batchSubscribe(swigCPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t.getCPtr(notifications));
  }

  /**
   * Synchronized so delete and finalize cannot both free; ownership is dropped before the native
   * free, and the address is zeroed even for non-owning wrappers, so repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        applicationJNI.delete_IMedusaManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Lets garbage collection release an owned native object that was never deleted explicitly.
   */
  protected void finalize() {
    delete();
  }

  public SWIGTYPE_p_CString getChannelId() {
    // Each call builds a new string wrapper, with true as its second argument.
    return new SWIGTYPE_p_CString(applicationJNI.IMedusaManager_getChannelId(swigCPtr, this), true);
  }

  public boolean getIsAvailable() {
    return applicationJNI.IMedusaManager_getIsAvailable(swigCPtr, this);
  }

  /**
   * Returns nothing; the caller's vector is handed over by address, so anything produced comes
   * back through it.
   */
  public void getMedusaEvents(SWIGTYPE_p_std__vectorT_CString_t events) {
    applicationJNI.IMedusaManager_getMedusaEvents(swigCPtr, this, SWIGTYPE_p_std__vectorT_CString_t.getCPtr(events));
  }

  public MedusaManagerState getState() {
    // A native state outside 0 to 3 makes swigToEnum throw IllegalArgumentException.
    return MedusaManagerState.swigToEnum(applicationJNI.IMedusaManager_getState(swigCPtr, this));
  }

  public void reconnect() {
    applicationJNI.IMedusaManager_reconnect(swigCPtr, this);
  }

  public void shutdown() {
    applicationJNI.IMedusaManager_shutdown(swigCPtr, this);
  }

  public boolean subscribe(Sender sender, SWIGTYPE_p_CString topic) {
    // A null sender throws NullPointerException at swigValue before any native call; a null topic
    // is sent as address 0.
    return applicationJNI.IMedusaManager_subscribe(swigCPtr, this, sender.swigValue(), SWIGTYPE_p_CString.getCPtr(topic));
  }

  public boolean subscribeWithAnySender(SWIGTYPE_p_CString topic, SWIGTYPE_p_CString subject) {
    return applicationJNI.IMedusaManager_subscribeWithAnySender(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(topic), SWIGTYPE_p_CString.getCPtr(subject));
  }

  public void unsubscribe(Sender sender, SWIGTYPE_p_CString topic) {
    applicationJNI.IMedusaManager_unsubscribe(swigCPtr, this, sender.swigValue(), SWIGTYPE_p_CString.getCPtr(topic));
  }

  public void unsubscribeAll(SWIGTYPE_p_CString subject) {
    applicationJNI.IMedusaManager_unsubscribeAll(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(subject));
  }

  /**
   * Codes run 0 to 10: SenderIosApp sets 0 and each later constant takes the next number, so
   * SenderRolodex is 10; reordering constants changes the codes native code receives.
   */
  public enum Sender {
    SenderIosApp(0L),
    SenderAndroidApp,
    SenderCoreUC,
    SenderFirebase,
    SenderPostbox,
    SenderPresenceApi,
    SenderContactive,
    SenderFloppy,
    SenderNGChatV2,
    SenderSynapse,
    SenderRolodex;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Linear scan over the constants; an unknown code throws IllegalArgumentException rather than
     * returning null.
     */
    public static Sender swigToEnum(long swigValue) {
      Sender[] swigValues = Sender.class.getEnumConstants();
      for (Sender swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Sender.class + " with value " + swigValue);
    }

    /**
     * Takes the counter's current value and advances it, so an unvalued constant gets one more
     * than the constant before it.
     */
    @SuppressWarnings("unused")
    private Sender() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Moves the counter to one past the explicit value, so following unvalued constants continue
     * from there.
     */
    @SuppressWarnings("unused")
    private Sender(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    /**
     * Nested because an enum constructor cannot read the enum's own static fields; this class is
     * initialized on first use, before the first constant needs it.
     */
    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * No explicit values, so the counter numbers them in order: Disconnected 0, ConnectingMedusa 1,
   * ConnectingPostbox 2, Connected 3.
   */
  public enum MedusaManagerState {
    Disconnected,
    ConnectingMedusa,
    ConnectingPostbox,
    Connected;

    public final long swigValue() {
      return swigValue;
    }

    public static MedusaManagerState swigToEnum(long swigValue) {
      MedusaManagerState[] swigValues = MedusaManagerState.class.getEnumConstants();
      for (MedusaManagerState swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + MedusaManagerState.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private MedusaManagerState() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * ActionNone is 0 and the counter numbers the rest, from MedusaRegistration at 1 up to ActionMax
   * at 8.
   */
  public enum Action {
    ActionNone(0L),
    MedusaRegistration,
    MedusaChannelExpired,
    Subscribe,
    Unsubscribe,
    UnsubscribeAll,
    BatchSubscribe,
    SubscribeSent,
    ActionMax;

    public final long swigValue() {
      return swigValue;
    }

    public static Action swigToEnum(long swigValue) {
      Action[] swigValues = Action.class.getEnumConstants();
      for (Action swigEnum : swigValues)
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

  /**
   * Every constant is given its value outright, None 0, State 1 and IsAvailable 2, so only the
   * explicit-value constructor exists.
   */
  public enum Properties {
    None(0L),
    State(1L),
    IsAvailable(2L);

    public final long swigValue() {
      return swigValue;
    }

    public static Properties swigToEnum(long swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
      for (Properties swigEnum : swigValues)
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

}
