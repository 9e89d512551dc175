/*
 * Keeps the user's meeting list and meeting preferences in step with the meetings web service, and
 * exposes the app layer's active meeting. refreshMeetings clears the shared set and fires two
 * asynchronous requests, upcoming and past, each starting from now. Both responses add into the
 * same set, mark the list FETCHED and post MeetingsCollectionUpdated; the getters then split the
 * set by end time and sort it. Paging reuses the last sorted meeting's start time as the cursor
 * for the next request. The app layer MeetingsManager stays null until initializeApplayer runs,
 * and the methods that call into it check for null first.
 */
package com.valrivio.fuzeapp.controller;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.controller.bus.MeetingsCollectionUpdated;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.applayer.AppLayerEvent;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.AppLayerUtils;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.domain.model.meetings.User;
import com.valrivio.fuzeapp.domain.response.MeetingsResponse;
import com.valrivio.fuzeapp.domain.service.MeetingsServiceInterface;
import com.valrivio.fuzeapp.statusreporting.ActiveMeetingNotification;
import com.valrivio.fuzeapp.ui.meetings.bus.UserPreferencesLoadedEvent;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.util.NetworkUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.media.VideoCaptureManager;
import com.google.common.collect.ComparisonChain;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FuzeMeetingsManager {
    protected final static LogUtils LOGGER = LogUtils.getInstance();
    private final static String logTag = LogUtils.makeLogTag(FuzeMeetingsManager.class);

    /**
     * Both fetch responses write into this one set; duplicates are dropped according to Meeting's
     * equals and hashCode. refreshMeetings clears it before refetching.
     */
    private final Set<Meeting> meetings = new HashSet<>();
    /**
     * NONE means never requested or reset by scheduleRefresh; FETCHING means the first load is in
     * flight; FETCHED means at least one response or failure has come back.
     */
    private MeetingListState meetingListState;
    /**
     * Set when stopStreaming pauses video on an active meeting, so that setForegroundMode knows to
     * restart it.
     */
    private boolean streamingPending = false;

    private Date upcomingCursorDate;
    private Date pastCursorDate;
    private User user;
    private MeetingsManager meetingsManager;

    private final MeetingsServiceInterface meetingsService;

    public interface MeetingCreatingCallback {

        void onMeetingCreationSucceeded(final Meeting meeting);
        void onMeetingCreationFailed();
    }

    public interface MeetingValidationCallback {
        void onMeetingValidation(boolean isValidMeeting);
    }

    class MeetingCreatingResponseHandler implements Callback<MeetingsResponse<Meeting>> {

        private MeetingCreatingCallback callback;

        public MeetingCreatingResponseHandler( MeetingCreatingCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<MeetingsResponse<Meeting>> call, Response<MeetingsResponse<Meeting>> response) {
            // A null callback means the caller ignores the outcome, so the response is dropped.
            if(callback == null) return;
            // A successful HTTP status with no data still counts as a failure for the caller.
            if (response.isSuccessful() && response.body().getData() != null) {
                callback.onMeetingCreationSucceeded(response.body().getData());
                return;
            }
            callback.onMeetingCreationFailed();
        }

        @Override
        public void onFailure(Call<MeetingsResponse<Meeting>> call, Throwable t) {
            if(callback == null) return;
            callback.onMeetingCreationFailed();
        }
    }

    class MeetingsListResponseHandler implements Callback<MeetingsResponse<Meeting[]>> {
        @Override
        public void onResponse(Call<MeetingsResponse<Meeting[]>> call, Response<MeetingsResponse<Meeting[]>> response) {
            // Results are merged rather than replaced, so past and upcoming pages build up in the
            // same set. An unsuccessful response changes neither the state nor the bus.
            if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                List<Meeting> mList = Arrays.asList(response.body().getData());
                for(Meeting meeting:mList) {
                    meetings.add(meeting);
                }
                meetingListState = MeetingListState.FETCHED;
                BusProvider.getInstance().post(new MeetingsCollectionUpdated());
            }
        }

        @Override
        public void onFailure(Call<MeetingsResponse<Meeting[]>> call, Throwable t) {
            // A failure still marks the list FETCHED and notifies, so a screen waiting for the
            // first load stops waiting and shows whatever the set already holds.
            meetingListState = MeetingListState.FETCHED;
            BusProvider.getInstance().post(new MeetingsCollectionUpdated());
        }
    }

    // Constructors

    public FuzeMeetingsManager() {
        // Registration routes AppLayerEvent posts to onApplayerEvent. Preferences start from the
        // copy cached in settings until refreshMeetingsUser replaces them.
        BusProvider.getInstance().register(this);
        meetingsService = NetworkManager.getInstance().getMeetingsService();
        meetingListState = MeetingListState.NONE;
        user = SettingManager.getInstance().getGlobalSettings().getUserMeetingPreferences();
        ActiveMeetingNotification.clear();
    }

    // Private Methods

    private void fetchPastMeetings(Date date) {
        meetingsService.getPastMeetings(date, new MeetingsListResponseHandler());
    }

    private void fetchUpcomingMeetings(Date date) {
        meetingsService.getUpcomingMeetings(date, new MeetingsListResponseHandler());
    }

    private static int compareByStartTimeDescending(Meeting meeting1, Meeting meeting2) {
        // Later start times sort first, but ties on start time fall back to subject in ascending
        // order; for example, two 10:00 meetings "Beta" and "Alpha" come out Alpha, then Beta.
        return ComparisonChain.start().compare(meeting2.getStartTime(), meeting1.getStartTime()).compare(meeting1.getSubject(), meeting2.getSubject()).result();
    }

    private static int compareByStartTimeAscending(Meeting meeting1, Meeting meeting2) {
        return ComparisonChain.start().compare(meeting1.getStartTime(), meeting2.getStartTime()).compare(meeting1.getSubject(), meeting2.getSubject()).result();
    }

    private void resumeStreamingIfPending() {
        // The flag is cleared even when there is no active meeting, so a pause from an earlier
        // meeting never restarts video in a later one.
        if (meetingsManager != null && meetingsManager.getActiveMeeting() != null && streamingPending) {
            meetingsManager.getActiveMeeting().getVideoModality().startStreaming();
        }
        streamingPending = false;
    }

    // Public Methods

    public void clearAndRefreshMeetings() {
        // refreshMeetings already clears the set before fetching, so this only delegates.
        refreshMeetings();
    }

    public void createInstantMeeting(String subject, MeetingCreatingCallback callback) {
        meetingsService.createInstantMeeting(subject, null, new MeetingCreatingResponseHandler(callback));
    }

    public void createScheduleMeeting(Map fields, MeetingCreatingCallback callback) {
        meetingsService.createSchedulingMeeting(fields, new MeetingCreatingResponseHandler(callback));
    }

    public com.valrivio.fuzemeeting.applayer.model.Meeting getActiveApplayerMeeting() {
        // A meeting with an empty id is treated as no active meeting.
        if (meetingsManager != null && meetingsManager.getActiveMeeting() != null &&  !TextUtils.isEmpty(meetingsManager.getActiveMeeting().getId())) {
            return meetingsManager.getActiveMeeting();
        }

        return null;
    }

    public Meeting getActiveMeeting() {
        if (meetingsManager != null && meetingsManager.getActiveMeeting() != null &&  !TextUtils.isEmpty(meetingsManager.getActiveMeeting().getId())) {
            // Returns a new domain copy on each call, so changes made to it do not reach the app
            // layer meeting.
            Meeting newMeeting = new Meeting();
            newMeeting.convertApplayerModel(meetingsManager.getActiveMeeting());
            return newMeeting;
        }

        return null;
    }

    public void getMeetingInfo(String id, MeetingCreatingCallback callback) {
        // The id must parse as a long; Long.parseLong throws NumberFormatException otherwise,
        // before any request is sent.
        meetingsService.getMeetingInfo(Long.parseLong(id), new MeetingCreatingResponseHandler(callback));
    }

    public MeetingsManager getMeetingsManager() {
        return meetingsManager;
    }

    public List<Meeting> getPastMeetings() {
        List<Meeting> pastMeetings = new ArrayList<>();
        for (Meeting meeting : meetings) {
            // Meetings are split by end time, not start time. A meeting that has started but not
            // ended counts as upcoming, and one whose end equals the current millisecond lands in
            // neither list.
            if (meeting.getEndTime().getTime() < System.currentTimeMillis()) {
                pastMeetings.add(meeting);
            }
        }
        Collections.sort(pastMeetings, (meeting1, meeting2) -> compareByStartTimeDescending(meeting1, meeting2));
        return pastMeetings;
    }

    public List<Meeting> getUpcomingMeetings() {
        List<Meeting> upcomingMeetings = new ArrayList<>();
        for (Meeting meeting : meetings) {
            if (meeting.getEndTime().getTime() > System.currentTimeMillis()) {
                upcomingMeetings.add(meeting);
            }
        }
        // Sorted ascending by start, so the nearest upcoming meeting comes first.
        Collections.sort(upcomingMeetings, (meeting1, meeting2) -> compareByStartTimeAscending(meeting1, meeting2));
        return upcomingMeetings;
    }

    public User getUserPreferences() {
        return user;
    }

    /**
     * Initializes the application layer meetings objects and the MeetingsManager.
     *
     * @param app Application object
     */
    public void initializeApplayer(Application app) {
        // The capture manager gets the application context before the app layer meetings are
        // initialised. meetingsManager is only read after initializeMeetingsAfterApplication has
        // run.
        VideoCaptureManager.INSTANCE.setContext(FuzeApplication.getContext());
        app.initializeMeetingsAfterApplication();
        meetingsManager = app.getMeetingsManager_();
        // Applies the saved video quality setting to the newly obtained manager.
        meetingsManager.setVideoResolution(SettingManager.getInstance().getGlobalSettings().getVideoQualityMode().getValue());
        MixPanelManager.initApplayer();
    }

    public boolean isApplayerBeenInitialized() {
        return meetingsManager != null;
    }

    public boolean isMeetingsFetched() {
        return meetingListState == MeetingListState.FETCHED;
    }

    void cancelPendingRequests() {
        meetingsService.cancelPendingMeetingListRequests();
    }

    public void nextPagePastMeetings() {
        List<Meeting> pastMeetings = getPastMeetings();
        if(pastMeetings.size() > 0) {
            // In descending order the last past meeting has the earliest start, so its start time
            // becomes the cursor for the next past request. Nothing is requested while the list is
            // empty.
            pastCursorDate = pastMeetings.get(pastMeetings.size()-1).getStartTime();
            fetchPastMeetings(pastCursorDate);
        }
    }

    public void nextPageUpcomingMeetings() {
        List<Meeting> upcomingMeetings = getUpcomingMeetings();
        if(upcomingMeetings.size() > 0) {
            // In ascending order the last upcoming meeting starts latest, so paging continues from
            // its start time. Nothing is requested while the list is empty.
            upcomingCursorDate = upcomingMeetings.get(upcomingMeetings.size()-1).getStartTime();
            fetchUpcomingMeetings(upcomingCursorDate);
        }
    }

    @Subscribe
    public void onApplayerEvent(AppLayerEvent event) {
        if (event.getFuzeAppLayerAction() == AppLayerEvent.AppLayerAction.APP_LAYER_SIGNEDIN) {
            // On sign-in, the list is refetched only if it was never loaded or was reset by
            // scheduleRefresh; preferences are refreshed on every sign-in.
            if (meetingListState == MeetingListState.NONE) {
                refreshMeetings();
            }
            refreshMeetingsUser();
        }
    }

    public void refreshMeetings() {
        if (AppLayerUtils.isSignedIn(new Application())) {
            // Both cursors restart at the current time, so paging starts over from now.
            pastCursorDate = upcomingCursorDate = new Date();
            // Once fetched, the list stays FETCHED through later refreshes, so isMeetingsFetched
            // does not flip back to false while new data loads.
            if (!isMeetingsFetched()) {
                meetingListState = MeetingListState.FETCHING;
            }
            //We have to remove them all before we add again.
            meetings.clear();
            // These are two independent requests; their responses can arrive in either order, and
            // each posts its own update.
            fetchUpcomingMeetings(upcomingCursorDate);
            fetchPastMeetings(pastCursorDate);
        }
    }

    public void refreshMeetingsUser() {
        meetingsService.getUser(new Callback<MeetingsResponse<User>>() {
            @Override
            public void onResponse(Call<MeetingsResponse<User>> call, Response<MeetingsResponse<User>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // The new preferences are stored in memory and in settings before the event is
                    // posted, so subscribers reading either source see the new value.
                    user = response.body().getData();
                    SettingManager.getInstance().getGlobalSettings().setUserMeetingPreferences(user);
                    BusProvider.getInstance().post(new UserPreferencesLoadedEvent());
                }
            }

            @Override
            public void onFailure(Call<MeetingsResponse<User>> call, Throwable t) {
            }
        });
    }

    /**
     * Resets the list state so that meetings are fetched again.
     */
    public void scheduleRefresh() {
        this.meetingListState = MeetingListState.NONE;
    }

    public void setForegroundMode() {
        resumeStreamingIfPending();
    }

    public void stopAudio() {
        if (meetingsManager != null && meetingsManager.getActiveMeeting() != null) {
            // Leaves only the audio part of the active meeting; does nothing when no meeting is
            // active or the app layer is not yet initialised.
            meetingsManager.getActiveMeeting().getAudioModality().leave();
        }
    }

    public void stopStreaming() {
        if (meetingsManager != null && meetingsManager.getActiveMeeting() != null) {
            // Marked pending before stopping, so a later setForegroundMode restarts the stream for
            // this meeting.
            streamingPending = true;
            meetingsManager.getActiveMeeting().getVideoModality().stopStreaming();
        }
    }

    public void unsubscribe() {
        cancelPendingRequests();
    }

    public void updateMeeting(String id, Map fields, MeetingCreatingCallback callback) {
        meetingsService.updateMeeting(id, fields, new MeetingCreatingResponseHandler(callback));
    }

    public void updateMeetingsUser(Map<String, Object> user) {
        meetingsService.updateUser(user, new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body() != null) {
                        // The returned user is kept at once, then refetched through
                        // refreshMeetingsUser, which also saves it to settings and posts
                        // UserPreferencesLoadedEvent.
                        FuzeMeetingsManager.this.user = response.body();
                        refreshMeetingsUser();
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
            }
        });
    }

    /**
     * Subscribing to Meeting service and checking the input string is valid meeting id or vanity
     *
     * @param meetingId String input by user
     */
    public void validateMeetingId(Context context, String meetingId, MeetingValidationCallback callback) {
        // Without a network connection, the dialog is shown and the callback is never invoked.
        if (!NetworkUtils.isNetworkConnected()) {
            UiUtil.showNoNetworkDialog(context);
            return;
        }
        Callback handler = new Callback<MeetingsResponse>() {
            @Override
            public void onResponse(Call<MeetingsResponse> call, Response<MeetingsResponse> response) {
                // Valid only when a body exists and reports status 200; a response without a body
                // counts as invalid.
                callback.onMeetingValidation(response.body() != null && response.body().getStatus()== 200);
            }

            @Override
            public void onFailure(Call<MeetingsResponse> call, Throwable t) {
                callback.onMeetingValidation(false);
            }
        };
        String unformattedMeetingId  = MeetingUtils.getUnformattedMeetingId(meetingId);
        // For a link, only the last path segment is checked. A basic id goes to meeting lookup;
        // anything else is tried as a vanity name without the isVanityName check that typed input
        // gets.
        if(MeetingUtils.isMeetingLink(meetingId)) {
            Uri uri = Uri.parse(meetingId);
            String lastPathSegment = uri.getLastPathSegment();
            String strippedPathSegment = MeetingUtils.getUnformattedMeetingId(lastPathSegment);
            if (MeetingUtils.isBasicMeetingId(strippedPathSegment)) {
                meetingsService.getMeetingInfo(Long.valueOf(strippedPathSegment), handler);
            } else {
                meetingsService.getVanity(strippedPathSegment, handler);
            }
            return;
        } else {
            if (MeetingUtils.isBasicMeetingId(unformattedMeetingId)) {
                meetingsService.getMeetingInfo(Long.valueOf(unformattedMeetingId), handler);
            } else if (MeetingUtils.isVanityName(unformattedMeetingId)) {
                meetingsService.getVanity(unformattedMeetingId, handler);
            } else {
                // Input that is neither a basic id nor a vanity name is rejected at once, without
                // a request.
                callback.onMeetingValidation(false);
                return;
            }
        }
    }

    private enum MeetingListState {
        NONE,
        FETCHING,
        FETCHED
    }
}
