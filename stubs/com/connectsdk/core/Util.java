// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

    /** Reads the stream to its end and closes it. */
    public static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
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
