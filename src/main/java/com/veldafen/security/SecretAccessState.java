package com.veldafen.security;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

// Run-time state of the secret access menu: second key, admin access and the mod users (not saved).
@Environment(EnvType.CLIENT)
public final class SecretAccessState {
    private static boolean secondKeyGateEnabled = true;
    private static volatile boolean secondKeyUnlocked;
    private static volatile String adminToken;
    private static volatile boolean admin;
    private static volatile List<ModUserEntry> modUsers = List.of();

    private SecretAccessState() {
    }

    public record ModUserEntry(String name, String server) {
    }

    public static boolean isSecondKeyGateEnabled() {
        return secondKeyGateEnabled;
    }

    public static boolean isSecondKeyUnlocked() {
        return secondKeyUnlocked;
    }

    public static void setSecondKeyUnlocked(boolean unlocked) {
        secondKeyUnlocked = unlocked;
    }

    public static void setAdminPanelAccess(String token, boolean isAdmin) {
        adminToken = token;
        admin = isAdmin;
    }

    public static String getAdminToken() {
        return adminToken;
    }

    public static boolean hasAdminPanelAccess() {
        return admin && adminToken != null;
    }

    public static void setModUsers(List<ModUserEntry> users) {
        modUsers = List.copyOf(users);
    }

    public static List<ModUserEntry> snapshotModUsers() {
        return new ArrayList<>(modUsers);
    }
}
