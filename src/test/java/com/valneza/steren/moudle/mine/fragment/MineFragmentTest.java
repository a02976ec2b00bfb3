package com.valneza.steren.moudle.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.mine.activity.NicknameActivity;

import com.valneza.steren.util.permission.BasePermissions;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab: what the user enters on its screens is saved and shown on the tab. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        AppLocalData.getInstance().setAgreed(true);
    }

    @Test
    public void nicknameEnteredShowsOnTheMineTab() {
        MainActivity main = openMine();
        main.findViewById(R.id.view_nickname).performClick();
        Activity nickname = startNext(NicknameActivity.class);
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("Robin");
        nickname.findViewById(R.id.view_right).performClick();
        assertEquals("Robin", DataManager.getNickName());

        assertEquals("Robin", ((TextView) openMine().findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void avatarFromTheAlbumIsCroppedRoundAndKept() throws Exception {
        shadowOf(app).grantPermissions(BasePermissions.Group.STORAGE);
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = openMine();
        main.findViewById(R.id.iv_header).performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        idle(500);

        Intent album = nextForResult(main);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, album.getAction());
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(500);
        Intent crop = nextForResult(main);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(main).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle(500);

        String header = AppLocalData.getInstance().getHeaderUrl();
        Bitmap saved = BitmapFactory.decodeFile(header);
        assertEquals(300, saved.getWidth());
        assertEquals(300, saved.getHeight());
        assertEquals(header, UCrop.getOutput(shadowOf(cropper).getResultIntent()).getPath());
    }

    private MainActivity openMine() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("pageType", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(1000);
        return main;
    }

    /** The next screen started for a result, past the permission prompts. */
    private static Intent nextForResult(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    private Activity startNext(Class<? extends Activity> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        idle(500);
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
