// The local stand-in for the zapi backend: the hub endpoints (pages, teaser collections with sort, filter and paging, the account's watch list as a collection, sub navigations, connected contents).
package zapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The page calls of ZapiApi (getPage, getTeaserCollection, getSubNavigation, getConnectedContents), from data.json's "hub". */
final class HubEndpoints {
    private final ZapiData data;
    private final ZapiState state;
    private final VodJson vod;

    HubEndpoints(ZapiData data, ZapiState state) {
        this.data = data;
        this.state = state;
        this.vod = new VodJson(data);
    }

    void register(ZapiRouter router) {
        router.route("GET", "/zapi/v2/cached/{pgHash}/pages/{pageId}", this::page);
        router.route("GET", "/zapi/v2/cached/{pgHash}/teaser_collections/{teaserId}", this::teaserCollection);
        router.route("GET", "/zapi/sub_navigations/{id}", this::subNavigation);
        router.route("GET", "/zapi/cached/{pgHash}/program/connected_contents", this::connectedContents);
    }

    /** PageResponse: the page's elements, title and sub navigation; a recordings collection only once the account has recordings. */
    private void page(ZapiExchange call) throws IOException {
        JsonObject page = known(call, "pages", call.param("pageId"));
        page.addProperty("public_id", call.param("pageId"));
        JsonArray elements = new JsonArray();
        for (JsonElement element : page.getAsJsonArray("elements")) {
            JsonElement id = element.getAsJsonObject().get("content_id");
            JsonElement collection = id == null ? null : data.hub().getAsJsonObject("teaser_collections").get(id.getAsString());
            if (collection == null || !collection.getAsJsonObject().has("recordings") || !recordings(call).isEmpty()) {
                elements.add(element);
            }
        }
        page.add("elements", elements);
        call.answer(200, page);
    }

    /**
     * TeaserCollectionResponse: the collection's teasers filtered by the filter params it offers (a teaser stays when
     * one of its genres is among the chosen values of each filter), ordered by the chosen sorting (else its first),
     * then the page asked for; teasers_total counts the filtered teasers.
     */
    private void teaserCollection(ZapiExchange call) throws IOException {
        String id = call.param("teaserId");
        JsonObject collection = known(call, "teaser_collections", id);
        List<JsonObject> teasers = collection.has("programs_on_air") ? programsOnAir()
                : collection.has("watch_list") ? watchList() : collection.has("recordings") ? recordings(call) : teasers(collection);

        JsonArray filterings = array(collection, "filterings");
        JsonObject currentFilterings = new JsonObject();
        for (JsonElement filtering : filterings) {
            String param = filtering.getAsJsonObject().get("param").getAsString();
            String chosen = call.query(param);
            if (chosen != null && !chosen.isEmpty()) {
                Set<String> values = new LinkedHashSet<>(Arrays.asList(chosen.split(",")));
                teasers.removeIf(teaser -> genres(teaser).stream().noneMatch(values::contains));
                JsonArray current = new JsonArray();
                values.forEach(current::add);
                currentFilterings.add(param, current);
            }
        }

        JsonArray sortings = array(collection, "sortings");
        JsonObject sorting = null;
        for (JsonElement candidate : sortings) {
            if (sorting == null || candidate.getAsJsonObject().get("param").getAsString().equals(call.query("sorting"))) {
                sorting = candidate.getAsJsonObject();
            }
        }
        if (sorting != null) {
            teasers.sort(order(sorting));
        }

        int perPage = intQuery(call, "per_page", Math.max(teasers.size(), 1));
        int from = Math.min(intQuery(call, "page", 0) * perPage, teasers.size());
        JsonArray page = new JsonArray();
        teasers.subList(from, Math.min(from + perPage, teasers.size())).forEach(page::add);

        JsonObject answer = new JsonObject();
        answer.addProperty("public_id", id);
        answer.add("title", collection.get("title"));
        answer.addProperty("subtitle", "");
        answer.add("teasers", page);
        answer.addProperty("teasers_total", teasers.size());
        answer.add("sortings", sortings);
        if (sorting != null) {
            answer.add("current_sorting", sorting.get("param"));
        }
        answer.add("filterings", filterings);
        answer.add("current_filterings", currentFilterings);
        answer.addProperty("display_manage_recordings", collection.has("recordings"));
        call.answer(200, answer);
    }

    /** SubNavigationResponse: the tabs of the sub navigation. */
    private void subNavigation(ZapiExchange call) throws IOException {
        JsonObject subNavigation = known(call, "sub_navigations", call.param("id"));
        subNavigation.addProperty("public_id", call.param("id"));
        call.answer(200, subNavigation);
    }

    /** ConnectedContentsResponse: the VOD contents a program may point to. */
    private void connectedContents(ZapiExchange call) throws IOException {
        requirePgHash(call);
        JsonObject answer = new JsonObject();
        answer.add("connected_contents", vod.contentIds());
        call.answer(200, answer);
    }

    /** The entry of data.json's hub section, for a caller with a session and the session's power guide hash. */
    private JsonObject known(ZapiExchange call, String kind, String id) {
        if (call.param("pgHash") != null) {
            requirePgHash(call);
        } else {
            state.requireSession(call);
        }
        JsonElement entry = data.hub().getAsJsonObject(kind).get(id);
        if (entry == null) {
            throw new ZapiError(404, -1, null);
        }
        return entry.getAsJsonObject();
    }

    private void requirePgHash(ZapiExchange call) {
        state.requireSession(call);
        if (!data.sessionDefaults().get("power_guide_hash").getAsString().equals(call.param("pgHash"))) {
            throw new ZapiError(404, -1, null);
        }
    }

    /** The collection's movies, series and editorial teasers, the VOD ones filled in from the catalogue. */
    private List<JsonObject> teasers(JsonObject collection) {
        List<JsonObject> teasers = new ArrayList<>();
        for (JsonElement element : array(collection, "teasers")) {
            JsonObject reference = element.getAsJsonObject();
            String type = reference.get("type").getAsString();
            String id = reference.get("id").getAsString();
            JsonObject teaser = vod.teaser(type, id);
            if (teaser == null) {
                teaser = reference.deepCopy();
                teaser.remove("id");
                teaser.addProperty("teasable_id", id);
            }
            teasers.add(teaser);
        }
        return teasers;
    }

    /** The movies and series of the account's watch list, as it added them. */
    private List<JsonObject> watchList() {
        List<JsonObject> teasers = new ArrayList<>();
        state.watchList().forEach((type, ids) -> ids.forEach(id -> teasers.add(vod.teaser(type, id))));
        return teasers;
    }

    /** The programs of the account's recordings, in the cloud and on its home recorders, latest first. */
    private List<JsonObject> recordings(ZapiExchange call) {
        String login = state.requireLogin(call).login();
        List<JsonObject> recordings = new ArrayList<>(state.recordings().of(login));
        recordings.addAll(state.recordings().local(login));
        List<JsonObject> teasers = new ArrayList<>();
        for (JsonObject recording : recordings) {
            JsonObject program = data.program(recording.get("program_id").getAsLong());
            teasers.add(0, broadcastTeaser(program));
        }
        return teasers;
    }

    /** A program's teaser (Tv::Broadcast), with the program as its teasable. */
    private static JsonObject broadcastTeaser(JsonObject program) {
        JsonObject teaser = new JsonObject();
        teaser.addProperty("type", "Tv::Broadcast");
        teaser.addProperty("teasable_id", program.get("id").getAsString());
        teaser.add("cid", program.get("cid"));
        teaser.add("title", program.get("t"));
        teaser.add("text", program.get("et"));
        teaser.add("image_token", program.get("i_t"));
        teaser.add("teasable", program);
        return teaser;
    }

    /** Each channel's program on air at this moment, from the programs around the stand-in's clock. */
    private List<JsonObject> programsOnAir() {
        long now = Instant.now().getEpochSecond();
        List<JsonObject> teasers = new ArrayList<>();
        for (JsonElement channel : data.programs().getAsJsonArray("channels")) {
            for (JsonElement element : channel.getAsJsonObject().getAsJsonArray("programs")) {
                JsonObject program = element.getAsJsonObject();
                if (program.get("s").getAsLong() <= now && now < program.get("e").getAsLong()) {
                    teasers.add(broadcastTeaser(program));
                }
            }
        }
        return teasers;
    }

    /** The sorting's order: by "title" or "year" of the teased content, "asc" or "desc", ties by title. */
    private static Comparator<JsonObject> order(JsonObject sorting) {
        Comparator<JsonObject> byTitle = Comparator.comparing(teaser -> teaser.get("title").getAsString(), String.CASE_INSENSITIVE_ORDER);
        Comparator<JsonObject> order = "year".equals(sorting.get("by").getAsString())
                ? Comparator.comparingInt(HubEndpoints::year) : byTitle;
        if ("desc".equals(sorting.get("order").getAsString())) {
            order = order.reversed();
        }
        return order.thenComparing(byTitle);
    }

    private static int year(JsonObject teaser) {
        JsonElement year = teaser.getAsJsonObject("teasable").get("year");
        return year == null || year.isJsonNull() ? 0 : year.getAsInt();
    }

    /** The genres of the teased content: a VOD content's "genres", a program's "g". */
    private static List<String> genres(JsonObject teaser) {
        JsonObject teasable = teaser.getAsJsonObject("teasable");
        JsonArray genres = teasable == null ? null : teasable.has("genres") ? teasable.getAsJsonArray("genres") : teasable.getAsJsonArray("g");
        List<String> names = new ArrayList<>();
        if (genres != null) {
            genres.forEach(genre -> names.add(genre.getAsString()));
        }
        return names;
    }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static int intQuery(ZapiExchange call, String name, int fallback) {
        String value = call.query(name);
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ZapiError(400, -1, null);
        }
    }
}
