package com.valrivio.fuzeapp.call;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import host.BackendUser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Another configured user's phone on the back-end stand-in's phone system, as a test drives it: the
 * user's client (BackendUser) places, answers and ends calls under /pbx/, as the app layer of that
 * user's device would, and reads the user's calls as synapse lists them.
 */
public final class DeskPhone {

    private final BackendUser user;

    private DeskPhone(BackendUser user) {
        this.user = user;
    }

    public static DeskPhone of(String user, String password) throws IOException {
        return new DeskPhone(BackendUser.signIn(user, password));
    }

    /** Dials number (an extension, a number or a queue's name); returns the call as the phone system answers. */
    public JsonObject dial(String number) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("to", number);
        return user.send("POST", "pbx/calls", body.toString()).getAsJsonObject();
    }

    /** answer, decline, hold, unhold or end the call with the given id. */
    public JsonObject act(String callId, String action) throws IOException {
        return user.send("POST", "pbx/calls/" + callId + "/" + action, "{}").getAsJsonObject();
    }

    /** A GET as this user, e.g. "synapse/users/me/calls"; returns the reply's data. */
    public JsonElement get(String path) throws IOException {
        return user.send("GET", path, null);
    }

    /** This user's live calls (ringing or connected) as synapse lists them: the attributes of each. */
    public List<JsonObject> calls() {
        List<JsonObject> calls = new ArrayList<>();
        try {
            for (JsonElement call : get("synapse/users/me/calls").getAsJsonArray()) {
                calls.add(call.getAsJsonObject().getAsJsonObject("attributes"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return calls;
    }
}
