/*
 * Holds a CString handle without owning it: it never releases it, ignores futureUse, and getCPtr
 * maps null to 0.
 */
package com.valrivio.fuzemeeting.jni.alerts;

public class SWIGTYPE_p_CString {
	private transient long cPtr;

	protected SWIGTYPE_p_CString() {
		this.cPtr = 0;
	}

	protected SWIGTYPE_p_CString(long cPtr, boolean futureUse) {
		this.cPtr = cPtr;
	}

	protected static long getCPtr(SWIGTYPE_p_CString obj) {
		return (obj == null) ? 0 : obj.cPtr;
	}
}
