package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.MedusaManager;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.application.IMedusaManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.MedusaManager (see FuzeJni): the realtime
 * event hub of MedusaHub, which connects once the application is signed in, takes the
 * subscriptions and relays the back end's events; event subscriptions kept. Natives not listed
 * here keep their type's default.
 */
@Implements(value = MedusaManager.class, isInAndroidSdk = false)
public class ShadowMedusaManager {

    /** The sender names the event service knows, by IMedusaManager.Sender. */
    static String senderName(long sender) {
        switch (IMedusaManager.Sender.swigToEnum(sender)) {
            case SenderNGChatV2:
                return "ngchat-v2-api";
            case SenderPresenceApi:
                return "ngpresence-api";
            case SenderCoreUC:
                return "core-uc";
            case SenderIosApp:
                return "ios-app";
            case SenderAndroidApp:
                return "android-app";
            default:
                return IMedusaManager.Sender.swigToEnum(sender).name().substring("Sender".length()).toLowerCase();
        }
    }

    @Implementation
    protected long subscribeForEvents(long self, EventSink eventSink) {
        long subscription = FuzeJni.subscribe(self, eventSink, null);
        MedusaHub.of(self);
        return subscription;
    }

    @Implementation
    protected void unsubscribeForEvents(long self, long subscription) {
        FuzeJni.unsubscribe(subscription);
    }

    @Implementation
    protected int getState(long self) {
        MedusaHub.of(self);
        return (int) MedusaHub.state(self).swigValue();
    }

    @Implementation
    public void tryReconnect(long self) {
        MedusaHub.of(self).connect();
    }

    @Implementation
    protected void subscribe(long self, long sender, String path) {
        MedusaHub.of(self).subscribe(IMedusaManager.Action.Subscribe, senderName(sender), path);
    }

    /** (sender, path): the sender is named as the event service knows it (as the app passes "synapse"). */
    @Implementation
    protected void subscribeWithAnySender(long self, String sender, String path) {
        MedusaHub.of(self).subscribe(IMedusaManager.Action.Subscribe, sender, path);
    }

    @Implementation
    protected boolean batchSubscribe(long self, long[] notifications) {
        String[] requests = new String[notifications.length * 2];
        for (int i = 0; i < notifications.length; i++) {
            requests[2 * i] = FuzeJni.get(notifications[i], "SenderId", "");
            requests[2 * i + 1] = FuzeJni.get(notifications[i], "Path", "");
        }
        MedusaHub.of(self).subscribe(IMedusaManager.Action.BatchSubscribe, requests);
        return true;
    }

    @Implementation
    protected void unsubscribe(long self, String path) {
        MedusaHub.of(self).unsubscribe(path);
    }

    @Implementation
    protected void unsubscribeAll(long self) {
        MedusaHub.of(self).unsubscribe(null);
    }
}
