package com.veldafen.overlay;

import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL11.*;

import com.veldafen.ModuleManager;
import com.veldafen.SimpleTotemCounterClient;
import com.veldafen.module.ClickGuiModule;
import com.veldafen.module.Module;
import com.veldafen.module.StaffCrownModule;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.Callbacks;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GLCapabilities;
import org.lwjgl.stb.STBEasyFont;

// A GLFW window listing the modules; a click on a row toggles one, on ClickGui's row it cycles the click
// GUI mode. GLFW is global, so every call to it, polling included, runs on one thread shared by all such windows.
@Environment(EnvType.CLIENT)
public final class GlfwExternalClickGui {
    private static final List<GlfwExternalClickGui> WINDOWS = new CopyOnWriteArrayList<>();
    private static final GlfwExternalClickGui INSTANCE = new GlfwExternalClickGui();
    private static final CountDownLatch READY = new CountDownLatch(1);
    private static final int COL_W = 180;
    private static final int ROW_H = 16;
    private static Thread thread;
    private static ByteBuffer textBuffer;
    private static volatile boolean glfwReady;
    private static volatile boolean stopping;

    private volatile boolean visible;
    private boolean shown;
    private long window;
    private GLCapabilities caps;
    private List<Module> modules;
    private int perCol;

    GlfwExternalClickGui() {
        WINDOWS.add(this);
    }

    public static GlfwExternalClickGui getInstance() {
        return INSTANCE;
    }

    public void show() {
        synchronized (GlfwExternalClickGui.class) {
            if (thread == null) {
                thread = new Thread(GlfwExternalClickGui::loop, "External click GUI");
                thread.setDaemon(true);
                thread.start();
            }
        }
        try {
            READY.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        this.visible = glfwReady && !stopping;
    }

    public void hide() {
        this.visible = false;
    }

    public boolean isVisible() {
        return this.visible;
    }

    // Ends the GLFW thread: it frees the callbacks, destroys every window and terminates GLFW.
    public void shutdown() {
        Thread t;
        synchronized (GlfwExternalClickGui.class) {
            t = thread;
            stopping = true;
        }
        this.visible = false;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void loop() {
        try {
            glfwReady = glfwInit();
        } catch (Throwable t) {
            glfwReady = false;
        }
        if (!glfwReady) {
            System.out.println("External click GUI: GLFW could not initialise (no display), window stays hidden");
        }
        READY.countDown();
        if (!glfwReady) {
            return;
        }
        textBuffer = BufferUtils.createByteBuffer(64 * 1024);
        while (!stopping) {
            for (GlfwExternalClickGui gui : WINDOWS) {
                gui.frame();
            }
            glfwWaitEventsTimeout(0.05);
        }
        for (GlfwExternalClickGui gui : WINDOWS) {
            if (gui.window != 0) {
                Callbacks.glfwFreeCallbacks(gui.window);
                glfwDestroyWindow(gui.window);
                gui.window = 0;
            }
        }
        glfwTerminate();
    }

    private void frame() {
        if (this.visible && this.window == 0 && !this.create()) {
            this.visible = false;
        }
        if (this.window == 0) {
            return;
        }
        if (this.visible != this.shown) {
            this.shown = this.visible;
            if (this.shown) {
                glfwShowWindow(this.window);
            } else {
                glfwHideWindow(this.window);
            }
        }
        if (this.shown) {
            this.render();
        }
    }

    private boolean create() {
        this.modules = ModuleManager.INSTANCE.getModules().stream().filter(m -> !(m instanceof StaffCrownModule)).toList();
        this.perCol = (this.modules.size() + 1) / 2;
        glfwDefaultWindowHints();
        glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
        glfwWindowHint(GLFW_RESIZABLE, GLFW_FALSE);
        long handle = glfwCreateWindow(2 * COL_W, this.perCol * ROW_H + 8, "Click GUI", 0L, 0L);
        if (handle == 0L) {
            System.out.println("External click GUI: no GLFW window could be made");
            return false;
        }
        glfwSetWindowCloseCallback(handle, w -> {
            glfwSetWindowShouldClose(w, false);
            this.visible = false;
        });
        glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> {
            ClickGuiModule cg = ModuleManager.INSTANCE.getModule(ClickGuiModule.class);
            if (action == GLFW_PRESS && cg != null && !cg.isOpenBindMouse() && key == cg.getOpenKeyCode()) {
                this.visible = false;
            }
        });
        glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> {
            double[] cx = new double[1];
            double[] cy = new double[1];
            glfwGetCursorPos(w, cx, cy);
            int row = (int) ((cy[0] - 4) / ROW_H);
            int i = (int) (cx[0] / COL_W) * this.perCol + row;
            if (button == GLFW_MOUSE_BUTTON_LEFT && action == GLFW_PRESS && cy[0] >= 4 && row < this.perCol && i < this.modules.size()) {
                Module module = this.modules.get(i);
                class_310.method_1551().execute(() -> {
                    if (module instanceof ClickGuiModule clickGui) {
                        clickGui.cycleMode();
                    } else {
                        module.toggle();
                    }
                    SimpleTotemCounterClient.saveClientConfig();
                });
            }
        });
        glfwMakeContextCurrent(handle);
        this.caps = GL.createCapabilities();
        this.window = handle;
        return true;
    }

    private void render() {
        glfwMakeContextCurrent(this.window);
        GL.setCapabilities(this.caps);
        int width = 2 * COL_W;
        int height = this.perCol * ROW_H + 8;
        glViewport(0, 0, width, height);
        glMatrixMode(GL_PROJECTION);
        glLoadIdentity();
        glOrtho(0, width, height, 0, -1, 1);
        glMatrixMode(GL_MODELVIEW);
        glLoadIdentity();
        glClearColor(0.09f, 0.09f, 0.1f, 1f);
        glClear(GL_COLOR_BUFFER_BIT);
        for (int i = 0; i < this.modules.size(); i++) {
            Module module = this.modules.get(i);
            float x = (i / this.perCol) * COL_W + 4;
            float y = (i % this.perCol) * ROW_H + 4;
            if (module.isEnabled()) {
                glColor3f(0.2f, 0.5f, 0.35f);
            } else {
                glColor3f(0.17f, 0.17f, 0.19f);
            }
            glRectf(x, y, x + COL_W - 8, y + ROW_H - 2);
            glColor3f(0.95f, 0.95f, 0.95f);
            text(x + 6, y + 3, module.getName());
            text(x + COL_W - 36, y + 3, module.isEnabled() ? "ON" : "OFF");
        }
        glfwSwapBuffers(this.window);
    }

    private static void text(float x, float y, String text) {
        textBuffer.clear();
        int quads = STBEasyFont.stb_easy_font_print(x, y, text, null, textBuffer);
        glEnableClientState(GL_VERTEX_ARRAY);
        glVertexPointer(2, GL_FLOAT, 16, textBuffer);
        glDrawArrays(GL_QUADS, 0, quads * 4);
        glDisableClientState(GL_VERTEX_ARRAY);
    }
}
