// The local stand-in for the zapi backend: the in-app messaging bridge call (v3/session/ccs_info), answered from data.json's ccs_info.
package zapi;

import com.google.gson.JsonObject;

import java.io.IOException;

/** WatchReplayApi.getCcsInfo: where the in-app messaging host is and the token it accepts. */
final class CcsInfoEndpoints {
    private final ZapiData data;
    private final ZapiState state;

    CcsInfoEndpoints(ZapiData data, ZapiState state) {
        this.data = data;
        this.state = state;
    }

    void register(ZapiRouter router) {
        router.route("GET", "/zapi/v3/session/ccs_info", this::ccsInfo);
    }

    /** InAppMessagingBridgeInfo: a logged-in session gets data.json's ccs_info; any other session is not eligible. */
    private void ccsInfo(ZapiExchange call) throws IOException {
        ZapiSession session = state.requireSession(call);
        if (session.isLoggedIn()) {
            call.answer(200, data.ccsInfo());
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("ccs_eligible", false);
        body.addProperty("ccs_token", "");
        call.answer(200, body);
    }
}
