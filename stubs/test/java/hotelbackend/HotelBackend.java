package hotelbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the hotel backend (the property-management server behind every screen). A small
 * HTTP server on 127.0.0.1 that the app reaches through the JVM's http.proxyHost/http.proxyPort:
 * it answers by the request's path ("//" folded to "/") from answers.json beside this class, or
 * from an answer a caller set, and records each request with its query and form fields.
 */
public final class HotelBackend {

    /** One request as the server got it; params holds the query fields and the urlencoded form fields. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private static final Map<String, String> DEFAULTS = loadDefaults();
    private static final Map<String, String> answers = new HashMap<>();
    private static final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private static HttpServer server;

    /** Starts the server if it is not running, points the JVM's HTTP proxy at it and resets it; returns its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", HotelBackend::handle);
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        reset();
        return port;
    }

    /** Stops the server and clears the proxy settings. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Back to the default answers, with no request recorded. */
    public static void reset() {
        synchronized (answers) {
            answers.clear();
            answers.putAll(DEFAULTS);
        }
        requests.clear();
    }

    /** Answers path (and the paths under it) with body until reset; a null body answers HTTP 500. */
    public static void answer(String path, String body) {
        synchronized (answers) {
            answers.put(normalise(path), body);
        }
    }

    /** Every request so far, oldest first. */
    public static List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The latest request to path, or null if none came. */
    public static Request last(String path) {
        String p = normalise(path);
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(p)) {
                return all.get(i);
            }
        }
        return null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = normalise(ex.getRequestURI().getPath());
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(readAll(ex.getRequestBody()), "UTF-8");
        if (type != null && type.contains("urlencoded")) {
            parse(body, params);
        }
        requests.add(new Request(ex.getRequestMethod(), path, params));

        int code = 200;
        String text = "";
        synchronized (answers) {
            String p = path;
            while (!answers.containsKey(p) && p.lastIndexOf('/') > 0) {
                p = p.substring(0, p.lastIndexOf('/'));
            }
            if (!answers.containsKey(p)) {
                code = 404;
            } else if (answers.get(p) == null) {
                code = 500;
            } else {
                text = answers.get(p);
            }
        }
        byte[] out = text.getBytes("UTF-8");
        boolean json = text.startsWith("{") || text.startsWith("[");
        ex.getResponseHeaders().set("Content-Type", (json ? "application/json" : "text/html") + ";charset=utf-8");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String normalise(String path) {
        return path.replaceAll("/{2,}", "/");
    }

    private static void parse(String encoded, Map<String, String> into) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    /** answers.json: one key per path; an object is served as JSON, a string (a web page) as HTML. */
    private static Map<String, String> loadDefaults() {
        Map<String, String> map = new HashMap<>();
        try (InputStreamReader reader = new InputStreamReader(
                HotelBackend.class.getResourceAsStream("answers.json"), "UTF-8")) {
            JsonObject all = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                JsonElement v = e.getValue();
                map.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Collections.unmodifiableMap(map);
    }
}
