package com.veldafen.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.veldafen.ModuleManager;
import com.veldafen.gui.MinimalistTheme;
import com.veldafen.module.Module;
import com.veldafen.security.BlatantGate;
import com.veldafen.security.ModUsersAlertState;
import com.veldafen.security.UnlockGate;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

// All settings as one JSON document. The server settings are this class's static fields; modules,
// alert and blatant state are read and written by reflection over their fields.
@Environment(EnvType.CLIENT)
public final class ClientConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeSpecialFloatingPointValues().create();
    private static final Set<String> KEYS = Set.of("licenseApiUrl", "licenseAppName", "licenseOwnerId",
            "licenseAppVersion", "backendUrl", "chatChannel", "theme", "modules", "alert", "blatant");

    private static String licenseApiUrl;
    private static String licenseAppName;
    private static String licenseOwnerId;
    private static String licenseAppVersion;
    private static String backendUrl;
    // A refused file is left as it is, so that the user can mend it.
    private static transient boolean refused;

    private ClientConfig() {
    }

    public static String getLicenseApiUrl() {
        return licenseApiUrl;
    }

    public static String getLicenseAppName() {
        return licenseAppName;
    }

    public static String getLicenseOwnerId() {
        return licenseOwnerId;
    }

    public static String getLicenseAppVersion() {
        return licenseAppVersion;
    }

    public static String getBackendUrl() {
        return backendUrl;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("simpletotemcounter.json");
    }

    public static void load() {
        Path file = file();
        try {
            refused = Files.exists(file) && !importFromString(Files.readString(file));
            if (refused) {
                System.err.println("Config not applied, defaults kept and the file left unchanged: " + file);
            }
        } catch (IOException e) {
            System.err.println("Config not read: " + e);
        }
    }

    public static void save() {
        Path file = file();
        if (refused) {
            return;
        }
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(toJson()));
        } catch (IOException e) {
            System.err.println("Config not written: " + e);
        }
    }

    public static String exportToString() {
        return new Gson().toJson(toJson());
    }

    public static String exportModuleToString(Class<? extends Module> type) {
        Module m = ModuleManager.INSTANCE.getModule(type);
        if (m == null) {
            return null;
        }
        JsonObject root = new JsonObject();
        root.addProperty("module", m.getName());
        root.add("settings", write(m, m.getClass()));
        return new Gson().toJson(root);
    }

    // Everything is parsed first and applied only when all of it parsed.
    public static boolean importFromString(String text) {
        List<Runnable> changes = new ArrayList<>();
        try {
            JsonObject root = JsonParser.parseString(text).getAsJsonObject();
            if (!KEYS.containsAll(root.keySet())) {
                return false;
            }
            read(null, ClientConfig.class, root, changes);
            if (root.has("chatChannel")) {
                String channel = root.get("chatChannel").getAsString();
                changes.add(() -> UnlockGate.setChatChannel(channel));
            }
            if (root.has("theme")) {
                JsonObject t = root.getAsJsonObject("theme");
                String p = t.get("primary").getAsString(), s = t.get("secondary").getAsString(), a = t.get("accent").getAsString();
                changes.add(() -> MinimalistTheme.deserialize(p, s, a));
            }
            if (root.has("modules")) {
                for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("modules").entrySet()) {
                    Module m = ModuleManager.INSTANCE.getModules().stream()
                            .filter(x -> x.getName().equals(e.getKey())).findFirst().orElseThrow();
                    read(m, m.getClass(), e.getValue().getAsJsonObject(), changes);
                }
            }
            if (root.has("alert")) {
                read(null, ModUsersAlertState.class, root.getAsJsonObject("alert"), changes);
            }
            if (root.has("blatant")) {
                read(null, BlatantGate.class, root.getAsJsonObject("blatant"), changes);
            }
        } catch (RuntimeException e) {
            return false;
        }
        changes.forEach(Runnable::run);
        return true;
    }

    public static boolean importModuleFromString(Class<? extends Module> type, String text) {
        Module m = ModuleManager.INSTANCE.getModule(type);
        List<Runnable> changes = new ArrayList<>();
        try {
            JsonObject root = JsonParser.parseString(text).getAsJsonObject();
            if (m == null || !m.getName().equals(root.get("module").getAsString())) {
                return false;
            }
            read(m, m.getClass(), root.getAsJsonObject("settings"), changes);
        } catch (RuntimeException e) {
            return false;
        }
        changes.forEach(Runnable::run);
        return true;
    }

    private static JsonObject toJson() {
        JsonObject root = write(null, ClientConfig.class);
        root.addProperty("chatChannel", UnlockGate.getChatChannel());
        JsonObject theme = new JsonObject();
        theme.addProperty("primary", MinimalistTheme.serializePrimary());
        theme.addProperty("secondary", MinimalistTheme.serializeSecondary());
        theme.addProperty("accent", MinimalistTheme.serializeAccent());
        root.add("theme", theme);
        JsonObject modules = new JsonObject();
        for (Module m : ModuleManager.INSTANCE.getModules()) {
            modules.add(m.getName(), write(m, m.getClass()));
        }
        root.add("modules", modules);
        root.add("alert", write(null, ModUsersAlertState.class));
        root.add("blatant", write(null, BlatantGate.class));
        return root;
    }

    // The kept fields: with a target, the instance fields of type and its superclasses; without, type's
    // static fields. Final and transient ones are left out.
    private static List<Field> fields(Object target, Class<?> type) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) == (target == null) && !Modifier.isFinal(mod) && !Modifier.isTransient(mod)) {
                    f.setAccessible(true);
                    out.add(f);
                }
            }
        }
        return out;
    }

    private static JsonObject write(Object target, Class<?> type) {
        JsonObject out = new JsonObject();
        for (Field f : fields(target, type)) {
            try {
                out.add(f.getName(), GSON.toJsonTree(f.get(target), f.getGenericType()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static void read(Object target, Class<?> type, JsonObject in, List<Runnable> changes) {
        for (Field f : fields(target, type)) {
            if (in.has(f.getName())) {
                Object value = GSON.fromJson(in.get(f.getName()), f.getGenericType());
                if (value == null && f.getType().isPrimitive()) {
                    throw new JsonParseException(f.getName());
                }
                changes.add(() -> {
                    try {
                        f.set(target, value);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }
}
