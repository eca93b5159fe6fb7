package com.veldafen.module;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FriendListModule extends Module {
    private List<String> friends = new ArrayList<>();
    private boolean middleClickToggle;

    public FriendListModule() { super(Category.CLIENT); }

    public void addFriend(String name) { if (this.friends.stream().noneMatch(name::equalsIgnoreCase)) this.friends.add(name); }
    public void removeFriend(String name) { this.friends.removeIf(n -> n.equalsIgnoreCase(name)); }
    public void clearFriends() { this.friends.clear(); }
    public List<String> getFriends() { return this.friends; }
    public boolean isMiddleClickToggle() { return this.middleClickToggle; }
    public void toggleMiddleClickToggle() { this.middleClickToggle = !this.middleClickToggle; }
}
