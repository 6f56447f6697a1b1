// The local stand-in for the zapi backend: the accounts' recordings in memory (cloud recordings, deleted ones, series recordings, home recorder schedules), starting from data.json.
package zapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Each account's recordings, by login; an account starts with the programs its data.json entry lists under "recordings". */
public final class Recordings {
    private final ZapiData data;
    private final Map<String, List<JsonObject>> recordings = new HashMap<>();
    private final Map<String, List<JsonObject>> deleted = new HashMap<>();
    private final Map<String, Set<String>> series = new HashMap<>();
    private final Map<String, List<JsonObject>> local = new HashMap<>();
    private long nextId = 1;

    Recordings(ZapiData data) {
        this.data = data;
    }

    /** The account's recordings (RecordingInfoResponse), in the order they were made. */
    public synchronized List<JsonObject> of(String login) {
        return recordings.computeIfAbsent(login, this::start);
    }

    /** The recording with this id among the account's, null if it has none. */
    public synchronized JsonObject find(String login, long id) {
        return of(login).stream().filter(recording -> recording.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    /** Records the program for the account (its recording if it has one already). */
    synchronized JsonObject record(String login, JsonObject program) {
        for (JsonObject recording : of(login)) {
            if (recording.get("program_id").getAsLong() == program.get("id").getAsLong()) {
                return recording;
            }
        }
        JsonObject recording = recording(nextId++, program);
        of(login).add(recording);
        return recording;
    }

    /** Removes the recordings, which may be undeleted later; answers the ids it removed. */
    synchronized List<Long> remove(String login, List<Long> ids) {
        List<Long> removed = new ArrayList<>();
        for (JsonObject recording : new ArrayList<>(of(login))) {
            long id = recording.get("id").getAsLong();
            if (ids.contains(id)) {
                of(login).remove(recording);
                deleted.computeIfAbsent(login, l -> new ArrayList<>()).add(recording);
                removed.add(id);
            }
        }
        return removed;
    }

    /** The deleted recording with this id, back in the account's recordings; null if none was deleted. */
    synchronized JsonObject undelete(String login, long id) {
        List<JsonObject> gone = deleted.getOrDefault(login, new ArrayList<>());
        for (JsonObject recording : gone) {
            if (recording.get("id").getAsLong() == id) {
                gone.remove(recording);
                of(login).add(recording);
                return recording;
            }
        }
        return null;
    }

    /** The series the account records, as "tv_series_id/cid". */
    public synchronized Set<String> series(String login) {
        return series.computeIfAbsent(login, l -> new LinkedHashSet<>());
    }

    /** The account's home recorder schedules (program_id, recorder_id, recording_id). */
    public synchronized List<JsonObject> local(String login) {
        return local.computeIfAbsent(login, l -> {
            List<JsonObject> scheduled = new ArrayList<>();
            JsonElement start = data.accountSessionField(l, "local_recordings");
            if (start != null) {
                start.getAsJsonArray().forEach(entry -> scheduled.add(localRecording(entry.getAsJsonObject())));
            }
            return scheduled;
        });
    }

    /** Schedules the program on the recorder (the existing schedule if it has one). */
    synchronized JsonObject schedule(String login, long recorderId, long programId) {
        for (JsonObject recording : local(login)) {
            if (recording.get("program_id").getAsLong() == programId) {
                return recording;
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("program_id", programId);
        entry.addProperty("recorder_id", recorderId);
        JsonObject recording = localRecording(entry);
        local(login).add(recording);
        return recording;
    }

    synchronized void clear() {
        recordings.clear();
        deleted.clear();
        series.clear();
        local.clear();
        nextId = 1;
    }

    private List<JsonObject> start(String login) {
        List<JsonObject> start = new ArrayList<>();
        JsonElement programIds = data.accountSessionField(login, "recordings");
        if (programIds != null) {
            programIds.getAsJsonArray().forEach(id -> start.add(recording(nextId++, data.program(id.getAsLong()))));
        }
        return start;
    }

    private JsonObject localRecording(JsonObject entry) {
        entry.addProperty("recording_id", nextId++);
        return entry;
    }

    /** RecordingInfoResponse of the program: its channel, times (ISO), titles, series and level. */
    static JsonObject recording(long id, JsonObject program) {
        JsonObject recording = new JsonObject();
        recording.addProperty("id", id);
        recording.add("cid", program.get("cid"));
        recording.addProperty("start", Instant.ofEpochSecond(program.get("s").getAsLong()).toString());
        recording.addProperty("end", Instant.ofEpochSecond(program.get("e").getAsLong()).toString());
        recording.add("program_id", program.get("id"));
        recording.add("title", program.get("t"));
        recording.add("episode_title", program.get("et"));
        recording.add("image_token", program.get("i_t"));
        recording.addProperty("partial", false);
        recording.addProperty("level", "hd");
        recording.add("tv_series_id", program.get("ts_id"));
        recording.add("series_recording_eligible", program.get("ser_e"));
        recording.addProperty("expiration", program.has("rg_u") ? Instant.ofEpochSecond(program.get("rg_u").getAsLong()).toString() : "");
        return recording;
    }
}
