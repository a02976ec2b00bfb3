package com.veldetra.sdk.protocol.parser.base;

import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.util.Utils;

/**
 * 原始数据解析 基类
 * 继承该类 重写handEventBytes方法  在子类中 完成自定义解析处理
 */

public class BaseEventParser {
    protected final int RET_MULTI_SUCCESS = 0;         //执行多包数据 成功
    protected final int RET_MULTI_FAIL = 1;            //执行多包数据 失败
    protected final int RET_MULTI_ERROR = 2;           //执行多包数据 错误
    protected final int RET_MULTI_NOT_SUPPORT = 3;     //执行多包数据 不支持

    /**
     * @param subEventType 一级类型
     * @param subData      数据
     */
    public void handEventBytes(byte subEventType, byte[] subData) {

    }

    protected void outLog(String logMsg) {
        Utils.outLog("BaseEventParser",logMsg);
    }


    protected void outLog(Object... logMsgs) {
        StringBuffer sb = new StringBuffer();
        for (Object o : logMsgs) {
            sb.append(o.toString());
        }
        Utils.outLog("SystemEventWrapper",sb.toString());
    }







    protected void postResult(int cmdCode, byte resultType) {
        postResult(cmdCode, resultType, null);
    }

    /**
     * 发送结果到上层
     *
     * @param cmdCode    执行结果的命令类型
     * @param resultType 执行结果类型
     * @param data       附带数据
     */
    protected void postResult(int cmdCode, byte resultType, Object data) {
        EventPoster.from(CommonPoster.class).onResult(cmdCode, resultType, data);
    }


}
