/*
 * Wraps a native content item reached through a long handle, forwarding each query and action
 * method to a static method of contentLockerJNI along with that handle and the wrapper itself.
 * Native integer codes are turned into Java constants by the nested enums' swigToEnum, and enum
 * arguments go back out as swigValue(). Results that are not primitives come back as further
 * opaque handles held in SWIGTYPE_p_ wrappers. The native object is released at most once, by
 * delete() or finalize(), and only when this wrapper was built as its owner.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class IContentItem {
    /**
     * Address of the native object; it is 0 once delete() has run, and being transient it is
     * skipped by default Java serialization.
     */
    private transient long cPtr;
    /**
     * True when this wrapper must free the native object; delete() clears it before the native
     * free, so a second call cannot free it again.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Stores the handle as given; nothing checks it for 0, so a wrapper around 0 can be built.
     */
    protected IContentItem(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.cPtr = cPtr;
    }

    /**
     * Returns 0 for null so callers can pass a missing wrapper across JNI as a null handle; the
     * field is private, so this is how the package reads it.
     */
    protected static long getCPtr(IContentItem obj) {
        return ((obj == null) ? 0 : obj.cPtr);
    }

    /**
     * Codes are assigned in declaration order from 0, so they run from 0 to 4 and equal the
     * ordinals.
     */
    public enum DownloadStates {
        DownloadStateNone,
        DownloadStateTransferring,
        DownloadStateComplete,
        DownloadStateFailed,
        DownloadStateMax;

        public final int swigValue() {
            return swigValue;
        }

        /**
         * Tries the constant at index swigValue first, which works whenever codes equal ordinals,
         * then scans all constants, and throws IllegalArgumentException for an unknown code such
         * as 5 or -1.
         */
        public static DownloadStates swigToEnum(int swigValue) {
            DownloadStates[] swigValues = DownloadStates.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for (DownloadStates swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + DownloadStates.class + " with value " + swigValue);
        }

        /**
         * Each constant reads the holder's counter and then bumps it, so DownloadStateNone gets 0
         * and DownloadStateMax gets 4.
         */
        private DownloadStates() {
            this.swigValue = SwigNext.nextValue++;
        }

        private final int swigValue;
        /**
         * The counter sits in a nested class because an enum constructor may not read its own
         * enum's non-constant static fields; this class is initialized on first use, before the
         * first constant is built.
         */
        private static class SwigNext {
            private static int nextValue = 0;
        }
    }

    /**
     * Codes run from 0 to 5 in declaration order, matching ordinals, so swigToEnum takes its index
     * path for every valid code.
     */
    public enum UploadStates {
        UploadStateNone,
        UploadStateTransferring,
        UploadStateProcessing,
        UploadStateComplete,
        UploadStateFailed,
        UploadStateMax;

        public final int swigValue() {
            return swigValue;
        }

        public static UploadStates swigToEnum(int swigValue) {
            UploadStates[] swigValues = UploadStates.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for (UploadStates swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + UploadStates.class + " with value " + swigValue);
        }

        private UploadStates() {
            this.swigValue = SwigNext.nextValue++;
        }

        private final int swigValue;
        private static class SwigNext {
            private static int nextValue = 0;
        }
    }

    /**
     * Each code is a distinct power of two, so they can act as bit positions, but swigToEnum maps
     * only single codes: 8 gives TabName, while a combined value such as 3 throws.
     */
    public enum Properties {
        None(0),
        Index(1),
        Id(2),
        TabOrder(4),
        TabName(8),
        FileName(16),
        FileExtension(32),
        Pages(64),
        Size(128),
        Timestamp(256),
        Thumbnail(512),
        UploadState(1024),
        DownloadState(2048),
        Progress(4096),
        Error(8192);

        public final int swigValue() {
            return swigValue;
        }

        /**
         * Here the index path matches only for 0, 1 and 2: for 4, index 4 holds TabName with code
         * 8, so the scan runs and returns TabOrder.
         */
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
            // Every constant passes an explicit code, so the counter set here never feeds any
            // value.
            SwigNext.nextValue = swigValue + 1;
        }

        private final int swigValue;
        private static class SwigNext {
            private static int nextValue = 0;
        }
    }

    /**
     * ActionNone sets the counter to 1 and the rest count on from it: Upload 1, Download 2, Cancel
     * 3, AddToMeeting 4, RemoveFromMeeting 5, ActionMax 6.
     */
    public enum Action {
        ActionNone(0),
        Upload,
        Download,
        Cancel,
        AddToMeeting,
        RemoveFromMeeting,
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

        private Action() {
            this.swigValue = SwigNext.nextValue++;
        }

        /**
         * An explicit code also resets the counter to code + 1, which is what makes the constants
         * after ActionNone start at 1.
         */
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
     * The true flag is ignored by SWIGTYPE_p_CString's constructor, so the returned wrapper
     * records no ownership and has no method to free the handle; the same holds for the other
     * handle-returning methods here.
     */
    public SWIGTYPE_p_CString getId() {
        return new SWIGTYPE_p_CString(contentLockerJNI.IContentItem_getId(cPtr, this), true);
    }

    public SWIGTYPE_p_CString getPages() {
        return new SWIGTYPE_p_CString(contentLockerJNI.IContentItem_getPages(cPtr, this), true);
    }

    public int getProgress() {
        return contentLockerJNI.IContentItem_getProgress(cPtr, this);
    }

    public SWIGTYPE_p_CString getFileExtension() {
        return new SWIGTYPE_p_CString(contentLockerJNI.IContentItem_getFileExtension(cPtr, this), true);
    }

    /**
     * The native code goes through swigToEnum, so a code outside 0 to 4 surfaces here as
     * IllegalArgumentException.
     */
    public DownloadStates getDownloadState() {
        return DownloadStates.swigToEnum(contentLockerJNI.IContentItem_getDownloadState(cPtr, this));
    }

    /**
     * As with getDownloadState, any code outside 0 to 5 throws IllegalArgumentException.
     */
    public UploadStates getUploadState() {
        return UploadStates.swigToEnum(contentLockerJNI.IContentItem_getUploadState(cPtr, this));
    }

    public SWIGTYPE_p_time_t getTimestamp() {
        return new SWIGTYPE_p_time_t(contentLockerJNI.IContentItem_getTimestamp(cPtr, this), true);
    }

    public int getIndex() {
        return contentLockerJNI.IContentItem_getIndex(cPtr, this);
    }

    public SWIGTYPE_p_CString getThumbnail() {
        return new SWIGTYPE_p_CString(contentLockerJNI.IContentItem_getThumbnail(cPtr, this), true);
    }

    public SWIGTYPE_p_CString getFileName() {
        return new SWIGTYPE_p_CString(contentLockerJNI.IContentItem_getFileName(cPtr, this), true);
    }

    public int getSize() {
        return contentLockerJNI.IContentItem_getSize(cPtr, this);
    }

    public SWIGTYPE_p_ErrorCode getErrorCode() {
        return new SWIGTYPE_p_ErrorCode(contentLockerJNI.IContentItem_getErrorCode(cPtr, this), true);
    }

    public SWIGTYPE_p_CString getTabName() {
        return new SWIGTYPE_p_CString(contentLockerJNI.IContentItem_getTabName(cPtr, this), true);
    }

    /**
     * Each string is passed as its handle, and a null argument crosses as 0 because of getCPtr.
     */
    public SWIGTYPE_p_ErrorCode upload(SWIGTYPE_p_CString filePath, SWIGTYPE_p_CString fileName, SWIGTYPE_p_CString tabName) {
        return new SWIGTYPE_p_ErrorCode(contentLockerJNI.IContentItem_upload(cPtr, this, SWIGTYPE_p_CString.getCPtr(filePath), SWIGTYPE_p_CString.getCPtr(fileName), SWIGTYPE_p_CString.getCPtr(tabName)), true);
    }

    public SWIGTYPE_p_ErrorCode download(SWIGTYPE_p_CString filePath) {
        return new SWIGTYPE_p_ErrorCode(contentLockerJNI.IContentItem_download(cPtr, this, SWIGTYPE_p_CString.getCPtr(filePath)), true);
    }

    public SWIGTYPE_p_ErrorCode cancel() {
        return new SWIGTYPE_p_ErrorCode(contentLockerJNI.IContentItem_cancel(cPtr, this), true);
    }

    public SWIGTYPE_p_ErrorCode addToMeeting(SWIGTYPE_p_CString meetingId) {
        return new SWIGTYPE_p_ErrorCode(contentLockerJNI.IContentItem_addToMeeting(cPtr, this, SWIGTYPE_p_CString.getCPtr(meetingId)), true);
    }

    public SWIGTYPE_p_ErrorCode removeFromMeeting(SWIGTYPE_p_CString meetingId) {
        return new SWIGTYPE_p_ErrorCode(contentLockerJNI.IContentItem_removeFromMeeting(cPtr, this, SWIGTYPE_p_CString.getCPtr(meetingId)), true);
    }

    public SWIGTYPE_p_CString getTabOrder() {
        return new SWIGTYPE_p_CString(contentLockerJNI.IContentItem_getTabOrder(cPtr, this), true);
    }

    /**
     * Returns nothing; the only data exchanged is through the list handle, which becomes 0 if list
     * is null.
     */
    public void getMeetings(SWIGTYPE_p_std__listT_CString_t list) {
        contentLockerJNI.IContentItem_getMeetings(cPtr, this, SWIGTYPE_p_std__listT_CString_t.getCPtr(list));
    }

    /**
     * action must not be null, since swigValue() is called on it before the native call; errorCode
     * may be null and then crosses as 0.
     */
    public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode errorCode) {
        return contentLockerJNI.IContentItem_isActionAvailable(cPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(errorCode));
    }

    /**
     * Synchronized so that concurrent callers, including the finalizer, release the handle only
     * once; afterwards every other method passes 0 as its handle.
     */
    public synchronized void delete() {
        if (cPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                contentLockerJNI.delete_IContentItem(cPtr);
            }
            // Cleared even when not owned, so a borrowed handle is dropped without being freed.
            cPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        // Runs delete() when the object is collected: owned native memory is released if delete()
        // was not called earlier, and nothing happens if it was.
        delete();
    }
}
