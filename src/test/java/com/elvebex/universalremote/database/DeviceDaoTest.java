/*
 * Robolectric tests of DeviceDao and of AppDatabase's upgrade path. The first test works through
 * the shared database instance, writing, updating, counting and deleting devices and favourites.
 * The second clears AppDatabase's cached INSTANCE by reflection, writes a version-1 SQLite file by
 * hand, then opens it through AppDatabase so the migration runs on that file.
 */
package com.elvebex.universalremote.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.elvebex.universalremote.model.Device;
import com.elvebex.universalremote.model.Favourite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceDaoTest {
    @Test
    public void savesAndReadsDevicesAndFavouritesInTheAppDatabase() {
        DeviceDao dao = AppDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).deviceDao();
        Device device = new Device();
        device.setAddress("127.0.0.5");
        device.setToken("tok");
        device.setLastDateConnect(5L);
        dao.insert(device);
        // The update changes the stored row in place; a count of 1 shows it added no second row.
        device.setLastDateConnect(9L);
        dao.update(device);
        assertEquals(1, dao.countDevicesWithAddress("127.0.0.5"));
        assertEquals("tok", dao.getTokenByAddress("127.0.0.5"));
        // getLastDateConnect returns a Device, whose date of 9 shows the update took effect.
        assertEquals(Long.valueOf(9L), dao.getLastDateConnect().getLastDateConnect());

        Favourite favourite = new Favourite();
        favourite.setId("youtube");
        favourite.setIpAddress("127.0.0.5");
        favourite.setFavourite(true);
        dao.insertFavourite(favourite);
        List<Favourite> read = dao.getFavouritesByIp("127.0.0.5");
        assertEquals("youtube", read.get(0).getId());
        // An address with no favourites gives an empty list, not null.
        assertTrue(dao.getFavouritesByIp("127.0.0.6").isEmpty());
        dao.deleteFavourite("youtube");
        assertEquals(0, dao.countFavouriteWithId("youtube"));
    }

    /** An install of schema version 1 (its TVs in devices_old) opens at version 2 with its TVs kept. */
    @Test
    public void aVersionOneDatabaseIsMigratedKeepingItsTvs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // Clearing the cached instance makes the next getDatabase open the file on disk rather
        // than return an already open database.
        instance.set(null, null);
        // The same file name AppDatabase opens, as the later read shows; mode 0 is private to the
        // app.
        SQLiteDatabase v1 = app.openOrCreateDatabase("SamsungDevice", 0, null);
        v1.execSQL("CREATE TABLE devices_old (address TEXT, model TEXT, test TEXT, name TEXT, firstDateConnect TEXT, "
                + "lastDateConnect TEXT, typeConnect TEXT, typeDevice TEXT, key TEXT, token TEXT, logo TEXT, keyCartToken TEXT)");
        // Only address, name and token are set; the other columns stay null, so the migration must
        // accept rows with gaps.
        v1.execSQL("INSERT INTO devices_old (address, name, token) VALUES (?, ?, ?)", new Object[] {"127.0.0.9", "Den TV", "tok"});
        // setVersion writes SQLite's user_version, which Room compares with the schema version to
        // decide whether to migrate.
        v1.setVersion(1);
        v1.close();
        try {
            DeviceDao dao = AppDatabase.getDatabase(app).deviceDao();
            assertEquals("Den TV", dao.getDeviceByAddress("127.0.0.9").getName());
            // A count of 0 rather than an error shows that the migration created the favourites
            // table.
            assertEquals(0, dao.countFavouriteWithId("youtube"));
        } finally {
            // Closed and uncached in finally, so later tests open a fresh database even when an
            // assertion here fails.
            AppDatabase.getDatabase(app).close();
            instance.set(null, null);
        }
    }
}
