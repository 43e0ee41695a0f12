package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the push server behind com.oblatix.push.sdk.net.HttpClient.BASE_URL, on 127.0.0.1.
 * With Basic auth from the app key and secret it was given, POST /v1/register hands out a client id
 * (one per device, "mac", kept) and the broker address it was given; POST /v1/callback takes an
 * uploaded log. Wrong auth gets HTTP 401. Each request's form fields, with "path" and
 * "Authorization", are kept in {@link #requests}.
 */
public class PushServer {
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> clientIds = new HashMap<>();
    private final String authorization;
    private final String mqtts;
    private final HttpServer server;

    public PushServer(String appKey, String appSecret, String mqtts) throws IOException {
        this.authorization = "Basic " + Base64.getEncoder()
                .encodeToString((appKey + ":" + appSecret).getBytes(StandardCharsets.UTF_8));
        this.mqtts = mqtts;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            // The client sends its fields as a URL-encoded form, k=v&k=v.
            for (String pair : new String(readAll(in), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        form.put("path", path);
        form.put("Authorization", exchange.getRequestHeaders().getFirst("Authorization"));
        requests.add(form);
        String body;
        int code = 200;
        if (!authorization.equals(form.get("Authorization"))) {
            code = 401;
            body = "{\"status\":401}";
        } else if (path.equals("/v1/register")) {
            String clientId = clientIds.get(form.get("mac"));
            if (clientId == null) {
                clientId = "client" + (clientIds.size() + 1);
                clientIds.put(form.get("mac"), clientId);
            }
            body = "{\"status\":200,\"data\":{\"clientId\":\"" + clientId + "\",\"mqtts\":\"" + mqtts + "\"}}";
        } else if (path.equals("/v1/callback")) {
            body = "{\"status\":200}";
        } else {
            code = 404;
            body = "{\"status\":404}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }
}
