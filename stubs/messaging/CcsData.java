// The local stand-in for the in-app messaging host: the data of its data file (base URL, token, topics, messages).
package ccs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Read-only view of stubs/messaging/data.json; every getter hands out a copy the caller may change. */
public final class CcsData {
    private final JsonObject root;

    private CcsData(JsonObject root) {
        this.root = root;
    }

    /** Reads the file leniently (its first line is a comment). */
    static CcsData load(Path file) {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new CcsData(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("messaging stand-in: cannot read " + file, e);
        }
    }

    /** The base URL zapi's ccs_info gives for this host. */
    public String baseUrl() {
        return root.get("base_url").getAsString();
    }

    /** The token zapi's ccs_info gives; calls carry it as "Authorization: Bearer <token>". */
    public String token() {
        return root.get("token").getAsString();
    }

    /** The topics (MessageDetails: code, name, body, subscribed by default, manda). */
    public JsonArray topics() {
        return root.getAsJsonArray("topics").deepCopy();
    }

    /** The topic with this code, null if none has it. */
    public JsonObject topic(String code) {
        return find(topics(), code);
    }

    /** The messages in the order they are offered, each with its topic and the fields InAppMessagesResponse reads. */
    public JsonArray messages() {
        return root.getAsJsonArray("messages").deepCopy();
    }

    public JsonObject message(String code) {
        return find(messages(), code);
    }

    private static JsonObject find(JsonArray items, String code) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("code").getAsString().equals(code)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
