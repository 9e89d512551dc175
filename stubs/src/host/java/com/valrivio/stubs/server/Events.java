package com.valrivio.stubs.server;

/*
 * Stand-in for the back end's realtime event service (the one the app layer's MedusaManager
 * connects to): channels, the paths each channel subscribes to, and the events the other services
 * announce, queued for the channels whose subscriptions match them until the channel fetches them.
 *
 * A channel belongs to the signed-in user who opened it; its id is the subscriber id the app hands
 * back to the chat service. A subscription names a sender and a path, with ";events=a,b" limiting
 * the event kinds and "?..." carrying request options. A path may hold a group "(/x,/y)" of sub-paths
 * or a set "[a,b]" of segments: each is subscribed on its own. In a path, "*" matches one segment
 * and "#" the rest. An announced event reaches every channel of its users (all users when none are
 * named) that subscribed its sender, path and kind; a reply goes to one channel only. Events carry
 * the envelope MedusaEventHandler parses: {channelId, id, event: {notificationId, senderId, sender,
 * path, event, subscriptionId, content}}.
 *
 * Routes (Router.medusa): POST /medusa/channels opens one; DELETE /medusa/channels/{id} closes it;
 * POST/DELETE /medusa/channels/{id}/subscriptions subscribe {sender, path} or unsubscribe ?path=;
 * GET /medusa/channels/{id}/events?after=N returns the events queued after N (those up to N are
 * dropped, as fetched).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Events {

    private static final class Channel {
        final String id;
        final long user;
        final List<Subscription> subscriptions = new ArrayList<>();
        final List<JsonObject> queue = new ArrayList<>();

        Channel(String id, long user) {
            this.id = id;
            this.user = user;
        }
    }

    private static final class Subscription {
        final String id;
        final String sender;
        /** The path as subscribed, less events and options. */
        final String path;
        final Set<String> events;
        final Map<String, String> options;

        Subscription(String id, String sender, String path, Set<String> events, Map<String, String> options) {
            this.id = id;
            this.sender = sender;
            this.path = path;
            this.events = events;
            this.options = options;
        }
    }

    private final Map<String, Channel> channels = new LinkedHashMap<>();
    private long next = 1;

    // ---------------------------------------------------------------- channels

    synchronized JsonObject open(long user) {
        Channel c = new Channel("ch-" + user + "-" + (next++), user);
        channels.put(c.id, c);
        return Store.obj("channelId", c.id);
    }

    private Channel channel(long user, String id) {
        Channel c = channels.get(id);
        if (c == null || c.user != user) {
            throw new Store.Fail(404, 404, "No channel " + id);
        }
        return c;
    }

    synchronized boolean close(long user, String id) {
        channels.remove(channel(user, id).id);
        return true;
    }

    /** The subscriptions of the request, one a path once groups and sets are spread out. */
    synchronized JsonArray subscribe(long user, String channelId, String sender, String request) {
        Channel c = channel(user, channelId);
        if (sender == null || sender.isEmpty() || request == null || !request.startsWith("/")) {
            throw new Store.Fail(400, 400, "A sender and a path are required");
        }
        JsonArray out = new JsonArray();
        for (String one : spread(request)) {
            String path = one;
            Map<String, String> options = new LinkedHashMap<>();
            int q = path.indexOf('?');
            if (q >= 0) {
                options = Router.parsePairs(path.substring(q + 1));
                path = path.substring(0, q);
            }
            Set<String> events = null;
            int semi = path.indexOf(';');
            if (semi >= 0) {
                String params = path.substring(semi + 1);
                path = path.substring(0, semi);
                if (params.startsWith("events=")) {
                    events = new HashSet<>(Arrays.asList(params.substring("events=".length()).split(",")));
                }
            }
            Subscription s = new Subscription("sub-" + (next++), sender, path, events, options);
            c.subscriptions.removeIf(old -> old.path.equals(s.path) && old.sender.equals(s.sender));
            c.subscriptions.add(s);
            out.add(Store.obj("path", path, "sender", sender, "subscriptionId", s.id, "subscriberId", c.id));
        }
        return out;
    }

    /** Drops the channel's subscriptions to the path (events and options aside), or all with no path; false when none. */
    synchronized boolean unsubscribe(long user, String channelId, String request) {
        Channel c = channel(user, channelId);
        if (request == null || request.isEmpty()) {
            boolean any = !c.subscriptions.isEmpty();
            c.subscriptions.clear();
            return any;
        }
        boolean removed = false;
        for (String one : spread(request)) {
            String path = one.split("[;?]", 2)[0];
            removed |= c.subscriptions.removeIf(s -> s.path.equals(path));
        }
        return removed;
    }

    /** The option of a channel's subscription to sender's path (null when not subscribed or not given). */
    synchronized String option(String channelId, String sender, String path, String name) {
        Channel c = channels.get(channelId);
        if (c != null) {
            for (Subscription s : c.subscriptions) {
                if (s.sender.equals(sender) && s.path.equals(path)) {
                    return s.options.get(name);
                }
            }
        }
        return null;
    }

    synchronized boolean owns(long user, String channelId) {
        Channel c = channels.get(channelId);
        return c != null && c.user == user;
    }

    /** The events queued for the channel after the given id; those up to it were fetched and go. */
    synchronized JsonArray fetch(long user, String channelId, long after) {
        Channel c = channel(user, channelId);
        JsonArray out = new JsonArray();
        for (Iterator<JsonObject> it = c.queue.iterator(); it.hasNext(); ) {
            JsonObject e = it.next();
            if (e.get("id").getAsLong() <= after) {
                it.remove();
            } else {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- announcing

    /** Announces an event to the given users' channels (every user's when users is null). */
    synchronized void announce(Collection<Long> users, long senderId, String sender, String path, String event, JsonObject content) {
        for (Channel c : channels.values()) {
            if (users == null || users.contains(c.user)) {
                deliver(c, senderId, sender, path, event, content);
            }
        }
    }

    /** Sends an event to one channel only (a reply to its request); false when it does not take it. */
    synchronized boolean reply(String channelId, long senderId, String sender, String path, String event, JsonObject content) {
        Channel c = channels.get(channelId);
        return c != null && deliver(c, senderId, sender, path, event, content);
    }

    private boolean deliver(Channel c, long senderId, String sender, String path, String event, JsonObject content) {
        for (Subscription s : c.subscriptions) {
            if (s.sender.equals(sender) && (s.events == null || s.events.contains(event)) && matches(s.path, path)) {
                long id = next++;
                c.queue.add(Store.obj("channelId", c.id, "id", String.valueOf(id), "event", Store.obj(
                        "notificationId", id, "senderId", senderId, "sender", sender, "path", path, "event", event,
                        "subscriptionId", 0, "content", content.deepCopy())));
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- paths

    /** "*" matches one segment, "#" one or more; other segments match themselves. */
    static boolean matches(String pattern, String path) {
        String[] p = pattern.split("/", -1);
        String[] s = path.split("/", -1);
        for (int i = 0; i < p.length; i++) {
            if ("#".equals(p[i])) {
                return s.length > i && !s[i].isEmpty();
            }
            if (i >= s.length || !("*".equals(p[i]) ? !s[i].isEmpty() : p[i].equals(s[i]))) {
                return false;
            }
        }
        return p.length == s.length;
    }

    /** Spreads the first group "(a,b)" or set "[a,b]" of a path into one path each, recursively. */
    static List<String> spread(String path) {
        List<String> out = new ArrayList<>();
        int open = -1;
        for (int i = 0; i < path.length(); i++) {
            char ch = path.charAt(i);
            if (ch == '(' || ch == '[') {
                open = i;
                break;
            }
            if (ch == ';' || ch == '?') {
                break;
            }
        }
        if (open < 0) {
            out.add(path);
            return out;
        }
        char close = path.charAt(open) == '(' ? ')' : ']';
        int end = -1;
        for (int i = open, depth = 0; i < path.length() && end < 0; i++) {
            if (path.charAt(i) == path.charAt(open)) {
                depth++;
            } else if (path.charAt(i) == close && --depth == 0) {
                end = i;
            }
        }
        if (end < 0) {
            throw new Store.Fail(400, 400, "Unclosed " + path.charAt(open) + " in " + path);
        }
        String head = path.substring(0, open);
        String tail = path.substring(end + 1);
        String inner = path.substring(open + 1, end);
        // A group's parts each start with '/'; a set's are plain segments.
        String[] parts = close == ')' ? inner.split(",(?=/)") : inner.split(",");
        for (String part : parts) {
            out.addAll(spread(head + part + tail));
        }
        return out;
    }
}
