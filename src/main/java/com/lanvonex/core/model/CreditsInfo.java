/*
 * Keeps credits as a map from string keys to string lists, with Gson adapters that turn it into a
 * JSON object and back through the Gson instance from GsonFactory. Being Serializable, the map and
 * its lists also travel through Java serialization.
 */
package com.lanvonex.core.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.zapi.service.GsonFactory;

public class CreditsInfo implements Serializable {
    private final Map<String, List<String>> credits = new HashMap<>();

    /**
     * Copies each entry into this instance's own HashMap, so later changes to the passed map's
     * keys do not show here, but the lists themselves stay shared; a null map throws
     * NullPointerException.
     */
    public CreditsInfo(Map<String, List<String>> map) {
        for (String key : map.keySet()) {
            credits.put(key, map.get(key));
        }
    }

    public Map<String, List<String>> getMap() {
        return credits;
    }

    /**
     * Counts as empty unless some key has a non-null, non-empty list; for example {"a": [], "b":
     * null} is empty while {"a": ["x"]} is not.
     */
    public boolean isEmpty() {
        if (credits == null || credits.isEmpty()) {
            return true;
        }
        for (String key : credits.keySet()) {
            if (credits.get(key) != null && !credits.get(key).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public static class Serializer implements JsonSerializer<CreditsInfo> {
        @Override
        public JsonElement serialize(CreditsInfo creditsInfo, Type type, JsonSerializationContext context) {
            Gson gson = GsonFactory.getGson();
            Type stringListMap = new TypeToken<Map<String, List<String>>>() {
            }.getType();
            // Writes the map to a JSON string with the typed token, then parses that string back
            // into a JsonObject.
            return new JsonParser().parse(gson.toJson(creditsInfo.getMap(), stringListMap)).getAsJsonObject();
        }
    }

    public static class Deserializer implements JsonDeserializer<CreditsInfo> {
        @Override
        public CreditsInfo deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            if (json == null || json.isJsonNull() || json.getAsJsonObject() == null || json.getAsJsonObject().isJsonNull()) {
                return null;
            }
            Gson gson = GsonFactory.getGson();
            Type stringListMap = new TypeToken<Map<String, List<String>>>() {
            }.getType();
            Map<String, List<String>> output = gson.fromJson(json, stringListMap);
            return new CreditsInfo(output);
        }
    }

}
