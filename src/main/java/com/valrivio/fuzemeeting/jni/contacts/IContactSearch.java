/*
 * Wraps one native contact-search object, held as the address in cPtr, and forwards each call to a
 * static native in contactsJNI along with that address and the wrapper itself. Enum arguments
 * cross as ints via swigValue and come back through swigToEnum, while native results that are
 * addresses return in opaque SWIGTYPE_p holders. delete, called directly or from finalize, frees
 * the native object only if this wrapper owns it, then zeroes cPtr so later calls pass address 0.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class IContactSearch {
  private transient long cPtr;
  /**
   * Copied from cMemoryOwn; when false, delete only forgets the address and leaves the native
   * object alive.
   */
  protected transient boolean swigCMemOwn;

  protected IContactSearch(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(IContactSearch obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a finalizer thread and an explicit call cannot both pass the cPtr check; once
   * cPtr is 0 later calls do nothing, so the native free runs at most once per wrapper.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_IContactSearch(cPtr);
      }
      cPtr = 0;
    }
  }

  public static enum Properties {
    None(0),
    IsInProgress(1),
    Error(2);

    public final int swigValue() {
      return swigValue;
    }

    public static Properties swigToEnum(int swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
      // Fast path when the value equals its own array index, e.g. 2 returns Error at once;
      // otherwise a linear scan, and an unknown value such as 5 throws IllegalArgumentException.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Properties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Properties(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  public static enum Action {
    ActionNone(0),
    Start,
    Stop,
    ActionMax;

    public final int swigValue() {
      return swigValue;
    }

    public static Action swigToEnum(int swigValue) {
      Action[] swigValues = Action.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Action swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    /**
     * Constants with no explicit value take the running counter: ActionNone(0) leaves it at 1, so
     * Start is 1, Stop 2 and ActionMax 3.
     */
    @SuppressWarnings("unused")
    private Action() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Action(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * The holder's constructor does not store the true flag and the holder has no delete, so Java
   * never frees the returned error code.
   */
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(contactsJNI.IContactSearch_getErrorCode(cPtr, this), true);
  }

  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode errorCode) {
    return contactsJNI.IContactSearch_isActionAvailable(cPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(errorCode));
  }

  public void setRequiredProperties(IContact.Properties properties) {
    contactsJNI.IContactSearch_setRequiredProperties(cPtr, this, properties.swigValue());
  }

  public IContact.Properties getRequiredProperties() {
    return IContact.Properties.swigToEnum(contactsJNI.IContactSearch_getRequiredProperties(cPtr, this));
  }

  public boolean getIsInProgress() {
    return contactsJNI.IContactSearch_getIsInProgress(cPtr, this);
  }

  public void getContacts(SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContact_t_t contactList) {
    contactsJNI.IContactSearch_getContacts(cPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContact_t_t.getCPtr(contactList));
  }

  public SWIGTYPE_p_ErrorCode start(SWIGTYPE_p_CString searchExpr) {
    return new SWIGTYPE_p_ErrorCode(contactsJNI.IContactSearch_start(cPtr, this, SWIGTYPE_p_CString.getCPtr(searchExpr)), true);
  }

  public SWIGTYPE_p_ErrorCode stop() {
    return new SWIGTYPE_p_ErrorCode(contactsJNI.IContactSearch_stop(cPtr, this), true);
  }

}
