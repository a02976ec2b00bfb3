package com.valneza.steren.util.download;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valneza.steren.network.callback.IDownloadCallBack;

import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The APK download: a download that cannot reach its server ends in the callback's failure. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadUtilTest {

    @Test
    public void aLostConnectionIsReportedAsAFailure() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        CountDownLatch failed = new CountDownLatch(1);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        DownLoadUtil.downloadApk(activity, "http://localhost:" + port + "/app.apk", new IDownloadCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int code, String message) {
                failed.countDown();
            }

            @Override
            public void onProgress(int percent) {
            }
        });
        assertTrue(failed.await(10, TimeUnit.SECONDS));
    }
}
