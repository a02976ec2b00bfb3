package com.veldetra.sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.veldetra.sdk.bean.AssistSupportLocationInfo;
import com.veldetra.sdk.bean.AssistSupportSportInfo;
import com.veldetra.sdk.bean.HijriInfo;
import com.veldetra.sdk.bean.LocalMusicInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The files the watch takes by OTA besides firmware (prayer times, local music, assist sport and
 * location data): a 64-byte OTA head that gives the size of what follows, the file's own head,
 * then its data.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaUtilTest {
    @Rule public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachFileFollowsItsHeadsAndAMissingSourceGivesNoFile() throws Exception {
        HijriInfo.PrayTime time = new HijriInfo.PrayTime();
        time.hour = 5;
        HijriInfo.PrayEvent day = new HijriInfo.PrayEvent();
        day.fajr = day.dhuhr = day.asr = day.maghrib = day.isha = time;
        HijriInfo prayer = new HijriInfo();
        prayer.setPrayEvents(Collections.singletonList(day));
        // 32-byte prayer head, then 10 bytes a day
        assertFile(42, OtaUtil.packPrayClock(prayer));

        LocalMusicInfo music = new LocalMusicInfo();
        music.setFile(file("song.mp3", 1, 2, 3));
        music.setFileName("song.mp3");
        // 4 bytes, the name, size and CRC, head CRC
        assertFile(4 + 8 + 12 + 3, OtaUtil.packLocalMusic(music));

        AssistSupportSportInfo sport = new AssistSupportSportInfo();
        sport.setFile(file("sport.bin", 4, 5));
        assertFile(31 + 2, OtaUtil.packAssistSupportSport(sport));

        AssistSupportLocationInfo location = new AssistSupportLocationInfo();
        location.setGpsFile(file("gps.bin", 6));
        location.setGloFile(file("glo.bin", 7));
        location.setGalFile(file("gal.bin", 8));
        location.setBdsFile(file("bds.bin", 9));
        // 32-byte head and the four sizes, then the four files in turn
        byte[] assist = OtaUtil.packAssistSupportLocation(location);
        assertFile(32 + 16 + 4, assist);
        assertArrayEquals(new byte[]{6, 7, 8, 9}, Arrays.copyOfRange(assist, assist.length - 4, assist.length));

        sport.setFile(new File(folder.getRoot(), "gone.bin").getPath());
        assertNull(OtaUtil.packAssistSupportSport(sport));
    }

    /** The OTA head's size field (bytes 11 to 14) holds what follows the head. */
    private static void assertFile(int size, byte[] file) {
        assertEquals(64 + size, file.length);
        assertArrayEquals(ByteDataConvertUtil.intToBytes(size, 4), Arrays.copyOfRange(file, 11, 15));
    }

    private String file(String name, int... bytes) throws Exception {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) data[i] = (byte) bytes[i];
        File file = folder.newFile(name);
        Files.write(file.toPath(), data);
        return file.getPath();
    }
}
