package com.valrivio.stubs.server;

/*
 * Stand-in for the phone system behind the users' SIP accounts and the contact-centre queues. No
 * SIP or media runs here: the app layer's stand-in (com.valrivio.fuzejni.Calls) speaks to it over
 * HTTP under /pbx/ as the signed-in user, and a test can do the same as another user's phone.
 *
 * A registration names one of the caller's SIP accounts ("lines", as options hands them out) with
 * its password and receives the calls ringing on that line; a registered line asks again, in place
 * of SIP signalling, for new ringing calls and for what became of its calls. A line rings through
 * the push service too (the line's invite push), and a missed call is pushed to the callee. A call is placed from one of the
 * caller's lines to a number: a queue's name queues it (offered to an agent who can take calls,
 * else waiting), a user's extension or number rings that user's line, any other number of three or
 * more digits is answered by the outside network, anything else has no route. Calls are answered,
 * declined, held, transferred and ended by their parties; synapse's call routes (queue calls,
 * cherry-pick, transfers of queued calls, listen/whisper/join, pickup-group answer) act on them
 * here, ringing the supervisor's or picker's line with the SIP header the app reads. When a call
 * ends each user on it gets the call in their call history, announced as a callAdded event. A call
 * ringing a member of a pickup group is pushed to the group's delegates (ringStart), and its end,
 * answer or pickup stops that ring (ringStop). A queue call's events name the agent's peer it
 * connected to, and go to the queue's callers as well as to the call's own path. A meeting's bridge
 * calls out for a user's "call me" (callOut) like the outside network calls in.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Pbx {

    static final String RINGING = "RINGING";
    static final String WAITING = "WAITING";
    static final String CONNECT = "CONNECT";
    static final String END = "END";
    /** Where a user's own calls are announced (callAdded), as the app subscribes to them. */
    static final String CALLS = "/tenants/mine/users/me/calls/";

    private final Store store;
    private long nextId = 1000;
    /** Registered line (SIP user name, as sent by the app layer) to its owner. */
    private final Map<String, Long> registrations = new HashMap<>();
    private final Map<String, Call> calls = new LinkedHashMap<>();
    private final Map<Long, List<JsonObject>> history = new HashMap<>();

    /** One end of a call: a user's line (userId > 0) or an outside number. */
    static final class Party {
        long userId;
        /** The line's SIP user and its address (user@domain); "" for an outside number. */
        String user = "";
        String line = "";
        /** What the other end sees: the line's number (its DID), or the outside number. */
        String number;
        String name = "";

        JsonObject json() {
            JsonObject o = Store.obj("number", number, "name", name);
            if (userId > 0) {
                o.addProperty("entityId", Store.entity(userId));
            }
            return o;
        }
    }

    static final class Call {
        String id;
        Party from;
        Party to;
        String dialed;
        String state;
        String queue = "";
        String header = "";
        long start;
        long connect;
        long end;
        boolean onHold;
        long holdStart;
        String monitorMode;
        long monitoringUserId;
        Call monitored;
        String transferredTo;
        /** The DTMF digits the caller's side sent on the call, in order. */
        String dtmf = "";
        /** The pickup groups whose delegates were rung for this call (ringStart sent). */
        final List<JsonObject> groupsRung = new ArrayList<>();
        final Map<String, Long> states = new LinkedHashMap<>();
    }

    Pbx(Store store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- lines and routing

    private JsonObject line(String username) {
        for (JsonObject l : store.sipLines()) {
            if (username.equalsIgnoreCase(Store.str(l, "username") + "@" + Store.str(l, "sipDomain"))
                    || username.equalsIgnoreCase(Store.str(l, "username"))) {
                return l;
            }
        }
        return null;
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9+*#]", "");
    }

    /** The party a number reaches, or null when it routes nowhere (queues are handled by the caller). */
    private Party route(String to) {
        String d = digits(to);
        for (JsonObject l : store.sipLines()) {
            String number = Store.str(l, "number");
            if (d.equals(Store.str(l, "username")) || number != null && !d.isEmpty()
                    && digits(number).endsWith(d.startsWith("+") ? d.substring(1) : d) && d.length() >= 7) {
                return party(l);
            }
        }
        if (d.replaceAll("[^0-9]", "").length() < 3) {
            return null;
        }
        Party p = new Party();
        p.number = d;
        return p;
    }

    private Party party(JsonObject line) {
        Party p = new Party();
        p.userId = line.get("userId").getAsLong();
        p.user = Store.str(line, "username");
        p.line = p.user + "@" + Store.str(line, "sipDomain");
        p.number = Store.str(line, "number") != null ? Store.str(line, "number") : p.user;
        p.name = Store.str(line, "name");
        return p;
    }

    /** The caller's line: the one named (which must be theirs), else their first. */
    private Party callerLine(long me, String from) {
        JsonObject named = from == null || from.isEmpty() ? null : line(from);
        for (JsonObject l : store.sipLines()) {
            if (l.get("userId").getAsLong() == me && (named == null && (from == null || from.isEmpty())
                    || named != null && Store.str(named, "username").equals(Store.str(l, "username")))) {
                return party(l);
            }
        }
        throw new Store.Fail(403, 403, "No line " + from + " of this user");
    }

    private String queueNamed(String to) {
        for (String q : store.queueNames()) {
            if (q.equalsIgnoreCase(to.trim())) {
                return q;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- registration

    JsonObject register(long me, JsonObject body) {
        synchronized (store) {
            String username = Store.str(body, "username");
            JsonObject l = username == null ? null : line(username);
            if (l == null || l.get("userId").getAsLong() != me || !Store.str(l, "password").equals(Store.str(body, "password"))) {
                throw new Store.Fail(403, 403, "Registration refused for " + username);
            }
            String lineId = Store.str(l, "username") + "@" + Store.str(l, "sipDomain");
            registrations.put(lineId, me);
            JsonArray ringing = new JsonArray();
            for (Call c : calls.values()) {
                if (RINGING.equals(c.state) && lineId.equals(c.to.line)) {
                    ringing.add(Store.obj("id", c.id, "from", c.from.json(), "customHeader", c.header));
                }
            }
            return Store.obj("line", lineId, "calls", ringing);
        }
    }

    /** What a registered line hears: the calls ringing on it, and the states of the calls named (END once gone). */
    JsonObject poll(long me, String username, String ids) {
        synchronized (store) {
            JsonObject l = line(username);
            String lineId = l == null ? null : Store.str(l, "username") + "@" + Store.str(l, "sipDomain");
            if (lineId == null || !Long.valueOf(me).equals(registrations.get(lineId))) {
                throw new Store.Fail(404, 404, "Line " + username + " is not registered");
            }
            JsonArray ringing = new JsonArray();
            for (Call c : calls.values()) {
                if (RINGING.equals(c.state) && lineId.equals(c.to.line)) {
                    ringing.add(Store.obj("id", c.id, "from", c.from.json(), "customHeader", c.header));
                }
            }
            JsonObject states = new JsonObject();
            for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
                Call c = calls.get(id);
                if (c != null && party(c, me)) {
                    states.addProperty(id, c.state);
                }
            }
            return Store.obj("line", lineId, "calls", ringing, "states", states);
        }
    }

    void deregister(long me, String username) {
        synchronized (store) {
            JsonObject l = line(username);
            if (l != null && l.get("userId").getAsLong() == me) {
                registrations.remove(Store.str(l, "username") + "@" + Store.str(l, "sipDomain"));
            }
        }
    }

    // ---------------------------------------------------------------- calls

    private Call call(String id) {
        Call c = calls.get(id);
        if (c == null || END.equals(c.state)) {
            throw new Store.Fail(404, 404, "No call " + id);
        }
        return c;
    }

    private Call newCall(Party from, Party to, String dialed) {
        Call c = new Call();
        // The app keys a call's screens by the hash of its id, and binds a caller's profile only to a
        // screen whose key is not negative: the ids are kept short, so that their hashes are positive.
        c.id = "p" + (++nextId);
        c.from = from;
        c.to = to;
        c.dialed = dialed;
        c.start = System.currentTimeMillis();
        c.states.put("CALL_START", c.start);
        calls.put(c.id, c);
        return c;
    }

    JsonObject place(long me, JsonObject body) {
        synchronized (store) {
            String to = Store.str(body, "to");
            if (to == null || to.trim().isEmpty()) {
                throw new Store.Fail(400, 400, "Nothing to dial");
            }
            Party from = callerLine(me, Store.str(body, "from"));
            String queue = queueNamed(to);
            Call c;
            if (queue != null) {
                Party q = new Party();
                q.number = queue;
                q.name = queue;
                c = newCall(from, q, to);
                c.queue = queue;
                offer(c);
            } else {
                Party party = route(to);
                if (party == null) {
                    throw new Store.Fail(404, 404, "No route to " + to);
                }
                c = newCall(from, party, to);
                ringOrAnswer(c);
            }
            return reply(c);
        }
    }

    private static JsonObject reply(Call c) {
        return Store.obj("id", c.id, "state", c.state, "to", c.to.json());
    }

    /** A user's line rings; the outside network answers at once. */
    private void ringOrAnswer(Call c) {
        if (c.to.userId > 0) {
            ring(c);
        } else {
            connect(c);
        }
    }

    /** The callee's line rings: the push service wakes the user's devices subscribed to that line's invites. */
    private void ring(Call c) {
        c.state = RINGING;
        store.push(c.to.userId, "/users/me/peers/" + c.to.user + "/invite", null, Store.obj("type", "incomingCall"));
        if (c.header.isEmpty()) {
            for (JsonElement e : store.pickupGroups(c.to.userId)) {
                JsonObject g = e.getAsJsonObject().getAsJsonObject("attributes");
                if (listed(g, "members", c.to.userId)) {
                    c.groupsRung.add(g);
                    ringGroup(c, g, "ringStart", "RING_START");
                }
            }
        }
    }

    private static boolean listed(JsonObject group, String key, long userId) {
        for (JsonElement u : group.getAsJsonArray(key)) {
            if (String.valueOf(userId).equals(Store.str(u.getAsJsonObject(), "userId"))) {
                return true;
            }
        }
        return false;
    }

    /** synapse's push of a group call to the group's delegates (ringStart / ringStop). */
    private void ringGroup(Call c, JsonObject g, String event, String ringState) {
        JsonObject content = Store.obj("id", c.id + ":" + event, "callId", c.id, "callerIdName", c.from.name,
                "callerIdNumber", c.from.number, "ringState", ringState, "pickupGroupName", Store.str(g, "groupName"),
                "pickupGroupId", g.get("groupId"), "dialedDid", c.to.number, "timestamp", System.currentTimeMillis());
        for (JsonElement d : g.getAsJsonArray("delegates")) {
            store.push(Long.parseLong(Store.str(d.getAsJsonObject(), "userId")),
                    "/tenants/mine/pickupGroups/" + g.get("groupId").getAsString(), event, content);
        }
    }

    /** The call no longer rings its callee's groups: their delegates hear ringStop. */
    private void stopGroupRing(Call c) {
        for (JsonObject g : c.groupsRung) {
            ringGroup(c, g, "ringStop", "RING_STOP");
        }
        c.groupsRung.clear();
    }

    private void connect(Call c) {
        stopGroupRing(c);
        c.state = CONNECT;
        c.connect = System.currentTimeMillis();
        c.states.put("CONNECT", c.connect);
    }

    /** A queued call rings the first agent who can take it; with none it waits. */
    private void offer(Call c) {
        for (long agent : store.availableAgents(c.queue)) {
            if (!busy(agent)) {
                Party a = party(linesOf(agent).get(0));
                c.to = a;
                c.header = "fuze.queue.key=" + c.queue;
                ring(c);
                return;
            }
        }
        c.state = WAITING;
    }

    private boolean busy(long userId) {
        for (Call c : calls.values()) {
            if (!END.equals(c.state) && c.to.userId == userId && !WAITING.equals(c.state) && c.monitored == null) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> linesOf(long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : store.sipLines()) {
            if (l.get("userId").getAsLong() == userId) {
                out.add(l);
            }
        }
        return out;
    }

    private boolean party(Call c, long me) {
        return c.from.userId == me || c.to.userId == me || c.monitoringUserId == me;
    }

    JsonObject act(long me, String id, String action, JsonObject body) {
        synchronized (store) {
            Call c = call(id);
            if (!party(c, me)) {
                throw new Store.Fail(403, 403, "Not a party to " + id);
            }
            switch (action) {
                case "answer":
                    if (!RINGING.equals(c.state) || c.to.userId != me) {
                        throw new Store.Fail(409, 409, "Call " + id + " is not ringing here");
                    }
                    connect(c);
                    if (c.monitored != null) {
                        c.monitored.monitorMode = c.monitorMode;
                        c.monitored.monitoringUserId = me;
                        announceMonitor(c.monitored, "callMonitorStart");
                    } else if (!c.queue.isEmpty()) {
                        store.callTaken(c.queue, me);
                        announceCaller(c, "callerConnected");
                    }
                    break;
                case "decline":
                case "end":
                    end(c);
                    break;
                case "hold":
                case "unhold":
                    c.onHold = "hold".equals(action);
                    c.holdStart = c.onHold ? System.currentTimeMillis() : 0;
                    break;
                case "dtmf":
                    c.dtmf += Store.str(body, "digits");
                    break;
                case "transfer":
                    return transfer(c, me, body);
                default:
                    throw new Store.Fail(404, 404, "No action " + action);
            }
            return reply(c);
        }
    }

    /**
     * The other party of c goes to the number given ("to"), or, for an attended transfer, to the far
     * end of the caller's other call ("toCall"), which ends too. c ends for the one transferring.
     */
    private JsonObject transfer(Call c, long me, JsonObject body) {
        if (!CONNECT.equals(c.state)) {
            throw new Store.Fail(409, 409, "Call " + c.id + " is not connected");
        }
        Party other = c.from.userId == me ? c.to : c.from;
        String replaced = "";
        Party target;
        String toCall = Store.str(body, "toCall");
        if (toCall != null) {
            Call consult = call(toCall);
            if (!party(consult, me)) {
                throw new Store.Fail(403, 403, "Not a party to " + toCall);
            }
            target = consult.from.userId == me ? consult.to : consult.from;
            replaced = consult.id;
            consult.transferredTo = other.number;
            end(consult);
        } else {
            target = route(Store.str(body, "to") == null ? "" : Store.str(body, "to"));
            if (target == null) {
                throw new Store.Fail(404, 404, "No route to " + Store.str(body, "to"));
            }
        }
        Call next = newCall(other, target, target.number);
        if (toCall != null) {
            connect(next);
        } else {
            ringOrAnswer(next);
        }
        c.transferredTo = target.number;
        end(c);
        return Store.obj("id", next.id, "state", next.state, "replaced", replaced);
    }

    private void end(Call c) {
        boolean wasWaiting = WAITING.equals(c.state);
        stopGroupRing(c);
        c.state = END;
        c.end = System.currentTimeMillis();
        c.states.put("CALL_END", c.end);
        if (c.monitored != null) {
            c.monitored.monitorMode = null;
            c.monitored.monitoringUserId = 0;
            announceMonitor(c.monitored, "callMonitorStop");
        }
        for (Call m : calls.values()) {
            if (m.monitored == c && !END.equals(m.state)) {
                end(m);
            }
        }
        if (!c.queue.isEmpty()) {
            announceCaller(c, wasWaiting ? "callerAbandoned" : "callerCompleted");
        }
        for (Party p : new Party[]{c.from, c.to}) {
            if (p.userId > 0 && c.monitored == null) {
                JsonObject entry = historyEntry(c);
                history.computeIfAbsent(p.userId, k -> new ArrayList<>()).add(entry);
                announce(p.userId, Store.CHAT, CALLS + c.id, "callAdded",
                        Store.obj("data", Store.obj("call", entry)));
            }
        }
        if (c.to.userId > 0 && c.connect == 0 && c.monitored == null) {
            // Missed: the callee's devices hear of it through the push service too.
            JsonObject message = Store.obj("id", c.id, "kind", "call", "postedAt", Store.date(c.end),
                    "authorId", c.from.userId > 0 ? Store.entity(c.from.userId) : c.from.number, "call", historyEntry(c));
            store.push(c.to.userId, "/tenants/mine/conversations/" + c.id, "pushCallMessageMissed",
                    Store.obj("data", Store.obj("message", message)));
        }
    }

    /** A call from number (name, when not a user's line) that rang userId's line unanswered, ended at end: history only. */
    void missed(long userId, String number, String name, long end) {
        Party from = route(number);
        from.name = from.userId > 0 ? from.name : name;
        Call c = newCall(from, callerLine(userId, null), number);
        calls.remove(c.id);
        c.state = END;
        c.states.put("CALL_START", end);
        c.end = end;
        c.states.put("CALL_END", end);
        history.computeIfAbsent(userId, k -> new ArrayList<>()).add(historyEntry(c));
    }

    private JsonObject historyEntry(Call c) {
        JsonArray states = new JsonArray();
        for (Map.Entry<String, Long> s : c.states.entrySet()) {
            states.add(Store.obj("id", c.id + ":" + s.getKey(), "name", s.getKey(), "at", Store.date(s.getValue())));
        }
        JsonObject entry = Store.obj("id", c.id, "from", c.from.json(), "to", c.to.json(), "dialedNumber", c.dialed,
                "states", states, "answeredElsewhere", false, "updatedAt", Store.date(c.end));
        if (!c.queue.isEmpty()) {
            entry.add("callFlow", Store.obj("kind", "queue", "name", c.queue, "id", c.queue));
        }
        if (c.transferredTo != null) {
            entry.addProperty("transferredTo", c.transferredTo);
        }
        return entry;
    }

    // ---------------------------------------------------------------- synapse

    /** A call as synapse shows it (Calls), from the side of userId (0: the queue's). */
    private JsonObject synapseCall(Call c, long userId) {
        boolean outbound = c.from.userId == userId && userId > 0;
        Party agent = c.queue.isEmpty() ? null : c.to;
        String agentId = agent != null && agent.userId > 0 ? store.agentId(c.queue, agent.userId) : "0";
        String currentState = WAITING.equals(c.state) ? "WAITING" : RINGING.equals(c.state) ? "RINGING"
                : CONNECT.equals(c.state) ? "CONNECTED" : "COMPLETED";
        JsonObject a = Store.obj("id", c.id, "userId", userId > 0 ? String.valueOf(userId) : null,
                "username", userId > 0 ? Store.str(store.user(userId), "username") : "",
                "organizationCode", store.organizationCode(), "device", "", "callState", c.state,
                "timestamp", System.currentTimeMillis(), "connectTime", c.connect,
                "holdTime", c.onHold ? System.currentTimeMillis() - c.holdStart : 0,
                "callerIdName", c.from.name, "callerIdNumber", c.from.number, "callerIdNum", c.from.number,
                "connectedUserId", String.valueOf(outbound ? c.to.userId : c.from.userId),
                "dialedDestination", c.dialed, "destinationName", c.to.name, "destinationExtension", c.to.user,
                "destinationId", c.to.userId > 0 ? String.valueOf(c.to.userId) : "",
                "direction", outbound ? "OUTBOUND" : "INBOUND", "queueName", c.queue, "ringback", false,
                "xChannelData", new JsonObject(), "currentState", currentState, "onHold", c.onHold,
                "ringingAgents", new JsonArray(), "joinTime", c.start,
                "currentStateTime", CONNECT.equals(c.state) ? c.connect : c.start,
                "callRecordStatus", "NOT_RECORDING", "connectedAgentId", c.connect > 0 ? agentId : "0",
                "connectedAgentPeerName", c.connect > 0 && agent != null && store.queueAgents(c.queue).contains(agent.userId)
                        ? store.agentPeerName(c.queue, agent.userId) : "", "startTime", c.start, "ringStartTime", c.start,
                "onHoldStartTime", c.holdStart, "onHoldStopTime", 0, "onHoldTimeMillisTotal", 0);
        a.addProperty("dtmf", c.dtmf);
        if (c.monitorMode != null) {
            a.addProperty("monitorStatus", c.monitorMode);
            a.addProperty("monitoringUserId", String.valueOf(c.monitoringUserId));
            a.addProperty("monitorUserId", String.valueOf(c.monitoringUserId));
            a.addProperty("monitoringUsername", Store.str(store.user(c.monitoringUserId), "username"));
        }
        return Store.obj("id", c.id, "type", "calls", "attributes", a);
    }

    private boolean live(Call c) {
        return !END.equals(c.state) && c.monitored == null;
    }

    /** A meeting's bridge (named by its number) calls a number for a user's "call me"; returns the call's id. */
    String callOut(String bridge, String to) {
        synchronized (store) {
            Party party = route(to == null ? "" : to);
            if (party == null) {
                throw new Store.Fail(404, 404, "No route to " + to);
            }
            Party from = new Party();
            from.number = bridge;
            from.name = bridge;
            Call c = newCall(from, party, to);
            ringOrAnswer(c);
            return c.id;
        }
    }

    /** The state of a call (RINGING, CONNECT, ...); END when it is over or unknown. */
    String state(String id) {
        synchronized (store) {
            Call c = calls.get(id);
            return c == null ? END : c.state;
        }
    }

    JsonArray userCalls(long userId) {
        synchronized (store) {
            JsonArray out = new JsonArray();
            for (Call c : calls.values()) {
                if (live(c) && !WAITING.equals(c.state) && (c.from.userId == userId || c.to.userId == userId)) {
                    out.add(synapseCall(c, userId));
                }
            }
            return out;
        }
    }

    JsonArray queueCalls(String queue) {
        synchronized (store) {
            store.queueNames().stream().filter(queue::equals).findAny()
                    .orElseThrow(() -> new Store.Fail(404, 404, "No queue " + queue));
            JsonArray out = new JsonArray();
            for (Call c : calls.values()) {
                if (live(c) && queue.equals(c.queue)) {
                    out.add(synapseCall(c, 0));
                }
            }
            return out;
        }
    }

    private Call queued(String queue, String id) {
        Call c = call(id);
        if (!queue.equals(c.queue)) {
            throw new Store.Fail(404, 404, "No call " + id + " in queue " + queue);
        }
        return c;
    }

    JsonObject queueCall(String queue, String id) {
        synchronized (store) {
            return synapseCall(queued(queue, id), 0);
        }
    }

    /** Live calls of an agent on a queue, as the agent's peer lists them. */
    JsonArray agentCalls(String queue, long userId) {
        JsonArray out = new JsonArray();
        for (Call c : calls.values()) {
            if (live(c) && queue.equals(c.queue) && c.to.userId == userId && CONNECT.equals(c.state)) {
                out.add(synapseCall(c, 0).getAsJsonObject("attributes"));
            }
        }
        return out;
    }

    /** An agent's peer status on a queue, as synapse codes it: "2" on a call of the queue, "6" rung by one, else "1". */
    String peerStatus(String queue, long userId) {
        String status = "1";
        for (Call c : calls.values()) {
            if (live(c) && queue.equals(c.queue) && c.to.userId == userId) {
                status = CONNECT.equals(c.state) ? "2" : RINGING.equals(c.state) && !"2".equals(status) ? "6" : status;
            }
        }
        return status;
    }

    int waiting(String queue) {
        int n = 0;
        for (Call c : calls.values()) {
            if (WAITING.equals(c.state) && queue.equals(c.queue)) {
                n++;
            }
        }
        return n;
    }

    /** The caller's line named by a SIP address ("sip:2001" or "sip:2001@domain"). */
    private Party lineOf(long me, String sipAddress) {
        String user = sipAddress == null ? "" : sipAddress.replaceFirst("^sip:", "");
        JsonObject l = line(user);
        if (l == null || l.get("userId").getAsLong() != me) {
            throw new Store.Fail(400, 400, "Not a line of the caller: " + sipAddress);
        }
        return party(l);
    }

    /** Cherry-pick: a waiting call rings the supervisor's own line. */
    JsonObject cherryPick(long me, String queue, String id, JsonObject body) {
        synchronized (store) {
            Call c = queued(queue, id);
            store.requireSupervisor(me, queue);
            if (!WAITING.equals(c.state)) {
                throw new Store.Fail(409, 409, "Call " + id + " is not waiting");
            }
            c.to = lineOf(me, Store.str(body, "device"));
            c.header = "fuze.queue.key=" + queue;
            ring(c);
            announceCaller(c, "callerRemoved");
            return Store.obj("callId", c.id, "status", "OK");
        }
    }

    /** A waiting call moves to another queue, or rings the user with the extension given. */
    JsonObject transferQueued(long me, String queue, String id, String target, boolean toQueue) {
        synchronized (store) {
            Call c = queued(queue, id);
            store.requireSupervisor(me, queue);
            if (!WAITING.equals(c.state)) {
                throw new Store.Fail(409, 409, "Call " + id + " is not waiting");
            }
            announceCaller(c, "callerRemoved");
            if (toQueue) {
                String q = queueNamed(target == null ? "" : target);
                if (q == null) {
                    throw new Store.Fail(404, 404, "No queue " + target);
                }
                c.queue = q;
                offer(c);
                if (WAITING.equals(c.state)) {
                    announceCaller(c, "callerJoined");
                }
            } else {
                Party p = target == null ? null : route(target);
                if (p == null || p.userId == 0) {
                    throw new Store.Fail(404, 404, "No extension " + target);
                }
                c.to = p;
                c.queue = "";
                ring(c);
            }
            return Store.obj("callId", c.id, "status", "OK");
        }
    }

    /**
     * Listen, whisper or join: the supervisor's line rings with a call carrying the monitored call's
     * id and mode in its SIP header; answered, the monitoring starts.
     */
    JsonObject monitor(long me, String queue, String id, JsonObject body) {
        synchronized (store) {
            Call c = queue != null ? queued(queue, id) : call(id);
            if (queue != null) {
                store.requireSupervisor(me, queue);
            } else if (!store.monitors(me, c.from.userId) && !store.monitors(me, c.to.userId)) {
                throw new Store.Fail(403, 403, "Not allowed to monitor " + id);
            }
            String mode = mode(Store.str(body, "mode"));
            if (!CONNECT.equals(c.state) || c.monitoringUserId != 0) {
                throw new Store.Fail(409, 409, "Call " + id + " cannot be monitored now");
            }
            Party supervisor = lineOf(me, Store.str(body, "device"));
            Party service = new Party();
            service.number = c.from.number;
            service.name = c.from.name;
            Call leg = newCall(service, supervisor, supervisor.number);
            leg.monitored = c;
            leg.monitorMode = mode;
            leg.header = queue != null ? "fuze.queue.lwj=" + mode + ";fuze.queue.callid=" + c.id + ";fuze.queue.key=" + queue
                    : "fuze.lwj.mode=" + mode + ";fuze.callid=" + c.id;
            ring(leg);
            return Store.obj("callId", c.id, "monitorCallId", leg.id, "status", "OK");
        }
    }

    /** Switches a running listen/whisper/join of the caller's to another mode. */
    JsonObject switchMode(long me, String queue, String id, String mode) {
        synchronized (store) {
            Call c = call(id);
            if (c.monitoringUserId != me || queue != null && !queue.equals(c.queue)) {
                throw new Store.Fail(409, 409, "Call " + id + " is not monitored by this user");
            }
            c.monitorMode = mode(mode);
            for (Call leg : calls.values()) {
                if (leg.monitored == c && !END.equals(leg.state)) {
                    leg.monitorMode = c.monitorMode;
                }
            }
            announceMonitor(c, "callMonitorStatusChange");
            return Store.obj("callId", c.id, "status", "OK");
        }
    }

    private static String mode(String mode) {
        String m = mode == null ? "" : mode.toUpperCase(Locale.ROOT);
        switch (m) {
            case "LISTEN":
            case "LISTENING":
                return "LISTENING";
            case "WHISPER":
            case "WHISPERING":
                return "WHISPERING";
            case "JOIN":
            case "JOINED":
                return "JOINED";
            default:
                throw new Store.Fail(400, 400, "No monitor mode " + mode);
        }
    }

    /** A group member takes a call ringing another member: it rings the picker's line instead. */
    JsonObject pickup(long me, String id, long groupId, JsonObject body) {
        synchronized (store) {
            Call c = call(id);
            if (!store.inPickupGroup(groupId, me) || !store.inPickupGroup(groupId, c.to.userId)) {
                throw new Store.Fail(403, 403, "Call " + id + " cannot be picked up by this user");
            }
            if (!RINGING.equals(c.state)) {
                // The status the app reads as "answered on another device".
                throw new Store.Fail(409, 11601, "Call " + id + " was answered elsewhere");
            }
            stopGroupRing(c);
            c.to = lineOf(me, Store.str(body, "device"));
            c.header = "fuze.pickup.group.id=" + groupId;
            ring(c);
            return Store.obj("callId", c.id, "status", "OK");
        }
    }

    // ---------------------------------------------------------------- events

    private void announceMonitor(Call c, String type) {
        JsonObject content = Store.obj("id", c.id, "xcid", c.id, "organizationCode", store.organizationCode(),
                "userId", String.valueOf(c.to.userId), "connectedUserId", String.valueOf(c.from.userId),
                "direction", "INBOUND", "callState", CONNECT.equals(c.state) ? "CONNECT" : "CALL_END",
                "timestamp", System.currentTimeMillis(), "connectTime", c.connect,
                "monitoringUserId", c.monitoringUserId == 0 ? "" : String.valueOf(c.monitoringUserId),
                "monitorStatus", c.monitorMode);
        for (Party p : new Party[]{c.from, c.to}) {
            if (p.userId > 0) {
                announce(0, Store.SYNAPSE, "/tenants/mine/users/" + p.userId + "/calls/" + c.id, type, content);
            }
        }
        if (!c.queue.isEmpty()) {
            announceCaller(c, "callerMonitorStatusChange");
        }
    }

    /** A queue caller's event, on the caller's path and on the queue's callers (the boards' subscription). */
    private void announceCaller(Call c, String type) {
        announce(0, Store.SYNAPSE, "/tenants/mine/queues/" + c.queue + "/callers/" + c.id, type,
                synapseCall(c, 0).getAsJsonObject("attributes"));
        announce(0, Store.SYNAPSE, "/tenants/mine/queues/" + c.queue + "/callers", type,
                synapseCall(c, 0).getAsJsonObject("attributes"));
        if (c.to.userId > 0 && store.queueAgents(c.queue).contains(c.to.userId)) {
            store.announceAgent(c.queue, c.to.userId);
        }
    }

    /** Announces an event on the realtime channels: of userId's own paths, or (0) to whoever subscribes to path. */
    private void announce(long userId, String sender, String path, String type, JsonObject content) {
        store.events.announce(userId == 0 ? null : java.util.Collections.singleton(userId), 0, sender, path, type, content);
    }

    /**
     * Answers a channel's subscription to the user's calls with loadCalls=N: the newest N calls of
     * their history ended after restoreFrom, each as callAdded, newest first.
     */
    void loadCalls(long me, String channelId, int count, long after) {
        List<JsonObject> list = history.getOrDefault(me, new ArrayList<>());
        for (int i = list.size() - 1, sent = 0; i >= 0 && sent < count; i--) {
            JsonObject entry = list.get(i);
            if (Store.parseDate(Store.str(entry, "updatedAt")) > after) {
                store.events.reply(channelId, 0, Store.CHAT, CALLS + Store.str(entry, "id"), "callAdded",
                        Store.obj("data", Store.obj("call", entry.deepCopy())));
                sent++;
            }
        }
    }
}
