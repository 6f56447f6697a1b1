/*
 * Holds an ad request read from JSON: an ad unit path, targeting data and one or more width-height
 * pairs. The nested Deserializer builds instances from a JSON object. It accepts the "size" key
 * either as a single pair or as an array of pairs, and stores both forms as a list of two-element
 * lists. getAdSizes then turns each stored pair into a Google Mobile Ads AdSize, keeping the list
 * order.
 */
package com.lanvonex.core.service.response;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.TargetInfo;
import com.lanvonex.network_util.response.ZapiResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdSize;

public class AdResponse extends ZapiResponse implements Serializable {

    @SuppressWarnings("unused")
    @SerializedName("adUnitPath")
    private String adUnitId;

    /**
     * Each inner list holds a width at index 0 and a height at index 1; getAdSizes reads only
     * those two positions.
     */
    @SuppressWarnings("unused")
    @SerializedName("size")
    private List<List<Integer>> sizesList;

    @SuppressWarnings("unused")
    @SerializedName("targeting")
    private TargetInfo targetInfo;

    public AdResponse(String id, TargetInfo targetInfo, List<List<Integer>> sizesList) {
        this.adUnitId = id;
        this.targetInfo = targetInfo;
        this.sizesList = sizesList;
    }

    /**
     * Builds one AdSize per stored pair, in order. For example, [[300,250],[320,50]] gives 300x250
     * and then 320x50.
     */
    public AdSize[] getAdSizes() {
        int size = sizesList.size();
        AdSize[] adSizes = new AdSize[size];
        for (int i = 0; i < size; i++) {
            adSizes[i] = new AdSize(sizesList.get(i).get(0), sizesList.get(i).get(1));
        }

        return adSizes;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public List<List<Integer>> getSizesList() {
        return sizesList;
    }

    public TargetInfo getTargetInfo() {
        return targetInfo;
    }

    /**
     * Registered with Gson to read the ad JSON. Returns null when the element is missing, JSON
     * null, or not an object.
     */
    public static class Deserializer implements JsonDeserializer<AdResponse> {
        @Override
        public AdResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json != null && !json.isJsonNull() && json.isJsonObject()) {
                JsonObject jsonObject = (JsonObject) json;
                // targeting and adUnitPath are handed to the context, so they follow whatever Gson
                // rules apply to TargetInfo and String.
                TargetInfo targetInfo = context.deserialize(jsonObject.get("targeting"), TargetInfo.class);
                String id = context.deserialize(jsonObject.get("adUnitPath"), String.class);

                List<List<Integer>> sizes = new ArrayList<>();
                JsonArray sizeArray = jsonObject.getAsJsonArray("size");
                // The first element decides the shape. If it is an array, "size" is read as a list
                // of pairs such as [[300,250],[728,90]]; otherwise it is one flat pair such as
                // [300,250].
                JsonElement firstElement = sizeArray.get(0);
                if (firstElement.isJsonArray()) {
                    for (int i = 0; i < sizeArray.size(); i++) {
                        JsonArray jsonArray = sizeArray.get(i).getAsJsonArray();
                        List<Integer> size = new ArrayList<>();
                        // Only the first two numbers of each pair are kept; any further entries
                        // are ignored.
                        size.add(jsonArray.get(0).getAsInt());
                        size.add(jsonArray.get(1).getAsInt());
                        sizes.add(size);
                    }
                } else {
                    // A flat pair becomes a one-entry list, so callers see the same nested shape
                    // either way.
                    List<Integer> size = new ArrayList<>();
                    size.add(sizeArray.get(0).getAsInt());
                    size.add(sizeArray.get(1).getAsInt());
                    sizes.add(size);
                }
                return new AdResponse(id, targetInfo, sizes);
            }
            return null;
        }
    }
}
