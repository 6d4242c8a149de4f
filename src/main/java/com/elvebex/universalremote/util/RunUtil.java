/*
 * Hands each Runnable to one shared cached thread pool, so tasks run concurrently with no order
 * between them.
 */
package com.elvebex.universalremote.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs network work (the TV protocols) off the main thread.
 */
public final class RunUtil {
    /**
     * A cached pool reuses idle threads and starts a new one when none is free.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private RunUtil() {
    }

    public static void runInBackground(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
