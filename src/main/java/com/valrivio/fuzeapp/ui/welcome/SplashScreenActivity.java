/*
 * The launch activity that decides where the app goes next and then finishes itself. onCreate
 * inflates the layout, binds the logo view, registers on the event bus and routes. A signed-out
 * user either joins a meeting from the intent or sees the logo and, after SPLASH_DELAY, the login
 * wizard. A signed-in user goes to the emergency wizard or the phone number wizard if that setup
 * is still pending, and otherwise to the main screen. The bus registration is removed in
 * onDestroy.
 */
package com.valrivio.fuzeapp.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.base.activities.PresenceAwareActivity;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingObject;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;

public final class SplashScreenActivity extends PresenceAwareActivity
{
	/**
	 * Filled in by ButterKnife.bind in onCreate; the field is used only by showLogo.
	 */
	@BindView(R.id.splash_logo)
	AppCompatImageView mSplashLogo;

	// Time in milliseconds to delay wizard screen.
	public static final int SPLASH_DELAY = 1500;

	/**
	 * The checks run in priority order and the first match wins. For example, a signed-in user
	 * with emergency dialing enabled and the 911 setup not done sees the emergency wizard even if
	 * the phone number setup is also unfinished.
	 */
	private void routeToNextScreen()
	{
		if (AccountHelper.getInstance().isNotLoggedIn())
		{
			MeetingObject meetingObject = getIntent().getParcelableExtra("meetingObject");
			// A meeting object only skips login when it carries a non-empty meeting id. Otherwise
			// the login flow runs as normal.
			if (meetingObject != null && !TextUtils.isEmpty(meetingObject.getMeetingId()))
			{
				MeetingsActivity.startMeeting(this, meetingObject);
			}
			else
			{
				showLogo();
				openLoginWizardDelayed();
			}
		}
		else if (UserCapabilities.isEmergencyDialingDLREnabled() && !GlobalSettings.getInstance().is911FTUEDone())
		{
			// Each wizard branch passes WelcomeWizardActivity a boolean extra naming the screen to
			// show, then finishes the splash.
			openEmergencyWizard();
		}
		else if (!SettingManager.getInstance().getGlobalSettings().isPhoneNumberFTUEDone())
		{
			openPhoneWizard();
		}
		else
		{
			openMainScreen();
		}
	}

	/**
	 * Starts the splash screen from any context, for example to run the routing again.
	 */
	public static void open(Context context) {
		Intent intent = new Intent(context, SplashScreenActivity.class);
		context.startActivity(intent);
	}

	private void openEmergencyWizard()
	{
		Intent wizard = new Intent(this, WelcomeWizardActivity.class);
		wizard.putExtra("SHOW_EMERGENCY_SCREEN", true);
		startActivity(wizard);
		finish();
	}

	private void openPhoneWizard()
	{
		Intent wizard = new Intent(this, WelcomeWizardActivity.class);
		wizard.putExtra("SHOW_PHONE_SCREEN", true);
		startActivity(wizard);
		finish();
	}

	private void showLogo()
	{
		mSplashLogo.setImageResource(R.drawable.fuze_full_logo);
		mSplashLogo.setVisibility(View.VISIBLE);
	}

	private void openLoginWizardDelayed()
	{
		final Intent wizard = new Intent(this, WelcomeWizardActivity.class);

		// Passes on a login-screen request from the launching intent. If the flag is absent, the
		// wizard intent gets no such extra.
		if(getIntent() != null && getIntent().getBooleanExtra("SHOW_LOGIN_SCREEN", false))
			wizard.putExtra("SHOW_LOGIN_SCREEN", true);

		// The Handler is created on the thread running onCreate, so the wizard opens on that
		// thread 1500 ms later. The splash then fades out and finishes.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				startActivity(wizard);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				finish();
			}
		}, SPLASH_DELAY);
	}

	private void openMainScreen()
	{
		openMainActivity(null);
	}

	private void openMainActivity(String phoneNumber) {
		Intent mainActivityIntent = new Intent(this, MainActivity.class);
		// REORDER_TO_FRONT brings an existing MainActivity forward rather than stacking a new one.
		// NEW_TASK is added on top of it.
		mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Any meeting object from the splash intent is passed on so the main screen can handle it.
		MeetingObject meetingObject = getIntent().getParcelableExtra("meetingObject");
		if (meetingObject != null)
			mainActivityIntent.putExtra("meetingObject", meetingObject);

		if (!TextUtils.isEmpty(phoneNumber))
			mainActivityIntent.putExtra("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER", phoneNumber);

		startActivity(mainActivityIntent);
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Reports this activity to the lifecycle monitor as resumed as soon as it is created.
		ActivityLifecycleMonitor.getInstance().onActivityResumed(this);
		setContentView(R.layout.splash_activity);
		ButterKnife.bind(this);
		// Registered before routing and unregistered in onDestroy; the two calls must stay paired.
		BusProvider.getInstance().register(this);
		routeToNextScreen();
	}

	@Override
	protected final void onDestroy()
	{
		super.onDestroy();
		BusProvider.getInstance().unregister(this);
	}
}
