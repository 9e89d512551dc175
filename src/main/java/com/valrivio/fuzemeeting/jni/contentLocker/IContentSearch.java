/*
 * Wraps a native content search by handle: start takes a name handle, stop takes none,
 * getIsInProgress and getErrorCode report status, and getContents passes a caller-supplied list
 * handle. Each call forwards the handle and this wrapper to contentLockerJNI. Action codes go out
 * through swigValue(), and the native object is freed at most once when this wrapper owns it.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class IContentSearch {
    private transient long cPtr;
    protected transient boolean swigCMemOwn;

    protected IContentSearch(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.cPtr = cPtr;
    }

    protected static long getCPtr(IContentSearch obj) {
        return ((obj == null) ? 0 : obj.cPtr);
    }

    /**
     * Codes 0, 1 and 2 equal the ordinals, so swigToEnum takes its index path for each of them.
     */
    public enum Properties {
        None(0),
        IsInProgress(1),
        Error(2);

        public final int swigValue() {
            return swigValue;
        }

        public static Properties swigToEnum(int swigValue) {
            Properties[] swigValues = Properties.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for (Properties swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
        }

        private Properties(int swigValue) {
            this.swigValue = swigValue;
            SwigNext.nextValue = swigValue + 1;
        }

        private final int swigValue;
        private static class SwigNext {
            private static int nextValue = 0;
        }
    }

    /**
     * ActionNone is 0 and the counter gives Start 1, Stop 2 and ActionMax 3.
     */
    public enum Action {
        ActionNone(0),
        Start,
        Stop,
        ActionMax;

        public final int swigValue() {
            return swigValue;
        }

        public static Action swigToEnum(int swigValue) {
            Action[] swigValues = Action.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for (Action swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
        }

        /**
         * Reads the counter left by the previous constant and bumps it for the next one.
         */
        private Action() {
            this.swigValue = SwigNext.nextValue++;
        }

        private Action(int swigValue) {
            this.swigValue = swigValue;
            SwigNext.nextValue = swigValue + 1;
        }

        private final int swigValue;
        private static class SwigNext {
            private static int nextValue = 0;
        }
    }

    /**
     * Zeroes the handle whether or not it was owned, so later calls pass 0 to the native side.
     */
    public synchronized void delete() {
        if (cPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                contentLockerJNI.delete_IContentSearch(cPtr);
            }
            cPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * A null action throws NullPointerException; a null code crosses as 0.
     */
    public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode code) {
        return contentLockerJNI.IContentSearch_isActionAvailable(cPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(code));
    }

    public boolean getIsInProgress() {
        return contentLockerJNI.IContentSearch_getIsInProgress(cPtr, this);
    }

    public SWIGTYPE_p_ErrorCode getErrorCode() {
        return new SWIGTYPE_p_ErrorCode(contentLockerJNI.IContentSearch_getErrorCode(cPtr, this), true);
    }

    /**
     * The returned handle is wrapped without recording ownership, since the wrapper's constructor
     * ignores its flag.
     */
    public SWIGTYPE_p_ErrorCode stop() {
        return new SWIGTYPE_p_ErrorCode(contentLockerJNI.IContentSearch_stop(cPtr, this), true);
    }

    /**
     * The list is passed by handle, and null becomes 0.
     */
    public void getContents(SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContentItem_t_t list) {
        contentLockerJNI.IContentSearch_getContents(cPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContentItem_t_t.getCPtr(list));
    }

    /**
     * A null name crosses as 0 through getCPtr.
     */
    public SWIGTYPE_p_ErrorCode start(SWIGTYPE_p_CString name) {
        return new SWIGTYPE_p_ErrorCode(contentLockerJNI.IContentSearch_start(cPtr, this, SWIGTYPE_p_CString.getCPtr(name)), true);
    }
}
