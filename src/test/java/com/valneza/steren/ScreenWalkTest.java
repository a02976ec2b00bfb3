package com.valneza.steren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.host.StartApp;
import com.valneza.steren.stub.watch.AntWatch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens as a user meets them on a phone of 360 by 740 dp: from the app's start, by touch, each
 * control of each screen within three touches has a size, lies on the screen and takes a touch, and
 * each shown text has room, a colour other than what lies behind it and, in a dialog, the dialog's own
 * background.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.HostApp.class, qualifiers = "w360dp-h740dp", instrumentedPackages = "sandbox.ScreenWalkTest")
public class ScreenWalkTest {
    private static final Set<Integer> TABS = Set.of(R.id.tab_home_page, R.id.tab_sport, R.id.tab_device_page, R.id.tab_mine_page);
    private final Set<String> faults = new LinkedHashSet<>();
    private final Set<String> seen = new HashSet<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyControlFromTheStartIsShownAndTouchable() throws Exception {
        // the user allows what the app asks for (the permission screens are the system's); a watch is in range
        WatchRuns.preparePhone();
        AppLocalData.getInstance().setAgreed(false);
        new AntWatch("C0:50:22:33:44:01").advertise();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // the agreement, then the permission explanation
        for (int i = 0; i < 2; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) break;
            check("consent", dialog.getWindow().getDecorView());
            tap(dialog.getWindow().getDecorView(), dialog.findViewById(R.id.tv_right));
        }
        Intent main = shadowOf(app).getNextStartedActivity();
        ActivityController<? extends Activity> tabs = open(main);
        for (int tab : new int[] {R.id.tab_home_page, R.id.tab_sport, R.id.tab_device_page, R.id.tab_mine_page}) {
            View root = tabs.get().getWindow().getDecorView();
            tap(root, tabs.get().findViewById(tab));
            walk("tab " + app.getResources().getResourceEntryName(tab), tabs, main, 2);
        }
        assertEquals("", String.join("\n", faults));
    }

    /** Checks the activity's screen, then touches each of its controls and walks the screens they open. */
    private void walk(String path, ActivityController<? extends Activity> screen, Intent intent, int touches) throws Exception {
        List<View> controls = check(path, screen.get().getWindow().getDecorView());
        if (touches == 0) return;
        for (int i = 0; i < controls.size(); i++) {
            View control = controls.get(i);
            if (screen.get().isFinishing() || screen.get().isDestroyed()) {
                screen = open(intent);
                List<View> again = controls(screen.get().getWindow().getDecorView());
                if (i >= again.size()) break;
                control = again.get(i);
            }
            if (!control.isShown() || TABS.contains(control.getId())) continue;
            String name = path + " > " + describe(control);
            Set<Dialog> before = new HashSet<>(ShadowDialog.getShownDialogs());
            tap(screen.get().getWindow().getDecorView(), control);
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) continue;
                String key = next.getComponent().getClassName() + next.getExtras();
                if (!seen.add(key)) continue;
                ActivityController<? extends Activity> opened = open(next);
                walk(name + " > " + next.getComponent().getShortClassName(), opened, next, touches - 1);
                opened.pause().stop().destroy();
                WatchRuns.idle(100);
            }
            for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                if (before.contains(dialog) || !dialog.isShowing()) continue;
                if (seen.add(dialog.getClass().getName() + ids(dialog.getWindow().getDecorView()))) {
                    check(name + " > " + dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
                }
                dialog.dismiss();
                WatchRuns.idle(100);
            }
        }
    }

    private ActivityController<? extends Activity> open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        WatchRuns.idle(3000);
        return controller;
    }

    /** The faults of one screen; returns its controls. */
    private List<View> check(String path, View root) throws Exception {
        WatchRuns.idle(100);
        onDisplay(root);
        List<View> controls = controls(root);
        for (View control : controls) {
            String name = path + " > " + describe(control);
            String fault = control.getWidth() == 0 || control.getHeight() == 0 ? "0 px" : untouchable(root, control);
            if (fault != null) faults.add(name + ": " + fault + " " + where(control));
        }
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        boolean dialog = ((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        for (View view : all(root)) {
            if (!(view instanceof TextView) || !view.isShown() || ((TextView) view).getText().length() == 0) continue;
            String name = path + " > " + describe(view);
            Rect area = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + ": text in 0 px " + where(view));
            } else if (view.getGlobalVisibleRect(area) && area.intersect(0, 0, root.getWidth(), root.getHeight()) && area.equals(bounds(view))) {
                if (uniform(shot, area)) faults.add(name + ": text in the colour behind it " + where(view));
                else if (dialog && Color.alpha(shot.getPixel(area.left, area.top)) < 0xff) faults.add(name + ": text over the screen behind the dialog " + where(view));
            }
        }
        return controls;
    }

    /** Robolectric leaves a window where its offset puts it, past the display too; a phone's window manager moves it onto the display. */
    private static void onDisplay(View root) {
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        DisplayMetrics display = root.getResources().getDisplayMetrics();
        if (at[1] + root.getHeight() <= display.heightPixels || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) return;
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        WindowManager manager = (WindowManager) root.getContext().getSystemService(Context.WINDOW_SERVICE);
        params.y = 0;
        manager.updateViewLayout(root, params);
        WatchRuns.idle(50);
        params.y = display.heightPixels - root.getHeight();
        manager.updateViewLayout(root, params);
        WatchRuns.idle(50);
    }

    private static List<View> controls(View root) {
        List<View> controls = new ArrayList<>();
        for (View view : all(root)) {
            if (view.isShown() && view.isEnabled()
                    && (view.hasOnClickListeners() || view instanceof CompoundButton || view instanceof EditText)) {
                controls.add(view);
            }
        }
        return controls;
    }

    private static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int c = 0; c < group.getChildCount(); c++) views.add(group.getChildAt(c));
            }
        }
        return views;
    }

    /** What keeps a touch at the control's middle, or else at the middle of one of its ninths, from pressing it or a view inside it (scrolled into view); null if nothing. */
    private static String untouchable(View root, View control) {
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        WatchRuns.idle(50);
        Rect at = bounds(control);
        if (!new Rect(0, 0, root.getWidth(), root.getHeight()).contains(at.centerX(), at.centerY())) return "off the screen";
        for (int i = -1; i < 9; i++) {
            float x = i < 0 ? at.exactCenterX() : at.left + at.width() * (i % 3 * 2 + 1) / 6f;
            float y = i < 0 ? at.exactCenterY() : at.top + at.height() * (i / 3 * 2 + 1) / 6f;
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            WatchRuns.idle(ViewConfiguration.getTapTimeout() + 10);
            boolean pressed = false;
            for (View view : all(control)) pressed |= view.isPressed();
            root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0));
            WatchRuns.idle(10);
            if (pressed) return null;
        }
        return "not reached by a touch";
    }

    private static void tap(View root, View control) {
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        WatchRuns.idle(50);
        Rect at = bounds(control);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        WatchRuns.idle(20);
        root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        WatchRuns.idle(1000);
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static boolean uniform(Bitmap shot, Rect area) {
        int first = shot.getPixel(area.left, area.top);
        for (int y = area.top; y < area.bottom; y++) {
            for (int x = area.left; x < area.right; x++) {
                if (shot.getPixel(x, y) != first) return false;
            }
        }
        return true;
    }

    private static String describe(View view) {
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) id += " \"" + ((TextView) view).getText() + "\"";
        return id;
    }

    private static String where(View view) {
        return bounds(view).toShortString();
    }

    private static String ids(View root) {
        StringBuilder ids = new StringBuilder();
        for (View view : all(root)) if (view.getId() > 0) ids.append(view.getId()).append(',');
        return ids.toString();
    }
}
