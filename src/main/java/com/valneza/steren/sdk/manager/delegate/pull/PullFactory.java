/*
 * Routes an app command to one handler according to its kind, tested in a fixed order: write,
 * read, message, setting, phone, sync. Handlers are cached in a map keyed by getId, so one
 * instance per handler class is reused. The factory itself is a lazily created, process-wide
 * singleton.
 */
package com.valneza.steren.sdk.manager.delegate.pull;

import com.veldetra.sdk.util.LogUtil;
import com.valneza.steren.cmd.base.BaseCmd;
import com.valneza.steren.monitor.LogMonitor;

import java.util.HashMap;
import java.util.Map;

public class PullFactory {
    private static PullFactory instance;
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(this.getClass());

    private PullFactory() {
    }

    public static PullFactory getInstance(){
        if(instance == null ){
            instance = new PullFactory();
        }
        return instance;
    }

    /**
     * A command that matches none of the six kinds is only logged by LogMonitor and sent nowhere.
     * A command that matches several kinds goes to the first in this order.
     */
    public void pull(BaseCmd cmd){
        LogMonitor.logPrint("开始向设备写入指令,设置的app指令ID:", cmd.getCmdID());
        if(cmd.isWriteCMD()){
            logger.d("写入指令:"+cmd);
            setupCache(new PullWrite(),cmd);
        }else if(cmd.isReadCMD()){
            logger.d("读取指令:"+cmd);
            setupCache(new PullRead(),cmd);
        }else if(cmd.isMessageCMD()){
            logger.d("消息指令:"+cmd);
            setupCache(new PullMessage(),cmd);
        }else if(cmd.isSettingCMD()){
            logger.d("设置指令:"+cmd);
            setupCache(new PullSetting(),cmd);
        }else if(cmd.isPhoneCMD()){
            logger.d("电话指令:"+cmd);
            setupCache(new PullPhone(),cmd);
        }else if(cmd.isSyncCMD()){
            logger.d("同步指令");
            setupCache(new PullSync(),cmd);
        }
    }

    private Map<String, BasePull> mCaches = new HashMap<>();
    /**
     * A new handler is built on every call but stored only on a cache miss; e.g. the second write
     * command finds the key "PullWrite" and reuses the first instance.
     */
    private void setupCache(BasePull basePull, BaseCmd cmd){
        BasePull pull = mCaches.get(basePull.getId());
        if(pull == null){
            mCaches.put(basePull.getId(), basePull);
        }else{
            basePull = pull;
        }
        basePull.pull(cmd);
    }
}
