// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.discovery;

import com.connectsdk.service.config.ServiceDescription;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One discovery protocol over UDP: it sends a query for each filter now and every
 * RESCAN_MS, and hands each answer that matches a filter to its listener (on its own thread).
 * Queries go to the address the system property DiscoveryManager.ADDRESS_PROPERTY names, or else
 * to the protocol's multicast group.
 */
public abstract class DiscoveryProvider {
    public static final int RESCAN_MS = 10000;

    /**
     * Only additions and failures are reported, so this stub never says when a TV leaves;
     * ConnectSDK's DiscoveryProviderListener also has onServiceRemoved, and reports failure as
     * onServiceDiscoveryFailed with a ServiceCommandError.
     */
    public interface DiscoveryProviderListener {
        void onServiceAdded(DiscoveryProvider provider, ServiceDescription description);

        void onDiscoveryFailed(DiscoveryProvider provider, IOException error);
    }

    protected final List<String> filters = new CopyOnWriteArrayList<>();
    protected DiscoveryProviderListener listener;
    private DatagramSocket socket;

    public void addFilter(String filter) {
        if (!filters.contains(filter)) filters.add(filter);
    }

    /**
     * Holds one listener, and a second call replaces the first; ConnectSDK's providers keep
     * several through addListener and removeListener.
     */
    public void setListener(DiscoveryProviderListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isRunning() {
        return socket != null;
    }

    public synchronized void start() {
        if (socket != null) return;
        DatagramSocket s;
        try {
            s = new DatagramSocket();
            s.setSoTimeout(500);
        } catch (IOException e) {
            if (listener != null) listener.onDiscoveryFailed(this, e);
            return;
        }
        socket = s;
        Thread thread = new Thread(() -> run(s), getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        if (socket != null) socket.close();
        socket = null;
    }

    private void run(DatagramSocket s) {
        long nextScan = 0;
        byte[] buffer = new byte[9000];
        while (!s.isClosed()) {
            try {
                if (System.currentTimeMillis() >= nextScan) {
                    nextScan = System.currentTimeMillis() + RESCAN_MS;
                    InetAddress target = InetAddress.getByName(System.getProperty(DiscoveryManager.ADDRESS_PROPERTY, group()));
                    for (String filter : filters) {
                        byte[] query = query(filter);
                        s.send(new DatagramPacket(query, query.length, target, port()));
                    }
                }
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                s.receive(packet);
                answer(packet);
            } catch (SocketTimeoutException e) {
                // no answer yet: time to check for the next scan
            } catch (IOException | RuntimeException e) {
                if (s.isClosed()) return;
                if (listener != null && e instanceof IOException) listener.onDiscoveryFailed(this, (IOException) e);
            }
        }
    }

    /** The protocol's multicast group, where queries go when no address is set. */
    protected abstract String group();

    protected abstract int port();

    /** The query that asks for services of this filter's kind. */
    protected abstract byte[] query(String filter);

    /** Reads one answer and reports the services in it that match a filter. */
    protected abstract void answer(DatagramPacket packet);

    protected void found(ServiceDescription description) {
        if (listener != null) listener.onServiceAdded(this, description);
    }
}
