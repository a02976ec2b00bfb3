package com.valneza.steren.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Watch-recorded track points (WGS-84) moved onto the map datum used in mainland China.
 */
public class GpsTransferTest {

    @Test
    public void pointsInChinaMoveByTheDatumOffsetOthersStay() {
        // Beijing: the known offset of about +0.0014 deg latitude and +0.0062 deg longitude.
        GpsTransfer.Gps beijing = GpsTransfer.wgs84_To_Gcj02(39.90923, 116.397428);
        assertEquals(39.90923 + 0.0014, beijing.lat, 0.0002);
        assertEquals(116.397428 + 0.0062, beijing.lon, 0.0002);
        // Shanghai: south of the datum's origin line, latitude moves down.
        GpsTransfer.Gps shanghai = GpsTransfer.wgs84_To_Gcj02(31.2304, 121.4737);
        assertEquals(31.2304 - 0.0019, shanghai.lat, 0.0002);
        assertEquals(121.4737 + 0.0045, shanghai.lon, 0.0002);
        // Outside China the point is left as it is.
        GpsTransfer.Gps berlin = GpsTransfer.wgs84_To_Gcj02(52.52, 13.405);
        assertEquals(52.52, berlin.lat, 0);
        assertEquals(13.405, berlin.lon, 0);
    }
}
