package com.elvebex.universalremote;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import org.robolectric.RuntimeEnvironment;

/**
 * The test's MainApplication (the manifest names it), ready to start activities: on a device
 * androidx.startup initialises WorkManager before the app starts, and MainApplication schedules the
 * daily notification with it on every activity start. WorkManager is one static instance for the
 * whole JVM, so each test's fresh application gets its own. Call it in @Before.
 */
public final class TestApp {
    private TestApp() {}

    public static Application start() {
        return start(new Configuration.Builder().build());
    }

    public static Application start(Configuration workConfiguration) {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app, workConfiguration));
        return app;
    }
}
