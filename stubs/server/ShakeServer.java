// Stands in for the SDK's server (its HTTP API), for tests and the example only; no licence server.
// It keeps in memory what it receives and answers from it. Every call needs the X-API-KEY the
// server was made with (401 otherwise). Paths are relative to getBaseUrl(), which the SDK takes as
// the serverUrl of Shake.start. Each path has one handler method below; later parts of the API add
// theirs the same way in start().
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.syvinor.shake.internal.domain.models.ShakeReport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ShakeServer {

    /** The report JSON names, as the SDK writes them. */
    public static final Gson REPORT_GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    public static final Gson GSON = new Gson();

    /** One report as received: its id (the ticket id), the SDK's model read back, its JSON and its files by zip entry name. */
    public static final class Report {
        public final String id;
        public final ShakeReport report;
        public final String json;
        public final Map<String, byte[]> files;

        Report(String id, ShakeReport report, String json, Map<String, byte[]> files) {
            this.id = id;
            this.report = report;
            this.json = json;
            this.files = files;
        }
    }

    /** One part of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    private final String apiKey;
    private final int port;
    private HttpServer http;

    /** The app config answered by GET app_config; tests may change its members. */
    public final JsonObject appConfig = new JsonObject();
    private final List<Report> reports = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private int failUploads;
    private boolean refusing;

    public ShakeServer(String apiKey) {
        this(apiKey, 0);
    }

    /** Port 0 takes any free port. */
    public ShakeServer(String apiKey, int port) {
        this.apiKey = apiKey;
        this.port = port;
        appConfig.addProperty("library_disabled", false);
        appConfig.addProperty("locked", false);
        for (String on : new String[]{"crash_reporting_enabled", "user_feedback_enabled", "activity_history_enabled",
                "console_logs_enabled", "prompt_enabled", "screen_recording_enabled", "screenshot_send_enabled"}) {
            appConfig.addProperty(on, true);
        }
    }

    public ShakeServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        route("/app_config", this::appConfig);
        route("/reports", this::reports);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** Ends in "/", as the SDK's serverUrl must. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The next n report uploads answer 500 and store nothing. */
    public synchronized void failNextUploads(int n) {
        failUploads = n;
    }

    /** While on, every call answers 503, as an unreachable server would fail. */
    public synchronized void setRefusing(boolean refusing) {
        this.refusing = refusing;
    }

    public synchronized List<Report> getReports() {
        return new ArrayList<>(reports);
    }

    /** "METHOD path" of every call that passed the key check, in order. */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    /** Waits until at least count reports arrived or the time is up; returns what arrived. */
    public synchronized List<Report> awaitReports(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (reports.size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return new ArrayList<>(reports);
    }

    // GET app_config
    private void appConfig(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, null);
            return;
        }
        String body;
        synchronized (this) {
            body = GSON.toJson(appConfig);
        }
        send(exchange, 200, body);
    }

    // POST reports: multipart with one part "file", a zip of report.json and the report's files.
    // Answers {"id": <ticket id>}.
    private void reports(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, null);
            return;
        }
        synchronized (this) {
            if (failUploads > 0) {
                failUploads--;
                send(exchange, 500, null);
                return;
            }
        }
        Part file = parseMultipart(exchange).get("file");
        if (file == null) {
            send(exchange, 400, null);
            return;
        }
        String json = null;
        Map<String, byte[]> files = new LinkedHashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file.data))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                byte[] data = zip.readAllBytes();
                if (entry.getName().equals("report.json")) {
                    json = new String(data, StandardCharsets.UTF_8);
                } else {
                    files.put(entry.getName(), data);
                }
            }
        }
        if (json == null) {
            send(exchange, 400, null);
            return;
        }
        Report report = new Report(UUID.randomUUID().toString(),
                REPORT_GSON.fromJson(json, ShakeReport.class), json, files);
        synchronized (this) {
            reports.add(report);
            notifyAll();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", report.id);
        send(exchange, 200, GSON.toJson(answer));
    }

    private interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    /** Checks the key and the refuse switch, logs the call, then runs the path's handler. */
    private void route(String path, Handler handler) {
        http.createContext(path, (HttpHandler) exchange -> {
            try {
                if (!apiKey.equals(exchange.getRequestHeaders().getFirst("X-API-KEY"))) {
                    send(exchange, 401, null);
                    return;
                }
                synchronized (this) {
                    if (refusing) {
                        send(exchange, 503, null);
                        return;
                    }
                    requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
                }
                handler.handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, null);
            } finally {
                exchange.close();
            }
        });
    }

    public static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        if (json != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    public static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    /** The parts of a multipart/form-data body by their names. */
    public static Map<String, Part> parseMultipart(HttpExchange exchange) throws IOException {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = type.substring(at + 9).replace("\"", "");
        byte[] body = readBody(exchange);
        // ISO-8859-1 maps each byte to one char, so string indexes are byte indexes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int headersStart = start + delimiter.length();
            if (text.startsWith("--", headersStart)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(headersStart, headersEnd);
            String name = headerParam(headers, "name");
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, headersEnd + 4, next - headersEnd - 4);
            if (name != null) {
                parts.put(name, new Part(name, headerParam(headers, "filename"), data.toByteArray()));
            }
            start = next + 2;
        }
        return parts;
    }

    private static String headerParam(String headers, String param) {
        String key = " " + param + "=\"";
        int at = headers.indexOf(key);
        if (at < 0) {
            key = ";" + param + "=\"";
            at = headers.indexOf(key);
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    /** Runs the stand-in on its own: args are the port (default 8080) and the API key. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String key = args.length > 1 ? args[1] : "example-api-key";
        ShakeServer server = new ShakeServer(key, port).start();
        System.out.println("Shake server stand-in at " + server.getBaseUrl() + " (X-API-KEY " + key + ")");
    }
}
