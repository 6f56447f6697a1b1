// The local stand-in for the zapi backend: the data of data.json (client, session defaults, accounts, consents, in-app messaging bridge, ads, channels, programs).
package zapi;

import com.google.gson.JsonArray;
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
import java.util.ArrayList;
import java.util.List;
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
            return new ZapiData(JsonParser.parseReader(reader).getAsJsonObject(), Instant.now().plus(30, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.HOURS).getEpochSecond());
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

    /** Whether the e-mail (case-insensitive) and the password are those of the account or of one of other_accounts. */
    public boolean isAccount(String email, String password) {
        JsonObject account = accountOf(email);
        return account != null && password.equals(account.get("password").getAsString());
    }

    /** The e-mail as data.json writes it of the account (or other account) with this e-mail, null if none has it. */
    public String accountEmail(String email) {
        JsonObject account = accountOf(email);
        return account == null ? null : account.get("email").getAsString();
    }

    public boolean isExternalToken(String token) {
        return token.equals(account().get("external_token").getAsString());
    }

    public boolean isSsoToken(String providerId, String token) {
        JsonElement expected = account().getAsJsonObject("sso_tokens").get(providerId);
        return expected != null && expected.getAsString().equals(token);
    }

    /** The app_config of the logged-in account, without the login name the session adds: another account's own fields over the account's. */
    public JsonObject accountAppConfig(String login) {
        JsonObject appConfig = account().getAsJsonObject("app_config").deepCopy();
        JsonObject account = accountOf(login);
        if (account != null && account.has("app_config")) {
            account.getAsJsonObject("app_config").entrySet().forEach(field -> appConfig.add(field.getKey(), field.getValue().deepCopy()));
        }
        return appConfig;
    }

    /** A session field an account of other_accounts sets for itself (ad_config, ad_type), null if it has none. */
    public JsonElement accountSessionField(String login, String field) {
        JsonObject account = accountOf(login);
        return account == null || !account.has(field) ? null : account.get(field).deepCopy();
    }

    /** Whether the account's ads are allowed: its ad_config, else the session's, says "true". */
    public boolean adsAllowed(String login) {
        JsonElement adConfig = accountSessionField(login, "ad_config");
        JsonObject config = adConfig != null ? adConfig.getAsJsonObject() : sessionDefaults().getAsJsonObject("ad_config");
        return "true".equalsIgnoreCase(config.get("allowed").getAsString());
    }

    /** {"display": {ad_style: AdResponse}, "stream": [AdInfo]}: the display ads by style and a stream's video ads. */
    public JsonObject ads() {
        return root.getAsJsonObject("ads").deepCopy();
    }

    public JsonObject accountRecordingEligibility() {
        return account().getAsJsonObject("recording_eligibility").deepCopy();
    }

    public String accountPublicId(String login) {
        return accountAppConfig(login).get("public_id").getAsString();
    }

    /** The consents the accounts are asked for (ConsentInfo without its "value"). */
    public JsonArray consents() {
        return root.getAsJsonArray("consents").deepCopy();
    }

    public boolean isConsent(String identifier) {
        for (JsonElement consent : root.getAsJsonArray("consents")) {
            if (consent.getAsJsonObject().get("identifier").getAsString().equals(identifier)) {
                return true;
            }
        }
        return false;
    }

    /** InAppMessagingBridgeInfo of a logged-in session: eligible, the messaging host's base URL and its token. */
    public JsonObject ccsInfo() {
        return root.getAsJsonObject("ccs_info").deepCopy();
    }

    /** {"channel_groups": [...]}, as ChannelsResponseV2 reads it. */
    public JsonObject channels() {
        return root.getAsJsonObject("channels").deepCopy();
    }

    /**
     * The stand-in's clock: the full hour nearest to its start, in epoch seconds. data.json times programs (their "s"
     * and "e") in seconds from it, so that a program from -3600 to 3600 runs for at least half an hour of tests.
     */
    public long clock() {
        return clock;
    }

    /** Whether data.json has a channel with this cid. */
    public boolean isChannel(String cid) {
        return channel(cid) != null;
    }

    /** The channel with this cid, null if data.json has none. */
    public JsonObject channel(String cid) {
        for (JsonElement group : root.getAsJsonObject("channels").getAsJsonArray("channel_groups")) {
            for (JsonElement channel : group.getAsJsonObject().getAsJsonArray("channels")) {
                if (channel.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                    return channel.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    /** The program with this id, timed around the clock; null if data.json has none. */
    public JsonObject program(long id) {
        for (JsonElement channel : programs().getAsJsonArray("channels")) {
            for (JsonElement program : channel.getAsJsonObject().getAsJsonArray("programs")) {
                if (program.getAsJsonObject().get("id").getAsLong() == id) {
                    return program.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The channel's program running at the epoch second, timed around the clock; null if none runs then. */
    public JsonObject programAt(String cid, long time) {
        for (JsonElement channel : programs().getAsJsonArray("channels")) {
            if (!channel.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                continue;
            }
            for (JsonElement program : channel.getAsJsonObject().getAsJsonArray("programs")) {
                JsonObject p = program.getAsJsonObject();
                if (p.get("s").getAsLong() <= time && time < p.get("e").getAsLong()) {
                    return p;
                }
            }
        }
        return null;
    }

    /** How many days back the account may watch replays. */
    public int replayDays() {
        return account().get("replay_days").getAsInt();
    }

    public String youthProtectionPin() {
        return account().get("youth_protection_pin").getAsString();
    }

    /** {language: {its name in fr, de, en, it, es}}, as IsoLanguageNamesResponse reads it. */
    public JsonObject languageNames() {
        return root.getAsJsonObject("language_names").deepCopy();
    }

    /** The account's favourite channels at the start. */
    public List<String> accountFavorites() {
        List<String> favorites = new ArrayList<>();
        account().getAsJsonArray("favorites").forEach(cid -> favorites.add(cid.getAsString()));
        return favorites;
    }

    /**
     * {"channels": [{"cid", "programs": [...]}]}, as PowerGuideResponse reads it, timed around the clock; a program that
     * allows replay ("r_e") may be replayed and recorded until ("ry_u", "rg_u") the account's replay days after its end.
     */
    public JsonObject programs() {
        JsonObject programs = root.getAsJsonObject("programs").deepCopy();
        for (JsonElement channel : programs.getAsJsonArray("channels")) {
            for (JsonElement program : channel.getAsJsonObject().getAsJsonArray("programs")) {
                JsonObject timed = program.getAsJsonObject();
                timed.addProperty("s", clock + timed.get("s").getAsLong());
                timed.addProperty("e", clock + timed.get("e").getAsLong());
                if (timed.get("r_e").getAsBoolean()) {
                    // replay, and recording, last as long as the account's replay days after the program ends
                    timed.addProperty("ry_u", timed.get("e").getAsLong() + replayDays() * 86400L);
                    timed.addProperty("rg_u", timed.get("ry_u").getAsLong());
                }
            }
        }
        return programs;
    }

    /** {"products", "play_orders", "partners"}: the shop's products, the store orders zapi can verify, the partners. */
    public JsonObject shop() {
        return root.getAsJsonObject("shop").deepCopy();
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

    /** {"contents": [...]}: the contents of partner apps, as ExternalContent reads them. */
    public JsonObject external() {
        return root.getAsJsonObject("external").deepCopy();
    }

    private JsonObject account() {
        return root.getAsJsonObject("account");
    }

    private JsonObject accountOf(String email) {
        if (email == null) {
            return null;
        }
        if (email.equalsIgnoreCase(email())) {
            return account();
        }
        for (JsonElement other : root.getAsJsonArray("other_accounts")) {
            if (other.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return other.getAsJsonObject();
            }
        }
        return null;
    }
}
