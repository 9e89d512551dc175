package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ModalityStatistics;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.application.IApplication;
import com.valrivio.fuzemeeting.jni.meetings.IModalityStatistics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ModalityStatistics (see FuzeJni): event
 * subscriptions kept; "" where the stand-in knows nothing. The calls run on this machine, so the
 * network status is Good while the app reports the network reachable and Bad when it does not. Natives not listed here keep their
 * type's default.
 */
@Implements(value = ModalityStatistics.class, isInAndroidSdk = false)
public class ShadowModalityStatistics {

    @Implementation
    protected String getDataCenter(long handle) {
        return "";
    }

    @Implementation
    protected String getAnchor(long handle) {
        return "";
    }

    @Implementation
    protected int getNetworkStatus(long handle) {
        long reachable = IApplication.NetworkStatus.NetworkStatusAvailable.swigValue();
        return (int) (FuzeJni.get(FuzeJni.APPLICATION, "networkReachability", reachable) == reachable
                ? IModalityStatistics.Status.Good : IModalityStatistics.Status.Bad).swigValue();
    }

    @Implementation
    protected long subscribeForEvents(long handle, EventSink eventSink) {
        return FuzeJni.subscribe(handle, eventSink, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long subscription) {
        FuzeJni.unsubscribe(subscription);
    }
}
