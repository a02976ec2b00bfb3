package com.valneza.steren.util.map;

import static org.junit.Assert.assertEquals;

import com.amap.api.maps.model.LatLng;
import com.valneza.steren.db.greendao.entity.GpsDataEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the workouts rest on: distance between fixes, pace, speed, calories and climb.
 */
@RunWith(RobolectricTestRunner.class)
public class SportRulesTest {

    @Test
    public void distanceAndPaceAndSpeed() {
        // 0.01 deg of latitude is about 1107 m at 22 deg N; a degree of longitude at 60 deg N half that of the equator.
        assertEquals(1107, MultipleSportDataManager.calcDistance(new LatLng(22.0, 114.0), new LatLng(22.01, 114.0)), 3);
        float equator = MultipleSportDataManager.calcDistance(new LatLng(0, 10), new LatLng(0, 10.01));
        float north = MultipleSportDataManager.calcDistance(new LatLng(60, 10), new LatLng(60, 10.01));
        assertEquals(0.5, north / equator, 0.005);
        assertEquals("12.34", MultipleSportDataManager.calcMultipleSportDistance(12340));

        // Pace: seconds per kilometre, truncated; none without distance.
        assertEquals(300, MultipleSportDataManager.calcPace(1500, 5000));
        assertEquals(333, MultipleSportDataManager.calcPace(1000, 3000));
        assertEquals(0, MultipleSportDataManager.calcPace(1000, 0));
        assertEquals("5'5\"", MultipleSportDataManager.formatPace(305));
        assertEquals("5'05\"", LocationUtil.calcPace(305));

        // Speed: km/h; none without time.
        assertEquals(10f, MultipleSportDataManager.calcSpeed(5000, 1800), 0.001);
        assertEquals(0f, MultipleSportDataManager.calcSpeed(5000, 0), 0);
    }

    @Test
    public void caloriesAndClimb() {
        // 1.036 kcal per kg and km.
        assertEquals(362.6, LocationUtil.calcCalorie(70, 5f), 0.01);
        assertEquals(0, LocationUtil.calcCalorie(70, 0f), 0);

        List<GpsDataEntity> track = new ArrayList<>();
        for (double altitude : new double[]{10, 15, 12, 20, 20, 5}) {
            GpsDataEntity point = new GpsDataEntity();
            point.setAltitude(altitude);
            track.add(point);
        }
        double[] upDown = LocationUtil.getAltitudeUpDown(track);
        assertEquals(13, upDown[0], 0);
        assertEquals(18, upDown[1], 0);
        assertEquals(0, LocationUtil.getAltitudeUpDown(null)[0], 0);
    }
}
