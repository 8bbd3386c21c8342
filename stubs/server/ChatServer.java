// Stand-in for the MiQ chat server (a server this project cannot have): a small working HTTPS server
// on this machine (the JDK's HttpsServer) that keeps users, sessions, chats, messages, calls,
// conferences, devices and push settings in memory and answers what the app calls:
//   GET  /api/chat/config                                      (www.site.example)
//   POST /auth/v1/token?grant_type=refresh_token, /auth/v1/logout, /rest/v1/rpc/<name>
//                                                              (the config's supabaseUrl)
//   POST /api/chat/device-session, /api/chat/push              (chat.example)
// The pushes it would send go to an outbox (takePushes) that a run hands to the app's receivers.
// start() binds port 443 (the app's URLs carry no port), points the app's host names at this machine
// through the JDK's hosts file (jdk.net.hosts.file) and makes the JVM trust its self-signed
// certificate, made with keytool on first use (javax.net.ssl.trustStore). Call it before the app
// builds its HTTP client.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class ChatServer {
    public static final String SUPABASE_URL = "https://api.chat.example";
    public static final String ANON_KEY = "miq-stand-in-anon-key";
    public static final String[] HOST_NAMES = {"www.site.example", "chat.example", "api.chat.example", "www.app.example"};
    private static final char[] PASSWORD = "miq-stand-in".toCharArray();
    private static ChatServer running;

    /** The loopback address the host names point at. */
    public final String address;
    /** Requests served, by path. */
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /** Hooks by RPC name: each runs once, on the server's thread, before that RPC is answered. */
    public final Map<String, Runnable> beforeRpc = new ConcurrentHashMap<>();

    private final HttpsServer http;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Grant> byAccess = new HashMap<>();
    private final Map<String, Grant> byRefresh = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Call> calls = new LinkedHashMap<>();
    private final Map<String, Conference> conferences = new LinkedHashMap<>();
    private final List<Device> devices = new ArrayList<>();
    private final List<String[]> outbox = new ArrayList<>();

    static final class User {
        String id, email, name, handle;
        boolean pushMessages = true, pushPreview = false;
    }

    static final class Grant {
        String userId, access, refresh;
        long expiresAt;
        boolean accessRevoked, refreshRevoked;
    }

    static final class Group {
        String id, kind, title, pinnedId;
        final Map<String, String> roles = new LinkedHashMap<>();
        final Map<String, Integer> readUpTo = new HashMap<>();
        final List<Message> messages = new ArrayList<>();
    }

    static final class Message {
        String id, groupId, from, body, createdAt, clientId;
    }

    static final class Call {
        String id, caller, callee, status, createdAt, answeredAt, endedAt;
        boolean video;
    }

    static final class Conference {
        String id, groupId, owner, title;
        final LinkedHashSet<String> present = new LinkedHashSet<>();
    }

    static final class Device {
        String userId, provider, token, app;
    }

    /** An error answer: JSON, or a page when the body is not JSON. */
    static final class Fail extends RuntimeException {
        final int status;
        final String type;

        Fail(int status, String type, String body, boolean page) {
            super(body);
            this.status = status;
            this.type = type;
        }

        Fail(int status, JsonObject body) {
            this(status, "application/json; charset=utf-8", body.toString(), false);
        }

        /** An error in the RPC server's form. */
        Fail(int status, String code, String message) {
            this(status, obj("code", str(code), "message", str(message), "details", JsonNull.INSTANCE, "hint", JsonNull.INSTANCE));
        }
    }

    private ChatServer(HttpsServer http, String address) {
        this.http = http;
        this.address = address;
    }

    /** Starts the server once per class loader and returns it. */
    public static synchronized ChatServer start() throws Exception {
        if (running != null) {
            return running;
        }
        File dir = new File(System.getProperty("java.io.tmpdir"), "miq-stand-in");
        dir.mkdirs();
        File keys = new File(dir, "server.p12");
        if (!keys.exists()) {
            makeKeys(keys);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, PASSWORD);
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("miq-stand-in", keyStore.getCertificate("miq"));
        File trustFile = File.createTempFile("miq-trust", ".p12", dir);
        trustFile.deleteOnExit();
        try (OutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, new SecureRandom());
        // Robolectric puts Conscrypt first, and the JDK's TLS classes fail to start on its EC
        // parameters; they start once here with it set aside.
        Provider[] providers = Security.getProviders();
        for (Provider provider : providers) {
            if (provider.getClass().getName().startsWith("org.conscrypt.")) {
                Security.removeProvider(provider.getName());
            }
        }
        try {
            ssl.createSSLEngine();
        } finally {
            for (int i = 0; i < providers.length; i++) {
                if (providers[i].getClass().getName().startsWith("org.conscrypt.")) {
                    Security.insertProviderAt(providers[i], i + 1);
                }
            }
        }

        // 127.0.0.1 unless another run holds its port 443; then another loopback address.
        HttpsServer http = null;
        String address = "127.0.0.1";
        SecureRandom random = new SecureRandom();
        for (int attempt = 0; http == null; attempt++) {
            try {
                http = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(toBytes(address)), 443), 64);
            } catch (BindException e) {
                if (attempt == 20) {
                    throw e;
                }
                address = "127." + (1 + random.nextInt(254)) + "." + random.nextInt(256) + "." + (1 + random.nextInt(254));
            }
        }
        writeHostsFile(address);
        ChatServer server = new ChatServer(http, address);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "miq-chat-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", server::handle);
        // Started from a daemon thread, whose daemon state the dispatcher takes, so it keeps no run open.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        String resolved;
        try {
            resolved = InetAddress.getByName("chat.example").getHostAddress();
        } catch (UnknownHostException e) {
            resolved = null;
        }
        if (!address.equals(resolved)) {
            throw new IllegalStateException("chat.example resolves to " + resolved + ": start the JVM with -Djdk.net.hosts.file=<file> (ChatServer writes it)");
        }
        running = server;
        return server;
    }

    private static byte[] toBytes(String address) {
        String[] parts = address.split("\\.");
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i]);
        }
        return bytes;
    }

    private static void makeKeys(File target) throws Exception {
        File temp = File.createTempFile("server", ".p12", target.getParentFile());
        temp.delete();
        StringBuilder names = new StringBuilder("SAN=");
        for (String host : HOST_NAMES) {
            names.append(names.length() > 4 ? "," : "").append("dns:").append(host);
        }
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "miq", "-keyalg", "EC", "-groupname", "secp256r1",
                "-validity", "3650", "-dname", "CN=chat.example", "-ext", names.toString(), "-storetype", "PKCS12",
                "-keystore", temp.getPath(), "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
        Files.move(temp.toPath(), target.toPath(), StandardCopyOption.ATOMIC_MOVE);
    }

    // The JDK reads jdk.net.hosts.file once, when InetAddress starts; the file itself on each lookup.
    private static void writeHostsFile(String address) throws IOException {
        String path = System.getProperty("jdk.net.hosts.file");
        if (path == null) {
            path = new File(System.getProperty("java.io.tmpdir"), "miq-stand-in/hosts-" + ProcessHandle.current().pid()).getPath();
            System.setProperty("jdk.net.hosts.file", path);
        }
        StringBuilder text = new StringBuilder("127.0.0.1 localhost\n");
        for (String host : HOST_NAMES) {
            text.append(address).append(' ').append(host).append('\n');
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Files.writeString(file.toPath(), text.toString());
    }

    // ---- seeding and inspection, for runs and tests ----

    public synchronized String addUser(String email, String name, String handle) {
        User user = new User();
        user.id = UUID.randomUUID().toString();
        user.email = email;
        user.name = name;
        user.handle = handle;
        users.put(user.id, user);
        return user.id;
    }

    /** Signs the user in as the web page would and returns the session JSON. */
    public synchronized String signIn(String userId) {
        return signIn(userId, 3600);
    }

    /** The same, with a session that expires after expiresIn seconds (negative: already expired). */
    public synchronized String signIn(String userId, long expiresIn) {
        return sessionJson(grant(userId, expiresIn)).toString();
    }

    /** Revokes one token, as an expiry or a sign-out elsewhere would. */
    public synchronized void revoke(String token) {
        if (byAccess.containsKey(token)) {
            byAccess.get(token).accessRevoked = true;
        }
        if (byRefresh.containsKey(token)) {
            byRefresh.get(token).refreshRevoked = true;
        }
    }

    public synchronized String addGroup(String kind, String title, String ownerId, String... memberIds) {
        Group group = new Group();
        group.id = UUID.randomUUID().toString();
        group.kind = kind;
        group.title = title;
        group.roles.put(ownerId, "owner");
        for (String member : memberIds) {
            group.roles.put(member, "member");
        }
        groups.put(group.id, group);
        return group.id;
    }

    public synchronized String postMessage(String groupId, String fromId, String body) {
        return send(fromId, groupId, body, null, true);
    }

    public synchronized String startCall(String callerId, String calleeId, boolean video) {
        Call call = new Call();
        call.id = UUID.randomUUID().toString();
        call.caller = callerId;
        call.callee = calleeId;
        call.video = video;
        call.status = "ringing";
        call.createdAt = Instant.now().toString();
        calls.put(call.id, call);
        push(calleeId, obj("t", str("call"), "c", str(call.id)));
        return call.id;
    }

    public synchronized void setCall(String userId, String callId, String status) {
        callSet(userId, callId, status);
    }

    public synchronized String startConference(String groupId, String ownerId, String title) {
        Conference conference = new Conference();
        conference.id = UUID.randomUUID().toString();
        conference.groupId = groupId;
        conference.owner = ownerId;
        conference.title = title;
        conference.present.add(ownerId);
        conferences.put(conference.id, conference);
        for (String member : groups.get(groupId).roles.keySet()) {
            if (!member.equals(ownerId)) {
                push(member, obj("t", str("conf"), "c", str(conference.id)));
            }
        }
        return conference.id;
    }

    public synchronized void setPushPrefs(String userId, boolean messages, boolean preview) {
        users.get(userId).pushMessages = messages;
        users.get(userId).pushPreview = preview;
    }

    /** Devices registered for the user, as provider:token. */
    public synchronized List<String> devices(String userId) {
        List<String> list = new ArrayList<>();
        for (Device device : devices) {
            if (device.userId.equals(userId)) {
                list.add(device.provider + ":" + device.token);
            }
        }
        return list;
    }

    /** Pushes sent since the last call: {provider, token, payload}. */
    public synchronized List<String[]> takePushes() {
        List<String[]> taken = new ArrayList<>(outbox);
        outbox.clear();
        return taken;
    }

    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String type = "application/json; charset=utf-8";
        String reply;
        try {
            String path = exchange.getRequestURI().getPath();
            hits.merge(path, 1, Integer::sum);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement result = route(exchange, path, body);
            status = result == null ? 204 : 200;
            reply = result == null ? "" : result.toString();
        } catch (Fail fail) {
            status = fail.status;
            type = fail.type;
            reply = fail.getMessage();
        } catch (RuntimeException e) {
            status = 500;
            reply = obj("message", str(String.valueOf(e))).toString();
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private JsonElement route(HttpExchange exchange, String path, String body) {
        String method = exchange.getRequestMethod();
        String query = exchange.getRequestURI().getQuery();
        if (method.equals("GET") && path.equals("/api/chat/config")) {
            return obj("supabaseUrl", str(SUPABASE_URL), "anonKey", str(ANON_KEY), "minVersion", num(1));
        }
        if (method.equals("POST") && path.equals("/auth/v1/token") && "grant_type=refresh_token".equals(query)) {
            checkApiKey(exchange);
            return refresh(text(params(body), "refresh_token"));
        }
        if (method.equals("POST") && path.equals("/auth/v1/logout")) {
            checkApiKey(exchange);
            logout(bearer(exchange));
            return null;
        }
        // Only POST reaches an RPC here. PostgREST also lets GET call a function that changes no
        // data, but this server answers such a GET with the 404 page below.
        if (method.equals("POST") && path.startsWith("/rest/v1/rpc/") && path.indexOf('/', 13) < 0) {
            checkApiKey(exchange);
            String userId = user(bearer(exchange), obj("code", str("PGRST301"), "message", str("JWT expired")));
            Runnable hook = beforeRpc.remove(path.substring(13));
            if (hook != null) {
                hook.run();
            }
            return rpc(userId, path.substring(13), params(body));
        }
        if (method.equals("POST") && path.equals("/api/chat/device-session")) {
            String userId = user(bearer(exchange), obj("error", str("unauthorized")));
            synchronized (this) {
                return obj("session", sessionJson(grant(userId, 3600)));
            }
        }
        if (method.equals("POST") && path.equals("/api/chat/push")) {
            String userId = user(bearer(exchange), obj("error", str("unauthorized")));
            return pushMessage(userId, text(params(body), "message"));
        }
        throw new Fail(404, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>404 Not Found</title></head>"
                + "<body><h1>Not Found</h1><p>The requested URL " + path + " was not found on this server.</p><hr>"
                + "<address>MiQ stand-in server</address></body></html>", true);
    }

    private static void checkApiKey(HttpExchange exchange) {
        if (!ANON_KEY.equals(exchange.getRequestHeaders().getFirst("apikey"))) {
            throw new Fail(401, "401", "Invalid API key");
        }
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    private static JsonObject params(String body) {
        if (body.isBlank()) {
            return obj();
        }
        try {
            return JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(body));
        } catch (RuntimeException e) {
            throw new Fail(400, "PGRST102", "Invalid body: " + e.getMessage());
        }
    }

    // ---- sessions ----

    private Grant grant(String userId, long expiresIn) {
        Grant grant = new Grant();
        grant.userId = userId;
        // Tokens are opaque strings: a prefix and a random UUID. Supabase Auth's access tokens are
        // signed JWTs. Nothing here can be decoded for the user id or the expiry; those live only
        // in the Grant found by lookup.
        grant.access = "at-" + UUID.randomUUID();
        grant.refresh = "rt-" + UUID.randomUUID();
        grant.expiresAt = Instant.now().getEpochSecond() + expiresIn;
        byAccess.put(grant.access, grant);
        byRefresh.put(grant.refresh, grant);
        return grant;
    }

    private JsonObject sessionJson(Grant grant) {
        User user = users.get(grant.userId);
        long expiresIn = Math.max(0, grant.expiresAt - Instant.now().getEpochSecond());
        // The session carries only the two tokens, the expiry pair and the user's id and email.
        // Supabase Auth also returns token_type "bearer" and a much fuller user record, so a
        // client reading those fields finds nothing here.
        return obj("access_token", str(grant.access), "refresh_token", str(grant.refresh),
                "expires_at", num(grant.expiresAt), "expires_in", num(expiresIn),
                "user", obj("id", str(user.id), "email", str(user.email)));
    }

    // The user of a live access token; a missing, revoked or expired one is answered 401 with error.
    private synchronized String user(String accessToken, JsonObject error) {
        // A request with no Authorization header is refused with the caller's 401 error. PostgREST
        // instead runs a request without a JWT as the anon role. So every RPC here needs a
        // signed-in user, and the PGRST301 "JWT expired" answer also covers a missing or unknown
        // token.
        Grant grant = accessToken == null ? null : byAccess.get(accessToken);
        if (grant == null || grant.accessRevoked || grant.expiresAt <= Instant.now().getEpochSecond()) {
            throw new Fail(401, error);
        }
        return grant.userId;
    }

    // A refresh token works once: it gives a new session.
    private synchronized JsonElement refresh(String refreshToken) {
        Grant old = refreshToken == null ? null : byRefresh.get(refreshToken);
        if (old == null || old.refreshRevoked) {
            throw new Fail(400, obj("error", str("invalid_grant"), "error_description", str("Invalid Refresh Token: Refresh Token Not Found")));
        }
        // The old refresh token is dead after its first use. Supabase Auth accepts a reused
        // refresh token within a short reuse interval. Here, two refreshes racing with the same
        // token give one new session and one invalid_grant error.
        old.refreshRevoked = true;
        return sessionJson(grant(old.userId, 3600));
    }

    private synchronized void logout(String accessToken) {
        Grant grant = accessToken == null ? null : byAccess.get(accessToken);
        if (grant != null) {
            // Logout revokes this one grant, access token included, and ignores the scope query
            // parameter that Supabase Auth takes. With Supabase Auth, a JWT access token stays
            // usable until it expires, since single JWTs cannot be revoked.
            grant.accessRevoked = true;
            grant.refreshRevoked = true;
        }
    }

    // ---- RPCs ----

    private synchronized JsonElement rpc(String me, String name, JsonObject p) {
        switch (name) {
            case "list_my_chat_groups":
                return chatList(me);
            case "chat_group_thread":
                return thread(me, member(me, text(p, "p_group_id")));
            case "send_chat_group_message": {
                String id = send(me, text(p, "p_group_id"), text(p, "p_body"), text(p, "p_client_id"), false);
                return str(id);
            }
            case "mark_chat_group_read": {
                Group group = member(me, text(p, "p_group_id"));
                group.readUpTo.put(me, group.messages.size());
                return null;
            }
            case "miq_push_prefs": {
                User user = users.get(me);
                return obj("messages", bool(user.pushMessages), "preview", bool(user.pushPreview));
            }
            case "miq_register_device": {
                String provider = required(p, "p_provider");
                String token = required(p, "p_token");
                devices.removeIf(device -> device.provider.equals(provider) && device.token.equals(token));
                Device device = new Device();
                device.userId = me;
                device.provider = provider;
                device.token = token;
                device.app = text(p, "p_app");
                devices.add(device);
                return null;
            }
            case "miq_unregister_device": {
                String provider = text(p, "p_provider");
                String token = text(p, "p_token");
                devices.removeIf(device -> device.userId.equals(me) && device.provider.equals(provider) && device.token.equals(token));
                return null;
            }
            case "miq_call_state": {
                String callId = text(p, "p_call");
                Call found = null;
                for (Call call : calls.values()) {
                    if ((call.caller.equals(me) || call.callee.equals(me)) && (callId == null || call.id.equals(callId))) {
                        found = call;
                    }
                }
                if (found == null) {
                    throw new Fail(400, "P0002", "call not found");
                }
                return callJson(me, found);
            }
            case "miq_call_incoming": {
                Call found = null;
                for (Call call : calls.values()) {
                    if (call.callee.equals(me) && call.status.equals("ringing")) {
                        found = call;
                    }
                }
                return found == null ? JsonNull.INSTANCE : callJson(me, found);
            }
            case "miq_call_set":
                return callJson(me, callSet(me, required(p, "p_call"), required(p, "p_status")));
            case "miq_conf_live": {
                String groupId = text(p, "p_group");
                List<JsonElement> live = new ArrayList<>();
                for (Conference conference : conferences.values()) {
                    Group group = groups.get(conference.groupId);
                    if (!conference.present.isEmpty() && group.roles.containsKey(me)
                            && (groupId == null || groupId.equals(conference.groupId))) {
                        live.add(obj("id", str(conference.id), "group_id", str(conference.groupId), "title", str(conference.title),
                                "count", num(conference.present.size()), "mine", bool(conference.owner.equals(me))));
                    }
                }
                return new JsonArray(live);
            }
            default:
                throw new Fail(404, "PGRST202", "Could not find the function public." + name + " in the schema cache");
        }
    }

    private Group member(String me, String groupId) {
        Group group = groupId == null ? null : groups.get(groupId);
        if (group == null || !group.roles.containsKey(me)) {
            throw new Fail(400, "P0001", "not a member of this chat");
        }
        return group;
    }

    private static String required(JsonObject p, String key) {
        String value = text(p, key);
        if (value == null || value.isBlank()) {
            throw new Fail(400, "22023", key + " is required");
        }
        return value;
    }

    private JsonElement chatList(String me) {
        List<JsonElement> rows = new ArrayList<>();
        for (Group group : groups.values()) {
            if (!group.roles.containsKey(me)) {
                continue;
            }
            String peerId = null;
            if (group.kind.equals("direct")) {
                for (String member : group.roles.keySet()) {
                    if (!member.equals(me)) {
                        peerId = member;
                    }
                }
            }
            User peer = peerId == null ? null : users.get(peerId);
            Message last = group.messages.isEmpty() ? null : group.messages.get(group.messages.size() - 1);
            int unread = 0;
            for (int i = group.readUpTo.getOrDefault(me, 0); i < group.messages.size(); i++) {
                if (!group.messages.get(i).from.equals(me)) {
                    unread++;
                }
            }
            rows.add(obj("group_id", str(group.id), "kind", str(group.kind),
                    "title", str(peer != null ? peer.name : group.title),
                    "peer_id", str(peerId), "peer_handle", str(peer == null ? null : peer.handle),
                    "members", num(group.roles.size()),
                    "last_body", str(last == null ? null : last.body), "last_at", str(last == null ? "" : last.createdAt),
                    "last_mine", last == null ? JsonNull.INSTANCE : bool(last.from.equals(me)),
                    "unread", num(unread)));
        }
        return new JsonArray(rows);
    }

    private JsonElement thread(String me, Group group) {
        List<JsonElement> messages = new ArrayList<>();
        for (Message message : group.messages) {
            messages.add(obj("id", str(message.id), "from", str(message.from), "name", str(users.get(message.from).name),
                    "body", str(message.body), "created_at", str(message.createdAt), "deleted", bool(false),
                    "reactions", new JsonArray(List.of())));
        }
        List<JsonElement> members = new ArrayList<>();
        for (Map.Entry<String, String> entry : group.roles.entrySet()) {
            User user = users.get(entry.getKey());
            members.add(obj("id", str(user.id), "name", str(user.name), "handle", str(user.handle), "role", str(entry.getValue())));
        }
        return obj("messages", new JsonArray(messages), "members", new JsonArray(members),
                "pinned_id", str(group.pinnedId), "can_pin", bool(!"member".equals(group.roles.get(me))));
    }

    // A repeated client id returns the first message's id instead of posting again.
    private String send(String me, String groupId, String body, String clientId, boolean seeded) {
        Group group = member(me, groupId);
        if (body == null || body.isBlank()) {
            throw new Fail(400, "22023", "p_body is required");
        }
        if (clientId != null) {
            for (Message message : group.messages) {
                if (clientId.equals(message.clientId) && message.from.equals(me)) {
                    return message.id;
                }
            }
        }
        Message message = new Message();
        message.id = UUID.randomUUID().toString();
        message.groupId = groupId;
        message.from = me;
        message.body = body;
        message.clientId = clientId;
        message.createdAt = Instant.now().toString();
        group.messages.add(message);
        group.readUpTo.put(me, group.messages.size());
        if (seeded) {
            fanOut(me, group);
        }
        return message.id;
    }

    private JsonElement pushMessage(String me, String messageId) {
        synchronized (this) {
            for (Group group : groups.values()) {
                for (Message message : group.messages) {
                    if (message.id.equals(messageId) && message.from.equals(me)) {
                        return obj("sent", num(fanOut(me, group)));
                    }
                }
            }
        }
        throw new Fail(404, "not_found", "message not found");
    }

    private int fanOut(String from, Group group) {
        int sent = 0;
        for (String member : group.roles.keySet()) {
            if (!member.equals(from) && users.get(member).pushMessages) {
                sent += push(member, obj("t", str("msg"), "g", str(group.id)));
            }
        }
        return sent;
    }

    private int push(String userId, JsonObject payload) {
        int sent = 0;
        for (Device device : devices) {
            if (device.userId.equals(userId)) {
                outbox.add(new String[] {device.provider, device.token, payload.toString()});
                sent++;
            }
        }
        return sent;
    }

    // ringing -> accepted | declined | busy | missed | ended; accepted -> ended. An ended call stays.
    private Call callSet(String me, String callId, String status) {
        Call call = calls.get(callId);
        if (call == null || !(call.caller.equals(me) || call.callee.equals(me))) {
            throw new Fail(400, "P0002", "call not found");
        }
        boolean over = List.of("declined", "missed", "busy", "ended").contains(call.status);
        boolean known = List.of("accepted", "declined", "missed", "busy", "ended").contains(status);
        if (!known) {
            throw new Fail(400, "22023", "unknown status " + status);
        }
        if (over || status.equals(call.status) || (call.status.equals("accepted") && !status.equals("ended"))) {
            return call;
        }
        String now = Instant.now().toString();
        if (status.equals("accepted")) {
            call.answeredAt = now;
        } else {
            call.endedAt = now;
            // A caller who hangs up before an answer leaves a missed call.
            if (status.equals("ended") && call.status.equals("ringing")) {
                status = "missed";
            }
        }
        call.status = status;
        if (call.endedAt != null) {
            push(call.callee, obj("t", str("call_end"), "c", str(call.id)));
        }
        return call;
    }

    private JsonObject callJson(String me, Call call) {
        boolean outgoing = call.caller.equals(me);
        User peer = users.get(outgoing ? call.callee : call.caller);
        return obj("id", str(call.id), "status", str(call.status), "video", bool(call.video), "outgoing", bool(outgoing),
                "peer_id", str(peer.id), "peer_name", str(peer.name), "peer_handle", str(peer.handle),
                "created_at", str(call.createdAt), "answered_at", str(call.answeredAt), "ended_at", str(call.endedAt));
    }

    // ---- JSON ----

    private static JsonObject obj(Object... keysAndValues) {
        Map<String, JsonElement> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], (JsonElement) keysAndValues[i + 1]);
        }
        return new JsonObject(map);
    }

    private static JsonElement str(String value) {
        return value == null ? JsonNull.INSTANCE : JsonElementKt.JsonPrimitive(value);
    }

    private static JsonElement num(long value) {
        return JsonElementKt.JsonPrimitive(Long.valueOf(value));
    }

    private static JsonElement bool(boolean value) {
        return JsonElementKt.JsonPrimitive(Boolean.valueOf(value));
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element instanceof JsonNull ? null : ((JsonPrimitive) element).getContent();
    }
}
