/*
 * Maps each bitrate choice to the lowercase string used in JSON and to a string resource for its
 * menu label. Gson uses the nested Serializer and Deserializer to write and read only that string,
 * so the enum constant name never reaches JSON.
 */
package com.lanvonex.core.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import mg.telma.tvplay.R;

public enum Bitrate {
    LOW("low", R.string.menu_item_low),
    HIGH("high", R.string.menu_item_high);

    public final String serialized;
    public final int resIdLabel;

    Bitrate(String serialized, int resIdLabel) {
        this.serialized = serialized;
        this.resIdLabel = resIdLabel;
    }

    /**
     * Linear scan with a case-sensitive equals: "high" gives HIGH, while "HIGH", an unknown string
     * or null all give null.
     */
    public static Bitrate find(String serialized) {
        for (Bitrate value : Bitrate.values()) {
            if (value.serialized.equals(serialized)) {
                return value;
            }
        }
        return null;
    }

    public static class Serializer implements JsonSerializer<Bitrate> {
        @Override
        public JsonElement serialize(Bitrate value, Type type, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(value.serialized);
        }
    }

    public static class Deserializer implements JsonDeserializer<Bitrate> {
        @Override
        public Bitrate deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // An unrecognised value becomes a null field rather than a parse error.
            return Bitrate.find(json.getAsString());
        }
    }
}
