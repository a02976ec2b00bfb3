/*
 * Forwards device commands to the PullFactory singleton, which does the actual sending, while init
 * and release only defer to BaseDelegate. A private check decides whether commands can go out:
 * Bluetooth must be on, and either HBManager or ConnectDelegate must report a connection.
 */
package com.valneza.steren.sdk.manager.delegate.biz.ant;

import com.valneza.steren.cmd.base.BaseCmd;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.manager.delegate.base.BaseDelegate;
import com.valneza.steren.sdk.manager.delegate.pull.PullFactory;
import com.valneza.steren.sdk.manager.delegate.queuq.DataProvider;
import com.valneza.steren.sdk.manager.delegate.queuq.DataSender;
import com.valneza.steren.util.BluetoothUtil;
import com.valneza.steren.util.LogUtil;

/**
 * 主动发送指令代理类
 */
public class PullDelegate extends BaseDelegate {

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(PullDelegate.class);

    private DataProvider<BaseCmd> mProvider;
    private DataSender<BaseCmd> mSender;

    @Override
    public void init() {
        super.init();
    }

    public void addCmd(BaseCmd cmd) {
        PullFactory.getInstance().pull(cmd);
    }

    /**
     * Behaves exactly like addCmd: the boolean argument is ignored and the command goes straight
     * to PullFactory.
     */
    public void addCMD(BaseCmd param, boolean b) {
        PullFactory.getInstance().pull(param);
    }

    /**
     * 是否能下发指令
     */
    private boolean isCanSendCmd(BaseCmd mCmd) {
        if (!BluetoothUtil.isOpen()) {
            return false;
        }
        // With Bluetooth on, either connection source is enough. The fully qualified
        // ConnectDelegate here is the one in the connect package, not the ant-package delegate
        // that has the same simple name.
        return HBManager.getInstance().isConnected()
                || com.valneza.steren.sdk.connect.ConnectDelegate.getInstance().isConnected();
    }

    @Override
    public void release() {
        super.release();
    }

    public void clearCmd() {

    }

    public void removeCmd(BaseCmd cmd) {

    }
}
