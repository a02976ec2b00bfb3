/*
 * Asks the OTA server for firmware updates for the stored device and downloads every returned
 * file, then hands the listener one local firmware description per downloaded file.
 * getFirmwareUpdateInfo reads the device info, stored firmware version and address, and queries
 * the OTA model. A non-empty answer goes to downLoadUpdateFile, which runs the base class download
 * routine with the inner config and builds an RDFirmwareBean for each file that succeeds. mStatus
 * blocks overlapping requests and goes back to STATUS_NONE on each failure path and when the
 * download completes. Set the listener with setCallBack before starting, or results are dropped.
 */
package com.valneza.steren.sdk.ota.impl.rd;

import com.veldetra.sdk.bean.DeviceInfo;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.bean.FirmwareUpdateInfo;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.OtaModel;
import com.valneza.steren.network.inter.IOtaModel;
import com.valneza.steren.sdk.bean.base.constans.RDFirmwareBean;
import com.valneza.steren.sdk.ota.base.BaseDownLoadUtil;
import com.valneza.steren.sdk.ota.biz.IOTADelegate;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RDFileDownloadUtil extends BaseDownLoadUtil {
    private final String TAG = getClass().getSimpleName() + "--->>>";
    private IOTADelegate.OnUpgradeListener<RDFirmwareBean> listener;
    RDFirmwareBean bean;//最近一个下载完成的固件
    public final int STATUS_NONE = 0;//无状态
    public final int STATUS_GET_FIRMWARE_INFO = 1;//获取固件信息
    public final int STATUS_DOWNLOAD_UPDATE_FILE = 2;//下载文件

    /**
     * Only STATUS_NONE lets a new getFirmwareUpdateInfo call through; the other values mean a
     * query or download is still running.
     */
    private int mStatus = STATUS_NONE;
    private final DownLoadConfigSetting<FirmwareUpdateInfo> downLoadConfigSetting = new DownLoadConfigSetting<FirmwareUpdateInfo>() {

        @Override
        public String getUrl(FirmwareUpdateInfo item) {
            return item.getUrl();
        }

        @Override
        public String getParent(FirmwareUpdateInfo item) {
            // The parent folder is derived by the base class from the item's type.
            return RDFileDownloadUtil.super.getParent( item.getType());
        }

        @Override
        public String getPath(String parent, String url) {
            // The file name is the URL's last path segment, appended directly to parent, so parent
            // must end with a separator; e.g. parent "/fw/" and url "a/b/x.bin" give "/fw/x.bin",
            // and a url without "/" is used whole.
            return StringUtil.format("%s%s", parent, (url.substring(url.lastIndexOf("/") + 1)));
        }
    };
    private IOtaModel iOtaModel = new OtaModel();
    private List<RDFirmwareBean> mOtaBeans = new ArrayList<>();

    public RDFileDownloadUtil() {
    }

    public void setCallBack(IOTADelegate.OnUpgradeListener<RDFirmwareBean> listener) {
        this.listener = listener;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Frees the busy guard and drops any collected beans so the next request starts empty.
     */
    private void reset() {
        this.mStatus = STATUS_NONE;
        mOtaBeans.clear();
    }

    /**
     * 获取固件更新信息
     */
    public void getFirmwareUpdateInfo() {
        // A second call while a query or download runs is only logged and ignored.
        if (mStatus != STATUS_NONE) {
            LogUtil.d(TAG + " 已经在获取了");
            return;
        }
        mStatus = STATUS_GET_FIRMWARE_INFO;
        DeviceInfo deviceInfo = DataManager.getDeviceInfo();
        // Without device info no request is made; the status is freed first so a later call can
        // retry, and the listener gets code -1.
        if (deviceInfo == null){
            mStatus = STATUS_NONE;
            if (listener != null){
                listener.onFail(-1,"");
            }
            return;
        }
        int projectID = deviceInfo.getProjectId();
        int hardwareID = deviceInfo.getProductId();
        String version = AppLocalData.getInstance().getFirmwareVersion();
        String esn = AppLocalData.getInstance().getAddress();
        // The query is keyed on the product id as hardware id, the project id, the current
        // firmware version and the stored address.
        iOtaModel.getFirmwareUpdateInfo(hardwareID, projectID, version, "0", "0", esn, new SingleRespCallBack<List<FirmwareUpdateInfo>>() {
            @Override
            public void onSuccess(List<FirmwareUpdateInfo> data) {
                // A null or empty list is reported as code 1 and resets, so the manager sees it as
                // a failure, not an empty success.
                if (data != null && data.size() > 0) {
                    if (listener != null) {
                        listener.onDownLoadStart();
                    }
                    LogUtil.d(TAG + "update size:" + data.size());
                    downLoadUpdateFile(data);
                } else {
                    if (listener != null) {
                        listener.onFail(1, "没有可升级文件");
                    }
                    reset();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (listener != null) {
                    listener.onFail(code, msg);
                }
                reset();
            }
        });
    }

    /**
     * 下载更新资源包中的所有文件
     */
    private void downLoadUpdateFile(List<FirmwareUpdateInfo> list) {
        // Clearing first means mOtaBeans holds only this round's files; status stays busy
        // until the download completes.
        mOtaBeans.clear();
        mStatus = STATUS_DOWNLOAD_UPDATE_FILE;
        downLoadNetFile(list, downLoadConfigSetting, new OnDownLoadProgress<FirmwareUpdateInfo>() {
            @Override
            public void onSuccess(FirmwareUpdateInfo item) {
                // Called once per downloaded file; the path is rebuilt through the same config the
                // downloader used.
                bean = new RDFirmwareBean();
                bean.setType(item.getType());
                bean.setFilePath(downLoadConfigSetting.getPath(downLoadConfigSetting.getParent(item), downLoadConfigSetting.getUrl(item)));
                bean.setVersion(item.getVersion());
                mOtaBeans.add(bean);
            }

            @Override
            public void onFail(FirmwareUpdateInfo item) {

            }

            @Override
            public void completeSuccess() {
                // The field itself is passed, and the next round clears it, so the listener must
                // copy what it keeps.
                mStatus = STATUS_NONE;
                if (listener == null) return;
                listener.onDownLoadFinish(mOtaBeans);
            }

            @Override
            public void completeFailed() {
                // On a partial failure the beans of files that did download are discarded by
                // reset.
                mStatus = STATUS_NONE;
                if (listener == null) return;
                listener.onFail(1,"下载部分文件失败");
                reset();
            }
        });
    }
}
