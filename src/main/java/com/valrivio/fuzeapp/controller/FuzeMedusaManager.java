/*
 * Wraps the app layer's Medusa manager. The constructor subscribes one event sink, and that sink
 * does three things: it turns state changes into connection-id updates and start/stop callbacks;
 * it hands newly added event paths to MedusaEventHandler along with the listener map; and it
 * passes the paths from successful Subscribe completions to MedusaSubscritionHandler. Listeners
 * registered with addListener live in that shared map, keyed by an integer id. The connection id
 * is -1 whenever Medusa is not connected, and a new timestamp on each transition to Connected, so
 * observers can tell one connection from the next.
 */
package com.valrivio.fuzeapp.controller;

import androidx.lifecycle.MutableLiveData;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.controller.handlers.MedusaEventHandler;
import com.valrivio.fuzeapp.controller.handlers.MedusaSubscritionHandler;
import com.valrivio.fuzeapp.data.util.AppLayerUtils;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.medusa.MedusaEvent;
import com.valrivio.fuzeapp.util.HashUtils;
import com.valrivio.fuzeapp.util.MetricLogger;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.MedusaManager;
import com.valrivio.fuzemeeting.applayer.model.MedusaManagerEvent;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.application.CMedusaManagerEvent;
import com.valrivio.fuzemeeting.jni.application.IMedusaManager;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuzeMedusaManager {
    private final static LogUtils logger = LogUtils.getInstance();
    private final static String logTag = LogUtils.makeLogTag(FuzeMedusaManager.class);

    private MedusaManager medusaManager;
    private MedusaEventHandler medusaEventHandler;
    /**
     * Keyed by a caller-chosen id, so adding with an existing id replaces the earlier listener.
     * The same map instance is passed to MedusaEventHandler on every collection change, so
     * listeners only see events that arrive after they are added.
     */
    private Map<Integer, EventListener> eventListeners;
    private MedusaManagerCallback medusaCallback;

    public MutableLiveData<Long> mConnectionId; //The connection ID of medusa. It can differentiate between different connections

    public FuzeMedusaManager(MedusaManagerCallback callback) {

        mConnectionId = new MutableLiveData<>();
        eventListeners = new HashMap<>();

        this.medusaCallback = callback;
        this.medusaEventHandler = new MedusaEventHandler();
        this.medusaManager = new Application().getMedusaManager_();
        // postValue delivers later on the main thread, so getConnectionId may briefly see no
        // value; it maps that to -1 as well.
        mConnectionId.postValue((long)-1);
        // Subscription happens last, after the callback, handler and manager fields are set,
        // because the sink reads all three when events arrive.
        subscribeToEvents();
    }

    private void subscribeToEvents() {
        EventSink eventSink = new EventSink() {
            @Override
            public void onEvent(long object, int type, long properties, int action, long result, Object data) {
                MedusaManagerEvent medusaManagerEvent = new MedusaManagerEvent(object);
                switch (CMedusaManagerEvent.EventType.swigToEnum(type)) {
                    case PropertiesChanged:
                        // Only a change of the State property bit is acted on; other property
                        // changes in the same event are ignored.
                        if (AppLayerUtils.isFlagChanged(properties, IMedusaManager.Properties.State.swigValue())) {
                            IMedusaManager.MedusaManagerState state = medusaManager.getState();
                            switch (state) {
                                case Disconnected: {
                                    logger.info(logTag, "Medusa disconnected");
                                    mConnectionId.setValue((long)-1);
                                    medusaCallback.onMedusaStopped();
                                    break;
                                }
                                case ConnectingMedusa: {
                                    mConnectionId.setValue((long)-1);
                                    MetricLogger.INSTANCE.medusaConnecting();
                                    break;
                                }
                                case Connected: {
                                    MetricLogger.INSTANCE.medusaConnected();
                                    logger.info(logTag, "Medusa connected");
                                    // The current wall-clock millis gives each connect a new id;
                                    // for example, a reconnect a few seconds later yields a larger
                                    // value, so observers can see the connection was replaced.
                                    long connectionId = System.currentTimeMillis();
                                    mConnectionId.setValue(connectionId);
                                    medusaCallback.onMedusaStarted();
                                    break;
                                }
                            }
                        }
                        break;
                    case ActionCompletion: {
                        if (IMedusaManager.Action.swigToEnum(action) == IMedusaManager.Action.Subscribe) {
                            // Failed subscribe actions are dropped; only a successful result
                            // forwards the subscribed paths.
                            if (!AppLayer.isFailure(result)) {
                                MedusaSubscritionHandler.handle(medusaManagerEvent.getSubscribedPaths());
                            }

                        }
                        break;
                    }
                    case MedusaEventsCollectionChanged: {
                        List<String> paths = medusaManagerEvent.getAddedMedusaEventItems();
                        // Only the items added in this change are forwarded; dispatch to
                        // individual listeners is left to the handler.
                        medusaEventHandler.handle(paths, eventListeners);
                        break;
                    }
                    default:
                        break;
                }

            }
        };
        medusaManager.subscribeForEvents(eventSink);
    }

    void reconnect() {
        medusaManager.tryReconnect();
    }

    public long getConnectionId () {
        // Falls back to -1 when no value has been delivered yet, the same value used for "not
        // connected".
        return mConnectionId != null && mConnectionId.getValue() != null ? mConnectionId.getValue() : -1L;
    }

    public void addListener(int id, EventListener listener) {
        eventListeners.put(id, listener);
    }

    public void removeListener(int id) {
        eventListeners.remove(id);
    }

    public void subscribe(IMedusaManager.Sender sender, String path) {
        medusaManager.subscribe(sender, path);
    }

    public void subscribe(String sessionId, String path) {
        medusaManager.subscribe(sessionId, path);
    }

    public void unsubscribe(String sessionId) {
        medusaManager.unsubscribe(sessionId);
    }

    /**
     * Builds the client id from an MD5 hash of the account token between a fixed prefix and
     * suffix, so the raw token is not part of the id. The hash call can throw
     * NoSuchAlgorithmException, which is passed on to the caller.
     */
    public String getClientId() throws NoSuchAlgorithmException {
        String token = AccountHelper.getInstance().getTokenAndSaveItInForeground();
        return "1_" + HashUtils.INSTANCE.stringToMD5(token) + "_141";
    }

    public boolean isConnected() {
        // Reads the manager's live state rather than mConnectionId, so it can differ from the
        // LiveData value until the next state event is processed.
        return medusaManager.getState()== IMedusaManager.MedusaManagerState.Connected;
    }


    public interface EventListener {
        void onEvent(MedusaEvent event);
    }
    public interface MedusaManagerCallback {
        void onMedusaStarted();
        void onMedusaStopped();
    }

}
