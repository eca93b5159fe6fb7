// Stand-in for the game's ClientPlayNetworkHandler (class_634): takes the packets the server sends.
package net.minecraft;

public class class_634 {
    private final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }

    /** onEntityStatus: the game plays the status's effect; the stand-in only looks the entity up */
    public void method_11148(class_2663 packet) {
        packet.method_11470(this.client.field_1687);
    }
}
