// Stand-in for the game's PlayerEntity (class_1657): an entity with a game profile.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1297 {
    private final GameProfile profile;

    public class_1657(int id, GameProfile profile) {
        super(id, profile.id(), profile.name());
        this.profile = profile;
    }

    /** getGameProfile */
    public GameProfile method_7334() {
        return this.profile;
    }
}
