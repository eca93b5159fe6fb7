// Stand-in for the game's InGameHud (class_329): the HUD drawn under the open screen each frame; here only the chat.
package net.minecraft;

public class class_329 {
    private final class_310 client;
    private final class_338 chatHud;

    public class_329(class_310 client) {
        this.client = client;
        this.chatHud = new class_338(client);
    }

    /** render */
    public void method_1753(class_332 context, float tickDelta) {
        if (!this.client.field_1690.field_1842) {
            this.chatHud.render(context);
        }
    }

    /** getChatHud */
    public class_338 method_1743() {
        return this.chatHud;
    }
}
