// The local stand-in for the zapi backend: the data of data.json (client, session defaults, account, channels, programs).
package zapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

/** Read-only view of data.json; every getter hands out a copy the caller may change. */
public final class ZapiData {
    private final JsonObject root;
    private final long clock;

    private ZapiData(JsonObject root, long clock) {
        this.root = root;
        this.clock = clock;
    }

    /** Reads the file leniently (its first line is a comment). */
    public static ZapiData load(Path file) {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new ZapiData(JsonParser.parseReader(reader).getAsJsonObject(), Instant.now().truncatedTo(ChronoUnit.HOURS).getEpochSecond());
        } catch (IOException e) {
            throw new IllegalStateException("zapi stand-in: cannot read " + file, e);
        }
    }

    public String appTid() {
        return root.get("app_tid").getAsString();
    }

    public String defaultCountry() {
        return root.get("default_country").getAsString();
    }

    /** The given locale's language if data.json lists it, else the default language. */
    public String language(String locale) {
        if (locale != null) {
            String language = locale.split("[-_]")[0].toLowerCase(Locale.ROOT);
            for (JsonElement supported : root.getAsJsonArray("languages")) {
                if (supported.getAsString().equals(language)) {
                    return language;
                }
            }
        }
        return root.get("default_language").getAsString();
    }

    /** The fields every session carries, logged in or not. */
    public JsonObject sessionDefaults() {
        return root.getAsJsonObject("session").deepCopy();
    }

    public String email() {
        return account().get("email").getAsString();
    }

    /** Whether the e-mail (case-insensitive) and the password are the account's. */
    public boolean isAccount(String email, String password) {
        return email.equalsIgnoreCase(email()) && password.equals(account().get("password").getAsString());
    }

    public boolean isExternalToken(String token) {
        return token.equals(account().get("external_token").getAsString());
    }

    public boolean isSsoToken(String providerId, String token) {
        JsonElement expected = account().getAsJsonObject("sso_tokens").get(providerId);
        return expected != null && expected.getAsString().equals(token);
    }

    /** The account's app_config, without the login name the session adds. */
    public JsonObject accountAppConfig() {
        return account().getAsJsonObject("app_config").deepCopy();
    }

    public JsonObject accountRecordingEligibility() {
        return account().getAsJsonObject("recording_eligibility").deepCopy();
    }

    public String accountPublicId() {
        return account().getAsJsonObject("app_config").get("public_id").getAsString();
    }

    /** {"channel_groups": [...]}, as ChannelsResponseV2 reads it. */
    public JsonObject channels() {
        return root.getAsJsonObject("channels").deepCopy();
    }

    /**
     * The stand-in's clock: the hour it started in, in epoch seconds. data.json times programs (their "s" and "e")
     * in seconds from it, so that "now" always has a program.
     */
    public long clock() {
        return clock;
    }

    /** {"channels": [{"cid", "programs": [...]}]}, as PowerGuideResponse reads it, timed around the clock. */
    public JsonObject programs() {
        JsonObject programs = root.getAsJsonObject("programs").deepCopy();
        for (JsonElement channel : programs.getAsJsonArray("channels")) {
            for (JsonElement program : channel.getAsJsonObject().getAsJsonArray("programs")) {
                JsonObject timed = program.getAsJsonObject();
                timed.addProperty("s", clock + timed.get("s").getAsLong());
                timed.addProperty("e", clock + timed.get("e").getAsLong());
            }
        }
        return programs;
    }

    /** {"pages", "teaser_collections", "sub_navigations"}: the hub pages and the collections they show. */
    public JsonObject hub() {
        return root.getAsJsonObject("hub").deepCopy();
    }

    /** The VOD catalogue (movies, series, seasons, episodes) and the account's VOD subscriptions and statuses. */
    public JsonObject vod() {
        return root.getAsJsonObject("vod").deepCopy();
    }

    /** {"local_recorders": [...]}: the account's home recorders, as LocalRecordersResponse reads them. */
    public JsonObject lpvr() {
        return root.getAsJsonObject("lpvr").deepCopy();
    }

    private JsonObject account() {
        return root.getAsJsonObject("account");
    }
}
