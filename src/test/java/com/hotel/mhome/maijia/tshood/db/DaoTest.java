package com.hotel.mhome.maijia.tshood.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored user, as LoginActivity saves it and NewMainActivity switches its store. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Test
    public void savedUserIsReadBackUpdatedAndDropped() throws Exception {
        Dao dao = new Dao();
        dao.deleteTable();
        Person person = new Person();
        person.setToken("t-1");
        person.setStoreCode("S1");
        person.setStoreName("一店");
        person.setDayr(1);
        dao.save(person);

        Person stored = new Dao().getPerson();
        assertEquals("t-1", stored.getToken());
        assertEquals(1, stored.getDayr());

        stored.setStoreCode("S2");
        stored.setStoreName("二店");
        stored.setToken("not saved");
        dao.update(stored, "storeName", "storeCode");
        Person switched = new Dao().getPerson();
        assertEquals("S2", switched.getStoreCode());
        assertEquals("二店", switched.getStoreName());
        assertEquals("t-1", switched.getToken());

        dao.deleteTable();
        assertNull(new Dao().getPerson());
    }
}
