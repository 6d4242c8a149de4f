/*
 * Stand-in for a Roku set's External Control Protocol (a device, not rebuilt): HTTP on port 8060
 * of the TV's address. It answers device-info and the channel list, takes keypresses (text comes
 * as Lit_ keys) and launches of the channels it has, and keeps every request in the TV's received
 * list. See README.
 */
package tvstandin;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RokuEcp implements StandInTv.Protocol {
    public static final int PORT = 8060;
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
        tv.handle(PORT, "/keypress/", (exchange, body) -> StandInTv.reply(exchange,
                exchange.getRequestMethod().equals("POST") ? 200 : 405, "text/plain", ""));
        tv.handle(PORT, "/launch/", (exchange, body) -> {
            String id = exchange.getRequestURI().getPath().substring("/launch/".length());
            StandInTv.reply(exchange, exchange.getRequestMethod().equals("POST") && CHANNELS.containsKey(id) ? 200 : 404,
                    "text/plain", "");
        });
    }
}
