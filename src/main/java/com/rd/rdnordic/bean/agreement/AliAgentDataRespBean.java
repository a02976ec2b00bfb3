/*
 * Acknowledges a data response. The bytes are not read, and isReceived always returns true.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class AliAgentDataRespBean extends NordicBean {
    private boolean received = true;

    public AliAgentDataRespBean(byte[] arr) {
        super(NordicBeanEnum.AliAgentDataResp);
    }

    public boolean isReceived() {
        return received;
    }
}
