package com.valrivio.fuzeapp.ui.meetings.greenroom;

import android.app.ProgressDialog;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode;
import com.valrivio.fuzeapp.ui.meetings.active_meeting.ActiveMeetingFragment;
import com.valrivio.fuzeapp.ui.meetings.active_meeting.AudioJoinedDelegate;
import com.valrivio.fuzeapp.ui.meetings.util.GPSManager;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManagerEvent;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.application.IApplication;
import com.valrivio.fuzemeeting.jni.meetings.CMeetingsManagerEvent;
import com.valrivio.fuzemeeting.jni.meetings.IMeetingsManager;
import com.valrivio.fuzemeeting.log.FuzeLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for pre-meeting pages.
 */

public class GreenRoomPagerFragment extends Fragment implements GPSManager.GPSCallback {
    /** Enumerator for defining fragment mode. */
    public enum GreenRoomPagerMode {
        /** open from a meeting. */
        InMeetingMode,
        /** open externally. */
        OutOfMeetingMode
    }

    /**
     * Callback of the green room.
     */
    public interface GreenRoomCallback {
        /**
         * Handle join meeting.
         *
         * @param activeMeetingFragment fragment of the active meeting.
         */
        void onJoinMeeting(Fragment activeMeetingFragment);
    }

    private static final String TAG = GreenRoomPagerFragment.class.getName();
    /**
     * Keys shared by newInstance and onCreateView; they must stay in sync.
     */
    private static String meetingIdKey = "meetingId";
    private static String modeKey = "mode";
    private static String joinByKey = "joinBy";
    private static String tabKey = "tab";
    private String meetingId;
    private GreenRoomPagerMode mode;
    ViewPager viewPager;
    GreenRoomPagerAdapter pagerAdapter;
    ActiveMeetingFragment activeMeetingFragment;
    private GreenRoomCallback callback;
    private ProgressDialog progressDialog;
    private View itemMarks;

    private AudioJoinedDelegate audioJoinedDelegate;
    private int tab;

    private GPSManager gpsManager;

    /**
     * The list order matches pager positions and indicator order. slide_three is removed for
     * anonymous users.
     */
    List<Integer> slideIds = new ArrayList<Integer>() {{
        add(R.id.slide_one);
        add(R.id.slide_two);
        add(R.id.slide_three);
    }};

    // test anonymous state.
    private boolean anonymous;

    /**
     * progressDialog is null until validateMeeting first shows one.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * handle validate meeting command result.
     *
     * @param meetingHandle opaque meeting handle.
     * @param errorCode     error code.
     */
    private void handleValidateMeetingResult(long meetingHandle, long errorCode) {

        dismissProgressDialog();

        if (AppLayer.isFailure(errorCode)) {
            Toast.makeText(getActivity(), "MeetingID not valid", Toast.LENGTH_LONG).show();
            getActivity().finish();
            return;
        }

        final Application application = new Application();
        if (application.getSkipGreenRoom()) {

            // Join with VoIP audio right away when the green room is skipped.
            if (audioJoinedDelegate != null) {
                audioJoinedDelegate.onMeetingAudioChanged(MeetingAudioMode.VOIP, "");
            }
         }
    }

    /**
     * update signin state.
     */
    private void updateSignInState() {
        final Application application = new Application();
        // Treated as anonymous when signed out, or when signed in only through an anonymous
        // meeting join.
        anonymous = (application.getSignInStates() == IApplication.SignInStates.SignedOut)
                || (application.getSignInTypes() == IApplication.SignInTypes.SignInTypeJoinMeetingAnonymously);
    }

    private void handleMeetingsEvent(long eventHandle, int type, long meeting, int action, long errorCode) {
        FuzeLogger.debug("onMeetingsManagerEvent " +
                "type=" + Integer.toString(type)
                + " properties = " + Long.toString(meeting)
                + " action = " + Integer.toString(action)
                + " errorCode = " + Long.toHexString(errorCode)
        );

        CMeetingsManagerEvent.EventType event = CMeetingsManagerEvent.EventType.swigToEnum(type);
        switch (event) {
            case ActionCompletion:
                // Only ValidateMeeting is acted on here. Every ActionCompletion then continues
                // into the added-meetings check below.
                IMeetingsManager.Action theAction = IMeetingsManager.Action.swigToEnum(action);

                switch (theAction) {
                    case ValidateMeeting:
                        handleValidateMeetingResult(eventHandle, errorCode);
                        break;
                }
                // falls through to the collection check.
            case ActiveMeetingsCollectionChanged:
                MeetingsManagerEvent cmeetingsmanagerevent = new MeetingsManagerEvent(eventHandle);
                // Events that add no meetings end here without calling the callback.
                if (cmeetingsmanagerevent.getAddedMeetings().length == 0)
                    return;

                // callback must be set through setCallback before any event with added meetings
                // arrives.
                callback.onJoinMeeting(activeMeetingFragment);
                break;
        }
    }

    /**
     * forwards a meetings event to the fragment.
     *
     * @param fragment opaque fragment.
     * @param handle   event handle.
     * @param type     type of message.
     * @param meeting  meeting properties
     * @param action   action type
     * @param errorCode Meetings error code
     */
    static void forwardMeetingsEvent(GreenRoomPagerFragment fragment, long handle, int type, long meeting, int action, long errorCode) {
        fragment.handleMeetingsEvent(handle, type, meeting, action, errorCode);
    }

    /**
     * static handler for page selection events.
     *
     * @param fragment   opaque fragment.
     * @param position
     */
    static void refreshPageIndicator(final GreenRoomPagerFragment fragment, int position) {
        fragment.updatePageIndicator(position);
    }

    /**
     * get GPS manager.
     * @param fragment opaque fragment.
     * @return
     */
    static GPSManager getGpsManager(final GreenRoomPagerFragment fragment) {
        return fragment.gpsManager;
    }

    /**
     * Return meeting id
     *
     * @return meeting Id.
     */
    static String getMeetingId(final GreenRoomPagerFragment fragment) {
        return fragment.meetingId;
    }

    /**
     * getter of mode
     *
     * @return mode of me
     */
    static GreenRoomPagerMode getMode(final GreenRoomPagerFragment fragment) {
        return fragment.mode;
    }

    /**
     * tab getter.
     *
     * @return tab id of me
     */
    static int getTab(final GreenRoomPagerFragment fragment) {
        return fragment.tab;
    }

    /**
     * Instantiate a new GreenRoomPagerFragment.
     *
     * @param meetingId
     * @param mode
     * @param messageType
     * @param tab
     * @return
     */
    public static GreenRoomPagerFragment newInstance(String meetingId, GreenRoomPagerFragment.GreenRoomPagerMode mode, String messageType, int tab) {
        GreenRoomPagerFragment fragment = new GreenRoomPagerFragment();
        Bundle args = new Bundle();
        args.putString(meetingIdKey, meetingId);
        // The mode is stored as its ordinal and read back with values()[ordinal], so reordering
        // the enum constants changes how saved arguments decode.
        args.putInt(modeKey, mode.ordinal());
        args.putString(joinByKey, messageType);
        args.putInt(tabKey, tab);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * instantiate for normal call.
     *
     * @param meetingId
     * @param messageType
     * @return new instance.
     */
    public static GreenRoomPagerFragment newInstance(String meetingId, String messageType) {
        // In-meeting mode with tab 0: a single page and no page marks.
        return newInstance(meetingId, GreenRoomPagerMode.InMeetingMode, messageType, 0);
    }

    private void updatePageIndicator(int position) {
        for (int i = 0; i < slideIds.size(); ++i) {
            int id = slideIds.get(i);
            ImageView slide = getView().findViewById(id);
            // The slide index equals the pager position. With 3 slides and position 1, only the
            // second dot is green.
            slide.setImageResource(i == position ? R.drawable.circle_green : R.drawable.circle_white);
        }
    }

    private void showProgressDialog(String title, Object o) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(getActivity(), R.style.FuzeProgressDialog);
        progressDialog.setTitle(title);
        progressDialog.show();
    }

    /**
     * animate view from the given view by using the given animation id.
     * @param view to animate.
     * @param animId animation id.
     */
    protected void animateView(View view, int animId) {
        view.startAnimation(AnimationUtils.loadAnimation(getActivity(), animId));
    }

    protected void initUi() {
        // Created in onCreateView so it exists before onResume starts listening.
        gpsManager = new GPSManager(getActivity());
        gpsManager.setGPSCallback(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so getView() is non-null here.
        viewPager = getView().findViewById(R.id.green_room_viewpager);
        updateSignInState();
        if (anonymous) {
            getView().findViewById(R.id.slide_three).setVisibility(View.GONE);
            // Integer.valueOf forces remove(Object), removing by id. remove(int) would remove by
            // index instead.
            slideIds.remove(Integer.valueOf(R.id.slide_three));
        }

        // show the page marks only out of a meeting and with more than one slide.
        itemMarks = getView().findViewById(R.id.green_room_item_marks);
        // Out of a meeting, 3 slides or 2 for anonymous users both show the marks. In-meeting mode
        // always hides them.
        itemMarks.setVisibility(
                mode != GreenRoomPagerMode.InMeetingMode &&
                        slideIds.size() != 1
                        ? View.VISIBLE
                        : View.GONE);

        // change active slide when page changes
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshPageIndicator(GreenRoomPagerFragment.this, position);

                // stop gps no matter where we slide
                getGpsManager(GreenRoomPagerFragment.this).stopListening();

                // notify pager adapter so pages are refreshed through getItemPosition.
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pagerAdapter = new GreenRoomPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Pager adapter of green room.
     */
    class GreenRoomPagerAdapter extends FragmentStatePagerAdapter {
        public GreenRoomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // In-meeting mode shows one page. Otherwise the count follows slideIds: 3, or 2 when
            // anonymous.
            return mode == GreenRoomPagerMode.InMeetingMode
                    ? 1 : slideIds.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the normal green room; position 1 is car mode, which onGPSUpdate
            // scrolls to; position 2 (slide_three, signed-in users only) is room mode.
            switch (position) {
                case 0:
                    return GreenRoomFragment.newInstance(GreenRoomFragment.GreenRoomMode.Normal, getMeetingId(GreenRoomPagerFragment.this), getTab(GreenRoomPagerFragment.this));
                case 1:
                    return GreenRoomFragment.newInstance(GreenRoomFragment.GreenRoomMode.CarMode, getMeetingId(GreenRoomPagerFragment.this), getTab(GreenRoomPagerFragment.this));
                case 2:
                    return GreenRoomFragment.newInstance(GreenRoomFragment.GreenRoomMode.RoomMode, getMeetingId(GreenRoomPagerFragment.this), getTab(GreenRoomPagerFragment.this));
            }

            return null;
        }

        @Override
        public int getItemPosition(Object object) {

            if (object instanceof GreenRoomFragment) {
                ((GreenRoomFragment) object).updateView();
            }
            return super.getItemPosition(object);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.green_room_pager, container, false);

        if (savedInstanceState == null) {
            // Animates only on fresh creation, not when restoring from saved state.
            animateView(rootView, R.anim.slide_in_up);
        }

        // load params.
        final Bundle extra = getArguments();
        if (extra != null) {
            meetingId = extra.getString(meetingIdKey);
            // mode stays null when there are no arguments; getCount and the mode checks then
            // compare against null.
            mode = GreenRoomPagerMode.values()[extra.getInt(modeKey)];
            tab = extra.getInt(tabKey);
        }

        initUi();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // unregister event sink of entire paging session.
        if (AppLayer.getInstance().isInitialized()) {
            // Subscriptions made on each resume are removed only here, and only while the app
            // layer is initialized.
            new MeetingsManager().unsubscribeForEvents(meetingsEventSink);
        }

        super.onDestroy();

        // gpsManager can still be null if onCreateView never ran. It is nulled afterwards so later
        // stop calls are skipped.
        if (gpsManager != null) {
            gpsManager.stopListening();
            gpsManager = null;
        }
    }

    @Override
    public void onGPSUpdate(Location location) {
        // getSpeed is in metres per second, so 5.5555553 × 3.6 is about 20 km/h. Above that the
        // pager scrolls to page 1.
        if (location.getSpeed() > 5.5555553F) {
            viewPager.setCurrentItem(1, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening starts on every resume. It stops in onStop, on any page selection, and in
        // onDestroy.
        gpsManager.startListening();

        serviceStarted(true);
    }

    @Override
    public void onStop() {

        super.onStop();

        gpsManager.stopListening();
    }

    // event handler table.
    EventSink meetingsEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int type, long meeting, int action, long errorCode, Object additionalData) {
            // Forwards the event through the static helper with an explicit fragment reference.
            forwardMeetingsEvent(GreenRoomPagerFragment.this, handle, type, meeting, action, errorCode);
        }
    };

    /**
     * On Services started. It's time to process data!
     *
     * @param success
     */
    protected void serviceStarted(boolean success) {

        // register event sink of entire paging session.
        MeetingsManager meetingsManager = new MeetingsManager();
        // Subscribes again on every resume; the matching unsubscribe happens only in onDestroy.
        meetingsManager.subscribeForEvents(meetingsEventSink);

        if (success) {

            // Only out-of-meeting mode validates the meeting. The result comes back as an
            // ActionCompletion event.
            if (mode == GreenRoomPagerMode.OutOfMeetingMode){
                validateMeeting(meetingId);
            }
        }
    }

    /**
     * Set callback.
     *
     * @param GreenRoomCallback
     */
    public void setCallback(final GreenRoomCallback GreenRoomCallback) {
        this.callback = GreenRoomCallback;
    }

    /**
     * Setter of notifications.
     *
     * @param notifications
     */
    public void setNotifications(AudioJoinedDelegate notifications) {
        this.audioJoinedDelegate = notifications;
    }

     public void validateMeeting(String meetingID){
        // Overwrites meetingId, which pages created after this call receive.
        meetingId = meetingID;
        MeetingsManager meetingsManager = new MeetingsManager();
        meetingsManager.validateMeeting(meetingId);
        // The dialog stays up until handleValidateMeetingResult dismisses it.
        showProgressDialog(getString(R.string.lkid_loading), null);
     }
}
