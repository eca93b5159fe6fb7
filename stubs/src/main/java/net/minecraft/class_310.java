// Stand-in for the game's MinecraftClient (class_310): the one client, its open screen, keyboard, mouse,
// options, window, HUD, player, world and crosshair target, and the tasks queued for the render thread.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private static class_310 instance;

    public class_437 field_1755;
    public final class_309 field_1774 = new class_309(this);
    public final class_312 field_1729 = new class_312(this);
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_329 field_1705 = new class_329(this);
    public final class_638 field_1687 = new class_638();
    public class_1657 field_1724;
    public class_239 field_1765;
    private final class_1041 window = new class_1041(960, 540);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    /** getInstance: made on first use */
    public static synchronized class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    /** setScreen */
    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, this.window.method_4486(), this.window.method_4502());
        }
    }

    /** getWindow */
    public class_1041 method_22683() {
        return this.window;
    }

    /** Queues a task for the render thread. */
    public void execute(Runnable task) {
        this.tasks.add(task);
    }

    /** Runs the queued tasks; the render loop calls it once a frame. */
    public void runTasks() {
        Runnable task;
        while ((task = this.tasks.poll()) != null) {
            task.run();
        }
    }
}
