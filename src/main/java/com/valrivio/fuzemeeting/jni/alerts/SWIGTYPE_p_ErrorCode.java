/*
 * Carries an ErrorCode handle that it never releases. The boolean argument is ignored, and a null
 * wrapper is passed on as handle 0.
 */
package com.valrivio.fuzemeeting.jni.alerts;

public class SWIGTYPE_p_ErrorCode {
	private transient long cPtr;

	protected SWIGTYPE_p_ErrorCode() {
		this.cPtr = 0;
	}

	protected SWIGTYPE_p_ErrorCode(long cPtr, boolean futureUse) {
		this.cPtr = cPtr;
	}

	protected static long getCPtr(SWIGTYPE_p_ErrorCode obj) {
		return (obj == null) ? 0 : obj.cPtr;
	}
}
