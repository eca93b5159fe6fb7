package com.veldafen.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.veldafen.ModuleManager;
import com.veldafen.module.AcmModule;
import com.veldafen.module.ClickGuiModule;
import com.veldafen.module.FriendListModule;
import com.veldafen.module.Module;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// Panel 300x450 centred in 960x540: rows from (342, 107) every 29 px, a selected row's options every 19 px below it.
public class SleekClickGuiScreenTest {
    private final ClickGuiModule gui = ModuleManager.INSTANCE.getModule(ClickGuiModule.class);
    private class_437 screen;

    private class_332 open() {
        this.gui.setPanelOffset(0, 0);
        class_310.method_1551().method_1507(ClickGuiScreens.create());
        this.screen = class_310.method_1551().field_1755;
        return this.render();
    }

    @AfterEach
    void close() {
        class_310.method_1551().method_1507(null);
    }

    private class_332 render() {
        class_332 ctx = new class_332(960, 540);
        this.screen.method_25394(ctx, 0, 0, 0f);
        return ctx;
    }

    private void click(int x, int y, int button) {
        this.screen.method_25402(new class_11909(x, y, button), false);
        this.render();
    }

    private void key(int code) {
        this.screen.method_25404(new class_11908(code, 0, 0));
    }

    private void search(String text) {
        this.click(400, 90, 0);
        text.chars().forEach(c -> this.screen.method_25400(new class_11905(c, 0)));
        this.render();
    }

    private static int row(int i) { return 117 + 29 * i; }
    private static int option(int row, int k) { return 107 + 29 * (row + 1) + 19 * k + 8; }

    @Test
    void optionsValuesAndSwitchThroughTheScreen() {
        this.open();
        assertInstanceOf(SleekClickGuiScreen.class, this.screen);
        assertTrue(ClickGuiScreens.isAnyClickGui(this.screen));
        AcmModule acm = ModuleManager.INSTANCE.getModule(AcmModule.class);
        boolean on = acm.isEnabled();
        this.click(400, row(0), 1); // right click on the first row (Acm) shows its options
        this.click(400, option(0, 0), 0); // outside the lite set without full access: the locked row does nothing
        assertEquals(on, acm.isEnabled());
        String mode = acm.getModeLabel();
        this.click(400, option(0, 2), 0);
        assertNotEquals(mode, acm.getModeLabel());
        this.click(400, option(0, 2), 1);
        assertEquals(mode, acm.getModeLabel());
        this.click(612, option(0, 5), 0); // left click cps slider at its right end, then dragged to its left end
        assertEquals(120, acm.getLeftClickCps());
        this.screen.method_25403(new class_11909(300, option(0, 5), 0), -312, 0);
        this.screen.method_25406(new class_11909(300, option(0, 5), 0));
        assertEquals(1, acm.getLeftClickCps());
        this.click(400, row(0), 0);
        assertEquals(!on, acm.isEnabled());
        this.click(400, row(0), 0);
        assertEquals(on, acm.isEnabled());
    }

    @Test
    void bindRowsCaptureIntoTheFirstBranchOnly() {
        this.open();
        AcmModule acm = ModuleManager.INSTANCE.getModule(AcmModule.class);
        this.click(400, row(0), 1);
        this.click(400, option(0, 1), 0); // Acm's toggle bind row waits for a key
        this.key(71);
        // every bind target is the hidden "", so the key lands in the ClickGui branch: Acm keeps no bind
        assertEquals(-1, acm.getToggleKeyCode());
        this.open();
        this.search("clickgui");
        this.click(400, row(0), 1);
        try {
            this.click(400, option(0, 1), 0); // its toggle bind row
            this.key(256); // Esc cancels
            assertEquals(344, this.gui.getOpenKeyCode());
            this.click(400, option(0, 1), 0);
            this.key(71);
            assertEquals(71, this.gui.getOpenKeyCode()); // sets the open key, not the toggle bind
            assertEquals(-1, this.gui.getToggleKeyCode());
        } finally {
            this.gui.setOpenKeyCode(344);
        }
    }

    @Test
    void searchAndCategoryFilterTogether() throws InterruptedException {
        this.open();
        this.search("pearl");
        this.click(570, 90, 0); // category button opens the menu
        this.click(570, 106 + 17 * (Module.Category.MOVEMENT.ordinal() + 1) + 5, 0);
        Thread.sleep(200); // rows fade in after opening
        assertEquals(Set.of("PearlLauncher", "WindchargePearlCatch"), this.shown());
        this.click(400, 90, 1); // right click on the search box clears it
        assertEquals(Set.of("ElytraBoost", "Jump", "PearlLauncher", "WindchargePearlCatch"), this.shown());
    }

    @Test
    void friendPromptRowDoesNothingInTheHeadlessGame() {
        this.open();
        this.search("friend");
        this.click(400, row(0), 1);
        FriendListModule friends = ModuleManager.INSTANCE.getModule(FriendListModule.class);
        List<String> before = List.copyOf(friends.getFriends());
        this.click(400, option(0, 4), 0); // add a friend by name: the dialog cannot open, nothing is added
        assertEquals(before, friends.getFriends());
    }

    private Set<String> shown() {
        var texts = this.render().texts;
        return ModuleManager.INSTANCE.getModules().stream().map(Module::getName).filter(texts::contains).collect(Collectors.toSet());
    }
}
