/*
 * Drives the rooms home screen: a meeting-id field with a join button, an upcoming-meetings list,
 * a right-hand call drawer holding a dial pad, and a status banner. Joining takes two steps. A
 * click first validates the typed id through the meetings manager, and its callback
 * onMeetingValidationEvent then either starts the meeting or shows an invalid-meeting dialog. Only
 * while resumed is the fragment registered on the event bus, which delivers sign-in, meeting-list
 * and SIP flag events, and a main-thread runnable re-posts itself every 60 seconds to request
 * throttled refreshes. Views are bound in onCreateView, and bound fields are nulled again in
 * onDestroyView.
 */
package com.valrivio.fuzeapp.ui.rooms.roomUX;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.FuzeMeetingsManager;
import com.valrivio.fuzeapp.controller.bus.MeetingsCollectionUpdated;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.applayer.AppLayerEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.SipActiveFlagEvent;
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator;
import com.valrivio.fuzeapp.ui.main.StatusBannerHelper;
import com.valrivio.fuzeapp.ui.main.dialpad.RoomsDialpadFragment;
import com.valrivio.fuzeapp.ui.main.drawer.DrawerSimpleCallback;
import com.valrivio.fuzeapp.ui.meetings.MeetingsController;
import com.valrivio.fuzeapp.ui.meetings.adapters.MeetingListEmptyDecorator;
import com.valrivio.fuzeapp.ui.meetings.adapters.RoomsMeetingListAdapter;
import com.valrivio.fuzeapp.ui.meetings.adapters.viewholders.MeetingListEmptyHeaderViewHolder;
import com.valrivio.fuzeapp.ui.meetings.instant_meeting.InstantMeetingActivity;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.ngchat.view.EndlessLinearLayoutManager;
import com.valrivio.fuzeapp.ui.settings.dualpane.DualPaneSettingsActivity;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.UiUtil;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

public class RoomsFragment extends Fragment implements MeetingListEmptyDecorator
{

	@BindView( R.id.recyclerView )
	RecyclerView mRecyclerView;
	@BindView( R.id.rooms_meeting_id )
	FuzeEditText mFuzeEdit;
	@BindView( R.id.progress_bar )
	ProgressBar progressBar;
	@BindView( R.id.valid_icon )
	ImageView validIco;
	@BindView( R.id.btn_rooms_join_meeting )
	FuzeButton mJoinButton;
	@BindView( R.id.no_upcoming_meetings )
	FuzeTextView mNoUpcomingMeetingsView;
	@BindView( R.id.drawer_layout )
	DrawerLayout mDrawerLayout;
	@BindView( R.id.call_layout )
	View mCallLayout;

	@BindView( R.id.banner_wrapper )
	FrameLayout mBannerWrapper;

	private StatusBannerHelper statusBannerHelper;

	private Unbinder unbinder;

	private RoomsMeetingListAdapter meetingListAdapter;

	private Handler handler;
	/**
	 * Wall-clock millis of the last refresh made by the runnable. It starts at 0, so the first run
	 * always sees a huge elapsed time and refreshes.
	 */
	private long lastRefreshTime;
	private final Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			// Elapsed time is truncated to whole seconds and must be strictly greater than 60. For
			// example, 60.5 s truncates to 60 and is skipped, while the run about 120 s after the
			// last refresh does refresh.
			long lastRefreshTimeElapsed = TimeUnit.MILLISECONDS.toSeconds(
					System.currentTimeMillis() - lastRefreshTime);

			long minRefreshIntervalSec = 60;
			if (lastRefreshTimeElapsed > minRefreshIntervalSec) {
				lastRefreshTime = System.currentTimeMillis();
				if (FuzeManager.getInstance().getFuzeMeetingsManager() != null) {
					FuzeManager.getInstance().getFuzeMeetingsManager().refreshMeetings();
				}
			}
			// The runnable re-posts itself on every run, refreshed or not, so the loop continues
			// until stopPeriodicRefresh removes it.
			handler.postDelayed(this, TimeUnit.SECONDS.toMillis(minRefreshIntervalSec));
		}
	};

	/**
	 * Both clickable and enabled are cleared, so clicks are ignored while validation is pending.
	 */
	private void disableJoinButton()
	{
		mJoinButton.setClickable(false);
		mJoinButton.setEnabled(false);
	}

	private void enableJoinButton()
	{
		mJoinButton.setClickable(true);
		mJoinButton.setEnabled(true);
		// The valid icon shown during a join is hidden again whenever the button is re-enabled.
		UiUtil.hideView( validIco);
	}

	/**
	 * Runs only after a positive validation. It re-reads the field rather than reusing the
	 * whitespace-stripped string that was validated.
	 */
	private void joinMeeting()
	{
		UiUtil.hideView( progressBar);
		UiUtil.showView(validIco);
		String meetingId = MeetingUtils.getUnformattedMeetingId(mFuzeEdit.getEditableText().toString());

		// A meeting link is reduced to its last path segment, which is then used as the meeting
		// id.
		if (MeetingUtils.isMeetingLink(meetingId)){
			Uri meetingURI = Uri.parse(meetingId);
			meetingId = meetingURI.getLastPathSegment();
		}

		MeetingsController.startMeeting( getActivity(), meetingId, "join");

		enableJoinButton();
		// Clearing the field fires afterTextChanged with empty text, which disables the button
		// again right after enableJoinButton enabled it. Clickable stays true.
		mFuzeEdit.getEditableText().clear();
	}

	private void validateMeeting() {
		String meetingId = mFuzeEdit.getEditableText().toString();
		// All whitespace, including inner spaces, is removed before validation.
		meetingId = meetingId.replaceAll("\\s+", "");

		disableJoinButton();
		UiUtil.showView(progressBar);

		// When no meetings manager exists, no validation runs and onMeetingValidationEvent is
		// never called.
		if (FuzeManager.getInstance().getFuzeMeetingsManager() != null) {
			FuzeManager.getInstance().getFuzeMeetingsManager().validateMeetingId(getActivity(), meetingId, this::onMeetingValidationEvent);
		}
	}

	private void showInvalidMeetingDialog()
	{
		UiUtil.hideView( progressBar);
		enableJoinButton();
		MeetingDialogs.showInvalidMeeting( getActivity());
	}

	/**
	 * The unused View parameter lets this method serve as a click listener through the method
	 * reference in decorateViewHolder.
	 */
	private void openConnectedAccountsSettings( View v)
	{
		Intent intent = new Intent( getActivity(), DualPaneSettingsActivity.class);
		intent.putExtra( "OPEN_SETTING", "connected_accounts");
		getActivity().startActivity( intent);
	}

	public static RoomsFragment newInstance()
	{
		return new RoomsFragment();
	}

	/**
	 * The list is shown only when the adapter's filter over the manager's upcoming meetings is
	 * non-empty. Otherwise the empty message is chosen by whether meetings are connected to a
	 * calendar.
	 */
	private void updateMeetingList()
	{
		FuzeMeetingsManager fmm = FuzeManager.getInstance().getFuzeMeetingsManager();
		if ( meetingListAdapter != null &&
			 !meetingListAdapter.filterMeetings( fmm.getUpcomingMeetings()).isEmpty())
		{
			mRecyclerView.setVisibility(View.VISIBLE);
			mNoUpcomingMeetingsView.setVisibility(View.GONE);
			meetingListAdapter.refresh();
		}
		else
		{
			mRecyclerView.setVisibility(View.GONE);
			mNoUpcomingMeetingsView.setVisibility(View.VISIBLE);

			int noFutureMeetingsTxtId;
			if (MeetingUtils.isMeetingsConnectedToCalendar())
			{
				noFutureMeetingsTxtId = R.string.rooms_no_meetings_today;
			}
			else
			{
				noFutureMeetingsTxtId = R.string.fuzeloc_roomswithdid_noconnectedcalendar;
			}
			mNoUpcomingMeetingsView.setText( noFutureMeetingsTxtId);
		}
	}

	private void stopPeriodicRefresh() {
		// Removing callbacks that are not queued has no effect, so this is safe to call before
		// posting and again on pause.
		handler.removeCallbacks(refreshRunnable);
	}

	@Override
	public void decorateViewHolder(MeetingListEmptyHeaderViewHolder vh)
	{
		// Makes the empty-list header's link open the connected-accounts settings screen.
		vh.linkNoData.setOnClickListener(this::openConnectedAccountsSettings);
	}

	/**
	 * Returns true only when it consumed the back press by closing the open right drawer.
	 */
	public boolean handleBackPressed() {
		if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			mDrawerLayout.closeDrawer(Gravity.RIGHT);
			return true;
		}
		return false;
	}

	@Subscribe
	public void onApplayerEvent(AppLayerEvent ale)
	{
		if ( ale.getFuzeAppLayerAction() == AppLayerEvent.AppLayerAction.APP_LAYER_SIGNEDIN)
		{
			// A sign-in event triggers an immediate meetings refresh, independent of the
			// runnable's throttle.
			FuzeManager.getInstance().getFuzeMeetingsManager().refreshMeetings();
		}
	}

	@OnClick( {R.id.btn_rooms_call, R.id.btn_rooms_call_icon, R.id.btn_rooms_call_label} )
	public void onCallClick() {
		mDrawerLayout.openDrawer(Gravity.RIGHT);
	}

	@OnClick( R.id.btn_rooms_join_now_meeting)
	public void onClickInstantMeeting()
	{
		InstantMeetingActivity.openActivity( getActivity());
	}

	@OnClick( R.id.btn_rooms_join_meeting)
	public void onClickJoinMeeting()
	{
		validateMeeting();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// pan the window so the focused field stays visible above the keyboard
		getActivity().getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// The adapter is created once per fragment instance and reattached to each new
		// RecyclerView in onCreateView.
		meetingListAdapter = new RoomsMeetingListAdapter( getActivity() );
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
								   final Bundle savedInstanceState)
	{
		final View root = inflater.inflate( R.layout.main_rooms, container, false);
		unbinder = ButterKnife.bind( this, root);

		// The handler uses the main looper, so refreshRunnable runs on the UI thread. It is
		// created here, before onResume posts to it.
		handler = new Handler(Looper.getMainLooper());

		mFuzeEdit.setImeOptions( EditorInfo.IME_ACTION_DONE);
		// The button starts disabled, and the watcher below enables it once any text, even a
		// single space, is present.
		mJoinButton.setEnabled(false);
		mFuzeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged( Editable s) {
				mJoinButton.setEnabled( s.toString().length() > 0);
			}
		});

		EndlessLinearLayoutManager eLayoutMgr = new EndlessLinearLayoutManager( getActivity());
		mRecyclerView.setLayoutManager( eLayoutMgr);

		// Add dividers between RecyclerView's row items
		Drawable dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.fuze_divider_list_simple );
		mRecyclerView.addItemDecoration( new FuzeItemDecorator.FuzeSimpleItemDecorator( dividerDrawable ));
		mRecyclerView.setAdapter( meetingListAdapter );

		// Turn off item change animation.
		mRecyclerView.setItemAnimator( null);

		// Fills the list or the empty message before any bus event arrives.
		updateMeetingList();

		mDrawerLayout.addDrawerListener(new DrawerSimpleCallback() {
			@Override
			public void onDrawerClosed(View drawerView)
			{
				super.onDrawerClosed(drawerView);
				// The drawer is relocked after closing, so only onCallClick can open it, and the
				// dial pad's number is reset for the next use.
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				Fragment dialpadFragment = getChildFragmentManager().findFragmentById( R.id.dialpad_frag);
				if ( dialpadFragment instanceof RoomsDialpadFragment)
				{
					((RoomsDialpadFragment)dialpadFragment).resetPhoneNumber();
				}
			}

			@Override
			public void onDrawerOpened(View drawerView)
			{
				super.onDrawerOpened(drawerView);
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}
		});

		// The drawer starts locked closed so a swipe cannot open it.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// The whole call section is hidden when the call capability is off.
		UiUtil.setVisibility( UserCapabilities.isCallFeatureEnabled() ? View.VISIBLE : View.GONE, mCallLayout);
		return root;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// The banner helper from onViewCreated is destroyed before the bindings are cleared.
		statusBannerHelper.destroy();
		unbinder.unbind();
	}

	@Subscribe
	public void onMeetingListChanged(MeetingsCollectionUpdated msg)
	{
		updateMeetingList();
	}

	public void onMeetingValidationEvent( boolean isValidMeeting) {
		if(isValidMeeting)
		{
			joinMeeting();
		}
		else
		{
			showInvalidMeetingDialog();
			// Focus returns to the field so the user can correct the id.
			mFuzeEdit.requestFocus();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Unregistering, hiding the keyboard and stopping the refresh loop mirror the setup done
		// in onResume.
		BusProvider.getInstance().unregister( this);
		UiUtil.hideInputMethod( requireActivity());
		stopPeriodicRefresh();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		BusProvider.getInstance().register( this);
		// Removing any queued runnable before posting keeps a single refresh loop even if onResume
		// runs twice without onPause.
		stopPeriodicRefresh();
		handler.post(refreshRunnable);
		// Each resume requests a refresh directly. The runnable's first run may then refresh again
		// when its timestamp is over 60 s old.
		FuzeManager.getInstance().getFuzeMeetingsManager().refreshMeetings();
		statusBannerHelper.checkAll();
	}

	@Subscribe
	public void onSipActiveflagEvent( SipActiveFlagEvent sipActiveFlagEvent)
	{
		// A SIP flag change re-evaluates every status banner.
		statusBannerHelper.checkAll();
	}

	@Override
	public void onViewCreated( View view, Bundle savedInstanceState) {
		super.onViewCreated( view, savedInstanceState);
		// Created here because mBannerWrapper is bound only in onCreateView, which runs before
		// this method.
		statusBannerHelper = new StatusBannerHelper(getActivity(), mBannerWrapper);
	}
}
