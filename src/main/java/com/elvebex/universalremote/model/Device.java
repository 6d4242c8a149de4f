/*
 * A Room entity: every private field with a getter and setter pair is a column of the devices
 * table. address is the primary key, so saving a second Device with the same address through
 * DeviceDao's REPLACE insert overwrites the first. The remaining fields may be null. The connect
 * times are boxed Long values so that an unknown time can be stored as NULL.
 */
package com.elvebex.universalremote.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A paired TV, one row of the devices table, keyed by its address. The connect times are epoch
 * milliseconds.
 */
@Entity(tableName = "devices")
public class Device {
    @PrimaryKey
    @NonNull
    private String address = "";
    private String model;
    private String test;
    private String name;
    private Long firstDateConnect;
    /**
     * getLastDateConnect sorts on this column in DESC order; SQLite ranks NULL lowest, so a device
     * with no time comes after every dated one.
     */
    private Long lastDateConnect;
    private String typeConnect;
    private String typeDevice;
    private String key;
    /**
     * Read on its own, without the rest of the row, by getTokenByAddress.
     */
    private String token;
    private String logo;
    private String keyCartToken;

    @NonNull
    public String getAddress() { return address; }
    public void setAddress(@NonNull String address) { this.address = address; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getTest() { return test; }
    public void setTest(String test) { this.test = test; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Long getFirstDateConnect() { return firstDateConnect; }
    public void setFirstDateConnect(Long firstDateConnect) { this.firstDateConnect = firstDateConnect; }
    public Long getLastDateConnect() { return lastDateConnect; }
    public void setLastDateConnect(Long lastDateConnect) { this.lastDateConnect = lastDateConnect; }
    public String getTypeConnect() { return typeConnect; }
    public void setTypeConnect(String typeConnect) { this.typeConnect = typeConnect; }
    public String getTypeDevice() { return typeDevice; }
    public void setTypeDevice(String typeDevice) { this.typeDevice = typeDevice; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getKeyCartToken() { return keyCartToken; }
    public void setKeyCartToken(String keyCartToken) { this.keyCartToken = keyCartToken; }
}
