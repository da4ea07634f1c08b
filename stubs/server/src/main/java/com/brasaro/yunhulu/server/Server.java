package com.brasaro.yunhulu.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement of the app's backend, for runs and tests on this machine. It holds its records in
 * memory, loaded from data.json at start, and answers the app's form posts with the envelope
 * {"succ": bool, "msg": "...", "data": ...}. Each area of the app registers its endpoints in its
 * own class.
 */
public class Server {

    /** One endpoint: the posted form in, the reply's data (or a Reply, or a file's bytes) out. */
    public interface Endpoint {
        Object answer(Form form);
    }

    /** A refused request: the reply carries succ false and this message. */
    public static class Refused extends RuntimeException {
        public Refused(String msg) {
            super(msg);
        }
    }

    /** Data with a message of its own. */
    public static class Reply {
        final String msg;
        final Object data;

        public Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** The posted fields; an absent one reads as "". */
    public static class Form {
        private final Map<String, String> fields;

        Form(Map<String, String> fields) {
            this.fields = fields;
        }

        public String get(String key) {
            String value = fields.get(key);
            return value == null ? "" : value.trim();
        }

        public int number(String key, int defaultValue) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private JsonObject db;
    private HttpServer http;

    public Server() {
        reset();
        Home.register(this);
        Accounts.register(this);
        Orders.register(this);
        Patents.register(this);
        Trademarks.register(this);
    }

    /** Puts every record back as data.json holds it. */
    public synchronized void reset() {
        InputStream in = Server.class.getResourceAsStream("/data.json");
        db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The records of one kind, changed in place by the endpoints. */
    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The records of a table, as objects. */
    public List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** A record's field as text, "" when it is absent or null. */
    public static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The records whose field equals the value, as text. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    public JsonObject first(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** One more than the largest id of the table. */
    public long nextId(String table) {
        long id = 0;
        for (JsonElement row : table(table)) {
            id = Math.max(id, row.getAsJsonObject().get("id").getAsLong());
        }
        return id + 1;
    }

    /** The signed-in account of the form's token. */
    public JsonObject account(Form form) {
        JsonObject account = form.get("token").isEmpty() ? null : first("accounts", "token", form.get("token"));
        if (account == null) {
            throw new Refused("请先登录");
        }
        return account;
    }

    /** Page `page` (from 1) of `size` rows. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    public static Server start(int port) throws IOException {
        Server server = new Server();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Endpoint endpoint = endpoints.get(path);
        Map<String, String> fields = new HashMap<>();
        if (endpoint == null && path.lastIndexOf('/') > 0) {
            // A path that ends in an id, e.g. trademark_agentarea/list/3, registered as "trademark_agentarea/list/".
            endpoint = endpoints.get(path.substring(0, path.lastIndexOf('/') + 1));
            fields.put("id", path.substring(path.lastIndexOf('/') + 1));
        }
        if (endpoint == null) {
            send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        read(exchange.getRequestURI().getRawQuery(), fields);
        read(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), fields);
        JsonObject reply = new JsonObject();
        synchronized (this) {
            try {
                Object data = endpoint.answer(new Form(fields));
                if (data instanceof byte[]) {
                    // A file, such as a stored image, goes out as it is.
                    send(exchange, 200, "application/octet-stream", (byte[]) data);
                    return;
                }
                reply.addProperty("succ", true);
                reply.addProperty("msg", data instanceof Reply ? ((Reply) data).msg : "操作成功");
                reply.add("data", GSON.toJsonTree(data instanceof Reply ? ((Reply) data).data : data));
            } catch (Refused refused) {
                reply.addProperty("succ", false);
                reply.addProperty("msg", refused.getMessage());
                reply.add("data", null);
            }
        }
        send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void read(String form, Map<String, String> fields) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend replacement on http://127.0.0.1:" + server.port() + "/");
    }
}
