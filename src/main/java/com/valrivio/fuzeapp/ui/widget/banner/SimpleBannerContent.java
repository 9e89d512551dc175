/*
 * Renders a single summary row: a name, an optional status suffix, an optional network label and a
 * Chronometer that shows either elapsed time or static text. setToCallMode and setToMeetingsMode
 * fill the name and suffix and record callId, which onClick uses to open either the call screen or
 * the meetings screen. Timer starts and static-text changes are posted to the Chronometer, so they
 * run in the order they were requested.
 */
package com.valrivio.fuzeapp.ui.widget.banner;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitorStatus;
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.ProfileContactUtil;
import com.valrivio.fuzeapp.util.StringUtils;

public class SimpleBannerContent extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.noticeBannerName)
    TextView mName;

    @BindView(R.id.noticeBannerNameSuffix)
    TextView mSuffix;

    @BindView(R.id.noticeBannerTime)
    Chronometer mTime;

    @BindView(R.id.noticeBannerNetwork)
    TextView mNetwork;

    /**
     * Integer.MIN_VALUE stands for meeting mode or no call set, and sends clicks to the meetings
     * screen.
     */
    private int callId = Integer.MIN_VALUE;

    public SimpleBannerContent(Context context) {
        super(context);
        initViews();
    }

    public SimpleBannerContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SimpleBannerContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private String getMonitorStatusText(Calls call) {
        String monitorStatus = "";

        CallMonitorStatus status = call.getAttributes().getMonitorStatus();
        // A status is returned only when the warden id, as a string, matches the call's monitoring
        // or monitor user id; otherwise the empty result hides the suffix. LISTENING and
        // WHISPERING get their own texts, and any other status gets the joined text.
        if (String.valueOf(SettingManager.getInstance().getWardenAccountConfig().getWardenId()).equals(call.getAttributes().getMonitoringUserId()) || String.valueOf(SettingManager.getInstance().getWardenAccountConfig().getWardenId()).equals(call.getAttributes().getMonitorUserId())) {
            if (CallMonitorStatus.LISTENING.equals(status)) {
                monitorStatus = getResources().getString(R.string.call_monitoring_call_banner_listening_raw);
            } else if (CallMonitorStatus.WHISPERING.equals(status)) {
                monitorStatus = getResources().getString(R.string.call_monitoring_call_banner_whispering_raw);
            } else {
                monitorStatus = getResources().getString(R.string.call_monitoring_call_banner_joined_raw);
            }

        }
        return monitorStatus;
    }

    private void initViews() {
        View root = inflate(getContext(), R.layout.simple_banner_content, this);
        ButterKnife.bind(root, this);
        // The whole row is clickable; the suffix stays hidden until setSuffix gets non-empty text.
        setOnClickListener(this);

        mSuffix.setVisibility(GONE);
    }

    private void startTimer() {
        mTime.start();
    }

    private void showStaticTime(String timeStamp) {
        mTime.stop();
        mTime.setText(timeStamp);
        mTime.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (callId != Integer.MIN_VALUE) {
            CallUtil.bringCallActivityToForeground(getContext());
        } else {
            MeetingsActivity.bringMeetingsActivityToForeground(getContext());
        }
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setNetwork(String network) {
        mNetwork.setText(network);
        mNetwork.setVisibility(TextUtils.isEmpty(network) ? GONE : VISIBLE);
    }

    public void setSuffix(String suffix) {
        mSuffix.setText(suffix);
        mSuffix.setVisibility(TextUtils.isEmpty(suffix) ? GONE : VISIBLE);
    }

    public void setTime(long timeToStart) {
        // timeToStart is a wall-clock start time in milliseconds; subtracting the elapsed wall
        // time from elapsedRealtime gives the Chronometer base. Example: a call connected 90000 ms
        // ago gives base = elapsedRealtime - 90000, shown as 01:30.
        mTime.setBase(SystemClock.elapsedRealtime() + timeToStart - System.currentTimeMillis());
        mTime.setVisibility(VISIBLE);
        // The start is posted, so it queues behind any earlier posted static-text update instead
        // of being undone by it.
        mTime.post(this::startTimer);
    }

    public void setTime(String timeStamp) {
        // Stops the count and shows the text as given; an empty string leaves the time view
        // visible but blank.
        mTime.post(()->showStaticTime(timeStamp));
    }

    public void setToCallMode(int id, String callMonitorId) {
        callId = id;
        String nameToShow = "";
        // The suffix is cleared first so a monitor status from an earlier call does not linger.
        setSuffix("");

        if (callMonitorId != null && !callMonitorId.isEmpty()) {

            Calls call = FuzeManager.getInstance().getMonitorModeManager().getCallByCallMonitorId(callMonitorId);
            if (call != null && call.getAttributes() != null) {
                // prefer the direct report's name when one is set
                nameToShow = StringUtils.isNullOrWhiteSpace(call.getAttributes().getDirectReportName()) ? ProfileContactUtil.getContactTitle(getContext(), callId)
                        : call.getAttributes().getDirectReportName();

                setName(nameToShow);
                setSuffix(getMonitorStatusText(call));
            } else {
                // With no matching monitored call, the contact title for callId is used, as for a
                // regular call.
                setName(ProfileContactUtil.getContactTitle(getContext(), callId));
            }
        } else {
            setName(ProfileContactUtil.getContactTitle(getContext(), callId));
        }
    }

    public void setToMeetingsMode(Meeting meeting) {
        callId = Integer.MIN_VALUE;
        String nameToShow = "";
        setSuffix("");
        // Blanks the time; the caller starts a running timer afterwards.
        setTime("");

        // Screen-share-only meetings show the presenter's display name in a formatted string.
        // Other meetings show the subject, falling back to a generic meeting label when the
        // subject is empty or the meeting is null.
        if (meeting != null && meeting.isScreenShareOnly()) {
            nameToShow = StringUtils.getFormattedStringApplayer(R.string.x_is_presenting, meeting.getSSFCContact().getDisplayName());
        }
        else {
            if (meeting != null) {
                nameToShow = meeting.getSubject();
            }

            if (TextUtils.isEmpty(nameToShow)) {
                nameToShow = getResources().getString(R.string.conference_meeting);
            }
        }

        setName(nameToShow);

    }

}
