/*
 * Opaque holder for a handle typed as IAlert Properties; futureUse is ignored, and getCPtr returns
 * 0 for null without any release.
 */
package com.valrivio.fuzemeeting.jni.alerts;

public class SWIGTYPE_p_IAlert__Properties {
	private transient long cPtr;

	protected SWIGTYPE_p_IAlert__Properties() {
		this.cPtr = 0;
	}

	protected SWIGTYPE_p_IAlert__Properties(long cPtr, boolean futureUse) {
		this.cPtr = cPtr;
	}

	protected static long getCPtr(SWIGTYPE_p_IAlert__Properties obj) {
		return (obj == null) ? 0 : obj.cPtr;
	}
}
