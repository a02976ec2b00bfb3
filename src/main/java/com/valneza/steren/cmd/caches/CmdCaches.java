/*
 * Lazily created singleton that builds one BaseCmd per id on first request and returns the cached
 * instance afterwards. setupCMD picks the type from the id range: the read range and all
 * unclassified ids get a ReadCmd, and setting-range ids get a plain BaseCmd.
 */
package com.valneza.steren.cmd.caches;

import com.valneza.steren.cmd.base.BaseCmd;
import com.valneza.steren.cmd.base.ReadCmd;

public class CmdCaches extends BaseLocalInfoPool<Integer, BaseCmd> {
    private static CmdCaches instance;

    private CmdCaches() {
    }

    public static CmdCaches getInstance() {
        if (instance == null) {
            instance = new CmdCaches();
        }
        return instance;
    }

    public BaseCmd getCMD(int cmdID) {
        BaseCmd cmd = this.find(cmdID);
        if (cmd == null) {
            cmd = this.setupCMD(cmdID);
            if (cmd == null) {
                throw new RuntimeException("没有该指令:" + cmdID);
            }
            this.add(cmd);
        }
        return cmd;
    }

    /**
     * Example: id 120 gives a BaseCmd, and id 1005 falls through to the last return and gives a
     * ReadCmd; both report isRead true.
     */
    private BaseCmd setupCMD(int cmdID) {
        BaseCmd baseCmd = new BaseCmd(cmdID);

        if (baseCmd.isReadCMD()) {
            return findReadCMD(cmdID);
        }

        if (baseCmd.isSettingCMD()) {
            return findSettingCMD(cmdID);
        }

        return findReadCMD(cmdID);
    }

    private BaseCmd findWriteCMD(int cmdID) {
        return null;
    }


    private BaseCmd findSettingCMD(int cmdID) {
        return new BaseCmd(cmdID);
    }

    private BaseCmd findReadCMD(int cmdID) {
        return new ReadCmd(cmdID);
    }


    @Override
    public Integer getKey(BaseCmd bean) {
        return bean.getCmdID();
    }
}
