// The local stand-in for the zapi backend: the session answers (model.SessionDto, response.SessionInfoResponse) computed from a session and data.json.
package zapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Builds the JSON the app's session classes read. */
final class SessionJson {
    private final ZapiData data;

    SessionJson(ZapiData data) {
        this.data = data;
    }

    /**
     * SessionDto of zapi/v3/session, hello, login and logout. A logged-in session carries app_config
     * (the app's "logged in": SessionMapper's hasRegisteredCredentials), the account's recording
     * eligibility and the ad_config and ad_type an account of other_accounts has of its own; a null
     * session is the inactive, not-logged-in answer to an unknown cookie.
     */
    JsonObject session(ZapiSession session) {
        JsonObject defaults = data.sessionDefaults();
        JsonObject dto = new JsonObject();
        dto.addProperty("active", session != null);
        dto.addProperty("language", session != null ? session.language() : data.language(null));
        dto.addProperty("aliased_country_code", session != null ? session.country() : data.defaultCountry());
        for (String field : new String[] {"power_guide_hash", "shop_url", "image_urls", "endpoints", "image_token",
                "logo_token", "ad_config", "ad_type"}) {
            if (defaults.has(field)) {
                dto.add(field, defaults.get(field));
            }
        }
        if (session != null && session.isLoggedIn()) {
            JsonObject appConfig = data.accountAppConfig(session.login());
            appConfig.addProperty("name", session.login());
            dto.add("app_config", appConfig);
            for (String field : new String[] {"ad_config", "ad_type"}) {
                JsonElement own = data.accountSessionField(session.login(), field);
                if (own != null) {
                    dto.add(field, own);
                }
            }
            dto.add("recording_eligibility", recordingEligibility(data, session.login()));
        } else {
            dto.add("recording_eligibility", defaults.get("recording_eligibility"));
        }
        return dto;
    }

    /** SessionInfoResponse of zapi/v2/session: {"details": {"session_info_response", "tracking_configuration"}}; the
     * tracking configuration is the logged-in account's own where it has one. */
    JsonObject sessionInfo(ZapiSession session) {
        JsonObject info = new JsonObject();
        info.addProperty("active", session != null);
        info.addProperty("logged_in", session != null && session.isLoggedIn());
        if (session != null && session.isLoggedIn()) {
            info.addProperty("login", session.login());
            info.addProperty("public_id", data.accountPublicId(session.login()));
        }
        JsonObject details = new JsonObject();
        details.add("session_info_response", info);
        JsonElement tracking = session != null && session.isLoggedIn() ? data.accountSessionField(session.login(), "tracking_configuration") : null;
        details.add("tracking_configuration", tracking != null ? tracking : data.sessionDefaults().get("tracking_configuration"));
        JsonObject body = new JsonObject();
        body.add("details", details);
        return body;
    }

    /** The account's recording_eligibility: the main account's, with the fields an account of other_accounts sets for itself. */
    static JsonObject recordingEligibility(ZapiData data, String login) {
        JsonObject eligibility = data.accountRecordingEligibility();
        JsonElement own = data.accountSessionField(login, "recording_eligibility");
        if (own != null) {
            own.getAsJsonObject().entrySet().forEach(field -> eligibility.add(field.getKey(), field.getValue()));
        }
        return eligibility;
    }
}
