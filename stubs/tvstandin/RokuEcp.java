/*
 * Stand-in for a Roku set's External Control Protocol (a device, not rebuilt): HTTP on port 8060
 * of the TV's address. It answers device-info and the channel list, takes keypresses (text comes
 * as Lit_ keys) and launches of the channels it has, and keeps every request in the TV's received
 * list. Its media player channel (15985) takes input t (p, v, a) and u: the set fetches u; the
 * Play key toggles play and pause. See README.
 */
package tvstandin;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RokuEcp implements StandInTv.Protocol {
    public static final int PORT = 8060;
    public static final String MEDIA_PLAYER = "15985";
    /** The channels installed on the set: id to name. */
    public static final Map<String, String> CHANNELS = new LinkedHashMap<>();

    static {
        CHANNELS.put("837", "YouTube");
        CHANNELS.put("12", "Netflix");
        CHANNELS.put("551012", "Apple TV");
        CHANNELS.put("13", "Prime Video");
        CHANNELS.put("2285", "Hulu");
    }

    @Override
    public void start(StandInTv tv) throws IOException {
        // The power-mode here is always PowerOn, while a real Roku reports other values when it is
        // in standby or its display is off.
        tv.handle(PORT, "/query/device-info", (exchange, body) -> StandInTv.reply(exchange, 200, "text/xml",
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<device-info><udn>" + tv.uuid + "</udn>"
                        + "<vendor-name>" + tv.manufacturer + "</vendor-name><model-name>" + tv.model + "</model-name>"
                        + "<friendly-device-name>" + tv.name + "</friendly-device-name>"
                        + "<power-mode>PowerOn</power-mode></device-info>"));
        tv.handle(PORT, "/query/apps", (exchange, body) -> {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<apps>");
            CHANNELS.forEach((id, name) -> xml.append("<app id=\"").append(id).append("\" type=\"appl\" version=\"1.0.0\">")
                    .append(name).append("</app>"));
            StandInTv.reply(exchange, 200, "text/xml", xml.append("</apps>").toString());
        });
        tv.handle(PORT, "/keypress/", (exchange, body) -> {
            boolean post = exchange.getRequestMethod().equals("POST");
            if (post && exchange.getRequestURI().getPath().equals("/keypress/Play") && !tv.playState.equals("none")) {
                tv.playState = tv.playState.equals("play") ? "pause" : "play";
            }
            StandInTv.reply(exchange, post ? 200 : 405, "text/plain", "");
        });
        tv.handle(PORT, "/input/" + MEDIA_PLAYER, (exchange, body) -> {
            String url = param(exchange.getRequestURI(), "u");
            int code = 400;
            if (url != null && exchange.getRequestMethod().equals("POST")) {
                try {
                    tv.fetch(url);
                    code = 200;
                } catch (IOException e) {
                    code = 404;
                }
            }
            StandInTv.reply(exchange, code, "text/plain", "");
        });
        tv.handle(PORT, "/launch/", (exchange, body) -> {
            // Only the id is read: query parameters after it, such as a contentId, are dropped,
            // while a real Roku hands them to the launched channel for deep linking.
            String id = exchange.getRequestURI().getPath().substring("/launch/".length());
            StandInTv.reply(exchange, exchange.getRequestMethod().equals("POST") && CHANNELS.containsKey(id) ? 200 : 404,
                    "text/plain", "");
        });
    }

    private static String param(URI uri, String name) {
        String query = uri.getRawQuery();
        if (query == null) return null;
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return null;
    }
}
