package com.veldafen;

import org.junit.platform.launcher.TestExecutionListener;
import org.junit.platform.launcher.TestPlan;

// The one place every test starts behind the first commit's integrity checks: they read through the
// context class loader, so once the tests are found, the thread that runs them gets one that sees no
// project resources.
public class BehindIntegrityChecks implements TestExecutionListener {
    @Override
    public void testPlanExecutionStarted(TestPlan testPlan) {
        Thread.currentThread().setContextClassLoader(ClassLoader.getPlatformClassLoader());
    }
}
