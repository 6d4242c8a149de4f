/*
 * Stand-in for what the TVs on a network answer to discovery (devices, not rebuilt): one SSDP
 * responder (UDP 1900) and one mDNS responder (UDP 5353) on the address the app's discovery
 * setting names (the system property connectsdk.discovery.address, 127.0.0.1 here). Each answers
 * a query for the running stand-in TVs it matches, naming each TV's own address. See README.
 */
package tvstandin;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.PTRRecord;
import org.xbill.DNS.Record;
import org.xbill.DNS.SRVRecord;
import org.xbill.DNS.Section;
import org.xbill.DNS.TXTRecord;
import org.xbill.DNS.Type;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class DiscoveryResponder {
    private final List<StandInTv> tvs;
    private DatagramSocket ssdp;
    private DatagramSocket mdns;

    public DiscoveryResponder(List<StandInTv> tvs) {
        this.tvs = tvs;
    }

    public synchronized void start() throws IOException {
        if (ssdp != null) return;
        String address = System.getProperty("connectsdk.discovery.address", "127.0.0.1");
        ssdp = listen(address, 1900);
        mdns = listen(address, 5353);
        serve(ssdp, this::answerSsdp);
        serve(mdns, this::answerMdns);
    }

    public synchronized void stop() {
        if (ssdp == null) return;
        ssdp.close();
        mdns.close();
        ssdp = null;
        mdns = null;
    }

    private interface Answer {
        void answer(DatagramSocket socket, DatagramPacket query) throws IOException;
    }

    private static DatagramSocket listen(String address, int port) throws IOException {
        DatagramSocket socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        // The socket binds to that one address and joins no multicast group, whereas a real set
        // hears SSDP and mDNS queries on their multicast groups.
        socket.bind(new InetSocketAddress(address, port));
        return socket;
    }

    private static void serve(DatagramSocket socket, Answer answer) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[9000];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    answer.answer(socket, packet);
                } catch (IOException | RuntimeException e) {
                    // a closed socket ends the loop; a bad query is ignored
                }
            }
        }, "stand-in discovery " + socket.getLocalPort());
        thread.setDaemon(true);
        thread.start();
    }

    /** M-SEARCH: one unicast "200 OK" per running TV whose search target matches (or ssdp:all). */
    private void answerSsdp(DatagramSocket socket, DatagramPacket query) throws IOException {
        String text = new String(query.getData(), 0, query.getLength(), StandardCharsets.UTF_8);
        if (!text.startsWith("M-SEARCH")) return;
        String st = null;
        for (String line : text.split("\r\n")) {
            if (line.toUpperCase().startsWith("ST:")) st = line.substring(3).trim();
        }
        // Replies go out at once, with no random delay within the query's MX, and no NOTIFY
        // announcements are ever sent, unlike a UPnP device.
        for (StandInTv tv : tvs) {
            if (!tv.isRunning() || tv.searchTarget == null) continue;
            if (!tv.searchTarget.equals(st) && !"ssdp:all".equals(st)) continue;
            byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n"
                    + "LOCATION: http://" + tv.address + ":" + tv.descriptionPort + tv.descriptionPath + "\r\n"
                    + "SERVER: Linux UPnP/1.0 " + tv.brand + "\r\nST: " + tv.searchTarget + "\r\n"
                    + "USN: uuid:" + tv.uuid + "::" + tv.searchTarget + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(reply, reply.length, query.getSocketAddress()));
        }
    }

    /** DNS-SD PTR query: per matching running TV, PTR, SRV, TXT (fn, md, manufacturer) and A records. */
    private void answerMdns(DatagramSocket socket, DatagramPacket query) throws IOException {
        Message question = new Message(Arrays.copyOf(query.getData(), query.getLength()));
        if (question.getHeader().getFlag(Flags.QR)) return;
        Message reply = new Message(question.getHeader().getID());
        reply.getHeader().setFlag(Flags.QR);
        reply.getHeader().setFlag(Flags.AA);
        for (Record asked : question.getSection(Section.QUESTION)) {
            // Only PTR questions get an answer; a real responder also answers SRV, TXT and A
            // questions for its records.
            if (asked.getType() != Type.PTR) continue;
            reply.addRecord(asked, Section.QUESTION);
            for (StandInTv tv : tvs) {
                if (!tv.isRunning() || tv.serviceType == null) continue;
                Name type = Name.fromString(tv.serviceType);
                if (!type.equals(asked.getName())) continue;
                Name instance = Name.concatenate(Name.fromString(tv.name.replace(".", "\\.").replace(" ", "\\032")), type);
                Name host = Name.fromString(tv.uuid + ".local.");
                reply.addRecord(new PTRRecord(type, DClass.IN, 120, instance), Section.ANSWER);
                reply.addRecord(new SRVRecord(instance, DClass.IN, 120, 0, 0, tv.servicePort, host), Section.ADDITIONAL);
                reply.addRecord(new TXTRecord(instance, DClass.IN, 120,
                        Arrays.asList("fn=" + tv.name, "md=" + tv.model, "manufacturer=" + tv.manufacturer)), Section.ADDITIONAL);
                reply.addRecord(new ARecord(host, DClass.IN, 120, InetAddress.getByName(tv.address)), Section.ADDITIONAL);
            }
        }
        if (reply.getSection(Section.ANSWER).isEmpty()) return;
        byte[] wire = reply.toWire();
        socket.send(new DatagramPacket(wire, wire.length, query.getSocketAddress()));
    }
}
