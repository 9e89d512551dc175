package com.valrivio.fuzejni;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.application.CMedusaManagerEvent;
import com.valrivio.fuzemeeting.jni.application.IApplication;
import com.valrivio.fuzemeeting.jni.application.IMedusaManager;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the FuzeJni realtime event hub behind applayer.model.MedusaManager (see FuzeJni and
 * ShadowMedusaManager). It watches the application's sign-in state: once signed in it moves
 * Disconnected to ConnectingMedusa, opens a channel at the back-end stand-in's event service
 * (stubs.server.Events, reached on the DEV scope's address with the app layer's warden token) and
 * moves to Connected; signing out closes the channel and moves back to Disconnected. Each move is
 * announced through PropertiesChanged with the State flag. On any other server environment there is
 * no server to reach, so it stays ConnectingMedusa.
 *
 * Subscriptions (made while connecting wait for the channel) go to the channel, and each request is
 * answered through ActionCompletion with its action and result, carrying the subscribed paths as
 * Notification objects (path, sender, subscription and subscriber ids). While connected it fetches
 * the channel's events every POLL_MILLIS and hands them to the app through
 * MedusaEventsCollectionChanged. HTTP runs on one worker thread, in the order asked; every answer
 * reaches the sinks on the main thread through FuzeJni.post, in that same order.
 */
final class MedusaHub {
    static final long POLL_MILLIS = 100;

    private static final Map<Long, MedusaHub> hubs = new HashMap<>();
    private static final int STATE = (int) IMedusaManager.Properties.State.swigValue();
    /** The event service's channels, from the back-end stand-in's root. */
    private static final String CHANNELS = "/medusa/channels";

    private final long manager;
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "medusa-hub");
        t.setDaemon(true);
        return t;
    });
    /** Requests made before the channel was open: {sender, path} to subscribe, {null, path} to unsubscribe. */
    private final List<String[]> waiting = new ArrayList<>();
    private String token;
    private String channel;
    private volatile long after;
    /** Bumped on every disconnect, so answers for an older channel are dropped. */
    private int generation;
    private ScheduledFuture<?> polling;

    private MedusaHub(long manager) {
        this.manager = manager;
    }

    /** The hub of a manager: made on first use, when it starts watching the application's sign-in. */
    static synchronized MedusaHub of(long manager) {
        MedusaHub hub = hubs.get(manager);
        if (hub == null) {
            hub = new MedusaHub(manager);
            hubs.put(manager, hub);
            final MedusaHub watching = hub;
            FuzeJni.subscribe(FuzeJni.APPLICATION, new EventSink() {
                @Override
                public void onEvent(long object, int type, long properties, int action, long result, Object data) {
                    if (type == FuzeJni.PROPERTIES_CHANGED
                            && (properties & IApplication.Properties.SignInState.swigValue()) != 0) {
                        watching.signInChanged();
                    }
                }
            }, null);
            hub.signInChanged();
        }
        return hub;
    }

    static IMedusaManager.MedusaManagerState state(long manager) {
        return IMedusaManager.MedusaManagerState.swigToEnum(
                FuzeJni.get(manager, "State", IMedusaManager.MedusaManagerState.Disconnected.swigValue()));
    }

    private void moveTo(IMedusaManager.MedusaManagerState state) {
        if (state(manager) != state) {
            FuzeJni.put(manager, "State", state.swigValue());
            FuzeJni.propertiesChanged(manager, STATE);
        }
    }

    private void signInChanged() {
        if (ShadowApplication.signInState() == IApplication.SignInStates.SignedIn) {
            connect();
        } else if (ShadowApplication.signInState() != IApplication.SignInStates.SigningIn) {
            disconnect();
        }
    }

    /** Starts connecting when signed in and not connected or connecting. */
    void connect() {
        if (state(manager) != IMedusaManager.MedusaManagerState.Disconnected
                || ShadowApplication.signInState() != IApplication.SignInStates.SignedIn) {
            return;
        }
        moveTo(IMedusaManager.MedusaManagerState.ConnectingMedusa);
        if (ShadowApplication.getServerEnvironment() != IApplication.ServerEnvironments.ServerEnvironmentDev.swigValue()) {
            return;
        }
        token = FuzeJni.get(FuzeJni.APPLICATION, "wardenToken", "");
        final int current = generation;
        worker.execute(() -> {
            try {
                String id = call("POST", CHANNELS, null).getAsJsonObject().get("channelId").getAsString();
                FuzeJni.post(() -> opened(current, id));
            } catch (IOException | RuntimeException e) {
                FuzeJni.post(() -> {
                    if (current == generation) {
                        disconnect();
                    }
                });
            }
        });
    }

    private void opened(int current, String id) {
        if (current != generation) {
            return;
        }
        channel = id;
        after = 0;
        moveTo(IMedusaManager.MedusaManagerState.Connected);
        for (String[] request : waiting) {
            if (request[0] == null) {
                unsubscribe(request[1]);
            } else {
                subscribe(IMedusaManager.Action.Subscribe, request[0], request[1]);
            }
        }
        waiting.clear();
        polling = worker.scheduleWithFixedDelay(() -> poll(current, id), 0, POLL_MILLIS, TimeUnit.MILLISECONDS);
    }

    void disconnect() {
        generation++;
        waiting.clear();
        if (polling != null) {
            polling.cancel(false);
            polling = null;
        }
        if (channel != null) {
            final String closing = CHANNELS + "/" + channel;
            worker.execute(() -> {
                try {
                    call("DELETE", closing, null);
                } catch (IOException | RuntimeException e) {
                    // The channel is gone with the server.
                }
            });
            channel = null;
        }
        moveTo(IMedusaManager.MedusaManagerState.Disconnected);
    }

    private void poll(int current, String id) {
        try {
            JsonArray events = call("GET", CHANNELS + "/" + id + "/events?after=" + after, null).getAsJsonArray();
            if (events.size() == 0) {
                return;
            }
            final String[] items = new String[events.size()];
            for (int i = 0; i < items.length; i++) {
                JsonObject e = events.get(i).getAsJsonObject();
                after = Math.max(after, e.get("id").getAsLong());
                items[i] = e.toString();
            }
            FuzeJni.post(() -> {
                if (current == generation) {
                    long event = FuzeJni.fire(manager,
                            (int) CMedusaManagerEvent.EventType.MedusaEventsCollectionChanged.swigValue(), 0, 0, 0);
                    FuzeJni.put(event, "AddedMedusaEventItems", items);
                }
            });
        } catch (IOException | RuntimeException e) {
            FuzeJni.post(() -> {
                if (current == generation) {
                    disconnect();
                }
            });
        }
    }

    /** Subscribes the paths of one request (Subscribe or BatchSubscribe): {sender, path} pairs. */
    void subscribe(IMedusaManager.Action action, String... senderAndPaths) {
        if (state(manager) != IMedusaManager.MedusaManagerState.Connected) {
            for (int i = 0; i < senderAndPaths.length; i += 2) {
                waiting.add(new String[] {senderAndPaths[i], senderAndPaths[i + 1]});
            }
            return;
        }
        final int current = generation;
        final String subscriptions = CHANNELS + "/" + channel + "/subscriptions";
        worker.execute(() -> {
            List<JsonObject> subscribed = new ArrayList<>();
            long result = 0;
            for (int i = 0; i < senderAndPaths.length; i += 2) {
                JsonObject body = new JsonObject();
                body.addProperty("sender", senderAndPaths[i]);
                body.addProperty("path", senderAndPaths[i + 1]);
                try {
                    for (JsonElement s : call("POST", subscriptions, body).getAsJsonArray()) {
                        subscribed.add(s.getAsJsonObject());
                    }
                } catch (IOException | RuntimeException e) {
                    result = FuzeJni.ERROR;
                }
            }
            final long outcome = result;
            FuzeJni.post(() -> {
                if (current == generation) {
                    long[] notifications = new long[subscribed.size()];
                    for (int i = 0; i < notifications.length; i++) {
                        JsonObject s = subscribed.get(i);
                        notifications[i] = FuzeJni.newHandle();
                        FuzeJni.put(notifications[i], "Path", s.get("path").getAsString());
                        FuzeJni.put(notifications[i], "SenderId", s.get("sender").getAsString());
                        FuzeJni.put(notifications[i], "SubscriptionId", s.get("subscriptionId").getAsString());
                        FuzeJni.put(notifications[i], "SubscriberId", s.get("subscriberId").getAsString());
                    }
                    complete(action, outcome, notifications);
                }
            });
        });
    }

    /** Unsubscribes a path (events and options aside), or every path when path is null. */
    void unsubscribe(String path) {
        if (state(manager) != IMedusaManager.MedusaManagerState.Connected) {
            if (path == null) {
                waiting.clear();
            } else {
                waiting.removeIf(request -> request[0] != null && request[1].split("[;?]", 2)[0].equals(path.split("[;?]", 2)[0]));
            }
            complete(path == null ? IMedusaManager.Action.UnsubscribeAll : IMedusaManager.Action.Unsubscribe, 0, new long[0]);
            return;
        }
        final int current = generation;
        final String subscriptions = CHANNELS + "/" + channel + "/subscriptions";
        worker.execute(() -> {
            long result = 0;
            try {
                call("DELETE", path == null ? subscriptions : subscriptions + "?path="
                        + URLEncoder.encode(path, StandardCharsets.UTF_8.name()), null);
            } catch (IOException | RuntimeException e) {
                result = FuzeJni.ERROR;
            }
            final long outcome = result;
            FuzeJni.post(() -> {
                if (current == generation) {
                    complete(path == null ? IMedusaManager.Action.UnsubscribeAll : IMedusaManager.Action.Unsubscribe,
                            outcome, new long[0]);
                }
            });
        });
    }

    private void complete(IMedusaManager.Action action, long result, long[] notifications) {
        long event = FuzeJni.fire(manager, (int) CMedusaManagerEvent.EventType.ActionCompletion.swigValue(), 0,
                (int) action.swigValue(), result);
        FuzeJni.put(event, "SubscribedPaths", notifications);
    }

    /** One request to the event service; the reply's data, or IOException when it is refused. */
    private JsonElement call(String method, String path, JsonObject body) throws IOException {
        FuzeJni.Reply reply = FuzeJni.exchange(method, path, token, "application/json", body == null ? null : body.toString(), 5000);
        if (reply.code() != 200) {
            throw new IOException(method + " " + path + ": " + reply.code() + " " + reply.text());
        }
        return JsonParser.parseString(reply.text()).getAsJsonObject().get("data");
    }
}
