package com.veldafen.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldafen.ModuleManager;
import com.veldafen.module.LagModule;
import java.util.List;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2663;
import org.junit.jupiter.api.Test;

class BackTrackNetworkDelayTest {
    private final LagModule lag = ModuleManager.INSTANCE.getModule(LagModule.class);
    private final class_2596<?> a = new class_2663(1, (byte) 1), b = new class_2663(2, (byte) 2), c = new class_2663(3, (byte) 3);

    @Test
    void lagModuleHoldsPacketsForItsLagThenSendsThemInOrder() throws Exception {
        boolean was = this.lag.isEnabled();
        this.lag.setEnabled(true);
        try {
            class_2535 connection = new class_2535();
            connection.method_10743(this.a);
            this.lag.cycleLagBackward(); // a shorter lag must not let later packets overtake
            connection.method_52906(this.b, null, true);
            connection.method_10743(this.c);
            assertTrue(connection.written.isEmpty());
            Thread.sleep(this.lag.getLagMs() + 400L);
            assertEquals(List.of(this.a, this.b, this.c), connection.written);
        } finally {
            this.lag.cycleLagForward();
            this.lag.setEnabled(was);
        }
    }

    @Test
    void lagModuleOffPassesPacketsStraightThrough() {
        boolean was = this.lag.isEnabled();
        this.lag.setEnabled(false);
        try {
            class_2535 connection = new class_2535();
            connection.method_10743(this.a);
            connection.method_52906(this.b, null, true);
            assertEquals(List.of(this.a, this.b), connection.written);
        } finally {
            this.lag.setEnabled(was);
        }
    }
}
