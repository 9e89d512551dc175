/*
 * Holds an opaque native address as a long, with 0 from the no-argument constructor and the
 * boolean argument ignored.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class SWIGTYPE_p_IContentItem__Action {
    private transient long cPtr;

    protected SWIGTYPE_p_IContentItem__Action(long cPtr, boolean futureUse) {
        this.cPtr = cPtr;
    }

    protected SWIGTYPE_p_IContentItem__Action() {
        this.cPtr = 0;
    }

    protected static long getCPtr(SWIGTYPE_p_IContentItem__Action obj) {
        return ((obj == null) ? 0 : obj.cPtr);
    }
}
