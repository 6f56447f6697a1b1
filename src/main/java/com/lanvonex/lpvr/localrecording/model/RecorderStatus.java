/*
 * Recorder states that Gson exchanges as lower-case strings. Each constant keeps its wire string
 * in serialized. fromSerialized maps a string back to a constant by linear search. Serializer and
 * Deserializer are Gson adapters that write and read that string instead of the constant's name.
 * The parcel code elsewhere stores the ordinal, so the declaration order also matters.
 */
package com.lanvonex.lpvr.localrecording.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public enum RecorderStatus {
    /**
     * Serialized to 'offline'
     */
    OFFLINE("offline"),
    /**
     * Serialized to 'stale'
     */
    STALE("stale"),
    /**
     * Serialized to 'full'
     */
    FULL("full"),
    /**
     * Serialized to 'overscheduled'
     */
    OVERSCHEDULED("overscheduled"),
    /**
     * Serialized to 'ready'
     */
    READY("ready");


    /**
     * Wire value used in JSON. It is separate from name(), which is upper-case.
     */
    public final String serialized;

    RecorderStatus(final String serialized) {
        this.serialized = serialized;
    }

    /**
     * Compares the input with each constant's string, case-sensitively and in declaration order.
     * Example: "ready" returns READY, but "READY" matches nothing.
     */
    public static RecorderStatus fromSerialized(final String serialized) {
        for (final RecorderStatus status : values()) {
            if (status.serialized.equals(serialized)) {
                return status;
            }
        }

        // Unknown input and null input both end here, so callers receive null rather than an
        // exception.
        return null;
    }

    public static class Serializer implements JsonSerializer<RecorderStatus> {
        @Override
        public JsonElement serialize(final RecorderStatus status, final Type typeOfSrc, final JsonSerializationContext context) {

            // Emits only the wire string, for example FULL becomes "full".
            return new JsonPrimitive(status.serialized);
        }
    }

    public static class Deserializer implements JsonDeserializer<RecorderStatus> {
        @Override
        public RecorderStatus deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {

            // An unknown string such as "busy" deserializes to null instead of failing the parse.
            return RecorderStatus.fromSerialized(json.getAsString());
        }
    }

}
