// Stand-in for the KeyAuth-style licence and chat API the mod's UnlockGate talks to: form posts with a
// "type" (init, license, chatget, chatsend), JSON answers. It refuses every licence key; chat messages are
// kept per channel in memory for the sessions it gave. Usage: LicenceServer <port> (on 127.0.0.1).
package standin.licence;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LicenceServer {
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final Map<String, List<Map<String, Object>>> channels = new HashMap<>();

    private LicenceServer(HttpServer server) {
        this.server = server;
    }

    public static LicenceServer start(int port) throws IOException {
        LicenceServer licence = new LicenceServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        licence.server.createContext("/", licence::handle);
        licence.server.start();
        return licence;
    }

    public int port() {
        return this.server.getAddress().getPort();
    }

    public void stop() {
        this.server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LicenceServer licence = start(Integer.parseInt(args[0]));
        System.out.println("Licence server stand-in on http://127.0.0.1:" + licence.port() + "/api/1.2/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : (body + "&" + (query == null ? "" : query)).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.putIfAbsent(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] out = GSON.toJson(this.answer(form)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private Map<String, Object> answer(Map<String, String> form) {
        String type = form.getOrDefault("type", "");
        String session = form.get("sessionid");
        if (type.equals("init")) {
            String id = UUID.randomUUID().toString().replace("-", "");
            this.sessions.add(id);
            return reply(true, "Initialized", "sessionid", id);
        }
        if (session == null || !this.sessions.contains(session)) {
            return reply(false, "Invalid session.");
        }
        String channel = form.getOrDefault("channel", "general");
        switch (type) {
            case "license":
                return reply(false, "Invalid licence key.");
            case "chatget":
                synchronized (this.channels) {
                    return reply(true, null, "messages", new ArrayList<>(this.channels.getOrDefault(channel, List.of())));
                }
            case "chatsend":
                String text = form.getOrDefault("message", "");
                if (text.isBlank()) {
                    return reply(false, "Message is empty.");
                }
                Map<String, Object> message = new LinkedHashMap<>();
                String name = form.get("username");
                message.put("author", name != null && !name.isBlank() ? name : "user-" + session.substring(0, 6));
                message.put("message", text);
                message.put("timestamp", System.currentTimeMillis() / 1000L);
                synchronized (this.channels) {
                    this.channels.computeIfAbsent(channel, c -> new ArrayList<>()).add(message);
                }
                return reply(true, "Message sent.");
            default:
                return reply(false, "Unknown type.");
        }
    }

    private static Map<String, Object> reply(boolean success, String message, Object... more) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("success", success);
        if (message != null) {
            map.put("message", message);
        }
        for (int i = 0; i < more.length; i += 2) {
            map.put((String) more[i], more[i + 1]);
        }
        return map;
    }
}
