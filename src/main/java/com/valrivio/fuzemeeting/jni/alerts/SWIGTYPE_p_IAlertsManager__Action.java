/*
 * Keeps an IAlertsManager Action handle as a plain long. It offers no delete, ignores futureUse
 * and turns a null wrapper into handle 0.
 */
package com.valrivio.fuzemeeting.jni.alerts;

public class SWIGTYPE_p_IAlertsManager__Action {
	private transient long cPtr;

	protected SWIGTYPE_p_IAlertsManager__Action() {
		this.cPtr = 0;
	}

	protected SWIGTYPE_p_IAlertsManager__Action(long cPtr, boolean futureUse) {
		this.cPtr = cPtr;
	}

	protected static long getCPtr(SWIGTYPE_p_IAlertsManager__Action obj) {
		return (obj == null) ? 0 : obj.cPtr;
	}
}
