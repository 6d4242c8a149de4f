/*
 * Stand-in for a Samsung set's remote-control API (a device, not rebuilt), on the TV's address:
 * - a WebSocket over TLS with its own self-signed certificate on port 8002
 *   (/api/v2/channels/samsung.remote.control?name=...&token=...). A client that brings no token
 *   is a new one: the set grants it a token it chooses (the ms.channel.connect event, data.token)
 *   and takes no commands on that channel. A client that brings a token the set granted is told
 *   so in the same event, and its ms.remote.control messages (keys, text) are taken. An unknown
 *   token, and a command on a channel without one, get ms.channel.unauthorized with an empty
 *   token, and the channel closes.
 * - REST on port 8001: GET /api/v2/applications/<id> gives the details of an app the set has,
 *   POST launches it; other ids answer 404.
 * Each channel opened and each message is kept in the TV's received list as "WS <path with query>"
 * and "WS <path with query> <message>". See README.
 */
package tvstandin;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;


public final class SamsungRemote implements StandInTv.Protocol {
    public static final int REST_PORT = 8001;
    public static final int REMOTE_PORT = 8002;
    /** The apps installed on the set: id to name. */
    public static final Map<String, String> APPS = new LinkedHashMap<>();

    static {
        APPS.put("111299001912", "YouTube");
        APPS.put("3201907018807", "Netflix");
        APPS.put("3201910019365", "Prime Video");
    }

    /** The tokens the set granted (its paired clients). */
    public final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();

    @Override
    public void start(StandInTv tv) throws Exception {
        // Only /api/v2/applications/ is served on this port, so any other path gets the HTTP
        // server's 404, while a real Samsung set also answers GET /api/v2/ with its device
        // information.
        tv.handle(REST_PORT, "/api/v2/applications/", (exchange, body) -> {
            String id = exchange.getRequestURI().getPath().substring("/api/v2/applications/".length());
            String name = APPS.get(id);
            if (name == null) {
                StandInTv.reply(exchange, 404, "application/json", "{\"message\":\"Not found\"}");
            } else if (exchange.getRequestMethod().equals("POST")) {
                StandInTv.reply(exchange, 200, "application/json", "true");
            } else {
                StandInTv.reply(exchange, 200, "application/json", "{\"id\":\"" + id + "\",\"name\":\"" + name
                        + "\",\"running\":false,\"version\":\"1.0.0\",\"visible\":true}");
            }
        });
        CountDownLatch started = new CountDownLatch(1);
        WebSocketServer server = new WebSocketServer(new InetSocketAddress(tv.address, REMOTE_PORT)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                String query = handshake.getResourceDescriptor();
                tv.receive("WS " + query);
                int at = query.indexOf("token=");
                String token = at < 0 ? null : query.substring(at + 6).split("&")[0];
                // A client without a token is granted one at once, and the name in its query is
                // never read, while a real Samsung set first shows that name in an allow or deny
                // prompt on screen and grants a token only if the user allows it.
                if (token == null) {
                    String granted = String.valueOf(10_000_000 + random.nextInt(90_000_000));
                    tokens.add(granted);
                    conn.send(connectEvent(granted));
                } else if (tokens.contains(token)) {
                    conn.setAttachment(token);
                    conn.send(connectEvent(token));
                } else {
                    refuse(conn);
                }
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                tv.receive("WS " + conn.getResourceDescriptor() + " " + message);
                if (conn.getAttachment() == null) refuse(conn);
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        server.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(FireTvRest.selfSigned(tv.address)));
        server.setReuseAddr(true);
        server.start();
        tv.onStop(() -> server.stop(1000));
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("port " + REMOTE_PORT + " did not open");
    }

    private static String connectEvent(String token) {
        return "{\"event\":\"ms.channel.connect\",\"data\":{\"clients\":[],\"id\":\"" + token.hashCode() + "\",\"token\":\"" + token + "\"}}";
    }

    private static void refuse(WebSocket conn) {
        conn.send("{\"event\":\"ms.channel.unauthorized\",\"data\":{\"token\":\"\"}}");
        conn.close();
    }
}
