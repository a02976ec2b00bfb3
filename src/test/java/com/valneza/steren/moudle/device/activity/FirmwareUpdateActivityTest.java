package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.host.ServerHost;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import com.valneza.steren.db.preferences.AppLocalData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.ArrayList;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Firmware update from the Device tab: the files the server offers are downloaded and reach the
 * watch in the SDK's OTA frames; progress and the end show on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateActivityTest {
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        WatchRuns.preparePhone();
        ServerHost.point(server.baseUrl());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.FirmwareUpdateActivityTest.ant")
    public void upgradesTheAntWatch() throws Exception {
        AntWatch watch = new AntWatch("C0:11:22:33:44:71").setFirmware("1.0");
        FirmwareUpdateActivity screen = open(watch, "ANT");
        TextView count = screen.findViewById(R.id.tv_current_progress);
        Set<String> shown = new HashSet<>();
        screen.findViewById(R.id.btn_firmware_update).performClick();
        WatchRuns.runUntil(() -> shown.add(count.getText().toString()) && false
                || watch.getOtaFiles().size() == 3 && success(screen));

        // firmware, image and font, each whole, in the SDK's OTA data frames
        String[] files = {"fw_1_1_firmware.bin", "fw_1_1_image.bin", "fw_1_1_font.bin"};
        for (int i = 0; i < files.length; i++) {
            assertArrayEquals(serverFile(files[i]), watch.getOtaFiles().get(i));
        }
        // packets of up to 180 bytes: one for each file
        assertEquals(3, watch.getWritten(5, 4).size());
        assertTrue(shown.containsAll(Arrays.asList("1/3", "2/3", "3/3")));
        WatchRuns.idle(1000);
    }

    /** An online dial sent first (job 83) leaves nothing behind that cuts the firmware update short. */
    @Test
    @Config(instrumentedPackages = "sandbox.FirmwareUpdateActivityTest.afterDial")
    public void upgradesTheAntWatchAfterADial() throws Exception {
        AntWatch watch = new AntWatch("C0:11:22:33:44:76").setFirmware("1.0");
        MainActivity main = WatchRuns.startBound(watch, "ANT", 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(2000);
        main.findViewById(R.id.view_market).performClick();
        NewDailMarketActivity market = started(NewDailMarketActivity.class);
        WatchRuns.runUntil(() -> DialMarketTest.section(market, 2).getAdapter().getItemCount() == 4);
        DialMarketTest.click(DialMarketTest.section(market, 2), 1);
        NetworkDialActivity online = started(NetworkDialActivity.class);
        online.findViewById(R.id.tv_sync).performClick();
        WatchRuns.runUntil(online::isFinishing);

        main.findViewById(R.id.iv_firmware_update).performClick();
        FirmwareUpdateActivity screen = started(FirmwareUpdateActivity.class);
        screen.findViewById(R.id.btn_firmware_update).performClick();
        WatchRuns.runUntil(() -> watch.getOtaFiles().size() == 4 && success(screen));
        String[] files = {"dial_102.bin", "fw_1_1_firmware.bin", "fw_1_1_image.bin", "fw_1_1_font.bin"};
        for (int i = 0; i < files.length; i++) {
            assertArrayEquals(serverFile(files[i]), watch.getOtaFiles().get(i));
        }
        WatchRuns.idle(1000);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.FirmwareUpdateActivityTest.rd")
    public void upgradesTheRdWatch() throws Exception {
        RdWatch watch = new RdWatch("C0:11:22:33:44:75");
        DialMarketTest.bindRd();
        FirmwareUpdateActivity screen = open(watch, "RD");
        TextView progress = screen.findViewById(R.id.tv_firmware_update);
        List<String> shown = new ArrayList<>();
        progress.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        screen.findViewById(R.id.btn_firmware_update).performClick();
        WatchRuns.runUntil(() -> watch.getFirmwareImages().size() == 1 && success(screen));
        // the 50-byte file in frames of 19 bytes after the start frame, then the CRC frame
        assertArrayEquals(serverFile("fw_2_1_firmware.bin"), watch.getFirmwareImages().get(0));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("38%", "76%", "100%")));
        assertTrue(ConnectManager.getInstance().isConnected());
        WatchRuns.idle(1000);
    }

    /** A watch low on battery gets no OTA frame; a file that can't be downloaded ends in the failure message. */
    @Test
    @Config(instrumentedPackages = "sandbox.FirmwareUpdateActivityTest.fail")
    public void showsTheAppsMessagesOnFailure() {
        Application app = RuntimeEnvironment.getApplication();
        AntWatch watch = new AntWatch("C0:11:22:33:44:73").setFirmware("1.0").setBattery(20);
        FirmwareUpdateActivity screen = open(watch, "ANT");
        screen.findViewById(R.id.btn_firmware_update).performClick();
        WatchRuns.run(2000);
        assertEquals(app.getString(R.string.device_upgrade_lowBattery_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(watch.getWritten(5).isEmpty());

        // the battery is read again on the next connection; this watch's firmware file lies on a host that can't be reached
        watch.setBattery(90);
        AppLocalData.getInstance().setBattery(90);
        screen.findViewById(R.id.btn_firmware_update).performClick();
        WatchRuns.runUntil(() -> app.getString(R.string.device_upgrade_upgrade_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(watch.getWritten(5).isEmpty());
        assertTrue(screen.findViewById(R.id.btn_firmware_update).isEnabled());
        WatchRuns.idle(1000);
    }

    /** A firmware file shared to the app (VIEW through its filter) goes to the watch in the OTA frames. */
    @Test
    @Config(instrumentedPackages = "sandbox.FirmwareUpdateActivityTest.share")
    public void installsASharedFirmwareFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AntWatch watch = new AntWatch("C0:11:22:33:44:74");
        WatchRuns.startBound(watch, "ANT", 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(2000);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
        File file = new File(app.getExternalFilesDir(null), "watch_v2_app.bin");
        byte[] firmware = serverFile("fw_1_1_firmware_beta.bin");
        Files.write(file.toPath(), firmware);

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/octet-stream");
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(view, 0);
        assertEquals(ShareFirmwareActivity.class.getName(), found.get(0).activityInfo.name);
        view.setClassName(app, found.get(0).activityInfo.name);
        ShareFirmwareActivity screen = Robolectric.buildActivity(ShareFirmwareActivity.class, view).setup().get();
        assertEquals(app.getString(R.string.public_upgrade_firmware),
                ((TextView) screen.findViewById(R.id.tv_current_upgrade_type)).getText().toString());
        screen.findViewById(R.id.btn_firmware_update).performClick();
        WatchRuns.runUntil(() -> watch.getOtaFiles().size() == 1 && success(screen));
        assertArrayEquals(firmware, watch.getOtaFiles().get(0));
        WatchRuns.idle(1000);
    }

    private static boolean success(Activity screen) {
        TextView tip = screen.findViewById(R.id.tv_update_tip);
        return screen.getString(R.string.device_upgrade_upgrade_success).equals(tip.getText().toString());
    }

    public static byte[] serverFile(String name) throws IOException {
        try (InputStream in = FirmwareUpdateActivityTest.class.getClassLoader().getResourceAsStream("server/files/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    static <T extends Activity> T started(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private FirmwareUpdateActivity open(Watch watch, String company) {
        MainActivity main = WatchRuns.startBound(watch, company, 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(2000);
        main.findViewById(R.id.iv_firmware_update).performClick();
        return started(FirmwareUpdateActivity.class);
    }
}
