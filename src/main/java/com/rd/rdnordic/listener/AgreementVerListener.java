package com.rd.rdnordic.listener;

/**
 * Told the protocol version the watch reports in its watch info.
 */
public interface AgreementVerListener {
    void onAgreementVerChange(long agreementVer);
}
