/*
 * Opaque native-address holder passed to IContactSearch.start; its boolean constructor argument is
 * not stored, and a null holder passes 0.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class SWIGTYPE_p_CString {
  private transient long cPtr;

  protected SWIGTYPE_p_CString(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_CString() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_CString obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
