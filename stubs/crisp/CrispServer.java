/*
 * Stand-in for the Crisp chat servers, on loopback only: the settings host that the SDK's
 * SettingsRestClient reads (GET <base>/{website}/prelude/ and GET <base>/{website}/, base
 * /client/website/) and the realtime server that ChatController's channel speaks (engine.io
 * protocol 4 long-polling at /socket.io/, carrying socket.io event packets). It holds the websites
 * it was given and, for each, the visitors' sessions: the profile and session data the SDK sends,
 * and every message, returned on rejoin. Nothing is canned: a prelude's cuid is issued here and
 * checked by the settings call, a session is found again by its id or the visitor's token, and a
 * message sent is stored and echoed to every open channel of its session. An operator's reply is
 * what a test (or the console) posts with sendOperatorMessage.
 *
 * Start: new CrispServer(port) (0 = a free port) then addWebsite, or main(port, website ids...).
 * Point the SDK at it with the system property crisp.settings.base_url = getSettingsBaseUrl().
 */
package crisp;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class CrispServer implements Closeable {
    private static final char SEPARATOR = '\u001e';
    private static final String SETTINGS_PATH = "/client/website/";
    private static final String SOCKET_PATH = "/socket.io/";
    /** How long a long-poll is held before the server pings (engine.io pingInterval). */
    private static final int PING_INTERVAL_MS = 25_000;

    /** A website the server serves: its settings. */
    public static final class Website {
        public final String id;
        public final String name;
        public final String token;
        public final boolean helpdesk;

        Website(final String id, final String name, final boolean helpdesk) {
            this.id = id;
            this.name = name;
            this.token = UUID.randomUUID().toString();
            this.helpdesk = helpdesk;
        }
    }

    /** A visitor's session on a website, with all the SDK has sent to it. */
    public static final class Session {
        public final String id;
        public final String websiteId;
        private final String tokenId;
        private String email;
        private String emailSignature;
        private String nickname;
        private String phone;
        private String avatar;
        private String pushToken;
        private JsonObject company;
        private final JsonObject data = new JsonObject();
        private final List<String> segments = new ArrayList<>();
        private final List<JsonObject> events = new ArrayList<>();
        private final List<String> scenarios = new ArrayList<>();
        private final List<JsonObject> messages = new ArrayList<>();

        Session(final String id, final String websiteId, final String tokenId) {
            this.id = id;
            this.websiteId = websiteId;
            this.tokenId = tokenId;
        }

        public synchronized String getTokenId() { return tokenId; }
        public synchronized String getEmail() { return email; }
        public synchronized String getNickname() { return nickname; }
        public synchronized List<JsonObject> getMessages() { return copy(messages); }

        private static List<JsonObject> copy(final List<JsonObject> list) {
            final List<JsonObject> out = new ArrayList<>();
            for (final JsonObject item : list) out.add(item.deepCopy());
            return out;
        }
    }

    /** One engine.io client: its outgoing packets and the session it joined. */
    private static final class Socket {
        final String sid;
        final LinkedBlockingQueue<String> outgoing = new LinkedBlockingQueue<>();
        volatile Session session;
        volatile boolean closed;

        Socket(final String sid) {
            this.sid = sid;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        final Thread thread = new Thread(r, "crisp-server");
        thread.setDaemon(true);
        return thread;
    });
    private final Gson gson = new Gson();
    private final Map<String, Website> websites = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Socket> sockets = new ConcurrentHashMap<>();
    private final Map<Long, String> issuedCuids = new ConcurrentHashMap<>();
    private final AtomicLong nextCuid = new AtomicLong(1);
    private final AtomicLong nextFingerprint = new AtomicLong(System.currentTimeMillis() * 10);

    /** Binds 127.0.0.1 on the port (0 = a free one) and starts serving. */
    public CrispServer(final int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        http.createContext(SETTINGS_PATH, this::handleSettings);
        http.createContext(SOCKET_PATH, this::handleSocket);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The realtime server's URL, as the prelude gives it. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The value for the SDK's crisp.settings.base_url. */
    public String getSettingsBaseUrl() {
        return "http://127.0.0.1:" + getPort() + SETTINGS_PATH;
    }

    public Website addWebsite(final String websiteId, final String name, final boolean helpdesk) {
        final Website website = new Website(websiteId, name, helpdesk);
        websites.put(websiteId, website);
        return website;
    }

    public Session getSession(final String sessionId) {
        synchronized (sessions) {
            return sessions.get(sessionId);
        }
    }

    /**
     * Stores an operator's text message in the session and pushes it to the session's open
     * channels. Returns the stored message.
     */
    public JsonObject sendOperatorMessage(final String sessionId, final String nickname, final String text) {
        final Session session = getSession(sessionId);
        if (session == null) throw new IllegalArgumentException("No session " + sessionId);
        final JsonObject message = new JsonObject();
        message.addProperty("fingerprint", nextFingerprint.incrementAndGet());
        message.addProperty("from", "operator");
        message.addProperty("origin", "chat");
        message.addProperty("type", "text");
        message.addProperty("content", text);
        message.addProperty("timestamp", System.currentTimeMillis());
        final JsonObject user = new JsonObject();
        user.addProperty("nickname", nickname);
        message.add("user", user);
        synchronized (session) {
            session.messages.add(message);
        }
        emitToSession(session, "message:received", message);
        return message.deepCopy();
    }

    @Override
    public void close() {
        for (final Socket socket : sockets.values()) {
            socket.closed = true;
            socket.outgoing.add("1");
        }
        http.stop(0);
        executor.shutdownNow();
    }

    // Settings host

    private void handleSettings(final HttpExchange exchange) throws IOException {
        try {
            final String rest = exchange.getRequestURI().getPath().substring(SETTINGS_PATH.length());
            final String[] parts = rest.split("/");
            final Website website = parts.length > 0 ? websites.get(parts[0]) : null;
            if (!"GET".equals(exchange.getRequestMethod()) || website == null) {
                sendJson(exchange, 404, error("website_not_found"));
                return;
            }
            if (parts.length == 2 && "prelude".equals(parts[1])) {
                // The prelude names the realtime server and issues the cuid the settings call must
                // bring back.
                final long cuid = nextCuid.getAndIncrement();
                issuedCuids.put(cuid, website.id);
                final JsonObject prelude = new JsonObject();
                prelude.addProperty("url", getUrl());
                prelude.addProperty("cuid", cuid);
                sendJson(exchange, 200, prelude);
            } else if (parts.length == 1) {
                // The query's name is not fixed by the client; its value is the cuid.
                final Long cuid = queryNumber(exchange.getRequestURI());
                if (cuid == null || !website.id.equals(issuedCuids.get(cuid))) {
                    sendJson(exchange, 400, error("invalid_cuid"));
                    return;
                }
                final JsonObject settings = new JsonObject();
                settings.addProperty("website", website.name);
                settings.addProperty("token", website.token);
                final JsonObject helpdesk = new JsonObject();
                helpdesk.addProperty("enabled", website.helpdesk);
                settings.add("helpdesk", helpdesk);
                sendJson(exchange, 200, settings);
            } else {
                sendJson(exchange, 404, error("not_found"));
            }
        } finally {
            exchange.close();
        }
    }

    private static Long queryNumber(final URI uri) {
        final String query = uri.getRawQuery();
        if (query == null) return null;
        for (final String pair : query.split("&")) {
            final String value = pair.substring(pair.indexOf('=') + 1);
            try {
                return Long.parseLong(value);
            } catch (final NumberFormatException ignored) {
                // Not the cuid.
            }
        }
        return null;
    }

    private static JsonObject error(final String reason) {
        final JsonObject error = new JsonObject();
        error.addProperty("error", true);
        error.addProperty("reason", reason);
        return error;
    }

    // Realtime server (engine.io 4 polling)

    private void handleSocket(final HttpExchange exchange) throws IOException {
        try {
            final Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (!"4".equals(query.get("EIO")) || !"polling".equals(query.get("transport"))) {
                sendText(exchange, 400, "{\"code\":0,\"message\":\"Transport unknown\"}");
                return;
            }
            final String sid = query.get("sid");
            if (sid == null) {
                if (!"GET".equals(exchange.getRequestMethod())) {
                    sendText(exchange, 400, "{\"code\":2,\"message\":\"Bad handshake method\"}");
                    return;
                }
                final Socket socket = new Socket(UUID.randomUUID().toString().replace("-", ""));
                sockets.put(socket.sid, socket);
                final JsonObject open = new JsonObject();
                open.addProperty("sid", socket.sid);
                // The upgrade list is always empty in this stub, so the client stays on
                // long-polling; an engine.io server that has its websocket transport enabled
                // offers "websocket" here.
                open.add("upgrades", new JsonArray());
                open.addProperty("pingInterval", PING_INTERVAL_MS);
                // This stub only advertises pingTimeout and never closes a socket whose client
                // stops answering pings. An engine.io server drops the session when no pong
                // arrives within pingInterval plus pingTimeout. Here a socket leaves the map only
                // when poll hands out a close packet "1", so a client that just stops polling
                // stays in sockets until close().
                open.addProperty("pingTimeout", 20_000);
                // maxPayload is advertised, but this stub never checks the size of a POST body,
                // whereas an engine.io server refuses a payload above its limit.
                open.addProperty("maxPayload", 1_000_000);
                sendText(exchange, 200, "0" + open);
                return;
            }
            final Socket socket = sockets.get(sid);
            if (socket == null) {
                sendText(exchange, 400, "{\"code\":1,\"message\":\"Session ID unknown\"}");
                return;
            }
            if ("POST".equals(exchange.getRequestMethod())) {
                final String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                try {
                    for (final String packet : body.split(String.valueOf(SEPARATOR))) {
                        receive(socket, packet);
                    }
                } catch (final RuntimeException e) {
                    // A packet that is not what the protocol says is refused, as a server would.
                    sendText(exchange, 400, "{\"code\":3,\"message\":\"Bad request\"}");
                    return;
                }
                sendText(exchange, 200, "ok");
            } else {
                sendText(exchange, 200, poll(socket));
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * Holds the poll until a packet is queued, then returns every queued packet; with none by the
     * ping interval it pings.
     */
    private String poll(final Socket socket) {
        final List<String> packets = new ArrayList<>();
        try {
            final String first = socket.outgoing.poll(PING_INTERVAL_MS, TimeUnit.MILLISECONDS);
            packets.add(first != null ? first : "2");
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
            packets.add("1");
        }
        socket.outgoing.drainTo(packets);
        if (packets.contains("1")) {
            sockets.remove(socket.sid);
        }
        return String.join(String.valueOf(SEPARATOR), packets);
    }

    private void receive(final Socket socket, final String packet) {
        if (packet.isEmpty()) return;
        switch (packet.charAt(0)) {
            case '1':
                // The client closes its transport.
                socket.closed = true;
                socket.session = null;
                socket.outgoing.add("1");
                break;
            case '4':
                receiveSocketIo(socket, packet.substring(1));
                break;
            default:
                // '3' answers a ping; nothing else is expected from a polling client.
                break;
        }
    }

    private void receiveSocketIo(final Socket socket, final String packet) {
        if (packet.isEmpty()) return;
        switch (packet.charAt(0)) {
            case '0': {
                final JsonObject connected = new JsonObject();
                connected.addProperty("sid", socket.sid);
                socket.outgoing.add("40" + connected);
                break;
            }
            case '1':
                socket.session = null;
                break;
            case '2': {
                final JsonArray event = JsonParser.parseString(packet.substring(1)).getAsJsonArray();
                final JsonObject data = event.size() > 1 && event.get(1).isJsonObject()
                    ? event.get(1).getAsJsonObject() : new JsonObject();
                onEvent(socket, event.get(0).getAsString(), data);
                break;
            }
            default:
                break;
        }
    }

    private void onEvent(final Socket socket, final String name, final JsonObject data) {
        if ("session:join".equals(name)) {
            join(socket, data);
            return;
        }
        final Session session = socket.session;
        if (session == null) {
            emit(socket, "session:error", error("session_not_joined"));
            return;
        }
        synchronized (session) {
            switch (name) {
                case "message:send": {
                    final JsonObject message = data.deepCopy();
                    message.addProperty("from", "user");
                    message.remove("is_me");
                    message.addProperty("read", false);
                    session.messages.add(message);
                    emitToSession(session, "message:sent", message);
                    break;
                }
                case "session:set_data":
                    if (data.has("data") && data.get("data").isJsonObject()) {
                        for (final Map.Entry<String, JsonElement> entry : data.getAsJsonObject("data").entrySet()) {
                            session.data.add(entry.getKey(), entry.getValue().deepCopy());
                        }
                    }
                    break;
                case "session:set_email":
                    session.email = string(data, "email");
                    session.emailSignature = string(data, "signature");
                    break;
                case "session:set_nickname":
                    session.nickname = string(data, "nickname");
                    break;
                case "session:set_phone":
                    session.phone = string(data, "phone");
                    break;
                case "session:set_avatar":
                    session.avatar = string(data, "avatar");
                    break;
                case "session:set_company":
                    session.company = data.has("company") && data.get("company").isJsonObject()
                        ? data.getAsJsonObject("company").deepCopy() : null;
                    break;
                case "session:set_segments":
                    if (data.has("overwrite") && data.get("overwrite").getAsBoolean()) session.segments.clear();
                    if (data.has("segments")) {
                        for (final JsonElement segment : data.getAsJsonArray("segments")) {
                            if (!segment.isJsonPrimitive()) continue;
                            if (!session.segments.contains(segment.getAsString())) session.segments.add(segment.getAsString());
                        }
                    }
                    break;
                case "session:push_events":
                    if (data.has("events")) {
                        for (final JsonElement event : data.getAsJsonArray("events")) {
                            session.events.add(event.getAsJsonObject().deepCopy());
                        }
                    }
                    break;
                case "bot:scenario:run":
                    session.scenarios.add(string(data, "scenario_id"));
                    break;
                case "session:set_push_token":
                    session.pushToken = string(data, "token");
                    break;
                case "session:leave":
                    socket.session = null;
                    break;
                default:
                    emit(socket, "session:error", error("unknown_event"));
            }
        }
    }

    /**
     * Rejoins the session named by its id (on the same website), else the visitor's session found
     * by token, else opens a new one.
     */
    private void join(final Socket socket, final JsonObject data) {
        final String websiteId = string(data, "website_id");
        if (websiteId == null || !websites.containsKey(websiteId)) {
            emit(socket, "session:error", error("website_not_found"));
            return;
        }
        final String sessionId = string(data, "session_id");
        final String tokenId = string(data, "token_id");
        Session session = null;
        synchronized (sessions) {
            if (sessionId != null) {
                final Session known = sessions.get(sessionId);
                if (known != null && known.websiteId.equals(websiteId)) session = known;
            }
            if (session == null && tokenId != null) {
                for (final Session known : sessions.values()) {
                    if (known.websiteId.equals(websiteId) && tokenId.equals(known.tokenId)) session = known;
                }
            }
            if (session == null) {
                session = new Session("session_" + UUID.randomUUID(), websiteId, tokenId);
                sessions.put(session.id, session);
            }
        }
        socket.session = session;
        final JsonObject joined = new JsonObject();
        joined.addProperty("session_id", session.id);
        final JsonObject options = new JsonObject();
        options.addProperty("feedback_hidden", false);
        joined.add("session", options);
        final JsonArray messages = new JsonArray();
        for (final JsonObject message : session.getMessages()) messages.add(message);
        joined.add("messages", messages);
        emit(socket, "session:joined", joined);
    }

    private void emitToSession(final Session session, final String name, final JsonObject data) {
        for (final Socket socket : sockets.values()) {
            if (socket.session == session && !socket.closed) emit(socket, name, data);
        }
    }

    private void emit(final Socket socket, final String name, final JsonElement data) {
        final JsonArray event = new JsonArray();
        event.add(name);
        event.add(data);
        socket.outgoing.add("42" + gson.toJson(event));
    }

    private static String string(final JsonObject object, final String key) {
        final JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    // HTTP helpers

    private static Map<String, String> parseQuery(final String raw) {
        final Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (final String pair : raw.split("&")) {
            final int at = pair.indexOf('=');
            if (at > 0) query.put(pair.substring(0, at), java.net.URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] readAll(final InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        return out.toByteArray();
    }

    private static void sendJson(final HttpExchange exchange, final int status, final JsonObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, body.toString());
    }

    private static void sendText(final HttpExchange exchange, final int status, final String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        send(exchange, status, body);
    }

    private static void send(final HttpExchange exchange, final int status, final String body) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Usage: CrispServer [port [websiteId ...]]. Port 0 (the default) takes a free one. Prints the
     * settings base URL, then serves until stopped.
     */
    public static void main(final String[] args) throws IOException, InterruptedException {
        final int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        final CrispServer server = new CrispServer(port);
        for (int i = 1; i < args.length; i++) server.addWebsite(args[i], args[i], false);
        System.out.println("Crisp stand-in: crisp.settings.base_url=" + server.getSettingsBaseUrl()
            + " websites=" + server.websites.keySet());
        Thread.currentThread().join();
    }
}
