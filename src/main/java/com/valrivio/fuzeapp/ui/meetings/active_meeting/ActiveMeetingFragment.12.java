package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.ui.base.fragments.PhoneStateAwareFragment;
import com.valrivio.fuzeapp.ui.calls.core.FuzeScreenShareCapture;
import com.valrivio.fuzeapp.ui.meetings.views.ContentWebView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeSurfaceView;
import com.valrivio.fuzemeeting.applayer.model.AlertsManager;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.AudioModality;
import com.valrivio.fuzemeeting.applayer.model.ChatModality;
import com.valrivio.fuzemeeting.applayer.model.Contact;
import com.valrivio.fuzemeeting.applayer.model.ContentModality;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.applayer.model.NoteModality;
import com.valrivio.fuzemeeting.applayer.model.ScreenSharingModality;
import com.valrivio.fuzemeeting.applayer.model.VideoModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.application.CApplicationEvent;
import com.valrivio.fuzemeeting.jni.application.IApplication;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.valrivio.fuzemeeting.media.ScreenSharingCaptureManager;
import com.valrivio.fuzemeeting.util.Utils;
import java.nio.ByteBuffer;

import org.webrtc.CapturerObserver;
import org.webrtc.VideoFrame;

import yuv.YuvPlanes;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class ActiveMeetingFragment extends PhoneStateAwareFragment implements FuzeSurfaceView.Delegate, AudioJoinedDelegate, ContentFragment.Delegate, ContentWebView.Delegate, ChatFragment.Delegate, IChatCallback, AudioOutputsViewModel.MediaSourceListener, ActiveMeetingMenuFragment.Callback, CarModeFragment.Callback, FuzeScreenShareCapture.FuzeScreenShareCaptureCallback, AudioHandler.OnAudioFocusCallback{

    private String meetingId;

    private FuzeSurfaceView contentSurfaceView;

    private ContentFragment contentFragment;
    private ChatFragment chatFragment;
    private CarModeFragment carModeFragment;

    private boolean contentVisible;

    private boolean hasSetBrightness;

    private final MeetingsManager meetingsManager;

    // Starts as an empty object rather than null, so callers test isValid() instead of checking
    // for null; unregister() relies on this.
    private Meeting meeting = new Meeting();
    private Attendee localAttendee = new Attendee();
    private ChatManager chatManager;
    private final Application application = new Application();

    AudioOutputsViewModel audioOutputsViewModel;

    @BindView(com.valrivio.fuzeapp.R.id.recording_flipper)
    ViewFlipper mViewFlipper;

    @BindView(com.valrivio.fuzeapp.R.id.flipper_layout)
    LinearLayout mFlipperLayout;

    private JoinEventSink joinEventSink;
    private boolean isAudioOnlyMode = false;

    void startAudioOutputs() {
        // Guard keeps repeated calls from starting the outputs twice.
        if (audioOutputsViewModel != null && !audioOutputsViewModel.isStarted()) {
            audioOutputsViewModel.start();
        }
    }

    public void unregister() {
        getMainActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Reset first so the flag ends true only when a valid meeting still had video streaming at
        // the moment of teardown.
        isAudioOnlyMode = false;
        // Each modality below has its sink detached before the modality is released, so no event
        // is delivered through a handle this method has already given up.
        if (this.meeting.isValid()) {

            VideoModality videoModality = this.meeting.getVideoModality();
            videoModality.unsubscribeForEvents(this.videoEventSink);
            this.isAudioOnlyMode = videoModality.getIsStreaming();
            videoModality.release();

            AudioModality audioModality = this.meeting.getAudioModality();
            audioModality.unsubscribeForEvents(this.audioEventSink);
            audioModality.release();

            ContentModality contentModality = this.meeting.getContentModality();
            contentModality.unsubscribeForEvents(this.contentEventSink);
            contentModality.release();

            ChatModality chatModality = this.meeting.getChatModality();
            chatModality.unsubscribeForEvents(this.chatEventSink);
            chatModality.release();

            NoteModality noteModality = this.meeting.getNoteModality();
            noteModality.unsubscribeForEvents(this.noteEventSink);
            noteModality.release();

            AlertsManager alertsManager = this.application.getAlertsManager_();
            alertsManager.unsubscribeForEvents(this.alertsEventSink);
            alertsManager.release();

            // The surface is destroyed only when the meeting is valid; with an invalid meeting it
            // is left as is.
            contentSurfaceView.destroy();
            ScreenSharingModality screenSharingModality = this.meeting.getScreenSharingModality();
            screenSharingModality.unsubscribeForEvents(this.screenShareEventSink);
            screenSharingModality.release();

            this.meeting.unsubscribeForEvents(this.meetingEventSink);

            clearCurrentAttendees();
        }

        // Checked separately from the meeting, so the attendee sink is detached even when the
        // meeting is no longer valid.
        if (this.localAttendee.isValid()) {
            this.localAttendee.unsubscribeForEvents(this.attendeeEventSink2);
        }

        if (this.chatManager != null) {
            this.chatManager.unregisterCallback(this);
        }

        // Runs whether or not the meeting was valid; the join sink exists only if a join was
        // started, hence the null check.
        meetingsManager.unsubscribeForEvents(this.attendeeEventSink);
        if (this.joinEventSink != null)
            application.unsubscribeForEvents(this.joinEventSink);
    }

    @Override
    public void updateAudioState() {
        refreshAudioIndicator();
    }

    // Each sink forwards every event unchanged, with this fragment as the first argument.
    private EventSink meetingEventSink = new EventSink() {
        @Override
        public void onEvent(long eid, int type, long typeEid, int action, long targetEid, Object cookie) {
            dispatchAudioEvent(ActiveMeetingFragment.this, eid, type, typeEid, action, targetEid);
        }
    };

    private EventSink attendeeEventSink = new EventSink() {
        @Override
        public void onEvent(long eid, int type, long typeEid, int action, long targetEid, Object cookie) {
            dispatchContentEvent(ActiveMeetingFragment.this, eid, type, typeEid, action, targetEid);
        }
    };

    private EventSink screenShareEventSink = new EventSink() {
        @Override
        public void onEvent(long eid, int type, long typeEid, int action, long targetEid, Object cookie) {
            dispatchScreenShareEvent(ActiveMeetingFragment.this, eid, type, typeEid, action, targetEid);
        }
    };

    private EventSink attendeeEventSink2 = new EventSink() {
        @Override
        public void onEvent(long eid, int type, long typeEid, int action, long targetEid, Object cookie) {
            dispatchMeetingEvent(ActiveMeetingFragment.this, eid, type, typeEid, action, targetEid);
        }
    };

    private EventSink videoEventSink = new EventSink() {
        @Override
        public void onEvent(long eid, int type, long typeEid, int action, long targetEid, Object cookie) {
            dispatchVideoModalityEvent(ActiveMeetingFragment.this, eid, type, typeEid, action, targetEid);
        }
    };

    private EventSink chatEventSink = new EventSink() {
        @Override
        public void onEvent(long eid, int type, long typeEid, int action, long targetEid, Object cookie) {
            dispatchCallEvent(ActiveMeetingFragment.this, eid, type, typeEid, action, targetEid);
        }
    };

    private EventSink audioEventSink = new EventSink() {
        @Override
        public void onEvent(long eid, int type, long typeEid, int action, long targetEid, Object cookie) {
            relayAudioEvent(ActiveMeetingFragment.this, eid, type, typeEid, action, targetEid);
        }
    };

    private EventSink contentEventSink = new EventSink() {
        @Override
        public void onEvent(long eid, int type, long typeEid, int action, long targetEid, Object cookie) {
            dispatchSessionEvent(ActiveMeetingFragment.this, eid, type, typeEid, action, targetEid);
        }
    };

    private EventSink noteEventSink = new EventSink() {
        @Override
        public void onEvent(long eid, int type, long typeEid, int action, long targetEid, Object cookie) {
            dispatchNoteEvent(ActiveMeetingFragment.this, eid, type, typeEid, action, targetEid);
        }
    };

    private EventSink alertsEventSink = new EventSink() {
        @Override
        public void onEvent(long eid, int type, long typeEid, int action, long targetEid, Object cookie) {
            relayMeetingEvent(ActiveMeetingFragment.this, eid, type, typeEid, action, targetEid);
        }
    };

    public void updateFlagRaisedFlipper() {
        // Needs the fragment's view to exist, since getView() is used without a null check.
        final boolean hasLocalRaisedFlag = localAttendee.isFlagRaised();
        ImageView flagView = (ImageView) getView().findViewById(com.valrivio.fuzeapp.R.id.flag_raised);
        TextView totalRaisedFlag = (TextView) getView().findViewById(com.valrivio.fuzeapp.R.id.flag_count);
        if (hasLocalRaisedFlag) {
            flagView.setVisibility(View.VISIBLE);
            Attendee[] cids = meeting.getAttendees();
            int count = 0;
            for (Attendee attendee : cids) {
                if (attendee.isFlagRaised())
                    count++;
            }

            // The count shows only when the local flag is raised and more than one attendee has a
            // raised flag, e.g. 3 raised shows "3", while 1 raised hides the count and shows just
            // the icon.
            if (count > 1) {
                totalRaisedFlag.setText(String.valueOf(count));
                totalRaisedFlag.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            flagView.setVisibility(View.GONE);
        }

        totalRaisedFlag.setVisibility(View.GONE);
    }

    public void updateRecordingFlipper() {
        if (meeting.getIsRecording()) {
            // Starting only when not already flipping means the dialog is dismissed once per
            // switch into recording, not on every refresh.
            if (!mViewFlipper.isFlipping()) {
                // Flip interval in milliseconds, so the indicator alternates once per second.
                mViewFlipper.setFlipInterval(1000);
                mViewFlipper.startFlipping();
                dismissDialog();
            }
            mFlipperLayout.setVisibility(View.VISIBLE);
        } else {
            if (mViewFlipper.isFlipping()) {
                mViewFlipper.stopFlipping();
                // Stopping returns the flipper to its first child so the next start begins from
                // the same view.
                mViewFlipper.setDisplayedChild(0);
                dismissDialog();
            }
            mFlipperLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the pending meeting once the application has finished processing the meeting URL.
     */
    private class JoinEventSink extends EventSink {

        String vanityName;
        boolean audioMuted, videoMuted;
        String passcode;
        boolean hostMode;
        IMeeting.JoinMode joinMode;
        Contact contact;

        JoinEventSink(String vanityName, boolean audioMuted, boolean videoMuted, String passcode, boolean hostMode, IMeeting.JoinMode joinMode, Contact contact) {
            this.vanityName = vanityName;
            this.audioMuted = audioMuted;
            this.videoMuted = videoMuted;
            this.passcode = passcode;
            this.hostMode = hostMode;
            this.joinMode = joinMode;
            this.contact = contact;
        }

        @Override
        public void onEvent(long eid, int type, long typeEid, int action, long targetEid, Object cookie) {
            Utils.logEventMsg(getLogTag(), "ProcessVanityNameSink", eid, type, typeEid, action, targetEid);
            if (IApplication.Action.ProcessUrl != IApplication.Action.swigToEnum(action)) {
                return;
            }

            switch (CApplicationEvent.EventType.swigToEnum(type)) {
                case ActionCompletion:
                    String meetingID = getApplicationModel(ActiveMeetingFragment.this).getPendingMeetingId();
                    // A null or empty pending id means nothing to join, so the event is dropped
                    // without unsubscribing or joining.
                    if (!TextUtils.isEmpty(meetingID)) {
                        // The roster sink is detached before the join starts, and the title is set
                        // from the same id that is joined.
                        getApplicationModel(ActiveMeetingFragment.this).unsubscribeForEvents(getRosterEventSink(ActiveMeetingFragment.this));
                        ActiveMeetingFragment.setMeetingTitle(ActiveMeetingFragment.this, meetingID);
                        getMeetingsManager2(ActiveMeetingFragment.this).joinMeeting(meetingID, audioMuted, videoMuted, passcode, hostMode, joinMode, contact);
                    }
                    break;
            }
        }
    }

    public class FuzeCaptureObserver implements CapturerObserver {

        /**
         * Notify if the capturer have been started successfully or not.
         */
        @Override
        public void onCapturerStarted(boolean success) {
            FuzeLogger.debug("[ScreenShare] onCapturerStarted");
        }

        /**
         * Notify that the capturer has been stopped.
         */
        @Override
        public void onCapturerStopped() {
            FuzeLogger.debug("[ScreenShare] onCapturerStopped");
        }

        /**
         * Notify that a new frame has been captured.
         */
        @Override
        public void onFrameCaptured(VideoFrame videoFrame) {
            FuzeLogger.debug("[ScreenShare] onTextureFrameCaptured");

            // convert the frame's I420 planes to one byte[]
            int height = videoFrame.getBuffer().getHeight();
            int width = videoFrame.getBuffer().getWidth();
            VideoFrame.I420Buffer buffer = videoFrame.getBuffer().toI420();
            ByteBuffer y = buffer.getDataY();
            ByteBuffer u = buffer.getDataU();
            ByteBuffer v = buffer.getDataV();
            // remaining() counts bytes from each plane's position to its limit, so row padding is
            // included when a stride exceeds the plane width; with no padding a 640x480 frame
            // gives 307200 + 76800 + 76800 = 460800 bytes.
            byte[] yb = new byte[y.remaining()];
            byte[] ub = new byte[u.remaining()];
            byte[] vb = new byte[v.remaining()];
            // The planes are copied into arrays because their ByteBuffers belong to the I420
            // buffer released just below, so the copy must come before release().
            y.get(yb);
            u.get(ub);
            v.get(vb);
            // Planes are passed in Y, U, V order.
            byte[] frame = YuvPlanes.merge(yb, ub, vb);
            buffer.release();

            // Rotation is passed through unchanged so the receiver gets the orientation the
            // capturer reported.
            ScreenSharingCaptureManager.setCapturedScreenFrame(frame, width, height, videoFrame.getRotation());
        }
    }

    public interface Notifications {
        void onActiveMeetingCreated(ActiveMeetingFragment fragment);
    }

    public enum FinishType {
        END,
        EXIT
    }

    public enum CameraType {
        FRONT,
        BACK,
        EXTERNAL
    }

    enum StartAudioPref {
        ENABLE, DISABLE, IGNORE
    }
}
