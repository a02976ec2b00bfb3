package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.ANTCustomWatch2;
import com.valneza.steren.bean.CustomDail;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.host.ServerHost;
import com.valneza.steren.sdk.ota.impl.ant.OtaUtil;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.util.permission.BasePermissions;
import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.veldetra.sdk.bean.FunctionList;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The custom photo dial from the market: a photo from the album (ANT) or the camera (RD), cropped
 * by the crop screen, shown as the dial's background and pushed to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDialTest {
    @Rule public final Backend server = new Backend();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WatchRuns.preparePhone();
        ServerHost.point(server.baseUrl());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.CustomDialTest.ant")
    public void albumPhotoBecomesTheAntDial() throws Exception {
        shadowOf(app).grantPermissions(BasePermissions.Group.STORAGE);
        AntWatch watch = new AntWatch("C0:11:22:33:44:84");
        NewDailMarketActivity market = DialMarketTest.openMarket(watch, "ANT");
        WatchRuns.runUntil(() -> DialMarketTest.section(market, 1).getAdapter().getItemCount() == 1);
        DialMarketTest.click(DialMarketTest.section(market, 1), 0);
        ANTCustomDialActivity screen = FirmwareUpdateActivityTest.started(ANTCustomDialActivity.class);

        screen.findViewById(R.id.view_add).performClick();
        WatchRuns.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        WatchRuns.idle(500);
        Intent album = nextForResult(screen);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, album.getAction());
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        assertTrue(new File(crop(screen)).isFile());
        ImageView background = screen.findViewById(R.id.iv_bg);
        // the cropped photo is loaded as the dial's background
        WatchRuns.run(2000);
        assertTrue(background.getDrawable() instanceof BitmapDrawable);

        CustomDailSizeInfo size = DataManager.getCustomDailSizeInfo();
        byte[] expected = OtaUtil.customOta(((BitmapDrawable) background.getDrawable()).getBitmap(),
                size.getScreenWidth(), size.getScreenHeight(), size.getThumbWidth(), size.getThumbHeight());
        TextView sync = screen.findViewById(R.id.tv_sync);
        Set<String> shown = new HashSet<>();
        sync.performClick();
        // the dial file (some 129 KB, 720 packets of 180 bytes in 90 groups) goes out whole in the OTA frames of type 5
        for (int i = 0; i < 8000 && !app.getString(R.string.public_tip_setupSuccess).equals(ShadowToast.getTextOfLatestToast()); i++) {
            WatchRuns.idle(20);
            shown.add(sync.getText().toString());
            Thread.sleep(2);
        }
        assertEquals(app.getString(R.string.public_tip_setupSuccess), ShadowToast.getTextOfLatestToast());
        byte[] start = watch.getWritten(5, 2).get(0);
        assertEquals(5, start[4]);
        assertEquals(1, watch.getOtaFiles().size());
        assertArrayEquals(expected, watch.getOtaFiles().get(0));
        assertTrue(shown.contains("50%"));

        // the watch goes away during a second push: two minutes on, the send button works again
        sync.performClick();
        WatchRuns.run(200);
        assertFalse(sync.isEnabled());
        watch.setReachable(false);
        WatchRuns.idle(121_000);
        assertTrue(sync.isEnabled());
        // the screen's files (photo, thumbnail, converted copies) each get a path of their own
        Set<String> paths = new HashSet<>();
        for (int i = 0; i < 20; i++) paths.add(screen.createFile());
        assertEquals(20, paths.size());
        WatchRuns.idle(1000);
    }

    @Test
    public void eachPhotoRowKeepsItsPlaceInTheDialFile() {
        // a photo wider than tall, black but for the first pixel of its second row
        Bitmap photo = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLACK);
        photo.setPixel(0, 1, Color.RED);
        // the background ends the file, 2 bytes a pixel (RGB565, red F800): its second row starts 8 bytes in
        byte[] file = OtaUtil.customOta(photo, 2, 4, 2, 4);
        assertEquals((byte) 0xF8, file[file.length - 16 + 8]);
        byte[] round = OtaUtil.customOtaCircle(photo, photo, 4, 2, 4, 2);
        assertEquals((byte) 0xF8, round[round.length - 16 + 8]);
        byte[] pixels = OtaUtil.changePic(photo);
        assertEquals(16, pixels.length);
        assertEquals((byte) 0xF8, pixels[8]);
        assertEquals(0, pixels[4]);
    }

    @Test
    public void antDialTimePlacesFollowTheFunctionList() {
        Intent intent = new Intent(app, ANTCustomDialActivity.class).putExtra("customDail", new CustomDail());
        String[] square = app.getResources().getStringArray(R.array.arr_ant_dail_edit_time);
        String[] round = app.getResources().getStringArray(R.array.arr_ant_dail_edit_time_circle);
        // before a watch has told its functions, the screen opens on the square places
        ANTCustomDialActivity screen = Robolectric.buildActivity(ANTCustomDialActivity.class, intent).setup().get();
        assertEquals(square[0], ((TextView) screen.findViewById(R.id.tv_time_position)).getText().toString());
        // a square watch with the extra places keeps a stored one: 7, the second extra, is the centre
        FunctionList functions = new FunctionList();
        functions.setSupportSquareDialLocationExpand(true);
        DataManager.setFunctionList(functions);
        ANTCustomWatch2 stored = new ANTCustomWatch2();
        stored.getFaceLayoutParams().setTimePosition(square.length + 1);
        DataManager.setANTCustomWatchData(stored);
        screen = Robolectric.buildActivity(ANTCustomDialActivity.class, intent).setup().get();
        assertEquals(round[4], ((TextView) screen.findViewById(R.id.tv_time_position)).getText().toString());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.CustomDialTest.rd")
    public void cameraPhotoBecomesTheRdDial() throws Exception {
        shadowOf(app).grantPermissions(BasePermissions.Group.CAMERA_PHOTO);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp());
        RdWatch watch = new RdWatch("C0:11:22:33:44:85");
        DialMarketTest.bindRd();
        NewDailMarketActivity market = DialMarketTest.openMarket(watch, "RD");
        // the watch tells its dial size, 240 wide and 280 high
        watch.push(RdWatch.frame(new byte[]{0x01, 0x05, 0x00, (byte) 0xF0, 0x01, 0x18, 0x00, 0x00}));
        WatchRuns.runUntil(() -> DataManager.getCustomDailSizeInfo().getScreenWidth() == 240);
        assertEquals(280, DataManager.getCustomDailSizeInfo().getScreenHeight());
        WatchRuns.runUntil(() -> DialMarketTest.section(market, 0).getAdapter().getItemCount() == 1);
        DialMarketTest.click(DialMarketTest.section(market, 0), 0);
        RDCustomDialActivity screen = FirmwareUpdateActivityTest.started(RDCustomDialActivity.class);

        screen.findViewById(R.id.view_add).performClick();
        WatchRuns.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picture).performClick();
        WatchRuns.idle(500);
        Intent camera = nextForResult(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes its picture to the Uri it was given
        Uri target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(app.getContentResolver()).registerInputStream(target, new java.io.FileInputStream(photo()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        crop(screen);
        WatchRuns.idle(1000);

        screen.findViewById(R.id.tv_sync).performClick();
        WatchRuns.runUntil(() -> app.getString(R.string.public_tip_setupSuccess).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, watch.getDials().size());
        assertTrue(watch.getDials().get(0).length > 100);
        WatchRuns.idle(1000);
    }

    /** A red 400x300 photo. */
    private File photo() throws Exception {
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** Runs the crop screen the picker opens and hands its result back; the path of the cropped file. */
    private static String crop(Activity screen) {
        WatchRuns.idle(500);
        Intent crop = nextForResult(screen);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        WatchRuns.idle(500);
        return com.yalantis.ucrop.UCrop.getOutput(shadowOf(cropper).getResultIntent()).getPath();
    }

    private static android.content.pm.ResolveInfo cameraApp() {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "camera.app";
        info.activityInfo.name = "camera.app.Capture";
        return info;
    }

    /** The next screen started for a result, past the permission prompts and the screens opened before. */
    private static Intent nextForResult(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())
                || intent.getAction() == null && !UCropActivity.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }
}
