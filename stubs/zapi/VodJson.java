// The local stand-in for the zapi backend: the VOD answers (VodMovie, QuadeFen, PrisaNia, VodEpisode, AvodVideo and their teasers) built from data.json's "vod".
package zapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** Builds the JSON the app's VOD classes read; a season and its episodes carry the series' terms. */
final class VodJson {
    static final String MOVIE = "Vod::Movie";
    static final String SERIES = "Vod::Series";
    static final String SEASON = "Vod::Season";
    static final String EPISODE = "Vod::Episode";
    static final String AVOD_VIDEO = "Avod::Video";

    private final JsonObject vod;

    VodJson(ZapiData data) {
        this.vod = data.vod();
    }

    /** The movie, null if the catalogue has none with this id. */
    JsonObject movie(String id) {
        JsonObject movie = find("movies", id);
        return movie == null ? null : movie.deepCopy();
    }

    /** The series with its seasons' numbers and its current season (the given one, else the first) in full. */
    JsonObject series(String id, String seasonId) {
        JsonObject series = find("series", id);
        if (series == null) {
            return null;
        }
        JsonObject answer = seriesTeasable(series);
        JsonArray seasonIds = series.getAsJsonArray("seasons");
        String current = seasonId != null && seasonIds.contains(new JsonPrimitive(seasonId))
                ? seasonId : seasonIds.get(0).getAsString();
        answer.add("current_season", season(current));
        return answer;
    }

    /** The season with its episodes, null if unknown. */
    JsonObject season(String id) {
        JsonObject season = find("seasons", id);
        if (season == null) {
            return null;
        }
        JsonObject answer = season.deepCopy();
        answer.addProperty("type", SEASON);
        answer.add("terms_catalog", vod.get("series_terms_catalog").deepCopy());
        JsonArray episodes = new JsonArray();
        for (JsonElement episodeId : season.getAsJsonArray("episodes")) {
            episodes.add(episode(episodeId.getAsString(), season));
        }
        answer.add("episodes", episodes);
        return answer;
    }

    /** The episode, null if no season holds it. */
    JsonObject episode(String id) {
        for (String seasonId : vod.getAsJsonObject("seasons").keySet()) {
            JsonObject season = find("seasons", seasonId);
            if (season.getAsJsonArray("episodes").contains(new JsonPrimitive(id))) {
                return episode(id, season);
            }
        }
        return null;
    }

    /** The free ad-supported video with this token, without its ads; null if there is none. */
    JsonObject avodVideo(String token) {
        JsonObject video = find("avod_videos", token);
        if (video == null) {
            return null;
        }
        JsonObject answer = video.deepCopy();
        answer.remove("ads");
        return answer;
    }

    /** The ads (AdInfo) a watch call of the free video carries. */
    JsonArray avodAds(String token) {
        return find("avod_videos", token).getAsJsonArray("ads").deepCopy();
    }

    /** A teaser of a movie, a series or a free video as TeaserCollectionResponse holds it, null if the catalogue lacks it. */
    JsonObject teaser(String type, String id) {
        JsonObject teasable = MOVIE.equals(type) ? movie(id) : AVOD_VIDEO.equals(type) ? avodVideo(id)
                : SERIES.equals(type) && find("series", id) != null ? seriesTeasable(find("series", id)) : null;
        if (teasable == null) {
            return null;
        }
        JsonObject teaser = new JsonObject();
        teaser.addProperty("type", type);
        teaser.addProperty("teasable_id", id);
        teaser.add("title", teasable.get("title"));
        teaser.add("image_token", teasable.get("image_token"));
        teaser.add("teasable", teasable);
        return teaser;
    }

    /** Whether the catalogue holds a content of this teasable type (movie, season or episode) and id. */
    boolean contains(String type, String id) {
        return MOVIE.equals(type) ? find("movies", id) != null
                : SEASON.equals(type) ? find("seasons", id) != null
                : EPISODE.equals(type) && episode(id) != null;
    }

    /** {"Vod::Movie": [ids], "Vod::Episode": [ids]}: the contents a program may be connected to. */
    JsonObject contentIds() {
        JsonObject ids = new JsonObject();
        ids.add(MOVIE, keys(vod.getAsJsonObject("movies")));
        ids.add(EPISODE, keys(vod.getAsJsonObject("episodes")));
        return ids;
    }

    /** The account's subscriptions by SKU. */
    JsonObject subscriptions() {
        return vod.getAsJsonObject("subscriptions").deepCopy();
    }

    /** The account's statuses from the data file (its orders). */
    JsonArray statuses() {
        return vod.getAsJsonArray("statuses").deepCopy();
    }

    private JsonObject seriesTeasable(JsonObject series) {
        JsonObject teasable = series.deepCopy();
        JsonArray seasons = new JsonArray();
        for (JsonElement seasonId : series.getAsJsonArray("seasons")) {
            JsonObject season = find("seasons", seasonId.getAsString());
            JsonObject number = new JsonObject();
            number.add("id", season.get("id"));
            number.add("number", season.get("number"));
            number.add("year", season.get("year"));
            seasons.add(number);
        }
        teasable.add("seasons", seasons);
        return teasable;
    }

    private JsonObject episode(String id, JsonObject season) {
        JsonObject episode = vod.getAsJsonObject("episodes").getAsJsonObject(id).deepCopy();
        episode.addProperty("type", EPISODE);
        episode.add("season_id", season.get("id"));
        episode.add("series_id", season.get("series_id"));
        episode.add("season_number", season.get("number"));
        episode.add("year", season.get("year"));
        episode.add("image_style", season.get("image_style"));
        if (!episode.has("image_token")) {
            episode.add("image_token", season.get("image_token"));
        }
        if (!episode.has("credits")) {
            episode.add("credits", new JsonObject());
        }
        episode.addProperty("preview", false);
        episode.add("terms_catalog", vod.get("series_terms_catalog").deepCopy());
        return episode;
    }

    private JsonObject find(String kind, String id) {
        JsonElement found = id == null ? null : vod.getAsJsonObject(kind).get(id);
        return found == null ? null : found.getAsJsonObject();
    }

    private static JsonArray keys(JsonObject object) {
        JsonArray keys = new JsonArray();
        object.keySet().forEach(keys::add);
        return keys;
    }
}
