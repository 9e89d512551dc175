/*
 * Shows a banner for the ongoing call or meeting. It switches between a one-row summary
 * (SimpleBannerContent) and a list of active items (ActiveItemListAdapter on the RecyclerView).
 * updateMode reads the calls from SipFacade and the active meeting from FuzeManager, stores the
 * call to feature in chosenCallId, and then sets call or meeting mode, which decides which of the
 * two views is visible. Bus events, received only between attach and detach, drive later refreshes
 * through handleActiveItemUpdate. The background pulses between two colors while something is
 * ongoing, turns a fixed on-hold color when every call is held, and visibility changes start or
 * stop that pulse.
 */
package com.valrivio.fuzeapp.ui.widget.banner;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.UpdateActiveItemEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.MergedCallsDoneEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.util.NetworkUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

public final class RichActiveBanner extends FrameLayout
{
    /**
     * Filled by the binding class from the inflated layout; shown instead of the summary row when
     * shouldShowCallList holds.
     */
    @BindView(R.id.active_calls_recyclerview)
    RecyclerView mActiveCallList;

    @BindView(R.id.simple_banner)
    SimpleBannerContent mSimpleBanner;

    /**
     * The two ends of the background pulse, read once in initViews.
     */
    private int lightColor;
    private int darkColor;

    private View rootView;
    /**
     * The call featured in the banner. Integer.MIN_VALUE means no answered call or meeting mode.
     * -1 means that among several calls no answered call qualified and at least one answered call
     * was held.
     */
    private int chosenCallId = Integer.MIN_VALUE;
    /**
     * Set by setMeetingsMode and cleared by clearMeetingMode; it affects the list-or-summary
     * choice, the on-hold look and which path runs on becoming visible.
     */
    private boolean inMeetingMode = false;
    /**
     * Records whether onAttachedToWindow registered, so detach unregisters only in that case.
     */
    private boolean registeredOnBus = false;

    private ActiveItemListAdapter adapter;
    /**
     * Non-null only while a pulse runs; null lets startBackgroundPulse build a new one.
     */
    private ObjectAnimator pulseAnimator;

    /**
     * Every constructor runs initViews, so the layout, adapter and initial mode exist before the
     * view is used.
     */
    public RichActiveBanner(Context context)
    {
        super(context);
        initViews();
    }

    public RichActiveBanner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public RichActiveBanner(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    public RichActiveBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private boolean allCallsOnHold()
    {
        // ANDs isOnHold over every active call. With no calls the loop never runs and the result
        // is true; one held call plus one not held gives false.
        boolean onHold = true;
        List<CallData> items = SipFacade.getListOfActiveCallData();
        for (CallData call : items)
        {
            onHold &= call.isOnHold();
        }
        return onHold;
    }

    /**
     * @param activeCalls list of active calls
     * @return id of the currently active call based on bizrule for single call and multi-calls
     * returns {@link Integer#MIN_VALUE} if all calls are in ringing/dialing state and none are
     * answered yet
     */
    private int pickChosenCallId(List<CallData> activeCalls)
    {
        // don't summarize if there's only one call
        if (activeCalls.size() == 1)
        {
            // With a single call the hold state is ignored: an answered held call is still chosen,
            // and a call not yet answered gives Integer.MIN_VALUE.
            CallData singleCall = activeCalls.get(0);

            if (singleCall != null && singleCall.isAnswered())
            {
                return singleCall.getId();
            }
            else
            {
                return Integer.MIN_VALUE;  // call is only dialing or ringing
            }
        }

        // With several calls, the first answered call that is not on hold wins, except a
        // non-conference call that is a conference participant, which is passed over. An answered
        // held call sets -1 until a later call qualifies. Example: [held answered A, ringing B]
        // gives -1; [held answered A, active answered C] gives C's id; only ringing calls, or an
        // empty list, give Integer.MIN_VALUE.
        int callId = Integer.MIN_VALUE;  // stays unset until an answered call is found

        for (CallData call : activeCalls)
        {
            if (!call.isOnHold() && call.isAnswered())
            {
                if (!call.isConferenceCall() && call.isAConferenceParticipant())
                {
                    // skip this one
                }
                else
                {
                    callId = call.getId();
                    // Stopping here keeps the first qualifying call, so a later held call cannot
                    // replace it with -1.
                    break;
                }
            }
            else if (call.isAnswered())
            {
                callId = -1;
            }
        }

        return callId;
    }

    private void handleActiveItemUpdate(UpdateActiveItemEvent event)
    {
        // CALL_END and MEETING_END fall through into MEETING, so they clear meeting mode and then
        // rerun updateMode. SINGLE_CALL_SWITCH falls through into SINGLE_CALL_UPDATE: a switch
        // takes the new chosen id, sets call mode, refreshes conversations and then runs the
        // update steps. A type not listed does nothing inside the switch.
        switch (event.getType())
        {
            case CALL_END:
            case MEETING_END:
            {
                clearMeetingMode();
            }
            case MEETING:
            {
                updateMode();
                break;
            }
            case SINGLE_CALL_SWITCH:
            {
                // The event's call id overrides the picked one, so the banner features the call
                // switched to.
                chosenCallId = event.getCallId();
                setCallMode(event.getMonitoringCallId());
                refreshConversations(event);
            }
            case SINGLE_CALL_UPDATE:
            {
                CallData activeCall = SipFacade.getActiveCallData(chosenCallId);

                // chosen call is no longer active, or only dialing or ringing: hidden as updateMode
                // does, and not shown again below
                if (activeCall == null || !activeCall.isAnswered())
                {
                    updateMode();
                    break;
                }
                // only update the time if a single call is active -> other wise the start time for the
                // combined multi-call is unclear
                else if (event.getCallId() == chosenCallId && !allCallsOnHold())
                {
                    mSimpleBanner.setTime(activeCall.getConnectedTimestamp());
                }
                // Recomputes the colors and hold text, then the list-or-summary choice, from the
                // current call list.
                updateOnHoldState();
                updateContentVisibility();
            }
        }

        // Runs after every event type, including those that broke out of the switch. On Wi-Fi the
        // network class is replaced by an empty string, which setNetwork hides.
        String network = new NetworkInfoFacade().isWifiConnection() ? "" :
                NetworkUtils.getNetworkClass();
        mSimpleBanner.setNetwork(network);
    }

    private void initViews()
    {
        // Inflating with this as root makes the returned root this view, whose background the
        // pulse and on-hold color change.
        rootView = inflate(getContext(), R.layout.notice_banner, this);
        ButterKnife.bind(rootView, this);

        AppCompatActivity activity = UiUtil.getActivityFromContext(getContext());
        // The adapter is built before updateMode runs, because meeting mode, clearing and showing
        // the list all use it.
        adapter = new ActiveItemListAdapter(activity, mActiveCallList);
        adapter.setChosenCallId(chosenCallId);
        UiUtil.setupActiveItemList(activity, mActiveCallList, adapter);

        lightColor = getResources().getColor(R.color.ongoing_banner_light);
        darkColor = getResources().getColor(R.color.ongoing_banner_dark);

        // A finger lift on empty list space, with no row under the touch point, counts as a tap on
        // the banner and is consumed; touches on rows pass through to the rows.
        mActiveCallList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener()
        {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent)
            {
                boolean intercept = false;

                int action = motionEvent.getAction();

                if (action == MotionEvent.ACTION_UP)
                {
                    View childUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    if (childUnder == null)
                    {
                        adapter.onBannerClick();
                        intercept = true;
                    }
                }
                return intercept;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
            {

            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e)
            {

            }
        });

        // Sets the initial mode from the current calls and meeting, which may hide the banner at
        // once.
        updateMode();
    }

    private void updateMode()
    {
        // Proceeds when a meeting is active or any call exists; the meetings manager may be null,
        // so it is checked before each use.
        if ((FuzeManager.getInstance().getFuzeMeetingsManager() != null
                && FuzeManager.getInstance().getFuzeMeetingsManager().getActiveMeeting() != null)
                || SipFacade.getListOfActiveCallData().size() > 0)
        {
            List<CallData> activeCalls = SipFacade.getListOfActiveCallData();
            chosenCallId = pickChosenCallId(activeCalls);
            Meeting meeting = null;
            if (FuzeManager.getInstance().getFuzeMeetingsManager() != null)
            {
                meeting = FuzeManager.getInstance().getFuzeMeetingsManager().getActiveMeeting();
            }
            if (meeting != null)
            {
                // A meeting takes precedence over calls and no call is featured; calls still count
                // toward showing the list.
                chosenCallId = Integer.MIN_VALUE;
                setMeetingsMode(meeting);
            }
            else if (activeCalls.isEmpty() || chosenCallId == Integer.MIN_VALUE)
            {
                // No answered call to feature, for example only ringing or dialing calls, hides
                // the banner.
                setVisibility(GONE);
            }
            else
            {

                //if monitoringCallId is set then it is monitoring mode else its just a regular call
                String monitoringCallId = "";
                // The monitoring id is taken from the first call in the list; a null or empty id
                // means a regular call.
                if (activeCalls.get(0).getMonitoringCallId() != null && !activeCalls.get(0).getMonitoringCallId().isEmpty())
                {
                    monitoringCallId = activeCalls.get(0).getMonitoringCallId();
                }
                setCallMode(monitoringCallId);
            }
        }
        else
        {
            setVisibility(GONE);
        }
    }

    private void clearMeetingMode()
    {
        // Resets only the meeting state; the caller reruns updateMode to pick the new mode.
        inMeetingMode = false;
        adapter.removeCurrentMeeting();
    }

    private void showOngoingBanner()
    {
        startBackgroundPulse();
    }

    private void showOnHoldBanner()
    {
        // The pulse is stopped first because stopping resets the status bar and leaves the
        // animator's last color; the next two lines then overwrite both.
        stopBackgroundPulse();
        setRootColor(ResourceUtils.getColor(getContext(), R.color.onhold_banner));
        UiUtil.setStatusBarColor(getContext(), ResourceUtils.getColor(getContext(), R.color.onhold_status_bar));
    }

    private void updateContentVisibility()
    {
        if (shouldShowCallList())
        {
            showActiveCallList();
        }
        else
        {
            showSimpleBanner();
        }
    }

    private boolean shouldShowCallList()
    {
        int items = SipFacade.getListOfActiveCallData().size();
        // Example: two calls give the list and one call alone gives the summary. A meeting plus
        // one call gives the list, and a meeting with no call gives the summary.
        return items > 1 || (inMeetingMode && items == 1);
    }

    private void startBackgroundPulse()
    {
        // The status bar color is set on every call. The animator is built only while the field is
        // null, so repeated calls do not stack animations.
        UiUtil.setStatusBarColor(getContext(), getResources().getColor(R.color.ongoing_status_bar));
        if (pulseAnimator == null)
        {
            // Animates rootView's background through ArgbEvaluator from light to dark over 800 ms,
            // then back, repeating until ended.
            pulseAnimator = ObjectAnimator.ofObject(rootView, "backgroundColor", new ArgbEvaluator(),
                    lightColor, darkColor);
            pulseAnimator.setDuration(800);
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
            pulseAnimator.start();
        }
    }

    private void stopBackgroundPulse()
    {
        if (pulseAnimator != null)
        {
            try
            {
                // Exceptions from end() are swallowed, so the field is always cleared and the
                // status bar reset.
                pulseAnimator.end();
            }
            catch (Exception ignored)
            {
            }
            pulseAnimator = null;
        }

        UiUtil.setStatusBarColor(getContext(), getResources().getColor(R.color.statusbar_bg));
    }

    private void showActiveCallList()
    {
        mSimpleBanner.setVisibility(GONE);
        mActiveCallList.setVisibility(VISIBLE);
        if (adapter != null)
        {
            // Keeps the adapter's chosen id in step with this view's before the list is shown.
            adapter.setChosenCallId(chosenCallId);
        }
        setVisibility(VISIBLE);
    }

    private void showSimpleBanner()
    {
        mSimpleBanner.setVisibility(VISIBLE);
        mActiveCallList.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    private void refreshConversations(UpdateActiveItemEvent event)
    {
        // Conversation data is refreshed only on a call switch, and only when the conversations
        // manager exists.
        if (event.getType() == UpdateActiveItemEvent.Type.SINGLE_CALL_SWITCH) {
            if (FuzeManager.getInstance().getFuzeConversationsManager() != null) {
                FuzeManager.getInstance().getFuzeConversationsManager().refreshData();
            }
        }
    }

    private void updateOnHoldState()
    {
        // In meeting mode the on-hold look is never used. Since allCallsOnHold is true with no
        // calls, this check is what keeps a meeting with no calls pulsing.
        if (allCallsOnHold() && !inMeetingMode)
        {
            // prevent countdown timer in case of an on-hold-call
            String onHoldText = getResources().getString(R.string.fuze_recents_active_call_status_on_hold);
            mSimpleBanner.setTime(onHoldText);

            showOnHoldBanner();
        }
        else
        {
            showOngoingBanner();
        }
    }

    private void setCallMode(String callMonitorId)
    {
        // A held chosen call gets the name but no running timer here.
        mSimpleBanner.setToCallMode(chosenCallId, callMonitorId);

        CallData activeCall = SipFacade.getActiveCallData(chosenCallId);
        if (activeCall != null && !activeCall.isOnHold())
        {
            mSimpleBanner.setTime(activeCall.getConnectedTimestamp());
        }
        updateContentVisibility();
    }

    private void setMeetingsMode(Meeting meeting)
    {
        // setToMeetingsMode blanks the time, then the meeting's start time restarts the timer;
        // both work through mTime.post, so they run in this order.
        adapter.addCurrentMeeting();
        mSimpleBanner.setToMeetingsMode(meeting);
        mSimpleBanner.setTime(meeting.getStartTime().getTime());
        // Set before updateContentVisibility so the list rule sees meeting mode.
        inMeetingMode = true;

        updateContentVisibility();
    }

    private void setRootColor(int mBannerColor)
    {
        rootView.setBackgroundColor(mBannerColor);
    }

    /**
     * Returns Integer.MIN_VALUE when nothing is featured or a meeting is shown, and -1 after a
     * multi-call pick that found only held answered calls.
     */
    public int getChosenCallId()
    {
        return chosenCallId;
    }

    /**
     * The Otto bus calls this only while the view is registered: between attach and detach, and
     * never for room accounts.
     */
    @Subscribe
    public void onActiveItemUpdate(UpdateActiveItemEvent event)
    {
        handleActiveItemUpdate(event);
    }

    @Subscribe
    public void onMergedCallsDoneEvent(MergedCallsDoneEvent event)
    {
        // Merged calls only refresh the list rows; the mode and the chosen call stay as they are.
        if (adapter != null)
        {
            adapter.refresh();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);

        // Reacts only to this view's own visibility, not an ancestor's. Becoming visible restarts
        // the pulse in meeting mode or rechecks the hold state; any other visibility stops the
        // pulse and restores the default status bar color.
        if (changedView == this)
        {
            if (visibility == View.VISIBLE)
            {
                if (inMeetingMode)
                {
                    startBackgroundPulse();
                }
                else
                {
                    updateOnHoldState();
                }
            }
            else
            {
                stopBackgroundPulse();
            }
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Room accounts never register, so they get no bus updates and registeredOnBus stays
        // false.
        if (!UserCapabilities.isRoomAccount())
        {
            BusProvider.getInstance().register(this);
            registeredOnBus = true;
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Unregisters whenever attach registered, even if the user has logged out since.
        if (registeredOnBus)
        {
            registeredOnBus = false;
            BusProvider.getInstance().unregister(this);
        }
    }
}
