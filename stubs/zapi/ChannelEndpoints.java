// The local stand-in for the zapi backend: the channel endpoints (channel list, favourites, power guide).
package zapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/** ZapiApi.getChannels and getFavorites, ZapiClient.updateFavorites and PowerGuideService.getPowerGuide, from data.json and the state. */
final class ChannelEndpoints {
    private final ZapiData data;
    private final ZapiState state;

    ChannelEndpoints(ZapiData data, ZapiState state) {
        this.data = data;
        this.state = state;
    }

    void register(ZapiRouter router) {
        router.route("GET", "/zapi/v2/cached/channels/{pgHash}", this::channels);
        router.route("GET", "/zapi/channels/favorites", this::favorites);
        router.route("POST", "/zapi/channels/favorites/update", this::updateFavorites);
        router.route("GET", "/zapi/v2/cached/program/power_guide/{pgHash}", this::powerGuide);
    }

    /** The channel groups of data.json, for the session's power guide hash only. */
    private void channels(ZapiExchange call) throws IOException {
        requirePowerGuide(call);
        call.answer(200, success(data.channels()));
    }

    /** The account's favourite channel ids, in their order; a session that is not logged in has none to ask for. */
    private void favorites(ZapiExchange call) throws IOException {
        state.requireLogin(call);
        JsonObject body = new JsonObject();
        JsonArray favorites = new JsonArray();
        state.favorites().forEach(favorites::add);
        body.add("favorites", favorites);
        call.answer(200, success(body));
    }

    /** Replaces the favourites with the comma-separated cids, keeping only channels of data.json. */
    private void updateFavorites(ZapiExchange call) throws IOException {
        state.requireLogin(call);
        String cids = call.field("cids");
        List<String> favorites = cids == null || cids.isBlank() ? List.of() : Arrays.asList(cids.split(","));
        for (String cid : favorites) {
            if (!data.isChannel(cid)) {
                throw new ZapiError(400, ZapiError.INVALID_FIELD, null);
            }
        }
        state.setFavorites(favorites);
        call.answer(200, success(new JsonObject()));
    }

    /** Each channel's programs that overlap [start, end), timed around the stand-in's clock. */
    private void powerGuide(ZapiExchange call) throws IOException {
        requirePowerGuide(call);
        long start = Long.parseLong(call.query("start"));
        long end = Long.parseLong(call.query("end"));
        JsonObject guide = data.programs();
        for (JsonElement channel : guide.getAsJsonArray("channels")) {
            JsonArray programs = channel.getAsJsonObject().getAsJsonArray("programs");
            JsonArray inWindow = new JsonArray();
            for (JsonElement program : programs) {
                JsonObject p = program.getAsJsonObject();
                if (p.get("s").getAsLong() < end && p.get("e").getAsLong() > start) {
                    inWindow.add(p);
                }
            }
            channel.getAsJsonObject().add("programs", inWindow);
        }
        call.answer(200, success(guide));
    }

    private void requirePowerGuide(ZapiExchange call) {
        state.requireSession(call);
        if (!data.sessionDefaults().get("power_guide_hash").getAsString().equals(call.param("pgHash"))) {
            throw new ZapiError(404, -1, null);
        }
    }

    static JsonObject success(JsonObject body) {
        body.addProperty("success", true);
        return body;
    }
}
