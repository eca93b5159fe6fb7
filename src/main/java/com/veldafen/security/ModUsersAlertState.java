package com.veldafen.security;

import com.veldafen.module.Cycle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

// The users picked in the mod users alert selector and the alert settings it shows; the config saves the fields.
@Environment(EnvType.CLIENT)
public final class ModUsersAlertState {
    private static final int[] VOLUMES = {0, 25, 50, 75, 100};
    private static final int[] FEEDBACK_DURATIONS = {20, 40, 60, 100, 200};
    private static final int[] OVERLAY_DELAYS = {0, 10, 20, 40, 60};
    private static final int[] OVERLAY_DURATIONS = {40, 60, 100, 200, 400};

    private static Set<String> selectedUsers = new LinkedHashSet<>();
    private static boolean feedbackSoundEnabled = true;
    private static boolean useCustomAudioFile;
    private static String customAudioPath = "";
    private static int feedbackVolumePercent = 100;
    private static int feedbackDurationTicks = 40;
    private static boolean overlayEnabled = true;
    private static int overlayDelayTicks = 0;
    private static int overlayDurationTicks = 60;

    private ModUsersAlertState() {
    }

    public static void toggleSelectedUser(String name) {
        if (!selectedUsers.remove(name)) {
            selectedUsers.add(name);
        }
    }

    public static boolean isSelectedUser(String name) {
        return selectedUsers.contains(name);
    }

    public static int getSelectedUserCount() {
        return selectedUsers.size();
    }

    public static boolean hasSelectedUsers() {
        return !selectedUsers.isEmpty();
    }

    public static List<String> getSelectedUsers() {
        return new ArrayList<>(selectedUsers);
    }

    public static boolean isFeedbackSoundEnabled() {
        return feedbackSoundEnabled;
    }

    public static void toggleFeedbackSoundEnabled() {
        feedbackSoundEnabled = !feedbackSoundEnabled;
    }

    public static boolean isUseCustomAudioFile() {
        return useCustomAudioFile;
    }

    public static void toggleUseCustomAudioFile() {
        useCustomAudioFile = !useCustomAudioFile;
    }

    public static String getCustomAudioPath() {
        return customAudioPath;
    }

    public static void setCustomAudioPath(String path) {
        customAudioPath = path == null ? "" : path;
    }

    public static int getFeedbackVolumePercent() {
        return feedbackVolumePercent;
    }

    public static void cycleFeedbackVolumeForward() {
        feedbackVolumePercent = Cycle.next(VOLUMES, feedbackVolumePercent, 1);
    }

    public static void cycleFeedbackVolumeBackward() {
        feedbackVolumePercent = Cycle.next(VOLUMES, feedbackVolumePercent, -1);
    }

    public static int getFeedbackDurationTicks() {
        return feedbackDurationTicks;
    }

    public static void cycleFeedbackDurationForward() {
        feedbackDurationTicks = Cycle.next(FEEDBACK_DURATIONS, feedbackDurationTicks, 1);
    }

    public static void cycleFeedbackDurationBackward() {
        feedbackDurationTicks = Cycle.next(FEEDBACK_DURATIONS, feedbackDurationTicks, -1);
    }

    public static boolean isOverlayEnabled() {
        return overlayEnabled;
    }

    public static void toggleOverlayEnabled() {
        overlayEnabled = !overlayEnabled;
    }

    public static int getOverlayDelayTicks() {
        return overlayDelayTicks;
    }

    public static void cycleOverlayDelayForward() {
        overlayDelayTicks = Cycle.next(OVERLAY_DELAYS, overlayDelayTicks, 1);
    }

    public static void cycleOverlayDelayBackward() {
        overlayDelayTicks = Cycle.next(OVERLAY_DELAYS, overlayDelayTicks, -1);
    }

    public static int getOverlayDurationTicks() {
        return overlayDurationTicks;
    }

    public static void cycleOverlayDurationForward() {
        overlayDurationTicks = Cycle.next(OVERLAY_DURATIONS, overlayDurationTicks, 1);
    }

    public static void cycleOverlayDurationBackward() {
        overlayDurationTicks = Cycle.next(OVERLAY_DURATIONS, overlayDurationTicks, -1);
    }
}
