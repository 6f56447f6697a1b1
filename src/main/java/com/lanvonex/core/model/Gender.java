/*
 * Maps each gender option to the lowercase string used in JSON and to a string resource for its
 * registration label, with nested Gson adapters that write and read only that string.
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

public enum Gender {
    FEMALE("female", R.string.register_gender_female),
    MALE("male", R.string.register_gender_male);

    public final String serialized;
    public final int resIdLabel;

    Gender(String serialized, int resIdLabel) {
        this.serialized = serialized;
        this.resIdLabel = resIdLabel;
    }

    /**
     * Case-sensitive linear scan: "female" gives FEMALE, while "Female", an unknown value or null
     * all give null.
     */
    public static Gender find(String serialized) {
        for (Gender value : Gender.values()) {
            if (value.serialized.equals(serialized)) {
                return value;
            }
        }
        return null;
    }

    public static class Serializer implements JsonSerializer<Gender> {
        @Override
        public JsonElement serialize(Gender value, Type type, JsonSerializationContext jsonSerializationContext) {
            // Writes the lowercase serialized value, such as "male", not the constant name MALE.
            return new JsonPrimitive(value.serialized);
        }
    }

    public static class Deserializer implements JsonDeserializer<Gender> {
        @Override
        public Gender deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // An unrecognised string becomes a null field, not a parse error.
            return Gender.find(json.getAsString());
        }
    }
}
