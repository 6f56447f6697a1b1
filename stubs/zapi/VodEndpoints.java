// The local stand-in for the zapi backend: the VOD endpoints (movies, series, episodes, orders, subscriptions, watch list, watch status, watching a video or a trailer, free ad-supported videos).
package zapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * The calls of app.vod.api.VodService (movies, series, episodes, orders, subscriptions, watch list, status), ZapiApi's VOD watch
 * calls and its free ad-supported (AVOD) videos, from data.json's "vod"; the watch status starts from the account's statuses
 * there and keeps each update and order in the state, as the watch list keeps what is added and removed.
 */
final class VodEndpoints {
    /**
     * The content is not the account's to watch (not ordered, no subscription term): one of the VOD watch errors
     * (545, 584) after which the app's player opens the content's details again (PlayerHostPresenter).
     */
    static final int NOT_PURCHASED = 584;

    private final ZapiData data;
    private final ZapiState state;
    private final VodJson vod;

    VodEndpoints(ZapiData data, ZapiState state) {
        this.data = data;
        this.state = state;
        this.vod = new VodJson(data);
    }

    void register(ZapiRouter router) {
        router.route("GET", "/zapi/vod/movies/{movieId}", call -> answer(call, vod.movie(call.param("movieId"))));
        router.route("GET", "/zapi/vod/series/{seriesId}", call -> answer(call, vod.series(call.param("seriesId"), call.query("season_id"))));
        router.route("GET", "/zapi/vod/episodes/{episodeId}", call -> answer(call, vod.episode(call.param("episodeId"))));
        router.route("GET", "/zapi/vod/subscriptions", this::subscriptions);
        router.route("GET", "/zapi/v2/vod/watch_list", this::watchList);
        router.route("POST", "/zapi/v2/vod/watch_list/add", call -> changeWatchList(call, true));
        router.route("POST", "/zapi/v2/vod/watch_list/remove", call -> changeWatchList(call, false));
        router.route("POST", "/zapi/vod/order", this::order);
        router.route("GET", "/zapi/vod/status", this::statuses);
        router.route("POST", "/zapi/vod/status/update", this::updateStatus);
        router.route("POST", "/zapi/watch/vod/video", this::watchVideo);
        router.route("POST", "/zapi/watch/vod/trailer", this::watchTrailer);
        router.route("GET", "/zapi/avod/videos/{avodToken}", call -> answer(call, vod.avodVideo(call.param("avodToken"))));
        router.route("POST", "/zapi/avod/videos/{avodToken}/watch", this::watchAvod);
    }

    private void answer(ZapiExchange call, JsonObject content) throws IOException {
        state.requireSession(call);
        if (content == null) {
            throw new ZapiError(404, -1, null);
        }
        call.answer(200, content);
    }

    /** VodSubscriptionResponse: {"subscriptions": {sku: {...}}} of the logged-in account. */
    private void subscriptions(ZapiExchange call) throws IOException {
        ZapiSession session = state.requireSession(call);
        JsonObject answer = new JsonObject();
        answer.add("subscriptions", session.isLoggedIn() ? vod.subscriptions() : new JsonObject());
        call.answer(200, answer);
    }

    /**
     * VodWatchListResponse: the account's watch list. The app asks for it with the statuses and before the
     * subscriptions when a hub opens, and reads the subscriptions only once both have answered.
     */
    private void watchList(ZapiExchange call) throws IOException {
        state.requireLogin(call);
        call.answer(200, watchListAnswer());
    }

    /** Adds a movie or a series of the catalogue to the account's watch list, or removes it; answers the list. */
    private void changeWatchList(ZapiExchange call, boolean add) throws IOException {
        state.requireLogin(call);
        String type = call.field("teasable_type");
        String id = call.field("teasable_id");
        boolean known = VodJson.MOVIE.equals(type) ? vod.movie(id) != null : VodJson.SERIES.equals(type) && vod.series(id, null) != null;
        if (!known) {
            throw new ZapiError(404, -1, null);
        }
        if (add) {
            state.addToWatchList(type, id);
        } else {
            state.removeFromWatchList(type, id);
        }
        call.answer(200, watchListAnswer());
    }

    /** VodWatchListResponse: {teasable type: {id: {"teasable_id", "teasable_type"}}}. */
    private JsonObject watchListAnswer() {
        JsonObject answer = new JsonObject();
        state.watchList().forEach((type, ids) -> {
            JsonObject items = new JsonObject();
            for (String id : ids) {
                JsonObject item = new JsonObject();
                item.addProperty("teasable_id", id);
                item.addProperty("teasable_type", type);
                items.add(id, item);
            }
            answer.add(type, items);
        });
        return answer;
    }

    /**
     * VodOrderResponse: orders a movie, season or episode on one of its rental (tvod) or purchase (est) terms. From then
     * on its status is ordered on that term, a rental until its rental period has passed, and its watch call answers.
     */
    private void order(ZapiExchange call) throws IOException {
        state.requireLogin(call);
        String type = call.field("teasable_type");
        String id = call.field("teasable_id");
        String token = call.field("term_token");
        JsonObject content = VodJson.MOVIE.equals(type) ? vod.movie(id) : VodJson.SEASON.equals(type) ? vod.season(id)
                : VodJson.EPISODE.equals(type) ? vod.episode(id) : null;
        if (content == null) {
            throw new ZapiError(404, -1, null);
        }
        JsonObject term = orderableTerm(content, token);
        if (term == null) {
            throw new ZapiError(400, -1, null);
        }
        long now = Instant.now().getEpochSecond();
        boolean rental = "tvod".equals(term.get("vod_type").getAsString());
        long period = term.get("rental_period_in_seconds").getAsLong();
        JsonObject status = current(type, id);
        status.addProperty("ordered", true);
        status.addProperty("expired", false);
        status.addProperty("order_id", state.addVodOrder(type, id, token));
        status.add("title", content.get("title"));
        for (String field : new String[] {"vod_type", "quality", "price", "video_token", "drm_required"}) {
            status.add(field, term.get(field));
        }
        status.addProperty("term_token", token);
        status.addProperty("ordered_at", now);
        status.remove("ordered_until");
        status.remove("rental_period_in_seconds");
        JsonObject answer = new JsonObject();
        if (rental) {
            status.addProperty("rental_period_in_seconds", period);
            status.addProperty("ordered_until", now + period);
            answer.addProperty("rental_period_in_seconds", period);
        }
        state.putVodStatus(status);
        call.answer(200, answer);
    }

    /** The content's rental or purchase term with this token, null if it has none. */
    private static JsonObject orderableTerm(JsonObject content, String token) {
        for (JsonElement catalog : content.getAsJsonArray("terms_catalog")) {
            for (JsonElement element : catalog.getAsJsonObject().getAsJsonArray("terms")) {
                JsonObject term = element.getAsJsonObject();
                String vodType = term.get("vod_type").getAsString();
                if (("tvod".equals(vodType) || "est".equals(vodType)) && term.get("token").getAsString().equals(token)) {
                    return term;
                }
            }
        }
        return null;
    }

    /** LanmeBexResponse: the account's statuses by teasable type, then id; the calls' updates over the data file's. */
    private void statuses(ZapiExchange call) throws IOException {
        state.requireLogin(call);
        JsonObject answer = new JsonObject();
        for (String type : new String[] {VodJson.MOVIE, VodJson.SEASON, VodJson.EPISODE}) {
            answer.add(type, new JsonObject());
        }
        List<JsonObject> statuses = new ArrayList<>(state.vodStatuses());
        vod.statuses().forEach(status -> statuses.add(0, status.getAsJsonObject()));
        for (JsonObject status : statuses) {
            answer.getAsJsonObject(status.get("teasable_type").getAsString()).add(status.get("teasable_id").getAsString(), expiring(status));
        }
        call.answer(200, answer);
    }

    /**
     * LanmeBexUpdateData: keeps the position (seconds) and the audio and caption languages the app reports for a
     * movie, season or episode of the catalogue, on the status it has (a new, not ordered one if none).
     */
    private void updateStatus(ZapiExchange call) throws IOException {
        state.requireLogin(call);
        String type = call.field("teasable_type");
        String id = call.field("teasable_id");
        if (type == null || id == null || !vod.contains(type, id)) {
            throw new ZapiError(404, -1, null);
        }
        JsonObject status = current(type, id);
        JsonObject answer = new JsonObject();
        answer.addProperty("teasable_type", type);
        answer.addProperty("teasable_id", id);
        for (String field : new String[] {"position", "audio_language_code", "caption_language_code"}) {
            String value = call.field(field);
            if (value != null && "position".equals(field)) {
                status.addProperty(field, seconds(value));
            } else if (value != null) {
                status.addProperty(field, value);
            }
            answer.add(field, status.get(field));
        }
        state.putVodStatus(status);
        call.answer(200, answer);
    }

    /** WatchResponse for a movie or an episode the account ordered or may watch through a subscription term. */
    private void watchVideo(ZapiExchange call) throws IOException {
        state.requireLogin(call);
        String type = call.field("teasable_type");
        String id = call.field("teasable_id");
        JsonObject content = VodJson.MOVIE.equals(type) ? vod.movie(id) : VodJson.EPISODE.equals(type) ? vod.episode(id) : null;
        if (content == null) {
            throw new ZapiError(404, -1, null);
        }
        if (!isOrdered(type, id) && !isSubscribed(content, call.field("term_token"))) {
            throw new ZapiError(403, NOT_PURCHASED, null);
        }
        call.answer(200, watch(call, "vod-" + id));
    }

    /** WatchResponse for the trailer of a movie or a season that has one. */
    private void watchTrailer(ZapiExchange call) throws IOException {
        state.requireSession(call);
        String type = call.field("teasable_type");
        String id = call.field("teasable_id");
        JsonObject content = VodJson.MOVIE.equals(type) ? vod.movie(id) : VodJson.SEASON.equals(type) ? vod.season(id) : null;
        JsonElement trailer = content == null ? null : content.get("trailer_token");
        if (trailer == null || trailer.isJsonNull()) {
            throw new ZapiError(404, -1, null);
        }
        call.answer(200, watch(call, "trailer-" + id));
    }

    /** WatchResponse of a free ad-supported video: its stream and the ads (a preroll) the player asks its ads loader for. */
    private void watchAvod(ZapiExchange call) throws IOException {
        state.requireSession(call);
        String token = call.param("avodToken");
        if (vod.avodVideo(token) == null) {
            throw new ZapiError(404, -1, null);
        }
        JsonObject answer = watch(call, "avod-" + token);
        answer.getAsJsonObject("stream").add("ads", vod.avodAds(token));
        call.answer(200, answer);
    }

    /** {"stream": {"watch_urls": [...], "ads"}}: the stream StreamEndpoints serves under the name, with the account's video ads. */
    private JsonObject watch(ZapiExchange call, String streamName) {
        JsonObject url = new JsonObject();
        url.addProperty("url", StreamEndpoints.url(call, streamName));
        url.addProperty("maxrate", 0);
        JsonArray urls = new JsonArray();
        urls.add(url);
        JsonObject stream = new JsonObject();
        stream.add("watch_urls", urls);
        AdEndpoints.addStreamAds(data, state.knownSession(call), stream);
        JsonObject answer = new JsonObject();
        answer.add("stream", stream);
        answer.addProperty("csid", streamName);
        return answer;
    }

    /** The content's status: the one the calls left, else the account's from the data file, else a new one. */
    private JsonObject current(String type, String id) {
        JsonObject status = state.vodStatus(type, id);
        if (status != null) {
            return expiring(status);
        }
        for (JsonElement element : vod.statuses()) {
            JsonObject known = element.getAsJsonObject();
            if (type.equals(known.get("teasable_type").getAsString()) && id.equals(known.get("teasable_id").getAsString())) {
                return expiring(known);
            }
        }
        status = new JsonObject();
        status.addProperty("teasable_type", type);
        status.addProperty("teasable_id", id);
        status.addProperty("ordered", false);
        status.addProperty("expired", false);
        return status;
    }

    /** The status, expired once the end of its rental (ordered_until) has passed. */
    private static JsonObject expiring(JsonObject status) {
        JsonElement until = status.get("ordered_until");
        if (until != null && !until.isJsonNull() && Instant.now().getEpochSecond() >= until.getAsLong()) {
            status.addProperty("expired", true);
        }
        return status;
    }

    private static long seconds(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ZapiError(400, -1, null);
        }
    }

    private boolean isOrdered(String type, String id) {
        JsonObject status = current(type, id);
        return status.get("ordered").getAsBoolean() && !status.get("expired").getAsBoolean();
    }

    /** Whether the term token is a subscription term of the content, published now, whose SKU the account holds. */
    private boolean isSubscribed(JsonObject content, String termToken) {
        long now = Instant.now().getEpochSecond();
        JsonObject subscriptions = vod.subscriptions();
        for (JsonElement catalog : content.getAsJsonArray("terms_catalog")) {
            for (JsonElement element : catalog.getAsJsonObject().getAsJsonArray("terms")) {
                JsonObject term = element.getAsJsonObject();
                if (term.has("subscription_sku") && term.get("token").getAsString().equals(termToken)
                        && subscriptions.has(term.get("subscription_sku").getAsString())
                        && term.get("published_from").getAsLong() <= now && now < term.get("published_until").getAsLong()) {
                    return true;
                }
            }
        }
        return false;
    }
}
