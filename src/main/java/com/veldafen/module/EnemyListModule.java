package com.veldafen.module;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class EnemyListModule extends Module {
    private List<String> enemies = new ArrayList<>();

    public EnemyListModule() { super(Category.CLIENT); }

    public void addEnemy(String name) { if (this.enemies.stream().noneMatch(name::equalsIgnoreCase)) this.enemies.add(name); }
    public void removeEnemy(String name) { this.enemies.removeIf(n -> n.equalsIgnoreCase(name)); }
    public void clearEnemies() { this.enemies.clear(); }
    public List<String> getEnemies() { return this.enemies; }
}
