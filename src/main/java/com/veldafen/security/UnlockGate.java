package com.veldafen.security;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldafen.config.ClientConfig;
import com.veldafen.hud.ClientChatPopupHud;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

// Client of the KeyAuth-style licence and chat API whose address and app settings are in the config.
@Environment(EnvType.CLIENT)
public final class UnlockGate {
    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();
    private static volatile boolean unlocked;
    private static volatile boolean fullAccess;
    private static volatile String statusMessage = "";
    private static volatile String chatChannel = "general";
    private static String sessionId;
    private static String sessionUrl;
    private static String seenChannel;
    private static List<ChatMessage> lastFetched = List.of();

    private UnlockGate() {
    }

    public record ChatMessage(long timestamp, String author, String message) {
    }

    public static boolean isUnlocked() {
        return unlocked;
    }

    public static boolean isFullAccess() {
        return fullAccess;
    }

    public static String getStatusMessage() {
        return statusMessage;
    }

    public static String getChatChannel() {
        return chatChannel;
    }

    public static void setChatChannel(String channel) {
        chatChannel = channel == null || channel.isBlank() ? "general" : channel.trim();
    }

    public static CompletableFuture<Boolean> tryUnlockAsync(String key) {
        if (!configured()) {
            return CompletableFuture.completedFuture(false);
        }
        if (key == null || key.isBlank()) {
            statusMessage = "Enter a licence key.";
            return CompletableFuture.completedFuture(false);
        }
        statusMessage = "Checking key...";
        return CompletableFuture.supplyAsync(() -> {
            JsonObject answer = call("license", "key", key.trim());
            if (answer == null) {
                return false;
            }
            int level = 1;
            try {
                level = answer.getAsJsonObject("info").getAsJsonArray("subscriptions").get(0).getAsJsonObject().get("level").getAsInt();
            } catch (RuntimeException ignored) {
            }
            fullAccess = level > 1;
            unlocked = true;
            return true;
        });
    }

    public static CompletableFuture<List<ChatMessage>> fetchChatMessagesAsync() {
        if (!configured()) {
            return CompletableFuture.completedFuture(List.of());
        }
        String channel = chatChannel;
        return CompletableFuture.supplyAsync(() -> {
            JsonObject answer = call("chatget", "channel", channel);
            if (answer == null) {
                throw new IllegalStateException(statusMessage); // a failed fetch is no empty channel
            }
            List<ChatMessage> messages = new ArrayList<>();
            if (!(answer.get("messages") instanceof JsonArray array)) {
                return messages;
            }
            for (JsonElement element : array) {
                JsonObject m = element.getAsJsonObject();
                messages.add(new ChatMessage(m.has("timestamp") ? m.get("timestamp").getAsLong() : 0L, text(m, "author"), text(m, "message")));
            }
            synchronized (UnlockGate.class) {
                boolean known = channel.equals(seenChannel);
                List<ChatMessage> seen = new ArrayList<>(lastFetched);
                for (ChatMessage m : messages) {
                    if (known && !seen.remove(m)) {
                        ClientChatPopupHud.INSTANCE.enqueue(m.author(), m.message());
                    }
                }
                seenChannel = channel;
                lastFetched = messages;
            }
            return messages;
        });
    }

    public static CompletableFuture<Boolean> sendChatMessageAsync(String message) {
        if (!configured()) {
            return CompletableFuture.completedFuture(false);
        }
        if (message == null || message.isBlank()) {
            statusMessage = "Type a message first.";
            return CompletableFuture.completedFuture(false);
        }
        statusMessage = "Sending message...";
        String channel = chatChannel;
        return CompletableFuture.supplyAsync(() -> call("chatsend", "message", message.trim(), "channel", channel) != null);
    }

    private static boolean configured() {
        String url = ClientConfig.getLicenseApiUrl();
        if (url == null || url.isBlank()) {
            statusMessage = "Licence server not configured.";
            return false;
        }
        return true;
    }

    // One request after a session is made; the answer when it succeeded, else null with the status telling why.
    private static JsonObject call(String type, String... params) {
        String url = ClientConfig.getLicenseApiUrl();
        try {
            String session;
            synchronized (UnlockGate.class) {
                if (sessionId == null || !url.equals(sessionUrl)) {
                    JsonObject init = post(url, "init", "name", ClientConfig.getLicenseAppName(), "ownerid", ClientConfig.getLicenseOwnerId(), "ver", ClientConfig.getLicenseAppVersion());
                    if (init == null) {
                        return null;
                    }
                    sessionId = text(init, "sessionid");
                    sessionUrl = url;
                }
                session = sessionId;
            }
            String[] all = new String[params.length + 6];
            System.arraycopy(params, 0, all, 0, params.length);
            System.arraycopy(new String[]{"sessionid", session, "name", ClientConfig.getLicenseAppName(), "ownerid", ClientConfig.getLicenseOwnerId()}, 0, all, params.length, 6);
            return post(url, type, all);
        } catch (Exception e) {
            statusMessage = "Licence server request failed: " + (e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage());
            return null;
        }
    }

    private static JsonObject post(String url, String type, String... params) throws Exception {
        StringBuilder body = new StringBuilder("type=").append(type);
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(10))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
        JsonObject answer = JsonParser.parseString(HTTP.send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        String message = text(answer, "message");
        if (!message.isEmpty()) {
            statusMessage = message;
        }
        return answer.has("success") && answer.get("success").getAsBoolean() ? answer : null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
