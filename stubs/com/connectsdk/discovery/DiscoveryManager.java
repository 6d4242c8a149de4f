// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.roku.RokuService;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds TVs: each registered service kind is searched for by its provider, and the services found
 * at one address make one ConnectableDevice (with service integration on). The device list is
 * kept and changed on the main thread, where listeners hear of it.
 */
public class DiscoveryManager implements DiscoveryProvider.DiscoveryProviderListener {
    /** System property: the address discovery queries go to (tests and runs here: 127.0.0.1). */
    public static final String ADDRESS_PROPERTY = "connectsdk.discovery.address";

    public enum PairingLevel {
        OFF,
        ON
    }

    private static DiscoveryManager instance;

    private final Context context;
    private final Map<Class<? extends DiscoveryProvider>, DiscoveryProvider> providers = new LinkedHashMap<>();
    private final Map<String, Class<? extends DeviceService>> serviceClasses = new LinkedHashMap<>();
    /**
     * This stub never removes an entry; ConnectSDK drops a device when its providers report it
     * gone and tells listeners through onDeviceRemoved.
     */
    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private boolean serviceIntegration;
    private boolean started;

    private DiscoveryManager(Context context) {
        this.context = context;
    }

    /** Makes the process's manager; a manager made before is stopped. */
    public static synchronized void init(Context context) {
        if (instance != null) instance.stop();
        instance = new DiscoveryManager(context.getApplicationContext());
    }

    public static synchronized DiscoveryManager getInstance() {
        // ConnectSDK throws an Error here, not an exception, so a catch of Exception behaves
        // differently in this stub.
        if (instance == null) throw new IllegalStateException("DiscoveryManager.init(Context) was not called");
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** The device kind every app finds: the generic device of ECP (the base class), by SSDP. */
    public void registerDefaultDeviceTypes() {
        // ConnectSDK registers several TV platforms here, Roku among them; this stub registers
        // only Roku over SSDP.
        registerDeviceService(DeviceService.class, SSDPDiscoveryProvider.class);
    }

    /** Whether services that pair with the TV (webOS) ask it to confirm this app. */
    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    /** On: the services found at one address make one device; off: each makes its own. */
    public void setServiceIntegration(boolean serviceIntegration) {
        this.serviceIntegration = serviceIntegration;
    }

    public synchronized void registerDeviceService(Class<? extends DeviceService> serviceClass,
                                                   Class<? extends DiscoveryProvider> providerClass) {
        Class<? extends DeviceService> made = serviceClass == DeviceService.class ? RokuService.class : serviceClass;
        try {
            String filter = (String) made.getField("FILTER").get(null);
            DiscoveryProvider provider = providers.get(providerClass);
            if (provider == null) {
                provider = providerClass.getConstructor().newInstance();
                provider.setListener(this);
                providers.put(providerClass, provider);
            }
            provider.addFilter(filter);
            serviceClasses.put(filter, made);
            if (started) provider.start();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot register " + serviceClass, e);
        }
    }

    public synchronized void start() {
        started = true;
        for (DiscoveryProvider provider : providers.values()) provider.start();
    }

    public synchronized void stop() {
        started = false;
        for (DiscoveryProvider provider : providers.values()) provider.stop();
    }

    /** The devices found so far, by address (call on the main thread). */
    public Map<String, ConnectableDevice> getAllDevices() {
        return new LinkedHashMap<>(devices);
    }

    /** Adds a listener; it hears of the devices already found at once. */
    public void addListener(DiscoveryManagerListener listener) {
        listeners.add(listener);
        for (ConnectableDevice device : getAllDevices().values()) listener.onDeviceAdded(this, device);
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onServiceAdded(DiscoveryProvider provider, ServiceDescription description) {
        Class<? extends DeviceService> serviceClass;
        synchronized (this) {
            serviceClass = serviceClasses.get(description.getServiceFilter());
        }
        if (serviceClass != null) Util.runOnUI(() -> addService(serviceClass, description));
    }

    @Override
    public void onDiscoveryFailed(DiscoveryProvider provider, IOException error) {
        ServiceCommandError failure = new ServiceCommandError(provider.getClass().getSimpleName() + " failed", error);
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener l : listeners) l.onDiscoveryFailed(this, failure);
        });
    }

    private void addService(Class<? extends DeviceService> serviceClass, ServiceDescription description) {
        String key = serviceIntegration ? description.getIpAddress()
                : description.getIpAddress() + " " + description.getServiceFilter();
        ConnectableDevice device = devices.get(key);
        boolean isNew = device == null;
        if (isNew) {
            device = new ConnectableDevice(description.getIpAddress(), description.getFriendlyName(),
                    description.getModelName(), description.getModelNumber());
            devices.put(key, device);
        }
        if (device.getFriendlyName() == null) device.setFriendlyName(description.getFriendlyName());
        if (device.getModelName() == null) device.setModelName(description.getModelName());
        if (device.getModelNumber() == null) device.setModelNumber(description.getModelNumber());
        if (device.getManufacturer() == null) device.setManufacturer(description.getManufacturer());
        DeviceService known = null;
        for (DeviceService service : device.getServices()) {
            if (service.getClass() == serviceClass) known = service;
        }
        if (known != null) {
            known.setServiceDescription(description);
        } else {
            try {
                device.addService(serviceClass.getConstructor(ServiceDescription.class, ServiceConfig.class)
                        .newInstance(description, new ServiceConfig(description)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        for (DiscoveryManagerListener l : listeners) {
            if (isNew) l.onDeviceAdded(this, device);
            else l.onDeviceUpdated(this, device);
        }
    }
}
