/*
 * Maps video quality levels to and from their lowercase wire strings. The nested Gson adapters
 * write that string and read it back through find, so any unrecognised value becomes UNKNOWN
 * instead of raising a parse error.
 */
package com.lanvonex.core.model;

import androidx.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public enum QualityLevel {
    HD("hd"),
    SD("sd"),
    UHD("uhd"),
    UNKNOWN("unknown");

    @NonNull
    public final String serialized;

    QualityLevel(@NonNull String serialized) {
        this.serialized = serialized;
    }

    /**
     * Exact, case-sensitive match over every constant, UNKNOWN included; e.g. "HD" does not equal
     * "hd", so it yields UNKNOWN.
     */
    public static QualityLevel find(@NonNull String serialized) {
        for (QualityLevel level : QualityLevel.values()) {
            if (level.serialized.equals(serialized)) {
                return level;
            }
        }
        return UNKNOWN;
    }

    public static class Serializer implements JsonSerializer<QualityLevel> {
        @Override
        public JsonElement serialize(QualityLevel src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.serialized);
        }
    }

    public static class Deserializer implements JsonDeserializer<QualityLevel> {
        @Override
        public QualityLevel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Delegates to find, so "uhd" yields UHD and any other text yields UNKNOWN.
            return find(json.getAsString());
        }
    }

}
