// Stands in for the app's REST backend (app.network.ApiClient's host): an in-memory HTTP server on
// 127.0.0.1 for the tests and the start run. Endpoint families live in the *Routes classes, state
// in Store.
package backend;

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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves every request through one handler. The handler parses the request into a Request, then
 * asks each Routes family in turn, under the Store's lock, until one returns a non-null Reply. It
 * marks the conversations after every request, whether or not a family matched. An ApiException
 * becomes its JSON error body with its own status, any other RuntimeException becomes a 400, and
 * no match becomes a 404. A Reply with a null body goes out with no body, as 204 when its status
 * is 200. Request parses the path, query and body once, and me() finds the caller by trying each
 * Authorization value against the Store's tokens.
 */
public final class LocalBackend implements Closeable {

    /** The system property ApiClient reads its host from. */
    public static final String URL_PROPERTY = "grizzly.api.url";

    static final Gson GSON = new Gson();

    public final Store store = new Store();
    private final HttpServer server;
    private final List<Routes> families;

    /** One family of endpoints; returns null when the request is not one of its paths. */
    interface Routes {
        Reply handle(Request r) throws ApiException;
    }

    private LocalBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        families = Arrays.asList(new AccountRoutes(store), new ProfileRoutes(store),
                new DiscoveryRoutes(store), new PhotoRoutes(store));
        server.createContext("/", this::dispatch);
        server.start();
        store.watchConversations(true);
    }

    /** Starts a server on an ephemeral port. */
    public static LocalBackend start() throws IOException {
        return new LocalBackend(0);
    }

    /** The port of the last server started for the app in this class loader. */
    private static int appPort;

    /**
     * Starts a server and points the app's ApiClient at it (the start run and the app tests). The
     * app's API singletons keep the client they were made with, so each such server takes the port
     * of the one before it, which its test has closed.
     */
    public static LocalBackend startForApp() throws IOException {
        LocalBackend backend = new LocalBackend(appPort);
        appPort = backend.server.getAddress().getPort();
        System.setProperty(URL_PROPERTY, backend.url());
        return backend;
    }

    private static LocalBackend shared;

    /**
     * The server the app talks to in this class loader: the app's API singletons keep the client
     * they were made with, so app tests share one server (each Robolectric sandbox has its own).
     */
    public static synchronized LocalBackend forApp() {
        if (shared == null) {
            try {
                shared = start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Set on every call: a test that pointed ApiClient elsewhere may have left its own value.
        System.setProperty(URL_PROPERTY, shared.url());
        return shared;
    }

    public String url() {
        return store.baseUrl;
    }

    @Override
    public void close() {
        server.stop(0);
        store.watchConversations(false);
    }

    /** Runs the server alone until the process is stopped; prints its base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request r = new Request(ex, store);
            reply = null;
            synchronized (store) {
                for (Routes family : families) {
                    if ((reply = family.handle(r)) != null) break;
                }
                // A change to favourites or presence reaches the conversation rows.
                store.markConversations();
            }
            if (reply == null) reply = ApiException.notFound("none", "No endpoint " + ex.getRequestMethod() + " " + r.path).reply();
        } catch (ApiException e) {
            reply = e.reply();
        } catch (RuntimeException e) {
            reply = new ApiException(400, "none", String.valueOf(e)).reply();
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.body == null) {
            ex.sendResponseHeaders(reply.status == 200 ? 204 : reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    /** A parsed request: method, path segments, query, body and the caller's account. */
    static final class Request {
        final String method;
        final String path;
        final String[] seg;
        final Map<String, String> query = new HashMap<>();
        final byte[] bytes;
        final String contentType;
        private final HttpExchange ex;
        private final Store store;
        private JsonObject json;

        Request(HttpExchange ex, Store store) throws IOException {
            this.ex = ex;
            this.store = store;
            method = ex.getRequestMethod();
            // The revoke-all path ends in a space (%20) in the app's interface; trim() matches both.
            String p = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8).trim();
            while (p.startsWith("/")) p = p.substring(1);
            while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            path = p;
            seg = p.isEmpty() ? new String[0] : p.split("/");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    query.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                bytes = out.toByteArray();
            }
            // Uploads carry the app's JSON Content-Type too; the last header is the body's own.
            List<String> types = ex.getRequestHeaders().get("Content-Type");
            contentType = types == null || types.isEmpty() ? null : types.get(types.size() - 1);
        }

        boolean is(String m, String pattern) {
            if (!method.equals(m)) return false;
            String[] want = pattern.split("/");
            if (want.length != seg.length) return false;
            for (int i = 0; i < want.length; i++) {
                if (!want[i].startsWith("{") && !want[i].equals(seg[i])) return false;
            }
            return true;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        List<String> headers(String name) {
            List<String> values = ex.getRequestHeaders().get(name);
            return values == null ? new ArrayList<>() : values;
        }

        JsonObject body() {
            if (json == null) {
                JsonElement e = bytes.length == 0 ? null : JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        String str(String key) {
            JsonElement e = body().get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** The one value of a single-field body whose key the app's entity names. */
        JsonElement only(String preferredKey) {
            JsonObject b = body();
            if (b.has(preferredKey)) return b.get(preferredKey);
            for (String skip : new String[]{"device", "device_id", "latitude", "longitude", "reward_sig"}) b.remove(skip);
            return b.size() == 1 ? b.entrySet().iterator().next().getValue() : null;
        }

        boolean bool(String key) {
            JsonElement e = only(key);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }

        int intQuery(String key, int fallback) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        }

        long idAt(int index) throws ApiException {
            try {
                return Long.parseLong(seg[index]);
            } catch (NumberFormatException e) {
                throw ApiException.notFound("UserNotFound", "Bad id " + seg[index]);
            }
        }

        /** The signed-in account; the raw access token travels in Authorization. */
        Store.Account me() throws ApiException {
            for (String token : headers("Authorization")) {
                Store.Account a = store.byToken(token);
                if (a != null) return a;
            }
            throw new ApiException(401, "InvalidAccessToken", "Missing or unknown access token");
        }
    }

    /** A response: status, content type and body (null = no body). */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(Object o) {
            String s = o instanceof JsonElement ? o.toString() : GSON.toJson(o);
            return new Reply(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Reply ok() {
            return new Reply(200, "application/json", null);
        }

        static Reply list(List<JsonObject> profiles, boolean newUser, boolean topUser) {
            JsonObject o = new JsonObject();
            o.addProperty("new_user", newUser);
            o.addProperty("top_user", topUser);
            JsonArray arr = new JsonArray();
            profiles.forEach(arr::add);
            o.add("profiles", arr);
            return json(o);
        }
    }

    /** An error answer in the shape ApiError parses: {"error":{"type","message",...}}. */
    static final class ApiException extends Exception {
        final int status;
        final JsonObject detail = new JsonObject();

        ApiException(int status, String type, String message) {
            super(message);
            this.status = status;
            detail.addProperty("type", type);
            detail.addProperty("message", message);
        }

        static ApiException bad(String type, String message) {
            return new ApiException(400, type, message);
        }

        static ApiException notFound(String type, String message) {
            return new ApiException(404, type, message);
        }

        static ApiException premium(String message) {
            return new ApiException(403, "none", message);
        }

        ApiException with(String key, Object value) {
            detail.add(key, GSON.toJsonTree(value));
            return this;
        }

        Reply reply() {
            JsonObject o = new JsonObject();
            o.add("error", detail);
            return new Reply(status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> { if (!x.isJsonNull()) out.add(x.getAsString()); });
        return out;
    }
}
