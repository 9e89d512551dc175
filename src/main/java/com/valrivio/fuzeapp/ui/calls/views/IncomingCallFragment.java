/*
 * Runs the incoming-call screen: it shows who is calling, shows a ringing notification, and turns
 * the user's choice into accept or decline calls on the hosting activity. onAttach stores the
 * activity as the listener. onActivityCreated builds the media-key delegate, which onStart and
 * onStop then start and stop. onViewCreated registers the bus subscriber. setupView, called with
 * the inflated view, creates the presenter, Handler and Unbinder that onDestroyView later tears
 * down, so it must run first. Accept and decline requests come from media keys, from bus command
 * events, or from a one-minute timeout that declines automatically. Each path ends in the listener
 * with the presenter's call id.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.BluetoothHandler;
import com.valrivio.fuzeapp.call.connection.AnswerCallCommandEvent;
import com.valrivio.fuzeapp.call.connection.RejectCallCommandEvent;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.BluetoothInitializedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallLogReceivedEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.chat.message.Call;
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupEvent;
import com.valrivio.fuzeapp.statusreporting.BaseCallNotification;
import com.valrivio.fuzeapp.statusreporting.OnBackgroundRingingNotification;
import com.valrivio.fuzeapp.statusreporting.OnRingingNotification;
import com.valrivio.fuzeapp.statusreporting.PickupGroupRingingNotification;
import com.valrivio.fuzeapp.ui.calls.views.base.CallSensorFragment;
import com.valrivio.fuzeapp.ui.calls.views.base.ProfileContactProvider;
import com.valrivio.fuzeapp.ui.calls.views.profileview.IncomingProfileViewPresenter;
import com.valrivio.fuzeapp.ui.calls.views.profileview.ProfileViewPresenter;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.util.CallLogger;
import com.valrivio.fuzeapp.util.FragmentUtil;
import com.valrivio.fuzeapp.util.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

public class IncomingCallFragment
        extends CallSensorFragment
        implements MediaKeysDelegate.MediaKeyCallListener {

    /**
     * One shared logger instance, reached through LogUtils.getInstance().
     */
    protected static final LogUtils LOGGER = LogUtils.getInstance();

    // UI stuff
    @BindView(R.id.incoming_call_did_info)
    TextView mIncomingCallDidInfo;

    // State
    private boolean proximityWasEnabled;
    /**
     * Read from the arguments in setupView, or Integer.MIN_VALUE when the key is absent;
     * showMultiDidInfo passes it to SipFacade.
     */
    private int currentCallId;

    private Activity activity;
    private IncomingProfileViewPresenter presenter;
    private IncomingCallListener listener;
    private OnRingingNotification ringingNotification;
    private Unbinder unbinder;
    private Handler handler;
    /**
     * Auto-decline posted by setupView and removed in onDestroyView; it declines only if
     * FragmentUtil still reports the fragment safe and both listener and presenter exist.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (FragmentUtil.isFragmentSafe(IncomingCallFragment.this)) {
                if (listener != null) {
                    if (presenter != null) {
                        listener.declineCall(presenter.getCallId());
                    }
                }
            }
        }
    };
    private CallEventSubscriber busSubscriber;
    private MediaKeysDelegate mediaKeysDelegate;

    public IncomingCallFragment() {
    }

    /**
     * Applies the contact only when it belongs to the call on screen: with presenter call 5, a
     * callId of 7 or a null contact leaves the view unchanged.
     */
    @Override
    public final void bindFromProfileContact(final int callId, final ProfileContact contact) {

        if (presenter != null
                && contact != null
                && presenter.getCallId() == callId) {

            presenter.setCallId(callId);
            presenter.setProfileContact(contact);
            presenter.setBasicInfo();
            presenter.updateBasicInfo();
        }
    }

    /**
     * Returns -1 until setupView has created the presenter.
     */
    @Override
    public final int getCallId() {
        if (presenter != null) {
            return presenter.getCallId();
        }

        return -1;
    }

    /**
     * Builds the arguments that setupView reads back; createProfile true binds a profile from the
     * listener, false shows basic info plus the ringing notification.
     */
    static Bundle createArguments(int callId, String callerPhone, boolean createProfile) {

        final Bundle args = new Bundle();

        args.putInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", callId);
        args.putString("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER", callerPhone);
        args.putBoolean("profile.create", createProfile);

        return args;
    }

    /**
     * Only for users with several lines: shows which of the user's numbers was dialled (the call's
     * "to" number), formatted and followed by its location. The bold span runs from the first
     * occurrence of that number to the end of the message. The raw number is also stored on the
     * active call for currentCallId.
     */
    private void showMultiDidInfo(CallLogReceivedEvent callLogEvent) {

        if (UserCapabilities.hasMultipleLines()) {

            mIncomingCallDidInfo.setVisibility(View.VISIBLE);
            final Call call = callLogEvent.getCall();
            final String didNumber = PhoneUtils.formatPhoneNumber(call.getTo().getNumber());
            final String didInfo = didNumber + " - " + PhoneUtils.getNumberLocation(didNumber);
            final String callingYouAtMessage = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_calling_you_at,
                    didInfo);

            final SpannableStringBuilder callingYouAtMessageSpannable = new SpannableStringBuilder();
            callingYouAtMessageSpannable.append(callingYouAtMessage);
            callingYouAtMessageSpannable.setSpan(new StyleSpan(Typeface.BOLD)
                    , callingYouAtMessage.indexOf(didNumber)
                    , callingYouAtMessage.length()
                    , 0);

            mIncomingCallDidInfo.setText(callingYouAtMessageSpannable);

            SipFacade.updateActiveCallData(currentCallId, call.getTo().getNumber());
        }
    }

    /**
     * Shows the standard ringing notification only when neither a pickup-group nor a background
     * ringing notification exists. The first instance is cached and reused, and each call
     * refreshes it with the current profile and call id before executing it.
     */
    private void showRingingNotification() {

        if (PickupGroupRingingNotification.getInstance() == null
                && OnBackgroundRingingNotification.getInstance() == null) {

            if (ringingNotification == null) {

                ringingNotification = OnRingingNotification.getInstance(getCallId());
            }

            ringingNotification.update(presenter.getProfileContact(), getCallId());
            ringingNotification.execute();
        }
    }

    /**
     * Reached from the play media key and from AnswerCallCommandEvent; forwards the presenter's
     * call id to the activity.
     */
    @Override
    public void acceptCall() {
        listener.acceptCall(presenter.getCallId());
    }

    /**
     * Passes the pickup-group event to the activity unchanged.
     */
    public void acceptPickupGroupCall(PickupGroupEvent pickupGroupEvent) {
        listener.acceptPickupGroupCall(pickupGroupEvent);
    }

    /**
     * Reached from the pause media key and from RejectCallCommandEvent.
     */
    @Override
    public void hangupCall() {
        listener.declineCall(presenter.getCallId());
    }

    public void ignorePickupGroupCall() {
        listener.ignorePickupGroupCall(getCallId());
    }

    /**
     * Contract the hosting activity must meet. Through ProfileContactProvider it also supplies the
     * profile contact that setupView looks up by call id.
     */
    interface IncomingCallListener extends ProfileContactProvider {

        void acceptCall(int callId);

        void acceptPickupGroupCall(PickupGroupEvent pickupGroupEvent);

        void declineCall(int callId);

        void ignorePickupGroupCall(int callId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here so that it exists before onStart calls start() on it.
        mediaKeysDelegate = new MediaKeysDelegate(getActivity(), this);
    }

    /**
     * Fails fast at attach time if the activity does not implement IncomingCallListener, instead
     * of failing later on the first accept or decline.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;

        // Throw a ClassCastException now if the activity hasn't
        // implemented our listeners.
        try {
            listener = (IncomingCallListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement IncomingCallFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Make sure that we're not clobbered when the activity is re-created
        // (e.g. on orientation change)
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        // Releases the media session and restores the proximity sensor to the state recorded in
        // onResume.
        mediaKeysDelegate.stop();
        setProximitySensorEnable(proximityWasEnabled);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the pending timeout first stops it from declining a call after its screen is
        // gone.
        handler.removeCallbacks(timeoutRunnable);
        BusProvider.getInstance().unregister(busSubscriber);
        BaseCallNotification.clearNotification();

        unbinder.unbind();

        presenter.unbindViews();

        CallLogger.info("IncomingCallFragment", "IncomingCallFragment onDestroyView");
    }

    @Override
    public final void onResume() {
        super.onResume();

        LOGGER.info("IncomingCallFragment", "IncomingCallFragment onResume called");

        // Example: sensor on at the first resume gives true; a later resume with the sensor off
        // keeps true.
        proximityWasEnabled = proximityWasEnabled || isProximitySensorEnabled();
        // The sensor stays off while the call rings.
        setProximitySensorEnable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The media session exists and takes media buttons only between onStart and onStop.
        mediaKeysDelegate.start();
    }

    @Override
    public void onStop() {
        mediaKeysDelegate.stop();
        super.onStop();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        busSubscriber = new CallEventSubscriber();
        // Bus events (answer, reject, call log, Bluetooth) reach the fragment from this point on.
        BusProvider.getInstance().register(busSubscriber);
    }

    /**
     * Binds the views, creates the presenter and loads call id and phone from the arguments.
     * Without arguments the presenter keeps its defaults and no notification is shown. The timeout
     * is scheduled in every case.
     */
    void setupView(View view) {
        unbinder = ButterKnife.bind(this, view);
        presenter = new IncomingProfileViewPresenter(activity, view);

        final Bundle args = getArguments();

        if (args != null) {

            currentCallId = args.getInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", Integer.MIN_VALUE);
            presenter.setCallId(currentCallId);

            presenter.setPhone(args.getString("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER", ""));

            if (args.getBoolean("profile.create", false)) {

                // The call id passed is the presenter's own, so the id check in
                // bindFromProfileContact passes; only a null contact from the listener leaves the
                // view unbound.
                bindFromProfileContact(presenter.getCallId(), listener.getProfileContactByCallId(presenter.getCallId()));
            } else {
                presenter.setBasicInfo();

                showRingingNotification();
            }
        }

        CallLogger.info("IncomingCallFragment", "IncomingCallFragment onCreateView");

        // Decline the call automatically if it is not answered within a minute
        handler = new Handler(activity.getMainLooper());
        // 60 seconds becomes 60000 ms, posted on the main looper.
        int timeout = (int) TimeUnit.SECONDS.toMillis(60);
        handler.postDelayed(timeoutRunnable, timeout);
    }

    /**
     * Gives package code access to the presenter that setupView created; null before then.
     */
    IncomingProfileViewPresenter getProfilePresenter() {
        return presenter;
    }

    /**
     * Only logs whether a Bluetooth device is connected; it changes no call state.
     */
    private void logBluetoothState() {
        boolean isBluetoothDeviceConnected = BluetoothHandler.getInstance(activity).isBTconnected();
        LOGGER.info("IncomingCallFragment", "BluetoothInitializedEvent received on " + IncomingCallFragment.class.getSimpleName() + ", isBTconnected: " + isBluetoothDeviceConnected);
    }

    /**
     * Each subscription forwards to the fragment: reject hangs up, answer accepts, a call log
     * updates the dialled-line info, and Bluetooth init is logged.
     */
    class CallEventSubscriber {

        @Subscribe
        public void onBluetoothInit(final BluetoothInitializedEvent bluetoothInitializedEvent) {
            logBluetoothState();
        }

        @Subscribe
        public void rejectCallCommandEvent(RejectCallCommandEvent event) {
            hangupCall();
        }

        @Subscribe
        public void answerCallCommandEvent(AnswerCallCommandEvent event) {
            acceptCall();
        }

        @Subscribe
        public void setupMultiDidInfo(CallLogReceivedEvent callLogEvent) {
            showMultiDidInfo(callLogEvent);
        }
    }
}
