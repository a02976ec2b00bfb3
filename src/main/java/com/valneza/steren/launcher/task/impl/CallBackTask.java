/*
 * Startup task that installs a global RxJava error handler that only logs otherwise-unhandled
 * errors. It then registers the shared background callback, the activity lifecycle callback and
 * the receiver manager on the application. All of this runs synchronously inside doWork.
 */
package com.valneza.steren.launcher.task.impl;

import android.app.Application;

import com.valneza.steren.keeplive.BackgroundManager;
import com.valneza.steren.keeplive.observer.impl.ReceiverActionManager;
import com.valneza.steren.launcher.task.base.BaseTask;
import com.valneza.steren.launcher.task.constans.CallBackTaskImpl;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.Utils;

import io.reactivex.plugins.RxJavaPlugins;

public class CallBackTask extends BaseTask {

    @Override
    public void doWork(Application app) {
        super.doWork(app);

        RxJavaPlugins.setErrorHandler(throwable ->LogUtil.d("RXJAVA:" + Utils.printThrowable(throwable)));

        //设置app后台切换到前台监听
        BackgroundManager.setCallBack(CallBackTaskImpl.BACKGROUND_CALL_BACK);
        // 注册前后台监听
        app.registerActivityLifecycleCallbacks(CallBackTaskImpl.APPLICATION_LIFE_CYCLE_CALL_BACK);
        //App通知广播监听
        ReceiverActionManager.getInstance().onBind(app);

        // mCallback must be set before doWork; otherwise this call throws.
        mCallback.onWorkerFinish(this);
    }


}
