/*
 * Builds and controls the ringing notification of a pickup-group call, a custom layout with Answer
 * and Ignore buttons plus a full-screen intent to the call screen. Each instance registers a
 * broadcast receiver for its two button actions and subscribes to the Otto bus when constructed.
 * tearDown undoes both, so the static instance goes through clearInstance before it is replaced or
 * dropped. Answer builds an answering call-screen intent, clears the notification and sends the
 * intent. Ignore clears it and, for a member ring, dismisses the SIP call. Any connected call
 * clears it in either mode, but an ended call clears only a member ring.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.CallAudio;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.communication.sipstack.factories.VoipInteractorFactory;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.CallConnectedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallEndedEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.DismissSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupEvent;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.squareup.otto.Subscribe;

/**
 * The ringing notification of a pickup-group call while the app is in the background, with
 * Answer and Ignore buttons. A member rings for a SIP call that reached the group (getMemberInstance);
 * a delegate rings for a group call announced by event, answered through the pickup-group service
 * (getDelegateInstance). At most one exists; clear() removes it.
 */
public class PickupGroupRingingNotification extends BaseCallNotification {

    /**
     * Used as the notification id and as the request code of every PendingIntent built here.
     */
    public static final int PICKUP_GROUP_RINGING_NOTIFICATION = 18;

    /**
     * Broadcast actions of the Answer and Ignore buttons; the receiver's filter holds exactly
     * these two.
     */
    public static final String ACCEPT_KEY = "pickup_group_ringing_accept";

    public static final String DECLINE_KEY = "pickup_group_ringing_decline";

    private static final String TAG = PickupGroupRingingNotification.class.getName();

    private static final LogUtils logger = LogUtils.getInstance();

    /**
     * Replaced or dropped only through clearInstance, which tears the old instance down first.
     */
    private static PickupGroupRingingNotification instance;

    /**
     * Integer.MIN_VALUE for a delegate ring, which has no SIP call.
     */
    private final int callId;

    /**
     * Null for a member ring.
     */
    private final PickupGroupEvent pickupGroupEvent;

    /**
     * Registered in the constructor and unregistered in tearDown, which clearInstance runs once
     * per instance before dropping it.
     */
    private final RingingActionReceiver ringingReceiver;

    private PickupGroupRingingNotification(int callId, PickupGroupEvent pickupGroupEvent) {
        super(PICKUP_GROUP_RINGING_NOTIFICATION, callId);
        this.callId = callId;
        this.pickupGroupEvent = pickupGroupEvent;

        String title;
        String text;
        // A delegate ring shows the event's caller name, or its number when the name is empty; for
        // example an empty name and "1001" pass "1001" to returnUnknownIfEmpty.
        if (pickupGroupEvent != null) {
            title = StringUtils.returnUnknownIfEmpty(!TextUtils.isEmpty(pickupGroupEvent.getCallerIdName())
                    ? pickupGroupEvent.getCallerIdName() : pickupGroupEvent.getCallerIdNumber(), context);
            text = StringUtils.getFormattedStringApplayer(R.string.pickup_group_call_for, pickupGroupEvent.getPickupGroupName());
        } else {
            // A member ring takes the caller from getDisplayName and shows a plain incoming-call
            // text.
            title = getDisplayName();
            text = context.getString(R.string.fuze_recents_call_status_incoming_call);
        }

        remoteViews = new RemoteViews(context.getPackageName(), R.layout.call_ringing_notification);
        remoteViews.setTextViewText(R.id.content_title, title);
        remoteViews.setTextViewText(R.id.content_text, text);
        // Both PendingIntents share the request code but differ by action, so neither replaces the
        // other.
        remoteViews.setOnClickPendingIntent(R.id.button_negative, createActionPendingIntent(DECLINE_KEY));
        remoteViews.setOnClickPendingIntent(R.id.button_positive, createActionPendingIntent(ACCEPT_KEY));
        // The layout's third button is hidden because only two actions exist.
        remoteViews.setViewVisibility(R.id.button_neutral, View.GONE);

        normalNotificationBuilder = NotificationUtil.createBackgroundNotificationBuilder();
        normalNotificationBuilder.setSmallIcon(R.drawable.notification_call);
        normalNotificationBuilder.setTicker(text);
        // Stays after a tap and is marked ongoing; clear() removes it by id.
        normalNotificationBuilder.setAutoCancel(false);
        normalNotificationBuilder.setCategory(NotificationCompat.CATEGORY_CALL);
        normalNotificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        normalNotificationBuilder.setCustomContentView(remoteViews);
        normalNotificationBuilder.setCustomBigContentView(remoteViews);
        normalNotificationBuilder.setOngoing(true);
        // Opens the call screen ringing, not answering; buildCallPendingIntent returns null when a
        // member's call is already gone.
        normalNotificationBuilder.setFullScreenIntent(buildCallPendingIntent(false), true);

        IntentFilter filter = new IntentFilter();
        filter.addAction(DECLINE_KEY);
        filter.addAction(ACCEPT_KEY);
        ringingReceiver = new RingingActionReceiver();
        // From TIRAMISU the export flag is passed, and RECEIVER_NOT_EXPORTED accepts only this
        // app's own broadcasts, which the button intents are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(ringingReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(ringingReceiver, filter);
        }
        // Subscribes the two @Subscribe call handlers below; tearDown unregisters them.
        BusProvider.getInstance().register(this);
    }

    /**
     * A new ringing notification for the SIP call callId, replacing the current one.
     */
    public static PickupGroupRingingNotification getMemberInstance(int callId) {
        // The previous instance is torn down before the new one registers its receiver, so only
        // one receiver and bus subscriber stay live.
        clearInstance();
        instance = new PickupGroupRingingNotification(callId, null);
        return instance;
    }

    /**
     * A new ringing notification for the announced group call, replacing the current one.
     */
    public static PickupGroupRingingNotification getDelegateInstance(PickupGroupEvent pickupGroupEvent) {
        clearInstance();
        // Integer.MIN_VALUE marks a ring with no SIP call.
        instance = new PickupGroupRingingNotification(Integer.MIN_VALUE, pickupGroupEvent);
        return instance;
    }

    /**
     * Null before the first ring and after clear().
     */
    public static PickupGroupRingingNotification getInstance() {
        return instance;
    }

    /**
     * Cancels by id even when no instance exists.
     */
    public static void clear() {
        clearInstance();
        BaseNotification.cancel(PICKUP_GROUP_RINGING_NOTIFICATION);
    }

    private static void clearInstance() {
        if (instance != null) {
            // tearDown runs before the field is nulled, so a second clear() finds nothing to tear
            // down.
            instance.tearDown();
            instance = null;
        }
    }

    @Override
    public void execute() {
        // The caller number passed to loadIconAndShow comes from the event for a delegate and from
        // the call for a member.
        loadIconAndShow(pickupGroupEvent != null ? pickupGroupEvent.getCallerIdNumber() : getCallNumber());
    }

    private void tearDown() {
        stopRingtone();
        // Call audio is released only when no call is connected; ringing during a connected call
        // leaves that call's audio alone.
        if (!SipFacade.hasAtLeastOneConnectedCall()) {
            CallAudio.INSTANCE.release();
        }
        context.unregisterReceiver(ringingReceiver);
        BusProvider.getInstance().unregister(this);
    }

    private PendingIntent createActionPendingIntent(String action) {
        Intent intent = new Intent(action);
        // setPackage makes the broadcast explicit to this app, which the not-exported receiver
        // needs.
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, PICKUP_GROUP_RINGING_NOTIFICATION, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Opens the call screen on this call: ringing, or answering it when accept is set. Null when a
     * member's call no longer exists.
     */
    private PendingIntent buildCallPendingIntent(boolean accept) {
        Intent intent;
        if (pickupGroupEvent != null) {
            // A delegate has no SIP call, so the intent carries the event itself in the
            // PICKUP_GROUP extra.
            intent = IntentUtils.buildIntentContactCall(0,
                    StringUtils.returnUnknownIfEmpty(pickupGroupEvent.getCallerIdName(), context),
                    pickupGroupEvent.getCallerIdNumber(), null, null);
            intent.putExtra("com.valrivio.fuzeapp.ui.CallScreen.PICKUP_GROUP", pickupGroupEvent);
        } else {
            // The call is looked up again at each build, because it may have ended since the
            // notification was made.
            CallData callData = SipFacade.getActiveCallData(callId);
            if (callData == null) {
                logger.error(TAG, "Pickup group call " + callId + " no longer exists");
                return null;
            }
            intent = IntentUtils.buildIntentContactCall(0,
                    StringUtils.returnUnknownIfEmpty(callData.getNameOrNumber(), context),
                    callData.getNumber(), null, null);
            intent.putExtra("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", callData.getId());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Outside the foreground the new task also clears the existing one.
        if (!ActivityLifecycleMonitor.getInstance().isInForeground()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra("com.valrivio.fuzeapp.ui.CallScreen.CALL_TYPE_OUTGOING", false);
        intent.putExtra("accept_call", accept);
        // Both builds share the request code and an intent that differs only in extras and flags,
        // so with FLAG_UPDATE_CURRENT the later build's extras apply to the PendingIntent built
        // earlier.
        return PendingIntent.getActivity(context, PICKUP_GROUP_RINGING_NOTIFICATION, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Subscribe
    public void onCallConnectedEvent(CallConnectedEvent event) {
        // Any connected call ends the ringing, whether or not it is this call.
        clear();
    }

    @Subscribe
    public void onCallEndedEvent(CallEndedEvent event) {
        // A delegate ring has no SIP call, so SIP call endings leave it ringing.
        if (pickupGroupEvent == null) {
            clear();
        }
    }

    private class RingingActionReceiver extends BroadcastReceiver {

        /**
         * Ignoring leaves the call ringing for the rest of the group: a member's SIP call is only
         * dismissed on this device.
         */
        private void ignoreCall() {
            // clear() runs first and unregisters this receiver; the rest still runs on the outer
            // fields it reads.
            clear();
            if (pickupGroupEvent != null) {
                return;
            }
            // A call that no longer exists is skipped and only the notification goes away.
            CallData callData = SipFacade.getActiveCallData(callId);
            if (callData != null) {
                // The flag is set before the dismiss interactor is posted, so the call data
                // already carries it during dismissal.
                callData.setIsCancelledByUser(true);
                VoipInteractorFactory.createDismissSipCallInteractor()
                        .callId(callData.getId())
                        .callback(new DismissSipCallInteractor.Callback() {
                            @Override
                            public void onDismissCallSuccess(CallData callData) {
                                // nothing to do here
                            }

                            @Override
                            public void onSipOperationFail() {
                                logger.error(TAG, "Failed in ignoring a pickup group call");
                            }
                        })
                        .postInMain();
            }
        }

        private void acceptCall() {
            // Built before clear(); it is null when a member's call is gone, and then answering
            // opens nothing.
            PendingIntent pendingIntent = buildCallPendingIntent(true);
            clear();
            try {
                if (pendingIntent != null) {
                    pendingIntent.send();
                }
            } catch (PendingIntent.CanceledException e) {
                // A cancelled PendingIntent is only logged; the notification is already cleared.
                logger.error(TAG, "Failed in answering a pickup group call: " + e.getMessage());
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than the two keys is ignored.
            if (TextUtils.equals(intent.getAction(), DECLINE_KEY)) {
                ignoreCall();
            } else if (TextUtils.equals(intent.getAction(), ACCEPT_KEY)) {
                acceptCall();
            }
        }
    }
}
