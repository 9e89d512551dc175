package com.valrivio.stubs.server;

/*
 * Stand-in for the app's back-end servers (warden, citadel, contactive, rolodex, chat, presence,
 * meetings, meetings-uc, floppy, postbox, synapse, invite, s3). This class is their in-memory state
 * and the work each endpoint does on it; Router maps the HTTP requests onto it. Users, passwords and
 * seed data (queues, voicemails, directory) come from the JSON config file that BackendServer loads.
 * Nothing is persisted: a new Store starts from the config again.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

final class Store {

    /** A refused request: HTTP status plus the body status the app's error handling reads. */
    static final class Fail extends RuntimeException {
        final int http;
        final int status;

        Fail(int http, int status, String msg) {
            super(msg);
            this.http = http;
            this.status = status;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final long BASIC_OPTION = 1;
    static final long SSO_OPTION = 2;

    final JsonObject config;
    final long started = System.currentTimeMillis();
    /** http://127.0.0.1:{port}, set by BackendServer once bound; used in URLs handed out. */
    String base = "";
    private long nextId = 1000;

    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, Long> tokens = new HashMap<>();
    /** A guest's token, handed out on joining, lets them read the roster of that meeting instance. */
    private final Map<String, Long> guestTokens = new HashMap<>();
    private final Map<String, String> authSessions = new HashMap<>();

    // citadel
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, Long> deviceOwner = new HashMap<>();
    private final Map<String, String> sipPasswords = new HashMap<>();
    private final Map<Long, List<JsonObject>> voicemails = new HashMap<>();
    /** Head revision of each storage: "voicemail:{userId}" and "contacts:{userId}". */
    private final Map<String, Long> revisions = new HashMap<>();

    // contactive
    private final List<JsonObject> directory = new ArrayList<>();
    private final Map<Long, List<JsonObject>> userContacts = new HashMap<>();
    private final Map<Long, List<JsonObject>> contactiveDevices = new HashMap<>();
    private final Map<Long, List<JsonObject>> services = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();

    // rolodex
    private final Map<String, JsonObject> orgContacts = new LinkedHashMap<>();
    private final Map<Long, List<JsonObject>> rolodexDevices = new HashMap<>();
    private final Map<Long, List<JsonObject>> deviceContacts = new HashMap<>();

    // chat
    private final Map<String, Conv> conversations = new LinkedHashMap<>();
    private final Map<String, JsonObject> escalations = new HashMap<>();

    // presence
    private final Map<Long, JsonObject> preferences = new HashMap<>();
    private final Map<Long, Map<String, JsonObject>> presenceSessions = new HashMap<>();

    // meetings, meetings-uc, floppy
    private final Map<Long, JsonObject> meetings = new LinkedHashMap<>();
    private final Map<Long, Long> meetingOwner = new HashMap<>();
    private final Map<Long, JsonObject> meetingUsers = new HashMap<>();
    private final Map<Integer, JsonObject> contents = new HashMap<>();
    private final Map<Integer, byte[]> contentBytes = new HashMap<>();
    private final Map<String, JsonObject> urlContents = new HashMap<>();
    private final Map<Long, Instance> instances = new HashMap<>();
    private final Map<Long, Long> currentInstance = new HashMap<>();

    // postbox
    private final Map<String, JsonObject> subscribers = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> subscriptions = new HashMap<>();
    private final Map<String, JsonObject> notifications = new HashMap<>();

    // synapse
    private final Map<String, JsonObject> queues = new LinkedHashMap<>();
    private final Map<String, Map<Long, AgentState>> agents = new HashMap<>();
    private final Map<Long, Set<Long>> watched = new HashMap<>();
    private final Map<String, JsonObject> alertRules = new LinkedHashMap<>();

    // invite
    private final List<JsonObject> invitations = new ArrayList<>();

    // realtime events (Events): what the services above announce to the app layer's channel
    final Events events = new Events();

    private static final class Conv {
        String id;
        String kind;
        String name;
        String creator;
        long created;
        long lastActive;
        final List<String> members = new ArrayList<>();
        final Map<String, JsonObject> perUser = new HashMap<>();
        final List<JsonObject> messages = new ArrayList<>();
        final Map<String, String> idempotency = new HashMap<>();
        final JsonArray attachments = new JsonArray();
        final Map<String, Set<String>> activity = new HashMap<>();
        final Map<String, JsonArray> tags = new HashMap<>();
    }

    private static final class Instance {
        long meetingId;
        long instanceId;
        final Map<String, JsonObject> attendees = new LinkedHashMap<>();
        final Map<String, JsonObject> waiting = new LinkedHashMap<>();
        final Map<String, JsonObject> webinar = new LinkedHashMap<>();
        /** The meeting's chat, in order; its settings: recording since (0 when not), auto-accept; who shares their screen ("" when nobody). */
        final List<JsonObject> chat = new ArrayList<>();
        long recordingSince;
        boolean autoAccept;
        String sharer = "";
        /** The phone call each user asked to join the meeting's audio by ("call me"). */
        final Map<Long, String> phoneCalls = new HashMap<>();
        /** The conversation whose call this is (startConversationMeeting), else null. */
        Conv call;
    }

    private static final class AgentState {
        boolean loggedIn;
        String peerName;
        boolean paused;
        String pauseReason = "";
        long pausedStart;
        int penalty;
        long idleStart;
        int callsTaken;
    }

    Store(JsonObject config) {
        this.config = config;
        for (JsonElement e : array(config, "users")) {
            JsonObject u = e.getAsJsonObject();
            users.add(u);
            directory.add(directoryEntry(u));
            orgContacts.put(String.valueOf(uid(u)), rolodexEntry(u));
        }
        for (JsonElement e : array(config, "directory")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            long id = id();
            c.addProperty("itemId", id);
            if (!c.has("originName")) {
                c.addProperty("originName", "directory");
            }
            if (!c.has("originItemId")) {
                c.addProperty("originItemId", "directory:" + id);
            }
            directory.add(c);
        }
        for (JsonObject u : users) {
            for (JsonObject colleague : users) {
                // A guest (a user with an invitation origin) is no one's colleague.
                if (colleague != u && !colleague.has("origin")) {
                    addContact(uid(u), directoryEntry(colleague));
                }
            }
        }
        for (JsonElement e : array(config, "voicemails")) {
            JsonObject v = e.getAsJsonObject();
            long owner = v.get("userId").getAsLong();
            long date = started - 60000L * (v.has("minutesAgo") ? v.get("minutesAgo").getAsLong() : 0);
            // The message was left after a call the owner did not answer.
            pbx.missed(owner, str(v, "callerId"), str(v, "name"), date);
            addVoicemail(owner, str(user(owner), "extension"), v, date);
        }
        for (JsonElement e : array(config, "queues")) {
            JsonObject q = e.getAsJsonObject();
            String name = str(q, "queueName");
            queues.put(name, q);
            Map<Long, AgentState> states = new LinkedHashMap<>();
            for (JsonElement a : array(q, "agents")) {
                AgentState s = new AgentState();
                s.loggedIn = !"DYNAMIC".equals(str(q, "membershipType"));
                s.idleStart = started;
                states.put(a.getAsLong(), s);
            }
            agents.put(name, states);
        }
    }

    // ---------------------------------------------------------------- helpers

    private long id() {
        return ++nextId;
    }

    private long nextRevision(String storage, long owner) {
        long r = revisions.getOrDefault(storage + ":" + owner, 0L) + 1;
        revisions.put(storage + ":" + owner, r);
        return r;
    }

    private long headRevision(String storage, long owner) {
        return revisions.getOrDefault(storage + ":" + owner, 0L);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e.deepCopy());
        }
        return a;
    }

    static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(millis);
    }

    /** Reads the date forms the app sends (ISO with or without millis/zone) or epoch millis; -1 if none. */
    static long parseDate(String s) {
        if (s == null || s.isEmpty()) {
            return -1;
        }
        for (String p : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSX",
                "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss"}) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return f.parse(s).getTime();
            } catch (ParseException ignored) {
                // next form
            }
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** True when any string or number inside e contains q, ignoring case. */
    static boolean matches(JsonElement e, String q) {
        if (q == null || q.isEmpty()) {
            return true;
        }
        if (e == null || e.isJsonNull()) {
            return false;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString().toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT));
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (matches(x, q)) {
                    return true;
                }
            }
            return false;
        }
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            if (matches(x.getValue(), q)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray page(List<JsonObject> items, int limit, int offset) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(offset, 0); i < items.size() && (limit <= 0 || a.size() < limit); i++) {
            a.add(items.get(i).deepCopy());
        }
        return a;
    }

    /** {data: one page of items, pagination: {limit, offset, total}} as the paged replies carry them. */
    private static JsonObject paged(List<JsonObject> items, int limit, int offset) {
        return obj("data", page(items, limit, offset), "pagination",
                obj("limit", limit > 0 ? limit : items.size(), "offset", Math.max(offset, 0), "total", items.size()));
    }

    static long uid(JsonObject u) {
        return u.get("userId").getAsLong();
    }

    JsonObject user(long userId) {
        for (JsonObject u : users) {
            if (uid(u) == userId) {
                return u;
            }
        }
        throw new Fail(404, 404, "No such user " + userId);
    }

    /** A user by user name, e-mail or id ("me" is the caller). */
    JsonObject userByKey(String key, long me) {
        if (key == null) {
            return null;
        }
        if ("me".equals(key)) {
            return user(me);
        }
        for (JsonObject u : users) {
            if (key.equalsIgnoreCase(str(u, "username")) || key.equalsIgnoreCase(str(u, "email"))
                    || key.equals(String.valueOf(uid(u))) || key.equals("user_" + uid(u))) {
                return u;
            }
        }
        return null;
    }

    static String fullName(JsonObject u) {
        return (str(u, "firstName") + " " + str(u, "lastName")).trim();
    }

    static String entity(long userId) {
        return "user_" + userId;
    }

    private String tenantKey() {
        return str(config, "tenantKey");
    }

    private String org() {
        return str(config, "organizationCode");
    }

    private JsonObject directoryEntry(JsonObject u) {
        JsonArray phones = new JsonArray();
        if (str(u, "phoneNumber") != null) {
            phones.add(obj("original", str(u, "phoneNumber")));
        }
        if (str(u, "extension") != null) {
            phones.add(obj("original", str(u, "extension")));
        }
        JsonArray emails = new JsonArray();
        emails.add(obj("email", str(u, "email")));
        JsonArray chats = new JsonArray();
        chats.add(obj("imUsername", str(u, "username"), "originImId", entity(uid(u)), "originName", "ngchat"));
        return obj("itemId", uid(u), "originName", "tpn",
                "originItemId", "user:" + str(u, "username"),
                "contactType", array(u, "entitlements").contains(new JsonPrimitive("fuze-rooms")) ? "room" : "user",
                "name", obj("firstName", str(u, "firstName"), "lastName", str(u, "lastName")),
                "email", emails, "phone", phones, "chat", chats);
    }

    private JsonObject rolodexEntry(JsonObject u) {
        JsonObject c = directoryEntry(u);
        return obj("contactId", uid(u), "userId", String.valueOf(uid(u)), "username", str(u, "username"),
                "name", c.get("name"), "sourceName", "directory", "sourceItemId", String.valueOf(uid(u)),
                "contactType", c.get("contactType"), "phone", c.get("phone"), "email", c.get("email"), "chat", c.get("chat"));
    }

    // ---------------------------------------------------------------- warden

    boolean isAppKey(String token) {
        return token != null && token.equals(str(config, "appKey"));
    }

    synchronized Long userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A user who signs in through an identity provider is offered that alone; anyone else a password. */
    JsonObject authOptions(String userKey) {
        JsonObject u = userByKey(userKey, -1);
        JsonArray options = new JsonArray();
        if (u != null && str(u, "singleSignOn") != null) {
            options.add(obj("mode", "delegated", "optionId", SSO_OPTION, "originName", str(u, "singleSignOn")));
        } else {
            options.add(obj("mode", "basic", "optionId", BASIC_OPTION, "originName", "portal"));
        }
        return obj("options", options);
    }

    /**
     * Where the browser lands once the identity provider has signed the user in (no provider runs
     * here: reaching this route stands for that): the redirect URI with a newly issued token.
     */
    synchronized String ssoRedirect(String userKey, long optionId, String redirectUri) {
        JsonObject u = userByKey(userKey, -1);
        if (u == null || str(u, "singleSignOn") == null || optionId != SSO_OPTION) {
            throw new Fail(404, 4001, "No such sign-in option");
        }
        if (redirectUri == null || redirectUri.isEmpty()) {
            throw new Fail(400, 400, "redirectUri is required");
        }
        return redirectUri + (redirectUri.contains("?") ? "&" : "?") + "token=" + issueToken(u);
    }

    private String issueToken(JsonObject u) {
        String token = "tok-" + UUID.randomUUID();
        tokens.put(token, uid(u));
        authSessions.put(token, "as-" + UUID.randomUUID());
        return token;
    }

    synchronized JsonObject signIn(String userKey, long optionId, JsonObject body) {
        if (optionId != BASIC_OPTION) {
            throw new Fail(404, 4001, "No such sign-in option");
        }
        JsonObject u = userByKey(userKey, -1);
        String password = str(body, "password");
        if (u == null || password == null || !password.equals(str(u, "password"))) {
            throw new Fail(401, 1003, "Invalid user name or password");
        }
        return grant(u, issueToken(u));
    }

    private JsonObject grant(JsonObject u, String token) {
        JsonArray keys = new JsonArray();
        keys.add(str(u, "username"));
        keys.add(str(u, "email"));
        return obj("type", "user",
                "grant", obj("token", token, "authSessionId", authSessions.get(token),
                        "cacheUntil", System.currentTimeMillis() + 12 * 3600_000L),
                "entity", obj("fullName", fullName(u), "userId", uid(u),
                        "tenantId", config.get("tenantId"), "tenantKey", tenantKey(), "userKeys", keys,
                        "origin", obj("id", str(u, "username"), "idpUserId", str(u, "username"),
                                "source", u.has("origin") ? str(u, "origin") : "portal")));
    }

    synchronized JsonObject checkToken(String token) {
        Long owner = tokens.get(token);
        if (owner == null) {
            throw new Fail(401, 1004, "Unknown token");
        }
        return grant(user(owner), token);
    }

    synchronized JsonObject deleteToken(String token) {
        JsonObject g = checkToken(token);
        tokens.remove(token);
        authSessions.remove(token);
        return g;
    }

    // ---------------------------------------------------------------- citadel

    synchronized JsonObject registerDevice(long me, JsonObject body) {
        String clientId = str(body, "clientId");
        JsonObject dev = null;
        for (Map.Entry<String, JsonObject> d : devices.entrySet()) {
            if (deviceOwner.get(d.getKey()) == me && clientId != null && clientId.equals(str(d.getValue(), "clientId"))) {
                dev = d.getValue();
            }
        }
        if (dev == null) {
            String deviceId = String.valueOf(id());
            dev = obj("deviceId", deviceId);
            devices.put(deviceId, dev);
            deviceOwner.put(deviceId, me);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!"deviceId".equals(e.getKey())) {
                dev.add(e.getKey(), e.getValue());
            }
        }
        if (str(dev, "phoneNumber") == null || str(dev, "phoneNumber").isEmpty()) {
            dev.addProperty("phoneNumber", str(user(me), "phoneNumber"));
        }
        return dev.deepCopy();
    }

    private JsonObject device(long me, String deviceId) {
        JsonObject d = devices.get(deviceId);
        if (d == null || deviceOwner.get(deviceId) != me) {
            throw new Fail(404, 404, "Unknown device " + deviceId);
        }
        return d;
    }

    private List<JsonObject> devicesOf(long me) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonObject> d : devices.entrySet()) {
            if (deviceOwner.get(d.getKey()) == me) {
                list.add(d.getValue());
            }
        }
        return list;
    }

    synchronized boolean ping(long me, String deviceId, JsonObject body) {
        device(me, deviceId).add("session", body);
        return true;
    }

    synchronized JsonObject options(long me, String deviceId) {
        JsonObject dev = device(me, deviceId);
        JsonObject u = user(me);
        String ext = str(u, "extension");
        JsonArray messaging = new JsonArray();
        messaging.add(obj("type", "firebase", "firebaseMessagingEnabled", true));
        return obj("featureFlags", featureFlags(u),
                "properties", config.has("properties") ? config.get("properties").deepCopy() : new JsonObject(),
                "entitlements", entitlements(u),
                "messagingAccountsSettings", messaging,
                "sipAccountSettings", sipAccounts(u),
                "userAccountSettings", obj("extension", ext),
                "device", dev.deepCopy(),
                "devices", arr(devicesOf(me)),
                "guestSettings", obj("invitePolicy", u.has("invitePolicy") ? str(u, "invitePolicy") : "none", "inviteTtl", 0));
    }

    /** The tenant's feature flags with the user's own over them. */
    private JsonObject featureFlags(JsonObject u) {
        JsonObject flags = config.has("featureFlags") ? config.getAsJsonObject("featureFlags").deepCopy() : new JsonObject();
        if (u.has("featureFlags")) {
            for (Map.Entry<String, JsonElement> f : u.getAsJsonObject("featureFlags").entrySet()) {
                flags.add(f.getKey(), f.getValue().deepCopy());
            }
        }
        return flags;
    }

    private JsonArray entitlements(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonElement code : array(u, "entitlements")) {
            out.add(obj("id", str(u, "username") + ":" + code.getAsString(), "code", code.getAsString()));
        }
        return out;
    }

    /** One SIP line per configured DID (shown by its number), else one line on the user's extension. */
    private JsonArray sipAccounts(JsonObject u) {
        JsonArray lines = array(u, "sipAccounts");
        if (lines.size() == 0) {
            lines = new JsonArray();
            lines.add(obj("username", str(u, "extension")));
        }
        boolean sms = u.has("smsEnabled") && u.get("smsEnabled").getAsBoolean();
        JsonArray sip = new JsonArray();
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            String username = str(line, "username");
            sip.add(obj("accountIndex", i, "countryCode", str(config, "countryCode"),
                    "displayName", str(line, "did") != null ? str(line, "did") : fullName(u),
                    "dynamicLocationRoutingEnabled", false, "enableSRTP", false, "mailbox", username,
                    "password", sipPasswords.computeIfAbsent(username, k -> UUID.randomUUID().toString()),
                    "sipDomain", str(config, "sipDomain"), "smsEnabled", sms, "username", username));
        }
        return sip;
    }

    private JsonObject addVoicemail(long owner, String mailbox, JsonObject v, long date) {
        JsonObject payload = obj("callerId", str(v, "callerId"), "callerIdE164", str(v, "callerId"),
                "date", date, "duration", v.has("duration") ? v.get("duration").getAsLong() : 0,
                "name", str(v, "name"), "listened", false, "read", false, "mailbox", mailbox);
        long itemId = id();
        JsonObject item = obj("itemId", itemId, "originItemId", "vm-" + itemId, "originName", "citadel",
                "type", "voicemail", "deleted", false, "created", date, "modified", date,
                "revision", nextRevision("voicemail", owner), "payload", payload);
        voicemails.computeIfAbsent(owner, k -> new ArrayList<>()).add(item);
        return item;
    }

    /**
     * A message the phone system recorded in a mailbox (a SIP line's mailbox): stored for the line's
     * owner, then pushed to each of the owner's devices subscribed to voicemail pushes.
     */
    synchronized JsonObject depositVoicemail(String mailbox, JsonObject message) {
        if (str(message, "callerId") == null) {
            throw new Fail(400, 400, "callerId is required");
        }
        for (JsonObject u : users) {
            for (JsonElement line : sipAccounts(u)) {
                if (mailbox.equals(str(line.getAsJsonObject(), "mailbox"))) {
                    JsonObject item = addVoicemail(uid(u), mailbox, message, System.currentTimeMillis());
                    push(uid(u), VOICEMAIL_PATH, null, obj("type", "voicemail", "itemId", item.get("itemId"),
                            "mailbox", mailbox));
                    return item.deepCopy();
                }
            }
        }
        throw new Fail(404, 404, "No mailbox " + mailbox);
    }

    synchronized JsonObject voicemails(long me, String deviceId, long minRevision, String sortOrder, int limit) {
        device(me, deviceId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : voicemails.getOrDefault(me, new ArrayList<>())) {
            if (v.get("revision").getAsLong() >= minRevision) {
                list.add(v);
            }
        }
        Comparator<JsonObject> byRevision = Comparator.comparingLong(v -> v.get("revision").getAsLong());
        list.sort("desc".equalsIgnoreCase(sortOrder) ? byRevision.reversed() : byRevision);
        return obj("items", page(list, limit, 0),
                "storage", obj("created", started, "headRevision", headRevision("voicemail", me),
                        "lastTimeNotified", 0, "userId", me));
    }

    private JsonObject voicemail(long me, String deviceId, long itemId) {
        device(me, deviceId);
        for (JsonObject v : voicemails.getOrDefault(me, new ArrayList<>())) {
            if (v.get("itemId").getAsLong() == itemId && !v.get("deleted").getAsBoolean()) {
                return v;
            }
        }
        throw new Fail(404, 404, "No voicemail " + itemId);
    }

    synchronized boolean markVoicemail(long me, String deviceId, long itemId, boolean listened) {
        JsonObject v = voicemail(me, deviceId, itemId);
        v.getAsJsonObject("payload").addProperty("listened", listened);
        v.getAsJsonObject("payload").addProperty("read", listened);
        v.addProperty("modified", System.currentTimeMillis());
        v.addProperty("revision", nextRevision("voicemail", me));
        return true;
    }

    synchronized boolean deleteVoicemail(long me, String deviceId, long itemId) {
        JsonObject v = voicemail(me, deviceId, itemId);
        v.addProperty("deleted", true);
        v.addProperty("modified", System.currentTimeMillis());
        v.addProperty("revision", nextRevision("voicemail", me));
        return true;
    }

    /** The message as an 8 kHz 8-bit mono WAV of silence, as long as its duration (at most 30 s). */
    synchronized byte[] voicemailAudio(long me, String deviceId, long itemId) {
        JsonObject v = voicemail(me, deviceId, itemId);
        int samples = 8000 * (int) Math.min(30, Math.max(1, v.getAsJsonObject("payload").get("duration").getAsLong()));
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            b.put((byte) 0x80);
        }
        return b.array();
    }

    synchronized JsonObject anchor(long me, String deviceId, String destination, String peerName) {
        device(me, deviceId);
        String anchor = str(user(me), "anchorNumber");
        if (anchor == null) {
            throw new Fail(404, 404, "No anchor number for this user");
        }
        return obj("anchorNumber", anchor);
    }

    // ---------------------------------------------------------------- contactive

    synchronized boolean editDirectoryContact(JsonObject contact) {
        String key = str(contact, "originItemId");
        for (int i = 0; i < directory.size(); i++) {
            if (key != null && key.equals(str(directory.get(i), "originItemId"))) {
                JsonObject c = contact.deepCopy();
                c.remove("id");
                c.add("itemId", directory.get(i).get("itemId"));
                directory.set(i, c);
                return true;
            }
        }
        JsonObject c = contact.deepCopy();
        long id = id();
        c.remove("id");
        c.addProperty("itemId", id);
        if (key == null) {
            c.addProperty("originItemId", "directory:" + id);
        }
        directory.add(c);
        return true;
    }

    /**
     * A new item in the user's contact storage under a key of the storage's own ("itemId"); the
     * "id" a device sends is its local row id and is not kept. An item that names no contact group
     * is a contact of its own (its group is its item id).
     */
    private void addContact(long owner, JsonObject item) {
        long now = System.currentTimeMillis();
        item.remove("id");
        item.addProperty("itemId", id());
        if (!item.has("groupId") || item.get("groupId").getAsLong() <= 0) {
            item.add("groupId", item.get("itemId"));
        }
        item.addProperty("deleted", false);
        item.addProperty("revision", nextRevision("contacts", owner));
        item.addProperty("created", now);
        item.addProperty("modified", now);
        userContacts.computeIfAbsent(owner, k -> new ArrayList<>()).add(item);
    }

    synchronized JsonObject contactsByRevision(long me, long minRevision, String sortOrder, long limit) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : userContacts.getOrDefault(me, new ArrayList<>())) {
            if (c.get("revision").getAsLong() >= minRevision) {
                list.add(c);
            }
        }
        Comparator<JsonObject> byRevision = Comparator.comparingLong(c -> c.get("revision").getAsLong());
        list.sort("desc".equalsIgnoreCase(sortOrder) ? byRevision.reversed() : byRevision);
        return obj("items", page(list, (int) limit, 0),
                "storage", obj("created", started, "headRevision", headRevision("contacts", me),
                        "lastTimeNotified", 0, "userId", me));
    }

    private JsonObject userContact(long me, long itemId) {
        for (JsonObject c : userContacts.getOrDefault(me, new ArrayList<>())) {
            if (c.get("itemId").getAsLong() == itemId && !c.get("deleted").getAsBoolean()) {
                return c;
            }
        }
        throw new Fail(404, 404, "No contact " + itemId);
    }

    synchronized boolean deleteUserContact(long me, long itemId) {
        JsonObject c = userContact(me, itemId);
        c.addProperty("deleted", true);
        c.addProperty("revision", nextRevision("contacts", me));
        return true;
    }

    synchronized JsonArray uploadUserContacts(long me, JsonObject batch) {
        JsonArray out = new JsonArray();
        long deviceId = batch.has("deviceId") ? batch.get("deviceId").getAsLong() : 0;
        for (JsonElement e : array(batch, "uploads")) {
            JsonObject upload = e.getAsJsonObject();
            JsonObject item = upload.has("item") ? upload.getAsJsonObject("item").deepCopy() : new JsonObject();
            item.addProperty("deviceId", deviceId);
            addContact(me, item);
            out.add(obj("item", item.deepCopy(), "sourceItemId", upload.get("sourceItemId")));
        }
        return out;
    }

    synchronized JsonObject updateUserContact(long me, long itemId, JsonObject body) {
        JsonObject old = userContact(me, itemId);
        List<JsonObject> list = userContacts.get(me);
        JsonObject c = body.deepCopy();
        c.remove("id");
        c.addProperty("itemId", itemId);
        c.addProperty("deleted", false);
        c.add("created", old.get("created"));
        c.add("deviceId", old.get("deviceId"));
        c.addProperty("modified", System.currentTimeMillis());
        c.addProperty("revision", nextRevision("contacts", me));
        list.set(list.indexOf(old), c);
        return c.deepCopy();
    }

    synchronized JsonObject removeDeviceContacts(long me, long deviceId) {
        for (JsonObject c : userContacts.getOrDefault(me, new ArrayList<>())) {
            if (c.has("deviceId") && c.get("deviceId").getAsLong() == deviceId && !c.get("deleted").getAsBoolean()) {
                c.addProperty("deleted", true);
                c.addProperty("revision", nextRevision("contacts", me));
            }
        }
        return contactiveUser(me);
    }

    synchronized JsonObject removeContactiveService(long me, long serviceId) {
        List<JsonObject> list = services.getOrDefault(me, new ArrayList<>());
        if (!list.removeIf(s -> s.get("serviceId").getAsLong() == serviceId)) {
            throw new Fail(404, 404, "No service " + serviceId);
        }
        return contactiveUser(me);
    }

    private JsonObject contactiveUser(long me) {
        JsonObject u = user(me);
        return obj("userId", me, "username", str(u, "username"), "email", str(u, "email"),
                "firstName", str(u, "firstName"), "lastName", str(u, "lastName"),
                "organizationId", config.get("tenantId"),
                "devices", arr(contactiveDevices.getOrDefault(me, new ArrayList<>())),
                "services", arr(services.getOrDefault(me, new ArrayList<>())));
    }

    synchronized JsonObject presenter(long me) {
        return obj("user", contactiveUser(me),
                "storage", obj("created", started, "headRevision", headRevision("contacts", me),
                        "lastTimeNotified", 0, "userId", me),
                "capabilities", obj("notifications", new JsonArray(), "services", new JsonArray()));
    }

    synchronized JsonObject contactiveSession(long me, Map<String, String> form) {
        List<JsonObject> list = contactiveDevices.computeIfAbsent(me, k -> new ArrayList<>());
        JsonObject dev = null;
        for (JsonObject d : list) {
            if (form.get("clientId") != null && form.get("clientId").equals(str(d, "clientId"))) {
                dev = d;
            }
        }
        if (dev == null) {
            dev = obj("deviceId", id(), "itemType", "device");
            list.add(dev);
        }
        dev.addProperty("clientId", form.get("clientId"));
        dev.addProperty("deviceType", form.get("deviceType"));
        dev.addProperty("model", form.get("model"));
        dev.addProperty("name", form.get("name"));
        dev.addProperty("pushToken", form.get("pushToken"));
        dev.addProperty("pushEnabled", Boolean.parseBoolean(form.get("pushEnabled")));
        for (Map.Entry<String, String> f : form.entrySet()) {
            if (!dev.has(f.getKey())) {
                dev.addProperty(f.getKey(), f.getValue());
            }
        }
        return presenter(me);
    }

    synchronized JsonObject refreshContact(long me, String groupId) {
        JsonArray found = new JsonArray();
        for (JsonObject c : userContacts.getOrDefault(me, new ArrayList<>())) {
            if (!c.get("deleted").getAsBoolean() && groupId.equals(str(c, "groupId"))) {
                found.add(c.deepCopy());
            }
        }
        for (JsonObject c : directory) {
            if (groupId.equals(str(c, "itemId"))) {
                found.add(c.deepCopy());
            }
        }
        if (found.size() == 0) {
            throw new Fail(404, 404, "No contact group " + groupId);
        }
        return obj("contacts", found, "groupId", groupId.matches("\\d+") ? Long.parseLong(groupId) : 0L);
    }

    synchronized JsonArray publicDirectory(String type, String username) {
        for (JsonObject c : directory) {
            if ((type + ":" + username).equalsIgnoreCase(str(c, "originItemId"))) {
                JsonArray origins = new JsonArray();
                origins.add(c.deepCopy());
                JsonArray out = new JsonArray();
                out.add(obj("key", type + ":" + username, "isSpam", false, "spamScore", 0, "origins", origins));
                return out;
            }
        }
        throw new Fail(404, 404, "No directory entry " + type + ":" + username);
    }

    /** Directory entries whose keyType value (email, phone, user...) equals one of the comma-separated keys. */
    synchronized JsonArray globalDirectory(String keyType, String keys) {
        JsonArray out = new JsonArray();
        for (String key : keys.split(",")) {
            JsonArray origins = new JsonArray();
            for (JsonObject c : directory) {
                if (hasKey(c, keyType, key)) {
                    origins.add(c.deepCopy());
                }
            }
            if (origins.size() > 0) {
                out.add(obj("key", key, "isSpam", false, "spamScore", 0, "origins", origins));
            }
        }
        return out;
    }

    private static boolean hasKey(JsonObject c, String keyType, String key) {
        String k = key.trim();
        String type = keyType.toLowerCase(Locale.ROOT);
        if (type.startsWith("email")) {
            for (JsonElement e : array(c, "email")) {
                if (k.equalsIgnoreCase(str(e.getAsJsonObject(), "email"))) {
                    return true;
                }
            }
            return false;
        }
        if (type.startsWith("phone") || type.startsWith("ext")) {
            String digits = k.replaceAll("\\D", "");
            for (JsonElement e : array(c, "phone")) {
                JsonObject phone = e.getAsJsonObject();
                // A number uploaded from a phone book is kept as typed, its country code and national number beside it.
                String p = phone.has("normalized") ? str(phone, "countryCode") + str(phone, "normalized") : str(phone, "original");
                if (p != null && !digits.isEmpty() && p.replaceAll("\\D", "").endsWith(digits)) {
                    return true;
                }
            }
            return false;
        }
        if (type.startsWith("chat")) {
            for (JsonElement e : array(c, "chat")) {
                JsonObject chat = e.getAsJsonObject();
                if (k.equalsIgnoreCase(str(chat, "originName") + ":" + str(chat, "originImId"))
                        || k.equalsIgnoreCase(str(chat, "originImId"))) {
                    return true;
                }
            }
            return false;
        }
        String origin = str(c, "originItemId");
        return origin != null && (origin.equalsIgnoreCase(keyType + ":" + k) || origin.endsWith(":" + k));
    }

    synchronized JsonObject sourcesSearch(String q, int limit) {
        JsonArray found = new JsonArray();
        for (JsonObject c : directory) {
            if (!c.has("deleted") || !c.get("deleted").getAsBoolean()) {
                JsonObject searchable = c.deepCopy();
                searchable.remove("originItemId");
                if (matches(searchable, q) && (limit <= 0 || found.size() < limit)) {
                    found.add(c.deepCopy());
                }
            }
        }
        JsonArray sources = new JsonArray();
        sources.add(obj("sourceName", "activeDirectory", "searchStatus", "completed"));
        return obj("results", obj("activeDirectory", found), "sources", sources);
    }

    synchronized void storePicture(String key, byte[] bytes) {
        pictures.put(key, bytes);
        String url = base + "/contactive/pictures/" + key;
        for (JsonObject c : directory) {
            if (key.equalsIgnoreCase(str(c, "originItemId"))) {
                JsonArray pics = new JsonArray();
                pics.add(obj("smallUrl", url, "largeUrl", url));
                c.add("picture", pics);
                return;
            }
        }
        throw new Fail(404, 404, "No directory entry " + key);
    }

    synchronized byte[] picture(String key) {
        byte[] b = pictures.get(key);
        if (b == null) {
            throw new Fail(404, 404, "No picture " + key);
        }
        return b;
    }

    // ---------------------------------------------------------------- rolodex

    private static boolean rolodexKeyMatch(JsonObject c, String type, String query) {
        String t = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (t.startsWith("email")) {
            for (JsonElement e : array(c, "email")) {
                if (query.equalsIgnoreCase(str(e.getAsJsonObject(), "email"))) {
                    return true;
                }
            }
            return false;
        }
        if (t.startsWith("phone") || t.startsWith("ext")) {
            return hasKey(c, "phone", query);
        }
        return query.equalsIgnoreCase(str(c, "username")) || query.equals(str(c, "userId"))
                || query.equals(str(c, "sourceItemId"));
    }

    /** The directory's contacts and the caller's own uploaded phone contacts matching the key. */
    synchronized JsonArray resolve(long me, String type, String query) {
        List<JsonObject> all = new ArrayList<>(orgContacts.values());
        for (JsonObject d : rolodexDevices.getOrDefault(me, new ArrayList<>())) {
            all.addAll(deviceContacts.getOrDefault(d.get("deviceId").getAsLong(), new ArrayList<>()));
        }
        JsonArray results = new JsonArray();
        for (JsonObject c : all) {
            if (rolodexKeyMatch(c, type, query)) {
                results.add(obj("sourceConfidence", 100, "contact", c.deepCopy()));
            }
        }
        JsonArray out = new JsonArray();
        out.add(obj("resolutionKey", type + ":" + query, "keyValidation", results.size() > 0 ? "valid" : "unknown",
                "results", results));
        return out;
    }

    synchronized JsonObject updateOrgContact(String userId, JsonObject body) {
        JsonObject c = body.deepCopy();
        JsonObject old = orgContacts.get(userId);
        c.addProperty("userId", userId);
        c.add("contactId", old != null ? old.get("contactId") : new JsonPrimitive(id()));
        orgContacts.put(userId, c);
        return c.deepCopy();
    }

    synchronized void storeOrgPicture(String userId, byte[] bytes) {
        JsonObject c = orgContacts.get(userId);
        if (c == null) {
            throw new Fail(404, 404, "No contact " + userId);
        }
        pictures.put("rolodex:" + userId, bytes);
        String url = base + "/rolodex/pictures/" + userId;
        c.add("picture", obj("smallUrl", url, "largeUrl", url));
    }

    synchronized byte[] orgPicture(String userId) {
        return picture("rolodex:" + userId);
    }

    /** Exact matches (user name, id, e-mail) first, then contacts whose text contains the query. */
    synchronized JsonArray fromOrganization(String query) {
        JsonArray out = new JsonArray();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject c : orgContacts.values()) {
            if (rolodexKeyMatch(c, "user", query) || rolodexKeyMatch(c, "email", query)) {
                out.add(c.deepCopy());
            } else if (matches(c, query)) {
                rest.add(c);
            }
        }
        for (JsonObject c : rest) {
            out.add(c.deepCopy());
        }
        return out;
    }

    synchronized JsonObject organizationUser(long userId) {
        JsonObject u = user(userId);
        JsonArray allowed = new JsonArray();
        for (JsonElement s : array(config, "allowedServices")) {
            allowed.add(obj("serviceType", s.getAsString(), "serviceName", s.getAsString()));
        }
        return obj("userId", userId, "organizationKey", tenantKey(), "username", str(u, "username"),
                "allowedServices", allowed, "userServices", arr(services.getOrDefault(userId, new ArrayList<>())));
    }

    synchronized JsonObject rolodexSearch(long me, String q) {
        JsonArray found = new JsonArray();
        for (JsonObject c : orgContacts.values()) {
            if (matches(c, q)) {
                found.add(withRoster(c));
            }
        }
        JsonArray mine = new JsonArray();
        for (JsonObject d : rolodexDevices.getOrDefault(me, new ArrayList<>())) {
            for (JsonObject c : deviceContacts.getOrDefault(d.get("deviceId").getAsLong(), new ArrayList<>())) {
                if (matches(c, q)) {
                    mine.add(withRoster(c));
                }
            }
        }
        JsonArray sources = new JsonArray();
        JsonArray dirResults = new JsonArray();
        dirResults.add(obj("status", "completed", "type", "contacts", "results", found));
        sources.add(obj("sourceId", "directory", "sourceName", "directory", "results", dirResults));
        JsonArray devResults = new JsonArray();
        devResults.add(obj("status", "completed", "type", "contacts", "results", mine));
        sources.add(obj("sourceId", "device", "sourceName", "device", "results", devResults));
        return obj("sourceSearchResults", sources);
    }

    /** A search result as the app reads it: with its roster, an empty one where it has none. */
    private static JsonObject withRoster(JsonObject c) {
        JsonObject r = c.deepCopy();
        if (!r.has("contactRoster")) {
            r.add("contactRoster", new JsonArray());
        }
        return r;
    }

    private JsonObject rolodexDevice(long me, long deviceId) {
        for (JsonObject d : rolodexDevices.getOrDefault(me, new ArrayList<>())) {
            if (d.get("deviceId").getAsLong() == deviceId) {
                return d;
            }
        }
        throw new Fail(404, 404, "No device " + deviceId);
    }

    synchronized JsonObject addRolodexDevice(long me, JsonObject body) {
        for (JsonObject d : rolodexDevices.getOrDefault(me, new ArrayList<>())) {
            if (str(body, "clientId") != null && str(body, "clientId").equals(str(d, "clientId"))) {
                return d.deepCopy();
            }
        }
        JsonObject d = body.deepCopy();
        d.addProperty("deviceId", id());
        d.addProperty("createDate", System.currentTimeMillis());
        rolodexDevices.computeIfAbsent(me, k -> new ArrayList<>()).add(d);
        return d.deepCopy();
    }

    synchronized JsonArray uploadDeviceContacts(long me, long deviceId, JsonArray body) {
        rolodexDevice(me, deviceId);
        List<JsonObject> list = deviceContacts.computeIfAbsent(deviceId, k -> new ArrayList<>());
        JsonArray out = new JsonArray();
        for (JsonElement e : body) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("contactId", id());
            list.add(c);
            out.add(c.deepCopy());
        }
        return out;
    }

    synchronized void deleteDeviceContacts(long me, long deviceId) {
        rolodexDevice(me, deviceId);
        deviceContacts.remove(deviceId);
    }

    synchronized boolean deleteDeviceContact(long me, long deviceId, long contactId) {
        rolodexDevice(me, deviceId);
        return deviceContacts.getOrDefault(deviceId, new ArrayList<>())
                .removeIf(c -> c.get("contactId").getAsLong() == contactId);
    }

    synchronized void deleteRolodexService(long me, long serviceId) {
        if (!services.getOrDefault(me, new ArrayList<>()).removeIf(s -> s.get("serviceId").getAsLong() == serviceId)) {
            throw new Fail(404, 404, "No service " + serviceId);
        }
    }

    // ---------------------------------------------------------------- chat

    private Conv conv(String me, String id) {
        Conv c = conversations.get(id);
        if (c == null || !c.members.contains(me)) {
            throw new Fail(404, 404, "No conversation " + id);
        }
        return c;
    }

    private JsonObject userState(Conv c, String me) {
        return c.perUser.computeIfAbsent(me, k -> obj("hidden", false, "bookmarked", false));
    }

    private JsonObject convJson(Conv c, String me) {
        JsonObject state = userState(c, me);
        long readAt = state.has("readAt") ? parseDate(state.get("readAt").getAsString()) : -1;
        int unread = 0;
        int calls = 0;
        for (JsonObject m : c.messages) {
            if (!me.equals(str(m, "authorId")) && parseDate(str(m, "postedAt")) > readAt) {
                if ("call".equals(str(m, "kind"))) {
                    calls++;
                } else {
                    unread++;
                }
            }
        }
        JsonArray participants = new JsonArray();
        for (String member : c.members) {
            participants.add(obj("entityId", member, "tenantKey", tenantKey(),
                    "states", obj("joined", date(c.created))));
        }
        JsonObject o = obj("id", c.id, "kind", c.kind, "createdAt", date(c.created),
                "lastActiveAt", date(c.lastActive), "participants", participants,
                "attachments", c.attachments.deepCopy(), "name", c.name,
                "hidden", state.get("hidden"), "bookmarked", state.get("bookmarked"),
                "unread", obj("messages", unread, "calls", calls, "mentions", 0),
                "deactivated", false, "creatorId", c.creator);
        o.add("readAt", state.has("readAt") ? state.get("readAt") : JsonNull.INSTANCE);
        o.add("mutedUntil", state.has("mutedUntil") ? state.get("mutedUntil") : JsonNull.INSTANCE);
        o.add("preview", c.messages.isEmpty() ? JsonNull.INSTANCE : messageJson(c, c.messages.get(c.messages.size() - 1), me));
        return o;
    }

    private JsonObject messageJson(Conv c, JsonObject m, String me) {
        JsonObject o = m.deepCopy();
        JsonArray tags = c.tags.get(str(m, "id") + "/" + me);
        o.add("tags", tags == null ? new JsonArray() : tags.deepCopy());
        return o;
    }

    synchronized JsonObject conversations(String me) {
        List<Conv> list = new ArrayList<>();
        for (Conv c : conversations.values()) {
            if (c.members.contains(me)) {
                list.add(c);
            }
        }
        list.sort((a, b) -> Long.compare(b.lastActive, a.lastActive));
        JsonArray results = new JsonArray();
        JsonArray ids = new JsonArray();
        for (Conv c : list) {
            results.add(convJson(c, me));
            ids.add(c.id);
        }
        return obj("results", results, "restore", obj("ids", ids));
    }

    synchronized JsonObject conversation(String me, String id) {
        return convJson(conv(me, id), me);
    }

    synchronized boolean setConversationFlag(String me, String id, String flag, JsonElement value) {
        JsonObject state = userState(conv(me, id), me);
        if (value == null) {
            state.remove(flag);
        } else {
            state.add(flag, value);
        }
        announceFlag(conv(me, id), me, flag);
        return true;
    }

    synchronized JsonObject missed(String me) {
        int messages = 0;
        int calls = 0;
        for (Conv c : conversations.values()) {
            if (c.members.contains(me)) {
                JsonObject unread = convJson(c, me).getAsJsonObject("unread");
                messages += unread.get("messages").getAsInt();
                calls += unread.get("calls").getAsInt();
            }
        }
        return obj("messages", messages, "calls", calls, "mentions", 0);
    }

    synchronized JsonObject markRead(String me, String id, String until) {
        Conv c = conv(me, id);
        long at = parseDate(until);
        JsonElement previous = userState(c, me).get("readAt");
        userState(c, me).addProperty("readAt", date(at > 0 ? at : System.currentTimeMillis()));
        announceRead(c, me, previous);
        return convJson(c, me);
    }

    /**
     * Whether key is a phone number ("phone_+E.164") that the user may text: the user's lines must
     * have SMS, else the invitation is refused.
     */
    private boolean smsNumber(String me, String key) {
        if (!key.matches("phone_\\+\\d{8,15}")) {
            return false;
        }
        JsonObject u = userByKey(me, -1);
        if (u == null || !u.has("smsEnabled") || !u.get("smsEnabled").getAsBoolean()) {
            throw new Fail(403, 403, "SMS is not enabled for this user");
        }
        return true;
    }

    synchronized JsonObject createConversation(String me, JsonObject body) {
        List<String> members = new ArrayList<>();
        members.add(me);
        for (JsonElement e : array(body, "invites")) {
            String invitee = e.getAsString();
            if (userByKey(invitee, -1) == null && !smsNumber(me, invitee)) {
                throw new Fail(404, 404, "No such entity " + invitee);
            }
            if (!members.contains(invitee)) {
                members.add(invitee);
            }
        }
        String kind = str(body, "kind") != null ? str(body, "kind") : (members.size() == 2 ? "1-1" : "group");
        if ("1-1".equals(kind)) {
            for (Conv c : conversations.values()) {
                if ("1-1".equals(c.kind) && c.members.size() == members.size() && c.members.containsAll(members)) {
                    return convJson(c, me);
                }
            }
        }
        Conv c = new Conv();
        c.id = "c" + id();
        c.kind = kind;
        c.name = str(body, "name");
        c.creator = me;
        c.created = System.currentTimeMillis();
        c.lastActive = c.created;
        c.members.addAll(members);
        conversations.put(c.id, c);
        announceAdded(c, me, c.members);
        return convJson(c, me);
    }

    private JsonObject addMessage(Conv c, String me, JsonObject m) {
        long now = Math.max(System.currentTimeMillis(), c.lastActive + 1);
        JsonObject author = userByKey(me, -1);
        m.addProperty("id", "m" + id());
        m.addProperty("conversationId", c.id);
        m.addProperty("postedAt", date(now));
        m.addProperty("authorId", me);
        m.addProperty("authorName", author != null ? fullName(author) : me);
        m.addProperty("fromApplication", false);
        if (!m.has("reactions")) {
            m.add("reactions", new JsonArray());
        }
        c.messages.add(m);
        c.lastActive = now;
        userState(c, me).addProperty("readAt", date(now));
        for (String member : c.members) {
            userState(c, member).addProperty("hidden", false);
        }
        announceMessage(c, me, m, "messageAdded");
        return m;
    }

    /** The new message pushed to the conversation's other members, as chat's pushMessageAdded. */
    private void pushMessage(Conv c, JsonObject m, String author) {
        for (String member : c.members) {
            JsonObject u = userByKey(member, -1);
            if (!member.equals(author) && u != null) {
                push(uid(u), "/tenants/mine/conversations/" + c.id, "pushMessageAdded",
                        obj("data", obj("message", messageJson(c, m, member))));
            }
        }
    }

    synchronized JsonObject postMessage(String me, String id, JsonObject body, String idempotencyKey) {
        Conv c = conv(me, id);
        if (idempotencyKey != null && c.idempotency.containsKey(idempotencyKey)) {
            return messageJson(c, message(c, c.idempotency.get(idempotencyKey)), me);
        }
        JsonObject m = obj("clientMessageId", body.get("clientMessageId"),
                "kind", str(body, "kind") != null ? str(body, "kind") : "message");
        if (body.has("content")) {
            m.add("content", body.get("content"));
        }
        if (body.has("upload")) {
            m.add("upload", body.get("upload"));
        }
        addMessage(c, me, m);
        if (idempotencyKey != null) {
            c.idempotency.put(idempotencyKey, str(m, "id"));
        }
        pushMessage(c, m, me);
        return messageJson(c, m, me);
    }

    private JsonObject message(Conv c, String messageId) {
        for (JsonObject m : c.messages) {
            if (messageId.equals(str(m, "id"))) {
                return m;
            }
        }
        throw new Fail(404, 404, "No message " + messageId);
    }

    synchronized JsonObject deleteMessage(String me, String id, String messageId) {
        Conv c = conv(me, id);
        JsonObject m = message(c, messageId);
        if (!me.equals(str(m, "authorId"))) {
            throw new Fail(403, 403, "Only the author deletes a message");
        }
        c.messages.remove(m);
        announceMessage(c, me, m, "messageRemoved");
        return m;
    }

    synchronized JsonObject editMessage(String me, String id, String messageId, JsonObject body) {
        Conv c = conv(me, id);
        JsonObject m = message(c, messageId);
        if (!me.equals(str(m, "authorId"))) {
            throw new Fail(403, 403, "Only the author edits a message");
        }
        m.add("content", body.get("content"));
        m.addProperty("editedAt", date(System.currentTimeMillis()));
        announceMessage(c, me, m, "messageEdited");
        return messageJson(c, m, me);
    }

    /** Messages posted after restoreFrom and before cursor (dates or message ids), oldest first, the newest limit. */
    synchronized JsonObject messages(String me, String id, String restoreFrom, String cursor, int limit) {
        Conv c = conv(me, id);
        long after = bound(c, restoreFrom);
        long before = bound(c, cursor);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : c.messages) {
            long t = parseDate(str(m, "postedAt"));
            if ((after < 0 || t > after) && (before < 0 || t < before)) {
                list.add(m);
            }
        }
        int from = limit > 0 ? Math.max(0, list.size() - limit) : 0;
        JsonArray results = new JsonArray();
        for (JsonObject m : list.subList(from, list.size())) {
            results.add(messageJson(c, m, me));
        }
        return obj("results", results);
    }

    private long bound(Conv c, String value) {
        if (value == null || value.isEmpty()) {
            return -1;
        }
        for (JsonObject m : c.messages) {
            if (value.equals(str(m, "id"))) {
                return parseDate(str(m, "postedAt"));
            }
        }
        return parseDate(value);
    }

    synchronized JsonObject contextMessages(String me, String id, String messageId, int limit) {
        Conv c = conv(me, id);
        int at = c.messages.indexOf(message(c, messageId));
        int half = Math.max(1, limit) / 2;
        int from = Math.max(0, at - half);
        int to = Math.min(c.messages.size(), from + Math.max(1, limit));
        JsonArray results = new JsonArray();
        for (JsonObject m : c.messages.subList(from, to)) {
            results.add(messageJson(c, m, me));
        }
        return obj("results", results);
    }

    synchronized JsonObject rename(String me, String id, String name) {
        Conv c = conv(me, id);
        String old = c.name;
        c.name = name;
        for (String member : c.members) {
            announceChat(member, me, CONVERSATIONS + c.id, "conversationRenamed", obj("name", name, "previousName", old));
        }
        addMessage(c, me, obj("kind", "rename", "content", name, "rename", obj("name", name, "previous", old)));
        return convJson(c, me);
    }

    synchronized boolean changeMembers(String me, String id, JsonObject body, boolean add) {
        Conv c = conv(me, id);
        List<String> before = new ArrayList<>(c.members);
        for (JsonElement e : array(body, "entityIds")) {
            String member = e.getAsString();
            if (add && userByKey(member, -1) == null) {
                throw new Fail(404, 404, "No such entity " + member);
            }
            if (add && !c.members.contains(member)) {
                c.members.add(member);
            } else if (!add) {
                c.members.remove(member);
            }
        }
        if ("1-1".equals(c.kind) && c.members.size() > 2) {
            c.kind = "group";
        }
        announceMembers(c, me, before);
        return true;
    }

    synchronized void activity(String me, String id, String what, boolean on) {
        Set<String> set = conv(me, id).activity.computeIfAbsent(what, k -> new LinkedHashSet<>());
        if (on) {
            set.add(me);
        } else {
            set.remove(me);
        }
        if ("walkietalkie".equals(what)) {
            walkieTalkieChanged(conv(me, id), me);
        }
    }

    /**
     * Who has walkie-talkie on in a conversation is its walkieTalkie attachment, which every member
     * hears of when it changes.
     */
    private void walkieTalkieChanged(Conv c, String actor) {
        JsonArray participants = new JsonArray();
        for (String member : c.activity.get("walkietalkie")) {
            participants.add(obj("entityId", member, "tenantKey", tenantKey()));
        }
        JsonObject attachment = obj("kind", "walkieTalkie", "walkieTalkie", obj("participants", participants));
        for (int i = c.attachments.size() - 1; i >= 0; i--) {
            if (c.attachments.get(i).getAsJsonObject().has("walkieTalkie")) {
                c.attachments.remove(i);
            }
        }
        c.attachments.add(attachment);
        for (String member : c.members) {
            announceChat(member, actor, CONVERSATIONS + c.id + "/attachments/walkieTalkie", "walkieTalkieAttachmentChanged",
                    obj("attachment", attachment));
        }
    }

    synchronized JsonObject react(String me, String id, String messageId, JsonObject body) {
        Conv c = conv(me, id);
        JsonObject m = message(c, messageId);
        // The app names an emoji by its alias (":smile:"); a message's reactions hold the emoji itself.
        String reaction = com.vdurmont.emoji.EmojiParser.parseToUnicode(str(body, "reaction"));
        boolean add = !"remove".equals(str(body, "operation"));
        JsonArray reactions = m.getAsJsonArray("reactions");
        JsonObject entry = null;
        for (JsonElement e : reactions) {
            if (reaction.equals(str(e.getAsJsonObject(), "reaction"))) {
                entry = e.getAsJsonObject();
            }
        }
        if (entry == null) {
            entry = obj("reaction", reaction, "entityIds", new JsonArray());
            reactions.add(entry);
        }
        JsonArray ids = entry.getAsJsonArray("entityIds");
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (me.equals(str(ids.get(i).getAsJsonObject(), "entityId"))) {
                ids.remove(i);
            }
        }
        if (add) {
            ids.add(obj("entityId", me, "tenantKey", tenantKey()));
        }
        if (ids.size() == 0) {
            reactions.remove(entry);
        }
        announceMessage(c, me, m, "messageEdited");
        return messageJson(c, m, me);
    }

    synchronized JsonObject addTag(String me, String id, String messageId, String userId, JsonObject body) {
        Conv c = conv(me, id);
        message(c, messageId);
        JsonArray tags = c.tags.computeIfAbsent(messageId + "/" + me, k -> new JsonArray());
        String tag = str(body, "tag");
        for (JsonElement t : tags) {
            if (tag.equals(str(t.getAsJsonObject(), "tag"))) {
                return obj("results", tags.deepCopy());
            }
        }
        tags.add(obj("tag", tag, "createdAt", date(System.currentTimeMillis())));
        return obj("results", tags.deepCopy());
    }

    synchronized JsonObject escalate(String me, String callId, JsonObject body) {
        JsonObject e = obj("id", callId, "kind", "call", "authorId", me, "postedAt", date(System.currentTimeMillis()),
                "escalation", body.deepCopy());
        escalations.put(callId, e);
        return e.deepCopy();
    }

    synchronized JsonObject search(String me, String conversationId, Map<String, String> q) {
        String term = q.get("term");
        String kind = q.get("kind");
        long from = parseDate(q.get("fromDate"));
        long to = parseDate(q.get("toDate"));
        String authors = q.get("authorIds");
        String convIds = conversationId != null ? conversationId : q.get("conversationIds");
        int skip = q.get("skip") != null ? Integer.parseInt(q.get("skip")) : 0;
        int limit = q.get("limit") != null ? Integer.parseInt(q.get("limit")) : 0;
        List<JsonObject> found = new ArrayList<>();
        for (Conv c : conversations.values()) {
            if (!c.members.contains(me) || (convIds != null && !("," + convIds + ",").contains("," + c.id + ","))) {
                continue;
            }
            for (JsonObject m : c.messages) {
                long t = parseDate(str(m, "postedAt"));
                if ((kind == null || kind.equals(str(m, "kind")))
                        && (authors == null || ("," + authors + ",").contains("," + str(m, "authorId") + ","))
                        && (from < 0 || t >= from) && (to < 0 || t <= to)
                        && (matches(m.get("content"), term) || matches(m.get("upload"), term))) {
                    JsonObject hit = messageJson(c, m, me);
                    hit.add("highlightedContent", m.get("content"));
                    found.add(hit);
                }
            }
        }
        found.sort((a, b) -> Long.compare(parseDate(str(b, "postedAt")), parseDate(str(a, "postedAt"))));
        return obj("results", page(found, limit, skip));
    }

    /** Starts a meeting for the conversation and attaches it. */
    synchronized JsonObject conversationMeeting(long me, String id) {
        Conv c = conv(entity(me), id);
        Map<String, String> form = new HashMap<>();
        form.put("subject", c.name != null ? c.name : "Conversation meeting");
        JsonObject meeting = createMeeting(me, form);
        long meetingId = meeting.get("id").getAsLong();
        Instance inst = startInstance(meetingId);
        JsonObject attachment = obj("id", "meetingId", "value", String.valueOf(meetingId), "kind", "meeting",
                "meeting", obj("meetingId", meetingId, "instanceId", inst.instanceId, "title", str(meeting, "subject"),
                        "startTime", date(System.currentTimeMillis()), "meetingStatus", "started",
                        "starterId", entity(me), "starterAuthSessionId", "", "participantCount", c.members.size(),
                        "participantInMeetingCount", 0, "participantJoinedCount", 0, "isScreenShareOnly", false));
        c.attachments.add(attachment);
        for (String member : c.members) {
            announceChat(member, entity(me), CONVERSATIONS + c.id, "conversationAttached", obj("attachments", c.attachments.deepCopy()));
        }
        addMessage(c, entity(me), obj("kind", "meeting", "meeting", attachment.get("meeting").deepCopy()));
        JsonArray results = new JsonArray();
        results.add(attachment.deepCopy());
        return obj("results", results);
    }

    // ---------------------------------------------------------------- presence

    synchronized JsonObject createPresenceSession(long me, JsonObject body) {
        JsonObject s = body.deepCopy();
        String id = "s" + id();
        s.addProperty("id", id);
        s.addProperty("entityId", entity(me));
        presenceSessions.computeIfAbsent(me, k -> new LinkedHashMap<>()).put(id, s);
        return s.deepCopy();
    }

    private JsonObject presenceSession(long me, String id) {
        JsonObject s = presenceSessions.getOrDefault(me, new HashMap<>()).get(id);
        if (s == null) {
            throw new Fail(404, 404, "No session " + id);
        }
        return s;
    }

    synchronized JsonObject updatePresenceSession(long me, String id, JsonObject body) {
        presenceSession(me, id);
        JsonObject s = body.deepCopy();
        s.addProperty("id", id);
        s.addProperty("entityId", entity(me));
        presenceSessions.get(me).put(id, s);
        return s.deepCopy();
    }

    synchronized JsonObject deletePresenceSession(long me, String id) {
        JsonObject s = presenceSession(me, id);
        presenceSessions.get(me).remove(id);
        return s;
    }

    synchronized JsonObject preference(long me) {
        JsonObject p = preferences.computeIfAbsent(me, k -> new JsonObject()).deepCopy();
        p.addProperty("entityId", entity(me));
        return p;
    }

    /** JSON merge patch (RFC 7396) of the stored preference. */
    synchronized JsonObject patchPreference(long me, JsonObject patch) {
        mergePatch(preferences.computeIfAbsent(me, k -> new JsonObject()), patch);
        return preference(me);
    }

    private static void mergePatch(JsonObject target, JsonObject patch) {
        for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
            if (e.getValue().isJsonNull()) {
                target.remove(e.getKey());
            } else if (e.getValue().isJsonObject() && target.has(e.getKey()) && target.get(e.getKey()).isJsonObject()) {
                mergePatch(target.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
            } else {
                target.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    /** The preference, with the status of the newest session when no status is chosen; offline without sessions. */
    synchronized JsonObject presence(long me) {
        JsonObject p = preference(me);
        Map<String, JsonObject> sessions = presenceSessions.getOrDefault(me, new LinkedHashMap<>());
        if (!p.has("status")) {
            String status = sessions.isEmpty() ? "offline" : "available";
            for (JsonObject s : sessions.values()) {
                if (s.has("presence") && s.get("presence").isJsonObject() && str(s.getAsJsonObject("presence"), "status") != null) {
                    status = str(s.getAsJsonObject("presence"), "status");
                }
            }
            p.addProperty("status", status);
        } else if (sessions.isEmpty()) {
            p.addProperty("status", "offline");
        }
        return p;
    }

    // ---------------------------------------------------------------- meetings

    private JsonObject meeting(long id) {
        JsonObject m = meetings.get(id);
        if (m == null) {
            throw new Fail(404, 404, "No meeting " + id);
        }
        return m;
    }

    private void applyMeetingFields(JsonObject m, Map<String, String> form) {
        for (Map.Entry<String, String> f : form.entrySet()) {
            switch (f.getKey()) {
                case "start_time":
                case "end_time":
                    m.addProperty(f.getKey(), date(parseDate(f.getValue())));
                    break;
                case "subject":
                    m.addProperty("subject", f.getValue());
                    break;
                case "emails":
                    // A further round of invites adds to those invited before.
                    Set<String> emails = new LinkedHashSet<>();
                    for (String e : (str(m, "emails") == null ? "" : str(m, "emails") + ",").concat(f.getValue()).split(",")) {
                        if (!e.trim().isEmpty()) {
                            emails.add(e.trim());
                        }
                    }
                    m.addProperty("emails", String.join(",", emails));
                    break;
                default:
                    m.addProperty(f.getKey(), f.getValue());
            }
        }
        m.addProperty("update_time", date(System.currentTimeMillis()));
    }

    synchronized JsonObject createMeeting(long me, Map<String, String> form) {
        long id = 880000 + id();
        long now = System.currentTimeMillis();
        JsonObject m = obj("id", id, "instance_id", id(), "active_instance_id", 0, "subject", "Meeting",
                "start_time", date(now), "end_time", date(now + 30 * 60000L),
                "join_url", base + "/meet/" + id,
                "toll_number", str(config, "meetingTollNumber"), "toll_free_number", str(config, "meetingTollFreeNumber"));
        applyMeetingFields(m, form);
        meetings.put(id, m);
        meetingOwner.put(id, me);
        return m.deepCopy();
    }

    /** The caller's meetings: past ones (starting before 'before', newest first) or upcoming ones (ending after 'after'). */
    synchronized JsonArray meetingList(long me, long limit, String before, String after) {
        long b = parseDate(before);
        long a = parseDate(after);
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> e : meetings.entrySet()) {
            JsonObject m = e.getValue();
            if (meetingOwner.get(e.getKey()) != me && !invited(m, me)) {
                continue;
            }
            if ((b < 0 || parseDate(str(m, "start_time")) < b) && (a < 0 || parseDate(str(m, "end_time")) >= a)) {
                list.add(m);
            }
        }
        Comparator<JsonObject> byStart = Comparator.comparingLong(m -> parseDate(str(m, "start_time")));
        list.sort(b >= 0 ? byStart.reversed() : byStart);
        return page(list, (int) limit, 0);
    }

    private boolean invited(JsonObject m, long me) {
        String emails = str(m, "emails");
        return emails != null && ("," + emails + ",").toLowerCase(Locale.ROOT)
                .contains("," + str(user(me), "email").toLowerCase(Locale.ROOT) + ",");
    }

    synchronized JsonObject meetingInfo(long id) {
        return meeting(id).deepCopy();
    }

    synchronized JsonObject updateMeeting(long me, long id, Map<String, String> form) {
        JsonObject m = meeting(id);
        if (meetingOwner.get(id) != me) {
            throw new Fail(403, 403, "Only the host changes a meeting");
        }
        applyMeetingFields(m, form);
        return m.deepCopy();
    }

    synchronized JsonObject meetingUser(long me) {
        return meetingUsers.computeIfAbsent(me, k -> {
            JsonObject config = obj("mute_on_entry", false, "auto_record", false, "audio_chimes", true,
                    "auto_accept", true, "voip", true, "international_dial", false, "tollfree", false);
            return obj("preferences", obj("call_me", true, "dial_in", true, "lock_tool_free", false,
                            "host_delegated", false, "meeting_defaults", obj("mode", "O", "open", config,
                                    "closed", config.deepCopy(), "webinar", config.deepCopy())),
                    "audio_context", obj("moderator_pin", String.valueOf(1000 + k % 9000),
                            "toll_number", str(this.config, "meetingTollNumber"),
                            "tollfree_number", str(this.config, "meetingTollFreeNumber"),
                            "numbers_url", base + "/meetings/v1/international_numbers"));
        }).deepCopy();
    }

    /**
     * Form keys are preference names ("call_me") or paths ("meeting_defaults.open.voip"); those under
     * "audio_context" change the audio context, whose host PIN is sent as host_audio_pin.
     */
    synchronized JsonObject updateMeetingUser(long me, Map<String, String> form) {
        meetingUser(me);
        JsonObject prefs = meetingUsers.get(me).getAsJsonObject("preferences");
        for (Map.Entry<String, String> f : form.entrySet()) {
            String[] path = f.getKey().replace("[", ".").replace("]", "")
                    .replace("audio_context.host_audio_pin", "audio_context.moderator_pin").split("\\.");
            JsonObject at = path[0].equals("audio_context") ? meetingUsers.get(me) : prefs;
            for (int i = path[0].equals("preferences") ? 1 : 0; i < path.length - 1; i++) {
                if (!at.has(path[i]) || !at.get(path[i]).isJsonObject()) {
                    at.add(path[i], new JsonObject());
                }
                at = at.getAsJsonObject(path[i]);
            }
            String v = f.getValue();
            at.add(path[path.length - 1], "true".equals(v) || "false".equals(v)
                    ? new JsonPrimitive(Boolean.parseBoolean(v)) : new JsonPrimitive(v));
        }
        return meetingUser(me);
    }

    synchronized JsonObject vanity(String name) {
        for (JsonObject u : users) {
            if (name.equalsIgnoreCase(str(u, "vanity"))) {
                long owner = uid(u);
                Long personal = null;
                for (Map.Entry<Long, Long> e : meetingOwner.entrySet()) {
                    if (e.getValue() == owner && "personal".equals(str(meetings.get(e.getKey()), "kind"))) {
                        personal = e.getKey();
                    }
                }
                if (personal == null) {
                    Map<String, String> form = new HashMap<>();
                    form.put("subject", fullName(u) + "'s meeting room");
                    form.put("kind", "personal");
                    personal = createMeeting(owner, form).get("id").getAsLong();
                }
                return obj("id", owner, "name", str(u, "vanity"), "url", base + "/meet/" + str(u, "vanity"),
                        "meeting_id", personal, "user_id", owner, "corp_id", config.get("tenantId"));
            }
        }
        throw new Fail(404, 404, "No vanity " + name);
    }

    synchronized JsonObject createContent(Map<String, String> form) {
        int mediaId = (int) id();
        String secret = UUID.randomUUID().toString();
        String name = form.getOrDefault("fname", "upload");
        JsonObject c = obj("id", mediaId, "fileName", name, "fileSize", 0,
                "fileType", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "",
                "isPreviewAvailable", false, "previewColor", "#808080", "previewHeight", 0, "previewWidth", 0,
                "uploadStatus", "InProgress", "conversationId", form.get("conversationId"), "secret", secret);
        contents.put(mediaId, c);
        return obj("mediaId", mediaId, "uploadUrl", uploadUrl(c));
    }

    private String uploadUrl(JsonObject c) {
        return base + "/floppy/uploads/" + str(c, "id") + "/" + str(c, "secret");
    }

    private JsonObject content(int id) {
        JsonObject c = contents.get(id);
        if (c == null) {
            throw new Fail(404, 404, "No content " + id);
        }
        return c;
    }

    synchronized void putUpload(int id, String secret, byte[] bytes) {
        JsonObject c = content(id);
        if (!secret.equals(str(c, "secret"))) {
            throw new Fail(403, 403, "Bad upload key");
        }
        contentBytes.put(id, bytes);
        c.addProperty("fileSize", bytes.length);
    }

    synchronized byte[] upload(int id, String secret) {
        JsonObject c = content(id);
        if (!secret.equals(str(c, "secret")) || !contentBytes.containsKey(id)) {
            throw new Fail(404, 404, "No upload " + id);
        }
        return contentBytes.get(id);
    }

    synchronized void uploadComplete(int id) {
        content(id).addProperty("uploadStatus", contentBytes.containsKey(id) ? "UploadCompleted" : "UploadFailed");
    }

    synchronized JsonObject contentInfo(int id) {
        JsonObject c = content(id).deepCopy();
        c.remove("secret");
        c.remove("conversationId");
        return c;
    }

    synchronized JsonObject downloadUrl(int id) {
        JsonObject c = content(id);
        if (!"UploadCompleted".equals(str(c, "uploadStatus"))) {
            throw new Fail(404, 404, "Upload " + id + " is not complete");
        }
        return obj("downloadUrl", uploadUrl(c));
    }

    synchronized JsonObject renderInfo(int id) {
        JsonObject c = content(id);
        // A picture is its own preview: the upload it serves.
        String preview = String.valueOf(java.net.URLConnection.guessContentTypeFromName(str(c, "fileName"))).startsWith("image/")
                ? uploadUrl(c) : null;
        return obj("mediaId", id, "fileName", str(c, "fileName"), "renderUrl", downloadUrl(id).get("downloadUrl"),
                "renderFormat", str(c, "fileType"), "previewUrl", preview, "previewUrl2x", preview);
    }

    synchronized JsonObject addUrl(JsonObject body) {
        JsonObject data = body.getAsJsonObject("urlData");
        if (data == null || str(data, "url") == null) {
            throw new Fail(400, 400, "urlData.url is required");
        }
        JsonObject c = obj("url", str(data, "url"), "content", obj("id", String.valueOf(id()), "value", str(data, "url"),
                "kind", "url"), "conversationId", str(data, "conversationId"), "messageId", str(data, "messageId"));
        urlContents.put(str(data, "url"), c);
        return c.deepCopy();
    }

    synchronized boolean deleteUrl(JsonObject body) {
        return urlContents.remove(str(body, "url")) != null;
    }

    /**
     * What is known of each URL: the content it was added as, else a preview document read from the
     * page (its title, og:description and og:image), else nothing beyond the URL itself. Pages are
     * read only from this machine: no other host is reached here.
     */
    JsonArray describeUrls(JsonObject body) {
        JsonArray out = new JsonArray();
        for (JsonElement u : array(body, "urls")) {
            JsonObject known;
            synchronized (this) {
                known = urlContents.get(u.getAsString());
            }
            JsonObject document = known == null ? describePage(u.getAsString()) : null;
            out.add(known != null ? obj("url", u.getAsString(), "content", known.get("content").deepCopy())
                    : document != null ? obj("url", u.getAsString(), "document", document) : obj("url", u.getAsString()));
        }
        return out;
    }

    private static JsonObject describePage(String url) {
        try {
            java.net.URI uri = java.net.URI.create(url);
            if (!"127.0.0.1".equals(uri.getHost()) && !"localhost".equals(uri.getHost())) {
                return null;
            }
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) uri.toURL().openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            if (c.getResponseCode() != 200) {
                return null;
            }
            String page;
            try (java.io.InputStream in = c.getInputStream()) {
                page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            java.util.regex.Matcher title = java.util.regex.Pattern.compile("<title>([^<]*)</title>").matcher(page);
            if (!title.find()) {
                return null;
            }
            String image = pageMeta(page, "og:image");
            JsonArray images = new JsonArray();
            if (image != null) {
                images.add(obj("url", image));
            }
            return obj("url", url, "title", title.group(1).trim(), "description", pageMeta(page, "og:description"),
                    "siteName", uri.getHost(), "siteUrl", uri.getScheme() + "://" + uri.getAuthority(),
                    "documentType", image != null ? "1" : "0", "images", images);
        } catch (java.io.IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String pageMeta(String page, String property) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<meta property=\"" + property + "\" content=\"([^\"]*)\"").matcher(page);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- meetings-uc and floppy

    private Instance startInstance(long meetingId) {
        Instance inst = new Instance();
        inst.meetingId = meetingId;
        inst.instanceId = meeting(meetingId).get("instance_id").getAsLong();
        meeting(meetingId).addProperty("active_instance_id", inst.instanceId);
        instances.put(inst.instanceId, inst);
        return inst;
    }

    private JsonObject attendee(long userId, String name, String role, String state) {
        long id = id();
        return obj("id", id, "userId", userId, "name", name, "role", role, "state", state,
                "audioState", "UnMuted", "videoState", "Offline", "attendeeType", "Standard",
                "flagRaised", false, "muteLocked", false, "isActiveSpeaker", false,
                "avatar", new JsonObject(), "avatarColor", "");
    }

    private Instance myInstance(long me) {
        Long id = currentInstance.get(me);
        if (id == null || !instances.containsKey(id)) {
            throw new Fail(404, 404, "Not in a meeting");
        }
        return instances.get(id);
    }

    private JsonObject attendeeIn(Instance inst, String attendeeId) {
        JsonObject a = inst.attendees.get(attendeeId);
        if (a == null) {
            throw new Fail(404, 404, "No attendee " + attendeeId);
        }
        return a;
    }

    /**
     * meetingId is a conversation's meeting: me starts its call, each member is asked to join, and
     * every member's devices hear that the call waits for them (the token's session names me's device).
     */
    synchronized JsonObject startConversationMeeting(long me, String token, Map<String, String> form) {
        String name = form.getOrDefault("attendeeName", fullName(user(me)));
        long meetingId = Long.parseLong(form.getOrDefault("meetingId", "0"));
        meeting(meetingId);
        Instance inst = runningInstance(meetingId);
        if (inst == null) {
            inst = startInstance(meetingId);
        }
        for (Conv c : conversations.values()) {
            JsonObject m = callIn(c.attachments, meetingId);
            if (m != null) {
                inst.call = c;
                m.addProperty("instanceId", inst.instanceId);
                m.addProperty("meetingStatus", "created");
                m.addProperty("starterId", entity(me));
                m.addProperty("starterAuthSessionId", authSessions.get(token));
            }
        }
        if (inst.call == null) {
            throw new Fail(404, 404, "No conversation holds meeting " + meetingId);
        }
        for (String member : inst.call.members) {
            JsonObject u = userByKey(member, -1);
            if (u != null) {
                myAttendee(inst, uid(u));
            }
        }
        currentInstance.put(me, inst.instanceId);
        announceCall(inst);
        return obj("instanceId", inst.instanceId, "meetingId", meetingId, "attendeeName", name);
    }

    /** The conversation's attachments pushed to each member's devices, its call waiting for those not in it yet. */
    private void announceCall(Instance inst) {
        for (String member : inst.call.members) {
            JsonObject u = userByKey(member, -1);
            if (u == null) {
                continue;
            }
            JsonArray attachments = inst.call.attachments.deepCopy();
            callIn(attachments, inst.meetingId).addProperty("entityStatus",
                    "Attending".equals(str(myAttendee(inst, uid(u)), "state")) ? "joined" : "waiting");
            push(uid(u), CONVERSATIONS + inst.call.id, "conversationAttached", obj("data", obj("attachments", attachments)));
        }
    }

    /** The meeting of the attachment that holds meetingId, or null. */
    private static JsonObject callIn(JsonArray attachments, long meetingId) {
        for (JsonElement a : attachments) {
            JsonObject m = a.getAsJsonObject().getAsJsonObject("meeting");
            if (m != null && m.get("meetingId").getAsLong() == meetingId) {
                return m;
            }
        }
        return null;
    }

    private Instance instanceFor(Map<String, String> form) {
        String instanceId = form.get("instanceId");
        if (instanceId != null && instances.containsKey(Long.parseLong(instanceId))) {
            return instances.get(Long.parseLong(instanceId));
        }
        throw new Fail(404, 404, "No meeting instance " + instanceId);
    }

    private JsonObject myAttendee(Instance inst, long me) {
        for (JsonObject a : inst.attendees.values()) {
            if (a.get("userId").getAsLong() == me) {
                return a;
            }
        }
        JsonObject a = attendee(me, fullName(user(me)), "Attendee", "Connecting");
        inst.attendees.put(str(a, "id"), a);
        return a;
    }

    synchronized void ringing(long me, Map<String, String> form) {
        Instance inst = instanceFor(form);
        myAttendee(inst, me).addProperty("state", "Connecting");
        currentInstance.put(me, inst.instanceId);
    }

    synchronized void reject(long me, Map<String, String> form) {
        Instance inst = instanceFor(form);
        inst.attendees.remove(str(myAttendee(inst, me), "id"));
        if (currentInstance.getOrDefault(me, -1L) == inst.instanceId) {
            currentInstance.remove(me);
        }
    }

    synchronized void invite(long me, Map<String, String> form) {
        long meetingId = Long.parseLong(form.getOrDefault("meetingId", "0"));
        meeting(meetingId);
        Instance inst = null;
        for (Instance i : instances.values()) {
            if (i.meetingId == meetingId) {
                inst = i;
            }
        }
        if (inst == null) {
            inst = startInstance(meetingId);
        }
        JsonObject invitee = userByKey(form.get("userId") != null ? form.get("userId") : form.get("email"), me);
        JsonObject a = invitee != null ? attendee(uid(invitee), fullName(invitee), "Attendee", "Connecting")
                : attendee(0, form.get("email"), "Attendee", "Connecting");
        inst.attendees.put(str(a, "id"), a);
        announceAttendee(inst, a, false);
        if (form.get("email") != null && invitee == null) {
            JsonObject m = meeting(meetingId);
            String emails = str(m, "emails");
            m.addProperty("emails", emails == null || emails.isEmpty() ? form.get("email") : emails + "," + form.get("email"));
        }
    }

    synchronized void kick(long me, String attendeeId) {
        Instance inst = myInstance(me);
        announceAttendee(inst, attendeeIn(inst, attendeeId), true);
        inst.attendees.remove(attendeeId);
    }

    synchronized void raiseFlag(long me) {
        Instance inst = myInstance(me);
        JsonObject a = myAttendee(inst, me);
        a.addProperty("flagRaised", true);
        announceAttendee(inst, a, false);
    }

    synchronized void lowerFlag(long me, String attendeeId) {
        Instance inst = myInstance(me);
        attendeeIn(inst, attendeeId).addProperty("flagRaised", false);
        announceAttendee(inst, attendeeIn(inst, attendeeId), false);
    }

    synchronized void lowerAllFlags(long me) {
        Instance inst = myInstance(me);
        for (JsonObject a : inst.attendees.values()) {
            a.addProperty("flagRaised", false);
            announceAttendee(inst, a, false);
        }
    }

    /** me's message in their running meeting's chat, to everyone (to "") or to the attendee of that name. */
    synchronized void chat(long me, String to, String message) {
        Instance inst = myInstance(me);
        inst.chat.add(obj("id", inst.chat.size() + 1, "from", str(myAttendee(inst, me), "name"), "to", to == null ? "" : to,
                "message", message, "time", System.currentTimeMillis()));
    }

    /** The host records (on) or stops, or lets guests in without asking (autoAccept) or locks. */
    synchronized void meetingSetting(long me, String setting, boolean on) {
        Instance inst = myInstance(me);
        if (!"Moderator".equals(str(myAttendee(inst, me), "role"))) {
            throw new Fail(403, 403, "Only the host changes " + setting);
        }
        if ("record".equals(setting)) {
            inst.recordingSince = on ? System.currentTimeMillis() : 0;
        } else {
            inst.autoAccept = on;
        }
    }

    /** me starts sharing their screen (taking over from anyone sharing) or stops their own share. */
    synchronized void share(long me, boolean on) {
        Instance inst = myInstance(me);
        String name = str(myAttendee(inst, me), "name");
        if (on || name.equals(inst.sharer)) {
            inst.sharer = on ? name : "";
        }
    }

    /** The meeting's bridge calls the number me gives, to join their audio by phone. */
    synchronized void callMe(long me, String phoneNumber) {
        Instance inst = myInstance(me);
        JsonObject m = meeting(inst.meetingId);
        inst.phoneCalls.put(me, pbx.callOut(str(m, "toll_number") != null ? str(m, "toll_number") : str(m, "subject"), phoneNumber));
    }

    /** What me's running meeting holds for them: chat messages after the given one that are to everyone, to or from me, its settings and sharer. */
    synchronized JsonObject meetingState(long me, int after) {
        Instance inst = myInstance(me);
        String name = str(myAttendee(inst, me), "name");
        JsonArray chat = new JsonArray();
        for (JsonObject c : inst.chat.subList(Math.min(Math.max(after, 0), inst.chat.size()), inst.chat.size())) {
            if (str(c, "to").isEmpty() || str(c, "to").equals(name) || str(c, "from").equals(name)) {
                chat.add(c.deepCopy());
            }
        }
        return obj("data", obj("chat", chat, "last", inst.chat.size(), "recordingSince", inst.recordingSince,
                "autoAccept", inst.autoAccept, "sharer", inst.sharer,
                "phoneCall", inst.phoneCalls.containsKey(me) ? pbx.state(inst.phoneCalls.get(me)) : ""));
    }

    synchronized void handleAttendee(long me, String attendeeId, boolean accepted) {
        Instance inst = myInstance(me);
        JsonObject a = inst.waiting.remove(attendeeId);
        if (a == null) {
            throw new Fail(404, 404, "No waiting attendee " + attendeeId);
        }
        if (accepted) {
            a.addProperty("state", "Attending");
            inst.attendees.put(attendeeId, a);
            announceAttendee(inst, a, false);
        }
    }

    synchronized void acceptAll(long me) {
        Instance inst = myInstance(me);
        for (Map.Entry<String, JsonObject> w : inst.waiting.entrySet()) {
            w.getValue().addProperty("state", "Attending");
            inst.attendees.put(w.getKey(), w.getValue());
            announceAttendee(inst, w.getValue(), false);
        }
        inst.waiting.clear();
    }

    synchronized void setRole(long me, String attendeeId, String role) {
        Instance inst = myInstance(me);
        attendeeIn(inst, attendeeId).addProperty("role", role);
        announceAttendee(inst, attendeeIn(inst, attendeeId), false);
    }

    synchronized void setAudioMode(long me, String mode) {
        boolean mute = "MUTE_ALL".equals(mode);
        if (!mute && !"UNMUTE_ALL".equals(mode)) {
            throw new Fail(400, 400, "Unknown audio mode " + mode);
        }
        Instance inst = myInstance(me);
        for (JsonObject a : inst.attendees.values()) {
            if (a.get("userId").getAsLong() != me) {
                a.addProperty("audioState", mute ? "Muted" : "UnMuted");
                announceAttendee(inst, a, false);
            }
        }
    }

    synchronized void muteAttendee(long me, String attendeeId, boolean muted) {
        Instance inst = myInstance(me);
        attendeeIn(inst, attendeeId).addProperty("audioState", muted ? "Muted" : "UnMuted");
        announceAttendee(inst, attendeeIn(inst, attendeeId), false);
    }

    synchronized void leave(long me, String conferenceId) {
        Instance inst = null;
        for (Instance i : instances.values()) {
            if (String.valueOf(i.instanceId).equals(conferenceId) || String.valueOf(i.meetingId).equals(conferenceId)) {
                inst = i;
            }
        }
        if (inst == null) {
            throw new Fail(404, 404, "No conference " + conferenceId);
        }
        for (JsonObject a : new ArrayList<>(inst.attendees.values())) {
            if (a.get("userId").getAsLong() == me) {
                inst.attendees.remove(str(a, "id"));
                announceAttendee(inst, a, true);
            }
        }
        currentInstance.remove(me);
    }

    /** The roster, for a signed-in user or a guest of that instance. */
    synchronized JsonObject roster(long me, String token, String instanceId, String which) {
        if (me == 0 && (token == null || !instanceId.equals(String.valueOf(guestTokens.get(token))))) {
            throw new Fail(401, 1004, "A valid token is required");
        }
        return attendees(instanceId, which);
    }

    synchronized JsonObject attendees(String instanceId, String which) {
        Instance inst;
        try {
            inst = instances.get(Long.parseLong(instanceId));
        } catch (NumberFormatException e) {
            inst = null;
        }
        if (inst == null) {
            throw new Fail(404, 404, "No meeting instance " + instanceId);
        }
        Map<String, JsonObject> map = "WaitingAttendees".equals(which) ? inst.waiting
                : "WebinarAttendees".equals(which) ? inst.webinar : inst.attendees;
        JsonObject value = new JsonObject();
        for (Map.Entry<String, JsonObject> e : map.entrySet()) {
            value.add(e.getKey(), e.getValue().deepCopy());
        }
        return obj("data", obj("value", value));
    }

    // ---------------------------------------------------------------- the app layer's meeting session

    /*
     * What the native app layer (its stand-in, com.valrivio.fuzejni) asks of the meetings servers
     * when it joins or ends a meeting; the roster and host controls then go through the meetings-uc
     * and floppy routes above.
     */

    /** Announces a change of an instance's attendee to the channels subscribed to its roster, as the roster storage does. */
    private void announceAttendee(Instance inst, JsonObject attendee, boolean deleted) {
        String event = deleted ? "deleted" : "updated";
        events.announce(null, 0, "floppy", "/storages/shared_objects/collections/meeting_instances/documents/tenants/" + tenantKey()
                + "/" + inst.instanceId + "/Attendees/" + str(attendee, "id"), event, obj("event", event, "item", obj("value", attendee)));
    }

    private Instance runningInstance(long meetingId) {
        JsonObject m = meeting(meetingId);
        Instance inst = instances.get(m.get("active_instance_id").getAsLong());
        return inst != null && inst.meetingId == meetingId ? inst : null;
    }

    /**
     * me joins the meeting's running instance (started by the first to join): host when me owns the
     * meeting. Signed out (me 0), a guest joins under guestName. The reply holds the session and the
     * instance's attendees.
     */
    synchronized JsonObject joinMeeting(long me, long meetingId, String guestName) {
        JsonObject m = meeting(meetingId);
        if (me == 0 && (guestName == null || guestName.trim().isEmpty())) {
            throw new Fail(400, 400, "A guest joins under a name");
        }
        Instance inst = runningInstance(meetingId);
        if (inst == null) {
            inst = startInstance(meetingId);
        }
        JsonObject mine;
        if (me == 0) {
            mine = attendee(0, guestName.trim(), "Attendee", "Attending");
            inst.attendees.put(str(mine, "id"), mine);
        } else {
            mine = myAttendee(inst, me);
            mine.addProperty("role", meetingOwner.get(meetingId) == me ? "Moderator" : "Attendee");
            mine.addProperty("state", "Attending");
            currentInstance.put(me, inst.instanceId);
        }
        announceAttendee(inst, mine, false);
        if (inst.call != null) {
            callIn(inst.call.attachments, meetingId).addProperty("meetingStatus", "started");
            announceCall(inst);
        }
        JsonObject session = obj("meetingId", meetingId, "instanceId", inst.instanceId, "tenantKey", tenantKey(),
                "subject", str(m, "subject"), "url", str(m, "join_url"), "tollNumber", str(m, "toll_number"),
                "tollFreeNumber", str(m, "toll_free_number"), "attendeeId", mine.get("id"),
                "attendees", attendees(String.valueOf(inst.instanceId), "Attendees").getAsJsonObject("data").get("value"));
        if (me == 0) {
            String token = "guest-" + UUID.randomUUID();
            guestTokens.put(token, inst.instanceId);
            session.addProperty("guestToken", token);
        }
        return session;
    }

    /** The host ends the running instance for everyone; the next join starts a new one. */
    synchronized void endMeeting(long me, long meetingId) {
        JsonObject m = meeting(meetingId);
        if (meetingOwner.get(meetingId) != me) {
            throw new Fail(403, 403, "Only the host ends a meeting");
        }
        Instance inst = runningInstance(meetingId);
        if (inst == null) {
            throw new Fail(404, 404, "Meeting " + meetingId + " is not running");
        }
        instances.remove(inst.instanceId);
        currentInstance.values().removeIf(id -> id == inst.instanceId);
        m.addProperty("active_instance_id", 0);
        m.addProperty("instance_id", id());
    }

    // ---------------------------------------------------------------- postbox

    synchronized JsonObject createSubscriber(long me, JsonObject body) {
        JsonObject s = body.deepCopy();
        s.addProperty("id", "sub-" + id());
        s.addProperty("entityId", entity(me));
        subscribers.put(str(s, "id"), s);
        return s.deepCopy();
    }

    synchronized JsonObject subscribe(String clientId, JsonObject body) {
        List<JsonObject> list = subscriptions.computeIfAbsent(clientId, k -> new ArrayList<>());
        list.removeIf(s -> str(s, "path") != null && str(s, "path").equals(str(body, "path")));
        JsonObject s = body.deepCopy();
        s.addProperty("subscriptionId", "subn-" + id());
        s.addProperty("active", true);
        list.add(s);
        return s.deepCopy();
    }

    synchronized void removeSubscriptions(String subscriberId) {
        JsonObject s = subscribers.get(subscriberId);
        String clientId = s != null && s.has("client") ? str(s.getAsJsonObject("client"), "clientId") : subscriberId;
        if (subscriptions.remove(clientId) == null && s == null) {
            throw new Fail(404, 404, "No subscriber " + subscriberId);
        }
    }

    synchronized void removeSubscription(String subscriberId, String subscriptionId) {
        JsonObject s = subscribers.get(subscriberId);
        String clientId = s != null && s.has("client") ? str(s.getAsJsonObject("client"), "clientId") : subscriberId;
        if (!subscriptions.getOrDefault(clientId, new ArrayList<>()).removeIf(x -> subscriptionId.equals(str(x, "subscriptionId")))) {
            throw new Fail(404, 404, "No subscription " + subscriptionId);
        }
    }

    synchronized JsonObject notify(long me, JsonElement body) {
        JsonObject n = body.isJsonObject() ? body.getAsJsonObject().deepCopy() : obj("content", body);
        n.addProperty("notificationId", "n" + id());
        n.addProperty("retrievalId", UUID.randomUUID().toString());
        n.addProperty("senderId", entity(me));
        notifications.put(str(n, "retrievalId"), n);
        // Delivered to the sender's devices subscribed to its path (a remote-controlled one, say).
        if (str(n, "path") != null && n.has("content") && n.get("content").isJsonObject()) {
            push(me, str(n, "path"), str(n, "event"), n.getAsJsonObject("content"));
        }
        // One on another user's call (/users/{key}/calls/{callId}, a device's escalation signal) reaches that
        // user's event channels as /users/me/calls/{callId}, from the sender it names (the posting device).
        String[] to = String.valueOf(str(n, "path")).split("/");
        JsonObject peer = to.length == 5 && "users".equals(to[1]) && "calls".equals(to[3]) ? userByKey(to[2], me) : null;
        if (peer != null && str(n, "sender") != null && n.has("content") && n.get("content").isJsonObject()) {
            events.announce(java.util.Collections.singleton(uid(peer)), me, str(n, "sender"), "/users/me/calls/" + to[4],
                    str(n, "event"), n.getAsJsonObject("content"));
        }
        return obj("notificationId", n.get("notificationId"), "retrievalId", n.get("retrievalId"));
    }

    /** Problem reports sent from the app (the app layer's support request), per username, as received. */
    private final Map<String, List<Map<String, String>>> supportRequests = new LinkedHashMap<>();

    synchronized void supportRequest(long me, Map<String, String> report) {
        supportRequests.computeIfAbsent(str(user(me), "username"), k -> new ArrayList<>()).add(report);
    }

    /** Takes the problem reports the user sent, oldest first. */
    synchronized List<Map<String, String>> takeSupportRequests(String username) {
        List<Map<String, String>> out = supportRequests.remove(username);
        return out == null ? new ArrayList<>() : out;
    }

    static final String VOICEMAIL_PATH = "/users/me/voicemails/mobile";

    /** Pushes handed to the push service, per client id, each the data map the device receives. */
    private final Map<String, List<Map<String, String>>> outbox = new LinkedHashMap<>();

    /**
     * A push on path (for event, if any) to every client of the user subscribed to it, from the
     * subscription's sender.
     */
    void push(long userId, String path, String event, JsonObject content) {
        for (JsonObject subscriber : subscribers.values()) {
            if (!entity(userId).equals(str(subscriber, "entityId")) || !subscriber.has("client")) {
                continue;
            }
            String clientId = str(subscriber.getAsJsonObject("client"), "clientId");
            for (JsonObject s : subscriptions.getOrDefault(clientId, new ArrayList<>())) {
                if (covers(str(s, "path"), path, event)) {
                    Map<String, String> data = new LinkedHashMap<>();
                    data.put("sender", str(s, "sender"));
                    data.put("path", path);
                    if (event != null) {
                        data.put("event", event);
                    }
                    data.put("content", content.toString());
                    outbox.computeIfAbsent(clientId, k -> new ArrayList<>()).add(data);
                }
            }
        }
    }

    /**
     * Whether a subscription path covers a push: "*" stands for one segment, "#" for the rest, and
     * ";events=a,b" names the events taken.
     */
    private static boolean covers(String subscription, String path, String event) {
        if (subscription == null) {
            return false;
        }
        String[] parts = subscription.split(";events=", 2);
        if (parts.length == 2 && (event == null || !java.util.Arrays.asList(parts[1].split(",")).contains(event))) {
            return false;
        }
        String[] want = parts[0].split("/");
        String[] have = path.split("/");
        for (int i = 0; i < want.length; i++) {
            if ("#".equals(want[i])) {
                return i < have.length;
            }
            if (i >= have.length || !"*".equals(want[i]) && !want[i].equals(have[i])) {
                return false;
            }
        }
        return want.length == have.length;
    }

    /** Whether a client of the user is subscribed to pushes on path (for event, if any). */
    synchronized boolean subscribed(String userKey, String path, String event) {
        JsonObject u = userByKey(userKey, -1);
        for (JsonObject subscriber : subscribers.values()) {
            if (u != null && entity(uid(u)).equals(str(subscriber, "entityId")) && subscriber.has("client")) {
                for (JsonObject s : subscriptions.getOrDefault(str(subscriber.getAsJsonObject("client"), "clientId"), new ArrayList<>())) {
                    if (covers(str(s, "path"), path, event)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Takes the pushes waiting for the user's clients, oldest first. */
    synchronized List<Map<String, String>> takePushes(String userKey) {
        JsonObject u = userByKey(userKey, -1);
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonObject subscriber : subscribers.values()) {
            if (u != null && entity(uid(u)).equals(str(subscriber, "entityId")) && subscriber.has("client")) {
                List<Map<String, String>> waiting = outbox.remove(str(subscriber.getAsJsonObject("client"), "clientId"));
                if (waiting != null) {
                    out.addAll(waiting);
                }
            }
        }
        return out;
    }

    synchronized JsonObject notification(String retrievalId) {
        String id = retrievalId.startsWith("retrievalId:") ? retrievalId.substring("retrievalId:".length()) : retrievalId;
        JsonObject n = notifications.get(id);
        if (n == null) {
            throw new Fail(404, 404, "No notification " + id);
        }
        return n.deepCopy();
    }

    // ---------------------------------------------------------------- synapse

    private JsonObject queue(String name) {
        JsonObject q = queues.get(name);
        if (q == null) {
            throw new Fail(404, 404, "No queue " + name);
        }
        return q;
    }

    private static boolean listed(JsonObject q, String key, long userId) {
        for (JsonElement e : array(q, key)) {
            if (e.getAsLong() == userId) {
                return true;
            }
        }
        return false;
    }

    private String peerName(long userId, String endpoint) {
        return org() + "_" + str(user(userId), "extension") + "_" + endpoint;
    }

    /** The peer name an agent of the queue takes its calls on, as the agent's entry names it. */
    synchronized String agentPeerName(String queueName, long userId) {
        AgentState s = agents.get(queueName).get(userId);
        return s.peerName != null ? s.peerName : peerName(userId, "sp");
    }

    private JsonObject agentJson(String queueName, long userId) {
        JsonObject q = queue(queueName);
        AgentState s = agents.get(queueName).get(userId);
        JsonObject u = user(userId);
        JsonArray peers = new JsonArray();
        if (s.loggedIn) {
            String peer = s.peerName != null ? s.peerName : peerName(userId, "sp");
            peers.add(obj("id", peer, "idleStartTime", s.idleStart, "timestamp", System.currentTimeMillis(),
                    "paused", s.paused, "pauseReason", s.pauseReason, "pausedTime",
                    s.paused ? System.currentTimeMillis() - s.pausedStart : 0, "pausedStartTime", s.pausedStart,
                    "status", pbx.peerStatus(queueName, userId), "penalty", s.penalty, "extension", str(u, "extension"), "peerName", peer,
                    "endpointType", peer.endsWith("_sp") ? "SP" : "MOBILE", "callsTaken", s.callsTaken,
                    "loggedIn", "true", "calls", pbx.agentCalls(queueName, userId)));
        }
        return obj("id", agentId(queueName, userId), "displayName", fullName(u), "peers", peers,
                "queueName", queueName, "userId", String.valueOf(userId), "organizationCode", org(),
                "membershipType", str(q, "membershipType"), "callsTaken", s.callsTaken, "callsDeclined", 0);
    }

    /** An agent's id is a number (the user's, then the queue's place), as the app's queue caller events read it. */
    String agentId(String queueName, long userId) {
        return String.valueOf(userId * 100 + new ArrayList<>(queues.keySet()).indexOf(queueName) + 1);
    }

    private JsonObject queueJson(String name) {
        JsonObject q = queue(name);
        JsonArray agentList = new JsonArray();
        int loggedIn = 0;
        int available = 0;
        for (Map.Entry<Long, AgentState> a : agents.get(name).entrySet()) {
            agentList.add(agentJson(name, a.getKey()));
            if (a.getValue().loggedIn) {
                loggedIn++;
                if (!a.getValue().paused) {
                    available++;
                }
            }
        }
        JsonObject stats = obj("queueName", name, "agentsLoggedIn", loggedIn, "agentsConfigured", agentList.size(),
                "agentsAvailable", available, "agentsOnQueueCalls", 0, "avgHoldTime", 0.0, "avgTalkTime", 0.0,
                "earliestCurrentJoinTime", 0, "callsWaiting", pbx.waiting(name), "callsCompleted", 0, "completedInServiceLevel", 0,
                "callsAbandoned", 0, "serviceLevelPerf", 0.0, "timestamp", System.currentTimeMillis(),
                "agentsActive", loggedIn);
        return obj("id", name, "attributes", obj("organizationCode", org(), "queueName", name,
                "description", str(q, "description") != null ? str(q, "description") : "",
                "pbx", str(q, "pbx") != null ? str(q, "pbx") : "", "weight", 0, "maxWaiting", 0,
                "serviceLevel", 60, "timezone", "UTC", "queueStats", stats,
                "membershipType", str(q, "membershipType"), "peers", agentList));
    }

    synchronized JsonArray queuesOf(long userId) {
        JsonArray out = new JsonArray();
        for (JsonObject q : queues.values()) {
            if (agents.get(str(q, "queueName")).containsKey(userId)) {
                out.add(queueJson(str(q, "queueName")));
            }
        }
        return out;
    }

    synchronized JsonObject supervisedQueues(long userId, int limit, int offset) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : queues.values()) {
            if (listed(q, "supervisors", userId)) {
                list.add(queueJson(str(q, "queueName")));
            }
        }
        return paged(list, limit, offset);
    }

    synchronized JsonArray agentsOfUser(long userId) {
        JsonArray out = new JsonArray();
        for (String q : queues.keySet()) {
            if (agents.get(q).containsKey(userId)) {
                out.add(obj("id", agentId(q, userId), "attributes", agentJson(q, userId)));
            }
        }
        return out;
    }

    synchronized JsonObject agentsOfQueue(String queueName, int limit, int offset) {
        queue(queueName);
        List<JsonObject> list = new ArrayList<>();
        for (Long userId : agents.get(queueName).keySet()) {
            list.add(obj("id", agentId(queueName, userId), "attributes", agentJson(queueName, userId)));
        }
        return paged(list, limit, offset);
    }

    synchronized JsonArray pauseReasons(String organizationCode) {
        if (!organizationCode.equals(org())) {
            throw new Fail(404, 404, "No organization " + organizationCode);
        }
        return array(config, "pauseReasons").deepCopy();
    }

    /** A desk phone line for every user, and a mobile line for every device registered with citadel. */
    synchronized JsonArray endpoints(long userId) {
        JsonObject u = user(userId);
        JsonArray out = new JsonArray();
        out.add(endpoint(u, "SP", "desk", peerName(userId, "sp")));
        int n = 0;
        for (JsonObject d : devicesOf(userId)) {
            out.add(endpoint(u, "MOBILE", str(d, "deviceId"), peerName(userId, "m" + (++n))));
        }
        return out;
    }

    private JsonObject endpoint(JsonObject u, String type, String id, String peerName) {
        String ext = str(u, "extension");
        JsonArray lines = new JsonArray();
        lines.add(obj("peerId", id(), "peerName", peerName, "deviceLineNum", 1, "displayName", fullName(u),
                "ucapiAddress", peerName + "@" + str(config, "sipDomain"), "extension", Long.parseLong(ext),
                "locale", "en_US"));
        return obj("attributes", obj("locationId", 1, "locationName", "Main", "locationCode", "MAIN", "id", id,
                "make", "valrivio", "type", type, "description", type + " " + ext, "model", type.toLowerCase(Locale.ROOT),
                "deviceDescription", type + " " + ext, "lines", lines));
    }

    private AgentState agentState(long me, String queueName) {
        queue(queueName);
        AgentState s = agents.get(queueName).get(me);
        if (s == null) {
            throw new Fail(403, 403, "Not an agent of " + queueName);
        }
        return s;
    }

    synchronized void queueLogin(long me, String queueName, JsonObject params) {
        AgentState s = agentState(me, queueName);
        s.loggedIn = true;
        s.peerName = str(params, "peerName");
        s.paused = false;
        s.pauseReason = "";
        s.idleStart = System.currentTimeMillis();
        announceAgent(queueName, me);
    }

    synchronized void queueLogout(long me, String queueName, JsonObject params) {
        AgentState s = agentState(me, queueName);
        if (!"DYNAMIC".equals(str(queue(queueName), "membershipType"))) {
            throw new Fail(409, 409, "Static members can't sign out of " + queueName);
        }
        s.loggedIn = false;
        s.paused = false;
        s.pauseReason = "";
        announceAgent(queueName, me);
    }

    synchronized void queuePause(long me, String queueName, JsonObject params, boolean pause) {
        AgentState s = agentState(me, queueName);
        if (!s.loggedIn) {
            throw new Fail(409, 409, "Not signed in to " + queueName);
        }
        s.paused = pause;
        s.pauseReason = pause && str(params, "reason") != null ? str(params, "reason") : "";
        s.pausedStart = pause ? System.currentTimeMillis() : 0;
        announceAgent(queueName, me);
    }

    synchronized void penalty(long me, String queueName, JsonObject params) {
        if (!listed(queue(queueName), "supervisors", me)) {
            throw new Fail(403, 403, "Not a supervisor of " + queueName);
        }
        for (Map.Entry<Long, AgentState> a : agents.get(queueName).entrySet()) {
            AgentState s = a.getValue();
            if (s.loggedIn && (s.peerName == null ? peerName(a.getKey(), "sp") : s.peerName).equals(str(params, "peerName"))) {
                s.penalty = params.get("penalty").getAsInt();
                announceAgent(queueName, a.getKey());
                return;
            }
        }
        throw new Fail(404, 404, "No agent on peer " + str(params, "peerName"));
    }

    /** Agents of the queues the user supervises, grouped by user; onlyWatched keeps the watch list only. */
    synchronized JsonObject supervisedAgents(long me, boolean onlyWatched, int limit, int offset) {
        Map<Long, JsonArray> byUser = new LinkedHashMap<>();
        int signedIn = 0;
        int available = 0;
        for (JsonObject q : queues.values()) {
            String name = str(q, "queueName");
            if (!listed(q, "supervisors", me)) {
                continue;
            }
            for (Map.Entry<Long, AgentState> a : agents.get(name).entrySet()) {
                if (onlyWatched && !watched.getOrDefault(me, new LinkedHashSet<>()).contains(a.getKey())) {
                    continue;
                }
                JsonObject agent = agentJson(name, a.getKey());
                JsonArray peers = new JsonArray();
                for (JsonElement p : agent.getAsJsonArray("peers")) {
                    JsonObject peer = p.getAsJsonObject();
                    peers.add(obj("extension", peer.get("extension"), "peerName", peer.get("peerName"),
                            "endpointType", peer.get("endpointType"), "callsTaken", peer.get("callsTaken"),
                            "callsDeclined", 0, "idleStartTime", peer.get("idleStartTime"), "paused", peer.get("paused"),
                            "lastCallStartTime", 0, "pauseStartTime", peer.get("pausedStartTime"),
                            "pauseReason", peer.get("pauseReason"), "status", peer.get("status"), "penalty", peer.get("penalty"),
                            "timestamp", peer.get("timestamp"), "calls", new JsonArray(), "ringingCalls", new JsonArray(),
                            "loggedIn", peer.get("loggedIn"), "onQueueCall", false));
                }
                if (a.getValue().loggedIn) {
                    signedIn++;
                    if (!a.getValue().paused) {
                        available++;
                    }
                }
                byUser.computeIfAbsent(a.getKey(), k -> new JsonArray()).add(obj("id", agent.get("id"), "type", "agents",
                        "links", obj("self", "/queues/" + name + "/agents/" + agent.get("id").getAsString()),
                        "attributes", obj("displayName", agent.get("displayName"), "peers", peers,
                                "membershipType", agent.get("membershipType"), "callsTaken", agent.get("callsTaken"),
                                "callsDeclined", 0, "queueName", name, "userId", agent.get("userId"),
                                "organizationCode", org(), "universalIdleStartTime", a.getValue().idleStart,
                                "lastCallStartTime", 0)));
            }
        }
        List<JsonObject> userList = new ArrayList<>();
        for (Map.Entry<Long, JsonArray> e : byUser.entrySet()) {
            userList.add(obj("userId", String.valueOf(e.getKey()), "callsCompleted", 0, "callsDeclined", 0,
                    "idleStartTime", started, "inWatchList",
                    watched.getOrDefault(me, new LinkedHashSet<>()).contains(e.getKey()), "agents", e.getValue()));
        }
        JsonObject users = paged(userList, limit, offset);
        return obj("data", obj("type", onlyWatched ? "watchedAgents" : "supervisedAgents", "attributes", obj(
                "available", available, "active", signedIn, "signedIn", signedIn, "onACall", 0,
                "callsCompleted", 0, "callsDeclined", 0, "users", users.get("data"))),
                "pagination", users.get("pagination"));
    }

    synchronized void watch(long me, long agentUserId, boolean add) {
        user(agentUserId);
        Set<Long> set = watched.computeIfAbsent(me, k -> new LinkedHashSet<>());
        if (add) {
            set.add(agentUserId);
        } else if (!set.remove(agentUserId)) {
            throw new Fail(404, 404, "Not watching " + agentUserId);
        }
    }

    synchronized JsonObject saveAlertRule(long me, String ruleId, JsonObject rule) {
        String queueName = str(rule, "queueName");
        if (!listed(queue(queueName), "supervisors", me)) {
            throw new Fail(403, 403, "Not a supervisor of " + queueName);
        }
        if (ruleId != null && !alertRules.containsKey(ruleId)) {
            throw new Fail(404, 404, "No rule " + ruleId);
        }
        String id = ruleId != null ? ruleId : "rule-" + id();
        JsonObject attributes = rule.deepCopy();
        attributes.addProperty("id", id);
        JsonObject r = obj("_id", id, "_type", "rules", "_links", obj("self", "/alerts/queues/rules/" + id),
                "attributes", attributes);
        alertRules.put(id, r);
        return r.deepCopy();
    }

    synchronized JsonObject deleteAlertRule(String ruleId) {
        JsonObject r = alertRules.remove(ruleId);
        if (r == null) {
            throw new Fail(404, 404, "No rule " + ruleId);
        }
        return r;
    }

    synchronized JsonArray alertRules(String queueName) {
        queue(queueName);
        JsonArray out = new JsonArray();
        for (JsonObject r : alertRules.values()) {
            if (queueName.equals(str(r.getAsJsonObject("attributes"), "queueName"))) {
                out.add(r.deepCopy());
            }
        }
        return out;
    }

    /** Who the user monitors (agents of queues they supervise) and who monitors them. */
    synchronized JsonObject directReports(long userId) {
        Set<String> monitoring = new LinkedHashSet<>();
        Set<String> monitoredBy = new LinkedHashSet<>();
        for (JsonObject q : queues.values()) {
            if (listed(q, "supervisors", userId)) {
                for (JsonElement a : array(q, "agents")) {
                    if (a.getAsLong() != userId) {
                        monitoring.add(a.getAsString());
                    }
                }
            }
            if (listed(q, "agents", userId)) {
                for (JsonElement s : array(q, "supervisors")) {
                    if (s.getAsLong() != userId) {
                        monitoredBy.add(s.getAsString());
                    }
                }
            }
        }
        return obj("monitoring", monitoring, "monitoredBy", monitoredBy);
    }

    synchronized JsonArray pickupGroups(long userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(config, "pickupGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (!listed(g, "members", userId) && !listed(g, "delegates", userId)) {
                continue;
            }
            out.add(obj("id", str(g, "groupId"), "type", "pickupGroups", "attributes", obj(
                    "groupId", g.get("groupId"), "groupName", str(g, "groupName"),
                    "description", str(g, "description") != null ? str(g, "description") : "",
                    "organizationCode", org(), "members", groupUsers(g, "members"),
                    "delegates", groupUsers(g, "delegates"))));
        }
        return out;
    }

    private JsonArray groupUsers(JsonObject g, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(g, key)) {
            JsonObject u = user(e.getAsLong());
            out.add(obj("extension", str(u, "extension"), "did", str(u, "phoneNumber"), "userId", String.valueOf(uid(u))));
        }
        return out;
    }

    // ---------------------------------------------------------------- invite and s3

    synchronized JsonObject invite(long me, JsonObject request) {
        long now = System.currentTimeMillis();
        long ttl = request.has("ttl") && !request.get("ttl").isJsonNull() ? request.get("ttl").getAsLong() : 7 * 86400L;
        long id = id();
        JsonObject invitee = request.has("invitee") ? request.getAsJsonObject("invitee").deepCopy() : new JsonObject();
        invitee.addProperty("id", id());
        JsonObject inv = obj("id", id, "creationDate", date(now), "sentDate", date(now),
                "expirationDate", date(now + ttl * 1000L), "hostTenant", tenantKey(), "invitee", invitee,
                "inviter", me, "signupUrl", base + "/invite/signup/" + UUID.randomUUID(), "status", "sent",
                "type", str(request, "type") != null ? str(request, "type") : "guest",
                "message", request.get("message"), "context", request.get("context"));
        invitations.add(inv);
        return inv.deepCopy();
    }

    /** The invitations the user sent. */
    synchronized JsonArray invitations(long me) {
        JsonArray out = new JsonArray();
        for (JsonObject inv : invitations) {
            if (inv.get("inviter").getAsLong() == me) {
                out.add(inv.deepCopy());
            }
        }
        return out;
    }

    /** A bootstrap file: inline JSON in the config, or the path of a JSON file. */
    synchronized JsonElement bootstrap(String fileName) throws java.io.IOException {
        JsonObject files = config.has("bootstrap") ? config.getAsJsonObject("bootstrap") : new JsonObject();
        JsonElement f = files.get(fileName);
        if (f == null) {
            throw new Fail(404, 404, "No bootstrap file " + fileName);
        }
        if (f.isJsonPrimitive()) {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(f.getAsString())), StandardCharsets.UTF_8));
        }
        return f.deepCopy();
    }

    // ---------------------------------------------------------------- phone system (see Pbx)

    final Pbx pbx = new Pbx(this);

    /** Every user's SIP accounts as options hands them out: userId, username, sipDomain, password, number, name. */
    synchronized List<JsonObject> sipLines() {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject u : users) {
            JsonArray configured = array(u, "sipAccounts");
            JsonArray accounts = sipAccounts(u);
            for (int i = 0; i < accounts.size(); i++) {
                JsonObject a = accounts.get(i).getAsJsonObject();
                String did = i < configured.size() ? str(configured.get(i).getAsJsonObject(), "did") : null;
                lines.add(obj("userId", uid(u), "username", str(a, "username"), "sipDomain", str(a, "sipDomain"),
                        "password", str(a, "password"), "number", did != null ? did : str(u, "phoneNumber"),
                        "name", fullName(u)));
            }
        }
        return lines;
    }

    synchronized List<String> queueNames() {
        return new ArrayList<>(queues.keySet());
    }

    synchronized List<Long> queueAgents(String queueName) {
        return new ArrayList<>(agents.get(queueName).keySet());
    }

    /** An agent answered a call of the queue. */
    synchronized void callTaken(String queueName, long userId) {
        AgentState s = agents.get(queueName).get(userId);
        if (s != null) {
            s.callsTaken++;
        }
    }

    /** The agents of a queue who can take a call: logged in and not paused. */
    synchronized List<Long> availableAgents(String queueName) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<Long, AgentState> a : agents.get(queueName).entrySet()) {
            if (a.getValue().loggedIn && !a.getValue().paused) {
                out.add(a.getKey());
            }
        }
        return out;
    }

    synchronized void requireSupervisor(long userId, String queueName) {
        if (!listed(queue(queueName), "supervisors", userId)) {
            throw new Fail(403, 403, "Not a supervisor of " + queueName);
        }
    }

    /** Whether userId may listen to the calls of agent (an agent of a queue userId supervises). */
    synchronized boolean monitors(long userId, long agent) {
        for (JsonElement e : directReports(userId).getAsJsonArray("monitoring")) {
            if (e.getAsLong() == agent) {
                return true;
            }
        }
        return false;
    }

    synchronized boolean inPickupGroup(long groupId, long userId) {
        for (JsonElement e : array(config, "pickupGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("groupId").getAsLong() == groupId && (listed(g, "members", userId) || listed(g, "delegates", userId))) {
                return true;
            }
        }
        return false;
    }

    String organizationCode() {
        return org();
    }

    /** One agent of a queue (synapse's AgentAttributes): the agent's entry of queueName. */
    synchronized JsonObject queueAgent(String queueName, String agentId) {
        queue(queueName);
        for (Long userId : agents.get(queueName).keySet()) {
            if (agentId(queueName, userId).equals(agentId)) {
                return agentJson(queueName, userId);
            }
        }
        throw new Fail(404, 404, "No agent " + agentId + " in " + queueName);
    }

    // ---------------------------------------------------------------- realtime events (Events)

    static final String CHAT = "ngchat-v2-api";
    static final String SYNAPSE = "synapse";
    private static final String CONVERSATIONS = "/tenants/mine/conversations/";

    /**
     * Subscribes a channel. A chat subscription of the conversations with loadConversations=true is
     * answered on the channel: conversationSubscription (how many follow, and the ids of all the
     * user's conversations, which the app keeps), then conversationAdded for each conversation active
     * after restoreFrom, newest first.
     */
    synchronized JsonArray subscribeChannel(long me, String channelId, JsonObject body) {
        String sender = str(body, "sender");
        JsonArray subscribed = events.subscribe(me, channelId, sender, str(body, "path"));
        for (JsonElement e : subscribed) {
            String path = str(e.getAsJsonObject(), "path");
            String loadCalls = events.option(channelId, CHAT, path, "loadCalls");
            if (CHAT.equals(sender) && (Pbx.CALLS + "#").equals(path) && loadCalls != null) {
                pbx.loadCalls(me, channelId, Integer.parseInt(loadCalls), parseDate(events.option(channelId, CHAT, path, "restoreFrom")));
            }
            if (CHAT.equals(sender) && (CONVERSATIONS + "#").equals(path)
                    && "true".equals(events.option(channelId, CHAT, path, "loadConversations"))) {
                long after = parseDate(events.option(channelId, CHAT, path, "restoreFrom"));
                JsonObject all = conversations(entity(me));
                List<JsonObject> load = new ArrayList<>();
                for (JsonElement c : all.getAsJsonArray("results")) {
                    if (parseDate(str(c.getAsJsonObject(), "lastActiveAt")) > after) {
                        load.add(c.getAsJsonObject());
                    }
                }
                JsonObject request = obj("id", "load-" + channelId, "total", load.size());
                events.reply(channelId, me, CHAT, CONVERSATIONS, "conversationSubscription",
                        obj("request", request, "data", obj("count", load.size(), "restore", all.get("restore"))));
                for (JsonObject c : load) {
                    events.reply(channelId, me, CHAT, CONVERSATIONS + str(c, "id"), "conversationAdded",
                            obj("request", request, "data", obj("conversation", c)));
                }
            }
        }
        return subscribed;
    }

    /**
     * A page of messages (see messages). With a subscriberId, the page is also answered on that
     * channel, as the app reads it: collectionRequest (the count, the ids of all the conversation's
     * messages to keep, and the cursor of the older page when there is one), then messageAdded for
     * each message of the page.
     */
    synchronized JsonObject history(String me, String id, String subscriberId, String restoreFrom, String cursor, int limit) {
        JsonObject page = messages(me, id, restoreFrom, cursor, limit);
        if (subscriberId == null || subscriberId.isEmpty()) {
            return page;
        }
        JsonObject u = userByKey(me, -1);
        if (u == null || !events.owns(uid(u), subscriberId)) {
            throw new Fail(404, 404, "No subscriber " + subscriberId);
        }
        Conv c = conv(me, id);
        JsonArray results = page.getAsJsonArray("results");
        JsonArray ids = new JsonArray();
        for (JsonObject m : c.messages) {
            ids.add(str(m, "id"));
        }
        JsonObject data = obj("count", results.size(), "restore", obj("ids", ids));
        if (results.size() > 0 && messages(me, id, restoreFrom, cursor, 0).getAsJsonArray("results").size() > results.size()) {
            data.add("pagination", obj("limit", limit, "nextCursor", str(results.get(0).getAsJsonObject(), "id")));
        }
        JsonObject request = obj("id", "history-" + id(), "total", results.size());
        String path = CONVERSATIONS + id + "/messages";
        events.reply(subscriberId, uid(u), CHAT, path, "collectionRequest", obj("request", request, "data", data));
        for (JsonElement m : results) {
            events.reply(subscriberId, uid(u), CHAT, path + "/" + str(m.getAsJsonObject(), "id"), "messageAdded",
                    obj("request", request, "data", obj("message", m)));
        }
        return page;
    }

    /** A chat event to one member (entities that name no user get none). */
    private void announceChat(String member, String actor, String path, String event, JsonObject data) {
        JsonObject to = userByKey(member, -1);
        JsonObject from = userByKey(actor, -1);
        if (to != null) {
            events.announce(java.util.Collections.singleton(uid(to)), from != null ? uid(from) : 0, CHAT, path, event,
                    obj("request", obj("id", "event-" + id(), "total", 1), "data", data));
        }
    }

    private void announceAdded(Conv c, String actor, List<String> to) {
        for (String member : to) {
            announceChat(member, actor, CONVERSATIONS + c.id, "conversationAdded", obj("conversation", convJson(c, member)));
        }
    }

    /** A message added, edited or removed, to every member; added and removed change the preview (and unread) first. */
    private void announceMessage(Conv c, String actor, JsonObject m, String event) {
        int n = c.messages.size();
        JsonObject previous = "messageRemoved".equals(event) ? m : n > 1 ? c.messages.get(n - 2) : null;
        for (String member : c.members) {
            if (!"messageEdited".equals(event)) {
                JsonObject conv = convJson(c, member);
                announceChat(member, actor, CONVERSATIONS + c.id, "conversationPreview", obj("lastActiveAt", conv.get("lastActiveAt"),
                        "preview", conv.get("preview"), "previousPreview", previous == null ? JsonNull.INSTANCE : messageJson(c, previous, member),
                        "unread", conv.get("unread")));
            }
            announceChat(member, actor, CONVERSATIONS + c.id + "/messages/" + str(m, "id"), event,
                    obj("message", messageJson(c, m, member)));
        }
    }

    /** Members who joined get the conversation, those who left lose it, the others hear of both. */
    private void announceMembers(Conv c, String actor, List<String> before) {
        List<String> added = new ArrayList<>(c.members);
        added.removeAll(before);
        List<String> removed = new ArrayList<>(before);
        removed.removeAll(c.members);
        announceAdded(c, actor, added);
        for (String member : removed) {
            announceChat(member, actor, CONVERSATIONS + c.id, "conversationRemoved", obj("conversation", obj("id", c.id)));
        }
        for (String member : before) {
            if (c.members.contains(member)) {
                if (!added.isEmpty()) {
                    announceChat(member, actor, CONVERSATIONS + c.id, "participantsAdded", obj("participants", participants(c, added)));
                }
                if (!removed.isEmpty()) {
                    announceChat(member, actor, CONVERSATIONS + c.id, "participantsRemoved", obj("participants", participants(c, removed)));
                }
            }
        }
    }

    private JsonArray participants(Conv c, List<String> members) {
        JsonArray out = new JsonArray();
        for (String member : members) {
            out.add(obj("entityId", member, "tenantKey", tenantKey(), "states", obj("joined", date(c.created))));
        }
        return out;
    }

    /** Hidden, bookmarked and muted are the user's own: only the user hears of them. */
    private void announceFlag(Conv c, String me, String flag) {
        String event = "hidden".equals(flag) ? "conversationHidden" : "bookmarked".equals(flag) ? "conversationBookmarked"
                : "mutedUntil".equals(flag) ? "conversationMuted" : null;
        if (event != null) {
            announceChat(me, me, CONVERSATIONS + c.id, event, convJson(c, me));
        }
    }

    private void announceRead(Conv c, String me, JsonElement previousReadAt) {
        JsonObject conv = convJson(c, me);
        announceChat(me, me, CONVERSATIONS + c.id, "conversationRead", obj("readAt", conv.get("readAt"),
                "previousReadAt", previousReadAt == null ? JsonNull.INSTANCE : previousReadAt, "unread", conv.get("unread")));
    }

    /** An agent's state on a queue changed: its status, and the queue's stats, to whoever watches them. */
    void announceAgent(String queueName, long userId) {
        AgentState s = agents.get(queueName).get(userId);
        JsonArray peers = agentJson(queueName, userId).getAsJsonArray("peers");
        JsonObject peer = peers.size() > 0 ? peers.get(0).getAsJsonObject() : new JsonObject();
        JsonObject info = obj("id", agentId(queueName, userId), "userId", String.valueOf(userId), "queueName", queueName, "extension", str(user(userId), "extension"),
                "peerName", peer.has("peerName") ? peer.get("peerName") : JsonNull.INSTANCE,
                "endpointType", peer.has("endpointType") ? peer.get("endpointType") : JsonNull.INSTANCE,
                "callsTaken", s.callsTaken, "callsDeclined", 0, "idleStartTime", s.idleStart, "paused", s.paused,
                "lastCallStartTime", 0, "pauseStartTime", s.pausedStart, "pauseReason", s.pauseReason, "status", pbx.peerStatus(queueName, userId),
                "penalty", s.penalty, "timestamp", System.currentTimeMillis(), "loggedIn", String.valueOf(s.loggedIn),
                "onQueueCall", !"1".equals(pbx.peerStatus(queueName, userId)));
        String queue = "/tenants/mine/queues/" + queueName;
        events.announce(null, userId, SYNAPSE, queue + "/agents/" + agentId(queueName, userId), "agentStatusUpdated", info);
        events.announce(null, userId, SYNAPSE, queue + "/stats", "queueStatsUpdated",
                queueJson(queueName).getAsJsonObject("attributes").getAsJsonObject("queueStats"));
    }
}
