/*
 * Stand-in of the host (Android) for the start command: under Robolectric it starts the app the way
 * Android does, with the manifest's application class (its settings pointing the app at the backend
 * stand-in, started on this machine) and its MAIN/LAUNCHER activity, agrees to the
 * consent the app asks for, follows each screen the app opens and saves a picture of each under
 * target/screens/ at a phone's size, of the tabs each tab in turn. Given -Dwatch=ant (or rd), a
 * watch of that kind is in range and bound, as binding leaves it, before the app starts. Given
 * -Dactivity=<class name> (and -Dextras=key=value,... with key:int=value for a number), it then
 * opens that screen as an explicit intent would.
 */
package com.valneza.steren.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.valneza.steren.App;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.stub.server.BackendServer;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.HostApp.class, qualifiers = "w360dp-h740dp")
public class StartApp {
    /** The app, installed with its server setting pointing at the backend stand-in. */
    public static class HostApp extends App {
        @Override
        public void onCreate() {
            try {
                AppLocalData.getInstance().init(this);
                ServerHost.point(BackendServer.start(0).baseUrl());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    private int screens = 0;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String kind = System.getProperty("watch", "");
        if (!kind.isEmpty()) {
            WatchRuns.preparePhone();
            Watch watch = kind.equalsIgnoreCase("rd") ? new RdWatch("C0:50:22:33:44:02") : new AntWatch("C0:50:22:33:44:01");
            watch.advertise();
            AppLocalData.getInstance().setDeviceName(watch.getName());
            AppLocalData.getInstance().setAddress(watch.getAddress());
            AppLocalData.getInstance().setCompany(kind.equalsIgnoreCase("rd") ? "RD" : "ANT");
        }
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // the agreement, then the permission explanation
        for (int i = 0; i < 2; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) break;
            dialog.findViewById(R.id.tv_right).performClick();
            idle(500);
        }
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            open(next);
        }
        String name = System.getProperty("activity");
        if (name != null && !name.isEmpty()) {
            Intent intent = new Intent().setClassName(app, name);
            String extras = System.getProperty("extras", "");
            for (String pair : extras.split(",")) {
                String[] kv = pair.split("=", 2);
                // key:int=value gives a number (e.g. the details page's pageType:int=4)
                if (kv.length == 2 && kv[0].endsWith(":int")) intent.putExtra(kv[0].substring(0, kv[0].length() - 4), Integer.parseInt(kv[1]));
                else if (kv.length == 2) intent.putExtra(kv[0], kv[1]);
            }
            open(intent);
        }
    }

    private void open(Intent intent) throws Exception {
        Activity activity = show(intent);
        if (activity instanceof MainActivity) {
            // the tabs: each tab in turn, then back to the first
            for (int tab : new int[] {R.id.tab_sport, R.id.tab_device_page, R.id.tab_mine_page, R.id.tab_home_page}) {
                activity.findViewById(tab).performClick();
                WatchRuns.run(3000);
                picture(activity, activity.getResources().getResourceEntryName(tab));
            }
        }
    }

    private Activity show(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            // a screen of the system (Bluetooth, settings...): the host only notes it
            System.out.println("host: " + intent);
            return null;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(3000);
        picture(activity, "");
        return activity;
    }

    private void picture(Activity activity, String part) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screens", String.format("%02d-%s%s.png", ++screens, activity.getClass().getSimpleName(), part.isEmpty() ? "" : "-" + part));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getName() + " -> " + file);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
