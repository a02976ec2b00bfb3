/*
 * Job-scheduler callback that, each time its job runs, starts DownloadService when
 * AppUtil.isServiceRunning reports false for the app's package name, then ends the job. The work
 * is posted to a main-thread Handler; onStartJob returns true so the job stays open until the
 * handler calls jobFinished, and onStopJob drops the pending message so that call cannot follow a
 * stop.
 */
package com.valneza.steren.keeplive;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.LogUtil;

public class AliveJobService extends JobService {

    private static final String TAG = "KeepAliveService";

    private static final int MESSAGE_ID_TASK = 0x01;

    private Handler mHandler = new Handler(msg -> {
        if (!AppUtil.isServiceRunning(getApplicationContext(), getPackageName())) {
            startService(new Intent(this, DownloadService.class));
        }
        jobFinished((JobParameters) msg.obj, false);
        return true;
    });

    /**
     * Set on a job start and not cleared in this class, so isJobServiceAlive stays true afterwards
     * for the process.
     */
    private volatile static Service mKeepAliveService = null;

    public static boolean isJobServiceAlive() {
        return mKeepAliveService != null;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        LogUtil.d(TAG + TAG + "----->JobService服务被启动...");
        mKeepAliveService = this;
        Message message = Message.obtain(mHandler, MESSAGE_ID_TASK, params);
        mHandler.sendMessage(message);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        //返回true代表需要重新调度
        mHandler.removeMessages(MESSAGE_ID_TASK);
        LogUtil.d(TAG + TAG + "----->JobService服务被关闭");
        return false;
    }
}
