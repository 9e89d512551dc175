package com.valrivio.fuzejni;

import com.valrivio.fuzeapp.config.FuzeScopeDev;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native library FuzeJni (libFuzeJni.so), which can't be had on this host. Under
 * Robolectric the package com.valrivio.fuzemeeting is instrumented, so its native methods run
 * through the Shadow* classes of this package, which keep their state here. Natives with no shadow
 * method return their type's default (0, false, null) and do nothing.
 *
 * It is not the library: no meeting media and no SIP on the wire; what the library asks its servers,
 * the stand-ins ask the back-end stand-in over HTTP on the dev scope. It keeps what the Java side reads back:
 * stable handles for the managers and objects the app asks for, values set on those objects, the
 * event subscriptions, the sign-in state and the network reachability. Events reach the subscribed
 * EventSinks on the main thread through the app's Dispatcher, as the library's callbacks do:
 * Dispatcher.runOnMainThread posts, and Dispatcher.dispatcherCallback (shadowed) runs the event.
 * Collections it knows nothing of are empty; strings it knows nothing of are "".
 */
public final class FuzeJni {

    /** Handle under which the Application (whose natives take no handle) keeps its state. */
    public static final long APPLICATION = 0x100L;

    /** CApplicationEvent.EventType.PropertiesChanged. */
    public static final int PROPERTIES_CHANGED = 0;

    /** Result code of a refused request: isFailure() is true for it ((code >> 30) == 3). */
    public static final long ERROR = 0xC0000001L;

    private static final Object lock = new Object();
    private static long nextHandle;
    private static final Map<String, Long> children = new HashMap<>();
    private static final Map<String, Object> values = new HashMap<>();
    private static final Map<Long, Subscription> subscriptions = new LinkedHashMap<>();
    private static final Map<Long, Runnable> pending = new HashMap<>();

    static {
        reset();
    }

    private static final class Subscription {
        final long object;
        final EventSink sink;
        final Object userData;

        Subscription(long object, EventSink sink, Object userData) {
            this.object = object;
            this.sink = sink;
            this.userData = userData;
        }
    }

    private FuzeJni() {
    }

    /** Forgets every handle, value, subscription and pending event. Call it between tests. */
    public static void reset() {
        synchronized (lock) {
            nextHandle = 0x1000L;
            children.clear();
            values.clear();
            subscriptions.clear();
            pending.clear();
        }
    }

    /** A new object handle, never 0 and never handed out before. */
    public static long newHandle() {
        synchronized (lock) {
            long handle = nextHandle;
            nextHandle += 0x10L;
            return handle;
        }
    }

    /**
     * The handle of the object owner holds under name: the same handle on every call. An invalid
     * owner (0) has no objects, so it gives 0.
     */
    public static long child(long owner, String name) {
        if (owner == 0) {
            return 0;
        }
        synchronized (lock) {
            String key = owner + "/" + name;
            Long handle = children.get(key);
            if (handle == null) {
                handle = newHandle();
                children.put(key, handle);
            }
            return handle;
        }
    }

    /** Stores a value set on an object. */
    public static void put(long handle, String name, Object value) {
        synchronized (lock) {
            values.put(handle + "/" + name, value);
        }
    }

    /** A value set on an object, or fallback when none was set. */
    @SuppressWarnings("unchecked")
    public static <T> T get(long handle, String name, T fallback) {
        synchronized (lock) {
            Object value = values.get(handle + "/" + name);
            return value == null ? fallback : (T) value;
        }
    }

    /** Subscribes sink to the events of object; returns the subscription handle (never 0). */
    public static long subscribe(long object, EventSink sink, Object userData) {
        long id = newHandle();
        synchronized (lock) {
            subscriptions.put(id, new Subscription(object, sink, userData));
        }
        return id;
    }

    public static void unsubscribe(long subscription) {
        synchronized (lock) {
            subscriptions.remove(subscription);
        }
    }

    /** Number of sinks subscribed to object. */
    public static int subscriberCount(long object) {
        synchronized (lock) {
            int count = 0;
            for (Subscription subscription : subscriptions.values()) {
                if (subscription.object == object) {
                    count++;
                }
            }
            return count;
        }
    }

    /** Sends PropertiesChanged for the given property flags of object to its sinks. */
    public static void propertiesChanged(long object, long properties) {
        fire(object, PROPERTIES_CHANGED, properties, 0, 0);
    }

    /**
     * Sends an event to the sinks subscribed to object, on the main thread: onEvent(event object
     * handle, event type, property flags, action, result, user data). Returns the event object's
     * handle, under which values the event carries are put.
     */
    public static long fire(final long object, final int eventType, final long properties, final int action, final long result) {
        final long event = newHandle();
        post(new Runnable() {
            @Override
            public void run() {
                List<Subscription> targets = new ArrayList<>();
                synchronized (lock) {
                    for (Subscription subscription : subscriptions.values()) {
                        if (subscription.object == object) {
                            targets.add(subscription);
                        }
                    }
                }
                for (Subscription subscription : targets) {
                    subscription.sink.onEvent(event, eventType, properties, action, result, subscription.userData);
                }
            }
        });
        return event;
    }

    /** Runs task later on the main thread, through Dispatcher.runOnMainThread. */
    public static void post(Runnable task) {
        long id = newHandle();
        synchronized (lock) {
            pending.put(id, task);
        }
        try {
            Method runOnMainThread = Class.forName("com.valrivio.fuzemeeting.dispatch.Dispatcher")
                    .getDeclaredMethod("runOnMainThread", long.class, long.class);
            runOnMainThread.setAccessible(true);
            runOnMainThread.invoke(null, id, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Dispatcher.runOnMainThread", e);
        }
    }

    /** Called back from Dispatcher.dispatcherCallback on the main thread. */
    static void dispatch(long id) {
        Runnable task;
        synchronized (lock) {
            task = pending.remove(id);
        }
        if (task != null) {
            task.run();
        }
    }

    /** The back-end stand-in's answer to one request: its HTTP status and its body's text. */
    record Reply(int code, String text) {
    }

    /**
     * One request to the back-end stand-in at the dev scope's address (path from its root), with the
     * warden token when there is one and a body of the content type given (none when body is null);
     * timeoutMillis bounds the connection and the reply (0: no bound). A refusal's text is its error body.
     */
    static Reply exchange(String method, String path, String token, String contentType, String body, int timeoutMillis)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + FuzeScopeDev.HOST + ":" + FuzeScopeDev.port + path)
                .openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            if (!token.isEmpty()) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) {
                    in.transferTo(bytes);
                }
            }
            return new Reply(code, bytes.toString(StandardCharsets.UTF_8.name()));
        } finally {
            connection.disconnect();
        }
    }
}
