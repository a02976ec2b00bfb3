/*
 * Debug downloader that fetches the firmware list for a device name, downloads every listed file
 * into a folder chosen by its type, reads each file into an OtaBean and hands the beans to a
 * listener. A status field blocks re-entry: getFirmwareUpdateInfo() moves it from none to
 * fetching, downLoadUpdateFile() moves it to downloading, and every ending path calls reset().
 * Both the success and the failure callback advance a shared counter, and when it reaches the file
 * count downloadComplete() reports either finish or partial failure. setDeviceName() and
 * setCallBack() need to be called before the fetch starts.
 */
package com.valneza.steren.debug;

import com.veldetra.sdk.bean.OtaBean;
import com.valneza.steren.constant.AppConstant;
import com.valneza.steren.network.RequestManager;
import com.valneza.steren.network.bean.FirmwareUpdateInfo;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.OtaModel;
import com.valneza.steren.network.inter.IOtaModel;
import com.valneza.steren.network.pipline.PipLine;
import com.valneza.steren.network.service.TestService;
import com.valneza.steren.sdk.ota.impl.ant.OtaUtil;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.download.DownLoadUtil;
import com.valneza.steren.util.download.OnDownLoadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DebugAntFileDownloadUtil {
    private final String TAG = getClass().getSimpleName() + "--->>>";
    /**
     * Created on the first getInstance() call, with no synchronization around the check.
     */
    private static DebugAntFileDownloadUtil instance;
    private OnUpgradeListener listener;
    OtaBean bean;
    public final int STATUS_NONE = 0;
    public final int STATUS_GET_FIRMWARE_INFO = 1;
    public final int STATUS_DOWNLOAD_UPDATE_FILE = 2;
    /**
     * Only STATUS_NONE allows a new fetch to begin.
     */
    private int mStatus = STATUS_NONE;

    /**
     * Downloads that succeeded; compared with mMaxUpdateFileCount to choose between finish and
     * partial failure.
     */
    private int mSuccessed = 0;

    private int mMaxUpdateFileCount = 0;

    private String deviceName;

    /**
     * Downloads that ended, whether they succeeded or failed; reaching mMaxUpdateFileCount
     * triggers completion.
     */
    private int mCurrentUpdateIndex = 0;

    private IOtaModel iOtaModel = new OtaModel();

    private DebugAntFileDownloadUtil() {
        mOtaBeans = new ArrayList<>();
    }

    public static DebugAntFileDownloadUtil getInstance() {
        if (instance == null) instance = new DebugAntFileDownloadUtil();
        return instance;
    }

    private List<OtaBean> mOtaBeans;

    public void setCallBack(OnUpgradeListener listener) {
        this.listener = listener;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Returns to idle and empties mOtaBeans; onDownLoadFinish receives this same list just before
     * it is cleared, so a listener that keeps it must copy it.
     */
    private void reset() {
        mStatus = STATUS_NONE;
        mOtaBeans.clear();
        mSuccessed = 0;
        mMaxUpdateFileCount = 0;
        mCurrentUpdateIndex = 0;
    }

    /**
     * 获取最新固件信息
     */
    public void getFirmwareUpdateInfo() {
        // Rejects the call while a fetch or download is already in progress.
        if (mStatus != STATUS_NONE) {
            LogUtil.d(TAG + " 已经在获取了");
            return;
        }
        mStatus = STATUS_GET_FIRMWARE_INFO;
        new PipLine<List<FirmwareUpdateInfo>>()
                .request(RequestManager.create(TestService.class)
                        .getListByName(deviceName), new SingleRespCallBack<List<FirmwareUpdateInfo>>() {
                    @Override
                    public void onSuccess(List<FirmwareUpdateInfo> data) {
                        // A null or empty list is reported as failure code 1 and the state goes
                        // back to idle.
                        if (data != null && !data.isEmpty()) {
                            if (listener != null) listener.onDownLoadStart();
                            LogUtil.d(TAG + "update size:" + data.size());
                            downLoadUpdateFile(data);
                        } else {
                            if (listener != null) listener.onFail(1, "没有可升级文件");
                            reset();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (listener != null) listener.onFail(errorCode, message);
                        reset();
                    }
                });
    }


    /**
     * With no listener it only resets; otherwise, for example 3 files with 2 successes gives
     * mSuccessed 2 < 3, so onFail(1, ...) is sent instead of the bean list.
     */
    private void downloadComplete() {
        if (listener == null) {
            reset();
            return;
        }
        if (mSuccessed >= mMaxUpdateFileCount) {
            LogUtil.d(TAG + "下载完成... 启动更新");
            listener.onDownLoadFinish(mOtaBeans);
        } else {
            listener.onFail(1, "下载部分文件失败");
        }
        reset();
    }

    // 开启数据下载
    private void downLoadUpdateFile(final List<FirmwareUpdateInfo> updates) {
        // State is cleared first, and the status is set afterwards because reset() puts it back to
        // none.
        reset();
        mStatus = STATUS_DOWNLOAD_UPDATE_FILE;
        mMaxUpdateFileCount = updates.size();
        for (FirmwareUpdateInfo info : updates) {
            final String path;
            final String url = info.getUrl();
            String parent;
            parent = getParent(info.getType());
            // The local path is the type folder plus the last URL segment, e.g. a URL ending in
            // /fw.bin with type 1 gives the firmware folder followed by fw.bin; a URL with no
            // slash gives lastIndexOf -1, so the whole URL is used.
            path = StringUtil.format("%s%s", parent, url.substring(url.lastIndexOf("/") + 1));
            CommonUtil.postDelayed(() ->
                    DownLoadUtil.downLoadFile(url, parent, new OnDownLoadListener() {
                        @Override
                        public void onSuccess() {
                            LogUtil.d("下载文件成功，文件路径 = " + path);
                            // Counters and the bean list are changed under the instance lock so
                            // callbacks running concurrently do not lose increments or list
                            // additions.
                            synchronized (DebugAntFileDownloadUtil.this) {
                                mCurrentUpdateIndex++;
                                mSuccessed++;
                                // bean is a shared field reassigned for each file; each new object
                                // is filled and added to mOtaBeans before the lock is released.
                                bean = new OtaBean();
                                bean.setType(info.getType());

                                bean.setValues(OtaUtil.readFile(path));
                                bean.setVersion(info.getVersion());
                                mOtaBeans.add(bean);
                            }
                            if (mCurrentUpdateIndex >= mMaxUpdateFileCount) {
                                downloadComplete();
                            }

                        }

                        @Override
                        public void onFail(int errorCode, String message) {
                            synchronized (DebugAntFileDownloadUtil.this) {
                                // A failure advances only the finished counter, not mSuccessed, so
                                // completion still fires and then reports partial failure.
                                mCurrentUpdateIndex++;
                            }
                            if (mCurrentUpdateIndex >= mMaxUpdateFileCount) {
                                downloadComplete();
                            }
                            LogUtil.d(TAG + "update failed:");
                        }
                    }));
        }
    }

    /**
     * Type 1 maps to the firmware folder, 2 to the image folder and any other value to the font
     * folder; each result ends with a separator so a file name can be appended directly.
     */
    private String getParent(int type) {
        switch (type) {
            case 1:
                return AppConstant.getFirmwareBinFile() + File.separator;
            case 2:
                return AppConstant.getImageBinFile() + File.separator;
            default:
                return AppConstant.getFontBinFile() + File.separator;
        }
    }

    /**
     * Outcome callbacks: start once a non-empty list arrives, finish with the read beans, or a
     * failure code with a message.
     */
    public interface OnUpgradeListener {

        void onDownLoadFinish(List<OtaBean> data);

        void onDownLoadStart();

        void onFail(int i, String message);
    }
}
