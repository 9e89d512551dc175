package com.valrivio.fuzemeeting.jni.meetings;

public class meetings {
  /**
   * Static accessors for two native string constants; every call builds a fresh SWIGTYPE_p_CString
   * around the address that meetingsJNI returns.
   */
  public static SWIGTYPE_p_CString getSHARED_CONTENT_NONE() {
    return new SWIGTYPE_p_CString(meetingsJNI.SHARED_CONTENT_NONE_get(), true);
  }

  public static SWIGTYPE_p_CString getSHARED_CONTENT_SCREEN() {
    return new SWIGTYPE_p_CString(meetingsJNI.SHARED_CONTENT_SCREEN_get(), true);
  }

}
