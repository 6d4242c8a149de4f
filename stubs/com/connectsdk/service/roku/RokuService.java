// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service.roku;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A Roku set, driven by its External Control Protocol: HTTP on the port its SSDP description
 * names (8060). Commands go out one after another, in the order they were given. Media goes to
 * the set's media player channel (15985) as input parameters: t (p photo, v video, a audio) and u,
 * the url the set fetches it from; its remote keys play, pause (the Play key toggles), rewind and
 * fast-forward it. ECP has no seek.
 */
public class RokuService extends DeviceService implements KeyControl, TextInputControl, Launcher, MediaPlayer,
        MediaControl {
    public static final String FILTER = "roku:ecp";
    /** The set's media player channel. */
    public static final String MEDIA_PLAYER_ID = "15985";
    private static final int TIMEOUT_MS = 5000;

    private final transient ExecutorService queue = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "roku-ecp");
        thread.setDaemon(true);
        return thread;
    });

    public RokuService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    @Override
    public boolean isConnectable() {
        return true;
    }

    /** Reads the set's device info; the set is ready when it answers. */
    @Override
    public void connect() {
        queue.execute(() -> {
            try {
                request("GET", "query/device-info");
                connected = true;
                if (listener != null) listener.onConnectionSuccess(this);
            } catch (ServiceCommandError error) {
                connected = false;
                if (listener != null) listener.onConnectionFailure(this, error);
            }
        });
    }

    @Override
    public void sendKeyCode(String keyName, ResponseListener<Object> listener) {
        send("keypress/" + encode(keyName), listener);
    }

    /** Types each character as a literal key, as ECP takes text. */
    @Override
    public void sendText(String text) {
        text.codePoints().forEach(c -> send("keypress/Lit_" + encode(new String(Character.toChars(c))), null));
    }

    @Override
    public void sendDelete() {
        send("keypress/Backspace", null);
    }

    @Override
    public void launchApp(String appId, ResponseListener<Object> listener) {
        send("launch/" + encode(appId), listener);
    }

    /** Lists the installed channels: <app id="..">name</app> under <apps>. */
    @Override
    public void getAppList(ResponseListener<List<AppInfo>> listener) {
        queue.execute(() -> {
            try {
                byte[] xml = request("GET", "query/apps");
                NodeList apps = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(xml)).getElementsByTagName("app");
                List<AppInfo> list = new ArrayList<>();
                for (int i = 0; i < apps.getLength(); i++) {
                    Element app = (Element) apps.item(i);
                    list.add(new AppInfo(app.getAttribute("id"), app.getTextContent()));
                }
                Util.postSuccess(listener, list);
            } catch (ServiceCommandError error) {
                Util.postError(listener, error);
            } catch (Exception e) {
                Util.postError(listener, new ServiceCommandError("bad app list", e));
            }
        });
    }

    @Override
    public void displayImage(String url, String mimeType, String title, String description, String iconSrc,
                             LaunchListener listener) {
        launchMedia("p", url, listener);
    }

    @Override
    public void playMedia(String url, String mimeType, String title, String description, String iconSrc,
                          boolean shouldLoop, LaunchListener listener) {
        // mimeType only chooses a or v here, and title, description, iconSrc and shouldLoop are
        // ignored, whereas ConnectSDK's Roku service also passes the title and media format to the
        // media player channel.
        launchMedia(mimeType != null && mimeType.startsWith("audio/") ? "a" : "v", url, listener);
    }

    private void launchMedia(String type, String url, LaunchListener listener) {
        queue.execute(() -> {
            try {
                request("POST", "input/" + MEDIA_PLAYER_ID + "?t=" + type + "&u=" + encode(url));
                LaunchSession session = new LaunchSession();
                session.setAppId(MEDIA_PLAYER_ID);
                session.setService(this);
                Util.postSuccess(listener, new MediaLaunchObject(session, this));
            } catch (ServiceCommandError error) {
                Util.postError(listener, error);
            }
        });
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        send("keypress/Play", listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        send("keypress/Play", listener);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        send("keypress/Rev", listener);
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        send("keypress/Fwd", listener);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        Util.postError(listener, new ServiceCommandError(0, "Roku ECP cannot seek"));
    }

    private void send(String path, ResponseListener<Object> listener) {
        queue.execute(() -> {
            try {
                request("POST", path);
                Util.postSuccess(listener, null);
            } catch (ServiceCommandError error) {
                Util.postError(listener, error);
            }
        });
    }

    private byte[] request(String method, String path) {
        ServiceDescription description = getServiceDescription();
        try {
            URL url = new URL("http://" + description.getIpAddress() + ":" + description.getPort() + "/" + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (method.equals("POST")) {
                connection.setDoOutput(true);
                connection.getOutputStream().close();
            }
            int code = connection.getResponseCode();
            if (code >= 300) throw new ServiceCommandError(code, method + " /" + path + ": " + code);
            return Util.readAll(connection.getInputStream());
        } catch (IOException e) {
            throw new ServiceCommandError(method + " /" + path + " failed", e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name()).replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
