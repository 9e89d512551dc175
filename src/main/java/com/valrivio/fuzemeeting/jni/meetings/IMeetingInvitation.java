/*
 * Wraps a native meeting invitation with three getters, each returning a new SWIGTYPE_p_CString
 * that owns the native result. The lifecycle matches the other wrappers in this package: delete
 * frees the native object once, only if owned, and zeroes the address, and finalize calls delete.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IMeetingInvitation {
	/**
	 * Native address of the invitation; it is zero after delete.
	 */
	private transient long nativePointer;
	protected transient boolean swigCMemOwn;

	protected IMeetingInvitation(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		nativePointer = cPtr;
	}

	protected static long getCPtr(IMeetingInvitation obj) {
		return (obj == null) ? 0 : obj.nativePointer;
	}

	/**
	 * Synchronized so that concurrent delete and finalize calls free the native object at most
	 * once.
	 */
	public synchronized void delete() {
		if (nativePointer != 0) {
			if (swigCMemOwn) {
				// Cleared before freeing, so a repeated call skips the native free.
				swigCMemOwn = false;
				meetingsJNI.delete_IMeetingInvitation(nativePointer);
			}
			nativePointer = 0;
		}
	}

	@Override
	protected void finalize() {
		delete();
	}

	public SWIGTYPE_p_CString getEmailAddress() {
		return new SWIGTYPE_p_CString(meetingsJNI.IMeetingInvitation_getEmailAddress(nativePointer, this), true);
	}

	public SWIGTYPE_p_CString getId() {
		return new SWIGTYPE_p_CString(meetingsJNI.IMeetingInvitation_getId(nativePointer, this), true);
	}

	public SWIGTYPE_p_CString getName() {
		return new SWIGTYPE_p_CString(meetingsJNI.IMeetingInvitation_getName(nativePointer, this), true);
	}

	public enum Action {
		/**
		 * ActionNone, with value 0, is the only member, so swigToEnum accepts only 0 and throws
		 * IllegalArgumentException for any other value.
		 */
		ActionNone(0L);

		private final long swigValue;

		Action(long swigValue) {
			this.swigValue = swigValue;
			SwigNext.next = swigValue + 1L;
		}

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

	public enum Properties {
		/**
		 * Like Action, this enum has the single member None with value 0; any other number passed
		 * to swigToEnum throws.
		 */
		None(0L);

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
}
