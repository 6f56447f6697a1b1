// The local stand-in for the in-app messaging host: its in-memory state (topic subscriptions, message interactions, message requests).
package ccs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the messaging stand-in remembers between calls; tests read it. */
public final class CcsState {
    /** A PUT interactions/{message_id}/{kind}: kind is view, action or dismiss. */
    public record Interaction(String messageId, String kind) {
    }

    private final Map<String, Boolean> subscriptions = new HashMap<>();
    private final List<Interaction> interactions = new ArrayList<>();
    private final List<List<String>> messageRequests = new ArrayList<>();

    /** The user's choice for the topic, null while it keeps the topic's default. */
    public synchronized Boolean subscription(String topic) {
        return subscriptions.get(topic);
    }

    public synchronized List<Interaction> interactions() {
        return List.copyOf(interactions);
    }

    /** The action types of each GET message, in order. */
    public synchronized List<List<String>> messageRequests() {
        return List.copyOf(messageRequests);
    }

    /** Forgets subscriptions, interactions and requests. */
    public synchronized void reset() {
        subscriptions.clear();
        interactions.clear();
        messageRequests.clear();
    }

    synchronized void subscribe(String topic, boolean subscribed) {
        subscriptions.put(topic, subscribed);
    }

    synchronized void addInteraction(Interaction interaction) {
        interactions.add(interaction);
    }

    /** Whether the message was actioned or dismissed, after which it is no longer offered. */
    synchronized boolean isClosed(String messageId) {
        return interactions.stream().anyMatch(i -> i.messageId().equals(messageId) && !i.kind().equals("view"));
    }

    synchronized void addMessageRequest(List<String> actionTypes) {
        messageRequests.add(List.copyOf(actionTypes));
    }
}
