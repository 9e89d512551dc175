/*
 * Wraps a native meeting content item behind a Java object that holds the item's native address
 * and a flag saying whether this wrapper owns it. Each accessor passes that address and the
 * wrapper itself to a static native method in meetingsJNI. A returned address is wrapped in a new
 * SWIGTYPE_p_CString or SWIGTYPE_p_ErrorCode created with ownership true, and a returned number is
 * mapped to a nested enum through swigToEnum. delete frees the native object at most once, and
 * only when owned. finalize calls delete, and any call after delete passes address zero to the
 * native side.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IMeetingContentItem {
	/**
	 * Native address of the item; delete sets it to zero whether or not this wrapper owned the
	 * memory.
	 */
	private transient long nativePointer;
	/**
	 * When true, delete must free the native object. delete clears the flag before freeing, so a
	 * second call cannot free the object again.
	 */
	protected transient boolean swigCMemOwn;

	protected IMeetingContentItem(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		nativePointer = cPtr;
	}

	protected static long getCPtr(IMeetingContentItem obj) {
		// A null wrapper maps to address zero instead of throwing, so it can be handed straight to
		// a native call.
		return (obj == null) ? 0 : obj.nativePointer;
	}

	public SWIGTYPE_p_ErrorCode addEditMarkup(SWIGTYPE_p_CString parameters) {
		// The parameters wrapper is passed by address, so a null parameters becomes zero. The
		// returned error code wrapper is created with ownership true and is responsible for its
		// own native memory.
		return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeetingContentItem_addEditMarkup(nativePointer, this, SWIGTYPE_p_CString.getCPtr(parameters)), true);
	}

	public SWIGTYPE_p_ErrorCode cancel() {
		return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeetingContentItem_cancel(nativePointer, this), true);
	}

	/**
	 * Synchronized so that an explicit delete and finalize running on different threads cannot
	 * both reach the native free.
	 */
	public synchronized void delete() {
		if (nativePointer != 0) {
			if (swigCMemOwn) {
				// Cleared before the native call, so a re-entrant or repeated delete sees the
				// wrapper as no longer owning.
				swigCMemOwn = false;
				meetingsJNI.delete_IMeetingContentItem(nativePointer);
			}
			// Zeroed even when not owned, so later accessor calls pass zero instead of an address
			// this wrapper no longer manages.
			nativePointer = 0;
		}
	}

	public SWIGTYPE_p_ErrorCode deleteMarkup(SWIGTYPE_p_CString parameters) {
		return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeetingContentItem_deleteMarkup(nativePointer, this, SWIGTYPE_p_CString.getCPtr(parameters)), true);
	}

	@Override
	protected void finalize() {
		// Runs when the collector reclaims the wrapper; an earlier explicit delete makes this a
		// no-op because the address is already zero.
		delete();
	}

	public DownloadStates getDownloadState() {
		// swigToEnum throws IllegalArgumentException if the native side returns a number with no
		// matching DownloadStates member.
		return DownloadStates.swigToEnum(meetingsJNI.IMeetingContentItem_getDownloadState(nativePointer, this));
	}

	public SWIGTYPE_p_ErrorCode getErrorCode() {
		return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeetingContentItem_getErrorCode(nativePointer, this), true);
	}

	public SWIGTYPE_p_CString getFileName() {
		return new SWIGTYPE_p_CString(meetingsJNI.IMeetingContentItem_getFileName(nativePointer, this), true);
	}

	public SWIGTYPE_p_CString getId() {
		return new SWIGTYPE_p_CString(meetingsJNI.IMeetingContentItem_getId(nativePointer, this), true);
	}

	public SWIGTYPE_p_CString getInitialMarkup() {
		return new SWIGTYPE_p_CString(meetingsJNI.IMeetingContentItem_getInitialMarkup(nativePointer, this), true);
	}

	public SWIGTYPE_p_CString getInitializationString() {
		return new SWIGTYPE_p_CString(meetingsJNI.IMeetingContentItem_getInitializationString(nativePointer, this), true);
	}

	public boolean getIsInitialized() {
		return meetingsJNI.IMeetingContentItem_getIsInitialized(nativePointer, this);
	}

	public int getProgress() {
		return meetingsJNI.IMeetingContentItem_getProgress(nativePointer, this);
	}

	public int getSize() {
		return meetingsJNI.IMeetingContentItem_getSize(nativePointer, this);
	}

	public SWIGTYPE_p_CString getTabName() {
		return new SWIGTYPE_p_CString(meetingsJNI.IMeetingContentItem_getTabName(nativePointer, this), true);
	}

	public int getTabOrder() {
		return meetingsJNI.IMeetingContentItem_getTabOrder(nativePointer, this);
	}

	public SWIGTYPE_p_CString getType() {
		return new SWIGTYPE_p_CString(meetingsJNI.IMeetingContentItem_getType(nativePointer, this), true);
	}

	public UploadStates getUploadState() {
		return UploadStates.swigToEnum(meetingsJNI.IMeetingContentItem_getUploadState(nativePointer, this));
	}

	public SWIGTYPE_p_CString getUrl() {
		return new SWIGTYPE_p_CString(meetingsJNI.IMeetingContentItem_getUrl(nativePointer, this), true);
	}

	public void getVCards(SWIGTYPE_p_std__vectorT_CString_t vCardList) {
		// Nothing is returned; the native call receives only the vector's address, which is zero
		// if vCardList is null.
		meetingsJNI.IMeetingContentItem_getVCards(nativePointer, this, SWIGTYPE_p_std__vectorT_CString_t.getCPtr(vCardList));
	}

	public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode errorCode) {
		// A null action throws NullPointerException before the native call. The errorCode wrapper
		// is passed by address, so null becomes zero.
		return meetingsJNI.IMeetingContentItem_isActionAvailable(nativePointer, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(errorCode));
	}

	public SWIGTYPE_p_ErrorCode sendVCard(SWIGTYPE_p_CString vCard) {
		return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeetingContentItem_sendVCard(nativePointer, this, SWIGTYPE_p_CString.getCPtr(vCard)), true);
	}

	/**
	 * ActionNone is fixed at 0, and each later member takes the next counter value: SendVCard 1,
	 * AddEditMarkup 2, DeleteMarkup 3, Cancel 4, ActionMax 5.
	 */
	public enum Action {
		ActionNone(0L),
		SendVCard,
		AddEditMarkup,
		DeleteMarkup,
		Cancel,
		ActionMax;

		private final long swigValue;

		Action() {
			// Reads the counter and then increments it, so consecutive implicit members get
			// consecutive values.
			this.swigValue = SwigNext.next++;
		}

		Action(long swigValue) {
			this.swigValue = swigValue;
			// Sets the counter one past the explicit value, so the next implicit member continues
			// from there.
			SwigNext.next = swigValue + 1L;
		}

		/**
		 * Linear search over every member; an unknown value throws instead of returning null.
		 */
		public static Action swigToEnum(long swigValue) {
			for (Action swigEnum : values()) {
				if (swigEnum.swigValue == swigValue) {
					return swigEnum;
				}
			}
			throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
		}

		public final long swigValue() {
			return swigValue;
		}

		// Value given to the next member declared without an explicit one
		private static class SwigNext {
			private static long next;
		}
	}

	/**
	 * No member has an explicit value, so numbering starts at the counter's default of 0:
	 * DownloadStateNone 0, DownloadStateTransferring 1, DownloadStateComplete 2,
	 * DownloadStateFailed 3, DownloadStateMax 4.
	 */
	public enum DownloadStates {
		DownloadStateNone,
		DownloadStateTransferring,
		DownloadStateComplete,
		DownloadStateFailed,
		DownloadStateMax;

		/**
		 * The initializer runs once per constant, in declaration order, which is what makes the
		 * numbering sequential.
		 */
		private final long swigValue = SwigNext.next++;

		public static DownloadStates swigToEnum(long swigValue) {
			for (DownloadStates swigEnum : values()) {
				if (swigEnum.swigValue == swigValue) {
					return swigEnum;
				}
			}
			throw new IllegalArgumentException("No enum " + DownloadStates.class + " with value " + swigValue);
		}

		public final long swigValue() {
			return swigValue;
		}

		// Value given to the next member declared without an explicit one
		private static class SwigNext {
			private static long next;
		}
	}

	/**
	 * Values are single bits, from 1 up to 4096, with None as 0. swigToEnum matches exact values
	 * only, so a combined mask such as Id plus TabName, which is 3, throws
	 * IllegalArgumentException.
	 */
	public enum Properties {
		None(0L),
		Id(1L),
		TabOrder(2L),
		TabName(4L),
		FileName(8L),
		Size(16L),
		Type(32L),
		Url(64L),
		InitialMarkup(128L),
		IsInitialized(256L),
		UploadState(512L),
		DownloadState(1024L),
		Progress(2048L),
		Error(4096L);

		private final long swigValue;

		Properties(long swigValue) {
			this.swigValue = swigValue;
			SwigNext.next = swigValue + 1L;
		}

		public static Properties swigToEnum(long swigValue) {
			for (Properties swigEnum : values()) {
				if (swigEnum.swigValue == swigValue) {
					return swigEnum;
				}
			}
			throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
		}

		public final long swigValue() {
			return swigValue;
		}

		// Value given to the next member declared without an explicit one
		private static class SwigNext {
			private static long next;
		}
	}

	/**
	 * All values come from the counter, starting at 0: UploadStateNone 0, UploadStateTransferring
	 * 1, UploadStateProcessing 2, UploadStateComplete 3, UploadStateFailed 4, UploadStateMax 5.
	 */
	public enum UploadStates {
		UploadStateNone,
		UploadStateTransferring,
		UploadStateProcessing,
		UploadStateComplete,
		UploadStateFailed,
		UploadStateMax;

		private final long swigValue = SwigNext.next++;

		public static UploadStates swigToEnum(long swigValue) {
			for (UploadStates swigEnum : values()) {
				if (swigEnum.swigValue == swigValue) {
					return swigEnum;
				}
			}
			throw new IllegalArgumentException("No enum " + UploadStates.class + " with value " + swigValue);
		}

		public final long swigValue() {
			return swigValue;
		}

		// Value given to the next member declared without an explicit one
		private static class SwigNext {
			private static long next;
		}
	}
}
