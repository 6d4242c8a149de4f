// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.discovery.provider;

import com.connectsdk.discovery.DiscoveryProvider;
import com.connectsdk.service.config.ServiceDescription;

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
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

import java.io.IOException;
import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DNS-SD over mDNS (dnsjava is the message codec): a PTR query for each service type (the
 * filter, e.g. "_androidtvremote2._tcp.local."); each answer's instance is read with its SRV
 * (port, host), TXT (fn: name, md: model, manufacturer) and A (address) records.
 */
public class ZeroconfDiscoveryProvider extends DiscoveryProvider {
    @Override
    protected String group() {
        return "224.0.0.251";
    }

    @Override
    protected int port() {
        return 5353;
    }

    @Override
    protected byte[] query(String filter) {
        try {
            return Message.newQuery(Record.newRecord(Name.fromString(filter), Type.PTR, DClass.IN)).toWire();
        } catch (TextParseException e) {
            throw new IllegalArgumentException(filter, e);
        }
    }

    @Override
    protected void answer(DatagramPacket packet) {
        Message message;
        try {
            message = new Message(Arrays.copyOf(packet.getData(), packet.getLength()));
        } catch (IOException e) {
            return;
        }
        if (!message.getHeader().getFlag(Flags.QR)) return;
        List<Record> records = new ArrayList<>(message.getSection(Section.ANSWER));
        records.addAll(message.getSection(Section.ADDITIONAL));
        for (Record record : records) {
            // Records are read without their TTL, so a goodbye answer (TTL 0) is reported as found
            // like any other; ConnectSDK's Zeroconf provider reports a service that leaves through
            // onServiceRemoved.
            if (!(record instanceof PTRRecord)) continue;
            String type = record.getName().toString();
            if (!filters.contains(type)) continue;
            Name instance = ((PTRRecord) record).getTarget();
            SRVRecord srv = find(records, instance, SRVRecord.class);
            if (srv == null) continue;
            ARecord address = find(records, srv.getTarget(), ARecord.class);
            if (address == null) continue;
            Map<String, String> txt = new HashMap<>();
            TXTRecord txtRecord = find(records, instance, TXTRecord.class);
            if (txtRecord != null) {
                for (String entry : txtRecord.getStrings()) {
                    int equals = entry.indexOf('=');
                    if (equals > 0) txt.put(entry.substring(0, equals), entry.substring(equals + 1));
                }
            }
            byte[] label = instance.getLabel(0);
            ServiceDescription description = new ServiceDescription(type, instance.toString(),
                    address.getAddress().getHostAddress());
            description.setPort(srv.getPort());
            description.setFriendlyName(txt.containsKey("fn") ? txt.get("fn")
                    : new String(label, 1, label[0] & 0xff, StandardCharsets.UTF_8));
            description.setModelName(txt.get("md"));
            description.setManufacturer(txt.get("manufacturer"));
            found(description);
        }
    }

    private static <T extends Record> T find(List<Record> records, Name name, Class<T> type) {
        for (Record record : records) {
            if (type.isInstance(record) && record.getName().equals(name)) return type.cast(record);
        }
        return null;
    }
}
