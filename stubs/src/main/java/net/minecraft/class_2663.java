// Stand-in for the game's EntityStatusS2CPacket (class_2663): an entity id and a status byte (35: a totem popped).
package net.minecraft;

public class class_2663 implements class_2596<class_634> {
    private final int entityId;
    private final byte status;

    public class_2663(int entityId, byte status) {
        this.entityId = entityId;
        this.status = status;
    }

    /** getEntity(world) */
    public class_1297 method_11470(class_638 world) {
        return world.method_8469(this.entityId);
    }

    /** getStatus */
    public byte method_11471() {
        return this.status;
    }
}
