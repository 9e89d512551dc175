/*
 * Opaque holder for a handle typed as IAlert Action; the no-argument constructor gives handle 0
 * and nothing is ever released.
 */
package com.valrivio.fuzemeeting.jni.alerts;

public class SWIGTYPE_p_IAlert__Action {
	private transient long cPtr;

	protected SWIGTYPE_p_IAlert__Action() {
		this.cPtr = 0;
	}

	protected SWIGTYPE_p_IAlert__Action(long cPtr, boolean futureUse) {
		this.cPtr = cPtr;
	}

	protected static long getCPtr(SWIGTYPE_p_IAlert__Action obj) {
		return (obj == null) ? 0 : obj.cPtr;
	}
}
