// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The threads of the library: network work in the background, answers on the main thread. */
public final class Util {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "connectsdk");
        thread.setDaemon(true);
        return thread;
    });

    private Util() {
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void runOnUI(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static <T> void postSuccess(ResponseListener<T> listener, T object) {
        if (listener != null) runOnUI(() -> listener.onSuccess(object));
    }

    public static void postError(ResponseListener<?> listener, ServiceCommandError error) {
        if (listener != null) runOnUI(() -> listener.onError(error));
    }
}
