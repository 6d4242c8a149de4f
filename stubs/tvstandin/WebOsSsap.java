/*
 * Stand-in for an LG webOS set's second-screen protocol (a device, not rebuilt): a WebSocket
 * server on port 3000 and, with TLS (a certificate of its own), on 3001 of the TV's address. A
 * client registers; one without a key this TV granted waits for the user to answer the prompt
 * on screen: confirmPrompt() accepts it (the TV grants it a new client key), refusePrompt()
 * refuses it. A registered client may open the pointer input socket (remote buttons), insert and
 * delete text, launch an installed app by id and list the apps (icons served on the description
 * port), and open media in the media viewer, which fetches it from its url (the TV's media list),
 * then play, pause, rewind, fast-forward and seek it (the TV's playState). The TV's received list
 * keeps "uri payload" for each request and "button NAME" for each button. See README.
 */
package tvstandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

public final class WebOsSsap implements StandInTv.Protocol {
    public static final int PORT = 3000;
    public static final int TLS_PORT = 3001;
    /** The apps installed on the set: id to title. */
    public static final Map<String, String> APPS = new LinkedHashMap<>();

    static {
        APPS.put("youtube.leanback.v4", "YouTube");
        APPS.put("netflix", "Netflix");
        APPS.put("amazon", "Prime Video");
        APPS.put("com.webos.app.livetv", "Live TV");
    }

    private final boolean plain;
    private final Set<String> keys = ConcurrentHashMap.newKeySet();
    private final Set<String> pointers = ConcurrentHashMap.newKeySet();
    private final Set<WebSocket> registered = ConcurrentHashMap.newKeySet();
    /** Clients waiting for the user's answer on screen, oldest first, with their register id. */
    private final Map<WebSocket, String> prompts = new LinkedHashMap<>();
    private StandInTv tv;

    /** A set that speaks on 3000 and 3001 (TLS). */
    public WebOsSsap() {
        this(true);
    }

    /** plain false: a set that answers only on 3001 (TLS). */
    public WebOsSsap(boolean plain) {
        this.plain = plain;
    }

    @Override
    public void start(StandInTv tv) throws Exception {
        this.tv = tv;
        // Every icon is the same blank 48 by 48 PNG, whatever id is asked for, even one the set
        // does not have, while a real set serves each app's own icon.
        tv.handle(1780, "/icons/", (exchange, body) -> {
            BufferedImage icon = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(icon, "png", png);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
        });
        if (plain) serve(PORT, null);
        serve(TLS_PORT, FireTvRest.selfSigned(tv.address));
    }

    /** Whether a client waits for the user to answer the prompt on screen. */
    public synchronized boolean isPrompting() {
        return !prompts.isEmpty();
    }

    /** The user accepts the oldest waiting client: it gets a new client key. False if none waited. */
    public boolean confirmPrompt() {
        return answerPrompt(true);
    }

    /** The user refuses the oldest waiting client. False if none waited. */
    public boolean refusePrompt() {
        return answerPrompt(false);
    }

    private boolean answerPrompt(boolean accept) {
        WebSocket conn;
        String id;
        synchronized (this) {
            if (prompts.isEmpty()) return false;
            conn = prompts.keySet().iterator().next();
            id = prompts.remove(conn);
        }
        if (accept) {
            registered(conn, id, UUID.randomUUID().toString().replace("-", ""));
        } else {
            error(conn, id, "403 User rejected pairing");
        }
        return true;
    }

    private void serve(int port, SSLContext ssl) throws InterruptedException {
        CountDownLatch started = new CountDownLatch(1);
        WebSocketServer server = new WebSocketServer(new InetSocketAddress(tv.address, port)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                String path = handshake.getResourceDescriptor();
                if (!path.equals("/") && !pointers.contains(path)) conn.close(1008, "no such socket");
                conn.setAttachment(path);
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                if (!"/".equals(conn.getAttachment())) {
                    // Only type:button messages are kept; move, scroll and click messages are read
                    // and dropped, while on a real set they move the pointer, scroll and click.
                    for (String line : message.split("\n")) {
                        if (line.startsWith("name:") && message.startsWith("type:button")) tv.receive("button " + line.substring(5));
                    }
                } else {
                    try {
                        ssap(conn, JsonParser.parseString(message).getAsJsonObject(), port);
                    } catch (RuntimeException e) {
                        conn.send("{\"type\":\"error\",\"error\":\"400 bad request\",\"payload\":{}}");
                    }
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                registered.remove(conn);
                synchronized (WebOsSsap.this) {
                    prompts.remove(conn);
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                if (conn == null) started.countDown();
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        if (ssl != null) server.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(ssl));
        server.setReuseAddr(true);
        server.start();
        tv.onStop(() -> server.stop(1000));
        started.await(5, TimeUnit.SECONDS);
    }

    private void ssap(WebSocket conn, JsonObject message, int port) {
        String id = message.has("id") ? message.get("id").getAsString() : "";
        JsonObject payload = message.has("payload") ? message.getAsJsonObject("payload") : new JsonObject();
        if ("register".equals(message.get("type").getAsString())) {
            // The manifest and the permissions it asks for are not read, so a registered client
            // may call every uri below, while a real set allows only the calls its granted
            // permissions cover.
            String key = payload.has("client-key") ? payload.get("client-key").getAsString() : null;
            if (key != null && keys.contains(key)) {
                registered(conn, id, key);
                return;
            }
            synchronized (this) {
                prompts.put(conn, id);
            }
            JsonObject prompt = new JsonObject();
            prompt.addProperty("pairingType", "PROMPT");
            prompt.addProperty("returnValue", true);
            send(conn, "response", id, prompt);
            return;
        }
        String uri = message.get("uri").getAsString();
        tv.receive(uri + " " + payload);
        if (!registered.contains(conn)) {
            error(conn, id, "401 insufficient permissions (not registered)");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("returnValue", true);
        switch (uri) {
            case "ssap://com.webos.service.networkinput/getPointerInputSocket":
                String path = "/resources/" + UUID.randomUUID().toString().replace("-", "") + "/netinput.pointer.sock";
                pointers.add(path);
                answer.addProperty("socketPath", (port == TLS_PORT ? "wss://" : "ws://") + tv.address + ":" + port + path);
                break;
            // Text is only acknowledged, and no input field is kept, while on a real set these
            // calls change the text in the focused field.
            case "ssap://com.webos.service.ime/insertText":
            case "ssap://com.webos.service.ime/deleteCharacters":
                break;
            case "ssap://system.launcher/launch":
                // Only the id is read; any contentId or params in the payload are dropped, while a
                // real set passes them to the launched app.
                String app = payload.has("id") ? payload.get("id").getAsString() : "";
                if (!APPS.containsKey(app)) {
                    error(conn, id, "404 no such app: " + app);
                    return;
                }
                answer.addProperty("id", app);
                break;
            case "ssap://com.webos.applicationManager/listApps":
                JsonArray apps = new JsonArray();
                APPS.forEach((appId, title) -> {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", appId);
                    entry.addProperty("title", title);
                    entry.addProperty("icon", "http://" + tv.address + ":1780/icons/" + appId + ".png");
                    apps.add(entry);
                });
                answer.add("apps", apps);
                break;
            case "ssap://media.viewer/open":
                String target = payload.has("target") ? payload.get("target").getAsString() : "";
                try {
                    tv.fetch(target);
                } catch (IOException | IllegalArgumentException e) {
                    error(conn, id, "404 cannot open " + target);
                    return;
                }
                answer.addProperty("id", "com.webos.app.mediaviewer");
                answer.addProperty("sessionId", UUID.randomUUID().toString());
                break;
            case "ssap://media.controls/play":
            case "ssap://media.controls/pause":
            case "ssap://media.controls/rewind":
            case "ssap://media.controls/fastForward":
            case "ssap://media.controls/seek":
                if (tv.playState.equals("none")) {
                    error(conn, id, "500 no media is playing");
                    return;
                }
                // Rewind, fastForward and seek change nothing here, and no position is kept, while
                // on a real set they move playback.
                if (uri.endsWith("/play") || uri.endsWith("/pause")) tv.playState = uri.substring(uri.lastIndexOf('/') + 1);
                break;
            default:
                error(conn, id, "404 no such service or method");
                return;
        }
        send(conn, "response", id, answer);
    }

    private void registered(WebSocket conn, String id, String key) {
        keys.add(key);
        registered.add(conn);
        JsonObject payload = new JsonObject();
        payload.addProperty("client-key", key);
        send(conn, "registered", id, payload);
    }

    private static void error(WebSocket conn, String id, String error) {
        JsonObject message = new JsonObject();
        message.addProperty("type", "error");
        message.addProperty("id", id);
        message.addProperty("error", error);
        message.add("payload", new JsonObject());
        if (conn.isOpen()) conn.send(message.toString());
    }

    private static void send(WebSocket conn, String type, String id, JsonObject payload) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("id", id);
        message.add("payload", payload);
        if (conn.isOpen()) conn.send(message.toString());
    }
}
