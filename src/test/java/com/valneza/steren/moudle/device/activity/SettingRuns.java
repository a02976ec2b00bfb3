package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.FunctionListData;
import com.valneza.steren.component.wheel.WheelPicker;
import com.valneza.steren.moudle.device.adapter.MoreFunctionAdapter;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.Watch;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests of the watch settings share: the tabs with the watch bound and connected, the
 * screens the user opens from them, and the picker dialogs.
 */
public final class SettingRuns {
    /**
     * An "ANT" function list with every flag of its seven flag bytes (but the sixth) set, then the
     * message types, a contact limit of 3 (TLV 17) and screen-on times 5 to 20 s in steps of 5 (TLV 16).
     */
    public static final byte[] ANT_FUNCTIONS = {7, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0, (byte) 0xFF,
            6, 2, (byte) 0xFF, 0x1F, 17, 2, 3, 0, 16, 4, 3, 20, 5, 5};

    private SettingRuns() {
    }

    /** The tabs on the given page with the watch bound and its setup on connect done. */
    public static MainActivity connected(Watch watch, String company, int pageType) {
        WatchRuns.preparePhone();
        if (watch instanceof AntWatch) ((AntWatch) watch).setFunctionList(ANT_FUNCTIONS);
        MainActivity main = WatchRuns.startBound(watch, company, pageType);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(3000);
        return main;
    }

    /** Clicks the view and opens the screen of that class the click started. */
    public static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        return started(screen);
    }

    /** Opens the last screen of that class the app started, as Android would. */
    public static <T extends Activity> T started(Class<T> screen) {
        WatchRuns.idle(100);
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                T activity = Robolectric.buildActivity(screen, next).setup().get();
                WatchRuns.idle(500);
                return activity;
            }
        }
        fail("not started: " + screen.getName());
        return null;
    }

    /** Taps the cell of the function in the More-functions grid. */
    public static void tapFunction(MoreFunctionActivity more, FunctionListData.FunctionList function) {
        RecyclerView grid = more.findViewById(R.id.recycler_view);
        MoreFunctionAdapter adapter = (MoreFunctionAdapter) grid.getAdapter();
        // the whole grid laid out, as on a tall screen
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getFunctionList() == function) {
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                WatchRuns.idle(200);
                return;
            }
        }
        fail("not in the grid: " + function);
    }

    /** Turns the wheel of the open picker dialog to the position and confirms it. */
    public static void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((WheelPicker<?>) dialog.findViewById(R.id.picker)).setCurrentPosition(position);
        dialog.findViewById(R.id.tv_right).performClick();
        WatchRuns.idle(200);
    }

    /** Confirms the open dialog with its right button. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_right).performClick();
        WatchRuns.idle(200);
    }
}
