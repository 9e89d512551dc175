/*
 * Wraps the native meetings manager, forwarding every call to meetingsJNI with its native address
 * and the wrapper itself. Arguments that are wrappers are passed as their native addresses, so
 * null arguments arrive as zero. Enum arguments are passed as their numeric swigValue. Results
 * come back in one of three ways: as a boolean or int, as a new owning SWIGTYPE_p_ErrorCode, or
 * through a result object passed in by address. Ownership and release follow the same pattern as
 * the other wrappers: delete frees once if owned and zeroes the address, and finalize calls
 * delete.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IMeetingsManager {
	/**
	 * Native address of the manager; zero after delete, after which every call passes zero.
	 */
	private transient long nativePointer;
	protected transient boolean swigCMemOwn;

	protected IMeetingsManager(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		nativePointer = cPtr;
	}

	protected static long getCPtr(IMeetingsManager obj) {
		return (obj == null) ? 0 : obj.nativePointer;
	}

	public boolean areMeetingParametersOverridden(SWIGTYPE_p_CString meetingId) {
		return meetingsJNI.IMeetingsManager_areMeetingParametersOverridden(nativePointer, this, SWIGTYPE_p_CString.getCPtr(meetingId));
	}

	public SWIGTYPE_p_ErrorCode closeGreenRoom() {
		return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeetingsManager_closeGreenRoom(nativePointer, this), true);
	}

	public SWIGTYPE_p_ErrorCode createNoteItem(SWIGTYPE_p_CRefCountPtrT_INoteItem_t noteItem) {
		return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeetingsManager_createNoteItem(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_INoteItem_t.getCPtr(noteItem)), true);
	}

	/**
	 * Synchronized so that delete and finalize on different threads cannot both free the native
	 * manager.
	 */
	public synchronized void delete() {
		if (nativePointer != 0) {
			if (swigCMemOwn) {
				// Cleared before the native free, so a second call cannot free it again.
				swigCMemOwn = false;
				meetingsJNI.delete_IMeetingsManager(nativePointer);
			}
			nativePointer = 0;
		}
	}

	public void fetchAudioPermissions(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioPermissions_t callback) {
		// Returns nothing; the callback is passed only as its native address.
		meetingsJNI.IMeetingsManager_fetchAudioPermissions(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioPermissions_t.getCPtr(callback));
	}

	@Override
	protected void finalize() {
		delete();
	}

	public boolean findActiveMeetingById(SWIGTYPE_p_CString meetingId, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMeeting_t pResult) {
		// The boolean comes straight from the native call; pResult is handed over by address and
		// is not read back on the Java side.
		return meetingsJNI.IMeetingsManager_findActiveMeetingById(nativePointer, this, SWIGTYPE_p_CString.getCPtr(meetingId), SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMeeting_t.getCPtr(pResult));
	}

	public void getActiveMeeting(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMeeting_t pResult) {
		// Nothing is returned here; the native call receives pResult's address, which is zero if
		// pResult is null.
		meetingsJNI.IMeetingsManager_getActiveMeeting(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMeeting_t.getCPtr(pResult));
	}

	public void getActiveMeetings(SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IMeeting_t_t pResult) {
		meetingsJNI.IMeetingsManager_getActiveMeetings(nativePointer, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IMeeting_t_t.getCPtr(pResult));
	}

	public void getMeetings(SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IMeeting_t_t pResult) {
		meetingsJNI.IMeetingsManager_getMeetings(nativePointer, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IMeeting_t_t.getCPtr(pResult));
	}

	public int getVideoResolution() {
		// The int is passed through unchanged from the native call, with no mapping to an enum.
		return meetingsJNI.IMeetingsManager_getVideoResolution(nativePointer, this);
	}

	public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode errorCode) {
		return meetingsJNI.IMeetingsManager_isActionAvailable(nativePointer, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(errorCode));
	}

	public SWIGTYPE_p_ErrorCode joinMeeting(SWIGTYPE_p_CString meetingId, boolean isVideoEnabled, boolean isVideoOn, SWIGTYPE_p_CString displayName, boolean isPIDEntered, IMeeting.JoinMode pinResult, SWIGTYPE_p_CString meetingOriginationStats) {
		// pinResult.swigValue() is evaluated before the native call, so a null pinResult throws
		// NullPointerException. The three string wrappers may be null and then arrive as zero.
		return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeetingsManager_joinMeeting(nativePointer, this, SWIGTYPE_p_CString.getCPtr(meetingId), isVideoEnabled, isVideoOn, SWIGTYPE_p_CString.getCPtr(displayName), isPIDEntered, pinResult.swigValue(), SWIGTYPE_p_CString.getCPtr(meetingOriginationStats)), true);
	}

	public SWIGTYPE_p_ErrorCode joinMeetingWithInvite(SWIGTYPE_p_CString meetingId, boolean isVideoEnabled, boolean isVideoOn, SWIGTYPE_p_CString displayName, boolean isPIDEntered, IMeeting.JoinMode pinResult, SWIGTYPE_p_CString meetingOriginationStats, SWIGTYPE_p_CRefCountPtrT_IContact_t contact) {
		// Takes the same arguments as joinMeeting plus the contact's native address, with the same
		// NullPointerException if pinResult is null.
		return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeetingsManager_joinMeetingWithInvite(nativePointer, this, SWIGTYPE_p_CString.getCPtr(meetingId), isVideoEnabled, isVideoOn, SWIGTYPE_p_CString.getCPtr(displayName), isPIDEntered, pinResult.swigValue(), SWIGTYPE_p_CString.getCPtr(meetingOriginationStats), SWIGTYPE_p_CRefCountPtrT_IContact_t.getCPtr(contact)), true);
	}

	public SWIGTYPE_p_ErrorCode openGreenRoom(SWIGTYPE_p_CString meetingId) {
		return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeetingsManager_openGreenRoom(nativePointer, this, SWIGTYPE_p_CString.getCPtr(meetingId)), true);
	}

	public void overrideMeetingParameters(SWIGTYPE_p_CString meetingId, boolean allowAudio, boolean allowVideo, boolean allowScreenShare, SWIGTYPE_p_CString tagsOctetStream) {
		// Returns nothing, so the result of the native call is not visible here.
		meetingsJNI.IMeetingsManager_overrideMeetingParameters(nativePointer, this, SWIGTYPE_p_CString.getCPtr(meetingId), allowAudio, allowVideo, allowScreenShare, SWIGTYPE_p_CString.getCPtr(tagsOctetStream));
	}

	public void setVideoResolution(int pResult) {
		// The int is forwarded without any range check on the Java side.
		meetingsJNI.IMeetingsManager_setVideoResolution(nativePointer, this, pResult);
	}

	public SWIGTYPE_p_ErrorCode validateMeeting(SWIGTYPE_p_CString meetingId) {
		return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeetingsManager_validateMeeting(nativePointer, this, SWIGTYPE_p_CString.getCPtr(meetingId)), true);
	}

	/**
	 * ActionNone is fixed at 0 and the rest count upward: StartNewMeeting 1, JoinMeeting 2,
	 * ValidateMeeting 3, OpenGreenRoom 4, CloseGreenRoom 5, ActionMax 6.
	 */
	public enum Action {
		ActionNone(0L),
		StartNewMeeting,
		JoinMeeting,
		ValidateMeeting,
		OpenGreenRoom,
		CloseGreenRoom,
		ActionMax;

		private final long swigValue;

		Action() {
			// Takes the current counter value and then increments it for the next implicit member.
			this.swigValue = SwigNext.next++;
		}

		Action(long swigValue) {
			this.swigValue = swigValue;
			SwigNext.next = swigValue + 1L;
		}

		/**
		 * Linear scan over every member; a value not declared here throws
		 * IllegalArgumentException.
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
	 * All values are explicit: None 0, DownloadingMeetings 2, InstantMeeting 4, VideoResolution 8.
	 * No member has value 1, so swigToEnum(1) throws, as does any combined mask such as 6.
	 */
	public enum Properties {
		None(0L),
		DownloadingMeetings(2L),
		InstantMeeting(4L),
		VideoResolution(8L);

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
