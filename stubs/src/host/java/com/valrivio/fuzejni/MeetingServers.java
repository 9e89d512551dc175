package com.valrivio.fuzejni;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrivio.fuzemeeting.jni.application.IApplication;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The meetings servers as the stand-in of the native library reaches them (see FuzeJni), for the
 * meeting stand-ins and the application's problem report. On the development environment (setServerEnvironment with Dev) they are the
 * back-end stand-in on this machine, at the dev scope's port, asked over HTTP with the signed-in
 * user's warden token (none for a guest). Requests whose reply a stand-in waits for are made where
 * it calls them; those it only sends go one after another on a worker thread of their own. On any
 * other environment there is no server this host may reach: reachable() is false and a meeting
 * stays to itself.
 */
final class MeetingServers {

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "FuzeJni-meetings");
        thread.setDaemon(true);
        return thread;
    });

    private MeetingServers() {
    }

    static boolean reachable() {
        return ShadowApplication.getServerEnvironment() == IApplication.ServerEnvironments.ServerEnvironmentDev.swigValue();
    }

    /** A string member of a reply, or fallback when it has none. */
    static String str(JsonObject o, String key, String fallback) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : fallback;
    }

    /** A value as one segment of a path. */
    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a request (form fields, or none) and forgets the reply; nothing goes out when no server is reachable. */
    static void send(String method, String path, Map<String, String> form) {
        if (reachable()) {
            worker.execute(() -> call(method, path, form));
        }
    }

    /** One request on the calling thread: the reply's JSON object, or null when the server refused it or could not be reached. */
    static JsonObject call(String method, String path, Map<String, String> form) {
        try {
            String body = null;
            if (form != null || "POST".equals(method)) {
                StringBuilder fields = new StringBuilder();
                for (Map.Entry<String, String> field : form == null ? java.util.Collections.<String, String>emptyMap().entrySet() : form.entrySet()) {
                    fields.append(fields.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
                }
                body = fields.toString();
            }
            FuzeJni.Reply reply = FuzeJni.exchange(method, path, FuzeJni.get(FuzeJni.APPLICATION, "wardenToken", ""),
                    "application/x-www-form-urlencoded", body, 0);
            JsonElement json = JsonParser.parseString(reply.text());
            return reply.code() < 400 && json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
