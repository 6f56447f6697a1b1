// The local stand-in for the zapi backend: dispatches a call by method and path to its endpoint; zapi-shaped errors for the rest.
package zapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The one handler of the server; endpoints register with {@link #route}. */
public final class ZapiRouter implements HttpHandler {
    /** An endpoint: reads the call and answers it, or throws {@link ZapiError}. */
    @FunctionalInterface
    public interface Endpoint {
        void handle(ZapiExchange call) throws IOException;
    }

    private final Map<String, Map<String, Endpoint>> routes = new ConcurrentHashMap<>();

    public void route(String method, String path, Endpoint endpoint) {
        routes.computeIfAbsent(path, p -> new ConcurrentHashMap<>()).put(method, endpoint);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            ZapiExchange call = new ZapiExchange(exchange);
            try {
                endpoint(call).handle(call);
            } catch (ZapiError error) {
                call.answer(error.httpStatus(), error.body());
            } catch (RuntimeException e) {
                e.printStackTrace();
                call.answer(500, new ZapiError(500, -1, null).body());
            }
        }
    }

    private Endpoint endpoint(ZapiExchange call) {
        Map<String, Endpoint> methods = routes.get(call.path());
        if (methods == null) {
            throw new ZapiError(404, -1, null);
        }
        Endpoint endpoint = methods.get(call.method());
        if (endpoint == null) {
            throw new ZapiError(405, -1, null);
        }
        return endpoint;
    }
}
