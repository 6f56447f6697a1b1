// The local stand-in for the zapi backend: the display ad calls (zapi/v2/ad/display, zapi/v2/ad/completed) and the video ads a stream comes with.
package zapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/** ZapiApi.getAdDisplay, getAdCompleted and ZapiClient.fetchAd, from data.json's "ads", for an account whose ad_config allows ads. */
final class AdEndpoints {
    private final ZapiData data;
    private final ZapiState state;

    AdEndpoints(ZapiData data, ZapiState state) {
        this.data = data;
        this.state = state;
    }

    void register(ZapiRouter router) {
        router.route("GET", "/zapi/v2/ad/display", this::display);
        router.route("GET", "/zapi/v2/ad/completed", this::completed);
    }

    /**
     * AdResponse: the ad unit, sizes and targeting of the ad_style's display ad; an account that allows no ads is
     * refused (not available), an unknown style is not found. Each request is kept with its style and cid.
     */
    private void display(ZapiExchange call) throws IOException {
        ZapiSession session = state.requireLogin(call);
        String style = call.query("ad_style");
        state.addAdRequest(new ZapiState.AdRequest(session.login(), style, call.query("cid")));
        requireAds(call);
        JsonElement ad = style == null ? null : data.ads().getAsJsonObject("display").get(style);
        if (ad == null) {
            throw new ZapiError(404, -1, null);
        }
        JsonObject answer = ad.getAsJsonObject();
        answer.addProperty("success", true);
        call.answer(200, answer);
    }

    /** AdCompletionResponse: the ad was watched; last_ad counts the ads the account has watched. */
    private void completed(ZapiExchange call) throws IOException {
        ZapiSession session = requireAds(call);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("last_ad", state.completeAd(session.login()));
        call.answer(200, answer);
    }

    /** The video ads (preroll, pause) of a stream watched by a logged-in account whose ads are allowed, else none. */
    static void addStreamAds(ZapiData data, ZapiSession session, JsonObject stream) {
        if (session != null && session.isLoggedIn() && data.adsAllowed(session.login())) {
            stream.add("ads", data.ads().getAsJsonArray("stream"));
        }
    }

    private ZapiSession requireAds(ZapiExchange call) {
        ZapiSession session = state.requireLogin(call);
        if (!data.adsAllowed(session.login())) {
            throw ZapiError.notAvailable();
        }
        return session;
    }
}
