/*
 * Wraps a native notification manager held as a raw address, and forwards each call to a static
 * applicationJNI method with that address and the wrapper itself. String, list and notification
 * arguments travel as native addresses through their getCPtr helpers. Sender and Environment
 * constants travel as long codes from swigValue. subscribe and subscribeWithAnySender are each
 * overloaded, and each overload reaches its own numbered native entry point. An owned native
 * object is released once, by delete or finalize, after which the address is zero.
 */
package com.valrivio.fuzemeeting.jni.application;

public class INotificationManager {
  /**
   * Native address passed first to every native call; 0 once deleted or when nothing is wrapped.
   */
  private transient long swigCPtr;
  /**
   * Set when this wrapper must free the native object; delete clears it before the free.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * cMemoryOwn decides whether delete and finalize release the native object at cPtr.
   */
  protected INotificationManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to address 0 instead of throwing.
   */
  protected static long getCPtr(INotificationManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void addSubscriber(SWIGTYPE_p_CString subscriberId) {
    // The this argument keeps the wrapper reachable until the native call returns, so finalize
    // cannot release the object mid-call.
    applicationJNI.INotificationManager_addSubscriber(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(subscriberId));
  }

  public boolean batchSubscribe(SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t notifications) {
    return applicationJNI.INotificationManager_batchSubscribe(swigCPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t.getCPtr(notifications));
  }

  public SWIGTYPE_p_ErrorCode createNotification(SWIGTYPE_p_CRefCountPtrT_INotification_t notification) {
    // Wraps the native result in a new ErrorCode wrapper on every call, passing true as its second
    // argument.
    return new SWIGTYPE_p_ErrorCode(applicationJNI.INotificationManager_createNotification(swigCPtr, this, SWIGTYPE_p_CRefCountPtrT_INotification_t.getCPtr(notification)), true);
  }

  /**
   * All six arguments pass straight through; scheduleInfo is the only plain int, and each string
   * is sent by address, null becoming 0.
   */
  public boolean createSchedule(SWIGTYPE_p_CString subscriberId, SWIGTYPE_p_CString scheduleId, int scheduleInfo, SWIGTYPE_p_CString endTime, SWIGTYPE_p_CString mailboxId, SWIGTYPE_p_CString messageId) {
    return applicationJNI.INotificationManager_createSchedule(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(subscriberId), SWIGTYPE_p_CString.getCPtr(scheduleId), scheduleInfo, SWIGTYPE_p_CString.getCPtr(endTime), SWIGTYPE_p_CString.getCPtr(mailboxId), SWIGTYPE_p_CString.getCPtr(messageId));
  }

  public boolean createTimer(SWIGTYPE_p_CString conversationId, SWIGTYPE_p_CString endTime) {
    return applicationJNI.INotificationManager_createTimer(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(conversationId), SWIGTYPE_p_CString.getCPtr(endTime));
  }

  /**
   * Synchronized against a concurrent finalize; ownership is cleared before the native delete so
   * it runs at most once, then the address is zeroed for owned and unowned wrappers alike.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        applicationJNI.delete_INotificationManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void fetchActiveSubscriptions() {
    applicationJNI.INotificationManager_fetchActiveSubscriptions(swigCPtr, this);
  }

  /**
   * Frees an owned native object that the caller never deleted.
   */
  protected void finalize() {
    delete();
  }

  public SWIGTYPE_p_CString getSubscriberId() {
    // New string wrapper per call, with true as its second argument.
    return new SWIGTYPE_p_CString(applicationJNI.INotificationManager_getSubscriberId(swigCPtr, this), true);
  }

  /**
   * Returns nothing; the caller's list is handed over by address, so results come back through it.
   */
  public void getSubscriptions(SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t notifications) {
    applicationJNI.INotificationManager_getSubscriptions(swigCPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t.getCPtr(notifications));
  }

  public void overrideEnvironment(Environment environment) {
    // A null environment throws NullPointerException before the native call.
    applicationJNI.INotificationManager_overrideEnvironment(swigCPtr, this, environment.swigValue());
  }

  public void sendActiveNotification(SWIGTYPE_p_CString title, SWIGTYPE_p_CString message) {
    applicationJNI.INotificationManager_sendActiveNotification(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(title), SWIGTYPE_p_CString.getCPtr(message));
  }

  /**
   * bDispatchNow is passed through unchanged.
   */
  public void sendControllerCommand(SWIGTYPE_p_CString name, SWIGTYPE_p_CString value, boolean bDispatchNow) {
    applicationJNI.INotificationManager_sendControllerCommand(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(name), SWIGTYPE_p_CString.getCPtr(value), bDispatchNow);
  }

  public void sendEscalationCommand(SWIGTYPE_p_CString title, SWIGTYPE_p_CString body, SWIGTYPE_p_CString sound, SWIGTYPE_p_CString lowPriority, SWIGTYPE_p_CString highPriority) {
    applicationJNI.INotificationManager_sendEscalationCommand(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(title), SWIGTYPE_p_CString.getCPtr(body), SWIGTYPE_p_CString.getCPtr(sound), SWIGTYPE_p_CString.getCPtr(lowPriority), SWIGTYPE_p_CString.getCPtr(highPriority));
  }

  public void setAppToken(SWIGTYPE_p_CString token) {
    applicationJNI.INotificationManager_setAppToken(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(token));
  }

  public void setClientId(SWIGTYPE_p_CString clientId) {
    applicationJNI.INotificationManager_setClientId(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(clientId));
  }

  public boolean subscribe(Sender sender, SWIGTYPE_p_CString identity) {
    // Without requestNumber this reaches the __SWIG_0 entry point, and the overload below adds it
    // and reaches __SWIG_1; a null sender throws NullPointerException at swigValue in both.
    return applicationJNI.INotificationManager_subscribe__SWIG_0(swigCPtr, this, sender.swigValue(), SWIGTYPE_p_CString.getCPtr(identity));
  }

  public boolean subscribe(Sender sender, SWIGTYPE_p_CString identity, int requestNumber) {
    return applicationJNI.INotificationManager_subscribe__SWIG_1(swigCPtr, this, sender.swigValue(), SWIGTYPE_p_CString.getCPtr(identity), requestNumber);
  }

  public boolean subscribeWithAnySender(SWIGTYPE_p_CString title, SWIGTYPE_p_CString filterExpression) {
    // Same split as subscribe: the form without requestNumber calls __SWIG_0, and the form with it
    // calls __SWIG_1.
    return applicationJNI.INotificationManager_subscribeWithAnySender__SWIG_0(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(title), SWIGTYPE_p_CString.getCPtr(filterExpression));
  }

  public boolean subscribeWithAnySender(SWIGTYPE_p_CString title, SWIGTYPE_p_CString filterExpression, int requestNumber) {
    return applicationJNI.INotificationManager_subscribeWithAnySender__SWIG_1(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(title), SWIGTYPE_p_CString.getCPtr(filterExpression), requestNumber);
  }

  public boolean unsubscribe(SWIGTYPE_p_CString identity) {
    return applicationJNI.INotificationManager_unsubscribe(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(identity));
  }

  public void unsubscribeFromAll() {
    applicationJNI.INotificationManager_unsubscribeFromAll(swigCPtr, this);
  }

  public boolean unsubscribeNotification(SWIGTYPE_p_CRefCountPtrT_INotification_t notification) {
    return applicationJNI.INotificationManager_unsubscribeNotification(swigCPtr, this, SWIGTYPE_p_CRefCountPtrT_INotification_t.getCPtr(notification));
  }

  /**
   * Codes 0 to 10, matching IMedusaManager.Sender, but it is a separate type, so constants from
   * one class cannot be passed to the other.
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
     * Linear scan; an unknown code throws IllegalArgumentException.
     */
    public static Sender swigToEnum(long swigValue) {
      Sender[] swigValues = Sender.class.getEnumConstants();
      for (Sender swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Sender.class + " with value " + swigValue);
    }

    /**
     * Gives an unvalued constant the counter's value, then advances the counter.
     */
    @SuppressWarnings("unused")
    private Sender() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Moves the counter to one past the explicit value, so later constants follow on from it.
     */
    @SuppressWarnings("unused")
    private Sender(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    /**
     * Nested so it is initialized on first use from an enum constructor, which cannot touch the
     * enum's own static fields.
     */
    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * ActionNone is 0 and each later constant counts up by one, so CreateNotification is 12 and
   * ActionMax is 13.
   */
  public enum Action {
    ActionNone(0L),
    PushTokenRegistration,
    Subscribe,
    Unsubscribe,
    UnsubscribeAll,
    CreateTimer,
    CreateSchedule,
    FetchSubscriptions,
    ActiveNotification,
    ControllerCommand,
    EscalationCommand,
    BatchSubscribe,
    CreateNotification,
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
   * EnvironmentDefault 0, EnvironmentProduction 1, EnvironmentSandbox 2; overrideEnvironment sends
   * these codes to native code.
   */
  public enum Environment {
    EnvironmentDefault(0L),
    EnvironmentProduction,
    EnvironmentSandbox;

    public final long swigValue() {
      return swigValue;
    }

    public static Environment swigToEnum(long swigValue) {
      Environment[] swigValues = Environment.class.getEnumConstants();
      for (Environment swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Environment.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Environment() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Environment(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * A single constant, None with value 0, so swigToEnum accepts only 0.
   */
  public enum Properties {
    None(0L);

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
