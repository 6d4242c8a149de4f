/*
 * WebSocket client that waits for a reply carrying a token and saves the connected device in the
 * app database. The full constructor stores the device details, dialog and listener that onMessage
 * uses later; the short one leaves them null. On a non-empty token the row keyed by ipAddress is
 * inserted or refreshed, the shared Singleton connected flag is set, the dialog is dismissed and
 * the listener gets 0. Parse failures and empty tokens clear the flag.
 */
package com.elvebex.universalremote.notifiSocket;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.connectsdk.device.ConnectableDevice;
import com.elvebex.universalremote.database.AppDatabase;
import com.elvebex.universalremote.database.DeviceDao;
import com.elvebex.universalremote.model.Device;
import com.elvebex.universalremote.util.OnBlackListener;
import com.elvebex.universalremote.util.Singleton;

import java.net.URI;
import java.util.Objects;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public final class RelationshipWebSocket extends WebSocketClient {
    private OnBlackListener onBlackListener;
    private Dialog showCustomDialog;
    private String model;
    private String friendlyName;
    private String Name;
    private String ipAddress;
    private Context context;

    public RelationshipWebSocket(URI serverUri) {
        super(serverUri);

        // Initialize context from Singleton if available
        this.context = Singleton.Companion.getInstance().getContextApp() != null
                ? Singleton.Companion.getInstance().getContextApp().get()
                : null;

        Log.d("####", "ConnectURI: " + serverUri);
    }

    public RelationshipWebSocket(URI serverUri, String model, String friendlyName, String name, String ipAddress, OnBlackListener onBlackListener, Dialog showCustomDialog) {
        super(serverUri);

        // Initialize context from Singleton if available
        this.context = Singleton.Companion.getInstance().getContextApp() != null
                ? Singleton.Companion.getInstance().getContextApp().get()
                : null;

        Log.d("####", "ConnectURI: " + serverUri);
        // Name becomes the saved row's device type and friendlyName its display name; ipAddress is
        // the lookup key and must be non-null for a save.
        this.Name = name;
        this.model = model;
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.onBlackListener = onBlackListener;
        this.showCustomDialog = showCustomDialog;
    }

    /**
     * Counts stored rows with ipAddress. A null address makes count null, so requireNonNull throws
     * a NullPointerException that this catch does not handle. An IllegalStateException from the
     * query deletes the SamsungDevice database and returns 0, which sends the caller down the
     * insert path.
     */
    private int getCountDevice(ConnectableDevice device, DeviceDao dao) {
        Integer count;
        try {
            String address = this.ipAddress;
            count = address != null ? dao.countDevicesWithAddress(address) : null;
            Objects.requireNonNull(count);
            return count;
        } catch (IllegalStateException e) {
            Context context = this.context;
            if (context != null) {
                context.deleteDatabase("SamsungDevice");
            }
            return 0;
        }
    }

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Close and error only log; the Singleton connected flag keeps its last value.
     */
    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d("#####", "Connection closed. Code: " + code + ", Reason: " + reason + ", Remote: " + remote);
    }

    @Override
    public void onError(Exception ex) {
        Log.e("#####", "Error occurred: " + ex.getMessage());
    }

    /**
     * Expects a JSON object whose data member holds a string token: {"data":{"token":"abc"}}
     * proceeds, while a token of "" clears the flag. Malformed JSON reaches the first catch and
     * clears the flag. A non-object root, a missing data or token member, or a null ipAddress
     * throws other exceptions that the last catch only logs, leaving the flag unchanged.
     */
    @Override
    public void onMessage(String message) {
        Log.d("####", "onMessage: message received");
        try {
            JsonParser parser = new JsonParser();
            JsonObject root = (JsonObject) parser.parse(message);
            JsonObject data = (JsonObject) root.get("data");
            String token = data.get("token").getAsString();
            Objects.requireNonNull(token);
            boolean hasToken = false;
            if (token.length() > 0) {
                hasToken = true;
            }

            if (hasToken) {
                // Without a context the database cannot be opened, so the reply counts as a failed
                // connection.
                if (this.context != null) {
                    AppDatabase database = AppDatabase.Companion.getDatabase(this.context);
                    DeviceDao dao = database.deviceDao();
                    int count = this.getCountDevice(null, dao);
                    // The flag is set before the row is written, so it stays true even if the
                    // insert or update below throws.
                    Singleton.Companion.getInstance().setConnected(true);
                    if (count == 0) {
                        Device newDevice = new Device();
                        String ipAddress = this.ipAddress;
                        Objects.requireNonNull(ipAddress);
                        newDevice.setAddress(ipAddress);
                        newDevice.setModel(this.model);
                        newDevice.setToken(token);
                        newDevice.setFirstDateConnect(this.getCurrentTime());
                        newDevice.setLastDateConnect(this.getCurrentTime());
                        newDevice.setName(this.friendlyName);
                        newDevice.setTypeDevice(this.Name);
                        newDevice.setTypeConnect("handwork");
                        dao.insert(newDevice);
                        Log.d("#####", "Device saved successfully");
                        // When the Singleton holds a device, it is passed to checkTokenSamsung
                        // with the dao and a fresh count taken after this insert.
                        if (Singleton.Companion.getInstance().getDeviceSamSungFist() != null) {
                            Singleton.Companion.getInstance().checkTokenSamsung(
                                    Singleton.Companion.getInstance().getDeviceSamSungFist(),
                                    dao,
                                    getCountDevice(Singleton.Companion.getInstance().getDeviceSamSungFist(), dao),
                                    null, null, false);
                        }
                        Dialog dialog = this.showCustomDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        OnBlackListener listener = this.onBlackListener;
                        if (listener != null) {
                            listener.onBlack(0);
                        }
                    } else {
                        String ipAddress2 = this.ipAddress;
                        // count was non-zero, so a row is expected here; if the lookup returns
                        // null, requireNonNull throws, the last catch only logs, and the dialog
                        // stays open.
                        Device existingDevice = ipAddress2 != null ? dao.getDeviceByAddress(ipAddress2) : null;
                        Objects.requireNonNull(existingDevice);
                        // Only the last-connect time and connect type change; the stored token,
                        // model and name keep their first values.
                        existingDevice.setLastDateConnect(this.getCurrentTime());
                        existingDevice.setTypeConnect("handwork");
                        dao.update(existingDevice);
                        Log.d("#####", "Device updated successfully");
                        Dialog dialog = this.showCustomDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        OnBlackListener listener = this.onBlackListener;
                        if (listener != null) {
                            listener.onBlack(0);
                        }
                    }
                } else {
                    Singleton.Companion.getInstance().setConnected(false);
                }
            } else {
                Singleton.Companion.getInstance().setConnected(false);
            }
        } catch (JsonSyntaxException | IllegalStateException e) {
            Singleton.Companion.getInstance().setConnected(false);
            Log.e("#####", "Error: " + e.getMessage());
            return;
        } catch (Exception e) {
            Log.e("#####", "Unknown error: " + e.getMessage());
        }
    }


    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.d("#####", "Connection opened");
    }

    /**
     * onMessage reads this field on each message, so a replacement must be set before replies
     * arrive.
     */
    public final void setContext(Context context) {
        this.context = context;
    }
}
