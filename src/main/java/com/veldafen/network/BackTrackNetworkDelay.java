package com.veldafen.network;

import com.veldafen.ModuleManager;
import com.veldafen.module.LagModule;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2535;
import net.minecraft.class_2596;

// Holds outgoing packets for LagModule's lag, then sends them on their connection in order.
@Environment(EnvType.CLIENT)
public final class BackTrackNetworkDelay {
    private static final Map<class_2535, Queue<Held>> QUEUES = Collections.synchronizedMap(new WeakHashMap<>());
    private static volatile Thread releaser;
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "back-track-delay");
        thread.setDaemon(true);
        return releaser = thread;
    });

    private BackTrackNetworkDelay() {
    }

    public static boolean tryDelay(class_2535 connection, class_2596<?> packet) {
        LagModule lag = ModuleManager.INSTANCE.getModule(LagModule.class);
        // Sends from the release thread are held packets going out
        if (Thread.currentThread() == releaser || lag == null || !lag.isEnabled()) {
            return false;
        }
        long lagMs = lag.getLagMs();
        Queue<Held> queue = QUEUES.computeIfAbsent(connection, c -> new ArrayDeque<>());
        synchronized (queue) {
            queue.add(new Held(packet, System.nanoTime() + lagMs * 1_000_000L));
        }
        SCHEDULER.schedule(() -> release(connection, queue), lagMs, TimeUnit.MILLISECONDS);
        return true;
    }

    // Sends the packets at the head of the queue whose time has come; a later one waits for those before it.
    private static void release(class_2535 connection, Queue<Held> queue) {
        synchronized (queue) {
            Held held;
            while ((held = queue.peek()) != null && held.due - System.nanoTime() <= 0) {
                queue.poll();
                connection.method_10743(held.packet);
            }
        }
    }

    @Environment(EnvType.CLIENT)
    private record Held(class_2596<?> packet, long due) {
    }
}
