package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.FunctionListData.FunctionList;
import com.valneza.steren.component.CameraPreview;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;
import com.veldetra.sdk.protocol.wrapper.DeviceSetCmdWrapper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * The remote camera: the watch's request for photo mode opens it, and leaving takes the watch out of
 * photo mode and closing the screen lets the camera go; opened from the More hub it puts the watch in photo mode.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureControlActivityTest {

    // Each kind in a sandbox of its own (no such package exists): the SDKs' singletons keep the first link.
    @Test
    @Config(instrumentedPackages = "sandbox.PictureControlActivityTest.ant")
    public void antCamera() {
        camera("ANT", DeviceSetCmdWrapper.enterTakePhoto().getData(), DeviceSetCmdWrapper.setCameraMode(true).getData(),
                AntWatch.pack(0x08, new byte[]{5, 0}));
    }

    @Test
    @Config(instrumentedPackages = "sandbox.PictureControlActivityTest.rd")
    public void rdCamera() {
        camera("RD", RdWatch.frame(new byte[]{4, 4}), RdWatch.frame(new byte[]{4, 6}), RdWatch.frame(new byte[]{4, 5, 1}));
    }

    private static void camera(String company, byte[] enter, byte[] exit, byte[] watchAsks) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Watch watch = Screens.watch(company);
        MainActivity main = Screens.connect(watch, company);
        // the watch asks: the screen opens with the watch already in photo mode, leaving it takes the watch out
        watch.push(watchAsks);
        WatchRuns.run(500);
        PictureControlActivity camera = Screens.started(PictureControlActivity.class);
        // the back camera (its sensor turned 90°) shows upright on the phone held upright
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, back);
        CameraPreview preview = camera.findViewById(R.id.camera_preview);
        preview.surfaceCreated(preview.getHolder());
        Camera opened = ReflectionHelpers.getField(ReflectionHelpers.getField(preview, "mDelegate"), "mCamera");
        assertEquals(90, shadowOf(opened).getDisplayOrientation());
        camera.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(camera);
        WatchRuns.runUntil(() -> Screens.wrote(watch, exit));
        assertFalse(Screens.wrote(watch, enter));

        MoreFunctionActivity more = Screens.open(main, R.id.item_more_function, MoreFunctionActivity.class);
        Screens.cell(more, FunctionList.CAMERA);
        Screens.started(PictureControlActivity.class);
        WatchRuns.runUntil(() -> Screens.wrote(watch, enter));
    }
}
