/*
 * Wraps a native content manager by handle, passing each call to contentLockerJNI along with this
 * wrapper. It fills caller-supplied list handles with items, creates and deletes items, creates
 * searches, refreshes, and passes on meeting connect and disconnect calls and analytics event
 * names. The nested enums convert between Java constants and native integer codes, and the native
 * object is freed at most once, through delete() or finalize(), when this wrapper owns it.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class IContentManager {
    /**
     * Native address, set to 0 by delete(); transient, so default serialization skips it.
     */
    private transient long cPtr;
    protected transient boolean swigCMemOwn;

    protected IContentManager(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.cPtr = cPtr;
    }

    protected static long getCPtr(IContentManager obj) {
        return ((obj == null) ? 0 : obj.cPtr);
    }

    /**
     * ActionNone is 0 and the rest follow through the counter: CreateItem 1, DeleteItem 2, Refresh
     * 3, ActionMax 4.
     */
    public enum Action {
        ActionNone(0),
        CreateItem,
        DeleteItem,
        Refresh,
        ActionMax;

        public final int swigValue() {
            return swigValue;
        }

        /**
         * The index lookup succeeds for every valid code here because codes equal ordinals; any
         * other value throws IllegalArgumentException.
         */
        public static Action swigToEnum(int swigValue) {
            Action[] swigValues = Action.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for (Action swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
        }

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
     * Only the codes 0 and 1 exist, each equal to its ordinal, so any other code given to
     * swigToEnum throws.
     */
    public enum Properties {
        None(0),
        DownloadingContent(1);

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
     * Frees an owned handle once and zeroes the handle either way, so later calls on this wrapper
     * pass 0.
     */
    public synchronized void delete() {
        if (cPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                contentLockerJNI.delete_IContentManager(cPtr);
            }
            cPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * The list goes across by handle and the method returns nothing; a null list crosses as 0.
     */
    public void getContentItems(SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContentItem_t_t list) {
        contentLockerJNI.IContentManager_getContentItems(cPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContentItem_t_t.getCPtr(list));
    }

    /**
     * A null action throws NullPointerException before any native call, while a null code crosses
     * as 0.
     */
    public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode code) {
        return contentLockerJNI.IContentManager_isActionAvailable(cPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(code));
    }

    /**
     * Returns void, unlike deleteItem, so no error code comes back from this call.
     */
    public void createItem(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContentItem_t item) {
        contentLockerJNI.IContentManager_createItem(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContentItem_t.getCPtr(item));
    }

    public SWIGTYPE_p_ErrorCode createSearch(SWIGTYPE_p_CRefCountPtrT_IContentSearch_t search) {
        return new SWIGTYPE_p_ErrorCode(contentLockerJNI.IContentManager_createSearch(cPtr, this, SWIGTYPE_p_CRefCountPtrT_IContentSearch_t.getCPtr(search)), true);
    }

    /**
     * flag is passed through unchanged as the JNI boolean argument.
     */
    public SWIGTYPE_p_ErrorCode deleteItem(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContentItem_t item, boolean flag) {
        return new SWIGTYPE_p_ErrorCode(contentLockerJNI.IContentManager_deleteItem(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContentItem_t.getCPtr(item), flag), true);
    }

    public void sendAddContentAnalyticsEvent(SWIGTYPE_p_CString eventName) {
        contentLockerJNI.IContentManager_sendAddContentAnalyticsEvent(cPtr, this, SWIGTYPE_p_CString.getCPtr(eventName));
    }

    /**
     * Returns nothing and keeps no connection state in Java; handleMeetingConnected is the
     * separate matching call.
     */
    public void handleMeetingDisconnected() {
        contentLockerJNI.IContentManager_handleMeetingDisconnected(cPtr, this);
    }

    public SWIGTYPE_p_ErrorCode refresh() {
        return new SWIGTYPE_p_ErrorCode(contentLockerJNI.IContentManager_refresh(cPtr, this), true);
    }

    public void handleMeetingConnected() {
        contentLockerJNI.IContentManager_handleMeetingConnected(cPtr, this);
    }

    /**
     * Returns the native boolean directly, without going through the Properties enum.
     */
    public boolean getDownloadingContent() {
        return contentLockerJNI.IContentManager_getDownloadingContent(cPtr, this);
    }

}
