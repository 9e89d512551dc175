/*
 * Java entry point to the native application. Its natives take no handle, so all state lives on
 * the native side behind this instance. It covers startup stages, sign-in and stored credentials,
 * service URLs, meeting join and URL processing, crash and support reports, and accessors that
 * wrap native managers (meetings, contacts, content, alerts and others) in their Java classes.
 * Enum results come back as long and are narrowed to int for swigToEnum, while enum arguments are
 * passed as swigValue(). Event subscription is exposed directly as native methods.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.application.IApplication;

public class Application extends EventObjectBase
{
	public native void clearConfiguration();

	private native long clearCachedData(long applicationComponent);

	public long clearCachedData(IApplication.ApplicationComponent applicationComponent)
	{
		// The enum is converted to its SWIG integer value, since the native side only takes a
		// long.
		return this.clearCachedData(applicationComponent.swigValue());
	}

	/**
	 * The nine sounds are matched by position only, so swapped arguments go unnoticed here.
	 */
	public native void pushSounds(String joinSound, String leaveSound, String muteSound, String unmuteSound, String raiseHandSound, String lowerHandSound, String chatSound, String recordingStartSound, String recordingStopSound);

	public native void pushLocalizedString(String key, long stringId);

	public native String fetchFormattedMeeting(String meetingId);

	public native String fetchDialIntoUrlStringForLoggedOut(String meetingId);

	public native String fetchDialIntoUrlStringForLoggedIn(String meetingId);

	public native void shutdownApplication();

	public native long initializeApplication();

	public native long initializeApplicationAfterSIPAudio();

	public native long initializeMeetingsAfterApplication();

	public native long initializeSIPAudio(String sipAddress);

	public native String getUrlToOpenOnMeetingEnd();

	public native void internalJoinMeeting(String keyword, String preferredDisplayName);

	public native String getPendingMeetingId();

	public native String getPendingRejoinMeetingId();

	protected native long getPendingProtocolData();

	/**
	 * Each call wraps the current native pointer in a new ProtocolData; nothing is cached.
	 */
	public ProtocolData getPendingProtocolData_()
	{
		return new ProtocolData(getPendingProtocolData());
	}

	public native long processUrl(String urlString);

	public native void logInfo(String message);

	public native String getAcknowledgementsUrl();

	public native String getBoxUrl();

	public native String getDropBoxUrl();

	public native String getMyAccountUrl();

	public native String getExternalMyAccountUrl();

	public native String getPrivacyPolicyUrl();

	public native String getTermsOfServiceUrl();

	public native String getSpacesUrl();

	public native String getSigninUrl();

	public native String getForgotPasswordUrl();

	public native String getUsername();

	public native void setUsername(String value);

	public native void setPassword(String value);

	public native boolean hasPassword();

	public native boolean getSavePassword();

	public native void setSavePassword(boolean value);

	/**
	 * The environment is a raw long with no enum wrapper, so any value reaches native code.
	 */
	public native void setServerEnvironment(long environment);

	public native void setDisplayName(String value);

	public native String getDisplayName();

	public native String getDownloadsPath();

	/**
	 * Only forwards to the native getter and adds nothing.
	 */
	public String getDownloadsPath_()
	{
		return getDownloadsPath();
	}

	public native String getServer();

	public native long signin();

	public native long signOut();

	public native long signInWithWardenToken(String token, String idType);

	public native String getWardenToken();

	public String getWardenToken_()
	{
		return getWardenToken();
	}

	public native boolean getSkipGreenRoom();

	public native void simulateNativeCrash();

	public native long sendCrashReport(String subject, String message, boolean sendPreference, String email, boolean isAnonymous);

	public native long sendSupportRequest(String problem, String message, String contact, boolean isAnonymous);

	public native void setCitadelOptions(String optionsAsStringFormat1);

	protected native long getSignInState();

	public IApplication.SignInStates getSignInStates()
	{
		// The native long is narrowed to int before the SignInStates lookup.
		return IApplication.SignInStates.swigToEnum((int)getSignInState());
	}

	protected native long getSignInType();

	public IApplication.SignInTypes getSignInTypes()
	{
		return IApplication.SignInTypes.swigToEnum((int)getSignInType());
	}

	private native long getMedusaManager();

	public MedusaManager getMedusaManager_()
	{
		// These accessors build a new wrapper on every call, so two calls give distinct Java
		// objects for the same native manager; == does not show that two of them refer to the same
		// manager.
		return new MedusaManager(getMedusaManager());
	}

	protected native long getConversationsManager();

	public ConversationsManager getConversationsManager_()
	{
		return new ConversationsManager(getConversationsManager());
	}

	protected native long getMeetingsManager();

	public MeetingsManager getMeetingsManager_()
	{
		return new MeetingsManager(getMeetingsManager());
	}

	protected native long getContentManager();

	public ContentManager getContentManager_()
	{
		return new ContentManager(getContentManager());
	}

	protected native long getContactsManager();

	public ContactsManager getContactsManager_()
	{
		return new ContactsManager(getContactsManager());
	}

	protected native long getPreferences();

	public Preferences getPreferences_()
	{
		return new Preferences(getPreferences());
	}

	protected native long getNotificationManager();

	public NotificationManager getNotificationManager_()
	{
		return new NotificationManager(getNotificationManager());
	}

	protected native long getAnalyticsManager();

	public AnalyticsManager getAnalyticsManager_()
	{
		return new AnalyticsManager(getAnalyticsManager());
	}

	protected native long getAlertsManager();

	public AlertsManager getAlertsManager_()
	{
		return new AlertsManager(getAlertsManager());
	}

	protected native long getMeetingWithId(String meetingId);

	protected native long getNetworkReachability();

	public IApplication.NetworkStatus getNetworkReachability_()
	{
		// The reachability code is narrowed to int and mapped to NetworkStatus.
		return IApplication.NetworkStatus.swigToEnum((int)getNetworkReachability());
	}

	/**
	 * Declared public native, which widens the base's protected access, so callers can unsubscribe
	 * directly with an id from subscribeForEvents_.
	 */
	@Override
	public native void unsubscribeForEvents(long subId);

	public native long subscribeForEvents_(EventSink onEvent);

	@Override
	protected long subscribeForEvents_(EventSink onEvent, Object sender)
	{
		// The hook from EventObjectBase drops the sender and defers to the public native overload.
		return subscribeForEvents_(onEvent);
	}
}
