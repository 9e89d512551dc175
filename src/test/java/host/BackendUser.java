package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrivio.fuzeapp.config.FuzeScopeDev;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Another configured user's client, as a test drives it: it signs in at the back-end stand-in's
 * warden with the app's key, then calls the services on the DEV scope's address with its token, as
 * that user's own app would (e.g. bob posting a message that the signed-in user then receives).
 */
public final class BackendUser {

    private final String token;

    private BackendUser(String token) {
        this.token = token;
    }

    /** Signs in with the basic option offered to the user. */
    public static BackendUser signIn(String user, String password) throws IOException {
        String key = new FuzeScopeDev().getWardenKeyValue();
        JsonObject options = call("GET", "warden/users/" + user + "/auth/options", key, null).getAsJsonObject();
        long option = options.getAsJsonArray("options").get(0).getAsJsonObject().get("optionId").getAsLong();
        JsonObject body = new JsonObject();
        body.addProperty("password", password);
        JsonObject grant = call("POST", "warden/users/" + user + "/auth/options/" + option, key, body).getAsJsonObject();
        return new BackendUser(grant.getAsJsonObject("grant").get("token").getAsString());
    }

    /** A request to a service path ("chat/conversations"...) with a JSON body or none; the reply's data. */
    public JsonElement send(String method, String path, String json) throws IOException {
        return call(method, path, token, json == null ? null : JsonParser.parseString(json).getAsJsonObject());
    }

    /** A request with a form-encoded body ("subject=Design+review"), as the meetings services take it; the reply's data. */
    public JsonElement sendForm(String method, String path, String form) throws IOException {
        return call(method, path, token, form.getBytes(StandardCharsets.UTF_8), "application/x-www-form-urlencoded");
    }

    /** A file's bytes put to an upload path the content service handed out; the reply's data. */
    public JsonElement put(String path, byte[] data) throws IOException {
        return call("PUT", path, token, data, "application/octet-stream");
    }

    private static JsonElement call(String method, String path, String token, JsonObject body) throws IOException {
        return call(method, path, token, body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static JsonElement call(String method, String path, String token, byte[] body, String type) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + FuzeScopeDev.HOST + ":" + FuzeScopeDev.port + "/" + path)
                .openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        int code = c.getResponseCode();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in != null) {
                in.transferTo(bytes);
            }
        }
        String text = bytes.toString(StandardCharsets.UTF_8.name());
        if (code != 200) {
            throw new IOException(method + " " + path + ": " + code + " " + text);
        }
        JsonObject reply = JsonParser.parseString(text).getAsJsonObject();
        // The meetings content service answers some calls without the data envelope.
        return reply.has("data") ? reply.get("data") : reply;
    }
}
