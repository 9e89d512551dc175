/*
 * Wraps one alert that Java knows only by the long handle cPtr, and passes each query and action
 * to alertsJNI together with that handle. Text values, error codes and action results come back as
 * new handle wrappers. Ids, types, dismiss actions and visibility come back as ints, which the
 * nested enums' swigToEnum turns into constants. The handle is released at most once, by delete or
 * by finalize, and only when this wrapper owns it. After that, cPtr is 0.
 */
package com.valrivio.fuzemeeting.jni.alerts;

public class IAlert {
	/**
	 * Handle to the wrapped alert; 0 means there is none, either from construction with 0 or after
	 * delete. It is transient, so serialization does not copy it.
	 */
	private transient long cPtr;
	/**
	 * True only while this wrapper is responsible for releasing the handle. delete clears it
	 * before the release call, so a later delete or finalize cannot release the same handle twice.
	 */
	protected transient boolean swigCMemOwn;

	/**
	 * Protected, so instances come from this package or subclasses that already hold a handle.
	 * cMemoryOwn decides whether delete will release it.
	 */
	protected IAlert(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		this.cPtr = cPtr;
	}

	/**
	 * Lets other wrappers pass an alert across as a raw handle; a null alert becomes handle 0.
	 */
	protected static long getCPtr(IAlert obj) {
		return (obj == null) ? 0 : obj.cPtr;
	}

	/**
	 * Synchronized so that a delete call and the finalizer cannot both see a nonzero cPtr and
	 * release it twice. When the wrapper does not own the handle, it is only forgotten, never
	 * released.
	 */
	public synchronized void delete() {
		if (cPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				alertsJNI.delete_IAlert(cPtr);
			}
			// Zeroed in both branches, so every method called after delete passes handle 0 to
			// alertsJNI.
			cPtr = 0;
		}
	}

	public void dismiss() {
		alertsJNI.IAlert_dismiss(cPtr, this);
	}

	/**
	 * Each call builds a new SWIGTYPE_p_ErrorCode around the returned handle. The constructor
	 * ignores the true flag, so nothing here ties that handle's lifetime to this alert.
	 */
	public SWIGTYPE_p_ErrorCode doAction1() {
		return new SWIGTYPE_p_ErrorCode(alertsJNI.IAlert_doAction1(cPtr, this), true);
	}

	public SWIGTYPE_p_ErrorCode doAction2() {
		return new SWIGTYPE_p_ErrorCode(alertsJNI.IAlert_doAction2(cPtr, this), true);
	}

	public SWIGTYPE_p_ErrorCode doAction3() {
		return new SWIGTYPE_p_ErrorCode(alertsJNI.IAlert_doAction3(cPtr, this), true);
	}

	public SWIGTYPE_p_ErrorCode doActionContents() {
		return new SWIGTYPE_p_ErrorCode(alertsJNI.IAlert_doActionContents(cPtr, this), true);
	}

	/**
	 * Runs delete when the garbage collector reclaims the wrapper, so an owned handle is released
	 * even if no caller ever called delete.
	 */
	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * This getter and the other CString getters return a fresh wrapper on every call, so two calls
	 * give two distinct Java objects even when the handles are equal.
	 */
	public SWIGTYPE_p_CString getAlertDescription() {
		return new SWIGTYPE_p_CString(alertsJNI.IAlert_getAlertDescription(cPtr, this), true);
	}

	public SWIGTYPE_p_CString getButton1() {
		return new SWIGTYPE_p_CString(alertsJNI.IAlert_getButton1(cPtr, this), true);
	}

	public SWIGTYPE_p_CString getButton2() {
		return new SWIGTYPE_p_CString(alertsJNI.IAlert_getButton2(cPtr, this), true);
	}

	public SWIGTYPE_p_CString getButton3() {
		return new SWIGTYPE_p_CString(alertsJNI.IAlert_getButton3(cPtr, this), true);
	}

	public boolean getCanDismissNow() {
		return alertsJNI.IAlert_getCanDismissNow(cPtr, this);
	}

	/**
	 * Action.swigToEnum throws IllegalArgumentException if alertsJNI returns an int that matches
	 * no Action constant; getId, getType and getVisibilityMask behave the same way with their own
	 * enums.
	 */
	public Action getDismissAction() {
		return Action.swigToEnum(alertsJNI.IAlert_getDismissAction(cPtr, this));
	}

	public boolean getDismissWhenPossible() {
		return alertsJNI.IAlert_getDismissWhenPossible(cPtr, this);
	}

	public AlertId getId() {
		return AlertId.swigToEnum(alertsJNI.IAlert_getId(cPtr, this));
	}

	public SWIGTYPE_p_CString getParam1() {
		return new SWIGTYPE_p_CString(alertsJNI.IAlert_getParam1(cPtr, this), true);
	}

	public SWIGTYPE_p_CString getParam2() {
		return new SWIGTYPE_p_CString(alertsJNI.IAlert_getParam2(cPtr, this), true);
	}

	public SWIGTYPE_p_CString getParam3() {
		return new SWIGTYPE_p_CString(alertsJNI.IAlert_getParam3(cPtr, this), true);
	}

	public SWIGTYPE_p_CString getTimestamp() {
		return new SWIGTYPE_p_CString(alertsJNI.IAlert_getTimestamp(cPtr, this), true);
	}

	public SWIGTYPE_p_CString getTitle() {
		return new SWIGTYPE_p_CString(alertsJNI.IAlert_getTitle(cPtr, this), true);
	}

	public AlertType getType() {
		return AlertType.swigToEnum(alertsJNI.IAlert_getType(cPtr, this));
	}

	public SWIGTYPE_p_CString getUniqueId() {
		return new SWIGTYPE_p_CString(alertsJNI.IAlert_getUniqueId(cPtr, this), true);
	}

	/**
	 * The result must be one of 1, 2 or 3; 3 equals 1 and 2 combined, and any other value, 0
	 * included, throws.
	 */
	public AlertVisible getVisibilityMask() {
		return AlertVisible.swigToEnum(alertsJNI.IAlert_getVisibilityMask(cPtr, this));
	}

	public boolean hasTimeout() {
		return alertsJNI.IAlert_hasTimeout(cPtr, this);
	}

	/**
	 * theAction is passed by its swigValue, so a null action throws NullPointerException here. A
	 * null error is passed as handle 0.
	 */
	public boolean isActionAvailable(Action theAction, SWIGTYPE_p_ErrorCode error) {
		return alertsJNI.IAlert_isActionAvailable(cPtr, this, theAction.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(error));
	}

	public void setCanDismissNow(boolean bDismissNow) {
		alertsJNI.IAlert_setCanDismissNow(cPtr, this, bDismissNow);
	}

	public void setDismissWhenPossible(boolean bDismissWhenPossible) {
		alertsJNI.IAlert_setDismissWhenPossible(cPtr, this, bDismissWhenPossible);
	}

	/**
	 * Numbering starts explicitly at 0; each constant without an argument then takes the next
	 * counter value. So Action1 is 1, Timeout 4, Contents 5 and ActionMax 6.
	 */
	public static enum Action {
		ActionNone(0),
		Action1,
		Action2,
		Action3,
		Timeout,
		Contents,
		ActionMax;

		public final int swigValue() {
			return swigValue;
		}

		/**
		 * Tries the constant at index swigValue first, which hits whenever values equal
		 * declaration positions, as they do for every Action. Otherwise it scans all constants. An
		 * unmatched value, such as 7 or -1, throws IllegalArgumentException.
		 */
		public static Action swigToEnum(int swigValue) {
			Action[] swigValues = Action.class.getEnumConstants();
			if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
				return swigValues[swigValue];
			for (Action swigEnum : swigValues) {
				if (swigEnum.swigValue == swigValue) {
					return swigEnum;
				}
			}
			throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
		}

		/**
		 * Java runs enum constructors in declaration order, so the counter hands out consecutive
		 * values after the last explicit one.
		 */
		private Action() {
			swigValue = SwigNext.nextSwigValue++;
		}

		/**
		 * Resets the counter so the constants that follow continue from swigValue plus 1.
		 */
		private Action(int swigValue) {
			this.swigValue = swigValue;
			SwigNext.nextSwigValue = swigValue + 1;
		}

		private final int swigValue;

		/**
		 * The counter sits in a nested class because an enum constructor may not read the enum's
		 * own non-constant static fields. Its static state is ready before the first constant is
		 * built.
		 */
		private static class SwigNext {
			private static int nextSwigValue = 0;
		}
	}

	/**
	 * Numbered 0 to 2 by the counter alone; no constructor takes an explicit value.
	 */
	public static enum AlertHideType {
		AlertHideTypeTransient,
		AlertHideTypeTransientActionable,
		AlertHideTypeActionable;

		public final int swigValue() {
			return swigValue;
		}

		public static AlertHideType swigToEnum(int swigValue) {
			AlertHideType[] swigValues = AlertHideType.class.getEnumConstants();
			if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
				return swigValues[swigValue];
			for (AlertHideType swigEnum : swigValues) {
				if (swigEnum.swigValue == swigValue) {
					return swigEnum;
				}
			}
			throw new IllegalArgumentException("No enum " + AlertHideType.class + " with value " + swigValue);
		}

		private AlertHideType() {
			swigValue = SwigNext.nextSwigValue++;
		}

		private final int swigValue;

		private static class SwigNext {
			private static int nextSwigValue = 0;
		}
	}

	/**
	 * All 128 constants are numbered by the counter, from AlertIDUnknown at 0 to AlertIDMax at
	 * 127. Inserting a constant shifts every later value, and the ints exchanged with alertsJNI
	 * would then map to different constants.
	 */
	public static enum AlertId {
		AlertIDUnknown,
		AlertIDActiveMeetingRejoin,
		AlertIDFileUploadSuccess,
		AlertIDFileUploadFailed,
		AlertIDFileUploadFailedUnsupportedFileType,
		AlertIDFileUploadTooLarge,
		AlertIDInviteByPhoneFailed,
		AlertIDLocalMute,
		AlertIDLocalUnmute,
		AlertIDLocalAttendeeRemoved,
		AlertIDMeetingEndConfirmation,
		AlertIDMeetingDeleted,
		AlertIDMeetingExternalDelete,
		AlertIDMeetingInUseDelete,
		AlertIDMeetingIDInvalid,
		AlertIDMeetingJoinRejected,
		AlertIDMeetingJoinFailed,
		AlertIDMeetingJoinWhileInMeeting,
		AlertIDMeetingScheduled,
		AlertIDMeetingUpdated,
		AlertIDMeetingUpgradeForRecording,
		AlertIDOptionalUpdate,
		AlertIDMeetingHostCannotRecord,
		AlertIDMeetingStartRecordingFailed,
		AlertIDMeetingStopRecordingFailed,
		AlertIDMeetingMuteAllFailed,
		AlertIDParticipantRemove,
		AlertIDProfilePhotoUpdated,
		AlertIDExitMeetingShare,
		AlertIDCameraTurnedOff,
		AlertIDMeetingRecordingStarted,
		AlertIDMeetingRecordingStopped,
		AlertIDFeedbackRequestSucceeded,
		AlertIDFeedbackRequestFailed,
		AlertIDCrashReportRequestSucceeded,
		AlertIDCrashReportRequestFailed,
		AlertIDVideoConferenceJoinFailed,
		AlertIDAudioConferenceJoinFailed,
		AlertIDScreenSharingJoinFailed,
		AlertIDScreenSharingStartFailed,
		AlertIDMeetingLocked,
		AlertIDMeetingUnlocked,
		AlertIDHostRejectJoinRequest,
		AlertIDApplicationNeedsUpdate,
		AlertIDRenameRecordingFailed,
		AlertIDContentShareNow,
		AlertIDRecordingDeleteFailed,
		AlertIDApplicationUpToDate,
		AlertIDSilentUpgradeStarting,
		AlertIDCannotRemoveItemInRecording,
		AlertIDCannotRemoveItemInMeeting,
		AlertIDVideoStreamingFailed,
		AlertIDVideoStreamingFailedNotInFullScreen,
		AlertIDVideoStreamingFailedMaxAttendees,
		AlertIDBadNetworkConditions,
		AlertIDRoomSystemInvite,
		AlertIDRoomSystemJoin,
		AlertIDNeedProxyCredentials,
		AlertIDVideoSenderPaused,
		AlertIDVideoSenderCongested,
		AlertIDVideoSenderCleared,
		AlertIDVideoReceiverRemoteCongested,
		AlertIDVideoReceiverLocalCongested,
		AlertIDRemoteControlRequestDeclined,
		AlertIDRemoteControlRequestGranted,
		AlertIDRemoteControlRequestFailed,
		AlertIDRecordingNotAvailable,
		AlertIDMeetingContentItemLimitReached,
		AlertIDAddContentToMeetingFailed,
		AlertIDPoorAudioStopVideo,
		AlertIDMeetingJoinFailedMaxNumberOfParticipants,
		AlertIDMeetingEnded,
		AlertIDSpeakerIsMuted,
		AlertIDLocalRoleAttendee,
		AlertIDLocalRolePresenter,
		AlertIDParticipantJoinedMeeting,
		AlertIDParticipantExitedMeeting,
		AlertIDParticipantEnterMeetingRequest,
		AlertIDParticipantRaisedFlag,
		AlertIDMeetingRecordingInfoStarted,
		AlertIDMeetingRecordingInfoStopped,
		AlertIDRealTimeMessage,
		AlertIDRemoteControlRequested,
		AlertIDGrantRemoteControlRequestFailed,
		AlertIDRemoteControlActive,
		AlertIDDenyRemoteControlRequestFailed,
		AlertIDRevokeRemoteControlFailed,
		AlertIDExportInProgress,
		AlertIDExportFailed,
		AlertIDExportQuotaReached,
		AlertIDSpacesNotify,
		AlertIDReceivedChatMessage,
		AlertIDReconnectingToFuze,
		AlertIDIncomingCall,
		AlertIDActiveCall,
		AlertIDTransferInProgress,
		AlertIDTransferFailed,
		AlertIDFuzeBackendSigninFailed,
		AlertIDSpringboardNotify,
		AlertIDNeedTelepresenceLicense,
		AlertIDDowngradeNeeded,
		AlertIDMeetingAudioStopped,
		AlertIDMeetingVideoStopped,
		AlertIDMeetingAudioVideoStopped,
		AlertIDDeviceMalfunction,
		AlertIDDeadMicrophone,
		AlertIDDualRegistration,
		AlertIDSecureCall,
		AlertIDUpdateNotAllowed,
		AlertIDCallProtocolFailure,
		AlertIDVideoConferenceStartStreamingFailed,
		AlertIDNoVideoConferenceId,
		AlertIDVideoConferenceNGVConnectFailed,
		AlertIDVideoConferenceNGVTimeoutFromClient,
		AlertIDVideoConferenceNGVTimeoutFromServer,
		AlertIDVideoConferenceNGVSipDisconnectFromClient,
		AlertIDVideoConferenceNGVHubCrashDisconnect,
		AlertIDVideoConferenceNotAuthorized,
		AlertIDVideoConferenceNoRtp,
		AlertIDVideoConferenceNoBandwidthForVideo,
		AlertIDVideoConferenceNoBandwidthForScreenSharing,
		AlertIDVideoConferenceScreenShareNoRtpFromBeginning,
		AlertIDVideoConferenceScreenShareNoRtp,
		AlertIDVideoConferenceScreenSharePoorQualityFromBeginning,
		AlertIDVideoConferenceScreenSharePoorQuality,
		AlertIDScreenSharingCaptureError,
		AlertIDRegistrationRequired,
		AlertIDMax;

		public final int swigValue() {
			return swigValue;
		}

		public static AlertId swigToEnum(int swigValue) {
			AlertId[] swigValues = AlertId.class.getEnumConstants();
			if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
				return swigValues[swigValue];
			for (AlertId swigEnum : swigValues) {
				if (swigEnum.swigValue == swigValue) {
					return swigEnum;
				}
			}
			throw new IllegalArgumentException("No enum " + AlertId.class + " with value " + swigValue);
		}

		private AlertId() {
			swigValue = SwigNext.nextSwigValue++;
		}

		private final int swigValue;

		private static class SwigNext {
			private static int nextSwigValue = 0;
		}
	}

	/**
	 * Counter-numbered 0 to 3, from AlertTypeUnknown to AlertTypeModal.
	 */
	public static enum AlertType {
		AlertTypeUnknown,
		AlertTypeInformational,
		AlertTypeInteractive,
		AlertTypeModal;

		public final int swigValue() {
			return swigValue;
		}

		public static AlertType swigToEnum(int swigValue) {
			AlertType[] swigValues = AlertType.class.getEnumConstants();
			if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
				return swigValues[swigValue];
			for (AlertType swigEnum : swigValues) {
				if (swigEnum.swigValue == swigValue) {
					return swigEnum;
				}
			}
			throw new IllegalArgumentException("No enum " + AlertType.class + " with value " + swigValue);
		}

		private AlertType() {
			swigValue = SwigNext.nextSwigValue++;
		}

		private final int swigValue;

		private static class SwigNext {
			private static int nextSwigValue = 0;
		}
	}

	/**
	 * Values start at 1, so they never equal declaration positions, and lookups go past the index
	 * shortcut.
	 */
	public static enum AlertVisible {
		AlertVisibleInApplication(1),
		AlertVisibleOutOfApplication(2),
		AlertVisibleInAndOutOfApp(3);

		public final int swigValue() {
			return swigValue;
		}

		/**
		 * Example: for 1, index 1 holds AlertVisibleOutOfApplication with value 2, so the check
		 * fails and the scan returns AlertVisibleInApplication. For 0, index 0 holds value 1 and
		 * the scan finds nothing, so it throws.
		 */
		public static AlertVisible swigToEnum(int swigValue) {
			AlertVisible[] swigValues = AlertVisible.class.getEnumConstants();
			if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
				return swigValues[swigValue];
			for (AlertVisible swigEnum : swigValues) {
				if (swigEnum.swigValue == swigValue) {
					return swigEnum;
				}
			}
			throw new IllegalArgumentException("No enum " + AlertVisible.class + " with value " + swigValue);
		}

		/**
		 * Updates the counter although every constant here gives its value explicitly.
		 */
		private AlertVisible(int swigValue) {
			this.swigValue = swigValue;
			SwigNext.nextSwigValue = swigValue + 1;
		}

		private final int swigValue;

		private static class SwigNext {
			private static int nextSwigValue = 0;
		}
	}

	/**
	 * Each constant other than None is a distinct power of two, from 1 to 256, so each occupies
	 * its own bit.
	 */
	public static enum Properties {
		None(0),
		Param1(1),
		Param2(2),
		Param3(4),
		Type(8),
		DismissAction(16),
		Button1(32),
		Button2(64),
		Button3(128),
		Timestamp(256);

		public final int swigValue() {
			return swigValue;
		}

		/**
		 * Example: for 4, index 4 holds Type with value 8, so the scan returns Param3. Combined
		 * bits such as 3, Param1 with Param2, match no constant and throw.
		 */
		public static Properties swigToEnum(int swigValue) {
			Properties[] swigValues = Properties.class.getEnumConstants();
			if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
				return swigValues[swigValue];
			for (Properties swigEnum : swigValues) {
				if (swigEnum.swigValue == swigValue) {
					return swigEnum;
				}
			}
			throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
		}

		private Properties(int swigValue) {
			this.swigValue = swigValue;
			SwigNext.nextSwigValue = swigValue + 1;
		}

		private final int swigValue;

		private static class SwigNext {
			private static int nextSwigValue = 0;
		}
	}
}
