// The local stand-in for the zapi backend: the account's home recorders (zapi/lpvr/recorders), which the app asks for before it lists local recordings.
package zapi;

import com.google.gson.JsonObject;

import java.io.IOException;

/** LocalRecordingApi.getRecorders, from data.json's "lpvr". */
final class RecorderEndpoints {
    private final ZapiData data;
    private final ZapiState state;

    RecorderEndpoints(ZapiData data, ZapiState state) {
        this.data = data;
        this.state = state;
    }

    void register(ZapiRouter router) {
        router.route("GET", "/zapi/lpvr/recorders", this::recorders);
    }

    /** LocalRecordersResponse: the logged-in account's recorders (none for an account without a home recorder). */
    private void recorders(ZapiExchange call) throws IOException {
        state.requireLogin(call);
        JsonObject answer = data.lpvr();
        answer.addProperty("success", true);
        call.answer(200, answer);
    }
}
