/*
 * Declares the static native entry points the wrappers in this package call, one per native type
 * and member, with only longs, ints, booleans or the calling wrapper as parameters. In the shown
 * wrappers, long arguments and results are native addresses kept in opaque holders, and int
 * results are mapped back to enum constants. The native library must be loaded before the first
 * call, or the JVM throws UnsatisfiedLinkError.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class contactsJNI {
  /**
   * Instance calls take the native address first and the wrapper second; the wrapper argument
   * keeps the Java object reachable during the call, so its finalizer cannot free the address in
   * use.
   */
  public final static native long CContactEvent_getAction(long jarg1, CContactEvent jarg1_);
  public final static native int CContactEvent_getType(long jarg1, CContactEvent jarg1_);
  public final static native long CContactEvent_getProperties(long jarg1, CContactEvent jarg1_);
  public final static native long CContactEvent_getErrorCode(long jarg1, CContactEvent jarg1_);
  /**
   * Overloads of one constructor are split into separately numbered entry points, so the caller
   * picks the variant by name rather than by parameter types.
   */
  public final static native long new_CContactEvent__SWIG_0(long jarg1);
  public final static native long new_CContactEvent__SWIG_1(long jarg1);
  /**
   * Delete entry points take only the address and no wrapper, since the calling wrapper zeroes its
   * own address right after this call.
   */
  public final static native void delete_CContactEvent(long jarg1);
  public final static native long CContactSearchEvent_getAction(long jarg1, CContactSearchEvent jarg1_);
  public final static native int CContactSearchEvent_getType(long jarg1, CContactSearchEvent jarg1_);
  public final static native long CContactSearchEvent_getProperties(long jarg1, CContactSearchEvent jarg1_);
  /**
   * These return nothing and take a third long, so their only output is the object at that
   * address, as with the list passed by IContactSearch.getContacts.
   */
  public final static native void CContactSearchEvent_getAddedContacts(long jarg1, CContactSearchEvent jarg1_, long jarg2);
  public final static native void CContactSearchEvent_getRemovedContacts(long jarg1, CContactSearchEvent jarg1_, long jarg2);
  public final static native long CContactSearchEvent_getErrorCode(long jarg1, CContactSearchEvent jarg1_);
  public final static native long new_CContactSearchEvent__SWIG_0(long jarg1);
  public final static native long new_CContactSearchEvent__SWIG_1(long jarg1);
  public final static native long new_CContactSearchEvent__SWIG_2(long jarg1, long jarg1_);
  public final static native long new_CContactSearchEvent__SWIG_3(long jarg1, long jarg1_);
  public final static native void delete_CContactSearchEvent(long jarg1);
  public final static native long CContactsManagerEvent_getAction(long jarg1, CContactsManagerEvent jarg1_);
  public final static native int CContactsManagerEvent_getType(long jarg1, CContactsManagerEvent jarg1_);
  public final static native long CContactsManagerEvent_getProperties(long jarg1, CContactsManagerEvent jarg1_);
  public final static native void CContactsManagerEvent_getAddedContacts(long jarg1, CContactsManagerEvent jarg1_, long jarg2);
  public final static native void CContactsManagerEvent_getRemovedContacts(long jarg1, CContactsManagerEvent jarg1_, long jarg2);
  public final static native long CContactsManagerEvent_getErrorCode(long jarg1, CContactsManagerEvent jarg1_);
  public final static native long new_CContactsManagerEvent__SWIG_0(long jarg1);
  public final static native long new_CContactsManagerEvent__SWIG_1(long jarg1);
  public final static native long new_CContactsManagerEvent__SWIG_2(long jarg1, long jarg1_, boolean jarg2);
  public final static native long new_CContactsManagerEvent__SWIG_3(long jarg1, long jarg1_, int jarg2);
  public final static native void delete_CContactsManagerEvent(long jarg1);
  public final static native boolean IContact_isActionAvailable(long jarg1, IContact jarg1_, int jarg2, long jarg3);
  /**
   * Unlike the other IContact calls, createInstance takes no wrapper and no instance address, only
   * three longs, so it needs no existing contact.
   */
  public final static native long IContact_createInstance(long jarg1, long jarg2, long jarg3);
  public final static native long IContact_getName(long jarg1, IContact jarg1_);
  public final static native long IContact_getDescription(long jarg1, IContact jarg1_);
  public final static native long IContact_getLabel(long jarg1, IContact jarg1_);
  public final static native long IContact_getInitials(long jarg1, IContact jarg1_);
  public final static native long IContact_getColor(long jarg1, IContact jarg1_);
  public final static native long IContact_getPhoto(long jarg1, IContact jarg1_);
  public final static native long IContact_getLargePhoto(long jarg1, IContact jarg1_);
  /**
   * getType and the presence calls return raw ints; the Java side must map them, as
   * IContactSearch.getRequiredProperties does with swigToEnum.
   */
  public final static native int IContact_getType(long jarg1, IContact jarg1_);
  public final static native long IContact_getWorkEmail(long jarg1, IContact jarg1_);
  public final static native long IContact_getHomeEmail(long jarg1, IContact jarg1_);
  public final static native long IContact_getPreferredEmail(long jarg1, IContact jarg1_);
  public final static native long IContact_getPhoneNumber(long jarg1, IContact jarg1_);
  public final static native int IContact_getCachedPresence(long jarg1, IContact jarg1_);
  public final static native int IContact_getPresence(long jarg1, IContact jarg1_);
  public final static native void delete_IContact(long jarg1);
  public final static native long IContactsManager_createSearch(long jarg1, IContactsManager jarg1_, long jarg2);
  public final static native void IContactsManager_getContacts(long jarg1, IContactsManager jarg1_, long jarg2);
  /**
   * The action arrives as its int swigValue and the error code as an address, which is 0 when the
   * caller passes null.
   */
  public final static native boolean IContactsManager_isActionAvailable(long jarg1, IContactsManager jarg1_, int jarg2, long jarg3);
  public final static native void IContactsManager_getRecentContacts(long jarg1, IContactsManager jarg1_, long jarg2);
  public final static native void delete_IContactsManager(long jarg1);
  public final static native boolean IContactSearch_isActionAvailable(long jarg1, IContactSearch jarg1_, int jarg2, long jarg3);
  public final static native void IContactSearch_setRequiredProperties(long jarg1, IContactSearch jarg1_, int jarg2);
  public final static native int IContactSearch_getRequiredProperties(long jarg1, IContactSearch jarg1_);
  public final static native long IContactSearch_getErrorCode(long jarg1, IContactSearch jarg1_);
  public final static native boolean IContactSearch_getIsInProgress(long jarg1, IContactSearch jarg1_);
  public final static native void IContactSearch_getContacts(long jarg1, IContactSearch jarg1_, long jarg2);
  /**
   * start and stop return an error-code address that IContactSearch wraps without taking
   * ownership.
   */
  public final static native long IContactSearch_start(long jarg1, IContactSearch jarg1_, long jarg2);
  public final static native long IContactSearch_stop(long jarg1, IContactSearch jarg1_);
  public final static native void delete_IContactSearch(long jarg1);
}
