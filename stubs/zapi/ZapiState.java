// The local stand-in for the zapi backend: its in-memory state (sessions by cookie, forgot-password requests, the accounts' consent answers, ad requests).
package zapi;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** What the stand-in remembers between calls (sessions, requests, the account's changes); tests read it. */
public final class ZapiState {
    /** Wrong PINs the account may type before none are left. */
    static final int MAX_PIN_ATTEMPTS = 3;

    private final ZapiData data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, ZapiSession> sessions = new ConcurrentHashMap<>();
    private final List<ForgotPasswordRequest> forgotPasswordRequests = new ArrayList<>();
    private final Map<String, JsonObject> vodStatuses = new ConcurrentHashMap<>();
    private final List<JsonObject> vodOrders = new ArrayList<>();
    private final Map<String, Set<String>> watchList = new LinkedHashMap<>();
    private final Map<String, Map<String, Boolean>> consents = new HashMap<>();
    private final Map<String, List<Subscription>> subscriptions = new ConcurrentHashMap<>();

    /** A subscription a verified store receipt put in force for an account. */
    public record Subscription(String shop, String sku, String orderId, boolean autoRenew) {
    }
    private volatile ZapiSession current;
    private List<String> favorites;
    private final List<String> streamFetches = new ArrayList<>();
    private final List<String> timeshiftRegistrations = new ArrayList<>();
    private final List<String> searches = new ArrayList<>();
    private final Map<String, String> positions = new LinkedHashMap<>();
    private int wrongPins;
    private final List<AdRequest> adRequests = new ArrayList<>();
    private final Map<String, Integer> adsWatched = new HashMap<>();
    private final Recordings recordings;

    /** A display ad request: the account, the ad_style and the cid it named (null if none). */
    public record AdRequest(String login, String style, String cid) {
    }

    ZapiState(ZapiData data) {
        this.data = data;
        this.favorites = data.accountFavorites();
        resetWatchList();
        this.recordings = new Recordings(data);
    }

    /** The accounts' recordings, cloud and on their home recorders. */
    public Recordings recordings() {
        return recordings;
    }

    /** The session of the last call that had one, null before the first hello. */
    public ZapiSession currentSession() {
        return current;
    }

    /** The caller's session by its cookie (it becomes the current one), null if unknown or ended. */
    public ZapiSession knownSession(ZapiExchange call) {
        ZapiSession session = session(call.cookie(ZapiExchange.SESSION_COOKIE));
        return session == null ? null : touch(session);
    }

    /** The caller's session; zapi's no-session error if it has none. */
    public ZapiSession requireSession(ZapiExchange call) {
        ZapiSession session = knownSession(call);
        if (session == null) {
            throw ZapiError.noSession();
        }
        return session;
    }

    /** The session with the given cookie value, null if unknown or ended. */
    public ZapiSession session(String id) {
        return id == null ? null : sessions.get(id);
    }

    public synchronized ForgotPasswordRequest lastForgotPasswordRequest() {
        return forgotPasswordRequests.isEmpty() ? null : forgotPasswordRequests.get(forgotPasswordRequests.size() - 1);
    }

    public synchronized List<ForgotPasswordRequest> forgotPasswordRequests() {
        return List.copyOf(forgotPasswordRequests);
    }

    /** The VOD status (LanmeBex) the calls left for a content, null if none changed it. */
    public JsonObject vodStatus(String teasableType, String teasableId) {
        JsonObject status = vodStatuses.get(teasableType + "/" + teasableId);
        return status == null ? null : status.deepCopy();
    }

    /** The caller's session, which must be logged in; zapi's not-logged-in error otherwise. */
    public ZapiSession requireLogin(ZapiExchange call) {
        ZapiSession session = requireSession(call);
        if (!session.isLoggedIn()) {
            throw ZapiError.notLoggedIn();
        }
        return session;
    }

    /** What was fetched of the streams, in order: a manifest by the stream's name (live-tvm), a file as name/file. */
    public synchronized List<String> streamFetches() {
        return List.copyOf(streamFetches);
    }

    synchronized void addStreamFetch(String name) {
        streamFetches.add(name);
    }

    /** The search calls' paths and queries, in order (/zapi/program/search nuit, ...). */
    public synchronized List<String> searches() {
        return List.copyOf(searches);
    }

    synchronized void addSearch(String path, String query) {
        searches.add(path + " " + query);
    }

    /** The channels on which a timeshift was registered, in order. */
    public synchronized List<String> timeshiftRegistrations() {
        return List.copyOf(timeshiftRegistrations);
    }

    synchronized void addTimeshiftRegistration(String cid) {
        timeshiftRegistrations.add(cid);
    }

    /** The display ad requests, in order. */
    public synchronized List<AdRequest> adRequests() {
        return List.copyOf(adRequests);
    }

    synchronized void addAdRequest(AdRequest request) {
        adRequests.add(request);
    }

    /** Counts one more ad the account watched; returns how many it has watched. */
    synchronized int completeAd(String login) {
        return adsWatched.merge(login.toLowerCase(Locale.ROOT), 1, Integer::sum);
    }

    /** The playback positions the account reached, by broadcast id. */
    public synchronized Map<String, String> positions() {
        return Map.copyOf(positions);
    }

    synchronized void setPosition(String broadcastId, String position) {
        positions.put(broadcastId, position);
    }

    /** Whether the PIN is the account's; a wrong one counts against the attempts left. */
    synchronized boolean checkPin(String pin) {
        if (data.youthProtectionPin().equals(pin)) {
            wrongPins = 0;
            return true;
        }
        wrongPins++;
        return false;
    }

    public synchronized int pinAttemptsLeft() {
        return Math.max(0, MAX_PIN_ATTEMPTS - wrongPins);
    }

    /** The account's favourite channels, in their order. */
    public synchronized List<String> favorites() {
        return List.copyOf(favorites);
    }

    public synchronized void setFavorites(List<String> cids) {
        favorites = new ArrayList<>(cids);
    }


    /** The account's answer to the consent (true accepted, false refused), null while it has not answered. */
    public synchronized Boolean consent(String login, String identifier) {
        return consents.getOrDefault(login.toLowerCase(Locale.ROOT), Map.of()).get(identifier);
    }

    /** Forgets all sessions, requests and consent answers; the account's data is data.json's again. */
    /** The subscriptions in force for the account (its e-mail). */
    public List<Subscription> subscriptions(String login) {
        return List.copyOf(subscriptions.getOrDefault(login, List.of()));
    }

    synchronized void addSubscription(String login, Subscription subscription) {
        subscriptions.computeIfAbsent(login, l -> new ArrayList<>()).add(subscription);
    }

    /** Forgets all sessions, requests and subscriptions. */
    public synchronized void reset() {
        sessions.clear();
        subscriptions.clear();
        forgotPasswordRequests.clear();
        consents.clear();
        vodStatuses.clear();
        vodOrders.clear();
        resetWatchList();
        current = null;
        favorites = data.accountFavorites();
        streamFetches.clear();
        timeshiftRegistrations.clear();
        searches.clear();
        positions.clear();
        wrongPins = 0;
        adRequests.clear();
        adsWatched.clear();
        recordings.clear();
    }

    ZapiSession newSession(String uuid, String language, String country) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        ZapiSession session = new ZapiSession(HexFormat.of().formatHex(bytes), uuid, language, country);
        sessions.put(session.id(), session);
        return touch(session);
    }

    ZapiSession touch(ZapiSession session) {
        current = session;
        return session;
    }

    /** Ends the session: its cookie is unknown from now on. */
    void end(ZapiSession session) {
        sessions.remove(session.id());
        if (current == session) {
            current = null;
        }
    }

    /** The VOD statuses the calls left. */
    Collection<JsonObject> vodStatuses() {
        return List.copyOf(vodStatuses.values());
    }

    void putVodStatus(JsonObject status) {
        vodStatuses.put(status.get("teasable_type").getAsString() + "/" + status.get("teasable_id").getAsString(), status);
    }

    /** The VOD orders the account placed (teasable type and id, term token, order id), in order. */
    public synchronized List<JsonObject> vodOrders() {
        return vodOrders.stream().map(JsonObject::deepCopy).toList();
    }

    /** Keeps the order and returns its id. */
    synchronized long addVodOrder(String teasableType, String teasableId, String termToken) {
        JsonObject order = new JsonObject();
        order.addProperty("order_id", vodOrders.size() + 1L);
        order.addProperty("teasable_type", teasableType);
        order.addProperty("teasable_id", teasableId);
        order.addProperty("term_token", termToken);
        vodOrders.add(order);
        return vodOrders.size();
    }

    /** The account's VOD watch list: the ids of each teasable type, in the order they were added. */
    public synchronized Map<String, List<String>> watchList() {
        Map<String, List<String>> copy = new LinkedHashMap<>();
        watchList.forEach((type, ids) -> copy.put(type, List.copyOf(ids)));
        return copy;
    }

    synchronized void addToWatchList(String teasableType, String teasableId) {
        watchList.computeIfAbsent(teasableType, t -> new LinkedHashSet<>()).add(teasableId);
    }

    synchronized void removeFromWatchList(String teasableType, String teasableId) {
        watchList.getOrDefault(teasableType, new LinkedHashSet<>()).remove(teasableId);
    }

    /** The watch list of data.json's "vod". */
    private void resetWatchList() {
        watchList.clear();
        data.vod().getAsJsonObject("watch_list").entrySet()
                .forEach(entry -> watchList.put(entry.getKey(), new LinkedHashSet<>(entry.getValue().getAsJsonObject().keySet())));
    }

    synchronized void addForgotPasswordRequest(ForgotPasswordRequest request) {
        forgotPasswordRequests.add(request);
    }

    /** Keeps the account's answer to the consent, as zuya_update_consent does; tests may answer before the login. */
    public synchronized void setConsent(String login, String identifier, boolean accepted) {
        consents.computeIfAbsent(login.toLowerCase(Locale.ROOT), l -> new HashMap<>()).put(identifier, accepted);
    }
}
