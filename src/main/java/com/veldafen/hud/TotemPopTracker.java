/*
 * Counts totem pops per player UUID in a concurrent map, folding reports that arrive within 250 ms
 * of the last counted pop into that pop so it is not counted twice. Callers record pops, prune the
 * map to the players still present, and read single entries or the live collection for display.
 */
package com.veldafen.hud;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class TotemPopTracker {
    public static final TotemPopTracker INSTANCE = new TotemPopTracker();

    @Environment(EnvType.CLIENT)
    public static final class PopEntry {
        public String name;
        public int count;

        /**
         * Time of the last counted pop; debounced reports do not move it, so the window always
         * runs from a counted pop.
         */
        public long lastPopMs;

        PopEntry(String name, int count, long lastPopMs) {
            this.name = name;
            this.count = count;
            this.lastPopMs = lastPopMs;
        }
    }

    private final Map<UUID, PopEntry> entriesByUuid = new ConcurrentHashMap<>();

    private static final long POP_DEBOUNCE_MS = 250L;

    private TotemPopTracker() {
    }

    public void recordPop(UUID uuid, String name) {
        // compute runs atomically per key, so concurrent reports for one UUID cannot lose
        // increments or create two entries.
        entriesByUuid.compute(uuid, (id, existing) -> {
            long now = System.currentTimeMillis();
            if (existing == null) {
                return new PopEntry(name, 1, now);
            }
            // Pops reported again within the debounce window only refresh the name
            if (now - existing.lastPopMs <= POP_DEBOUNCE_MS) {
                existing.name = name;
                return existing;
            }
            // Example: reports at 0, 200 and 300 ms give a count of 2, since 200 falls inside the
            // window measured from 0 and 300 does not.
            existing.name = name;
            existing.count += 1;
            existing.lastPopMs = now;
            return existing;
        });
    }

    public void resetAll() {
        entriesByUuid.clear();
    }

    public void remove(UUID uuid) {
        entriesByUuid.remove(uuid);
    }

    public void retainOnly(Set<UUID> activeUuids) {
        // Removing through the key-set view deletes the matching entries from the map; an empty
        // set clears it entirely.
        entriesByUuid.keySet().removeIf(uuid -> !activeUuids.contains(uuid));
    }

    public Collection<PopEntry> entries() {
        // The returned collection is a live view of the map, so it reflects later pops and
        // removals.
        return entriesByUuid.values();
    }

    public PopEntry get(UUID uuid) {
        return entriesByUuid.get(uuid);
    }
}
