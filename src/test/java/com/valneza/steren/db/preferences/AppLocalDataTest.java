package com.valneza.steren.db.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.valneza.steren.db.preferences.base.MMKVCreator;
import com.valneza.steren.db.preferences.imp.ISpValueCreator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLocalDataTest {

    private final AppLocalData data = AppLocalData.getInstance();

    @Before
    public void setUp() {
        data.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void valuesSurviveANewStoreInstance() {
        data.setAddress("AA:BB:CC:DD:EE:FF");
        data.setBattery(35);
        data.setSyncTime(1700000000L);
        data.setAgreed(true);
        data.setAccessToken("{\"token\":\"t1\"}");

        ISpValueCreator store = new MMKVCreator();
        assertEquals("AA:BB:CC:DD:EE:FF", store.getValue("address", ""));
        assertEquals(35, store.getValue("battery", 0));
        assertEquals(1700000000L, store.getValue("sync_time", 0L));
        assertTrue(store.getValue("agreed", false));

        data.init(RuntimeEnvironment.getApplication());
        assertEquals("AA:BB:CC:DD:EE:FF", data.getAddress());
        assertEquals(1700000000L, data.getSyncTime());
        assertEquals("{\"token\":\"t1\"}", data.getAccessToken());
    }

    @Test
    public void defaultsAndResetOfTheBoundWatch() {
        assertTrue(data.isInit());
        assertTrue(data.isFirstInstallApp());
        assertFalse(data.isAgreed());
        assertEquals(-1, data.getUserId());
        assertEquals("", data.getServerUrl());

        data.setAddress("AA:BB:CC:DD:EE:FF");
        data.setDeviceName("W1");
        data.setSyncTime(1700000000L);
        data.setAccessToken("{\"token\":\"t1\"}");
        data.setUserId(7);
        data.reset();
        assertEquals("", data.getAddress());
        assertEquals("", data.getDeviceName());
        assertEquals(0L, data.getSyncTime());
        // The login is kept.
        assertEquals("{\"token\":\"t1\"}", data.getAccessToken());
        assertEquals(7, data.getUserId());
    }
}
