package com.elvebex.universalremote;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import com.connectsdk.discovery.DiscoveryManager;
import com.elvebex.universalremote.database.AppDatabase;
import com.elvebex.universalremote.util.Singleton;

import org.robolectric.RuntimeEnvironment;

import tvstandin.DiscoveryResponder;
import tvstandin.StandInTv;

/**
 * The test's MainApplication (the manifest names it), ready to start activities: on a device
 * androidx.startup initialises WorkManager before the app starts, and MainApplication schedules the
 * daily notification with it on every activity start. WorkManager is one static instance for the
 * whole JVM, so each test's fresh application gets its own. Call it in @Before.
 */
public final class TestApp {
    private TestApp() {}

    public static Application start() {
        // A default Configuration, so WorkManager runs with the library's own settings.
        return start(new Configuration.Builder().build());
    }

    /**
     * A screen test's start: its own TV up, and discovery answering on an address of its own, so
     * test runs side by side don't clash; then the app.
     */
    public static Application start(String discoveryAddress, DiscoveryResponder responder, StandInTv tv) throws Exception {
        // Set before the responder and TV start, so the address is in place before anything on the
        // network side runs.
        System.setProperty(DiscoveryManager.ADDRESS_PROPERTY, discoveryAddress);
        responder.start();
        tv.start();
        return start();
    }

    /** A screen test's end: the app forgets its TV, the purchase and its database; discovery and the TV stop. */
    public static void end(DiscoveryResponder responder, StandInTv tv) {
        Singleton singleton = Singleton.getInstance();
        singleton.disconnectDevice();
        singleton.setConnected(false);
        singleton.setPurchaseSuccess(false);
        DiscoveryManager.getInstance().stop();
        tv.stop();
        responder.stop();
        // Puts the property back to the loopback address, so a later test that sets no address of
        // its own does not inherit this one.
        System.setProperty(DiscoveryManager.ADDRESS_PROPERTY, "127.0.0.1");
        // Runs last, after the TV and discovery have stopped; clearAllTables empties every table
        // but keeps the schema for the next test.
        AppDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    public static Application start(Configuration workConfiguration) {
        Application app = RuntimeEnvironment.getApplication();
        // setDelegate replaces the JVM-wide instance, so work scheduled by this application
        // reaches a WorkManager bound to it and not one left over from an earlier test's
        // application.
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app, workConfiguration));
        return app;
    }
}
