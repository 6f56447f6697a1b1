// The local stand-in for the zapi backend: the watch endpoints (live, replay, timeshift), language names, playback positions and the youth protection PIN.
package zapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;

/**
 * ZapiApi.watchLive, registerTimeshift, watchTimeshift and getLanguageNames, WatchReplayApi.fetchWatchReplay,
 * ProgressZapiInterface and AccountPinApi. A watch call answers the URL of a stream that StreamEndpoints serves;
 * a program that requires the youth protection PIN is served only with the account's PIN.
 */
final class WatchEndpoints {
    /** How far back a registered timeshift reaches, in seconds. */
    static final int TIMESHIFT_OFFSET = 3600;

    private final ZapiData data;
    private final ZapiState state;

    WatchEndpoints(ZapiData data, ZapiState state) {
        this.data = data;
        this.state = state;
    }

    void register(ZapiRouter router) {
        router.route("POST", "/zapi/watch/live/{cid}", this::watchLive);
        router.route("POST", "/zapi/v3/watch/replay/{cid}/{programId}", this::watchReplay);
        router.route("POST", "/zapi/watch/recording/{recordingId}", this::watchRecording);
        router.route("POST", "/zapi/timeshift/register/{cid}", this::registerTimeshift);
        router.route("POST", "/zapi/timeshift/watch/{cid}", this::watchTimeshift);
        router.route("GET", "/zapi/cached/language_names", call -> call.answer(200, data.languageNames()));
        router.route("GET", "/zapi/broadcast/status", this::broadcastStates);
        router.route("GET", "/zapi/broadcast/status/{showId}", this::broadcastState);
        router.route("POST", "/zapi/broadcast/status/update_position", this::updatePosition);
        router.route("POST", "/zapi/account/pin", this::checkPin);
    }

    /** The channel's stream now; its running program decides whether the PIN is asked for. */
    private void watchLive(ZapiExchange call) throws IOException {
        JsonObject channel = watchableChannel(call);
        JsonObject program = data.programAt(channel.get("cid").getAsString(), Instant.now().getEpochSecond());
        JsonObject body = watchAnswer(call, "live-" + channel.get("cid").getAsString(), program);
        boolean timeshift = channel.has("timeshift") && channel.get("timeshift").getAsBoolean();
        body.addProperty("register_timeshift_allowed", timeshift);
        body.addProperty("unregistered_timeshift", timeshift ? "available" : "unavailable");
        call.answer(200, ChannelEndpoints.success(body));
    }

    /** A program that has started, allows replay and lies in the account's replay window. */
    private void watchReplay(ZapiExchange call) throws IOException {
        JsonObject channel = watchableChannel(call);
        JsonObject program = data.program(Long.parseLong(call.param("programId")));
        long now = Instant.now().getEpochSecond();
        if (program == null || !program.get("cid").getAsString().equals(channel.get("cid").getAsString())) {
            throw new ZapiError(404, -1, null);
        }
        if (!program.get("r_e").getAsBoolean() || program.get("s").getAsLong() > now
                || program.get("e").getAsLong() < now - data.replayDays() * 86400L) {
            throw ZapiError.notAvailable();
        }
        call.answer(200, ChannelEndpoints.success(watchAnswer(call, "replay-" + program.get("id").getAsLong(), program)));
    }

    /** One of the account's recordings whose program has started. */
    private void watchRecording(ZapiExchange call) throws IOException {
        String login = state.requireLogin(call).login();
        JsonObject recording = state.recordings().find(login, Long.parseLong(call.param("recordingId")));
        if (recording == null) {
            throw new ZapiError(404, -1, null);
        }
        JsonObject program = data.program(recording.get("program_id").getAsLong());
        if (program.get("s").getAsLong() > Instant.now().getEpochSecond()) {
            throw ZapiError.notAvailable();
        }
        call.answer(200, ChannelEndpoints.success(watchAnswer(call, "recording-" + recording.get("id").getAsLong(), program)));
    }

    /** Timeshift on a channel that offers it: the stream may be paused and restarted within the allowed offset. */
    private void registerTimeshift(ZapiExchange call) throws IOException {
        JsonObject channel = timeshiftChannel(call);
        JsonObject body = new JsonObject();
        body.addProperty("registered_at", Instant.now().getEpochSecond());
        body.addProperty("allowed_offset", TIMESHIFT_OFFSET);
        body.addProperty("allowed_quality", channel.getAsJsonArray("qualities").get(0).getAsJsonObject().get("level").getAsString());
        body.addProperty("forward_seeking", true);
        state.addTimeshiftRegistration(channel.get("cid").getAsString());
        call.answer(200, ChannelEndpoints.success(body));
    }

    /** The channel's stream from resume_time seconds back. */
    private void watchTimeshift(ZapiExchange call) throws IOException {
        JsonObject channel = timeshiftChannel(call);
        String resume = call.field("resume_time");
        long resumeTime = resume == null ? 0 : Long.parseLong(resume);
        if (resumeTime < 0 || resumeTime > TIMESHIFT_OFFSET) {
            throw ZapiError.notAvailable();
        }
        JsonObject program = data.programAt(channel.get("cid").getAsString(), Instant.now().getEpochSecond() - resumeTime);
        call.answer(200, ChannelEndpoints.success(watchAnswer(call, "timeshift-" + channel.get("cid").getAsString(), program)));
    }

    /** {"broadcast_states": {id: {"position"}}}: the positions the account's playbacks reached. */
    private void broadcastStates(ZapiExchange call) throws IOException {
        state.requireLogin(call);
        JsonObject states = new JsonObject();
        state.positions().forEach((id, position) -> states.add(id, position(position)));
        JsonObject body = new JsonObject();
        body.add("broadcast_states", states);
        call.answer(200, body);
    }

    private void broadcastState(ZapiExchange call) throws IOException {
        state.requireLogin(call);
        JsonObject states = new JsonObject();
        String position = state.positions().get(call.param("showId"));
        if (position != null) {
            states.add(call.param("showId"), position(position));
        }
        JsonObject body = new JsonObject();
        body.add("broadcast_state", states);
        call.answer(200, body);
    }

    private void updatePosition(ZapiExchange call) throws IOException {
        state.requireLogin(call);
        String id = call.field("broadcast_id");
        String position = call.field("position");
        if (id == null || position == null) {
            throw new ZapiError(400, ZapiError.INVALID_FIELD, null);
        }
        state.setPosition(id, position);
        JsonObject body = new JsonObject();
        JsonObject states = new JsonObject();
        states.add(id, position(position));
        body.add("broadcast_state", states);
        call.answer(200, body);
    }

    /** The account's PIN is right, or error 261 with the attempts left. */
    private void checkPin(ZapiExchange call) throws IOException {
        state.requireLogin(call);
        requirePin(call.field("pin"));
        call.answer(200, ChannelEndpoints.success(new JsonObject()));
    }

    /**
     * {"stream": {"watch_urls": [...], "ads"}, "youth_protection_pin_required_at", "tracking"}: the stream's video ads
     * where the account allows ads; a program that requires the PIN is refused (WRONG_PIN with the attempts left)
     * unless the call brings the account's PIN, which is checked.
     */
    private JsonObject watchAnswer(ZapiExchange call, String streamName, JsonObject program) {
        if (program != null && program.has("yp_req") && program.get("yp_req").getAsBoolean()) {
            String pin = call.field("youth_protection_pin");
            if (pin == null) {
                throw new ZapiError(403, ZapiError.WRONG_PIN, null).with("attempts_left", state.pinAttemptsLeft());
            }
            requirePin(pin);
        }
        JsonObject url = new JsonObject();
        url.addProperty("url", StreamEndpoints.url(call, streamName));
        url.addProperty("maxrate", 0);
        JsonArray urls = new JsonArray();
        urls.add(url);
        JsonObject stream = new JsonObject();
        stream.add("watch_urls", urls);
        stream.addProperty("forward_seeking", true);
        AdEndpoints.addStreamAds(data, state.knownSession(call), stream);
        JsonObject body = new JsonObject();
        body.add("stream", stream);
        body.addProperty("youth_protection_pin_required_at", -1);
        body.addProperty("csid", streamName);
        body.add("tracking", data.sessionDefaults().get("watch_tracking"));
        return body;
    }

    private void requirePin(String pin) {
        if (!state.checkPin(pin)) {
            throw new ZapiError(403, ZapiError.WRONG_PIN, null).with("attempts_left", state.pinAttemptsLeft());
        }
    }

    /** A channel of data.json that the account may watch (an available quality), for a logged-in session. */
    private JsonObject watchableChannel(ZapiExchange call) {
        state.requireLogin(call);
        JsonObject channel = data.channel(call.param("cid"));
        if (channel == null) {
            throw new ZapiError(404, -1, null);
        }
        for (JsonElement quality : channel.getAsJsonArray("qualities")) {
            if ("available".equals(quality.getAsJsonObject().get("availability").getAsString())) {
                return channel;
            }
        }
        throw ZapiError.notAvailable();
    }

    private JsonObject timeshiftChannel(ZapiExchange call) {
        JsonObject channel = watchableChannel(call);
        if (!channel.has("timeshift") || !channel.get("timeshift").getAsBoolean()) {
            throw ZapiError.notAvailable();
        }
        return channel;
    }

    private static JsonObject position(String position) {
        JsonObject status = new JsonObject();
        status.addProperty("position", position);
        return status;
    }
}
