package com.valrivio.fuzeapp.call;

import com.valrivio.fuzeapp.FuzeScope;
import com.valrivio.fuzeapp.config.FuzeScopeDev;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Another configured user's phone on the back-end stand-in's phone system, as a test drives it: it
 * signs in at warden as that user and places, answers and ends calls under /pbx/, as the app layer
 * of that user's device would.
 */
public final class DeskPhone {

    private final String token;

    private DeskPhone(String token) {
        this.token = token;
    }

    public static DeskPhone of(String user, String password) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("password", password);
        JsonObject grant = send("POST", "warden/users/" + user + "/auth/options/1", body, FuzeScope.WARDEN_KEY_VALUE);
        return new DeskPhone(grant.getAsJsonObject("grant").get("token").getAsString());
    }

    /** Dials number (an extension, a number or a queue's name); returns the call as the phone system answers. */
    public JsonObject dial(String number) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("to", number);
        return send("POST", "pbx/calls", body, token);
    }

    /** answer, decline, hold, unhold or end the call with the given id. */
    public JsonObject act(String callId, String action) throws IOException {
        return send("POST", "pbx/calls/" + callId + "/" + action, new JsonObject(), token);
    }

    /** A GET as this user, e.g. "synapse/users/me/calls"; returns the reply's data. */
    public JsonElement get(String path) throws IOException {
        return request("GET", path, null, token);
    }

    private static JsonObject send(String method, String path, JsonObject body, String token) throws IOException {
        return request(method, path, body, token).getAsJsonObject();
    }

    /** The data of the reply (the app's envelope). */
    private static JsonElement request(String method, String path, JsonObject body, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + FuzeScopeDev.HOST + ":" + FuzeScopeDev.port + "/" + path)
                .openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() / 100 != 2) {
            throw new IOException(method + " " + path + ": HTTP " + c.getResponseCode());
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }
}
