/*
 * Holds a native string handle as an opaque long; the flag argument is ignored and nothing here
 * frees it.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class SWIGTYPE_p_CString {
    private transient long cPtr;

    protected SWIGTYPE_p_CString(long cPtr, boolean futureUse) {
        this.cPtr = cPtr;
    }

    protected SWIGTYPE_p_CString() {
        this.cPtr = 0;
    }

    protected static long getCPtr(SWIGTYPE_p_CString obj) {
        return ((obj == null) ? 0 : obj.cPtr);
    }
}
