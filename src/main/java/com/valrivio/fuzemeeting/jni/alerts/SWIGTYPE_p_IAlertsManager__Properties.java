/*
 * Keeps an IAlertsManager Properties handle as a plain long. There is no release method, futureUse
 * is ignored, and null maps to handle 0.
 */
package com.valrivio.fuzemeeting.jni.alerts;

public class SWIGTYPE_p_IAlertsManager__Properties {
	private transient long cPtr;

	protected SWIGTYPE_p_IAlertsManager__Properties() {
		this.cPtr = 0;
	}

	protected SWIGTYPE_p_IAlertsManager__Properties(long cPtr, boolean futureUse) {
		this.cPtr = cPtr;
	}

	protected static long getCPtr(SWIGTYPE_p_IAlertsManager__Properties obj) {
		return (obj == null) ? 0 : obj.cPtr;
	}
}
