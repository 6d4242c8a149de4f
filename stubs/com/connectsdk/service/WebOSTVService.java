// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.config.WebOSTVServiceConfig;
import com.connectsdk.service.sessions.LaunchSession;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * An LG webOS TV, found by SSDP; its settings are a WebOSTVServiceConfig. It speaks the TV's
 * second-screen protocol: JSON messages over a WebSocket on port 3000, or on 3001 with TLS when
 * 3000 does not answer (the TV's certificate is its own, so any is taken). The app registers; a
 * client the TV does not know makes it ask its user on screen (pairing type PROMPT, reported as
 * FIRST_SCREEN), and once the user confirms, the TV grants a client key, kept per TV for the
 * next connect, which then needs no prompt. Requests name an ssap:// uri with a JSON payload
 * (request() is open to other callers); remote buttons go over the pointer input socket the TV
 * hands out. Media opens in the TV's media viewer, which fetches it from the url given, and its
 * media controls play, pause, rewind, fast-forward and seek it.
 */
public class WebOSTVService extends DeviceService implements KeyControl, TextInputControl, Launcher, MediaPlayer,
        MediaControl {
    public static final String FILTER = "urn:lge-com:service:webos-second-screen:1";
    private static final int TIMEOUT_MS = 5000;
    private static final String REGISTER_ID = "register_0";
    private static final String KEYS = "connectsdk.webos.keys";
    private static final String[] PERMISSIONS = {"LAUNCH", "READ_INSTALLED_APPS", "CONTROL_INPUT_TEXT",
            "CONTROL_MOUSE_AND_KEYBOARD", "CONTROL_INPUT_MEDIA_PLAYBACK"};

    /** What the TV answered to one request: its payload, or the error. */
    private interface Answer {
        void answer(JSONObject payload, ServiceCommandError error);
    }

    private final transient Map<String, Answer> pending = new ConcurrentHashMap<>();
    private final transient AtomicInteger nextId = new AtomicInteger();
    /** Buttons go out one after another, over the pointer socket this thread opens. */
    private final transient ExecutorService buttons = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "webos-buttons");
        thread.setDaemon(true);
        return thread;
    });
    private transient volatile Socket socket;
    private transient volatile Socket pointer;

    public WebOSTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig instanceof WebOSTVServiceConfig ? serviceConfig
                : new WebOSTVServiceConfig(serviceConfig.getServiceUUID()));
        SharedPreferences keys = keys();
        if (config().getClientKey() == null && keys != null) {
            config().setClientKey(keys.getString(config().getServiceUUID(), null));
        }
    }

    @Override
    public boolean isConnectable() {
        return true;
    }

    /** Opens the socket and registers; the TV may prompt its user first (onPairingRequired). */
    @Override
    public void connect() {
        Util.runInBackground(() -> {
            String address = serviceDescription.getIpAddress();
            Socket opened = open(URI.create("ws://" + address + ":3000/"), true);
            if (opened == null) opened = open(URI.create("wss://" + address + ":3001/"), true);
            if (opened == null) {
                if (listener != null) listener.onConnectionFailure(this, new ServiceCommandError(0, "no webOS TV at " + address));
                return;
            }
            socket = opened;
            try {
                // Always asks for PROMPT pairing, whatever setPairingType chose, and this stub
                // does not override sendPairingKey; ConnectSDK's WebOSTVService can also pair by
                // PIN and sends the code the TV shows through sendPairingKey.
                JSONObject payload = new JSONObject().put("forcePairing", false).put("pairingType", "PROMPT")
                        .put("manifest", new JSONObject().put("manifestVersion", 1).put("permissions", new JSONArray(PERMISSIONS)));
                if (config().getClientKey() != null) payload.put("client-key", config().getClientKey());
                opened.send(message("register", REGISTER_ID, null, payload));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Override
    public void disconnect() {
        close();
        super.disconnect();
    }

    /** Sends one ssap:// request; the listener hears the payload of the answer on the main thread. */
    public void request(String uri, JSONObject payload, ResponseListener<JSONObject> listener) {
        send(uri, payload, (answer, error) -> {
            if (error != null) Util.postError(listener, error);
            else Util.postSuccess(listener, answer);
        });
    }

    /** Presses a remote button (as webOS names it: UP, ENTER, VOLUMEUP, 1, ...). */
    @Override
    public void sendKeyCode(String keyName, ResponseListener<Object> listener) {
        buttons.execute(() -> {
            try {
                Socket open = pointer;
                if (open == null || !open.isOpen()) {
                    CompletableFuture<JSONObject> path = new CompletableFuture<>();
                    send("ssap://com.webos.service.networkinput/getPointerInputSocket", new JSONObject(), (answer, error) -> {
                        if (error != null) path.completeExceptionally(error);
                        else path.complete(answer);
                    });
                    open = open(URI.create(path.get(TIMEOUT_MS, TimeUnit.MILLISECONDS).getString("socketPath")), false);
                    if (open == null) throw new ServiceCommandError(0, "the TV refused its pointer socket");
                    pointer = open;
                }
                open.send("type:button\nname:" + keyName + "\n\n");
                Util.postSuccess(listener, null);
            } catch (ServiceCommandError error) {
                Util.postError(listener, error);
            } catch (Exception e) {
                Util.postError(listener, new ServiceCommandError("button " + keyName, e.getCause() != null ? e.getCause() : e));
            }
        });
    }

    /** Types text into the TV's focused text field. */
    @Override
    public void sendText(String text) {
        try {
            send("ssap://com.webos.service.ime/insertText", new JSONObject().put("text", text).put("replace", 0), null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void sendDelete() {
        try {
            send("ssap://com.webos.service.ime/deleteCharacters", new JSONObject().put("count", 1), null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void launchApp(String appId, ResponseListener<Object> listener) {
        try {
            send("ssap://system.launcher/launch", new JSONObject().put("id", appId), (answer, error) -> {
                if (error != null) Util.postError(listener, error);
                else Util.postSuccess(listener, answer);
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The installed apps; each AppInfo keeps the TV's JSON object (id, title, icon, ...) as raw data. */
    @Override
    public void getAppList(ResponseListener<List<AppInfo>> listener) {
        send("ssap://com.webos.applicationManager/listApps", new JSONObject(), (answer, error) -> {
            if (error != null) {
                Util.postError(listener, error);
                return;
            }
            List<AppInfo> list = new ArrayList<>();
            JSONArray apps = answer.optJSONArray("apps");
            for (int i = 0; apps != null && i < apps.length(); i++) {
                JSONObject app = apps.optJSONObject(i);
                AppInfo info = new AppInfo(app.optString("id"), app.optString("title"));
                info.setRawData(app);
                list.add(info);
            }
            Util.postSuccess(listener, list);
        });
    }

    @Override
    public void displayImage(String url, String mimeType, String title, String description, String iconSrc,
                             LaunchListener listener) {
        // description and iconSrc are dropped here, as in playMedia; ConnectSDK's WebOSTVService
        // passes both to the TV in the media viewer's payload.
        openMedia(url, mimeType, title, false, listener);
    }

    @Override
    public void playMedia(String url, String mimeType, String title, String description, String iconSrc,
                          boolean shouldLoop, LaunchListener listener) {
        openMedia(url, mimeType, title, shouldLoop, listener);
    }

    private void openMedia(String url, String mimeType, String title, boolean loop, LaunchListener listener) {
        try {
            JSONObject payload = new JSONObject().put("target", url).put("mimeType", mimeType).put("title", title).put("loop", loop);
            send("ssap://media.viewer/open", payload, (answer, error) -> {
                if (error != null) {
                    Util.postError(listener, error);
                    return;
                }
                LaunchSession session = new LaunchSession();
                session.setAppId(answer.optString("id"));
                session.setSessionId(answer.optString("sessionId"));
                session.setService(this);
                Util.postSuccess(listener, new MediaLaunchObject(session, this));
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        mediaControl("play", new JSONObject(), listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        mediaControl("pause", new JSONObject(), listener);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        mediaControl("rewind", new JSONObject(), listener);
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        mediaControl("fastForward", new JSONObject(), listener);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        try {
            mediaControl("seek", new JSONObject().put("position", position), listener);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void mediaControl(String command, JSONObject payload, ResponseListener<Object> listener) {
        send("ssap://media.controls/" + command, payload, (answer, error) -> {
            if (error != null) Util.postError(listener, error);
            else Util.postSuccess(listener, answer);
        });
    }

    private WebOSTVServiceConfig config() {
        return (WebOSTVServiceConfig) serviceConfig;
    }

    /** Where the client keys the TVs granted are kept, by TV; null before discovery has a context. */
    private static SharedPreferences keys() {
        try {
            return DiscoveryManager.getInstance().getContext().getSharedPreferences(KEYS, Context.MODE_PRIVATE);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    private void send(String uri, JSONObject payload, Answer answer) {
        Socket open = socket;
        if (open == null || !connected) {
            if (answer != null) answer.answer(null, new ServiceCommandError(0, "not connected to the TV"));
            return;
        }
        String id = "req_" + nextId.incrementAndGet();
        if (answer != null) pending.put(id, answer);
        try {
            open.send(message("request", id, uri, payload));
        } catch (Exception e) {
            pending.remove(id);
            if (answer != null) answer.answer(null, new ServiceCommandError(uri + " not sent", e));
        }
    }

    private static String message(String type, String id, String uri, JSONObject payload) {
        try {
            JSONObject message = new JSONObject().put("type", type).put("id", id).put("payload", payload);
            if (uri != null) message.put("uri", uri);
            return message.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A message of the TV: the answer to a request or to the registration. */
    private void received(String text) {
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            return;
        }
        String type = message.optString("type");
        JSONObject payload = message.optJSONObject("payload");
        ServiceCommandError error = null;
        if (type.equals("error") || payload != null && !payload.optBoolean("returnValue", true)) {
            String reason = message.optString("error", payload != null ? payload.optString("errorText") : "");
            int code = reason.matches("\\d{3} .*") ? Integer.parseInt(reason.substring(0, 3)) : 0;
            error = new ServiceCommandError(code, reason);
        }
        if (!REGISTER_ID.equals(message.optString("id"))) {
            Answer answer = pending.remove(message.optString("id"));
            if (answer != null) answer.answer(payload, error);
        } else if (error != null) {
            close();
            if (listener != null) listener.onConnectionFailure(this, error);
        } else if (type.equals("registered")) {
            String key = payload.optString("client-key");
            config().setClientKey(key);
            SharedPreferences keys = keys();
            if (keys != null) keys.edit().putString(config().getServiceUUID(), key).apply();
            connected = true;
            if (listener != null) listener.onConnectionSuccess(this);
        } else if (payload != null && "PROMPT".equals(payload.optString("pairingType")) && listener != null) {
            listener.onPairingRequired(this, PairingType.FIRST_SCREEN, null);
        }
    }

    /** The TV closed the socket (switched off, or refused): a connection or a registration ends. */
    private void closed(Socket closed) {
        if (closed != socket) return;
        boolean wasConnected = connected;
        close();
        if (listener == null) return;
        if (wasConnected) listener.onDisconnect(this, new ServiceCommandError(0, "the TV closed the connection"));
        else listener.onConnectionFailure(this, new ServiceCommandError(0, "the TV closed the connection"));
    }

    private void close() {
        Socket open = socket;
        Socket buttons = pointer;
        socket = null;
        pointer = null;
        connected = false;
        for (Answer answer : pending.values()) answer.answer(null, new ServiceCommandError(0, "disconnected"));
        pending.clear();
        if (open != null) open.close();
        if (buttons != null) buttons.close();
    }

    /** An open socket to uri, or null when the TV does not answer there. */
    private Socket open(URI uri, boolean main) {
        Socket opened = new Socket(uri, main);
        try {
            if (opened.connectBlocking(TIMEOUT_MS, TimeUnit.MILLISECONDS)) return opened;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        opened.close();
        return null;
    }

    private final class Socket extends WebSocketClient {
        private final boolean main;

        Socket(URI uri, boolean main) {
            super(uri);
            this.main = main;
            setConnectionLostTimeout(0);
            if (uri.getScheme().equals("wss")) {
                try {
                    SSLContext ssl = SSLContext.getInstance("TLS");
                    ssl.init(null, new TrustManager[]{new X509TrustManager() {
                        public void checkClientTrusted(X509Certificate[] chain, String authType) {
                        }

                        public void checkServerTrusted(X509Certificate[] chain, String authType) {
                        }

                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    }}, new SecureRandom());
                    setSocketFactory(ssl.getSocketFactory());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        /** The TV's certificate names no host: no host name check. */
        @Override
        protected void onSetSSLParameters(SSLParameters sslParameters) {
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            if (main) received(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (main) closed(this);
        }

        @Override
        public void onError(Exception e) {
        }
    }
}
