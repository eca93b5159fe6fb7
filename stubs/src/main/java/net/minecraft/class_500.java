// Stand-in for the game's MultiplayerScreen (class_500): an empty server list; Esc goes back.
package net.minecraft;

public class class_500 extends class_437 {
    private final class_437 parent;

    public class_500(class_437 parent) {
        super(class_2561.method_43470("Play Multiplayer"));
        this.parent = parent;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF202020);
        context.method_25300(this.field_22793, this.field_22785.getString(), this.field_22789 / 2, 20, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == 256) {
            this.field_22787.method_1507(this.parent);
            return true;
        }
        return super.method_25404(input);
    }
}
