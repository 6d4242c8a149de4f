/*
 * A Room entity, one row of the favourite table. The app's id is the primary key, so the table
 * holds one row per id. When a second TV saves the same id, DeviceDao's REPLACE insert overwrites
 * the first TV's row, ipAddress included. getFavouritesByIp returns only rows whose isFavourite
 * flag is true, while deleteFavourite removes the row outright.
 */
package com.elvebex.universalremote.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A favourite app of one TV (ipAddress), one row of the favourite table, keyed by the app's id.
 * iconLink or iconLocal carries its icon, in the form the brand's adapter gives it.
 */
@Entity(tableName = "favourite")
public class Favourite {
    @PrimaryKey
    @NonNull
    private String id = "";
    private String name;
    private String iconLink;
    private String iconLocal;
    /**
     * The TV the favourite belongs to; getFavouritesByIp filters on this column.
     */
    private String ipAddress;
    private String type;
    private String namespace;
    private String message;
    private String typeTVConnect;
    private String recentDate;
    /**
     * Stored as an integer 0 or 1, which is why DeviceDao compares it with 1.
     */
    private boolean isFavourite;

    @NonNull
    public String getId() { return id; }
    public void setId(@NonNull String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconLink() { return iconLink; }
    public void setIconLink(String iconLink) { this.iconLink = iconLink; }
    public String getIconLocal() { return iconLocal; }
    public void setIconLocal(String iconLocal) { this.iconLocal = iconLocal; }
    public String getIpAddress() { return ipAddress; }
    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getNamespace() { return namespace; }
    public void setNamespace(String namespace) { this.namespace = namespace; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getTypeTVConnect() { return typeTVConnect; }
    public void setTypeTVConnect(String typeTVConnect) { this.typeTVConnect = typeTVConnect; }
    public String getRecentDate() { return recentDate; }
    public void setRecentDate(String recentDate) { this.recentDate = recentDate; }
    public boolean isFavourite() { return isFavourite; }
    public void setFavourite(boolean favourite) { this.isFavourite = favourite; }

    /** The same flag for Kotlin callers that write it as {@code favourite}. */
    @Ignore
    public boolean getFavourite() { return isFavourite; }
}
