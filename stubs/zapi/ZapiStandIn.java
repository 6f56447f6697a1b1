// The local stand-in for the zapi backend: starts it once per JVM as an HTTPS server on loopback and gives tests its state.
package zapi;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * {@code ZapiStandIn.start()} serves the app's zapi calls on https://127.0.0.1:443 (the app's hosts resolve
 * there through stubs/zapi/hosts). System properties: zapi.standin.address, zapi.standin.port,
 * zapi.standin.keystore, zapi.standin.keystorePassword, zapi.standin.data.
 */
public final class ZapiStandIn {
    private static ZapiStandIn running;

    private final ZapiData data;
    private final ZapiState state;
    private final ZapiRouter router = new ZapiRouter();
    private final HttpsServer server;

    private ZapiStandIn(ZapiData data, HttpsServer server) {
        this.data = data;
        this.server = server;
        this.state = new ZapiState(data);
        new SessionEndpoints(data, state).register(router);
        new ChannelEndpoints(data, state).register(router);
        new ProgramEndpoints(data, state).register(router);
        new WatchEndpoints(data, state).register(router);
        new StreamEndpoints(data, state).register(router);
        new ConsentEndpoints(data, state).register(router);
        new CcsInfoEndpoints(data, state).register(router);
        new ShopEndpoints(data, state).register(router);
        new HubEndpoints(data, state).register(router);
        new VodEndpoints(data, state).register(router);
        new RecorderEndpoints(data, state).register(router);
        new AdEndpoints(data, state).register(router);
        new SearchEndpoints(data, state).register(router);
        new RecordingEndpoints(data, state).register(router);
        server.createContext("/", router);
    }

    /** Starts the stand-in on the first call; later calls return the running one. */
    public static synchronized ZapiStandIn start() {
        if (running == null) {
            try {
                ZapiData data = ZapiData.load(path("zapi.standin.data", "stubs/zapi/data.json"));
                InetSocketAddress address = new InetSocketAddress(
                        InetAddress.getByName(System.getProperty("zapi.standin.address", "127.0.0.1")),
                        Integer.getInteger("zapi.standin.port", 443));
                HttpsServer server = HttpsServer.create(address, 0);
                server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                server.setExecutor(daemonThreads());
                running = new ZapiStandIn(data, server);
                server.start();
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException("zapi stand-in: cannot start", e);
            }
        }
        return running;
    }

    /** Sessions, the current session and forgot-password requests. */
    public ZapiState state() {
        return state;
    }

    public ZapiData data() {
        return data;
    }

    /** Where later endpoints (channels, programs) register. */
    public ZapiRouter router() {
        return router;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) {
        ZapiStandIn standIn = start();
        System.out.println("zapi stand-in listening on " + standIn.server.getAddress());
    }

    /** The TLS context of the stand-in's certificate, which names every host of the hosts file. */
    public static SSLContext sslContext() throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("zapi.standin.keystorePassword", "zapi-stand-in").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(path("zapi.standin.keystore", "target/zapi-stand-in/server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static ExecutorService daemonThreads() {
        return Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "zapi-stand-in");
            thread.setDaemon(true);
            return thread;
        });
    }

    private static Path path(String property, String fallback) {
        return Path.of(System.getProperty(property, fallback));
    }
}
