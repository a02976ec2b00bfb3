/*
 * Marks the end of a watch request; it carries only its bean type and ignores the frame bytes.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 手表请求数据完成
 */
public class NordicAskDebugCompleteBean extends NordicBean {
    ///<解析手表完成>
    public NordicAskDebugCompleteBean(byte[] arr) {
        super(NordicBeanEnum.AskDebugComplete);
    }
}
