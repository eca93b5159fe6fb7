package com.veldafen.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldafen.config.ClientConfig;
import com.veldafen.security.ModUsersAlertState;
import com.veldafen.security.SecretAccessState.ModUserEntry;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

// Client of the backend relay at the config's backendUrl: JSON posts, synchronous (callers run it off the render thread).
@Environment(EnvType.CLIENT)
public final class BackendRelayClient {
    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();

    private BackendRelayClient() {
    }

    public record AdminCodeResult(boolean accepted, String message, String adminToken, boolean admin) {
    }

    public static boolean isConfigured() {
        String url = ClientConfig.getBackendUrl();
        return url != null && !url.isBlank();
    }

    public static AdminCodeResult validateAdminPanelCode(String code) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        try {
            JsonObject answer = post("/admin/validate", body);
            boolean ok = answer.get("ok").getAsBoolean();
            return new AdminCodeResult(ok, text(answer, "message"), ok ? text(answer, "token") : null,
                    ok && answer.has("admin") && answer.get("admin").getAsBoolean());
        } catch (RuntimeException e) {
            return new AdminCodeResult(false, "Admin code check failed.", null, false);
        }
    }

    public static List<ModUserEntry> fetchModUsers(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        JsonObject answer = post("/users", body);
        if (!answer.get("ok").getAsBoolean()) {
            throw new IllegalStateException(text(answer, "message"));
        }
        List<ModUserEntry> users = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.add(new ModUserEntry(text(u, "name"), text(u, "server")));
        }
        return users;
    }

    // Sends the alert with the current alert settings; returns the server's answer.
    public static String sendModUsersAlert(String token, List<String> users) {
        JsonObject settings = new JsonObject();
        settings.addProperty("feedbackSound", ModUsersAlertState.isFeedbackSoundEnabled());
        settings.addProperty("useCustomAudioFile", ModUsersAlertState.isUseCustomAudioFile());
        settings.addProperty("customAudioPath", ModUsersAlertState.getCustomAudioPath());
        settings.addProperty("feedbackVolumePercent", ModUsersAlertState.getFeedbackVolumePercent());
        settings.addProperty("feedbackDurationTicks", ModUsersAlertState.getFeedbackDurationTicks());
        settings.addProperty("overlay", ModUsersAlertState.isOverlayEnabled());
        settings.addProperty("overlayDelayTicks", ModUsersAlertState.getOverlayDelayTicks());
        settings.addProperty("overlayDurationTicks", ModUsersAlertState.getOverlayDurationTicks());
        JsonArray names = new JsonArray();
        users.forEach(names::add);
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.add("users", names);
        body.add("settings", settings);
        return text(post("/alert", body), "message");
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject post(String path, JsonObject body) {
        String base = ClientConfig.getBackendUrl().trim().replaceAll("/+$", "");
        HttpRequest request = HttpRequest.newBuilder(URI.create(base + path))
                .timeout(Duration.ofSeconds(10))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString()))
                .build();
        try {
            return JsonParser.parseString(HTTP.send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("Backend request failed.", e);
        }
    }
}
