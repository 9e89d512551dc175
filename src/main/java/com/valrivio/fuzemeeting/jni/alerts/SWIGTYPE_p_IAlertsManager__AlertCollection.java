/*
 * Keeps an IAlertsManager AlertCollection handle as a plain long. There is no delete, futureUse is
 * ignored, and getCPtr reports handle 0 for null.
 */
package com.valrivio.fuzemeeting.jni.alerts;

public class SWIGTYPE_p_IAlertsManager__AlertCollection {
	private transient long cPtr;

	protected SWIGTYPE_p_IAlertsManager__AlertCollection() {
		this.cPtr = 0;
	}

	protected SWIGTYPE_p_IAlertsManager__AlertCollection(long cPtr, boolean futureUse) {
		this.cPtr = cPtr;
	}

	protected static long getCPtr(SWIGTYPE_p_IAlertsManager__AlertCollection obj) {
		return (obj == null) ? 0 : obj.cPtr;
	}
}
