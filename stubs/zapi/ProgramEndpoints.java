// The local stand-in for the zapi backend: the program details (power_details) and the channel details the app asks for beside the power guide.
package zapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

/** PowerGuideService.getPowerDetails and ZapiApi.getChannelDetailsV4, from data.json's programs and channels. */
final class ProgramEndpoints {
    private final ZapiData data;
    private final ZapiState state;

    ProgramEndpoints(ZapiData data, ZapiState state) {
        this.data = data;
        this.state = state;
    }

    void register(ZapiRouter router) {
        router.route("GET", "/zapi/v2/cached/program/power_details/{pgHash}", this::powerDetails);
        router.route("GET", "/zapi/v4/cached/channel_details/{pgHash}/{cid}", this::channelDetails);
    }

    /** The programs of the comma-separated program_ids, in that order, timed around the clock; ids data.json lacks are left out. */
    private void powerDetails(ZapiExchange call) throws IOException {
        requirePowerGuide(call);
        String ids = call.query("program_ids");
        if (ids == null || ids.isBlank()) {
            throw new ZapiError(400, ZapiError.INVALID_FIELD, null);
        }
        JsonArray programs = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject program = data.program(Long.parseLong(id.trim()));
            if (program != null) {
                programs.add(program);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("programs", programs);
        call.answer(200, ChannelEndpoints.success(answer));
    }

    /** ChannelDetailsResponseV4: the channel's cid and whether it is a 12+ channel; an unknown channel is not found. */
    private void channelDetails(ZapiExchange call) throws IOException {
        requirePowerGuide(call);
        JsonObject channel = data.channel(call.param("cid"));
        if (channel == null) {
            throw new ZapiError(404, -1, null);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("cid", channel.get("cid").getAsString());
        answer.addProperty("is_gt12bv", channel.get("is_gt12bv").getAsBoolean());
        answer.add("marker_handling", new JsonObject());
        call.answer(200, ChannelEndpoints.success(answer));
    }

    private void requirePowerGuide(ZapiExchange call) {
        state.requireSession(call);
        if (!data.sessionDefaults().get("power_guide_hash").getAsString().equals(call.param("pgHash"))) {
            throw new ZapiError(404, -1, null);
        }
    }
}
