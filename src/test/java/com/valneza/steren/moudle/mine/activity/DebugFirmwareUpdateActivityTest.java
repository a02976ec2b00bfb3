package com.valneza.steren.moudle.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.debug.DebugListOtaModel;
import com.valneza.steren.host.ServerHost;
import com.valneza.steren.moudle.device.activity.FirmwareUpdateActivityTest;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The hidden debug firmware update: the tester's login lists the server's debug firmware, and the
 * one chosen is downloaded and installed on the ANT watch. Nothing in the app holds the trigger
 * (DebugListOtaModel), so the test taps it on the main screen as its caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugFirmwareUpdateActivityTest {
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        WatchRuns.preparePhone();
        ServerHost.point(server.baseUrl());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.DebugFirmwareUpdateActivityTest.ant")
    public void testerInstallsTheListedFirmware() throws Exception {
        AntWatch watch = new AntWatch("C0:11:22:33:44:90");
        MainActivity main = WatchRuns.startBound(watch, "ANT", 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(2000);

        DebugListOtaModel model = new DebugListOtaModel(main);
        for (int i = 0; i < 11; i++) {
            model.toTestMode();
        }
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.edt_username)).setText("tester");
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("ota-test");
        login.findViewById(R.id.tv_right).performClick();
        DebugActivity list = opened(DebugActivity.class);

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("SW10_test", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        row.performClick();
        DebugFirmwareUpdateActivity screen = opened(DebugFirmwareUpdateActivity.class);

        TextView percent = screen.findViewById(R.id.tv_firmware_update);
        TextView tip = screen.findViewById(R.id.tv_update_tip);
        Set<String> shown = new HashSet<>();
        screen.findViewById(R.id.btn_firmware_update).performClick();
        WatchRuns.runUntil(() -> shown.add(percent.getText().toString()) && false
                || screen.getString(R.string.device_upgrade_upgrade_success).equals(tip.getText().toString()));
        // the file, whole, in the SDK's OTA frames: three groups of packets, the progress after each group check
        assertEquals(1, watch.getOtaFiles().size());
        assertArrayEquals(FirmwareUpdateActivityTest.serverFile("fw_debug_sw10.bin"), watch.getOtaFiles().get(0));
        assertEquals(1, watch.getWritten(5, 2).get(0)[4]);
        assertTrue(shown.contains("66%"));
        model.release();
        WatchRuns.idle(1000);
    }

    /** The screen of that type once the app starts it, past the screens started before. */
    private static <T extends Activity> T opened(Class<T> type) {
        Intent[] found = new Intent[1];
        WatchRuns.runUntil(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }
}
