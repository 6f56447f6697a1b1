// The local stand-in for the zapi backend: the account's home recorders (zapi/lpvr/recorders) and the recordings scheduled on them (schedule, cancel, pending, recent completions).
package zapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;

/**
 * LocalRecordingApi: getRecorders, from data.json's "lpvr" or the account's own "local_recorders"; scheduleRecording,
 * cancelRecording, getPendingRecordings and getRecentCompletions over ZapiState.recordings().local(): a scheduled
 * recording is pending until its program ends, then completed.
 */
final class RecorderEndpoints {
    private final ZapiData data;
    private final ZapiState state;

    RecorderEndpoints(ZapiData data, ZapiState state) {
        this.data = data;
        this.state = state;
    }

    void register(ZapiRouter router) {
        router.route("GET", "/zapi/lpvr/recorders", this::recorders);
        router.route("POST", "/zapi/lpvr/schedule_recording", this::schedule);
        router.route("POST", "/zapi/lpvr/cancel_recording", this::cancel);
        router.route("GET", "/zapi/lpvr/pending_recordings", call -> recordings(call, false));
        router.route("GET", "/zapi/lpvr/recent_completions", call -> recordings(call, true));
    }

    /** LocalRecordersResponse: the logged-in account's recorders (none for an account without a home recorder). */
    private void recorders(ZapiExchange call) throws IOException {
        JsonObject answer = success();
        answer.add("local_recorders", recorders(state.requireLogin(call).login()));
        call.answer(200, answer);
    }

    /** LocalRecordingResponse: the program scheduled on one of the account's recorders. */
    private void schedule(ZapiExchange call) throws IOException {
        String login = state.requireLogin(call).login();
        long recorderId = recorder(login, call.field("recorder_id"));
        JsonObject program = data.program(Long.parseLong(call.field("program_id")));
        if (program == null) {
            throw new ZapiError(404, -1, null);
        }
        if (program.get("e").getAsLong() <= Instant.now().getEpochSecond()) {
            throw ZapiError.notAvailable();
        }
        JsonObject answer = success();
        answer.add("local_recording", localRecording(state.recordings().schedule(login, recorderId, program.get("id").getAsLong())));
        call.answer(200, answer);
    }

    /** LocalRecorderStatusResponse: the scheduled recording cancelled. */
    private void cancel(ZapiExchange call) throws IOException {
        String login = state.requireLogin(call).login();
        long id = Long.parseLong(call.field("recording_id"));
        if (!state.recordings().local(login).removeIf(recording -> recording.get("recording_id").getAsLong() == id)) {
            throw new ZapiError(404, -1, null);
        }
        call.answer(200, success());
    }

    /** LocalRecordingsResponse: the recorder's recordings whose program has not ended yet, or those whose program has. */
    private void recordings(ZapiExchange call, boolean completed) throws IOException {
        String login = state.requireLogin(call).login();
        long recorderId = recorder(login, call.query("recorder_id"));
        long now = Instant.now().getEpochSecond();
        JsonArray recordings = new JsonArray();
        for (JsonObject scheduled : state.recordings().local(login)) {
            JsonObject recording = localRecording(scheduled);
            boolean ended = Instant.parse(recording.get("end").getAsString()).getEpochSecond() <= now;
            if (scheduled.get("recorder_id").getAsLong() == recorderId && ended == completed) {
                if (ended) {
                    recording.add("completed_at", recording.get("end"));
                }
                recordings.add(recording);
            }
        }
        JsonObject answer = success();
        answer.add("local_recordings", recordings);
        call.answer(200, answer);
    }

    private JsonArray recorders(String login) {
        JsonElement own = data.accountSessionField(login, "local_recorders");
        return own != null ? own.getAsJsonArray() : data.lpvr().getAsJsonArray("local_recorders");
    }

    /** The id of one of the account's recorders. */
    private long recorder(String login, String recorderId) {
        for (JsonElement recorder : recorders(login)) {
            if (recorder.getAsJsonObject().get("recorder_id").getAsString().equals(recorderId)) {
                return Long.parseLong(recorderId);
            }
        }
        throw new ZapiError(404, -1, null);
    }

    /** RemoteLocalRecording of a scheduled program: its times, title and status (0, recorded as scheduled). */
    private JsonObject localRecording(JsonObject scheduled) {
        JsonObject program = data.program(scheduled.get("program_id").getAsLong());
        JsonObject recording = new JsonObject();
        recording.add("recording_id", scheduled.get("recording_id"));
        recording.add("cid", program.get("cid"));
        recording.addProperty("start", Instant.ofEpochSecond(program.get("s").getAsLong()).toString());
        recording.addProperty("end", Instant.ofEpochSecond(program.get("e").getAsLong()).toString());
        recording.add("program_id", program.get("id"));
        recording.add("title", program.get("t"));
        recording.addProperty("status_code", 0);
        return recording;
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("recorder_status", "ready");
        return answer;
    }
}
