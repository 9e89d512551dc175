/*
 * Wraps one native contacts-manager object at cPtr, passing that address and the wrapper to the
 * matching contactsJNI native on each call. createSearch hands the native side the address of a
 * caller-supplied holder for a reference-counted search pointer and returns an error-code holder,
 * while contact lists travel by the address of a caller-supplied list. Ownership follows
 * swigCMemOwn as in IContactSearch: delete, direct or from finalize, frees only an owned object
 * and then zeroes cPtr.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class IContactsManager {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  protected IContactsManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(IContactsManager obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_IContactsManager(cPtr);
      }
      cPtr = 0;
    }
  }

  public static enum Properties {
    /**
     * Has a single constant, so swigToEnum accepts only 0 and throws IllegalArgumentException for
     * any other value.
     */
    None(0);

    public final int swigValue() {
      return swigValue;
    }

    public static Properties swigToEnum(int swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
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
    /**
     * ActionMax has no explicit value, so it takes the counter that ActionNone(0) set, giving 1.
     */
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

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Passes the address of the caller's holder, or 0 for null, and returns the native error code in
   * a holder that Java never frees.
   */
  public SWIGTYPE_p_ErrorCode createSearch(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContactSearch_t search) {
    return new SWIGTYPE_p_ErrorCode(contactsJNI.IContactsManager_createSearch(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContactSearch_t.getCPtr(search)), true);
  }

  public void getContacts(SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContact_t_t contactList) {
    contactsJNI.IContactsManager_getContacts(cPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContact_t_t.getCPtr(contactList));
  }

  /**
   * The action travels as its swigValue, 0 or 1; a null action throws NullPointerException before
   * any native call is made.
   */
  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode errorCode) {
    return contactsJNI.IContactsManager_isActionAvailable(cPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(errorCode));
  }

  public void getRecentContacts(SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContact_t_t contactList) {
    contactsJNI.IContactsManager_getRecentContacts(cPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContact_t_t.getCPtr(contactList));
  }

}
