// The local stand-in for the zapi backend: the account's cloud recordings (playlist, record, remove, undelete) and series recordings.
package zapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * ZapiApi's playlist calls (getPlaylist, addProgramRecording, recordProgramSeries, undeleteRecording,
 * removeFromPlaylist, batchRemoveRecordings) and series calls (getSeries, startDalnoVik, stopDalnoVik), over
 * ZapiState.recordings(). A program is recorded while the account may still replay it or before it starts; the
 * account's recording_number_limit refuses more (428), a series recording needs recording_series_eligible (461).
 */
final class RecordingEndpoints {
    /** The playlist is full: the account's recording_number_limit is reached (RecordingDetailsLoader's PreconditionRequired). */
    static final int PLAYLIST_FULL = 428;
    /** Recording the series would record num_to_record episodes only: series_force asks for them anyway. */
    static final int SERIES_PARTLY = 409;
    /** The account may not record series (RecordingRepository renews the session). */
    static final int SERIES_NOT_ELIGIBLE = 461;
    /** The account records no such series. */
    static final int SERIES_NOT_RECORDED = 464;

    private final ZapiData data;
    private final ZapiState state;

    RecordingEndpoints(ZapiData data, ZapiState state) {
        this.data = data;
        this.state = state;
    }

    void register(ZapiRouter router) {
        router.route("GET", "/zapi/v2/playlist", this::playlist);
        router.route("POST", "/zapi/playlist/program", this::record);
        router.route("POST", "/zapi/playlist/remove", this::remove);
        router.route("POST", "/zapi/playlist/batch_remove", this::batchRemove);
        router.route("POST", "/zapi/playlist/recording/undelete", this::undelete);
        router.route("POST", "/zapi/series_recording/start", this::startSeries);
        router.route("POST", "/zapi/series_recording/remove", this::removeSeries);
        router.route("GET", "/zapi/series", this::series);
    }

    /** PlaylistResponse: the recordings, the series recorded and the playlist's duration. */
    private void playlist(ZapiExchange call) throws IOException {
        String login = state.requireLogin(call).login();
        JsonObject answer = duration(login);
        answer.add("recordings", array(recordings().of(login)));
        answer.add("channels", new JsonArray());
        JsonArray series = new JsonArray();
        for (String recorded : recordings().series(login)) {
            JsonObject summary = new JsonObject();
            summary.addProperty("id", Integer.parseInt(recorded.split("/")[0]));
            summary.addProperty("cid", recorded.split("/")[1]);
            series.add(summary);
        }
        answer.add("recorded_tv_series", series);
        call.answer(200, answer);
    }

    /** RecordingResponse: the program recorded, or with series=True its series on its channel. */
    private void record(ZapiExchange call) throws IOException {
        String login = state.requireLogin(call).login();
        JsonObject program = recordable(call.field("program_id"));
        if ("True".equalsIgnoreCase(call.field("series"))) {
            call.answer(200, recordSeries(login, program.get("ts_id").getAsInt(), program.get("cid").getAsString(),
                    "true".equalsIgnoreCase(call.field("series_force")), program));
            return;
        }
        if (recordings().of(login).stream().noneMatch(r -> r.get("program_id").getAsLong() == program.get("id").getAsLong())) {
            requireRoom(login, 1);
        }
        call.answer(200, recordingAnswer(login, recordings().record(login, program)));
    }

    private void remove(ZapiExchange call) throws IOException {
        String login = state.requireLogin(call).login();
        if (recordings().remove(login, List.of(Long.parseLong(call.field("recording_id")))).isEmpty()) {
            throw new ZapiError(404, -1, null);
        }
        call.answer(200, duration(login));
    }

    /** RecordingsBatchRemovalResponse: the recordings of recording_ids, or all but exclude_recording_ids of a collection. */
    private void batchRemove(ZapiExchange call) throws IOException {
        String login = state.requireLogin(call).login();
        List<Long> ids = new ArrayList<>();
        if (call.field("recording_ids") != null) {
            ids.addAll(ids(call.field("recording_ids")));
        } else if (call.field("teaser_collection_public_id") != null) {
            List<Long> excluded = ids(call.field("exclude_recording_ids"));
            recordings().of(login).forEach(r -> ids.add(r.get("id").getAsLong()));
            ids.removeAll(excluded);
        }
        JsonArray removed = new JsonArray();
        recordings().remove(login, ids).forEach(removed::add);
        JsonObject answer = duration(login);
        answer.add("recording_ids", removed);
        call.answer(200, answer);
    }

    /** A deleted recording back in the playlist, if the playlist has room. */
    private void undelete(ZapiExchange call) throws IOException {
        String login = state.requireLogin(call).login();
        requireRoom(login, 1);
        JsonObject recording = recordings().undelete(login, Long.parseLong(call.field("recording_id")));
        if (recording == null) {
            throw new ZapiError(404, -1, null);
        }
        call.answer(200, recordingAnswer(login, recording));
    }

    private void startSeries(ZapiExchange call) throws IOException {
        String login = state.requireLogin(call).login();
        call.answer(200, recordSeries(login, Integer.parseInt(call.field("tv_series_id")), call.field("cid"),
                "true".equalsIgnoreCase(call.field("series_force")), null));
    }

    /** StopDalnoVikResponse: the series no longer recorded and its episodes not yet aired removed. */
    private void removeSeries(ZapiExchange call) throws IOException {
        String login = state.requireLogin(call).login();
        if (!recordings().series(login).remove(call.field("tv_series_id") + "/" + call.field("cid"))) {
            throw new ZapiError(400, SERIES_NOT_RECORDED, null);
        }
        long now = Instant.now().getEpochSecond();
        List<Long> future = new ArrayList<>();
        for (JsonObject recording : recordings().of(login)) {
            if (call.field("tv_series_id").equals(recording.get("tv_series_id").getAsString())
                    && Instant.parse(recording.get("start").getAsString()).getEpochSecond() > now) {
                future.add(recording.get("id").getAsLong());
            }
        }
        int removed = recordings().remove(login, future).size();
        JsonObject answer = duration(login);
        answer.addProperty("num_deleted", removed);
        answer.addProperty("async", false);
        call.answer(200, answer);
    }

    /** SeriesResponse: the series' episodes on its channel (those recorded with recordings_only) and whether it is recorded. */
    private void series(ZapiExchange call) throws IOException {
        String login = state.requireLogin(call).login();
        String seriesId = call.query("tv_series_id");
        String cid = call.query("cid");
        boolean recordedOnly = call.query("recordings_only") != null;
        JsonArray programs = new JsonArray();
        JsonObject first = null;
        long now = Instant.now().getEpochSecond();
        int available = 0;
        int future = 0;
        for (JsonObject program : episodes(Integer.parseInt(seriesId), cid)) {
            first = first == null ? program : first;
            boolean recorded = recordings().of(login).stream().anyMatch(r -> r.get("program_id").getAsLong() == program.get("id").getAsLong());
            if (program.get("s").getAsLong() > now) {
                future++;
            } else {
                available++;
            }
            if (recorded || !recordedOnly) {
                programs.add(program);
            }
        }
        if (first == null) {
            throw new ZapiError(404, -1, null);
        }
        JsonObject series = new JsonObject();
        series.addProperty("cid", cid);
        series.add("image_token", first.get("i_t"));
        series.add("title", first.get("t"));
        series.addProperty("series_recording_active", recordings().series(login).contains(seriesId + "/" + cid));
        series.addProperty("series_recording_eligible", seriesEligible(login));
        series.add("programs", programs);
        series.addProperty("total_episodes", available + future);
        series.addProperty("available_episodes", available);
        series.addProperty("future_episodes", future);
        series.add("sortings", new JsonArray());
        JsonArray seasons = new JsonArray();
        seasons.add(first.get("s_no"));
        series.add("season_numbers", seasons);
        series.add("current_season_number", first.get("s_no"));
        series.addProperty("display_manage_recordings", true);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("series", series);
        call.answer(200, answer);
    }

    /**
     * Records the series on the channel: each episode that may still be recorded; when the playlist has no room for
     * all of them, 409 with the number it has room for, or with series_force as many as it has room for.
     */
    private JsonObject recordSeries(String login, int seriesId, String cid, boolean force, JsonObject program) {
        if (!seriesEligible(login)) {
            throw new ZapiError(403, SERIES_NOT_ELIGIBLE, null);
        }
        List<JsonObject> toRecord = new ArrayList<>();
        for (JsonObject episode : episodes(seriesId, cid)) {
            long id = episode.get("id").getAsLong();
            if (isRecordable(episode) && recordings().of(login).stream().noneMatch(r -> r.get("program_id").getAsLong() == id)) {
                toRecord.add(episode);
            }
        }
        int room = room(login);
        if (toRecord.size() > room) {
            if (!force) {
                throw new ZapiError(409, SERIES_PARTLY, null).with("num_to_record", room);
            }
            toRecord = toRecord.subList(0, room);
        }
        JsonObject recording = null;
        for (JsonObject episode : toRecord) {
            JsonObject recorded = recordings().record(login, episode);
            if (program != null && program.get("id").getAsLong() == episode.get("id").getAsLong()) {
                recording = recorded;
            }
        }
        recordings().series(login).add(seriesId + "/" + cid);
        JsonObject answer = recordingAnswer(login, recording);
        JsonObject series = new JsonObject();
        series.addProperty("recorded_asynchronously", false);
        answer.add("series", series);
        return answer;
    }

    /** The series' episodes on the channel, in their order. */
    private List<JsonObject> episodes(int seriesId, String cid) {
        List<JsonObject> episodes = new ArrayList<>();
        for (JsonElement channel : data.programs().getAsJsonArray("channels")) {
            for (JsonElement element : channel.getAsJsonObject().getAsJsonArray("programs")) {
                JsonObject program = element.getAsJsonObject();
                if (program.get("ts_id").getAsInt() == seriesId && program.get("cid").getAsString().equals(cid)) {
                    episodes.add(program);
                }
            }
        }
        return episodes;
    }

    /** The program of program_id, if it may be recorded: on a recording channel, not yet past its recording window. */
    private JsonObject recordable(String programId) {
        JsonObject program = programId == null ? null : data.program(Long.parseLong(programId));
        if (program == null) {
            throw new ZapiError(404, -1, null);
        }
        if (!isRecordable(program)) {
            throw ZapiError.notAvailable();
        }
        return program;
    }

    private boolean isRecordable(JsonObject program) {
        JsonObject channel = data.channel(program.get("cid").getAsString());
        return channel != null && channel.get("recording").getAsBoolean()
                && program.has("rg_u") && program.get("rg_u").getAsLong() >= Instant.now().getEpochSecond();
    }

    private void requireRoom(String login, int count) {
        if (room(login) < count) {
            throw new ZapiError(PLAYLIST_FULL, PLAYLIST_FULL, null);
        }
    }

    /** How many more recordings the account's recording_number_limit allows. */
    private int room(String login) {
        JsonElement limit = eligibility(login).get("recording_number_limit");
        return limit == null || limit.isJsonNull() ? Integer.MAX_VALUE : limit.getAsInt() - recordings().of(login).size();
    }

    private boolean seriesEligible(String login) {
        JsonElement eligible = eligibility(login).get("recording_series_eligible");
        return eligible != null && eligible.getAsBoolean();
    }

    private JsonObject eligibility(String login) {
        return SessionJson.recordingEligibility(data, login);
    }

    private JsonObject recordingAnswer(String login, JsonObject recording) {
        JsonObject answer = duration(login);
        if (recording != null) {
            answer.add("recording", recording);
        }
        return answer;
    }

    /** {"success", "playlist_duration"}: the minutes the account's recordings last. */
    private JsonObject duration(String login) {
        long seconds = 0;
        for (JsonObject recording : recordings().of(login)) {
            seconds += Instant.parse(recording.get("end").getAsString()).getEpochSecond() - Instant.parse(recording.get("start").getAsString()).getEpochSecond();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("playlist_duration", seconds / 60);
        return answer;
    }

    private Recordings recordings() {
        return state.recordings();
    }

    private static List<Long> ids(String list) {
        List<Long> ids = new ArrayList<>();
        if (list != null) {
            for (String id : list.split(",")) {
                if (!id.isBlank()) {
                    ids.add(Long.parseLong(id.trim()));
                }
            }
        }
        return ids;
    }

    private static JsonArray array(List<JsonObject> objects) {
        JsonArray array = new JsonArray();
        objects.forEach(array::add);
        return array;
    }
}
