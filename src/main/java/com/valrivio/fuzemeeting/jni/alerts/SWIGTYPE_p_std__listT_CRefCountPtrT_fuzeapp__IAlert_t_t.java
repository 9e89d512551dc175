/*
 * Holds the handle for the alert list that IAlertsManager.getAlerts receives. It never releases
 * that handle, ignores futureUse and gives 0 for a null wrapper.
 */
package com.valrivio.fuzemeeting.jni.alerts;

public class SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IAlert_t_t {
	private transient long cPtr;

	protected SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IAlert_t_t() {
		this.cPtr = 0;
	}

	protected SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IAlert_t_t(long cPtr, boolean futureUse) {
		this.cPtr = cPtr;
	}

	protected static long getCPtr(SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IAlert_t_t obj) {
		return (obj == null) ? 0 : obj.cPtr;
	}
}
