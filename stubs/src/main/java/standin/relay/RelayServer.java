// Stand-in for the backend relay the mod's BackendRelayClient talks to: JSON posts to /admin/validate,
// /users and /alert. It knows one admin code and the mod users given at its start (name@server, standing
// for the other clients), gives a token for that code, the users only to its tokens, and records alerts.
// Usage: RelayServer <port> <admin code> <name@server>... (on 127.0.0.1).
package standin.relay;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RelayServer {
    private final HttpServer server;
    private final String adminCode;
    private final List<String> users;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    public final List<JsonObject> alerts = new CopyOnWriteArrayList<>();

    private RelayServer(HttpServer server, String adminCode, List<String> users) {
        this.server = server;
        this.adminCode = adminCode;
        this.users = users;
    }

    public static RelayServer start(int port, String adminCode, List<String> users) throws IOException {
        RelayServer relay = new RelayServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), adminCode, users);
        relay.server.createContext("/", relay::handle);
        relay.server.start();
        return relay;
    }

    public int port() {
        return this.server.getAddress().getPort();
    }

    public void stop() {
        this.server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        RelayServer relay = start(Integer.parseInt(args[0]), args[1], Arrays.asList(args).subList(2, args.length));
        System.out.println("Backend relay stand-in on http://127.0.0.1:" + relay.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject in = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] out = this.answer(exchange.getRequestURI().getPath(), in).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private JsonObject answer(String path, JsonObject in) {
        if (path.equals("/admin/validate")) {
            if (!this.adminCode.equals(in.get("code").getAsString())) {
                return reply(false, "Invalid admin code.");
            }
            JsonObject ok = reply(true, "Admin access granted.");
            String token = UUID.randomUUID().toString();
            this.tokens.add(token);
            ok.addProperty("token", token);
            ok.addProperty("admin", true);
            return ok;
        }
        if (!in.has("token") || !this.tokens.contains(in.get("token").getAsString())) {
            return reply(false, "Invalid token.");
        }
        if (path.equals("/users")) {
            JsonObject ok = reply(true, null);
            JsonArray list = new JsonArray();
            for (String user : this.users) {
                JsonObject u = new JsonObject();
                u.addProperty("name", user.substring(0, user.indexOf('@')));
                u.addProperty("server", user.substring(user.indexOf('@') + 1));
                list.add(u);
            }
            ok.add("users", list);
            return ok;
        }
        if (path.equals("/alert")) {
            this.alerts.add(in);
            JsonArray named = in.getAsJsonArray("users");
            int delivered = 0;
            for (JsonElement name : named) {
                delivered += this.users.stream().anyMatch(u -> u.startsWith(name.getAsString() + "@")) ? 1 : 0;
            }
            JsonObject ok = reply(true, "Delivered to " + delivered + " of " + named.size() + " users.");
            ok.addProperty("delivered", delivered);
            return ok;
        }
        return reply(false, "Unknown path.");
    }

    private static JsonObject reply(boolean ok, String message) {
        JsonObject map = new JsonObject();
        map.addProperty("ok", ok);
        if (message != null) {
            map.addProperty("message", message);
        }
        return map;
    }
}
