package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.jni.conversations.CConversationAudioModalityEvent;
import com.valrivio.fuzemeeting.jni.conversations.CConversationsManagerEvent;
import com.valrivio.fuzemeeting.jni.conversations.IConversationAudioCall;
import com.valrivio.fuzemeeting.jni.conversations.IConversationAudioModality;
import com.valrivio.fuzemeeting.jni.conversations.IConversationsManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The calls part of the FuzeJni stand-in (see FuzeJni), used by the ConversationsManager,
 * Conversation, ConversationAudioModality and ConversationAudioCall shadows: SIP registration,
 * the conversations that hold calls, and each call's number, name, direction and state, kept on
 * their handles. Every change is announced through the subscribed EventSinks on the main thread,
 * as the library does.
 *
 * There is no SIP and no media. The phone system behind the user's SIP accounts is the back-end
 * stand-in's "pbx" service, reached over HTTP at the DEV scope's address with the app layer's
 * warden token: it checks a registration's credentials and hands over the calls ringing on that
 * line, routes the calls dialled here, and records answer, transfer and hang-up (from which it
 * keeps the call history). While a line is registered it is asked, in place of SIP signalling,
 * what the far ends did (answered, hung up, a new call ringing). Its replies come back on a worker
 * thread and are applied on the main thread.
 */
final class Calls {

    static final String SERVICE = "pbx";

    private static final int DIAL = IConversationsManager.Action.Dial.swigValue();
    private static final int RINGING = IConversationAudioCall.AudioStates.AudioStateRinging.swigValue();
    private static final int CONNECTING = IConversationAudioCall.AudioStates.AudioStateConnecting.swigValue();
    private static final int CONNECTED = IConversationAudioCall.AudioStates.AudioStateConnected.swigValue();
    private static final int HOLD = IConversationAudioCall.AudioStates.AudioStateHold.swigValue();
    private static final int DISCONNECTED = IConversationAudioCall.AudioStates.AudioStateDisconnected.swigValue();

    /** How often a registered line asks the phone system what became of its calls. */
    static final long POLL_MILLIS = 200;

    private static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "FuzeJni-pbx");
        t.setDaemon(true);
        return t;
    });
    private static ScheduledFuture<?> polling;
    /** The phone system's ids of the calls that ended here: they never ring again. */
    private static final Set<String> ended = ConcurrentHashMap.newKeySet();
    private static int nextCallId = 1;

    private Calls() {
    }

    // ---------------------------------------------------------------- registration

    static boolean isDialAvailable(long manager) {
        return FuzeJni.get(manager, "ActionAvailable" + DIAL, false);
    }

    /**
     * Takes the SIP account (SipConfig as JSON) and registers it: false when the configuration
     * names no account; else true at once, and the registrar's answer follows on the main thread.
     * Accepted, Dial becomes available (ActionCapabilityChanged) and the calls ringing on the line
     * ring here; refused, Dial is unavailable and the status says Register_failed.
     */
    static boolean configure(final long manager, String sipConfig) {
        final JsonObject config;
        try {
            config = JsonParser.parseString(sipConfig).getAsJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
        final String username = text(config, "username");
        if (username.isEmpty() || text(config, "sipDomain").isEmpty()) {
            return false;
        }
        final JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("password", text(config, "password"));
        request("POST", "registrations", body, reply -> {
            if (reply == null) {
                FuzeJni.fire(manager, CConversationsManagerEvent.EventType.SipRegistrationStatusChanged.swigValue(), 0,
                        IConversationsManager.SipRegistrationStatus.Register_failed.swigValue(), FuzeJni.ERROR);
                setDialAvailable(manager, false);
                return;
            }
            String previous = FuzeJni.get(manager, "line", "");
            if (!previous.isEmpty() && !previous.equals(username)) {
                // One line is registered at a time: the one it replaces is let go.
                request("DELETE", "registrations/" + encode(previous), null, null);
            }
            FuzeJni.put(manager, "line", username);
            FuzeJni.put(manager, "domain", text(config, "sipDomain"));
            FuzeJni.fire(manager, CConversationsManagerEvent.EventType.SipRegistrationStatusChanged.swigValue(), 0,
                    IConversationsManager.SipRegistrationStatus.Registered.swigValue(), 0);
            setDialAvailable(manager, true);
            for (JsonElement call : reply.getAsJsonArray("calls")) {
                ring(manager, call.getAsJsonObject());
            }
            poll(manager);
        });
        return true;
    }

    /**
     * While a line is registered, what the far ends do reaches it as SIP signalling would: the phone
     * system is asked every POLL_MILLIS for the calls ringing on the line and the state of this
     * line's calls. A call answered there connects here, one ended there disconnects here (cancelled
     * while ringing, hung up after), and a new call rings.
     */
    private static synchronized void poll(final long manager) {
        if (polling != null) {
            return;
        }
        final String token = FuzeJni.get(FuzeJni.APPLICATION, "wardenToken", "");
        polling = worker.scheduleWithFixedDelay(() -> {
            String line = FuzeJni.get(manager, "line", "");
            if (line.isEmpty()) {
                return;
            }
            StringBuilder ids = new StringBuilder();
            for (long call : liveCalls(manager)) {
                String id = FuzeJni.get(call, "backendId", "");
                if (!id.isEmpty()) {
                    ids.append(ids.length() == 0 ? "" : ",").append(id);
                }
            }
            final JsonObject reply = send("GET", "registrations/" + encode(line) + "?calls=" + encode(ids.toString()), null, token);
            if (reply != null) {
                FuzeJni.post(() -> reconcile(manager, reply));
            }
        }, POLL_MILLIS, POLL_MILLIS, TimeUnit.MILLISECONDS);
    }

    private static List<Long> liveCalls(long manager) {
        List<Long> out = new ArrayList<>();
        for (long conversation : FuzeJni.get(manager, "ActiveConversations", new long[0])) {
            for (long call : calls(modality(conversation))) {
                out.add(call);
            }
        }
        return out;
    }

    private static void reconcile(long manager, JsonObject reply) {
        JsonObject states = reply.getAsJsonObject("states");
        for (long call : liveCalls(manager)) {
            String remote = text(states, FuzeJni.get(call, "backendId", "-"));
            int state = state(call);
            if ("END".equals(remote) && state != DISCONNECTED) {
                disconnect(call, state == RINGING ? IConversationAudioCall.DisconnectReasons.RemoteCancel
                        : IConversationAudioCall.DisconnectReasons.RemoteHangup);
            } else if ("CONNECT".equals(remote) && state == CONNECTING) {
                moveTo(call, CONNECTED);
            }
        }
        for (JsonElement call : reply.getAsJsonArray("calls")) {
            ring(manager, call.getAsJsonObject());
        }
    }

    static void deregister(long manager) {
        String line = FuzeJni.get(manager, "line", "");
        if (!line.isEmpty()) {
            request("DELETE", "registrations/" + encode(line), null, null);
        }
        FuzeJni.put(manager, "line", "");
        setDialAvailable(manager, false);
        FuzeJni.fire(manager, CConversationsManagerEvent.EventType.SipRegistrationStatusChanged.swigValue(), 0,
                IConversationsManager.SipRegistrationStatus.Deregistered.swigValue(), 0);
    }

    private static void setDialAvailable(long manager, boolean available) {
        if (isDialAvailable(manager) != available) {
            FuzeJni.put(manager, "ActionAvailable" + DIAL, available);
            FuzeJni.fire(manager, CConversationsManagerEvent.EventType.ActionCapabilityChanged.swigValue(), 0, DIAL, 0);
        }
    }

    // ---------------------------------------------------------------- conversations

    /** A call ringing on the registered line: a new active conversation holding it. */
    private static void ring(long manager, JsonObject call) {
        String id = text(call, "id");
        if (ended.contains(id)) {
            return;
        }
        for (long conversation : FuzeJni.get(manager, "ActiveConversations", new long[0])) {
            for (long other : calls(modality(conversation))) {
                if (id.equals(FuzeJni.get(other, "backendId", ""))) {
                    return;
                }
            }
        }
        long conversation = newConversation(manager, "call-" + id);
        JsonObject from = call.getAsJsonObject("from");
        long audioCall = newCall(modality(conversation), text(from, "number"), text(from, "name"), RINGING);
        FuzeJni.put(audioCall, "backendId", id);
        String header = text(call, "customHeader");
        if (!header.isEmpty()) {
            FuzeJni.put(audioCall, "CustomId", Base64.getEncoder().encodeToString(header.getBytes(StandardCharsets.UTF_8)));
        }
        activate(manager, conversation);
    }

    /**
     * Dials number from the registered line: an active conversation under conversationId holding
     * a connecting call. Refused (no registration, nothing to dial) with FuzeJni.ERROR.
     */
    static long dial(long manager, String number, String conversationId, String location) {
        if (!isDialAvailable(manager) || number == null || number.trim().isEmpty()) {
            return FuzeJni.ERROR;
        }
        long conversation = newConversation(manager, conversationId == null ? "" : conversationId);
        place(manager, modality(conversation), number.trim(), location);
        activate(manager, conversation);
        return 0;
    }

    private static long newConversation(long manager, String id) {
        long conversation = FuzeJni.newHandle();
        FuzeJni.put(conversation, "Id", id);
        FuzeJni.put(modality(conversation), "conversation", conversation);
        FuzeJni.put(conversation, "manager", manager);
        return conversation;
    }

    private static void activate(long manager, long conversation) {
        long[] active = FuzeJni.get(manager, "ActiveConversations", new long[0]);
        long[] more = Arrays.copyOf(active, active.length + 1);
        more[active.length] = conversation;
        FuzeJni.put(manager, "ActiveConversations", more);
        FuzeJni.fire(manager, CConversationsManagerEvent.EventType.ActiveConversationsCollectionChanged.swigValue(), 0, 0, 0);
    }

    private static void deactivate(long conversation) {
        long manager = FuzeJni.get(conversation, "manager", 0L);
        List<Long> left = new ArrayList<>();
        for (long other : FuzeJni.get(manager, "ActiveConversations", new long[0])) {
            if (other != conversation) {
                left.add(other);
            }
        }
        FuzeJni.put(manager, "ActiveConversations", left.stream().mapToLong(Long::longValue).toArray());
        FuzeJni.fire(manager, CConversationsManagerEvent.EventType.ActiveConversationsCollectionChanged.swigValue(), 0, 0, 0);
    }

    static long modality(long conversation) {
        return FuzeJni.child(conversation, "audioModality");
    }

    static long[] calls(long modality) {
        return FuzeJni.get(modality, "Calls", new long[0]);
    }

    /** A call in modality with the far end's number and name; its conversation names the far end as participant. */
    private static long newCall(long modality, String number, String name, int state) {
        long call = FuzeJni.newHandle();
        synchronized (Calls.class) {
            FuzeJni.put(call, "Id", nextCallId++);
        }
        FuzeJni.put(call, "Number", number);
        FuzeJni.put(call, "Name", name);
        FuzeJni.put(call, "State", state);
        FuzeJni.put(call, "modality", modality);
        long conversation = FuzeJni.get(modality, "conversation", 0L);
        String domain = FuzeJni.get(FuzeJni.get(conversation, "manager", 0L), "domain", "");
        long participant = FuzeJni.newHandle();
        FuzeJni.put(participant, "User", (name.isEmpty() ? "" : "\"" + name + "\" ") + "<sip:" + number + "@" + domain + ">");
        FuzeJni.put(participant, "Name", name);
        long[] participants = FuzeJni.get(conversation, "Participants", new long[0]);
        long[] withIt = Arrays.copyOf(participants, participants.length + 1);
        withIt[participants.length] = participant;
        FuzeJni.put(conversation, "Participants", withIt);
        setCalls(modality, append(calls(modality), call));
        return call;
    }

    private static void setCalls(long modality, long[] calls) {
        FuzeJni.put(modality, "Calls", calls);
    }

    private static long[] append(long[] list, long item) {
        long[] more = Arrays.copyOf(list, list.length + 1);
        more[list.length] = item;
        return more;
    }

    private static long[] without(long[] list, long item) {
        return Arrays.stream(list).filter(x -> x != item).toArray();
    }

    /** A new outgoing call in modality: connecting until the phone system answers where it routed it. */
    private static long place(long manager, final long modality, String number, String location) {
        final long call = newCall(modality, number, "", CONNECTING);
        JsonObject body = new JsonObject();
        body.addProperty("from", FuzeJni.get(manager, "line", ""));
        body.addProperty("to", number);
        if (location != null && !location.isEmpty()) {
            body.addProperty("location", location);
        }
        request("POST", "calls", body, reply -> {
            if (state(call) == DISCONNECTED) {
                return;
            }
            if (reply == null) {
                disconnect(call, IConversationAudioCall.DisconnectReasons.InternalError);
                return;
            }
            FuzeJni.put(call, "backendId", text(reply, "id"));
            FuzeJni.put(call, "SipId", text(reply, "id"));
            if ("CONNECT".equals(text(reply, "state"))) {
                moveTo(call, CONNECTED);
            }
        });
        return call;
    }

    // ---------------------------------------------------------------- calls

    static int state(long call) {
        return FuzeJni.get(call, "State", DISCONNECTED);
    }

    private static void moveTo(long call, int state) {
        FuzeJni.put(call, "State", state);
        FuzeJni.propertiesChanged(call, IConversationAudioCall.Properties.State.swigValue());
    }

    /** Leaves call disconnected for reason; its conversation ends with its last call. */
    private static void disconnect(long call, IConversationAudioCall.DisconnectReasons reason) {
        if (reason != IConversationAudioCall.DisconnectReasons.Moved) {
            ended.add(FuzeJni.get(call, "backendId", ""));
        }
        FuzeJni.put(call, "DisconnectReason", reason.swigValue());
        moveTo(call, DISCONNECTED);
        long modality = FuzeJni.get(call, "modality", 0L);
        setCalls(modality, without(calls(modality), call));
        if (calls(modality).length == 0) {
            FuzeJni.put(modality, "State", IConversationAudioModality.AudioStates.AudioStateDisconnected.swigValue());
            deactivate(FuzeJni.get(modality, "conversation", 0L));
        } else {
            FuzeJni.fire(modality, CConversationAudioModalityEvent.EventType.CallsCollectionChanged.swigValue(), 0, 0, 0);
        }
    }

    private static void tell(long call, String what, JsonObject body) {
        String id = FuzeJni.get(call, "backendId", "");
        if (!id.isEmpty()) {
            request("POST", "calls/" + encode(id) + "/" + what, body, null);
        }
    }

    static long accept(long call) {
        if (state(call) != RINGING) {
            return FuzeJni.ERROR;
        }
        moveTo(call, CONNECTED);
        tell(call, "answer", null);
        return 0;
    }

    static long end(long call) {
        int state = state(call);
        if (state == DISCONNECTED) {
            return FuzeJni.ERROR;
        }
        disconnect(call, IConversationAudioCall.DisconnectReasons.LocalHangup);
        tell(call, state == RINGING ? "decline" : "end", null);
        return 0;
    }

    static long hold(long call, boolean hold) {
        int state = state(call);
        if (hold ? state != CONNECTED : state != HOLD) {
            return FuzeJni.ERROR;
        }
        moveTo(call, hold ? HOLD : CONNECTED);
        tell(call, hold ? "hold" : "unhold", null);
        return 0;
    }

    static long mute(long call, boolean muted) {
        FuzeJni.put(call, "MicrophoneMuted", muted);
        FuzeJni.propertiesChanged(call, IConversationAudioCall.Properties.MicrophoneMuted.swigValue());
        return 0;
    }

    static long dtmf(long call, String keys) {
        if (state(call) != CONNECTED || keys == null) {
            return FuzeJni.ERROR;
        }
        JsonObject body = new JsonObject();
        body.addProperty("digits", keys);
        tell(call, "dtmf", body);
        return 0;
    }

    /**
     * Blind transfer: the phone system hands the far end to target; once it has, this leg ends
     * (the far end leaves it). A transfer it refuses leaves the call as it was.
     */
    static long transfer(final long call, String target) {
        int state = state(call);
        if (state != CONNECTED && state != HOLD || target == null || target.isEmpty()) {
            return FuzeJni.ERROR;
        }
        JsonObject body = new JsonObject();
        body.addProperty("to", target);
        transferred(call, body);
        return 0;
    }

    /** Attended transfer: the far end of call goes to the far end of the call whose id is given; both legs end here. */
    static long consultTransfer(long call, int otherId) {
        long other = byId(FuzeJni.get(FuzeJni.get(FuzeJni.get(call, "modality", 0L), "conversation", 0L), "manager", 0L), otherId);
        if (other == 0 || FuzeJni.get(other, "backendId", "").isEmpty()) {
            return FuzeJni.ERROR;
        }
        JsonObject body = new JsonObject();
        body.addProperty("toCall", FuzeJni.get(other, "backendId", ""));
        transferred(call, body);
        return 0;
    }

    private static void transferred(final long call, JsonObject body) {
        String id = FuzeJni.get(call, "backendId", "");
        request("POST", "calls/" + encode(id) + "/transfer", body, reply -> {
            if (reply != null && state(call) != DISCONNECTED) {
                disconnect(call, IConversationAudioCall.DisconnectReasons.RemoteHangup);
                String other = text(reply, "replaced");
                long manager = FuzeJni.get(FuzeJni.get(FuzeJni.get(call, "modality", 0L), "conversation", 0L), "manager", 0L);
                for (long conversation : FuzeJni.get(manager, "ActiveConversations", new long[0])) {
                    for (long leg : calls(modality(conversation))) {
                        if (!other.isEmpty() && other.equals(FuzeJni.get(leg, "backendId", ""))) {
                            disconnect(leg, IConversationAudioCall.DisconnectReasons.RemoteHangup);
                        }
                    }
                }
            }
        });
    }

    private static long byId(long manager, int id) {
        for (long conversation : FuzeJni.get(manager, "ActiveConversations", new long[0])) {
            for (long call : calls(modality(conversation))) {
                if (FuzeJni.get(call, "Id", 0) == id) {
                    return call;
                }
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- modality (several calls)

    /** Adds a call to number in modality's conversation, next to the calls it holds. */
    static long call(long modality, String number) {
        long conversation = FuzeJni.get(modality, "conversation", 0L);
        long manager = FuzeJni.get(conversation, "manager", 0L);
        if (conversation == 0 || !isDialAvailable(manager) || number == null || number.trim().isEmpty()) {
            return FuzeJni.ERROR;
        }
        place(manager, modality, number.trim(), null);
        return 0;
    }

    /**
     * Moves the call whose id is given out of its own conversation into modality's: its old leg is
     * disconnected as Moved (its conversation ends when empty), a leg with the same id, far end and
     * state joins modality, and modality says its calls changed.
     */
    static long merge(long modality, int id) {
        long manager = FuzeJni.get(FuzeJni.get(modality, "conversation", 0L), "manager", 0L);
        long old = byId(manager, id);
        if (old == 0 || FuzeJni.get(old, "modality", 0L) == modality) {
            return FuzeJni.ERROR;
        }
        long moved = newCall(modality, FuzeJni.get(old, "Number", ""), FuzeJni.get(old, "Name", ""), state(old));
        FuzeJni.put(moved, "Id", id);
        FuzeJni.put(moved, "backendId", FuzeJni.get(old, "backendId", ""));
        FuzeJni.put(moved, "SipId", FuzeJni.get(old, "SipId", ""));
        disconnect(old, IConversationAudioCall.DisconnectReasons.Moved);
        FuzeJni.put(modality, "State", IConversationAudioModality.AudioStates.AudioStateConnected.swigValue());
        FuzeJni.fire(modality, CConversationAudioModalityEvent.EventType.CallsCollectionChanged.swigValue(), 0, 0, 0);
        return 0;
    }

    static int modalityState(long modality) {
        int fallback = calls(modality).length == 0 ? IConversationAudioModality.AudioStates.AudioStateDisconnected.swigValue()
                : IConversationAudioModality.AudioStates.AudioStateConnected.swigValue();
        return FuzeJni.get(modality, "State", fallback);
    }

    /** Holds (or resumes) every call of modality, and modality itself. */
    static long holdAll(long modality, boolean hold) {
        for (long call : calls(modality)) {
            hold(call, hold);
        }
        FuzeJni.put(modality, "State", (hold ? IConversationAudioModality.AudioStates.AudioStateHold
                : IConversationAudioModality.AudioStates.AudioStateConnected).swigValue());
        FuzeJni.propertiesChanged(modality, IConversationAudioModality.Properties.State.swigValue());
        return 0;
    }

    static long muteAll(long modality, boolean muted) {
        FuzeJni.put(modality, "MicrophoneMuted", muted);
        FuzeJni.propertiesChanged(modality, IConversationAudioModality.Properties.MicrophoneMuted.swigValue());
        return 0;
    }

    static long endAll(long modality) {
        for (long call : calls(modality)) {
            end(call);
        }
        return 0;
    }

    static long acceptLast(long modality) {
        long[] calls = calls(modality);
        return calls.length == 0 ? FuzeJni.ERROR : accept(calls[calls.length - 1]);
    }

    /** Whether the call action (IConversationAudioCall.Action) fits the call's state. */
    static boolean isCallActionAvailable(long call, int action) {
        int state = state(call);
        switch (IConversationAudioCall.Action.swigToEnum(action)) {
            case Accept:
                return state == RINGING;
            case End:
                return state != DISCONNECTED;
            case Hold:
            case Dtmf:
                return state == CONNECTED;
            case Unhold:
                return state == HOLD;
            case Transfer:
            case ConsultTransfer:
                return state == CONNECTED || state == HOLD;
            case MuteMicrophone:
                return state != DISCONNECTED && !FuzeJni.get(call, "MicrophoneMuted", false);
            case UnmuteMicrophone:
                return state != DISCONNECTED && FuzeJni.get(call, "MicrophoneMuted", false);
            default:
                return false;
        }
    }

    // ---------------------------------------------------------------- the phone system

    interface Reply {
        /** The reply's data, or null when the request failed or was refused. Runs on the main thread. */
        void apply(JsonObject data);
    }

    /** Sends a request to the phone system on the worker thread; its reply is applied on the main thread. */
    private static void request(final String method, final String path, final JsonObject body, final Reply reply) {
        final String token = FuzeJni.get(FuzeJni.APPLICATION, "wardenToken", "");
        worker.execute(() -> {
            JsonObject data = send(method, path, body, token);
            if (reply != null) {
                FuzeJni.post(() -> reply.apply(data));
            }
        });
    }

    private static JsonObject send(String method, String path, JsonObject body, String token) {
        try {
            FuzeJni.Reply reply = FuzeJni.exchange(method, "/" + SERVICE + "/" + path, token, "application/json; charset=utf-8",
                    body == null ? null : body.toString(), 0);
            if (reply.code() / 100 != 2) {
                return null;
            }
            JsonElement json = JsonParser.parseString(reply.text());
            JsonElement data = json.isJsonObject() ? json.getAsJsonObject().get("data") : null;
            return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
