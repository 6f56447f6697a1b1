// The local stand-in for the in-app messaging host that zapi's ccs_info names: starts it once per JVM as an HTTPS server on loopback and gives tests its state.
package ccs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.concurrent.Executors;

import zapi.ZapiRouter;
import zapi.ZapiStandIn;

/**
 * {@code CcsStandIn.start()} serves the messaging calls (inappmessaging.InAppMessagesApi) at the port of the base URL
 * that its data file gives, on the address of messaging.standin.address (by default zapi.standin.address's, as the
 * hosts file maps the messaging host with the zapi hosts), with the zapi stand-in's certificate. System properties:
 * messaging.standin.address, messaging.standin.data.
 */
public final class CcsStandIn {
    private static CcsStandIn running;

    private final CcsData data;
    private final CcsState state = new CcsState();
    private final HttpsServer server;

    private CcsStandIn(CcsData data, HttpsServer server) {
        this.data = data;
        this.server = server;
        ZapiRouter router = new ZapiRouter();
        new CcsEndpoints(data, state).register(router);
        server.createContext("/", router);
    }

    /** Starts the stand-in on the first call; later calls return the running one. */
    public static synchronized CcsStandIn start() {
        if (running == null) {
            try {
                CcsData data = CcsData.load(Path.of(System.getProperty("messaging.standin.data", "stubs/messaging/data.json")));
                String address = System.getProperty("messaging.standin.address", System.getProperty("zapi.standin.address", "127.0.0.1"));
                int port = URI.create(data.baseUrl()).getPort();
                HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(address), port == -1 ? 443 : port), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(ZapiStandIn.sslContext()));
                server.setExecutor(Executors.newCachedThreadPool(task -> {
                    Thread thread = new Thread(task, "messaging-stand-in");
                    thread.setDaemon(true);
                    return thread;
                }));
                running = new CcsStandIn(data, server);
                server.start();
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException("messaging stand-in: cannot start", e);
            }
        }
        return running;
    }

    /** Subscriptions, interactions and message requests. */
    public CcsState state() {
        return state;
    }

    public CcsData data() {
        return data;
    }
}
