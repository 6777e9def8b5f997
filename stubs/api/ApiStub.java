/*
 * Answers every request with HTTP 200 and a JSON body, errors included, and a body it cannot
 * decode gets status "-1". answer is synchronized, so the request count and view counts change one
 * request at a time. A single_status request raises total_viewer in the loaded data itself, so
 * later lists show the higher count. A related_status request leaves out the given post and
 * returns the page numbered by "page", three statuses to a page. Each status in a reply is a copy
 * that carries the user's already_like and is_favourite flags.
 */
package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for the app's API server, which can't be had here. It listens on 127.0.0.1, takes the
 * POSTed form field "data" (Base64 JSON, as DataEncoder encodes it), and computes each reply from
 * a data file of users, statuses, likes and favourites that it loads: {"data": ...}, or
 * {"error": ..., "status": ..., "message": ...} with status "-2" for a suspended account.
 * Run on its own: java api.ApiStub PORT DATA_FILE.
 */
public class ApiStub {
    static final int PAGE_SIZE = 3;

    private final JsonObject data;
    private final HttpServer server;
    private int requests;

    /** Port 0 takes a free one. */
    public ApiStub(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php";
    }

    /** How many requests it has answered. */
    public synchronized int requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API stand-in at " + new ApiStub(Integer.parseInt(args[0]), Path.of(args[1])).url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject reply;
        try {
            reply = answer(JsonParser.parseString(new String(Base64.getDecoder().decode(formField(body, "data")),
                    StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (RuntimeException e) {
            reply = error("-1", "Bad request: " + e.getMessage());
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name) && kv.length == 2) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        throw new IllegalArgumentException("no " + name + " field");
    }

    private synchronized JsonObject answer(JsonObject request) {
        requests++;
        String method = text(request, "method_name");
        String userId = text(request, "user_id");
        JsonObject user = data.getAsJsonObject("users").getAsJsonObject(userId);
        if (user != null && !text(user, "account").equals("active")) {
            return text(user, "account").equals("suspended")
                    ? error("-2", "Your account is suspended")
                    : error("-1", "Your account is " + text(user, "account"));
        }
        String layout = text(request, "filter_value");
        List<String> langs = Arrays.asList(text(request, "lang_ids").split(","));
        Predicate<JsonObject> listed = s -> text(s, "status_layout").equals(layout)
                && (text(request, "lang_ids").isEmpty() || langs.contains(text(s, "lang_id")));
        switch (method) {
            case "user_profile":
            case "profile_status":
                return reply(user == null ? success("0") : profile(user, method));
            case "related_status":
                return reply(page(statuses(userId, listed.and(s -> text(s, "cat_id").equals(text(request, "cat_id"))
                        && !text(s, "id").equals(text(request, "post_id")))), request.get("page").getAsInt()));
            case "search_status":
                String query = text(request, "search_text").toLowerCase();
                return reply(statuses(userId, listed.and(s -> text(s, "status_title").toLowerCase().contains(query))));
            case "user_favourite_status":
                return reply(statuses(userId, listed.and(s -> ids(userId, "favourites").contains(s.get("id")))));
            case "single_status":
                Predicate<JsonObject> wanted = s -> text(s, "id").equals(text(request, "status_id"))
                        && text(s, "status_type").equals(text(request, "status_type"));
                for (JsonElement element : data.getAsJsonArray("statuses")) {
                    JsonObject status = element.getAsJsonObject();
                    if (wanted.test(status)) {
                        status.addProperty("total_viewer", String.valueOf(Integer.parseInt(text(status, "total_viewer")) + 1));
                    }
                }
                JsonArray found = statuses(userId, wanted);
                return found.isEmpty() ? error("-1", "No such status") : reply(found.get(0));
            default:
                return error("-1", "Unknown method " + method);
        }
    }

    private static JsonObject profile(JsonObject user, String method) {
        JsonObject profile = success("1");
        profile.add("name", user.get("name"));
        if (method.equals("user_profile")) {
            profile.add("user_code", user.get("user_code"));
        } else {
            profile.add("status", user.get("verification"));
            profile.addProperty("message", "Verification status " + text(user, "verification"));
        }
        return profile;
    }

    /** Copies of the statuses that pass, with the user's like and favourite. */
    private JsonArray statuses(String userId, Predicate<JsonObject> filter) {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("statuses")) {
            JsonObject status = element.getAsJsonObject();
            if (filter.test(status)) {
                JsonObject copy = status.deepCopy();
                copy.addProperty("already_like", String.valueOf(ids(userId, "likes").contains(status.get("id"))));
                copy.addProperty("is_favourite", String.valueOf(ids(userId, "favourites").contains(status.get("id"))));
                result.add(copy);
            }
        }
        return result;
    }

    private JsonArray ids(String userId, String list) {
        JsonArray ids = data.getAsJsonObject(list).getAsJsonArray(userId);
        return ids == null ? new JsonArray() : ids;
    }

    /** Page 1 is the first PAGE_SIZE statuses; a page past the end is empty. */
    private static JsonArray page(JsonArray all, int page) {
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            result.add(all.get(i));
        }
        return result;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject success(String success) {
        JsonObject object = new JsonObject();
        object.addProperty("success", success);
        return object;
    }

    private static JsonObject reply(JsonElement payload) {
        JsonObject object = new JsonObject();
        object.add("data", payload);
        return object;
    }

    private static JsonObject error(String status, String message) {
        JsonObject object = new JsonObject();
        object.addProperty("error", "1");
        object.addProperty("status", status);
        object.addProperty("message", message);
        return object;
    }
}
