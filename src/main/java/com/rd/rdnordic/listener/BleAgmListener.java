/*
 * Callback contract for parsed NordicBean messages, connection-state changes and requests to
 * suspend reconnection.
 */
package com.rd.rdnordic.listener;

import com.rd.rdnordic.bean.agreement.NordicBean;

public interface BleAgmListener {
    void onAgmReceive(NordicBean nordicBean);

    void onConnectChange(int state);

    void setSuspendReConnect(boolean isSuspend);

    void setSuspendReConnect(boolean isSuspend, boolean authDisconnect);
}
