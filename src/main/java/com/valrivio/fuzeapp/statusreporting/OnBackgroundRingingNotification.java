/*
 * Shows the ongoing, full-screen incoming-call notification used while the app is in the
 * background, with accept and decline buttons in a custom layout. A static instance holds the
 * current notification. Its constructor builds the views and registers both a private broadcast
 * receiver for the button actions and an event-bus subscription. clear() is the single exit path:
 * it tears the instance down, which stops the ringtone, releases audio when no call is connected
 * and unregisters both listeners, and then cancels the notification. Button taps, a connected call
 * and an ended call all go through clear().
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
import com.valrivio.fuzeapp.communication.sipstack.factories.VoipInteractorFactory;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.CallConnectedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallEndedEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.EndSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.util.CallLogger;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.squareup.otto.Subscribe;

public class OnBackgroundRingingNotification extends BaseCallNotification {

    /**
     * Notification id used for the posted notification, by clear(), and as the request code of the
     * call-screen pending intent.
     */
    public static final int ONBACKGROUND_RINGING_NOTIFICATION = 17;

    public static final String INTENT_CALL_ID = "call_id";

    public static final String ACCEPT_CALL = "accept_call";

    public static final String ACCEPT_KEY = "ringing_accept";

    public static final String DECLINE_KEY = "ringing_decline";

    private static final String TAG =
            OnBackgroundRingingNotification.class.getName();

    private static final LogUtils logger = LogUtils.getInstance();

    /**
     * Holds the current notification; getInstance(int) replaces it without tearing down the
     * previous one, so only the instance referenced here is ever cleaned up by clear().
     */
    private static OnBackgroundRingingNotification instance;

    private RingingActionReceiver ringingReceiver;

    private int callId;

    private OnBackgroundRingingNotification(int callId) {
        super(ONBACKGROUND_RINGING_NOTIFICATION, callId);

        // This must be set before the pending intents below are built, because
        // createAcceptPendingIntent and createDeclinePendingIntent read this field for the call-id
        // extra.
        this.callId = callId;
        String ringingStr = context.getString(R.string.fuze_recents_call_status_incoming_call);

        remoteViews = new RemoteViews(context.getPackageName(), R.layout.call_ringing_notification);
        remoteViews.setTextViewText(R.id.content_title, getDisplayName());
        remoteViews.setTextViewText(R.id.content_text, ringingStr);
        remoteViews.setOnClickPendingIntent(R.id.button_negative, createDeclinePendingIntent());
        remoteViews.setOnClickPendingIntent(R.id.button_positive, createAcceptPendingIntent());
        remoteViews.setViewVisibility(R.id.button_neutral, View.GONE);

        normalNotificationBuilder = NotificationUtil.createBackgroundNotificationBuilder();
        normalNotificationBuilder.setSmallIcon(R.drawable.notification_call);
        normalNotificationBuilder.setTicker(ringingStr);
        normalNotificationBuilder.setAutoCancel(false);
        normalNotificationBuilder.setCategory(NotificationCompat.CATEGORY_CALL);
        normalNotificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        // The same RemoteViews serves both the collapsed and expanded layouts, so the buttons show
        // in either state.
        normalNotificationBuilder.setCustomContentView(remoteViews);
        normalNotificationBuilder.setCustomBigContentView(remoteViews);
        normalNotificationBuilder.setOngoing(true);
        // Passing true asks the system to launch the call screen directly, for example over the
        // lock screen; when no call data exists the intent passed here is null.
        normalNotificationBuilder.setFullScreenIntent(buildCallPendingIntent(callId, false), true);

        // listen to actions
        IntentFilter f = new IntentFilter();
        f.addCategory(NotificationCompat.CATEGORY_CALL);
        f.addAction(DECLINE_KEY);
        f.addAction(ACCEPT_KEY);

        this.ringingReceiver = new RingingActionReceiver();
        // Android 13 and later take an export flag; not exported limits the receiver to broadcasts
        // sent by this app, which the button intents meet through setPackage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this.ringingReceiver, f, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this.ringingReceiver, f);
        }
        BusProvider.getInstance().register(this);
    }

    /**
     * Can run more than once: tearDown runs only while an instance exists, and the reference is
     * cleared afterwards, which matters because unregistering the receiver a second time would
     * throw. The notification is cancelled even when no instance exists.
     */
    public static void clear() {
        if (instance != null) {
            instance.tearDown();
            instance = null;
        }
        BaseNotification.cancel(ONBACKGROUND_RINGING_NOTIFICATION);
    }

    public static OnBackgroundRingingNotification getInstance() {
        return instance;
    }

    public static OnBackgroundRingingNotification getInstance(int callId) {
        instance = new OnBackgroundRingingNotification(callId);
        return instance;
    }

    /**
     * Builds the intent that opens the call screen for this call, or returns null and logs the
     * account state when SIP has no active call with this id. The fixed request code with
     * FLAG_UPDATE_CURRENT makes later builds for the same call replace the extras of the earlier
     * pending intent. The accept path's ACCEPT_CALL true therefore overwrites the full-screen
     * intent's false.
     */
    private PendingIntent buildCallPendingIntent(int callId, boolean acceptOnOpen) {
        CallData callData = SipFacade.getActiveCallData(callId);

        if (null != callData) {
            Intent intent = IntentUtils
                    .buildIntentContactCall(
                            0,
                            StringUtils.returnUnknownIfEmpty(callData.getNameOrNumber(), context),
                            callData.getNumber(), null, null);
            intent.putExtra("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", callData.getId());
            intent.putExtra("com.valrivio.fuzeapp.ui.CallScreen.CALL_TYPE_OUTGOING", !callData.isIncoming());
            intent.putExtra(ACCEPT_CALL, acceptOnOpen);

            return PendingIntent.getActivity(
                    context, ONBACKGROUND_RINGING_NOTIFICATION, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            SipAccount sipAccount = SipFacade.getSipAccount();
            String accountData = "null";
            if (sipAccount != null) {
                accountData = sipAccount.toString();
            }

            CallLogger.error(TAG,
                    "incoming call we are trying to get does not exist - callId: " + callId
                            + " - existent # of call in SipAccount: " + SipFacade.getAllCallsCount()
                            + " - (" + accountData + ")");
        }

        return null;
    }

    /**
     * Audio is kept while another call is connected, so clearing a second incoming call does not
     * release the audio of the active one.
     */
    private void tearDown() {
        stopRingtone();

        if (!SipFacade.hasAtLeastOneConnectedCall()) {
            CallAudio.INSTANCE.release();
        }

        context.unregisterReceiver(this.ringingReceiver);
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Accept and decline both use request code 0 but differ in action, so the system keeps them as
     * two distinct pending intents.
     */
    private PendingIntent createAcceptPendingIntent() {
        Intent buttonIntent = new Intent(ACCEPT_KEY);
        buttonIntent.setPackage(context.getPackageName());
        buttonIntent.putExtra(INTENT_CALL_ID, callId);
        return PendingIntent.getBroadcast(context, 0, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent createDeclinePendingIntent() {
        Intent buttonIntent = new Intent(DECLINE_KEY);
        buttonIntent.setPackage(context.getPackageName());
        buttonIntent.putExtra(INTENT_CALL_ID, callId);
        return PendingIntent.getBroadcast(context, 0, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void execute() {
        loadIconAndShow(getCallNumber());
    }

    /**
     * Any call connecting or ending clears this notification; the event is not compared with
     * callId.
     */
    @Subscribe
    public void onCallConnectedEvent(CallConnectedEvent event) {
        clear();
    }

    @Subscribe
    public void onCallEndedEvent(CallEndedEvent event) {
        clear();
    }

    private class RingingActionReceiver extends BroadcastReceiver {
        /**
         * Clears first, so ringing stops and the receiver is unregistered. It then flags the call
         * as cancelled by the user and ends it through the SIP interactor on the main thread. If
         * the call is already gone, only the notification is removed.
         */
        private void declineCall() {
            clear();

            CallData callData = SipFacade.getActiveCallData(callId);
            if (callData != null) {
                callData.setIsCancelledByUser(true);

                EndSipCallInteractor endCall = VoipInteractorFactory.createEndSipCallInteractor()
                        .callId(callData.getId()).callback(new EndSipCallInteractor.Callback() {
                            @Override
                            public void onEndCallSuccess(CallData callData) {
                                // nothing to do here
                            }

                            @Override
                            public void onSipOperationFail() {
                                OnBackgroundRingingNotification.logger.error(TAG, "Failed in declining an incoming call");
                            }
                        });
                endCall.postInMain();

                OnBackgroundRingingNotification.logger
                        .info(TAG, "[CallAudio] Stop ringtones as user just declined the call");
            }
        }

        /**
         * Clears the notification, then opens the call screen with ACCEPT_CALL set to true; when
         * no call data exists, the null pending intent makes send throw, and the catch logs it.
         */
        private void acceptCall() {
            OnBackgroundRingingNotification.logger
                    .info(TAG, "Accepting callId: " + callId);

            clear();

            try {
                buildCallPendingIntent(callId, true).send();
            } catch (Exception e) {
                OnBackgroundRingingNotification.logger
                        .error(TAG, "Failed in accepting an incoming call: " + e.getMessage());
            }

            OnBackgroundRingingNotification.logger
                    .info(TAG, "[CallAudio] Stop ringtones as we just accepted the call");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), DECLINE_KEY)) {
                declineCall();
            } else if (TextUtils.equals(intent.getAction(), ACCEPT_KEY)) {
                acceptCall();
            }
        }
    }
}
