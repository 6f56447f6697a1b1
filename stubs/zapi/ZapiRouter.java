// The local stand-in for the zapi backend: dispatches a call by method and path to its endpoint; zapi-shaped errors for the rest.
package zapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The one handler of the server; endpoints register with {@link #route}. A path segment written {name} matches any
 * one segment, which the endpoint reads with {@link ZapiExchange#param}; where several patterns match, the one with
 * the fewest such segments answers.
 */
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
            methods = patternRoute(call);
        }
        if (methods == null) {
            throw new ZapiError(404, -1, null);
        }
        Endpoint endpoint = methods.get(call.method());
        if (endpoint == null) {
            throw new ZapiError(405, -1, null);
        }
        return endpoint;
    }

    /** The routes of the pattern whose segments match the call's path, the most literal one first; binds its {name} segments. */
    private Map<String, Endpoint> patternRoute(ZapiExchange call) {
        String[] segments = call.path().split("/");
        Map<String, Endpoint> best = null;
        Map<String, String> bestParams = null;
        for (Map.Entry<String, Map<String, Endpoint>> route : routes.entrySet()) {
            String[] pattern = route.getKey().split("/");
            if (pattern.length != segments.length || !route.getKey().contains("{")) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            boolean matches = true;
            for (int i = 0; i < pattern.length && matches; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    params.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
                } else {
                    matches = pattern[i].equals(segments[i]);
                }
            }
            if (matches && (bestParams == null || params.size() < bestParams.size())) {
                best = route.getValue();
                bestParams = params;
            }
        }
        if (best != null) {
            call.bind(bestParams);
        }
        return best;
    }
}
