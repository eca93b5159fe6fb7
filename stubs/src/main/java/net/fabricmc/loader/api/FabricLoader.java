// Stand-in for Fabric Loader's FabricLoader: the loaded mods (the fabric.mod.json files on the
// class path) and the config folder, <game dir>/config, the game dir being -Dfabric.gameDir or ".".
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private Set<String> modIds;

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isModLoaded(String id) {
        if (modIds == null) {
            modIds = new HashSet<>();
            for (JsonObject mod : modDescriptions()) {
                modIds.add(mod.get("id").getAsString());
            }
        }
        return modIds.contains(id);
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.gameDir", ".")).toAbsolutePath().resolve("config");
    }

    /** Every fabric.mod.json on the class path, read by the stand-in host too. */
    public static Iterable<JsonObject> modDescriptions() {
        Set<JsonObject> mods = new java.util.LinkedHashSet<>();
        try {
            Enumeration<URL> urls = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read fabric.mod.json", e);
        }
        return mods;
    }
}
