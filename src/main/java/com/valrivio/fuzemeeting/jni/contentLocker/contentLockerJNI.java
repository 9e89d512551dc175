/*
 * Declares the static native entry points behind the content locker wrappers, passing native
 * objects back and forth as long addresses with no logic in Java. Most instance operations take
 * the target object's address in jarg0 and its Java wrapper in jarg0_, which keeps that wrapper
 * reachable for the length of the native call. The new_ functions return an address, and the
 * delete_ functions take a single address and return nothing. The native library that defines
 * these symbols must be loaded before the first call, or the JVM throws UnsatisfiedLinkError.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class contentLockerJNI {
  /**
   * Each overload of the native constructor has its own entry point, told apart by the __SWIG_n
   * suffix. A caller picks the overload by name, not by argument types, since several of them
   * share the same long parameter list.
   */
  public final static native long new_CContentManagerEvent__SWIG_0(long jarg1);
  /**
   * Takes only the address and no wrapper argument, so this call does not keep any Java object
   * reachable.
   */
  public final static native void  delete_CContentManagerEvent(long jarg1);
  public final static native long new_CContentManagerEvent__SWIG_1(long jarg1);
  public final static native long new_CContentManagerEvent__SWIG_2(long jarg1, long jarg2, long jarg3);
  public final static native long new_CContentManagerEvent__SWIG_3(long jarg1, long jarg2);
  public final static native long CContentManagerEvent_getItem(long jarg0, CContentManagerEvent jarg0_);
  /**
   * Returns void, so results can come back only through native memory, such as the object that
   * jarg1 addresses, which the caller has to supply.
   */
  public final static native void CContentManagerEvent_getAddedContentItems(long jarg0, CContentManagerEvent jarg0_, long jarg1);
  public final static native void CContentManagerEvent_getRemovedContentItems(long jarg0, CContentManagerEvent jarg0_, long jarg1);
  public final static native long CContentManagerEvent_getErrorCode(long jarg0, CContentManagerEvent jarg0_);
  /**
   * Returns a plain int rather than an address. Java wrappers turn such ints into enum constants,
   * as CConversationAudioCallEvent.getType does with swigToEnum.
   */
  public final static native int CContentManagerEvent_getType(long jarg0, CContentManagerEvent jarg0_);
  public final static native long CContentManagerEvent_getAction(long jarg0, CContentManagerEvent jarg0_);
  public final static native long CContentManagerEvent_getProperties(long jarg0, CContentManagerEvent jarg0_);
  /**
   * The long result is a native address, which needs a Java wrapper built around it before Java
   * code can use it.
   */
  public final static native long IContentManager_createSearch(long jarg0, IContentManager jarg0_, long jarg1);
  public final static native void IContentManager_getContentItems(long jarg0, IContentManager jarg0_, long jarg1);
  public final static native void IContentManager_createItem(long jarg0, IContentManager jarg0_, long jarg1);
  public final static native void IContentManager_handleMeetingConnected(long jarg0, IContentManager jarg0_);
  public final static native void IContentManager_handleMeetingDisconnected(long jarg0, IContentManager jarg0_);
  public final static native long IContentManager_refresh(long jarg0, IContentManager jarg0_);
  /**
   * After the target and item addresses, it takes a Java boolean, which JNI passes to native code
   * as a jboolean.
   */
  public final static native long IContentManager_deleteItem(long jarg0, IContentManager jarg0_, long jarg1, boolean jarg2);
  public final static native void delete_IContentManager(long jarg0);
  /**
   * jarg1 carries an enum's int value, not an address, while jarg2 is an address. The same
   * int-then-address pattern recurs in the other isActionAvailable calls.
   */
  public final static native boolean IContentManager_isActionAvailable(long jarg0, IContentManager jarg0_, int jarg1, long jarg2);
  public final static native boolean IContentManager_getDownloadingContent(long jarg0, IContentManager jarg0_);
  public final static native void IContentManager_sendAddContentAnalyticsEvent(long jarg0, IContentManager jarg0_, long jarg1);
  public final static native long new_CContentItemEvent__SWIG_0(long jarg1);
  public final static native void  delete_CContentItemEvent(long jarg1);
  public final static native long new_CContentItemEvent__SWIG_1(long jarg1);
  public final static native long new_CContentItemEvent__SWIG_2(long jarg1, long jarg2);
  /**
   * The only constructor here whose first argument is an int; the two long values follow it.
   */
  public final static native long new_CContentItemEvent__SWIG_3(int jarg1, long jarg1_, long jarg2);
  public final static native void CContentItemEvent_getAddedMeetings(long jarg0, CContentItemEvent jarg0_, long jarg1);
  public final static native void CContentItemEvent_getRemovedMeetings(long jarg0, CContentItemEvent jarg0_, long jarg1);
  public final static native long CContentItemEvent_getErrorCode(long jarg0, CContentItemEvent jarg0_);
  public final static native int CContentItemEvent_getType(long jarg0, CContentItemEvent jarg0_);
  public final static native long CContentItemEvent_getAction(long jarg0, CContentItemEvent jarg0_);
  public final static native long CContentItemEvent_getProperties(long jarg0, CContentItemEvent jarg0_);
  /**
   * Takes three native addresses after the target item and returns a long result, so every
   * argument must be converted to an address before the call.
   */
  public final static native long IContentItem_upload(long jarg0, IContentItem jarg0_, long jarg1, long jarg2, long jarg3);
  public final static native long IContentItem_addToMeeting(long jarg0, IContentItem jarg0_, long jarg1);
  public final static native long IContentItem_removeFromMeeting(long jarg0, IContentItem jarg0_, long jarg1);
  public final static native long IContentItem_download(long jarg0, IContentItem jarg0_, long jarg1);
  public final static native long IContentItem_cancel(long jarg0, IContentItem jarg0_);
  public final static native boolean IContentItem_isActionAvailable(long jarg0, IContentItem jarg0_, int jarg1, long jarg2);
  public final static native long IContentItem_getId(long jarg0, IContentItem jarg0_);
  /**
   * Returns a Java int, so a size is limited to the signed 32-bit range, at most 2147483647.
   */
  public final static native int IContentItem_getSize(long jarg0, IContentItem jarg0_);
  public final static native int IContentItem_getDownloadState(long jarg0, IContentItem jarg0_);
  public final static native int IContentItem_getUploadState(long jarg0, IContentItem jarg0_);
  public final static native int IContentItem_getProgress(long jarg0, IContentItem jarg0_);
  public final static native long IContentItem_getErrorCode(long jarg0, IContentItem jarg0_);
  public final static native void IContentItem_getMeetings(long jarg0, IContentItem jarg0_, long jarg1);
  public final static native long IContentItem_getFileName(long jarg0, IContentItem jarg0_);
  public final static native long IContentItem_getFileExtension(long jarg0, IContentItem jarg0_);
  public final static native long IContentItem_getTabName(long jarg0, IContentItem jarg0_);
  public final static native long IContentItem_getTabOrder(long jarg0, IContentItem jarg0_);
  public final static native long IContentItem_getTimestamp(long jarg0, IContentItem jarg0_);
  public final static native long IContentItem_getThumbnail(long jarg0, IContentItem jarg0_);
  public final static native long IContentItem_getPages(long jarg0, IContentItem jarg0_);
  public final static native int IContentItem_getIndex(long jarg0, IContentItem jarg0_);
  /**
   * Like the other delete_ calls, it takes the bare address with no wrapper, so the object's
   * address must still be at hand when it is called.
   */
  public final static native void delete_IContentItem(long jarg0);
  public final static native long IContentSearch_getErrorCode(long jarg0, IContentSearch jarg0_);
  public final static native boolean IContentSearch_getIsInProgress(long jarg0, IContentSearch jarg0_);
  public final static native long IContentSearch_start(long jarg0, IContentSearch jarg0_, long jarg1);
  public final static native long IContentSearch_stop(long jarg0, IContentSearch jarg0_);
  /**
   * Results are written through the address in jarg1 rather than returned, the same as the other
   * void getters that take a list address.
   */
  public final static native void IContentSearch_getContents(long jarg0, IContentSearch jarg0_, long jarg1);
  public final static native boolean IContentSearch_isActionAvailable(long jarg0, IContentSearch jarg0_, int jarg1, long jarg2);
  public final static native void delete_IContentSearch(long jarg0);
  public final static native long new_CContentSearchEvent__SWIG_0(long jarg1);
  public final static native void  delete_CContentSearchEvent(long jarg1);
  public final static native long new_CContentSearchEvent__SWIG_1(long jarg1);
  public final static native long new_CContentSearchEvent__SWIG_2(long jarg1, long jarg2);
  public final static native long new_CContentSearchEvent__SWIG_3(long jarg1, long jarg2);
  public final static native void CContentSearchEvent_getAddedContents(long jarg0, CContentSearchEvent jarg0_, long jarg1);
  public final static native void CContentSearchEvent_getRemovedContents(long jarg0, CContentSearchEvent jarg0_, long jarg1);
  public final static native long CContentSearchEvent_getErrorCode(long jarg0, CContentSearchEvent jarg0_);
  public final static native int CContentSearchEvent_getType(long jarg0, CContentSearchEvent jarg0_);
  public final static native long CContentSearchEvent_getAction(long jarg0, CContentSearchEvent jarg0_);
  public final static native long CContentSearchEvent_getProperties(long jarg0, CContentSearchEvent jarg0_);
}
