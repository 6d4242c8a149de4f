// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One TV, with the services discovery found at its address (one of each kind). It is ready when
 * every service that opens a connection has opened it; listeners hear of it on the main thread.
 */
public class ConnectableDevice implements DeviceService.DeviceServiceListener {
    private String ipAddress;
    private String friendlyName;
    private String modelName;
    private String modelNumber;
    private String manufacturer;
    private Integer logo;
    /** True from connect() until the device is ready or has failed. */
    public volatile boolean isConnecting;
    private volatile boolean connected;
    private final Map<Class<?>, DeviceService> services = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();

    public ConnectableDevice(String ipAddress, String friendlyName, String modelName, String modelNumber) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.modelNumber = modelNumber;
    }

    public String getIpAddress() { return ipAddress; }
    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
    public String getFriendlyName() { return friendlyName; }
    public void setFriendlyName(String friendlyName) { this.friendlyName = friendlyName; }
    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public String getModelNumber() { return modelNumber; }
    public void setModelNumber(String modelNumber) { this.modelNumber = modelNumber; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    /** The drawable the device list shows for this TV's brand, once it has chosen one. */
    public Integer getLogo() { return logo; }
    public void setLogo(Integer logo) { this.logo = logo; }

    public Collection<DeviceService> getServices() {
        synchronized (services) {
            return new ArrayList<>(services.values());
        }
    }

    /** Adds a service, replacing one of the same kind; listeners hear of its capabilities. */
    public void addService(DeviceService service) {
        services.put(service.getClass(), service);
        service.setListener(this);
        List<String> added = new ArrayList<>();
        // ConnectSDK reports capability strings such as KeyControl.Up; this stub reports the
        // simple names of the interfaces the service class itself declares, without those of its
        // superclasses.
        for (Class<?> type : service.getClass().getInterfaces()) added.add(type.getSimpleName());
        if (!added.isEmpty()) {
            for (ConnectableDeviceListener l : listeners) {
                Util.runOnUI(() -> l.onCapabilityUpdated(this, added, new ArrayList<>()));
            }
        }
    }

    /** The first service that has the capability (e.g. KeyControl.class), or null. */
    public <T> T getCapability(Class<T> capability) {
        // ConnectSDK compares each service's priority level for the capability and returns the
        // highest; this stub returns the first matching service in the order services were added.
        for (DeviceService service : getServices()) {
            if (capability.isInstance(service)) return capability.cast(service);
        }
        return null;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        for (DeviceService service : getServices()) service.setPairingType(pairingType);
    }

    public void connect() {
        isConnecting = true;
        List<DeviceService> pending = new ArrayList<>();
        for (DeviceService service : getServices()) {
            if (service.isConnectable() && !service.isConnected()) pending.add(service);
        }
        if (pending.isEmpty()) {
            ready();
        } else {
            for (DeviceService service : pending) service.connect();
        }
    }

    public void disconnect() {
        isConnecting = false;
        for (DeviceService service : getServices()) {
            // a connectable service may still be pairing: it stops waiting for the TV
            if (service.isConnected() || service.isConnectable()) service.disconnect();
        }
        if (connected) dropped();
    }

    public boolean isConnected() {
        return connected;
    }

    public void sendPairingKey(String pairingKey) {
        for (DeviceService service : getServices()) service.sendPairingKey(pairingKey);
    }

    @Override
    public void onConnectionSuccess(DeviceService service) {
        for (DeviceService other : getServices()) {
            if (other.isConnectable() && !other.isConnected()) return;
        }
        ready();
    }

    @Override
    public void onConnectionFailure(DeviceService service, ServiceCommandError error) {
        isConnecting = false;
        for (ConnectableDeviceListener l : listeners) Util.runOnUI(() -> l.onConnectionFailed(this, error));
    }

    @Override
    public void onDisconnect(DeviceService service, ServiceCommandError error) {
        if (connected) dropped();
    }

    @Override
    public void onPairingRequired(DeviceService service, DeviceService.PairingType pairingType, Object pairingData) {
        for (ConnectableDeviceListener l : listeners) Util.runOnUI(() -> l.onPairingRequired(this, service, pairingType));
    }

    private void ready() {
        isConnecting = false;
        connected = true;
        for (ConnectableDeviceListener l : listeners) Util.runOnUI(() -> l.onDeviceReady(this));
    }

    private void dropped() {
        connected = false;
        for (ConnectableDeviceListener l : listeners) Util.runOnUI(() -> l.onDeviceDisconnected(this));
    }
}
