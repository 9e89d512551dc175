/*
 * Holds an opaque native address as a long, readable through getCPtr, which returns 0 for null;
 * the flag argument is ignored and there is no release.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class SWIGTYPE_p_IContentManager__ContentItemCollection {
    private transient long cPtr;

    protected SWIGTYPE_p_IContentManager__ContentItemCollection(long cPtr, boolean futureUse) {
        this.cPtr = cPtr;
    }

    protected SWIGTYPE_p_IContentManager__ContentItemCollection() {
        this.cPtr = 0;
    }

    protected static long getCPtr(SWIGTYPE_p_IContentManager__ContentItemCollection obj) {
        return ((obj == null) ? 0 : obj.cPtr);
    }
}
