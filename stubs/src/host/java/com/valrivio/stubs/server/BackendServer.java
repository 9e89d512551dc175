package com.valrivio.stubs.server;

/*
 * Stand-in for the app's back-end servers: one small HTTP server on 127.0.0.1 that answers the
 * endpoints the app calls for every service, under the prefixes the dev scope
 * (config.FuzeScopeDev) uses: http://127.0.0.1:{port}/{service}/. State lives in memory (Store);
 * requests are mapped by Router.
 *
 * Users, passwords and seed data come from a JSON config file: the path given to the constructor,
 * else the system property "stubs.server.config", else
 * stubs/src/host/resources/com/valrivio/stubs/server/backend.json (from the working directory),
 * else that file as a class-path resource.
 *
 * Start from the project root (after the build wrote target/classpath.txt):
 *   javac -d /tmp/srv -cp "$(cat target/classpath.txt)" $(find stubs/src/host/java/com/valrivio/stubs/server -name '*.java')
 *   java -cp "/tmp/srv:$(cat target/classpath.txt)" com.valrivio.stubs.server.BackendServer 8080 [config.json]
 * The port is the first argument, else the system property "fuze.dev.port", else 8080.
 */

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    public static final String CONFIG_PROPERTY = "stubs.server.config";
    public static final String DEFAULT_CONFIG = "stubs/src/host/resources/com/valrivio/stubs/server/backend.json";
    private static final String CONFIG_RESOURCE = "/com/valrivio/stubs/server/backend.json";

    private final Store store;
    private HttpServer http;
    private ExecutorService executor;

    /** Uses the config named by the system property, else the default file or resource. */
    public BackendServer() throws IOException {
        this(System.getProperty(CONFIG_PROPERTY));
    }

    public BackendServer(String configPath) throws IOException {
        this.store = new Store(loadConfig(configPath));
    }

    private static JsonObject loadConfig(String path) throws IOException {
        if (path == null && Files.exists(Paths.get(DEFAULT_CONFIG))) {
            path = DEFAULT_CONFIG;
        }
        if (path != null) {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        }
        try (InputStream in = BackendServer.class.getResourceAsStream(CONFIG_RESOURCE)) {
            if (in == null) {
                throw new IOException("No config: set -D" + CONFIG_PROPERTY + " or run from the project root");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Binds 127.0.0.1:port (0 picks a free port) and starts serving; returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (http != null) {
            throw new IllegalStateException("Already started on port " + port());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        Router router = new Router(store);
        server.createContext("/", router::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        http = server;
        store.base = "http://127.0.0.1:" + port();
        return port();
    }

    public synchronized int port() {
        if (http == null) {
            throw new IllegalStateException("Not started");
        }
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /**
     * Takes the pushes the stand-in handed to the push service for the user's devices (each the data
     * map a device receives), for a test to deliver them as the push service would.
     */
    public List<Map<String, String>> takePushes(String username) {
        return store.takePushes(username);
    }

    /** Takes the problem reports the user sent from the app (each its form fields), oldest first. */
    public List<Map<String, String>> takeSupportRequests(String username) {
        return store.takeSupportRequests(username);
    }

    /** Whether a device of the user has subscribed to pushes on path (for event, if any), so that one would reach it. */
    public boolean subscribed(String username, String path, String event) {
        return store.subscribed(username, path, event);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("fuze.dev.port", 8080);
        BackendServer server = new BackendServer(args.length > 1 ? args[1] : System.getProperty(CONFIG_PROPERTY));
        server.start(port);
        System.out.println("Back-end stand-in listening on http://127.0.0.1:" + server.port() + "/");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
