package com.valrivio.fuzejni;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrivio.fuzeapp.config.FuzeScopeDev;
import com.valrivio.fuzemeeting.jni.application.IApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The meetings servers as the stand-in of the native library reaches them (see FuzeJni), for the
 * meeting stand-ins. On the development environment (setServerEnvironment with Dev) they are the
 * back-end stand-in on this machine, at the dev scope's port, asked over HTTP with the signed-in
 * user's warden token, one request after another on a worker thread of their own, as the library
 * does its network work off the main thread. On any other environment there is no server this host
 * may reach: reachable() is false and a meeting stays to itself.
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

    /** Runs task on the worker thread after the requests sent before it. */
    static void later(Runnable task) {
        worker.execute(task);
    }

    /** Sends a request (form fields, or none) and forgets the reply; nothing goes out when no server is reachable. */
    static void send(String method, String path, Map<String, String> form) {
        if (reachable()) {
            later(() -> call(method, path, form));
        }
    }

    /** Sends a request and hands its reply (null when refused or unreachable) to then on the main thread. */
    static void send(String method, String path, Map<String, String> form, Consumer<JsonObject> then) {
        later(() -> {
            JsonObject reply = reachable() ? call(method, path, form) : null;
            FuzeJni.post(() -> then.accept(reply));
        });
    }

    /** One request on the calling thread: the reply's JSON object, or null when the server refused it or could not be reached. */
    static JsonObject call(String method, String path, Map<String, String> form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + FuzeScopeDev.HOST + ":" + FuzeScopeDev.port + path)
                    .openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Authorization", "Bearer " + FuzeJni.get(FuzeJni.APPLICATION, "wardenToken", ""));
            if (form != null || "POST".equals(method)) {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> field : form == null ? java.util.Collections.<String, String>emptyMap().entrySet() : form.entrySet()) {
                    body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
                }
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                JsonElement reply = JsonParser.parseString(bytes.toString("UTF-8"));
                return code < 400 && reply.isJsonObject() ? reply.getAsJsonObject() : null;
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
