/*
 * Serves every request through one table of routes that the constructor fills in a fixed order, so
 * a route's place in the list matters. handle wraps dispatch and turns a Store.Fail, a JSON or
 * number parse error, or any other exception into an error reply with status fields. dispatch
 * collapses repeated slashes, strips trailing ones and decodes each path segment, then tries the
 * routes in registration order, taking the first whose segment count, literal segments and method
 * all match; that is why "/chat/conversations/unreads" is registered before
 * "/chat/conversations/{id}" and wins over it. If a path matched but no method did, the reply is
 * 405, otherwise 404. Before a handler runs, the bearer token is resolved through Store, and USER
 * or WARDEN routes refuse a request with no usable token with 401.
 */
package com.valrivio.stubs.server;

/*
 * Stand-in for the app's back-end servers: maps the HTTP requests of the app's Retrofit interfaces
 * (data/net/*Interface) onto Store. Every service sits under its own prefix, as the dev scope
 * (config.FuzeScopeDev) puts it: http://127.0.0.1:{port}/{service}/... Only the endpoints the app
 * calls are served. Replies use the app's envelopes: FuzeResponse {status, msg, version, data}
 * (status 0 when fine), the meetings envelope (status 200), or the bare model where the interface
 * declares one. Refusals carry the body status the app's interceptors read (RestError).
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Router {

    private enum Auth { NONE, WARDEN, USER }

    private interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Auth auth;
        final Handler handler;

        Route(String method, String pattern, Auth auth, Handler handler) {
            this.method = method;
            this.pattern = pattern.substring(1).split("/");
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final class Reply {
        final int code;
        final byte[] body;
        final String type;
        String location;

        Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    /** One request: path values, query, form fields, body, and the signed-in user (when there is one). */
    static final class Req {
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query;
        final byte[] body;
        final String contentType;
        final String idempotencyKey;
        long me;
        String token;

        Req(Map<String, String> query, byte[] body, String contentType, String idempotencyKey) {
            this.query = query;
            this.body = body;
            this.contentType = contentType == null ? "" : contentType;
            this.idempotencyKey = idempotencyKey;
        }

        String p(String name) {
            return path.get(name);
        }

        String q(String name) {
            return query.get(name);
        }

        int qi(String name, int def) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        long pl(String name) {
            try {
                return Long.parseLong(path.get(name));
            } catch (NumberFormatException e) {
                throw new Store.Fail(400, 400, name + " must be a number");
            }
        }

        JsonElement jsonElement() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        }

        JsonObject json() {
            JsonElement e = jsonElement();
            if (!e.isJsonObject()) {
                throw new Store.Fail(400, 400, "A JSON object is required");
            }
            return e.getAsJsonObject();
        }

        boolean isForm() {
            return contentType.startsWith("application/x-www-form-urlencoded");
        }

        Map<String, String> form() {
            return parsePairs(new String(body, StandardCharsets.UTF_8));
        }

        String entity() {
            return Store.entity(me);
        }

        /** The bearer token of the request, "" without one. */
        String bearer() {
            return token == null ? "" : token;
        }
    }

    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    Router(Store store) {
        this.store = store;
        warden();
        citadel();
        contactive();
        rolodex();
        chat();
        presence();
        meetings();
        meetingsUc();
        floppy();
        appLayer();
        postbox();
        synapse();
        invite();
        s3();
        pbx();
        medusa();
    }

    // ---------------------------------------------------------------- replies

    private static Reply json(int code, JsonElement e) {
        return new Reply(code, Store.GSON.toJson(e).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static Reply fuze(Object data) {
        return json(200, Store.obj("status", 0, "msg", "OK", "version", "1", "data", data));
    }

    private static Reply meetings(Object data) {
        return json(200, Store.obj("status", 200, "msg", "OK", "version", "1", "data", data));
    }

    /** A paged FuzeResponse: Store's {data, pagination} in the envelope. */
    private static Reply fuzePaged(JsonObject paged) {
        return json(200, Store.obj("status", 0, "msg", "OK", "version", "1", "data", paged.get("data"),
                "pagination", paged.get("pagination")));
    }

    private static Reply redirect(String location) {
        Reply reply = new Reply(302, new byte[0], "text/plain");
        reply.location = location;
        return reply;
    }

    private static Reply raw(JsonElement e) {
        return json(200, e);
    }

    private static Reply empty() {
        return json(200, new JsonObject());
    }

    private static Reply uc() {
        return json(200, Store.obj("status", 0, "msg", "OK", "key", null));
    }

    private static Reply error(int code, int status, String msg) {
        return json(code, Store.obj("status", status, "msg", msg, "version", "1"));
    }

    // ---------------------------------------------------------------- dispatch

    private void on(String method, String pattern, Auth auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Store.Fail f) {
            reply = error(f.http, f.status, f.getMessage());
        } catch (com.google.gson.JsonParseException | IllegalStateException | NumberFormatException e) {
            reply = error(400, 400, "Bad request: " + e.getMessage());
        } catch (Exception e) {
            reply = error(500, 500, "Server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        // Repeated slashes count as one, as web servers take them (the app's warden links carry "//").
        String rawPath = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        while (rawPath.length() > 1 && rawPath.endsWith("/")) {
            rawPath = rawPath.substring(0, rawPath.length() - 1);
        }
        String[] segments = rawPath.substring(1).split("/");
        for (int i = 0; i < segments.length; i++) {
            segments[i] = URLDecoder.decode(segments[i].replace("+", "%2B"), "UTF-8");
        }
        String method = exchange.getRequestMethod();
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> values = match(route.pattern, segments);
            if (values == null) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            Req r = new Req(parsePairs(exchange.getRequestURI().getRawQuery()), readAll(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestHeaders().getFirst("Idempotency-Key"));
            r.path.putAll(values);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            r.token = token;
            Long user = store.userForToken(token);
            if (route.auth == Auth.USER && user == null
                    || route.auth == Auth.WARDEN && user == null && !store.isAppKey(token)) {
                return error(401, 1004, "A valid token is required");
            }
            if (user != null) {
                r.me = user;
            }
            try {
                return route.handler.handle(r);
            } catch (Store.Fail f) {
                // Asked for an envelope (the meetings API), a refusal comes as the envelope's status.
                if ("true".equals(r.q("envelope"))) {
                    return json(200, Store.obj("status", f.status, "msg", f.getMessage(), "version", "1", "data", null));
                }
                throw f;
            }
        }
        return pathKnown ? error(405, 405, "Method not allowed") : error(404, 404, "No such endpoint");
    }

    private static Map<String, String> match(String[] pattern, String[] segments) {
        if (pattern.length != segments.length) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                values.put(p.substring(1, p.length() - 1), segments[i]);
            } else if (!p.equals(segments[i])) {
                return null;
            }
        }
        return values;
    }

    static Map<String, String> parsePairs(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(k, v);
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A path user id must name the caller: "me", the warden user id or the chat entity id. */
    private static long self(Req r, String name) {
        String v = r.p(name);
        if (v == null || "me".equals(v) || v.equals(String.valueOf(r.me)) || v.equals(Store.entity(r.me))) {
            return r.me;
        }
        throw new Store.Fail(403, 403, "Only the caller's own " + name + " is served");
    }

    private String orgKey(Req r, String name) {
        String v = r.p(name);
        if (!"mine".equals(v) && !v.equals(Store.str(store.config, "tenantKey"))) {
            throw new Store.Fail(404, 404, "No organization " + v);
        }
        return v;
    }

    // ---------------------------------------------------------------- services

    private void warden() {
        on("GET", "/warden/users/{userKey}/auth/options", Auth.WARDEN, r -> fuze(store.authOptions(r.p("userKey"))));
        on("POST", "/warden/users/{userKey}/auth/options/{optionId}", Auth.WARDEN,
                r -> fuze(store.signIn(r.p("userKey"), r.pl("optionId"), r.json())));
        on("GET", "/warden/users/{userKey}/auth/options/{optionId}/redirect", Auth.NONE, r -> {
            // Opened in a browser: the app's key comes as the access_token query.
            if (!store.isAppKey(r.q("access_token"))) {
                return error(401, 1004, "A valid token is required");
            }
            return redirect(store.ssoRedirect(r.p("userKey"), r.pl("optionId"), r.q("redirectUri")));
        });
        on("GET", "/warden/tokens/{token}", Auth.WARDEN, r -> fuze(store.checkToken(r.p("token"))));
        on("DELETE", "/warden/tokens/{token}", Auth.WARDEN, r -> fuze(store.deleteToken(r.p("token"))));
    }

    private void citadel() {
        String dev = "/citadel/users/me/devices/{deviceId}";
        on("POST", "/citadel/users/me/devices", Auth.USER, r -> fuze(store.registerDevice(r.me, r.json())));
        on("PUT", dev + "/session", Auth.USER, r -> fuze(store.ping(r.me, r.p("deviceId"), r.json())));
        on("GET", dev + "/options", Auth.USER, r -> fuze(store.options(r.me, r.p("deviceId"))));
        on("GET", dev + "/voicemails", Auth.USER, r -> fuze(store.voicemails(r.me, r.p("deviceId"),
                Long.parseLong(r.query.getOrDefault("minRevision", "0")), r.q("sortOrder"), r.qi("limit", 0))));
        on("PUT", dev + "/voicemails/{itemId}/read", Auth.USER,
                r -> fuze(store.markVoicemail(r.me, r.p("deviceId"), r.pl("itemId"), true)));
        on("PUT", dev + "/voicemails/{itemId}/unread", Auth.USER,
                r -> fuze(store.markVoicemail(r.me, r.p("deviceId"), r.pl("itemId"), false)));
        on("GET", dev + "/voicemails/{itemId}/download", Auth.USER,
                r -> new Reply(200, store.voicemailAudio(r.me, r.p("deviceId"), r.pl("itemId")), "audio/wav"));
        on("DELETE", dev + "/voicemails/{itemId}", Auth.USER,
                r -> fuze(store.deleteVoicemail(r.me, r.p("deviceId"), r.pl("itemId"))));
        // The phone system's deposit of a recorded message; it signs with its own key.
        on("POST", "/citadel/mailboxes/{mailbox}/voicemails", Auth.NONE, r -> {
            if (!r.bearer().equals(Store.str(store.config, "phoneSystemKey"))) {
                return error(401, 1004, "The phone system's key is required");
            }
            return fuze(store.depositVoicemail(r.p("mailbox"), r.json()));
        });
        on("GET", "/citadel/users/me/devices/mobile/{deviceId}/anchor/{destination}", Auth.USER,
                r -> fuze(store.anchor(r.me, r.p("deviceId"), r.p("destination"), r.q("peerName"))));
    }

    private void contactive() {
        String tpn = "/contactive/organizations/mine/directory/contacts/tpn/{key}";
        on("POST", "/contactive/organizations/mine/directory/contacts", Auth.USER,
                r -> fuze(store.editDirectoryContact(r.json())));
        on("GET", "/contactive/users/me/contacts", Auth.USER, r -> fuze(store.contactsByRevision(r.me,
                Long.parseLong(r.query.getOrDefault("minRevision", "0")), r.q("sortOrder"), r.qi("limit", 0))));
        on("POST", "/contactive/users/me/contacts", Auth.USER, r -> fuze(store.uploadUserContacts(r.me, r.json())));
        on("POST", "/contactive/users/me/contacts/{itemId}", Auth.USER,
                r -> fuze(store.updateUserContact(r.me, r.pl("itemId"), r.json())));
        on("DELETE", "/contactive/users/me/contacts/{itemId}", Auth.USER,
                r -> fuze(store.deleteUserContact(r.me, r.pl("itemId"))));
        on("POST", tpn + "/pictures", Auth.USER, r -> {
            store.storePicture(r.p("key"), r.body);
            return fuze(true);
        });
        on("GET", tpn, Auth.USER, r -> {
            String[] key = r.p("key").split(":", 2);
            if (key.length < 2) {
                throw new Store.Fail(400, 400, "Expected {type}:{username}");
            }
            return fuze(store.publicDirectory(key[0], key[1]));
        });
        on("GET", "/contactive/users/me", Auth.USER, r -> fuze(store.presenter(r.me)));
        on("POST", "/contactive/users/me/session", Auth.USER, r -> fuze(store.contactiveSession(r.me, r.form())));
        on("POST", "/contactive/users/me/contacts/groups/{groupId}/refresh", Auth.USER,
                r -> fuze(store.refreshContact(r.me, r.p("groupId"))));
        on("DELETE", "/contactive/users/me/devices/{deviceId}/contacts", Auth.USER,
                r -> fuze(store.removeDeviceContacts(r.me, r.pl("deviceId"))));
        on("DELETE", "/contactive/users/me/services/{serviceId}", Auth.USER,
                r -> fuze(store.removeContactiveService(r.me, r.pl("serviceId"))));
        on("GET", "/contactive/users/me/sources/contacts/search", Auth.USER,
                r -> fuze(store.sourcesSearch(r.q("q"), r.qi("limit", 0))));
        on("GET", "/contactive/directory/contacts/{keyType}/{keys}", Auth.USER,
                r -> fuze(store.globalDirectory(r.p("keyType"), r.p("keys"))));
        on("GET", "/contactive/pictures/{key}", Auth.NONE, r -> new Reply(200, store.picture(r.p("key")), "image/jpeg"));
    }

    private void rolodex() {
        on("GET", "/rolodex/resolution/contacts/{type}/{query}", Auth.USER,
                r -> fuze(store.resolve(r.me, r.p("type"), r.p("query"))));
        on("POST", "/rolodex/organizations/mine/contacts/{userId}", Auth.USER,
                r -> fuze(store.updateOrgContact(r.p("userId"), r.json())));
        on("POST", "/rolodex/organizations/mine/contacts/{userId}/pictures", Auth.USER, r -> {
            store.storeOrgPicture(r.p("userId"), r.body);
            return fuze(new JsonObject());
        });
        on("GET", "/rolodex/organizations/{org}/contacts/{query}", Auth.USER, r -> {
            orgKey(r, "org");
            return fuze(store.fromOrganization(r.p("query")));
        });
        on("GET", "/rolodex/organizations/{org}/user/{userId}", Auth.USER, r -> {
            orgKey(r, "org");
            JsonObject u = store.userByKey(r.p("userId"), r.me);
            if (u == null) {
                throw new Store.Fail(404, 404, "No user " + r.p("userId"));
            }
            return fuze(store.organizationUser(Store.uid(u)));
        });
        on("GET", "/rolodex/organizations/{org}/users/{userId}/sources/contacts/search", Auth.USER, r -> {
            orgKey(r, "org");
            return fuze(store.rolodexSearch(self(r, "userId"), r.q("q")));
        });
        on("POST", "/rolodex/users/{userId}/devices", Auth.USER, r -> fuze(store.addRolodexDevice(self(r, "userId"), r.json())));
        on("POST", "/rolodex/users/{userId}/devices/{deviceId}/contacts", Auth.USER,
                r -> fuze(store.uploadDeviceContacts(self(r, "userId"), r.pl("deviceId"), r.jsonElement().getAsJsonArray())));
        on("DELETE", "/rolodex/users/{userId}/devices/{deviceId}/contacts", Auth.USER, r -> {
            store.deleteDeviceContacts(self(r, "userId"), r.pl("deviceId"));
            return fuze(new JsonObject());
        });
        on("DELETE", "/rolodex/users/{userId}/devices/{deviceId}/contact/{contactId}", Auth.USER,
                r -> fuze(store.deleteDeviceContact(self(r, "userId"), r.pl("deviceId"), r.pl("contactId"))));
        on("DELETE", "/rolodex/users/{userId}/services/{serviceId}", Auth.USER, r -> {
            store.deleteRolodexService(self(r, "userId"), r.pl("serviceId"));
            return fuze(new JsonObject());
        });
        on("GET", "/rolodex/pictures/{userId}", Auth.NONE, r -> new Reply(200, store.orgPicture(r.p("userId")), "image/jpeg"));
    }

    private void chat() {
        String conv = "/chat/conversations/{id}";
        String msg = conv + "/messages/{messageId}";
        on("GET", "/chat/conversations", Auth.USER, r -> fuze(store.conversations(r.entity())));
        on("POST", "/chat/conversations", Auth.USER, r -> fuze(store.createConversation(r.entity(), r.json())));
        on("GET", "/chat/conversations/unreads", Auth.USER, r -> fuze(store.missed(r.entity())));
        on("GET", "/chat/conversations/search", Auth.USER, r -> fuze(store.search(r.entity(), null, r.query)));
        on("GET", conv, Auth.USER, r -> fuze(store.conversation(r.entity(), r.p("id"))));
        on("GET", conv + "/search", Auth.USER, r -> fuze(store.search(r.entity(), r.p("id"), r.query)));
        on("POST", conv + "/bookmark", Auth.USER,
                r -> fuze(store.setConversationFlag(r.entity(), r.p("id"), "bookmarked", new JsonPrimitive(true))));
        on("DELETE", conv + "/bookmark", Auth.USER,
                r -> fuze(store.setConversationFlag(r.entity(), r.p("id"), "bookmarked", new JsonPrimitive(false))));
        on("POST", conv + "/hide", Auth.USER,
                r -> fuze(store.setConversationFlag(r.entity(), r.p("id"), "hidden", new JsonPrimitive(true))));
        on("DELETE", conv + "/hide", Auth.USER,
                r -> fuze(store.setConversationFlag(r.entity(), r.p("id"), "hidden", new JsonPrimitive(false))));
        on("POST", conv + "/mute", Auth.USER, r -> {
            long until = Store.parseDate(Store.str(r.json(), "until"));
            if (until <= 0) {
                throw new Store.Fail(400, 400, "until is required");
            }
            return fuze(store.setConversationFlag(r.entity(), r.p("id"), "mutedUntil", new JsonPrimitive(Store.date(until))));
        });
        on("DELETE", conv + "/mute", Auth.USER, r -> fuze(store.setConversationFlag(r.entity(), r.p("id"), "mutedUntil", null)));
        on("POST", conv + "/mark", Auth.USER, r -> {
            JsonElement body = r.jsonElement();
            String until = body.isJsonObject() ? Store.str(body.getAsJsonObject(), "until") : null;
            return fuze(store.markRead(r.entity(), r.p("id"), until));
        });
        on("POST", conv + "/meeting", Auth.USER, r -> fuze(store.conversationMeeting(r.me, r.p("id"))));
        on("POST", conv + "/rename", Auth.USER, r -> fuze(store.rename(r.entity(), r.p("id"), Store.str(r.json(), "name"))));
        on("POST", conv + "/invite", Auth.USER, r -> fuze(store.changeMembers(r.entity(), r.p("id"), r.json(), true)));
        on("POST", conv + "/kick", Auth.USER, r -> fuze(store.changeMembers(r.entity(), r.p("id"), r.json(), false)));
        on("GET", conv + "/messages", Auth.USER, r -> fuze(store.history(r.entity(), r.p("id"), r.q("subscriberId"),
                r.q("restoreFrom"), r.q("cursor"), r.qi("limit", 0))));
        on("POST", conv + "/messages", Auth.USER, r -> fuze(store.postMessage(r.entity(), r.p("id"), r.json(), r.idempotencyKey)));
        on("GET", msg + "/context", Auth.USER,
                r -> fuze(store.contextMessages(r.entity(), r.p("id"), r.p("messageId"), r.qi("limit", 25))));
        on("DELETE", msg, Auth.USER, r -> fuze(store.deleteMessage(r.entity(), r.p("id"), r.p("messageId"))));
        on("PATCH", msg, Auth.USER, r -> fuze(store.editMessage(r.entity(), r.p("id"), r.p("messageId"), r.json())));
        on("POST", msg + "/reaction", Auth.USER,
                r -> fuze(store.react(r.entity(), r.p("id"), r.p("messageId"), r.json())));
        on("POST", msg + "/users/{userId}/tags", Auth.USER, r -> {
            self(r, "userId");
            return fuze(store.addTag(r.entity(), r.p("id"), r.p("messageId"), r.p("userId"), r.json()));
        });
        for (String what : new String[]{"type", "walkietalkie", "record"}) {
            on("POST", conv + "/" + what, Auth.USER, r -> {
                store.activity(r.entity(), r.p("id"), what, true);
                return empty();
            });
            on("DELETE", conv + "/" + what, Auth.USER, r -> {
                store.activity(r.entity(), r.p("id"), what, false);
                return empty();
            });
        }
        on("PATCH", "/chat/calls/{callId}/escalation", Auth.USER,
                r -> fuze(store.escalate(r.entity(), r.p("callId"), r.json())));
    }

    private void presence() {
        String me = "/presence/entities/me";
        // The session routes answer with envelope status 200 (the app keeps a session only then).
        on("POST", me + "/sessions", Auth.USER, r -> meetings(store.createPresenceSession(r.me, r.json())));
        on("PUT", me + "/sessions/{sessionId}", Auth.USER,
                r -> meetings(store.updatePresenceSession(r.me, r.p("sessionId"), r.json())));
        on("DELETE", me + "/sessions/{sessionId}", Auth.USER, r -> meetings(store.deletePresenceSession(r.me, r.p("sessionId"))));
        on("PATCH", me + "/preference", Auth.USER, r -> fuze(store.patchPreference(r.me, r.json())));
        on("GET", me + "/preference", Auth.USER, r -> fuze(store.preference(r.me)));
        on("GET", me + "/presence", Auth.USER, r -> fuze(store.presence(r.me)));
    }

    private void meetings() {
        String v1 = "/meetings/v1";
        on("POST", v1 + "/meetings", Auth.USER, r -> meetings(store.createMeeting(r.me, r.form())));
        on("GET", "/meetings/{version}/meetings", Auth.USER,
                r -> meetings(store.meetingList(r.me, r.qi("limit", 30), r.q("before"), r.q("after"))));
        // Meeting info and vanities are public: a guest who has a link asks them signed out.
        on("GET", v1 + "/meetings/{meetingId}/info", Auth.NONE, r -> meetings(store.meetingInfo(r.pl("meetingId"))));
        on("PATCH", v1 + "/meetings/{meetingId}", Auth.USER,
                r -> meetings(store.updateMeeting(r.me, r.pl("meetingId"), r.form())));
        on("GET", v1 + "/users/me", Auth.USER, r -> meetings(store.meetingUser(r.me)));
        on("PATCH", v1 + "/users/me", Auth.USER, r -> raw(store.updateMeetingUser(r.me, r.form())));
        on("GET", v1 + "/vanities/{vanity}", Auth.NONE, r -> meetings(store.vanity(r.p("vanity"))));
        on("GET", v1 + "/international_numbers", Auth.USER, r -> meetings(Store.obj("international_numbers",
                store.config.has("internationalNumbers") ? store.config.get("internationalNumbers") : new JsonObject())));
        on("GET", v1 + "/users/me/config/ice/video", Auth.USER,
                r -> meetings(Store.obj("iceServers", Store.array(store.config, "iceServers"))));
        on("POST", v1 + "/content", Auth.USER,
                r -> r.isForm() ? raw(store.createContent(r.form())) : meetings(store.addUrl(r.json())));
        on("POST", v1 + "/content/{id}/upload_complete", Auth.USER, r -> {
            store.uploadComplete((int) r.pl("id"));
            return empty();
        });
        on("GET", v1 + "/content/{id}", Auth.USER, r -> raw(store.contentInfo((int) r.pl("id"))));
        on("GET", v1 + "/content/{id}/download_url", Auth.USER, r -> raw(store.downloadUrl((int) r.pl("id"))));
        on("GET", v1 + "/content/{id}/render_info", Auth.USER, r -> raw(store.renderInfo((int) r.pl("id"))));
        on("POST", v1 + "/content/describe_urls", Auth.USER, r -> meetings(store.describeUrls(r.json())));
        on("DELETE", v1 + "/content/file_url", Auth.USER, r -> meetings(store.deleteUrl(r.json())));
        on("GET", v1 + "/notes/editor", Auth.USER, r -> {
            String url = Store.str(store.config, "notesEditorUrl");
            if (url == null) {
                throw new Store.Fail(404, 404, "No notes editor configured");
            }
            return raw(Store.obj("url", url));
        });
        on("POST", v1 + "/auth/warden/sessions", Auth.NONE, r -> {
            JsonObject grant = store.checkToken(r.q("token"));
            return meetings(Store.obj("authSessionId", grant.getAsJsonObject("grant").get("authSessionId"),
                    "userId", grant.getAsJsonObject("entity").get("userId")));
        });
    }

    private void meetingsUc() {
        String m = "/meetings-uc/services/meeting/";
        on("POST", m + "startConversationMeeting", Auth.USER, r -> raw(store.startConversationMeeting(r.me, r.bearer(), r.form())));
        on("POST", m + "invite", Auth.USER, r -> {
            store.invite(r.me, r.form());
            return uc();
        });
        on("POST", m + "kickAttendee", Auth.USER, r -> {
            store.kick(r.me, r.form().get("attendeeId"));
            return uc();
        });
        on("POST", m + "raiseFlag", Auth.USER, r -> {
            store.raiseFlag(r.me);
            return uc();
        });
        on("POST", m + "lowerFlag", Auth.USER, r -> {
            store.lowerFlag(r.me, r.form().get("attendeeId"));
            return uc();
        });
        on("POST", m + "lowerAllFlags", Auth.USER, r -> {
            store.lowerAllFlags(r.me);
            return uc();
        });
        on("POST", m + "chat", Auth.USER, r -> {
            store.chat(r.me, r.form().get("to"), r.form().get("message"));
            return uc();
        });
        for (String setting : new String[]{"record", "autoAccept"}) {
            on("POST", m + setting, Auth.USER, r -> {
                store.meetingSetting(r.me, setting, Boolean.parseBoolean(r.form().get("on")));
                return uc();
            });
        }
        on("POST", m + "share", Auth.USER, r -> {
            store.share(r.me, Boolean.parseBoolean(r.form().get("on")));
            return uc();
        });
        on("GET", m + "state", Auth.USER, r -> raw(store.meetingState(r.me, r.qi("after", 0))));
        on("POST", m + "handleAttendee", Auth.USER, r -> {
            Map<String, String> f = r.form();
            store.handleAttendee(r.me, f.get("attendeeId"), Boolean.parseBoolean(f.get("accepted")));
            return uc();
        });
        on("POST", m + "acceptAllAttendees", Auth.USER, r -> {
            store.acceptAll(r.me);
            return uc();
        });
        on("POST", m + "reject", Auth.USER, r -> {
            store.reject(r.me, r.form());
            return uc();
        });
        on("POST", m + "ringing", Auth.USER, r -> {
            store.ringing(r.me, r.form());
            return uc();
        });
        on("POST", m + "setRole", Auth.USER, r -> {
            store.setRole(r.me, r.form().get("attendeeId"), r.form().get("role"));
            return uc();
        });
        on("POST", "/meetings-uc/services/audio/setAudioMode", Auth.USER, r -> {
            store.setAudioMode(r.me, r.form().get("mode"));
            return uc();
        });
        on("POST", "/meetings-uc/services/audio/callMe", Auth.USER, r -> {
            store.callMe(r.me, r.form().get("phoneNumber"));
            return uc();
        });
        on("POST", "/meetings-uc/services/audio/muteAttendee", Auth.USER, r -> {
            store.muteAttendee(r.me, r.form().get("attendeeId"), Boolean.parseBoolean(r.form().get("muted")));
            return uc();
        });
        // Declared with a leading slash, so Retrofit sends it to the host root.
        on("POST", "/services/meeting/leaveMeeting", Auth.USER, r -> {
            store.leave(r.me, r.q("conferenceId"));
            return uc();
        });
    }

    private void floppy() {
        String docs = "/floppy/storages/shared_objects/collections/meeting_instances/documents/tenants/{tenant}/{instanceId}/";
        for (String which : new String[]{"Attendees", "WaitingAttendees", "WebinarAttendees"}) {
            on("GET", docs + which, Auth.NONE, r -> raw(store.roster(r.me, r.token, r.p("instanceId"), which)));
        }
        // The upload URLs handed out by meetings' v1/content; the key in the path is the authorization.
        on("PUT", "/floppy/uploads/{id}/{secret}", Auth.NONE, r -> {
            store.putUpload((int) r.pl("id"), r.p("secret"), r.body);
            return empty();
        });
        on("GET", "/floppy/uploads/{id}/{secret}", Auth.NONE,
                r -> new Reply(200, store.upload((int) r.pl("id"), r.p("secret")), "application/octet-stream"));
    }

    // The native app layer's own calls (made by its stand-in, com.valrivio.fuzejni): joining (a user, or
    // a guest signed out) and ending a meeting.
    private void appLayer() {
        String m = "/meetings/v1/meetings/{meetingId}/";
        // Without a token one joins as a guest, under the name the form gives; a token that is not valid is refused.
        on("POST", m + "join", Auth.NONE, r -> {
            if (r.me == 0 && !r.bearer().isEmpty()) {
                return error(401, 1004, "A valid token is required");
            }
            return meetings(store.joinMeeting(r.me, r.pl("meetingId"), r.form().get("name")));
        });
        on("POST", m + "end", Auth.USER, r -> {
            store.endMeeting(r.me, r.pl("meetingId"));
            return meetings(new JsonObject());
        });
        // A problem report (the application's sendSupportRequest), kept for the tests to read.
        on("POST", "/support/requests", Auth.USER, r -> {
            store.supportRequest(r.me, r.form());
            return fuze(null);
        });
    }

    private void postbox() {
        on("GET", "/postbox/notifications/{retrievalId}", Auth.USER, r -> fuze(store.notification(r.p("retrievalId"))));
        // The rest are declared with a leading slash, so Retrofit sends them to the host root.
        on("POST", "/api/v1/subscribers", Auth.USER, r -> fuze(store.createSubscriber(r.me, r.json())));
        on("POST", "/api/v1/subscribers/{client}/subscriptions", Auth.USER,
                r -> fuze(store.subscribe(clientId(r), r.json())));
        on("POST", "/api/v1/subscribers/{client}/subscriptions-batch", Auth.USER, r -> {
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonElement s : r.jsonElement().getAsJsonArray()) {
                out.add(store.subscribe(clientId(r), s.getAsJsonObject()));
            }
            return fuze(out);
        });
        on("DELETE", "/api/v1/subscribers/{client}/subscriptions", Auth.USER, r -> {
            store.removeSubscriptions(r.p("client"));
            return fuze(null);
        });
        on("DELETE", "/api/v1/subscribers/{client}/subscriptions/{subscriptionId}", Auth.USER, r -> {
            store.removeSubscription(r.p("client"), r.p("subscriptionId"));
            return fuze(null);
        });
        on("POST", "/api/v1/notifications", Auth.USER, r -> fuze(store.notify(r.me, r.jsonElement())));
    }

    private static String clientId(Req r) {
        String c = r.p("client");
        return c.startsWith("clientId:") ? c.substring("clientId:".length()) : c;
    }

    private void synapse() {
        String s = "/synapse";
        on("GET", s + "/organizations/{orgCode}/queues/pausereasons", Auth.USER, r -> fuze(store.pauseReasons(r.p("orgCode"))));
        on("GET", s + "/users/{userId}/endpoints", Auth.USER, r -> fuze(store.endpoints(self(r, "userId"))));
        on("GET", s + "/users/{userId}/queues/stats", Auth.USER, r -> fuze(store.queuesOf(self(r, "userId"))));
        on("GET", s + "/users/{userId}/queues/supervised/stats", Auth.USER,
                r -> fuzePaged(store.supervisedQueues(self(r, "userId"), r.qi("limit", 0), r.qi("offset", 0))));
        on("GET", s + "/users/{userId}/agents", Auth.USER, r -> fuze(store.agentsOfUser(self(r, "userId"))));
        on("GET", s + "/queues/{queueName}/agents", Auth.USER,
                r -> fuzePaged(store.agentsOfQueue(r.p("queueName"), r.qi("limit", 0), r.qi("offset", 0))));
        on("POST", s + "/queues/{queueName}/login", Auth.USER, r -> {
            store.queueLogin(r.me, r.p("queueName"), r.json());
            return fuze(new JsonObject());
        });
        on("POST", s + "/queues/{queueName}/logout", Auth.USER, r -> {
            store.queueLogout(r.me, r.p("queueName"), r.json());
            return fuze(new JsonObject());
        });
        on("POST", s + "/queues/{queueName}/pause", Auth.USER, r -> {
            store.queuePause(r.me, r.p("queueName"), r.json(), true);
            return fuze(new JsonObject());
        });
        on("POST", s + "/queues/{queueName}/resume", Auth.USER, r -> {
            store.queuePause(r.me, r.p("queueName"), r.json(), false);
            return fuze(new JsonObject());
        });
        on("POST", s + "/queues/{queueName}/penalty", Auth.USER, r -> {
            store.penalty(r.me, r.p("queueName"), r.json());
            return fuze(new JsonObject());
        });
        on("GET", s + "/users/{userId}/agents/supervised", Auth.USER,
                r -> fuzePaged(store.supervisedAgents(self(r, "userId"), false, r.qi("limit", 0), r.qi("offset", 0))));
        on("GET", s + "/users/{userId}/agents/watched", Auth.USER,
                r -> fuzePaged(store.supervisedAgents(self(r, "userId"), true, r.qi("limit", 0), r.qi("offset", 0))));
        on("POST", s + "/users/{userId}/agents/watched/users/{agentUserId}", Auth.USER, r -> {
            store.watch(self(r, "userId"), r.pl("agentUserId"), true);
            return fuze(new JsonObject());
        });
        on("DELETE", s + "/users/{userId}/agents/watched/users/{agentUserId}", Auth.USER, r -> {
            store.watch(self(r, "userId"), r.pl("agentUserId"), false);
            return fuze(new JsonObject());
        });
        on("POST", s + "/alerts/queues/rules", Auth.USER, r -> fuze(store.saveAlertRule(r.me, null, r.json())));
        on("PUT", s + "/alerts/queues/rules/{ruleId}", Auth.USER, r -> fuze(store.saveAlertRule(r.me, r.p("ruleId"), r.json())));
        on("DELETE", s + "/alerts/queues/rules/{ruleId}", Auth.USER, r -> fuze(store.deleteAlertRule(r.p("ruleId"))));
        on("GET", s + "/alerts/queues/{queueName}/rules", Auth.USER, r -> fuze(store.alertRules(r.p("queueName"))));
        on("GET", s + "/users/{userId}/callMonitoringUserIds", Auth.USER, r -> fuze(store.directReports(self(r, "userId"))));
        on("GET", s + "/users/{userId}/pickupGroups", Auth.USER, r -> fuze(store.pickupGroups(self(r, "userId"))));
        on("GET", s + "/queues/{queueName}/agents/{agentId}", Auth.USER,
                r -> fuze(store.queueAgent(r.p("queueName"), r.p("agentId"))));
        on("GET", s + "/alerts/queues/users/{userId}/notifications", Auth.USER, r -> {
            self(r, "userId");
            return fuze(new com.google.gson.JsonArray());
        });
        // The calls are the phone system's (Pbx).
        Pbx pbx = store.pbx;
        on("GET", s + "/users/{userId}/calls", Auth.USER, r -> fuze(pbx.userCalls(self(r, "userId"))));
        on("GET", s + "/queues/{queueName}/calls", Auth.USER, r -> fuze(pbx.queueCalls(r.p("queueName"))));
        on("GET", s + "/queues/{queueName}/calls/{callId}", Auth.USER, r -> fuze(pbx.queueCall(r.p("queueName"), r.p("callId"))));
        on("POST", s + "/queues/{queueName}/calls/{callId}/transferToQueue", Auth.USER, r -> fuze(
                pbx.transferQueued(r.me, r.p("queueName"), r.p("callId"), Store.str(r.json(), "queueName"), true)));
        on("POST", s + "/queues/{queueName}/calls/{callId}/transferToExtension", Auth.USER, r -> fuze(
                pbx.transferQueued(r.me, r.p("queueName"), r.p("callId"), Store.str(r.json(), "extension"), false)));
        on("POST", s + "/queues/{queueName}/calls/{callId}/transferToDevice", Auth.USER,
                r -> fuze(pbx.cherryPick(r.me, r.p("queueName"), r.p("callId"), r.json())));
        on("POST", s + "/queues/{queueName}/calls/{callId}/monitor", Auth.USER,
                r -> fuze(pbx.monitor(r.me, r.p("queueName"), r.p("callId"), r.json())));
        on("POST", s + "/queues/{queueName}/calls/{callId}/{mode}", Auth.USER,
                r -> fuze(pbx.switchMode(r.me, r.p("queueName"), r.p("callId"), r.p("mode"))));
        on("POST", s + "/calls/{callId}/monitor", Auth.USER, r -> fuze(pbx.monitor(r.me, null, r.p("callId"), r.json())));
        on("POST", s + "/calls/{callId}/{mode}", Auth.USER, r -> fuze(pbx.switchMode(r.me, null, r.p("callId"), r.p("mode"))));
        on("POST", s + "/calls/{callId}/pickupGroups/{groupId}/answer", Auth.USER,
                r -> fuze(pbx.pickup(r.me, r.p("callId"), r.pl("groupId"), r.json())));
    }

    /** The phone system behind the SIP accounts, as the app layer reaches it (Pbx). */
    private void pbx() {
        Pbx pbx = store.pbx;
        on("POST", "/pbx/registrations", Auth.USER, r -> fuze(pbx.register(r.me, r.json())));
        on("GET", "/pbx/registrations/{line}", Auth.USER, r -> fuze(pbx.poll(r.me, r.p("line"), r.q("calls"))));
        on("DELETE", "/pbx/registrations/{line}", Auth.USER, r -> {
            pbx.deregister(r.me, r.p("line"));
            return fuze(new JsonObject());
        });
        on("POST", "/pbx/calls", Auth.USER, r -> fuze(pbx.place(r.me, r.json())));
        on("POST", "/pbx/calls/{callId}/{action}", Auth.USER, r -> fuze(pbx.act(r.me, r.p("callId"), r.p("action"),
                r.body.length == 0 ? new JsonObject() : r.json())));
    }

    private void invite() {
        on("POST", "/invite/invites", Auth.USER, r -> fuze(store.invite(r.me, r.json())));
        on("GET", "/invite/invites", Auth.USER, r -> fuze(store.invitations(r.me)));
    }

    private void s3() {
        on("GET", "/s3/config/bootstrap/{fileName}", Auth.NONE, r -> raw(store.bootstrap(r.p("fileName"))));
    }

    /** The realtime event service the app layer's hub connects to (see Events). */
    private void medusa() {
        String channel = "/medusa/channels/{channelId}";
        on("POST", "/medusa/channels", Auth.USER, r -> fuze(store.events.open(r.me)));
        on("DELETE", channel, Auth.USER, r -> fuze(store.events.close(r.me, r.p("channelId"))));
        on("POST", channel + "/subscriptions", Auth.USER, r -> fuze(store.subscribeChannel(r.me, r.p("channelId"), r.json())));
        on("DELETE", channel + "/subscriptions", Auth.USER,
                r -> fuze(store.events.unsubscribe(r.me, r.p("channelId"), r.q("path"))));
        on("GET", channel + "/events", Auth.USER, r -> {
            String after = r.q("after");
            return fuze(store.events.fetch(r.me, r.p("channelId"), after == null || after.isEmpty() ? 0 : Long.parseLong(after)));
        });
    }
}
