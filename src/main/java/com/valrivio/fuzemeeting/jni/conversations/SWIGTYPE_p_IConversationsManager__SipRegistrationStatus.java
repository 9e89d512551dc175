/*
 * Carries an opaque native address for a SIP registration status value that Java only passes on;
 * getCPtr gives 0 for null or a default-constructed wrapper.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_IConversationsManager__SipRegistrationStatus {
  private transient long nativePtr;

  protected SWIGTYPE_p_IConversationsManager__SipRegistrationStatus() {
    this.nativePtr = 0L;
  }

  protected SWIGTYPE_p_IConversationsManager__SipRegistrationStatus(long cPtr,
      boolean cMemoryOwn) {
    this.nativePtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IConversationsManager__SipRegistrationStatus obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }
}
