/*
 * Parses the certification-state reply. A frame shorter than 3 bytes leaves certificated false;
 * otherwise byte 2 equal to zero marks it certificated.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class AliAgentCertStateBean extends NordicBean {
    /**
     * 是否完成授权，用于阿里云
     */
    private boolean certificated = false;

    public boolean isCertificated() {
        return certificated;
    }

    public void setCertificated(boolean certificated) {
        this.certificated = certificated;
    }

    ///<解析认证状态>
    public AliAgentCertStateBean(byte[] arr) {
        super(NordicBeanEnum.AliAgentCertState);
        if (arr.length < 3) return;

        certificated = arr[2] == 0x00;
    }
}
