/*
 * Startup task that, in debug builds only, installs a StrictMode VM policy and starts Stetho. The
 * policy logs exposed file URIs, leaked activities, leaked closeables and leaked SQLite objects.
 */
package com.valneza.steren.launcher.task.impl;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import com.valneza.steren.launcher.task.base.BaseTask;
import com.valneza.steren.util.BuildModelUtil;
import com.facebook.stetho.Stetho;

public class DebugTask extends BaseTask {

    @Override
    public void doWork(Application app) {
        super.doWork(app);

        // Release builds report finish right away without changing StrictMode.
        if (!BuildModelUtil.isDebug()) {
            mCallback.onWorkerFinish(this);
            return;
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder()
                //文件URI暴露检测
                .detectFileUriExposure()
                //内存泄露跟踪检测
                .detectActivityLeaks()
                //Closeable对象未关闭检测
                .detectLeakedClosableObjects()
                //SQLite未关闭检测
                .detectLeakedSqlLiteObjects()
                //日志形式
                .penaltyLog();


        // detectUnsafeIntentLaunch exists only from API 31, so it is added only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //意图启动漏洞
            builder.detectUnsafeIntentLaunch();
        }

        // Replaces the whole VM policy, so any policy set earlier is dropped.
        StrictMode.setVmPolicy(builder.build());

        //Chrome浏览器调试当前App
        Stetho.initializeWithDefaults(app);

        mCallback.onWorkerFinish(this);

    }
}
