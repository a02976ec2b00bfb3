/*
 * Startup task that sets up app and library singletons on the calling thread in a fixed sequence,
 * then reports finish. The sequence is: AutoSize font-scale exclusion, language map, player, HB
 * SDK, Glide-backed image picker loader, RD SDK.
 */
package com.valneza.steren.launcher.task.impl;

import android.app.Application;

import com.valneza.steren.launcher.task.base.BaseTask;
import com.valneza.steren.manager.PlayerManager;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.manager.RDFunctionManager;
import com.valneza.steren.util.GlideImageLoader;
import com.valneza.steren.util.common.LocalLanguageMap;
import com.lzy.imagepicker.ImagePicker;

import me.jessyan.autosize.AutoSizeConfig;

public class ConfigTask extends BaseTask {

    @Override
    public void doWork(Application app) {
        super.doWork(app);
        //字体大小受缩放影响的配置
        AutoSizeConfig.getInstance().setExcludeFontScale(true);
        //本地化语言初始化
        LocalLanguageMap.init(app);
        //播放器初始化
        PlayerManager.getInstance().init(app);
        //HB sdk初始化
        HBManager.getInstance().init(app);
        //图片选择器
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        //rd sdk
        RDFunctionManager.getInstance().init(app);
        // An exception from any init above leaves doWork before this call, so no finish is
        // reported.
        mCallback.onWorkerFinish(this);
    }
}
