/*
 * Wraps a native contact behind a raw pointer and exposes its fields through getters, each of
 * which calls contactsJNI with the pointer and this wrapper. CString-typed fields come back as new
 * SWIGTYPE_p_CString wrappers, presence and type come back as enums decoded by swigToEnum, and
 * color comes back as a raw long. createInstance builds a contact from three strings and returns a
 * SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContact_t wrapper, not an IContact. The nested enums carry
 * integer codes both ways: Action and PresenceState count up from 0, ContactType uses fixed codes,
 * and Properties gives one bit to each property after None.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class IContact {
  /**
   * Native contact address; it is 0 after delete().
   */
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected IContact(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IContact obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Frees the native contact only if owned, and only once, because of the synchronized check and
   * because the flag is cleared first.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_IContact(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public static SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContact_t createInstance(SWIGTYPE_p_CString pUUID, SWIGTYPE_p_CString pName, SWIGTYPE_p_CString pPhoneNumber) {
    // Static, so no existing contact is needed; the three string pointers go straight to the
    // native call.
    return new SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContact_t(contactsJNI.IContact_createInstance(SWIGTYPE_p_CString.getCPtr(pUUID), SWIGTYPE_p_CString.getCPtr(pName), SWIGTYPE_p_CString.getCPtr(pPhoneNumber)), true);
  }

  public PresenceState getCachedPresence() {
    // Both presence getters decode through PresenceState.swigToEnum, so a native code outside 0 to
    // 3 throws IllegalArgumentException.
    return PresenceState.swigToEnum(contactsJNI.IContact_getCachedPresence(nativePtr, this));
  }

  public long getColor() {
    // Returned as the raw long from the native call, with no conversion.
    return contactsJNI.IContact_getColor(nativePtr, this);
  }

  public SWIGTYPE_p_CString getDescription() {
    return new SWIGTYPE_p_CString(contactsJNI.IContact_getDescription(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getHomeEmail() {
    return new SWIGTYPE_p_CString(contactsJNI.IContact_getHomeEmail(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getInitials() {
    return new SWIGTYPE_p_CString(contactsJNI.IContact_getInitials(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getLabel() {
    return new SWIGTYPE_p_CString(contactsJNI.IContact_getLabel(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getLargePhoto() {
    return new SWIGTYPE_p_CString(contactsJNI.IContact_getLargePhoto(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getName() {
    return new SWIGTYPE_p_CString(contactsJNI.IContact_getName(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getPhoneNumber() {
    return new SWIGTYPE_p_CString(contactsJNI.IContact_getPhoneNumber(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getPhoto() {
    return new SWIGTYPE_p_CString(contactsJNI.IContact_getPhoto(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getPreferredEmail() {
    return new SWIGTYPE_p_CString(contactsJNI.IContact_getPreferredEmail(nativePtr, this), true);
  }

  public PresenceState getPresence() {
    return PresenceState.swigToEnum(contactsJNI.IContact_getPresence(nativePtr, this));
  }

  public ContactType getType() {
    return ContactType.swigToEnum(contactsJNI.IContact_getType(nativePtr, this));
  }

  public SWIGTYPE_p_CString getWorkEmail() {
    return new SWIGTYPE_p_CString(contactsJNI.IContact_getWorkEmail(nativePtr, this), true);
  }

  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode pErrorCode) {
    // A null action throws NullPointerException at swigValue() before the native call; the pointer
    // of pErrorCode is passed alongside.
    return contactsJNI.IContact_isActionAvailable(nativePtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(pErrorCode));
  }

  public enum Action {
    ActionNone(0),
    /**
     * ActionNone(0) leaves the counter at 1, so ActionMax gets code 1.
     */
    ActionMax;

    private Action() {
      this.swigValue = SwigNext.nextValue++;
    }

    private Action(int swigValue) {
      this.swigValue = swigValue;
      // Moves the counter past an explicit code, so any later implicit constant is numbered after
      // it.
      SwigNext.nextValue = swigValue+1;
    }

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

    private static class SwigNext {
      private static int nextValue = 0;
    }

    private final int swigValue;
  }

  public enum ContactType {
    ContactTypeUnknown(0),
    /**
     * Room's code 16 exceeds the array length of 2, so swigToEnum(16) skips the index path and
     * finds the constant by scanning.
     */
    ContactTypeRoom(16);

    private ContactType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.nextValue = swigValue+1;
    }

    public final int swigValue() {
      return swigValue;
    }

    public static ContactType swigToEnum(int swigValue) {
      ContactType[] swigValues = ContactType.class.getEnumConstants();
      // The index path works only when a code equals its position; here only ContactTypeUnknown,
      // at 0, qualifies.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (ContactType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + ContactType.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static int nextValue = 0;
    }

    private final int swigValue;
  }

  public enum Properties {
    /**
     * Codes are single bits, so a combined mask such as 0x03 matches no constant and swigToEnum
     * throws for it.
     */
    None(0),
    Name(0x01),
    Photo(0x02),
    WorkEmail(0x04),
    HomeEmail(0x08),
    PhoneNumber(0x10),
    Type(0x20),
    Description(0x40),
    Presence(0x80),
    CachedPresence(0x100),
    LargePhoto(0x200),
    Color(0x400),
    Initials(0x800);

    private Properties(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.nextValue = swigValue+1;
    }

    public final int swigValue() {
      return swigValue;
    }

    public static Properties swigToEnum(int swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
      // Name (1) and Photo (2) sit at indexes 1 and 2 and hit directly; for WorkEmail (4),
      // swigValues[4] is HomeEmail with 8, so the loop finds WorkEmail instead.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Properties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static int nextValue = 0;
    }

    private final int swigValue;
  }

  public enum PresenceState {
    PresenceStateUnknown,
    PresenceStateAvailable,
    PresenceStateBusy,
    PresenceStateOffline;

    private PresenceState() {
      // The implicit counter gives Unknown 0, Available 1, Busy 2 and Offline 3.
      this.swigValue = SwigNext.nextValue++;
    }

    public final int swigValue() {
      return swigValue;
    }

    public static PresenceState swigToEnum(int swigValue) {
      PresenceState[] swigValues = PresenceState.class.getEnumConstants();
      // Every PresenceState code equals its index, so all valid codes return here.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (PresenceState swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + PresenceState.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static int nextValue = 0;
    }

    private final int swigValue;
  }

}
