// Stand-in for the game's TextFieldWidget (class_342): one line of text that takes typing when focused.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    /** setMaxLength */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    /** setChangedListener */
    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    /** getText */
    public String method_1882() {
        return this.text;
    }

    private void setText(String text) {
        this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        if (this.changedListener != null) {
            this.changedListener.accept(this.text);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        return this.isMouseOver(click.comp_4798(), click.comp_4799());
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (!this.focused) {
            return false;
        }
        if (input.comp_4795() == 259) {
            if (!this.text.isEmpty()) {
                this.setText(this.text.substring(0, this.text.length() - 1));
            }
            return true;
        }
        if (input.comp_4795() == 86 && input.method_74240()) {
            String clip = class_310.method_1551().field_1774.method_1460();
            this.setText(this.text + (clip == null ? "" : clip.trim()));
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25400(class_11905 input) {
        if (!this.focused || input.comp_4793() < 32) {
            return false;
        }
        this.setText(this.text + Character.toString(input.comp_4793()));
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, this.focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(this.x, this.y, this.x + this.width, this.y + this.height, 0xFF000000);
        String shown = this.text + (this.focused ? "_" : "");
        context.method_51433(this.textRenderer, this.textRenderer.method_27523(shown, this.width - 8), this.x + 4, this.y + (this.height - 8) / 2, 0xFFE0E0E0, true);
    }
}
