/*
 * Declares the native entry points behind IDeviceInformation. Each instance call takes the
 * object's raw address together with its Java wrapper, and returns either an address that callers
 * wrap in an opaque handle or an int enum code.
 */
package com.valrivio.fuzemeeting.jni.misc;

public class miscJNI {
  /**
   * Invoking any of these before the native library that implements them is loaded throws
   * UnsatisfiedLinkError.
   */
  public final static native long IDeviceInformation_getInstance();
  public final static native long IDeviceInformation_getDeviceName(long jarg1, IDeviceInformation jarg1_);
  public final static native int IDeviceInformation_getDeviceType(long jarg1, IDeviceInformation jarg1_);
  public final static native long IDeviceInformation_getManufacturer(long jarg1, IDeviceInformation jarg1_);
  public final static native long IDeviceInformation_getModel(long jarg1, IDeviceInformation jarg1_);
  public final static native long IDeviceInformation_getOsVersion(long jarg1, IDeviceInformation jarg1_);
  public final static native long IDeviceInformation_getOsVersionMajor(long jarg1, IDeviceInformation jarg1_);
  public final static native long IDeviceInformation_getOsVersionMinor(long jarg1, IDeviceInformation jarg1_);
  public final static native long IDeviceInformation_getOsVersionRevision(long jarg1, IDeviceInformation jarg1_);
  public final static native int IDeviceInformation_getPlatform(long jarg1, IDeviceInformation jarg1_);
  public final static native long IDeviceInformation_getPlatformShortString(long jarg1, IDeviceInformation jarg1_);
  public final static native long IDeviceInformation_getSystemName(long jarg1, IDeviceInformation jarg1_);
  public final static native void IDeviceInformation_setDeviceType(long jarg1, IDeviceInformation jarg1_, int jarg2);
  /**
   * Takes only the address, since it is reached from delete, including during finalization, when
   * no further wrapper calls follow.
   */
  public final static native void delete_IDeviceInformation(long jarg1);
}
