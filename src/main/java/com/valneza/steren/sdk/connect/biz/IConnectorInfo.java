/*
 * Exposes the target device address, its company string and whether it is connected.
 */
package com.valneza.steren.sdk.connect.biz;

public interface IConnectorInfo {

    String getAddress();

    String getCompany();

    boolean isConnected();
}
