/*
 * A Room data access interface over two tables, whose implementation Room generates. devices is
 * keyed by address and favourite by id. Both inserts replace an existing row with the same key, so
 * they also serve as updates. Queries that return one object or String give null when no row
 * matches; COUNT queries give 0.
 */
package com.elvebex.universalremote.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elvebex.universalremote.model.Device;
import com.elvebex.universalremote.model.Favourite;

import java.util.List;

/**
 * Paired TVs (devices) and favourite apps (favourite). Callers run these on their own thread,
 * the main one included (the database allows it).
 */
@Dao
public interface DeviceDao {
    /**
     * REPLACE removes any row with the same address and writes the new one, so columns the new
     * Device leaves null become null.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Device device);

    /**
     * Matches the row by address; if no row has that address, nothing changes.
     */
    @Update
    void update(Device device);

    /**
     * address is the primary key, so this is only ever 0 or 1.
     */
    @Query("SELECT COUNT(*) FROM devices WHERE address = :address")
    int countDevicesWithAddress(String address);

    @Query("SELECT * FROM devices WHERE address = :address LIMIT 1")
    Device getDeviceByAddress(String address);

    /**
     * Null both when no device has that address and when its token column is empty of a value.
     */
    @Query("SELECT token FROM devices WHERE address = :address LIMIT 1")
    String getTokenByAddress(String address);

    /** The device connected most recently, or null when none is stored. */
    @Query("SELECT * FROM devices ORDER BY lastDateConnect DESC LIMIT 1")
    Device getLastDateConnect();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFavourite(Favourite favourite);

    @Query("SELECT COUNT(*) FROM favourite WHERE id = :id")
    int countFavouriteWithId(String id);

    /**
     * Only flips the flag; the row stays, and getFavouritesByIp skips it while the flag is false.
     */
    @Query("UPDATE favourite SET isFavourite = :isFavourite WHERE id = :id")
    void updateFavourite(boolean isFavourite, String id);

    @Query("DELETE FROM favourite WHERE id = :id")
    void deleteFavourite(String id);

    /**
     * Room stores a boolean as an integer 0 or 1, hence isFavourite = 1.
     */
    @Query("SELECT * FROM favourite WHERE ipAddress = :ip AND isFavourite = 1")
    List<Favourite> getFavouritesByIp(String ip);
}
