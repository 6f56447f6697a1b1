// The local stand-in for the zapi backend: the search endpoints (programs, AVOD videos, VOD, external content), matching the query against data.json.
package zapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

/**
 * ZapiClient.searchPrograms and searchAvodVideos, VodService.searchVod and ZapiApi.searchExternalContent. A text
 * matches when it holds the query, whatever the case.
 */
final class SearchEndpoints {
    private final ZapiData data;
    private final ZapiState state;
    private final VodJson vod;

    SearchEndpoints(ZapiData data, ZapiState state) {
        this.data = data;
        this.state = state;
        this.vod = new VodJson(data);
    }

    void register(ZapiRouter router) {
        router.route("GET", "/zapi/program/search", recorded(this::programs));
        router.route("GET", "/zapi/avod/videos/search", recorded(this::avodVideos));
        router.route("GET", "/zapi/cached/{pgHash}/vod/search", recorded(this::vod));
        router.route("GET", "/zapi/cached/{pgHash}/external/content/search", recorded(this::externalContents));
    }

    /** Each search call is kept with its query (ZapiState.searches). */
    private ZapiRouter.Endpoint recorded(ZapiRouter.Endpoint endpoint) {
        return call -> {
            state.addSearch(call.path(), call.query("query"));
            endpoint.handle(call);
        };
    }

    /**
     * SearchResponse: the programs whose title, episode title or description hold the query (or, given tv_series_id,
     * the programs of that series), each channel's in a group, in the time asked for around now (l past, e running,
     * g to come, and their pairs le, ge, ne), from start, at most rows.
     */
    private void programs(ZapiExchange call) throws IOException {
        state.requireSession(call);
        String query = call.query("query");
        String series = call.query("tv_series_id");
        String time = call.query("time") == null ? "" : call.query("time");
        int start = intQuery(call, "start", 0);
        int rows = intQuery(call, "rows", Integer.MAX_VALUE);
        long now = Instant.now().getEpochSecond();
        JsonArray groups = new JsonArray();
        int found = 0;
        for (JsonElement element : data.programs().getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            JsonArray programs = new JsonArray();
            for (JsonElement p : channel.getAsJsonArray("programs")) {
                JsonObject program = p.getAsJsonObject();
                boolean wanted = series != null && !series.isEmpty()
                        ? series.equals(program.get("ts_id").getAsString())
                        : matches(query, program, "t", "et", "d");
                if (wanted && inTime(time, program.get("s").getAsLong(), program.get("e").getAsLong(), now)) {
                    if (found >= start && found - start < rows) {
                        programs.add(details(program));
                    }
                    found++;
                }
            }
            if (!programs.isEmpty()) {
                JsonObject group = new JsonObject();
                group.add("programs", programs);
                groups.add(group);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("groups", groups);
        answer.addProperty("time", time);
        call.answer(200, ChannelEndpoints.success(answer));
    }

    /** SearchAvodResponse: the AVOD videos of data.json's "vod" whose title, subtitle or description hold the query. */
    private void avodVideos(ZapiExchange call) throws IOException {
        state.requireSession(call);
        JsonArray videos = new JsonArray();
        for (Map.Entry<String, JsonElement> video : data.vod().getAsJsonObject("avod_videos").entrySet()) {
            if (matches(call.query("query"), video.getValue().getAsJsonObject(), "title", "subtitle", "description")) {
                videos.add(video.getValue());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("avod_videos", videos);
        call.answer(200, answer);
    }

    /** SearchVodResponse: the catalogue's movies, then series, whose title or description hold the query. */
    private void vod(ZapiExchange call) throws IOException {
        requirePowerGuide(call);
        JsonArray results = new JsonArray();
        String[][] kinds = {{"movies", VodJson.MOVIE}, {"series", VodJson.SERIES}};
        for (String[] kind : kinds) {
            for (String id : data.vod().getAsJsonObject(kind[0]).keySet()) {
                JsonObject teasable = vod.teaser(kind[1], id).getAsJsonObject("teasable");
                if (matches(call.query("query"), teasable, "title", "description")) {
                    JsonObject result = new JsonObject();
                    result.addProperty("result_id", id);
                    result.addProperty("result_type", kind[1]);
                    result.add("result", teasable);
                    results.add(result);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.addProperty("total_count", results.size());
        call.answer(200, answer);
    }

    /** ExternalSearchResponse: data.json's external contents whose id is the query or whose title, subtitle or description hold it. */
    private void externalContents(ZapiExchange call) throws IOException {
        requirePowerGuide(call);
        String query = call.query("query");
        JsonArray results = new JsonArray();
        for (JsonElement element : data.external().getAsJsonArray("contents")) {
            JsonObject content = element.getAsJsonObject();
            if (content.get("id").getAsString().equals(query) || matches(query, content, "title", "subtitle", "description")) {
                JsonObject result = new JsonObject();
                result.addProperty("result_type", "External::Content");
                result.add("result", content);
                results.add(result);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        call.answer(200, answer);
    }

    /** ProgramDetails: a power guide program told with its channel's title and its times in ISO form. */
    private JsonObject details(JsonObject program) {
        JsonObject details = new JsonObject();
        details.add("id", program.get("id"));
        details.add("title", program.get("t"));
        details.add("episode_title", program.get("et"));
        details.addProperty("start", iso(program.get("s").getAsLong()));
        details.addProperty("end", iso(program.get("e").getAsLong()));
        details.add("cid", program.get("cid"));
        details.add("channel_title", data.channel(program.get("cid").getAsString()).get("title"));
        details.add("categories", program.get("c"));
        details.add("image_token", program.get("i_t"));
        return details;
    }

    private static boolean inTime(String time, long start, long end, long now) {
        boolean past = end <= now;
        boolean running = start <= now && now < end;
        boolean future = now < start;
        return switch (time) {
            case "l" -> past;
            case "e" -> running;
            case "g" -> future;
            case "le" -> past || running;
            case "ge" -> running || future;
            case "ne" -> past || future;
            default -> true;
        };
    }

    private static boolean matches(String query, JsonObject item, String... fields) {
        if (query == null || query.isBlank()) {
            return false;
        }
        String wanted = query.toLowerCase(Locale.ROOT);
        for (String field : fields) {
            JsonElement value = item.get(field);
            if (value != null && !value.isJsonNull() && value.getAsString().toLowerCase(Locale.ROOT).contains(wanted)) {
                return true;
            }
        }
        return false;
    }

    private void requirePowerGuide(ZapiExchange call) {
        state.requireSession(call);
        if (!data.sessionDefaults().get("power_guide_hash").getAsString().equals(call.param("pgHash"))) {
            throw new ZapiError(404, -1, null);
        }
    }

    private static String iso(long epochSecond) {
        return DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochSecond(epochSecond));
    }

    private static int intQuery(ZapiExchange call, String name, int fallback) {
        try {
            return call.query(name) == null ? fallback : Integer.parseInt(call.query(name));
        } catch (NumberFormatException e) {
            throw new ZapiError(400, -1, null);
        }
    }
}
