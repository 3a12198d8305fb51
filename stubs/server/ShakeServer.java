// Stands in for the SDK's server (its HTTP API), for tests and the example only; no licence server.
// It keeps in memory what it receives and answers from it. Every call needs the X-API-KEY the
// server was made with (401 otherwise). Paths are relative to getBaseUrl(), which the SDK takes as
// the serverUrl of Shake.start. Each path has one handler method below, registered in start().
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.syvinor.shake.internal.DateUtils;
import com.syvinor.shake.internal.data.api.models.ApiChatMessage;
import com.syvinor.shake.internal.data.api.models.ApiTicket;
import com.syvinor.shake.internal.data.api.models.FetchTicketsResponse;
import com.syvinor.shake.internal.domain.models.CustomField;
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
import java.util.TimeZone;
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

    /** A chat message of a ticket; userId is its author, created the time in ms. */
    public static final class Message {
        public final String id = UUID.randomUUID().toString();
        public final String userId;
        public final String text;
        public final long created = System.currentTimeMillis();
        public final boolean read;

        Message(String userId, String text, boolean read) {
            this.userId = userId;
            this.text = text;
            this.read = read;
        }
    }

    /** A ticket of the app user owner, with its chat messages. */
    public static final class Ticket {
        public final String id;
        public final String owner;
        public String title;
        public final long time = System.currentTimeMillis();
        public final List<Message> messages = new ArrayList<>();

        Ticket(String id, String owner, String title) {
            this.id = id;
            this.owner = owner;
            this.title = title;
        }

        long lastActivity() {
            return messages.isEmpty() ? time : messages.get(messages.size() - 1).created;
        }
    }

    /** An app user as the SDK synced it: its end user id, metadata and push token (null if none). */
    public static final class AppUser {
        public final String id;
        public String endUserId;
        public JsonObject metadata;
        public String token;

        AppUser(String id) {
            this.id = id;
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
    private ChatSocketServer chat;

    /** The app config answered by GET app_config; tests may change its members. */
    public final JsonObject appConfig = new JsonObject();
    private final List<Report> reports = new ArrayList<>();
    private final Map<String, Ticket> tickets = new LinkedHashMap<>();
    private final Map<String, AppUser> appUsers = new LinkedHashMap<>();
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
        // The HTTP API listens on a port of its own; the chat socket takes the public port and
        // passes every other request on to it.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Daemon threads, so a test JVM can end while an idle pool thread waits.
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        }));
        route("/app_config", this::appConfig);
        route("/reports", this::reports);
        route("/tickets", this::tickets);
        route("/agent/tickets", this::agentTickets);
        route("/app_users", this::appUsers);
        http.start();
        chat = new ChatSocketServer(apiKey, http.getAddress().getPort()).start(port);
        return this;
    }

    public void stop() {
        if (http != null) {
            chat.stop();
            http.stop(0);
            http = null;
        }
    }

    /** The chat socket of the server (socket.io namespace mobile at the same base). */
    public ChatSocketServer getChat() {
        return chat;
    }

    /** Ends in "/", as the SDK's serverUrl must. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + chat.getPort() + "/";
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
            addTicket(report.id, report.report.getUserId(), reportTitle(report.report));
            notifyAll();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", report.id);
        send(exchange, 200, GSON.toJson(answer));
    }

    /** A new ticket of the app user owner, as a report opens one. */
    public synchronized Ticket addTicket(String id, String owner, String title) {
        Ticket ticket = new Ticket(id, owner, title);
        tickets.put(id, ticket);
        notifyAll();
        return ticket;
    }

    public synchronized Ticket getTicket(String id) {
        return tickets.get(id);
    }

    /** Support writes to a ticket (the agent side of the chat). */
    public synchronized Message addSupportMessage(String ticketId, String text) {
        Message message = new Message("support", text, false);
        tickets.get(ticketId).messages.add(message);
        notifyAll();
        // The owner's chat sockets hear of it, as the SDK re-fetches its tickets on this event.
        chat.emit(tickets.get(ticketId).owner, "ticket_chat_added", ticketId);
        return message;
    }

    /** Waits until the ticket holds at least count messages or the time is up. */
    public synchronized List<Message> awaitMessages(String ticketId, int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while ((tickets.get(ticketId) == null || tickets.get(ticketId).messages.size() < count) && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        Ticket ticket = tickets.get(ticketId);
        return ticket == null ? new ArrayList<>() : new ArrayList<>(ticket.messages);
    }

    // A report's ticket is titled by the first filled-in field of its form; a new chat's by its
    // first message.
    private static String reportTitle(ShakeReport report) {
        if (report != null && report.getCustomFields() != null) {
            for (CustomField field : report.getCustomFields()) {
                if (field.getValue() != null && !field.getValue().isEmpty()) {
                    return field.getValue();
                }
            }
        }
        return "";
    }

    // GET tickets?since=<ms>&app_user_id=<id>: the user's tickets with activity at or after since,
    // each with its messages created at or after since. GET tickets/{id}/messages?since=<ms>: the
    // ticket's messages created at or after since. POST tickets/{id}/messages {message, userId}:
    // stores the user's message and answers it.
    private void tickets(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = query(exchange);
        long since = query.containsKey("since") ? Long.parseLong(query.get("since")) : 0;
        if (path.length == 2 && "GET".equals(exchange.getRequestMethod())) {
            FetchTicketsResponse answer = new FetchTicketsResponse();
            List<ApiTicket> list = new ArrayList<>();
            synchronized (this) {
                for (Ticket ticket : tickets.values()) {
                    if (ticket.owner != null && ticket.owner.equals(query.get("app_user_id")) && ticket.lastActivity() >= since) {
                        list.add(apiTicket(ticket, since));
                    }
                }
            }
            answer.setTickets(list);
            send(exchange, 200, GSON.toJson(answer));
            return;
        }
        if (path.length != 4 || !"messages".equals(path[3])) {
            send(exchange, 404, null);
            return;
        }
        synchronized (this) {
            Ticket ticket = tickets.get(path[2]);
            if (ticket == null) {
                send(exchange, 404, null);
            } else if ("GET".equals(exchange.getRequestMethod())) {
                List<ApiChatMessage> list = new ArrayList<>();
                for (Message message : ticket.messages) {
                    if (message.created >= since) {
                        list.add(apiMessage(message));
                    }
                }
                send(exchange, 200, GSON.toJson(list));
            } else {
                JsonObject body = GSON.fromJson(new String(readBody(exchange), StandardCharsets.UTF_8), JsonObject.class);
                Message message = new Message(body.get("userId").getAsString(), body.get("message").getAsString(), true);
                ticket.messages.add(message);
                if (ticket.title.isEmpty()) {
                    ticket.title = message.text;
                }
                notifyAll();
                send(exchange, 200, GSON.toJson(apiMessage(message)));
            }
        }
    }

    public synchronized List<AppUser> getAppUsers() {
        return new ArrayList<>(appUsers.values());
    }

    /** Waits until an app user meets the condition or the time is up; returns it, or null. */
    public synchronized AppUser awaitAppUser(java.util.function.Predicate<AppUser> condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            for (AppUser appUser : appUsers.values()) {
                if (condition.test(appUser)) {
                    return appUser;
                }
            }
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return null;
    }

    // POST app_users {end_user_id, metadata, token}: a new app user. PUT app_users/{id} with the
    // same body: replaces that user's values. Both answer {"id": <app user id>}.
    private void appUsers(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        boolean create = path.length == 2 && "POST".equals(exchange.getRequestMethod());
        if (!create && !(path.length == 3 && "PUT".equals(exchange.getRequestMethod()))) {
            send(exchange, 404, null);
            return;
        }
        JsonObject body = GSON.fromJson(new String(readBody(exchange), StandardCharsets.UTF_8), JsonObject.class);
        AppUser appUser;
        synchronized (this) {
            appUser = create ? new AppUser(UUID.randomUUID().toString()) : appUsers.get(path[2]);
            if (appUser == null) {
                send(exchange, 404, null);
                return;
            }
            appUser.endUserId = body.has("end_user_id") ? body.get("end_user_id").getAsString() : null;
            appUser.metadata = body.has("metadata") ? body.getAsJsonObject("metadata") : null;
            appUser.token = body.has("token") ? body.get("token").getAsString() : null;
            appUsers.put(appUser.id, appUser);
            notifyAll();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", appUser.id);
        send(exchange, 200, GSON.toJson(answer));
    }

    // POST agent/tickets/{id}/messages {message}: support writes to the ticket (for tests).
    private void agentTickets(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 5 || getTicket(path[3]) == null || !"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 404, null);
            return;
        }
        JsonObject body = GSON.fromJson(new String(readBody(exchange), StandardCharsets.UTF_8), JsonObject.class);
        send(exchange, 200, GSON.toJson(apiMessage(addSupportMessage(path[3], body.get("message").getAsString()))));
    }

    private static ApiTicket apiTicket(Ticket ticket, long since) {
        ApiTicket apiTicket = new ApiTicket();
        apiTicket.setId(ticket.id);
        apiTicket.setTitle(ticket.title);
        apiTicket.setType("chat");
        apiTicket.setTime(time(ticket.time));
        List<ApiChatMessage> messages = new ArrayList<>();
        for (Message message : ticket.messages) {
            if (message.created >= since) {
                messages.add(apiMessage(message));
            }
        }
        apiTicket.setMessages(messages);
        return apiTicket;
    }

    private static ApiChatMessage apiMessage(Message message) {
        ApiChatMessage apiMessage = new ApiChatMessage();
        apiMessage.setId(message.id);
        apiMessage.setMessage(message.text);
        apiMessage.setUserId(message.userId);
        apiMessage.setCreated(time(message.created));
        apiMessage.setRead(message.read);
        return apiMessage;
    }

    // Times as the SDK writes and reads them.
    private static String time(long millis) {
        return DateUtils.formatDate(millis, TimeZone.getTimeZone("UTC"));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int at = pair.indexOf('=');
                if (at > 0) {
                    query.put(pair.substring(0, at), java.net.URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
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
