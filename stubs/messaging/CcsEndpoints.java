// The local stand-in for the in-app messaging host: its calls (topics, message, interactions, subscriptions), answered from its data file and its state.
package ccs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import zapi.ZapiError;
import zapi.ZapiExchange;
import zapi.ZapiRouter;

/** The calls of inappmessaging.InAppMessagesApi; each must carry the token of zapi's ccs_info. */
final class CcsEndpoints {
    private final CcsData data;
    private final CcsState state;

    CcsEndpoints(CcsData data, CcsState state) {
        this.data = data;
        this.state = state;
    }

    void register(ZapiRouter router) {
        router.route("GET", "/topics", this::topics);
        router.route("GET", "/message", this::message);
        for (String kind : new String[] {"view", "action", "dismiss"}) {
            router.route("PUT", "/interactions/{message_id}/" + kind, call -> interaction(call, kind));
        }
        router.route("PUT", "/subscriptions/{topic_id}", this::subscription);
    }

    /** The topics, each "subscribed" as the user chose or by its default. */
    private void topics(ZapiExchange call) throws IOException {
        authorize(call);
        var topics = data.topics();
        for (JsonElement topic : topics) {
            topic.getAsJsonObject().addProperty("subscribed", isSubscribed(topic.getAsJsonObject()));
        }
        call.answer(200, topics);
    }

    /**
     * The first message of a subscribed topic whose action type is among the action_types asked for and that was not
     * actioned or dismissed yet; {} when there is none.
     */
    private void message(ZapiExchange call) throws IOException {
        authorize(call);
        List<String> actionTypes = call.queries("action_types");
        state.addMessageRequest(actionTypes);
        for (JsonElement element : data.messages()) {
            JsonObject message = element.getAsJsonObject();
            if (actionTypes.contains(message.get("action_type").getAsString())
                    && !state.isClosed(message.get("code").getAsString())
                    && isSubscribed(data.topic(message.get("topic").getAsString()))) {
                call.answer(200, message);
                return;
            }
        }
        call.answer(200, new JsonObject());
    }

    /** Records that the message was viewed, actioned or dismissed; answers the new status (LabelInfo). */
    private void interaction(ZapiExchange call, String kind) throws IOException {
        authorize(call);
        String messageId = call.param("message_id");
        if (data.message(messageId) == null) {
            throw new ZapiError(404, -1, null);
        }
        state.addInteraction(new CcsState.Interaction(messageId, kind));
        JsonObject body = new JsonObject();
        body.addProperty("value", kind.equals("view") ? "viewed" : kind + "ed");
        call.answer(200, body);
    }

    /** Keeps the field "subscribed" for the topic; a mandatory topic stays subscribed. Answers SubscriptionInfo. */
    private void subscription(ZapiExchange call) throws IOException {
        authorize(call);
        JsonObject topic = data.topic(call.param("topic_id"));
        if (topic == null) {
            throw new ZapiError(404, -1, null);
        }
        boolean mandatory = topic.has("manda") && topic.get("manda").getAsBoolean();
        state.subscribe(call.param("topic_id"), mandatory || Boolean.parseBoolean(call.field("subscribed")));
        JsonObject body = new JsonObject();
        body.addProperty("subscribed", isSubscribed(topic));
        call.answer(200, body);
    }

    private boolean isSubscribed(JsonObject topic) {
        Boolean chosen = state.subscription(topic.get("code").getAsString());
        return chosen != null ? chosen : topic.get("subscribed").getAsBoolean();
    }

    /** A call without the bearer token of zapi's ccs_info is refused with 401. */
    private void authorize(ZapiExchange call) {
        if (!("Bearer " + data.token()).equals(call.header("Authorization"))) {
            throw new ZapiError(401, -1, null);
        }
    }
}
