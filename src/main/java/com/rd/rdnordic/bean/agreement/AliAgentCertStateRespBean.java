/*
 * Marks a certification-state response as received. The frame bytes are ignored, and received
 * starts true and changes only through setReceived.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class AliAgentCertStateRespBean extends NordicBean {
    private boolean received = true;

    public AliAgentCertStateRespBean(byte[] arr) {
        super(NordicBeanEnum.AliAgentCertStateResp);
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }
}
