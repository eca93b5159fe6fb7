package com.veldafen.module;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class EnemyListModule extends Module {
    private List<String> enemys = new ArrayList<>();

    public EnemyListModule() {
        super(Category.CLIENT);
    }

    public void addEnemy(String name) {
        for (String n : this.enemys) {
            if (n.equalsIgnoreCase(name)) return;
        }
        this.enemys.add(name);
    }

    public void removeEnemy(String name) {
        this.enemys.removeIf(n -> n.equalsIgnoreCase(name));
    }

    public void clearEnemys() {
        this.enemys.clear();
    }

    public List<String> getEnemys() {
        return this.enemys;
    }
}
