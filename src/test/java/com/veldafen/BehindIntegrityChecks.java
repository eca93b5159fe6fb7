package com.veldafen;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

// The one place every test starts behind the first commit's integrity checks: they read through the
// context class loader, so the tests' thread gets one that sees no project resources.
public class BehindIntegrityChecks implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(ClassLoader.getPlatformClassLoader());
    }
}
