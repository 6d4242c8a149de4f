// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/**
 * One protocol of one TV. This base class has no protocol of its own: a service without a
 * connection (isConnectable() false) is only a mark of what discovery found. MainActivity registers
 * the base class itself with SSDP; DiscoveryManager makes a roku.RokuService for it, the device
 * answering the generic ECP search.
 */
public class DeviceService {
    /** How a TV asks the user to confirm a new client. */
    public enum PairingType {
        NONE,
        FIRST_SCREEN,
        PIN_CODE,
        MIXED
    }

    /** What a service reports to the device that holds it (on any thread). */
    public interface DeviceServiceListener {
        void onConnectionSuccess(DeviceService service);

        void onConnectionFailure(DeviceService service, ServiceCommandError error);

        void onDisconnect(DeviceService service, ServiceCommandError error);

        void onPairingRequired(DeviceService service, PairingType pairingType, Object pairingData);
    }

    protected ServiceDescription serviceDescription;
    protected ServiceConfig serviceConfig;
    protected transient DeviceServiceListener listener;
    protected PairingType pairingType = PairingType.NONE;
    protected volatile boolean connected;

    public DeviceService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        this.serviceDescription = serviceDescription;
        this.serviceConfig = serviceConfig;
    }

    public ServiceDescription getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(ServiceDescription serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public ServiceConfig getServiceConfig() {
        return serviceConfig;
    }

    public void setServiceConfig(ServiceConfig serviceConfig) {
        this.serviceConfig = serviceConfig;
    }

    public void setListener(DeviceServiceListener listener) {
        this.listener = listener;
    }

    public void setPairingType(PairingType pairingType) {
        this.pairingType = pairingType == null ? PairingType.NONE : pairingType;
    }

    public PairingType getPairingType() {
        return pairingType;
    }

    /** Whether this service opens a connection of its own before it can be used. */
    public boolean isConnectable() {
        return false;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Here the base connect() marks the service connected and reports success at once, and
     * disconnect() reports onDisconnect with a null error; in ConnectSDK both are empty in the
     * base class and isConnected() always returns true.
     */
    public void connect() {
        connected = true;
        if (listener != null) listener.onConnectionSuccess(this);
    }

    public void disconnect() {
        connected = false;
        if (listener != null) listener.onDisconnect(this, null);
    }

    /** The code the TV showed, for services that pair by PIN; others have nothing to pair. */
    public void sendPairingKey(String pairingKey) {
    }
}
