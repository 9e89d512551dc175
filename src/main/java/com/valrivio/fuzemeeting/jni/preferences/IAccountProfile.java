/*
 * Wraps a native account profile held as a long pointer. Every public method forwards that pointer
 * and the receiver to a static method of preferencesJNI and turns the result into a Java type.
 * Integer results for account type and upload state are mapped back to the nested enums through
 * swigToEnum, while Action values travel the other way through swigValue(). String-like and error
 * results come back as new SWIGTYPE_p_CString or SWIGTYPE_p_ErrorCode objects built with true as
 * their second argument. The native object is released by delete(), or by finalize() if no one
 * calls delete(), and only when this wrapper owns it.
 */
package com.valrivio.fuzemeeting.jni.preferences;

/**
 * <p>An interface for manipulating an account profile.</p>
 */
public class IAccountProfile {
  /**
   * Each constant is a single bit, so values can be combined and tested as a mask; bits 7, 8, 12
   * to 14 and 16 are not used. Only None, FirstName and LastName sit at the index equal to their
   * value, so swigToEnum takes its linear scan for every other constant.
   */
  public enum Properties {
    None(0),
    FirstName(1),
    LastName(1 << 1),
    FullName(1 << 2),
    PhoneNumber(1 << 3),
    EmailAddress(1 << 4),
    SmallAvatar(1 << 5),
    LargeAvatar(1 << 6),
    UploadState(1 << 9),
    UploadProgress(1 << 10),
    IsRoomSystem(1 << 11),
    AccountType(1 << 15),
    ModeratorPin(1 << 17),
    TollNumber(1 << 18),
    TollFreeNumber(1 << 19),
    NumbersUrl(1 << 20),
    IsGuest(1 << 21),
    CustomerId(1 << 22),
    Tenant(1 << 23),
    FeatureFlags(1 << 24);
    public final int swigValue() {
      return swigValue;
    }

    /**
     * Returns the constant whose value equals swigValue. Example: 4 passes the range check, but
     * slot 4 holds PhoneNumber (8), so the loop finds FullName instead. A combined mask such as 3
     * (FirstName plus LastName) matches no single constant and throws IllegalArgumentException.
     */
    public static Properties swigToEnum(int swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
      // The fast path is valid only when the constant at that index carries that same value, which
      // here holds for 0, 1 and 2.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Properties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    private Properties(int swigValue) {
      this.swigValue = swigValue;
      // Stores value plus one in SwigNext, so a following constant declared without a value would
      // carry on from there.
      SwigNext.next = swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields. The holder class is initialised on first use, before the first
     * constant is built.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * ActionNone is pinned at 0, and each later constant takes the next integer from SwigNext:
   * UploadPhoto 1, RemovePhoto 2, UpdatePin 3, Commit 4, Revert 5, ProfileFetch 6 and ActionMax 7.
   * These are the numbers isActionAvailable sends to native code, so inserting or reordering
   * constants changes them.
   */
  public enum Action {
    ActionNone(0),
    UploadPhoto,
    RemovePhoto,
    UpdatePin,
    Commit,
    Revert,
    ProfileFetch,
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

    private Action(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private Action() {
      // Reads the running counter and then advances it; ActionNone's constructor has already set
      // the counter to 1.
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Numbered 0, 1 and 2 in declaration order, so swigToEnum always hits its index fast path for
   * valid input. getUploadState throws for any native value outside that range.
   */
  public enum UploadStates {
    UploadStateNone,
    UploadStateTransferring,
    UploadStateMax;
    public final int swigValue() {
      return swigValue;
    }

    public static UploadStates swigToEnum(int swigValue) {
      UploadStates[] swigValues = UploadStates.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (UploadStates swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + UploadStates.class + " with value " + swigValue);
    }

    private UploadStates() {
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Values run from 0 to 5 in order; getAccountType throws IllegalArgumentException if the native
   * layer reports anything else.
   */
  public enum AccountTypes {
    AccountTypeUnknown,
    AccountTypeFree,
    AccountTypePro,
    AccountTypeProTrial,
    AccountTypePremium,
    AccountTypeMax;
    public final int swigValue() {
      return swigValue;
    }

    public static AccountTypes swigToEnum(int swigValue) {
      AccountTypes[] swigValues = AccountTypes.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (AccountTypes swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + AccountTypes.class + " with value " + swigValue);
    }

    private AccountTypes() {
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Adopts an existing native pointer without checking it. cMemoryOwn decides whether delete() may
   * free that pointer.
   */
  protected IAccountProfile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IAccountProfile obj) {
    // Null maps to 0, so an absent profile reaches native code as a null pointer.
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public SWIGTYPE_p_ErrorCode commit() {
    // The receiver is passed along with the pointer, which keeps this wrapper reachable, and so
    // not finalized, while the native call runs.
    return new SWIGTYPE_p_ErrorCode(preferencesJNI.IAccountProfile_commit(nativePtr, this), true);
  }

  /**
   * Synchronized so that two threads, or a thread and the finalizer, cannot both free the same
   * pointer. Ownership is cleared before the native free, and nativePtr is zeroed even for a
   * wrapper that does not own it, so a second call does nothing.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        preferencesJNI.delete_IAccountProfile(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  protected void finalize() {
    // Frees the owned native object when the wrapper is collected without an explicit delete().
    delete();
  }

  public AccountTypes getAccountType() {
    // Throws IllegalArgumentException if the native value falls outside 0 to 5.
    return AccountTypes.swigToEnum(preferencesJNI.IAccountProfile_getAccountType(nativePtr, this));
  }

  public SWIGTYPE_p_CString getCustomerId() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAccountProfile_getCustomerId(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getEmailAddress() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAccountProfile_getEmailAddress(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getFirstName() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAccountProfile_getFirstName(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getFullName() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAccountProfile_getFullName(nativePtr, this), true);
  }

  public boolean getIsGuest() {
    return preferencesJNI.IAccountProfile_getIsGuest(nativePtr, this);
  }

  public boolean getIsRoomSystem() {
    return preferencesJNI.IAccountProfile_getIsRoomSystem(nativePtr, this);
  }

  public SWIGTYPE_p_CString getLargeAvatar() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAccountProfile_getLargeAvatar(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getLastName() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAccountProfile_getLastName(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getModeratorPin() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAccountProfile_getModeratorPin(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getNumbersUrl() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAccountProfile_getNumbersUrl(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getPhoneNumber() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAccountProfile_getPhoneNumber(nativePtr, this), true);
  }

  public boolean getShowUpgrade() {
    return preferencesJNI.IAccountProfile_getShowUpgrade(nativePtr, this);
  }

  public SWIGTYPE_p_CString getSmallAvatar() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAccountProfile_getSmallAvatar(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getTenant() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAccountProfile_getTenant(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getTollFreeNumber() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAccountProfile_getTollFreeNumber(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getTollNumber() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAccountProfile_getTollNumber(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getUpgradeUrl() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAccountProfile_getUpgradeUrl(nativePtr, this), true);
  }

  public long getUploadProgress() {
    // Returned as a raw long, with no conversion or range check on the Java side.
    return preferencesJNI.IAccountProfile_getUploadProgress(nativePtr, this);
  }

  public UploadStates getUploadState() {
    // The native integer must be 0, 1 or 2, or swigToEnum throws.
    return UploadStates.swigToEnum(preferencesJNI.IAccountProfile_getUploadState(nativePtr, this));
  }

  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode error) {
    // action must not be null, because action.swigValue() would throw NullPointerException before
    // any native call. The error object is handed over as its native pointer, not as a Java value.
    return preferencesJNI.IAccountProfile_isActionAvailable(nativePtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(error));
  }

  public boolean readFeatureFlag(SWIGTYPE_p_CString feature) {
    // feature is passed only as its native pointer; this wrapper keeps no reference to it.
    return preferencesJNI.IAccountProfile_readFeatureFlag(nativePtr, this, SWIGTYPE_p_CString.getCPtr(feature));
  }

  public SWIGTYPE_p_CString readFeatureFlagString(SWIGTYPE_p_CString feature) {
    return new SWIGTYPE_p_CString(preferencesJNI.IAccountProfile_readFeatureFlagString(nativePtr, this, SWIGTYPE_p_CString.getCPtr(feature)), true);
  }

  public boolean readFeatureSubFlag(SWIGTYPE_p_CString feature, SWIGTYPE_p_CString subFeature) {
    // Both names go in a single native call, feature first and subFeature second.
    return preferencesJNI.IAccountProfile_readFeatureSubFlag(nativePtr, this, SWIGTYPE_p_CString.getCPtr(feature), SWIGTYPE_p_CString.getCPtr(subFeature));
  }

  public SWIGTYPE_p_ErrorCode removePhoto() {
    return new SWIGTYPE_p_ErrorCode(preferencesJNI.IAccountProfile_removePhoto(nativePtr, this), true);
  }

  /**
   * Returns nothing, unlike revert(), which hands back an error object.
   */
  public void resetProfile() {
    preferencesJNI.IAccountProfile_resetProfile(nativePtr, this);
  }

  public SWIGTYPE_p_ErrorCode revert() {
    return new SWIGTYPE_p_ErrorCode(preferencesJNI.IAccountProfile_revert(nativePtr, this), true);
  }

  public void setEmailAddress(SWIGTYPE_p_CString address) {
    preferencesJNI.IAccountProfile_setEmailAddress(nativePtr, this, SWIGTYPE_p_CString.getCPtr(address));
  }

  public void setFirstName(SWIGTYPE_p_CString firstName) {
    preferencesJNI.IAccountProfile_setFirstName(nativePtr, this, SWIGTYPE_p_CString.getCPtr(firstName));
  }

  public void setLastName(SWIGTYPE_p_CString lastName) {
    preferencesJNI.IAccountProfile_setLastName(nativePtr, this, SWIGTYPE_p_CString.getCPtr(lastName));
  }

  /**
   * Unlike updateModeratorPin, this returns no error object.
   */
  public void setModeratorPin(SWIGTYPE_p_CString pin) {
    preferencesJNI.IAccountProfile_setModeratorPin(nativePtr, this, SWIGTYPE_p_CString.getCPtr(pin));
  }

  public void setPhoneNumber(SWIGTYPE_p_CString number) {
    preferencesJNI.IAccountProfile_setPhoneNumber(nativePtr, this, SWIGTYPE_p_CString.getCPtr(number));
  }

  public void specifyNames(SWIGTYPE_p_CString firstName, SWIGTYPE_p_CString lastName) {
    // Sends both names in a single native call, first name then last name.
    preferencesJNI.IAccountProfile_specifyNames(nativePtr, this, SWIGTYPE_p_CString.getCPtr(firstName), SWIGTYPE_p_CString.getCPtr(lastName));
  }

  public SWIGTYPE_p_ErrorCode updateModeratorPin(SWIGTYPE_p_CString pin) {
    return new SWIGTYPE_p_ErrorCode(preferencesJNI.IAccountProfile_updateModeratorPin(nativePtr, this, SWIGTYPE_p_CString.getCPtr(pin)), true);
  }

  public SWIGTYPE_p_ErrorCode uploadPhoto(SWIGTYPE_p_CString absolutePathToPhoto) {
    // The path is sent as a native string pointer and is not checked on the Java side.
    return new SWIGTYPE_p_ErrorCode(preferencesJNI.IAccountProfile_uploadPhoto(nativePtr, this, SWIGTYPE_p_CString.getCPtr(absolutePathToPhoto)), true);
  }

  /**
   * Whether delete() should free the native object; cleared once it has been freed. transient
   * keeps both fields out of Java serialization.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native profile; it is 0 after delete().
   */
  private transient long nativePtr;
}
