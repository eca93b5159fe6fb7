// Stand-in for the game's start and render loop (and Fabric Loader calling the client entrypoints): a Swing window
// shows the stand-in game; its keys and mouse go to the game's keyboard and mouse; stdin takes server events.
package standin.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2663;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_634;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.UUID;

public final class Launcher {
    private static final String HELP = "T chat, M multiplayer | console: pop <name>, target <name>|none, quit";
    private static final class_310 client = class_310.method_1551();
    private static final class_634 handler = new class_634(client);
    private static BufferedImage frame;

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        client.field_1724 = player(1, "Player");
        client.field_1687.addEntity(client.field_1724);
        client.field_1687.addEntity(player(2, "Alex"));
        client.field_1687.addEntity(player(3, "Steve"));
        SwingUtilities.invokeAndWait(Launcher::start);
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String[] words = (line.trim() + " ").split("\\s+", 2);
                    SwingUtilities.invokeLater(() -> safely(() -> command(words[0], words[1].trim())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        console.setDaemon(true);
        console.start();
    }

    private static class_1657 player(int id, String name) {
        return new class_1657(id, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
    }

    private static void start() {
        for (JsonObject mod : FabricLoader.modDescriptions()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has("client")) {
                for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
                    try {
                        ((ClientModInitializer) Class.forName(entry.getAsString()).getConstructor().newInstance()).onInitializeClient();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();
        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                g.drawImage(frame, 0, 0, null);
            }
        };
        panel.setPreferredSize(new Dimension(w, h));
        panel.setFocusable(true);
        panel.setFocusTraversalKeysEnabled(false);
        panel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                key(e, 1);
            }

            @Override
            public void keyReleased(KeyEvent e) {
                key(e, 0);
            }

            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (c >= 32 && c != 127 && c != KeyEvent.CHAR_UNDEFINED) {
                    safely(() -> client.field_1774.method_1457(0, c, mods(e)));
                }
            }
        });
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                safely(() -> client.field_1729.method_1600(0, e.getX(), e.getY()));
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                this.mouseMoved(e);
            }

            @Override
            public void mousePressed(MouseEvent e) {
                this.mouseMoved(e);
                button(e, 1);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                button(e, 0);
            }

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                safely(() -> client.field_1729.method_1598(0, 0, -e.getWheelRotation()));
            }
        };
        panel.addMouseListener(mouse);
        panel.addMouseMotionListener(mouse);
        panel.addMouseWheelListener(mouse);
        JFrame window = new JFrame("Minecraft (stand-in)");
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.setResizable(false);
        window.add(panel);
        window.pack();
        window.setLocation(0, 0);
        new Timer(33, e -> {
            safely(() -> {
                class_332 context = new class_332(w, h);
                context.method_25294(0, 0, w, h, 0xFF5A7A9A);
                context.method_51433(client.field_1772, HELP, w - client.field_1772.method_1727(HELP) - 4, 4, 0xFFE0E0E0, false);
                client.field_1705.method_1753(context, 0f);
                if (client.field_1755 != null) {
                    client.field_1755.method_25394(context, (int) client.field_1729.getX(), (int) client.field_1729.getY(), 0f);
                }
                client.runTasks();
                frame = context.image();
            });
            panel.repaint();
        }).start();
        window.setVisible(true);
        panel.requestFocusInWindow();
    }

    private static void command(String command, String name) {
        class_1657 player = null;
        for (class_1297 entity : client.field_1687.entities()) {
            if (entity instanceof class_1657 p && p.method_7334().name().equalsIgnoreCase(name)) {
                player = p;
            }
        }
        if (player == null && (command.equals("pop") || command.equals("target") && !name.equals("none"))) {
            System.out.println("no player " + name);
            return;
        }
        switch (command) {
            case "pop" -> handler.method_11148(new class_2663(player.method_5628(), (byte) 35));
            case "target" -> client.field_1765 = player == null ? null : new class_3966(player);
            case "quit" -> System.exit(0);
            default -> System.out.println(HELP);
        }
    }

    private static void key(KeyEvent e, int action) {
        int key = glfwKey(e);
        if (key >= 0) {
            safely(() -> client.field_1774.method_1466(0, key, 0, action, mods(e)));
        }
    }

    private static void button(MouseEvent e, int action) {
        int button = switch (e.getButton()) {
            case MouseEvent.BUTTON1 -> 0;
            case MouseEvent.BUTTON3 -> 1;
            case MouseEvent.BUTTON2 -> 2;
            default -> -1;
        };
        if (button >= 0) {
            safely(() -> client.field_1729.method_1601(0, button, action, mods(e)));
        }
    }

    private static int mods(InputEvent e) {
        return (e.isShiftDown() ? 1 : 0) | (e.isControlDown() ? 2 : 0) | (e.isAltDown() ? 4 : 0);
    }

    /** AWT key code to GLFW key code; -1 for keys not mapped. */
    private static int glfwKey(KeyEvent e) {
        int code = e.getKeyCode();
        boolean right = e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT;
        if (code >= KeyEvent.VK_A && code <= KeyEvent.VK_Z || code >= KeyEvent.VK_0 && code <= KeyEvent.VK_9) {
            return code;
        }
        if (code >= KeyEvent.VK_F1 && code <= KeyEvent.VK_F12) {
            return 290 + code - KeyEvent.VK_F1;
        }
        return switch (code) {
            case KeyEvent.VK_ENTER -> e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD ? 335 : 257;
            case KeyEvent.VK_ESCAPE -> 256;
            case KeyEvent.VK_BACK_SPACE -> 259;
            case KeyEvent.VK_TAB -> 258;
            case KeyEvent.VK_INSERT -> 260;
            case KeyEvent.VK_DELETE -> 261;
            case KeyEvent.VK_RIGHT -> 262;
            case KeyEvent.VK_LEFT -> 263;
            case KeyEvent.VK_DOWN -> 264;
            case KeyEvent.VK_UP -> 265;
            case KeyEvent.VK_SHIFT -> right ? 344 : 340;
            case KeyEvent.VK_CONTROL -> right ? 345 : 341;
            case KeyEvent.VK_ALT -> right ? 346 : 342;
            case KeyEvent.VK_MINUS -> 45;
            case KeyEvent.VK_SUBTRACT -> 333;
            case KeyEvent.VK_SPACE -> 32;
            default -> -1;
        };
    }

    private static void safely(Runnable action) {
        try {
            action.run();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
