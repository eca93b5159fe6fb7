// Stand-in for the game's ChatScreen (class_408): a chat line at the bottom; Enter puts it in the chat and closes.
package net.minecraft;

public class class_408 extends class_437 {
    private final String originalText;
    private class_342 chatField;

    public class_408(String originalText) {
        super(class_2561.method_43470("Chat"));
        this.originalText = originalText;
    }

    @Override
    protected void method_25426() {
        this.chatField = new class_342(this.field_22793, 4, this.field_22790 - 14, this.field_22789 - 8, 12, class_2561.method_43470("Chat"));
        this.chatField.method_1880(256);
        this.method_37063(this.chatField);
        this.method_25395(this.chatField);
        this.originalText.codePoints().forEach(cp -> this.chatField.method_25400(new class_11905(cp, 0)));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == 257 || input.comp_4795() == 335) {
            String text = this.chatField.method_1882().trim();
            if (!text.isEmpty()) {
                String name = this.field_22787.field_1724 != null ? this.field_22787.field_1724.method_5477().getString() : "Player";
                this.field_22787.field_1705.method_1743().method_1812(class_2561.method_43470("<" + name + "> " + text));
            }
            this.field_22787.method_1507(null);
            return true;
        }
        return super.method_25404(input);
    }
}
