/*
 * Single shared helper that asks the server which firmware, image and font files a device needs
 * and downloads them into type-specific folders. It reads each file into an OtaBean and hands the
 * list to the registered upgrade listener. mStatus blocks a second fetch while one is running and
 * returns to NONE on each finish or failure. mOtaBeans collects the beans of the current batch.
 */
package com.valneza.steren.sdk.ota.impl.ant;

import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.bean.OtaBean;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.bean.FirmwareUpdateInfo;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.OtaModel;
import com.valneza.steren.network.inter.IOtaModel;
import com.valneza.steren.sdk.ota.base.BaseDownLoadUtil;
import com.valneza.steren.sdk.ota.biz.IOTADelegate;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AntFileDownloadUtil extends BaseDownLoadUtil {
    private final String TAG = getClass().getSimpleName() + "--->>>";
    private static AntFileDownloadUtil instance;

    /**
     * Only one listener is held; setCallBack replaces the previous one, and every callback is
     * skipped while it is null.
     */
    private IOTADelegate.OnUpgradeListener<OtaBean> listener;//下载升级内容回调

    /**
     * Holds the most recently built item; each successful download creates a fresh one before
     * adding it to the list.
     */
    OtaBean bean;
    public final int STATUS_NONE = 0;
    public final int STATUS_GET_FIRMWARE_INFO = 1;

    private int mStatus = STATUS_NONE;

    /**
     * Maps server entries to downloads: the URL is used as given, the folder is chosen by
     * getParent from the entry type, and the local path is the folder plus the text after the
     * URL's last slash. For example, a type 1 URL ending in /fw_v2.bin is saved as fw_v2.bin in
     * the firmware folder.
     */
    private final DownLoadConfigSetting<FirmwareUpdateInfo> downLoadConfigSetting = new DownLoadConfigSetting<FirmwareUpdateInfo>() {
        @Override
        public String getUrl(FirmwareUpdateInfo data) {
            return data.getUrl();
        }

        @Override
        public String getParent(FirmwareUpdateInfo data) {
            return AntFileDownloadUtil.super.getParent(data.getType());
        }

        @Override
        public String getPath(String parent, String url) {
            // If the URL has no slash, lastIndexOf gives -1 and the whole URL becomes the file
            // name.
            return StringUtil.format("%s%s", parent, url.substring(url.lastIndexOf("/") + 1));
        }
    };

    private IOtaModel iOtaModel;
    private List<OtaBean> mOtaBeans;

    private AntFileDownloadUtil() {
        iOtaModel = new OtaModel();
        mOtaBeans = new ArrayList<>();
    }

    public static AntFileDownloadUtil getInstance() {
        if (instance == null) {
            instance = new AntFileDownloadUtil();
        }
        return instance;
    }


    public void setCallBack(IOTADelegate.OnUpgradeListener<OtaBean> callBack) {
        listener = callBack;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Ends a fetch cycle and drops the collected beans so the next call starts empty.
     */
    private void reset() {
        mStatus = STATUS_NONE;
        mOtaBeans.clear();
    }

    /**
     * 获取固件更新信息
     */
    public void getFirmwareUpdateInfo() {

        // A call made during an active fetch or download returns without any callback.
        if (mStatus != STATUS_NONE) {
            LogUtil.d(TAG + " 已经在获取了");
            return;
        }
        mStatus = STATUS_GET_FIRMWARE_INFO;

        DeviceInfo deviceInfo = DataManager.getDeviceInfo();
        // Without stored device info, the listener gets code 2 and the status is reset.
        if (deviceInfo == null) {
            if (listener != null) {
                listener.onFail(2, "");
            }
            reset();
            return;
        }

        Integer productId = deviceInfo.getProductId();
        Integer projectId = deviceInfo.getProjectId();
        String firmwareId = deviceInfo.getFirmwareId();
        String imageId = deviceInfo.getImageId();
        String fontId = deviceInfo.getFontId();
        // The stored device address is sent along with the ids taken from the device info.
        String deviceMac = AppLocalData.getInstance().getAddress();

        iOtaModel.getFirmwareUpdateInfo(productId, projectId, firmwareId, imageId, fontId,
                deviceMac, new SingleRespCallBack<List<FirmwareUpdateInfo>>() {
                    @Override
                    public void onSuccess(List<FirmwareUpdateInfo> response) {

                        // A non-empty response means there are files to fetch; a null or empty one
                        // is reported with code 1 as nothing to upgrade.
                        if (response != null && response.size() > 0) {
                            //有更新内容需要升级，去下载
                            if (listener != null) {
                                listener.onDownLoadStart();
                            }
                            LogUtil.d(TAG + "update size:" + response.size());
                            downLoadUpdateFile(response);
                        } else {
                            if (listener != null) {
                                listener.onFail(1, "没有可升级文件");//已经是最新固件
                            }
                            reset();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Server errors pass their own code and message through.
                        if (listener != null) {
                            listener.onFail(code, message);
                        }
                        reset();
                    }
                });
    }


    private void downLoadUpdateFile(List<FirmwareUpdateInfo> list) {
        // Clears beans left from any earlier batch before starting.
        mOtaBeans.clear();
        downLoadNetFile(list, downLoadConfigSetting, new OnDownLoadProgress<FirmwareUpdateInfo>() {
            @Override
            public void onSuccess(FirmwareUpdateInfo data) {
                bean = new OtaBean();
                bean.setType(data.getType());
                // Rebuilds the same path the download was written to, so the file read matches the
                // download target.
                String path = downLoadConfigSetting.getPath(downLoadConfigSetting.getParent(data), downLoadConfigSetting.getUrl(data));
                bean.setValues(OtaUtil.readFile(path));
                bean.setVersion(data.getVersion());

                // Beans are added in completion order; ANTOTAManager sorts them by type
                // afterwards.
                mOtaBeans.add(bean);
            }

            @Override
            public void onFail(FirmwareUpdateInfo data) {

            }

            @Override
            public void completeSuccess() {
                // The status returns to NONE, but mOtaBeans is kept because the listener receives
                // this same list.
                mStatus = STATUS_NONE;
                if (listener == null) {
                    return;
                }
                listener.onDownLoadFinish(mOtaBeans);
            }

            @Override
            public void completeFailed() {
                // Any failed item discards the whole batch, including files that did download, and
                // reports code 1.
                reset();
                if (listener == null) {
                    return;
                }
                listener.onFail(1, "下载部分文件失败");
            }
        });
    }
}
