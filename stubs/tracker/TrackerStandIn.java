// The local stand-in for the event tracker hosts (the PA and ad event endpoints the trackers' configuration names) and the playback telemetry host the watch calls name: keeps each upload it receives.
package trackerhost;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import zapi.ZapiStandIn;

/**
 * {@code TrackerStandIn.start()} serves HTTPS on port 443 of tracker.standin.address (the hosts file maps the
 * tracker and telemetry hosts there), with the zapi stand-in's certificate. It answers each call (a JSON POST, or
 * the GET of an event pixel) with 200 and keeps it (host, path, body), unless a test's own call has it refuse the next uploads (503 Service Unavailable).
 */
public final class TrackerStandIn {
    private static TrackerStandIn running;

    /** One upload as received: the host it was sent to, its path and its JSON body. */
    public record Upload(String host, String path, JsonObject body) {
    }

    private final List<Upload> uploads = new CopyOnWriteArrayList<>();
    private final AtomicInteger refusals = new AtomicInteger();
    private final AtomicInteger refused = new AtomicInteger();

    private TrackerStandIn() {
    }

    /** Starts the stand-in on the first call; later calls return the running one. */
    public static synchronized TrackerStandIn start() {
        if (running == null) {
            try {
                String address = System.getProperty("tracker.standin.address", "127.0.1.1");
                HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(address), 443), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(ZapiStandIn.sslContext()));
                server.setExecutor(Executors.newCachedThreadPool(task -> {
                    Thread thread = new Thread(task, "tracker-stand-in");
                    thread.setDaemon(true);
                    return thread;
                }));
                TrackerStandIn standIn = new TrackerStandIn();
                server.createContext("/", standIn::handle);
                server.start();
                running = standIn;
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException("tracker stand-in: cannot start", e);
            }
        }
        return running;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            int status;
            if (refusals.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                refused.incrementAndGet();
                status = 503;
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement json = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
                String host = exchange.getRequestHeaders().getFirst("Host");
                uploads.add(new Upload(host == null ? "" : host.replaceFirst(":\\d+$", ""), exchange.getRequestURI().getPath(),
                        json.isJsonObject() ? json.getAsJsonObject() : new JsonObject()));
                status = 200;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.getResponseHeaders().set("x-trace-id", "trace-" + uploads.size());
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
        }
    }

    /** The uploads received at this host and path, in order. */
    public List<Upload> uploads(String host, String path) {
        List<Upload> found = new ArrayList<>();
        for (Upload upload : uploads) {
            if (upload.host().equals(host) && upload.path().equals(path)) {
                found.add(upload);
            }
        }
        return found;
    }

    /** The events of the batches received at this host and path ({"v": 1, "events": [...]}), in order. */
    public List<JsonObject> events(String host, String path) {
        List<JsonObject> events = new ArrayList<>();
        for (Upload upload : uploads(host, path)) {
            if (upload.body().has("events")) {
                upload.body().getAsJsonArray("events").forEach(event -> events.add(event.getAsJsonObject()));
            }
        }
        return events;
    }

    /** The next {@code count} uploads are answered 503 and not kept, as an unavailable host answers. */
    public void refuseNext(int count) {
        refusals.set(count);
    }

    /** The uploads refused so far. */
    public int refused() {
        return refused.get();
    }

    /** Forgets the uploads and refusals, between tests. */
    public void reset() {
        uploads.clear();
        refusals.set(0);
        refused.set(0);
    }
}
