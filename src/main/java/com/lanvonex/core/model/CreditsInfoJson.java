/*
 * Keeps a credits JSON object as its raw text, so it can be compared, parcelled and written back
 * without a fixed Java shape. The Deserializer stores the compact text of any JSON object, the
 * Serializer parses that text back into an object, and equals and hashCode look only at that text.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import util.StringUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Objects;

@SuppressWarnings("PMD.MissingStaticMethodInNonInstantiatableClass")
public class CreditsInfoJson implements Parcelable {

    public final String json;

    public CreditsInfoJson(String json) {
        this.json = json;
    }

    @Override
    public boolean equals(Object oArgument) {
        if (this == oArgument) return true;
        if (oArgument == null || getClass() != oArgument.getClass()) return false;
        CreditsInfoJson that = (CreditsInfoJson) oArgument;
        // Equality is textual: {"a":1} and { "a": 1 } differ here unless both came through the
        // Deserializer, which stores the compact form from toString.
        return Objects.equals(this.json, that.json);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.json);
    }

    public static class Serializer implements JsonSerializer<CreditsInfoJson> {
        @Override
        public JsonElement serialize(CreditsInfoJson creditsInfo, Type type, JsonSerializationContext context) {
            JsonParser parser = new JsonParser();

            // Text that StringUtils.isEmpty accepts is written as null; any other text must parse
            // as a JSON object, or getAsJsonObject throws.
            if (!StringUtils.isEmpty(creditsInfo.json)) {
                return parser.parse(creditsInfo.json).getAsJsonObject();
            }
            return null;
        }
    }

    public static class Deserializer implements JsonDeserializer<CreditsInfoJson> {
        @Override
        public CreditsInfoJson deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            // Null, JSON null and non-object elements such as arrays or plain strings all yield a
            // null field instead of an exception.
            if (json == null || json.isJsonNull() || !json.isJsonObject() || json.getAsJsonObject().isJsonNull() || TextUtils.isEmpty(json.getAsJsonObject().toString())) {
                return null;
            }
            return new CreditsInfoJson(json.getAsJsonObject().toString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object travels as one string, read back by the Parcel constructor.
        dest.writeString(this.json);
    }

    protected CreditsInfoJson(Parcel in) {
        this.json = in.readString();
    }

    public static final Parcelable.Creator<CreditsInfoJson> CREATOR = new Parcelable.Creator<CreditsInfoJson>() {
        @Override
        public CreditsInfoJson createFromParcel(Parcel source) {
            return new CreditsInfoJson(source);
        }

        @Override
        public CreditsInfoJson[] newArray(int size) {
            return new CreditsInfoJson[size];
        }
    };
}
