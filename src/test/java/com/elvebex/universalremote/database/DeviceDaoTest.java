package com.elvebex.universalremote.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvebex.universalremote.model.Device;
import com.elvebex.universalremote.model.Favourite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        device.setLastDateConnect(9L);
        dao.update(device);
        assertEquals(1, dao.countDevicesWithAddress("127.0.0.5"));
        assertEquals("tok", dao.getTokenByAddress("127.0.0.5"));
        assertEquals(Long.valueOf(9L), dao.getLastDateConnect().getLastDateConnect());

        Favourite favourite = new Favourite();
        favourite.setId("youtube");
        favourite.setIpAddress("127.0.0.5");
        favourite.setFavourite(true);
        dao.insertFavourite(favourite);
        List<Favourite> read = dao.getFavouritesByIp("127.0.0.5");
        assertEquals("youtube", read.get(0).getId());
        assertTrue(dao.getFavouritesByIp("127.0.0.6").isEmpty());
        dao.deleteFavourite("youtube");
        assertEquals(0, dao.countFavouriteWithId("youtube"));
    }
}
