// The local stand-in for the zapi backend: its in-memory state (sessions by cookie, forgot-password requests).
package zapi;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** What the stand-in remembers between calls; tests read it. */
public final class ZapiState {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, ZapiSession> sessions = new ConcurrentHashMap<>();
    private final List<ForgotPasswordRequest> forgotPasswordRequests = new ArrayList<>();
    private final Map<String, JsonObject> vodStatuses = new ConcurrentHashMap<>();
    private volatile ZapiSession current;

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

    /** Forgets all sessions, requests and VOD statuses. */
    public synchronized void reset() {
        sessions.clear();
        forgotPasswordRequests.clear();
        vodStatuses.clear();
        current = null;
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

    synchronized void addForgotPasswordRequest(ForgotPasswordRequest request) {
        forgotPasswordRequests.add(request);
    }
}
