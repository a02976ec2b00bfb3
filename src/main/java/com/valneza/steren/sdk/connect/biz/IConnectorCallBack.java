/*
 * Receives connection state changes, each with the connector that reported it.
 */
package com.valneza.steren.sdk.connect.biz;

public interface IConnectorCallBack {

    void onConnected(IConnector connector);

    void onConnecting(IConnector connector);

    void onDisconnected(IConnector connector);
}
