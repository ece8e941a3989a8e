/*
 * A stand-in for the attendance service's backend, which cannot be had: a small HTTP server that
 * answers the admin app's POST endpoints (named by the last path segment, so ".../api_x.php" and
 * ".../api_miverix/api_x.php" both resolve) from data held in memory, loaded at start from
 * stubs/server/data/seed.json (or the file named by the system property attendance.seed). It
 * listens on 127.0.0.1 only.
 *
 * Run from the project root, with Gson on the class path:
 *   javac -d /tmp/backend -cp gson.jar stubs/server/src/attendance/backend/*.java
 *   java -cp /tmp/backend:gson.jar attendance.backend.BackendServer 8080
 * and point the app's Constant.baseURL and web_url at http://127.0.0.1:8080/.
 * Tests start it in-process with BackendServer.start(0).
 */
package attendance.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The running backend. Endpoints are kept in a map of name to {@link Handler}; each group of
 * endpoints registers itself in the constructor.
 */
public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> endpoints = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer(Store store, int port) throws IOException {
        this.store = store;
        AccountEndpoints.register(endpoints);
        DashboardEndpoints.register(endpoints);
        MenuEndpoints.register(endpoints);
        LeaveWfhEndpoints.register(endpoints);
        SettingsEndpoints.register(endpoints);
        MessagingEndpoints.register(endpoints);
        StaffEndpoints.register(endpoints);
        ReportEndpoints.register(endpoints);
        Pages.register(pages);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Loads the seed and starts listening on 127.0.0.1 at port (0 = any free port). */
    public static BackendServer start(int port) {
        Path seed = Paths.get(System.getProperty("attendance.seed", "stubs/server/data/seed.json"));
        try {
            return new BackendServer(Store.load(seed), port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend on port " + port, e);
        }
    }

    /** The root every endpoint is served from, e.g. "http://127.0.0.1:8080/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        store.deleteFiles();
    }

    /**
     * Marks an organisation paid: only then do api_check_subscription (sub_status "IN") and
     * api_org_checkfacerecognition (facefeature "1") let it through.
     */
    public void markPaid(String orgID) {
        synchronized (store) {
            store.markPaid(orgID);
        }
    }

    /** The data the server holds, for tests to read what a call stored. */
    public Store store() {
        return store;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String relative = URLDecoder.decode(path.startsWith("/") ? path.substring(1) : path, StandardCharsets.UTF_8);
            String name = relative.substring(relative.lastIndexOf('/') + 1);

            Handler handler = endpoints.get(name);
            if (handler != null) {
                Form form = new Form();
                form.setRoot(url());
                form.addUrlEncoded(exchange.getRequestURI().getRawQuery());
                try (InputStream body = exchange.getRequestBody()) {
                    form.addBody(exchange.getRequestHeaders().getFirst("Content-Type"), body.readAllBytes());
                }
                JsonObject reply;
                int code = 200;
                try {
                    synchronized (store) {
                        reply = handler.handle(form, store);
                    }
                } catch (RuntimeException e) {
                    reply = Reply.failed("Server error: " + e);
                    code = 500;
                }
                send(exchange, code, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String page = pages.get(name);
            if (page != null) {
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] file = exchange.getRequestMethod().equalsIgnoreCase("GET") ? store.readFile(relative) : null;
            if (file != null) {
                String type = URLConnection.guessContentTypeFromName(name);
                send(exchange, 200, type == null ? "application/octet-stream" : type, file);
                return;
            }
            byte[] notFound = GSON.toJson(Reply.failed("Not found: " + relative)).getBytes(StandardCharsets.UTF_8);
            send(exchange, 404, "application/json; charset=utf-8", notFound);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server on the port given as the first argument (default 8080) until killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Attendance backend listening at " + backend.url());
    }
}
