/*
 * Holds an opaque native address as a long; the boolean constructor argument is ignored, the
 * no-argument constructor gives 0, and nothing frees it.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class SWIGTYPE_p_CRefCountPtrT_IContentItem_t {
    private transient long cPtr;

    protected SWIGTYPE_p_CRefCountPtrT_IContentItem_t(long cPtr, boolean futureUse) {
        this.cPtr = cPtr;
    }

    protected SWIGTYPE_p_CRefCountPtrT_IContentItem_t() {
        this.cPtr = 0;
    }

    protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_IContentItem_t obj) {
        return ((obj == null) ? 0 : obj.cPtr);
    }
}
