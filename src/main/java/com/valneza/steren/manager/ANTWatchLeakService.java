/*
 * Passes the progress of a watch file download to one listener. downloadWatchByMOY hands this
 * shared instance to DownloadFileUtil as the OtaUpdateCallBack. Each callback method then forwards
 * to the callback that was last set, and does nothing when none is set.
 */
package com.valneza.steren.manager;

import android.content.Context;

import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.valneza.steren.util.DownloadFileUtil;

public class ANTWatchLeakService implements OtaUpdateCallBack {
    private static ANTWatchLeakService instance;

    /**
     * Created lazily on the first call and held in the static field after that.
     */
    public static ANTWatchLeakService getInstance() {
        if (instance == null)
            instance = new ANTWatchLeakService();
        return instance;

    }

    private OtaUpdateCallBack mCallBack;

    public void setCallBack(OtaUpdateCallBack callBack) {
        this.mCallBack = callBack;
    }


    public void downloadWatchByMOY(Context context, int obtainedId, String url) {
        DownloadFileUtil.downloadWatch(context, obtainedId, url, this);
    }


    @Override
    public void onStart() {
        if (mCallBack != null)
            mCallBack.onStart();

    }

    @Override
    public void onSuccess() {
        if (mCallBack != null)
            mCallBack.onSuccess();

    }

    @Override
    public void onFail(int errCode) {
        if (mCallBack != null)
            mCallBack.onFail(errCode);

    }

    @Override
    public void onProgress(int progress) {
        if (mCallBack != null)
            mCallBack.onProgress(progress);

    }

}
