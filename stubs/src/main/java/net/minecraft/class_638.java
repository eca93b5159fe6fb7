// Stand-in for the game's ClientWorld (class_638): the entities the client knows, by id.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_638 {
    private final Map<Integer, class_1297> entities = new ConcurrentHashMap<>();

    public void addEntity(class_1297 entity) {
        this.entities.put(entity.method_5628(), entity);
    }

    /** getEntityById */
    public class_1297 method_8469(int id) {
        return this.entities.get(id);
    }

    public Iterable<class_1297> entities() {
        return this.entities.values();
    }
}
