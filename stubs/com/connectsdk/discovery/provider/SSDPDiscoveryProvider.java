// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.discovery.provider;

import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryProvider;
import com.connectsdk.service.config.ServiceDescription;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.net.DatagramPacket;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * SSDP: an M-SEARCH for each search target (the filter), then each answer's description XML is
 * fetched from its LOCATION, which names the TV's address and port.
 */
public class SSDPDiscoveryProvider extends DiscoveryProvider {
    @Override
    protected String group() {
        return "239.255.255.250";
    }

    @Override
    protected int port() {
        return 1900;
    }

    @Override
    protected byte[] query(String filter) {
        return ("M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: "
                + filter + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
    }

    @Override
    protected void answer(DatagramPacket packet) {
        String[] lines = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\r\n");
        // Only replies to the M-SEARCH are read, so NOTIFY announcements are dropped, including
        // byebye; ConnectSDK's SSDP provider also handles these and removes a service that leaves.
        if (!lines[0].startsWith("HTTP/1.1 200")) return;
        Map<String, String> headers = new HashMap<>();
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toUpperCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        String st = headers.get("ST");
        String location = headers.get("LOCATION");
        if (st == null || location == null || !filters.contains(st)) return;
        String usn = headers.get("USN");
        Util.runInBackground(() -> describe(st, location, usn));
    }

    private void describe(String st, String location, String usn) {
        try {
            URL url = new URL(location);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            byte[] xml = Util.readAll(connection.getInputStream());
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml));
            ServiceDescription description = new ServiceDescription(st, usn == null ? text(document, "UDN")
                    : usn.split("::")[0], url.getHost());
            description.setPort(url.getPort() < 0 ? 80 : url.getPort());
            description.setFriendlyName(text(document, "friendlyName"));
            description.setManufacturer(text(document, "manufacturer"));
            description.setModelName(text(document, "modelName"));
            description.setModelNumber(text(document, "modelNumber"));
            description.setLocationXML(new String(xml, StandardCharsets.UTF_8));
            found(description);
        } catch (Exception e) {
            // no description, no service: the next scan tries again
        }
    }

    private static String text(Document document, String tag) {
        NodeList nodes = document.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }
}
