package com.veldafen.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

// Steps to the neighbour of a value in a fixed list, wrapping both ways.
@Environment(EnvType.CLIENT)
public final class Cycle {
    private Cycle() {
    }

    public static int next(int[] values, int current, int step) {
        int i = 0;
        while (i < values.length && values[i] != current) {
            i++;
        }
        if (i == values.length) {
            return values[0];
        }
        return values[Math.floorMod(i + step, values.length)];
    }
}
