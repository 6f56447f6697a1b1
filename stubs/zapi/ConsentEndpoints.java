// The local stand-in for the zapi backend: the consent calls (zuya_list_consents, zuya_update_consent), answered from data.json's consents and the account's answers.
package zapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/** ZapiApi.listConsents and updateConsent for the logged-in account; its answers are kept in the state. */
final class ConsentEndpoints {
    private final ZapiData data;
    private final ZapiState state;

    ConsentEndpoints(ZapiData data, ZapiState state) {
        this.data = data;
        this.state = state;
    }

    void register(ZapiRouter router) {
        router.route("GET", "/zapi/zuya_list_consents", this::list);
        router.route("POST", "/zapi/zuya_update_consent", this::update);
    }

    /** ConsentResponse: each consent of data.json, with the account's answer as its "value" once it has one. */
    private void list(ZapiExchange call) throws IOException {
        String login = loggedIn(call);
        JsonObject body = success();
        body.add("consents", data.consents());
        for (JsonElement consent : body.getAsJsonArray("consents")) {
            Boolean value = state.consent(login, consent.getAsJsonObject().get("identifier").getAsString());
            if (value != null) {
                consent.getAsJsonObject().addProperty("value", value);
            }
        }
        call.answer(200, body);
    }

    /** Keeps the answer to a consent of data.json: value "1" accepts, "0" refuses; anything else is error 203. */
    private void update(ZapiExchange call) throws IOException {
        String login = loggedIn(call);
        String consent = call.field("consent");
        String value = call.field("value");
        if (consent == null || !data.isConsent(consent) || !("1".equals(value) || "0".equals(value))) {
            throw new ZapiError(400, ZapiError.INVALID_FIELD, null);
        }
        state.setConsent(login, consent, "1".equals(value));
        call.answer(200, success());
    }

    /** The e-mail of the caller's account; a session that is not logged in gets the no-session error. */
    private String loggedIn(ZapiExchange call) {
        ZapiSession session = state.requireSession(call);
        if (!session.isLoggedIn()) {
            throw ZapiError.noSession();
        }
        return session.login();
    }

    private static JsonObject success() {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return body;
    }
}
