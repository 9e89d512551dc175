/*
 * Builds the supervisor's in-call screen on top of ActiveCallFragment. The factory stores the call
 * id, the monitored call's id and the queue key, onCreate reads them back, and the queue key also
 * goes to the monitor profile view. Once the view exists, the banner is shown, its buttons are
 * wired and the mode the call reports is highlighted. A tap asks MonitorModeManager to switch the
 * monitored call and then moves the highlight. The highlighted views are the only record of the
 * current mode, so getSelectedMonitorMode reads it back from them.
 */
package com.valrivio.fuzeapp.ui.calls.views.supervisor;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.MonitorModeManager;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitorStatus;
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls;
import com.valrivio.fuzeapp.ui.calls.model.ActiveCallViewModel;
import com.valrivio.fuzeapp.ui.calls.model.SingleCallViewModel;
import com.valrivio.fuzeapp.ui.calls.views.base.ActiveCallFragment;
import com.valrivio.fuzeapp.ui.calls.views.base.ProfileViewInCall;
import com.valrivio.fuzeapp.ui.calls.views.profileview.ProfileViewInCallMonitor;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * Active-call screen of a supervisor who monitors another user's call. The monitor-mode banner
 * offers listen, whisper and join; the selected mode is the highlighted one, and choosing another
 * one switches the monitoring session through MonitorModeManager. Every banner view is optional
 * in the layout, so each is null-checked.
 */
public final class SupervisorActiveCallFragment extends ActiveCallFragment {

    /**
     * Argument keys for the bundle that newSupervisorCallInstance builds and onCreate reads back.
     */
    private static final String ARG_CALL_ID = "com.valrivio.fuzeapp.ui.CallScreen.CALL_ID";
    private static final String ARG_MONITOR_CALL_ID = "com.valrivio.fuzeapp.ui.CallScreen.MONITOR_CALL_ID";
    private static final String ARG_CALL_QUEUE = "call.queue";

    @Nullable
    @BindView(R.id.monitor_mode_banner)
    View mMonitorModeBanner;
    @Nullable
    @BindView(R.id.button_listen)
    LinearLayout mMonitorModeListen;
    @Nullable
    @BindView(R.id.button_whisper)
    LinearLayout mMonitorModeWhisper;
    @Nullable
    @BindView(R.id.button_join)
    LinearLayout mMonitorModeJoin;
    @Nullable
    @BindView(R.id.listen_title)
    FuzeTextView mMonitorModeListenTitle;
    @Nullable
    @BindView(R.id.whisper_title)
    FuzeTextView mMonitorModeWhisperTitle;
    @Nullable
    @BindView(R.id.join_title)
    FuzeTextView mMonitorModeJoinTitle;
    @Nullable
    @BindView(R.id.listen_subtitle)
    FuzeTextView mMonitorModeListenSubTitle;
    @Nullable
    @BindView(R.id.whisper_subtitle)
    FuzeTextView mMonitorModeWhisperSubTitle;
    @Nullable
    @BindView(R.id.join_subtitle)
    FuzeTextView mMonitorModeJoinSubTitle;
    @Nullable
    @BindView(R.id.call_duration_monitor_mode)
    FuzeTextView mCallDurationMonitorMode;

    /**
     * The monitored call's id, which MonitorModeManager uses to look up that call and to switch
     * its mode. The queue key goes both to that switch and to the profile view.
     */
    private String monitorCallId;
    private String callQueueKey;

    public static SupervisorActiveCallFragment newSupervisorCallInstance(int callId, String monitoringCallId, String callQueueKey) {
        SupervisorActiveCallFragment fragment = new SupervisorActiveCallFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CALL_ID, callId);
        args.putString(ARG_MONITOR_CALL_ID, monitoringCallId);
        args.putString(ARG_CALL_QUEUE, callQueueKey);
        args.putBoolean("profile.create", true);
        fragment.setArguments(args);
        // Kept on the instance as well: CallActivity may replace the arguments before the fragment
        // is added, and its bundle carries no queue.
        fragment.monitorCallId = monitoringCallId;
        fragment.callQueueKey = callQueueKey;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // When the arguments carry a key, they win over the fields the factory set. A missing or
        // null monitor id reads as "" through the default, while a null queue key stays null.
        if (args != null && args.containsKey(ARG_MONITOR_CALL_ID)) {
            monitorCallId = args.getString(ARG_MONITOR_CALL_ID, "");
        }
        if (args != null && args.containsKey(ARG_CALL_QUEUE)) {
            callQueueKey = args.getString(ARG_CALL_QUEUE);
        }
    }

    @Override
    protected ActiveCallViewModel createActiveCallViewModel(int callId) {
        return new SingleCallViewModel(callId);
    }

    @Override
    protected ProfileViewInCall createProfileViewInCall(ProfileViewInCall.ProfileViewInCallListener listener, Bundle bundle, View view) {
        return new ProfileViewInCallMonitor(getActivity(), listener, bundle, callQueueKey);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mMonitorModeBanner != null) {
            mMonitorModeBanner.setVisibility(View.VISIBLE);
        }
        if (mMonitorModeListen != null) {
            mMonitorModeListen.setOnClickListener(v -> switchMonitorMode(CallMonitorStatus.LISTENING));
        }
        if (mMonitorModeWhisper != null) {
            mMonitorModeWhisper.setOnClickListener(v -> switchMonitorMode(CallMonitorStatus.WHISPERING));
        }
        if (mMonitorModeJoin != null) {
            mMonitorModeJoin.setOnClickListener(v -> switchMonitorMode(CallMonitorStatus.JOINED));
        }
        // Highlights the mode the call reports, so the first tap has a selected mode to compare
        // against. Without this, getSelectedMonitorMode returns null, and even a tap on the
        // current mode would send a switch.
        showMonitorMode(getCurrentMonitorMode());
        // The leg was shown to the banners as it was answered, before it connected; it has
        // connected by now, and they take its connect time from this update.
        if (getActiveCallViewModel() != null && getActiveCallViewModel().getCall() != null) {
            callHoldToggled();
        }
    }

    /** The mode the call is monitored in now; listening when the call does not say. */
    private CallMonitorStatus getCurrentMonitorMode() {
        CallData call = getActiveCallViewModel() != null ? getActiveCallViewModel().getCall() : null;
        // Compares the call's mode text with each status's toString, ignoring case. Text that
        // matches none of them, or having no call at all, falls back to listening.
        if (call != null && call.getMonitoringMode() != null) {
            for (CallMonitorStatus status : CallMonitorStatus.values()) {
                if (status.toString().equalsIgnoreCase(call.getMonitoringMode())) {
                    return status;
                }
            }
        }
        return CallMonitorStatus.LISTENING;
    }

    private void switchMonitorMode(CallMonitorStatus mode) {
        // A tap on the mode that is already highlighted sends nothing.
        if (mode == getSelectedMonitorMode()) {
            return;
        }
        MonitorModeManager monitorModeManager = FuzeManager.getInstance().getMonitorModeManager();
        Calls monitoredCall = monitorModeManager.getCallByCallMonitorId(monitorCallId);
        // The monitored user's id comes from MonitorModeManager's record of the call. When that
        // record is missing, the switch is still sent, with a null user id.
        String userId = monitoredCall != null ? monitoredCall.getAttributes().getUserId() : null;
        monitorModeManager.switchMonitorMode(callQueueKey, monitorCallId, userId, mode.toString());
        // The highlight moves as soon as the request is made, without waiting for an answer.
        showMonitorMode(mode);
    }

    private CallMonitorStatus getSelectedMonitorMode() {
        // Whisper is checked before join and listen, so whisper wins if more than one button is
        // selected. Null means that no button is selected or that the layout has none.
        if (mMonitorModeWhisper != null && mMonitorModeWhisper.isSelected()) {
            return CallMonitorStatus.WHISPERING;
        }
        if (mMonitorModeJoin != null && mMonitorModeJoin.isSelected()) {
            return CallMonitorStatus.JOINED;
        }
        if (mMonitorModeListen != null && mMonitorModeListen.isSelected()) {
            return CallMonitorStatus.LISTENING;
        }
        return null;
    }

    private void showMonitorMode(CallMonitorStatus mode) {
        // At most one comparison is true, so at most one button group ends up selected. A null
        // mode, or any other status, clears all three.
        setSelected(mMonitorModeListen, mMonitorModeListenTitle, mMonitorModeListenSubTitle, mode == CallMonitorStatus.LISTENING);
        setSelected(mMonitorModeWhisper, mMonitorModeWhisperTitle, mMonitorModeWhisperSubTitle, mode == CallMonitorStatus.WHISPERING);
        setSelected(mMonitorModeJoin, mMonitorModeJoinTitle, mMonitorModeJoinSubTitle, mode == CallMonitorStatus.JOINED);
    }

    private static void setSelected(View button, View title, View subtitle, boolean selected) {
        // The button, title and subtitle get the same selected state so that their layout styling
        // changes together. Views the layout lacks are skipped.
        for (View view : new View[]{button, title, subtitle}) {
            if (view != null) {
                view.setSelected(selected);
            }
        }
    }
}
