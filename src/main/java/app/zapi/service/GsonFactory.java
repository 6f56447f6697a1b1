/*
 * Builds and caches the Gson instances used across the app's JSON handling, each carrying the same
 * custom enum, serializer and deserializer adapters. buildGson assembles one configuration, and
 * the two lazy getters each call it on first use and keep the result in a static field: one
 * variant omits null fields and the other writes them. The deprecated static getGson methods
 * return those cached instances directly. createClient wraps the chosen instance in a
 * JsonConverter, so every converter shares the same Gson.
 */
package app.zapi.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvonex.core.alexa.model.zapi.CallsignMapping;
import com.lanvonex.core.model.AdStyle;
import com.lanvonex.core.model.Availability;
import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.CreditsInfo;
import com.lanvonex.core.model.CreditsInfoJson;
import com.lanvonex.core.model.ElementType;
import com.lanvonex.core.model.Gender;
import com.lanvonex.core.model.PageStyle;
import com.lanvonex.core.model.QualityLevel;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.TargetInfo;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.model.VodSubscriptionResponse;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.search.results.external.ExternalSearchResult;
import com.lanvonex.core.service.GsonEnumFactory;
import com.lanvonex.core.service.JsonConverter;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.response.VodResult;
import com.lanvonex.lpvr.localrecording.model.RecorderStatus;

public class GsonFactory {
    /**
     * Both fields stay null until the matching getter first runs; after that the same object is
     * returned for the rest of the process.
     */
    private static Gson gsonDefault;
    private static Gson gsonWithNulls;

    /**
     * Each call creates a fresh Gson. includeNulls switches on serializeNulls, so null fields are
     * written as JSON null instead of being left out; every other setting is identical in both
     * variants.
     */
    private static Gson buildGson(boolean includeNulls) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (includeNulls) {
            gsonBuilder.serializeNulls();
        }
        // Factories are asked about every type Gson resolves and may decline it, unlike
        // registerTypeAdapter below, which binds an adapter to exactly one class.
        gsonBuilder.registerTypeAdapterFactory(new GsonEnumFactory());
        gsonBuilder.registerTypeAdapterFactory(WatchIntentParams.Companion.typeAdapter());
        // The adapters registered in this block only control reading. Classes that appear here but
        // not in the serializer block keep Gson's default handling when written.
        gsonBuilder.registerTypeAdapter(StreamType.class, new StreamType.Deserializer());
        gsonBuilder.registerTypeAdapter(Availability.class, new Availability.Deserializer());
        gsonBuilder.registerTypeAdapter(QualityLevel.class, new QualityLevel.Deserializer());
        gsonBuilder.registerTypeAdapter(Gender.class, new Gender.Deserializer());
        gsonBuilder.registerTypeAdapter(Shop.class, new Shop.Deserializer());
        gsonBuilder.registerTypeAdapter(Bitrate.class, new Bitrate.Deserializer());
        gsonBuilder.registerTypeAdapter(TargetInfo.class, new TargetInfo.Deserializer());
        gsonBuilder.registerTypeAdapter(Teaser.class, new Teaser.Deserializer());
        gsonBuilder.registerTypeAdapter(RecorderStatus.class, new RecorderStatus.Deserializer());
        gsonBuilder.registerTypeAdapter(AdResponse.class, new AdResponse.Deserializer());
        gsonBuilder.registerTypeAdapter(CreditsInfo.class, new CreditsInfo.Deserializer());
        gsonBuilder.registerTypeAdapter(CreditsInfoJson.class, new CreditsInfoJson.Deserializer());
        gsonBuilder.registerTypeAdapter(AdStyle.class, new AdStyle.Deserializer());
        gsonBuilder.registerTypeAdapter(VodResult.class, new VodResult.Deserializer());
        gsonBuilder.registerTypeAdapter(VodSubscriptionResponse.class, new VodSubscriptionResponse.Deserializer());
        gsonBuilder.registerTypeAdapter(PageStyle.class, new PageStyle.Deserializer());
        gsonBuilder.registerTypeAdapter(CallsignMapping.class, new CallsignMapping.Deserializer());
        gsonBuilder.registerTypeAdapter(ExternalSearchResult.class, new ExternalSearchResult.Deserializer());

        // Gson keeps both registrations for a class listed in this block and the one above.
        // Reading uses its Deserializer and writing uses its Serializer; the later call does not
        // replace the earlier one.
        gsonBuilder.registerTypeAdapter(StreamType.class, new StreamType.Serializer());
        gsonBuilder.registerTypeAdapter(Availability.class, new Availability.Serializer());
        gsonBuilder.registerTypeAdapter(QualityLevel.class, new QualityLevel.Serializer());
        gsonBuilder.registerTypeAdapter(Gender.class, new Gender.Serializer());
        gsonBuilder.registerTypeAdapter(Shop.class, new Shop.Serializer());
        gsonBuilder.registerTypeAdapter(Bitrate.class, new Bitrate.Serializer());
        gsonBuilder.registerTypeAdapter(RecorderStatus.class, new RecorderStatus.Serializer());
        gsonBuilder.registerTypeAdapter(CreditsInfo.class, new CreditsInfo.Serializer());
        gsonBuilder.registerTypeAdapter(CreditsInfoJson.class, new CreditsInfoJson.Serializer());
        gsonBuilder.registerTypeAdapter(AdStyle.class, new AdStyle.Serializer());
        gsonBuilder.registerTypeAdapter(PageStyle.class, new PageStyle.Serializer());
        gsonBuilder.registerTypeAdapter(CallsignMapping.class, new CallsignMapping.Serializer());

        gsonBuilder.registerTypeAdapter(ElementType.class, new ElementType.Companion.Serializer());
        gsonBuilder.registerTypeAdapter(TeasableType.class, new TeasableType.TypeAdapter());

        // Maps whose keys are objects are written as arrays of [key, value] pairs instead of
        // through each key's toString, so such maps can be read back with the same adapters.
        gsonBuilder.enableComplexMapKeySerialization();

        return gsonBuilder.create();
    }

    /**
     * Builds the null-omitting variant on first use and reuses it afterwards.
     */
    private static Gson getDefaultGson() {
        if (gsonDefault == null) {
            gsonDefault = buildGson(false);
        }
        return gsonDefault;
    }

    /**
     * Same lazy pattern for the null-writing variant, built by its own buildGson call.
     */
    private static Gson getGsonWithNulls() {
        if (gsonWithNulls == null) {
            gsonWithNulls = buildGson(true);
        }
        return gsonWithNulls;
    }

    @Deprecated
    public static Gson getGson() {
        return getGson(false);
    }

    @Deprecated
    public static Gson getGson(boolean serializeNulls) {
        // true selects the null-writing instance and false the default one; both return the cached
        // object rather than a new build.
        return serializeNulls ? getGsonWithNulls() : getDefaultGson();
    }

    /**
     * Equivalent to createClient(false): the converter wraps the instance that omits null fields.
     */
    public JsonConverter createClient() {
        return new JsonConverter(getGson(false));
    }

    public JsonConverter createClient(boolean serializeNulls) {
        return new JsonConverter(getGson(serializeNulls));
    }
}
