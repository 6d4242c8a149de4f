/*
 * Stand-in for one TV set (a device, not rebuilt): it lives on its own loopback address, answers
 * discovery through DiscoveryResponder (SSDP with a UPnP description it serves, or mDNS) with the
 * name and model a real set gives, runs the protocol servers its brand speaks, and keeps a list
 * of the HTTP requests it received ("METHOD /path?query" and the body, if any). Media cast to it
 * is fetched from the url given and kept (url, content type, bytes), with the player's state.
 * See README.
 */
package tvstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLContext;

public class StandInTv {
    /** A protocol server the TV runs; it registers what must close with onStop. */
    public interface Protocol {
        void start(StandInTv tv) throws Exception;
    }

    /** Answers one HTTP request; the request is already kept in the received list. */
    public interface Handler {
        void handle(HttpExchange exchange, String body) throws IOException;
    }

    /** A photo, video or song the TV fetched to show or play. */
    public static final class Media {
        public final String url;
        public final String contentType;
        public final byte[] bytes;

        Media(String url, String contentType, byte[] bytes) {
            this.url = url;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String brand;
    public final String address;
    public final String name;
    public final String manufacturer;
    public final String model;
    public final String uuid = UUID.randomUUID().toString();
    String searchTarget;
    int descriptionPort;
    String descriptionPath;
    String serviceType;
    int servicePort;
    private final List<Protocol> protocols = new ArrayList<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final List<Media> media = Collections.synchronizedList(new ArrayList<>());
    /** The media player's state: "none" until media is cast, then "play" or "pause". */
    public volatile String playState = "none";
    private final Map<Integer, HttpServer> servers = new LinkedHashMap<>();
    private final List<AutoCloseable> open = new ArrayList<>();
    private volatile boolean running;

    public StandInTv(String brand, String address, String name, String manufacturer, String model) {
        this.brand = brand;
        this.address = address;
        this.name = name;
        this.manufacturer = manufacturer;
        this.model = model;
    }

    /** Found by SSDP search target st; its UPnP description is served at http://address:port/path. */
    public StandInTv ssdp(String st, int port, String path) {
        searchTarget = st;
        descriptionPort = port;
        descriptionPath = path;
        return this;
    }

    /** Found by the mDNS service type (e.g. "_viziocast._tcp.local."), announcing port. */
    public StandInTv mdns(String type, int port) {
        serviceType = type;
        servicePort = port;
        return this;
    }

    public StandInTv protocol(Protocol protocol) {
        protocols.add(protocol);
        return this;
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void start() throws Exception {
        if (running) return;
        if (searchTarget != null) handle(descriptionPort, descriptionPath, this::describe);
        for (Protocol protocol : protocols) protocol.start(this);
        running = true;
    }

    /** Stops answering: discovery leaves it out and its servers close (a TV switched off). */
    public synchronized void stop() {
        running = false;
        for (HttpServer server : servers.values()) server.stop(0);
        servers.clear();
        for (AutoCloseable closeable : open) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
        open.clear();
    }

    public synchronized void onStop(AutoCloseable closeable) {
        open.add(closeable);
    }

    /** What the TV received, oldest first. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Keeps what a protocol server that is not HTTP received (e.g. "button UP"). */
    public void receive(String entry) {
        received.add(entry);
    }

    public void clearReceived() {
        received.clear();
        media.clear();
        playState = "none";
    }

    /** The media the TV fetched, oldest first. */
    public List<Media> media() {
        synchronized (media) {
            return new ArrayList<>(media);
        }
    }

    /** Fetches media cast to the TV (a loopback url), keeps it, and starts playing it. */
    public Media fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            Media fetched = new Media(url, connection.getContentType(), in.readAllBytes());
            media.add(fetched);
            // Any content type is kept and counted as playing as soon as its bytes arrive, and
            // nothing is decoded, while a real set refuses media in a format it cannot play.
            playState = "play";
            return fetched;
        }
    }

    /** Serves port over TLS with ssl (the set's own certificate); call before handle() on that port. */
    public synchronized void tls(int port, SSLContext ssl) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(address, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.start();
        servers.put(port, server);
    }

    /** Serves path (and what lies below it) on the TV's address and port, keeping each request. */
    public synchronized void handle(int port, String path, Handler handler) throws IOException {
        HttpServer server = servers.get(port);
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(address, port), 0);
            server.start();
            servers.put(port, server);
        }
        server.createContext(path, exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (text.isEmpty() ? "" : " " + text));
                handler.handle(exchange, text);
            } finally {
                exchange.close();
            }
        });
    }

    public static void reply(HttpExchange exchange, int code, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void describe(HttpExchange exchange, String body) throws IOException {
        if (!exchange.getRequestURI().getPath().equals(descriptionPath)) {
            reply(exchange, 404, "text/plain", "");
            return;
        }
        // Every brand gets the same generic tvdevice description with no serviceList, while a real
        // set's description names its own device type and services; a Roku's, for one, is
        // urn:roku-com:device:player:1-0.
        reply(exchange, 200, "text/xml", "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>urn:schemas-upnp-org:device:tvdevice:1</deviceType>"
                + "<friendlyName>" + name + "</friendlyName><manufacturer>" + manufacturer + "</manufacturer>"
                + "<modelName>" + model + "</modelName><modelNumber>" + model + "</modelNumber>"
                + "<UDN>uuid:" + uuid + "</UDN></device></root>");
    }
}
