// Stand-in for the game's ChatHud (class_338): the chat lines, the newest ten drawn at the bottom left for ten seconds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private static final long SHOW_MS = 10_000L;

    private final class_310 client;
    public final List<class_2561> messages = new ArrayList<>();
    private final List<Long> times = new ArrayList<>();

    public class_338(class_310 client) {
        this.client = client;
    }

    /** addMessage */
    public synchronized void method_1812(class_2561 message) {
        this.messages.add(message);
        this.times.add(System.currentTimeMillis());
        System.out.println("[CHAT] " + message.getString());
    }

    public synchronized void render(class_332 context) {
        boolean chatOpen = this.client.field_1755 instanceof class_408;
        int y = this.client.method_22683().method_4502() - 40;
        long now = System.currentTimeMillis();
        for (int i = this.messages.size() - 1; i >= 0 && i >= this.messages.size() - 10; i--) {
            if (!chatOpen && now - this.times.get(i) > SHOW_MS) {
                break;
            }
            context.method_25294(2, y - 1, 322, y + 10, 0x80000000);
            context.method_51439(this.client.field_1772, this.messages.get(i), 4, y, 0xFFFFFFFF, true);
            y -= 11;
        }
    }
}
