/*
 * Wraps a native device-information object behind a Java class that holds its address in swigCPtr
 * and forwards every query to a static native method in miscJNI, passing the address plus the
 * wrapper itself. Native int results are mapped onto the nested Platform and DeviceType enums
 * through swigToEnum. String-like results come back as opaque SWIGTYPE_p_CString handles. The
 * native object is freed at most once, through delete or the finalizer, and only while swigCMemOwn
 * is set.
 */
package com.valrivio.fuzemeeting.jni.misc;

public class IDeviceInformation {
  /**
   * Constants take codes 0 to 3 in declaration order from the shared counter, so Android is 0 and
   * Win is 3; reordering them changes the codes exchanged with native code.
   */
  public enum Platform {
    Android,
    Ios,
    Mac,
    Win;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Indexing the array by the code is tried first and works whenever codes equal positions;
     * otherwise a linear scan follows. For example, 2 returns Mac directly, while 7 or -1 fails
     * both paths and throws IllegalArgumentException.
     */
    public static Platform swigToEnum(int swigValue) {
      Platform[] swigValues = Platform.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Platform swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Platform.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Platform() {
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because an enum constructor may not read a non-constant
     * static field of its own enum.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Codes follow declaration order, so DeviceTypeDesktop is 0, DeviceTypeTablet 1 and
   * DeviceTypePhone 2.
   */
  public enum DeviceType {
    DeviceTypeDesktop,
    DeviceTypeTablet,
    DeviceTypePhone;

    public final int swigValue() {
      return swigValue;
    }

    public static DeviceType swigToEnum(int swigValue) {
      DeviceType[] swigValues = DeviceType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (DeviceType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + DeviceType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private DeviceType() {
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * True only when this wrapper must free the native object; it is cleared before the native
   * delete so the object is never freed twice.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IDeviceInformation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IDeviceInformation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both free the object;
   * afterwards swigCPtr is 0 and further calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        miscJNI.delete_IDeviceInformation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * Returns the native instance as a reference-counting pointer handle, not as an
   * IDeviceInformation wrapper.
   */
  public static SWIGTYPE_p_CRefCountPtrT_fuzeapp__IDeviceInformation_t getInstance() {
    return new SWIGTYPE_p_CRefCountPtrT_fuzeapp__IDeviceInformation_t(miscJNI.IDeviceInformation_getInstance(), true);
  }

  /**
   * Passing this alongside the raw address keeps the wrapper reachable for the whole native call,
   * so its finalizer cannot free the object midway; every getter below follows the same pattern.
   */
  public SWIGTYPE_p_CString getDeviceName() {
    return new SWIGTYPE_p_CString(miscJNI.IDeviceInformation_getDeviceName(swigCPtr, this), true);
  }

  public DeviceType getDeviceType() {
    return DeviceType.swigToEnum(miscJNI.IDeviceInformation_getDeviceType(swigCPtr, this));
  }

  public SWIGTYPE_p_CString getManufacturer() {
    return new SWIGTYPE_p_CString(miscJNI.IDeviceInformation_getManufacturer(swigCPtr, this), true);
  }

  public SWIGTYPE_p_CString getModel() {
    return new SWIGTYPE_p_CString(miscJNI.IDeviceInformation_getModel(swigCPtr, this), true);
  }

  public SWIGTYPE_p_CString getOsVersion() {
    return new SWIGTYPE_p_CString(miscJNI.IDeviceInformation_getOsVersion(swigCPtr, this), true);
  }

  public SWIGTYPE_p_CString getOsVersionMajor() {
    return new SWIGTYPE_p_CString(miscJNI.IDeviceInformation_getOsVersionMajor(swigCPtr, this), true);
  }

  public SWIGTYPE_p_CString getOsVersionMinor() {
    return new SWIGTYPE_p_CString(miscJNI.IDeviceInformation_getOsVersionMinor(swigCPtr, this), true);
  }

  public SWIGTYPE_p_CString getOsVersionRevision() {
    return new SWIGTYPE_p_CString(miscJNI.IDeviceInformation_getOsVersionRevision(swigCPtr, this), true);
  }

  public Platform getPlatform() {
    return Platform.swigToEnum(miscJNI.IDeviceInformation_getPlatform(swigCPtr, this));
  }

  public SWIGTYPE_p_CString getPlatformShortString() {
    return new SWIGTYPE_p_CString(miscJNI.IDeviceInformation_getPlatformShortString(swigCPtr, this), true);
  }

  public SWIGTYPE_p_CString getSystemName() {
    return new SWIGTYPE_p_CString(miscJNI.IDeviceInformation_getSystemName(swigCPtr, this), true);
  }

  /**
   * Takes the raw code, for example DeviceType.DeviceTypePhone.swigValue(), which is 2.
   */
  public void setDeviceType(int devicetype) {
    miscJNI.IDeviceInformation_setDeviceType(swigCPtr, this, devicetype);
  }

}
