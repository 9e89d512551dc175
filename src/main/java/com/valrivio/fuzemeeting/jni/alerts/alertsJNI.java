/*
 * Declares the static native entry points that Java wrappers use to reach native alert objects: an
 * alerts manager, individual alerts, alert events and alerts-manager events. Apart from the new_
 * and delete_ methods, each one takes the native object's address as a long together with the Java
 * wrapper for that object. Each returns a primitive: boolean or int for flags and codes, and long
 * for native results. Objects come from the new_ methods and are freed by the matching delete_
 * method, so each address should be deleted at most once. Calling any of these before a native
 * library that supplies them is loaded throws UnsatisfiedLinkError.
 */
package com.valrivio.fuzemeeting.jni.alerts;

public class alertsJNI {
  public final static native void IAlertsManager_fireTestAlert(long jarg1, IAlertsManager jarg1_, int jarg2);
  /**
   * Returns nothing. The result is written into the native container whose address is the last
   * argument, so the caller must create that container before the call.
   */
  public final static native void IAlertsManager_getAlerts(long jarg1, IAlertsManager jarg1_, long jarg2);
  /**
   * The int and the trailing long together describe what is being checked. The per-alert
   * isActionAvailable further down takes the same pair of arguments.
   */
  public final static native boolean IAlertsManager_isActionAvailable(long jarg1, IAlertsManager jarg1_, int jarg2, long jarg3);
  /**
   * Takes only the address, with no wrapper object. Passing an address that has already been
   * deleted would free the same native memory twice.
   */
  public final static native void delete_IAlertsManager(long jarg1);
  public final static native int IAlert_getId(long jarg1, IAlert jarg1_);
  public final static native long IAlert_getUniqueId(long jarg1, IAlert jarg1_);
  public final static native int IAlert_getType(long jarg1, IAlert jarg1_);
  public final static native long IAlert_getAlertDescription(long jarg1, IAlert jarg1_);
  public final static native long IAlert_getTitle(long jarg1, IAlert jarg1_);
  public final static native boolean IAlert_hasTimeout(long jarg1, IAlert jarg1_);
  public final static native int IAlert_getVisibilityMask(long jarg1, IAlert jarg1_);
  public final static native long IAlert_doActionContents(long jarg1, IAlert jarg1_);
  public final static native long IAlert_getTimestamp(long jarg1, IAlert jarg1_);
  public final static native long IAlert_getButton1(long jarg1, IAlert jarg1_);
  public final static native long IAlert_getButton2(long jarg1, IAlert jarg1_);
  public final static native long IAlert_getButton3(long jarg1, IAlert jarg1_);
  public final static native long IAlert_doAction1(long jarg1, IAlert jarg1_);
  public final static native long IAlert_doAction2(long jarg1, IAlert jarg1_);
  public final static native long IAlert_doAction3(long jarg1, IAlert jarg1_);
  public final static native boolean IAlert_getCanDismissNow(long jarg1, IAlert jarg1_);
  public final static native boolean IAlert_getDismissWhenPossible(long jarg1, IAlert jarg1_);
  public final static native int IAlert_getDismissAction(long jarg1, IAlert jarg1_);
  public final static native long IAlert_getParam1(long jarg1, IAlert jarg1_);
  public final static native long IAlert_getParam2(long jarg1, IAlert jarg1_);
  public final static native long IAlert_getParam3(long jarg1, IAlert jarg1_);
  public final static native void IAlert_setCanDismissNow(long jarg1, IAlert jarg1_, boolean jarg2);
  public final static native void IAlert_setDismissWhenPossible(long jarg1, IAlert jarg1_, boolean jarg2);
  public final static native void IAlert_dismiss(long jarg1, IAlert jarg1_);
  public final static native boolean IAlert_isActionAvailable(long jarg1, IAlert jarg1_, int jarg2, long jarg3);
  /**
   * Only delete_ methods free native memory; the getters never do.
   */
  public final static native void delete_IAlert(long jarg1);
  public final static native int CAlertEvent_getType(long jarg1, CAlertEvent jarg1_);
  public final static native long CAlertEvent_getErrorCode(long jarg1, CAlertEvent jarg1_);
  public final static native long CAlertEvent_getAction(long jarg1, CAlertEvent jarg1_);
  /**
   * Both overloads take a single long, so Java cannot tell them apart by signature; the numeric
   * suffix is what distinguishes them. The caller must choose the suffix whose native overload
   * matches the kind of object behind the address.
   */
  public final static native long new_CAlertEvent__SWIG_0(long jarg1);
  public final static native long new_CAlertEvent__SWIG_1(long jarg1);
  public final static native long CAlertEvent_getProperties(long jarg1, CAlertEvent jarg1_);
  public final static native void delete_CAlertEvent(long jarg1);
  public final static native long new_CAlertsManagerEvent__SWIG_0(long jarg1);
  public final static native long new_CAlertsManagerEvent__SWIG_1(long jarg1);
  /**
   * Like IAlertsManager_getAlerts, these two methods fill a caller-supplied native container
   * rather than returning one.
   */
  public final static native void CAlertsManagerEvent_getAddedAlerts(long jarg1, CAlertsManagerEvent jarg1_, long jarg2);
  public final static native void CAlertsManagerEvent_getRemovedAlerts(long jarg1, CAlertsManagerEvent jarg1_, long jarg2);
  public final static native long CAlertsManagerEvent_getUrl(long jarg1, CAlertsManagerEvent jarg1_);
  public final static native int CAlertsManagerEvent_getType(long jarg1, CAlertsManagerEvent jarg1_);
  public final static native long CAlertsManagerEvent_getErrorCode(long jarg1, CAlertsManagerEvent jarg1_);
  public final static native long CAlertsManagerEvent_getAction(long jarg1, CAlertsManagerEvent jarg1_);
  /**
   * This is the only constructor here that takes two addresses. The other three
   * CAlertsManagerEvent constructors each take one.
   */
  public final static native long new_CAlertsManagerEvent__SWIG_2(long jarg1, long jarg2);
  public final static native long new_CAlertsManagerEvent__SWIG_3(long jarg1);
  public final static native long CAlertsManagerEvent_getProperties(long jarg1, CAlertsManagerEvent jarg1_);
  public final static native void delete_CAlertsManagerEvent(long jarg1);
}
