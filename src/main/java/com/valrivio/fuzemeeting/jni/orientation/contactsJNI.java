package com.valrivio.fuzemeeting.jni.orientation;

/**
 * Native entry points of the orientation monitor (generated under the module name "contacts").
 * Calling any of them before the native library is loaded throws UnsatisfiedLinkError.
 */
public class contactsJNI {
  public final static native void delete_IOrientationStateMonitor(long jarg1);
  public final static native long IOrientationStateMonitor_getInstance();
  public final static native int IOrientationStateMonitor_getOrientationState(long jarg1, IOrientationStateMonitor jarg1_);
}
