/*
 * Thin wrapper that hands JSON parsing and serialization to the Gson instance it is given, so
 * callers share whatever adapters that instance was built with.
 */
package com.lanvonex.core.service;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonConverter {

    private final Gson gson;

    public JsonConverter(Gson gson) {
        this.gson = gson;
    }

    public <T> T fromJson(String result, Class<T> classOfT) throws JsonSyntaxException {
        return gson.fromJson(result, classOfT);
    }

    public String toJson(Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }

}
