package com.valneza.steren.util;

import android.content.Context;

import com.veldetra.sdk.bean.OtaBean;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.valneza.steren.constant.AppConstant;
import com.valneza.steren.util.download.DownLoadUtil;
import com.valneza.steren.util.download.OnDownLoadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Installs a market dial on the watch: downloads its file to the cloud-dial directory, then sends
 * it to the watch as an upgrade of the given file type (4 = cloud dial). The callback hears the
 * start, the transfer progress and the result; a failed download or an unreadable file ends in
 * onFail(-1).
 */
public class DownloadFileUtil {

    private static final int ERROR_DOWNLOAD = -1;

    public static void downloadWatch(Context context, int type, String url, OtaUpdateCallBack callBack) {
        callBack.onStart();
        String dir = AppConstant.getCloudBinFile();
        new File(dir).mkdirs();
        File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        DownLoadUtil.downLoadFile(url, dir, new OnDownLoadListener() {
            @Override
            public void onSuccess() {
                byte[] bytes;
                try (InputStream in = new FileInputStream(file)) {
                    bytes = FileUtil.readStream(in);
                } catch (IOException e) {
                    callBack.onFail(ERROR_DOWNLOAD);
                    return;
                }
                OtaBean otaBean = new OtaBean();
                otaBean.setValues(bytes);
                otaBean.setType(type);
                BLEManager.getInstance().startOtaUpgrade(otaBean, callBack);
            }

            @Override
            public void onFail(int code, String errorInfo) {
                callBack.onFail(ERROR_DOWNLOAD);
            }
        });
    }
}
