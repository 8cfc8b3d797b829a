/*
 * Stand-in for the app's back end, which cannot be had here: the company's transport workflow
 * services, the IVMS vehicle-position service, Google Places/Directions web services and the
 * store page. This file is the HTTP server on loopback that routes every call to them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One process on 127.0.0.1 serves it all:
 * <ul>
 * <li>POST (any path) {"workFlowName", "workFlowParams"}: the workflow services;</li>
 * <li>POST /ivms {"tenantid", "assetid": [...]}: vehicle positions;</li>
 * <li>GET .../JMSRestInitService?...&amp;workFlowParams={json}: the password servlet;</li>
 * <li>GET /maps/api/place/autocomplete/json, /maps/api/place/details/json,
 * /maps/api/directions/json: Google's map web services;</li>
 * <li>GET /store/apps/details?id=...: the store page with the current version.</li>
 * </ul>
 * Start: {@code BackendServer <port> <seed.json>}; port 0 takes a free port.
 */
public final class BackendServer {

    private final HttpServer server;
    private final Seed seed;
    private final Workflows workflows;
    private final MapServices maps;

    private BackendServer(HttpServer server, Seed seed) {
        this.server = server;
        this.seed = seed;
        String host = server.getAddress().getAddress().getHostAddress();
        this.workflows = new Workflows(seed, "http://" + host + ":" + server.getAddress().getPort() + "/ivms");
        this.maps = new MapServices(seed);
    }

    public static BackendServer start(int port, File seedFile) throws IOException {
        Seed seed = Seed.load(seedFile);
        // Google's map web services answer over HTTPS on Google's own hosts, but this server
        // speaks plain HTTP and listens only on the loopback address, so only programs on the same
        // machine can reach any of the routes it serves.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(server, seed);
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Back-end stand-in listening on http://"
                + backend.server.getAddress().getAddress().getHostAddress() + ":" + backend.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod())) {
                post(exchange, path);
            } else if ("GET".equals(exchange.getRequestMethod())) {
                get(exchange, path);
            } else {
                send(exchange, 405, "text/plain", "Method not allowed");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", "Server error: " + e);
        } finally {
            exchange.close();
        }
    }

    private void post(HttpExchange exchange, String path) throws IOException {
        JsonObject body;
        try {
            JsonElement parsed = JsonParser.parseString(read(exchange.getRequestBody()));
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            body = null;
        }
        if (body == null) {
            send(exchange, 400, "text/plain", "The body is not a JSON object");
        } else if (path.endsWith("/ivms")) {
            sendJson(exchange, positions(body));
        } else {
            sendJson(exchange, workflows.call(body));
        }
    }

    private void get(HttpExchange exchange, String path) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.endsWith("/JMSRestInitService")) {
            passwordServlet(exchange, query);
        } else if (path.equals("/maps/api/place/autocomplete/json")) {
            sendJson(exchange, maps.autocomplete(query));
        } else if (path.equals("/maps/api/place/details/json")) {
            sendJson(exchange, maps.details(query));
        } else if (path.equals("/maps/api/directions/json")) {
            sendJson(exchange, maps.directions(query));
        } else if (path.equals("/store/apps/details") && seed.packageName.equals(query.get("id"))) {
            send(exchange, 200, "text/html; charset=utf-8", storePage());
        } else {
            send(exchange, 404, "text/plain", "Not found: " + path);
        }
    }

    /** The IVMS answer: the position of every asked asset, or an error if one is unknown. */
    private JsonObject positions(JsonObject body) {
        JsonObject answer = new JsonObject();
        JsonArray assets = new JsonArray();
        boolean error = !seed.ivmsTenant.equals(Workflows.str(body, "tenantid"))
                || body.get("assetid") == null || !body.get("assetid").isJsonArray();
        if (!error) {
            for (JsonElement asked : body.getAsJsonArray("assetid")) {
                Seed.Position position = seed.position(asked.isJsonNull() ? null : asked.getAsString());
                if (position == null) {
                    error = true;
                    break;
                }
                assets.add(Answer.row("ASSET_ID", position.assetId, "HEADING", position.heading,
                        "LATITUDE", String.valueOf(position.lat), "LONGITUDE", String.valueOf(position.lng),
                        "Address", position.address));
            }
        }
        answer.addProperty("error", error);
        if (error) {
            answer.addProperty("message", "Unknown tenant or asset");
        } else {
            JsonObject payload = new JsonObject();
            payload.add("assets", assets);
            answer.add("payload", payload);
        }
        return answer;
    }

    /** The password servlet takes the workflow parameters as raw JSON at the end of the query. */
    private void passwordServlet(HttpExchange exchange, Map<String, String> query) throws IOException {
        JsonObject params;
        try {
            JsonElement parsed = JsonParser.parseString(query.getOrDefault("workFlowParams", ""));
            params = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            params = null;
        }
        if (params == null || !"ForgotPassword".equals(query.get("processType"))
                || !"CoreAdminService".equals(query.get("workFlowName"))
                || !"validateUserPassword".equals(Workflows.str(params, "methodName"))) {
            send(exchange, 400, "text/plain", "Bad password servlet call");
            return;
        }
        sendJson(exchange, workflows.remindPasswordServlet(params));
    }

    /** The store page: a "Current Version" label and, beside it, the version. */
    private String storePage() {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + seed.packageName + "</title></head>\n"
                + "<body><div class=\"details\"><h1>" + seed.packageName + "</h1>\n"
                + "<div class=\"additional-info\"><div class=\"field\"><div class=\"label\">Current Version</div>"
                + "<span class=\"value\">" + seed.storeVersion + "</span></div></div></div></body></html>\n";
    }

    /**
     * Query parameters, decoded. The password servlet's workFlowParams runs to the end of the
     * query and may hold "&amp;" or "=", so it is taken whole.
     */
    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        String rest = raw;
        int params = raw.indexOf("workFlowParams=");
        if (params >= 0) {
            query.put("workFlowParams", decode(raw.substring(params + "workFlowParams=".length()), false));
            rest = raw.substring(0, params);
        }
        for (String pair : rest.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(decode(pair.substring(0, equals), true), decode(pair.substring(equals + 1), true));
            }
        }
        return query;
    }

    /** Percent-decoding; "+" is a space only in form-style values, not in the raw JSON. */
    private static String decode(String text, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? text : text.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString());
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
