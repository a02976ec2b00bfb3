package com.valneza.steren.moudle.device.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.FunctionListData;
import com.valneza.steren.moudle.device.adapter.MoreFunctionAdapter;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the settings-screen tests share: the Device tab with a watch of either kind connected, the
 * screens its items (and the More grid's cells) open, a user's switch press and the frames written.
 */
final class Screens {
    private Screens() {
    }

    /** An ANT or RD watch stand-in; the ANT one lists all of the first 40 functions, 5 editable alarms and 16 languages. */
    static Watch watch(String company) {
        if ("RD".equals(company)) return new RdWatch("C0:15:22:33:44:02");
        int all = 0xFF;
        return new AntWatch("C0:15:22:33:44:01").setFunctionList((byte) 5, (byte) all, (byte) all, (byte) all, (byte) all, (byte) all,
                (byte) 6, (byte) 2, (byte) all, (byte) 0x1F, (byte) 8, (byte) 2, (byte) 5, (byte) 1,
                (byte) 15, (byte) 2, (byte) all, (byte) all);
    }

    /** The Device tab with the watch bound and connected, its start-up settled. */
    static MainActivity connect(Watch watch, String company) {
        WatchRuns.preparePhone();
        MainActivity main = WatchRuns.startBound(watch, company, 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(2000);
        return main;
    }

    /** Clicks the view and builds the activity of the given class it started. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        WatchRuns.idle(100);
        return started(type);
    }

    /** Builds the last activity of the given class that was started. */
    static <T extends Activity> T started(Class<T> type) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) throw new AssertionError(type.getSimpleName() + " not started");
        } while (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Clicks the More grid's cell of the given function (it must be shown). */
    static void cell(MoreFunctionActivity more, FunctionListData.FunctionList function) {
        RecyclerView grid = more.findViewById(R.id.recycler_view);
        MoreFunctionAdapter adapter = (MoreFunctionAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getFunctionList() == function) {
                grid.measure(0, 0);
                grid.layout(0, 0, 1080, 4000);
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                WatchRuns.idle(100);
                return;
            }
        }
        throw new AssertionError(function + " not in the grid");
    }

    /** Clicks the title bar's save. */
    static void save(Activity in) {
        in.findViewById(R.id.title_layout).findViewById(R.id.view_right).performClick();
    }

    /** Presses the switch of a settings row, as a user's tap does. */
    static void press(Activity in, int itemId) {
        press((MsgItemLayout) in.findViewById(itemId));
    }

    static void press(MsgItemLayout item) {
        CompoundButton button = item.findViewById(R.id.sw_selector);
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    /** Whether the phone wrote this exact frame to the watch. */
    static boolean wrote(Watch watch, byte[] frame) {
        for (byte[] written : watch.getWritten()) {
            if (Arrays.equals(written, frame)) return true;
        }
        return false;
    }
}
